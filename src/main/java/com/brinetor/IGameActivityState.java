/*
 * Contract for one step of the startup sequence, entered and exited by a state manager.
 */
package com.brinetor;

public interface IGameActivityState {
	public void enter();

	public void exit();
}
