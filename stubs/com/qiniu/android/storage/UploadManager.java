// Small working replacement for the Qiniu cloud upload SDK, which can't be had. It sends the file
// to the app's backend replacement, which checks the upload token it issued:
// POST http://up.qiniu.example/put?key=..&token=.. with the raw bytes; 200 and {"key","hash"}.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {

    static final String UPLOAD_URL = "http://up.qiniu.example/put";

    /**
     * Uploads on the calling thread (the app calls it from a worker thread) and reports the result
     * to the handler on the main looper. A failed connection gives status -1.
     */
    public void put(String filePath, final String key, String token,
            final UpCompletionHandler handler, UploadOptions options) {
        int status = -1;
        JSONObject response = null;
        HttpURLConnection conn = null;
        try {
            byte[] body = readAll(new FileInputStream(new File(filePath)));
            URL url = new URL(UPLOAD_URL + "?key=" + URLEncoder.encode(key, "UTF-8")
                    + "&token=" + URLEncoder.encode(token, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            status = conn.getResponseCode();
            InputStream in = status == 200 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                String text = new String(readAll(in), "UTF-8");
                if (status == 200 && text.length() > 0) {
                    response = new JSONObject(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final ResponseInfo info = new ResponseInfo(status);
        final JSONObject reply = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, reply);
            }
        });
    }

    /** Reads the stream to its end and closes it. */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toByteArray();
    }
}
