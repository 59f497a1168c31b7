/*
 * Exercises ADManager with the baidu, gdt, Admob and Qpay agents and checks the status and
 * open-result calls the game receives as "status key=n" and "open key=n" strings, all for ad key
 * 5. In the sequences seen here a completed load reports 1 then 3 and a failed one 4; opening
 * reports 6 then 7 with open result 0 when shown or 1 when not; closing reports 8 then 9. Agents
 * that load only when opened report 2 at load time and 3 during the open. Views are counted in the
 * activity's window to prove banners really appear and go away.
 */
package com.norneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.fenvirix.appunion.sdk.logo.WbLogo;
import com.fenvirix.appunion.sdk.logo.WbSuspensionLogo;
import com.norneVio.nativeAD.NativeBannerView;
import com.wb.ggbond.wlswz.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ADManagerTest extends GameHost {
    private ADManager manager;

    @Before
    public void started() {
        manager = ADManager.getInstance();
    }

    /**
     * Every item uses adKey 5, which is why each expected string contains "5="; an empty code is
     * what makes loading fail in openWithoutLoadAndLoadWithoutCodeFail.
     */
    private static ADParam ad(String agent, String type, String code) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("adKey", "5");
        values.put("appid", "app-1");
        values.put("code", code);
        values.put("SID", "sid-1");
        values.put("apiurl", "http://ads.example/api");
        return new ADParam(agent, type, values);
    }

    private int count(Class<? extends View> type) {
        return count(activity.getWindow().getDecorView(), type);
    }

    /**
     * Walks the view tree depth-first and counts views of exactly this class (subclasses do not
     * match) that still have a parent, so a banner removed from its container is no longer
     * counted.
     */
    private static int count(View view, Class<? extends View> type) {
        int n = view.getClass() == type && view.getParent() != null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }

    /** Loads, opens and closes an interstitial whose SDK shows a dialog; closing leaves it in closedStatus. */
    private void interstitial(String agent, int closedStatus) {
        ADParam item = ad(agent, ADParam.TYPE_INTERSITIAL, "pos-1");
        manager.loadAD(item);
        idle();
        expect("status 5=1", "status 5=3");
        manager.openAD(item);
        idle();
        expect("status 5=6", "status 5=7", "open 5=0");
        // The fake SDKs show interstitials as a Dialog, so dismissing it stands for the user
        // closing the ad; Qpay passes Opened as closedStatus because its item keeps that status
        // afterwards.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(closedStatus, item.getStatus());
    }

    /** Loads, opens and closes a banner that is ready at load time. */
    private void banner(String agent, String type, Class<? extends View> view, Runnable whileOpen) {
        ADParam item = ad(agent, type, "pos-1");
        manager.loadAD(item);
        idle();
        expect("status 5=1", "status 5=3");
        // openAD adds these banners to the window synchronously, so the statuses and the view
        // count are checked without running idle.
        manager.openAD(item);
        expect("status 5=6", "status 5=7", "open 5=0");
        assertEquals(1, count(view));
        whileOpen.run();
        manager.closeAD(item);
        expect("status 5=8", "status 5=9");
        assertEquals(0, count(view));
    }

    @Test
    public void baiduSplashHoldsTheLogoUntilDismissed() {
        ADParam item = ad("baidu", ADParam.TYPE_SPLASH, "splash-1");
        // Loading a baidu splash sets the logo as waiting, and it stays so until the splash ends.
        manager.loadAD(item);
        assertTrue(manager.isLogoWaiting());
        manager.openAD(item);
        idle();
        // 2 and the open request come before 3 because the splash is loaded only as part of
        // opening.
        expect("status 5=1", "status 5=2", "status 5=6", "status 5=3", "open 5=0");
        // The fake splash ends itself after DISPLAY_MILLIS, which reports 9 and clears the logo
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.DISPLAY_MILLIS));
        expect("status 5=9");
        assertFalse(manager.isLogoWaiting());
    }

    @Test
    public void baiduInterstitial() {
        interstitial("baidu", ADAgent.ADItemStaus_Closed);
    }

    @Test
    public void baiduBannerLoadsWhenOpened() {
        ADParam item = ad("baidu", ADParam.TYPE_BANNER, "banner-1");
        manager.loadAD(item);
        idle();
        expect("status 5=1", "status 5=2");
        manager.openAD(item);
        // Unlike the gdt and Admob banners, this view is already in the window right after openAD,
        // before its load completes; the loaded and opened statuses follow only after idle.
        assertEquals(1, count(com.baidu.mobads.AdView.class));
        idle();
        expect("status 5=6", "status 5=3", "status 5=7", "open 5=0");
        manager.closeAD(item);
        expect("status 5=8", "status 5=9");
        assertEquals(0, count(com.baidu.mobads.AdView.class));
    }

    @Test
    public void gdtInterstitial() {
        interstitial("gdt", ADAgent.ADItemStaus_Closed);
    }

    @Test
    public void gdtBanner() {
        banner("gdt", ADParam.TYPE_BANNER, com.qq.e.ads.banner.BannerView.class, () -> { });
    }

    @Test
    public void gdtNativeBannerShowsTheAd() {
        banner("gdt", ADParam.TYPE_NATIVEBANNER, NativeBannerView.class, () -> {
            TextView title = activity.findViewById(com.norneVio.GDT.R.id.label_app_name);
            assertEquals("GDT native ad 1", title.getText().toString());
        });
    }

    @Test
    public void admobInterstitial() {
        interstitial("Admob", ADAgent.ADItemStaus_Closed);
    }

    @Test
    public void admobBanner() {
        banner("Admob", ADParam.TYPE_BANNER, com.google.android.gms.ads.AdView.class, () -> { });
    }

    @Test
    public void anInterstitialThatIsNotReadyFailsToOpen() {
        ADParam loading = ad("baidu", ADParam.TYPE_INTERSITIAL, "pos-1");
        manager.loadAD(loading);
        // Opening before idle has run the load fails with open result 1. Baidu also reports the
        // item as failed (4), while Admob reports no status change.
        manager.openAD(loading);
        expect("status 5=1", "status 5=6", "status 5=4", "open 5=1");
        loading = ad("Admob", ADParam.TYPE_INTERSITIAL, "pos-1");
        manager.loadAD(loading);
        manager.openAD(loading);
        expect("status 5=1", "status 5=6", "open 5=1");
        idle();
        interstitial("Admob", ADAgent.ADItemStaus_Closed);
        // A new item for the same key, after one was shown and closed, still cannot be opened
        // without its own load.
        manager.openAD(ad("Admob", ADParam.TYPE_INTERSITIAL, "pos-1"));
        expect("status 5=9", "status 5=6", "open 5=1");
    }

    @Test
    public void vigameInterstitial() {
        // For Qpay the dialog shown is WebDialog, and the item stays Opened after it is dismissed.
        interstitial("Qpay", ADAgent.ADItemStaus_Opened);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.fenvirix.appunion.sdk.dialog.WebDialog);
    }

    /** Opens a Vigame banner, which loads its logo when opened. */
    private void vigameBanner(Class<? extends View> view) {
        ADParam item = ad("Qpay", ADParam.TYPE_BANNER, "logo-1");
        manager.loadAD(item);
        // Qpay banners report 2 at load without needing idle and load only when opened, like baidu
        // banners.
        expect("status 5=1", "status 5=2");
        manager.openAD(item);
        idle();
        expect("status 5=6", "status 5=3", "status 5=7", "open 5=0");
        assertEquals(1, count(view));
        manager.closeAD(item);
        expect("status 5=8", "status 5=9");
    }

    @Test
    public void vigameBannerIsAFloatingLogoWhenBannerTypeIsOne() throws Exception {
        vigameBanner(WbLogo.class);
        // mProperties is private, so reflection sets BannerType to 1 on the live manager, and the
        // next banner appears as WbSuspensionLogo instead of WbLogo.
        java.lang.reflect.Field settings = ADManager.class.getDeclaredField("mProperties");
        settings.setAccessible(true);
        ((Properties) settings.get(manager)).setProperty("BannerType", "1");
        vigameBanner(WbSuspensionLogo.class);
    }

    @Test
    public void aBannerLoadedAgainWhileShownIsReplacedAndCloses() {
        // Each row gives an agent, an item type and the exact view class that banner adds to the
        // window.
        Object[][] banners = {{"baidu", ADParam.TYPE_BANNER, com.baidu.mobads.AdView.class},
                {"gdt", ADParam.TYPE_BANNER, com.qq.e.ads.banner.BannerView.class},
                {"gdt", ADParam.TYPE_NATIVEBANNER, NativeBannerView.class},
                {"Admob", ADParam.TYPE_BANNER, com.google.android.gms.ads.AdView.class},
                {"Qpay", ADParam.TYPE_BANNER, WbLogo.class}};
        for (Object[] banner : banners) {
            @SuppressWarnings("unchecked")
            Class<? extends View> view = (Class<? extends View>) banner[2];
            ADParam item = null;
            // A second item of the same kind is loaded and opened while the first is shown;
            // afterwards exactly one view must be present, and closing the second item must remove
            // it.
            for (int i = 0; i < 2; i++) {
                item = ad((String) banner[0], (String) banner[1], "pos-1");
                manager.loadAD(item);
                idle();
                manager.openAD(item);
                idle();
            }
            assertEquals(banner[0] + " " + banner[1], 1, count(view));
            manager.closeAD(item);
            assertEquals(banner[0] + " " + banner[1], 0, count(view));
        }
    }

    @Test
    public void openWithoutLoadAndLoadWithoutCodeFail() {
        // For every agent, opening an item that was never loaded fails at once (6, then open
        // result 1), and loading with an empty code reports 1 and then 4.
        for (String agent : new String[]{"baidu", "gdt", "Admob", "Qpay"}) {
            manager.openAD(ad(agent, ADParam.TYPE_INTERSITIAL, "pos-1"));
            expect("status 5=6", "open 5=1");
            manager.loadAD(ad(agent, ADParam.TYPE_INTERSITIAL, ""));
            idle();
            expect("status 5=1", "status 5=4");
        }
        manager.openAD(ad("baidu", ADParam.TYPE_SPLASH, "splash-1"));
        expect("status 5=6", "open 5=1");
    }

    @Test
    public void itemsForAnAgentThatIsNotReadyFail() {
        // The agent name none has no ready agent, so loading reports only 4 and opening fails
        // without reporting 6.
        ADParam item = ad("none", ADParam.TYPE_BANNER, "pos-1");
        manager.loadAD(item);
        manager.openAD(item);
        expect("status 5=4", "open 5=1");
    }

    @Test
    public void lateLoadCallbacksAfterTheItemLeftLoadingChangeNothing() {
        for (String agent : new String[]{"baidu", "gdt", "Admob", "Qpay"}) {
            ADParam item = ad(agent, ADParam.TYPE_INTERSITIAL, "pos-1");
            manager.loadAD(item);
            // Closing while the load is still pending reports 8, and the load callbacks that run
            // later in idle must report nothing further.
            manager.closeAD(item);
            idle();
            expect("status 5=1", "status 5=8");
        }
    }
}
