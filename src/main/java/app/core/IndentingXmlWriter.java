package app.core;

import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Methods of this class belong to one of two forms: the writer form built by the stream
 * constructors or the image form built by the byte[] constructor. Each method casts the shared
 * fields to its own form's types, so calling it on the other form throws ClassCastException.
 */
public class IndentingXmlWriter implements XmlWriterApi  {

	// These fields are shared with the indexed-image form of this class (see the byte[] constructor):
	// there they hold the pixel data, the alpha data, the palette, the color model and the bits per component.
	public Object _indexedColorTable;
	public Object xwriter;
	public Object buffer;
	public boolean pendingBreak;
	public int _depth;
	public int _indexedWidth;

	/**
	 * first selects the start-character rule. Digits, '-', '.', U+00B7, U+0300–U+036F and
	 * U+203F–U+2040 are allowed only after the first code point.
	 */
	public static boolean isXmlNameChar(final int c, final boolean first)	{
		if (first) {
			return IndentingXmlWriter.isNameStartChar(c);
		}
		
		return IndentingXmlWriter.isNameStartChar(c) || c == '-' || c == '.' || c >= 0x30 && c <= 0x39 || c == '\u00b7' || c >= 0x0300 && c <= 0x036f || c >= 0x203f
			&& c <= 0x2040;
	}

	/**
	 * Builds replacement names for the keys that are not valid XML names. Returns null when every key is valid.
	 */
	public static NameMap<String>
		deduplicateNames(
			final NameCollection<String> keys)	{
		final StringBuilder sb = new StringBuilder(1024);
		final Iterator<String> iterator = keys.iterator();
		NameMap<String> mapping = null;

		while (iterator.hasNext()) {
			final String c = iterator.next();
			boolean valid = false;

			// A key for which hasText is false stays invalid and gets a replacement name.
			if (PatternUtils.hasText(c)) {
				final String text = c != null ? c : "";
				int pos = 0;
				boolean first = true;
				valid = true;

				while (pos < text.length()) {
					int cp = text.charAt(pos);
					pos++;
					// A surrogate pair is combined into one code point so supplementary characters
					// meet the 0x10000–0xEFFFF range; an unpaired surrogate is tested alone and
					// fails.
					if (CharUtil.isHighSurrogate((char) cp) && pos < text.length() && CharUtil.isLowSurrogate(text.charAt(pos))) {
						cp = CharUtil.toCodePoint((char) cp, text.charAt(pos));
						pos++;
					}
					if (pos == 0) {
						throw new IllegalStateException("Enumerator has not been started.");
					}
					if (!IndentingXmlWriter.isXmlNameChar(cp, first)) {
						valid = false;
						break;
					}
					first = false;
				}
			}

			if (!valid) {
				// The map is created lazily, so input whose keys are all valid returns null.
				if (mapping == null) {
					mapping = new NameMap<>(false);
				}
				sb.setLength(0);

				if (PatternUtils.hasText(c)) {
					final String substitute = StringUtils.repeat('_', 1);
					final String text = c != null ? c : "";
					int pos = 0;
					boolean first = true;

					while (pos < text.length()) {
						int cp = text.charAt(pos);
						pos++;
						if (CharUtil.isHighSurrogate((char) cp) && pos < text.length() && CharUtil.isLowSurrogate(text.charAt(pos))) {
							cp = CharUtil.toCodePoint((char) cp, text.charAt(pos));
							pos++;
						}
						if (pos == 0) {
							throw new IllegalStateException("Enumerator has not been started.");
						}
						// Each invalid code point, including a whole surrogate pair, becomes one
						// '_'. For example "1 a" becomes "__a", because a leading digit is not a
						// start character.
						sb.append(IndentingXmlWriter.isXmlNameChar(cp, first) ? CharUtil.codePointToString(cp) : substitute);
						first = false;
					}
				}

				// The new name must not clash with an existing key or with a name already handed out.
				final String baseName = sb.toString();
				String key1 = baseName;

				// Candidates are the base name, then "base_1" up to "base_999". The first free one
				// is mapped; if all 1000 are taken, the key gets no entry.
				for (int i = 1; i < 1000; i++) {
					if (!keys.contains(key1) && !mapping.containsValue(key1)) {
						mapping.put(c, key1, true);
						break;
					}

					// For example "a b" clashing as "a_b" is tried next as "a_b_1".
					key1 = StringUtils.format("{0}_{1}", baseName, i);
				}
			}
		}

		return mapping;
	}

