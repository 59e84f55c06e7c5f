package renroZo;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Locale and text resources of the copy-services applet.
 */
public class wbCsUtil
{
	public static Locale currentLocale = Locale.getDefault();

	private static final String PPRC_RESOURCES = "renroZo.rsPprcResources";

	public static ResourceBundle getPprcResourceBundle(Locale locale)
	{
		return ResourceBundle.getBundle(PPRC_RESOURCES, locale);
	}
}
