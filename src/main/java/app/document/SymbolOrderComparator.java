/*
 * Orders strings by a character rank: 32 listed symbols sort by their table position, and letters
 * and digits come after them, ignoring case. A string that is a prefix of another sorts first, and
 * null sorts before any non-null string.
 */
package app.document;

import app.core.BitPacker;
import app.core.IntHashMap;
import java.util.Comparator;

public final class SymbolOrderComparator implements Comparator {
    public static Comparator<String> INSTANCE = new SymbolOrderComparator();
    public static IntHashMap symbolTable;

    static {
        // Ranks 0 to 31 follow this array's order, not code-point order, because each insert uses
        // the current table size as the rank.
        int[] symbols = new int[] {33, 34, 35, 36, 37, 38, 40, 41, 42, 44, 46, 47, 58, 59, 63, 64, 91, 92, 39, 45, 93, 94, 95, 96, 123, 124, 125, 126, 43, 60, 61, 62};
        symbolTable = new IntHashMap();
        for(int i = 0; i < 32; ++i) {
            symbolTable.insert(symbols[i], symbolTable.size(), true);
        }
    }

    @Override
    public final int compare(Object first, Object second) {
        String s = (String) first;
        String s2 = (String) second;
        if (BitPacker.stringsEqual(s, s2)) {
            return 0;
        } else if (s == null) {
            return -1;
        } else if (s2 == null) {
            return 1;
        } else {
            int i = 0;
            int j = 0;
            int k = s.length();
            int l = s2.length();
            while(i < k && j < l) {
                char c = s.charAt(i++);
                char c2 = s2.charAt(j++);
                int i2 = rank(c);
                int j2 = rank(c2);
                if (i2 != j2) {
                    // Letters that differ only in case tie here. Symbols missing from the table
                    // rank 0, the same as '!'.
                    return i2 - j2;
                }
            }

            // Every compared character tied, so the shorter string sorts first.
            return k - l;
        }
    }

    // Symbols sort by their table position, letters and digits after all symbols.
    public static int rank(char ch) {
        if (!Character.isLetterOrDigit(ch)) {
            int requestedKey = symbolTable.get(ch);
            return IntHashMap.isEmptyKey(requestedKey) ? 0 : requestedKey;
        } else {
            // With 32 symbols in the table, '0' ranks 32. 'A' lowers to 'a' and ranks 97 - 48 + 32
            // = 81.
            return Character.toLowerCase(ch) - 48 + symbolTable.size();
        }
    }
}
