/*
 * Does the host program's part: shows one dialog, named by the first argument, with the rest as its
 * input, and prints what the dialog hands back. The program ends when its dialog is gone.
 */
import java.util.HashMap;
import java.util.Map;

import report.utilities.RepListener;
import unnamed.LicenseExpiryDialog;
import unnamed.PriceDialog;
import unnamed.RegistrationDoneDialog;
import unnamed.ReportDialog;
import unnamed.TrialDialog;

public class Example {

    /** Prints what a dialog hands back. */
    static class PrintListener implements RepListener {
        @Override
        public void action(Object result) {
            System.out.println("action: " + result);
        }
    }

    public static void main(String[] args) {
        RepListener listener = new PrintListener();
        switch (args[0]) {
            case "expiry":
                new LicenseExpiryDialog(null, listener).showExpiry(args[1]);
                break;
            case "trial":
            case "free":
                TrialDialog trial = new TrialDialog(null, listener);
                if (args[0].equals("trial")) {
                    trial.showTrialNotice(args[1]);
                } else {
                    trial.showPurchasePrompt();
                }
                System.out.println("licensed: " + trial.getLicensed());
                break;
            case "regdone":
                new RegistrationDoneDialog(null, listener).setVisible(true);
                break;
            case "prices":
                Map<String, String> map = args.length > 1 ? new HashMap<>() : null;
                for (int i = 1; i < args.length; i++) {
                    String[] pair = args[i].split("=", 2);
                    map.put(pair[0], pair[1]);
                }
                PriceDialog prices = new PriceDialog(null);
                prices.showPrices(map);
                prices.setVisible(true);
                break;
            case "report":
                new ReportDialog(null, listener).setVisible(true);
                break;
            default:
                System.out.println("unknown dialog: " + args[0]);
        }
    }
}
