/*
 * A panel whose preferred and minimum sizes are both the width and height given at construction,
 * and whose insets stay zero until setNewInsets replaces them.
 */
package renroZo;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel of a fixed preferred size, with settable insets.
 */
public class rsBasePanel extends Panel
{
	private int panelWidth;
	private int panelHeight;
	private Insets panelInsets = new Insets(0, 0, 0, 0);

	public rsBasePanel(int width, int height)
	{
		panelWidth = width;
		panelHeight = height;
	}

	public void setNewInsets(int top, int left, int bottom, int right)
	{
		panelInsets = new Insets(top, left, bottom, right);
	}

	public Insets getInsets()
	{
		return panelInsets;
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(panelWidth, panelHeight);
	}

	/**
	 * Returning the preferred size keeps layouts from shrinking the panel below it.
	 */
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
}
