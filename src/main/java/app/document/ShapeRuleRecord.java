package app.document;

import app.core.BinaryReader;

/**
 * A rule on one shape: kind 1 an arc rule (0xF014), kind 0 a callout rule (0xF017).
 */
public class ShapeRuleRecord extends OfficeArtRecord {
    public final int kind;
    public int ruleId;
    public int shapeId;

    public ShapeRuleRecord(int kind) {
        this.kind = kind;
    }

    @Override
    public void read(BinaryReader reader) {
        ruleId = reader.readInt32();
        shapeId = reader.readInt32();
    }
}
