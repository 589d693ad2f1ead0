// Stand-in for the maker's framework (stark.common.core), which no registry serves: the launcher's base.
package stark.common.core.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.terms.AgreeClickListener;
import app.terms.ExitClickListener;
import app.terms.TermsDialog;

import stark.common.basic.utils.SPUtil;

/**
 * The launcher's base: on the first start it shows the terms dialog, and once the user agrees (remembered for
 * later starts) it goes on to the app's home through {@link #goMain()}.
 */
public abstract class BaseActivityWithTerms extends AppCompatActivity {

    private static final String KEY_TERMS_AGREED = "terms_agreed";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPUtil.getBoolean(this, KEY_TERMS_AGREED, false)) {
            goMain();
            return;
        }
        BaseActivityWithTerms$a holder = new BaseActivityWithTerms$a(this);
        TermsDialog dialog = new TermsDialog();
        dialog.show(this, holder, new AgreeClickListener(dialog, holder), new ExitClickListener(dialog, holder));
    }

    public void onUserTermsAgree() {
        SPUtil.putBoolean(this, KEY_TERMS_AGREED, true);
        goMain();
    }

    /**
     * Opens the app's home and closes the launcher.
     */
    protected abstract void goMain();
}
