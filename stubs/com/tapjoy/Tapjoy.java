// Stand-in for the Tapjoy ad SDK, which is not served: it only logs, under the tag "Tapjoy",
// what it is told of push notifications.
package com.tapjoy;

import android.util.Log;

public class Tapjoy {
	public static void setPushNotificationDisabled(boolean disabled) {
		// This stub only logs the flag. The real Tapjoy SDK would actually switch push
		// notifications off or on.
		Log.i("Tapjoy", "setPushNotificationDisabled " + disabled);
	}
}
