package app.document;

/**
 * The control of a structured tag: its kind (0 none, 1 bibliography, 2 citation, 3 equation,
 * 4 drop-down list, 5 combo box, 6 date, 7 building block gallery, 8 building block, 9 group,
 * 10 picture, 11 rich text, 12 plain text, 13 check box, 14 repeating section, 15 repeating
 * section item, 16 entity picker). Kinds with settings of their own extend it.
 */
public class TagControl {
    private final int type;

    public TagControl(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
