package unnamed;

import java.awt.Image;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.ImageIcon;

/**
 * The program's icon, and the Allsoft information of a copy distributed through Allsoft.
 */
public class AppIconLoader {

    public static Image getIcon() {
        return new ImageIcon(AppIconLoader.class.getResource("icon.png")).getImage();
    }

    /**
     * The text of allsoft.txt in the working directory, or null when there is none.
     */
    public static String getAllsoftInfo() {
        try {
            return Files.readString(Path.of("allsoft.txt"));
        } catch (IOException e) {
            return null;
        }
    }
}
