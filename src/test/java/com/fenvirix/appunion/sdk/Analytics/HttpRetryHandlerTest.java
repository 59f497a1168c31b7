/*
 * Checks HttpRetryHandler's decisions with a limit of three. Each context marks its request as
 * sent and carries the request itself, so the handler can decide from the exception type, the
 * attempt count and the request method.
 */
package com.fenvirix.appunion.sdk.Analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;

import javax.net.ssl.SSLHandshakeException;

@RunWith(RobolectricTestRunner.class)
public class HttpRetryHandlerTest {
    /**
     * Three is the highest count still retried: the SocketException cases below are retried at
     * count 3 and refused at count 4.
     */
    private final HttpRetryHandler handler = new HttpRetryHandler(3);

    /**
     * Builds a context as HttpClient leaves it once a request went out, with HTTP_REQ_SENT set to
     * true and HTTP_REQUEST holding the request, which lets the handler see both the method and
     * that it was sent.
     */
    private static HttpContext sent(HttpUriRequest request) {
        HttpContext context = new BasicHttpContext();
        context.setAttribute(ExecutionContext.HTTP_REQ_SENT, Boolean.TRUE);
        context.setAttribute(ExecutionContext.HTTP_REQUEST, request);
        return context;
    }

    @Test
    public void retryDecisions() {
        HttpContext get = sent(new HttpGet("http://a.example/"));
        assertTrue(handler.retryRequest(new NoHttpResponseException("dropped"), 1, get));
        assertTrue(handler.retryRequest(new SocketException("reset"), 3, get));
        assertFalse(handler.retryRequest(new SocketException("reset"), 4, get));
        // Timeouts and SSL handshake failures are refused even on the first attempt.
        assertFalse(handler.retryRequest(new InterruptedIOException("timeout"), 1, get));
        assertFalse(handler.retryRequest(new SSLHandshakeException("bad cert"), 1, get));
        // The same dropped-response error that was retried for a GET is refused for a POST already
        // sent, and so is a plain IOException.
        assertFalse(handler.retryRequest(new NoHttpResponseException("dropped"), 1, sent(new HttpPost("http://a.example/"))));
        assertFalse(handler.retryRequest(new IOException("other"), 1, sent(new HttpPost("http://a.example/"))));
    }
}
