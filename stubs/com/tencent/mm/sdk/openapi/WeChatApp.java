// Stand-in for the WeChat app on the device: installed when the package com.tencent.mm is known to the
// PackageManager. It answers a request the way WeChat does, by starting the app's entry activity with the
// answer: the user agrees to sign-in and share unless a test's own call to answerNext says otherwise, and a pay
// answers unpaid (ERR_COMM) unless a test's own call to answerNextPay says paid. Sign-in codes come from the
// stand-in WeChat server.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import standin.StandInServer;

public class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";
    private static int sNextAnswer = BaseResp.ErrCode.ERR_OK;
    private static int sNextPayAnswer = BaseResp.ErrCode.ERR_COMM;

    /** For tests only: the user's answer to the next sign-in or share. */
    public static void answerNext(int errCode) {
        sNextAnswer = errCode;
    }

    /** For tests only: the answer to the next pay. */
    public static void answerNextPay(int errCode) {
        sNextPayAnswer = errCode;
    }

    static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static boolean answer(Context context, String appId, BaseReq req) {
        BaseResp resp;
        String activity = ".wxapi.WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = sNextAnswer;
            auth.state = ((SendAuth.Req) req).state;
            auth.lang = "zh_CN";
            auth.country = "CN";
            if (auth.errCode == BaseResp.ErrCode.ERR_OK) {
                auth.code = StandInServer.issueAuthCode(appId);
            }
            resp = auth;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = sNextAnswer;
        } else if (req instanceof PayReq) {
            PayResp pay = new PayResp();
            pay.prepayId = ((PayReq) req).prepayId;
            pay.errCode = sNextPayAnswer;
            sNextPayAnswer = BaseResp.ErrCode.ERR_COMM;
            resp = pay;
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        sNextAnswer = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String pkg = context.getPackageName();
        Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + activity))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle);
        context.startActivity(intent);
        return true;
    }
}
