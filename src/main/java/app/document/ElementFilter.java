/*
 * Single-method predicate that decides whether a given drawing shape is accepted.
 */
package app.document;

public interface ElementFilter {

	boolean accept(DrawingBase shape);
}
