package app.document;

/**
 * Adds a level number to the table.
 */
public class ListLevel extends MaxpTable {

    public int level;
}
