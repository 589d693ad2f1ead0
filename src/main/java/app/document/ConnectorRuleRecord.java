package app.document;

import app.core.BinaryReader;

/**
 * A connector rule (0xF012): the connector shape and the shapes and connection sites its two
 * ends are attached to.
 */
public class ConnectorRuleRecord extends OfficeArtRecord {
    public int ruleId;
    public int startShapeId;
    public int endShapeId;
    public int connectorShapeId;
    public int startSite;
    public int endSite;

    @Override
    public void read(BinaryReader reader) {
        ruleId = reader.readInt32();
        startShapeId = reader.readInt32();
        endShapeId = reader.readInt32();
        connectorShapeId = reader.readInt32();
        startSite = reader.readInt32();
        endSite = reader.readInt32();
    }
}
