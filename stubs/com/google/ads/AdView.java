/*
 * Plain stand-in for the old AdMob SDK's banner view: the ad service is not rebuilt. It shows one
 * solid placeholder colour at its size and fetches nothing; it keeps what it was asked.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private final AdSize adSize;
	/** The request being loaded, null before loadAd and after destroy. */
	public AdRequest request;
	/** Whether stopLoading was called since the last loadAd. */
	public boolean stopped;

	/**
	 * publisherId is ignored in this stub, while the SDK uses it to request ads.
	 */
	public AdView(Activity activity, AdSize adSize, String publisherId) {
		super(activity);
		this.adSize = adSize;
		setBackgroundColor(Color.rgb(255, 200, 0));
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
		stopped = false;
	}

	public void stopLoading() {
		stopped = true;
	}

	public void destroy() {
		request = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthMeasureSpec),
				resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
	}
}
