package app.core;

/**
 * Where a label's leader line starts: the label box's centre (the target) and the point where a
 * ray from the centre at the label's rotation leaves the box, moved offset further (the origin).
 * Points are packed with BitPacker.pack.
 */
public final class LabelAnchor {
    public final FloatRect box;
    public final double offset;
    /** In degrees. */
    public final double rotation;

    public LabelAnchor(FloatRect box, double offset, double rotation) {
        this.box = box;
        this.offset = offset;
        this.rotation = rotation;
    }

    public long target() {
        return GeomUtil.center(box);
    }

    public long origin() {
        double radians = Math.toRadians(rotation);
        double dx = Math.cos(radians);
        double dy = Math.sin(radians);
        double halfWidth = box.width / 2.0;
        double halfHeight = box.height / 2.0;
        double reach = Math.min(Math.abs(dx) < 1e-9 ? Double.MAX_VALUE : halfWidth / Math.abs(dx),
                Math.abs(dy) < 1e-9 ? Double.MAX_VALUE : halfHeight / Math.abs(dy)) + offset;
        return BitPacker.pack((float) (box.x + halfWidth + dx * reach), (float) (box.y + halfHeight + dy * reach));
    }
}
