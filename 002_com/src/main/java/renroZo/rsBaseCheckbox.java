package renroZo;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * A checkbox (a radio button when it has a group) of a fixed size.
 */
public class rsBaseCheckbox extends Checkbox
{
	private Dimension fixedSize;

	public rsBaseCheckbox(String label, boolean state, CheckboxGroup group, Font font,
			int width, int height, Color color)
	{
		super(label, state, group);
		setFont(font);
		setBackground(color);
		fixedSize = new Dimension(width, height);
	}

	public Dimension getPreferredSize()
	{
		return fixedSize;
	}
}
