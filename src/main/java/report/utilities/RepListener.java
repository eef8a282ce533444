package report.utilities;

/**
 * Callback that the host program hands to each dialog. The license dialogs pass null, the problem
 * report passes the server's answer.
 */
public interface RepListener {

    void action(Object result);
}
