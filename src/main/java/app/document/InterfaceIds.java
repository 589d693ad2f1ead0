/*
 * Holds two interface identifiers as shared Guid values, the second assigned in the static
 * initializer; both fields are public and non-final.
 */
package app.document;

public abstract class InterfaceIds {
    public static app.core.Guid primaryInterfaceId = new app.core.Guid("00000303-0000-0000-C000-000000000046");

    public static app.core.Guid secondaryInterfaceId;

    static {
        new app.core.Guid("00000304-0000-0000-C000-000000000046");
        secondaryInterfaceId = new app.core.Guid("79EAC9E0-BAF9-11CE-8C82-00AA004BA90B");
    }
}
