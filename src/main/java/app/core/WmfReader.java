/*
 * Converts a binary metafile read from the ByteSource into a MetaFile of shape, text and image
 * commands. readMetaFile seeks to the start and reads a header holding width, height and record
 * count. It then loops over the records. Each record gives a function code and an ActionHeader,
 * the code is dispatched, and the source is skipped to the declared record size so that partly
 * read records do not shift the next one. Line color, fill color, text color, font, charset and a
 * color stack are kept in fields across records, so each command takes the state current when it
 * is read.
 */
package app.core;

public final class WmfReader extends StyleSourceBase {
    /**
     * Receives the messages for records that are recognised but not handled, and for unknown
     * codes.
     */
    public Log log;
    /**
     * Builds the FontLayout from the name, size and style bits decoded by a font record.
     */
    public FontFactory fontFactory;

    public WmfReader(ByteSource source, Log log, FontFactory fontFactory) {
        super(source);
        this.log = log;
        this.fontFactory = fontFactory;
    }

    /**
     * Replaced by each readMetaFile call; its width and height become the image size for bitmaps
     * that carry no size of their own.
     */
    public MetaHeader header;
    /**
     * Its value is the ActionHeader of the record now being read; readBitmap and the polyline case
     * read size and count from it.
     */
    public TypedWrapper currentRecord;
    /**
     * Pen for every drawing command; null when the last line color record's flag was false;
     * replaced by a pop color record.
     */
    public ColorSpec lineColor;
    /**
     * Brush for filled shapes and lines; null when the last fill color record's flag was false.
     */
    public Paint fillColor;
    /**
     * Set only by a text color record; the text cases read its brush.
     */
    public ColorSpec textColor;
    public FontLayout font;
    /**
     * Chooses the encoding used by readString; a font record sets it, so it affects every later
     * string in the file.
     */
    public short fontCharSet;
    /**
     * The color from the most recent line color record. A push moves it onto colorStack and clears
     * it, so a second push with no new line color pushes nothing.
     */
    public Color lastColor;
    /**
     * Filled by push records and drained by pop records; a pop on an empty stack is ignored.
     */
    public ItemStack<Color> colorStack = new ItemStack<>();
    /**
     * Compared with header bytes 30 to 33 in readBitmap to decide whether the image payload is
     * compressed.
     */
    public byte[] signature = new byte[] { 0x53, 0x44, 0x00, 0x01 };

    /**
     * Reads the whole record body (ActionHeader size bytes) as image data and adds an
     * ImageElement. If bytes 30 to 33 match the signature, the bytes from offset 66 onward are
     * decompressed and placed after the first 54 bytes, and the signature bytes are zeroed. The
     * position, and the size when stretchBlt is true, come from the last 8 or 16 bytes of the
     * body. For example, a 200-byte stretched record seeks back to offset 184 and reads x, y and
     * both dimensions, which leaves the source at the record end.
     */
    public final void readBitmap(boolean stretchBlt) {
        int imageSize = (int) Integer.toUnsignedLong(((ActionHeader) currentRecord.value).size);

        // Bodies under 66 bytes produce no image; the caller's skipToPosition then moves past the
        // record.
        if (imageSize < 66) {
            return;
        }

        byte[] bitmapData = readBytes(imageSize);

        // Keeps the first 54 bytes so they can be put in front of the decompressed payload.
        byte[] rawHeader = new byte[54];
        for (int i = 0; i < 54; i++) {
            rawHeader[i] = bitmapData[i];
        }

        // Starts as true and becomes false at the first byte that differs from the signature.
        boolean isCompressed = true;

        for (int i = 0; i < 4; i++) {
            if (rawHeader[30 + i] != signature[i]) {
                isCompressed = false;
                break;
            }
        }

        if (isCompressed) {
            // The payload starts at offset 66; bytes 54 to 65 are not copied to the rebuilt data.
            // A 166-byte body gives 100 compressed bytes.
            int length = bitmapData.length - 66;
            byte[] compressed = new byte[length];
            for (int i = 0; i < length; i++) {
                compressed[i] = bitmapData[66 + i];
            }
            byte[] uncompressed = ListUtils.decompress(compressed, 0, 1);
            bitmapData = new byte[uncompressed.length + 54];
            for (int i = 0; i < 54; i++) {
                bitmapData[i] = rawHeader[i];
            }
            bitmapData[30] = 0; // compression flag
            bitmapData[31] = 0; // compression flag
            bitmapData[32] = 0; // compression flag
            bitmapData[33] = 0; // compression flag

            for (int i = 0; i < uncompressed.length; i++) {
                bitmapData[54 + i] = uncompressed[i];
            }
        }

        // readBytes left the source at the record end, so the trailing coordinate ints are read by
        // stepping back over them.
        source.seek(source.position() - (stretchBlt ? 16 : 8));

        int x = readInt();
        int y = readInt();

        int higth, lenght;

        if (stretchBlt) {
            higth = readInt();
            lenght = readInt();
        } else {
            // Without a stretch size, the header's width and height are used as the image size.
            higth = (int) Integer.toUnsignedLong(header.width);
            lenght = (int) Integer.toUnsignedLong(header.height);
        }

        ImageElement imageAW = new ImageElement(BitPacker.pack(x, y), BitPacker.pack(higth, lenght),
                bitmapData);

        metaFile.add(imageAW);
    }

