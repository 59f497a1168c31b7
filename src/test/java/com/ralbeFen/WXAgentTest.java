/*
 * Tests WXAgent's init, sharing and sign-in inside GameHost's launched game, where WeChat's
 * answers arrive by starting the entry activity it asked for. Login and share results reach the
 * results list through callback, and result() keeps polling until one arrives. networkDown makes
 * requests to one URL path fail by throwing from the default ProxySelector on the thread that
 * asked, so tests can check that a failed config or user-info fetch is handled and does not crash
 * that thread.
 */
package com.ralbeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ralbeFen.WeChat.WXAgent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WeChatApp;
import com.wb.ggbond.wlswz.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class WXAgentTest extends GameHost {
    private WXAgent agent;
    private final List<ResultParam> results = new ArrayList<ResultParam>();
    /**
     * The method reference queues every ResultParam the agent delivers, in the order they arrive.
     */
    private final ResultCallBack callback = results::add;

    @Before
    public void started() {
        agent = WXAgent.getInstance();
    }

    /**
     * Waits for the oldest result and removes it, so each call consumes exactly one answer.
     */
    private ResultParam result() throws InterruptedException {
        waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    /** Runs the action with the network down for the requests to this path; waits for the thread that asked. */
    private List<Throwable> networkDown(final String path, ThrowingRunnable action) throws Throwable {
        // Holds the thread that asked for the failing path, so the test can join it and then look
        // at what it left in crashes.
        final AtomicReference<Thread> asked = new AtomicReference<Thread>();
        final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Requests to any other path connect directly, so only the chosen request is
                // refused.
                if (!path.equals(uri.getPath())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                // The handler is set on the requesting thread itself, so an exception that escapes
                // that thread ends up in crashes.
                Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
                asked.set(Thread.currentThread());
                throw new IllegalArgumentException("network down");
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            action.run();
            // The action can return before the background request starts, so this waits until the
            // path was actually asked for.
            waitFor(() -> asked.get() != null);
        } finally {
            // The selector is restored in finally, so later tests get the normal one even if the
            // wait times out.
            ProxySelector.setDefault(before);
        }
        // Joining lets the asking thread finish dealing with the failure before crashes is
        // returned.
        asked.get().join();
        return crashes;
    }

    private void signIn() throws Exception {
        // login starts WeChat's sign-in and deliverWeChatAnswer hands the answer back; the
        // user-info fetch goes on after the result, so the helper also waits for getRet() to
        // become 0.
        agent.login(callback);
        deliverWeChatAnswer();
        assertEquals("登录微信成功", result().getReason());
        waitFor(() -> agent.mUserInfo.getRet() == 0);
    }

    @Test
    public void initFetchesTheConfigAndRunsEveryWaitingCallback() throws Exception {
        // These static values are read after launch, once the launched agent's init has completed.
        assertEquals("1900000109", WXAgent.MCH_ID);
        assertEquals("http://wx.appconfig.example:8998/notify", WXAgent.NOTIFYURL);
        // A second, separate WXAgent gets two init calls before its fetch completes, and both
        // callbacks have to run, which brings the count to 2.
        WXAgent second = new WXAgent();
        int[] finished = new int[1];
        second.init(activity, () -> finished[0]++);
        second.init(activity, () -> finished[0]++);
        waitFor(() -> finished[0] == 2);
        assertEquals(true, second.isWXAppInstalled());
    }

    @Test
    public void aFailedConfigFetchIsRetriedByTheNextInit() throws Throwable {
        WXAgent second = new WXAgent();
        int[] finished = new int[1];
        // With /getWxApp failing the first callback never runs, but the next init fetches again
        // and then runs both the held and the new callback.
        networkDown("/getWxApp", () -> second.init(activity, () -> finished[0]++));
        idle();
        assertEquals(0, finished[0]);
        second.init(activity, () -> finished[0]++);
        waitFor(() -> finished[0] == 2);
    }

    @Test
    public void shareIsAnsweredThroughTheEntryActivity() throws Exception {
        // share reports 1 on success, as login does, and 0 on failure.
        agent.share("http://game.example/", "title", "content", 0, callback);
        deliverWeChatAnswer();
        ResultParam shared = result();
        assertEquals(1, shared.getResult());
        assertEquals("分享成功", shared.getReason());
    }

    @Test
    public void shareFailsBeforeInitAndWithoutWeChat() throws Exception {
        // A fresh WXAgent has not been inited, so share fails at once.
        new WXAgent().share("http://game.example/", "title", "content", 0, callback);
        assertEquals("微信分享失败，尚未初始化完成，请稍后再试！", result().getReason());
        // Removing the package GameHost installed makes the inited agent find no WeChat, and share
        // returns 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(WeChatApp.PACKAGE);
        agent.share("http://game.example/", "title", "content", 0, callback);
        ResultParam failed = result();
        assertEquals(0, failed.getResult());
        assertEquals("微信尚未安装，无法分享！", failed.getReason());
    }

    @Test
    public void signInGetsTokenAndUserInfoThenAnswersAtOnce() throws Exception {
        signIn();
        // The user info belongs to the same openid as the sign-in token.
        assertEquals(agent.mLoginParams.getWeChatLoginAccessTokenParam().openid, agent.mUserInfo.openid);
        // With a token still valid, a second login answers straight away without starting any
        // WeChat activity, so the result is read without waiting.
        agent.login(callback);
        assertEquals(1, results.remove(0).getResult());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInSurvivesAFailedUserInfoRequest() throws Throwable {
        // The user-info request fails after the sign-in result was already given; the thread must
        // not crash, and mUserInfo's ret becomes -1.
        List<Throwable> crashes = networkDown("/sns/userinfo", () -> {
            agent.login(callback);
            deliverWeChatAnswer();
            assertEquals("登录微信成功", result().getReason());
        });
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(-1, agent.mUserInfo.getRet());
    }

    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        signIn();
        WeChatLoginAccessTokenParam token = agent.mLoginParams.getWeChatLoginAccessTokenParam();
        String before = token.accessToken;
        // Moving the login time back by expiresIn seconds plus one more second expires the token
        // (7200 s gives 7,201,000 ms); login then refreshes it and succeeds with a new access
        // token.
        token.loginTimeMillis -= token.expiresIn * 1000 + 1000;
        agent.login(callback);
        assertEquals(1, result().getResult());
        assertNotEquals(before, token.accessToken);
    }

    @Test
    public void cancelledAndRejectedSignIn() throws Exception {
        // A cancelled sign-in reports 2, while a wrong app secret makes the token exchange fail,
        // reported as 0 with ERR_WECHAT.
        WeChatApp.answerNext(BaseResp.ErrCode.ERR_USER_CANCEL);
        agent.login(callback);
        deliverWeChatAnswer();
        ResultParam cancelled = result();
        assertEquals(2, cancelled.getResult());
        assertEquals("授权登录取消", cancelled.getReason());

        WXAgent.APP_SECRET = "not-the-secret";
        agent.login(callback);
        deliverWeChatAnswer();
        ResultParam rejected = result();
        assertEquals(0, rejected.getResult());
        assertEquals("登录微信失败，原因ERR_WECHAT", rejected.getReason());
    }

    @Test
    public void tokenAnswerParsing() {
        WeChatLoginAccessTokenParam token = new WeChatLoginAccessTokenParam();
        // parseFrom sets localRetCode to ERR_OK for a token answer, ERR_WECHAT when the JSON has
        // an errcode, and ERR_JSON when the text is not JSON.
        token.parseFrom("{\"access_token\":\"a\",\"expires_in\":7200,\"refresh_token\":\"r\",\"openid\":\"o\"}");
        assertEquals(WeChatLoginAccessTokenParam.LocalRetCode.ERR_OK, token.localRetCode);
        assertEquals(7200, token.expiresIn);
        token.parseFrom("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        assertEquals(WeChatLoginAccessTokenParam.LocalRetCode.ERR_WECHAT, token.localRetCode);
        token.parseFrom("<html>");
        assertEquals(WeChatLoginAccessTokenParam.LocalRetCode.ERR_JSON, token.localRetCode);
    }
}
