package renroZo;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;

/**
 * A push button that carries its action command and background colour, optionally of a fixed size.
 */
public class rsBaseButton extends Button
{
	private Dimension fixedSize = null;

	public rsBaseButton(String label, String actionCommand, Color color)
	{
		super(label);
		setActionCommand(actionCommand);
		setBackground(color);
		setFont(rsAppletCommon.plain12Font);
	}

	public rsBaseButton(String label, String actionCommand, Color color, int width, int height)
	{
		this(label, actionCommand, color);
		fixedSize = new Dimension(width, height);
	}

	public Dimension getPreferredSize()
	{
		return (fixedSize != null) ? fixedSize : super.getPreferredSize();
	}
}
