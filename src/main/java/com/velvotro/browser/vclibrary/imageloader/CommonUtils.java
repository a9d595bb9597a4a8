/*
 * Two null-tolerant helpers: objectEquals compares two values and isEmpty tests a collection.
 */
package com.velvotro.browser.vclibrary.imageloader;

import java.util.Collection;

public class CommonUtils {

	/**
	 * 比较两个Object是否相同
	 * 
	 * @return 如果一个为null，则直接判断是否两个都为null，否则调用o1.equals(o2)
	 */
	public static boolean objectEquals(Object o1, Object o2) {
		// Two nulls are equal and a null never equals a non-null. Otherwise the result comes from
		// o1's own equals, so swapping the arguments can change it if the two equals methods
		// disagree.
		return o1 == null ? o2 == null : o1.equals(o2);
	}
	
	/**
	 * 判断集合是否为空
	 * @return 当collection为null或size为0时返回true，否则返回false
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.size() == 0;
	}
}
