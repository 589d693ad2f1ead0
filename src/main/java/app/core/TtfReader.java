package app.core;

import java.util.ArrayList;

/**
 * Reads the table directory of a TrueType font and seeks to its tables, or writes the
 * little-endian header of an embedded font; built from font sources instead, it collects the
 * installed font faces.
 */
public class TtfReader {
    /** Mode that reads big-endian font tables through a FontInputStream. */
    public static final int READ = 1;
    /** Mode that writes little-endian data straight to the ByteSource. */
    public static final int WRITE = 17;

    /** A FontInputStream in read mode, the ByteSource itself in write mode. */
    public Object stream;
    public final ByteSource source;
    public final int mode;
    /** The OffsetTable read by readRootEntries. */
    public Object offsetTable;
    /** The tables (TableDirectory of TableRecord) read by readRootEntries. */
    public Object directory;
    /** Scratch space for single-byte writes. */
    public Object buffer = new byte[8];

    /** The font sources whose faces are collected. */
    public Iterable<Object> sources;
    /** The faces, once loaded. */
    public ArrayList<FontEntry> faces;
    /** The background task loading the faces, once started. */
    public FontLoadTask loader;

    /** For reading glyphs: the node the glyphs read are placed on, and the font they come from. */
    public LayoutNode target;
    public FontProgram font;

    public TtfReader(ByteSource source, int mode) {
        this.source = source;
        this.mode = mode;
        this.stream = mode == WRITE ? source : new FontInputStream(source);
    }

    /** A face collector over the given font sources. */
    public TtfReader(ArrayIterable sources) {
        this.source = null;
        this.mode = 0;
        this.sources = sources;
    }

    /** A reader of the glyphs of font for target, the node they are placed on. */
    public TtfReader(LayoutNode target, FontProgram font) {
        this.source = null;
        this.mode = 0;
        this.target = target;
        this.font = font;
    }

    public ByteSource getSource() {
        return source;
    }

    /** Reads the offset table and the table directory at the stream position. */
    public void readRootEntries() {
        FontInputStream in = (FontInputStream) stream;
        int version = in.readInt();
        int numTables = in.readUShort() & 0xffff;
        in.readShort();
        in.readShort();
        in.readShort();
        offsetTable = new OffsetTable(version, numTables);
        TableDirectory<TableRecord> tables = new TableDirectory<>(false);
        for (int i = 0; i < numTables; i++) {
            byte[] tag = in.readBytes(4);
            int checksum = in.readInt();
            int offset = in.readInt();
            int length = in.readInt();
            String name = new String(tag, java.nio.charset.StandardCharsets.ISO_8859_1);
            tables.put(name, new TableRecord(name, checksum, offset, length));
        }
        directory = tables;
    }

    /** Reads the directory at the stream position; false when it is not a TrueType or CFF font. */
    public boolean isValid() {
        if (source.length() - source.position() < 12) {
            return false;
        }
        try {
            readRootEntries();
        } catch (IllegalStateException e) {
            return false;
        }
        return ((OffsetTable) offsetTable).isValid();
    }

    @SuppressWarnings("unchecked")
    private TableRecord record(String tag) {
        TableRecord r = ((TableDirectory<TableRecord>) directory).get(tag);
        if (r == null) {
            throw new IllegalStateException(StringUtils.format("Cannot find table '{0}' in the font file.", new Object[] { tag }));
        }
        return r;
    }

    /** Moves the stream to the start of a table. */
    public void seekTable(String tag) {
        source.seek(record(tag).offset & 0xffffffffL);
    }

    /** The bytes of a table. */
    public byte[] readTable(String tag) {
        TableRecord r = record(tag);
        source.seek(r.offset & 0xffffffffL);
        return ((FontInputStream) stream).readBytes(r.length);
    }

    private void write(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            b[i] = (byte) (value >> (i * 8));
        }
        source.write(b, 0, size);
    }

    public void writeInt(int value) {
        write(value, 4);
    }

    public void writeShort(short value) {
        write(value, 2);
    }

    public void writeByte(byte value) {
        write(value, 1);
    }

    /** Writes a tag or other fixed bytes as they are. */
    public void writeTag(byte[] tag) {
        source.write(tag, 0, tag.length);
    }

    /** Writes the bytes of a GUID marker as they are. */
    public void writeGuid(byte[] guid) {
        source.write(guid, 0, guid.length);
    }

    /** Ends writing; the ByteSource stays open for its owner. */
    public void close() {
        stream = null;
    }

    /**
     * The installed faces. They come from the prefetch task when one was started (waiting for it
     * to finish), otherwise they are read now.
     */
    @SuppressWarnings("unchecked")
    public synchronized ArrayList<FontEntry> getFaces() {
        if (faces == null) {
            ArrayList<FontInfo> found;
            if (loader != null) {
                try {
                    loader.executor.awaitTermination(Long.MAX_VALUE, java.util.concurrent.TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                found = loader.fonts;
            } else {
                found = null;
            }
            if (found == null) {
                found = new ArrayList<>();
                int id = 0;
                for (Object source : sources) {
                    new TrueTypeSubsetter().collectFonts(found, (FontSource) source, id++);
                }
            }
            faces = new ArrayList<>(found);
            loader = null;
        }
        return faces;
    }
}
