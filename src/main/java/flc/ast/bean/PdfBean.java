package flc.ast.bean;

/**
 * A PDF file on the device, in the list of the PDF-to-pictures screen, and whether the user has picked it.
 */
public class PdfBean {

    private final String path;
    private boolean selected;

    public PdfBean(String path) {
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
