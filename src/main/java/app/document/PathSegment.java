package app.document;

import app.core.PathCommand;

/**
 * One command of a shape's DrawingML path (a:path children such as a:quadBezTo): it writes itself,
 * copies itself, and adds its segment to the path command being built.
 */
public interface PathSegment {
    /** Writes the command's element with its points. */
    void writeTo(XmlWriter writer);

    /** A copy that shares no mutable parts with this command. */
    PathSegment copy();

    /** Adds the command's segment to command, starting at the state's current point. */
    void advance(PathState state, PathCommand command);
}
