package app.document;

/**
 * A block of rows: i_3 is the row that follows the one being read.
 */
public class gd0 extends wq0 {
    public wq0 i_3;
}
