package app.document;

/**
 * A drop-down list (kind 4) or combo box (kind 5) control with its items.
 */
public class DropDownControl extends TagControl {
    public final ListItemCollection items = new ListItemCollection();

    public DropDownControl(int type) {
        super(type);
    }
}
