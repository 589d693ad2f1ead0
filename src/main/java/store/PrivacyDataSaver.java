package store;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.MyPrivacyBean;

/**
 * Keeps the locks of the private folders in the app's settings, as one JSON list.
 */
public class PrivacyDataSaver {

    private static final String KEY = "PRIVACY_FOLDERS";

    /**
     * @return the saved locks in the order they were saved; empty when none are saved
     */
    public static List<MyPrivacyBean> load() {
        List<MyPrivacyBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(SPUtils.getInstance().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new MyPrivacyBean(item.getString("name"), item.getString("password"),
                        item.getString("question"), item.getString("answer")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void save(List<MyPrivacyBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (MyPrivacyBean bean : list) {
                array.put(new JSONObject().put("name", bean.getName()).put("password", bean.getPassword())
                        .put("question", bean.getQuestion()).put("answer", bean.getAnswer()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SPUtils.getInstance().put(KEY, array.toString());
    }
}
