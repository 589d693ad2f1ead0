package app.document;

import app.core.Clip;
import app.core.Command;
import app.core.Matrix;
import app.core.PathData;
import app.core.Rect2;
import app.core.Segment;

/**
 * Receives path commands and segments, and transforms path data under a matrix, clip and bounds.
 */
public interface PathVisitor {
	void accept(Command command);
	PathData transform(PathData data, Matrix matrix, Clip clip, Rect2 bounds);
	void emit(Segment segment);
}
