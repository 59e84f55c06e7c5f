package renroZo;

import java.awt.GridLayout;
import java.awt.Panel;

/**
 * The list of user rows of the authorized-users window: one row of the grid per entry.
 */
public class rsUsersPanel extends Panel
{
	public rsUsersPanel()
	{
		setLayout(new GridLayout(0, 1));
		setBackground(rsAppletCommon.displayBgColor);
	}

	public void setNumRows(int rows)
	{
		setLayout(new GridLayout(rows, 1));
	}
}
