package app.document;

/**
 * The switches of an INDEX field as an index is built by them: the entries it takes (\b bookmark,
 * \f entry type, \p letter range), how entries are laid out (\c columns, \r run-in, \h letter
 * headings) and the separators between page numbers (\e, \l, \g, \s with \d).
 */
public final class IndexOptions {
    /** The page separator used when the field has no \e switch. */
    public static final String DEFAULT_SEPARATOR = ", ";

    /** \b: the bookmark whose text the entries are taken from; null for the whole part. */
    public String bookmarkName;
    /** \c: the number of columns of the index's section; 0 leaves the section as it is. */
    public int sectionSetting;
    /** \f: the entry type taken (XE \f); null takes the entries without a type. */
    public String entryType;
    /** \p: the letters the entries taken start with, such as "a-m"; null takes all. */
    public String letterRange;
    /** \r: whether sub-entries run into the line of their main entry. */
    public boolean runIn;
    /** \h: the text of a letter heading with the letter as {0}; null when headings show a fixed text. */
    public String headingFormat;
    /** \h without a letter: the fixed text between letter groups (such as a blank line); null for none. */
    public String headingText;
    /** \e: between an entry and its first page number. */
    public String pageSeparator;
    /** The page separator without a \e switch. */
    public String defaultSeparator = DEFAULT_SEPARATOR;
    /** \l: between two page numbers of an entry. */
    public String listSeparator = DEFAULT_SEPARATOR;
    /** \g: between the pages of a page range. */
    public String rangeSeparator = "\u2013";
    /** \s: the sequence whose number goes before each page number; null for none. */
    public String sequenceName;
    /** \d: between the sequence number and the page number. */
    public String numberSeparator = "-";

    public IndexOptions(IndexBuilder field) {
        FieldInstruction instruction = field.getInstruction();
        bookmarkName = instruction.getSwitchValue("\\b", false);
        sectionSetting = instruction.findSwitch("\\c") != null ? instruction.findSwitch("\\c").getInt(0) : 0;
        entryType = instruction.getSwitchValue("\\f", false);
        letterRange = instruction.getSwitchValue("\\p", false);
        runIn = instruction.findSwitch("\\r") != null;
        String heading = instruction.getSwitchValue("\\h", false);
        if (heading != null) {
            // A letter in the heading text stands for the heading's letter.
            int letter = firstLetter(heading);
            if (letter >= 0) {
                headingFormat = heading.substring(0, letter) + "{0}" + heading.substring(letter + 1);
            } else {
                headingText = heading;
            }
        }
        String value = instruction.getSwitchValue("\\e", false);
        pageSeparator = value != null ? value : defaultSeparator;
        value = instruction.getSwitchValue("\\l", false);
        if (value != null) {
            listSeparator = value;
        }
        value = instruction.getSwitchValue("\\g", false);
        if (value != null) {
            rangeSeparator = value;
        }
        sequenceName = instruction.getSwitchValue("\\s", false);
        value = instruction.getSwitchValue("\\d", false);
        if (value != null) {
            numberSeparator = value;
        }
    }

    /** Whether page numbers are preceded by a sequence number (\s). */
    public boolean usesPageMap() {
        return sequenceName != null;
    }

    /** Whether an entry whose sort key starts with the letter is in the \p range. */
    public boolean takesLetter(char letter) {
        if (letterRange == null) {
            return true;
        }
        char upper = Character.toUpperCase(letter);
        char from = Character.toUpperCase(letterRange.charAt(0));
        char to = Character.toUpperCase(letterRange.charAt(letterRange.length() - 1));
        return upper >= from && upper <= to;
    }

    private static int firstLetter(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
