/*
 * A named style whose string value resolves to a color. A normalized keyword match picks one of
 * two system colors, and any other value keeps a default. When the result equals the automatic
 * color, a non-empty hex color name is parsed instead. Equality, hashing and copying add the value
 * on top of the base style.
 */
package app.document;

import app.core.Alignment;
import app.core.BitPacker;
import app.core.ColorDefaults;
import app.core.ColorKeywords;
import app.core.DateFormatter;
import app.core.PatternList;
import app.core.PatternUtils;
import app.core.StringUtils;
import app.core.SystemColors;

public final class NamedColor extends Style {
    public String value;
    public String colorName;

    public NamedColor() {
        this.value = "";
    }

    @Override
    public final boolean hasValue() {
        return !PatternUtils.isNullOrEmpty(this.value);
    }

    public final String getColorName() {
        // A null name is replaced by an empty string on first read, so callers and copy never get
        // null.
        if (this.colorName == null) {
            this.colorName = "";
        }

        return this.colorName;
    }

    @Override
    public final Alignment resolveColor(FillContext ctx) {
        String input = this.value;
        Alignment color = Alignment.defaultValue;
        PatternList spec = ColorKeywords.keywords;
        int resolved = ColorDefaults.fallback;
        // Index 0 and index 1 pick the two system colors. Any other index, including no match,
        // keeps the fallback.
        int keywordIndex = ColorKeywords.keywords.indexOf(StringUtils.normalize(input));
        switch(keywordIndex) {
            case 0:
                resolved = SystemColors.primary;
                break;
            case 1:
                resolved = SystemColors.secondary;
        }

        color = new Alignment(resolved);
        if (Alignment.same(color, Alignment.auto)) {
            if (this.getColorName().length() > 0) {
                color = new Alignment(DateFormatter.parseHexColor(this.getColorName()) | '\uff00' << 16);
            } else {
                color = Alignment.auto;
            }
        }

        return color;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o)?BitPacker.areEqual(((NamedColor)o).value, this.value):false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final int getTypeCode() {
        return 6;
    }

    @Override
    public final Style copy() {
        NamedColor color = new NamedColor();
        color.value = this.value;
        color.colorName = this.getColorName();
        // Base style fields are filled in after this class's own fields are set.
        this.copyTo(color);
        return color;
    }
}