	public static boolean
		isNameStartChar(
			final int c)	{
		// The ranges match the XML 1.0 NameStartChar production without ':' (0x3A), so a prefixed
		// name such as "x:y" counts as invalid and gets a replacement.
		return c >= 0x41 && c <= 0x5a || c == 0x5f || c >= 0x61 && c <= 0x7a || c >= 0xc0 && c <= 0xd6 || c >= 0xd8 && c <= 0xf6 || c >= 0xf8 && c <= 0x02ff || c >= 0x0370 &&
			c <= 0x037d || c >= 0x037f && c <= 0x1fff || c >= 0x200c && c <= 0x200d || c >= 0x2070 && c <= 0x218f || c >= 0x2c00 && c <= 0x2fef || c >= 0x3001 && c <= 0xd7ff ||
			c >= 0xf900 && c <= 0xfdcf || c >= 0xfdf0 && c <= 0xfffd || c >= 0x00010000 && c <= 0x000effff;
	}

	/**
	 * Gets a value that indicates whether the specified character is valid in XML 1.0 document.
	 */
	public static boolean
		isXmlChar(
			final int c)	{
		// Rejects the other C0 controls, the surrogate block 0xD800–0xDFFF and 0xFFFE–0xFFFF.
		return c == 0x09 || c == 0x0a || c == 0x0d || c >= 0x20 && c <= 0xd7ff || c >= 0xe000 && c <= 0xfffd || c >= 0x10000 && c <= 0x10FFFF;
	}

	/**
	 * Gets a value that indicates whether the <paramref name="s"/> argument has characters that are not valid in XML 1.0 document.
	 */
	public boolean
		hasInvalidChars(
			final String s)	{
		// Input for which hasText is false is reported as having no invalid characters and is
		// returned unchanged by stripInvalidChars.
		if (!PatternUtils.hasText(s)) {
			return false;
		}

		// One iterator stored on the instance is reset and reused, so calls on the same instance
		// must not overlap.
		final CodePointIterator enumerator = (CodePointIterator) this._indexedColorTable;
		enumerator.text = s == null ? "" : s;
		enumerator.pos = 0;
		enumerator.prevPos = 0;

		while (enumerator.hasNext()) {
			if (!IndentingXmlWriter.isXmlChar(enumerator.next())) {
				return true;
			}
		}

		return false;
	}

	public String
		stripInvalidChars(
			String s)	{
		// The original string is returned when nothing needs removing, avoiding a rebuild.
		if (!this.hasInvalidChars(s)) {
			return s;
		}

		((StringBuilder)this.buffer).setLength(0);

		if (s == null) {
			s = "";
		}

		// Invalid code points are dropped, not replaced; an unpaired surrogate is dropped as a
		// single char.
		int pos = 0;
		while (pos < s.length()) {
			int c = s.charAt(pos);
			pos++;
			if (CharUtil.isHighSurrogate((char) c) && pos < s.length() && CharUtil.isLowSurrogate(s.charAt(pos))) {
				c = CharUtil.toCodePoint((char) c, s.charAt(pos));
				pos++;
			}
			if (pos == 0) {
				throw new IllegalStateException("Enumerator has not been started.");
			}
			if (IndentingXmlWriter.isXmlChar(c)) {
				((StringBuilder)this.buffer).append(CharUtil.codePointToString(c));
			}
		}

		// The buffer is reused by later calls; toString gives an independent String.
		return ((StringBuilder)this.buffer).toString();
	}

