package app.document;

/**
 * A check box control (kind 13): whether it is checked and the symbol it shows in each state.
 */
public class CheckBoxControl extends TagControl {
    public boolean checked;
    public CheckSymbol checkedState;
    public CheckSymbol uncheckedState;

    public CheckBoxControl(CheckSymbol checkedState, CheckSymbol uncheckedState) {
        super(13);
        this.checkedState = checkedState;
        this.uncheckedState = uncheckedState;
    }

    /** A symbol of a check box: its character code and font. */
    public static final class CheckSymbol {
        public final int charCode;
        public final String font;

        public CheckSymbol(int charCode, String font) {
            this.charCode = charCode;
            this.font = font;
        }
    }
}
