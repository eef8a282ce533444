package unnamed;

import javax.swing.JEditorPane;

/**
 * Read-only HTML view of the price list.
 */
public class PriceView extends JEditorPane {

	public PriceView() {
		setContentType("text/html");
		setEditable(false);
	}
}
