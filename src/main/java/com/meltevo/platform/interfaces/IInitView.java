/*
 * Contract for objects that build their views in a separate step.
 */
package com.meltevo.platform.interfaces;

public interface IInitView {
	public void initView();
}
