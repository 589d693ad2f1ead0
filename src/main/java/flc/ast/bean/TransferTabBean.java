package flc.ast.bean;

/**
 * One tab of the send screen: its title and whether it is the one shown.
 */
public class TransferTabBean {

    private final String title;
    private boolean selected;

    public TransferTabBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
