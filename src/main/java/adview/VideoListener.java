/*
 * Callbacks for video start, pause, resume and completion.
 */
package adview;

public interface VideoListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoPlayCompleted();

}
