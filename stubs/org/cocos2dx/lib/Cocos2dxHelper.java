// Plain stand-in for the cocos2d-x engine's helper: there is no engine and no frame loop here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	// Without the engine the game is taken to be in its main frame
	public static boolean nativeHasEnterMainFrame() {
		return true;
	}
}
