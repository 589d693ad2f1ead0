/*
 * Holds one untyped data object and one int whose meaning depends on the constructor used: a
 * two-level int table, a name map, a digest, a picture shape carrying list attributes, or an
 * RtfContext. The RTF methods expect data to be an RtfContext and write through its out stream,
 * nesting writeListTable, writeLists, writeList, writeLevel and encodeLevelText in that order.
 * writeList stores the list type in value before writeListType reads it. The picture-shape methods
 * read attribute 1921 as a GUID and look it up in the host's list index. digest and computeKeyed
 * hash a prefix, a key and an input into value bytes.
 */
package app.document;

import app.core.*;
import java.util.ArrayList;
import java.util.Objects;

public class ListWriter
{
    /**
     * The instance methods other than getCodepage cast this to the type they need, so calling one
     * that does not match the constructor throws ClassCastException.
     */
    public Object data;
    /**
     * Means the table size, the id that getCodepage filters (1033 by default), the digest output
     * length, or the list type during writeList, depending on the constructor.
     */
    public int value;
    
    /**
     * Picks data by kind: 2 gives an ItemList and 3 a 64 by 1024 int table with value 65536, the
     * number of cells lookup can reach. 6 gives a NameMap, 8 leaves data null, 12 gives a 20-char
     * buffer, and any other kind gets an ItemMap with value 1033.
     */
    public ListWriter(final int kind) {
        if (kind == 2) {
            this.data = new ItemList<>();
            return;
        }
        if (kind == 3) {
            this.value = 65536;
            this.data = new int[64][];
            for (int i = 0; i < 63; ++i) {
                ((int[][])this.data)[i] = new int[1024];
            }
            ((int[][])this.data)[63] = new int[1024];
            return;
        }
        if (kind == 6) {
            this.data = new NameMap<>(0);
            return;
        }
        if (kind == 8) {
            return;
        }
        if (kind == 12) {
            this.data = new char[20];
            this.value = 0;
            return;
        }
        this.data = new ItemMap<>();
        this.value = 1033;
    }
    
    /**
     * Formats the decimal string of value as the single argument of the Note{0} pattern through
     * Nls.format.
     */
    public static String getLinkText(final int value) {
        final ThreadLocal<LocaleInfo> locale = Locales.current;
        return Nls.format("Note{0}", new Object[] { Integer.toString(value) });
    }
    
    /**
     * Writes the level text prefixed by its length as a character and returns the positions of its
     * placeholders. Because the length char sits at index 0 of the written text, each position i+1
     * is that placeholder's index in the written text. For example, a 3-char text with
     * placeholders at 0 and 2 writes 4 chars and returns chars 1 and 3, which writeLevel emits
     * under \levelnumbers.
     */
    public StringBuilder encodeLevelText(final String s) {
        final StringBuilder sb = new StringBuilder();
        final StringBuilder sb2 = new StringBuilder();
        final int length = s.length();
        sb2.append(PrintUtils.toCharChecked(length));
        for (int i = 0; i < length; ++i) {
            final char ch = s.charAt(i);
            sb2.append(ch);
            // level numbers hold the 1-based positions of the placeholders
            if (ListLevel.isPlaceholder(ch)) {
                sb.append((char)(i + 1));
            }
        }
        ((RtfContext)this.data).out.writeText(sb2.toString(), 1);
        return sb;
    }
    
    /**
     * Returns the entry already stored under s, so repeated names share one entry; otherwise
     * creates one from value and stores it with the put flag set to true.
     */
    public NamedEntry getOrCreateEntry(final String s) {
        NamedEntry entry = (NamedEntry)((NameMap)this.data).get(s);
        if (entry == null) {
            entry = new NamedEntry(this.value);
            ((NameMap)this.data).put(s, entry, true);
        }
        return entry;
    }
    
