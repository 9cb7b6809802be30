/*
 * Sends a map of parameters to a URL as a UTF-8 form-encoded POST and returns the response body as
 * one string. Every failure, including a null map, a null key or value, a timeout or a non-200
 * status, is caught and turned into a null result.
 */
package com.talvalio.game.solitaire;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequestService {
    public static String getContentByUrlPost(Context context, String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A '&' is added only between pairs, so {a=1, b=x y} becomes "a=1&b=x+y", in the
                // map's iteration order.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(GlobalConfig.HTTP_CONNECTION_TIMEOUT);
            conn.setReadTimeout(GlobalConfig.HTTP_SO_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, even another 2xx such as 201, becomes an IOException and
            // then a null result.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = in.readLine()) != null) {
                body.append(line);
            }
            in.close();
            return body.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is disconnected on the success path and the failure path alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
