/*
 * Static helpers that share no state: conversions between points, units of 12700 per point, twips,
 * pixels, inches and angles; checked numeric narrowing and parsing; StringBuilder edits, a
 * brace-placeholder message formatter and regex brace escaping; escaping and comparison of
 * distinguished-name attribute values; Base64 decoding and a GUID-prefixed byte wrapper;
 * print-ticket XML writing; document loading from mixed source objects; and carry-less polynomial
 * arithmetic on arrays of long words. In the polynomial group, multiply and expand methods produce
 * double-width results that a matching reduce method folds back, and the multiplyReduce,
 * squareRepeated and multiplyAdd methods chain those pairs. The document readers pick a source and
 * a location, then all hand off to BitPacker.buildDocument.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import app.common.BooleanHolder;
import app.convert.ConversionException;
import app.document.DocumentText;
import app.text.TextAppender;

public class PrintUtils {
    /** Whether the flag's bits are all set in flags. */
    public static boolean hasFlag(int flags, int flag) {
        // A zero flag always yields true; with flags 0b0110, flag 0b0010 gives true and flag
        // 0b1010 gives false.
        return (flags & flag) == flag;
    }

	public static FloatRect toPointsRect(FloatRect rect) {
		// Divides each field by 12700 units per point, so a rect 25400 wide becomes 2 points wide.
		return new FloatRect((float) (rect.x / 12700.0D), (float) (rect.y / 12700.0D), (float) (rect.width / 12700.0D), (float) (rect.height / 12700.0D));

	}

	public static String encodeBase64(byte[] inArray) {
		// A null array is rejected before any work; otherwise Base64Codec.encode covers the whole
		// array.
		if (inArray == null) throw new NullPointerException("inArray");
		char[] outArray = Base64Codec.alphabet;
		return Base64Codec.encode(inArray, 0, inArray.length);
	}

	public static int roundToScale(int value, float scale) {
		// value is in thousandths of a point. It is turned into inches (/72), snapped to a grid of
		// 1/scale inch and returned in thousandths again (72000 per inch). For value 10000 and
		// scale 8: 10/72*8 ≈ 1.11 rounds to 1, which is 1/8 inch, giving 9000.
		float points = (float) (value / 1000.0D);
		double uniform = RateMath.round(points / 72.0D * scale) / (double) scale;
		return RateMath.round(uniform * 72000.0D);
	}

	public static Document readDocumentFromReader(Document doc, ParseOptions opts, String baseUri, int settings, Reader reader, String sysId) {
		URL baseUrl = null;
		// A system id, when given, becomes the source's location; a null sysId leaves the source
		// without one.
		ReaderDocumentSource source = ReaderDocumentSource.create(null, sysId == null ? null : new SourceLocation(sysId, null), reader);
		Reader bufferedReader = source.openReader(opts, false, settings);
		if (doc != null) baseUrl = doc.getBaseUrl();

		// A non-empty sysId is resolved against the base URL of doc (null when doc is null);
		// otherwise that base URL itself serves as the location.
		return BitPacker.buildDocument(opts, doc, baseUri, source, null, SourceLocation.of(sysId, sysId != null && sysId.length() > 0 ? UrlUtil.resolve(sysId, baseUrl) : baseUrl), bufferedReader);
	}

	public static Document readDocumentFromSource(Document doc, ParseOptions opts, String baseUri, int flags, Object sourceObj) {
		// Every failure, checked or not, leaves through sneakyThrow, so callers get the original
		// exception even though the method declares none.
		try {
			if (sourceObj instanceof Source) {
				// A StreamSource is read from its reader first, else from its input stream, else
				// from the stream opened on its system id resolved against doc's base URL; when
				// all three are absent the call fails.
				if ((sourceObj instanceof StreamSource)) {
					StreamSource stream = (StreamSource) sourceObj;
					Reader reader = stream.getReader();
					String publicId = stream.getPublicId();
					String systemId = stream.getSystemId();
					URL baseUrl = doc == null ? null : doc.getBaseUrl();
					URL resolvedUrl = systemId != null && systemId.length() != 0 ? UrlUtil.resolve(systemId, baseUrl) : null;
					// The location keeps the raw system id and falls back to doc's base URL when
					// no id was resolved.
					SourceLocation location = SourceLocation.of(systemId, resolvedUrl != null ? resolvedUrl : baseUrl);
					DocumentSource source = null;
					if (reader == null) {
						InputStream in = stream.getInputStream();
						if (in == null) {
							if (resolvedUrl == null) throw new IllegalArgumentException("Can not create Stax reader for a StreamSource -- neither reader, input stream nor system id was set.");
							in = UrlUtil.openStream(resolvedUrl);
						}

						source = new StreamDocumentSource(publicId, location, in);
					} else source = ReaderDocumentSource.create(publicId, location, reader);

					return BitPacker.buildDocument(opts, doc, baseUri, source, publicId, location, source.openReader(opts, false, flags));
				}

				// Any Source subtype other than StreamSource is refused.
				throw new IllegalArgumentException("Can not use other Source objects than StreamSource: got " + sourceObj.getClass());
			} else if ((sourceObj instanceof URL)) return readDocumentFromUrl(doc, opts, baseUri, flags, (URL) sourceObj, null);
			else if ((sourceObj instanceof InputStream)) {
				InputStream in = (InputStream) sourceObj;
				StreamDocumentSource source = new StreamDocumentSource(null, null, in);
				Reader sourceReader = source.openReader(opts, false, flags);
				// A bare stream has no system id, so its location is just doc's base URL.
				return BitPacker.buildDocument(opts, doc, baseUri, source, null, SourceLocation.of(null, doc.getBaseUrl()), sourceReader);
			} else if ((sourceObj instanceof Reader)) return readDocumentFromReader(doc, opts, baseUri, flags, (Reader) sourceObj, null);
			else if ((sourceObj instanceof String)) {
				String sourceString = (String) sourceObj;
				// A String is document text, not a path: it is read through a StringReader, and
				// baseUri doubles as its system id.
				return readDocumentFromReader(doc, opts, baseUri, flags, new StringReader(sourceString), baseUri);
			} else if ((sourceObj instanceof File)) {
				File file = (File) sourceObj;
				Pattern filePattern = UrlUtil.filePattern;
				// A File is turned into a URL through its URI and then read like any other URL.
				return readDocumentFromUrl(doc, opts, baseUri, flags, file.toURI().toURL(), null);
			} else
				throw new IllegalArgumentException("Unrecognized input argument type for sourceFrom(): " + sourceObj.getClass());
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static Document readDocumentFromUrl(Document doc, ParseOptions opts, String baseUri, int flags, URL url, String publicId) {
		// The stream is opened here; the URL becomes the location's base, and publicId is passed
		// through unchanged.
		InputStream in = UrlUtil.openStream(url);

		SourceLocation location = new SourceLocation(null, url);
		StreamDocumentSource source = new StreamDocumentSource(publicId, location, in);
		return BitPacker.buildDocument(opts, doc, baseUri, source, publicId, location, source.openReader(opts, false, flags));
	}

	/**
	 * Carry-less product of two 7-word polynomials into 14 words of z. Both inputs are first
	 * re-sliced into seven 59-bit limbs, and each limb pair is multiplied and XORed into limbs i+j
	 * and i+j+1. z is XORed into, not overwritten, so it must start zeroed and hold 14 words.
	 */
	public static void multiplyGf2Large(long[] a, long[] b, long[] z) {
		long[] aRed = new long[7];
		long[] bRed = new long[7];
		reduceGf2Medium(a, aRed);
		reduceGf2Medium(b, bRed);
		for (int i = 0; i < 7; i++) {
			long aVal = bRed[i];
			// table[n] is the carry-less product of n (0..7) and the limb. Odd entries XOR the
			// limb onto the doubled entry below, so table[3] is 2v XOR v, not 3v.
			long[] table = new long[8];
			table[1] = aVal;
			table[2] = table[1] << 1;
			table[3] = table[2] ^ aVal;
			table[4] = table[2] << 1;
			table[5] = table[4] ^ aVal;
			table[6] = table[3] << 1;
			table[7] = table[6] ^ aVal;
			for (int j = 0; j < 7; j++) {
				long bVal = aRed[j];
				// The low 6 bits are handled first, with no spill word. Each later 6-bit window k
				// shifts its partial product left by k, and h gathers the bits pushed past bit 63
				// (u >>> -k is u >>> (64 - k)).
				long g = table[((int) bVal & 0x7)] ^ table[((int) (bVal >>> 3) & 0x7)] << 3;
				long h = 0L;
				int k = 54;
				do {
					int t = (int) (bVal >>> k);
					long u = table[(t & 0x7)] ^ table[(t >>> 3 & 0x7)] << 3;
					g ^= u << k;
					h ^= u >>> -k;
					k -= 6;
				} while (k > 0);
				// Results stay in 59-bit limbs: the low 59 bits of g stay at i+j, and the rest of
				// g, together with h shifted by 5, goes one limb up.
				z[(i + j)] ^= g & 0x7FFFFFFFFFFFFFFL;
				z[(i + j + 1)] ^= h << 5 ^ g >>> 59;
			}
		}

		long b0 = z[0];
		long b1 = z[1];
		long b2 = z[2];
		long b3 = z[3];
		long b4 = z[4];
		long b5 = z[5];
		long b6 = z[6];
		long b7 = z[7];
		long b8 = z[8];
		long b9 = z[9];
		long b10 = z[10];
		long b11 = z[11];
		long b12 = z[12];
		long b13 = z[13];
		// Packs the 14 limbs back into 64-bit words: word n takes limb n >>> 5n XOR limb n+1 <<
		// (59 - 5n). Word 11 also takes bit 0 of limb 13 at bit 63, and word 13 is cleared because
		// the result fits in 13 words.
		z[0] = (b0 ^ b1 << 59);
		z[1] = (b1 >>> 5 ^ b2 << 54);
		z[2] = (b2 >>> 10 ^ b3 << 49);
		z[3] = (b3 >>> 15 ^ b4 << 44);
		z[4] = (b4 >>> 20 ^ b5 << 39);
		z[5] = (b5 >>> 25 ^ b6 << 34);
		z[6] = (b6 >>> 30 ^ b7 << 29);
		z[7] = (b7 >>> 35 ^ b8 << 24);
		z[8] = (b8 >>> 40 ^ b9 << 19);
		z[9] = (b9 >>> 45 ^ b10 << 14);
		z[10] = (b10 >>> 50 ^ b11 << 9);
		z[11] = (b11 >>> 55 ^ b12 << 4 ^ b13 << 63);
		z[12] = (b12 >>> 60 ^ b13 >>> 1);
		z[13] = 0L;
	}

	/**
	 * Carry-less product of two 4-word polynomials into 8 words of z, using a Karatsuba-style
	 * scheme over four 59-bit limbs: four diagonal products, prefix XORs, products of limb-pair
	 * sums, and a last middle term from the half sums. Like multiplyGf2Large it XORs into z, so z
	 * must be 8 zeroed words.
	 */
	public static void multiplyGf2Medium(long[] a, long[] b, long[] z) {
		long[] aRed = new long[4];
		long[] bRed = new long[4];
		reduceGf2Small(a, aRed);
		reduceGf2Small(b, bRed);
		multiplyClmulBlockWide(aRed[0], bRed[0], z, 0);
		multiplyClmulBlockWide(aRed[1], bRed[1], z, 1);
		multiplyClmulBlockWide(aRed[2], bRed[2], z, 2);
		multiplyClmulBlockWide(aRed[3], bRed[3], z, 3);
		// The in-place prefix XOR runs from the top down, so each z[i-1] is read before it is
		// changed; running it upward would cascade the XORs.
		for (int i = 5; i > 0; i--)
			z[i] ^= z[(i - 1)];
		multiplyClmulBlockWide(aRed[0] ^ aRed[1], bRed[0] ^ bRed[1], z, 1);
		multiplyClmulBlockWide(aRed[2] ^ aRed[3], bRed[2] ^ bRed[3], z, 3);
		for (int i = 7; i > 1; i--)
			z[i] ^= z[(i - 2)];
		long aMid = aRed[0] ^ aRed[2];
		long aHigh = aRed[1] ^ aRed[3];
		long bMid = bRed[0] ^ bRed[2];
		long bHigh = bRed[1] ^ bRed[3];
		multiplyClmulBlockWide(aMid ^ aHigh, bMid ^ bHigh, z, 3);
		// tmp takes the two products of the half sums at offsets 0 and 1, which overlap in tmp[1],
		// and is then folded into z[2..5].
		long[] tmp = new long[3];
		multiplyClmulBlockWide(aMid, bMid, tmp, 0);
		multiplyClmulBlockWide(aHigh, bHigh, tmp, 1);
		long c3 = tmp[0];
		long c4 = tmp[1];
		long c5 = tmp[2];
		z[2] ^= c3;
		z[3] = (c3 ^ c4 ^ z[3]);
		z[4] = (z[4] ^ c5 ^ c4);
		z[5] ^= c5;
		long r0 = z[0];
		long r1 = z[1];
		long r2 = z[2];
		long r3 = z[3];
		long r4 = z[4];
		long r5 = z[5];
		long r6 = z[6];
		long r7 = z[7];
		// Repacks the 59-bit limbs into 64-bit words with the same shift pattern as
		// multiplyGf2Large.
		z[0] = (r0 ^ r1 << 59);
		z[1] = (r1 >>> 5 ^ r2 << 54);
		z[2] = (r2 >>> 10 ^ r3 << 49);
		z[3] = (r3 >>> 15 ^ r4 << 44);
		z[4] = (r4 >>> 20 ^ r5 << 39);
		z[5] = (r5 >>> 25 ^ r6 << 34);
		z[6] = (r6 >>> 30 ^ r7 << 29);
		z[7] = (r7 >>> 35);
	}

	public static String escapeRdnValue(Asn1Holder val) {
		StringBuffer buf = new StringBuffer();
		// Values that are not plain strings, and SpanData values, are written as '#' followed by
		// the hex of their DER encoding; string values get escaped.
		if ((!(val instanceof Asn1StringValue)) || ((val instanceof SpanData))) try {
			StringBuilder encodeBuffer = new StringBuilder("#");
			byte[] der = val.asn1Object().getEncoded("DER");
			byte[] hexValue = Hex.encode(der);
			int hexLen = hexValue.length;
			char[] hexChars = new char[hexLen];
			for (int i = 0; i != hexLen; i++)
				hexChars[i] = ((char) (hexValue[i] & 0xFF));
			encodeBuffer.append(new String(hexChars));
			buf.append(encodeBuffer.toString());
		} catch (IOException e) {
			throw new IllegalArgumentException("Other value has no encoded form");
		} else {
			String string = ((Asn1StringValue) val).getString();
			// A string that itself starts with '#' gets a leading backslash, so it is not read as
			// the hex form.
			if ((string.length() > 0) && (string.charAt(0) == '#')) buf.append("\\");
			buf.append(string);
		}
		int end = buf.length();
		// When a backslash was just added before '#', scanning starts after that pair so it is not
		// escaped again.
		int index = (buf.length() >= 2) && (buf.charAt(0) == '\\') && (buf.charAt(1) == '#') ? 2 : 0;
		for (; index != end; index++)
			if ((buf.charAt(index) == ',') || (buf.charAt(index) == '"') || (buf.charAt(index) == '\\') || (buf.charAt(index) == '+') || (buf.charAt(index) == '=') || (buf.charAt(index) == '<') || (buf.charAt(index) == '>') || (buf.charAt(index) == ';')) {
				// index++ steps past the inserted backslash and end++ tracks the longer buffer, so
				// a,b becomes a\,b.
				buf.insert(index++, "\\");
				end++;
			}
		index = 0;
		// Each leading space is escaped, with index jumping past the backslash and the space. The
		// loop below escapes trailing spaces from the end backwards, so " a," ends as "\ a\,".
		if (buf.length() > 0) while ((buf.length() > index) && (buf.charAt(index) == ' ')) {
			buf.insert(index, "\\");
			index += 2;
		}
		for (index = buf.length() - 1; (index >= 0) && (buf.charAt(index) == ' '); index--)
			buf.insert(index, '\\');
		return buf.toString();
	}

	public static void accumulateGf2Wide(long[] a, long[] b, long[] z) {
		// XORs the product of a and b into the low 13 words of z. Word 13 of the product is always
		// zero after multiplyGf2Large's repack.
		long[] tmp = new long[14];
		multiplyGf2Large(a, b, tmp);
		for (int i = 0; i < 13; i++)
			z[i] ^= tmp[i];
	}

	public static void writePrintTicket(IndentingXmlWriter w, long pageSize, boolean orientation) {
		writeTicketHeader(w);
		// pageSize packs two floats: the width's bits in the low 32 bits and the height in the
		// high half, read through BitPacker.highFloat.
		float width = Float.intBitsToFloat((int) pageSize);
		float height = BitPacker.highFloat(pageSize);

		boolean landscape = width > height;
		// Width is written as the shorter side and height as the longer. In landscape the two are
		// swapped, and the orientation feature below records which way the page lies.
		int pageWidth = toPointUnits(landscape ? BitPacker.highFloat(pageSize) : Float.intBitsToFloat((int) pageSize));
		int pageHeight = toPointUnits(landscape ? Float.intBitsToFloat((int) pageSize) : BitPacker.highFloat(pageSize));
		w.startElement("psf:Feature");
		w.writeAttributeText("name", "psk:PageMediaSize");
		String selectedSize = "psk:CustomMediaSize";
		// The first size code that CharUtil.matchPaperSize accepts names the media option; when
		// none matches, the custom size name stays.
		for (int i = 0; i < PaperSizeTable.sizeCodes.length; i++)
			if (CharUtil.matchPaperSize(PaperSizeTable.sizeCodes[i], pageSize, landscape, 5.669291338582678D)) {
				selectedSize = PaperSizeTable.sizeNames[i];
				break;
			}
		w.startElement("psf:Option");
		w.writeAttributeText("name", selectedSize);
		w.startElement("psf:ScoredProperty");
		w.writeAttributeText("name", "psk:MediaSizeWidth");
		String widthText = Integer.toString(pageWidth);
		w.startElement("psf:Value");
		w.writeAttributeText("xsi:type", "xsd:integer");
		w.writeText(widthText);
		// Closes Value and then ScoredProperty; the height below is nested the same way.
		w.endElement(false);
		w.endElement(false);
		w.startElement("psf:ScoredProperty");
		w.writeAttributeText("name", "psk:MediaSizeHeight");
		String heightText = Integer.toString(pageHeight);
		w.startElement("psf:Value");
		w.writeAttributeText("xsi:type", "xsd:integer");
		w.writeText(heightText);
		w.endElement(false);
		w.endElement(false);
		// Closes the Option, and the next call closes the PageMediaSize Feature.
		w.endElement(false);

		w.endElement(false);

		w.startElement("psf:Feature");
		w.writeAttributeText("name", "psk:PageOrientation");
		String orientationValue = landscape ? "psk:Landscape" : "psk:Portrait";
		w.startElement("psf:Option");
		w.writeAttributeText("name", orientationValue);
		w.endElement(false);
		w.endElement(false);

		// The boolean only picks which input-bin feature name is written; its option is always
		// AutoSelect.
		String inputBin = orientation ? "psk:PageInputBin" : "psk:JobInputBin";
		w.startElement("psf:Feature");
		w.writeAttributeText("name", inputBin);
		w.startElement("psf:Option");
		w.writeAttributeText("name", "psk:AutoSelect");
		w.endElement(false);
		w.endElement(false);

		// endDocument closes the PrintTicket root that writeTicketHeader left open.
		w.endDocument();
	}

	public static void appendAttribute(StringBuffer dnBuf, AttributeTypeValue attr, Hashtable lookup) {
		// A type found in lookup is written by its mapped name, otherwise by its id, followed by
		// '=' and the escaped value.
		String known = (String) lookup.get(attr.type);
		if (known != null) dnBuf.append(known);
		else dnBuf.append(attr.type.id);
		dnBuf.append('=');
		dnBuf.append(escapeRdnValue(attr.value));
	}

	public static String canonicalizeName(String str) {
		// Builds a comparison form of an escaped value. The value is normalized, a hex form that
		// encodes a string is decoded back to that string, escaped spaces at both ends are
		// dropped, and runs of spaces are collapsed.
		str = NameNormalizer.normalize(str);
		// A value in '#'-hex form is parsed; if it holds a string, that string replaces it,
		// otherwise the hex text is kept.
		if ((str.length() > 0) && (str.charAt(0) == '#')) try {
			Asn1Value encoded = Asn1Value.parse(Hex.fromHexString(str.substring(1)));
			if ((encoded instanceof Asn1StringValue)) str = NameNormalizer.normalize(((Asn1StringValue) encoded).getString());
		} catch (IOException e) {
			throw new IllegalStateException("unknown encoding in name: " + e);
		}
		// Strips leading and trailing escaped-space pairs (backslash, space), so "\ ab\ " becomes
		// "ab".
		if (str.length() > 1) {
			int from = 0;
			while ((from + 1 < str.length()) && (str.charAt(from) == '\\') && (str.charAt(from + 1) == ' '))
				from += 2;
			int to = str.length() - 1;
			while ((to - 1 > 0) && (str.charAt(to - 1) == '\\') && (str.charAt(to) == ' '))
				to -= 2;
			if ((from > 0) || (to < str.length() - 1)) str = str.substring(from, to + 1);
		}
		StringBuffer buf = new StringBuffer();
		if (str.length() != 0) {
			char c = str.charAt(0);
			buf.append(c);
			for (int k = 1; k < str.length(); k++) {
				char next = str.charAt(k);
				// A space is copied only when the previous character was not a space, so "a   b"
				// becomes "a b".
				if ((c != ' ') || (next != ' ')) buf.append(next);
				c = next;
			}
		}
		return buf.toString();
	}

	public static boolean attributesEqual(AttributeTypeValue v1, AttributeTypeValue v2) {
		if (v1 == v2) return true;
		if (v1 == null) return false;
		if (v2 == null) return false;
		if (!v1.type.equals(v2.type)) return false;
		// Types must be equal. Values are compared through canonicalizeName of their escaped text,
		// so differing space runs or escaped edge spaces do not matter.
		return canonicalizeName(PrintUtils.escapeRdnValue(v1.value)).equals(canonicalizeName(PrintUtils.escapeRdnValue(v2.value)));
	}

	public static <K> boolean lookupBooleanIfPresent(Map<K, Boolean> map, K key, BooleanHolder result) {
		// A null key or an absent key leaves result unchanged and returns false.
		if ((key != null) && (map.containsKey(key))) {
			result.value = ((Boolean) map.get(key)).booleanValue();
			return true;
		}
		return false;
	}

	public static byte[] encodeWithHeader(byte[] data, long difference, boolean flag) {
		// The 51 extra bytes cover the 38-byte GUID header, two 4-byte halves of difference, the
		// flag byte and the 4-byte length (38 + 4 + 4 + 1 + 4).
		BufferedByteSource sink = new BufferedByteSource(data.length + 51);
		try {
			TtfReader writer = new TtfReader(sink, 17);
			try {
				byte[] guidBytes = Encoding.getInstance().toBytes("{60b5c89b-4108-45a6-8493-673a7dd2ea68}");
				writer.writeGuid(guidBytes);
				// difference is written low 32 bits first, then the high 32 bits.
				writer.writeInt((int) difference);
				writer.writeInt((int) (difference >>> 32));
				byte[] buffer = (byte[]) writer.buffer;
				// The flag goes out as one byte (1 or 0), through the writer's scratch buffer and
				// directly to its stream.
				buffer[0] = ((byte) (flag ? 1 : 0));
				((ByteSource) writer.stream).write(buffer, 0, 1);
				writer.writeInt(data.length);
				((ByteSource) writer.stream).write(data, 0, data.length);
				// The array is taken before the finally blocks close writer and sink.
				return sink.toByteArray();
			} finally {
				writer.close();
			}
		} finally {
			sink.close();
		}
	}

	public static byte[] decodeBase64(String str) {
		char[] inArray = str.toCharArray();
		int inLength = str.length();
		char[] arr = Base64Codec.alphabet;
		// trailing whitespace is not part of the data
		while (inLength > 0) {
			char c = inArray[(inLength - 1)];
			if ((c != ' ') && (c != '\n') && (c != '\r') && (c != '\t')) break;
			inLength--;
		}
		// The first pass counts the characters that carry data: anything at or below code 32 is
		// skipped, and each '=' is counted as padding.
		int inLengthSkippingWhiteSpace = inLength;
		int i = 0;
		int skippedPadding = 0;
		while (i < inLength) {
			long c = inArray[(i++)] & 0xFFFFFFFFL;
			if (c <= 32L) inLengthSkippingWhiteSpace--;
			else if (61L == c) {
				inLengthSkippingWhiteSpace--;
				skippedPadding++;
			}
		}
		// One '=' means the last group yields 2 bytes, two mean 1 byte, and three or more are
		// rejected. For "QUI=": 3 data characters, 3/4*3 = 0, plus 2, gives 2 bytes.
		if (skippedPadding != 0) switch (skippedPadding) {
			case 1:
				skippedPadding = 2;
				break;
			case 2:
				skippedPadding = 1;
				break;
			default:
				throw new NumberFormatException("Format_BadBase64Char");
		}
		int outCapacity = inLengthSkippingWhiteSpace / 4 * 3 + skippedPadding;
		byte[] outArray = new byte[outCapacity];
		// starts with 8 marker bits; bit 31 is set once four characters have been shifted in
		long acc = 255L;
		boolean padded = false;
		i = 0;
		int j = 0;
		while (i < inLength) {
			long c = inArray[(i++)] & 0xFFFFFFFFL;
			// Maps A-Z to 0-25, a-z to 26-51 (c - 71), 0-9 to 52-61 (c + 4), '+' to 62 and '/' to
			// 63. The unsigned subtract-and-mask turns each range test into one compare.
			long atom = c - 65L & 0xFFFFFFFFL;
			if (atom > 25L) {
				if ((c - 97L & 0xFFFFFFFFL) <= 25L) {
					atom = c - 71L & 0xFFFFFFFFL;
				} else if ((c - 48L & 0xFFFFFFFFL) <= 9L) {
					atom = c + 4L & 0xFFFFFFFFL;
				} else if (c == 43L) {
					atom = 62L;
				} else if (c == 47L) {
					atom = 63L;
				} else if ((c == 13L) || (c == 10L) || (c == 32L) || (c == 9L)) {
					continue;
				} else if (c == 61L) {
					padded = true;
					break;
				} else {
					throw new NumberFormatException("Format_BadBase64Char");
				}
			}
			acc = (acc << 6 | atom) & 0xFFFFFFFFL;
			// Bit 31 of acc is set only after four characters (8 marker bits plus 24 data bits),
			// so the three bytes below form a full group. The +256 does not change the low byte
			// the cast keeps.
			if ((acc & ~0x7FFFFFFFL & 0xFFFFFFFFL) != 0L) {
				if (outCapacity - j < 3) return outArray;
				outArray[j] = ((byte) (int) (acc >>> 16));
				outArray[j + 1] = ((byte) (int) ((acc >>> 8) + 256L));
				outArray[j + 2] = ((byte) (int) (acc + 256L));
				j += 3;
				acc = 255L;
			}
		}
		if (padded) {
			// When '=' was not the last character, the rest may hold only whitespace and one more
			// '='. This is the two-'=' case: exactly two data characters must be pending (acc <<
			// 12 reaches bit 31), and one byte is written. For "QQ==" that byte is 65.
			if (i != inLength) {
				int last = inLength - 1;
				while (i < last) {
					char c = inArray[i];
					if ((c != ' ') && (c != '\n') && (c != '\r') && (c != '\t')) break;
					i++;
				}
				if ((i != last) || (inArray[i] != '=')) throw new NumberFormatException("Format_BadBase64Char");
				long shifted = acc << 12;
				if ((shifted & ~0x7FFFFFFFL & 0xFFFFFFFFL) == 0L) throw new NumberFormatException("Format_BadBase64CharArrayLength");
				if (outCapacity - j <= 0) return outArray;
				outArray[j] = ((byte) (int) ((shifted >>> 16) + 256L));
			} else {
				// A single '=' at the end needs three pending characters (acc << 6 reaches bit 31)
				// and yields two bytes.
				long shifted = acc << 6;
				if ((shifted & ~0x7FFFFFFFL & 0xFFFFFFFFL) == 0L) throw new NumberFormatException("Format_BadBase64CharArrayLength");
				if (outCapacity - j < 2) return outArray;
				outArray[(j++)] = ((byte) (int) ((shifted >>> 16) + 256L));
				outArray[j] = ((byte) (int) ((shifted >>> 8) + 256L));
			}
			acc = 255L;
		}
		// Characters left over that never completed a group make the input rejected.
		if (acc != 255L) throw new NumberFormatException("Format_BadBase64CharArrayLength");
		return outArray;
	}

	public static byte[] unwrapPacked(byte[] v) {
		// A null array passes through as null, and an array without the GUID header comes back as
		// the same array. Otherwise the bytes after the 38-byte header go through
		// StreamWrapper.wrap and are collected. Any exception is wrapped in a RuntimeException.
		if (v == null) return null;
		try {
			BufferedByteSource inputStreamI1 = new BufferedByteSource(v, true);
			boolean hasHeader;
			try {
				hasHeader = hasHeader(inputStreamI1);
			} catch (Throwable failure) {
				inputStreamI1.close();
				throw failure;
			}
			inputStreamI1.close();
			if (!hasHeader) return v;
			inputStreamI1 = new BufferedByteSource(v, 38, v.length - 38);
			try {
				BufferedByteSource inputStreamI2 = StreamWrapper.wrap(inputStreamI1);
				try {
					return inputStreamI2.toByteArray();
				} finally {
					inputStreamI2.close();
				}
			} finally {
				inputStreamI1.close();
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static FloatRect toRectFromThousandths(ThousandthsRect rect) {
		// Divides each field by 1000, so a width of 1500 gives 1.5.
		return new FloatRect(rect.x / 1000.0F, rect.y / 1000.0F, rect.width / 1000.0F, rect.height / 1000.0F);
	}

	public static void writeTicketHeader(IndentingXmlWriter w) {
		// Opens the document and the PrintTicket root with its namespace declarations. The root
		// stays open for the caller's features and must be closed by endDocument, as
		// writePrintTicket does.
		w.startDocument(true);
		String namespace = "http://schemas.microsoft.com/windows/2003/08/printing/printschemaframework";
		w.startElement("psf:PrintTicket");
		w.writeAttributeText("version", "1");
		w.writeAttributeText("xmlns:psf", namespace);
		w.writeAttributeText("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		w.writeAttributeText("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		w.writeAttributeText("xmlns:ns0000", "http://schemas.microsoft.com/windows/2006/06/printing/printschemakeywords/microsoftxpsdocumentwriter");
		w.writeAttributeText("xmlns:psk", "http://schemas.microsoft.com/windows/2003/08/printing/printschemakeywords");
	}

	public static int toIntByType(int arrayType, Object arrToConvert) {
		// Reads only the first element of an array whose Java type the code selects. Codes 1 and 7
		// read an unsigned byte, 6 a signed byte, 2 a decimal string, 3 a char, 8 a short, 9 an
		// int, 4 and 13 a long, 11 a float, 12 a double, and 5 and 10 a numerator/denominator
		// pair. Fractions and large values are truncated by the int cast. An unknown code, or an
		// array of the wrong type, throws ClassCastException.
		switch (arrayType) {
			case 1:
			case 7:
				return ((byte[]) arrToConvert)[0] & 0xFF;
			case 6:
				return ((byte[]) arrToConvert)[0];
			case 2:
				return (int) Double.parseDouble(((String[]) arrToConvert)[0]);
			case 3:
				return ((char[]) arrToConvert)[0] & 0xFFFF;
			case 8:
				return ((short[]) arrToConvert)[0];
			case 9:
				return ((int[]) arrToConvert)[0];
			case 4:
			case 13:
				return (int) ((long[]) arrToConvert)[0];
			case 11:
				return (int) ((float[]) arrToConvert)[0];
			case 12:
				return (int) ((double[]) arrToConvert)[0];
			case 5: {
				long[] b = ((long[][]) arrToConvert)[0];
				// The pair is divided in double, so {7, 2} gives 3. A zero denominator gives an
				// infinite or NaN quotient, which the cast turns into Integer.MAX_VALUE, MIN_VALUE
				// or 0.
				return (int) ((double) b[0] / b[1]);
			}
			case 10: {
				int[] a = ((int[][]) arrToConvert)[0];
				return (int) ((double) a[0] / a[1]);
			}
		}
		throw new ClassCastException();
	}

	// checks for the 38-byte GUID header without moving the stream position
	public static boolean hasHeader(ByteSource in) {
		// Encoding.init runs before getInstance is used. With fewer than 38 bytes left the answer
		// is false, and nothing is read.
		Encoding.init();
		boolean hasHeaders = 38 <= in.length() - in.position();
		if (!hasHeaders) {
			return false;
		}

		long startPosition = in.position();

		Encoding stringEncoding = Encoding.getInstance();

		byte[] header = new byte[38];
		int headerBytesRead = 0;
		int readBytes;
		int readBytesNow = header.length;
		do {
			// Reads until 38 bytes arrive or read returns 0. A short read leaves a shorter array,
			// which cannot equal the 38-character GUID text.
			readBytes = in.read(header, headerBytesRead, readBytesNow);
			if (readBytes == 0)
				break;
			headerBytesRead += readBytes;
			readBytesNow -= readBytes;
		} while (readBytesNow > 0);

		if (headerBytesRead != header.length) {
			byte[] h = new byte[headerBytesRead];
			System.arraycopy(header, 0, h, 0, headerBytesRead);
			header = h;
		}

		String headerString = stringEncoding.fromBytes(header);

		// The position is restored before the comparison, so callers see the stream unmoved either
		// way.
		in.seek(startPosition);

		String knownHeader = "{60b5c89b-4108-45a6-8493-673a7dd2ea68}";
		return knownHeader.equals(headerString);
	}

	public static void reduceGf2Small(long[] x, long[] z) {
		// Re-slices four 64-bit words into 59-bit limbs at bit offsets 0, 59, 118 and 177; the
		// last limb keeps all remaining bits unmasked.
		long x0 = x[0];
		long x1 = x[1];
		long x2 = x[2];
		long x3 = x[3];
		z[0] = (x0 & 0x7FFFFFFFFFFFFFFL);
		z[1] = ((x0 >>> 59 ^ x1 << 5) & 0x7FFFFFFFFFFFFFFL);
		z[2] = ((x1 >>> 54 ^ x2 << 10) & 0x7FFFFFFFFFFFFFFL);
		z[3] = ((x2 >>> 49 ^ x3 << 15));
	}

	public static int ceilDiv50(int value) {
		// Rounds up, so 100 gives 2 and 101 gives 3.
		return value / 50 + (value % 50 == 0 ? 0 : 1);
	}

	public static int toHalvesRounded(double value) {
		// Counts in half units, rounding to the nearest: 1.3 gives 3 (2.6 rounded).
		return (int) Math.round(value * 2.0D);
	}

	public static int roundHalfEven(double d) {
		// Ties go to the even neighbour: 2.5 gives 2, 3.5 gives 4, -2.5 gives -2 and -3.5 gives
		// -4. The bounds sit half a unit beyond the int range; NaN, and anything outside those
		// bounds, fails both tests and throws.
		if (d >= 0.0D) {
			if (d < 2147483647.5D) {
				int result = (int) d;
				double derivation = d - result;
				// derivation is the fractional part with the sign of d, because the int cast
				// truncates toward zero.
				if ((derivation > 0.5D) || ((derivation == 0.5D) && ((result & 1) != 0)))
					result++;
				return result;
			}
		} else if (d >= -2147483648.5D) {
			int result = (int) d;
			double derivation = d - result;
			if ((derivation < -0.5D) || ((derivation == -0.5D) && ((result & 1) != 0))) result--;
			return result;
		}

		throw new ConversionException("Overflow_Int32");
	}

	public static ByteSource unwrapStream(ByteSource in) {
		// Without the header the same stream comes back untouched. Otherwise the wrapper is built
		// from the stream positioned just past the 38 header bytes, and in is then moved back to
		// where it was.
		if (!hasHeader(in)) {
			return in;
		}
		long startPosition = in.position();
		in.seek(in.position() + 38L);
		BufferedByteSource result = StreamWrapper.wrap(in);
		in.seek(startPosition);
		return result;
	}

	public static int toThousandths(int i) {
		return RateMath.round(i * 1000);
	}

	public static void throwInternalError(String description) {
		// Always throws; a null description is reported as "[no description]".
		String str = description == null ? "[no description]" : description;
		throw new RuntimeException(DocumentText.join("Internal error: ", str));
	}

	public static void expandGf2Large(long[] x, long[] z) {
		// Words 0..5 of x each go to two output words through BitPacker.writeWord, and the low
		// half of x[6] goes through BitPacker.spreadLow, filling the 13 words that reduceGf2Wide
		// folds back.
		for (int i = 0; i < 6; i++)
			BitPacker.writeWord(x[i], z, i << 1);
		z[12] = BitPacker.spreadLow((int) x[6]);
	}

	public static float emuToPixels(int emu) {
		// Converts units of 12700 per point to points, then to pixels at 96 per 72 points, so
		// 12700 gives about 1.333.
		return (float) pointsToPixels(emu / 12700.0D);
	}

	public static int cmToTwips(double cm) {
		// 566.929... is 1440 twips per inch divided by 2.54 cm per inch, so 2.54 cm gives 1440.
		return RateMath.round(cm * 566.9291338582677D);
	}

	public static void expandGf2Medium(long[] x, long[] z) {
		// Spreads three full words, plus the two 32-bit halves of the last word, into eight words;
		// only the low 32 bits of the spreadHigh result are kept.
		BitPacker.writeWord(x[0], z, 0);
		BitPacker.writeWord(x[1], z, 2);
		BitPacker.writeWord(x[2], z, 4);
		long val = x[3];
		z[6] = BitPacker.spreadLow((int) val);
		z[7] = (BitPacker.spreadHigh((int) (val >>> 32)) & 0xFFFFFFFFL);
	}

	public static int pointsToEmu(int points) {
		// At 12700 units per point, 2 points give 25400.
		return RateMath.round(points * 12700.0D);
	}

	public static void expandGf2Small(long[] x, long[] z) {
		BitPacker.writeWord(x[0], z, 0);
		BitPacker.writeWord(x[1], z, 2);
	}

	public static int twipsToEmu(int twips) {
		// 635 is 12700 / 20, the units per twip, so 20 twips give 12700.
		return RateMath.round(twips * 635.0D);
	}

	public static int emuToTwips(int emu) {
		// The inverse of twipsToEmu, rounded: 1270 gives 2.
		return RateMath.round(emu / 635.0D);
	}

	public static String encodeBase64Range(byte[] inArray, int offset, int length) {
		// offset may equal the length; then only a length of zero passes, giving an empty
		// encoding.
		if (inArray == null) throw new NullPointerException("inArray");
		if ((offset < 0) || (offset > inArray.length)) throw new IndexOutOfBoundsException("offset");
		if ((length < 0) || (length > inArray.length - offset)) throw new IndexOutOfBoundsException("length");
		return Base64Codec.encode(inArray, offset, length);
	}

	public static double twipsToPoints(int twips) {
		return twips / 20.0D;
	}

	public static char toCharChecked(int i) {
		if ((i < 0) || (i > 65535)) {
			throw new IllegalArgumentException(TextFormat.format("Integer value: ", i, " can not be converted to 16-bit char!"));
		}
		return (char) i;
	}

	public static boolean isOne(int n) {
		return n == 1;
	}

	public static boolean isExistingFile(String s) {
		// Null and empty paths give false without touching the file system; a directory gives
		// false too.
		if ((s != null) && (!"".equals(s))) {
			File file = new File(s);
			return (file.exists()) && (!file.isDirectory());
		}
		return false;
	}

	public static short toUnsignedShort(int i) {
		// Accepts 0..65535 and returns the same 16 bits as a signed short, so 65535 comes back as
		// -1.
		if ((i < 0) || (i > 65535)) {
			throw new IllegalArgumentException(TextFormat.format("Integer value: ", i, " can not be converted to 16-bit short!"));
		}
		return (short) i;
	}

	public static int computePixels(float source, float destToSourceScale, double dpi, int minSize) {
		if (destToSourceScale <= 0.0F)
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: scale");
		if (dpi <= 0.0D)
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: dpi");
		// Points are scaled by destToSourceScale, converted at dpi per 72 points and rounded up,
		// but never below minSize: 10 points at scale 1 and 96 dpi give 13.33, so 14.
		int pixels = (int) Math.ceil(source * destToSourceScale / 72.0D * dpi);
		int newSize = Math.max(pixels, minSize);
		return newSize;
	}

	public static short toShortChecked(int i) {
		if ((i < -32768) || (i > 32767)) {
			throw new IllegalArgumentException(TextFormat.format("Integer value: ", i, " can not be converted to 16-bit short!"));
		}
		return (short) i;
	}

	public static String describeShapeCode(int code) {
		switch (code) {
			case 0:
			case 16:
			case 19:
			case 20:
			case 240:
			case 255:
				return "Flat";
			case 2:
			case 18:
				return "Round";
			case 3:
				return "Triangle";
		}
		// Codes not listed, negatives included, fall through to "Square".
		return "Square";
	}

	public static int setBits(int value, int flags, boolean set) {
		// flags ^ 0xFFFFFFFF is ~flags, so clearing removes exactly those bits and no others.
		if (set) value |= flags;
		else value &= (flags ^ 0xFFFFFFFF);
		return value;
	}

	public static long packTwipsPair(double a, double b) {
		// Each value in inches becomes twips at 1440 per inch; a goes in the low 32 bits and b in
		// the high 32 bits.
		return packTwoInts(inchesToTwips(a), inchesToTwips(b));
	}

	public static boolean isEmbeddingControl(char c) {
		// True only for U+202A, U+202B, U+202D and U+202E; U+202C passes the first test but is
		// excluded by the second.
		return ((c == '\u202a') || (c == '\u202b') || (c == '\u202d') || (c == '\u202e') || (c == '\u202c')) && (c != '\u202c');
	}

	public static void squareGf2Medium(long[] x, long[] z) {
		// x is expanded into eight words, then folded back into z's four words by reduceGf2Large.
		// x is fully read before z is written, so both may be the same array.
		long[] expanded = new long[8];
		expandGf2Medium(x, expanded);
		reduceGf2Large(expanded, z);
	}

	public static void squareGf2Small(long[] x, long[] z) {
		// Same pattern on 2-word values: expanded to four words, then folded by reduceGf2Tiny into
		// z[0] and z[1].
		long[] expanded = new long[4];
		expandGf2Small(x, expanded);
		reduceGf2Tiny(expanded, z);
	}

	public static Document resolveEntity(Document doc, URL base, String baseUri, String publicId, String systemId, EntityResolverHook resolver, ParseOptions opts, int flags) {
		try {
			// A null base falls back to doc's base URL, and then to UrlUtil.defaultBaseUrl.
			if (base == null) {
				base = doc.getBaseUrl();
				if (base == null) base = UrlUtil.defaultBaseUrl();
			}
			if (resolver != null) {
				// A resolver answer, of any type readDocumentFromSource accepts, takes priority; a
				// null answer falls through to resolving the system id.
				Object newSource = resolver.resolve(publicId, systemId, base.toExternalForm());
				if (newSource != null) return readDocumentFromSource(doc, opts, baseUri, flags, newSource);
			}
			// Without a resolver answer a system id is required. The message names the entity by
			// baseUri, or as the external DTD subset when baseUri is null.
			if (systemId == null) throw new WriteException(TextAppender.appendAll(new StringBuilder("Can not resolve "), baseUri == null ? "[External DTD subset]" : StringConcat.join("entity '", baseUri, "'"), " without a system id (public id '", publicId, "')"));
			URL url = UrlUtil.resolve(systemId, base);
			return readDocumentFromUrl(doc, opts, baseUri, flags, url, publicId);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static long packIntPair(double a, double b) {
		return packTwoInts(cmToHundredthsMm(a), cmToHundredthsMm(b));
	}

	public static <T> T castIfInstance(Object o, Class<T> c) {
		// A null o fails isInstance, so it also gives null.
		if (c.isInstance(o)) return (T) o;
		return null;
	}

	public static StringBuilder replaceChars(StringBuilder value, char oldChar, char newChar) {
		// Edits value in place and returns the same builder.
		for (int i = 0; i < value.length(); i++)
			if (value.charAt(i) == oldChar) value.setCharAt(i, newChar);
		return value;
	}

	/** Appends repeatCount copies of s, from its index start on, to value. */
	public static StringBuilder appendRepeated(StringBuilder value, int start, String s, int repeatCount) {
		// Zero copies append nothing. A start equal to s.length() appends empty copies, and a
		// start beyond it makes append throw.
		if (repeatCount < 0) throw new IllegalArgumentException("repeatCount is negative!");
		for (int i = 0; i < repeatCount; i++)
			value.append(s, start, s.length());
		return value;
	}

	public static StringBuilder appendRepeated(StringBuilder value, char c, int repeatCount) {
		// All copies are built in one char array, so the builder grows once.
		if (repeatCount == 0) return value;
		if (repeatCount < 0) throw new IllegalArgumentException("repeatCount is negative!");
		char[] r = new char[repeatCount];
		for (int i = 0; i < repeatCount; i++)
			r[i] = c;
		value.append(r);
		return value;
	}

	public static void multiplyGf2Small(long[] a, long[] b, long[] z) {
		long a0 = a[0];
		// Each 2-word input is re-sliced into two 57-bit limbs (bits 0-56 and 57-113); anything
		// above bit 113 is dropped.
		long a1 = 0x1FFFFFFFFFFFFFFL & (a0 >>> 57 ^ a[1] << 7);
		a0 &= 0x1FFFFFFFFFFFFFFL;
		long b0 = b[0];
		long b1 = 0x1FFFFFFFFFFFFFFL & (b0 >>> 57 ^ b[1] << 7);
		b0 &= 0x1FFFFFFFFFFFFFFL;
		long[] c = new long[6];
		// Karatsuba step: the low-limb, high-limb and limb-sum products fill c in 2-word pairs,
		// and the middle term is the sum product XORed with the other two.
		multiplyClmulBlock(a0, b0, c, 0);
		multiplyClmulBlock(a1, b1, c, 2);
		multiplyClmulBlock(a0 ^ a1, b0 ^ b1, c, 4);
		long cross = c[1] ^ c[2];
		long cl = c[0];
		long ch = c[3];
		long mid0 = c[4] ^ cl ^ cross;
		long mid1 = cross ^ (c[5] ^ ch);
		// Four 57-bit limbs are packed into 64-bit words: word n takes limb n >>> 7n XOR limb n+1
		// << (57 - 7n).
		z[0] = (cl ^ mid0 << 57);
		z[1] = (mid0 >>> 7 ^ mid1 << 50);
		z[2] = (mid1 >>> 14 ^ ch << 43);
		z[3] = (ch >>> 21);
	}

	public static StringBuilder insertRepeated(StringBuilder value, int startIndex, String substring, int repeatCount) {
		// A null or empty substring, or a zero count, returns value unchanged before the count and
		// index checks run. Otherwise the tail after startIndex is cut off, the copies are
		// appended and the tail is put back: "ac", 1, "b", 2 gives "abbc".
		if ((substring == null) || (substring.length() == 0) || (repeatCount == 0)) return value;
		if (repeatCount < 0) throw new IllegalArgumentException("count is negative!");
		int length = value.length();
		if ((startIndex < 0) || (startIndex > length)) throw new IllegalArgumentException("index is out of bounds!");
		value.ensureCapacity(length + substring.length() * repeatCount);
		String post = null;
		if (startIndex < length) {
			post = value.substring(startIndex);
			value.setLength(startIndex);
		}
		for (int i = 0; i < repeatCount; i++)
			value.append(substring);
		if (post != null) value.append(post);
		return value;
	}

	public static StringBuilder replaceAllOccurrences(StringBuilder builder, String oldStr, String newStr) {
		if (oldStr == null) throw new NullPointerException("oldStr");
		if ("".equals(oldStr)) throw new IllegalArgumentException("oldStr");
		// A null replacement deletes each match. An empty oldStr is refused because it would match
		// at every position.
		if (newStr == null) newStr = "";
		int startIndex = 0;
		int oldStrLength = oldStr.length();
		int newStrLength = newStr.length();
		while ((startIndex = builder.indexOf(oldStr, startIndex)) >= 0) {
			builder.replace(startIndex, startIndex + oldStrLength, newStr);
			// Searching resumes after the inserted text, so a replacement that contains oldStr is
			// not rescanned: "abab" with "ab" replaced by "b" gives "bb".
			startIndex += newStrLength;
		}

		return builder;
	}

	/**
	 * Folds a 13-word product down to 7 words. z[6] keeps 25 bits, so reduced values have at most
	 * 409 bits (6 × 64 + 25). The high words are XORed back into lower words at fixed shifts, and
	 * the bits of word 6 above bit 24 (carry) are folded in last.
	 */
	public static void reduceGf2Wide(long[] x, long[] z) {
		long x0 = x[0];
		long x1 = x[1];
		long x2 = x[2];
		long x3 = x[3];
		long x4 = x[4];
		long x5 = x[5];
		long x6 = x[6];
		long x7 = x[7];
		long x12 = x[12];
		long t7 = x7 ^ x12 >>> 2;
		long x11 = x[11];
		long t6 = x6 ^ (x12 >>> 25 ^ x12 << 62) ^ x11 >>> 2;
		long x10 = x[10];
		long x9 = x[9];
		long x8 = x[8];
		long carry = t6 >>> 25;
		z[0] = x0 ^ t7 << 39 ^ carry;
		z[1] = carry << 23 ^ (x1 ^ x8 << 39 ^ (t7 >>> 25 ^ t7 << 62));
		z[2] = x2 ^ x9 << 39 ^ (x8 >>> 25 ^ x8 << 62) ^ t7 >>> 2;
		z[3] = x3 ^ x10 << 39 ^ (x9 >>> 25 ^ x9 << 62) ^ x8 >>> 2;
		z[4] = x4 ^ x11 << 39 ^ (x10 >>> 25 ^ x10 << 62) ^ x9 >>> 2;
		z[5] = x5 ^ x12 << 39 ^ (x11 >>> 25 ^ x11 << 62) ^ x10 >>> 2;
		z[6] = (t6 & 0x1FFFFFFL);
	}

	/**
	 * Appends format to builder, filling placeholders {index[,width][:format]} from args, with
	 * '{{' and '}}' standing for single braces. width pads with spaces on the left, or on the
	 * right after '-'. A malformed placeholder, a stray single '}', or an index past the end of
	 * args throws IllegalArgumentException naming the position.
	 */
	public static StringBuilder formatMessage(StringBuilder builder, String format, Object... args) {
		char[] b = format.toCharArray();
		int length = b.length;
		int oldPosition = 0;
		for (; ; ) {
			int position = oldPosition;
			int outPosition;
			// Copies literal text, compacting doubled braces in place inside b (outPosition never
			// passes position), and stops at a single '{' with position resting on it.
			for (outPosition = position; position < length; outPosition++) {
				char c = b[(position++)];
				if (c == '}') {
					if ((position < length) && (b[position] == '}')) position++;
					else {
						throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
					}
				}
				if (c == '{') {
					if ((position < length) && (b[position] == '{')) position++;
					else {
						// position steps back onto the '{' so the code after the loop sees it.
						position--;
						break;
					}
				}
				b[outPosition] = c;
			}
			if (outPosition > oldPosition) {
				builder.append(b, oldPosition, outPosition - oldPosition);
			}
			// Reaching the end here means no placeholder remains.
			if (position == length) {

				return builder;
			}
			position++;
			if (position == length) {
				throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
			}

			boolean leftAlign = false;
			char c = b[position];
			int argIndex = 0;
			if ((c >= '0') && (c <= '9')) {
				do {
					// Digits build the argument index. The loop stops once the index reaches
					// 1000000, and such an index then fails the check against args.
					argIndex = argIndex * 10 + c - 48;
					position++;
					if (position == length) {
						throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
					}
					c = b[position];
				} while ((c >= '0') && (c <= '9') && (argIndex < 1000000));
				if (argIndex >= args.length) {
					throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
				}
				while ((position < length) && ((c = b[position]) == ' ')) {
					position++;
				}

				int width = 0;
				// After ',' and any spaces, an optional '-' selects left alignment, followed by at
				// least one width digit.
				if (c == ',') {
					do {
						if (++position == length) {
							break;
						}
					} while (b[position] == ' ');

					if (position == length) {
						throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
					}

					c = b[position];
					if (c == '-') {
						leftAlign = true;
						position++;
						if (position == length) {
							throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
						}
						c = b[position];
					}

					if ((c < '0') || (c > '9')) {
						throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
					}

					do {
						width = width * 10 + c - 48;
						position++;
						if (position == length) {
							throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
						}
						c = b[position];
					} while ((c >= '0') && (c <= '9') && (width < 1000000));
				}
				while ((position < length) && ((c = b[position]) == ' ')) {
					position++;
				}

				Object arg = args[argIndex];
				String itemFormat = null;
				int closePosition = position;
				// After ':' the item format runs to the next single '}'. A '}}' is kept as one
				// '}', a lone '{' is rejected, and the text is compacted into b like literal text.
				if (c == ':') {
					int itemFormatStart = ++position;
					int scanPosition = itemFormatStart;
					int itemFormatEnd = itemFormatStart;
					for (; ; ) {
						if (scanPosition == length) {
							throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", scanPosition));
						}

						c = b[(scanPosition++)];
						if (c == '{') {
							if ((scanPosition >= length) || (b[scanPosition] != '{')) {
								throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", scanPosition));
							}

							scanPosition++;
						} else if (c == '}') {
							if ((scanPosition >= length) || (b[scanPosition] != '}')) break;
							scanPosition++;
						}

						b[(itemFormatEnd++)] = c;
					}
					closePosition = scanPosition - 1;
					if (itemFormatEnd > itemFormatStart) {
						itemFormat = new String(b, itemFormatStart, itemFormatEnd - itemFormatStart);
					}
				}
				if (c != '}') {
					throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", closePosition));
				}
				oldPosition = closePosition + 1;
				String text;
				// null prints as empty; numbers, SpecFormattable and DateValue values get the item
				// format, and anything else uses toString.
				if (arg == null) text = "";
				else if ((arg instanceof String)) text = arg.toString();
				else if ((arg instanceof Number)) text = NumberFormatter.format(arg, itemFormat);
				else if ((arg instanceof SpecFormattable)) text = ((SpecFormattable) arg).format(itemFormat);
				else if ((arg instanceof DateValue)) text = ((DateValue) arg).format(itemFormat);
				else text = arg.toString();
				if (text == null) text = "";
				// "{0,5}" with "ab" puts 3 spaces before the text and "{0,-5}" puts 3 after it; a
				// text longer than width is not cut.
				int pad = width - text.length();
				if ((!leftAlign) && (pad > 0)) {
					appendRepeated(builder, ' ', pad);
				}
				builder.append(text);
				if ((leftAlign) && (pad > 0)) appendRepeated(builder, ' ', pad);
			} else {
				throw new IllegalArgumentException(MessageUtil.concat("Invalid Format String at position: ", position));
			}
		}
	}

	public static short swapEndianShort(short value) {
		return (short) (reverseShortBytes(value) & 0xFFFF);
	}

	/**
	 * Folds an 8-word product down to 4 words. z[3] keeps 41 bits, so reduced values have at most
	 * 233 bits (3 × 64 + 41). The upper words are XORed back into lower words at fixed shifts, and
	 * the bits of word 3 above bit 40 (c) are folded in last.
	 */
	public static void reduceGf2Large(long[] x, long[] z) {
		long x0 = x[0];
		long x1 = x[1];
		long x2 = x[2];
		long x3 = x[3];
		long x4 = x[4];
		long x5 = x[5];
		long x6 = x[6];
		long x7 = x[7];
		long t5 = x5 ^ x7 >>> 31;
		long t4 = x4 ^ (x7 >>> 41 ^ x7 << 33) ^ x6 >>> 31;
		long t3 = x3 ^ x7 << 23 ^ (x6 >>> 41 ^ x6 << 33) ^ t5 >>> 31;
		long c = t3 >>> 41;
		z[0] = x0 ^ t4 << 23 ^ c;
		z[1] = c << 10 ^ (x1 ^ t5 << 23 ^ (t4 >>> 41 ^ t4 << 33));
		z[2] = x2 ^ x6 << 23 ^ (t5 >>> 41 ^ t5 << 33) ^ t4 >>> 31;
		z[3] = (t3 & 0x1FFFFFFFFFFL);
	}

	/**
	 * Carry-less product of two 57-bit values into two 57-bit limbs, overwriting z[zOff] and
	 * z[zOff+1]. The table holds b times 0..7; a is scanned in 9-bit windows from bit 48 downward,
	 * after bits 0-2 are taken first.
	 */
	public static void multiplyClmulBlock(long a, long b, long[] z, int zOff) {
		long[] table = new long[8];
		table[1] = b;
		table[2] = (table[1] << 1);
		table[3] = (table[2] ^ b);
		table[4] = (table[2] << 1);
		table[5] = (table[4] ^ b);
		table[6] = (table[3] << 1);
		table[7] = (table[6] ^ b);
		long g = table[((int) a & 0x7)];
		long h = 0L;
		int k = 48;
		do {
			int t = (int) (a >>> k);
			long u = table[t & 0x7] ^ table[(t >>> 3 & 0x7)] << 3 ^ table[(t >>> 6 & 0x7)] << 6;
			g ^= u << k;
			h ^= u >>> -k;
			k -= 9;
		} while (k > 0);

		// When bit 56 of b is set, this restores product bits that the shifted table lookups lost
		// off the top of the 64-bit word.
		h ^= (a & 0x100804020100800L & b << 7 >> 63) >>> 8;

		// The low 57 bits stay in the first limb; the rest of g and the spill word h form the
		// second.
		z[zOff] = (g & 0x1FFFFFFFFFFFFFFL);
		z[(zOff + 1)] = (h << 7 ^ g >>> 57);
	}

	public static void multiplyAddGf2Medium(long[] x, long[] y, long[] z) {
		// z ^= x*y on unreduced 8-word products; tmp starts zeroed, as multiplyGf2Medium requires.
		long[] tmp = new long[8];
		multiplyGf2Medium(x, y, tmp);
		xorWordsLarge(z, tmp, z);
	}

	/**
	 * Folds a 4-word product down to 2 words. z[1] keeps 49 bits, so reduced values have at most
	 * 113 bits; the bits above that in x[3], x[2] (lo) and x[1] (hi) are XORed back down at fixed
	 * shifts.
	 */
	public static void reduceGf2Tiny(long[] x, long[] z) {
		long x0 = x[0];
		long x1 = x[1];
		long x2 = x[2];
		long x3 = x[3];
		long lo = x2 ^ x3 >>> 40 ^ x3 >>> 49;
		long x1red = x1 ^ (x3 << 15 ^ x3 << 24) ^ lo >>> 40 ^ lo >>> 49;
		long hi = x1red >>> 49;
		x0 ^= (lo << 15 ^ lo << 24) ^ hi ^ hi << 9;
		z[0] = x0;
		z[1] = (x1red & 0x1FFFFFFFFFFFFL);
	}

	public static void multiplyAddGf2Small(long[] x, long[] y, long[] z) {
		long[] tmp = new long[4];
		multiplyGf2Small(x, y, tmp);
		xorWordsSmall(z, tmp, z);
	}

	/**
	 * Squares x count times into z. The loop always reduces once, so a count of 0 or less still
	 * gives one squaring. From the second round on, z is re-expanded, so x is read only at the
	 * start.
	 */
	public static void squareRepeatedWide(long[] x, int count, long[] z) {
		long[] tmp = new long[13];
		expandGf2Large(x, tmp);
		for (; ; ) {
			reduceGf2Wide(tmp, z);
			if (--count <= 0) break;
			expandGf2Large(z, tmp);
		}
	}

	public static byte[] intToBytesLe(int value) {
		// Little-endian, so 0x12345678 gives the bytes 78 56 34 12.
		return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
	}

	public static TextBuffer newCodeBlock3x1(String s) {
		return new TextBuffer(s, 3, 1);
	}

	public static boolean bytesShareBit(byte x, byte y) {
		return ((x & 0xFF & (y & 0xFF)) != 0);
	}

	public static double pixelsToPoints(double pixels) {
		// At 96 pixels per 72 points, 96 pixels give 72 points.
		return 72.0D * (pixels / 96.0D);
	}

	public static TextBuffer newCodeBlock2x3(String s) {
		return new TextBuffer(s, 2, 3);
	}

	public static boolean rdnSequencesEqual(Asn1Entry dn1, Asn1Entry dn2) {
		// Both entries must agree on being multi-valued. Multi-valued entries need equal
		// attributes at each position, so the same attributes in another order compare unequal.
		if (dn1.isMultiValued()) {
			if (dn2.isMultiValued()) {
				AttributeTypeValue[] a1 = dn1.getAttributes();
				AttributeTypeValue[] a2 = dn2.getAttributes();
				if (a1.length != a2.length) return false;
				for (int k = 0; k != a1.length; k++)
					if (!attributesEqual(a1[k], a2[k])) return false;
				return true;
			}
			return false;
		}
		return (!dn2.isMultiValued()) && (attributesEqual(dn1.getAttribute(), dn2.getAttribute()));
	}

	public static double pointsToPixels(double points) {
		return 96.0D * (points / 72.0D);
	}

	public static String escapeUnbalancedBraces(String retVal) {
		StringBuilder reversedRetVal = new StringBuilder();
		boolean slash = false;

		int numberOfBrackets = 0;

		int unbalancedClosedBraces = 0;
		// Escapes each '}' that closes more braces than were opened outside square brackets, so
		// "a}b{c}" becomes "a\}b{c}". A backslash keeps the next character from being counted.
		for (int i = 0; i < retVal.length(); i++) {
			char ch = retVal.charAt(i);
			reversedRetVal.append(ch);
			if (slash) {
				slash = false;
			} else {
				switch (ch) {
					case '{':
						unbalancedClosedBraces++;
						break;
					case '}':
						unbalancedClosedBraces--;
						if (numberOfBrackets > 0 || unbalancedClosedBraces >= 0)
							continue;
						reversedRetVal.replace(reversedRetVal.length() - 1, reversedRetVal.length(), "\\" + reversedRetVal.charAt(reversedRetVal.length() - 1));

						// The count restarts at zero, so later pairs balance on their own.
						unbalancedClosedBraces = 0;
						break;
					case '\\':
						slash = true;
						break;
					case '[':
						numberOfBrackets++;
						break;
					case ']':
						numberOfBrackets--;
				}
			}
		}
		retVal = reversedRetVal.toString();
		return retVal;
	}

	public static int leadingZeros(int i) {
		// Returns the 1-based position of the highest set bit, giving 1 for both 0 and 1; 8 gives
		// 4, and any negative value gives 32.
		int n = 32;
		int y = Integer.MIN_VALUE;
		for (; ((i & (y & 0xFFFFFFFF)) == 0L) && (n > 1); ) {
			n--;
			y >>>= 1;
		}

		return n;
	}

	// escapes '{' that does not start a quantifier, a \p{..} or a \x{..}
	public static final String escapeRegexBraces(String regexPattern) {
		// A '{' that follows "\p" or "\x", or directly follows a backslash, is kept as is; a '{'
		// at the very start is escaped.
		if (StringUtils.isNullOrEmpty(regexPattern)) return regexPattern;
		StringBuilder sb = new StringBuilder();
		StringBuilder group = new StringBuilder();
		for (int i = 0; i < regexPattern.length(); i++) {
			char ch = regexPattern.charAt(i);
			if (ch == '{') {
				boolean propertyOrHex = (i - 2 >= 0) && (regexPattern.charAt(i - 2) == '\\') && ((regexPattern.charAt(i - 1) == 'p') || (regexPattern.charAt(i - 1) == 'x'));
				if (!propertyOrHex) {
					if (i - 1 < 0) {
						sb.append('\\');
					} else if (regexPattern.charAt(i - 1) != '\\') {
						// Otherwise the text after the brace decides. Digits and commas up to '}'
						// form a quantifier that is kept, as in "a{2,3}". "{}" or any other
						// character before '}' escapes it, so "a{b}" becomes "a\{b}". A further
						// '{' escapes this brace and leaves the scan position where it is, so the
						// inner brace is judged on its own.
						int j = i + 1;
						if (j < regexPattern.length()) {
							group.setLength(0);
							boolean nested = false;
							while (j < regexPattern.length()) {
								char next = regexPattern.charAt(j);
								group.append(next);
								if (next == '{') {
									sb.append('\\');
									group.setLength(0);
									nested = true;
									break;
								}
								if (next == '}') {
									if (group.length() == 1) sb.append('\\');
									break;
								}
								if (Character.isDigit(next) || (next == ',')) {
									j++;
									continue;
								}
								sb.append('\\');
								break;
							}
							// Scanned characters are copied after the brace and skipped by moving
							// i to j, except after a nested '{', where group was cleared and i
							// stays put.
							if (!nested) i = j;
							sb.append(ch);
							sb.append(group);
							continue;
						}
						// A '{' as the last character is escaped.
						sb.append('\\');
					}
				}
			}
			sb.append(ch);
		}
		return sb.toString();
	}

	public static int bitCount(int i) {
		// Adds neighbouring bit counts in fields of 2, 4, 8, 16 and 32 bits. The masks after each
		// signed shift drop the copied sign bits, so negative inputs count correctly: -1 gives 32.
		i = (i & 0x55555555) + (i >> 1 & 0x55555555);
		i = (i & 0x33333333) + (i >> 2 & 0x33333333);
		i = (i & 0xF0F0F0F) + (i >> 4 & 0xF0F0F0F);
		i = (i & 0xFF00FF) + (i >> 8 & 0xFF00FF);
		i = (i & 0xFFFF) + (i >> 16 & 0xFFFF);
		return i;
	}

	public static String wrapUnicodeProperty(String regexPattern) {
		if (StringUtils.isNullOrEmpty(regexPattern)) return regexPattern;
		StringBuilder sb = new StringBuilder();
		boolean isEscaped = false;
		for (int i = 0; i < regexPattern.length(); i++) {
			char ch = regexPattern.charAt(i);
			if (ch == '\\') {
				isEscaped = true;
			} else {
				// Rewrites the one-letter form \pL as \p{L} for the category letters L, N, M, S,
				// P, Z and C; any other character after \p, such as an opening brace, is copied
				// unchanged.
				if ((ch == 'p') && (isEscaped)) {
					i++;
					if (i < regexPattern.length()) {
						char nextChar = regexPattern.charAt(i);
						if ((nextChar != 'L') && (nextChar != 'N') && (nextChar != 'M') && (nextChar != 'S') && (nextChar != 'P') && (nextChar != 'Z') && (nextChar != 'C')) {
							sb.append(ch);
							sb.append(nextChar);
						} else {
							sb.append(ch);
							sb.append("{");
							sb.append(nextChar);
							sb.append("}");
						}
					}
					isEscaped = false;
					continue;
				}
				isEscaped = false;
			}
			sb.append(ch);
		}
		return sb.toString();
	}

	public static boolean shortsShareBit(short x, short y) {
		return ((x & 0xFFFF & (y & 0xFFFF)) != 0);
	}

	public static int reverseIntBytes(int value) {
		long x = value & 0xFFFFFFFFL;
		// 0x12345678 becomes 0x78563412. The work is done in a long so that shifting the top byte
		// cannot pick up sign bits.
		return (int) ((x & 0xFFL) << 24 | (x & 0xFF00L) << 8 | (x & 0xFF0000L) >> 8 | (x & 0xFF000000L) >> 24);
	}

	public static int ratioToTwips(double n, double n2) {
		// n / n2 is taken as inches at 1440 twips each, so 1 / 2 gives 720.
		return RateMath.round(n / n2 * 1440.0D);
	}

	public static byte[] toUnsignedByteArray(BigInteger bi) {
		byte[] bytes = bi.toByteArray();
		// Negative values keep their two's-complement bytes. For positive values, the sign byte
		// BigInteger adds in front of a set top bit is dropped: 255 gives [0x00, 0xFF] from
		// toByteArray and [0xFF] here. Zero gives an empty array.
		if (bi.compareTo(BigInteger.ZERO) < 0) return bytes;
		int bitCount = bi.bitLength();
		int requiredByteCount = (int) Math.ceil(bitCount / 8.0D);
		if (bytes.length == requiredByteCount) return bytes;
		return Arrays.copyOfRange(bytes, 1, bytes.length);
	}

	public static int byteSwapInt(int int0) {
		return (int) (reverseIntBytes(int0) & 0xFFFFFFFFL);
	}

	public static StringBuilder prependZeros(StringBuilder s, int zeroCount) {
		// All zeros go in with one insert at the front, so "12" with 3 gives "00012".
		if (zeroCount == 0) return s;
		if (zeroCount < 0) throw new IllegalArgumentException("repeatCount is negative!");
		char[] zeros = new char[zeroCount];
		for (int i = 0; i < zeroCount; i++)
			zeros[i] = '0';
		s.insert(0, zeros);
		return s;
	}

	public static int toInt(Object psObjectToParse) {
		// null gives 0. Integral and floating values are range-checked against the int range and
		// then truncated. Strings are trimmed and parsed in base 10, booleans give 1 or 0, and a
		// Character gives Character.getNumericValue, so '7' is 7 and a character with no numeric
		// value is -1. An enum gives its ordinal.
		if (psObjectToParse == null) return 0;
		if ((psObjectToParse instanceof Integer)) return ((Integer) psObjectToParse).intValue();
		if (((psObjectToParse instanceof Byte)) || ((psObjectToParse instanceof Short)))
			return ((Number) psObjectToParse).intValue();
		if ((psObjectToParse instanceof Long)) {
			Long int_value = (Long) psObjectToParse;
			if ((int_value.longValue() > 2147483647L) || (int_value.longValue() < -2147483648L))
				throw new ConversionException("Overflow in long to int conversion. long value: " + psObjectToParse + ".");
			return int_value.intValue();
		}
		if ((psObjectToParse instanceof Float)) {
			Float int_value = (Float) psObjectToParse;
			if ((int_value.floatValue() > 2.1474836E09F) || (int_value.floatValue() < -2.1474836E09F))
				throw new ConversionException("Overflow in Float to int conversion. Float value: " + psObjectToParse + ".");
			return int_value.intValue();
		}
		if ((psObjectToParse instanceof Double)) {
			Double int_value = (Double) psObjectToParse;
			if ((int_value.doubleValue() > 2.147483647E9D) || (int_value.doubleValue() < -2.147483648E9D))
				throw new ConversionException("Overflow in Double to int conversion. Double value: " + psObjectToParse + ".");
			return int_value.intValue();
		}
		if ((psObjectToParse instanceof BigInteger)) {
			BigInteger bigint_value = (BigInteger) psObjectToParse;
			if ((bigint_value.compareTo(BigInteger.valueOf(2147483647L)) == 1) || (bigint_value.compareTo(BigInteger.valueOf(-2147483648L)) == -1))
				throw new ClassCastException("Overflow in BigInteger to int conversion. BigInteger value: " + psObjectToParse + ".");
			return bigint_value.intValue();
		}
		if ((psObjectToParse instanceof String)) return Integer.parseInt(((String) psObjectToParse).trim());
		if ((psObjectToParse instanceof Boolean)) {
			if (((Boolean) psObjectToParse).booleanValue()) return 1;
			return 0;
		}
		if ((psObjectToParse instanceof Character)) return Character.getNumericValue(((Character) psObjectToParse).charValue());
		if ((psObjectToParse instanceof Enum)) {
			Enum enum_val = (Enum) psObjectToParse;
			return enum_val.ordinal();
		}
		throw new ConversionException("Can't convert to Integer value of type '" + psObjectToParse.getClass().getName() + "'.");
	}

	public static void multiplyReduceWide(long[] x, long[] y, long[] z) {
		// The full product goes into a fresh 14-word buffer, then is reduced to 7 words in z.
		long[] xy = new long[14];
		multiplyGf2Large(x, y, xy);
		reduceGf2Wide(xy, z);
	}

	public static void squareRepeatedMedium(long[] x, int count, long[] z) {
		// Same loop as squareRepeatedWide, on 4-word values.
		long[] tmp = new long[8];
		expandGf2Medium(x, tmp);
		for (; ; ) {
			reduceGf2Large(tmp, z);
			if (--count <= 0) break;
			expandGf2Medium(z, tmp);
		}
	}

	public static int cmToHundredthsMm(double cm) {
		return (int) RateMath.round(cm * 56.69291338582678D);
	}

	public static void multiplyReduceMedium(long[] x, long[] y, long[] z) {
		long[] xy = new long[8];
		multiplyGf2Medium(x, y, xy);
		reduceGf2Large(xy, z);
	}

	public static void squareRepeatedSmall(long[] x, int count, long[] z) {
		long[] tmp = new long[4];
		expandGf2Small(x, tmp);
		for (; ; ) {
			reduceGf2Tiny(tmp, z);
			if (--count <= 0) break;
			expandGf2Small(z, tmp);
		}
	}

	public static int toPointUnits(double px) {
		return RateMath.round(px / 0.0028346457984298468D);
	}

	public static void multiplyReduceSmall(long[] x, long[] y, long[] z) {
		long[] xy = new long[4];
		multiplyGf2Small(x, y, xy);
		reduceGf2Tiny(xy, z);
	}

	public static int compareInts(int x, int y) {
		if (x < y) return -1;
		if (x > y) return 1;
		return 0;
	}

	public static boolean equalLongs(long x, long y) {
		return x == y;
	}

	public static int[] toIntArray(Object arr) {
		// An int[] comes back as the same array; chars are widened without sign (0..65535) and
		// shorts with sign.
		if ((arr instanceof int[])) return (int[]) arr;
		if ((arr instanceof char[])) {
			char[] carr = (char[]) arr;
			int[] iarr = new int[carr.length];
			for (int i = 0; i < carr.length; i++)
				iarr[i] = (carr[i] & 0xFFFF);
			return iarr;
		}
		if ((arr instanceof short[])) {
			short[] sarr = (short[]) arr;
			int[] iarr = new int[sarr.length];
			for (int i = 0; i < sarr.length; i++)
				iarr[i] = sarr[i];
			return iarr;
		}
		throw new ClassCastException("Data not char[], short[], or int[]!");
	}

	public static int readIntLe(byte[] value, int index) {
		if (value == null) throw new NullPointerException("value");
		// Little-endian: bytes 1, 0, 0, 0 at index give 1. The check only ensures four bytes
		// remain from index on.
		if (index > value.length - 4) throw new IllegalArgumentException("startIndex");
		return value[index] & 0xFF | (value[(index + 1)] & 0xFF) << 8 | (value[(index + 2)] & 0xFF) << 16 | (value[(index + 3)] & 0xFF) << 24;
	}

	/**
	 * The opaque color of a hex RGB text such as "F2F2F2" or "#f2f2f2" (DateFormatter.parseHexColor);
	 * text that is not a hex color gives black.
	 */
	public static Alignment parse(String text) {
		return new Alignment(0xFF000000 | DateFormatter.parseHexColor(text));
	}

	/** The brightness (HSL lightness, 0 to 1) of a color: the mean of its largest and smallest channel. */
	public static float brightness(Alignment color) {
		int max = Math.max(color.red(), Math.max(color.green(), color.blue()));
		int min = Math.min(color.red(), Math.min(color.green(), color.blue()));
		// 510 is 2 × 255, so pure white gives 1 and pure red gives 0.5.
		return (max + min) / 510f;
	}

	public static int parseHexInt(String value) {
		// Only a lowercase "0x" prefix is stripped, and replace removes every "0x", not just the
		// first; "ff" and "0xff" both give 255.
		if (value.startsWith("0x")) value = value.replace("0x", "");
		return Integer.parseInt(value.trim(), 16);
	}

	public static long packTwoInts(int a, int b) {
		// a is masked to its unsigned 32 bits so a negative a cannot set the high half: a = -1, b
		// = 1 gives 0x1_FFFFFFFF.
		return (long) b << 32 | a & 0xFFFFFFFFL;
	}

	public static long packedMillisToPoints(long lng) {
		// Each 32-bit half is read as a signed int in thousandths and divided by 1000 before
		// packing, so 1500 in the low half gives 1.5.
		float f1 = (int) lng / 1000.0F;
		float f2 = (int) (lng >>> 32) / 1000.0F;
		return BitPacker.packFloats(f1, f2);
	}

	public static int ceilPixelsAtLeastOne(double points, double dpi) {
		// Always at least one pixel: 0 points give 1.
		double pixels = points / 72.0D * dpi;
		int result = (int) Math.ceil(pixels);
		return Math.max(result, 1);
	}

	public static long packTwoIntsUnsigned(int a, int b) {
		return (long) b << 32 | a & 0xFFFFFFFFL;
	}

	public static int compareDoubles(double left, double right) {
		if (left < right) return -1;
		if (left > right) return 1;
		if (left == right) return 0;
		// -0.0 and 0.0 compare equal. NaN sorts below every number and equal to another NaN, the
		// opposite end from where Double.compare puts it.
		if (Double.isNaN(left)) {
			if (Double.isNaN(right)) return 0;
			return -1;
		}
		return 1;
	}

	public static void xorWordsLarge(long[] x, long[] y, long[] z) {
		// Each word is read before it is written, so this works in place; multiplyAddGf2Medium
		// passes z as both x and z.
		z[0] = (x[0] ^ y[0]);
		z[1] = (x[1] ^ y[1]);
		z[2] = (x[2] ^ y[2]);
		z[3] = (x[3] ^ y[3]);
		z[4] = (x[4] ^ y[4]);
		z[5] = (x[5] ^ y[5]);
		z[6] = (x[6] ^ y[6]);
		z[7] = (x[7] ^ y[7]);
	}

	public static long packedMillisToFloatPair(long lng) {
		float f1 = (int) lng / 1000.0F;
		// The same as packedMillisToPoints but packed with packFloatPair; >> and >>> agree once
		// the result is cast to int.
		float f2 = (int) (lng >> 32) / 1000.0F;
		return BitPacker.packFloatPair(f1, f2);
	}

	public static void xorWordsSmall(long[] x, long[] y, long[] z) {
		z[0] = (x[0] ^ y[0]);
		z[1] = (x[1] ^ y[1]);
		z[2] = (x[2] ^ y[2]);
		z[3] = (x[3] ^ y[3]);
	}

	public static double pointsToPixelsScaled(double points) {
		return points * 96.0D / 72.0D;
	}

	public static short readShortLe(byte[] value, int v) {
		if (value == null) throw new NullPointerException("value");
		if (v > value.length - 2) throw new IllegalArgumentException("startIndex");
		return (short) (value[v] & 0xFF | (value[(v + 1)] & 0xFF) << 8);
	}

	public static int pointsToPixelsAtDpi(double points, double dpi) {
		// Rounded pixels at dpi, so 72 points at 96 dpi give 96.
		return RateMath.round(points / 72.0D * dpi);
	}

	public static double pointsToCm(double points) {
		// 72 points make 2.54 cm.
		return points * 2.54D / 72.0D;
	}

	public static boolean toBooleanProperty(String name, Object value) {
		// null means false. A String must be "true" or "false" in any letter case; any other value
		// or type throws, naming the property.
		if (value == null) return false;
		if ((value instanceof Boolean)) return (Boolean) value;
		if (!(value instanceof String))
			throw new IllegalArgumentException("Invalid value type (" + value.getClass() + ") for property '" + name + "': expected Boolean value.");
		String str = (String) value;
		if (str.equalsIgnoreCase("false")) return false;
		if (str.equalsIgnoreCase("true")) return true;
		throw new IllegalArgumentException(StringConcat.join("Invalid String value for property '", name, "': expected Boolean value."));
	}

	public static long scalePackedPoints(long coords, float sx, double sy, double fpx) {
		// The low 32 bits hold x and the high 32 bits y, as float bits. Both are scaled by sx; x
		// is converted at resolution sy and y at fpx, each rounded up to at least 1 pixel, then
		// packed with x low and y high.
		float xval = Float.intBitsToFloat((int) coords);
		int x = computePixels(xval, sx, sy, 1);
		float yval = BitPacker.highFloat(coords);
		int y = computePixels(yval, sx, fpx, 1);
		return packTwoInts(x, y);
	}

	public static double radiansToAngleUnits(double radians) {
		// Degrees times 60000, so π/2 gives 5,400,000; angleUnitsToRadians reverses it.
		return radians * 57.29577951308232D * 60000.0D;
	}

	public static double angleUnitsToRadians(double units) {
		return units / 60000.0D * 0.017453292519943295D;
	}

	public static double toRadians(double degrees) {
		return degrees * 0.017453292519943295D;
	}

	public static double toDegrees(double radians) {
		return radians * 57.29577951308232D;
	}

	public static boolean anyBitInCommon(int x, int y) {
		return (y & 0xFFFFFFFFL & (x & 0xFFFFFFFFL)) != 0L;
	}

	public static short reverseShortBytes(short value) {
		// 0x1234 becomes 0x3412.
		int v = value & 0xFFFF;
		return (short) ((v & 0xFF) << 8 | (v & 0xFF00) >> 8);
	}

	public static int toFixedPoint16(double d) {
		// Converts to 16.16 fixed point after clamping: 1.5 gives 98304 (1.5 × 65536), and the
		// upper bound, 32768 - 1/65536, maps to Integer.MAX_VALUE.
		double upper = 32767.99998474121D;
		double lower = -32768.99998474121D;
		if (d > upper) d = upper;
		else if (d < lower) d = lower;
		return RateMath.round(d * 65536.0D);
	}

	public static byte[] shortToBytesLe(short value) {
		return new byte[]{(byte) value, (byte) (value >>> 8)};
	}

	/**
	 * Carry-less product of two 59-bit values, XORed into the 59-bit limbs z[zOff] and z[zOff+1].
	 * Unlike multiplyClmulBlock it accumulates, which multiplyGf2Medium relies on to sum partial
	 * products. a is scanned 6 bits at a time, with the low 6 bits first.
	 */
	public static void multiplyClmulBlockWide(long a, long b, long[] z, int zOff) {
		long[] table = new long[8];
		table[1] = b;
		table[2] = (table[1] << 1);
		table[3] = (table[2] ^ b);
		table[4] = (table[2] << 1);
		table[5] = (table[4] ^ b);
		table[6] = (table[3] << 1);
		table[7] = (table[6] ^ b);
		long g = table[(int) a & 0x7];
		g ^= table[((int) a >>> 3 & 0x7)] << 3;
		long h = 0L;
		int k = 54;
		do {
			int t = (int) (a >>> k);
			long u = table[t & 0x7] ^ table[(t >>> 3 & 0x7)] << 3;
			g ^= u << k;
			h ^= u >>> -k;
			k -= 6;
		} while (k > 0);

		z[zOff] ^= g & 0x7FFFFFFFFFFFFFFL;
		z[(zOff + 1)] ^= h << 5 ^ g >>> 59;
	}

	public static int toHalfUnits(double pt) {
		return RateMath.round(pt * 500.0D);
	}

	public static boolean hasAnyBit(int value, int bit) {
		return (value & bit) != 0;
	}

	public static int toThousandthsScaled(double pt) {
		return RateMath.round(pt * 1000.0D);
	}

	public static <K, V> void putUnique(Map<K, V> m, K k, V v) {
		// A null key skips the duplicate test and is always passed to put; an existing non-null
		// key throws.
		if ((k != null) && (m.containsKey(k)))
			throw new IllegalArgumentException("error: addition of a duplicate key to a dictionary");
		m.put(k, v);
	}

	public static int degreesToAngleUnits(double degrees) {
		return RateMath.round(degrees * 36000.00000000001D);
	}

	public static long reverseLongBytes(long value) {
		long v = value;
		// Moves byte n to byte 7 - n. The top byte is shifted down with >> and then masked, so
		// sign bits do not leak: 0x0102030405060708 gives 0x0807060504030201.
		return (v & 0xFFL) << 56 | (v & 0xFF00L) << 40 | (v & 0xFF0000L) << 24 | (v & 0xFF000000L) << 8 | (v & 0xFF00000000L) >> 8 | (v & 0xFF0000000000L) >> 24 | (v & 0xFF000000000000L) >> 40 | v >> 56 & 0xFFL;
	}

	public static <K, V> boolean removeIfPresent(Map<K, V> m, K k) {
		// Returns whether the key was present; a null key is never looked up and gives false.
		if ((k != null) && (m.containsKey(k))) {
			m.remove(k);
			return true;
		}
		return false;
	}

	public static int toEmuDouble(double pt) {
		return RateMath.round(pt * 12700.0D);
	}

	public static void reduceGf2Medium(long[] x, long[] z) {
		// Re-slices seven 64-bit words into seven 59-bit limbs at offsets 0, 59, ..., 354; the
		// last limb keeps all remaining bits. multiplyGf2Large calls it on both inputs.
		long x0 = x[0];
		long x1 = x[1];
		long x2 = x[2];
		long x3 = x[3];
		long x4 = x[4];
		long x5 = x[5];
		long x6 = x[6];
		z[0] = (x0 & 0x7FFFFFFFFFFFFFFL);
		z[1] = ((x0 >>> 59 ^ x1 << 5) & 0x7FFFFFFFFFFFFFFL);
		z[2] = ((x1 >>> 54 ^ x2 << 10) & 0x7FFFFFFFFFFFFFFL);
		z[3] = ((x2 >>> 49 ^ x3 << 15) & 0x7FFFFFFFFFFFFFFL);
		z[4] = ((x3 >>> 44 ^ x4 << 20) & 0x7FFFFFFFFFFFFFFL);
		z[5] = ((x4 >>> 39 ^ x5 << 25) & 0x7FFFFFFFFFFFFFFL);
		z[6] = (x5 >>> 34 ^ x6 << 30);
	}

	public static boolean[] byteToBits(byte b) {
		// Least significant bit first, so 5 gives true, false, true, then five false.
		boolean[] bits = new boolean[8];
		for (int i = 0; i < 8; i++)
			bits[i] = ((b & 0xFF & 1 << i) != 0);
		return bits;
	}

	public static int inchesToTwips(double inches) {
		return RateMath.round(inches * 1440.0D);
	}

	public static long unpackLongBytes(long lng) {
		// The two 32-bit halves are widened from int to float, not reinterpreted as float bits, so
		// a low half of 3 becomes 3.0f.
		int i1 = (int) lng;
		int i2 = (int) (lng >>> 32);
		return BitPacker.packFloats(i1, i2);
	}

	public static int pointsToTwips(double points) {
		// At 20 twips per point, 1.5 gives 30.
		return RateMath.round(points * 20.0D);
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged.
		// The RuntimeException return type only lets callers write throw sneakyThrow(t), so the
		// compiler sees that path end.
		throw (T) thrown;
	}

	/** Points in units of 12700 per point: 1.5 gives 19050. */
	public static float toUnits(float points) {
		return points * 12700.0f;
	}

	/** Rounds to the nearest half point: 10.3 gives 10.5, 10.2 gives 10.0. */
	public static double roundHalfPoints(double points) {
		return Math.round(points * 2.0D) / 2.0D;
	}

	/** Puts the value under the key, replacing any earlier value. */
	public static <K, V> void mapPut(java.util.HashMap<K, V> map, K key, V value) {
		map.put(key, value);
	}

	/** Sets key to value in map, replacing an earlier value. */
	public static <K, V> void put(java.util.Map<K, V> map, K key, V value) {
		map.put(key, value);
	}

	/** Sets key to value in map; the same as put. */
	public static <K, V> void putEntry(java.util.Map<K, V> map, K key, V value) {
		map.put(key, value);
	}

	/** Removes key from map; a missing key is not an error. */
	public static <K, V> void removeEntry(java.util.Map<K, V> map, K key) {
		map.remove(key);
	}

	/** The nearest int, halves away from zero (2.5 gives 3, -2.5 gives -3); MathUtil.roundToInt. */
	public static int roundToInt(double value) {
		return MathUtil.roundToInt(value);
	}

	/** Points in PCL XL user units of 1/600 inch: 72 points give 600. */
	public static float scaleToUnits(float points) {
		return points * 600.0f / 72.0f;
	}

	/** Rounds to six decimals, halves away from zero, so float noise (0.49999997) drops out. */
	public static double round(float value) {
		return MathUtil.round(value, 6, 1);
	}

	/** A binary writer over stream; closing the writer closes the stream. */
	public static StreamWriter openWriter(ByteSource stream) {
		return new StreamWriter(stream);
	}

    /** A size in points of the given width and height. */
    public static app.document.Size createSize(int width, int height) {
        return new app.document.Size(width, height);
    }
}
