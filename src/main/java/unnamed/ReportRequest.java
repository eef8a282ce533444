package unnamed;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Posts a problem report as UTF-8 text to the report server at the report.url property, off the
 * event thread, and hands the server's answer or the failure to the callback on the event thread.
 */
public class ReportRequest extends SwingWorker<String, Void> {

    private final ReportCallback callback;
    private String message;

    public ReportRequest(ReportDialog dialog, ReportCallback callback) {
        this.callback = callback;
    }

    public void send(String message) {
        this.message = message;
        execute();
    }

    @Override
    protected String doInBackground() throws IOException, InterruptedException {
        String url = System.getProperty("report.url", "http://localhost:8090/report");
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "text/plain; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(message, StandardCharsets.UTF_8)).build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request,
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        if (response.statusCode() != 200) {
            throw new IOException("HTTP " + response.statusCode());
        }
        return response.body();
    }

    @Override
    protected void done() {
        try {
            callback.onSuccess(get());
        } catch (ExecutionException | InterruptedException e) {
            callback.onFailure();
        }
    }
}
