/*
 * Sends a JSON body by POST and returns the reply body as UTF-8 text. Any failure reaches the
 * caller as ApiException: a bad address, an I/O error or a status other than 200.
 */
package com.telnelor.common.http;

import com.telnelor.exception.ApiException;
import com.telnelor.util.FileDownloader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以POST发送JSON文本并返回应答文本。系统属性musicking.server（host:port）设置时替换地址中的主机和端口。
 */
public final class HttpClient {
    public static String post(String url, String body) throws ApiException {
        try {
            URL target = new URL(url);
            String server = System.getProperty("musicking.server");
            if (server != null) {
                target = new URL(target.getProtocol() + "://" + server + target.getFile());
            }
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            // Connecting and reading each time out after 10 seconds; a timeout is an IOException
            // and so comes out as ApiException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            // Closing the stream ends the request body before getResponseCode waits for the reply.
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // The message carries the status, for example HTTP 500.
                throw new ApiException("HTTP " + conn.getResponseCode());
            }
            return new String(FileDownloader.readBytes(conn.getInputStream()), "UTF-8");
        } catch (IOException e) {
            throw new ApiException(e.toString());
        }
    }
}
