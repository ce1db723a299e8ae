package com.valnolix.ads.common.utils;

import android.os.Looper;

import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.modle.ConfigState;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DeviceMarkUtil {

    public static volatile String cachedBootId;
    public static volatile String cachedDataMark;
    public static final Pattern statTimePattern = Pattern.compile("Access:\\s*(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2})(?:\\.(\\d+))?\\s*([+-]\\d{4})?");

    public static String getBootId() {
        if(!AdSettings.canUseBootMark) {
            String bootMark = AdSettings.bootMark;
            return bootMark == null ? "" : bootMark.trim();
        }
        String cached = cachedBootId;
        if(cached != null) {
            return cached;
        }
        if(!ConfigState.getInstance().useBootMark) {
            return "";
        }
        // Never read on the main thread
        try {
            Looper mainLooper = Looper.getMainLooper();
            if(mainLooper != null && Looper.myLooper() == mainLooper) {
                return "";
            }
        } catch (Throwable e) {
        }

        synchronized(DeviceMarkUtil.class) {
            if(cachedBootId == null) {
                if(!ConfigState.getInstance().useBootMark) {
                    return "";
                }
                String bootId = readBootId();
                if(bootId.length() == 0) {
                    String output = runShell("cat /proc/sys/kernel/random/boot_id", 300L);
                    if(output == null) {
                        bootId = "";
                    } else {
                        bootId = output.trim();
                        String lower = bootId.toLowerCase(Locale.US);
                        if(bootId.length() == 0 || lower.contains("kernel") || lower.contains("cannot") || lower.contains("permission denied") || lower.contains("not found")) {
                            bootId = "";
                        }
                    }
                }
                cachedBootId = bootId;
            }

            return cachedBootId;
        }
    }

    public static String getDataMark() {
        if(!AdSettings.canUseUpdateMark) {
            String updateMark = AdSettings.updateMark;
            return updateMark == null ? "" : updateMark.trim();
        }
        String cached = cachedDataMark;
        if(cached != null) {
            return cached;
        }
        if(!ConfigState.getInstance().useUpdateMark) {
            return "";
        }
        // Never read on the main thread
        try {
            Looper mainLooper = Looper.getMainLooper();
            if(mainLooper != null && Looper.myLooper() == mainLooper) {
                return "";
            }
        } catch (Throwable e) {
        }

        synchronized(DeviceMarkUtil.class) {
            if(cachedDataMark == null) {
                if(!ConfigState.getInstance().useUpdateMark) {
                    return "";
                }
                String seconds = readStatSeconds();
                cachedDataMark = seconds.length() == 0 ? readStatDate() : seconds;
            }

            return cachedDataMark;
        }
    }

    public static String readBootId() {
        byte[] bytes = new byte[37];

        int total;
        try {
            BufferedInputStream stream = new BufferedInputStream(new FileInputStream("/proc/sys/kernel/random/boot_id"));
            total = 0;
            try {
                while(total < 37) {
                    int read = stream.read(bytes, total, 37 - total);
                    if(read <= 0) {
                        break;
                    }
                    total += read;
                }
            } catch (Throwable e) {
                try {
                    stream.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            stream.close();
        } catch (Throwable e) {
            return "";
        }
        if(total <= 0) {
            return "";
        }
        String text;
        try {
            text = new String(bytes, 0, total, "UTF-8");
        } catch (Throwable e) {
            text = new String(bytes, 0, total);
        }

        String trimmed = text.trim();
        String lower = trimmed.toLowerCase(Locale.US);
        if(trimmed.length() == 0 || lower.contains("kernel") || lower.contains("cannot") || lower.contains("permission denied") || lower.contains("not found")) {
            return "";
        }

        return trimmed;
    }

    public static String readStatSeconds() {
        String result = "";
        try {
            Object stat = Class.forName("android.system.Os").getMethod("stat", String.class).invoke(null, "/data/data");
            Object accessTime = stat.getClass().getField("st_atim").get(stat);
            long seconds = ((Number)accessTime.getClass().getField("tv_sec").get(accessTime)).longValue();
            long nanos = ((Number)accessTime.getClass().getField("tv_nsec").get(accessTime)).longValue();
            if(seconds > 0L && nanos >= 0L) {
                result = seconds + "." + nanos;
            }
        } catch (Throwable e) {
        }
        return result;
    }

    public static String readStatDate() {
        String output = runShell("stat /data/data", 800L);
        String result = "";
        if(output.length() != 0) {
            Locale locale = Locale.US;
            String lower = output.toLowerCase(locale);
            if(!lower.contains("cannot") && !lower.contains("permission denied") && !lower.contains("not found")) {
                try {
                    Matcher matcher = statTimePattern.matcher(output);
                    if(matcher.find()) {
                        String dateTime = matcher.group(1);
                        String fraction = matcher.group(2);
                        String zone = matcher.group(3);
                        String format = zone == null ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm:ss Z";
                        String text = zone != null ? dateTime + " " + zone : dateTime;
                        Date date = new SimpleDateFormat(format, locale).parse(text);
                        if(date != null) {
                            StringBuilder builder = new StringBuilder().append(date.getTime() / 1000L).append(".");
                            String nanos = "0";
                            if(fraction != null && fraction.length() != 0) {
                                // Pad or cut the fraction to nine digits
                                StringBuilder digits = new StringBuilder(fraction);
                                while(digits.length() < 9) {
                                    digits.append('0');
                                }
                                if(digits.length() > 9) {
                                    digits.setLength(9);
                                }
                                try {
                                    nanos = String.valueOf(Long.parseLong(digits.toString()));
                                } catch (Throwable e) {
                                }
                            }
                            result = builder.append(nanos).toString();
                        }
                    }
                } catch (Throwable e) {
                }
            }
        }

        return result;
    }

    public static String runShell(String command, long timeoutMs) {
        Process process = null;
        String output;
        try {
            process = new ProcessBuilder(new String[]{"sh", "-c", command}).redirectErrorStream(true).start();
            InputStream inputStream = process.getInputStream();
            ShellOutputReader reader = new ShellOutputReader(inputStream);
            Thread thread = new Thread(reader, "valnolix-device-mark-shell-reader");
            thread.setDaemon(true);
            thread.start();
            long deadline = System.currentTimeMillis() + timeoutMs;
            boolean timedOut = false;
            // Wait for the process to exit, killing it once the deadline passes
            while(true) {
                try {
                    process.exitValue();
                    break;
                } catch (IllegalThreadStateException e) {
                    if(System.currentTimeMillis() < deadline) {
                        Thread.sleep(20L);
                        continue;
                    }
                    process.destroy();
                    closeQuietly(process.getInputStream());
                    timedOut = true;
                    break;
                }
            }
            thread.join(100L);
            if(!timedOut) {
                String text;
                synchronized(reader.buffer) {
                    byte[] bytes = reader.buffer.toByteArray();
                    try {
                        text = new String(bytes, "UTF-8");
                    } catch (Throwable e) {
                        text = new String(bytes);
                    }
                }
                output = text.trim();
            } else {
                output = "";
            }
        } catch (Throwable e) {
            if(process != null) {
                closeQuietly(process.getInputStream());
                closeQuietly(process.getErrorStream());
                closeQuietly(process.getOutputStream());
                process.destroy();
            }
            return "";
        }

        closeQuietly(process.getInputStream());
        closeQuietly(process.getErrorStream());
        closeQuietly(process.getOutputStream());
        process.destroy();
        return output;
    }

    public static void closeQuietly(Closeable closeable) {
        if(closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new PreloadThreadFactory());

}
