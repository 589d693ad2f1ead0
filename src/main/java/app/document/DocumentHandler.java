package app.document;

import app.core.FrameData;

/**
 * Receives a document's structure as it is read or walked: the document, its tables, rows,
 * cells, runs and links as they open and close, and its frames.
 */
public interface DocumentHandler {
    void begin();

    void end();

    void openDocument(DocumentNode document);

    void closeDocument(DocumentNode document);

    void openTable(Table table);

    void openRow(RowNode row);

    void openCell(CellNode cell);

    void closeCell(CellNode cell);

    void openRun(RunNode run);

    void closeRun(RunNode run);

    void openLink(LinkNode link);

    void onFrame(FrameData frame);
}
