package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The registration-done dialog's button: runs the license check again.
 */
class RegReadyActionListener implements ActionListener {

    private final RegistrationDoneDialog dialog;

    RegReadyActionListener(RegistrationDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onButtonClick(evt);
    }
}
