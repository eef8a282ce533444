/*
 * Collects free-text problem reports in a modal dialog and sends them. The constructor builds a
 * fixed-size absolute-layout form, centers it on the parent, stores the RepListener and sets the
 * application icon. A SendButtonListener created with this dialog is attached to the send button.
 * onSendClicked passes the trimmed text to a new ReportRequest, which is given a ReportCallback
 * for this dialog.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import report.utilities.RepListener;

public class ReportDialog extends JDialog {

    /**
     * Final and package-visible, so classes in this package can read it. It is assigned after
     * initComponents, so any code run inside initComponents would see null here.
     */
    final RepListener reportListener;

    private JButton sendButton;

    private JPanel contentPanel;

    private JScrollPane scrollPane;

    private JSeparator separator;

    private JLabel titleLabel;

    private TextPopupMenu popupMenu;

    private JTextArea messageArea;

    public ReportDialog(Window parent, RepListener listener) {
        super(parent, ModalityType.DOCUMENT_MODAL);
        initComponents();
        // This runs after initComponents, whose pack() has already set the size that centering
        // needs.
        setLocationRelativeTo(parent);
        this.reportListener = listener;
        this.setIconImage(AppIconLoader.getIcon());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        popupMenu = new TextPopupMenu();
        contentPanel = new JPanel();
        scrollPane = new JScrollPane();
        messageArea = new JTextArea();
        titleLabel = new JLabel();
        sendButton = new JButton();
        separator = new JSeparator();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(465, 185));
        setPreferredSize(new java.awt.Dimension(465, 185));
        // Resizing is disabled, so the fixed AbsoluteLayout coordinates always match the window.
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        contentPanel.setBackground(new java.awt.Color(251, 251, 251));
        contentPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Columns and rows only affect the preferred size; the 440x70 bounds given to the scroll
        // pane decide the visible area.
        messageArea.setColumns(20);
        messageArea.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        // Word wrapping is left at its default (off), so long lines break at any character instead
        // of at word boundaries.
        messageArea.setLineWrap(true);
        messageArea.setRows(5);
        messageArea.setComponentPopupMenu(popupMenu);
        scrollPane.setViewportView(messageArea);

        contentPanel.add(scrollPane, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 440, 70));

        titleLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 14)); // NOI18N
        // Both labels are looked up by key through Messages, not hard-coded like the texts in
        // PriceDialog.
        titleLabel.setText(Messages.getString("lblTitle")); // NOI18N
        titleLabel.setVerticalAlignment(SwingConstants.TOP);
        contentPanel.add(titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 250, 20));

        sendButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
        sendButton.setText(Messages.getString("ActDiagReady")); // NOI18N
        sendButton.addActionListener(new SendButtonListener(this));
        contentPanel.add(sendButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 120, 190, -1));
        contentPanel.add(separator, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 440, 10));

        // The panel holds every control and fills the content pane from its origin at 460x150.
        getContentPane().add(contentPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 460, 150));

        pack();
    }

    /**
     * Нажатие на кнопке отчета о проблеме
     * @param evt событие
     */
    final void onSendClicked(ActionEvent evt) {
        // Each click builds a new request, so every click sends a separate report.
        // Surrounding whitespace is trimmed. Blank text is still sent, as an empty string.
        new ReportRequest(this, new ReportCallback(this)).send(messageArea.getText().trim());
    }
}
