/*
 * Drives the game activity under Robolectric the way the game's scripts would, and prints what it
 * reports after each step. The first link starts the activity. Each later link arrives as a new
 * intent between pause and resume. Then the stored link data is deleted, the activity goes to the
 * background and back, the push flag is set, and the advertising id is requested and polled. All
 * input comes from the system properties links, keys and push, and none of them has a default.
 */
package jp.co.welsatra.amz1602jar;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The game's part, as its Unity scripts drive the activity; Robolectric plays Android.
// Run by the README's start command: -Dlinks="<link> <link>" -Dkeys=<key>,<key> -Dpush=<n>
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	/**
	 * This runs when the class loads, so a missing keys property fails before any test starts.
	 */
	static String[] keys = System.getProperty("keys").split(",");

	static void print(String step) {
		// This reads through the static instance rather than the controller, so it shows whichever
		// activity the game's scripts would reach.
		amz1602Activity activity = amz1602Activity.GetInstance();
		String line = step + ": existURLSchemeData " + activity.existURLSchemeData();
		for (String key : keys) line += ", " + key + "=" + activity.getURLSchemeParam(key);
		System.out.println(line);
	}

	@Test
	public void run() throws InterruptedException {
		// Links are split on runs of whitespace after trimming, so an empty property still yields
		// one empty link.
		String[] links = System.getProperty("links").trim().split("\\s+");
		ActivityController<amz1602Activity> controller = Robolectric.buildActivity(amz1602Activity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse(links[0]))).setup();
		print("start " + links[0]);
		for (int i = 1; i < links.length; i++) {
			// The activity is paused before the new intent and resumed after it, as Android does
			// for an activity that is already running.
			controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(links[i]))).resume();
			print("new link " + links[i]);
		}
		amz1602Activity.GetInstance().deleteURLSchemeData();
		print("deleteURLSchemeData");
		controller.pause().resume();
		print("background and back");
		amz1602Activity.GetInstance().SetTapjoyNotificationEnable(Integer.parseInt(System.getProperty("push")));
		// The stub SDK only logs, so its log under the tag Tapjoy is the only record of the call.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tapjoy")) System.out.println("Tapjoy told: " + item.msg);
		amz1602Activity.GetInstance().StartGetGAID();
		// This polls at most 100 times, 100 ms apart, so it gives up after about ten seconds and
		// prints whatever state remains.
		for (int i = 0; i < 100 && !amz1602Activity.GetInstance().IsEndGetGAID(); i++) Thread.sleep(100);
		System.out.println("IsEndGetGAID " + amz1602Activity.GetInstance().IsEndGetGAID() + ", GetGAID " + amz1602Activity.GetInstance().GetGAID());
	}
}
