package app.document;

/**
 * What an object node holds: its content kind, and whether it counts as simple content.
 */
public interface ObjectContent {
    int getKind();

    boolean isSimple();
}
