/*
 * Passes each action event it receives, unchanged, to onContinueClick of the expiry dialog that
 * was given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The expiry dialog's button: runs the license check.
 */
class ContinueActionListener implements ActionListener {

    private final LicenseExpiryDialog dialog;

    ContinueActionListener(LicenseExpiryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onContinueClick(evt);
    }
}
