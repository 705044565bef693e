/*
 * Every test runs once per edition. Each run starts that edition's activity through its launcher
 * entry and then checks the views the activity adds to the content frame: the AdMob banner layout
 * beside the game view, the banner stopping on close, and the Tapjoy banner shown and closed
 * through the stub. The Tapjoy stub reports to a Handler with messages, so each Tapjoy call is
 * followed by idling the main looper, which lets those messages run before the checks.
 */
package com.fenrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Both editions, each started from its launcher entry in the manifest.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BattlesAndCastlesActivityTest {

	/**
	 * The name pattern puts the activity class name in each test's name.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> editions() {
		// Each row holds an activity class name and the horizontal gravity its AdMob layout must
		// have.
		return Arrays.asList(new Object[][] {
				{ "com.fenrazo.battlesfree.BattlesAndCastlesActivity", Gravity.LEFT },
				{ "com.fenrazo.knights.BattlesAndCastlesActivity", Gravity.CENTER_HORIZONTAL } });
	}

	private final String activityName;
	private final int adGravity;
	/**
	 * This is set in startFromLauncher only when a launcher entry matches; otherwise it stays null
	 * and the assertion there fails.
	 */
	private ActivityController<? extends Activity> controller;
	private ViewGroup content;

	public BattlesAndCastlesActivityTest(String activityName, int adGravity) {
		this.activityName = activityName;
		this.adGravity = adGravity;
	}

	@Before
	public void startFromLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Only an activity declared with MAIN and LAUNCHER in the app's package is built, so an
		// edition without that entry fails instead of being started directly; setClassName makes
		// the intent explicit, as a launcher would, and setup drives the activity to resumed and
		// visible.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
			if (info.activityInfo.name.equals(activityName)) {
				controller = Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class),
						launcher.setClassName(info.activityInfo.packageName, activityName)).setup();
			}
		}
		assertNotNull("no launcher entry for " + activityName, controller);
		// The system content frame holds both the game view and any layouts the activity adds next
		// to it.
		content = controller.get().findViewById(android.R.id.content);
	}

	/**
	 * Index 1 is the AdMob layout, after the game view at index 0, as
	 * startShowsTheAdMobBannerOverTheGame checks.
	 */
	private LinearLayout adLayout() {
		return (LinearLayout) content.getChildAt(1);
	}

	@Test
	public void startShowsTheAdMobBannerOverTheGame() {
		assertEquals(2, content.getChildCount());
		assertFalse(content.getChildAt(0) instanceof LinearLayout);
		LinearLayout layout = adLayout();
		assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		// The mask drops the vertical bits, so LEFT|BOTTOM (0x53) masks to LEFT (0x03); a START
		// gravity would keep its relative bit and not match.
		assertEquals(adGravity, layout.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
		// The stub sets request only in loadAd, so a non-null value shows the banner was loaded.
		assertNotNull(((AdView) layout.getChildAt(0)).request);
	}

	@Test
	public void closingTheGameStopsTheAdMobBanner() {
		AdView adView = (AdView) adLayout().getChildAt(0);
		assertFalse(adView.stopped);
		// The full teardown must reach stopLoading, the only place that sets stopped.
		controller.pause().stop().destroy();
		assertTrue(adView.stopped);
	}

	/**
	 * The new container is expected to be the last child of the content frame and to hold only the
	 * stub's banner view.
	 */
	private LinearLayout showTapjoyBanner(int width, int height, int x, int y) {
		TapjoyConnect.getTapjoyConnectInstance().showBannerAd(controller.get(), width, height, x, y);
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout container = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
		assertEquals(1, container.getChildCount());
		assertSame(TapjoyConnect.getTapjoyConnectInstance().getBannerAdView(), container.getChildAt(0));
		return container;
	}

	@Test
	public void showingTheTapjoyBanner() {
		// A 480 by 75 request must come out as a 320 by 50 banner in a container 320 wide; x and y
		// become the left and top padding.
		LinearLayout wide = showTapjoyBanner(480, 75, 10, 20);
		assertEquals(10, wide.getPaddingLeft());
		assertEquals(20, wide.getPaddingTop());
		assertEquals(320, wide.getLayoutParams().width);
		View banner = wide.getChildAt(0);
		assertEquals(320, banner.getLayoutParams().width);
		assertEquals(50, banner.getLayoutParams().height);

		// A request at or below 200 by 30 keeps its size. Showing again empties and detaches the
		// earlier container, so the frame still holds three children: game, AdMob layout and the
		// new container.
		LinearLayout narrow = showTapjoyBanner(200, 30, 0, 0);
		assertEquals(0, wide.getChildCount());
		assertNull(wide.getParent());
		assertEquals(3, content.getChildCount());
		assertEquals(200, narrow.getChildAt(0).getLayoutParams().width);
		assertEquals(30, narrow.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void removingTheTapjoyBanner() {
		// Closing when no banner is shown adds nothing to the frame.
		TapjoyConnect.getTapjoyConnectInstance().closeBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, content.getChildCount());

		LinearLayout container = showTapjoyBanner(200, 30, 0, 0);
		// Closing empties the container but leaves it attached, so the count stays at three.
		TapjoyConnect.getTapjoyConnectInstance().closeBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, container.getChildCount());
		assertSame(content, container.getParent());
		assertEquals(3, content.getChildCount());
	}
}
