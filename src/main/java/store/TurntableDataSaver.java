package store;

import com.blankj.utilcode.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.SPUtil;

/**
 * Keeps the turntable's options in the app's settings, as a JSON array of strings.
 */
public class TurntableDataSaver {

    /**
     * Set by every save. The tools hub seeds its default options only while this is unset, so the defaults go
     * in once and never replace options saved since.
     */
    public static final String KEY_IS_INIT = "TURNTABLE_IS_INIT";
    private static final String KEY_OPTIONS = "TURNTABLE_OPTIONS";

    /**
     * @return the saved options in their order; empty when none were saved
     */
    public static List<String> loadOptions() {
        List<String> options = new ArrayList<>();
        String json = SPUtil.getString(Utils.getApp(), KEY_OPTIONS, null);
        if (json == null) {
            return options;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                options.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Replaces the saved options and marks the store as initialised ({@link #KEY_IS_INIT}).
     */
    public static void saveOptions(List<String> options) {
        SPUtil.putString(Utils.getApp(), KEY_OPTIONS, new JSONArray(options).toString());
        SPUtil.putBoolean(Utils.getApp(), KEY_IS_INIT, true);
    }
}
