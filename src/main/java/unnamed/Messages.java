package unnamed;

import java.util.ResourceBundle;

/**
 * The dialogs' texts, read from the UTF-8 bundle unnamed/messages.properties.
 */
public class Messages {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("unnamed.messages");

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
