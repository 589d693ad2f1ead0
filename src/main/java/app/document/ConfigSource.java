package app.document;

public interface ConfigSource {
    String getFontName();

    String getLabel();

    String getDescription();

    String getUnit();

    String getFormat();

    String getPrefix();

    boolean isVisible();

    int getWidth();
}
