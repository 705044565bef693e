/*
 * Plain stand-in for the Tapjoy SDK's connection: the ad service is not rebuilt. Its banner is one
 * view in a solid colour; the game's scripts show and close it through showBannerAd and
 * closeBannerAd, and the activity's handler is told as Tapjoy tells it.
 */
package com.tapjoy;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public class TapjoyConnect {

	private static final TapjoyConnect instance = new TapjoyConnect();
	private static Handler handler;

	private View bannerAdView;
	private int bannerX;
	private int bannerY;

	public static void setHandler(Handler handler) {
		TapjoyConnect.handler = handler;
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public View getBannerAdView() {
		return bannerAdView;
	}

	public int getBannerX() {
		return bannerX;
	}

	public int getBannerY() {
		return bannerY;
	}

	/** Shows a banner of width x height pixels at (x, y): a banner ready is Message 1 to the handler. */
	public void showBannerAd(Context context, int width, int height, int x, int y) {
		View banner = new View(context);
		banner.setBackgroundColor(Color.rgb(0, 120, 255));
		banner.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		bannerAdView = banner;
		bannerX = x;
		bannerY = y;
		handler.sendEmptyMessage(1);
	}

	/** Closes the banner: a banner closed is Message 0 to the handler. */
	public void closeBannerAd() {
		handler.sendEmptyMessage(0);
	}
}
