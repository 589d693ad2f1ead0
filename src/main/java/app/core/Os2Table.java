package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The 'OS/2' table of a TrueType font: weight, embedding rights, style bits, vertical metrics and
 * the character ranges the font covers.
 */
public class Os2Table {
    /** Raw bytes written back as they are, such as the 10 PANOSE bytes. */
    public static final class Tag {
        public final byte[] value;

        public Tag(byte[] value) {
            this.value = value;
        }
    }

    /** Four 32-bit bit fields, such as ulUnicodeRange1 to 4. */
    public static final class Quad {
        public final int first;
        public final int second;
        public final int third;
        public final int fourth;

        public Quad(int first, int second, int third, int fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }

    /** Two 32-bit bit fields, such as ulCodePageRange1 and 2. */
    public static final class Pair {
        public final int first;
        public final int second;

        public Pair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        /** True when any bit is set. */
        public boolean hasAny() {
            return first != 0 || second != 0;
        }
    }

    public short version;
    public short avgCharWidth;
    public short weightClass;
    public short widthClass;
    public short fsType;
    /** The subscript, superscript and strikeout fields, kept as read. */
    public byte[] scriptMetrics;
    public short familyClass;
    /** The PANOSE classification bytes. */
    public Tag vendorId;
    /** ulUnicodeRange1 to 4. */
    public Quad panose;
    /** The four-letter vendor tag (achVendID). */
    public byte[] vendorTag;
    public short fsSelection;
    public int minChar;
    public int maxChar;
    public short typoAscender;
    public short typoDescender;
    public short typoLineGap;
    /** The same line gap, as read for the font's metrics. */
    public short sTypoLineGap;
    public int winAscent;
    public int winDescent;
    /** ulCodePageRange1 and 2 (version 1 and later). */
    public Pair unicodeRanges;
    /** The high code page bits, ulCodePageRange2. */
    public int codePageHigh;
    public short xHeight;
    public short capHeight;
    /** The remaining bytes of version 2 and later, kept as read. */
    public byte[] rest;

    /** Reads the table at the stream position. */
    public Os2Table(FontInputStream in) {
        version = in.readShort();
        avgCharWidth = in.readShort();
        weightClass = in.readShort();
        widthClass = in.readShort();
        fsType = in.readShort();
        scriptMetrics = in.readBytes(20);
        familyClass = in.readShort();
        vendorId = new Tag(in.readBytes(10));
        panose = new Quad(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        vendorTag = in.readBytes(4);
        fsSelection = in.readShort();
        minChar = in.readUShort() & 0xffff;
        maxChar = in.readUShort() & 0xffff;
        typoAscender = in.readShort();
        typoDescender = in.readShort();
        typoLineGap = in.readShort();
        sTypoLineGap = typoLineGap;
        winAscent = in.readUShort() & 0xffff;
        winDescent = in.readUShort() & 0xffff;
        if ((version & 0xffff) >= 1) {
            unicodeRanges = new Pair(in.readInt(), in.readInt());
            codePageHigh = unicodeRanges.second;
        } else {
            unicodeRanges = new Pair(0, 0);
        }
        if ((version & 0xffff) >= 2) {
            xHeight = in.readShort();
            capHeight = in.readShort();
            rest = in.readBytes((version & 0xffff) >= 5 ? 10 : 6);
        } else {
            rest = new byte[0];
        }
    }

    /** The style bits of fsSelection as head.macStyle has them: 1 bold, 2 italic. */
    public int getMacStyle() {
        int style = 0;
        if ((fsSelection & 0x20) != 0) {
            style |= 1;
        }
        if ((fsSelection & 0x01) != 0) {
            style |= 2;
        }
        return style;
    }

    /** Bit 57 of the Unicode ranges: the font has a color bitmap for emoji-like symbols. */
    public boolean hasColorBitmap() {
        return (panose.second & (1 << 25)) != 0;
    }

    /** Bit 60 of the Unicode ranges: private use area glyphs, as SVG symbol fonts have. */
    public boolean hasSvg() {
        return (panose.second & (1 << 28)) != 0;
    }

    /** Bit 31 of the code page ranges: the font uses the symbol character set. */
    public boolean hasPalette() {
        return (unicodeRanges.first & 0x80000000) != 0;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(100);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeShort(version);
            out.writeShort(avgCharWidth);
            out.writeShort(weightClass);
            out.writeShort(widthClass);
            out.writeShort(fsType);
            out.write(scriptMetrics);
            out.writeShort(familyClass);
            out.write(vendorId.value);
            out.writeInt(panose.first);
            out.writeInt(panose.second);
            out.writeInt(panose.third);
            out.writeInt(panose.fourth);
            out.write(vendorTag);
            out.writeShort(fsSelection);
            out.writeShort(minChar);
            out.writeShort(maxChar);
            out.writeShort(typoAscender);
            out.writeShort(typoDescender);
            out.writeShort(typoLineGap);
            out.writeShort(winAscent);
            out.writeShort(winDescent);
            if ((version & 0xffff) >= 1) {
                out.writeInt(unicodeRanges.first);
                out.writeInt(unicodeRanges.second);
            }
            if ((version & 0xffff) >= 2) {
                out.writeShort(xHeight);
                out.writeShort(capHeight);
                int needed = (version & 0xffff) >= 5 ? 10 : 6;
                out.write(rest, 0, Math.min(rest.length, needed));
                for (int i = rest.length; i < needed; i++) {
                    out.writeByte(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