    /**
     * Advances the source so that it sits neededPosition bytes past recordStartPostion. It reads
     * and discards only the missing bytes and never moves backwards. For example, with a start of
     * 100, a position of 130 and a needed length of 40, it reads 10 bytes; if 50 bytes were
     * already consumed, nothing happens.
     */
    public final void skipToPosition(int neededPosition, int recordStartPostion) {
        int endPosition = (int) source.position();
        int position = endPosition - recordStartPostion;
        if (neededPosition > position) {
            readBytes(neededPosition - position);
        }
    }

    /**
     * Decodes a length-prefixed string with the Encoding chosen from fontCharSet. The count is a
     * short for wide encodings and an int otherwise. A negative count throws, and zero returns an
     * empty string. A count whose byte length is negative or exceeds the bytes left before
     * recordEnd also throws, so a string cannot run past the current record. Outside the record
     * loop recordEnd is Long.MAX_VALUE and this bound does not apply.
     */
    public final String readString() {
        Encoding encoding = Encoding.getEncoding(CodePages.charsetFor(Short.toUnsignedInt(fontCharSet), 1252));
        int count;

        if (encoding.wide) {
            count = readShort();
        } else {
            count = readInt();
        }

        ByteSource source = this.source;
        char[] output;

        encoding.reset();

        if (count < 0) {
            throw new IllegalArgumentException("count");

        } else if (count == 0) {
            output = new char[0];
        } else {
            int byteCount = encoding.byteCount(count);
            // recordEnd is absolute, so the room left is measured from the current absolute
            // position.
            long remaining = recordEnd - source.position();
            if (byteCount < 0 || byteCount > remaining) {
                throw new IllegalArgumentException("count");
            }

            output = new char[count];

            byte[] input = new byte[byteCount];

            int inputRead = source.read(input, 0, input.length);

            int outputRead = encoding.decode(input, 0, input.length, output, 0);

            // When the decoded char count differs from the bytes read, that difference is passed
            // to source.seek with a second argument of 1.
            if (outputRead != inputRead) {
                source.seek(outputRead - inputRead, 1);
            }
        }

        return new String(output);
    }

    /**
     * Created anew by each readMetaFile call; readBitmap adds to it, so readBitmap depends on the
     * loop having set it up.
     */
    public MetaFile metaFile;

    /**
     * Absolute offset where the current record's body ends, used only by readString to bound its
     * reads.
     */
    private long recordEnd = Long.MAX_VALUE;

