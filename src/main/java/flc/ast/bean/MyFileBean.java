package flc.ast.bean;

/**
 * A file shown in a list, with whether the user has picked it.
 */
public class MyFileBean {

    private final String path;
    private boolean selected;

    public MyFileBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
