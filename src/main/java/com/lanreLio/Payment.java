/*
 * Tracks per-device payment history in the PayUtilsPrefsFile shared preferences: the last pay
 * time, a pay count, and day and month totals. onPaySuccess records the time, bumps the count and
 * adds the amount to both totals. checkReset compares the stored time with now, zeroing the totals
 * for a new day or month and the count after more than 16 days. isAmountLimitReached compares the
 * totals with the caps. Every method casts the context to Activity.
 */
package com.lanreLio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.dmservice.MMPayUtils;

import java.util.Calendar;

public class Payment {
	private static final String	PREFS_PAY_NAME = "PayUtilsPrefsFile";
	/**
	 * Totals are compared with a strict greater-than, so reaching exactly 60 in a day is not yet
	 * over the limit.
	 */
	private static final int	MAX_PAY_AMOUNT = 	60;		// 1天只能充值60元
	private static final int	MAX_PAY_AMOUNT_MONTH = 	150;// 1月只能充值150元
	
	/* 该方法应该在真正执行计费后调用 */
	public static void onPaySuccess(Context sContext, int amount) {
		long millis = System.currentTimeMillis();
		SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("RecentPayMillis", millis);
		// The time is committed before the count and amount, and each helper commits separately.
		editor.commit();
		
		int payTimes = getPayTimes(sContext);
		setPayTimes(sContext, payTimes+1);
		
		int payAmount = amount;/*根据实际情况设定*/
		addPayAmount(sContext, payAmount);
	}
	
	/* 在获取支付码流程之前，只要调用了checkReset，就可以获取到正确的当前支付次数 */	
	public static int getPayTimes(Context sContext) {
		SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
		return settings.getInt("PayTimes", 0);
	}
	/*根据累计支付额度判断计费点是否阀值，大于此值即不能传入电信通道*/
	public static boolean isAmountLimitReached(Context sContext) {
		String chlid_ = MMPayUtils.getMMChannelID(sContext);
		// Limits apply only when the channel id parses as a positive long. A null or non-positive
		// id returns false, and a non-numeric id makes parseLong throw NumberFormatException.
		if(chlid_ != null && (Long.parseLong(chlid_) > 0)){
		    SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
		    int payAmount = settings.getInt("PayAmountOfDay", 0);
		    int payAmountMonth = settings.getInt("PayAmountOfMonth", 0);
		    // For example, a day total of 50 followed by a pay of 20 gives 70, which is over 60,
		    // so the result is true.
		    return (payAmount > MAX_PAY_AMOUNT) || (payAmountMonth > MAX_PAY_AMOUNT_MONTH);
		}
		else
			return false;			
	}
	
	/* 该方法应该在每次获取支付点之后调用 */
	public static void checkReset(Context sContext) {
		long recent = getPayMillis(sContext);
		// Nothing is reset before the first recorded payment, while the stored time is still 0.
		if (recent > 0) {
			long current = System.currentTimeMillis();
			Calendar calender = Calendar.getInstance();	
			
			calender.setTimeInMillis(current);
			int curDay = calender.get(Calendar.DAY_OF_YEAR);
			int curMonth = calender.get(Calendar.MONTH);
			
			calender.setTimeInMillis(recent);
			int recentDay = calender.get(Calendar.DAY_OF_YEAR);
			int recentMonth = calender.get(Calendar.MONTH);
			
			// Only day-of-year values are subtracted. For example, day 40 against day 20 gives a
			// delta of 20, which is over 16 and resets the count.
			int delta = curDay - recentDay;
						
			if (delta > 16 ) {							/* zone end, 间隔大于16天，将支付次数置为0 */
				setPayTimes(sContext, 0);
			}
			
			SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			// Totals reset lazily here rather than at midnight, so checkReset must run before
			// isAmountLimitReached for the check to see fresh totals. This method never updates
			// RecentPayMillis, so repeated calls give the same result.
			if (curDay != recentDay) {					/* day end, 如果不在同一天把支付量归零 */
				editor.putInt("PayAmountOfDay", 0);
			}
			if (curMonth != recentMonth) {				/* month end, 如果不在同一月把支付量归零 */
				editor.putInt("PayAmountOfMonth", 0);
			}
			editor.commit();
		}
	}
	
	
	private static long getPayMillis(Context sContext) {
		SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
		return settings.getLong("RecentPayMillis", 0);
	}
	
	private static void setPayTimes(Context sContext, int times) {
		SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("PayTimes", times);
		editor.commit();
	}
	
	private static void addPayAmount(Context sContext, int amount) {
		SharedPreferences settings = ((Activity) sContext).getSharedPreferences(PREFS_PAY_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		int payAmount = settings.getInt("PayAmountOfDay", 0);
		int payAmountMonth = settings.getInt("PayAmountOfMonth", 0);
		editor.putInt("PayAmountOfDay", payAmount + amount);
		editor.putInt("PayAmountOfMonth", payAmountMonth + amount);
		editor.commit();
	}
}
