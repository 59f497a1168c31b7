// Shared by the ad network stand-ins (Baidu, GDT, AdMob, app-union): their plain answers and plain ads.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public final class PlainAd {
    private PlainAd() {
    }

    /** True when every id is given. */
    public static boolean given(String... ids) {
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
        }
        return true;
    }

    /** Runs ready or failed later on the main looper, as the ad SDKs answer a load. */
    public static void answerLater(final boolean ok, final Runnable ready, final Runnable failed) {
        new Handler(Looper.getMainLooper()).post(() -> (ok ? ready : failed).run());
    }

    /** Shows a plain dialog with this text as the ad; onDismiss runs when it closes. */
    public static void show(Context context, String text, final Runnable onDismiss) {
        Dialog dialog = new Dialog(context);
        TextView view = new TextView(context);
        view.setText(text);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
    }
}
