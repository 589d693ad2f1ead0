/*
 * Classifies field escape codes by their position in a fixed pattern list, and builds a
 * placeholder bar code generator wrapped in a range spec for a field.
 */
package app.document;

import app.core.PatternList;
import java.util.Objects;

public final class FieldCodes
{
    public static final PatternList ESCAPE_CODES2;

    static
    {
        ESCAPE_CODES2 = new PatternList("\\t", "\\d", "\\x", "\\h", "\\r", "\\s", "\\f", "\\b", "\\p", "\\c", "\\q");
    }

    /**
     * The category comes from the index in ESCAPE_CODES2: the first three codes (\t, \d, \x) give
     * 1, the next eight give 2, and any other index gives 0. For example, \h sits at index 3 and
     * gives 2.
     */
    public static int categoryOf(final String s) {
        switch (FieldCodes.ESCAPE_CODES2.indexOf(s)) {
            case 0:
            case 1:
            case 2: {
                return 1;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    public static RangeSpec createBarCodeGenerator(final BaseField field) {
        final ConfigSource configSource = new ConfigValues();
        configSource.set(60, BoolEx.TRUE);
        // The owner must be a HostWindow; when it has no bar code generator the placeholder
        // below carries the 'not set' error message.
        ((HostWindow) field.getContext().getOwner()).getBarCodeGenerator();
        final BarCodeGenerator barCodeGenerator = new BarCodeGenerator(field.getContext().getOwner(), "Error! Bar code generator is not set.", configSource);
        // The same generator serves as both ends of the range, with each end flagged true.
        return new RangeSpec(barCodeGenerator, true, barCodeGenerator, true);
    }
}
