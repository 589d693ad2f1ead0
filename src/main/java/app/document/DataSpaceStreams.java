package app.document;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The streams of the \u0006DataSpaces storage of an encrypted package (MS-OFFCRYPTO 2.1): the
 * version, the map from the EncryptedPackage stream to its data space, the data space's transform
 * list and the encryption transform's info.
 */
public final class DataSpaceStreams {
    private DataSpaceStreams() {
    }

    /** DataSpaceVersionInfo: the feature name and reader, updater and writer versions 1.0. */
    public static final byte[] version = build(new Object[]{
            "Microsoft.Container.DataSpaces", 1, 0, 1, 0, 1, 0});

    /** DataSpaceMap: one entry mapping the stream EncryptedPackage to StrongEncryptionDataSpace. */
    public static final byte[] dataSpaceMap = build(new Object[]{
            8, 1, 4 + 4 + 4 + lengthOf("EncryptedPackage") + lengthOf("StrongEncryptionDataSpace"),
            1, 0, "EncryptedPackage", "StrongEncryptionDataSpace"}, true);

    /** DataSpaceDefinition: the one transform of the data space. */
    public static final byte[] strongEncryptionDataSpace = build(new Object[]{8, 1, "StrongEncryptionTransform"});

    /** TransformInfoHeader with the encryption transform's id and name, then EncryptionTransformInfo. */
    public static final byte[] primary = build(new Object[]{
            4 + 4 + lengthOf("{FF9A3F03-56EF-4613-BDD5-5A41C1D07246}"), 1,
            "{FF9A3F03-56EF-4613-BDD5-5A41C1D07246}", "Microsoft.Container.EncryptionTransform",
            1, 0, 1, 0, 1, 0,
            // EncryptionName (an empty UTF-8 string), block size, cipher mode, reserved.
            0, 0, 0, 4}, false);

    private static byte[] build(Object[] fields) {
        return build(fields, false);
    }

    /**
     * Writes each field: a String as a UNICODE-LP-P4 (byte length, UTF-16LE, padded to 4 bytes), an
     * Integer as 4 bytes; after a String the version pairs (1, 0) are 2-byte numbers. With
     * intsOnly set every Integer is 4 bytes.
     */
    private static byte[] build(Object[] fields, boolean intsOnly) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean afterString = false;
        for (int i = 0; i < fields.length; i++) {
            Object field = fields[i];
            if (field instanceof String) {
                byte[] text = ((String) field).getBytes(StandardCharsets.UTF_16LE);
                writeInt(out, text.length);
                out.write(text, 0, text.length);
                int padding = (4 - text.length % 4) % 4;
                out.write(new byte[padding], 0, padding);
                afterString = true;
            } else if (afterString && !intsOnly && isVersionRun(fields, i)) {
                // Six 2-byte numbers: reader, updater and writer versions (major, minor).
                for (int j = 0; j < 6; j++) {
                    int value = (Integer) fields[i + j];
                    out.write(value);
                    out.write(value >>> 8);
                }
                i += 5;
                afterString = false;
            } else {
                writeInt(out, (Integer) field);
            }
        }
        return out.toByteArray();
    }

    /** Whether six numbers follow from index that form the version triple 1.0, 1.0, 1.0. */
    private static boolean isVersionRun(Object[] fields, int index) {
        if (index + 6 > fields.length) {
            return false;
        }
        for (int j = 0; j < 6; j++) {
            if (!(fields[index + j] instanceof Integer) || (Integer) fields[index + j] != (j % 2 == 0 ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    /** The bytes a UNICODE-LP-P4 string takes. */
    private static int lengthOf(String text) {
        int length = text.length() * 2;
        return 4 + length + (4 - length % 4) % 4;
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }
}
