/*
 * Checks the two server-list comparators by lastLoginTime: Ordercomparator puts the newest first
 * and Reversecomparator the oldest first.
 */
package com.brinetor.xwlgj;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ServerOrderTest {

	/**
	 * first and second share time 200 and enter in that order, so the expected lists also require
	 * ties to keep input order, which the stable Collections.sort does when the comparator answers
	 * zero.
	 */
	private final YouaiServerInfo first = server(200);
	private final YouaiServerInfo newest = server(300);
	private final YouaiServerInfo oldest = server(100);
	private final YouaiServerInfo second = server(200);

	private static YouaiServerInfo server(long lastLoginTime) {
		YouaiServerInfo info = new YouaiServerInfo();
		info.setLastLoginTime(lastLoginTime);
		return info;
	}

	/**
	 * The raw Comparator lets either comparator class be passed without naming its type arguments.
	 */
	@SuppressWarnings("unchecked")
	private List<YouaiServerInfo> sorted(Comparator comparator) {
		// Each call sorts its own new list, so the field order stays the input order.
		List<YouaiServerInfo> servers = new ArrayList<YouaiServerInfo>(Arrays.asList(first, newest, oldest, second));
		Collections.sort(servers, comparator);
		return servers;
	}

	@Test
	public void newestLastLoginComesFirst() {
		assertEquals(Arrays.asList(newest, first, second, oldest), sorted(new Ordercomparator()));
	}

	@Test
	public void reverseOrderPutsOldestLastLoginFirst() {
		assertEquals(Arrays.asList(oldest, first, second, newest), sorted(new Reversecomparator()));
	}
}
