package app.terms;

/**
 * What the terms dialog's buttons and links act for: the launcher that shows the dialog.
 */
public interface TermsHolder {
}
