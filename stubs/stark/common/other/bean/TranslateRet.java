// Stand-in for the maker's translation module (stark.common.other), which no registry serves: a translation.
package stark.common.other.bean;

/**
 * What the translation service returns for one text.
 */
public class TranslateRet {

    private final String result;

    public TranslateRet(String result) {
        this.result = result;
    }

    /**
     * @return the translated text
     */
    public String getResult() {
        return result;
    }
}
