// Stand-in for the maker's translation module, which no registry serves: the languages it translates into.
package lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stark.common.other.LanCode;

/**
 * Lists the target languages of the translation service.
 */
public class LanCodeHelper {

    /**
     * @param type which of the service's translators asks (the app's text translator asks with 3); the
     *             stand-in serves one list for every translator
     * @return the target languages, English first; never {@link LanCode#AUTO}
     */
    public static List<LanCode> getLanCodes(int type) {
        return new ArrayList<>(Arrays.asList(LanCode.EN, LanCode.ZH, LanCode.JA, LanCode.KO, LanCode.FR,
                LanCode.DE, LanCode.ES, LanCode.RU));
    }
}
