package app.document;

/**
 * The binding target a shape part starts with: it stands for the target set as its binding
 * (DocumentState.attachShape sets a StyleLink).
 */
public class BindingSlot implements BindingTarget {
    /** The target the slot stands for, or null while the part is not attached. */
    public BindingTarget binding;
}
