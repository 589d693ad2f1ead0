package app.document;

import app.core.GradientMapper;
import app.core.PathCommand;
import app.core.PathIterable;
import app.core.Rect2;
import app.core.Segment;

/**
 * Receives path commands and segments, and transforms path data under a matrix, clip and bounds.
 */
public interface PathVisitor {
	void accept(PathCommand command);
	PathIterable transform(PathIterable data, GradientMapper matrix, PathIterable clip, Rect2 bounds);
	void emit(Segment segment);
}
