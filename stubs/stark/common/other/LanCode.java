// Stand-in for the maker's translation module (stark.common.other), which no registry serves: its languages.
package stark.common.other;

/**
 * A language the translation service knows. {@link #AUTO} asks the service to detect the source language.
 */
public class LanCode {

    public static final LanCode AUTO = new LanCode("Auto");
    public static final LanCode EN = new LanCode("English");
    public static final LanCode ZH = new LanCode("Chinese");
    public static final LanCode JA = new LanCode("Japanese");
    public static final LanCode KO = new LanCode("Korean");
    public static final LanCode FR = new LanCode("French");
    public static final LanCode DE = new LanCode("German");
    public static final LanCode ES = new LanCode("Spanish");
    public static final LanCode RU = new LanCode("Russian");

    private final String name;

    private LanCode(String name) {
        this.name = name;
    }

    /**
     * @return the language's name as the app shows it
     */
    public String getName() {
        return name;
    }
}
