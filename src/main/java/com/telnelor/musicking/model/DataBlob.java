/*
 * Decodes one binary record into three strings, a length-prefixed payload and a trailing int, and
 * builds the asset path for a numbered record. fromBytes reads with DataInputStream in a fixed
 * order, so the byte layout must match it field for field. LocalAppInfoTask opens the path from
 * datFileName and passes the file's bytes here.
 */
package com.telnelor.musicking.model;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;

public final class DataBlob {
    ///////////////////////////////////////////////////////////////////////////
    // 空数据
    ///////////////////////////////////////////////////////////////////////////
    static final byte[] EMPTY = new byte[0];

    public String title;

    public String answer;

    public String choices;

    /**
     * Stays 0 when reading stops before the trailing int.
     */
    public int checksum = 0;

    public int payloadLength = 0;

    public byte[] payload;

    /**
     * Not read from the bytes; LocalAppInfoTask sets it to the asset index.
     */
    public transient int cacheIndex;

    ///////////////////////////////////////////////////////////////////////////
    // 从字节数组解析，出错时返回已读取的部分
    ///////////////////////////////////////////////////////////////////////////
    public static DataBlob fromBytes(byte[] bytes) {
        DataBlob blob = new DataBlob();
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            dis = new DataInputStream(bais);
            // Each readUTF expects a two-byte length followed by modified UTF-8, the format
            // DataOutputStream.writeUTF produces.
            blob.title = dis.readUTF();
            blob.answer = dis.readUTF();
            blob.choices = dis.readUTF();
            // A negative length makes the array allocation throw, so payload stays null and the
            // checksum is never read.
            blob.payloadLength = dis.readInt();
            blob.payload = new byte[blob.payloadLength];
            dis.read(blob.payload);
            blob.checksum = dis.readInt();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(dis);
            closeQuietly(bais);
        }
        return blob;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: index 3 gives data/dat_3.dat, which LocalAppInfoTask opens from the app assets.
     */
    public static String datFileName(int index) {
        return "data/dat_" + index + ".dat";
    }
}