    /**
     * Writes one \list group holding the template id, the list type marker, every level, the name,
     * the id, a style reference and the restart flag, followed by a line break.
     */
    public void writeList(final ListDefinition list) {
        final RtfOutput out = ((RtfContext)this.data).out;
        out.openGroup();
        out.writeControl("\\list");
        ((RtfContext)this.data).out.writeControlValue("\\listtemplateid", list.templateId);
        // writeListType reads the type from value, so it must be set before that call; it stays
        // set afterwards.
        this.value = list.type;
        final LevelCollection levels = list.getLevels();
        this.writeListType(levels.getCount());
        for (int i = 0; i < levels.getCount(); ++i) {
            // Type 2 lists also write each level's index as its \leveltemplateid.
            this.writeLevel(levels.get(i), i, list.type == 2);
        }
        ((RtfContext)this.data).out.writeDestination("\\listname", list.name);
        ((RtfContext)this.data).out.writeControlValue("\\listid", list.listId);
        // A style name takes precedence; the style id is written only when there is no name.
        if (list.hasStyleName()) {
            ((RtfContext)this.data).out.writeDestination("\\*\\liststylename", list.getStyle().name);
        }
        else if (list.hasStyleId()) {
            ((RtfContext)this.data).out.writeControlValue("\\liststyleid", list.getStyle().getDefinition().styleId);
        }
        final RtfOutput restartOut = ((RtfContext)this.data).out;
        final boolean restart = list.restartAfterHeading;
        Objects.requireNonNull(restartOut);
        if (restart) {
            restartOut.writeControl("\\listrestarthdn");
        }
        ((RtfContext)this.data).out.closeGroup();
        ((RtfContext)this.data).out.writeRaw(((RtfContext)this.data).out.lineBreak);
    }
    
    /**
     * Reads the GUID string in attribute 1921 and looks it up in the host window's list index.
     * Returns null when the attribute is empty or no entry matches.
     */
    public ListEntry lookupList() {
        final HostWindow host = (HostWindow)((PictureShape)this.data).getHost();
        final String s = (String)((PictureShape)this.data).getRawAttribute(1921);
        final ListIndex index = host.listIndex;
        if (!PatternUtils.isNotEmpty(s)) {
            return null;
        }
        // chained hash lookup of the list GUID
        final HashIndex map = (HashIndex)index.entries;
        final Guid key = new Guid(s);
        int found = -1;
        // When the index has no buckets, nothing is searched and found stays -1.
        if ((int[])map.buckets != null) {
            // Masking the sign bit keeps the bucket index non-negative even for negative hash
            // codes.
            final int hash = key.hashCode() & 0x7FFFFFFF;
            final int[] buckets = (int[])map.buckets;
            // A negative next index ends the chain. A candidate must match both the stored hash
            // and the GUID before its position is used as an index into values.
            for (int i = buckets[hash % buckets.length]; i >= 0; i = ((int[])map.next)[i]) {
                if (((int[])map.hashes)[i] == hash && Guid.areEqual(((Guid[])map.keys)[i], key)) {
                    found = i;
                    break;
                }
            }
        }
        return (found >= 0) ? (ListEntry)((ArrayList)map.values).get(found) : null;
    }
    
    public void writeLists() {
        final ListTable table = ((RtfContext)this.data).document.model.listTable;
        for (int i = 0; i < table.getListCount(); ++i) {
            this.writeList(table.getList(i));
        }
    }
    
    public void writeListTable() {
        final RtfOutput out = ((RtfContext)this.data).out;
        out.openGroup();
        out.writeControl("\\*\\listtable");
        // Pictures come before the lists inside \listtable; writeListPictures writes nothing when
        // there are none.
        this.writeListPictures();
        this.writeLists();
        ((RtfContext)this.data).out.closeGroup();
        ((RtfContext)this.data).out.writeRaw(((RtfContext)this.data).out.lineBreak);
    }
    
