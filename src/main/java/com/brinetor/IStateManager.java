/*
 * Switches the game's startup flow to the state with the given numeric ID.
 */
package com.brinetor;

public interface IStateManager {
	public void changeState(int stateID);
}
