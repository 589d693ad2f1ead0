/*
 * Looks up the OLE class id string for a prog id from a fixed table filled once when the class
 * loads. Matching ignores case, because the keys are stored in lower case and the prog id is
 * lower-cased before the lookup.
 */
package app.document;

import java.util.HashMap;
import java.util.Locale;

/**
 * The class ids of OLE servers by prog id.
 */
public final class OleClassIds {
    /**
     * Every key must be lower case: a() lower-cases the prog id before looking it up, so a key
     * with capitals would never match.
     */
    private static final HashMap<String, String> CLASS_IDS = new HashMap<>();

    static {
        CLASS_IDS.put("package", "0003000C-0000-0000-C000-000000000046");
        CLASS_IDS.put("excel.sheet.8", "00020820-0000-0000-C000-000000000046");
        CLASS_IDS.put("excel.sheet.12", "00020830-0000-0000-C000-000000000046");
        CLASS_IDS.put("excel.chart.8", "00020821-0000-0000-C000-000000000046");
        CLASS_IDS.put("word.document.8", "00020906-0000-0000-C000-000000000046");
        CLASS_IDS.put("word.document.12", "F4754C9B-64F5-4B40-8AF4-679732AC0607");
        CLASS_IDS.put("powerpoint.show.8", "64818D10-4F9B-11CF-86EA-00AA00B929E8");
        CLASS_IDS.put("powerpoint.show.12", "CF4F55F4-8F87-4D47-80BB-5808164BB3F8");
        CLASS_IDS.put("equation.3", "0002CE02-0000-0000-C000-000000000046");
        CLASS_IDS.put("opendocument.writerdocument.1", "8BC6B165-B1B2-4EDD-AA47-DAE2EE689DD6");
        CLASS_IDS.put("opendocument.calcdocument.1", "47BBB4CB-CE4C-4E80-A591-42D9AE74950F");
        CLASS_IDS.put("opendocument.impressdocument.1", "9176E48A-637A-4D1F-803B-99D9BFAC1047");
        CLASS_IDS.put("opendocument.drawdocument.1", "4BAB8970-8A3B-45B3-991C-CBEEAC6BD5E3");
        CLASS_IDS.put("opendocument.mathdocument.1", "078B7ABA-54FC-457F-8551-6147E776A997");
        CLASS_IDS.put("opendocument.chartdocument.1", "12DCAE26-281F-416F-A234-C3086127382E");
    }

    private OleClassIds() {
    }

    /** The class id of the prog id, or the all-zero id when it is unknown. */
    public static String a(String progId) {
        // Locale.ROOT makes the lower-casing the same under every default locale, so
        // "Excel.Sheet.8" finds "excel.sheet.8". A null prog id skips the lookup and falls through
        // to the fallback.
        String id = progId != null ? CLASS_IDS.get(progId.toLowerCase(Locale.ROOT)) : null;
        return id != null ? id : "00000000-0000-0000-0000-000000000000";
    }
}
