/*
 * Orders YouaiServerInfo entries by last login time, newest first; equal times compare as 0.
 */
package com.brinetor.xwlgj;

import java.util.Comparator;

class Ordercomparator implements Comparator {
     // orderby打算按从大到小，请用该方法。
	@Override
	public int compare(Object o1, Object o2) {
		long l1 = ((YouaiServerInfo)o1).getLastLoginTime();
		long l2 = ((YouaiServerInfo)o2).getLastLoginTime();
		// Comparing directly avoids the overflow that subtracting two longs could cause.
		if(l1 > l2) {
			return -1;
		}
		if(l1 < l2) {
			return 1;
		}
		return 0;
	}
	

}