	/**
	 * Initializes a new instance of the writer.
	 *
	 * @param  outStream
	 *           The stream to use as the destination for the text written to the XML.
	 * @param  prettyPrint
	 *           A value that indicates whether to pretty print the XML.
	 */
	public IndentingXmlWriter(final ByteSink outStream, final boolean prettyPrint) {
        this(outStream, new DefaultOptions(false),  prettyPrint);
	}

	public
		IndentingXmlWriter(
			final ByteSink stream,
			final Encoding encoding,
			final boolean prettyPrint)	{
		// The writer form keeps the code point iterator used by hasInvalidChars in this field.
		this._indexedColorTable = new CodePointIterator("");
		final byte[] preamble = { 43, 47, 118, 56, 45 };

		// UTF-7 without its own preamble: write the signature explicitly.
		if (encoding.info.codePage == 65000 && encoding.getPreamble().length == 0) {
			stream.write(preamble, 0, 5);
		}

		final ThreadLocal<DocumentBuilderFactory> factories = XmlParsers.documentBuilderFactory;
		this.xwriter = new XmlTextWriter(stream, encoding);
		this.buffer = new StringBuilder(0x00000800);

		// Pretty printing indents one tab per nesting level. Each setting is applied only when it
		// differs from the writer's current value.
		if (prettyPrint) {
			((XmlTextWriter) this.xwriter).setFormatting(1);

			final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
			if (1 != writer.indentation) {
				writer.indentation = 1;
				writer.applySettings();
			}

			final XmlTextWriter tabWriter = (XmlTextWriter) this.xwriter;
			if ('\t' != tabWriter.indentChar) {
				tabWriter.indentChar = '\t';
				tabWriter.applySettings();
			}
		}
	}

	/**
	 * Creates an image holder from the raw pixel data.
	 */
	public IndentingXmlWriter(
			final byte[] pixels,
			final byte[] alpha,
			final boolean hasAlpha,
			final int colorModel,
			final int bitsPerComponent) {
		this.xwriter = pixels;
		this.buffer = alpha;
		this.pendingBreak = hasAlpha;
		this._depth = colorModel;

		// Indexed color (model 1) allows only 1, 4 or 8 bits per sample, which all divide 8, so a
		// sample never spans two bytes. Other models accept any value.
		if (colorModel == 1 && bitsPerComponent != 1 && bitsPerComponent != 4 && bitsPerComponent != 8) {
			throw new IllegalArgumentException("Wrong bitsPerComponent value with indexed color model");
		}

		// In the image form this holds bits per sample; in the writer form the same field holds
		// the indent level.
		this._indexedWidth = bitsPerComponent;
		// This must be assigned an Alignment[] palette before expandToRgba or paletteColorAt is
		// used.
		this._indexedColorTable = null;
	}

	public
		void
		endDocument()	{
		// Closes every open element first so the end of the document is well formed.
		while (this._depth > 0) {
			this.endElement(false);
		}

		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		try {
			writer.inner.writeEndDocument();
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
			throw null;
		}

		((XmlTextWriter) this.xwriter).flush();
	}

	/**
	 * Writes the end tag of the current element. Does not flush the underlying output.
	 *
	 * @param    fullEnd
	 *             A value that specifies whether to write a full end tag instead of closing the element in place.
	 */
	public void endElement(final boolean fullEnd) {
		// Depth and indent level stop at zero, so an extra endElement never makes them negative.
		this._depth -= this._depth > 0 ? 1 : 0;

		// The indent level follows depth only in pretty-print mode; in compact mode it stays zero,
		// so indents there are empty.
		if (this.isPrettyPrint()) {
			this._indexedWidth -= this._indexedWidth > 0 ? 1 : 0;
		}

		// A break deferred by writeLines is written before the end tag, indented at the
		// already-lowered level.
		this.flushPendingBreak();

		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		try {
			if (fullEnd) {
				writer.inner.writeFullEndElement();
			}
			else {
				writer.inner.writeEndElement();
			}
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
			throw null;
		}
	}

