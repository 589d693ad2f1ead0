package app.document;

/**
 * A class condition, such as ".note"; it names no element.
 */
public final class ClassSelector extends Selector {
    public final String className;

    public ClassSelector(String className) {
        this.className = className;
    }

    @Override
    public void appendTo(StringBuilder b) {
        b.append('.').append(className);
    }

    @Override
    public Integer getSpecificity() {
        return 256;
    }

    @Override
    public String getElementName() {
        return null;
    }
}
