package app.document;

import app.core.PatternUtils;

public class LazyText implements Resettable, Valued {
	public String text;
	public DataFormat format;
	public RangeSpec primary, secondary;
	public BaseField owner;
	/**
	 * True if the text is not empty and its first character is right-to-left.
	 */
	public boolean rtl;

	public LazyText(BaseField owner, String text, DataFormat format, RangeSpec font,
			RangeSpec secondary) {
		this.owner = owner;
		this.text = text;
		this.format = format;
		this.primary = font;
		this.secondary = secondary;
		// rtl is computed once from the initial text. reset and ensureText do not update it.
		this.rtl = PatternUtils.isNotEmpty(text)
				&& PatternUtils.isRightToLeft(text.charAt(0));
	}

	/**
	 * Drops the cached text and format. A primary range that starts on a merged
	 * run (the end of a field without a separator) is moved past it.
	 */
	@Override
	public final void reset() {
		text = null;
		format = null;
		if (primary.start.inclusive
				&& primary.start.node.getNodeType() == 24) {
			FieldEnd run = (FieldEnd) primary.start.node;
			if (!run.hasSeparator)
				primary = FieldRanges.create(run).offset(1);
		}
	}

	public final String getText(boolean format) {
		ensureText();

		String s = text;

		// Plain primary ranges return the text unformatted.
		if (!FieldTypes.isPlain(primary))
			s = new TextFormatter(format, true).format(s, false);

		return s;
	}

	public final void ensureText() {
		// The text is cached until reset clears it.
		if (text != null)
			return;

		String s;
		TextReader reader = new TextReader(this);
		try {
			// No field yields an empty string, and a second item throws. The reader is disposed
			// either way.
			if (!reader.next(TextReader.startsField(this), false)) {
				s = "";
			} else {
				s = reader.current()
						.text();

				// Nothing is expected after the text.
				if (reader.next(false, false))
					throw new IllegalStateException();
			}
		} finally {
			reader.dispose();
		}
		text = s;
	}

	public final boolean isBlank() {
		return FieldTypes.isPlain(primary);
	}

	@Override
	public final RangeSpec getFont() { return primary; }

	@Override
	public final ParseResult toNode() {
		return new StringResult(getText(true));
	}
}
