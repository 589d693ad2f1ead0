package app.core;

/**
 * The {@link app.document.StringConcat} joiner under the app.core name its callers here use.
 */
public final class StringConcat extends app.document.StringConcat {
    private StringConcat() {
    }
}
