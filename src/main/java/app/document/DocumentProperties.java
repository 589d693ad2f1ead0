package app.document;

import app.core.DateValue;

import java.util.LinkedHashMap;

/**
 * The built-in properties of a document, such as the name of the template it was made from, its
 * title, author and dates. Every built-in property exists: one not yet set has a null value, so
 * the text getters give "" and the date getters DateValue.DEFAULT (no date) for it.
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
