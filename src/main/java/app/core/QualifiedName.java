package app.core;

import java.util.Objects;

/**
 * An XML name as written: its prefix (null or empty when there is none) and its local name.
 * Names are equal when prefix and local name are.
 */
public final class QualifiedName {
    public final String prefix;
    public final String localName;

    public QualifiedName(String prefix, String localName) {
        this.prefix = prefix;
        this.localName = localName;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof QualifiedName)) {
            return false;
        }
        QualifiedName name = (QualifiedName) other;
        return Objects.equals(prefix, name.prefix) && Objects.equals(localName, name.localName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(prefix) * 31 + Objects.hashCode(localName);
    }

    /** prefix:localName, or the local name alone when there is no prefix. */
    @Override
    public String toString() {
        return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    }
}
