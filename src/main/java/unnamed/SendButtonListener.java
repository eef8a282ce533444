/*
 * Passes each action event it receives, unchanged, to onSendClicked of the ReportDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The problem report's button: sends the report.
 */
class SendButtonListener implements ActionListener {

    private final ReportDialog dialog;

    SendButtonListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onSendClicked(evt);
    }
}