    public final MetaFile readMetaFile() {
        // Each call restarts at offset 0 and replaces header and metaFile. The color, font and
        // stack fields keep their values from any earlier call.
        source.seek(0);

        header = new MetaHeader(0, null);

        readBytes(6);
        readShort();
        // Length of the header fields that follow, counted from just after this int.
        int headerSize = readInt();

        int startPosition = (int) source.position();
        readInt();
        readShort();
        readInt();
        readShort();
        readInt();
        readInt();
        readInt();
        readInt();
        readInt();
        readInt();

        // Flag value is read only to move past it.
        readFlag();

        header.width = readInt();
        header.height = readInt();
        header.recordCount = readInt();

        // Skips any header bytes beyond the fields read above, so longer headers still line up
        // with the first record.
        skipToPosition((int) Integer.toUnsignedLong(headerSize), startPosition);

        metaFile = new MetaFile();

        // The record count is compared as unsigned, so each declared record is read.
        for (int i = 0; i < Integer.toUnsignedLong(header.recordCount); i++) {

            // A fresh wrapper per record; the cast on the next line expects its value to be an
            // ActionHeader.
            currentRecord = new TypedWrapper(1, null);
            ActionHeader recordBinary = (ActionHeader) currentRecord.value;
            // The function code is read before the header and masked to an unsigned 16-bit value.
            int recFunction = readShort() & 0xffff;
            recordBinary.read(this);

            // Record size is measured from here, after the header, both for recordEnd and for the
            // final skip.
            startPosition = (int) source.position();
            recordEnd = startPosition + Integer.toUnsignedLong(recordBinary.size);

            switch (recFunction) {

            // Draws a 2 by 2 rectangle starting one unit up and left of the point. Coordinates of
            // 10 and 20 give a rectangle at 9, 19 covering 9 to 11 and 19 to 21.
            case 100: // pixel
                long point100 = readPackedPoint();

                ColorSpec pixelColor = lineColor;

                float pixelForWidth100 = Float.intBitsToFloat((int) point100) - 1.0f;
                float pixelForHeight100 = BitPacker.highFloat(point100) - 1.0f;

                DrawCommand pixel100 = DrawCommand.ofRect(new FloatRect(pixelForWidth100, pixelForHeight100, 2.0f, 2.0f));

                pixel100.pen = pixelColor;

                metaFile.add(pixel100);
                break;

            // Same 2 by 2 rectangle as a pixel, with the current line color as pen.
            case 101: // point
                long point101 = readPackedPoint();

                ColorSpec pointColor = lineColor;

                float pointForWidth101 = Float.intBitsToFloat((int) point101) - 1.0f;
                float pointForHeight101 = BitPacker.highFloat(point101) - 1.0f;

                DrawCommand point101AW = DrawCommand
                        .ofRect(new FloatRect(pointForWidth101, pointForHeight101, 2.0f, 2.0f));

                point101AW.pen = pointColor;

                metaFile.add(point101AW);
                break;

            // Line from the first point to the second; it takes both pen and brush.
            case 102: // line
                long startPoint102 = readPackedPoint();
                long endPoint102 = readPackedPoint();

                DrawCommand line102 = DrawCommand.ofLine(startPoint102, endPoint102);

                line102.pen = lineColor;
                line102.brush = fillColor;

                metaFile.add(line102);
                break;

            // Turns two corners into origin plus size without reordering them. Corners 10,20 and
            // 30,50 give x 10, y 20, width 20, height 30; reversed corners give negative sizes.
            case 103: // rectangle
                long startPoint = readPackedPoint();
                long endPont = readPackedPoint();

                float x = Float.intBitsToFloat((int) startPoint);
                float y = BitPacker.highFloat(startPoint);
                float width = Float.intBitsToFloat((int) endPont) - Float.intBitsToFloat((int) startPoint);
                float height = BitPacker.highFloat(endPont) - BitPacker.highFloat(startPoint);

                DrawCommand point103 = DrawCommand.ofRect(new FloatRect(x, y, width, height));

                point103.pen = lineColor;
                point103.brush = fillColor;

                metaFile.add(point103);
                break;

            // Reads plain ints, not packed points. The first four ints go to FloatRect.fromLTRB as
            // left, top, right and bottom, and the last two are packed as the corner argument to
            // roundRect.
            case 104: // round rectangle
                int x104 = readInt();
                int y104 = readInt();
                int width104 = readInt();
                int height104 = readInt();

                int pointX104 = readInt();
                int pointY104 = readInt();

                PathIterable round = CharUtil.roundRect(FloatRect.fromLTRB(x104, y104, width104, height104),
                        BitPacker.pack(pointX104, pointY104));

                DrawCommand point104 = new DrawCommand(round);

                point104.pen = lineColor;
                point104.brush = fillColor;

                metaFile.add(point104);
                break;

            // Bounding box from two corners, computed the same way as the rectangle case.
            case 105: // ellipse
                long center105 = readPackedPoint();
                long point2 = readPackedPoint();

                float leftTopX105 = Float.intBitsToFloat((int) center105);
                float leftTopY105 = BitPacker.highFloat(center105);

                float top = Float.intBitsToFloat((int) point2) - Float.intBitsToFloat((int) center105);
                float right = BitPacker.highFloat(point2) - BitPacker.highFloat(center105);

                PathIterable ellipse = CharUtil.ellipse(new FloatRect(leftTopX105, leftTopY105, top, right));

                DrawCommand point105 = new DrawCommand(ellipse);

                point105.pen = lineColor;
                point105.brush = fillColor;

                metaFile.add(point105);
                break;

            // One figure holding one arc segment, built from the frame rectangle and the start and
            // end points.
            case 106: // arc
                FloatRect frameRect106 = readRect();
                long start106 = readPackedPoint();
                long end106 = readPackedPoint();

                PathIterable arc106 = new PathIterable();
                PathCommand figure106 = new PathCommand();
                ListUtils.add(arc106.figures, figure106);
                figure106.addSegment(CharUtil.arcSegment(frameRect106, start106, end106, 1));
                DrawCommand arc = new DrawCommand(arc106);

                arc.pen = lineColor;
                arc.brush = fillColor;

                metaFile.add(arc);
                break;

            // Java evaluates arguments left to right, so the rectangle is read before the start
            // point and the start before the end, which matches the record layout.
            case 107: // pie
                PathIterable pie = CharUtil.pie(readRect(), readPackedPoint(), readPackedPoint());

                DrawCommand point107 = new DrawCommand(pie);

                point107.pen = lineColor;
                point107.brush = fillColor;

                metaFile.add(point107);
                break;

            // Same argument reading order as the pie case.
            case 108: // chord
                PathIterable chord = CharUtil.chord(readRect(), readPackedPoint(), readPackedPoint());

                DrawCommand chord108 = new DrawCommand(chord);

                chord108.pen = lineColor;
                chord108.brush = fillColor;

                metaFile.add(chord108);
                break;

            // Open path through the points. Extra blocks follow only when the header count allows
            // them.
            case 109: // polyline
                long[] points109 = readLongArray();

                PathIterable polyline = CharUtil.polyline(points109, false);

                DrawCommand polyline109 = new DrawCommand(polyline);

                polyline109.pen = lineColor;
                polyline109.brush = fillColor;

                int actionParamCount = Short.toUnsignedInt(((ActionHeader) currentRecord.value).count);

                // A count above 1 means a line-info block follows: a version short, its size, then
                // the width and optional fields.
                if (actionParamCount > 1) {
                    short function109 = readShort();
                    int functionSize109 = readInt();

                    int gdiStartPosition109 = (int) source.position();
                    readShort();

                    int lineWidth109 = readInt();
                    // Changes the shared lineColor object itself, so the width also applies to
                    // this command and to any earlier command holding the same ColorSpec.
                    if (lineColor != null) {
                        lineColor.width = lineWidth109;
                    }

                    // Versions above 1 and above 2 add more fields. The final skip uses the
                    // block's own size, so fields not listed here are still passed over.
                    if (Short.toUnsignedInt(function109) > 1) {
                        readShort();
                        readInt();
                        readShort();
                        readInt();
                        readInt();
                    }
                    if (Short.toUnsignedInt(function109) > 2) {
                        readShort();
                    }
                    skipToPosition((int) Integer.toUnsignedLong(functionSize109), gdiStartPosition109);
                }

                actionParamCount = Short.toUnsignedInt(((ActionHeader) currentRecord.value).count);

                // The && short-circuits, so the flag is read only when the count is above 2. When
                // it is true, a short and a size are read and that many bytes are skipped from the
                // current position.
                if (actionParamCount > 2 && readFlag()) {
                    readShort();

                    int functionSize109 = readInt();

                    skipToPosition((int) Integer.toUnsignedLong(functionSize109), (int) source.position());
                }

                metaFile.add(polyline109);
                break;

            // Closed path, unlike the polyline case.
            case 110: // polygon action
                long[] points110 = readLongArray();
                PathIterable polygon = CharUtil.polyline(points110, true);
                DrawCommand polygon110 = new DrawCommand(polygon);
                polygon110.pen = lineColor;
                polygon110.brush = fillColor;
                metaFile.add(polygon110);

                break;

            // An unsigned count of polygons, each with its own count-prefixed point list, drawn as
            // one closed path.
            case 111: // poly polygon
                int count111 = Short.toUnsignedInt(readShort());
                long[][] points111 = new long[count111][];

                for (int i111 = 0; i111 < count111; i111++) {
                    points111[i111] = readLongArray();
                }

                DrawCommand polygon111 = new DrawCommand(CharUtil.polyPolygon(points111, true));

                polygon111.pen = lineColor;
                polygon111.brush = fillColor;

                metaFile.add(polygon111);

                break;

            // With a font set, its ascent is added to y. A charset string and an int are read and
            // discarded; only the string from readUnicodeString is drawn.
            case 112: // text
                long alignPoint112 = readPackedPoint();

                if (font != null) {
                    float advance112 = Float.intBitsToFloat((int) alignPoint112);
                    float height112 = BitPacker.highFloat(alignPoint112) + font.getAscent();

                    alignPoint112 = BitPacker.pack(advance112, height112);
                }

                String firstString112 = readString();
                int second112 = readInt();
                String realString112 = readUnicodeString();

                TextCommand text112 = new TextCommand(font, textColor.brush, alignPoint112, realString112);

                metaFile.add(text112);
                break;

            // Unlike the text case, the point is not shifted by the ascent. The substring is used
            // only when to fits within length minus from; otherwise the whole string is drawn.
            // "Hello" with from 1 and to 3 passes because 3 is at most 4, and gives "ell".
            case 113: // text array
                long alignPoint113 = readPackedPoint();
                String fakeString113 = readString();
                short from = readShort();
                short to = readShort();

                String textSubstring = fakeString113;
                if (Short.toUnsignedInt(to) <= textSubstring.length() - Short.toUnsignedInt(from)) {
                    textSubstring = textSubstring.substring(from, from + to);
                }

                TextCommand text113 = new TextCommand(font, textColor.brush, alignPoint113, textSubstring);

                metaFile.add(text113);
                break;

            // Reads a charset string and two ints that are not used, then draws the UTF-16 string
            // at the point as read.
            case 114: // stretch text
                long alignPoint114 = readPackedPoint();

                String firstString114 = readString();
                int second114 = readInt();
                int third114 = readInt();

                String actuallyString114 = readUnicodeString();

                TextCommand text114 = new TextCommand(font, textColor.brush, alignPoint114, actuallyString114);

                metaFile.add(text114);
                break;

            // Image size comes from the header.
            case 116: // bitmap
            case 119: // bitmap ex
                readBitmap(false);
                break;

            // Image size comes from the record's trailing ints.
            case 117: // bitmap scale
            case 120: // bitmap ex scale
                readBitmap(true);
                break;

            // The color is read before the flag; a false flag leaves no fill brush.
            case 133: // fill color
                Color fillColor133 = readColor();

                SolidPaint brush = new SolidPaint(fillColor133);

                brush = !readFlag() ? null : brush;

                fillColor = brush;
                break;
            // A false flag clears the pen, yet lastColor still takes the color read, so a later
            // push can save it.
            case 132: // line color
                Color lineColorB = readColor();

                ColorSpec lineColor132 = new ColorSpec(lineColorB, 1.0f);

                lineColor132 = !readFlag() ? null : lineColor132;

                lineColor = lineColor132;

                lastColor = lineColorB;
                break;

            // No flag here, so a text color record always sets a color.
            case 134: // text color
                Color textColorB = readColor();

                ColorSpec textColor135 = new ColorSpec(textColorB, 1f);

                textColor = textColor135;
                break;

            // Decodes a font record into a name, size and style bits. Underline equal to 2 adds
            // 0x08, strikeout equal to 2 adds 0x02, italic equal to 2 adds 0x04, and bold equal to
            // 8 adds 0x01. Bold 8 with italic 2 gives style 5. Versions above 1 and above 2 carry
            // extra trailing fields, which are read and discarded.
            case 138: // font
                int version138 = Short.toUnsignedInt(readShort());

                readInt();

                // Cleared before the name is read, so the name is decoded with the charset for
                // zero, not the previous font's charset.
                fontCharSet = 0;

                String fontName = readString();

                readString();
                readInt();
                int size = readInt();
                // The charset from this record applies to every later readString call.
                fontCharSet = readShort();
                readShort();
                readShort();
                short isBold = readShort();
                short isItalic = readShort();
                short isUnderline = readShort();
                short isStrikeOut = readShort();
                int style = 0;

                style |= isUnderline == 2 ? 0x08 : 0;
                style |= isStrikeOut == 2 ? 0x02 : 0;
                style |= isItalic == 2 ? 0x04 : 0;
                style |= isBold == 8 ? 0x01 : 0;

                readShort();
                readShort();
                readShort();
                readFlag();
                readFlag();
                readFlag();
                readByte();

                if (version138 > 1) {
                    readByte();
                    readShort();
                    readFlag();
                    readShort();
                }
                if (version138 > 2) {
                    readShort();
                }

                font = fontFactory.create(fontName, size, style);
                break;

            // The popped color becomes a new width-1 pen. fillColor and lastColor stay as they
            // are.
            case 140: // pop color
                if (colorStack.size() == 0) {
                    break;
                }

                Color color140B = colorStack.pop();

                lineColor = new ColorSpec(color140B, 1.0f);
                break;

            // The short is read and discarded; only a color set since the last push is saved.
            case 139: // push color
                readShort();

                if (lastColor != null) {
                    colorStack.push(lastColor);
                    lastColor = null;
                }
                break;

            // These records are logged at level 0 as unsupported. Their bodies are passed over by
            // the skip after the switch.
            case 115: // text rect
            case 118: // bitmap scale part
            case 121: // bitmap ex scale part
            case 123: // mask scale
            case 124: // mask scale part
            case 135: // text fill color
            case 136: // text align
            case 122: // mask
            case 125: // gradient
            case 126: // hatch
            case 127: // wallpaper
            case 128: // clipRegion
            case 129: // isectRectClipRegion
            case 130: // isectRegionClipRegion
            case 131: // moveClipRegion
            case 137: // mapMode
            case 141:
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 512: // comment
            case 0: // NULL
                String recFunctionName;
                // Turns the code into a readable name for the log, using the number as text when
                // no name matches.
                switch (recFunction) {
                case 0:
                    recFunctionName = "META_NULL_ACTION";
                    break;
                case 512:
                    recFunctionName = "META_COMMENT_ACTION";
                    break;
                case 100:
                    recFunctionName = "META_PIXEL_ACTION";
                    break;
                case 101:
                    recFunctionName = "META_POINT_ACTION";
                    break;
                case 102:
                    recFunctionName = "META_LINE_ACTION";
                    break;
                case 103:
                    recFunctionName = "META_RECT_ACTION";
                    break;
                case 104:
                    recFunctionName = "META_ROUNDRECT_ACTION";
                    break;
                case 105:
                    recFunctionName = "META_ELLIPSE_ACTION";
                    break;
                case 106:
                    recFunctionName = "META_ARC_ACTION";
                    break;
                case 107:
                    recFunctionName = "META_PIE_ACTION";
                    break;
                case 108:
                    recFunctionName = "META_CHORD_ACTION";
                    break;
                case 109:
                    recFunctionName = "META_POLYLINE_ACTION";
                    break;
                case 110:
                    recFunctionName = "META_POLYGON_ACTION";
                    break;
                case 111:
                    recFunctionName = "META_POLYPOLYGON_ACTION";
                    break;
                case 112:
                    recFunctionName = "META_TEXT_ACTION";
                    break;
                case 113:
                    recFunctionName = "META_TEXTARRAY_ACTION";
                    break;
                case 114:
                    recFunctionName = "META_STRETCHTEXT_ACTION";
                    break;
                case 115:
                    recFunctionName = "META_TEXTRECT_ACTION";
                    break;
                case 116:
                    recFunctionName = "META_BMP_ACTION";
                    break;
                case 117:
                    recFunctionName = "META_BMPSCALE_ACTION";
                    break;
                case 118:
                    recFunctionName = "META_BMPSCALEPART_ACTION";
                    break;
                case 119:
                    recFunctionName = "META_BMPEX_ACTION";
                    break;
                case 120:
                    recFunctionName = "META_BMPEXSCALE_ACTION";
                    break;
                case 121:
                    recFunctionName = "META_BMPEXSCALEPART_ACTION";
                    break;
                case 122:
                    recFunctionName = "META_MASK_ACTION";
                    break;
                case 123:
                    recFunctionName = "META_MASKSCALE_ACTION";
                    break;
                case 124:
                    recFunctionName = "META_MASKSCALEPART_ACTION";
                    break;
                case 125:
                    recFunctionName = "META_GRADIENT_ACTION";
                    break;
                case 126:
                    recFunctionName = "META_HATCH_ACTION";
                    break;
                case 127:
                    recFunctionName = "META_WALLPAPER_ACTION";
                    break;
                case 128:
                    recFunctionName = "META_CLIPREGION_ACTION";
                    break;
                case 129:
                    recFunctionName = "META_ISECTRECTCLIPREGION_ACTION";
                    break;
                case 130:
                    recFunctionName = "META_ISECTREGIONCLIPREGION_ACTION";
                    break;
                case 131:
                    recFunctionName = "META_MOVECLIPREGION_ACTION";
                    break;
                case 132:
                    recFunctionName = "META_LINECOLOR_ACTION";
                    break;
                case 133:
                    recFunctionName = "META_FILLCOLOR_ACTION";
                    break;
                case 134:
                    recFunctionName = "META_TEXTCOLOR_ACTION";
                    break;
                case 135:
                    recFunctionName = "META_TEXTFILLCOLOR_ACTION";
                    break;
                case 136:
                    recFunctionName = "META_TEXTALIGN_ACTION";
                    break;
                case 137:
                    recFunctionName = "META_MAPMODE_ACTION";
                    break;
                case 138:
                    recFunctionName = "META_FONT_ACTION";
                    break;
                case 139:
                    recFunctionName = "META_PUSH_ACTION";
                    break;
                case 140:
                    recFunctionName = "META_POP_ACTION";
                    break;
                case 141:
                    recFunctionName = "META_RASTEROP_ACTION";
                    break;
                case 142:
                    recFunctionName = "META_TRANSPARENT_ACTION";
                    break;
                case 143:
                    recFunctionName = "META_EPS_ACTION";
                    break;
                case 144:
                    recFunctionName = "META_REFPOINT_ACTION";
                    break;
                case 145:
                    recFunctionName = "META_TEXTLINECOLOR_ACTION";
                    break;
                case 146:
                    recFunctionName = "META_TEXTLINE_ACTION";
                    break;
                case 147:
                    recFunctionName = "META_FLOATTRANSPARENT_ACTION";
                    break;
                case 148:
                    recFunctionName = "META_GRADIENTEX_ACTION";
                    break;
                case 149:
                    recFunctionName = "META_LAYOUTMODE_ACTION";
                    break;
                case 150:
                    recFunctionName = "META_TEXTLANGUAGE_ACTION";
                    break;
                case 151:
                    recFunctionName = "META_OVERLINECOLOR_ACTION";
                    break;

                default:
                    recFunctionName = Integer.toString(recFunction);
                    break;
                }
                String recFunctionName_f = recFunctionName;
                log.log(0, 11,
                        StringUtils.format("'{0}' action is not supported by AW.", recFunctionName_f));
                break;

            // Any other code is logged at level 4 as unexpected, and its body is skipped the same
            // way.
            default:
                log.log(4, 11, StringUtils.format("Action '{0}' is unexpected.", recFunction));
                break;
            }

            // Moves to the record end after whatever the case consumed; a case that read past the
            // end is not rewound.
            skipToPosition((int) Integer.toUnsignedLong(recordBinary.size), startPosition);
        }

        // Restores the unbounded value so readString calls outside the loop are not limited by the
        // last record.
        recordEnd = Long.MAX_VALUE;

        return metaFile;
    }

