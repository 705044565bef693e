package com.fenrazo.knights;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity player activity that overlays a Tapjoy banner and an AdMob banner on top of the game view.
 */
public class BattlesAndCastlesActivity extends UnityPlayerActivity {

	View bannerView;	
	LinearLayout linearLayout = null;
	final Handler mHandler = new Handler();

	private boolean adVisible = true;
	String appAdmobId = "YOUR_ADMOB_PUBLISHER_ID";
	public AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);					
		
		// Created in onCreate on the main thread, so posted runnables touch views on the UI
		// thread; Tapjoy delivers its banner messages here: 0 when its banner is closed, another
		// number when a banner is ready.
		Handler tapHandler = new Handler() {
	        public void handleMessage(Message msg) {

	        	if (msg.what == 0) {
	        		post(removeBannerAd);
	        	} else {
	        		post(mUpdateResults);
	        	}	        	
	        }
	    };
	    TapjoyConnect.setHandler(tapHandler);
	    
	    this.setupAds();
	   
	}

	final Runnable mUpdateResults = new Runnable() {
		 public void run() {
			 updateResultsInUi();
		 }
	 };
	 
	final Runnable removeBannerAd = new Runnable() {
		 public void run() {
			 // Null until the first Tapjoy banner is shown. Only the banner is removed; the
			 // container stays in the window.
			 if (linearLayout != null) {				 
				 linearLayout.removeAllViews();
			 }
		 }
	 };
	 
	private void updateResultsInUi() 
	{	
		try 
		{
			//Obtenemos el tama単o de la pantalla
			WindowManager windowManager = (WindowManager) getSystemService(BattlesAndCastlesActivity.WINDOW_SERVICE);
			int screen_width = windowManager.getDefaultDisplay().getWidth();
			int screen_height = windowManager.getDefaultDisplay().getHeight();
			
			this.bannerView = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();

			if (this.bannerView != null) 
			{
				
				//Obtenemos el tama単o del banner de TapJoy
				int ad_width = this.bannerView.getLayoutParams().width;
				int ad_height = this.bannerView.getLayoutParams().height;
				
				// Shrinks only when the banner is wider than the screen; negative MATCH_PARENT or
				// WRAP_CONTENT widths skip this. Reaching the division implies ad_width > 0.
				if (screen_width < ad_width)
				{
					//Si el ancho del banner es mayor que el ancho de la pantalla, se adapta el tama単o del banner al ancho de la pantalla.				
					
					int desired_width = screen_width; //ancho deseado							 
					
					//Aplicamos una regla de 3 para calcular el alto del banner
					//ancho_deseado => X
					//ancho => ahlto
					int desired_height = (desired_width * ad_height) / ad_width;

					// Keeps the aspect ratio, multiplying first: a 480x75 banner on a 320-wide
					// screen gives 320*75/480 = 50.
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(desired_width, desired_height);

					this.bannerView.setLayoutParams(layoutParams);	
				}

				// Detaches the banner from the previous container, since addView throws if the
				// view still has a parent, and takes that container out of the window.
				if (this.linearLayout != null)	{								
					this.linearLayout.removeAllViews();
					((ViewGroup) findViewById(android.R.id.content)).removeView(this.linearLayout);
				}
				
				this.linearLayout = new LinearLayout(this);								 					
				
				this.linearLayout.setLayoutParams(new ViewGroup.LayoutParams(screen_width, screen_height));			
				
				// Padding places the banner at Tapjoy's X/Y offset inside a full-screen container.
				this.linearLayout.setPadding(TapjoyConnect.getTapjoyConnectInstance().getBannerX(),
											 TapjoyConnect.getTapjoyConnectInstance().getBannerY(),
											 0,
											 0);	
				
    			this.linearLayout.addView(this.bannerView);
    			
                this.getWindow().addContentView(this.linearLayout,
                				      new ViewGroup.LayoutParams(screen_width, screen_height));

			}
		}
		catch (Exception e) 
		{
			// Failures are only logged so a banner error does not stop the game.
			Log.e("TapjoyPluginActivity","exception adding banner: " + e.toString());			      
		}		
	 }
	
	private void setupAds() {
		// Create the adView
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Full-screen vertical layout over the Unity content, with the AdMob banner centered at
		// the top.
		this.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		ViewGroup.LayoutParams.FILL_PARENT));
		
		//Add Admob Ad
		layout.setHorizontalGravity(android.view.Gravity.CENTER_HORIZONTAL);

		this.adView = new AdView(this, AdSize.BANNER, appAdmobId);			
		layout.addView(adView, new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT));
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		this.adView.loadAd(adRequest);
	}

	public void onDestroy(){
		if (adView != null) {
			// Stops pending ad requests and releases the banner before the activity is torn down.
			adView.stopLoading();
			adView.destroy();
		}
		super.onDestroy();
	}
}
