package app.document;

/**
 * The marks a list builder's request carries for its new fragment: the first of a chain of Mark.
 */
public class Marks {
    public Mark first;
}
