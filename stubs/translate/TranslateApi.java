// Stand-in for the maker's online translation service (translate.TranslateApi), which no registry serves.
// It does not translate: it answers each request with the text marked with its target language, so that
// the screens around it run.
package translate;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import callback.ResultCallback;
import stark.common.other.LanCode;
import stark.common.other.bean.TranslateRet;

/**
 * Sends a text to the translation service and answers on the main thread, as the service does after its
 * network round trip; no answer reaches a screen that has been destroyed meanwhile.
 */
public class TranslateApi {

    private static final TranslateApi INSTANCE = new TranslateApi();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static TranslateApi getInstance() {
        return INSTANCE;
    }

    /**
     * Answers with {@code "[<target name>] <text>"}, or fails with an error text when the text or the target
     * is missing.
     */
    public void translate(LifecycleOwner owner, String text, LanCode from, LanCode to,
                          ResultCallback<TranslateRet> callback) {
        mHandler.post(() -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (TextUtils.isEmpty(text) || to == null) {
                callback.onResult(false, "Nothing to translate", null);
            } else {
                callback.onResult(true, null, new TranslateRet("[" + to.getName() + "] " + text));
            }
        });
    }
}
