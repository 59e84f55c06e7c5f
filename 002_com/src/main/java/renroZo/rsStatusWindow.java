package renroZo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A message window. Built with an owner for the answer it is a warning window with Yes and No
 * buttons and calls the owner back with the answer; otherwise it shows the message with an OK
 * button. While it shows, the popup window it was opened from (if any) is disabled.
 */
public class rsStatusWindow extends rsPopupWindow implements ActionListener
{
	private static final int MESSAGE_WIDTH = 320;
	private static final String okBtnAC = "okBtnAC";
	private static final String yesBtnAC = "yesBtnAC";
	private static final String noBtnAC = "noBtnAC";

	private rsPopupWindow popupWindow;
	private rsWarningWindowActions actions;

	public rsStatusWindow(rsPprcApplet pprcApplet, rsPopupWindow popupWindow, String msgString)
	{
		this(pprcApplet, popupWindow, null, msgString);
	}

	public rsStatusWindow(rsPprcApplet pprcApplet, rsPopupWindow popupWindow,
			rsWarningWindowActions actions, String msgString)
	{
		super(pprcApplet.parentFrame, false);
		this.popupWindow = popupWindow;
		this.actions = actions;
		setTitle(actions == null ? "Information" : "Warning");

		Vector lines = new Vector();
		FontMetrics fm = getFontMetrics(rsAppletCommon.plain12Font);
		rsAppletCommon.getLines(msgString, fm, MESSAGE_WIDTH, lines);
		Panel messagePanel = new Panel(new GridLayout(lines.size(), 1));
		for (int i = 0; i < lines.size(); i++)
		{
			messagePanel.add(new rsBaseLabel((String)lines.elementAt(i), Label.LEFT,
					rsAppletCommon.plain12Font, rsAppletCommon.txtColor));
		}

		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER));
		if (actions == null)
		{
			addButton(buttonPanel, "OK", okBtnAC);
		}
		else
		{
			addButton(buttonPanel, "Yes", yesBtnAC);
			addButton(buttonPanel, "No", noBtnAC);
		}
		add(messagePanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
	}

	private void addButton(Panel buttonPanel, String label, String actionCommand)
	{
		rsBaseButton button = new rsBaseButton(label, actionCommand, rsAppletCommon.windowBgColor, 64, 23);
		button.addActionListener(this);
		buttonPanel.add(button);
	}

	/**
	 * Shows the window. A window the caller already placed (made displayable with addNotify())
	 * keeps its place; any other is packed and centred.
	 */
	public void showWindow()
	{
		if (!isDisplayable())
		{
			pack();
			centerWindow();
		}
		if (popupWindow != null)
		{
			popupWindow.setEnabled(false);
		}
		show();
	}

	public void setVisible(boolean condition)
	{
		if (!condition && popupWindow != null)
		{
			popupWindow.setEnabled(true);
		}
		super.setVisible(condition);
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		setVisible(false);
		dispose();
		if (actions != null)
		{
			if (yesBtnAC.equals(command))
			{
				actions.handleWarningWindowYes();
			}
			else if (noBtnAC.equals(command))
			{
				actions.handleWarningWindowNo();
			}
		}
	}
}
