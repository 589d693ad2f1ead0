package app.document;

/**
 * A block of rows: i_3 is the row that follows the one being read.
 */
public class BlockBox extends ContentBox {
    public ContentBox i_3;
}
