package app.document;

/**
 * Classifies the switches of a field: 0 for an unknown switch, 1 for a switch without an
 * argument, 2 for one that takes an argument. Implementers override one of the four methods.
 */
public interface FieldSupport {
    default int getSwitchKind(String name) {
        return isKeyword(name);
    }

    /** The same as getSwitchKind, under the name some fields override. */
    default int isKeyword(String name) {
        return indexOfText(name);
    }

    /** The same as getSwitchKind, under the name other fields override. */
    default int indexOfText(String name) {
        return classifyCode(name);
    }

    /** The same as getSwitchKind, under the name page-entry fields override. */
    default int classifyCode(String name) {
        return getSwitchKind(name);
    }
}
