/*
 * Bundles many unrelated jobs behind one object: the int kind tags which payload the Object value
 * holds, and each instance method casts value to the type it needs, so calling a method meant for
 * another kind ends in ClassCastException. The static PICT readers parse rectangles, colors, color
 * tables, pixmaps and run-length-packed pixel rows from a FontReader, and readPicture drives
 * readOpcodes to apply each opcode to the PictContext in value. Other groups solve polynomials up
 * to degree four over a double[] indexed by power, run Reed–Solomon and modulus error correction,
 * parse and percent-decode URIs held as UriParts, write tag/length encodings and tagged binary
 * operators, build EMF+ shapes from an object table, apply a 5x5 color matrix, and forward
 * TextBuilder, XmlReader and XmlWriter calls to a wrapped object. Only the constructors set kind;
 * after construction only parseUri and getConfiguration reassign value.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.document.StringConcat;
import app.document.WotsParameters;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;

import okhttp3.Route;

public class TypedWrapper implements TextBuilder, ConfigurationSource, XmlWriter, XmlReader, n8.LoggerFactory {
    /**
     * Tag set by the constructor that says which type value holds; close, getProperty, getCount
     * and toString branch on it, for example 13 for an XmlWriter, 18 for an XmlReader, 16 for a
     * parsed URI, 2 for a LongList and 10 for a color matrix.
     */
    public int kind;
    /**
     * Payload whose runtime type must match kind; methods cast it without checking kind first.
     */
    public Object value;

    /**
     * Constructs a {@link BitsRegionRecord} structure.
     *
     * @param reader containing the PICT file, current position set on the structure start
     * @return initialized structure
     */
    public static BitsRegionRecord readDirectStructure(FontReader reader) {
        // Fields are read in stream order: a pixmap header without base address, the color table,
        // source and destination rectangles, a 16-bit mode, a region record, and finally the pixel
        // rows decoded against the pixmap and table just read.
        BitsRegionRecord directStruct = new BitsRegionRecord();
        directStruct.pixMap = readRegion(reader, false);
        directStruct.colorTable = readColorTable(reader);
        directStruct.sourceRect = readPoint(reader);
        directStruct.destinationRect = readPoint(reader);
        directStruct.mode = reader.readWord() & 0xffff;
        // The region record lies between the mode and the pixel data; its bounds are dropped, but
        // reading it moves the reader onto the first row.
        readRectangle(reader);
        directStruct.pixData = readPixData(reader, (PixMap) directStruct.pixMap, (ColorTable) directStruct.colorTable);
        return directStruct;
    }

    /**
     * Constructs a {@link BitsRecord} structure.
     *
     * @param reader containing the PICT file, current position set on the structure start
     * @return initialized structure
     */
    public static BitsRecord readBrushStructure(FontReader reader) {
        // Same layout as readDirectStructure without the trailing region record, so the pixel data
        // follows the mode word directly.
        BitsRecord brushStruct = new BitsRecord(1);
        brushStruct.pixMap = readRegion(reader, false);
        brushStruct.colorTable = readColorTable(reader);
        brushStruct.sourceRect = readPoint(reader);
        brushStruct.destinationRect = readPoint(reader);
        brushStruct.mode = reader.readWord() & 0xffff;
        brushStruct.pixData = readPixData(reader, (PixMap) brushStruct.pixMap, (ColorTable) brushStruct.colorTable);
        return brushStruct;
    }

    /**
     * Constructs a {@link PatternRecord} structure.
     *
     * @param reader PICT source from which read the structure
     * @return initialized pattern structure
     */
    public static PatternRecord readPatternStructure(FontReader reader) {
        // The first word picks the pattern kind and the 8 raw pattern bytes are always read;
        // isDesired() then decides whether a full pixmap (with base address), color table and
        // pixel data follow, or only one RGB color.
        PatternRecord object = new PatternRecord(reader.readWord() & 0xffff);
        object.patternBytes = reader.readBytes(8);
        if (object.isDesired()) {
            PixMap region = readRegion(reader, true);
            object.pixMap = region;
            ColorTable colorTable = readColorTable(reader);
            object.colorTable = colorTable;
            PixData pixeldata = readPixData(reader, (PixMap) object.pixMap, colorTable);
            object.pixData = pixeldata;
        } else {
            Color color = readRgbColor(reader);
            object.color = color;
        }
        return object;
    }

    /**
     * Constructs ColorTable and defined all its entries.
     *
     * @see ColorTable
     * @param reader containing the PICT file, current position set on the color table start
     * @return initialized colorTable structure
     */
    public static ColorTable readColorTable(FontReader reader) {
        // The header is a 32-bit value followed by two 16-bit values; the loop runs size + 1
        // times, so a size of 1 reads two entries.
        ColorTable colorTable = new ColorTable(reader.readInt(), reader.readWord() & 0xffff, 2);
        int size = reader.readWord() & 0xffff;
        for (int i = 0; i <= size; i++) {
            int colorSeed = reader.readWord() & 0xffff;
            // Each entry is a 16-bit index followed by a 16-bit-per-channel RGB color, and the
            // color is stored under that index rather than under its position in the stream.
            Color color = readRgbColor(reader);
            ((IndexedMap) colorTable.entries).put(colorSeed, color, false);
        }
        return colorTable;
    }

    /**
     * Constructs color defined as RGB
     *
     * @param reader containing the PICT file, current position set on RGB color start
     * @return initialized color struct
     */
    public static Color readRgbColor(FontReader reader) {
        // Each 16-bit channel is scaled to 0..255 and truncated: 65535 gives 255, 32768 gives 127
        // (127.5 truncated) and 0 gives 0; alpha is fixed at 255.
        byte r = (byte) (int) ((reader.readWord() & 0xffff) / 65535.0 * 255.0);
        byte g = (byte) (int) ((reader.readWord() & 0xffff) / 65535.0 * 255.0);
        byte b = (byte) (int) ((reader.readWord() & 0xffff) / 65535.0 * 255.0);
        return new Color(255, r & 0xff, g & 0xff, b & 0xff);
    }

    /**
     * Constructs array of points defined as long value.
     * @see PointPacker
     * @param reader containing the PICT file, current position set on Polygon start.
     * @return corresponding long values read by {@link #readLong(FontReader)}.
     */
    public static long[] readPolyPoints(FontReader reader) {

        // polySize counts the 2-byte size word and the 8-byte frame, which is why 10 is subtracted
        // below.
        int polySize = reader.readWord() & 0xffff; // Poly size in bytes.


        reader.readShort(); // read frame values
        reader.readShort();
        reader.readShort();
        reader.readShort();

        // Each point takes 4 bytes (two shorts), so a polySize of 22 yields (22 - 10) / 4 = 3
        // points.
        long[] points = new long[(polySize - 10) / 4];
        for (int i = 0; i < points.length; i++) {
            points[i] = readLong(reader);
        }
        return points;
    }

    /**
     * Constructs {@link PixMap} structure.
     *
     * @param reader    containing the PICT file, current position set on the PixMap start.
     * @param isPixmap  define, if the leading base address is present.
     *
     * @return initialized pixmap structure.
     */
    public static PixMap readRegion(FontReader reader, boolean isPixmap) {
        // Pixmaps inside pattern records and raw-bitmap opcodes carry a leading 32-bit base
        // address that is skipped; the other callers pass false.
        if (isPixmap) {
            reader.readInt();
        }

        PixMap regn = new PixMap();
        // rowBytes keeps the raw word, including the flag bits above the 14-bit byte count;
        // readPixData masks and tests those bits.
        regn.rowBytes = reader.readWord() & 0xffff;
        // Read frame
        regn.bounds = readPoint(reader);
        // Read PixMap parameters
        reader.readWord();
        regn.packType = reader.readWord() & 0xffff;
        // The ints read here and after componentSize are consumed but not kept; they still have to
        // be read so the fields after them line up.
        reader.readInt();
        reader.readInt();
        reader.readInt();
        regn.pixelType = reader.readWord() & 0xffff;
        regn.pixelSize = reader.readWord() & 0xffff;
        regn.componentCount = reader.readWord() & 0xffff;
        regn.componentSize = reader.readWord() & 0xffff;
        reader.readInt();
        reader.readInt();
        reader.readInt();
        return regn;
    }

    /**
     * Constructs pixel data for {@link PixData}
     *
     * @param reader        containing the PICT file, current position set on pixData start
     * @param structRegion  assigned pixmap structure
     * @param colorTable    defined color table, nullable
     * @return constructed {@link PixData}
     */
    public static PixData readPixData(FontReader reader, PixMap structRegion,
                                      ColorTable colorTable) {
        // Picks a storage type from the pixmap, then consumes the bytes of every row: types 1 and
        // 2 copy raw bytes, types 3 to 5 unpack runs row by row into data.data, and any other
        // value only skips the rows.
        PixData data = new PixData(structRegion, colorTable);
        int flags = structRegion.rowBytes;
        // The low 14 bits are one row's byte count; for a word of 0x80A0 the high bit selects
        // storage type 5 and rowBytes is 0xA0 = 160.
        int rowBytes = flags & 0x3fff;
        int storageType;
        if ((flags & 0x8000) > 0) {
            storageType = 5;
        } else {
            storageType = structRegion.packType;

            // A packType of 0 is resolved from the pixel depth: 16-bit pixels use 2-byte units
            // (type 3), all other depths per-byte component planes (type 4).
            if (storageType == 0) {
                storageType = (structRegion.pixelSize == 16) ? 3 : 4;
            }

            // rows shorter than 8 bytes are never packed
            if (rowBytes < 8) {
                storageType = 1;
            }
        }

        // The start position is remembered so the final check can tell whether an odd number of
        // bytes was consumed.
        long start = reader.source.stream.getPosition();
        final int height = (int) structRegion.bounds.height;

        // based on storageType, decode the pixData
        switch (storageType) {
            case 1:
                data.data = reader.readBytes(rowBytes * height);
                break;
            case 2:
                // Type 2 reads three quarters of the full size, so rowBytes 16 and height 2 read
                // 24 bytes.
                data.data = reader.readBytes(rowBytes * height * 3 / 4);
                break;
            case 3:
            case 4:
            case 5:
                int N; // bytes per component
                int bpc; // components per pixel
                if (storageType == 5) {
                    // if direct pict with 16bpp, storage size is 16bit = 2 bytes.
                    N = structRegion.pixelSize == 16 ? 2 : 1;
                    bpc = 1;
                } else if (storageType == 3) {
                    bpc = 1;
                    N = 2;
                } else {
                    bpc = structRegion.componentCount;
                    N = 1;
                }

                byte[] argb = null;
                for (int row = 0; row < height; row++) {
                    // Each packed row is preceded by its byte count: a 16-bit word when rowBytes
                    // exceeds 250, otherwise one byte.
                    byte[] buff = reader.readBytes(rowBytes > 250 ? reader.readWord() & 0xffff : reader.readByte() & 0xff);
                    // The decode buffer starts at four times the packed size plus 300 bytes, and
                    // grows by 1024 whenever fewer than 300 remain; the largest single run writes
                    // (127 + 1) * 2 = 256 bytes, which fits in that margin.
                    int len = buff.length * 4 + 300;

                    byte[] decodeBuff = new byte[len];
                    int i = 0;
                    int j = 0;
                    do {
                        int opcode = buff[i] & 0xff;
                        // With N = 1, opcode 2 copies the next 3 bytes and advances i by 4, while
                        // opcode 254 repeats the next byte 257 - 254 = 3 times and advances i by
                        // 2; with N = 2 every unit is two bytes.
                        if (opcode < 128) {
                            // next (opcode+1)*N bytes are raw data
                            int stop = (opcode + 1) * N;
                            for (int rawbyte = 0; rawbyte < stop; rawbyte += N) {
                                decodeBuff[j++] = buff[i + rawbyte + 1];
                                if (N == 2) {
                                    decodeBuff[j++] = buff[i + rawbyte + 2];
                                }
                            }
                            i += stop + 1;
                        } else {
                            // next byte is repeated X = (257-opcode) times
                            for (int repeat = 0; repeat < 257 - opcode; repeat++) {
                                decodeBuff[j++] = buff[i + 1];
                                if (N == 2) {
                                    decodeBuff[j++] = buff[i + 2];
                                }
                            }
                            i += N + 1;
                        }
                        if (j + 300 > len) {
                            len += 1024;
                            byte[] newDecode = new byte[len];
                            ArrayCopy.copy(decodeBuff, 0, newDecode, 0, Math.min(len, decodeBuff.length));
                            decodeBuff = newDecode;
                        }
                    } while (i < buff.length - 1);
                    // decodeBuff[0..j] is decompressed

                    if (len != j) {
                        // Trims the buffer to the j bytes actually decoded, so the interleaving
                        // and concatenation below see no slack.
                        byte[] newDecode = new byte[j];
                        ArrayCopy.copy(decodeBuff, 0, newDecode, 0, Math.min(j, decodeBuff.length));
                        decodeBuff = newDecode;
                    }

                    // planar components are interleaved into 4 bytes per pixel, first byte empty
                    if (bpc >= 3) {
                        // Each row holds its planes one after another: with bpc 3 and j = 30,
                        // Ncomp is 10, red comes from 0..9, green from 10..19 and blue from
                        // 20..29, and the output has 40 bytes with each pixel as a zero byte then
                        // R, G, B. When bpc is 4 the fourth plane is not copied.
                        byte[] buffer = new byte[j * 4 / bpc];
                        int Ncomp = j / bpc;
                        for (int R = 0; R < Ncomp; R++) {
                            int btr = R * 4 + 0;      // transparency at starting offset

                            buffer[btr] = 0;

                            buffer[btr + 1] = decodeBuff[R]; // R
                            buffer[btr + 2] = decodeBuff[Ncomp + R]; // G
                            buffer[btr + 3] = decodeBuff[j * 2 / bpc + R]; // B
                        }
                        decodeBuff = buffer;
                    }
                    // append all rows to data buffer, one after the other
                    if (argb == null) {
                        argb = decodeBuff;
                    } else {
                        // Every row reallocates argb to old length plus the row, and data.data is
                        // reassigned after each row, so it always holds all rows decoded so far.
                        byte[] newArgb = new byte[argb.length + decodeBuff.length];
                        ArrayCopy.copy(argb, 0, newArgb, 0, argb.length);
                        ArrayCopy.copy(decodeBuff, 0, newArgb, argb.length, decodeBuff.length);
                        argb = newArgb;
                    }
                    data.data = argb;
                }
                break;
            default:
                // Unknown storage types still consume each row's length-prefixed bytes so the
                // stream stays aligned; nothing is assigned to data.data here.
                for (int row = 0; row < height; row++) {
                    reader.readBytes(rowBytes > 250 ? reader.readWord() & 0xffff : reader.readByte() & 0xff);
                }
                break;
        }

        // pixData ending on an odd number of bytes is followed by a padding byte
        if ((reader.source.stream.getPosition() - start) % 2L > 0L) {
            reader.readByte();
        }
        return data;
    }

    public boolean isAbsolute() {
        // A URI counts as absolute exactly when parsing produced a scheme.
        return ((UriParts) value).scheme != null;
    }

    /**
     * Returns the percent-decoded path; a leading slash before a drive letter is removed
     * and, for file URIs with a host on Windows, the host is prefixed as a UNC path.
     */
    public String getDecodedPath() throws UnsupportedEncodingException {
        // The decoded path is computed once from rawPath and cached in uri.path; later calls skip
        // straight to the drive-letter and host handling.
        UriParts uri = (UriParts) value;
        if (uri.path == null) {
            String rawPath = uri.rawPath;
            if (rawPath != null) {
                int length = rawPath.length();
                // A path with no '%' is used as it is, so no decoder is set up.
                if (length != 0 && rawPath.indexOf('%') >= 0) {
                    StringBuffer buffer = new StringBuffer(length);
                    ByteBuffer bytes = ByteBuffer.allocate(length);
                    CharBuffer chars = CharBuffer.allocate(length);
                    // Buffers sized to the raw length are enough because each decoded byte
                    // consumes three raw chars. Malformed or unmappable UTF-8 becomes the
                    // replacement character instead of throwing.
                    CharsetDecoder decoder = CharsetCache.newDecoder("UTF-8").onMalformedInput(CodingErrorAction.REPLACE)
                            .onUnmappableCharacter(CodingErrorAction.REPLACE);
                    char current = rawPath.charAt(0);
                    int index = 0;
                    boolean inBrackets = false;
                    while (index < length) {
                        // Text between '[' and ']' is copied unchanged, so a '%' inside brackets
                        // stays literal.
                        if (current == '[') {
                            inBrackets = true;
                        } else if (inBrackets && current == ']') {
                            inBrackets = false;
                        }
                        if (current == '%' && !inBrackets) {
                            ((Buffer) bytes).clear();
                            // Consecutive %XX triplets are gathered into one byte run before
                            // decoding, so a multi-byte sequence such as %C3%A9 decodes to a
                            // single 'é' rather than two separate characters.
                            do {
                                int high = index + 1;
                                char highChar = rawPath.charAt(high);
                                int low = high + 1;
                                char lowChar = rawPath.charAt(low);
                                // Each hex digit is masked to 4 bits and combined high nibble
                                // first: '2' and '0' give the byte 0x20.
                                bytes.put((byte) ((UriParts.hexValue(highChar) & 0xf) << 4 | (UriParts.hexValue(lowChar) & 0xf) << 0));
                                index = low + 1;
                                if (index >= length) {
                                    break;
                                }
                                current = rawPath.charAt(index);
                            } while (current == '%');
                            ((Buffer) bytes).flip();
                            ((Buffer) chars).clear();
                            decoder.reset();
                            decoder.decode(bytes, chars, true);
                            decoder.flush(chars);
                            buffer.append(((Buffer) chars).flip().toString());
                            // continue skips the single-char append below because index and
                            // current already point past the decoded run.
                            continue;
                        }
                        buffer.append(current);
                        if (++index >= length) {
                            break;
                        }
                        current = rawPath.charAt(index);
                    }
                    rawPath = buffer.toString();
                }
                uri.path = rawPath;
            }
        }
        String decoded = uri.path == null ? "" : uri.path;
        // A leading slash in front of a drive letter is dropped: '/C:/dir' becomes 'C:/dir'.
        if (decoded.startsWith("/") && isDriveLetterPath(decoded, 1)) {
            return decoded.substring(1);
        }
        String host = ((UriParts) value).host;
        // On Windows a file URI with a host yields a UNC-style path: host 'srv' and path
        // '/share/a' give '//srv/share/a'; in all other cases the decoded path is returned alone.
        return Platform.hasText(host) && isFileScheme() && Platform.isWindows() ? Strings.concat("//", host, decoded) : decoded;
    }

    /**
     * Solves a quartic through a resolvent cubic: coefficients are divided by the x^4 coefficient,
     * one root y of that cubic is taken, and r2 = b²/4 - c + y picks the branch; negative r2
     * yields no roots.
     */
    public double[] solveQuartic() {
        int index = 0;
        double[] roots = new double[0];
        double[] coefficients = (double[]) value;
        double a = coefficients[4];
        double b = coefficients[3] / a;
        double c = coefficients[2] / a;
        double d = coefficients[1] / a;
        double e = coefficients[0] / a;
        // fourE feeds the resolvent cubic built next, which is monic with coefficients -c, b*d -
        // 4e and the MultiplyAdd.a result minus d*d; only the first root solveCubic returns is
        // used.
        double fourE = e * 4.0;
        // a root of the resolvent cubic
        double y = new TypedWrapper(c * -1.0, b * d - fourE,
                androidx.constraintlayout.core.motion.utils.MultiplyAdd.a(c, 4.0, e, -1.0 * b * b * e) - d * d, (byte) 0)
                .solveCubic()[0];
        double bSquared = b * b;
        double r2 = bSquared / 4.0 - c + y;
        double zero = 0.0;
        // An r2 within about 1e-6 of zero is snapped to 0 so rounding noise lands in the
        // double-root branch.
        if (Math.abs(r2) <= 9.999999974752427e-07) {
            r2 = 0.0;
        }
        // Each of the two quadratics adds a pair of roots when its discriminant (plus or minus) is
        // non-negative, so the result has 0, 2 or 4 entries and a zero discriminant lists the
        // repeated root twice. Adding -b/4 undoes the shift used to remove the cubic term.
        if (r2 > 0.0) {
            double r = Math.sqrt(r2);
            double base = 3.0 * b * b / 4.0 - r * r - c * 2.0;
            double term = (b * 4.0 * c - d * 8.0 - bSquared * b) / (r * 4.0);
            double plus = base + term;
            double minus = base - term;
            if (Math.abs(plus) <= 9.999999974752427e-07) {
                plus = 0.0;
            }
            if (Math.abs(minus) <= 9.999999974752427e-07) {
                minus = 0.0;
            }
            roots = new double[(plus >= 0.0 ? 2 : 0) + (minus >= 0.0 ? 2 : 0)];
            if (plus >= 0.0) {
                double root = Math.sqrt(plus);
                double shift = -b / 4.0;
                roots[0] = (r + root) / 2.0 + shift;
                roots[1] = (r - root) / 2.0 + shift;
                index = 2;
            }
            if (minus >= 0.0) {
                double root = Math.sqrt(minus);
                double shift = -b / 4.0;
                roots[index] = (-r - root) / 2.0 + shift;
                roots[index + 1] = (root - r) / 2.0 + shift;
            }
        } else if (!(r2 < 0.0)) {
            // Reached only when r2 is exactly 0 after snapping; t = y² - 4e may dip to -1e-6 and
            // is clamped to 0 before the square root.
            roots = new double[0];
            double t = y * y - fourE;
            if (t >= -9.999999974752427e-07) {
                double twoRoot = Math.sqrt(!(t < 0.0) ? t : zero) * 2.0;
                double base = 3.0 * b * b / 4.0 - c * 2.0;
                double plus = base + twoRoot;
                double minus = base - twoRoot;
                // Unlike the r2 > 0 branch, a pair is added here only when plus or minus is at
                // least about 1e-6, so a zero discriminant adds nothing.
                roots = new double[(plus >= 9.999999974752427e-07 ? 2 : 0) + (minus >= 9.999999974752427e-07 ? 2 : 0)];
                if (plus >= 9.999999974752427e-07) {
                    double root = Math.sqrt(plus);
                    double shift = -b / 4.0;
                    double half = root / 2.0;
                    roots[0] = shift + half;
                    roots[1] = shift - half;
                    index = 2;
                }
                if (minus >= 9.999999974752427e-07) {
                    double root = Math.sqrt(minus);
                    double shift = -b / 4.0;
                    double half = root / 2.0;
                    roots[index] = shift + half;
                    roots[index + 1] = shift - half;
                }
            }
        }
        return roots;
    }

    @Override
    public TextBuilder appendString(String val, TextCharacter fun) {
        StringBuilder sb = (StringBuilder) value;
        // A null val is skipped rather than appended as the text "null".
        if (val != null) {
            sb.append(val);
        }
        return this;
    }

    /**
     * Writes an identifier: when str is false nothing is written; otherwise tags below 0x1f share
     * one byte with the offset bits, and larger tags write those bits with 0x1f followed by the
     * tag number.
     */
    public void writeTag(boolean str, int offset, int tagNo1)
            throws IOException {
        if (!str) {
            return;
        }

        if (tagNo1 < 0x1f) {
            writeRawByte(offset | tagNo1);
        } else {
            writeRawByte(offset | 0x1f);
            // Tags 31 to 127 need one extra byte; larger ones are written base-128, most
            // significant group first, with the high bit set on every byte but the last, so 200
            // becomes 0x81 0x48.
            if (tagNo1 < 128) {
                ((OutputStream) value).write(tagNo1);
            } else {
                byte temp[] = new byte[5];
                int pos = temp.length;

                temp[--pos] = (byte) (tagNo1 & 0x7f);
                do {
                    tagNo1 >>= 7;
                    temp[--pos] = (byte) ((tagNo1 & 0x7f) | 0x80);
                } while (tagNo1 > 127);

                ((OutputStream) value).write(temp, pos, temp.length - pos);
            }
        }
    }

    @Override
    public TextBuilder appendCharacter(TextCharacter input) {
        StringBuilder model = (StringBuilder) value;
        // input must be a CharacterElement; any other TextCharacter type throws
        // ClassCastException.
        CharacterElement sb = (CharacterElement) input;
        model.append(sb.character);
        return this;
    }

    @Override
    public TextBuilder setCharacter(int offset, char c, TextCharacter text) {
        StringBuilder model = (StringBuilder) value;
        model.setCharAt(offset, c);
        return this;
    }

    @Override
    public TextBuilder insertCharacter(int offset, char c, TextCharacter input) {
        StringBuilder model = (StringBuilder) value;
        model.insert(offset, c);
        return this;
    }

    @Override
    public TextBuilder deleteRange(int index, int typ) {
        StringBuilder text = (StringBuilder) value;
        // typ is a count, not an end index: deleteRange(2, 3) removes the characters at 2, 3 and
        // 4.
        text.delete(index, typ + index);
        return this;
    }

    /**
     * Reads PICT opcodes until the end-of-picture opcode and applies them to the context.
     */
    public void readOpcodes(FontReader reader) {
        // The first opcode word is read before the loop and each following one at its end, after
        // padding to an even offset; opcode 255 returns before the context is touched.
        short opcodeWord = reader.readWord();
        while (true) {
            int opcode = opcodeWord & 0xffff;
            // end of picture
            if (opcode == 255) {
                return;
            }
            PictContext context = (PictContext) value;
            switch (opcode) {
                case 1: {
                    RectangleF clip = readRectangle(reader);
                    // Clip opcodes replace rather than nest: groups carrying a clip are popped
                    // until the current group has none, then a fresh group holding the new clip is
                    // pushed.
                    while (context.currentGroup().clip != null) {
                        context.states.pop();
                    }
                    context.pushGroup(new GroupElement());
                    context.currentGroup().clip = PathIterable.fromRectangle(clip);
                    break;
                }
                case 2:
                case 53:
                case 54:
                case 55:
                case 69:
                case 70:
                case 71:
                case 85:
                case 86:
                case 87:
                    // Every opcode in this group carries 8 bytes that are skipped.
                    reader.readBytes(8);
                    break;
                case 3: {
                    int fontId = 0xffff & reader.readWord();
                    // An unknown font id keeps the current font name; ids are registered by opcode
                    // 44.
                    if (context.fontNames.get(fontId) != null) {
                        context.fontName = context.fontNames.get(fontId);
                    }
                    break;
                }
                case 4: {
                    // Face values 1, 2 and 3 carry over as the style; any other value,
                    // combinations included, resets the style to 0.
                    int face = reader.readByte() & 0xff;
                    int style = 0;
                    if (face == 1) {
                        style = 1;
                    } else if (face == 2) {
                        style = 2;
                    } else if (face == 3) {
                        style = 3;
                    }
                    context.textStyle = style;
                    break;
                }
                case 5:
                case 8:
                case 21:
                case 22:
                case 160:
                case 256:
                case 511:
                case 767:
                    // Every opcode in this group carries one 16-bit word that is skipped.
                    reader.readWord();
                    break;
                case 6:
                    reader.readInt();
                    break;
                case 7: {
                    long size = readLong(reader);
                    // The pen size is read as a packed point, and penWidth takes its x, the low 32
                    // bits read as a float.
                    context.penWidth = Float.intBitsToFloat((int) size);
                    break;
                }
                case 9:
                    context.penPattern = reader.readBytes(8);
                    break;
                case 10:
                    context.fillPattern = reader.readBytes(8);
                    break;
                case 11:
                    context.ovalSize = readLong(reader);
                    break;
                case 12: {
                    short x = reader.readShort();
                    short y = reader.readShort();
                    long origin = PointPacker.pack(x, y);
                    // Every state above the root is dropped before one group translating by the
                    // negated origin is pushed, so a second origin opcode replaces the first
                    // instead of stacking on it.
                    while (context.states.size() > 1) {
                        context.states.pop();
                    }
                    context.pushGroup(new GroupElement());
                    context.currentGroup().transform = new GradientMapper();
                    context.currentGroup().transform.translate(-Float.intBitsToFloat((int) origin), -PointPacker.getY(origin), 0);
                    break;
                }
                case 13:
                    context.textSize = 0xffff & reader.readWord();
                    break;
                case 14:
                case 15:
                case 512:
                    reader.readDword();
                    break;
                case 16: {
                    long numerator = readLong(reader);
                    long denominator = readLong(reader);
                    // textRatio packs the per-axis quotient of the two points: numerator (2, 3)
                    // over denominator (4, 6) gives (0.5, 0.5).
                    context.textRatio = PointPacker.pack(Float.intBitsToFloat((int) numerator)
                            / Float.intBitsToFloat((int) denominator), PointPacker.getY(numerator) / PointPacker.getY(denominator));
                    break;
                }
                case 17:
                    reader.readByte();
                    break;
                case 18:
                case 19:
                case 20:
                    // Pattern records are parsed only to move past them; the result is discarded.
                    readPatternStructure(reader);
                    break;
                case 26:
                    context.foregroundColor = readRgbColor(reader);
                    break;
                case 27:
                    context.backgroundColor = readRgbColor(reader);
                    break;
                case 28:
                case 30:
                case 120:
                case 121:
                case 122:
                case 123:
                case 124:
                case 136:
                case 137:
                case 138:
                case 139:
                case 140:
                    // These opcodes carry no data.
                    break;
                case 29:
                case 31:
                    // The color is read only to move past it and is discarded.
                    readRgbColor(reader);
                    break;
                case 32: {
                    long from = readLong(reader);
                    long to = readLong(reader);
                    context.drawLine(from, to);
                    break;
                }
                case 33: {
                    long to = readLong(reader);
                    context.drawLine(context.penPosition, to);
                    break;
                }
                case 34: {
                    long from = readLong(reader);
                    // dx and dy are signed bytes, so each lies in -128..127.
                    byte dx = reader.readSignedByte();
                    byte dy = reader.readSignedByte();
                    context.drawShortLine(from, dx, dy);
                    break;
                }
                case 35: {
                    byte dx = reader.readSignedByte();
                    byte dy = reader.readSignedByte();
                    context.drawShortLine(context.penPosition, dx, dy);
                    break;
                }
                case 36:
                case 37:
                case 38:
                case 39:
                case 46:
                case 47:
                case 146:
                case 147:
                case 148:
                case 149:
                case 150:
                case 151:
                case 156:
                case 157:
                case 158:
                case 159:
                case 162:
                case 175:
                    // data preceded by a 16-bit length
                    reader.readBytes(reader.readWord() & 0xffff);
                    break;
                case 40: {
                    long location = readLong(reader);
                    String text = readPascalString(reader);
                    context.drawText(location, text);
                    break;
                }
                case 41: {
                    // Opcodes 41 to 43 offset the last text position by unsigned byte deltas of
                    // 0..255: 41 moves x, 42 moves y and 43 moves both.
                    float x = Float.intBitsToFloat((int) context.textPosition) + (reader.readByte() & 0xff);
                    float y = PointPacker.getY(context.textPosition);
                    long location = PointPacker.pack(x, y);
                    String text = readPascalString(reader);
                    context.drawText(location, text);
                    break;
                }
                case 42: {
                    float x = Float.intBitsToFloat((int) context.textPosition);
                    float y = PointPacker.getY(context.textPosition) + (0xff & reader.readByte());
                    long location = PointPacker.pack(x, y);
                    String text = readPascalString(reader);
                    context.drawText(location, text);
                    break;
                }
                case 43: {
                    float x = Float.intBitsToFloat((int) context.textPosition) + (reader.readByte() & 0xff);
                    float y = PointPacker.getY(context.textPosition) + (0xff & reader.readByte());
                    long location = PointPacker.pack(x, y);
                    String text = readPascalString(reader);
                    context.drawText(location, text);
                    break;
                }
                case 44: {
                    // dataLength covers the 2-byte id, the 1-byte name length and the name, so
                    // with dataLength 10 and a 5-byte name, 10 - 5 - 3 = 2 trailing bytes are
                    // skipped.
                    int dataLength = reader.readWord() & 0xffff;
                    int fontId = 0xffff & reader.readWord();
                    int nameLength = 0xff & reader.readByte();
                    String name = new String(reader.readStringBytes(nameLength));
                    reader.readBytes(dataLength - nameLength - 3);
                    // Opcode 3 later resolves fontId to this name; a repeated id replaces the
                    // earlier name.
                    context.fontNames.put(fontId, name, false);
                    break;
                }
                case 45:
                    reader.readBytes(10);
                    break;
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                    // Subtracting the group base turns opcodes 48..52 into verbs 0..4; the
                    // round-rect, oval, arc and polygon groups use the same scheme.
                    context.drawRect(readPoint(reader), opcode - 48);
                    break;
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                    // These forms carry no rectangle and pass RectangleF.EMPTY instead of reading
                    // one.
                    context.drawRect(RectangleF.EMPTY, opcode - 56);
                    break;
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                    context.drawRoundRect(readPoint(reader), opcode - 64);
                    break;
                case 72:
                case 73:
                case 74:
                case 75:
                case 76:
                    context.drawRoundRect(RectangleF.EMPTY, opcode - 72);
                    break;
                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                    context.drawOval(readPoint(reader), opcode - 80);
                    break;
                case 88:
                case 89:
                case 90:
                case 91:
                case 92:
                    context.drawOval(RectangleF.EMPTY, opcode - 88);
                    break;
                case 96:
                case 97:
                case 98:
                case 99:
                case 100:
                    readArc(reader, opcode - 96);
                    break;
                case 101:
                case 102:
                case 103:
                    reader.readBytes(12);
                    break;
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                    readSameArc(reader, opcode - 104);
                    break;
                case 109:
                case 110:
                case 111:
                    reader.readBytes(4);
                    break;
                case 112:
                case 113:
                case 114:
                case 115:
                case 116:
                    context.drawPolygon(readPolyPoints(reader), opcode - 112);
                    break;
                case 117:
                case 118:
                case 119:
                    // Polygons with opcodes 117..119 are read only to skip their bytes.
                    readPolyPoints(reader);
                    break;
                case 128:
                case 129:
                case 130:
                case 131:
                case 132:
                    context.drawRect(readRectangle(reader), opcode - 128);
                    break;
                case 133:
                case 134:
                case 135: {
                    // size includes its own word and the 8-byte bounding box, so size - 10 bytes
                    // of region data remain to skip.
                    int size = reader.readWord() & 0xffff;
                    reader.readShort();
                    reader.readShort();
                    reader.readShort();
                    reader.readShort();
                    reader.readBytes(size - 10);
                    break;
                }
                case 144:
                case 152:
                    context.drawBits(readBrushStructure(reader));
                    break;
                case 145:
                case 153:
                    context.drawBits(readDirectStructure(reader));
                    break;
                case 154:
                case 155: {
                    // The base address is skipped by readRegion(true); the source rectangle is
                    // read and dropped, the destination sets the bitmap size, the mode word is
                    // skipped, and opcode 155 also carries a region record.
                    PixMap pixMap = readRegion(reader, true);
                    readPoint(reader);
                    RectangleF destination = readPoint(reader);
                    reader.readWord();
                    if (opcode == 155) {
                        readRectangle(reader);
                    }
                    // No color table is passed; pixelType 16 converts through the context as
                    // direct color and any other type as indexed color, while null data yields an
                    // empty byte array.
                    PixData pixData = readPixData(reader, pixMap, null);
                    byte[] bytes = (byte[]) pixData.data == null ? ArrayUtils.emptyBytes()
                            : ((PixMap) pixData.pixMap).pixelType == 16 ? pixData.toDirectArgb(context)
                            : pixData.toIndexedArgb();
                    BitmapImage bitmap = new BitmapImage(destination.getWidth(), destination.getHeight(), bytes);
                    context.currentGroup().add(bitmap);
                    break;
                }
                case 161: {
                    // One word is skipped, then a length word and that many bytes.
                    reader.readWord();
                    int size = reader.readWord() & 0xffff;
                    reader.readBytes(size);
                    break;
                }
                case 208:
                case 254:
                case 33024:
                case 33280:
                case 33281:
                case 65535:
                    // data preceded by a 32-bit length
                    skipDataBlock(reader);
                    break;
                case 3071:
                    reader.readBytes(22);
                    break;
                case 3072:
                case 3073:
                    reader.readBytes(24);
                    break;
                case 32512:
                case 32767:
                    reader.readBytes(254);
                    break;
                // Unlisted opcodes read nothing beyond the opcode word itself.
                default:
                    break;
            }
            // opcodes start on even offsets
            if (reader.source.stream.getPosition() % 2L != 0L) {
                reader.readByte();
            }
            opcodeWord = reader.readWord();
        }
    }

    /**
     * The context stack is cleared and a root group pushed first, so the same wrapper can read
     * several pictures one after another.
     */
    public PictureResult readPicture(FontReader reader) {
        PictContext context = (PictContext) value;
        context.states.clear();
        context.pushGroup(new GroupElement());
        // The leading size word is skipped; the frame rectangle follows it.
        reader.readWord();
        ((PictContext) value).frame = readPoint(reader);
        int version = reader.readWord() & 0xffff;
        // Version 273 returns at once, and version 17 reads one more word and returns unless it is
        // 767; both early returns give the empty root group with RectangleF.EMPTY as frame, and
        // any other version goes straight to the opcodes.
        if (version == 273) {
            return new PictureResult(((PictContext) value).currentGroup(), RectangleF.EMPTY);
        }
        if (version == 17 && (reader.readWord() & 0xffff) != 767) {
            return new PictureResult(((PictContext) value).currentGroup(), RectangleF.EMPTY);
        }
        // Any exception while reading opcodes is logged with its message and swallowed, so shapes
        // added before the failure are still returned.
        try {
            readOpcodes(reader);
        } catch (Exception e) {
            LogUtil.warn("Exception occurred while reading PICT opcodes, some data or formatting might be lose. {0}",
                    e.getMessage());
        }
        PictContext result = (PictContext) value;
        // Popping back to the root makes the result the whole drawing rather than the last nested
        // group.
        while (result.states.size() > 1) {
            result.states.pop();
        }
        return new PictureResult(((PictContext) value).currentGroup(), ((PictContext) value).frame);
    }

    @Override
    public TextBuilder appendZeros(int off, TextCharacter text) {
        StringBuilder sb = (StringBuilder) value;
        DataUtils.appendRepeated(sb, '0', off);
        return this;
    }

    public void writeByte(byte b) {
        ((DataStream) value).writeByte(b);
    }

    /**
     * Corrects received in place: computes twoS syndromes, returns unchanged if all are zero,
     * otherwise gets the locator and evaluator polynomials, their error positions and magnitudes,
     * and XORs each magnitude into its position.
     */
    public void decodeReedSolomon(int[] received, int twoS) throws x0.ReedSolomonException {
        x0.ReedSolomonPolynomial poly = new x0.ReedSolomonPolynomial((x0.ReedSolomonField) value, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            x0.ReedSolomonField field = (x0.ReedSolomonField) value;
            // Syndromes are stored highest index first, so the i-th evaluation lands at twoS - 1 -
            // i.
            int eval = poly.b(field.a_5[field.g + i]);
            syndromeCoefficients[twoS - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        x0.ReedSolomonPolynomial syndrome = new x0.ReedSolomonPolynomial((x0.ReedSolomonField) value, syndromeCoefficients);
        // The first polynomial comes from field.a(twoS, 1) and is paired with the syndrome
        // polynomial; the result holds the locator at 0 and the evaluator at 1.
        x0.ReedSolomonPolynomial[] sigmaOmega = runEuclideanAlgorithm(((x0.ReedSolomonField) value).a(twoS, 1), syndrome, twoS);
        x0.ReedSolomonPolynomial sigma = sigmaOmega[0];
        x0.ReedSolomonPolynomial omega = sigmaOmega[1];
        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, errorLocations);
        for (int i = 0; i < errorLocations.length; i++) {
            int last = received.length - 1;
            x0.ReedSolomonField field = (x0.ReedSolomonField) value;
            int location = errorLocations[i];
            // A location of 0 throws IllegalArgumentException; otherwise the position counts back
            // from the last index, so with 26 symbols and field.b[location] equal to 3 the
            // position is 25 - 3 = 22, and a negative position throws.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = last - field.b[location];
            if (position < 0) {
                throw new x0.ReedSolomonException("Bad error location");
            }
            // XOR applies the correction: a received 0x5A with magnitude 0x0F becomes 0x55.
            received[position] ^= errorMagnitudes[i];
        }
    }

    public MatchGroup getGroup(int index) {
        String text;
        int start;
        // MatchGroup.NONE is returned when the match failed, when index is outside 0..getCount() -
        // 1, or when the group took no part in the match and matcher.group returned null.
        if (((RegexMatch) value).matched && index >= 0 && index < getCount()) {
            Matcher matcher = ((RegexMatch) value).matcher;
            text = matcher.group(index);
            start = matcher.start(index);
        } else {
            text = null;
            start = 0;
        }
        if (text == null) {
            return MatchGroup.NONE;
        }
        return new MatchGroup(text, start, true);
    }

    /**
     * Tests each value from 1 to 928 in order with errorLocator.i, records ModulusField.c of each
     * hit, and stops after q() hits; fewer hits throw the exception from
     * ErrorCorrectionException.k().
     */
    public int[] findModulusErrorLocations(s0.ModulusPolynomial errorLocator) throws s0.ErrorCorrectionException {
        int numErrors = errorLocator.q();
        int[] result = new int[numErrors];
        int i = 1;
        int found = 0;
        while (i < 929 && found < numErrors) {
            if (errorLocator.i(i) == 0) {
                result[found] = ((j1.ModulusField) value).c(i);
                found++;
            }
            i++;
        }
        if (found != numErrors) {
            throw s0.ErrorCorrectionException.k();
        }
        return result;
    }

    /**
     * Writes all table entries as little-endian 32-bit values into a new memory stream.
     *
     * @return created table
     */
    public MemoryDataStream createHashTable() {
        // Writes each entry as four little-endian bytes, so 0x01020304 is written 04 03 02 01;
        // only the first 4 bytes of the 16-byte scratch array are used.
        MemoryDataStream table = new MemoryDataStream(0);
        StreamChecks.checkWritable();
        StreamChecks.checkWritable();

        byte[] intToByteArray = new byte[16];

        // The index is compared as unsigned against size; for any non-negative size this is an
        // ordinary i < size.
        for (int i = 0; (i & 0xffffffffL) < ((LongList) value).size; i++) {
            int objData = getTableEntry(i);

            // Put int to buffer and later write to stream
            intToByteArray[0] = (byte) (objData);
            intToByteArray[1] = (byte) (objData >>> 8);
            intToByteArray[2] = (byte) (objData >>> 16);
            intToByteArray[3] = (byte) (objData >>> 24);
            table.write(intToByteArray, 0, 4);
        }
        return table;
    }

    @Override
    public void close() {
        try {
            // Kind 13 closes the XmlWriter, kind 18 the XmlReader, and every other kind treats
            // value as an OutputStream; any Throwable, checked IOExceptions included, is rethrown
            // unchanged through sneakyThrow.
            switch (kind) {
                case 13:
                    ((XmlWriter) value).close();
                    return;
                case 18:
                    ((XmlReader) value).close();
                    return;
                default:
                    ((OutputStream) value).close();
                    return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A single error is read directly from errorLocator.c(1); otherwise each i from 1 below
     * field.e is tested with errorLocator.b(i), field.b(i) is recorded for each zero, and the
     * search stops after d() hits. A shortfall throws.
     */
    public int[] findErrorLocations(x0.ReedSolomonPolynomial errorLocator) throws x0.ReedSolomonException {
        int numErrors = errorLocator.d();
        int found = 0;
        if (numErrors == 1) {
            return new int[]{errorLocator.c(1)};
        }
        int[] result = new int[numErrors];
        for (int i = 1; i < ((x0.ReedSolomonField) value).e && found < numErrors; i++) {
            if (errorLocator.b(i) == 0) {
                result[found] = ((x0.ReedSolomonField) value).b(i);
                found++;
            }
        }
        if (found != numErrors) {
            throw new x0.ReedSolomonException("Error locator degree does not match number of roots");
        }
        return result;
    }

    /**
     * For each location the denominator is folded through field.c over terms built from every
     * other location, then the magnitude joins errorEvaluator.b(xiInverse) with
     * field.b(denominator); when field.g is nonzero the result is combined once more with
     * xiInverse.
     */
    public int[] findErrorMagnitudes(x0.ReedSolomonPolynomial errorEvaluator, int[] errorLocations) {
        int length = errorLocations.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            int xiInverse = ((x0.ReedSolomonField) value).b(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < length; j++) {
                if (i != j) {
                    int term = ((x0.ReedSolomonField) value).c(errorLocations[j], xiInverse);
                    // Toggling the lowest bit is the same as term ^ 1: 6 becomes 7 and 7 becomes
                    // 6.
                    int termPlus1 = (term & 1) == 0 ? term | 1 : term & ~1;
                    denominator = ((x0.ReedSolomonField) value).c(denominator, termPlus1);
                }
            }
            result[i] = ((x0.ReedSolomonField) value).c(errorEvaluator.b(xiInverse), ((x0.ReedSolomonField) value).b(denominator));
            if (((x0.ReedSolomonField) value).g != 0) {
                result[i] = ((x0.ReedSolomonField) value).c(result[i], xiInverse);
            }
        }
        return result;
    }

    /**
     * Prepares the initial context and analyzes how the scheme, host and path parts should be treated.
     *
     * @param str the text to parse, backslashes are treated as slashes
     */
    public void parseUri(String str) throws URISyntaxException {
        // Backslashes become slashes first, so \\srv\share is handled exactly like //srv/share.
        String s = str.replace('\\', '/');
        // a leading double separator without any colon is a UNC path
        boolean valid_drive_path = (s.length() > 1 && isPathSeparator(s, 0) && isPathSeparator(s, 1) && !s.contains(":"));
        // UNC form: all leading separators are skipped, the host runs to the next separator and
        // the rest is the path, so '//srv/share/a' gives host 'srv' and path '/share/a'; without a
        // further separator the path is empty.
        if (valid_drive_path) {
            int ch = 0;
            while ((ch < s.length())) {
                if (!isPathSeparator(s, ch)) {
                    break;
                }
                ch++;
            }

            // take all char till file separator
            int slashIdx = ch;
            while ((slashIdx < s.length())) {
                if (isPathSeparator(s, slashIdx)) {
                    break;
                }
                slashIdx++;
            }
            // take file host
            String host = s.substring(ch, slashIdx);
            String path = s.substring(slashIdx);
            this.value = new UriParts("file", host, path);
            return;
        }
        // Check, if passed text starts with a windows drive letter
        if ((s.length() > 2) && (Character.isLetter(s.charAt(0))
                && ((s.charAt(1) == ':') || (s.charAt(1) == '|'))
                && (isPathSeparator(s, 2)))) {
            // A drive-letter path such as 'C:/dir' becomes a file URI with an empty host and a
            // path joined from '/' and the text.
            value = new UriParts("file", "", StringConcat.join("/", s));
            return;
        }
        // scheme holds the text put back after the scheme name; it stays ':' when no separators
        // followed the colon and the scheme gets no special treatment.
        String scheme = ":";
        // count of separators following the scheme
        int schemeCharCount = 0;
        int ch = 0;
        int len = s.length();
        StringBuilder sb = new StringBuilder(len + 2);

        // skip space at the beginning
        while ((ch < len)) {
            if (!Character.isWhitespace(s.charAt(ch))) {
                break;
            }
            ch++;
        }
        // accept just all chars till :
        while ((ch < len)) {
            char c = s.charAt(ch++);
            if (c == ':') {
                break;
            }
            sb.append(c);
        }
        // path remain from uri
        if (ch == len) {
            // With no colon, the text after leading whitespace is kept whole and parsed as it
            // stands.
            s = sb.toString();
        } else {
            String schemePart = sb.toString();
            // sum of leading separators
            while (ch < len) {
                if (isPathSeparator(s, ch++)) {
                    schemeCharCount++;
                } else {
                    ch--;
                    break;
                }
            }
            // A 'notes' scheme leaves s exactly as given, colon and separators included; every
            // other scheme is rebuilt from its name, a normalized separator and the remainder.
            if (!"notes".equals(schemePart)) {
                boolean filePath = "file".equals(schemePart);
                if (filePath) {
                    // Windows drive letter
                    if (isDriveLetterPath(s, ch) || schemeCharCount == 3) {
                        scheme = ":///";
                    } else {
                        scheme = "://";
                    }
                } else if ("http".equals(schemePart) || "https".equals(schemePart) || "ftp".equals(schemePart)) {
                    scheme = "://";
                } else if (schemeCharCount != 0) {
                    // Other schemes keep one slash for a single separator and two for more; with
                    // none the branch is skipped and 'mailto:a@b' stays 'mailto:a@b'.
                    switch (schemeCharCount) {
                        case 1:
                            scheme = ":/";
                            break;
                        default:
                            scheme = "://";
                            break;
                    }
                }
                sb.append(scheme);
                sb.append(s, ch, len);
                s = sb.toString();
            }
        }
        // Spaces are percent-encoded before UriParts parses the text; toString turns %20 back into
        // spaces.
        s = s.replace(" ", "%20");

        UriParts uri = (UriParts) (value = new UriParts(s));
        // When the first parse found an authority but no host, the text is parsed again through
        // UriParts.Parser with true.
        if (uri.host == null && uri.authority != null) {
            uri.ensureText();
            uri.new Parser(uri.text).parse(true);
        }
        value = uri;
    }

    @Override
    public Object getProperty(String str) {
        // Kind 13 asks the writer; every other kind casts value to XmlReader, which throws
        // ClassCastException for wrappers that hold neither.
        switch (kind) {
            case 13:
                return ((XmlWriter) value).getProperty(str);
            default:
                return ((XmlReader) value).getProperty(str);
        }
    }

    @Override
    public TextCharacter characterAt(int offset) {
        StringBuilder model = (StringBuilder) value;
        return CharacterElement.valueOf(model.charAt(offset));
    }

    /**
     * Appends count little-endian 32-bit values from in to the LongList, growing its storage once
     * up front; short reads are retried until 4 bytes arrive, a read returning 0 throws
     * EOFException, and checked exceptions escape through sneakyThrow.
     */
    public void readIntArray(DataStream in, int count) {
        try {
            StreamChecks.checkWritable();
            byte[] buff = new byte[16];
            StreamChecks.checkReadable();

            // enlarge internal table
            LongList tmp = (LongList) this.value;
            int resizeCount = tmp.size + count;
            if (tmp.elements.length < resizeCount) {
                tmp.ensureCapacity(resizeCount);
            }
            // read all table content
            int ctIdx = 0;
            while (ctIdx < count) {
                tmp = (LongList) this.value;
                int skipBytes = 0;
                while (true) {
                    int reads = in.read(buff, skipBytes, 4 - skipBytes);
                    if (reads == 0) {
                        throw new EOFException("End of file reached.");
                    }
                    skipBytes += reads;
                    if (skipBytes >= 4) {
                        // Bytes 04 03 02 01 give 0x01020304; the mask stores the value unsigned,
                        // so FF FF FF FF is kept as 4294967295 rather than -1.
                        tmp.add((buff[0] & 0xff | (buff[1] & 0xff) << 8
                                | (buff[2] & 0xff) << 16 | (buff[3] & 0xff) << 24) & 0xffffffffL);
                        ctIdx++;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public TextBuilder appendChar(char str, TextCharacter pos) {
        StringBuilder sb = (StringBuilder) value;
        sb.append(str);
        return this;
    }

    /**
     * Kind 2 reports the number of stored entries; otherwise value is a regex match whose count
     * includes group 0, so a failed match still reports 1.
     */
    public int getCount() {
        switch (kind) {
            case 2:
                return ((LongList) this.value).size;
            default: {
                RegexMatch match = (RegexMatch) value;
                return match.matched ? 1 + match.matcher.groupCount() : 1;
            }
        }
    }

    @Override
    public TextBuilder appendText(String strings, int chars, ArrayList<TextCharacter> input) {
        // Passes offset 0 and the chars count to DataUtils.insertText; input is not consulted.
        StringBuilder model = (StringBuilder) value;
        DataUtils.insertText(model, 0, strings, chars);
        return this;
    }

    public boolean isFileScheme() {
        return "file".equals(((UriParts) value).scheme);
    }

    /**
     * Same extended-Euclid shape as runEuclideanAlgorithm: r starts as the polynomial with the
     * smaller q(), and reduction continues while r's q() is at least twoS / 2. Each division step
     * builds product inline from r's coefficients scaled by scale, followed by degreeDiff zero
     * coefficients, and rLast becomes rLast.D(product).
     */
    public s0.ModulusPolynomial[] runModulusEuclideanAlgorithm(s0.ModulusPolynomial a, s0.ModulusPolynomial b, int twoS) throws s0.ErrorCorrectionException {
        s0.ModulusPolynomial rLast;
        s0.ModulusPolynomial r;
        if (a.q() < b.q()) {
            r = a;
            rLast = b;
        } else {
            rLast = a;
            r = b;
        }
        j1.ModulusField field = (j1.ModulusField) value;
        s0.ModulusPolynomial tLast = field.c;
        s0.ModulusPolynomial t = field.d;
        while (r.q() >= twoS / 2) {
            if (r.x()) {
                throw s0.ErrorCorrectionException.k();
            }
            s0.ModulusPolynomial quotient = ((j1.ModulusField) value).c;
            int denominatorLeadingTerm = r.p(r.q());
            int dltInverse = ((j1.ModulusField) value).c(denominatorLeadingTerm);
            s0.ModulusPolynomial product;
            for (; rLast.q() >= r.q() && !rLast.x(); rLast = rLast.D(product)) {
                int degreeDiff = rLast.q() - r.q();
                int scale = ((j1.ModulusField) value).d(rLast.p(rLast.q()), dltInverse);
                quotient = quotient.b(((j1.ModulusField) value).b(degreeDiff, scale));
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                if (scale == 0) {
                    product = ((j1.ModulusField) r.b).c;
                } else {
                    int size = ((int[]) r.c).length;
                    int[] coefficients = new int[degreeDiff + size];
                    for (int i = 0; i < size; i++) {
                        coefficients[i] = ((j1.ModulusField) r.b).d(((int[]) r.c)[i], scale);
                    }
                    product = new s0.ModulusPolynomial((j1.ModulusField) r.b, coefficients);
                }
            }
            s0.ModulusPolynomial next = quotient.z(t).D(tLast).A();
            s0.ModulusPolynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = next;
        }
        // A zero constant term in t throws; otherwise t and r are both passed through y() with the
        // value c() returns for that term, giving the locator first and the evaluator second.
        int sigmaTildeAtZero = t.p(0);
        if (sigmaTildeAtZero == 0) {
            throw s0.ErrorCorrectionException.k();
        }
        int inverse = ((j1.ModulusField) value).c(sigmaTildeAtZero);
        return new s0.ModulusPolynomial[]{t.y(inverse), r.y(inverse)};
    }

    /**
     * Swaps so a has the larger d(), then steps the remainder pair (rLast, r) and the pair (tLast,
     * t), which starts from field.c and field.d, until r's d() falls below twoS / 2.
     */
    public x0.ReedSolomonPolynomial[] runEuclideanAlgorithm(x0.ReedSolomonPolynomial a, x0.ReedSolomonPolynomial b, int twoS) throws x0.ReedSolomonException {
        if (a.d() < b.d()) {
            x0.ReedSolomonPolynomial temp = b;
            b = a;
            a = temp;
        }
        x0.ReedSolomonField field = (x0.ReedSolomonField) value;
        x0.ReedSolomonPolynomial tLast = field.c;
        x0.ReedSolomonPolynomial t = field.d;
        x0.ReedSolomonPolynomial rLast = a;
        x0.ReedSolomonPolynomial r = b;
        while (r.d() >= twoS / 2) {
            if (r.e()) {
                throw new x0.ReedSolomonException("r_{i-1} was zero");
            }
            x0.ReedSolomonPolynomial quotient = ((x0.ReedSolomonField) value).c;
            int denominatorLeadingTerm = r.c(r.d());
            int dltInverse = ((x0.ReedSolomonField) value).b(denominatorLeadingTerm);
            int degreeDiff;
            int scale;
            // While rLast's d() is at least r's and rLast.e() is false, a term from degreeDiff and
            // scale is folded into quotient, and rLast is replaced using r.h(degreeDiff, scale).
            for (; rLast.d() >= r.d() && !rLast.e(); rLast = rLast.a(r.h(degreeDiff, scale))) {
                degreeDiff = rLast.d() - r.d();
                scale = ((x0.ReedSolomonField) value).c(rLast.c(rLast.d()), dltInverse);
                quotient = quotient.a(((x0.ReedSolomonField) value).a(degreeDiff, scale));
            }
            x0.ReedSolomonPolynomial next = quotient.g(t).a(tLast);
            // If rLast's d() is still not below r's, the division made no progress and
            // IllegalStateException is thrown instead of looping again.
            if (rLast.d() >= r.d()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            x0.ReedSolomonPolynomial remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = next;
        }
        // A zero sigmaTilde(0) throws ReedSolomonException; otherwise t and r are both passed
        // through f() with b() of that value.
        int sigmaTildeAtZero = t.c(0);
        if (sigmaTildeAtZero == 0) {
            throw new x0.ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = ((x0.ReedSolomonField) value).b(sigmaTildeAtZero);
        return new x0.ReedSolomonPolynomial[]{t.f(inverse), r.f(inverse)};
    }

    public DrawingElement createPathShape(int pathId, int penId, BrushSource brushSource) {
        // A missing path id returns null; otherwise the shape is built from path.copy().
        PathIterable path = (PathIterable) ((IndexedMap) ((ObjectTable) ((EmfPlusContext) value).objectTable).paths).get(pathId);
        if (path == null) {
            return null;
        }
        return createShape(new PathShape(path.copy()), penId, brushSource);
    }

    public DrawingElement createShape(PathShape shape, int penId, BrushSource brushSource) {
        // A null brushSource leaves brush null; the pen is assigned before the outline is computed
        // because the outline reads its stroke style.
        shape.brush = brushSource == null ? null : brushSource.createBrush();
        assignPen(shape, penId);
        Pen pen = shape.pen;
        StrokeStyle style = pen == null ? new StrokeStyle() : pen.strokeStyle;
        // The pen's stroke style, or a default StrokeStyle when there is no pen, drives the
        // outline; a null list returns the shape itself, a single element replaces it, and several
        // are wrapped in a new group.
        ArrayList list = GeometryOps.outline(shape, new StrokeOptions(style, false, false, false)).toList();
        if (list == null) {
            return shape;
        }
        if (list.size() == 1) {
            return (DrawingElement) list.get(0);
        }
        ContainerElement group = new GroupElement();
        group.addAll(list);
        return group;
    }

    public DrawingElement createChordShape(RectangleF bounds, float startAngle, float sweepAngle, int penId, BrushSource brushSource) {
        PathIterable geometry = new PathIterable();
        PathCommand figure = new PathCommand();
        CollectionUtils.add(geometry.figures, figure);
        // The figure is the arc followed by a straight segment from the arc's start point to its
        // end point, which closes the chord.
        ArcSegment arc = new ArcSegment(bounds, startAngle, sweepAngle);
        figure.addSegment(arc);
        PointEntry line = new PointEntry();
        line.points.add(arc.getStartPoint());
        line.points.add(arc.getEndPoint());
        CollectionUtils.add(figure.segments, line);
        return createShape(new PathShape(geometry), penId, brushSource);
    }

    @Override
    public TextBuilder appendPair(String strings, String input) {
        DataUtils.appendPair((StringBuilder) value, strings, input);
        return this;
    }

    public DrawingElement createClosedCurveShape(long[] points, float tension, int penId, BrushSource brushSource) {
        int length = points.length;
        // wrap the points so the spline closes smoothly
        long[] wrapped = new long[points.length + 3];
        // For points A, B, C, D the wrapped array is D, A, B, C, D, A, B and the spline runs from
        // index 1 for 4 points, so each original point has a neighbor on both sides; an empty
        // array throws at points[points.length - 1].
        System.arraycopy(points, 0, wrapped, 1, points.length);
        wrapped[0] = points[points.length - 1];
        wrapped[points.length + 1] = wrapped[1];
        wrapped[points.length + 2] = wrapped[2];
        PathIterable geometry = GeometryOps.createCardinalSpline(wrapped, 1, length, tension);
        return createShape(new PathShape(geometry), penId, brushSource);
    }

    @Override
    public String toString() {
        // Only kind 16 has a custom text, with %20 turned back into spaces; every other kind uses
        // Object.toString.
        switch (kind) {
            case 16: {
                UriParts uri = (UriParts) value;
                uri.ensureText();
                String text = uri.text;
                return text != null ? text.replaceAll("%20", " ") : text;
            }
            default:
                return super.toString();
        }
    }

    public void writeTagged(boolean f, int tagValue, byte contentByte, byte[] bytes)
            throws IOException {
        if (f) {
            ((OutputStream) value).write(tagValue);
        }
        // The length counts contentByte plus the bytes, so 3 bytes give a length of 4; when f is
        // false the tag byte is left out but length and contents are still written.
        writeLength(bytes.length + 1);
        ((OutputStream) value).write(contentByte);
        ((OutputStream) value).write(bytes, 0, bytes.length);
    }

    public DrawingElement createRectanglesShape(RectangleF[] rectangles, int penId, BrushSource brushSource) {
        PathShape shape = new PathShape();
        // Each rectangle becomes its own figure in one shared geometry, so all are outlined and
        // filled as a single shape.
        for (RectangleF rectangle : rectangles) {
            CollectionUtils.add(shape.geometry.figures, PathCommand.fromRectangle(rectangle));
        }
        return createShape(shape, penId, brushSource);
    }

    public void writeTaggedBytes(boolean withTag, int fakeTag, int tagNo,
                                 byte[] someContent)
            throws IOException {
        // Unlike writeEncoded, the tag goes through writeTag, so tags of 31 and above get the
        // multi-byte form.
        writeTag(withTag, fakeTag, tagNo);
        writeLength(someContent.length);
        ((OutputStream) value).write(someContent, 0, someContent.length);
    }

    public void writeEncoded(boolean withTag, int tag, byte[] bytes) throws IOException {
        if (withTag) {
            ((OutputStream) value).write(tag);
        }
        writeLength(bytes.length);
        ((OutputStream) value).write(bytes, 0, bytes.length);
    }

    public void assignPen(PathShape shape, int penId) {
        // Integer.MAX_VALUE means no pen; any other id is looked up, and if the lookup returns
        // null, reading entry.pen throws NullPointerException.
        if (penId == Integer.MAX_VALUE) {
            shape.pen = null;
            return;
        }
        PenEntry entry = (PenEntry) ((IndexedMap) ((ObjectTable) ((EmfPlusContext) value).objectTable).pens).get(penId);
        shape.pen = entry.pen;
        // The unsupported-features warning is issued once per pen entry, because warned is set
        // after the first one.
        if (entry.hasUnsupportedFeatures && !entry.warned) {
            ((EmfPlusContext) value).warn("EmfPlusPen object uses unsupported features.");
            entry.warned = true;
        }
    }

    public void writeSequence(boolean z, int tagNo, l5.Encodable bytes[])
            throws IOException {
        // When z is false the tag byte is left out; the indefinite-length body is written either
        // way.
        if (z) {
            ((OutputStream) value).write(tagNo);
        }
        // indefinite length form, terminated by two zero bytes
        writeRawByte(0x80);
        for (int i = 0; i != bytes.length; i++) {
            encodePrimitive(bytes[i].d(), true);
        }
        writeRawByte(0x00);
        writeRawByte(0x00);
    }

    public URL toUrl()
            throws MalformedURLException {
        UriParts uri = (UriParts) value;
        // A URI without a scheme throws IllegalArgumentException before java.net.URL sees it.
        if (uri.scheme == null) {
            throw new IllegalArgumentException("URI is not absolute");
        }
        return new URL(uri.toExternalForm());
    }

    /**
     * Coefficients are stored by power, index 0 being the constant, so ax² + bx + c is stored as
     * [c, b, a].
     */
    public TypedWrapper(double a, double b, double c) {
        kind = 3;
        double[] coefficients = new double[3];
        value = coefficients;
        coefficients[0] = c;
        coefficients[1] = b;
        coefficients[2] = a;
    }

    /**
     * Builds the monic cubic x³ + bx² + cx + d as [d, c, b, 1].
     */
    public TypedWrapper(double b, double c, double d, byte unused) {
        kind = 3;
        double[] coefficients = new double[4];
        value = coefficients;
        coefficients[0] = d;
        coefficients[1] = c;
        coefficients[2] = b;
        coefficients[3] = 1.0;
    }

    /**
     * Builds ax^4 + bx³ + cx² + dx + e as [e, d, c, b, a].
     */
    public TypedWrapper(double a, double b, double c, double d, double e) {
        kind = 3;
        double[] coefficients = new double[5];
        value = coefficients;
        coefficients[0] = e;
        coefficients[1] = d;
        coefficients[2] = c;
        coefficients[3] = b;
        coefficients[4] = a;
    }

    public TypedWrapper(int length) {
        // Kind 0 text builder over an empty StringBuilder with the given initial capacity.
        this(new StringBuilder(length));
    }

    public TypedWrapper(int par, androidx.core.widget.ConstructorMarker format) {
        // Unlisted kinds fall to default, which resets kind to 0 and holds an empty StringBuilder;
        // case 5 seeds the range map with CodeRange(0, 0, 65535) under key 0, and case 10 builds
        // an identity color matrix.
        this.kind = par;
        switch (par) {
            case 1: value = new ActionHeader(); break;
            case 2: value = new LongList(); break;
            case 5: {
                value = new RangeMap<>();
                ((RangeMap) value).put(0, new CodeRange(0, 0, 65535));
                return;
            }
            case 8: value = Configurations.DEFAULT; break;
            case 23: value = new ArrayList<>(); break;
            case 20: {
                value = j1.ModulusField.e; break;
            }
            case 21: {
                value = new LinkedHashSet<>(); break;
            }
            case 28: {
                value = new ConcurrentHashMap<>(); break;
            }
            case 10: {
                // identity color matrix
                this.value = new float[5][5];
                for (int i = 0; i < 5; i++) {
                    ((float[][]) value)[i][i] = 1.0F;
                }
                break;
            }
            default: {
                this.kind = 0;
                this.value = new StringBuilder();
                return;
            }
        }
    }

    public TypedWrapper(Context context) {
        kind = 27;
        value = context;
    }

    public TypedWrapper(WotsParameters signerTree, byte[][] secretKey) {
        kind = 26;
        // Checks run before anything is stored: a null params throws, ByteArrayUtil.g returning
        // true throws NullPointerException, the outer length must equal signerTree.c and every
        // row's length signerTree.a, otherwise IllegalArgumentException.
        Objects.requireNonNull(signerTree, "params == null");
        if (t7.ByteArrayUtil.g(secretKey)) {
            throw new NullPointerException("publicKey byte array == null");
        }

        if (secretKey.length != signerTree.c) {
            throw new IllegalArgumentException(
                    "wrong publicKey size");
        }

        for (int i = 0; i < secretKey.length; i++) {
            if (secretKey[i].length != signerTree.a) {
                throw new IllegalArgumentException(
                        "wrong publicKey format");
            }
        }

        value = t7.ByteArrayUtil.c(secretKey);
    }

    public TypedWrapper(TypedWrapper fontType1Font) {
        // Kind 6 wraps another wrapper; writeDefaults writes through it, a ubyte 2, attribute id 3
        // and byte 106 in that order.
        kind = 6;
        value = fontType1Font;
    }

    public TypedWrapper(RenderSettings dH) {
        this.kind = 4;
        // Each picture wrapper owns a new PictContext built from the settings, so its group stack
        // and fonts are not shared.
        this.value = new PictContext(dH);
    }

    public TypedWrapper(EmfPlusContext output) {
        this.kind = 9;
        this.value = output;
    }

    public TypedWrapper(DataSink data) {
        kind = 12;
        value = data;
    }

    /**
     * Reads a color palette and stores its entries.
     */
    public TypedWrapper(FontReader reader) {
        // The header gives the entry count, a table size and an extra count; reading resumes at
        // offset + size + extra * 4, so size 32 and extra 2 move to offset + 40.
        this.kind = 11;
        long offset = reader.source.stream.getPosition();
        reader.readWord();
        int count = reader.readWord() & 0xffff;  // number of entries of the color table.
        reader.readWord();
        reader.readWord();
        int size = reader.readInt();
        int extra = 0xffff & reader.readWord();

        reader.source.stream.seek(offset + size + extra * 4);
        value = new Color[count];
        for (int curr_entry = 0; curr_entry < count; curr_entry++) {
            // Entries are 4 bytes stored as blue, green, red, alpha: bytes 10, 20, 30, 40 give
            // alpha 40, red 30, green 20 and blue 10.
            byte dS = reader.readByte();
            byte gV = reader.readByte();
            byte bH = reader.readByte();
            byte rE = reader.readByte();
            ((Color[]) value)[curr_entry] = new Color((0xff & rE), (0xff & bH), (0xff & gV), (0xff & dS));
        }
    }

    public TypedWrapper(StrokeRenderer input) {
        kind = 14;
        value = input;
    }

    public TypedWrapper(RegexMatch parent) {
        super();
        kind = 17;
        value = parent;
    }

    /** The same as the DataStream form, for a plain byte source (seen through a data stream). */
    public TypedWrapper(ByteSource source, int check) {
        // Only sources that are not already a DataStream are wrapped in SourceDataStream; check is
        // forwarded as the kind.
        this(source instanceof DataStream ? (DataStream) source : new SourceDataStream(source), check);
    }

    /** A byte source used where a data stream is expected; every call goes to the source. */
    private static final class SourceDataStream extends DataStream {
        private final ByteSource source;

        SourceDataStream(ByteSource source) {
            this.source = source;
        }

        @Override
        public long length() {
            return source.length();
        }

        @Override
        public long position() {
            return source.position();
        }

        @Override
        public void seek(long position) {
            source.seek(position);
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            // Returns whatever count the source reports; readIntArray retries short reads and
            // treats 0 as the end of data.
            return source.read(buffer, offset, count);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            source.write(buffer, offset, count);
        }
    }

    public TypedWrapper(DataStream out, int check) {
        // Kind 7 keeps the stream; any other kind reads the whole stream from position 0 as 32-bit
        // entries, so a 10-byte stream yields 2 entries and its last 2 bytes are ignored.
        kind = check;
        switch (check) {
            case 7: value = out; break;
            default: {
                this.value = new LongList();
                out.seek(0L);
                readIntArray(out, (int) out.getLength() / 4);
            }
        }
    }

    public TypedWrapper(XmlWriter input) {
        this.kind = 13;
        this.value = input;
    }

    public TypedWrapper(XmlReader reader) {
        this.kind = 18;
        this.value = reader;
    }

    public TypedWrapper(OutputStream o) {
        super();
        kind = 24;
        value = o;
    }

    public TypedWrapper(String uri)
            throws URISyntaxException {
        kind = 16;
        parseUri(uri);
    }

    public TypedWrapper(String uri, byte dummy)
            throws URISyntaxException {
        kind = 16;
        // Same as the one-argument form except that surrounding whitespace is trimmed before
        // parsing.
        parseUri(uri.trim());
    }

    public TypedWrapper(StringBuilder newValue) {
        kind = 0;
        value = newValue;
    }

    public TypedWrapper(x0.ReedSolomonField output) {
        this.kind = 19;
        this.value = output;
    }

    public TypedWrapper(boolean identity) {
        // With identity false every entry is 0; multiply uses such a matrix as its accumulator.
        this.kind = 10;
        this.value = new float[5][5];
        if (identity) {
            for (int i = 0; i < 5; i++) {
                ((float[][]) value)[i][i] = 1.0F;
            }
        }
    }

    public TypedWrapper(float[][] second) {
        this.kind = 10;
        // All 25 entries are copied into a new array, so later changes to second do not affect
        // this matrix; second must be at least 5x5.
        this.value = new float[5][5];
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                ((float[][]) value)[x][y] = second[x][y];
            }
        }
    }

    /**
     * Checks if {@code s} contains a path separator at position {@code p}.
     */
    public static boolean isPathSeparator(String s, int p) {
        // A p past the end throws StringIndexOutOfBoundsException, so callers check the length
        // first.
        return s.charAt(p) == '\\' || s.charAt(p) == '/';
    }

    /**
     * Checks if {@code s} contains a drive letter, a colon ':' or pipe '|' and a separator starting at position {@code p}.
     */
    public static boolean isDriveLetterPath(String s, int p) {
        // Check if there are enough chars for the path eg. "c:/"
        if ((s.length() - p) > 2) {
            // At least three chars from p are needed: 'C:/' and 'c|/' qualify, while 'C:' alone or
            // 'C:x' do not.
            boolean colon = Character.isLetter(s.charAt(p));
            if (colon) {
                colon = ((s.charAt(p + 1) == ':') || (s.charAt(p + 1) == '|'));
            }
            return ((colon) && (isPathSeparator(s, p + 2)));

        }
        return false;
    }

    /**
     * Skips data preceded by a 32-bit length.
     */
    public static void skipDataBlock(FontReader reader) {
        // The 32-bit length is read as unsigned and then narrowed to int for readBytes.
        reader.readBytes((int) (reader.readDword() & 0xffffffffL));
    }

    public static String readPascalString(FontReader reader) {
        // One length byte, so the string holds 0..255 bytes.
        int length = reader.readByte() & 0xff;
        return new String(reader.readStringBytes(length));
    }

    public static RectangleF readRectangle(FontReader reader) {
        // size includes its own word and the 8-byte rectangle, so size 10 skips nothing and size
        // 18 skips 8 bytes.
        int size = reader.readWord() & 0xffff;
        RectangleF bounds = readPoint(reader);
        reader.readBytes(size - 10);
        return bounds;
    }

    /**
     * Reads a rectangle stored as top, left, bottom and right.
     */
    public static RectangleF readPoint(FontReader reader) {
        // The stream order is top, left, bottom, right while fromLTRB takes left, top, right,
        // bottom; the fourth read happens inside the call, after bottom.
        float top = reader.readShort();
        float left = reader.readShort();
        float bottom = reader.readShort();
        return RectangleF.fromLTRB(left, top, reader.readShort(), bottom);
    }

    public static long readLong(FontReader reader) {
        // y comes first in the stream and x second; PointPacker.pack receives them as x, y.
        short y = reader.readShort();
        return PointPacker.pack(reader.readShort(), y);
    }

    public static TypedWrapper create(OutputStream stream, String encoding) {
        // 'DER' and 'DL' pick those stream types; any other string, compared case-sensitively,
        // gives a plain kind-24 wrapper, and a null encoding throws NullPointerException.
        if (encoding.equals("DER")) {
            return new l5.DerOutputStream(stream);
        }
        if (encoding.equals("DL")) {
            return new l5.DlOutputStream(stream);
        }
        return new TypedWrapper(stream);
    }

    public static TypedWrapper multiply(TypedWrapper left, TypedWrapper right) {
        Objects.requireNonNull(left, "leftMatrix");
        TypedWrapper result = new TypedWrapper(false);
        // Computes result[i][j] as the sum over k of left[i][k] * right[k][j], starting from a
        // zero matrix; with transformColor's row vectors the product applies left first, then
        // right.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                for (int k = 0; k < 5; k++) {
                    float current = result.get(i, j);
                    float factor = left.get(i, k);
                    result.set(i, j, right.get(k, j) * factor + current);
                }
            }
        }
        return result;
    }

    public static Color transformColor(Color color, TypedWrapper matrix) {
        // The color is used as the row vector (r, g, b, a, 1): output column j sums each input
        // times row i of column j, and row 4 scaled by 255 is an offset, so entry (4, 0) of 0.5
        // adds 127.5 to red before the int cast truncates. Nothing here clamps to 0..255.
        float red = color.getRed();
        float green = color.getGreen();
        float blue = color.getBlue();
        float alpha = color.getAlpha();
        int newRed = (int) (matrix.get(4, 0) * 255.0F + (matrix.get(3, 0) * color.getAlpha()
                + (matrix.get(2, 0) * color.getBlue() + (matrix.get(1, 0) * color.getGreen() + matrix.get(0, 0) * red))));
        int newGreen = (int) (matrix.get(4, 1) * 255.0F + (matrix.get(3, 1) * color.getAlpha()
                + (matrix.get(2, 1) * color.getBlue() + (matrix.get(1, 1) * green + matrix.get(0, 1) * color.getRed()))));
        int newBlue = (int) (matrix.get(4, 2) * 255.0F + (matrix.get(3, 2) * color.getAlpha()
                + (matrix.get(2, 2) * blue + (matrix.get(1, 2) * color.getGreen() + matrix.get(0, 2) * color.getRed()))));
        int newAlpha = (int) (matrix.get(4, 3) * 255.0F + (matrix.get(3, 3) * alpha
                + (matrix.get(2, 3) * color.getBlue() + (matrix.get(1, 3) * color.getGreen() + matrix.get(0, 3) * color.getRed()))));
        return new Color(newAlpha, newRed, newGreen, newBlue);
    }

    /**
     * The XmlWriter methods forward each call unchanged and need value to be an XmlWriter, as set
     * by the kind-13 constructor.
     */
    @Override
    public void writeStartElement(String s) throws XmlWriterException {
        ((XmlWriter) value).writeStartElement(s);
    }

    public void writeLength(int length)
            throws IOException {
        // Lengths 0..127 take one byte; larger ones write 0x80 ORed with the byte count, then the
        // length big-endian, so 300 is written 0x82 0x01 0x2C.
        if (length > 127) {
            int size = 1;
            int val = length;

            while ((val >>>= 8) != 0) {
                size++;
            }

            writeRawByte((byte) (size | 0x80));

            for (int i = (size - 1) * 8; i >= 0; i -= 8) {
                writeRawByte((byte) (length >> i));
            }
        } else {
            writeRawByte((byte) length);
        }
    }

    public String toUriString() {
        return ((UriParts) value).toExternalForm();
    }

    @Override
    public TextValue toText() {
        return TextValues.fromString(((StringBuilder) value).toString());
    }

    public void writeObject(l5.Encodable obj)
            throws IOException {
        // The object is encoded through the Primitive its d() returns, with true passed along.
        encodePrimitive(((l5.Encodable) obj).d(), true);
    }

    @Override
    public void writeEmptyElement(String s) throws XmlWriterException {
        ((XmlWriter) value).writeEmptyElement(s);
    }

    public void writePrimitive(l5.Primitive obj)
            throws IOException {
        // A null object is rejected with IOException before encoding starts.
        if (obj == null) {
            throw new IOException("null object detected");
        }

        encodePrimitive(((l5.Primitive) obj), true);
    }

    public void encodePrimitive(l5.Primitive pr, boolean f)
            throws IOException {
        ((l5.Primitive) pr).k(this, f);
    }

    @Override
    public String getAttributeLocalName(int index) {
        // The XmlReader methods forward each call unchanged and need value to be an XmlReader, as
        // set by the kind-18 constructor.
        return ((XmlReader) value).getAttributeLocalName(index);
    }

    public void writeSInt16(short s) {
        byte[] bytes = DataUtils.shortToBytes(s);
        writeBytes(bytes, bytes.length);
    }

    @Override
    public String getAttributeNamespace(int index) {
        return ((XmlReader) value).getAttributeNamespace(index);
    }

    public void writeStreamHeader() {
        // Writes the header in fixed order: byte 41, then the four ASCII pieces as given, then
        // byte 10.
        writeDataByte((byte) 41);
        writeAscii(" ");
        writeAscii("HP-PCL XL;");
        writeAscii("2;");
        writeAscii("0");
        writeDataByte((byte) 10);
    }

    /**
     * Divides by the x³ coefficient and works on t³ + pt + q with x = t - b/3, where q is (2b³ -
     * 9bc + 27d) / 27 and p comes from MathOps.scaledDifference; the discriminant p³/27 + q²/4 is
     * snapped to 0 within about 1e-6 and picks the branch.
     */
    public double[] solveCubic() {
        double[] coefficients = (double[]) value;
        double a = coefficients[3];
        double b = coefficients[2] / a;
        double c = coefficients[1] / a;
        double d = coefficients[0] / a;
        double p = MathOps.scaledDifference(b, b, c * 3.0, 3.0);
        double q = (d * 27.0 + (b * 2.0 * b * b - c * 9.0 * b)) / 27.0;
        double shift = b / 3.0;
        double discriminant = p * p * p / 27.0 + q * q / 4.0;
        double halfQ = q / 2.0;
        if (Math.abs(discriminant) <= 9.999999974752427e-07) {
            discriminant = 0.0;
        }
        double[] roots;
        // A positive discriminant gives one real root from two real cube roots; negative values
        // use -pow(-x, 1/3) because Math.pow returns NaN for a negative base with a fractional
        // exponent.
        if (discriminant > 0.0) {
            double sqrt = Math.sqrt(discriminant);
            double negHalfQ = -halfQ;
            double u3 = negHalfQ + sqrt;
            double u;
            if (u3 >= 0.0) {
                u = Math.pow(u3, 0.3333333432674408);
            } else {
                u = -Math.pow(-u3, 0.3333333432674408);
            }
            double v3 = negHalfQ - sqrt;
            roots = new double[]{(v3 >= 0.0 ? Math.pow(v3, 0.3333333432674408) + u
                    : u - Math.pow(-v3, 0.3333333432674408)) - shift};
        } else if (discriminant < 0.0) {
            // A negative discriminant gives three real roots from the trigonometric form, with
            // radius sqrt(-p/3) and one third of the angle atan2(sqrt(-D), -q/2).
            double radius = Math.sqrt(-p / 3.0);
            double angle = Math.atan2(Math.sqrt(-discriminant), -halfQ) / 3.0;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double sqrt3 = Math.sqrt(3.0);
            roots = new double[3];
            roots[0] = 2.0 * radius * cos - shift;
            double negRadius = -radius;
            double scaledSin = sqrt3 * sin;
            roots[1] = (cos + scaledSin) * negRadius - shift;
            roots[2] = (cos - scaledSin) * negRadius - shift;
        } else {
            // A zero discriminant gives a double root: for x³ - 3x + 2, q is 2 and halfQ 1, so u
            // is -1 and the roots are -2 and 1, the double root 1 listed once.
            double u;
            if (halfQ >= 0.0) {
                u = -Math.pow(halfQ, 0.3333333432674408);
            } else {
                u = Math.pow(-halfQ, 0.3333333432674408);
            }
            roots = new double[]{u * 2.0 - shift, -u - shift};
        }
        return roots;
    }

    @Override
    public void writeCharacters(String s) {
        ((XmlWriter) value).writeCharacters(s);
    }

    public PictureResult readPicture(DataStream stream) {
        return readPicture(new FontReader(stream, 0));
    }

    public double[] solveQuadratic() {
        // Works on the monic form: x² - 3x + 2 is stored as [2, -3, 1], b is -3, the discriminant
        // is 9 - 8 = 1 and the roots are 2 and 1; zero gives one root and a negative value an
        // empty array, with no snapping threshold.
        double[] roots = new double[0];
        double[] coefficients = (double[]) value;
        double a = coefficients[2];
        double b = coefficients[1] / a;
        double discriminant = b * b - coefficients[0] / a * 4.0;
        if (discriminant > 0.0) {
            double sqrt = Math.sqrt(discriminant);
            roots = new double[2];
            double negB = -b;
            roots[0] = (negB + sqrt) * 0.5;
            roots[1] = (negB - sqrt) * 0.5;
        } else if (discriminant == 0.0) {
            roots = new double[]{-b * 0.5};
        }
        return roots;
    }

    @Override
    public void writeEntityRef(String s) throws XmlWriterException {
        ((XmlWriter) value).writeEntityRef(s);
    }

    /**
     * Returns the highest index with a non-negligible coefficient, zeroing negligible ones on the way.
     */
    public int getDegree() {
        // Scans from the highest power down and overwrites coefficients below about 1e-6 in value
        // itself: [2, 3, 1e-9] becomes [2, 3, 0] with degree 1, and an array with nothing above
        // the threshold returns 0.
        for (int i = ((double[]) value).length - 1; i >= 0; i--) {
            if (!(Math.abs(((double[]) value)[i]) < 9.999999974752427e-07)) {
                return i;
            }
            ((double[]) value)[i] = 0.0;
        }
        return 0;
    }

    public double[] getRoots() {
        // Degree 0 returns no roots even for a nonzero constant; degree 1 solves c0 + c1 x = 0, so
        // 2x + 4 gives -2; degrees above 4 throw. getDegree runs first, so the solvers see the
        // cleaned coefficients.
        int degree = getDegree();
        switch (degree) {
            case 0:
                return new double[0];
            case 1: {
                double[] roots = new double[1];
                double[] coefficients = (double[]) value;
                roots[0] = coefficients[0] * -1.0 / coefficients[1];
                return roots;
            }
            case 2:
                return solveQuadratic();
            case 3:
                return solveCubic();
            case 4:
                return solveQuartic();
            default:
                throw new UnsupportedOperationException("Evaluating roots of that degree is not supported");
        }
    }

    @Override
    public String getAttributePrefix(int index) {
        return ((XmlReader) value).getAttributePrefix(index);
    }

    @Override
    public void writeComment(String s) {
        ((XmlWriter) value).writeComment(s);
    }

    /**
     * Writes a ubyte value, its attribute id and a closing operator.
     */
    public void writeDefaults() {
        ((TypedWrapper) this.value).writeUByteData((byte) 2);
        ((TypedWrapper) this.value).writeAttributeId((byte) 3);
        ((TypedWrapper) this.value).writeByte((byte) 106);
    }

    @Override
    public void writeCData(String s) {
        ((XmlWriter) value).writeCData(s);
    }

    @Override
    public String getAttributeValue(int index) {
        return ((XmlReader) value).getAttributeValue(index);
    }

    @Override
    public void writeChars(char[] chars, int offset, int length) {
        ((XmlWriter) value).writeChars(chars, offset, length);
    }

    /**
     * An attribute id is preceded by the marker byte -8 (0xF8).
     */
    public void writeAttributeId(byte id) {
        ((DataStream) value).writeByte((byte) -8);
        ((DataStream) value).writeByte(id);
    }

    @Override
    public void writeDTD(String s) {
        ((XmlWriter) value).writeDTD(s);
    }

    @Override
    public int getAttributeCount() {
        return ((XmlReader) value).getAttributeCount();
    }

    @Override
    public void writeDefaultNamespace(String s) {
        ((XmlWriter) value).writeDefaultNamespace(s);
    }

    /**
     * A ubyte value is preceded by the marker byte -64 (0xC0).
     */
    public void writeUByteData(byte data) {
        ((DataStream) value).writeByte((byte) -64);
        ((DataStream) value).writeByte(data);
    }

    /**
     * The marker byte -43 (0xD5) is followed by x and then y, each as four raw float bytes.
     */
    public void writeReal32Pair(float x, float y) {
        ((DataStream) value).writeByte((byte) -43);
        writeReal32(x);
        writeReal32(y);
    }

    /**
     * Queries the vendor identifier provider for the requested identifier type.
     */
    public String queryIdentifier(int type, String packageName) {
        // Types 0 to 5 map to fixed content provider URIs, with packageName appended for types 1,
        // 2 and 4; other types return null without a query. The first row's 'value' column is
        // returned, while no row, a null cursor or an exception, which is only logged, give null,
        // and the cursor is closed in every case.
        Uri uri;
        switch (type) {
            case 0:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                uri = Uri.parse(new StringBuilder().append("content://com.vivo.vms.IdProvider/IdentifierId/VAID_").append(packageName).toString());
                break;
            case 2:
                uri = Uri.parse(new StringBuilder().append("content://com.vivo.vms.IdProvider/IdentifierId/AAID_").append(packageName).toString());
                break;
            case 3:
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                uri = Uri.parse(new StringBuilder().append("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_").append(packageName).toString());
                break;
            case 5:
                uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
            default:
                uri = null;
                break;
        }
        if (uri == null) {
            return null;
        }
        String result = null;
        Cursor cursor = null;
        try {
            cursor = ((Context) value).getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        } catch (Exception e) {
            Log.e("VMS_SDK_DB", "return cursor is error");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void writeBytes(byte[] bytes, int count) {
        // count may be below bytes.length; only the first count bytes are written, one writeByte
        // call each.
        for (int i = 0; i < count; i++) {
            ((DataStream) value).writeByte(bytes[i]);
        }
    }

    /**
     * The value is stored unsigned, so -1 becomes 4294967295; getTableEntry narrows it back to -1.
     */
    public void addEntry(int entry) {
        ((LongList) value).add(entry & 0xffffffffL);
    }

    public RenderTarget applyPen(RenderTarget brsh) {
        return brsh.render((StrokeRenderer) this.value);
    }

    /**
     * The method is synchronized on this wrapper, and route is checked through ArgumentChecks.U
     * before removal.
     */
    public synchronized void removeRoute(Route route) {
        ArgumentChecks.U(route, "route");
        ((Set) value).remove(route);
    }

    @Override
    public void setLength(int length) {
        ((StringBuilder) value).setLength(length);
    }

    /**
     * A 16-bit value is preceded by the marker byte -63 (0xC1), the same marker writeArrayHeader
     * puts before an array length.
     */
    public void writeUInt16Data(short data) {
        ((DataStream) value).writeByte((byte) -63);
        writeUInt16(data);
    }

    @Override
    public String getAttributeValueByName(String namespace, String localName) {
        return ((XmlReader) value).getAttributeValueByName(namespace, localName);
    }

    @Override
    public void writeEndElement() {
        ((XmlWriter) value).writeEndElement();
    }

    public void writeUInt16(short s) {
        byte[] bytes = DataUtils.shortToBytes(s);
        writeBytes(bytes, bytes.length);
    }

    @Override
    public void writeQualifiedStartElement(String s, String s1, String s2) throws XmlWriterException {
        ((XmlWriter) value).writeQualifiedStartElement(s, s1, s2);
    }

    public int[] findModulusErrorMagnitudes(s0.ModulusPolynomial errorEvaluator, s0.ModulusPolynomial errorLocator, int[] errorLocations) {
        // The derivative of errorLocator is built with coefficient i passed through d(i, ...) and
        // stored at degree - i, highest power first; each magnitude then joins e(0, ...) of the
        // evaluator at the inverse location with c() of the derivative there, through d().
        int degree = errorLocator.q();
        int[] derivativeCoefficients = new int[degree];
        for (int i = 1; i <= degree; i++) {
            derivativeCoefficients[degree - i] = ((j1.ModulusField) value).d(i, errorLocator.p(i));
        }
        s0.ModulusPolynomial derivative = new s0.ModulusPolynomial((j1.ModulusField) value, derivativeCoefficients);
        int length = errorLocations.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            int xiInverse = ((j1.ModulusField) value).c(errorLocations[i]);
            int numerator = ((j1.ModulusField) value).e(0, errorEvaluator.i(xiInverse));
            int denominator = ((j1.ModulusField) value).c(derivative.i(xiInverse));
            result[i] = ((j1.ModulusField) value).d(numerator, denominator);
        }
        return result;
    }

    /**
     * Reads an arc that reuses the last rectangle.
     */
    public void readSameArc(FontReader reader, int verb) {
        // This form carries no rectangle and passes RectangleF.EMPTY along with the two angles.
        short startAngle = reader.readShort();
        short sweepAngle = reader.readShort();
        ((PictContext) value).drawArc(RectangleF.EMPTY, startAngle, sweepAngle, verb);
    }

    public void readArc(FontReader reader, int verb) {
        // The stream order is the bounding rectangle, then the start angle, then the sweep angle.
        RectangleF bounds = readPoint(reader);
        short startAngle = reader.readShort();
        short sweepAngle = reader.readShort();
        ((PictContext) value).drawArc(bounds, startAngle, sweepAngle, verb);
    }

    @Override
    public void flush() {
        ((XmlWriter) value).flush();
    }

    @Override
    public void writeEndDocument() {
        ((XmlWriter) value).writeEndDocument();
    }

    /**
     * There is no range check here beyond the array's own bounds, unlike set.
     */
    public float get(int row, int column) {
        return ((float[][]) value)[row][column];
    }

    @Override
    public int getEventType() {
        return ((XmlReader) value).getEventType();
    }

    @Override
    public int getLength() {
        StringBuilder model = (StringBuilder) value;
        return model.length();
    }

    @Override
    public String getLocalName() {
        return ((XmlReader) value).getLocalName();
    }

    @Override
    public n8.Logger getLogger(String name) {
        // The fast path is a plain get; on a miss a new logger is offered with putIfAbsent, and if
        // another thread stored one first that one is returned, so each name maps to one shared
        // logger.
        o8.NamedLogger logger = (o8.NamedLogger) ((ConcurrentMap) value).get(name);
        if (logger == null) {
            logger = new o8.NamedLogger(name);
            o8.NamedLogger existing = (o8.NamedLogger) ((ConcurrentMap) value).putIfAbsent(name, logger);
            if (existing != null) {
                logger = existing;
            }
        }
        return logger;
    }

    @Override
    public String getNamespaceURI() {
        return ((XmlReader) value).getNamespaceURI();
    }

    @Override
    public String getPrefix() {
        return ((XmlReader) value).getPrefix();
    }

    @Override
    public String getText() {
        return ((XmlReader) value).getText();
    }

    /**
     * Get the table entry at the given index
     *
     * @return entry data
     */
    public int getTableEntry(int i) {
        // The unsigned long is narrowed to int, so 4294967295 comes back as -1.
        return (int) ((LongList) this.value).get((int) (i & 0xffffffffL));
    }

    @Override
    public boolean hasNext() {
        return ((XmlReader) value).hasNext();
    }

    /**
     * The marker byte -45 (0xD3) precedes a signed 16-bit pair.
     */
    public void writeSInt16Pair(short x, short y) {
        ((DataStream) value).writeByte((byte) -45);
        writeSInt16(x);
        writeSInt16(y);
    }

    /**
     * Each call returns a new DER wrapper around the same OutputStream.
     */
    public l5.DerOutputStream getDerStream() {
        return new l5.DerOutputStream((OutputStream) value);
    }

    public void writeUInt32(int v) {
        byte[] bytes = DataUtils.intToBytes(v);
        writeBytes(bytes, bytes.length);
    }

    @Override
    public String getNamespacePrefix(int index) {
        return ((XmlReader) value).getNamespacePrefix(index);
    }

    public TypedWrapper getDlStream() {
        return new l5.DlOutputStream((OutputStream) value);
    }

    /**
     * The marker byte -47 (0xD1) precedes an unsigned 16-bit pair.
     */
    public void writeUInt16Pair(short x, short y) {
        ((DataStream) value).writeByte((byte) -47);
        writeUInt16(x);
        writeUInt16(y);
    }

    @Override
    public void writeAttribute(String s, String s1) throws XmlWriterException {
        ((XmlWriter) value).writeAttribute(s, s1);
    }

    /**
     * Array type -56 (0xC8) with the string length as a 16-bit count, followed by one byte per
     * char from writeAscii.
     */
    public void writeUByteArray(String s) {
        writeArrayHeader((byte) -56, (short) s.length());
        writeAscii(s);
    }

    @Override
    public boolean isWhiteSpace() {
        return ((XmlReader) value).isWhiteSpace();
    }

    @Override
    public int next() {
        return ((XmlReader) value).next();
    }

    public void set(int row, int column, float f) {
        // A row or column above 4 throws IllegalArgumentException; negative indices reach the
        // array and throw ArrayIndexOutOfBoundsException.
        if (row > 4 || column > 4) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: DrColorMatrix has size 5x5.");
        }
        ((float[][]) value)[row][column] = f;
    }

    /**
     * OutputStream.write(int) keeps only the low 8 bits, so 0x182 is written as 0x82.
     */
    public void writeRawByte(int b) throws IOException {
        ((OutputStream) value).write(b);
    }

    @Override
    public void writeNamespace(String s, String s1) {
        ((XmlWriter) value).writeNamespace(s, s1);
    }

    /**
     * Each char is cast to a byte and keeps only its low 8 bits: 'A' is 0x41, while U+20AC becomes
     * 0xAC.
     */
    public void writeAscii(String str) {
        for (int i = 0; i < str.length(); i++) {
            ((DataStream) value).writeByte((byte) str.charAt(i));
        }
    }

    @Override
    public int getNamespaceCount() {
        return ((XmlReader) value).getNamespaceCount();
    }

    public void writeDataByte(byte b) {
        ((DataStream) value).writeByte(b);
    }

    @Override
    public String getElementText() {
        return ((XmlReader) value).getElementText();
    }

    public void writeData(byte[] bytes) {
        ((DataSink) value).write(bytes);
    }

    /**
     * Every element must be an l5.Encodable; each is encoded in enumeration order.
     */
    public void writeEnumeration(Enumeration e)
            throws IOException {
        while (e.hasMoreElements()) {
            encodePrimitive(((l5.Encodable) e.nextElement()).d(), true);
        }
    }

    @Override
    public void writeProcessingInstruction(String s, String s1) {
        ((XmlWriter) value).writeProcessingInstruction(s, s1);
    }

    /**
     * The type byte comes first, then the 0xC1 marker and the 16-bit length.
     */
    public void writeArrayHeader(byte type, short length) {
        ((DataStream) value).writeByte(type);
        ((DataStream) value).writeByte((byte) -63);
        writeUInt16(length);
    }

    @Override
    public void writeQualifiedAttribute(String s, String s1, String s2, String s3) throws XmlWriterException {
        ((XmlWriter) value).writeQualifiedAttribute(s, s1, s2, s3);
    }

    @Override
    public Configuration getConfiguration() {
        // A null configuration is replaced once by Configurations.DEFAULT, and later calls return
        // that stored default.
        if ((Configuration) this.value == null) {
            this.value = Configurations.DEFAULT;
        }
        return (Configuration) this.value;
    }

    /**
     * The count is narrowed to a short, and each value follows as an unsigned 16-bit write.
     */
    public void writeUInt16Array(short[] values) {
        writeArrayHeader((byte) -55, (short) values.length);
        for (int i = 0; i < values.length; i++) {
            writeUInt16(values[i]);
        }
    }

    @Override
    public String getVersion() {
        return ((XmlReader) value).getVersion();
    }

    /**
     * floatToRawIntBits keeps the exact bit pattern, NaN payloads included.
     */
    public void writeReal32(float f) {
        byte[] bytes = DataUtils.intToBytes(Float.floatToRawIntBits(f));
        writeBytes(bytes, bytes.length);
    }

    public void writePoint(long point) {
        // x and y go through DataUtils.roundToInt and DataUtils.toShort before being written as a
        // signed 16-bit pair, unlike writeFloatPair, which keeps the floats.
        writeSInt16Pair(DataUtils.toShort(DataUtils.roundToInt(Float.intBitsToFloat((int) point))),
                DataUtils.toShort(DataUtils.roundToInt(PointPacker.getY(point))));
    }

    /** Writes a packed point (x low, y high) as a real32 pair, unrounded. */
    public void writeFloatPair(long point) {
        writeReal32Pair(Float.intBitsToFloat((int) point), PointPacker.getY(point));
    }

    @Override
    public String getNamespaceUriAt(int index) {
        return ((XmlReader) value).getNamespaceUriAt(index);
    }

    public void writeInt32(int v) {
        byte[] bytes = DataUtils.intToBytes(v);
        writeBytes(bytes, bytes.length);
    }

    /**
     * The cast to the type variable is unchecked and erased, so any Throwable, checked ones
     * included, is thrown as it is without being declared; the RuntimeException return type only
     * lets callers write throw sneakyThrow(t) so the branch visibly ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Forwards to the reader, which decides how parentName and depth bound the search for the next
     * child.
     */
    @Override
    public boolean nextChild(String parentName, int depth) {
        return ((XmlReader) value).nextChild(parentName, depth);
    }

    @Override
    public boolean nextAttribute() {
        return ((XmlReader) value).nextAttribute();
    }

    @Override
    public String getValue() {
        return ((XmlReader) value).getValue();
    }

    @Override
    public String getAttribute(String localName, String defaultValue) {
        return ((XmlReader) value).getAttribute(localName, defaultValue);
    }
}
