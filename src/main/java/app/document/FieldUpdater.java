package app.document;

/**
 * Ends the mail merge of one merge field.
 */
public final class FieldUpdater {
    private FieldUpdater() {
    }

    /**
     * Ends the merge of field; with remove set (a field whose data is missing, when the settings
     * remove unused fields) the field is taken out of the document.
     */
    public static void finish(PositionRef field, MailMergeOptions options, boolean remove) {
        if (remove && !field.isDisposed()) {
            WordHelper.removeFieldCode(field);
        }
    }
}
