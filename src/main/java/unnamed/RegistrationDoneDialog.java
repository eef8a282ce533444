/*
 * Shows a document-modal dialog whose message and button texts come from Messages, and runs the
 * license check when the button is pressed. RegReadyActionListener calls onButtonClick, which
 * calls verifyLicense; on success the stored WindowEventHandler is removed before dispose, so that
 * handler does not receive the resulting close event, and the RepListener is then called with
 * null. launchApplication is a separate path that disposes the dialog and starts an
 * ApplicationLauncher on a new thread. The title-bar close button disposes the dialog while the
 * handler is still attached.
 */
package unnamed;

import java.awt.Dialog;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import report.utilities.RepListener;

public class RegistrationDoneDialog extends JDialog {

    private final RepListener listener;
    /**
     * Kept in a field so verifyLicense can remove exactly the instance that setUpWindow added.
     */
    private WindowEventHandler windowListener;
    JFrame frame;

    private JButton button;
    private JPanel panel;
    private JPanel innerPanel;
    private JSeparator separator;
    private JLabel messageLabel;

    public RegistrationDoneDialog(final java.awt.Window parent, RepListener l) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        // Runs before listener is assigned; that is harmless because the listener is read only
        // from a button click, which cannot happen during construction.
        initComponents();
        listener = l;
        setLocationRelativeTo(parent);
        setUpWindow();
    }

    private void setUpWindow() {
        windowListener = new WindowEventHandler(this);
        addWindowListener(windowListener);
        setIconImage(AppIconLoader.getIcon());
        frame = new JFrame();
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    }

    final void launchApplication() {
        dispose();
        // The launcher runs on its own thread, so its work does not hold up the event dispatch
        // thread that called this.
        new Thread(new ApplicationLauncher(this)).start();
    }

    private void verifyLicense() {
        final LicenseChecker checker = new LicenseChecker(this);
        checker.check();
        if (checker.isLicensed()) {
            // Removing the handler before dispose keeps the windowClosed event that dispose fires
            // from reaching it on the success path.
            removeWindowListener(windowListener);
            dispose();
            listener.action(null);
        }
    }

    private void initComponents() {

        panel = new JPanel();
        innerPanel = new JPanel();
        button = new JButton();
        messageLabel = new JLabel();
        separator = new JSeparator();

        // Unlike the other two dialogs, the close button disposes the window, and the
        // still-attached WindowEventHandler gets the close events.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(485, 225));
        setPreferredSize(new java.awt.Dimension(485, 225));
        setResizable(false);

        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        panel.setBackground(new java.awt.Color(251, 251, 251));
        panel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        panel.setMinimumSize(new java.awt.Dimension(370, 156));
        panel.setPreferredSize(new java.awt.Dimension(370, 156));
        panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        innerPanel.setBackground(new java.awt.Color(230, 230, 230));
        innerPanel.setLayout(new java.awt.GridBagLayout());
        panel.add(innerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        button.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        button.setText(Messages.getString("NRegReady"));
        button.setName("BTN1"); // NOI18N
        button.addActionListener(new RegReadyActionListener(this));
        // The button at y=160 lies below the separator at y=150 and beyond the panel's preferred
        // height of 156, but inside the 480 by 200 area given to the panel below.
        panel.add(button, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 160, 240, -1));

        messageLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        messageLabel.setText(Messages.getString("nReglblBasic"));
        messageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        messageLabel.setPreferredSize(new java.awt.Dimension(300, 50));
        panel.add(messageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 460, 130));
        panel.add(separator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 460, 10));

        getContentPane().add(panel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 480, 200));

        pack();
    }

    final void onButtonClick(java.awt.event.ActionEvent evt) {
        verifyLicense();
    }
}
