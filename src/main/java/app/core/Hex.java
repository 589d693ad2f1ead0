/*
 * Converts bytes to and from hexadecimal through one shared HexCodec, collecting output in a
 * ByteArrayOutputStream. Any codec failure is wrapped in a CodecException whose message starts
 * with a fixed prefix and whose last argument is 0 for encoding and 1 for decoding.
 */
package app.core;

import java.io.ByteArrayOutputStream;

/**
 * Provides a Hex interface for encoding and decoding bytes to/from hexadecimal strings.
 */
public final class Hex {

	/**
	 * Every method casts this field to HexCodec, so it must hold that type.
	 */
	public static final Codec codec = new HexCodec(1);

	/**
	 * Encodes the whole array, then turns the resulting bytes into a string with AsciiText.
	 */
	public static String toHexString(byte[] value) {
		return AsciiText.fromBytes(encodeRange(value, 0, value.length));
	}

	public static byte[] fromHexString(String hexText) {

		var bytes = new ByteArrayOutputStream();

		// Any exception from decoding is rethrown as a CodecException that keeps the original as
		// its cause.
		try {
			((HexCodec) codec).decode(hexText, bytes);
		} catch (Exception e) {
			throw new CodecException(ExceptionText.append(e, new StringBuilder("exception decoding Hex string: ")), e, 1);
		}

		return bytes.toByteArray();
	}

	public static byte[] encode(byte[] data) {
		return encodeRange(data, 0, data.length);
	}

	public static byte[] encodeRange(byte[] data, int off, int length) {

		var stream = new ByteArrayOutputStream();

		try {
			((HexCodec) codec).encode(data, off, length, stream);
		} catch (Exception e) {
			throw new CodecException(ExceptionText.append(e, new StringBuilder("exception encoding Hex string: ")), e, 0);
		}

		return stream.toByteArray();
	}
}