    /**
     * The color bytes are stored in blue, green, red, alpha order. The alpha byte is read to keep
     * alignment but not used.
     */
    public final Color readColor() {
        int B = readByte() & 0xFF;
        int G = readByte() & 0xFF;
        int R = readByte() & 0xFF;
        int A = readByte() & 0xFF;

        return Color.of(R, G, B);
    }

    /**
     * Reads x then y as ints and packs them into one long with BitPacker.
     */
    public final long readPackedPoint() {
        int x = readInt();
        int y = readInt();

        return BitPacker.pack(x, y);
    }

    /**
     * Reads four ints as left, top, right and bottom.
     */
    public final FloatRect readRect() {
        int leftTopX = readInt();
        int leftTopY = readInt();
        int rightBottomX = readInt();
        int rightBottomY = readInt();

        return FloatRect.fromLTRB(leftTopX, leftTopY, rightBottomX, rightBottomY);
    }

    /**
     * Count is an unsigned short, so there are 0 to 65535 points; zero gives an empty array.
     */
    public final long[] readLongArray() {
        int count = Short.toUnsignedInt(readShort());
        long[] points = new long[count];

        for (int i = 0; i < count; i++) {
            points[i] = readPackedPoint();
        }

        return points;
    }

    /**
     * Reads an unsigned short count of 16-bit code units and adds each as one char. A count of 2
     * followed by 72 and 105 gives "Hi"; a count of 0 gives an empty string.
     */
    public final String readUnicodeString() {
        String realString = "";
        int size = Short.toUnsignedInt(readShort());

        for (int i = 0; i < size; i++) {
            int ch = Short.toUnsignedInt(readShort());
            realString = StringUtils.format("{0}{1}", realString, (char) ch);
        }

        return realString;
    }

}
