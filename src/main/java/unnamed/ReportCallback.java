package unnamed;

import javax.swing.JOptionPane;

/**
 * Outcome of a ReportRequest: on success the dialog closes and its listener gets the server's
 * answer; on failure the user is told and the dialog stays open with the text kept.
 */
public class ReportCallback {

    private final ReportDialog dialog;

    public ReportCallback(ReportDialog dialog) {
        this.dialog = dialog;
    }

    void onSuccess(String answer) {
        dialog.dispose();
        dialog.reportListener.action(answer);
    }

    void onFailure() {
        JOptionPane.showMessageDialog(dialog, "Не удалось отправить отчёт о проблеме. Попробуйте ещё раз позже.",
                "Отчёт о проблеме", JOptionPane.ERROR_MESSAGE);
    }
}
