/*
 * Passes each action event it receives, unchanged, to onContinueClick of the TrialDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The trial dialog's button: runs the license check.
 */
class RegisterActionListener implements ActionListener {

    private final TrialDialog dialog;

    RegisterActionListener(TrialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onContinueClick(evt);
    }
}
