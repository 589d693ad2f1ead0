package app.core;

import app.tables.ColorRecord;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class TrueTypeSubsetter {

    public static ParseOptions loadFont(TtfReader reader) {
        reader.seekTable("head");
        HeadTable head = HeadTable.readHead((FontInputStream) reader.stream);
        TableRecord loca = (TableRecord) ((TableDirectory) reader.directory).get("loca");
        TableRecord glyf = (TableRecord) ((TableDirectory) reader.directory).get("glyf");
        return new ParseOptions((FontInputStream) reader.stream, loca, glyf, head.getMacStyle());
    }

    public final CffFontProgram filterGlyphs(IntMap<Integer> glyphs) {
        CffFontProgram cffFont = readCffFont();
        IntMap<Integer> newGlyphIndexes = cffFont.select(glyphs);
        ArrayList charStrings = new ArrayList<>();

        for (int i = 0; i < cffFont.charStrings.count; i++) {
            charStrings.add(newGlyphIndexes.containsKey(i) ? cffFont.charStrings.get(i) : CffFontProgram.EMPTY);
            charStrings.size();
        }

        cffFont.charStrings = new IndexTable(charStrings);
        return cffFont;

    }

    public final HmtxTable createHmtx(short numberOfHMetrics, short numGlyphs) {
        reader.seekTable("hmtx");
        return new HmtxTable((FontInputStream) reader.stream, numberOfHMetrics & 0xffff, numGlyphs & 0xffff, 16);
    }

    public final TableRecord getTable(String tag) {
        TableRecord r = (TableRecord) ((TableDirectory) reader.directory).get(tag);
        if (r == null) {
            throw new IllegalStateException(StringUtils.format("Cannot find table \'{0}\' in the font file.", new Object[] { tag }));
        }
        return r;
    }

    public TtfReader reader;
    public HeadTable head;
    public NameTable name;
    public Os2Table os2;
    public HheaTable hhea;
    public HheaTable vhea;
    public HmtxTable hmtx;
    public HmtxTable vmtx;
    public MaxpTable maxp;
    public CmapTable cmap;
    public PostTable post;
    public boolean isTtc;
    public int ttcFontIndex;

    public final boolean hasTable(String tag) {
        return ((TableDirectory) reader.directory).indexOf(tag) >= 0;
    }

    public final void selectFont(String familyName) {
        this.isTtc = false;
        this.ttcFontIndex = 0;
        IndexTable ttc = new IndexTable((FontInputStream) reader.stream);
        if (ttc.isValid()) {
            this.isTtc = true;

            for (int i = 0; i < ttc.count; ++i) {
                ttc.select(i);
                reader.readRootEntries();
                reader.seekTable("name");
                NameTable n = NameTable.read((FontInputStream) reader.stream);
                this.name = n;
                boolean found = false;
                Iterator<String> names = ((ArrayList<String>) n.children).iterator();

                while (names.hasNext()) {
                    String candidate = names.next();
                    if (PatternUtils.matches(familyName, candidate)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    this.ttcFontIndex = i;
                    if (this.isValidFontAt(((int[]) ttc.offsets)[i] & 0xffffffffL)) {
                        return;
                    }

                    throw new IllegalStateException("The TTC font is invalid.");
                }
            }

            throw new IllegalStateException("The TTC font is invalid.");
        } else if (!this.isValidFontAt(0L)) {
            throw new IllegalStateException("The file is not recognized as a TTF or TTC font.");
        }
    }

    public final int writeFontFile(TtfReader target, RateState srcFont, byte[] data) {
        String ps = StringUtils.format("{0}{1}", srcFont.familyName, Character.valueOf('\u0000'));
        byte[] psNameBytes = Encoding.getInstance().getBytes(ps);
        byte[] subfamily;
        int macStyle = os2.getMacStyle();
        if ((macStyle & 2) != 0 && (macStyle & 1) != 0) {
            subfamily = Encoding.getInstance().getBytes("BoldItalic" + Character.valueOf('\u0000'));
        } else if ((macStyle & 2) != 0) {
            subfamily = Encoding.getInstance().getBytes("Italic" + Character.valueOf('\u0000'));
        } else if ((macStyle & 1) != 0) {
            subfamily = Encoding.getInstance().getBytes("Bold" + Character.valueOf('\u0000'));
        } else {
            subfamily = Encoding.getInstance().getBytes("Regular" + Character.valueOf('\u0000'));
        }

        byte[] faceNameBytes = Encoding.getInstance().getBytes(name.stream);
        byte[] uniqueIdBytes = Encoding.getInstance().getBytes(srcFont.fullName);
        target.writeInt(0);
        target.writeInt(0);
        target.writeInt(65536);
        target.writeInt(0);
        target.writeTag(os2.vendorId.value);
        byte family = 1;
        if (CharRange.table.indexOf(os2.unicodeRanges.first) >= 0) {
            family = CharRange.table.values[CharRange.table.indexOf(os2.unicodeRanges.first)];
        }

        target.writeByte((byte) family);
        family = 0;
        if ((os2.fsSelection & '\uffff' & 1) != 0) {
            ++family;
        }

        target.writeByte((byte) family);
        target.writeInt(os2.weightClass & '\uffff');
        target.writeShort(os2.fsType);
        target.writeShort((short) 20556);
        target.writeInt(os2.panose.first);
        target.writeInt(os2.panose.second);
        target.writeInt(os2.panose.third);
        target.writeInt(os2.panose.fourth);
        target.writeInt(os2.unicodeRanges.first);
        target.writeInt(os2.unicodeRanges.second);
        target.writeInt(head.checkSumAdjustment);
        target.writeInt(0);
        target.writeInt(0);
        target.writeInt(0);
        target.writeInt(0);
        target.writeShort((short) 0);
        target.writeShort((short) psNameBytes.length);
        ((ByteSource) target.stream).write(psNameBytes, 0, psNameBytes.length);
        target.writeShort((short) 0);
        target.writeShort((short) subfamily.length);
        ((ByteSource) target.stream).write(subfamily, 0, subfamily.length);
        target.writeShort((short) 0);
        target.writeShort((short) faceNameBytes.length);
        ((ByteSource) target.stream).write(faceNameBytes, 0, faceNameBytes.length);
        target.writeShort((short) 0);
        target.writeShort((short) uniqueIdBytes.length);
        ((ByteSource) target.stream).write(uniqueIdBytes, 0, uniqueIdBytes.length);
        target.writeShort((short) 0);
        target.writeShort((short) data.length);
        ((ByteSource) target.stream).write(data, 0, data.length);
        int sum = 0;
        for (int i = 0; i < data.length; ++i) {
            sum = (int) ((sum & 0xffffffffL) + (data[i] & 0xff));
        }
        int checkSum = (int) ((sum & 0xffffffffL) ^ 0x50475342L);
        target.writeInt(checkSum);

        target.writeInt(1252);

        target.writeShort((short) 0);
        target.writeShort((short) 0);

        target.writeInt(0);
        target.writeInt(0);

        return (int) target.getSource().position();
    }

    public final RateState readFont(ByteSource fontStream, String face) {
        this.reader = new TtfReader(fontStream, 1);
        this.selectFont(face);
        this.head = this.readHeadTable();
        this.reader.seekTable("name");
        this.name = NameTable.read((FontInputStream) this.reader.stream);
        this.os2 = this.readOs2Table();
        this.reader.seekTable("hhea");
        this.hhea = new HheaTable((FontInputStream) this.reader.stream, 1);
        boolean hasVert = ((TableDirectory) this.reader.directory).indexOf("vhea") >= 0;
        HheaTable vhea;
        if (!hasVert) {
            vhea = null;
        } else {
            this.reader.seekTable("vhea");
            vhea = new HheaTable((FontInputStream) this.reader.stream, 0);
        }

        this.vhea = vhea;
        this.reader.seekTable("maxp");
        this.maxp = new MaxpTable((FontInputStream) this.reader.stream);
        this.hmtx = this.createHmtx(this.hhea.numberOfHMetrics, this.maxp.numGlyphs);
        HmtxTable vmtx = null;
        if (this.vhea != null) {
            short numMetrics = this.vhea.numberOfHMetrics;
            short numGlyphs = this.maxp.numGlyphs;
            boolean hasVmtx = ((TableDirectory) this.reader.directory).indexOf("vmtx") >= 0;
            if (hasVmtx) {
                this.reader.seekTable("vmtx");
                vmtx = new HmtxTable((FontInputStream) this.reader.stream, numMetrics & '\uffff', numGlyphs & '\uffff', 1);
            }
            this.vmtx = vmtx;
        }

        this.cmap = this.readCmapTable();
        this.post = this.readPostTable();
        RateState f = new RateState();
        f.isTtc = this.isTtc;
        f.ttcIndex = this.ttcFontIndex;
        if (this.hasTable("CFF ")) {
            f.isCff = true;
            CffFontProgram cff = this.readCffFont();
            f.isCid = cff.isCid();
            if (cff.isCid()) {
                f.charsetMap = (IntMap) cff.charset.entries;
            }
        }

        f.unitsPerEm = this.head.unitsPerEm & '\uffff';
        f.xMin = this.head.xMin;
        f.yMin = this.head.yMin;
        f.xMax = this.head.xMax;
        f.yMax = this.head.yMax;
        f.familyName = this.name.name;
        String fullName = this.name.fullName;
        f.fullName = this.name.subfamily;
        f.postScriptName = !PatternUtils.isEmpty(this.name.families) ? this.name.families : this.name.subfamily;
        f.typoMetrics = new BoundingBox(this.os2.typoAscender, -this.os2.typoDescender, this.os2.typoAscender - this.os2.typoDescender + this.os2.typoLineGap, 1);
        int extraHeightForCff = Math.max(0, this.hhea.advanceWidthMax - (this.os2.winAscent + this.os2.winDescent - (this.hhea.ascender - this.hhea.descender)));
        int fontHeight = f.isCff ? 0 : extraHeightForCff;
        f.winMetrics = new BoundingBox(this.os2.winAscent, this.os2.winDescent, this.os2.winAscent + this.os2.winDescent + fontHeight, 1);
        f.useTypoMetrics = PrintUtils.shortsShareBit(this.os2.fsSelection, (short) 128);
        f.metrics = PrintUtils.shortsShareBit(this.os2.fsSelection, (short) 128) && !f.isCff ? f.typoMetrics : f.winMetrics;
        f.caretAngle = (float) -((double) Math.atan2((double) this.hhea.caretSlopeRise, (double) this.hhea.caretSlopeRun) * 180.0 / 3.141592653589793);
        f.xHeight = this.os2.xHeight;
        f.capHeight = this.os2.capHeight;
        f.advanceWidth = this.hhea.advanceWidthMax;
        f.typoLineGap = this.os2.sTypoLineGap;
        f.flags = this.computeFlags();
        f.codePageHigh = this.os2.codePageHigh;
        f.minChar = this.os2.minChar;
        f.symbolic = this.cmap.hasVariations() || this.os2.unicodeRanges.hasAny();
        CmapTable cmap = this.cmap;
        HmtxTable hmtx = this.hmtx;
        HmtxTable vmtx2 = this.vmtx;
        int numGlyphs = this.maxp.numGlyphs & '\uffff';
        Objects.requireNonNull(cmap);
        SessionHolder glyphCollection = new SessionHolder(1);

        GlyphMetrics glyph;
        for (int metrics = 0; metrics < numGlyphs; metrics++) {
            Metric hMetric = hmtx.get(metrics);
            if (vmtx2 != null) {
                Metric[] vMetrics = (Metric[]) vmtx2.entries;
                Metric vMetric;
                if (metrics < vMetrics.length) {
                    vMetric = vMetrics[metrics];
                } else {
                    Metric last = vMetrics[vMetrics.length - 1];

                    short topSideBearing = ((short[]) vmtx2.extra)[metrics - vMetrics.length];
                    vMetric = new Metric(last.advance, topSideBearing, 0);
                }

                int index = metrics;
                short advanceWidth = hMetric.advance;
                short leftSideBearing = hMetric.sideBearing;
                short advanceHeight = vMetric.advance;
                short topSideBearing = vMetric.sideBearing;
                glyph = new GlyphMetrics(index, advanceWidth, leftSideBearing, advanceHeight, topSideBearing);
            } else {
                int index = metrics;
                short advanceWidth = hMetric.advance;
                short leftSideBearing = hMetric.sideBearing;
                short advanceHeight = advanceWidth;
                short topSideBearing = leftSideBearing;
                glyph = new GlyphMetrics(index, advanceWidth, leftSideBearing, advanceHeight, topSideBearing);
            }

            GlyphMetrics entry = glyph;
            ((GlyphMap) glyphCollection.glyphTable).add(entry.index, entry, false);
        }

        glyphCollection.defaultGlyph = glyphCollection.getGlyph(0);
        glyphCollection.put('\uffff', 0);

        for (int i = 0; i < cmap.mapping.size; ++i) {
            int codePoint = cmap.mapping.keyAt(i);
            glyphCollection.put(codePoint, cmap.mapping.valueAt(i).intValue());
        }

        f.glyphs = glyphCollection;
        ArrayList features = new ArrayList<>();
        if (f.symbolic && !(this.os2.hasColorBitmap() || this.os2.hasSvg() || this.os2.hasPalette())) {
            features.add(new LigatureFeature());
            features.size();
            features.add(new KernFeature());
            features.size();
        }
        features.add(new PassThroughFeature());
        features.size();

        String familyName = f.familyName;
        boolean enabledCode = familyName.startsWith("Adobe") || familyName.startsWith("Arial") || familyName.startsWith("Times") || familyName.startsWith("Microsoft") || familyName.startsWith("Tahoma") || familyName.startsWith("Courier") || familyName.startsWith("Comic") || familyName.startsWith("Verdana") || familyName.startsWith("Webdings") || familyName.startsWith("Calibri") || familyName.startsWith("Cambria") || familyName.startsWith("Comic") || familyName.startsWith("Georgia") || familyName.startsWith("Segoe") || familyName.startsWith("FangSong") || familyName.startsWith("SimSun") || familyName.startsWith("Symbol") || familyName.startsWith("Trebuchet") || familyName.startsWith("Yu") || familyName.contains("MS");
        if (!enabledCode && FontPolicy.isEnabled() && !FontPolicy.isRestricted()) {
            features.add(new SpecialFeature());
            features.size();
        }

        glyphCollection.features = features;
        boolean isColor = this.hasTable("COLR") && this.hasTable("CPAL");
        if (isColor) {
            this.reader.seekTable("COLR");
            HmtxTable doc = new HmtxTable((FontInputStream) this.reader.stream);
            this.reader.seekTable("CPAL");
            TypedWrapper palette = new TypedWrapper((FontInputStream) this.reader.stream);
            BoundingBox[] records = (BoundingBox[]) doc.entries;
            int recordCount = records.length;
            ColorRecord[] layerRecords = (ColorRecord[]) doc.extra;
            Alignment[] colors = (Alignment[]) palette.value;

            for (int n = 0; n < recordCount; ++n) {
                BoundingBox record = records[n];
                if (record.second < 0 || record.third < 0 || record.second > layerRecords.length - record.third) {
                    throw new IllegalStateException("Invalid COLR table.");
                }
                ArrayList layers = new ArrayList<>(record.third);

                for (int i = 0; i < record.third; ++i) {
                    ColorRecord r = layerRecords[record.second + i];
                    if (r.paletteIndex < 0 || r.paletteIndex >= colors.length) {
                        throw new IllegalStateException("Invalid COLR table.");
                    }
                    Alignment c = colors[r.paletteIndex];
                    layers.add(new ColorLayer(r.glyphId, c));
                    layers.size();
                }

                f.glyphs.getGlyph(record.first).colorLayers = new ColorLayerList(layers);
            }
        }

        f.hasColorGlyphs = this.os2.hasSvg() || this.os2.hasPalette() || this.os2.hasColorBitmap();
        f.hasSvg = this.os2.hasSvg();
        f.hasPalette = this.os2.hasPalette();
        if (f.hasColorGlyphs) {
            SessionHolder collection = f.glyphs;
            if (this.os2.hasSvg()) {
                FeatureSets.mapSet(collection, 61696, FeatureSets.SVG_SET_3, 3);
                FeatureSets.mapSet(collection, 61696, FeatureSets.SVG_SET_0, 0);
                FeatureSets.mapSet(collection, 61696, FeatureSets.SVG_SET_1, 1);
                FeatureSets.mapSet(collection, 61696, FeatureSets.SVG_SET_2, 2);
                FeatureSets.mapCommon(collection, 61696, FeatureSets.COMMON_SET);
            } else if (this.os2.hasPalette()) {
                FeatureSets.mapSet(collection, 61952, FeatureSets.PALETTE_SET_3, 3);
                FeatureSets.mapSet(collection, 61952, FeatureSets.PALETTE_SET_0, 0);
                FeatureSets.mapSet(collection, 61952, FeatureSets.PALETTE_SET_1, 1);
                FeatureSets.mapSet(collection, 61952, FeatureSets.PALETTE_SET_2, 2);
                FeatureSets.mapCommon(collection, 61952, FeatureSets.COMMON_SET);
            } else if (this.os2.hasColorBitmap()) {
                int[] remap = FeatureSets.BITMAP_REMAP;

                for (int i = 0; i < remap.length; ++i) {
                    int code = 61472 + i;
                    if (remap[i] != 0) {
                        GlyphMetrics c = collection.lookup(code);
                        if (c != null) {
                            collection.put(remap[i], c.index);
                        }
                    }
                }
            }
        }

        f.panose = this.os2.panose;
        f.isCjk = PrintUtils.anyBitInCommon(this.os2.unicodeRanges.first, 1966080);
        GlyphMetrics fullStop;
        f.halfWidthPunctuation = f.isCjk && (fullStop = f.glyphs.lookup(12290)) != null && fullStop.advanceWidth < f.unitsPerEm;
        f.reserved = ArrayUtils.indexOf(ReservedNames.NAMES, f.familyName, ReservedNames.NAMES.length) != -1;
        f.previewAndPrintOnly = (this.os2.fsType & '\uffff' & 4) != 0 && (this.os2.fsType & '\uffff' & 8) == 0;
        f.italicAngle = this.post.italicAngle;
        f.underlinePosition = this.post.underlinePosition;
        return f;
    }

    public final RateState readFont(FontSource fs, String face) {
        ByteSource stream = fs.open();

        RateState result;
        try {
            RateState f = this.readFont(stream, face);
            f.source = fs;
            result = f;
        } finally {
            if (stream != null) {
                stream.close();
            }

        }

        return result;
    }

    public final FontInfo readFontInfo(FontSource fs, boolean isTtc, int ttcFontIndex) {
        this.head = this.readHeadTable();
        this.reader.seekTable("name");
        this.name = NameTable.read((FontInputStream) this.reader.stream);
        this.os2 = this.readOs2Table();
        boolean isCff = ((TableDirectory) this.reader.directory).indexOf("CFF ") >= 0;
        int flags = this.computeFlags();
        String postScript = this.name.subfamily;
        String displayName = this.name.name;
        Attributes na = new TableDirectory<>(false);
        for (String s : (ArrayList<String>) this.name.children) {
            na.put(s, s);
        }
        Attributes nl = new TableDirectory<>(false);
        for (String s : (ArrayList<String>) this.name.data) {
            nl.put(s, s);
        }
        return new FontInfo(fs, postScript, displayName, na.keys(), nl.keys(), flags, isTtc, isCff, ttcFontIndex, this.name.stream, this.os2.vendorId, this.os2.panose, this.os2.unicodeRanges);
    }

    public final void writeSubset(RateState font, IntMap<Integer> usedGlyphs, IntMap<Integer> oldToNewGlyphIndexes, ByteSource dstStream, ResourceSink r, boolean includeOptionalTables) {
        Objects.requireNonNull(font, "font");
        Objects.requireNonNull(oldToNewGlyphIndexes, "oldToNewGlyphIndexes");
        Objects.requireNonNull(dstStream, "dstStream");
        ByteSource srcStream = font.source.open();

        try {
            this.reader = new TtfReader(srcStream, 1);
            this.selectFont(font.fullName);
            r.setLevel(((OffsetTable) this.reader.offsetTable).sfntVersion);
            this.writeSubsetTables(usedGlyphs, oldToNewGlyphIndexes, r);
            this.writeOs2Table(r, includeOptionalTables);
            this.copyTable(r, "fpgm");
            this.copyTable(r, "prep");
            this.copyTable(r, "cvt ");
            r.writeTo(dstStream);
        } finally {
            if (srcStream != null) {
                srcStream.close();
            }

        }

    }

    public final void writeFontCopy(RateState font, ByteSource dstStream) {
        Objects.requireNonNull(font, "font");
        ByteSource srcStream = font.source.open();

        try {
            this.reader = new TtfReader(srcStream, 1);
            this.selectFont(font.fullName);
            int level = ((OffsetTable) this.reader.offsetTable).sfntVersion;
            TableDirectoryWriter writer = new TableDirectoryWriter();
            writer.blockSize = level;
            Iterator<String> tags = ((ArrayList<String>) ((TableDirectory) this.reader.directory).keys()).iterator();

            while (tags.hasNext()) {
                String name = tags.next();
                byte[] data = this.reader.readTable(name);
                writer.tableData.put(name, data);
            }

            writer.writeTo(dstStream);
        } finally {
            if (srcStream != null) {
                srcStream.close();
            }

        }

    }

    public final void writeSubsetTables(IntMap<Integer> usedGlyphs, IntMap<Integer> oldToNewGlyphIndexes, ResourceSink writer) {
        HeadTable head = this.readHeadTable();
        this.reader.seekTable("hhea");
        HheaTable hhea = new HheaTable((FontInputStream) this.reader.stream, 1);
        this.reader.seekTable("maxp");
        MaxpTable maxp = new MaxpTable((FontInputStream) this.reader.stream);
        HmtxTable hmtx = this.createHmtx(hhea.numberOfHMetrics, maxp.numGlyphs);
        CmapTable cmap = this.readCmapTable();
        PostTable post = this.readPostTable();
        GlyphWriter glyphWriter = new GlyphWriter((FontInputStream) this.reader.stream, this.getTable("loca"), this.getTable("glyf"), head.getMacStyle());
        glyphWriter.filter(hmtx, oldToNewGlyphIndexes);
        glyphWriter.write();
        short newCount = (short) (((GlyphStore) ((SessionHolder) glyphWriter.out).glyphTable).items.size - 1);
        if ((newCount & '\uffff') != oldToNewGlyphIndexes.size) {
            throw new IllegalStateException("Unexpected used glyphs count!");
        } else {
            maxp.numGlyphs = newCount;
            hhea.numberOfHMetrics = newCount;
            cmap.mapping = usedGlyphs;
            post.minMemType42 = 0;
            post.maxMemType42 = 0;
            post.minMemType1 = 0;
            post.maxMemType1 = 0;
            int version = post.version;
            switch (version) {
                case 65536:
                    break;
                case 131072:
                    int[] indexes = new int[oldToNewGlyphIndexes.size];
                    ArrayList<String> names = new ArrayList<>();

                    for (int i = 0; i < oldToNewGlyphIndexes.size; ++i) {
                        int oldIndex = oldToNewGlyphIndexes.keyAt(i);
                        int newIndex = oldToNewGlyphIndexes.valueAt(i).intValue();
                        int nameIndex = oldIndex < post.numGlyphs ? post.indexes[oldIndex] : 0;
                        if (nameIndex >= 258 && nameIndex <= 32767) {
                            nameIndex -= 258;
                            if (nameIndex >= post.names.size()) {
                                indexes[newIndex] = 0;
                            } else {
                                names.add(post.names.get(nameIndex));
                                names.size();
                                indexes[newIndex] = (short) (names.size() - 1 + 258) & 65535;
                            }
                        } else {
                            indexes[newIndex] = (short) nameIndex & '\uffff';
                        }
                    }

                    post.numGlyphs = (short) oldToNewGlyphIndexes.size & '\uffff';
                    post.indexes = indexes;
                    post.names = names;
                    break;
                case 196608:
                    break;
                default:
                    throw new IllegalStateException("Unexpected PostScript table version.");
            }

            writer.writeFile("loca", (byte[]) glyphWriter.loca);
            writer.writeFile("glyf", (byte[]) glyphWriter.glyf);
            writer.writeFile("hmtx", ((BufferedByteSource) glyphWriter.hmtx).toByteArray());
            writer.writeFile("maxp", maxp.toBytes());
            writer.writeFile("hhea", hhea.toBytes());
            writer.writeFile("cmap", cmap.toBytes());
            writer.writeFile("post", post.toBytes());
        }
    }

    public final void writeSubsetGlyphs(IntMap<Integer> usedGlyphs, ResourceSink w) {
        HeadTable head = this.readHeadTable();
        GlyphWriter glyphWriter = new GlyphWriter((FontInputStream) this.reader.stream, this.getTable("loca"), this.getTable("glyf"), head.getMacStyle());
        glyphWriter.copyGlyphs(glyphWriter.collectGlyphs(usedGlyphs));
        glyphWriter.write();
        w.writeFile("loca", (byte[]) glyphWriter.loca);
        w.writeFile("glyf", (byte[]) glyphWriter.glyf);
        this.copyTable(w, "hmtx");
        this.copyTable(w, "hhea");
        this.copyTable(w, "maxp");
        this.copyTable(w, "cmap");
        this.copyTable(w, "post");
    }

    public final void copyTable(ResourceSink writer, String tag) {
        boolean exists = ((TableDirectory) this.reader.directory).indexOf(tag) >= 0;
        if (exists) {
            byte[] tableData = this.reader.readTable(tag);
            writer.writeFile(tag, tableData);
        }
    }

    public final void writeOs2Table(ResourceSink w, boolean copyViaReparsing) {
        this.copyTable(w, "head");
        this.copyTable(w, "name");
        if (copyViaReparsing) {
            Os2Table os2 = this.readOs2Table();
            int fsSelection = os2.fsSelection & '\uffff';
            if ((fsSelection & -64) != 0) {
                if ((os2.version & '\uffff') <= 1) {
                    os2.fsSelection = (short) (fsSelection & 63);
                } else {
                    os2.version = 4;
                }
            }

            w.writeFile("OS/2", os2.toBytes());
        } else {
            this.copyTable(w, "OS/2");
        }
    }

    public final void writeCffTable(CffFontProgram cffFont, ResourceSink w) {
        BufferedByteSource cffStream = new BufferedByteSource(0);

        byte[] result;
        try {
            cffFont.write(new CffWriter(cffStream, 1));
            result = cffStream.toByteArray();
        } finally {
            cffStream.close();
        }

        w.writeFile("CFF ", result);
        this.copyTable(w, "hmtx");
        this.copyTable(w, "hhea");
        this.copyTable(w, "maxp");
        this.copyTable(w, "cmap");
        this.copyTable(w, "post");
    }

    public final void collectFonts(ArrayList<FontInfo> fonts, FontSource font, int id) {
        try {
            ByteSource stream = font.open();

            try {
                this.reader = new TtfReader(stream, 1);
                IndexTable offsets = new IndexTable((FontInputStream) this.reader.stream);
                if (offsets.isValid()) {
                    for (int i = 0; i < offsets.count; ++i) {
                        try {
                            offsets.select(i);
                            this.reader.readRootEntries();
                            fonts.add(this.readFontInfo(font, true, i));
                        } catch (Exception ignored) {
                        }
                    }
                } else if (this.isValidFontAt(0L)) {
                    fonts.add(this.readFontInfo(font, false, id));
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }

            }
        } catch (Exception ignored) {
        }

    }

    public final boolean isValidFontAt(long offset) {
        this.reader.getSource().seek(offset);
        if (!this.reader.isValid()) {
            return false;
        } else {
            boolean hasGlyf = ((TableDirectory) this.reader.directory).indexOf("glyf") >= 0 && ((TableDirectory) this.reader.directory).indexOf("loca") >= 0;
            if (hasGlyf) {
                return true;
            } else {
                boolean hasCff = ((TableDirectory) this.reader.directory).indexOf("CFF ") >= 0;
                return hasCff;
            }
        }
    }

    public final int computeFlags() {
        int flags = 0;
        if (this.os2.fsSelection == 0) {
            int macStyle = this.head.fontFlags & '\uffff';
            if ((macStyle & 1) != 0) {
                flags |= 1;
            }

            if ((macStyle & 2) != 0) {
                flags |= 2;
            }

            if ((macStyle & 4) != 0) {
                flags |= 4;
            }
        } else {
            int bold = this.os2.getMacStyle();
            flags |= bold;
        }

        if ((this.os2.weightClass & '\uffff') > 600) {
            flags |= 1;
        }

        return flags;
    }

    public final CffFontProgram readCffFont() {
        this.reader.seekTable("CFF ");
        FontInputStream stream = (FontInputStream) this.reader.stream;
        CffReader parser = new CffReader(stream);
        CffHeader header = new CffHeader(0);
        parser.readCard8();
        parser.readCard8();
        short headerSize = parser.readCard8();
        ((FontInputStream) parser.input).readByte();
        // re-read the whole header, including the four bytes just consumed
        parser.getStream().seek(parser.getStream().position() - 4L);
        header.data = parser.readBytes(headerSize);
        IndexTable nameIndex = IndexTable.read(parser);
        if (nameIndex.count != 1) {
            throw new IllegalStateException("CFF data with multiple fonts is not supported.");
        } else {
            IndexTable topDictIndex = IndexTable.read(parser);
            if (topDictIndex.count != 1) {
                throw new IllegalStateException("CFF data with multiple fonts is not supported.");
            } else {
                CffTopDict topDict = CffDict.parse(topDictIndex.get(0));
                IndexTable stringIndex = IndexTable.read(parser);
                IndexTable subrIndex = IndexTable.read(parser);
                if (topDict.getCharStringsOffset() == 0) {
                    throw new IllegalStateException("Invalid CFF data.");
                } else {
                    parser.seekTo(topDict.getCharStringsOffset());
                    IndexTable charStringsIndex = IndexTable.read(parser);
                    int privateSize = topDict.getInt(16, 0, 0);
                    boolean isPredefined = privateSize == 0 || privateSize == 1;
                    CffCharStrings charStrings;
                    if (isPredefined) {
                        charStrings = new CffCharStringsDefault(privateSize);
                    } else {
                        parser.seekTo(privateSize);
                        CffCharStringsCustom custom = new CffCharStringsCustom();
                        long indexOffset = parser.getStream().position();
                        long offsetPos = parser.getStream().position();
                        short format = parser.readCard8();
                        int codeFormat = format & 127;
                        boolean hasSupplements = (format & 128) != 0;
                        int count;
                        if (codeFormat == 0) {
                            count = parser.readCard8();
                        } else {
                            if (codeFormat != 1) {
                                throw new IllegalStateException("Unknown CFF encoding format.");
                            }

                            count = parser.readCard8();
                            count *= 2;
                        }

                        count += 2;
                        if (hasSupplements) {
                            parser.getStream().seek((long) count + offsetPos);
                            int supCount = parser.readCard8() * 3 + 1;
                            count += supCount;
                        }

                        parser.getStream().seek(indexOffset);
                        custom.data = parser.readBytes(count);
                        charStrings = custom;
                    }

                    HmtxTable charset;
                    if (topDict.getInt(15, 0, 0) != 0) {
                        parser.seekTo(topDict.getInt(15, 0, 0));
                        int glyphCount = charStringsIndex.count;
                        charset = new HmtxTable(25);
                        IntMap<Integer> glyphIndexes = new IntMap<>(glyphCount);
                        charset.entries = glyphIndexes;
                        glyphIndexes.append(0, 0);
                        long charsetOffset = parser.getStream().position();
                        short format = parser.readCard8();
                        int charsetDataSize;
                        switch (format) {
                            case 0:
                                for (int i = 1; i < glyphCount; ++i) {
                                    glyphIndexes.append(i, ((FontInputStream) parser.input).readUShort() & '\uffff');
                                }

                                charsetDataSize = 1 + 2 * (glyphCount - 1);
                                break;
                            case 1:
                                charsetDataSize = HmtxTable.readCharsetRanges(parser, glyphCount, true, charset);
                                break;
                            case 2:
                                charsetDataSize = HmtxTable.readCharsetRanges(parser, glyphCount, false, charset);
                                break;
                            default:
                                throw new IllegalStateException("Unknown CFF charset format.");
                        }

                        parser.getStream().seek(charsetOffset);
                        charset.extra = parser.readBytes(charsetDataSize);
                    } else {
                        charset = null;
                    }

                    return topDict.entries.containsKey(Integer.valueOf(1230)) ?
                            new CidCffFont(parser, header, nameIndex, topDict, stringIndex, subrIndex, charStringsIndex, charset)
                            : new NonCidCffFont(parser, header, nameIndex, topDict, stringIndex, subrIndex, charStringsIndex, charset, charStrings);
                }
            }
        }
    }

    public final PostTable readPostTable() {
        TableRecord post = (TableRecord) ((TableDirectory) this.reader.directory).get("post");
        this.reader.seekTable("post");
        return new PostTable((FontInputStream) this.reader.stream, post.length & 0xffffffffL);
    }

    public final CmapTable readCmapTable() {
        this.reader.seekTable("cmap");
        FontInputStream font = (FontInputStream) this.reader.stream;
        if ((font.readUShort() & '\uffff') != 0) {
            throw new IllegalStateException("Unexpected cmap table version.");
        } else {
            int numberSubtable = font.readUShort() & '\uffff';
            long offset = font.input.stream.position() - 4L;
            CmapSubtableRecord[] subtables = new CmapSubtableRecord[numberSubtable];

            for (int i = 0; i < numberSubtable; ++i) {
                int platformId = font.readUShort() & '\uffff';
                int encodingId = font.readUShort() & '\uffff';
                int subtableOffset = font.readInt();
                long originOffset = font.input.stream.position();
                font.input.stream.seek(subtableOffset + offset);
                int format = font.readUShort() & '\uffff';
                font.input.stream.seek(originOffset);
                subtables[i] = new CmapSubtableRecord(platformId, encodingId, format, (long) subtableOffset + offset);
            }

            CmapSubtable subtable;
            CmapSubtableRecord record;
            if ((record = CmapTable.findByEncoding(subtables, 10, 12)) != null) {
                font.input.stream.seek(record.offset);
                font.readUShort();
                font.readUShort();
                font.readInt();
                int language = font.readInt();
                int entrySize = font.readInt();
                IntMap<Integer> mapping = new IntMap<>();
                int previousEnd = -1;

                for (int i = 0; i < entrySize; ++i) {
                    int startGlyph = font.readInt();
                    int endGlyph = font.readInt();
                    int startCode = font.readInt();
                    if (startGlyph > endGlyph || startGlyph < 0 || startCode < 0
                            || endGlyph > Character.MAX_CODE_POINT || startGlyph <= previousEnd) {
                        throw new IllegalStateException("Invalid Format12 \'cmap\' table entry.");
                    }
                    previousEnd = endGlyph;

                    while (startGlyph <= endGlyph) {
                        mapping.put(startGlyph, startCode);
                        ++startGlyph;
                        ++startCode;
                    }
                }

                mapping.put(65535, 0);
                return new CmapFormat12(mapping, language);
            } else if ((record = CmapTable.findByEncoding(subtables, 0, 4)) != null) {
                subtable = CmapReader.read(font, record);
                return new CmapFormat4Table(subtable.mapping, subtable.language, record.platformId, record.encodingId);
            } else {
                if ((record = CmapTable.findByEncoding(subtables, 1, 4)) != null) {
                    subtable = CmapReader.read(font, record);
                    return new CmapFormat4Table(subtable.mapping, subtable.language, record.platformId, record.encodingId);
                } else if ((record = CmapTable.findByPlatform(subtables, 0, 4)) != null) {
                    subtable = CmapReader.read(font, record);
                    return new CmapFormat4Table(subtable.mapping, subtable.language, 3, 1);
                } else if ((record = CmapTable.findByPlatform(subtables, 3, 2)) != null) {
                    IntMap<Integer> mapping = new IntMap<>();
                    SegmentMap segmentMap = SegmentMap.create(record.platformId, record.encodingId);
                    font.input.stream.seek(record.offset);
                    font.readUShort();
                    font.readUShort();
                    int segCount = font.readUShort() & '\uffff';
                    int[] startCodes = new int[256];

                    for (int i = 0; i < startCodes.length; ++i) {
                        startCodes[i] = font.readUShort() & '\uffff';
                    }

                    long idDeltas1 = font.input.stream.position();
                    font.readUShort();
                    int idRangeOffset1 = font.readUShort() & '\uffff';
                    short idDelta1 = font.readShort();
                    int idRangeOffset2 = font.readUShort() & '\uffff';
                    font.input.stream.seek(font.input.stream.position() + (long) (idRangeOffset2 - 2));
                    int[] idRangeOffsets2 = new int[idRangeOffset1];

                    for (int i = 0; i < idRangeOffsets2.length; ++i) {
                        idRangeOffsets2[i] = font.readUShort() & '\uffff';
                    }

                    for (int code1 = 0; code1 < startCodes.length; ++code1) {
                        if (startCodes[code1] == 0) {
                            int idDeltaOrGlyph = idRangeOffsets2[code1] + idDelta1;
                            GlyphMapper.map(new byte[]{(byte) code1}, idDeltaOrGlyph, mapping, segmentMap);
                        } else {
                            font.input.stream.seek((long) startCodes[code1] + idDeltas1);
                            int start = font.readUShort() & '\uffff';
                            int end = font.readUShort() & '\uffff';
                            short idDelta2 = font.readShort();
                            int idRangeOffset2x = font.readUShort() & '\uffff';
                            if (end != 0) {
                                font.input.stream.seek(font.input.stream.position() + (long) (idRangeOffset2x - 2));

                                for (int code2 = start; code2 < start + end; ++code2) {
                                    int idRangeOffset = font.readUShort() & '\uffff';
                                    if (idRangeOffset != 0) {
                                        int idDeltaOrGlyph = idRangeOffset + idDelta2;
                                        GlyphMapper.map(new byte[]{(byte) code1, (byte) code2}, idDeltaOrGlyph, mapping, segmentMap);
                                    }
                                }
                            }
                        }
                    }

                    return new CmapFormat4Table(mapping, segCount, 3, 1);
                } else {
                    throw new IllegalStateException("Cannot find a required cmap encoding record.");
                }
            }
        }
    }

    public final Os2Table readOs2Table() {
        this.reader.seekTable("OS/2");
        return new Os2Table((FontInputStream) this.reader.stream);
    }

    public final HeadTable readHeadTable() {
        this.reader.seekTable("head");
        return HeadTable.readHead((FontInputStream) this.reader.stream);
    }

    /**
     * Reads face faceIndex of a font source: the face of that index in a collection, otherwise
     * the font of the file.
     */
    public final RateState build(FontSource fs, int faceIndex) {
        String face;
        ByteSource stream = fs.open();
        try {
            this.reader = new TtfReader(stream, 1);
            IndexTable ttc = new IndexTable((FontInputStream) this.reader.stream);
            if (ttc.isValid()) {
                ttc.select(Math.min(Math.max(faceIndex, 0), ttc.count - 1));
                this.reader.readRootEntries();
            } else if (!this.isValidFontAt(0L)) {
                throw new IllegalStateException("The file is not recognized as a TTF or TTC font.");
            }
            this.reader.seekTable("name");
            face = NameTable.read((FontInputStream) this.reader.stream).subfamily;
        } finally {
            stream.close();
        }
        return this.readFont(fs, face);
    }
}
