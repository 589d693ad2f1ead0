package app.document;

/**
 * A row of lines in a block (a_5, a gd0): m is its first line.
 */
public class rn0 extends wq0 {
    public wq0 m;
}
