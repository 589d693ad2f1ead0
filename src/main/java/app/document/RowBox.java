package app.document;

/**
 * A row of lines in a block (a_5, a BlockBox): m is its first line.
 */
public class RowBox extends ContentBox {
    public ContentBox m;
}
