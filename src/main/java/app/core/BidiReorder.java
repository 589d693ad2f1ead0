/*
 * Normalizes a string, gives each char a bidi type and embedding level, and cuts the text into
 * BidiRun pieces. resolveRuns first decomposes each char through appendDecomposed, puts combining
 * marks in class order, and recomposes pairs. It then applies the U+202A to U+202E controls,
 * resolves types within each stretch of equal level, and raises levels from the resolved types.
 * getRuns calls resolveRuns(true) and then marks numeric runs, lowers them toward their
 * neighbours, merges equal neighbours and may reverse groups of runs. The passes share state
 * through the fields text, chars, level and runList.
 */
package app.core;

import app.document.BidiLevelAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class BidiReorder {
    public String defaultText = "";

    /**
     * Type set passed to findFirstOutside so that it stops at the first char that is not type 5.
     */
    public int[] nonNeutralTypes = { 5 };
    /**
     * Types 10 to 13 form one neutral stretch for findFirstOutside during neutral resolution.
     */
    public int[] neutralTypes = { 10, 11, 12, 13 };
    /**
     * Holds the input at first and is replaced by the normalized text, so chars and the runs index
     * that text, not the original string.
     */
    public String text;
    /**
     * A value of -1 makes resolveRuns detect the base level from the text; any other value is cast
     * to byte and used as the base level.
     */
    public int explicitLevel;
    /**
     * Only checked for null and then cast to BidiLevelAdapter; when set, chars of type 3 or 6 take
     * the level of the char before them.
     */
    public LevelListener levelCallback;

    /**
     * True when any char of the input, before decomposition, has type 2 or 6; it gates the pass
     * that turns type 2 into type 1.
     */
    public boolean hasStrong;
    /**
     * True when the input has a type 8 char; it gates the pass that copies the previous type onto
     * type 8.
     */
    public boolean hasNumeric;

    /**
     * One entry per normalized char; every pass in resolveRuns rewrites the type and level held in
     * these entries.
     */
    public CharInfo[] chars;
    /**
     * Base level. With detection on, it is set only to 1; if no type 1 or 2 char comes before a
     * type 0 char, it keeps its earlier value, which is 0 on a new object.
     */
    public byte level;

    /**
     * Filled by resolveRuns, reshaped by getRuns, then handed to the caller and cleared.
     */
    public ArrayList<BidiRun> runList;

    /*    Appends the decomposition of c, expanding each decomposed char in turn.
        With isCanonical set, only chars of decomposition type 0 are expanded.
    */
    public static void appendDecomposed(boolean isCanonical, char c,
            StringBuilder stringBuilder) {
        // A null result means c has no decomposition and is appended unchanged.
        String lookupTable = ByteUtil.lookup(BidiCharTypes.decompositions, c);

        if ((lookupTable == null) || (isCanonical
                && (BidiCharTypes.decompositionType(c) != 0))) {
            stringBuilder.append(c);
        } else {
            // Each char of the mapping is expanded again, so nested decompositions unfold depth
            // first in table order.
            for (int n = 0; n < lookupTable.length(); n++) {
                appendDecomposed(isCanonical, lookupTable.charAt(n),
                    stringBuilder);
            }
        }
    }

    /*    Normalizes the text, assigns each char its bidi type and embedding level
        and splits the result into runs of equal level.
        @param k passed to appendDecomposed as isCanonical
    */
    public final void resolveRuns(boolean k) {
        // Collects the fully decomposed text, with marks already placed in combining-class order.
        StringBuilder final_text = new StringBuilder();
        StringBuilder decomposed = new StringBuilder();

        hasStrong = hasNumeric = false;

        for (int n = 0; n < text.length(); n++) {
            int bidiType = BidiCharTypes.bidiType(text.charAt(n));

            hasStrong |= (bidiType == 2)
                || (bidiType == 6);
            hasNumeric |= (bidiType == 8);
            // The buffer is reused for each input char, so it must be emptied first.
            decomposed.setLength(0);
            appendDecomposed(k, text.charAt(n), decomposed);

            for (int m = 0; m < decomposed.length(); m++) {
                char c = decomposed.charAt(m);
                int nsmLevel = BidiCharTypes.combiningClass(c);
                int insertPos = final_text.length();

                // Move a combining mark back past marks of a higher combining class.
                if (nsmLevel != 0) {
                    // Walks back while the previous char has a higher class; a class-0 char always
                    // stops the walk. Example: text ending in a class-230 mark, new mark class
                    // 220, so the new mark goes in before the 230 mark. Equal classes keep their
                    // input order because the test is <=.
                    for (; insertPos > 0; insertPos--) {
                        int prevClass = BidiCharTypes.combiningClass(final_text.charAt(
                                    insertPos - 1));

                        if (prevClass <= nsmLevel) {
                            break;
                        }
                    }
                }

                if (final_text.length() == insertPos) {
                    final_text.append(c);
                } else {
                    final_text.insert(insertPos, c);
                }
            }
        }

        char[] buf = final_text.toString().toCharArray();

        if (buf.length == 0) {
            text = "";
        } else {
            // Composition never makes the text longer, so buf.length is enough; buffer_length
            // counts the chars kept and starterPos marks the last class-0 char in arr.
            char[] arr = new char[buf.length];
            int buffer_length = 1;
            int starterPos = 0;
            char starter = buf[0];
            int combiningClass = BidiCharTypes.combiningClass(starter);
            arr[0] = starter;

            // A leading mark gets class 256, so combiningClass < newCombiningClass fails for every
            // real class and nothing composes onto it.
            if (combiningClass != 0) {
                combiningClass = 256;
            }

            for (int i = 1; i < buf.length; i++) {
                char last = buf[i];
                int newCombiningClass = BidiCharTypes.combiningClass(last);
                char composite = BidiCharTypes.compositions.find((starter << 16)
                        | last);

                if (BidiCharCheck.isExcluded(composite)) {
                    composite = '\uffff';
                }

                // A pair composes only if the composite has decomposition type 0 and the new char
                // is not blocked. It is not blocked when the last char kept is the starter itself
                // (class 0) or has a lower class than the new char.
                if ((BidiCharTypes.decompositionType(composite) == 0)
                        && (composite != '\uffff')
                        && ((combiningClass < newCombiningClass)
                        || (combiningClass == 0))) {
                    // The composite replaces the starter in place, so later marks can compose onto
                    // it. combiningClass is left as the class of the last kept char.
                    starter = arr[starterPos] = composite;
                } else {
                    // A class-0 char that does not compose becomes the new starter; any kept mark
                    // updates combiningClass, which blocks later marks of the same or lower class.
                    if (newCombiningClass == 0) {
                        starterPos = buffer_length;
                        starter = last;
                    }

                    arr[buffer_length] = last;
                    combiningClass = newCombiningClass;

                    buffer_length++;
                }
            }

            text = new String(arr, 0, buffer_length);
        }

        // Scans for the first char of type 0, 1 or 2. Type 1 or 2 sets level 1 and type 0 stops
        // the scan with level unchanged.
        if (explicitLevel == -1) {
            for (int n = 0; n < text.length(); n++) {
                int bidiType = BidiCharTypes.bidiType(text.charAt(n));

                if ((bidiType == 1)
                        || (bidiType == 2)) {
                    level = 1;

                    break;
                }

                if (bidiType == 0) {
                    break;
                }
            }
        } else {
            level = (byte) explicitLevel;
        }

        chars = new CharInfo[text.length()];

        // stackTop and overrideStack save the override state at each push; they grow together with
        // byteStack, which saves the level.
        int stackTop = 0;
        int[] overrideStack = ArrayUtils.emptyInts();
        int newLevel = level;
        // Current override: 0 means none, 1 forces type 1 and 2 forces type 0 on ordinary chars
        // (see the last branch).
        int lastType = 0;

        // Explicit embeddings and overrides
        ByteStack byteStack = new ByteStack();

        for (int n = 0; n < text.length(); n++) {
            char c = text.charAt(n);
            CharInfo info = new CharInfo();
            int bidiType = BidiCharTypes.bidiType(c);

            info.type = bidiType;
            info.ch = c;
            chars[n] = info;

            if ((c == '\u202b') || (c == '\u202e')) {
                // Push the level and move to the next odd level
                if ((info.level = newLevel & 0xff) >= 60) {
                    continue;
                }

                byteStack.add((byte) newLevel);

                // Grows the saved-override array to 4 and then doubles it.
                if (stackTop == overrideStack.length) {
                    int[] newStack = new int[(overrideStack.length == 0)
                            ? 4 : (overrideStack.length * 2)];

                    ArrayUtil.copy(overrideStack, 0, newStack, 0, stackTop);
                    overrideStack = newStack;
                }

                overrideStack[stackTop++] = lastType;
                // Next odd level above newLevel: 0 gives 1, 1 gives 3, 2 gives 3.
                newLevel = (byte) ((byte) (newLevel + 1) | 1);
                lastType = (c == '\u202b') ? 0 : 1;
            } else if ((c == '\u202a') || (c == '\u202d')) {
                // Push the level and move to the next even level
                if ((info.level = newLevel & 0xff) >= 59) {
                    continue;
                }

                byteStack.add((byte) newLevel);

                if (stackTop == overrideStack.length) {
                    int[] newStack = new int[(overrideStack.length == 0)
                            ? 4 : (overrideStack.length * 2)];

                    ArrayUtil.copy(overrideStack, 0, newStack, 0, stackTop);
                    overrideStack = newStack;
                }

                overrideStack[stackTop++] = lastType;
                // Next even level above newLevel: 0 gives 2, 1 gives 2, 2 gives 4.
                newLevel = (byte) ((byte) (newLevel | 1) + 1);
                lastType = (c == '\u202a') ? 0 : 2;
            } else if (c == '\u202c') {
                info.level = newLevel & 0xff;

                int size = byteStack.size;

                // A U+202C with nothing pushed changes nothing but its own level.
                if (size > 0) {
                    size--;
                    newLevel = byteStack.get(size);

                    // remove the last element of the level stack
                    int index = byteStack.size - 1;
                    // Drops the top entry of the level stack by hand; because index is the last
                    // slot, the copy below never runs.
                    BitPacker.checkRange(index, 0, index, "index");

                    int newSize = byteStack.size - 1;
                    byteStack.size = newSize;

                    if (index < newSize) {
                        byte[] items = byteStack.items;
                        ArrayUtil.copy(items, index + 1, items, index, newSize - index);
                    }

                    byteStack.items[byteStack.size] = 0;

                    // Both stacks are pushed together, so overrideStack is empty here only if they
                    // have fallen out of step.
                    if (stackTop == 0) {
                        throw new IllegalStateException("The stack is empty.");
                    }

                    stackTop--;
                    lastType = overrideStack[stackTop];
                    overrideStack[stackTop] = 0;
                }
            } else if (bidiType == 9) {
                // Type 9 chars take the current level but keep their own type even inside an
                // override.
                info.level = newLevel & 0xff;
            } else {
                info.level = newLevel & 0xff;

                if (lastType == 2) {
                    info.type = 0;
                } else if (lastType == 1) {
                    info.type = 1;
                }
            }
        }

        // Resolve types run by run, each run having a single level
        int slimit = level & 0xff;
        int ridx;

        for (int lidx = 0; lidx < text.length(); lidx = ridx) {
            int itype = chars[lidx].level;
            int sos = parityBit(Math.max(slimit, itype));

            // Extends ridx to the end of the stretch of equal level.
            for (ridx = lidx + 1; (ridx < text.length()) && (chars[ridx].level == itype); ridx++) {
            }

            // eos uses the next stretch's level, or the base level after the last char.
            int eos = parityBit(Math.max((ridx < text.length())
                    ? chars[ridx].level : (level & 0xff), itype));

            // Type 8 takes the type of the char before it
            if (hasNumeric) {
                // prev_strong only takes non-8 types, so a row of type 8 chars all copy the type
                // before the first one, or sos at the start.
                int prev_strong = sos;

                for (int m = lidx; m < ridx; m++) {
                    if (chars[m].type == 8) {
                        chars[m].type = prev_strong;
                    } else {
                        prev_strong = chars[m].type;
                    }
                }
            }

            // A type 3 after a type 2 becomes 6 until a type 0 or 1 resets this. Example: 2,3,1,3
            // gives 2,6,1,3.
            int wtype = 3;

            for (int m = lidx; m < ridx; m++) {
                switch (chars[m].type) {
                    case 0:
                    case 1:
                        wtype = 3;
                        break;
                    case 2:
                        wtype = 6;
                        break;
                    case 3:

                        chars[m].type = wtype;
                        break;
                }
            }

            if (hasStrong) {
                for (int m = lidx; m < ridx; m++) {
                    if (chars[m].type == 2) {
                        chars[m].type = 1;
                    }
                }
            }

            // A single separator between two numbers of the same type takes that type
            for (int m = lidx + 1; m < (ridx - 1); m++) {
                int _type = chars[m].type;

                if ((_type == 4)
                        || (_type == 7)) {
                    int _type_prev = chars[m - 1].type;
                    int _type_next = chars[m + 1].type;

                    if ((_type_prev == 3)
                            && (_type_next == 3)) {
                        chars[m].type = 3;
                    } else if ((chars[m].type == 7)
                            && (_type_prev == 6)
                            && (_type_next == 6)) {
                        chars[m].type = 6;
                    }
                }
            }

            // A sequence of type 5 next to type 3 becomes type 3
            for (int m = lidx; m < ridx; m++) {
                if (chars[m].type == 5) {
                    // end is the first char past this type-5 stretch. The neighbour before is
                    // checked first (sos at the start of the stretch), then the one after (eos at
                    // the end).
                    int end = findFirstOutside(m, ridx, nonNeutralTypes);
                    int adjacent;

                    if (m == lidx) {
                        adjacent = sos;
                    } else {
                        adjacent = chars[m - 1].type;
                    }

                    if (adjacent != 3) {
                        if (end == ridx) {
                            adjacent = eos;
                        } else {
                            adjacent = chars[end].type;
                        }
                    }

                    if (adjacent == 3) {
                        for (; m < end; m++) {
                            chars[m].type = 3;
                        }
                    }

                    // Skips to end; the loop's m++ then also passes the non-5 char at end.
                    m = end;
                }
            }

            // Any type 4, 5 or 7 still left is made neutral type 13.
            for (int m = lidx; m < ridx; m++) {
                int _type = chars[m].type;

                if ((_type == 4)
                        || (_type == 5)
                        || (_type == 7)) {
                    chars[m].type = 13;
                }
            }

            // A type 3 char becomes 0 when the last type 0 or 1 before it (or sos) is 0. Example:
            // sos 0 with 1,3 leaves 3, while 0,3 gives 0.
            int prevtype = (sos == 0) ? 0 : 3;

            for (int m = lidx; m < ridx; m++) {
                if (chars[m].type == 1) {
                    prevtype = 3;
                } else if (chars[m].type == 0) {
                    prevtype = 0;
                } else if (chars[m].type == 3) {
                    chars[m].type = prevtype;
                }
            }

            // Neutrals take the surrounding direction if both sides agree,
            // else the direction of the run's level
            for (int m = lidx; m < ridx; m++) {
                int _type = chars[m].type;

                if ((_type == 12) || (_type == 13) || (_type == 10) || (_type == 11)) {
                    // The neutral stretch spans [m, end). Types 6 and 3 next to it count as 1, and
                    // sos or eos stand in at the stretch edges.
                    int end = findFirstOutside(m, ridx, neutralTypes);
                    int before;

                    if (m == lidx) {
                        before = sos;
                    } else {
                        before = chars[m - 1].type;

                        if ((before == 6) || (before == 3)) {
                            before = 1;
                        }
                    }

                    int after;

                    if (end == ridx) {
                        after = eos;
                    } else {
                        after = chars[end].type;

                        if ((after == 6) || (after == 3)) {
                            after = 1;
                        }
                    }

                    // When the sides disagree, the neutrals take the parity of the stretch level.
                    // Example: 0 before and 1 after in a level-2 stretch gives 0.
                    if (before != after) {
                        before = parityBit(itype);
                    }

                    for (; m < end; m++) {
                        chars[m].type = before;
                    }

                    m = end;
                }
            }

            // Raise levels according to the resolved types
            if ((itype & 1) == 0) {
                for (int m = lidx; m < ridx; m++) {
                    if (chars[m].type == 1) {
                        chars[m].level = chars[m].level + 1;
                    } else if (((chars[m].type == 6)
                            || (chars[m].type == 3))) {
                        chars[m].level = chars[m].level + 2;
                    }
                }
            } else {
                for (int m = lidx; m < ridx; m++) {
                    if (((chars[m].type == 0)
                            || (chars[m].type == 6)
                            || (chars[m].type == 3))) {
                        chars[m].level = chars[m].level + 1;
                    }
                }
            }

            // The next stretch compares against this stretch's level before raising.
            slimit = itype;
        }

        if (levelCallback != null) {
            BidiLevelAdapter adapter = (BidiLevelAdapter) levelCallback;
            // Types 3 and 6 copy the level of the nearest earlier char of any other type, or the
            // base level when none comes before them.
            int lastLevel = level & 0xff;

            // Numbers take the level of the char before them
            for (CharInfo info : chars) {
                int _type = info.type;

                if ((_type != 3) && (_type != 6)) {
                    lastLevel = info.level;
                } else {
                    info.level = lastLevel;
                }
            }
        }

        StringBuilder sb = new StringBuilder();

        runList = new ArrayList<BidiRun>();

        int bidiLevel = -1;

        for (int n = 0; n < chars.length; n++) {
            // The seven controls are left out of the run text but still took part in level
            // resolution.
            if ("\u200f\u202b\u202e\u200e\u202a\u202d\u202c".indexOf(
                        chars[n].ch) != -1) {
                continue;
            }

            if ((chars[n].level != bidiLevel) || (bidiLevel == -1)) {
                if (bidiLevel != -1) {
                    runList.add(new BidiRun(sb.toString(), bidiLevel));
                }

                sb.setLength(0);
                bidiLevel = chars[n].level;
            }

            sb.append(chars[n].ch);
        }

        // The last run is always added; for empty text it is an empty run at level -1.
        BidiRun run = new BidiRun(sb.toString(), bidiLevel);

        runList.add(run);
    }

    /*    @param visual compared with the parity of the lowest level; where they
                differ, the runs are reordered.
        @return the runs; the list is no longer kept by this object.
    */
    public final ArrayList<BidiRun> getRuns(boolean visual) {
        // set members for bidi, and compute runList
        resolveRuns(true);

        // A run is numeric when it has type 3 or 6 chars and no chars other than '.', ':', ',',
        // U+060C, '+', '-' or '/'; '+', '-' and '/' also set hasSign.
        for (BidiRun run : runList) { // Mark runs as numeric, if appropriate
            boolean hasNumbers = false;
            boolean hasOther = false;
            boolean hasPunct = false;

            for (int i = 0; i < run.text.length(); i++) {
                char type = run.text.charAt(i);
                int type2 = BidiCharTypes.bidiType(type);

                if ((type2 == 3) || (type2 == 6)) {
                    hasNumbers = true;
                } else if ((type == '+') || (type == '-') || (type == '/')) {
                    hasPunct = true;
                } else if ((type != '.') && (type != ':') && (type != ',')
                        && // U+060C=ARABIC COMMA
                        (type != '\u060C')) {
                    hasOther = true;
                }
            }

            run.numeric = hasNumbers && !hasOther;
            run.hasSign = hasPunct;
        }

        // Now optimize embedding levels for numeric runs

        for (int r = 0; r < runList.size(); r++) {
            BidiRun run = runList.get(r);
            int maxLevel = -1;

            if (!run.numeric) {
                continue; // Not a numeric run
            }

            // Each neighbour is capped at this run's level and the higher of the two is used.
            // Example: levels 1, 2, 1 move the numeric run to 1; levels 3, 2, 1 give max(2,1) = 2
            // and leave it alone.
            int prev = (r > 0) ? Math.min(runList.get(r - 1).level, run.level) : -1;
            int next = ((r + 1) < runList.size())
                ? Math.min(runList.get(r + 1).level, run.level) : -1;

            maxLevel = Math.max(prev, next);

            if (((maxLevel < 0) || (maxLevel == run.level))) {
                continue; // No neighbour, or a neighbour at least as high
            } else {
                // Lower the number to the higher of its neighbours' levels
                BidiRun newRun = new BidiRun(run.text, maxLevel);

                newRun.numeric = run.numeric;
                newRun.hasSign = run.hasSign;

                runList.set(r, newRun);
            }
        }

        // merge adjacent runs having the same level and flag
        if (runList.size() > 1) {
            ArrayList<BidiRun> newRuns = new ArrayList<BidiRun>(runList.size());
            int L = runList.get(0).level;
            boolean N = runList.get(0).mergeFlag();
            int pos = 0;
            int numItems = 0;

            // Runs to size inclusive: the sentinel level -1 with flag false flushes the last
            // group. Groups of one keep the original object; larger groups become a new run built
            // only from text and level.
            for (int n = 0; n <= runList.size(); n++) {
                int newLevel = (n < runList.size()) ? runList.get(n).level : -1;
                boolean flag = (n < runList.size()) && runList.get(n).mergeFlag();

                if ((newLevel != L) || (flag != N)) {
                    if (numItems == 1) {
                        newRuns.add(runList.get(pos));
                    } else {
                        StringBuilder text = new StringBuilder();

                        for (int j = pos; j < (pos + numItems); j++) {
                            BidiRun curRun = runList.get(j);

                            if (curRun.text != null) {
                                text.append(curRun.text);
                            }
                        }

                        newRuns.add(new BidiRun(text.toString(), L));
                    }

                    pos = n;
                    L = newLevel;
                    N = flag;
                    numItems = 0;
                }

                numItems++;
            }

            runList = newRuns;
        }

        // optimization - return if only one run
        if (runList.size() > 1) {
            int lowestLevel = runList.get(0).level;

            for (int r = 1; r < runList.size(); r++) {
                lowestLevel = Math.min(lowestLevel, runList.get(r).level);
            }

            // Reordering happens only when the parity of the lowest level differs from visual.
            boolean odd = (lowestLevel % 2) == 1;

            if ((odd != visual) && (runList.size() > 1)) {
                ArrayList<BidiRun> newRuns = new ArrayList<BidiRun>(runList.size());
                boolean N = runList.get(0).directionFlag();
                int pos = 0;
                int numItems = 0;

                for (int n = 0; n <= runList.size(); n++) {
                    // At the sentinel the flag is the negation of N, so the last group is always
                    // flushed.
                    boolean is_R_or_N = (n < runList.size()) ? runList.get(n).directionFlag() : (N == false);

                    if (is_R_or_N != N) {
                        // Add the group that just ended in reverse order
                        for (int m = (pos + numItems) - 1; m >= pos; m--) {
                            newRuns.add(runList.get(m));
                            newRuns.size();
                        }

                        pos = n;
                        N = is_R_or_N;
                        numItems = 1;
                    } else {
                        numItems++;
                    }
                }

                // Each group is added reversed and the whole list is reversed, so the order of
                // groups is reversed while runs inside a group keep their order. Example: groups
                // [r0,r1][r2] give [r1,r0,r2], then [r2,r0,r1].
                Collections.reverse(newRuns);
                runList = newRuns;
            }
        }

        ArrayList<BidiRun> result = runList;

        // A later call to getRuns runs resolveRuns again on the already normalized text.
        runList = null;

        return result;
    }

    /* Finds the first char in the range [start, end) that is not one of the given
        types. This helper does not validate its arguments. */
    public final int findFirstOutside(int start, int end, int[] types) {
        // Linear scan from start; returns end when every char in the range has a listed type.
        for (int n = start - 1; ++n < end;) {
            int type = chars[n].type;
            boolean found = false;

            for (int m = 0; (m < types.length) && !found; m++) {
                if (type == types[m]) {
                    found = true;
                }
            }

            if (!found) {
                return n;
            }
        }

        return end;
    }

    /**
     * Only stores the arguments; all analysis happens when resolveRuns or getRuns is called.
     */
    public BidiReorder(String s, int explicitLevel, LevelListener levelCallback) {
        text = s;
        this.explicitLevel = explicitLevel;
        this.levelCallback = levelCallback;
    }

    /**
     * Returns 0 for even and 1 for odd numbers, negatives included, because bit 0 is tested
     * directly.
     */
    public static int parityBit(int number) {
        return ((number & 1) == 0) ? 0 : 1;
    }
}
