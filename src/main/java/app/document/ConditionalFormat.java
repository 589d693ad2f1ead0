package app.document;

/**
 * The format of one part of a table with a table style (its type: 0 whole table, 1 first row,
 * 2 last row, 3 first column, 4 last column, 5-8 banded columns and rows, 9-12 corner cells):
 * paragraph, run, table, row and cell properties, each made on first use.
 */
public class ConditionalFormat {
    public final int type;
    private AttributeStore paragraphProperties;
    private ConfigValues runProperties;
    private AttributeStore tableProperties;
    private AttributeStore rowProperties;
    private AttributeStore cellProperties;

    public ConditionalFormat(int type) {
        this.type = type;
    }

    public boolean hasParagraphProperties() {
        return paragraphProperties != null && paragraphProperties.count > 0;
    }

    public AttributeStore getParagraphProperties() {
        if (paragraphProperties == null) {
            paragraphProperties = new AttributeStore();
        }
        return paragraphProperties;
    }

    public boolean hasRunProperties() {
        return runProperties != null && runProperties.getCount() > 0;
    }

    public ConfigValues getRunProperties() {
        if (runProperties == null) {
            runProperties = new ConfigValues();
        }
        return runProperties;
    }

    public boolean hasTableProperties() {
        return tableProperties != null && tableProperties.count > 0;
    }

    public AttributeStore getTableProperties() {
        if (tableProperties == null) {
            tableProperties = new AttributeStore();
        }
        return tableProperties;
    }

    public boolean hasRowProperties() {
        return rowProperties != null && rowProperties.count > 0;
    }

    public AttributeStore getRowProperties() {
        if (rowProperties == null) {
            rowProperties = new AttributeStore();
        }
        return rowProperties;
    }

    public boolean hasCellProperties() {
        return cellProperties != null && cellProperties.count > 0;
    }

    public AttributeStore getCellProperties() {
        if (cellProperties == null) {
            cellProperties = new AttributeStore();
        }
        return cellProperties;
    }
}
