/*
 * Shows a document-modal notice in one of two forms and lets the user run the license check from
 * its button. showTrialNotice builds a message with the trial end date, showPurchasePrompt uses
 * fixed text; both reset the licensed flag and then block in setVisible. RegisterActionListener
 * calls onContinueClick, which calls verifyLicense; only a successful LicenseChecker sets the
 * flag, disposes the dialog and calls the RepListener with null. After a show method returns,
 * getLicensed tells the caller whether the dialog closed through a successful check.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import report.utilities.RepListener;

public class TrialDialog extends JDialog {

    final RepListener listener;
    /**
     * False from each show call until a successful check; read back through getLicensed once the
     * modal show call returns.
     */
    private boolean licensed;

    private JButton continueButton;
    private JPanel contentPanel;
    private JPanel innerPanel;
    private JSeparator separator;
    private JLabel messageLabel;

    public TrialDialog(java.awt.Window parent, RepListener l) {
        super(parent, java.awt.Dialog.ModalityType.DOCUMENT_MODAL);
        listener = l;
        initComponents();
        setLocationRelativeTo(parent);
        setIconImage(AppIconLoader.getIcon());
        addWindowListener(new TrialWindowListener(this));
    }

    /**
     * The date string is inserted into the HTML as-is and shown in bold red.
     */
    public void showTrialNotice(String date) {
        messageLabel.setText(
                "<html>"
                + "<h3>Уважаемый пользователь</h3>"
                + "В настоящее время программа работает в рамках ознакомительного периода, который "
                + " будет длиться до <span style=\"color:#CC0000;\"><b>" + date + "</b></span> года. "
                + " По окончании этого периода программа прекратит работу.<br/><br/> "
                + "Для дальнейшей работы программы необходимо приобрести лицензию."
                + "</html>");
        licensed = false;
        // Blocks until the dialog is hidden or disposed, so getLicensed called afterwards sees the
        // outcome of this showing.
        setVisible(true);
    }

    /**
     * Same flow as showTrialNotice but with a fixed message and no date.
     */
    public void showPurchasePrompt() {
        messageLabel.setText(
                "<html>"
                + "<h3>Уважаемый пользователь</h3>"
                + "<p>Программа, запущенная Вами, бесплатная и будет работать без приобретения лицензии.<br>"
                + "Но, преобретя лицензию для своей версии, Вы получите доступ к круглосуточной полноценной техподдержке</p>"
                + "</html>");
        licensed = false;
        setVisible(true);
    }

    private void verifyLicense() {
        final LicenseChecker checker = new LicenseChecker(this);
        checker.check();
        if (checker.isLicensed()) {
            licensed = true;
            dispose();
            listener.action(null);
        }
    }

    /**
     * Returns true only if the most recent showing ended through a successful check in
     * verifyLicense.
     */
    public boolean getLicensed() {
        return licensed;
    }

    private void initComponents() {

        contentPanel = new JPanel();
        messageLabel = new JLabel();
        innerPanel = new JPanel();
        continueButton = new JButton();
        separator = new JSeparator();

        // The title-bar close button has no built-in effect, so any close handling comes from
        // TrialWindowListener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(525, 245));
        setPreferredSize(new java.awt.Dimension(525, 245));
        setResizable(false);

        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        contentPanel.setBackground(new java.awt.Color(251, 251, 251));
        contentPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        contentPanel.setMinimumSize(new java.awt.Dimension(480, 160));
        contentPanel.setPreferredSize(new java.awt.Dimension(480, 160));
        contentPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        messageLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14)); // NOI18N
        // Initial text from Messages; each show method replaces it before the dialog becomes
        // visible.
        messageLabel.setText(Messages.getString("lblDescription"));
        messageLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        messageLabel.setPreferredSize(new java.awt.Dimension(450, 52));
        contentPanel.add(messageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 13, 480, 140));

        innerPanel.setLayout(new java.awt.GridBagLayout());
        contentPanel.add(innerPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 122, -1, -1));

        continueButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        continueButton.setText(Messages.getString("btnReg"));
        continueButton.setName("BTN1"); // NOI18N
        continueButton.addActionListener(new RegisterActionListener(this));
        contentPanel.add(continueButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 180, 220, -1));
        contentPanel.add(separator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 500, 10));

        getContentPane().add(contentPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 520, 220));

        pack();
    }

    /**
     * Reached from RegisterActionListener; a failed check leaves the dialog open so the user can
     * press the button again.
     */
    void onContinueClick(java.awt.event.ActionEvent evt) {
        verifyLicense();
    }
}
