/*
 * Clickable link text that opens the privacy policy page from assets, started from the outer
 * activity reached through the holder, and drawn without an underline.
 */
package app.terms;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import stark.common.basic.base.BaseWebviewActivity;
import stark.common.core.base.BaseActivityWithTerms$a;

/**
 * 隐私政策点击事件类
 * <p>
 * Privacy policy onclick event class
 */
public class PrivacySpan extends ClickableSpan {

  public final TermsHolder holder;

  public PrivacySpan(PrivacyDialogBase mDialog, TermsHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(@NonNull View widget) {
    // The holder must be a BaseActivityWithTerms$a, or the cast throws ClassCastException.
    BaseWebviewActivity.openAssetPrivacy(((BaseActivityWithTerms$a) holder).this$0);
  }

  @Override
  public void updateDrawState(@NonNull TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
