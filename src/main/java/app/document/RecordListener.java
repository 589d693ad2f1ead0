package app.document;

/**
 * Told when a mail merge region moves on to its next record.
 */
public interface RecordListener {
    void update();
}
