package app.document;

/**
 * What owns table rows (a row container's owner) and says how its linked rows are searched:
 * in modes 2 and 3 through the row each one resolves to.
 */
public interface RowOwner {
    int getMode();
}
