package com.valnolix.ads.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ShellOutputReader implements Runnable {
    public final InputStream stream;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public ShellOutputReader(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override
    public final void run() {
        byte[] buffer = new byte[256];
        try {
            while(true) {
                int read = this.stream.read(buffer);
                if (read != -1) {
                    // Keeps at most 4096 bytes of output
                    synchronized(this.buffer) {
                        int remaining = 4096 - this.buffer.size();
                        if (remaining <= 0) {
                            return;
                        }

                        this.buffer.write(buffer, 0, Math.min(read, remaining));
                    }
                    continue;
                }
                break;
            }

        } catch (Throwable e) {
        }
    }
}
