/*
 * Drives PayManager from GameHost's launched activity and checks the pay results the game receives
 * as "pay type/id=result reason" strings. Before each pay call the fake SDK (EgamePay, Purchase,
 * WeChatApp) is told its next answer, and idle runs the main looper so the callback can reach the
 * game. The results seen are 0 for paid, 1 for failed and 2 for cancelled; negative results come
 * back when no agent or fee point fits. Further tests cover the exit and more-games dialogs,
 * FeeInfo lookups from asset XML, and Payment's amount limits over days and months.
 */
package com.lanreLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;

import com.google.purchase.Purchase;
import com.lanreLio.PayAgents.EgameAgent;
import com.lanreLio.PayAgents.QPAgent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WeChatApp;
import com.wb.ggbond.wlswz.GameHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayManagerTest extends GameHost {
    /**
     * In these tests pay type 7 goes to Egame, 1 to QP and 11 to WeChat, while payId together with
     * price selects the fee point.
     */
    private void pay(int payType, int payId, int price) {
        PayManager.getInstance().pay(new PayParams(activity, payType, payId, price));
        idle();
    }

    @Test
    public void egamePayResults() {
        EgamePay.answerNext(EgamePay.PAID);
        pay(7, 2, 600);
        EgamePay.answerNext(EgamePay.CANCELLED);
        pay(7, 2, 600);
        // No answer is queued for this third call, and it fails with -201 in its reason.
        pay(7, 1, 200);
        expect("pay 7/2=0 TOOL2支付成功", "pay 7/2=2 TOOL2支付已取消", "pay 7/1=1 TOOL1支付失败：-201");
    }

    @Test
    public void egameRefusesWhenNotInitedOrWithoutFeePoint() {
        // A fresh EgameAgent called directly was never inited, giving -2; payId 9, and payId 1 at
        // price 600, have no fee point, giving -3; type 99 has no agent, giving -2.
        new EgameAgent().pay(new PayParams(activity, 7, 1, 200));
        pay(7, 9, 200);
        pay(7, 1, 600);
        pay(99, 1, 200);
        expect("pay 7/1=-2 ", "pay 7/9=-3 ", "pay 7/1=-3 ", "pay 99/1=-2 ");
    }

    @Test
    public void egameMoreGamesAndExitDialog() {
        PayManager.getInstance().openMoreGame();
        assertEquals("More games", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        PayManager.getInstance().openExitGame();
        // Refusing with the negative button sends nothing to the game and leaves the activity
        // running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        expect();
        assertFalse(activity.isFinishing());

        PayManager.getInstance().openExitGame();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting tells the game and then calls System.exit(0), so the click runs under
        // refusingExit, which returns the refused status 0 and lets the test go on to check that
        // the activity is finishing.
        assertEquals(Integer.valueOf(0), refusingExit(() -> exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        expect("exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qpayTelecomPayResults() {
        // ORDER_OK and AUTH_OK both count as paid (0), and each code is queued just before its own
        // pay call.
        int[] codes = {Purchase.ORDER_OK, Purchase.AUTH_OK, Purchase.BILL_CANCELLED, Purchase.BILL_FAILED};
        for (int code : codes) {
            Purchase.answerNext(code);
            pay(1, 3, 1000);
        }
        expect("pay 1/3=0 订购成功", "pay 1/3=0 已订购", "pay 1/3=2 用户取消", "pay 1/3=1 订购失败");
    }

    @Test
    public void qpayAlipayPay() {
        QPAgent qpay = null;
        // payZfb is called on the QP agent itself, found by type among PayManager's agents; if
        // several matched, the loop would keep the last one.
        for (PayAgent agent : PayManager.getInstance().getPayAgents()) {
            if (agent instanceof QPAgent) qpay = (QPAgent) agent;
        }
        PayParams params = new PayParams(activity, 1, 2, 600);
        Purchase.answerNext(Purchase.ORDER_OK);
        qpay.payZfb(params);
        idle();
        // payZfb writes the description into the PayParams it was given, so the test reads it from
        // that same object.
        assertEquals("350金币（支付宝）", params.getPayDesc());
        expect("pay 1/2=0 订购成功");
    }

    @Test
    public void weChatPayResults() throws Exception {
        int[] answers = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL};
        for (int answer : answers) {
            // Each round queues WeChat's answer, pays, and then starts the entry activity WeChat
            // asked for, which carries the answer back.
            WeChatApp.answerNextPay(answer);
            pay(11, 1, 200);
            deliverWeChatAnswer();
        }
        // No answer is queued for this round, and it ends as a failure (1).
        pay(11, 1, 200);
        deliverWeChatAnswer();
        // With a different static API key the order request fails, so WeChat is never asked and
        // the test waits for the fourth game event instead of delivering an answer.
        com.ralbeFen.WeChat.WXAgent.API_KEY = "not-the-key";
        pay(11, 1, 200);
        waitFor(() -> game.size() == 4);
        expect("pay 11/1=0 微信支付成功", "pay 11/1=2 微信支付取消", "pay 11/1=1 微信支付失败", "pay 11/1=1 微信下单失败：签名错误");
    }

    @Test
    public void feeInfoLookUps() {
        // feedata_qpay.xml yields three fee items. getFeeItemList looks them up by payId, and
        // getFeeItem also needs the price to match: payId 2 has an item at 600 but none at 200. An
        // unknown payId gives null, and a missing file leaves the count at 0.
        FeeInfo fees = new FeeInfo();
        fees.loadXmlFile(activity, "feedata_qpay.xml");
        assertEquals(3, fees.getFeeItemNumber());
        assertEquals("300008812345", fees.getAppId());
        assertEquals("A1BA13C7DCAF8846544503BE9A28BE30", fees.getAppKey());
        assertEquals(1, fees.getFeeItemList(2).size());
        assertNull(fees.getFeeItemList(4));
        assertEquals("30000881234502", fees.getFeeItem(2, 600).getCode());
        assertNull(fees.getFeeItem(2, 200));
        FeeInfo missing = new FeeInfo();
        missing.loadXmlFile(activity, "feedata_none.xml");
        assertEquals(0, missing.getFeeItemNumber());
    }

    /** Moves the device's clock on; the SMS limits read it. */
    private static void days(int days) {
        // idleFor moves Robolectric's clock forward and runs the tasks that fall due on the way.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofDays(days));
    }

    @Test
    public void paymentDayAndMonthLimitsReset() {
        days(10);
        Payment.checkReset(activity);
        // 60 stays under the limit and 60 + 40 reaches it, and getPayTimes counts the two
        // successful payments.
        Payment.onPaySuccess(activity, 60);
        assertFalse(Payment.isAmountLimitReached(activity));
        Payment.onPaySuccess(activity, 40);
        assertTrue(Payment.isAmountLimitReached(activity));
        assertEquals(2, Payment.getPayTimes(activity));

        // One day later checkReset lifts the limit but keeps the count. A single 60 now reaches
        // the limit although 60 did not on the first day, so a total kept across days (100 + 60)
        // is in play.
        days(1);
        Payment.checkReset(activity);
        assertFalse(Payment.isAmountLimitReached(activity));
        Payment.onPaySuccess(activity, 60);
        assertTrue(Payment.isAmountLimitReached(activity));
        assertEquals(3, Payment.getPayTimes(activity));

        // Thirty-one days on, checkReset clears both the amounts and the pay count.
        days(31);
        Payment.checkReset(activity);
        assertFalse(Payment.isAmountLimitReached(activity));
        assertEquals(0, Payment.getPayTimes(activity));
    }
}
