package app.document;

/**
 * A version number of three parts (major, minor, build), such as the kind a reference reports.
 */
public class Version {
    public final int major;
    public final int minor;
    public final int build;

    public Version(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }
}
