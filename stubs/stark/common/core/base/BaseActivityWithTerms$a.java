// Stand-in for the maker's framework (stark.common.core), which no registry serves: the terms dialog's link
// back to its launcher, under the name the compiled framework gave it.
package stark.common.core.base;

import app.terms.TermsHolder;

/**
 * What the terms dialog's buttons and links hold: the launcher that showed it.
 */
public class BaseActivityWithTerms$a implements TermsHolder {

    public final BaseActivityWithTerms this$0;

    public BaseActivityWithTerms$a(BaseActivityWithTerms activity) {
        this.this$0 = activity;
    }
}
