/*
 * These tests check the activity's link handling, the push flag it passes to Tapjoy, and its
 * advertising-id lookup. Each test builds the activity through setup, which runs the full start
 * lifecycle. Later links are fed in through pause, newIntent and resume, the same way GameStart
 * feeds them.
 */
package jp.co.welsatra.amz1602jar;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import jp.co.beldevex.kizunastriker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class amz1602ActivityTest {

	static Intent link(String uri) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	static ActivityController<amz1602Activity> start(Intent intent) {
		return Robolectric.buildActivity(amz1602Activity.class, intent).setup();
	}

	@Test
	public void linkStartsActivityAndServesItsParameters() {
		Intent intent = link("kizunascheme://open?id=7&mode=gift");
		amz1602Activity activity = start(intent).get();
		// This confirms that the manifest routes a kizunascheme view intent to this activity.
		assertEquals(amz1602Activity.class.getName(),
				activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		assertEquals("Game", activity.getString(R.string.app_name));
		assertSame(activity, amz1602Activity.GetInstance());
		assertTrue(activity.existURLSchemeData());
		assertEquals("7", activity.getURLSchemeParam("id"));
		assertEquals("gift", activity.getURLSchemeParam("mode"));
		// A key that is absent from the query gives null, not an empty string.
		assertNull(activity.getURLSchemeParam("other"));
	}

	@Test
	public void otherSchemeOrNoLinkServesNothing() {
		// Neither a different scheme nor an intent with no data may leave link data behind.
		for (Intent intent : new Intent[] { link("https://open?id=7"), new Intent(Intent.ACTION_MAIN) }) {
			amz1602Activity activity = start(intent).get();
			assertFalse(activity.existURLSchemeData());
			assertNull(activity.getURLSchemeParam("id"));
		}
	}

	@Test
	public void newLinkWhileRunningReplacesTheFirst() {
		ActivityController<amz1602Activity> controller = start(link("kizunascheme://open?id=7"));
		controller.pause().newIntent(link("kizunascheme://open?id=8")).resume();
		assertEquals("8", controller.get().getURLSchemeParam("id"));
	}

	@Test
	public void deletedLinkStaysDeletedUntilAnotherArrives() {
		ActivityController<amz1602Activity> controller = start(link("kizunascheme://open?id=7"));
		amz1602Activity activity = controller.get();
		activity.deleteURLSchemeData();
		assertFalse(activity.existURLSchemeData());
		assertNull(activity.getURLSchemeParam("id"));
		controller.pause().resume();
		assertFalse(activity.existURLSchemeData());
		// Resending the same link, id=7, after a delete does not restore it. Only the different
		// link that follows, id=8, does.
		controller.pause().newIntent(link("kizunascheme://open?id=7")).resume();
		assertFalse(activity.existURLSchemeData());
		controller.pause().newIntent(link("kizunascheme://open?id=8")).resume();
		assertEquals("8", activity.getURLSchemeParam("id"));
	}

	@Test
	public void pushFlagTellsTapjoy() {
		amz1602Activity activity = start(new Intent()).get();
		activity.SetTapjoyNotificationEnable(1);
		activity.SetTapjoyNotificationEnable(0);
		// The expected log maps 1 and 2 to false and 0 to true, so both nonzero values tested
		// enable push.
		activity.SetTapjoyNotificationEnable(2);
		String told = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tapjoy")) told += item.msg + ";";
		assertEquals("setPushNotificationDisabled false;setPushNotificationDisabled true;setPushNotificationDisabled false;", told);
	}

	@Test
	public void advertisingIdEndsWithoutPlayServices() throws InterruptedException {
		amz1602Activity activity = start(new Intent()).get();
		activity.StartGetGAID();
		// Polls for about ten seconds at most. The lookup must end, and it must end with a null
		// id.
		for (int i = 0; i < 100 && !activity.IsEndGetGAID(); i++) Thread.sleep(100);
		assertTrue(activity.IsEndGetGAID());
		assertNull(activity.GetGAID());
	}
}