    /**
     * Writes one \listoverride group per override. For each override level an \lfolevel group
     * follows. A locked level adds \listoverridestartat, with \levelstartat taken from zoom unless
     * the level is hidden. A hidden level adds \listoverrideformat 9 and a full level written
     * through writeLevel.
     */
    public void writeListOverrideTable() {
        final RtfOutput out = ((RtfContext)this.data).out;
        out.openGroup();
        out.writeControl("\\*\\listoverridetable");
        final ListTable table = ((RtfContext)this.data).document.model.listTable;
        for (int i = 0; i < table.getCount(); ++i) {
            final RtfOutput overrideOut = ((RtfContext)this.data).out;
            overrideOut.openGroup();
            overrideOut.writeControl("\\listoverride");
            final TextRun override = table.getOverride(i);
            ((RtfContext)this.data).out.writeControlValue("\\listid", override.listId);
            ((RtfContext)this.data).out.writeControlValue("\\listoverridecount", override.levels.getCount());
            ((RtfContext)this.data).out.writeControlValue("\\ls", i + 1);
            for (final LayoutSettings next : (Iterable<LayoutSettings>)(Iterable)override.levels) {
                final RtfOutput levelOut = ((RtfContext)this.data).out;
                levelOut.openGroup();
                levelOut.writeControl("\\lfolevel");
                if (next.locked) {
                    ((RtfContext)this.data).out.writeControl("\\listoverridestartat");
                    if (!next.hidden) {
                        ((RtfContext)this.data).out.writeControlValue("\\levelstartat", next.zoom);
                    }
                }
                if (next.hidden) {
                    ((RtfContext)this.data).out.writeControlValue("\\listoverrideformat", 9);
                    this.writeLevel(next.layout, next.layout.getLevelIndex(), override.getList().type == 2);
                }
                ((RtfContext)this.data).out.closeGroup();
            }
            ((RtfContext)this.data).out.closeGroup();
        }
        ((RtfContext)this.data).out.closeGroup();
        ((RtfContext)this.data).out.writeRaw(((RtfContext)this.data).out.lineBreak);
    }
    
    /**
     * Writes one \listlevel group; format and alignment are each written twice under two control
     * words, and legacy levels add the \levelold block. The text goes into its own \leveltext
     * group. The positions returned by encodeLevelText then fill \levelnumbers, so the text must
     * be encoded first. Run and paragraph properties follow, then the optional \s and
     * \levelpicture values.
     */
    public void writeLevel(final ListLevel level, final int index, final boolean templated) {
        final RtfOutput levelOut = ((RtfContext)this.data).out;
        levelOut.openGroup();
        levelOut.writeControl("\\listlevel");
        final int format = level.getNumberFormat();
        ((RtfContext)this.data).out.writeControlValue("\\levelnfc", format);
        ((RtfContext)this.data).out.writeControlValue("\\levelnfcn", format);
        final int alignment = level.getAlignment();
        ((RtfContext)this.data).out.writeControlValue("\\leveljc", alignment);
        ((RtfContext)this.data).out.writeControlValue("\\leveljcn", alignment);
        ((RtfContext)this.data).out.writeControlValue("\\levelstartat", level.getStartAt());
        if (level.isLegacy()) {
            ((RtfContext)this.data).out.writeControlText("\\levelold", "1");
            ((RtfContext)this.data).out.writeControlText("\\levelprev", level.usesPrevious() ? "1" : "0");
            ((RtfContext)this.data).out.writeControlText("\\levelprevspace", level.getLegacyInfo().prevSpace ? "1" : "0");
            ((RtfContext)this.data).out.writeControlValue("\\levelindent", level.getLegacyIndent());
            ((RtfContext)this.data).out.writeControlValue("\\levelspace", level.getLegacySpace());
        }
        final RtfOutput textOut = ((RtfContext)this.data).out;
        textOut.openGroup();
        textOut.writeControl("\\leveltext");
        // templated is true for type 2 lists, and index is then written as the template id.
        if (templated) {
            ((RtfContext)this.data).out.writeControlValue("\\leveltemplateid", index);
        }
        final StringBuilder encodeLevelText = this.encodeLevelText(level.getText());
        ((RtfContext)this.data).out.writeSeparator();
        ((RtfContext)this.data).out.closeGroup();
        final RtfOutput numbersOut = ((RtfContext)this.data).out;
        numbersOut.openGroup();
        numbersOut.writeControl("\\levelnumbers");
        for (int i = 0; i < encodeLevelText.length(); ++i) {
            ((RtfContext)this.data).out.writeCharCode(encodeLevelText.charAt(i));
        }
        ((RtfContext)this.data).out.writeSeparator();
        ((RtfContext)this.data).out.closeGroup();
        ((RtfContext)this.data).out.writeControlValue("\\levelfollow", level.getFollow());
        final RtfOutput legalOut = ((RtfContext)this.data).out;
        final boolean legal = level.isLegal();
        Objects.requireNonNull(legalOut);
        if (legal) {
            legalOut.writeControl("\\levellegal");
        }
        final RtfOutput restartOut = ((RtfContext)this.data).out;
        final boolean noRestart = level.isNoRestart();
        Objects.requireNonNull(restartOut);
        if (noRestart) {
            restartOut.writeControl("\\levelnorestart");
        }
        ((RtfContext)this.data).runWriter.writeProperties(level.getRunProperties(), false);
        // The style index is written only when it differs from 12287.
        if (level.getStyleIndex() != 12287) {
            ((RtfContext)this.data).out.writeControlValue("\\s", level.getStyleIndex());
        }
        ((RtfContext)this.data).paragraphWriter.writeProperties(level.getParagraphProperties(), false, true);
        if (level.hasPicture()) {
            ((RtfContext)this.data).out.writeControlValue("\\levelpicture", level.getPictureIndex());
        }
        ((RtfContext)this.data).out.closeGroup();
        ((RtfContext)this.data).out.writeRaw(((RtfContext)this.data).out.lineBreak);
    }
    
