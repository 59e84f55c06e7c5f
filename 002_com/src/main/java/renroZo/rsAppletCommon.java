package renroZo;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Colours, fonts and helpers shared by every panel and window of the copy-services applet.
 */
public class rsAppletCommon
{
	// Colours.
	public static final Color appletBgColor = new Color(0, 51, 102);
	public static final Color bgColor = new Color(204, 204, 204);
	public static final Color windowBgColor = new Color(204, 204, 204);
	public static final Color displayBgColor = Color.white;
	public static final Color hdrColor = new Color(0, 51, 102);
	public static final Color txtColor = Color.black;
	public static final Color hiLiteColor = new Color(0, 0, 128);
	public static final Color hiLiteTextColor = Color.white;

	// Fonts.
	public static final Font plain20Font = new Font("SansSerif", Font.PLAIN, 20);
	public static final Font bold18Font = new Font("SansSerif", Font.BOLD, 18);
	public static final Font plain16Font = new Font("SansSerif", Font.PLAIN, 16);
	public static final Font bold14Font = new Font("SansSerif", Font.BOLD, 14);
	public static final Font plain12Font = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font plain10Font = new Font("SansSerif", Font.PLAIN, 10);
	public static final Font mono12Font = new Font("Monospaced", Font.PLAIN, 12);

	/**
	 * Breaks text into lines no wider than maxWidth pixels in the given font metrics, word by
	 * word, and appends them to lines. A single word wider than maxWidth stands on its own line.
	 */
	public static void getLines(String text, FontMetrics fm, int maxWidth, Vector lines)
	{
		StringTokenizer words = new StringTokenizer(text, " ");
		String line = "";
		while (words.hasMoreTokens())
		{
			String word = words.nextToken();
			String candidate = (line.length() == 0) ? word : line + " " + word;
			if (line.length() != 0 && fm.stringWidth(candidate) > maxWidth)
			{
				lines.addElement(line);
				line = word;
			}
			else
			{
				line = candidate;
			}
		}
		if (line.length() != 0)
		{
			lines.addElement(line);
		}
	}

	/**
	 * Sorts a vector of rsPprcComparable items in place, in ascending order.
	 */
	public static void sort(Vector items)
	{
		for (int i = 1; i < items.size(); i++)
		{
			rsPprcComparable item = (rsPprcComparable)items.elementAt(i);
			int j = i - 1;
			while (j >= 0 && ((rsPprcComparable)items.elementAt(j)).compareTo(item) > 0)
			{
				items.setElementAt(items.elementAt(j), j + 1);
				j--;
			}
			items.setElementAt(item, j + 1);
		}
	}
}
