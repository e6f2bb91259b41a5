/*
 * Lets game states reach the Android Activity that hosts the game.
 */
package com.brinetor;

import android.app.Activity;

public interface IGameActivity {
	public Activity getActivity();
}
