/*
 * Byte and file helpers: download writes a whole array to a path, replacing any existing file, and
 * readBytes drains a stream into memory.
 */
package com.telnelor.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDownloader {
    /**
     * 把数据写入文件。
     */
    public static void download(byte[] data, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Open, write and close failures are only printed, so the caller cannot tell that the
            // file is missing or partial.
            e.printStackTrace();
        }
    }

    /**
     * 读出流的全部内容并关闭它。
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8 KiB at a time until -1; an empty stream gives a zero-length array, and the
            // stream is closed even when a read throws.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
