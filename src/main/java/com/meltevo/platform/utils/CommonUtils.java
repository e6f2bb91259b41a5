/*
 * Provides a random identifier made once per process.
 */
package com.meltevo.platform.utils;

import java.util.UUID;

public class CommonUtils {

	private static String uuid;

	/** 本机标识，进程内不变 */
	public static synchronized String getUUID() {
		// A fresh random UUID is made after each process start, so the value does not persist
		// across restarts.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
		}
		return uuid;
	}
}