    public void writeListPictures() {
        final ListTable table = ((RtfContext)this.data).document.model.listTable;
        // Returning early keeps an empty table from emitting any \listpicture group.
        if (table.getPictureCount() == 0) {
            return;
        }
        final RtfOutput out = ((RtfContext)this.data).out;
        out.openGroup();
        out.writeControl("\\*\\listpicture");
        for (int i = 0; i < table.getPictureCount(); ++i) {
            final PictureShape picture = table.getPicture(i);
            ((RtfContext)this.data).shapeWriter.writeShape(picture);
        }
        ((RtfContext)this.data).out.closeGroup();
        ((RtfContext)this.data).out.writeRaw(((RtfContext)this.data).out.lineBreak);
    }
    
    /**
     * value holds the list type set by writeList. Types 0 and 1 write \listsimple only when there
     * is exactly one level, so a two-level type 0 list writes neither marker. Any other type
     * writes \listhybrid whatever the count.
     */
    public void writeListType(final int count) {
        if (this.value == 0 || this.value == 1) {
            if (count == 1) {
                ((RtfContext)this.data).out.writeControl("\\listsimple");
            }
        }
        else {
            ((RtfContext)this.data).out.writeControl("\\listhybrid");
        }
    }
    
    /**
     * Wraps a picture shape and makes sure attribute 1921 is not empty, filling it with a new GUID
     * formatted with "B" and uppercased. It fills an empty attribute 1922 with a fixed GUID
     * string. lookupList and toGuidKey read 1921 later.
     */
    public ListWriter(final PictureShape pictureShape) {
        this.data = pictureShape;
        if (!PatternUtils.isNotEmpty((String)pictureShape.getRawAttribute(1921))) {
            ((PictureShape)this.data).attributes.set(1921, Guid.newGuid().format("B").toUpperCase());
        }
        if (!PatternUtils.isNotEmpty((String)((PictureShape)this.data).getRawAttribute(1922))) {
            ((PictureShape)this.data).attributes.set(1922, "{00000000-0000-0000-0000-000000000000}");
        }
    }
    
    public ListWriter(final RecordSource source, final int value) {
        this.data = source;
        this.value = value;
    }
    
    public ListWriter(final NodeRange range, final int value) {
        this.data = range;
        this.value = value;
    }
    
    public ListWriter(final CellNode cell, final int value) {
        this.data = cell;
        this.value = value;
    }
    
    public ListWriter(final EntrySource source, final int value) {
        this.data = source;
        this.value = value;
    }
    
    /**
     * Stores the three ints as a DateValue and keeps value separately.
     */
    public ListWriter(final int value, final int first, final int second, final int third) {
        this.value = value;
        this.data = new DateValue(first, second, third);
    }
    
    /**
     * Uses the digest created for digestId. value is the output length in bytes that digest
     * produces and the key length computeKeyed requires.
     */
    public ListWriter(final l5.Oid digestId, final int value) {
        Objects.requireNonNull(digestId, "digest == null");
        this.data = t7.DigestFactory.a(digestId);
        this.value = value;
    }
    
    /**
     * Requires a key of exactly value bytes and a 32-byte address, then hashes them with type 3.
     * For value 32 the result is 32 bytes.
     */
    public byte[] computeKeyed(final byte[] key, final byte[] address) {
        if (key.length != this.value) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (address.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }
        return this.digest(3, key, address);
    }
    
