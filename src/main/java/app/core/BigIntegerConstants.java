package app.core;

import java.math.BigInteger;

/**
 * 包含用于使用BigInteger的基本数学常量
 */
public final class BigIntegerConstants {
	/**
	 * 2
	 */
	public static final BigInteger TWO = BigInteger.valueOf(2L);

}
