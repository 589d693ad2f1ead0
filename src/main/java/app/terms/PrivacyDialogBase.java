/*
 * Builds a one-time, non-cancelable dialog whose message ends in two tappable spans, one for the
 * terms page and one for the privacy page. TermsSpan and PrivacySpan both get this base and the
 * holder. The caller supplies the agree and exit listeners, and the dialog is returned once it is
 * showing.
 */
package app.terms;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.clad.yang.R;

/**
 * 协议弹窗基类
 * <p>
 * Base of the terms popup: a message whose "terms" and "privacy" parts open their pages, an agree button and a
 * button that leaves the app, styled by {@link PrivacyDialogInfo}.
 */
public class PrivacyDialogBase {

    public AlertDialog show(Activity activity, TermsHolder holder, DialogInterface.OnClickListener agree,
                            DialogInterface.OnClickListener exit) {
        PrivacyDialogInfo info = new PrivacyDialogInfo(activity.getString(R.string.terms_title));
        String terms = activity.getString(R.string.terms_link);
        String privacy = activity.getString(R.string.privacy_link);
        SpannableStringBuilder message = new SpannableStringBuilder(activity.getString(R.string.terms_message));
        message.append(terms);
        // The span covers only the text just appended. For a 5-char message followed by a 5-char
        // terms link, it runs from 5 to 10.
        message.setSpan(new TermsSpan(this, holder), message.length() - terms.length(), message.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separator is left without a span, so only the privacy text appended after it becomes
        // a link.
        message.append(" & ").append(privacy);
        message.setSpan(new PrivacySpan(this, holder), message.length() - privacy.length(), message.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting cancelable to false means back and outside taps do nothing, so the user has to
        // press agree or exit.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.terms_agree, agree)
                .setNegativeButton(info.message, exit)
                .show();
        // Buttons and the message view exist only after show(). The message also needs
        // LinkMovementMethod, or taps on its spans are ignored.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(info.color);
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }
}
