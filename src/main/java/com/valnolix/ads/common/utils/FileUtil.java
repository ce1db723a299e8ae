/*
 * Checks whether a file looks like a playable video and provides two error-swallowing file
 * helpers. isValidVideoFile runs its checks in order and stops at the first failure, logging why:
 * existence and readability, a size of at least 1024 bytes, a lowercase extension accepted by
 * isVideoExtension, and then isVideoHeaderValid's inspection of the first 12 bytes. writeText and
 * getCacheDirectory stand alone and report failure only through a printed stack trace or a null
 * result, never by throwing.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;

import com.valnolix.ads.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

public final class FileUtil {

    public static final int ZERO = 0;

    static {
        HashMap<Integer, String[]> mapping = new HashMap<Integer, String[]>();

        String[] unitsBin = { "B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB" };
        mapping.put(1024, unitsBin);

        String[] unitsDec = { "B", "KiB", "MiB", "GiB", "TiB", "PiB", "EiB", "ZiB", "YiB" };
        mapping.put(1000, unitsDec);
    }

    /**
     * 将文本以UTF-8编码写入文件
     */
    public static void writeText(File file, String text) {
        // Creates the file if it is absent; FileOutputStream then truncates any existing content,
        // so a successful call leaves the file holding exactly the UTF-8 bytes of text. Any
        // exception is printed and swallowed, including one from a null file, a null text or an
        // unwritable path, so callers get no failure signal.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fis = new FileOutputStream(file);
            fis.write(text.getBytes("UTF-8"));
            fis.flush();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存目录
     */
    public static File getCacheDirectory(final Context context) {
        // Returns null both for a null context and when getCacheDir throws, so callers must
        // null-check the result.
        if (context == null) {
            return null;
        }
        try {
            return context.getCacheDir();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 检查文件扩展名是否为支持的视频格式
     */
    public static boolean isVideoExtension(String extension) {
        if (extension == null) {
            return false;
        }
        // Lowercasing makes the match case-insensitive, so ".MP4" passes. The argument must
        // include the leading dot: "mp4" alone returns false.
        extension = extension.toLowerCase();
        return extension.equals(".mp4") || 
               extension.equals(".3gp") || 
               extension.equals(".webm") || 
               extension.equals(".mkv") || 
               extension.equals(".avi") || 
               extension.equals(".mov") || 
               extension.equals(".flv") || 
               extension.equals(".m4v") ||
               extension.equals(".ts") ||
               extension.equals(".m3u8");
    }

    /**
     * 检查文件头是否为有效的视频格式
     */
    public static boolean isVideoHeaderValid(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[12]; // 读取12字节以支持更多格式
            // A single read can return fewer than 12 bytes, or -1 for an empty file. Both cases
            // fall under the rejection below when fewer than 4 bytes arrive, and each later check
            // guards on bytesRead before indexing.
            int bytesRead = fis.read(header);
            
            if (bytesRead < 4) {
                return false;
            }
            
            // MP4/MOV/3GP - ftyp box (从第4字节开始)
            if (bytesRead >= 8 && 
                header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p') {
                return true;
            }
            
            // AVI - RIFF header
            if (bytesRead >= 12 && 
                header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F' &&
                header[8] == 'A' && header[9] == 'V' && header[10] == 'I' && header[11] == ' ') {
                return true;
            }
            
            // MKV/WebM - EBML header
            if (bytesRead >= 4 && 
                (header[0] & 0xFF) == 0x1A && (header[1] & 0xFF) == 0x45 && 
                (header[2] & 0xFF) == 0xDF && (header[3] & 0xFF) == 0xA3) {
                return true;
            }
            
            // MP4 - 再次检查ftyp标记
            if (bytesRead >= 8 && header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p') {
                return true;
            }
            
            // 检查其他常见视频格式标记
            if (bytesRead >= 3) {
                // 检查是否是FLV格式
                if (header[0] == 'F' && header[1] == 'L' && header[2] == 'V') {
                    return true;
                }
            }
            
            // 如果无法识别格式，但文件大小合理，暂时认为有效
            // 这可以处理一些特殊的视频格式
            if (file.length() > 10240) { // 大于10KB
                Logger.info("FileUtil", "Unknown video file header, but file size is reasonable: " + file.getName());
                return true;
            }
            
            return false;
        } catch (Exception e) {
            Logger.info("FileUtil", "Error reading video file header: " + file.getName(), e);
            return false;
        } finally {
            // Closing in finally releases the stream on every path, including the early returns
            // and the exception branch.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Logger.info("FileUtil", "Error closing file input stream", e);
                }
            }
        }
    }

    /**
     * 检查视频文件是否有效
     *
     * @param videoFile 视频文件
     * @return 文件有效返回true，否则false
     */
    public static boolean isValidVideoFile(final File videoFile) {
        // These cheap checks run first, so the later length call and stream read act on an
        // existing, readable file.
        if (videoFile == null || !videoFile.exists() || !videoFile.canRead()) {
            return false;
        }

        try {
            // 1. 检查文件大小（最小1KB）
            long fileSize = videoFile.length();
            // For example, a 900-byte file stops here even when its name and header are valid.
            if (fileSize < 1024) {
                Logger.warn("FileUtil", "Video file too small: " + fileSize + " bytes");
                return false;
            }

            // 2. 检查文件扩展名
            String fileName = videoFile.getName().toLowerCase();
            String extension = "";
            if (fileName != null && !fileName.isEmpty()) {
                int lastDotIndex = fileName.lastIndexOf('.');
                // The dot must be neither first nor last. "clip.mp4" yields ".mp4", while ".mp4"
                // or "clip." leave extension empty, and the check below then rejects the file.
                if (lastDotIndex > 0 && lastDotIndex < fileName.length() - 1) {
                    extension = fileName.substring(lastDotIndex);
                }
            }
            if (!isVideoExtension(extension)) {
                Logger.warn("FileUtil", "Unsupported video file extension: " + fileName);
                return false;
            }

            // 3. 检查文件头（魔数）
            if (!isVideoHeaderValid(videoFile)) {
                Logger.warn("FileUtil", "Video file header validation failed: " + fileName);
                return false;
            }

            // The size is logged in whole KB by integer division; for example, 2047 bytes logs as
            // 1KB.
            Logger.info("FileUtil", "Video file validation passed: " + fileName + ", size: " + (fileSize / 1024) + "KB");
            return true;

        } catch (Exception e) {
            Logger.info("FileUtil", "Error validating video file: " + videoFile.getName(), e);
            return false;
        }
    }
}
