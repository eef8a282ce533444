package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows a price from the server in its cell: a dash when there is none, a number with its
 * thousands grouped and "руб." after it, anything else as given.
 */
public class PriceFormatter {

	public static String format(String price) {
		if (price == null || price.isEmpty()) {
			return "—";
		}
		try {
			BigDecimal number = new BigDecimal(price.trim());
			return NumberFormat.getInstance(new Locale("ru", "RU")).format(number) + " руб.";
		} catch (NumberFormatException e) {
			return price;
		}
	}
}
