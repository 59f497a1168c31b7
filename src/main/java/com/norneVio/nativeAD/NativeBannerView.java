package com.norneVio.nativeAD;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norneVio.GDT.R;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * A banner that shows one GDT native ad: its title and description in the common item layout.
 */
public class NativeBannerView extends RelativeLayout {
	private final TextView mTitle;
	private final TextView mDesc;
	private NativeAD mNativeAD = null;
	private NativeADDataRef mAdData = null;

	public NativeBannerView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.gdt_resource_common_item, this, true);
		mTitle = findViewById(R.id.label_app_name);
		mDesc = findViewById(R.id.label_detail_id);
	}

	/** Loads one native ad for this view; the listener shows it when it arrives. */
	public void loadInProcess(Context context, String appid, String code, AdListener listener) {
		mNativeAD = new NativeAD(context, appid, code, listener);
		mNativeAD.loadAD(1);
	}

	private void showAdData() {
		mTitle.setText(mAdData.getTitle());
		mDesc.setText(mAdData.getDesc());
	}

	public class AdListener implements NativeAD.NativeAdListener {
		@Override
		public void onADLoaded(List<NativeADDataRef> list) {
			if (list != null && !list.isEmpty()) {
				mAdData = list.get(0);
				showAdData();
			}
		}

		@Override
		public void onNoAD(int errCode) {
		}

		@Override
		public void onADStatusChanged(NativeADDataRef ref) {
			if (ref != null && ref == mAdData) {
				showAdData();
			}
		}

		@Override
		public void onADError(NativeADDataRef ref, int errCode) {
		}
	}
}