    /**
     * The digest is fed the prefix built from type and value, then the key, then the input;
     * changing this order changes the output. Extendable-output digests are asked for exactly
     * value bytes. Other digests write their output into result from offset 0 through a.
     */
    public byte[] digest(final int type, final byte[] key, final byte[] input) {
        final byte[] prefix = t7.ByteArrayUtil.j(type, this.value);
        ((t6.Digest)this.data).update(prefix, 0, prefix.length);
        ((t6.Digest)this.data).update(key, 0, key.length);
        ((t6.Digest)this.data).update(input, 0, input.length);
        final byte[] result = new byte[this.value];
        final t6.Digest digest = (t6.Digest)this.data;
        if (digest instanceof t6.ExtendableOutputDigest) {
            ((t6.ExtendableOutputDigest)digest).e(result, 0, this.value);
        }
        else {
            digest.a(result, 0);
        }
        return result;
    }
    
    /**
     * Splits index into a row (index >> 10) and a column (the low 10 bits). For example, 1500
     * reads row 1, column 476. With the kind 3 table, indexes 0 to 65535 are in range.
     */
    public int lookup(final int index) {
        return ((int[][])this.data)[index >> 10][index & 0x3FF];
    }
    
    /**
     * For example, value 1049 is returned unchanged. Value 1036 is in the switch list and becomes
     * 1033. An id in neither list, such as 100, also becomes 1033.
     */
    public int getCodepage() {
        final int n = this.value;
        boolean grouped;
        switch (n) {
            case 5:
            case 6:
            case 7:
            case 21:
            case 22:
            case 28:
            case 29:
            case 38:
            case 39:
            case 1045:
            case 1046:
            case 1052:
            case 1053:
            case 1062:
            case 1063:
            case 3:
            case 9:
            case 10:
            case 11:
            case 12:
            case 54:
            case 1027:
            case 1076:
            case 1077:
            case 1078:
            case 1134:
            case 1136:
            case 1142:
            case 1150:
            case 1156:
            case 2055:
            case 2057:
            case 2058:
            case 2060:
            case 2070:
            case 2077:
            case 3079:
            case 3081:
            case 3082:
            case 3084:
            case 4103:
            case 4105:
            case 4106:
            case 4108:
            case 5127:
            case 5129:
            case 5130:
            case 5132:
            case 5146:
            case 6153:
            case 6154:
            case 6156:
            case 7177:
            case 7178:
            case 7180:
            case 8201:
            case 8202:
            case 8204:
            case 9225:
            case 9226:
            case 9228:
            case 10249:
            case 10250:
            case 10252:
            case 11273:
            case 11274:
            case 11276:
            case 12297:
            case 12298:
            case 12300:
            case 13321:
            case 13322:
            case 13324:
            case 14345:
            case 14346:
            case 14348:
            case 15369:
            case 15370:
            case 15372:
            case 16393:
            case 16394:
            case 17417:
            case 17418:
            case 18441:
            case 18442:
            case 19466:
            case 20490:
            case 1029:
            case 1030:
            case 1031:
            case 1033:
            case 1034:
            case 1035:
            case 1036: {
                grouped = true;
                break;
            }
            default: {
                grouped = false;
                break;
            }
        }
        // only the ids of the kept set are returned as they are, all others fall back to 1033
        final boolean kept = !grouped && (n == 2 || n == 47 || n == 1026 || n == 1071 || n == 2073 || n == 3098 || n == 4122
                || n == 7194 || n == 8218 || n == 31770 || n == 25 || n == 26 || n == 34 || n == 35 || n == 63
                || n == 64 || n == 1049 || n == 1050 || n == 1058 || n == 1059 || n == 1087 || n == 1088);
        return kept ? n : 1033;
    }
    
    /**
     * Attribute 1923, or an empty string when it is null.
     */
    public String getFirstText() {
        final String s = (String)((PictureShape)this.data).getRawAttribute(1923);
        return (s != null) ? s : "";
    }
    
    /**
     * Attribute 1924, or an empty string when it is null.
     */
    public String getTitle() {
        final String s = (String)((PictureShape)this.data).getRawAttribute(1924);
        return (s != null) ? s : "";
    }
    
    /**
     * Repeats the full hash lookup of lookupList on each call.
     */
    public boolean hasList() {
        return this.lookupList() != null;
    }
    
    /**
     * Parses attribute 1921 into a Guid without the emptiness check that lookupList makes.
     */
    public Guid toGuidKey() {
        return new Guid((String)((PictureShape)this.data).getRawAttribute(1921));
    }
}
