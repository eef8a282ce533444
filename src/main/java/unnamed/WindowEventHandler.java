package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Once the registration-done dialog is closed without a passing check, the program starts anew.
 */
class WindowEventHandler extends WindowAdapter {

    private final RegistrationDoneDialog dialog;

    WindowEventHandler(RegistrationDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        dialog.launchApplication();
    }
}
