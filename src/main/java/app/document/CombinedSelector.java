package app.document;

/**
 * A base selector with a condition added to it, such as "p.note": the element "p" with the
 * class condition ".note".
 */
public final class CombinedSelector extends ParentSelector {
    public final ParentSelector base;
    public final Selector condition;

    public CombinedSelector(ParentSelector base, Selector condition) {
        this.base = base;
        this.condition = condition;
    }

    @Override
    public void appendTo(StringBuilder b) {
        base.appendTo(b);
        condition.appendTo(b);
    }

    /** The specificities of base and condition added. */
    @Override
    public Integer getSpecificity() {
        return base.getSpecificity() + condition.getSpecificity();
    }

    @Override
    public String getElementName() {
        return base.getElementName();
    }
}
