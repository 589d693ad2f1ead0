package app.document;

/**
 * A person of a document's people part (an author of comments and revisions): the name, the
 * identity provider (an EnumNames.providerIds index, 0 None) and the user id that provider gave.
 */
public class PersonInfo {
    public String author;
    public int providerId;
    public String userId;
}
