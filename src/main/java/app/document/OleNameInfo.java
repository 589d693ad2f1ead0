/*
 * Maps the class ids of a fixed set of ActiveX controls to their names: the static block fills one
 * shared map once, when the class loads, and lookup then only reads it.
 */
package app.document;

import app.core.ActiveXBinary;
import java.util.HashMap;
import java.util.UUID;

/**
 * The names of the common ActiveX controls (the Microsoft Forms 2.0 ones), by class id.
 */
public final class OleNameInfo {
    private static final HashMap<UUID, OleNameInfo> KNOWN = new HashMap<>();

    static {
        add("D7053240-CE69-11CD-A777-00DD01143C57", "CommandButton");
        add("8BD21D10-EC42-11CE-9E0D-00AA006002F3", "TextBox");
        add("8BD21D20-EC42-11CE-9E0D-00AA006002F3", "ListBox");
        add("8BD21D30-EC42-11CE-9E0D-00AA006002F3", "ComboBox");
        add("8BD21D40-EC42-11CE-9E0D-00AA006002F3", "CheckBox");
        add("8BD21D50-EC42-11CE-9E0D-00AA006002F3", "OptionButton");
        add("8BD21D60-EC42-11CE-9E0D-00AA006002F3", "ToggleButton");
        add("978C9E23-D4B0-11CE-BF2D-00AA003F40D0", "Label");
        add("4C599241-6926-101B-9992-00000B65C6F9", "Image");
        add("79176FB0-B7F2-11CE-97EF-00AA006D2776", "SpinButton");
        add("DFD181E0-5E2F-11CE-A449-00AA004A803D", "ScrollBar");
    }

    public final UUID classId;
    public final String name;

    private OleNameInfo(UUID classId, String name) {
        this.classId = classId;
        this.name = name;
    }

    private static void add(String classId, String name) {
        // A malformed id string would make UUID.fromString throw here and fail class
        // initialization; the same UUID serves as both map key and classId.
        UUID id = UUID.fromString(classId);
        KNOWN.put(id, new OleNameInfo(id, name));
    }

    /** The known control of the storage's class id, or null. */
    public static OleNameInfo lookup(ActiveXBinary.ControlInfo info) {
        // HashMap.get returns null for any class id not added above; info itself must not be null.
        return KNOWN.get(info.classId);
    }
}
