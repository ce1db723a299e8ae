/*
 * Raw-deflate inflation and deflation between ByteBuffers, growing a heap output buffer by 1024
 * bytes until done and returning it flipped for reading. API 35 and above pass buffers straight to
 * Inflater and Deflater; older levels go through array offsets.
 */
package app.net;

import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public abstract class ZlibUtils {
	// Inflates raw deflate data, growing the output until the inflater produces nothing more.
	public static ByteBuffer inflate(ByteBuffer in) {
		// Twice the input, at least 512: 100 input bytes give 512, 1000 give 2000.
		ByteBuffer output = ByteBuffer.allocate(Math.max(512, in.remaining() * 2));
		var inflater = new Inflater(true);
		if (Build.VERSION.SDK_INT >= 35) {
			inflater.setInput(in);
		} else if (in.hasArray()) {
			// Reads the backing array in place without moving the input's position.
			inflater.setInput(in.array(), in.arrayOffset() + in.position(), in.remaining());
		} else {
			byte[] data = new byte[in.remaining()];
			in.get(data);
			inflater.setInput(data);
		}

		while (true) {
			int n;
			try {
				if (Build.VERSION.SDK_INT >= 35) {
					n = inflater.inflate(output);
				} else {
					int pos = output.position();
					// The output is heap-allocated, so array() is available; the array overload
					// leaves the buffer's position alone, hence the manual advance.
					n = inflater.inflate(output.array(), output.arrayOffset() + pos, output.remaining());
					((Buffer) output).position(pos + n);
				}
			} catch (DataFormatException e) {
				throw new IllegalArgumentException(e);
			}

			// Stops only on a call that produced nothing while space remained; any productive call
			// grows the buffer and tries again.
			if (output.hasRemaining() && n == 0) {
				break;
			}

			// Flipping then putting copies the bytes written so far into a buffer 1024 bytes
			// larger.
			output = ByteBuffer.allocate(output.capacity() + 1024).put((ByteBuffer) ((Buffer) output).flip());
		}
		return (ByteBuffer) ((Buffer) output).flip();
	}

	// Deflates all remaining input, growing the output until the deflater has finished.
	public static ByteBuffer deflate(ByteBuffer input, boolean nowrap) {
		// Half the input, capped at 512: 400 input bytes give 200.
		ByteBuffer out = ByteBuffer.allocate(Math.min(512, input.remaining() / 2));
		var deflater = new Deflater(-1, nowrap);
		if (Build.VERSION.SDK_INT >= 35) {
			deflater.setInput(input);
		} else if (input.hasArray()) {
			deflater.setInput(input.array(), input.arrayOffset() + input.position(), input.remaining());
		} else {
			byte[] data = new byte[input.remaining()];
			input.get(data);
			deflater.setInput(data);
		}

		// Without finish() the deflater never reports finished and the loop below would not end.
		deflater.finish();
		while (true) {
			int len = out.remaining();
			int n;
			if (Build.VERSION.SDK_INT >= 35) {
				n = deflater.deflate(out);
			} else {
				int pos = out.position();
				n = deflater.deflate(out.array(), out.arrayOffset() + pos, len);
				((Buffer) out).position(pos + n);
			}

			// Grows when the call filled all free space or the stream is not yet finished; stops
			// only after a finished call that left room.
			if (n == len || !deflater.finished()) {
				out = ByteBuffer.allocate(out.capacity() + 1024).put((ByteBuffer) ((Buffer) out).flip());
			} else {
				break;
			}
		}
		return (ByteBuffer) ((Buffer) out).flip();
	}
}
