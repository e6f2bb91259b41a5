/*
 * Orders YouaiServerInfo entries by last login time, oldest first, the reverse of Ordercomparator.
 */
package com.brinetor.xwlgj;

import java.util.Comparator;

class Reversecomparator implements Comparator {
    // 按最后登录时间从小到大排序
	@Override
	public int compare(Object o1, Object o2) {
		long l1 = ((YouaiServerInfo)o1).getLastLoginTime();
		long l2 = ((YouaiServerInfo)o2).getLastLoginTime();
		if(l1 > l2) {
			return 1;
		}
		if(l1 < l2) {
			return -1;
		}
		return 0;
	}

}
