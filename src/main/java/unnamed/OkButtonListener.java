/*
 * Hands each action event it receives straight to onOkClicked of the PriceDialog given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The price list's OK button: closes it.
 */
class OkButtonListener implements ActionListener {

	private final PriceDialog dialog;

	OkButtonListener(PriceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		dialog.onOkClicked(evt);
	}
}
