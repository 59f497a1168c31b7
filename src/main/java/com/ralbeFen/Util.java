/*
 * Static helpers: blocking HTTP GET and POST that return the body bytes, a flat-XML-to-map
 * decoder, bitmap loading, scaling to a share thumbnail, and PNG encoding. WeChatPayApi posts its
 * order and decodes the answer with these helpers on a worker thread. The HTTP helpers block, and
 * Android forbids network calls on the main thread, so callers must run them on another thread.
 */
package com.ralbeFen;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Util {
    private static final String TAG = "Util";
    private static final int THUMB_SIZE = 150;

    /** The body of a GET, or null on failure. */
    public static byte[] httpGet(String url) {
        return http(url, null);
    }

    /** The body of a POST of this text, or null on failure. */
    public static byte[] httpPost(String url, String body) {
        return http(url, body);
    }

    /**
     * A null body gives a GET, and a non-null body gives a POST of its UTF-8 bytes. Any status
     * other than 200 returns null, as does any exception, which is logged.
     */
    private static byte[] http(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toByteArray();
            }
        } catch (Exception e) {
            Log.e(TAG, "http failed: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null return for a non-200 status.
                conn.disconnect();
            }
        }
    }

    /** The text of each element of a flat XML document by its name, or null when it can't be read. */
    public static Map<String, String> decodeXml(String content) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Depth 2 selects the root's children, so <xml><a>1</a><b>2</b></xml> gives {a=1,
                // b=2}. A repeated name keeps its last text. nextText throws if a child has
                // elements of its own, and the whole call then returns null.
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    map.put(parser.getName(), parser.nextText());
                }
            }
            return map;
        } catch (Exception e) {
            Log.e(TAG, "bad xml", e);
            return null;
        }
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    /** The bitmap scaled to a share thumbnail. */
    public static Bitmap bmpCompress(Bitmap bmp) {
        // Always scales to 150 by 150, so non-square images are stretched.
        return Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. Recycling happens after
        // compression, so with needRecycle set the caller must not use the bitmap afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
