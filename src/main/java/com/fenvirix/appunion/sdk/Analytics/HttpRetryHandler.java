/*
 * Decides whether the Apache HTTP client should run a failed request again. retryRequest checks,
 * in order, the attempt count, the two static exception sets and whether the request was already
 * sent. After that it vetoes any retry of a POST. A retry blocks the calling thread for 1.5
 * seconds before it returns, and a refusal prints the exception's stack trace.
 */
package com.fenvirix.appunion.sdk.Analytics;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class HttpRetryHandler implements HttpRequestRetryHandler {
    /**
     * Exception classes are matched with isInstance, so subclasses count too; the static block
     * fills both sets once and every instance shares them.
     */
    private static HashSet recoverableExceptions = new HashSet();
    private static HashSet nonRecoverableExceptions = new HashSet();

    /**
     * Highest executionCount that may still retry: with 3, counts 1 to 3 can retry and count 4
     * stops.
     */
    private final int maxRetries;

    static {
        // Retry if the server dropped connection on us
        recoverableExceptions.add(NoHttpResponseException.class);
        // Retry if the host could not be resolved
        recoverableExceptions.add(UnknownHostException.class);
        // Retry on socket errors
        recoverableExceptions.add(SocketException.class);

        // This set is checked before the recoverable one, so it wins on overlap;
        // SocketTimeoutException extends InterruptedIOException, so timeouts are not retried.
        nonRecoverableExceptions.add(InterruptedIOException.class);
        nonRecoverableExceptions.add(SSLHandshakeException.class);
    }

    public HttpRetryHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {
        // A missing attribute counts as not sent.
        final Boolean b = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        final boolean sent = (b != null && b.booleanValue());
        boolean retry = true;
        if (executionCount > maxRetries) {
            retry = false;
        } else if (isInstanceOfAny(nonRecoverableExceptions, exception)) {
            retry = false;
        } else if (isInstanceOfAny(recoverableExceptions, exception)) {
            retry = true;
        } else if (!sent) {
            retry = true;
        }

        // A POST ends with false whatever the earlier checks decided, and every other method ends
        // with true.
        if (retry) {
            HttpUriRequest currentReq = (HttpUriRequest) context
                    .getAttribute(ExecutionContext.HTTP_REQUEST);
            String requestType = currentReq.getMethod();
            if (!requestType.equals("POST")) {
                // 如果不是POST请求，retry，否则的话，丢给外面handle
                retry = true;
            } else {
                retry = false;
            }

        }
        if (retry) {
            // The delay runs on the caller's thread before the client executes the request again.
            SystemClock.sleep(1500);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }

    protected boolean isInstanceOfAny(HashSet set, Throwable t) {
        Iterator itr = set.iterator();
        while (itr.hasNext()) {
            Class c = (Class) itr.next();
            // For example, ConnectException matches SocketException here.
            if (c.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}
