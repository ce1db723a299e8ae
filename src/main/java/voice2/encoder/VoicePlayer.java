package voice2.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import voice2.Util;

/**
 * plays hex chars as tones with AudioTrack: a start tone, one tone per char (the repeat tone where
 * a char equals the one before it), an end tone. Frequencies 0-15 are the hex digits, 16 start,
 * 17 end, 18 repeat.
 */
public class VoicePlayer {

	private static final int SAMPLE_RATE = 44100;
	private static final int TONE_MS = 50;
	private static final int START = 16;
	private static final int END = 17;
	private static final int REPEAT = 18;

	private int[] freqs;
	private volatile Thread thread;

	public void setFreqs(int[] freqs) {
		this.freqs = freqs.clone();
	}

	/**
	 * plays the chars {@code times} times, with {@code interval} ms of silence after each, on a
	 * thread of its own; a play stops the one before
	 */
	public synchronized void play(byte[] data, int times, int interval) {
		stop();
		final short[] pcm = toPcm(data);
		Thread t = new Thread(() -> run(pcm, times, interval), "VoicePlayer");
		thread = t;
		t.start();
	}

	public synchronized void stop() {
		Thread t = thread;
		thread = null;
		if (t != null) {
			t.interrupt();
		}
	}

	private void run(short[] pcm, int times, int interval) {
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STREAM);
		try {
			track.play();
			for (int i = 0; i < times && thread == Thread.currentThread(); i++) {
				track.write(pcm, 0, pcm.length);
				Thread.sleep(interval);
			}
		} catch (InterruptedException e) {
			// stopped
		} finally {
			track.stop();
			track.release();
		}
	}

	private short[] toPcm(byte[] data) {
		int[] symbols = new int[data.length + 2];
		symbols[0] = START;
		for (int i = 0; i < data.length; i++) {
			symbols[i + 1] = i > 0 && data[i] == data[i - 1] ? REPEAT : Util.hexChar2Int(data[i]);
		}
		symbols[symbols.length - 1] = END;
		int samples = SAMPLE_RATE * TONE_MS / 1000;
		short[] pcm = new short[symbols.length * samples];
		for (int s = 0; s < symbols.length; s++) {
			double step = 2 * Math.PI * freqs[symbols[s]] / SAMPLE_RATE;
			for (int j = 0; j < samples; j++) {
				pcm[s * samples + j] = (short) (Short.MAX_VALUE * 0.8 * Math.sin(step * j));
			}
		}
		return pcm;
	}
}
