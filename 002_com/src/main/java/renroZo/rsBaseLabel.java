package renroZo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

/**
 * A label in the applet's text font and colour.
 */
public class rsBaseLabel extends Label
{
	public rsBaseLabel(String text)
	{
		this(text, Label.LEFT, rsAppletCommon.plain12Font, rsAppletCommon.txtColor);
	}

	public rsBaseLabel(String text, int alignment, Font font, Color color)
	{
		super(text, alignment);
		setFont(font);
		setForeground(color);
	}
}