	public void
		flushPendingBreak()	{
		if (this.pendingBreak) {
			((XmlTextWriter) this.xwriter).writeRaw("\r\n");
			final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
			// The indent is indentation × level characters; with one tab per level, level 3 gives
			// three tabs.
			final String indent = StringUtils.repeat(writer.indentChar, writer.indentation * this._indexedWidth);
			((XmlTextWriter) this.xwriter).writeRaw(indent);
			this.pendingBreak = false;
		}
	}

	/**
	 * Expands the indexed pixels into RGBA pixels using the palette.
	 */
	public IndentingXmlWriter
			expandToRgba() {
		// Samples per byte: 8 bits give 1, 4 give 2, 1 gives 8. At 4 bytes per sample, 10 bytes at
		// 4 bits give 20 samples and 80 output bytes. _indexedWidth must be 1, 4 or 8 here.
		final int perByte = 8 / this._indexedWidth;
		final byte[] rgba = new byte[((byte[]) this.xwriter).length * perByte * 4];
		int offset = 0;

		for (int i = 0; i < ((byte[]) this.xwriter).length; i++) {
			for (int j = 0; j < perByte; j++) {
				final Alignment color = this.paletteColorAt(i, j);
				IndentingXmlWriter.writeQuad((byte) color.red(), (byte) color.green(), (byte) color.blue(), rgba, offset);
				offset += 4;
			}
		}

		// The result uses model 3 at 8 bits; the same alpha array reference and flag are passed
		// on.
		return new IndentingXmlWriter(rgba, (byte[]) this.buffer, this.pendingBreak, 3, 8);
	}

	/**
	 * Expands the RGB pixels into RGBA pixels.
	 */
	public IndentingXmlWriter
			expandRgbToRgba() {
		// Three input bytes make one pixel of four output bytes: 300 bytes give 100 pixels and 400
		// bytes. The input length must be a multiple of 3.
		final byte[] rgba = new byte[((byte[]) this.xwriter).length / 3 * 4];

		for (int i = 0; i < ((byte[]) this.xwriter).length; i += 3) {
			final byte[] pixels = (byte[]) this.xwriter;
			IndentingXmlWriter.writeQuad(pixels[i], pixels[i + 1], pixels[i + 2], rgba, i / 3 * 4);
		}

		return new IndentingXmlWriter(rgba, (byte[]) this.buffer, this.pendingBreak, 3, 8);
	}

	/**
	 * Returns a value indicating whether the writer is configured to produce pretty-printed XML.
	 */
	public boolean
			isPrettyPrint() {
		// formatting 1 is the value the constructor sets for pretty printing.
		return ((XmlTextWriter) this.xwriter).formatting == 1;
	}

	/**
	 * Writes the XML declaration without a standalone attribute.
	 */
	public void
			writeDeclaration() {
		((XmlTextWriter) this.xwriter).writeStartDocument(null);
	}

	/**
	 * Writes the XML declaration with the given standalone value.
	 */
	public void
			startDocument(
			final boolean standalone) {
		((XmlTextWriter) this.xwriter).writeStartDocument(standalone ? "\"yes\"" : "\"no\"");
	}

	/**
	 * Writes the text without the characters that are not valid in XML.
	 */
	public void
			writeText(
			final String text) {
		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		final String stripped = this.stripInvalidChars(text);

		// Text that is empty after stripping writes nothing.
		if (stripped != null && stripped.length() != 0) {
			try {
				writer.inner.writeString(stripped);
			}
			catch (final XmlWriteException ex) {
				XmlTextWriter.rethrow(ex);
				throw null;
			}
		}
	}

	/**
	 * Writes an element holding the given integer value.
	 */
	public void writeIntElement(
			final String localName,
			final int value) {
		final ThreadLocal<FormatProvider> provider = DateFormatter.formatProvider;
		String s = Integer.toString(value);
		this.startElement(localName);
		this.writeText(s);
		this.endElement(false);
	}

	public void writeAttribute(
			final String localName,
			final String value) {
		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		try {
			writer.inner.writeAttribute(localName, value);
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
			throw null;
		}
	}

