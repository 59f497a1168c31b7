/*
 * Wraps the WeChat open SDK for an Android app. It fetches the WeChat credentials from a config
 * server, registers the SDK, and then offers web-page sharing and OAuth login. init must run
 * first: until the credentials arrive and initWXInfo sets mInit, share and login answer their
 * callbacks with a failure reason and never call the SDK. Login runs loginAuth, then
 * onResp_SendAuth, then GetLoginAccessTokenTask, then updateUserInfo. A token cached in
 * mLoginParams is reused as it is or refreshed by UpdateLoginAccessTokenTask. onResp_SendAuth and
 * onResp_SendMessage turn SDK responses into results for mLoginCallBack and mShareCallBack.
 */
package com.ralbeFen.WeChat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.dmservice.Base64;
import com.google.extra.platform.Utils;
import com.ralbeFen.ResultCallBack;
import com.ralbeFen.ResultParam;
import com.ralbeFen.SocialAgent;
import com.ralbeFen.SocialLoginParam;
import com.ralbeFen.Util;
import com.ralbeFen.WeChatLoginAccessTokenParam;
import com.ralbeFen.WeChatLoginAuthParam;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAgent extends SocialAgent {
    private static final String TAG = "WXAgent";
    /**
     * Points at the object whose init ran last; it stays null until some init call.
     */
    private static WXAgent mInstance = null;
    public static WXAgent getInstance() {
        return mInstance;
    }

    /**
     * Null until initWXInfo runs, so every SDK call is guarded by mInit or sits on a path that
     * mInit gates.
     */
    IWXAPI msgApi;

    /**
     * These start empty and are filled only by a successful config fetch on a background thread.
     * The token tasks and the SDK registration read them afterwards.
     */
    public static String APP_ID = "";
    public static String APP_SECRET = "";

    public static String MCH_ID = "";
    public static String API_KEY = "";
    public static String NOTIFYURL = "";

    public IWXAPI getIWXAPI() {
        return msgApi;
    }

    String mPackageName = "";

    /**
     * Answers by trying to load <package>.wxapi.WXEntryActivity from the app's class loader. For
     * package "a.b" it loads "a.b.wxapi.WXEntryActivity", and a ClassNotFoundException leaves the
     * result false.
     */
    public boolean isSupportCommon() {
        boolean ret = false;
        ClassLoader classLoader = mContext.getClassLoader();
        try {
            String activityName = mContext.getPackageName() + ".wxapi.WXEntryActivity";
            classLoader.loadClass(activityName);
            ret = true;
        } catch (ClassNotFoundException e) {
        }
        return ret;
    }

    /**
     * Works like isSupportCommon, but probes for the WXPayEntryActivity class instead.
     */
    public boolean isSupportPay() {
        boolean ret = false;
        ClassLoader classLoader = mContext.getClassLoader();
        try {
            String activityName = mContext.getPackageName() + ".wxapi.WXPayEntryActivity";
            classLoader.loadClass(activityName);
            ret = true;
        } catch (ClassNotFoundException e) {
        }
        return ret;
    }


    @Override
    public void init(Context context) {
        init(context, null);
    }

    /**
     * 0 means not fetched or the last fetch failed, 1 means a fetch is running, and 2 means the
     * credentials are stored.
     */
    protected int mGetWXInfo = 0;
    /**
     * Callbacks wait here while a fetch is running. If the fetch fails they stay queued and run
     * after a later fetch succeeds.
     */
    protected List<WeChatInitCallback> mWeChatInitCallbackList = new ArrayList<WeChatInitCallback>();

    public interface WeChatInitCallback {
        void onInitFinish();
    }

    /**
     * mInstance is set before super.init, so getInstance returns this object even while the
     * credentials are still loading.
     */
    public void init(Context context, WeChatInitCallback weChatInitCallback) {
        mInstance = this;
        super.init(context);
        if (!mInit) {
            if (mGetWXInfo == 0) {
                mGetWXInfo = 1;
                if (weChatInitCallback != null) {
                    mWeChatInitCallbackList.add(weChatInitCallback);
                }
                initGetWXInfoAsync();
            }
            else if (mGetWXInfo == 1) {
                if (weChatInitCallback != null) {
                    mWeChatInitCallbackList.add(weChatInitCallback);
                }
            }
            else if (mGetWXInfo == 2) {
                initWXInfo();
                if (weChatInitCallback != null) {
                    weChatInitCallback.onInitFinish();
                }
            }
        } else {
            if (weChatInitCallback != null) {
                weChatInitCallback.onInitFinish();
            }
        }
    }

    /**
     * Must run after APP_ID is filled, because registerApp uses the value at call time; it is the
     * only place that sets mInit.
     */
    public void initWXInfo() {
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp(APP_ID);
        mInit = true;
    }

    /**
     * Builds a query from the project and device identifiers, Base64-encodes it, and GETs the
     * config. The reply is parsed as XML, which must carry resultCode 0 and all five credential
     * fields.
     */
    public void initGetWXInfoAsync() {
        String prjid = Utils.get_prjid();
        String appid = Utils.get_appid();
        String imsi = Utils.get_imsi();
        String lsn = Utils.get_lsn();
        String mmid = Utils.get_mmid();
        String imei = Utils.get_imei();
        String package_name = Utils.get_package_name();

        final String params = String.format("pid=%s&lsn=%s&imsi=%s&chlid=%s&appid=%s&imei=%s&package=%s", prjid, lsn, imsi, mmid, appid, imei, package_name);

        Thread thread = new Thread() {
            @Override
            public void run() {
                int resultCode = 0;
                // The do-while(false) lets each failed check break out to the state reset after
                // the loop.
                do {
                    String base64 = Base64.encode(params.getBytes());
                    String url = String.format("https://wx.appconfig.example:8998/getWxApp?value=%s", base64);
                    byte[] buf = Util.httpGet(url);
                    if (buf == null) {
                        break;
                    }
                    String content = new String(buf);
                    Log.d(TAG, url);
                    Map<String, String> map = Util.decodeXml(content);
                    if (map == null) {
                        break;
                    }
                    String resultCodeString = map.get("resultCode");
                    if (resultCodeString == null) {
                        break;
                    }
                    resultCode = Integer.parseInt(resultCodeString);
                    if (resultCode != 0) {
                        break;
                    }
                    String appid = map.get("appid");
                    String mchid = map.get("mchid");
                    String apikey = map.get("apikey");
                    String appsecret = map.get("appsecret");
                    String notifyurl = map.get("notifyurl");

                    // All five values are required, so a missing one leaves the stored credentials
                    // unchanged.
                    if (appid == null || mchid == null || apikey == null || appsecret == null || notifyurl == null) {
                        break;
                    }
                    synchronized (this){
                        APP_ID = appid;
                        MCH_ID = mchid;
                        API_KEY = apikey;
                        APP_SECRET = appsecret;
                        NOTIFYURL = notifyurl;
                        mGetWXInfo = 2;
                    }
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initWXInfo();

                            Iterator<WeChatInitCallback> it = mWeChatInitCallbackList.iterator();
                            while(it.hasNext()){
                                WeChatInitCallback weChatInitCallback = it.next();
                                if (weChatInitCallback != null) {
                                    weChatInitCallback.onInitFinish();
                                }
                                // Each callback is removed after it runs, so it fires only once.
                                it.remove();
                            }
                        }
                    });
                } while (false);
                // Any break above leaves the state at 1, and resetting it to 0 lets the next init
                // start a new fetch.
                if (mGetWXInfo != 2) {
                    mGetWXInfo = 0;//获取失败，下次init重新获取
                }
            }
        };
        thread.start();
    }

    /**
     * Returns false before init, because msgApi is still null then.
     */
    public boolean isWXAppInstalled() {
        return mInit ? msgApi.isWXAppInstalled() : false;
    }

    public boolean isWXAppSupportAPI() {
        return mInit ? msgApi.isWXAppSupportAPI() : false;
    }

    public String getAppid() {
        return APP_ID;
    }

    /**
     * Checks readiness, waits 100 ms on a worker thread, then builds and sends a web-page message
     * on the UI thread. The SDK's answer is handled by onResp_SendMessage, not by this method.
     */
    @Override
    public void share(String url
            , String title
            , String content
            , int scene
            , ResultCallBack weChatShareCallback) {
        super.share(url, title, content, scene, weChatShareCallback);
        // With the static handler callback cleared, WeChatActivityHandler hands incoming intents
        // to the SDK's default event handler.
        WeChatActivityHandler.mWeChatActivityHandlerCallback = null;
        boolean isReady = false;
        ResultParam weChatShareParam = new ResultParam();
        // Result 0 means failure, and the reason set below tells which check failed.
        weChatShareParam.setResult(0);
        do {
            if (!mInit) {
                weChatShareParam.setReason("微信分享失败，尚未初始化完成，请稍后再试！");
                break;
            }
            if (!isWXAppInstalled()) {
                weChatShareParam.setReason("微信尚未安装，无法分享！");
                break;
            }
            if (!isWXAppSupportAPI()) {
                weChatShareParam.setReason("微信版本过低，无法分享，请升级微信版本！");
                break;
            }
            isReady = true;
        } while (false);

        // When a check fails, the callback is answered synchronously and nothing is sent to the
        // SDK.
        if (!isReady) {
            if (weChatShareCallback != null) {
                weChatShareCallback.onResult(weChatShareParam);
            }
            return;
        }

        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(100);
                    ((Activity) mContext).runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            mPackageName = mContext.getPackageName();
                            WXWebpageObject wpageObj = new WXWebpageObject();
                            wpageObj.webpageUrl = url;
                            WXMediaMessage msg = new WXMediaMessage(wpageObj);
                            msg.title = title;
                            msg.description = content;
                            // The thumbnail is the app's drawable named "icon", compressed and
                            // then turned into bytes.
                            Bitmap bmp = Util.decodeResource(mContext.getResources(),
                                    mContext.getResources().getIdentifier("icon", "drawable", mPackageName));
                            bmp = Util.bmpCompress(bmp);
                            msg.thumbData = Util.bmpToByteArray(bmp, true);
                            Log.d(TAG, "msg.thumbData.length = " + msg.thumbData.length);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            req.scene = scene;

                            // The app is registered again right before each send, using the
                            // current APP_ID.
                            msgApi.registerApp(APP_ID);
                            msgApi.sendReq(req);
                        }
                    });
                }
                catch (InterruptedException exception)
                {
                    exception.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void
    login( ResultCallBack weLoginCallback)
    {
        login(false, weLoginCallback);
    }

    /**
     * Passing force skips the cached token and always starts a new authorization. Otherwise the
     * age of the cached token decides between reusing it, refreshing it, or authorizing again.
     */
    public void
    login(boolean force, ResultCallBack weLoginCallback)
    {
        super.login(weLoginCallback);
        mLoginFlag = 1;//正在登录
        WeChatActivityHandler.mWeChatActivityHandlerCallback = null;
        boolean isReady = false;
        // The stored mLoginParams is reused so that the cached token can be checked below.
        SocialLoginParam weChatLoginParam = mLoginParams != null ? mLoginParams : new SocialLoginParam();
        do {
            if (!mInit) {
                weChatLoginParam.setResult(0);
                weChatLoginParam.setReason("登录微信失败，尚未初始化完成，请稍后再试！");
                break;
            }
            if (!isWXAppInstalled()) {
                weChatLoginParam.setResult(0);
                weChatLoginParam.setReason("微信登录授权失败，尚未安装微信！");
                break;
            }
            if (!isWXAppSupportAPI()) {
                weChatLoginParam.setResult(0);
                weChatLoginParam.setReason("微信登录授权失败，版本过低，请升级微信版本！");
                break;
            }
            isReady = true;
        } while (false);

        if (!isReady) {
            if (weLoginCallback != null) {
                weLoginCallback.onResult(weChatLoginParam);
            }
            return;
        }

        if (force) {
            loginAuth();
            return;
        }

        WeChatLoginAccessTokenParam weChatLoginAccessTokenParam = weChatLoginParam.getWeChatLoginAccessTokenParam();
        if (weChatLoginAccessTokenParam.getResult() == 1) {
            long millis = System.currentTimeMillis();
            // expiresIn is in seconds and the timestamps are in milliseconds. With expiresIn 7200
            // and a login one hour ago, 3,600,000 < 7,200,000, so the cached result is returned as
            // it is.
            if (millis - weChatLoginAccessTokenParam.loginTimeMillis < weChatLoginAccessTokenParam.expiresIn * 1000) {
                weLoginCallback.onResult(weChatLoginParam);//已登录
            } else if (millis - weChatLoginAccessTokenParam.loginTimeMillis < 30L * 24 * 3600 * 1000) {
                weChatLoginParam.setResult(0);
                weChatLoginParam.setReason("正在更新微信登录信息...");
                UpdateLoginAccessTokenTask task = new UpdateLoginAccessTokenTask(weChatLoginParam);
                task.execute();
            } else {
                loginAuth();
            }
        } else {
            loginAuth();
        }
    }

    public void loginout()
    {}

    /**
     * Refreshes the access token with the stored refresh token while showing a progress dialog.
     * doInBackground updates the shared login object, and onPostExecute reports the result.
     */
    private class UpdateLoginAccessTokenTask extends AsyncTask<Void, Void, Void>{
        ProgressDialog dialog;
        Context context = mContext;
        SocialLoginParam weChatLoginParam = null;

        public UpdateLoginAccessTokenTask(SocialLoginParam weChatLoginParam) {
            this.weChatLoginParam = weChatLoginParam;
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(context,
                    "提示",
                    "正在更新微信登录信息...");
        }

        @Override
        protected void onPostExecute(Void arg0){
            if(dialog!=null){
                dialog.dismiss();
            }
            if (weChatLoginParam.getResult() == 1) {
                mLoginCallBack.onResult(weChatLoginParam);
            } else {
                // A failed refresh has set the token result to 0, so this login call goes straight
                // to loginAuth instead of refreshing again.
                login(mLoginCallBack);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            WeChatLoginAccessTokenParam weChatLoginAccessTokenParam = weChatLoginParam.getWeChatLoginAccessTokenParam();
            String refreshToken = weChatLoginAccessTokenParam.refreshToken;
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&refresh_token=%s&grant_type=refresh_token", APP_ID, refreshToken);
            Log.d(TAG, "refresh access token");
            byte[] buf = Util.httpGet(url);
            do {
                // A null or empty body is recorded as ERR_HTTP. Otherwise parseFrom fills the
                // token fields and sets localRetCode.
                if (buf == null || buf.length == 0) {
                    weChatLoginAccessTokenParam.localRetCode = WeChatLoginAccessTokenParam.LocalRetCode.ERR_HTTP;
                    break;
                }
                String content = new String(buf);
                weChatLoginAccessTokenParam.parseFrom(content);
            } while (false);

            do {
                if (weChatLoginAccessTokenParam.localRetCode == WeChatLoginAccessTokenParam.LocalRetCode.ERR_OK) {
                    Log.d(TAG, "onPostExecute, access token refreshed");
                    weChatLoginAccessTokenParam.setResult(1);
                    weChatLoginParam.setResult(1);
                    weChatLoginParam.setReason("登录微信成功");

                    // Storing the object lets later login calls reuse the refreshed token.
                    mLoginParams = weChatLoginParam;
                    break;
                }
                weChatLoginAccessTokenParam.setResult(0);
                weChatLoginParam.setResult(0);
                switch (weChatLoginAccessTokenParam.localRetCode) {
                    case ERR_HTTP:
                        weChatLoginParam.setReason("登录微信失败，更新微信参数错误");
                        break;
                    default:
                        weChatLoginParam.setReason("登录微信失败，原因" + weChatLoginAccessTokenParam.localRetCode.name());
                        break;
                }
            } while (false);
            return null;

        }

    }

    /**
     * Exchanges the authorization code from onResp_SendAuth for an access token, using APP_ID and
     * APP_SECRET. The login callback is always answered afterwards, on success or failure.
     */
    public class GetLoginAccessTokenTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        Context context = mContext;
        SocialLoginParam weChatLoginParam = null;

        public GetLoginAccessTokenTask(SocialLoginParam weChatLoginParam) {
            this.weChatLoginParam = weChatLoginParam;
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(context,
                    "提示",
                    "正在登录中...");
        }

        @Override
        protected void onPostExecute(Void arg0){
            if(dialog!=null){
                dialog.dismiss();
            }
            mLoginCallBack.onResult(weChatLoginParam);
        }

        @Override
        protected Void doInBackground(Void... params) {
            WeChatLoginAuthParam weChatLoginAuthParam = weChatLoginParam.getWeChatLoginAuthParam();
            WeChatLoginAccessTokenParam weChatLoginAccessTokenParam = weChatLoginParam.getWeChatLoginAccessTokenParam();
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", APP_ID, APP_SECRET, weChatLoginAuthParam.code);
            Log.d(TAG, "get access token");
            mLoginFlag = 0;
            byte[] buf = Util.httpGet(url);
            do {
                if (buf == null || buf.length == 0) {
                    weChatLoginAccessTokenParam.localRetCode = WeChatLoginAccessTokenParam.LocalRetCode.ERR_HTTP;
                    break;
                }
                String content = new String(buf);
                weChatLoginAccessTokenParam.parseFrom(content);
            } while (false);

            do {
                if (weChatLoginAccessTokenParam.localRetCode == WeChatLoginAccessTokenParam.LocalRetCode.ERR_OK) {
                    mLoginFlag = 2;//登录结束
                    Log.d(TAG, "onPostExecute, access token received");
                    weChatLoginAccessTokenParam.setResult(1);
                    weChatLoginParam.setResult(1);
                    weChatLoginParam.setReason("登录微信成功");

                    //login success
                    mLoginParams = weChatLoginParam;
                    // User info is fetched on its own thread, so the login callback may fire
                    // before mUserInfo is filled.
                    updateUserInfo();
                    break;
                }
                weChatLoginAccessTokenParam.setResult(0);
                weChatLoginParam.setResult(0);
                switch (weChatLoginAccessTokenParam.localRetCode) {
                    case ERR_HTTP:
                        weChatLoginParam.setReason("登录微信失败，获取授权信息错误");
                        break;
                    default:
                        weChatLoginParam.setReason("登录微信失败，原因" + weChatLoginAccessTokenParam.localRetCode.name());
                        break;
                }
            } while (false);
            return null;
        }

    }

    /**
     * Requests the profile for the stored access token and openid. The body is parsed into
     * mUserInfo only when it is non-null and mUserInfo.getRet() is non-zero; JSON errors are only
     * printed.
     */
    protected void updateUserInfo() {

        Thread thread = new Thread() {
            @Override
            public void run() {
                String userinfoUrl = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s"
                        , mLoginParams.getWeChatLoginAccessTokenParam().accessToken
                        , mLoginParams.getWeChatLoginAccessTokenParam().openid);
                Log.d(TAG, "request userinfo");
                byte[] buf_userinfo = Util.httpGet(userinfoUrl);
                try {
                    if (buf_userinfo != null && mUserInfo.getRet() != 0) {
                        mUserInfo.parse(new JSONObject(new String(buf_userinfo)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };
        thread.start();
    }


    /**
     * Waits 100 ms, then sends a SendAuth request with scope snsapi_userinfo on the UI thread. The
     * reply is what onResp_SendAuth takes.
     */
    private void loginAuth()
    {
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(100);
                    ((Activity) mContext).runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            msgApi.registerApp(APP_ID);
                            msgApi.sendReq(req);
                        }
                    });
                }
                catch (InterruptedException exception)
                {
                    exception.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Does nothing when no login callback is stored. A response that is not a SendAuth.Resp is
     * reported as a failure.
     */
    public void onResp_SendAuth(BaseResp resp) {
        if (mLoginCallBack != null) {
            SocialLoginParam weChatLoginParam = new SocialLoginParam();
            WeChatLoginAuthParam weChatLoginAuthParam = weChatLoginParam.getWeChatLoginAuthParam();

            if(!(resp instanceof SendAuth.Resp)) {
                weChatLoginAuthParam.setResult(0);

                weChatLoginParam.setResult(0);
                weChatLoginParam.setReason("授权登录发生错误");
                mLoginCallBack.onResult(weChatLoginParam);
                return;
            }
            SendAuth.Resp authresp = (SendAuth.Resp)resp;
            // The code is copied only when it is non-empty, and the token exchange later sends it
            // to the server.
            if (!TextUtils.isEmpty(authresp.code)) {
                Log.d(TAG, "resp token received");
                weChatLoginAuthParam.code = authresp.code;
            }
            weChatLoginAuthParam.state = authresp.state;
            weChatLoginAuthParam.url = authresp.url;
            weChatLoginAuthParam.lang = authresp.lang;
            weChatLoginAuthParam.country = authresp.country;
            mLoginFlag = 0;
            // Result codes are 1 for success, 2 for cancel, and 0 for failure. On success, the
            // callback is answered later by GetLoginAccessTokenTask rather than here.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    weChatLoginAuthParam.setResult(1);
                    weChatLoginParam.setResult(1);
                    weChatLoginParam.setReason("授权登录成功，加载微信用户参数");
                    GetLoginAccessTokenTask getLoginAccessTokenTask = new GetLoginAccessTokenTask(weChatLoginParam);
                    getLoginAccessTokenTask.execute();
                    mLoginFlag = 2;//登录结束
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    weChatLoginAuthParam.setResult(2);
                    weChatLoginParam.setResult(2);
                    weChatLoginParam.setReason("授权登录取消");
                    mLoginCallBack.onResult(weChatLoginParam);
                    break;
                default:
                    weChatLoginAuthParam.setResult(0);
                    weChatLoginAuthParam.setResult(0);
                    weChatLoginParam.setReason("授权登录失败");
                    mLoginCallBack.onResult(weChatLoginParam);
                    break;
            }
        }
    }

    /**
     * Maps the SDK error code to a result of 1 for success, 2 for cancel, or 0 for denial or any
     * other failure.
     */
    public void onResp_SendMessage(BaseResp resp) {
        ResultParam weChatShareParam = new ResultParam();
        weChatShareParam.setResult(0);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                weChatShareParam.setResult(1);
                weChatShareParam.setReason("分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                weChatShareParam.setResult(2);
                weChatShareParam.setReason("分享取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                weChatShareParam.setResult(0);
                weChatShareParam.setReason("分享被拒绝");
                break;
            default:
                weChatShareParam.setResult(0);
                weChatShareParam.setReason("分享失败");
                break;
        }
        // Without a stored share callback, the result is dropped.
        if (mShareCallBack != null) {
            mShareCallBack.onResult(weChatShareParam);
        }

    }
}
