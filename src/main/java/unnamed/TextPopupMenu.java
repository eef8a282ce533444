package unnamed;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Cut, copy, paste and select-all for the text component the menu was opened on.
 */
public class TextPopupMenu extends JPopupMenu {

    public TextPopupMenu() {
        addItem("Вырезать", "cut");
        addItem("Копировать", "copy");
        addItem("Вставить", "paste");
        addItem("Выделить всё", "selectAll");
    }

    private void addItem(String text, String command) {
        JMenuItem item = new JMenuItem(text);
        item.setActionCommand(command);
        item.addActionListener(new TextPopupListener(this));
        add(item);
    }
}
