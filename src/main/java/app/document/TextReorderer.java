package app.document;

import app.core.ArrayUtil;
import app.core.BidiCharCheck;
import app.core.BidiCharTypes;
import app.core.BitPacker;
import app.core.ByteUtil;
import app.core.CharStore;

/**
 * Expands each source char into its decomposition, inserts the results into chars so that a char
 * with a nonzero level lands before trailing chars of a higher level, then composes pairs.
 */
public final class TextReorderer extends StreamProcessor {
    public StringBuilder buffer = new StringBuilder();
    public ReorderState state;
    public boolean needsReorder, pending;


    @Override
    public final void reorder() {
        for (int i = 0; i < source.length; i++) {
            // The buffer is reused for every source char, so it is cleared here or the previous
            // expansion would be inserted again.
            buffer.setLength(0);
            expand(pending, source.charAt(i), buffer);
            for (int j = 0; j < buffer.length(); j++) {
                char c = buffer.charAt(j);
                ReorderState state = this.state;
                int type = CharClassifier.classify(c);
                // The strong and numeric flags are only ever ORed, so once set they stay set for
                // the life of the state.
                state.strong = state.strong || type == 1098015074 || type == 1516858984 && BitPacker.isSpecialChar(c);
                state.numeric = state.numeric || type == 1214603890;
                int level = BidiCharTypes.combiningClass(c);
                if (level != 0) {
                    needsReorder = true;
                }
                // a char with a level goes before the trailing chars of a higher level
                int idx = chars.size();
                // Level-0 chars always append at the end. Example: if the trailing levels are 0,
                // 5, 9, a level-5 char steps back past the 9 only and lands after the existing 5,
                // so equal levels keep their input order.
                while (level != 0 && idx > 0 && BidiCharTypes.combiningClass(chars.charAt(idx - 1)) > level) {
                    idx--;
                }
                chars.setCursor(i);
                CharStore store = (CharStore) chars.store;
                BitPacker.checkRange(idx, 0, store.size, "index");
                // Capacity is grown before the shift so that copying to idx + 1 stays inside the
                // array.
                store.ensureCapacity(store.size + 1);
                if (idx < store.size) {
                    // Shifts the tail right by one slot; this is skipped when appending at the
                    // end.
                    ArrayUtil.copy(store.data, idx, store.data, idx + 1, store.size - idx);
                }
                store.data[idx] = c;
                store.size++;
            }
        }

        // compose adjacent pairs and compact the remaining chars in place
        if (needsReorder && chars.size() != 0) {
            char prev = chars.charAt(0);
            int prevDepth = BidiCharTypes.combiningClass(prev);
            // Any nonzero first depth becomes 256, so the first char composes with a follower only
            // when that follower's depth exceeds 256.
            if (prevDepth != 0) {
                prevDepth = 256;
            }
            // i is the position of the last kept depth-0 char, which is where compositions are
            // emitted. idx is the write position, and it never passes i2, so the reads ahead are
            // not overwritten.
            int i = 0;
            int idx = 1;
            for (int i2 = 1; i2 < chars.size(); i2++) {
                char a = chars.charAt(i2);
                int depth = BidiCharTypes.combiningClass(a);
                // The lookup key packs prev into the high 16 bits and a into the low 16.
                char b = BidiCharTypes.compositions.find((prev << 16) | a);
                if (BidiCharCheck.isExcluded(b)) {
                    // Ignorable results are folded into the 65535 sentinel, which means no
                    // composition.
                    b = 65535;
                }
                // On a composition, a is not written back; the composed char replaces the base at
                // i and becomes the new prev.
                if (BidiCharTypes.decompositionType(b) == 0 && b != 65535 && (prevDepth < depth || prevDepth == 0)) {
                    emit(b, i, i);
                    prev = b;
                } else {
                    // A depth-0 char starts a new base at its compacted position.
                    if (depth == 0) {
                        i = idx;
                        prev = a;
                    }
                    CharStore store = (CharStore) chars.store;
                    BitPacker.checkRange(idx, 0, store.size - 1, "index");
                    store.data[idx] = a;
                    idx++;
                    prevDepth = depth;
                }
            }
            chars.finish(idx);
        }
    }

    /**
     * Replaces c recursively with its decomposition until no mapping remains. When matched is
     * true, chars whose type is nonzero are kept as they are.
     */
    public static void expand(boolean matched, char c, StringBuilder out) {
        String mirror = ByteUtil.lookup(BidiCharTypes.decompositions, c);
        if (mirror == null || (matched && BidiCharTypes.decompositionType(c) != 0)) {
            out.append(c);
            return;
        }
        for (int i = 0; i < mirror.length(); i++) {
            expand(matched, mirror.charAt(i), out);
        }
    }

    public TextReorderer(TextSource source, ReorderState reorderState) {
        super(source);
        this.state = reorderState;
        // pending starts true and is passed to expand as its matched flag.
        this.pending = true;
    }
}
