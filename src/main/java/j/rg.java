package j;

/**
 * A recorded drawing, as its elements in drawing order.
 */
public interface rg {
    java.util.List<id> elements();
}
