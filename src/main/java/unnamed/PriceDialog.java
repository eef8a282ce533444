/*
 * Shows a modal dialog that lists license prices for one program as an HTML table. The constructor
 * builds a fixed absolute-layout form and centers it over the owner. showPrices then fills
 * priceView from a map of String values, or shows an error line when the map is null. An Allsoft
 * column is added only when at least one price_asf_ key has text and
 * AppIconLoader.getAllsoftInfo() is non-null. onOkClicked disposes the dialog.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class PriceDialog extends JDialog {

	private JButton okButton;

	private JLabel titleLabel;

	private PriceView priceView;

	public PriceDialog(Window owner) {
		// DOCUMENT_MODAL blocks input only to the owner's window tree while the dialog is visible,
		// not to other top-level windows.
		super(owner, ModalityType.DOCUMENT_MODAL);
		initComponents();
		// This must follow initComponents, because priceView is created there and is null before
		// it.
		priceView.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		// Centering comes after initComponents because its pack() call fixes the 715x335 size that
		// centering uses.
		setLocationRelativeTo(owner);
	}

	@SuppressWarnings("rawtypes")
	public void showPrices(Map map) {
		// A null map means no price data was received, so only the message is shown and no table
		// is built.
		if (map == null) {
			priceView.setText("Не удалось получить данные о ценах с сервера");
			return;
		}

		// The Allsoft column is shown only when such prices exist and Allsoft data is available
		boolean asfOn = !hasNoAsfPrices(map) && AppIconLoader.getAllsoftInfo() != null;
		priceView.setText("");

		// Every cell shares this light border, and cellspacing 0 makes neighbouring borders touch.
		String cellTag = "<td style=\"border: 1px solid #EFEFEF\">";

		StringBuilder sb = new StringBuilder();
		sb.append("<b>").append("Название программы: ").append("</b>");
		sb.append((String) map.get("programm"));
		sb.append("<br/>");
		sb.append("<br/>");
		sb.append("<table width=\"100%\" cellspacing=\"0\">");
		sb.append("<tr>");
		sb.append(cellTag).append("<b>Вариант</b>").append("</td>");
		sb.append(cellTag).append("<b>Цена</b>").append("</td>");
		// The header uses the same asfOn test as each row, so all rows have the same number of
		// columns.
		if (asfOn) {
			sb.append(cellTag).append("<b>Цена в Allsoft</b>").append("</td>");
		}
		sb.append("</tr>");

		sb.append("<tr>");
		sb.append(cellTag)
				.append("Электронная лицензия на 1 рабочее место сроком на 1 год")
				.append("</td>");
		// Rows map to key suffixes 1, 2 and 3 for the 1-, 2- and 3-year terms, and each Allsoft
		// cell uses the price_asf_ key with the same suffix.
		sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_1")))
				.append("</td>");
		if (asfOn) {
			sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_asf_1")))
					.append("</td>");
		}
		sb.append("</tr>");

		sb.append("<tr>");
		sb.append(cellTag)
				.append("Электронная лицензия на 1 рабочее место сроком на 2 года")
				.append("</td>");
		sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_2")))
				.append("</td>");
		if (asfOn) {
			sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_asf_2")))
					.append("</td>");
		}
		sb.append("</tr>");

		sb.append("<tr>");
		sb.append(cellTag)
				.append("Электронная лицензия на 1 рабочее место сроком на 3 года")
				.append("</td>");
		sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_3")))
				.append("</td>");
		if (asfOn) {
			sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_asf_3")))
					.append("</td>");
		}
		sb.append("</tr>");

		sb.append("<tr>");
		sb.append(cellTag)
				.append("Бессрочная электронная лицензия на 1 рабочее место").append("</td>");
		// The perpetual license uses suffix 0 even though it is the last row.
		sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_0")))
				.append("</td>");
		if (asfOn) {
			sb.append(cellTag).append(PriceFormatter.format((String) map.get("price_asf_0")))
					.append("</td>");
		}
		sb.append("</tr>");

		sb.append("</table>").append("<br/>");
		priceView.setText(sb.toString());
	}

	@SuppressWarnings("rawtypes")
	private boolean hasNoAsfPrices(Map map) {
		return isEmptyText((String) map.get("price_asf_1"))
				&& isEmptyText((String) map.get("price_asf_2"))
				&& isEmptyText((String) map.get("price_asf_3"))
				&& isEmptyText((String) map.get("price_asf_0"));
	}

	/**
	 * Both null and "" count as empty, but a blank string such as " " does not.
	 */
	private boolean isEmptyText(String text) {
		return text == null || text.isEmpty();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		priceView = new PriceView();
		titleLabel = new JLabel();
		okButton = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setBackground(new java.awt.Color(251, 251, 251));
		setMinimumSize(new java.awt.Dimension(715, 335));
		// The minimum and preferred sizes are the same, and the absolute bounds below are laid out
		// for that 715x335 area.
		setPreferredSize(new java.awt.Dimension(715, 335));
		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		getContentPane().add(priceView, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40,
				680, 210));

		titleLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18)); // NOI18N
		titleLabel.setText("Стоимость вариантов лицензий");
		getContentPane().add(titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0,
				440, 30));

		okButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)); // NOI18N
		okButton.setText("ОК");
		okButton.addActionListener(new OkButtonListener(this));
		// A height of -1 tells AbsoluteLayout to use the button's preferred height.
		getContentPane().add(okButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 260,
				240, -1));

		pack();
	}

	/**
	 * It is package-private, so other classes in unnamed can call it.
	 */
	void onOkClicked(ActionEvent evt) {
		dispose();
	}
}
