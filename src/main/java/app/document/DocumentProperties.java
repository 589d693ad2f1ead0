package app.document;

import app.core.DateValue;

import java.util.LinkedHashMap;

/**
 * The built-in properties of a document, such as the name of the template it was made from, its
 * title, author and dates. Every built-in property exists: one not yet set has a null value, so
 * the text getters give "", the number getters 0 and the date getters DateValue.DEFAULT (no date)
 * for it; the list properties (HeadingPairs, TitlesOfParts) start as empty arrays.
 */
public final class DocumentProperties {
    /** The attached template's name or path, or null when the document names none. */
    public String templateName;

    private final LinkedHashMap<String, DocumentProperty> properties = new LinkedHashMap<>();

    /** The property of the given name, such as "Title" or "Thumbnail"; made, unset, on first use. */
    public DocumentProperty getProperty(String name) {
        DocumentProperty property = properties.get(name);
        if (property == null) {
            property = new DocumentProperty(name);
            if (name.equals("HeadingPairs")) {
                property.value = new Object[0];
            } else if (name.equals("TitlesOfParts")) {
                property.value = new String[0];
            }
            properties.put(name, property);
        }
        return property;
    }

    private String getText(String name) {
        Object value = getProperty(name).getValue();
        return value == null ? "" : value.toString();
    }

    private DateValue getDate(String name) {
        Object value = getProperty(name).getValue();
        return value instanceof DateValue ? (DateValue) value : DateValue.DEFAULT;
    }

    private int getInt(String name) {
        return getProperty(name).toInt();
    }

    /** The attached template's name, as the extended properties give it; null when there is none. */
    public String getTemplate() {
        return templateName;
    }

    /** The time spent editing, in minutes. */
    public int getTotalEditingTime() {
        return getInt("TotalEditingTime");
    }

    public int getPages() {
        return getInt("Pages");
    }

    public int getWords() {
        return getInt("Words");
    }

    public int getCharacters() {
        return getInt("Characters");
    }

    public int getCharactersWithSpaces() {
        return getInt("CharactersWithSpaces");
    }

    public int getLines() {
        return getInt("Lines");
    }

    public int getParagraphs() {
        return getInt("Paragraphs");
    }

    /** The titles of the document parts, in the order of the heading pairs. */
    public String[] getTitlesOfParts() {
        return (String[]) getProperty("TitlesOfParts").getValue();
    }

    public String getManager() {
        return getText("Manager");
    }

    public String getHyperlinkBase() {
        return getText("HyperlinkBase");
    }

    /** The version of the application that saved the document: major in the high 16 bits, build in the low. */
    public int getVersion() {
        return getInt("Version");
    }

    public String getSubject() {
        return getText("Subject");
    }

    public String getLastSavedBy() {
        return getText("LastSavedBy");
    }

    public int getRevisionNumber() {
        return getInt("RevisionNumber");
    }

    public DateValue getLastPrintedTime() {
        return getDate("LastPrinted");
    }

    public String getCategory() {
        return getText("Category");
    }

    public String getTitle() {
        return getText("Title");
    }

    public String getAuthor() {
        return getText("Author");
    }

    public String getCompany() {
        return getText("Company");
    }

    public String getKeywords() {
        return getText("Keywords");
    }

    public String getComments() {
        return getText("Comments");
    }

    public DateValue getCreatedDate() {
        return getDate("CreateTime");
    }

    public DateValue getModifiedDate() {
        return getDate("LastSavedTime");
    }
}
