package app.document;

/**
 * A line of text in a row (a_5, an rn0).
 */
public class qn0 extends a30 {
}
