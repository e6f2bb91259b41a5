/*
 * Callback carrying one integer code; its values are not defined here.
 */
package com.meltevo.platform.listener;

public interface OnUpdateListener {
	public void updateCallback(int code);
}
