/*
 * Holds two strings as public mutable fields, both set by the constructor.
 */
package com.sollemex.sixsix.data;

/**
 * 存放两个字符串
 */
public class StringPair {
	public String first;
	public String second;

	public StringPair(String first, String second) {
		super();
		this.second = second;
		this.first = first;
	}
}
