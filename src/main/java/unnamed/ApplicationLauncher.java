package unnamed;

import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program anew with this process's command line, then closes the dialog's hidden
 * frame, whose EXIT_ON_CLOSE ends this instance.
 */
class ApplicationLauncher implements Runnable {

    private final RegistrationDoneDialog dialog;

    ApplicationLauncher(RegistrationDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ProcessHandle.Info info = ProcessHandle.current().info();
        List<String> command = new ArrayList<>();
        command.add(info.command().orElseThrow());
        command.addAll(List.of(info.arguments().orElse(new String[0])));
        try {
            new ProcessBuilder(command).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("Не удалось перезапустить программу", e);
        }
        dialog.frame.dispatchEvent(new WindowEvent(dialog.frame, WindowEvent.WINDOW_CLOSING));
    }
}
