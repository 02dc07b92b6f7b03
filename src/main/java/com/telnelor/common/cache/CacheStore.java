/*
 * Small string cache kept as files. put writes a value's UTF-8 bytes to a file named by the key in
 * the app's files directory, and get reads that file back as text.
 */
package com.telnelor.common.cache;

import com.telnelor.musicking.ShareApplication;
import com.telnelor.util.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文本缓存：每个key一个文件，放在应用的files目录。
 */
public final class CacheStore {
    /**
     * The key is used as the file name as it stands, so it must be a valid single file name.
     */
    private static File file(String key) {
        return new File(ShareApplication.getInstance().getFilesDir(), key);
    }

    public static void put(String key, String value) {
        FileDownloader.download(value.getBytes(StandardCharsets.UTF_8), file(key).getAbsolutePath());
    }

    public static String get(String key) {
        File file = file(key);
        if (!file.exists()) {
            // A key that was never written reads as null.
            return null;
        }
        try {
            return new String(FileDownloader.readBytes(new FileInputStream(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A read failure is printed and also gives null, so callers can't tell it apart from a
        // missing key.
        return null;
    }
}
