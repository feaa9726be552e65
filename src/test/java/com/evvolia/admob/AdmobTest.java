/*
 * Robolectric tests drive the three ad helpers through ExampleActivity and judge them by counted
 * log lines, view state and shown dialogs. Ad answers are Runnables posted to the main looper, so
 * a test calls idle() to deliver them before it asserts. Each helper's constructor requests a
 * load, so the counts include that preload.
 */
package com.evvolia.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
	/**
	 * Kept so the lifecycle test can pause and resume the activity, which forwards to the helpers.
	 */
	private ActivityController<ExampleActivity> controller;
	private ExampleActivity activity;

	@Before
	public void startExample() {
		// setup() runs create, start and resume, so the helpers exist and are resumed. The
		// interstitial test expects its preload to be logged already, before any idle().
		controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		activity = controller.get();
	}

	private static void idle() {
		// Runs every message queued on the main looper, including ad answers that resume()
		// reposted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts exact matches under one tag, duplicates included; two loads that both succeed count
	 * 2.
	 */
	private static int logged(String tag, String msg) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				n++;
			}
		}
		return n;
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Joining makes sure the call has returned before the test idles the main looper. Any view
	 * change it posted is then applied there.
	 */
	private void onOtherThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
	}

	// Job 1: banner
	@Test
	public void bannerLoadAttachesTheAdViewAsTheLayoutsOnlyChild() {
		AdmobBanner banner = activity.banner;
		// The banner is created first in onCreate, so its layout is the first child of content.
		LinearLayout layout = (LinearLayout) content().getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
		assertEquals(1, layout.getChildCount());
		assertSame(banner._adview, layout.getChildAt(0));
		// Repeated loads must reuse the one view. The child count stays 1 while successes reach 3:
		// the preload plus these two.
		banner.InitBannerAd();
		banner.InitBannerAd();
		idle();
		assertEquals(1, layout.getChildCount());
		assertEquals(3, logged("AdmobBanner", "load success banner admob"));
	}

	@Test
	public void bannerFailedLoadLogsItsCodeAndLeavesTheLayoutEmpty() {
		new AdmobBanner(activity, "", false);
		// The newly built banner's layout is the last child of content. The empty unit id makes
		// its load fail with code 1, and the layout is expected to stay empty.
		ViewGroup layout = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
		idle();
		assertEquals(1, logged("AdmobBanner", "fail load ad, 1"));
		assertEquals(0, layout.getChildCount());
	}

	// Job 2: banner show and hide, from any thread
	@Test
	public void bannerHiddenBeforeItsFirstLoadStaysHiddenOnceAttachedAndShowsAgain() throws InterruptedException {
		final AdmobBanner banner = new AdmobBanner(activity, "unit", false);
		onOtherThread(new Runnable() {
			@Override
			public void run() {
				// Called before the first load answer has been delivered. The INVISIBLE state must
				// still hold once the answer attaches the view.
				banner.hideBannerAD();
			}
		});
		idle();
		assertTrue(banner._adview.isAttachedToWindow());
		assertEquals(View.INVISIBLE, banner._adview.getVisibility());
		onOtherThread(new Runnable() {
			@Override
			public void run() {
				banner.showBannerAD();
			}
		});
		idle();
		assertEquals(View.VISIBLE, banner._adview.getVisibility());
	}

	// Job 3: medium rectangle
	@Test
	public void rectangleIsAttachedGoneAndALoadOnlyLogs() {
		AdmobMiddle middle = activity.middle;
		// The rectangle's parent is expected to be a full-size layout added directly to content.
		ViewGroup layout = (ViewGroup) middle._adview.getParent();
		assertSame(content(), layout.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		assertEquals(View.GONE, middle._adview.getVisibility());
		middle.InitAd();
		idle();
		// There are two successes, the preload and InitAd, yet the view stays GONE until
		// showMiddleAD().
		assertEquals(2, logged("AdmobMiddle", "load success banner admob"));
		assertEquals(View.GONE, middle._adview.getVisibility());
		assertEquals(1, layout.getChildCount());
	}

	@Test
	public void rectangleFailedLoadLogsItsCode() {
		new AdmobMiddle(activity, "", false);
		idle();
		assertEquals(1, logged("AdmobMiddle", "fail load ad, 1"));
	}

	// Job 4: rectangle show and hide
	@Test
	public void rectangleShowsAndHides() {
		// No idle() here: show and hide called on the main thread are expected to apply at once.
		activity.middle.showMiddleAD();
		assertEquals(View.VISIBLE, activity.middle._adview.getVisibility());
		activity.middle.hideMiddleAD();
		assertEquals(View.GONE, activity.middle._adview.getVisibility());
	}

	// Job 5: interstitial
	@Test
	public void interstitialShowsThePreloadedAdAndAnotherAfterItIsClosed() {
		assertEquals(1, logged("AdmobIntestitial", "load success"));
		activity.interstitial.showInterstitial();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// Dismissing fires onAdClosed. The helper should then log and load again, and idle()
		// delivers that load so the second show has an ad.
		first.dismiss();
		idle();
		assertEquals(1, logged("AdmobIntestitial", "ad closed and load"));
		activity.interstitial.showInterstitial();
		Dialog second = ShadowDialog.getLatestDialog();
		// Each show builds a new Dialog.
		assertTrue(second != first && second.isShowing());
	}

	@Test
	public void interstitialWithNothingLoadedShowsNothingAndStartsALoad() {
		AdmobIntestitial interstitial = new AdmobIntestitial(activity, "unit", false);
		// The constructor's preload is still queued, so nothing is loaded yet.
		interstitial.showInterstitial();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, logged("AdmobIntestitial", "call load in showInterstitial"));
		idle();
		// the example's preload, this one's preload and the load that the show started
		assertEquals(3, logged("AdmobIntestitial", "load success"));
		interstitial.showInterstitial();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loadingAnAlreadyLoadedInterstitialStartsNoRequest() {
		// Already loaded, so no request is expected and the count stays at the single preload.
		activity.interstitial.loadInterstitial();
		idle();
		assertEquals(1, logged("AdmobIntestitial", "load success"));
	}

	// Job 6: lifecycle
	@Test
	public void pausedAdsHoldTheirLoadsUntilResumedAndDestroyedOnesLoadNothing() {
		// While paused, AdView keeps the answer in held; resume() reposts it. After destroy() each
		// answer returns early, so the counts stay at 2.
		controller.pause();
		activity.banner.InitBannerAd();
		activity.middle.InitAd();
		idle();
		assertEquals(1, logged("AdmobBanner", "load success banner admob"));
		assertEquals(1, logged("AdmobMiddle", "load success banner admob"));
		controller.resume();
		idle();
		assertEquals(2, logged("AdmobBanner", "load success banner admob"));
		assertEquals(2, logged("AdmobMiddle", "load success banner admob"));
		activity.banner.onDestroy();
		activity.middle.onDestroy();
		activity.banner.InitBannerAd();
		activity.middle.InitAd();
		idle();
		assertEquals(2, logged("AdmobBanner", "load success banner admob"));
		assertEquals(2, logged("AdmobMiddle", "load success banner admob"));
	}

	// Job 7: md5
	@Test
	public void md5IsTheLowerCaseHexDigest() {
		// The three static md5 helpers must agree on the same lowercase hex digest.
		String empty = "d41d8cd98f00b204e9800998ecf8427e";
		assertEquals(empty, AdmobBanner.md5(""));
		assertEquals(empty, AdmobMiddle.md5(""));
		assertEquals(empty, AdmobIntestitial.md5(""));
	}
}
