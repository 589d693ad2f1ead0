package app.terms;

import android.content.DialogInterface;

/**
 * 不同意并退出App点击监听
 * <p>
 * Don't agree and exit the App click listener
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
  public final TermsHolder holder;

  public ExitClickListener(TermsDialog termsDialog, TermsHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Runs for any button routed here; which is not checked.
    com.blankj.utilcode.util.AppUtils.exitApp();
  }
}
