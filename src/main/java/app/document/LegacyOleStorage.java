package app.document;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

/**
 * Builds the structured storage of a legacy (OLE 1) object from its native data, so it can be
 * stored like any other OLE object.
 */
public final class LegacyOleStorage {
    /** Display names of the prog ids of legacy objects. */
    public static final HashMap<String, String> a = new HashMap<>();

    static {
        a.put("Package", "Package");
        a.put("Equation.3", "Microsoft Equation 3.0");
    }

    private LegacyOleStorage() {
    }

    /**
     * A root storage holding the native data: in a stream of its own name ("Package") when
     * asPackage is set, otherwise in "\u0001Ole10Native" with its length first; the root's class
     * id is the prog id's.
     */
    public static j.StorageDirectory e(String progId, byte[] nativeData, String streamName, boolean asPackage) {
        j.StorageDirectory root = new j.StorageDirectory("Root Entry");
        Guid classId = new Guid(OleClassIds.a(progId));
        long most = classId.value.getMostSignificantBits();
        long least = classId.value.getLeastSignificantBits();
        ByteBuffer id = ByteBuffer.wrap(root.classId).order(ByteOrder.LITTLE_ENDIAN);
        id.putInt((int) (most >>> 32));
        id.putShort((short) (most >>> 16));
        id.putShort((short) most);
        id.order(ByteOrder.BIG_ENDIAN).putLong(least);
        if (asPackage) {
            root.add(new j.StorageStream(streamName, nativeData));
        } else {
            ByteBuffer data = ByteBuffer.allocate(nativeData.length + 4).order(ByteOrder.LITTLE_ENDIAN);
            data.putInt(nativeData.length).put(nativeData);
            root.add(new j.StorageStream("\u0001Ole10Native", data.array()));
        }
        return root;
    }
}
