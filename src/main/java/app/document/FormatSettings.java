/*
 * Holds run-level format values and compares them by content. The static block reads process-wide
 * defaults from PropertyDefaults once, and every new instance starts from those defaults. The
 * default MarkFormat is built once and shared by all instances until getFormat builds a
 * per-instance copy. collect feeds the same five values, in a fixed order, that equals compares.
 */
package app.document;

public final class FormatSettings extends BaseFormat {
	
	public static int defaultSpacing;
	public static boolean defaultItalic;
	public static int defaultSize;
	public static MarkFormat defaultFormat;
	public static boolean defaultHidden;
	
	static {
		defaultItalic = (Boolean) PropertyDefaults.get(944);
		defaultSize = (Integer) PropertyDefaults.get(136);
		// Spacing is derived from three defaults through computeSpacing rather than read directly.
		defaultSpacing = computeSpacing((Integer) PropertyDefaults.get(4097),
			(Integer) PropertyDefaults.get(4154), (Boolean) PropertyDefaults.get(954));
		defaultItalic = (Boolean) PropertyDefaults.get(944);
		defaultSize = (Integer) PropertyDefaults.get(136);
		defaultHidden = (Boolean) PropertyDefaults.get(948);
		// Each field write is preceded by checkModifiable. The shared instance is frozen only
		// after every field is set, since all instances reference it.
		defaultFormat = new MarkFormat(null, false);
		defaultFormat.checkModifiable();
		defaultFormat.type = 3;
		int horizontalOffset = app.core.UnitConverter.convert(0.0);
		defaultFormat.checkModifiable();
		defaultFormat.horizontalOffset = horizontalOffset;
		int verticalOffset = app.core.UnitConverter.convert(0.0);
		defaultFormat.checkModifiable();
		defaultFormat.verticalOffset = verticalOffset;
		defaultFormat.checkModifiable();
		defaultFormat.horizontalMode = 2;
		defaultFormat.checkModifiable();
		defaultFormat.verticalMode = 0;
		defaultFormat.checkModifiable();
		defaultFormat.anchor = 0;
		defaultFormat.checkModifiable();
		defaultFormat.wrapMode = 2;
		defaultFormat.checkModifiable();
		defaultFormat.enabled = true;
		defaultFormat.freeze();
	}

	public boolean hidden = defaultHidden;

	public boolean bold = defaultItalic;

	public MarkFormat format = defaultFormat;

	public int spacing = defaultSpacing;

	public int size = defaultSize;

	public static int computeSpacing(int lastRunWidth,
			int paragraphMarkSpacing, boolean paragraphMarkStyle) {
		// A zero last-run width gives 0 regardless of the other arguments. Otherwise the result is
		// 1 plus the mark spacing clamped at 0, with Integer.MIN_VALUE added when
		// paragraphMarkStyle is true. For example, (5, 3, false) gives 4, and (5, -2, true) gives
		// Integer.MIN_VALUE + 1.
		if (lastRunWidth == 0)
			return 0;
		int tmp2 = paragraphMarkStyle
			? Integer.MIN_VALUE
			: 0;
		return tmp2 + 1 + Math.max(0, paragraphMarkSpacing);
	}

	@Override
	public final void collect() {
		// The order spacing, bold, size, hidden, format is part of the collected value.
		addInt(spacing);
		addBoolean(bold);
		addInt(size);
		addBoolean(hidden);
		addValue(getFormat());
	}
	
	/// Returns the format, creating a copy of the default format when none is set.
	public final MarkFormat getFormat() {
		// This branch runs only when format was set to null. It builds a new MarkFormat on this
		// instance's context and copies the type, offsets, modes, anchor and wrap mode from the
		// default.
		if (this.format == null) {
			this.format = new MarkFormat(context, false);
			format.checkModifiable();
			format.type = defaultFormat.type;
			format.checkModifiable();
			format.horizontalOffset = defaultFormat.horizontalOffset;
			format.checkModifiable();
			format.verticalOffset = defaultFormat.verticalOffset;
			format.checkModifiable();
			format.horizontalMode = defaultFormat.horizontalMode;
			format.checkModifiable();
			format.verticalMode = defaultFormat.verticalMode;
			format.checkModifiable();
			format.anchor = defaultFormat.anchor;
			format.checkModifiable();
			format.wrapMode = defaultFormat.wrapMode;
		}
		return this.format;
	}

	public FormatSettings(FormatContext d) {
		super(d);
	}

	@Override
	public final boolean equals(Object value) {
		if (value == this) {
			return true;
		}
		if (!isSameType(value)) {
			return false;
		}
		// Comparing through getFormat may create a format on either object when its field is null.
		return this.spacing == ((FormatSettings) value).spacing
			&& this.bold == ((FormatSettings) value).bold
			&& this.size == ((FormatSettings) value).size
			&& this.hidden == ((FormatSettings) value).hidden
			&& app.core.Utils.equal(getFormat(), ((FormatSettings) value).getFormat());
	}
}
