/*
 * Resolves a tokenizer for the context's format size code from a table that is shared by all
 * instances and filled once in the static initializer. Code 1 has no list style, tab stop or
 * leader. Codes 33 and 41 each hold one tab stop, at Units.toTwips(20) and Units.toTwips(95), and
 * codes from 35 hold one stop per TAB_POSITIONS entry.
 */
package app.document;

public final class SizeTable extends SizeTableBase {
    public static Anchor sizeTable;

    public SizeTable(Context context) {
        super(context);
        value = sizeTable.resolve(context.format.sizeCode);
    }

    static {
        sizeTable = new Anchor(20, (androidx.core.widget.ConstructorMarker) null);
        sizeTable.register(1, new Tokenizer((ListStyle) null, (TabStop) null, (TabLeader) null));
        sizeTable.register(33, new Tokenizer(new TabStop(0, 0, Units.toTwips(20d))));

        for (int i = 0; i < Units.TAB_POSITIONS.length; i++)
            sizeTable.register(35 + i,
                new Tokenizer(new TabStop(0, Units.TAB_POSITIONS[i],
                    Units.toTwips(20d))));

        sizeTable.register(41, new Tokenizer(new TabStop(0, 0, Units.toTwips(95d))));
    }
}
