package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import report.utilities.RepListener;

/**
 * Title-bar close of the expiry dialog: disposes it and lets the caller go on, since the license
 * is still valid until the date shown.
 */
class ExpiryWindowListener extends WindowAdapter {

    private final JDialog dialog;
    private final RepListener listener;

    ExpiryWindowListener(LicenseExpiryDialog dialog) {
        this(dialog, dialog.listener);
    }

    ExpiryWindowListener(JDialog dialog, RepListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.dispose();
        listener.action(null);
    }
}
