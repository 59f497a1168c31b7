// Stand-in for the app-union ad SDK's interstitial dialog: it loads when made, answering ready (sdk url and ids
// given) or failed later on the main looper; show presents a plain dialog and reports it, and dismissal too.
package com.fenvirix.appunion.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenvirix.appunion.sdk.AppUnionSDK;
import com.fenvirix.appunion.sdk.DialogListener;

import standin.PlainAd;

public class WebDialog extends Dialog {
    private final DialogListener mListener;

    public WebDialog(Context context, String appid, String code, String sid, DialogListener listener, boolean cancelable) {
        super(context);
        mListener = listener;
        setCancelable(cancelable);
        TextView view = new TextView(context);
        view.setText("App-union interstitial " + code);
        setContentView(view);
        PlainAd.answerLater(PlainAd.given(AppUnionSDK.getInstance().getApiUrl(), appid, code, sid),
                () -> mListener.onDialogReady(), () -> mListener.onDialogFailed("no sdk url or ad ids"));
    }

    @Override
    public void show() {
        super.show();
        mListener.onDialogPresent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mListener.onDialogDismissed();
    }
}
