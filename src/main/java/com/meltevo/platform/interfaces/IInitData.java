/*
 * Contract for objects that load their data in a separate step.
 */
package com.meltevo.platform.interfaces;

public interface IInitData {
	public void initData();
}
