package com.wb.ggbond.tower.wxapi;

/** The activity WeChat starts with a pay answer; it hands the answer on as WXEntryActivity does. */
public class WXPayEntryActivity extends WXEntryActivity {
}
