package app.document;

import app.core.DefaultPassword;
import app.core.HashAlgorithm;
import app.core.HashCore;
import app.core.HashEngines;
import app.core.PackagePart;
import app.util.Holder;
import java.util.Map;

/**
 * Helpers of the package saver: the web extension parts an exporter writes, and the key
 * derivation and block encryption of ECMA-376 standard encryption.
 */
public final class PackageHelper {
    /** The number of hash rounds of the key derivation. */
    private static final int SPIN_COUNT = 50000;

    public final AbstractDocxExporter exporter;

    public PackageHelper(AbstractDocxExporter exporter) {
        this.exporter = exporter;
    }

    /**
     * Writes the web extension as a part of its own below /word/webextensions, related from part
     * (the task panes part), and returns the id of that relationship.
     */
    public String addWebExtensionPart(PackagePart part, WebExtension extension) {
        String relationshipType = "http://schemas.microsoft.com/office/2011/relationships/webextension";
        int number = exporter.nextCounter(relationshipType);
        Holder<String> relationshipId = new Holder<>(null);
        XmlWriter writer = exporter.createWriter(part, "/word/webextensions/webextension" + number + ".xml",
                "application/vnd.ms-office.webextension+xml", relationshipType, relationshipId);
        writer.startDocument(true);
        writer.startElement("we:webextension");
        writer.writeAttribute("xmlns:we", "http://schemas.microsoft.com/office/webextensions/webextension/2010/11");
        writer.writeAttribute("id", extension.id);
        if (extension.frozen) {
            writer.writeAttribute("frozen", "1");
        }
        writer.startElement("we:reference");
        writer.writeAttribute("id", extension.referenceId);
        writer.writeAttribute("version", extension.version);
        writer.writeAttribute("store", extension.store);
        writer.writeAttribute("storeType", extension.storeType);
        writer.endElement(false);
        writer.startElement("we:alternateReferences");
        writer.endElement(false);
        writer.startElement("we:properties");
        for (Map.Entry<String, String> property : extension.properties.entrySet()) {
            writer.startElement("we:property");
            writer.writeAttribute("name", property.getKey());
            writer.writeAttribute("value", property.getValue());
            writer.endElement(false);
        }
        writer.endElement(false);
        writer.startElement("we:bindings");
        writer.endElement(false);
        writer.endElement(false);
        writer.close();
        return relationshipId.value;
    }

    /**
     * The key of ECMA-376 standard encryption (MS-OFFCRYPTO 2.3.4.7) for the password (UTF-16LE
     * bytes; null for DefaultPassword) and salt: the salted password hashed SPIN_COUNT more
     * times, then spread over keyBits through the 0x36 and 0x5C pads.
     */
    public static byte[] deriveKey(int keyBits, HashAlgorithm algorithm, byte[] password, byte[] salt) {
        HashCore hash = HashEngines.create(algorithm);
        byte[] passwordBytes = password != null ? password : DefaultPassword.bytes;
        byte[] h = digest(hash, salt, passwordBytes);
        byte[] iterator = new byte[4];
        for (int i = 0; i < SPIN_COUNT; i++) {
            littleEndian(i, iterator);
            h = digest(hash, iterator, h);
        }
        littleEndian(0, iterator);
        byte[] finalHash = digest(hash, h, iterator);

        byte[] x1 = digest(hash, pad(finalHash, (byte) 0x36));
        byte[] x2 = digest(hash, pad(finalHash, (byte) 0x5C));
        byte[] key = new byte[keyBits / 8];
        int fromX1 = Math.min(key.length, x1.length);
        System.arraycopy(x1, 0, key, 0, fromX1);
        System.arraycopy(x2, 0, key, fromX1, Math.min(key.length - fromX1, x2.length));
        return key;
    }

    /** The first length bytes of data (a whole number of blocks) encrypted with the cipher. */
    public static byte[] encrypt(PackageCipher cipher, byte[] data, int length) {
        return cipher.encrypt(data, length);
    }

    private static byte[] pad(byte[] hash, byte fill) {
        byte[] buffer = new byte[64];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (byte) (i < hash.length ? hash[i] ^ fill : fill);
        }
        return buffer;
    }

    private static void littleEndian(int value, byte[] out) {
        out[0] = (byte) value;
        out[1] = (byte) (value >>> 8);
        out[2] = (byte) (value >>> 16);
        out[3] = (byte) (value >>> 24);
    }

    private static byte[] digest(HashCore hash, byte[]... parts) {
        for (byte[] part : parts) {
            hash.update(part, 0, part.length);
        }
        byte[] out = new byte[hash.getDigestSize()];
        hash.doFinal(out, 0);
        return out;
    }
}
