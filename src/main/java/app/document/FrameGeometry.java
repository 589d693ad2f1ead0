/*
 * Reads frame size, spacing, position and anchor values from a FontNameTable by fixed node
 * indexes. Size and spacing go through toDistance, while positions and anchor go through toNumber.
 */
package app.document;

import app.core.*;

public final class FrameGeometry {
    public float width;
    public float height;
    public float horizontalSpace;
    public float horizontalPosition;
    public float verticalSpace;
    public float verticalPosition;
    public float anchorPosition;

    /**
     * This constructor fills all seven fields once; nothing else in this class updates them.
     */
    public FrameGeometry(FontNameTable source) {

        this.width = AttrConverter.toDistance(source.getNode(8));
        this.height = AttrConverter.toDistance(source.getNode(4));
        this.horizontalSpace = AttrConverter.toDistance(source.getNode(15));
        this.horizontalPosition = AttrConverter.toNumber(source.getNode(16));
        this.verticalSpace = AttrConverter.toDistance(source.getNode(13));
        this.verticalPosition = AttrConverter.toNumber(source.getNode(62));
        this.anchorPosition = AttrConverter.toNumber(source.getNode(17));
    }
}
