/*
 * Pairs two mutable strings; the constructor stores both without any null check.
 */
package app.core;

/**
 * 字符串对
 */
public final class StringPair {
	/**
	 * 第二个字符串
	 */
	public String second;
	/**
	 * 第一个字符串
	 */
	public String first;

	public StringPair(String first, String second) {
		this.second = second;
		this.first = first;
	}
}