	/**
	 * Writes the attribute unless its value equals the default value.
	 */
	public void
		writeAttributeIfChanged(
			final String localName,
			final String value,
			final String defaultValue)	{
		// A value equal to the default is omitted; any other value is written with invalid
		// characters stripped.
		if (StringUtils.areEqual(value, defaultValue)) {
			return;
		}

		this.writeAttributeText(localName, value);
	}

	public void
			endElementQuiet() {
		this.endElement(false);
	}

	/**
	 * Writes an element holding the given date; dates up to year 1 are skipped.
	 */
	public void writeDateElement(
			final String localName,
			final DateValue date) {
		// Years of 1 and below are treated as unset and write no element.
		if (date.getYear() > 1) {
			String s = DateFormatter.format(date);
			this.startElement(localName);
			this.writeText(s);
			this.endElement(false);
		}
	}

	public void
			endElementAlt() {
		this.endElement(false);
	}

	/**
	 * Writes attribute containing the ordinary plain text.
	 */
	public void writeAttributeText(
			final String localName,
			final String value) {
		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		final String stripped = this.stripInvalidChars(value);
		// A null result is written as an empty attribute value.
		final String text = stripped == null ? "" : stripped;

		try {
			writer.inner.writeAttributeString(localName, text);
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
			throw null;
		}
	}

	public static void
		writeQuad(
			final byte red,
			final byte green,
			final byte blue,
			final byte[] offset,
			final int pos)	{
		// Writes four bytes at pos..pos+3, so the caller must leave that room in the array.
		final byte[] quad = ByteUtil.toRgba(red, green, blue);
		offset[pos] = quad[0];
		offset[pos + 1] = quad[1];
		offset[pos + 2] = quad[2];
		offset[pos + 3] = quad[3];
	}

	/**
	 * Writes element with specified name and value.
	 */
	public void writeElementPair(
			final String localName,
			final String value) {
		this.startElement(localName);
		this.writeText(value);
		this.endElement(false);
	}

