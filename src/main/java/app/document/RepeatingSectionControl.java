package app.document;

/**
 * A repeating section control (kind 14): its title and whether sections may be added or removed.
 */
public class RepeatingSectionControl extends TagControl {
    public String sectionTitle;
    public boolean disallowInsertDelete;

    public RepeatingSectionControl() {
        super(14);
    }
}
