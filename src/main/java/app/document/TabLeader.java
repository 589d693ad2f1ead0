package app.document;

/**
 * The leader of a tab helper (the further setting of a size-table entry); no entry sets one yet.
 */
public class TabLeader {
}
