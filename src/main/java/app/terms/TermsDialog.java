package app.terms;

/**
 * 用户条款弹窗
 * <p>
 * User terms popup
 */
public class TermsDialog extends PrivacyDialogBase {
}