	/**
	 * Writes the markup either line by line with indentation or as it is.
	 */
	public void
			writeMarkup(
			final String markup,
			final boolean encode) {
		try {
			if (encode) {
				// Both branches write the markup unescaped; encode only selects line-by-line
				// indented output.
				this.writeLines(new StringSource(markup), true);
			}
			else {
				((XmlTextWriter) this.xwriter).writeRaw(markup);
			}
		}
		catch (final Exception e) {
			// Checked exceptions are wrapped so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public void
			flushOutput() {
		((XmlTextWriter) this.xwriter).flush();
	}

	/**
	 * Writes the text with normalized line breaks; a lone carriage return is written as _x000D_.
	 */
	public void
			writeRaw(
			final String s) {
		// Order matters. Collapsing CRLF first keeps it from becoming _x000D_ plus LF, and LF is
		// expanded last. For example "a\r\nb\rc\n" becomes "a\r\nb_x000D_c\r\n".
		this.writeText(s.replace("\r\n", "\n").replace("\r", "_x000D_").replace("\n", "\r\n"));
	}

	public void writeUnescaped(
			final String s) {
		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		try {
			writer.inner.writeRaw(s);
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
			throw null;
		}
	}

	public void writeNormalized(
			final String s) {
		this.writeMarkup(s, false);
	}

	/**
	 * Writes the data as Base64 text in lines of 76 characters.
	 */
	public void writeBase64(final byte[] data, final int count) {
		// For example 100 bytes encode to 136 characters, written as lines of 76 and 60, each
		// followed by CRLF.
		final String value = PrintUtils.encodeBase64Range(data, 0, count);
		int pos = 0;

		while (pos < value.length()) {
			final int end = pos + Math.min(76, value.length() - pos);
			this.writeText(value.substring(pos, end));
			((XmlTextWriter) this.xwriter).writeRaw("\r\n");
			pos = end;
		}
	}

	public void writeBase64(final ByteSink stream) {
		// Only the first getLength() bytes are encoded; the length is truncated to int.
		final MemoryByteSink memory = stream instanceof MemoryByteSink ? (MemoryByteSink) stream : null;

		if (memory != null) {
			this.writeBase64(memory.getBuffer(), (int) stream.getLength());
			return;
		}

		this.writeBase64(ByteUtil.toByteArray(stream), (int) stream.getLength());
	}

	/**
	 * Writes the start tag of an element and increases the depth.
	 */
	public void
			startElement(
			final String localName) {
		this.flushPendingBreak();

		final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
		try {
			writer.inner.writeStartElement(localName);
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
			throw null;
		}

		// Depth rises only after the start tag was written.
		this._depth += 1;

		if (this.isPrettyPrint()) {
			this._indexedWidth += 1;
		}
	}

	/**
	 * Writes element with specified name and value when the value is not empty.
	 */
	public void writeElement(
			final String name,
			final String value) {
		// A value without text writes no element at all, unlike writeElementPair.
		if (PatternUtils.hasText(value)) {
			this.startElement(name);
			this.writeText(value);
			this.endElement(false);
		}
	}

	/**
	 * Writes the DOCTYPE declaration to the output stream.
	 */
	public void writeDtd(
			final String name,
			final String publicId,
			final String systemId) {
		// An empty or null name throws instead of writing a DOCTYPE.
		if (name != null && name.length() > 0) {
			final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
			try {
				writer.inner.writeDocType(name, systemId, publicId, null);
			}
			catch (final XmlWriteException ex) {
				XmlTextWriter.rethrow(ex);
				throw null;
			}
		}
		else {
			throw new IllegalArgumentException("The argument cannot be null or empty string.\r\nParameter name: name");
		}
	}

	/**
	 * Writes the lines of the reader, each on a new indented line when multi-line output is requested.
	 */
	public void
			writeLines(
			final LineReader reader,
			final boolean isMultLine) {
		// An empty reader writes nothing and leaves pendingBreak unchanged.
		if (reader.peek() == -1) {
			return;
		}

		if (isMultLine) {
			final XmlTextWriter writer = (XmlTextWriter) this.xwriter;
			// The indent is computed once at the current level and reused for every line.
			final String indent = StringUtils.repeat(writer.indentChar, writer.indentation * this._indexedWidth);

			boolean broken = false;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// In compact mode the first line follows the previous output directly and later
				// lines start on a new line. In pretty mode every line does.
				if (broken || this.isPrettyPrint()) {
					((XmlTextWriter) this.xwriter).writeRaw("\r\n");
					((XmlTextWriter) this.xwriter).writeRaw(indent);
				}

				((XmlTextWriter) this.xwriter).writeRaw(line);

				broken = true;
			}

			// In pretty mode the break after the last line is deferred to the next start or end
			// tag.
			this.pendingBreak = this.isPrettyPrint();
		}
		else {
			((XmlTextWriter) this.xwriter).writeRaw(reader.readToEnd());
		}
	}

	/**
	 * Writes the XML declaration with standalone="yes" and the start tag of the root element.
	 */
	public void
			startDocumentElement(
			final String localName) {
		((XmlTextWriter) this.xwriter).writeStartDocument("\"yes\"");
		this.startElement(localName);
	}

	/**
	 * Gets the palette color of the sample at the given position inside the given byte.
	 */
	public Alignment
		paletteColorAt(
			final int x,
			final int y)	{
		// Sample y sits y × bits from the low end of the byte. For example, at 4 bits byte 0xA3
		// gives index 3 for y = 0 and 10 for y = 1.
		final byte indices = ((byte[]) this.xwriter)[x];
		final int bits = this._indexedWidth;
		final int skipBits = y * bits % 8;
		return ((Alignment[]) this._indexedColorTable)[(indices & 0xFF & (1 << bits) - 1 << skipBits) >> skipBits];
	}

	/**
	 * Ends the document: closes every element still open and writes out the text.
	 */
	public void finish() {
		try {
			((XmlTextWriter) this.xwriter).writeEndDocument();
		}
		catch (final XmlWriteException ex) {
			XmlTextWriter.rethrow(ex);
		}
	}
}
