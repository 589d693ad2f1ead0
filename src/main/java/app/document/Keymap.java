package app.document;

/**
 * A keyboard customization of a document: the key combination and what it runs. type 0 is none,
 * 1 disables the key, 2 runs an acd (by acdIndex), 3 a built-in command (fciIndex with
 * swArgument), 4 a macro, 5 inserts a character and 6 runs a macro from a loaded library.
 */
public class Keymap {
    public int type;
    /** The primary and secondary key codes with their modifier masks. */
    public int chmPrimary;
    public int chmSecondary;
    public int kcmPrimary;
    public int kcmSecondary;
    public int acdIndex;
    public int fciIndex;
    public int swArgument;
    public String macroName;
    public char character;
}
