package app.core;

/**
 * The names of one code page: its number, the names it goes by and the Windows code page used
 * for it.
 */
public class CodePageInfo {
    public final int codePage;
    public final String name;
    public final String ianaName;
    public final String webName;
    public final String mimeName;
    public final int windowsCodePage;
    /** The Java charset name; the same as name when the table knows no other. */
    public final String javaName;

    public CodePageInfo(int codePage, String name, String ianaName, String webName, String mimeName,
                        int windowsCodePage, String javaName) {
        this.codePage = codePage;
        this.name = name;
        this.ianaName = ianaName;
        this.webName = webName;
        this.mimeName = mimeName;
        this.windowsCodePage = windowsCodePage;
        this.javaName = javaName != null ? javaName : name;
    }
}
