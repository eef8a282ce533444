package unnamed;

/**
 * Title-bar close of the trial dialog: disposes it and calls its listener with null, as for the
 * expiry dialog. getLicensed() stays false.
 */
class TrialWindowListener extends ExpiryWindowListener {

    TrialWindowListener(TrialDialog dialog) {
        super(dialog, dialog.listener);
    }
}
