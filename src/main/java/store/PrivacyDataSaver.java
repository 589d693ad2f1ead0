package store;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import flc.ast.bean.MyPrivacyBean;

/**
 * Keeps the locks of the private folders in the app's settings, as one JSON list. A lock's
 * password and answer are kept as hashes (see hash).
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

    /**
     * secret as a lock keeps it: a random salt and the PBKDF2 hash of secret with that salt, in
     * hex, as "salt:hash", so that the settings do not hold the secret itself.
     */
    public static String hash(String secret) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return ConvertUtils.bytes2HexString(salt) + ":" + ConvertUtils.bytes2HexString(derive(secret, salt));
    }

    /** Whether secret is the one that stored was made from by hash; a null stored matches nothing. */
    public static boolean matches(String secret, String stored) {
        if (stored == null || !stored.matches("[0-9A-F]{32}:[0-9A-F]{64}")) {
            // A lock saved before its secrets were hashed keeps them as they were typed.
            return secret.equals(stored);
        }
        byte[] salt = ConvertUtils.hexString2Bytes(stored.substring(0, 32));
        return MessageDigest.isEqual(ConvertUtils.hexString2Bytes(stored.substring(33)), derive(secret, salt));
    }

    private static byte[] derive(String secret, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(secret.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
