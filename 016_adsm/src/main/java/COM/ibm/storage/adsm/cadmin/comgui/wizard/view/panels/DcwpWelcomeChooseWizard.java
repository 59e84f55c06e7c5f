/*
 * The first page of the setup wizard: seven radio buttons in one ButtonGroup, so at most one can
 * be chosen. The options file choice is selected from the start, so validation passes even if the
 * user changes nothing. The is...Selected methods let other code ask which choice is active. This
 * page writes nothing to the option data map, so committing only checks that a choice exists.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.DcwWizardMain;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The first step of the setup wizard: the user chooses which wizard to run. The options file
 * wizard is the first choice; the FastBack wizard is offered only when FastBack is installed.
 */
public class DcwpWelcomeChooseWizard extends DcwpAbstractTaskPanel
{
	protected ButtonGroup p_btgWizard = new ButtonGroup();
	protected JRadioButton p_rbtOptionsFile = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLIENT_OPTIONS_FILE_STEP));
	protected JRadioButton p_rbtWebClient = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_WEB_CLIENT));
	protected JRadioButton p_rbtScheduler = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERS_SCHEDULE));
	protected JRadioButton p_rbtJournal = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_JOURNAL_ENGINE));
	protected JRadioButton p_rbtOnlineImage = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE));
	protected JRadioButton p_rbtOpenFile = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT));
	protected JRadioButton p_rbtFastBack = new JRadioButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WIZARD_FASTBACK_SUPPORT));

	public DcwpWelcomeChooseWizard(DcwlWizardModel model)
	{
		super(model, 0);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_WIZARD_STEP));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_WELCOMECHOOSEWIZARD));
		// The order of this array sets the order of the rows: element i goes to grid row i + 1.
		JRadioButton[] choices = { p_rbtOptionsFile, p_rbtWebClient, p_rbtScheduler, p_rbtJournal,
		                           p_rbtOnlineImage, p_rbtOpenFile, p_rbtFastBack };
		for (int i = 0; i < choices.length; i++)
		{
			choices[i].setOpaque(false);
			p_btgWizard.add(choices[i]);
			// Only the first row gets a top inset of 30; each later row gets 5, which keeps the
			// list tight under the description.
			getTaskPanel().add(choices[i], new GridBagConstraints(0, i + 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(i == 0 ? 30 : 5, 20, 0, 0), 0, 0));
		}
		// When the FastBack button is hidden it stays in the group. Because another button is
		// selected at the start, the user cannot select it.
		p_rbtFastBack.setVisible(DcwWizardMain.isFastBackServerInstalled);
		// This default selection makes getSelection non-null from the start.
		p_rbtOptionsFile.setSelected(true);
	}

	/**
	 * The buttons share one ButtonGroup, so at most one of these methods returns true at a time.
	 */
	public boolean isClientOptionsFileSelected()   { return p_rbtOptionsFile.isSelected(); }
	public boolean isWebClientSelected()           { return p_rbtWebClient.isSelected(); }
	public boolean isClientSchedulerSelected()     { return p_rbtScheduler.isSelected(); }
	public boolean isJournalEngineSelected()       { return p_rbtJournal.isSelected(); }
	public boolean isOnlineImageSupportSelected()  { return p_rbtOnlineImage.isSelected(); }
	public boolean isOpenFileSupportSelected()     { return p_rbtOpenFile.isSelected(); }
	public boolean isFastBackSelected()            { return p_rbtFastBack.isSelected(); }

	public boolean validation()
	{
		// getSelection returns null only when no button in the group is selected.
		return p_btgWizard.getSelection() != null;
	}

	public boolean commitOptionData()
	{
		// Nothing is stored; the result of the commit is just whether a choice exists.
		return validation();
	}

	/**
	 * Empty, because the choice is not kept in the option data map and so there is nothing to
	 * restore.
	 */
	public void updateOptionData()
	{
	}
}
