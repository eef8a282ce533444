/*
 * Carries out a popup-menu item on whichever text component opened the menu, choosing the edit by
 * the item's action command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

/**
 * Runs a TextPopupMenu item on the text component the menu was opened on.
 */
class TextPopupListener implements ActionListener {

    private final TextPopupMenu menu;

    TextPopupListener(TextPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // getInvoker is the component the menu was last shown on, so the cast needs that component
        // to be a text component.
        JTextComponent text = (JTextComponent) menu.getInvoker();
        switch (evt.getActionCommand()) {
            case "cut":
                text.cut();
                break;
            case "copy":
                text.copy();
                break;
            case "paste":
                text.paste();
                break;
            // Any other command, such as selectAll, first focuses the text and then selects all of
            // it.
            default:
                text.requestFocusInWindow();
                text.selectAll();
        }
    }
}
