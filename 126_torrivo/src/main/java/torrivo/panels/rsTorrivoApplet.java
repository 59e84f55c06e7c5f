package torrivo.panels;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the torrivo applets: the fonts and colors their panels share, and the localized texts
 * of the torrivo.tools.rsTextBundle resource bundle.
 */
public class rsTorrivoApplet extends Applet
{
	public static final Font txt_font1 = new Font("Helvetica", Font.PLAIN, 12);
	public static final Font tbl_font1 = new Font("Helvetica", Font.BOLD, 12);
	public static final Font tbl_font2 = new Font("Helvetica", Font.PLAIN, 12);
	public static final Font hdr_font1 = new Font("Helvetica", Font.BOLD, 14);

	public static final Color txt_color1 = Color.black;
	public static final Color hdr_color1 = new Color(0, 51, 102);
	public static final Color bg_color1 = new Color(204, 204, 204);
	public static final Color btn_color4 = new Color(102, 153, 204);

	/** Root name of the text resource bundle */
	private static final String TextBundle_name = "torrivo.tools.rsTextBundle";

	/** Dummy text result for a non-existent text resource */
	private static final String strDummyText = "Text Resource {0} not found.";

	private ResourceBundle rbText;

	/**
	 * The text of that key in the bundle of the default locale, or a dummy text naming the key
	 * when there is no bundle or no such key.
	 */
	public String getText(String strKey)
	{	if (rbText == null)
		{	try
			{	rbText = ResourceBundle.getBundle(TextBundle_name, Locale.getDefault());
			} catch (MissingResourceException e)
			{	return MessageFormat.format(strDummyText, new Object[] {strKey});
			}
		}
		try
		{	return rbText.getString(strKey);
		} catch (MissingResourceException e)
		{	return MessageFormat.format(strDummyText, new Object[] {strKey});
		}
	}
}
