package app.document;

/**
 * A type selector naming an element, such as "p" or "h1".
 */
public final class ElementSelector extends ParentSelector {
    public final String name;

    public ElementSelector(String name) {
        this.name = name;
    }

    @Override
    public void appendTo(StringBuilder b) {
        b.append(name);
    }

    @Override
    public Integer getSpecificity() {
        return 1;
    }

    @Override
    public String getElementName() {
        return name;
    }
}
