package app.document;

/**
 * The properties of a document section (page setup, columns, numbering and the like) by
 * property key.
 */
public class Platform extends AttributeStore {
    /** Windows locale ids (LCIDs) of common locales, by language and country tag. */
    private static final java.util.HashMap<String, Integer> LOCALE_IDS = new java.util.HashMap<>();

    static {
        LOCALE_IDS.put("en_US", 1033);
        LOCALE_IDS.put("de_DE", 1031);
        LOCALE_IDS.put("ja_JP", 1041);
        LOCALE_IDS.put("ru_RU", 1049);
        LOCALE_IDS.put("en_NZ", 5129);
        LOCALE_IDS.put("en_GB", 2057);
        LOCALE_IDS.put("en_AU", 3081);
        LOCALE_IDS.put("en_CA", 4105);
        LOCALE_IDS.put("fr_FR", 1036);
        LOCALE_IDS.put("es_ES", 3082);
        LOCALE_IDS.put("it_IT", 1040);
        LOCALE_IDS.put("pt_BR", 1046);
        LOCALE_IDS.put("zh_CN", 2052);
    }

    /** The Windows locale id of the default locale; 1033 (English, United States) when not listed. */
    public static int getLocaleId() {
        java.util.Locale locale = java.util.Locale.getDefault();
        Integer id = LOCALE_IDS.get(locale.getLanguage() + "_" + locale.getCountry());
        return id != null ? id : 1033;
    }

    public void setProperty(int key, Object value) {
        set(key, value);
    }

    public Object getProperty(int key) {
        return get(key);
    }

    public void removeProperty(int key) {
        remove(key);
    }

    public void clearProperties() {
        clear();
    }
}
