package app.document;

import app.core.Alignment;
import app.core.BitPacker;
import app.core.ByteUtil;
import app.core.PrintUtils;

public final class ParagraphFormat extends BaseFormat {

    public Alignment leftStyle;
    /**
     * The chained assignment also sets leftStyle, so both styles start as AUTO.
     */
    public Alignment rightStyle = leftStyle = Alignment.AUTO;
    public int flags = 0;
    public static ParagraphFormat defaultInstance;

    /**
     * A null source yields a frozen format with no context. Otherwise the copy is unfrozen and
     * keeps the source context.
     */
    public static ParagraphFormat copyOf(ParagraphFormat source) {
        if (source == null) {
            return new ParagraphFormat(null, true);
        }
        ParagraphFormat copy = new ParagraphFormat(source.context, false);
        Alignment left = source.leftStyle;
        copy.checkWritable();
        copy.leftStyle = left;
        Alignment right = source.rightStyle;
        copy.checkWritable();
        copy.rightStyle = right;
        int n = source.flags;
        copy.checkWritable();
        copy.flags = n;
        return copy;
    }

    @Override
    public final void applyAll() {
        // Hashes the same three fields equals compares, which normalize's cache lookup relies on.
        hashPart(this.leftStyle);
        hashPart(this.rightStyle);
        hashInt(this.flags);
    }

    // Returns the shared cached instance equal to the given format, caching it when none exists yet.
    public static ParagraphFormat normalize(ParagraphFormat source) {
        if (source == null) {
            throw new IllegalArgumentException("src");
        }
        // Formats with no context, or already frozen, are returned unchanged and never cached.
        if (source.context == null || source.frozen) {
            return source;
        }
        ParagraphFormat existing = ByteUtil.findExisting(source.context.cache, source);
        if (existing == null) {
            // The first format seen becomes the cached instance, and later equal formats resolve
            // to it.
            PrintUtils.put(source.context.cache, source, source);
            return source;
        }
        return existing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!isSameType(obj)) {
            return false;
        }
        ParagraphFormat other = (ParagraphFormat) obj;
        return BitPacker.areEqual(this.leftStyle, other.leftStyle) && BitPacker.areEqual(this.rightStyle, other.rightStyle) && this.flags == other.flags;
    }

    public final boolean isDefault() {
        // Flags of 0 and 65535 both count as default. leftStyle is not considered.
        return (this.flags == 0 || this.flags == 65535) && this.rightStyle.isAuto();
    }

    public ParagraphFormat(FormatContext context, boolean freeze) {
        super(context);
        if (freeze) {
            freeze();
        }
    }

    static {
        Alignment style = Alignment.AUTO;
        ParagraphFormat format = new ParagraphFormat(null, false);
        format.checkWritable();
        format.leftStyle = style;
        format.checkWritable();
        format.rightStyle = style;
        format.checkWritable();
        format.flags = 0;
        // Without a context, normalize returns this format itself, which is then frozen.
        defaultInstance = normalize(format);
        defaultInstance.freeze();
    }

    /** Paragraph attribute keys: alignment, spacing after (twips) and line spacing with its rule. */
    public static final int ALIGNMENT = 1020;
    public static final int SPACE_AFTER = 1220;
    public static final int LINE_SPACING = 1240;
    public static final int LINE_SPACING_RULE = 1250;
    /** Paragraph attribute keys: spacing before (twips), and whether spacing before and after are automatic. */
    public static final int SPACE_BEFORE = 1200;
    public static final int SPACE_BEFORE_AUTO = 1210;
    public static final int SPACE_AFTER_AUTO = 1230;
    /** Paragraph attribute key of the tab stop positions (int[], twips from the left indent). */
    public static final int TAB_STOPS = 1300;

    /** Whether spacing before or after the paragraph is automatic (HTML-style spacing). */
    public boolean isAutoSpacing() {
        return Boolean.TRUE.equals(get(SPACE_BEFORE_AUTO)) || Boolean.TRUE.equals(get(SPACE_AFTER_AUTO));
    }

    /** The paragraph attributes an importer sets by key, such as 1200 spacing before. */
    public final AttributeStore attributes = new AttributeStore();

    /** An unfrozen format with no context, to be filled by an importer. */
    public ParagraphFormat() {
        this(null, false);
    }

    /** Sets a paragraph attribute by key. */
    public void set(int key, Object value) {
        checkWritable();
        attributes.set(key, value);
    }

    /** The attribute set under key, or null. */
    public Object get(int key) {
        return attributes.get(key);
    }

    /** Sets the alignment (0 left, 1 center, 2 right, 3 justified). */
    public void setAlignment(int alignment) {
        set(ALIGNMENT, alignment);
    }

    /** Sets the space after the paragraph, in twips. */
    public void setSpaceAfter(int twips) {
        set(SPACE_AFTER, twips);
    }

    /** Sets the line spacing: twips, or 240ths of a line for the multiple rule. */
    public void setLineSpacing(int value) {
        set(LINE_SPACING, value);
    }

    /** Sets how the line spacing is read: 0 at least, 1 exactly, 2 multiple of a line. */
    public void setLineSpacingRule(int rule) {
        set(LINE_SPACING_RULE, rule);
    }
}
