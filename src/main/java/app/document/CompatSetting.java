package app.document;

/**
 * A compatibility setting of a later Word version (w:compatSetting): its name, namespace URI and
 * value.
 */
public final class CompatSetting {
    public final String name;
    public final String uri;
    public final String value;

    public CompatSetting(String name, String uri, String value) {
        this.name = name;
        this.uri = uri;
        this.value = value;
    }
}
