/*
 * Shows a document-modal warning that the license ends on a given date, with one button that
 * re-runs the license check. showExpiry puts the date into an HTML message and opens the dialog;
 * the button's ContinueActionListener calls onContinueClick, which calls verifyLicense.
 * verifyLicense runs a LicenseChecker bound to this dialog, and only when it reports a license
 * does it set the flag, dispose the dialog and call the RepListener with null. A failed check
 * leaves the dialog open so the user can retry, and the title-bar close button has no built-in
 * effect.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import report.utilities.RepListener;

public class LicenseExpiryDialog extends JDialog {

    /**
     * Callback fired with a null argument after a successful check; set once in the constructor
     * and package-visible.
     */
    final RepListener listener;
    /**
     * Reset to false each time showExpiry opens the dialog; set to true only just before a
     * successful check disposes it.
     */
    private boolean licenseConfirmed;

    private JButton continueButton;
    private JPanel contentPanel;
    private JPanel innerPanel;
    private JSeparator separator;
    private JLabel messageLabel;

    public LicenseExpiryDialog(java.awt.Window parent, RepListener l) {
        // DOCUMENT_MODAL blocks input to the parent's window hierarchy while leaving unrelated
        // top-level windows usable.
        super(parent, java.awt.Dialog.ModalityType.DOCUMENT_MODAL);
        listener = l;
        initComponents();
        // Must follow initComponents, because pack there fixes the size used to center the dialog
        // over the parent.
        setLocationRelativeTo(parent);
        setIconImage(AppIconLoader.getIcon());
        addWindowListener(new ExpiryWindowListener(this));
    }

    public void showExpiry(String date) {
        messageLabel.setText(
                "<html>"
                + "<h3>Уважаемый пользователь</h3>"
                + "Срок действия лицензии на использование программы подходит к концу. "
                + " Ваша лицензия действительна до <span style=\"color:#CC0000;\"><b>" + date + "</b></span> года. "
                + " По окончании действия лицензии программа прекратит свою работу.<br/><br/> "
                + "Для продолжения работы с программой не забудьте продлить лицензию."
                + "</html>");
        // The flag is reset before setVisible because a modal setVisible(true) blocks the caller
        // until the dialog is hidden or disposed.
        licenseConfirmed = false;
        setVisible(true);
    }

    private void verifyLicense() {
        final LicenseChecker checker = new LicenseChecker(this);
        checker.check();
        if (checker.isLicensed()) {
            licenseConfirmed = true;
            // Disposing first means the listener's callback runs with the dialog already closed.
            dispose();
            listener.action(null);
        }
    }

    private void initComponents() {

        contentPanel = new JPanel();
        messageLabel = new JLabel();
        innerPanel = new JPanel();
        continueButton = new JButton();
        separator = new JSeparator();

        // With DO_NOTHING_ON_CLOSE, any reaction to the title-bar close button comes from the
        // attached window listener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(525, 245));
        setPreferredSize(new java.awt.Dimension(525, 245));
        setResizable(false);

        // AbsoluteLayout places children by x, y, width and height; a width or height of -1 means
        // the preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        contentPanel.setBackground(new java.awt.Color(251, 251, 251));
        contentPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        contentPanel.setMinimumSize(new java.awt.Dimension(480, 160));
        contentPanel.setPreferredSize(new java.awt.Dimension(480, 160));
        contentPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        messageLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        // This initial text with a fixed date is overwritten by showExpiry each time the dialog is
        // opened through it.
        messageLabel.setText("<html>"
                + "<h3>Уважаемый пользователь</h3>"
                + "Срок действия лицензии на использование программы подходит к концу. \n"
                + "Ваша лицензия действительна до <span style=\"color:#CC0000;\"><b>30.05.2019</b></span> года. \n"
                + "По истечении срока действия лицензии программа прекратит свою работу.<br/><br/>\n"
                + "Для продолжения работы с программой не забудьте продлить лицензию."
                + "</html>");
        messageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        messageLabel.setPreferredSize(new java.awt.Dimension(450, 52));
        contentPanel.add(messageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 13, 480, 150));

        innerPanel.setLayout(new java.awt.GridBagLayout());
        contentPanel.add(innerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 122, -1, -1));

        continueButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        continueButton.setText("Продлить лицензию...");
        continueButton.setName("BTN1"); // NOI18N
        continueButton.addActionListener(new ContinueActionListener(this));
        // The button sits at y=180, below the separator at y=170 and past the panel's preferred
        // height of 160; it stays visible because the panel itself is placed at 520 by 220.
        contentPanel.add(continueButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 180, 220, -1));
        contentPanel.add(separator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 500, 10));

        getContentPane().add(contentPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 520, 220));

        pack();
    }

    void onContinueClick(java.awt.event.ActionEvent evt) {
        verifyLicense();
    }
}
