/*
 * Drives each dialog on screen through Swing the way a user would. A loopback HttpServer, started
 * once for the class, stands in for both servers: it answers every path with the status the
 * current test sets and a one-byte body, and it records the last request body. Helpers show
 * dialogs, click their labelled buttons, close message boxes and poll for conditions, and the
 * listener collects every callback in actions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import report.utilities.RepListener;

/** Drives the dialogs as a user would, against a license and report server run by the test. */
class DialogsTest {

    static HttpServer server;
    static String url;
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile; it is
     * 403 by default, so the license check fails unless a test sets 200.
     */
    static volatile int status;
    static volatile String received;
    static final List<Object> actions = new CopyOnWriteArrayList<>();
    static final RepListener listener = actions::add;
    /**
     * Uses Arrays.asList because List.of rejects null; it equals actions after exactly one
     * action(null) call.
     */
    static final List<Object> NULL_ACTION = Arrays.asList((Object) null);

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the port actually used is read back below
        // to build the URLs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Declares a one-byte body and writes the character 7, which the report test expects
            // as the server's answer.
            exchange.sendResponseHeaders(status, 1);
            exchange.getResponseBody().write('7');
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
        // Only the report URL is fixed here; reset() sets the license URL before each test,
        // because one test points it elsewhere.
        System.setProperty("report.url", url + "/report");
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @BeforeEach
    void reset() {
        actions.clear();
        status = 403;
        System.setProperty("license.url", url + "/license");
    }

    @Test
    void expiryDialogPassesOnlyOnServerConfirmationAndCloseGoesOn() throws Exception {
        LicenseExpiryDialog dialog = new LicenseExpiryDialog(null, listener);
        show(dialog, () -> dialog.showExpiry("30.05.2030"));
        click(dialog);
        assertTrue(closeMessage().contains("не подтвердил"));
        // Binding a socket and then closing it yields a local port with nothing listening, so the
        // license request fails to connect and the second message is shown.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("license.url", "http://localhost:" + closed.getLocalPort() + "/license");
        }
        click(dialog);
        assertTrue(closeMessage().contains("Не удалось связаться"));
        assertTrue(dialog.isDisplayable() && actions.isEmpty());
        reset();
        status = 200;
        click(dialog);
        waitFor(() -> !dialog.isDisplayable());
        assertEquals(NULL_ACTION, actions);

