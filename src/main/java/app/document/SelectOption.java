package app.document;

/**
 * One option of an HTML select control, as FormInputSink.addSelect receives them: its value,
 * whether it is selected, its title (the text shown) and its code.
 */
public final class SelectOption {
    public final String value;
    public final boolean selected;
    public final String title;
    public final int code;

    public SelectOption(String value, boolean selected, String title, int code) {
        this.value = value;
        this.selected = selected;
        this.title = title;
        this.code = code;
    }
}
