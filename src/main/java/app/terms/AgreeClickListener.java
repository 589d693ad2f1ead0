package app.terms;

import android.content.DialogInterface;

import stark.common.core.base.BaseActivityWithTerms$a;

/**
 * 我已同意以上协议点击事件
 * <p>
 * I have agreed to the above agreements and clicked the event monitor
 */
public class AgreeClickListener implements DialogInterface.OnClickListener {

  public final TermsHolder holder;

  public AgreeClickListener(TermsDialog termsDialog, TermsHolder holder) {
    this.holder = holder;
  }

  /**
   * holder must be a BaseActivityWithTerms$a for this cast; which is ignored.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((BaseActivityWithTerms$a) holder).this$0.onUserTermsAgree();
  }
}
