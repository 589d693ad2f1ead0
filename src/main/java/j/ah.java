package j;

/**
 * A renderer result with flags, such as the empty result (kind 1, no drawing) of a surface that
 * records nothing itself.
 */
public class ah extends h9_2 {
    public final int flags;

    public ah(int kind, rg drawing, int flags) {
        super(kind, drawing);
        this.flags = flags;
    }
}
