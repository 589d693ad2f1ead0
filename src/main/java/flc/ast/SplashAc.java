package flc.ast;

import android.content.Intent;

import stark.common.core.base.BaseActivityWithTerms;

/**
 * The launcher: the terms on the first start, then the home.
 */
public class SplashAc extends BaseActivityWithTerms {

    @Override
    protected void goMain() {
        startActivity(new Intent(this, HomeAc.class));
        finish();
    }
}
