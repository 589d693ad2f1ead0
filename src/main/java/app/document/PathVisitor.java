/*
 * Callback for path work: takes commands and segments, and transforms path data with a matrix,
 * clip and bounds.
 */
package app.document;

import app.core.GradientMapper;
import app.core.PathCommand;
import app.core.PathIterable;
import app.core.FloatRect;
import app.core.Segment;

public interface PathVisitor {
	void accept(PathCommand command);
	PathIterable transform(PathIterable data, GradientMapper matrix, PathIterable clip, FloatRect bounds);
	void emit(Segment segment);
}