        actions.clear();
        LicenseExpiryDialog closing = new LicenseExpiryDialog(null, listener);
        show(closing, () -> closing.showExpiry("30.05.2030"));
        closeFromTitleBar(closing);
        assertEquals(NULL_ACTION, actions);
    }

    @Test
    void trialDialogIsLicensedOnlyAfterPassingCheck() throws Exception {
        TrialDialog dialog = new TrialDialog(null, listener);
        status = 200;
        show(dialog, () -> dialog.showTrialNotice("01.02.2030"));
        click(dialog);
        waitFor(() -> !dialog.isDisplayable());
        assertTrue(dialog.getLicensed());
        assertEquals(NULL_ACTION, actions);

        actions.clear();
        show(dialog, dialog::showPurchasePrompt);
        closeFromTitleBar(dialog);
        // The same dialog, whose earlier check passed, reports false once it is closed from the
        // title bar.
        assertFalse(dialog.getLicensed());
        assertEquals(NULL_ACTION, actions);
    }

    @Test
    void registrationDoneButtonRechecksLicense() throws Exception {
        RegistrationDoneDialog dialog = new RegistrationDoneDialog(null, listener);
        show(dialog, () -> dialog.setVisible(true));
        click(dialog);
        assertTrue(closeMessage().contains("не подтвердил"));
        assertTrue(dialog.isDisplayable() && actions.isEmpty());
        // A passing check closes the dialog without starting the program anew.
        status = 200;
        click(dialog);
        waitFor(() -> !dialog.isDisplayable());
        assertEquals(NULL_ACTION, actions);
    }

    @Test
    void priceListFormatsPricesAndShowsAllsoftColumnOnlyWhenDue() throws Exception {
        PriceDialog dialog = new PriceDialog(null);
        JEditorPane view = find(dialog, JEditorPane.class);
        // Copied into a HashMap because a Map.of map is immutable, and price_asf_1 is removed
        // below.
        Map<String, String> map = new HashMap<>(Map.of("programm", "Тест", "price_1", "1500", "price_2", "",
                "price_3", "по запросу", "price_0", "12000", "price_asf_1", "1600"));
        dialog.showPrices(map);
        String text = text(view);
        // Russian grouping separates thousands with a no-break space, which text() turns into a
        // plain one, so 1500 becomes 1 500 руб.
        assertTrue(text.contains("Тест") && text.contains("1 500 руб.") && text.contains("12 000 руб."));
        // The empty price_2 shows as a dash on a line of its own, since lines are joined with |;
        // the non-numeric price_3 appears as given.
        assertTrue(text.contains("|—|") && text.contains("по запросу"));
        assertFalse(text.contains("Allsoft"));
        Path allsoft = Path.of("allsoft.txt");
        try {
            // With allsoft.txt present and a price_asf_ entry, the Allsoft column appears;
            // removing price_asf_1 hides it again, as it was before the file existed.
            Files.writeString(allsoft, "Allsoft");
            dialog.showPrices(map);
            assertTrue(text(view).contains("Цена в Allsoft") && text(view).contains("1 600 руб."));
            map.remove("price_asf_1");
            dialog.showPrices(map);
            assertFalse(text(view).contains("Allsoft"));
        } finally {
            Files.delete(allsoft);
        }
        dialog.showPrices(null);
        assertTrue(text(view).contains("Не удалось получить данные о ценах"));
        show(dialog, () -> dialog.setVisible(true));
        click(dialog);
        waitFor(() -> !dialog.isDisplayable());
    }

    @Test
    void reportIsSentAndServerAnswerHandedOn() throws Exception {
        status = 200;
        ReportDialog dialog = new ReportDialog(null, listener);
        show(dialog, () -> dialog.setVisible(true));
        // The server receives the text without its leading spaces and trailing newline, so the
        // report is trimmed before it is posted.
        find(dialog, JTextArea.class).setText("  Принтер не печатает\n");
        click(dialog);
        waitFor(() -> !actions.isEmpty());
        assertEquals(List.of("7"), actions);
        assertEquals("Принтер не печатает", received);
        assertFalse(dialog.isDisplayable());
    }

    @Test
    void failedReportKeepsDialogAndText() throws Exception {
        status = 500;
        ReportDialog dialog = new ReportDialog(null, listener);
        show(dialog, () -> dialog.setVisible(true));
        JTextArea area = find(dialog, JTextArea.class);
        area.setText("Принтер не печатает");
        click(dialog);
        assertTrue(closeMessage().contains("Не удалось отправить"));
        assertTrue(dialog.isDisplayable() && actions.isEmpty());
        assertEquals("Принтер не печатает", area.getText());
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    void popupMenuEditsTheTextItWasOpenedOn() throws Exception {
        JTextArea area = find(new ReportDialog(null, listener), JTextArea.class);
        TextPopupMenu menu = (TextPopupMenu) area.getComponentPopupMenu();
        // The menu is never popped up, so its invoker is set by hand for the listener to find the
        // area.
        menu.setInvoker(area);
        area.setText("abc");
        // The clipboard actions run on the event thread; pasting at caret 3 after copying
        // everything appends a second abc.
        SwingUtilities.invokeAndWait(() -> {
            item(menu, "Выделить всё").doClick();
            item(menu, "Вырезать").doClick();
            assertEquals("", area.getText());
            item(menu, "Вставить").doClick();
            item(menu, "Выделить всё").doClick();
            item(menu, "Копировать").doClick();
            area.setCaretPosition(3);
            item(menu, "Вставить").doClick();
        });
        assertEquals("abcabc", area.getText());
    }

    static void show(JDialog dialog, Runnable show) throws Exception {
        // Shown through invokeLater, so the test thread stays free to poll and to click while the
        // dialog is open.
        SwingUtilities.invokeLater(show);
        waitFor(dialog::isShowing);
    }

    static void click(JDialog dialog) {
        // The dialog's own button, not a scroll bar's arrow.
        for (JButton button : findAll(dialog, JButton.class)) {
            if (!button.getText().isEmpty()) {
                SwingUtilities.invokeLater(button::doClick);
            }
        }
    }

    static void closeFromTitleBar(JDialog dialog) throws Exception {
        // Sends the same event that a title-bar close sends, so the dialog's window listener runs.
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !dialog.isDisplayable());
    }

    /** Waits for a message box, closes it and returns its text. */
    static String closeMessage() throws Exception {
        // A one-element array lets the polling lambda hand out the pane it found.
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && find(window, JOptionPane.class) != null) {
                    pane[0] = find(window, JOptionPane.class);
                }
            }
            return pane[0] != null;
        });
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(pane[0])::dispose);
        return pane[0].getMessage().toString();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms, at most 200 times, so about ten seconds pass before the final
        // assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(JEditorPane view) throws Exception {
        // The no-break spaces of grouped numbers become plain spaces and line breaks become |, so
        // the assertions can match plain text.
        return view.getDocument().getText(0, view.getDocument().getLength()).replace('\u00a0', ' ').replace('\n', '|');
    }

    static JMenuItem item(TextPopupMenu menu, String text) {
        for (Component item : menu.getComponents()) {
            // Each menu component is cast to JMenuItem, and a label that is not found fails the
            // test.
            if (text.equals(((JMenuItem) item).getText())) {
                return (JMenuItem) item;
            }
        }
        throw new AssertionError(text);
    }

    static <T> T find(Container container, Class<T> type) {
        List<T> found = findAll(container, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Searches depth-first in component order, so find returns the first match in that order.
     */
    static <T> List<T> findAll(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type));
            }
        }
        return found;
    }
}
