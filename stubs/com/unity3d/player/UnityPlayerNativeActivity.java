// Stand-in for the Unity engine's player activity, which is not rebuilt here: a plain Activity,
// so that the game's activity runs its lifecycle as Android drives it.
package com.unity3d.player;

import android.app.Activity;

/**
 * This class is empty here. The real Unity class creates the engine's player and sets it as the
 * content view.
 */
public class UnityPlayerNativeActivity extends Activity {
}
