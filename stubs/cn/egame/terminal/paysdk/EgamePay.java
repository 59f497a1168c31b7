// Stand-in for the Egame pay SDK (a billing service): a pay answers unpaid (failed with FAIL_UNPAID) later on the
// main looper, unless a test's own call to answerNext says otherwise; "more games" and the exit question are
// plain dialogs.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class EgamePay {
    public static final int PAID = 0;
    public static final int CANCELLED = -1;
    public static final int FAIL_UNPAID = -201;
    private static boolean sInited = false;
    private static int sNextAnswer = FAIL_UNPAID;

    /** For tests only: how the next pay is answered (PAID, CANCELLED or an error code). */
    public static void answerNext(int answer) {
        sNextAnswer = answer;
    }

    public static void init(Activity activity) {
        sInited = true;
    }

    public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
        final int answer = sInited ? sNextAnswer : FAIL_UNPAID;
        sNextAnswer = FAIL_UNPAID;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (answer == PAID) {
                    listener.paySuccess(params);
                } else if (answer == CANCELLED) {
                    listener.payCancel(params);
                } else {
                    listener.payFailed(params, answer);
                }
            }
        });
    }

    public static void moreGame(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("More games").setPositiveButton("OK", null).show();
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                }).show();
    }
}
