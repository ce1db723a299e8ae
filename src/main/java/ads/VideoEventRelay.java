/*
 * Relays video events to a bound VideoPlayer, gated by a flag: onAdReceived opens the gate and
 * stopListening closes it. A player must be bound, through bindPlayer or onAdError, before any
 * dispatch with the gate open.
 */
package ads;

public class VideoEventRelay implements AdResultListener {

    private VideoPlayer videoPlayer;
    private boolean shouldDispatch;

    @Override
    public void onAdReceived() {
        shouldDispatch = true;
    }

    @Override
    public void onAdError(RenderEvent event) {
        // The event must be a VideoPlayer; any other RenderEvent fails the cast.
        bindPlayer((VideoPlayer) event);
    }

    public void bindPlayer(VideoPlayer player) {
        videoPlayer = player;
        player.setEventListener(this);
    }

    public void dispatchEvent(AdEvent event, Integer data) {
        if (!shouldDispatch) return;
        if (event == VideoPlayer.VideoState.VIDEO_START) {
            videoPlayer.onVideoStart(event);
        }
        // Only progress events pass the data value; the others ignore it, and unmatched events do
        // nothing.
        if (event == VideoPlayer.VideoState.VIDEO_PROCESS) {
            videoPlayer.onVideoProgress(event, data);
        }
        if (event == VideoPlayer.VideoState.VIDEO_FINISHED) {
            videoPlayer.onVideoFinished(event);
        }
        if (event == VideoPlayer.VideoState.VIDEO_ERROR) {
            videoPlayer.onVideoError(event);
        }
        if (event == VideoPlayer.VideoState.VIDEO_PREPARED) {
            videoPlayer.onVideoPrepared(event);
        }
    }

    public void stopListening() {
        shouldDispatch = false;
    }
}
