/*
 * Loads the fee points of one pay agent from an XML asset into a list, along with the app id and
 * key, and then looks fee points up by id and price. loadXmlFile must run before any lookup, or
 * lookups find nothing and the id and key stay "". Each load appends to the same list and
 * overwrites the id and key, so loading twice holds every fee point twice. Lookups scan the list
 * in file order.
 */
package com.lanreLio;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The fee points of one pay agent, read from an XML file in assets:
 * {@code <feedata appid=".." appkey=".."><fee id=".." price=".." code=".." desc=".."/>...</feedata>}.
 */
public class FeeInfo {
	private static final String TAG = "FeeInfo";
	/**
	 * Filled only by loadXmlFile, in document order, and never cleared.
	 */
	private final List<FeeItem> mFeeItems = new ArrayList<FeeItem>();
	private String mAppId = "";
	private String mAppKey = "";

	public static class FeeItem {
		private final int mId;
		private final int mPrice;
		private final String mCode;
		private final String mDesc;

		FeeItem(int id, int price, String code, String desc) {
			mId = id;
			mPrice = price;
			mCode = code;
			mDesc = desc;
		}

		public String getCode() { return mCode; }
		public String getDesc() { return mDesc; }
	}

	public void loadXmlFile(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Only start tags are read and nesting is not checked, so a fee tag counts wherever it
			// sits.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("feedata")) {
					mAppId = attribute(parser, "appid");
					mAppKey = attribute(parser, "appkey");
				} else if (parser.getName().equals("fee")) {
					// A missing id or price becomes "", so parseInt throws, as it does for
					// non-numeric text; the catch then stops the parse, keeping the items read
					// before it.
					mFeeItems.add(new FeeItem(Integer.parseInt(attribute(parser, "id")),
							Integer.parseInt(attribute(parser, "price")),
							attribute(parser, "code"), attribute(parser, "desc")));
				}
			}
		} catch (Exception e) {
			// The failure is only logged, and the caller gets no signal; getFeeItemNumber shows
			// how many items were read.
			Log.e(TAG, "cannot read " + fileName, e);
		}
	}

	/**
	 * A missing attribute maps to "", so the text fields of a FeeItem are never null.
	 */
	private static String attribute(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? "" : value;
	}

	public int getFeeItemNumber() {
		return mFeeItems.size();
	}

	/** The fee points with this id, or null when there is none. */
	public List<FeeItem> getFeeItemList(int payId) {
		List<FeeItem> list = new ArrayList<FeeItem>();
		for (FeeItem item : mFeeItems) {
			if (item.mId == payId) {
				list.add(item);
			}
		}
		// An empty result becomes null, so callers must check for null rather than for size 0.
		return list.isEmpty() ? null : list;
	}

	/** The fee point with this id and price, or null. */
	public FeeItem getFeeItem(int payId, int payPrice) {
		List<FeeItem> list = getFeeItemList(payId);
		if (list != null) {
			for (FeeItem item : list) {
				// The first match in file order wins. For example, with items (id 1, price 600)
				// and (id 1, price 800), getFeeItem(1, 800) returns the second, and getFeeItem(2,
				// 600) returns null.
				if (item.mPrice == payPrice) {
					return item;
				}
			}
		}
		return null;
	}

	public String getAppId() { return mAppId; }
	public String getAppKey() { return mAppKey; }
}
