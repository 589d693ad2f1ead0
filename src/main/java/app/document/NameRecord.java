/*
 * Holds a key/value string pair tagged with a kind that is fixed at construction, and reads
 * zero-terminated strings from a byte buffer. For every kind, the constructor stores key and value
 * unchanged, and getValue returns the value.
 */
package app.document;

import app.core.Encoding;
import app.core.PrintUtils;

public final class NameRecord
{
	public final int kind;
	public String key;
	public String value;

	public NameRecord()
	{
		kind = 0;
	}

	public static String readString(final byte[] data, final byte[] buffer, final int index, final Encoding encoding)
	{
		// The string's start offset is a little-endian int stored 8 bytes past index in data. If
		// the offset is 10 and buffer[14] is the first zero byte, bytes 10 to 13 are decoded. With
		// no zero byte, the scan stops at the end of the buffer.
		final int offset = PrintUtils.readIntLe(data, index + 8);

		int pos = offset;
		while (pos < buffer.length && buffer[pos] != 0)
		{
			pos++;
		}

		char[] chars = encoding.decode(buffer, offset, pos - offset);
		return new String(chars);
	}

	public String getValue()
	{
		switch (kind)
		{
			case 0:
				return value;

			default:
				return value;
		}
	}

	public NameRecord(String key, String value, int kind)
	{
		this.kind = kind;

		switch (this.kind)
		{
			case 0:
				this.key = key;
				this.value = value;
				return;

			case 1:
				this.key = key;
				this.value = value;
				return;

			case 2:
				this.key = key;
				this.value = value;
				return;

			case 3:
				this.key = key;
				this.value = value;
				return;

			case 4:
			default:
				this.key = key;
				this.value = value;
				return;
		}
	}
}
