package renroZo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The header over the function panels: the title picture on the left; on the right the help
 * button, which shows the help page of the current panel, and the logo.
 */
public class rsHeaderPanel extends Panel implements ActionListener
{
	private rsPprcApplet pprcApplet;

	public rsHeaderPanel(rsPprcApplet pprcApplet)
	{
		this.pprcApplet = pprcApplet;
		setLayout(new BorderLayout());
		setBackground(rsAppletCommon.appletBgColor);
		add(new rsImageCanvas(pprcApplet.pprcheadImage), BorderLayout.WEST);
		Panel rightPanel = new Panel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		rsImageButton helpButton = new rsImageButton(pprcApplet.questionImage, pprcApplet.questionImage);
		helpButton.addActionListener(this);
		rightPanel.add(helpButton);
		rightPanel.add(new rsImageCanvas(pprcApplet.ibmIconImage));
		add(rightPanel, BorderLayout.EAST);
	}

	public void actionPerformed(ActionEvent e)
	{
		pprcApplet.showHelpHTML();
	}
}
