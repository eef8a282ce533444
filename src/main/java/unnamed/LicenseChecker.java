package unnamed;

import java.awt.Component;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import javax.swing.JOptionPane;

/**
 * Asks the license server at the license.url property whether this copy is licensed. Only the
 * server's confirmation (HTTP 200) counts; otherwise the user is told over the parent.
 */
public class LicenseChecker {

    private final Component parent;
    private boolean licensed;

    public LicenseChecker(Component parent) {
        this.parent = parent;
    }

    public void check() {
        String url = System.getProperty("license.url", "http://localhost:8090/license");
        String message = "Сервер не подтвердил лицензию на использование программы.";
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build();
            licensed = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding())
                    .statusCode() == 200;
        } catch (IOException | InterruptedException e) {
            message = "Не удалось связаться с сервером лицензий. Лицензия не подтверждена.";
        }
        if (!licensed) {
            JOptionPane.showMessageDialog(parent, message, "Лицензия", JOptionPane.WARNING_MESSAGE);
        }
    }

    public boolean isLicensed() {
        return licensed;
    }
}
