package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/**
 * A wizard step that only informs: the dashboard of a wizard, the summary to confirm before
 * Apply, and the page that shows the progress of the apply thread.
 */
public class DcwpInformationTask extends DcwpAbstractTaskPanel
{
	/** The summary of the collected settings, shown on the confirm step. */
	protected JTextArea p_jtaSummary = new JTextArea();

	/** Shown while the apply thread runs. */
	protected JProgressBar p_ProgressBar = new JProgressBar();

	public DcwpInformationTask(DcwlWizardModel model, String title, String description, int initialHelp)
	{
		this(model, title, description, false, initialHelp);
	}

	/**
	 * @param withProgress <code>true</code> for the page that shows the progress of the apply
	 *                     thread
	 */
	public DcwpInformationTask(DcwlWizardModel model, String title, String description, boolean withProgress, int initialHelp)
	{
		super(model, initialHelp);
		setTitle(title);
		setDescription(description);
		p_jtaSummary.setEditable(false);
		p_jtaSummary.setOpaque(false);
		p_jtaSummary.setLineWrap(true);
		p_jtaSummary.setWrapStyleWord(true);
		getTaskPanel().add(p_jtaSummary, new GridBagConstraints(0, 1, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 20), 0, 0));
		p_ProgressBar.setIndeterminate(true);
		p_ProgressBar.setVisible(false);
		if (withProgress)
		{
			getTaskPanel().add(p_ProgressBar, new GridBagConstraints(0, 2, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(20, 20, 0, 20), 0, 0));
		}
	}

	public void setSummary(String summary)
	{
		p_jtaSummary.setText(summary);
	}

	/** The progress bar on screen, which setProgressText writes to. */
	private static JProgressBar s_ShownProgressBar;

	public void showProgressBar(boolean show)
	{
		p_ProgressBar.setVisible(show);
		if (show)
			s_ShownProgressBar = p_ProgressBar;
		else if (s_ShownProgressBar == p_ProgressBar)
			s_ShownProgressBar = null;
		getTaskPanel().revalidate();
	}

	/** Shows a text in the progress bar on screen: what the apply thread does now. */
	public static void setProgressText(String text)
	{
		JProgressBar bar = s_ShownProgressBar;
		if (bar != null)
		{
			bar.setStringPainted(text != null);
			bar.setString(text);
		}
	}

	public boolean validation()
	{
		return true;
	}

	public boolean commitOptionData()
	{
		return true;
	}

	public void updateOptionData()
	{
	}
}
