/*
 * Holds a mutable record tying an id and type to a target with an enabled flag, and hands out
 * field-by-field copies.
 */
package app.core;

public final class Binding implements Cloneable {
    public String id;
    public String target;
    public String type;
    public boolean enabled;

    public Binding(String id, String type, String target, boolean enabled) {
        Validator.checkNotNull(id, "id"); Validator.checkNotNull(type, "type"); Validator.checkNotNull(target, "target");
        this.type = type; this.id = id; this.target = target; this.enabled = enabled;
    }
    /**
     * Cloneable is implemented, so the catch is only a checked-exception formality.
     */
    public final Binding copy() { try { return (Binding) clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
}
