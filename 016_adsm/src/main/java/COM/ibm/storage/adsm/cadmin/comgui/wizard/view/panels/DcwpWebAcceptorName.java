/*
 * Shows a text field for the client acceptor name and a check box for reusing an existing one,
 * both stored in category ServicePanel. CADNAME is stored as a trimmed string and USEEXISTINGCAD
 * as a Boolean, each tagged with the current main task's type. updateOptionData restores each one
 * from the option data when its key is present. isHideOptionalTasks reads the live check box, not
 * the stored option, so it reflects a tick even before commit.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Wizard step that edits CADNAME, USEEXISTINGCAD. Its values go into the
 * wizard's option data under their option names, for the task of the current main task.
 */
public class DcwpWebAcceptorName extends DcwpAbstractTaskPanel
{
	protected JTextField p_CADNAME = new JTextField(30);
	protected JCheckBox p_USEEXISTINGCAD = new JCheckBox(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_USEEXISTINGCAD));

	public DcwpWebAcceptorName(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_WEB_ACCEPTOR_NAME));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_WEBACCEPTORNAME));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_CADNAME)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_CADNAME, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 20), 0, 0));
		p_USEEXISTINGCAD.setOpaque(false);
		// The check box spans both columns of row 2 and has no label of its own.
		getTaskPanel().add(p_USEEXISTINGCAD, new GridBagConstraints(0, 2, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));

	}

	/** Puts one value into the wizard's option data. */
	protected void putOption(String category, String optionName, Object value, String type)
	{
		OptionData optionData = new OptionData(category, optionName);
		optionData.setValue(value);
		optionData.setType(type);
		optionData.setAvailable(true);
		optionData.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType());
		// Keyed by the option name alone, which is the key updateOptionData looks up.
		p_WizardModel.getOptionDataMap().put(optionName, optionData);
	}

	public boolean validation()
	{
		// No check is made; an empty name with the box ticked still commits.
		return true;
	}

	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		putOption("ServicePanel", "CADNAME", p_CADNAME.getText().trim(), "string");
		// Stored as a Boolean object, which updateOptionData later reads back through its text.
		putOption("ServicePanel", "USEEXISTINGCAD", Boolean.valueOf(p_USEEXISTINGCAD.isSelected()), "boolean");
		return true;
	}

	public void updateOptionData()
	{
		if (p_WizardModel.getOptionDataMap().containsKey("CADNAME"))
			p_CADNAME.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("CADNAME").getValue()));
		// The text is parsed ignoring case; any value other than true, null included, clears the
		// box.
		if (p_WizardModel.getOptionDataMap().containsKey("USEEXISTINGCAD"))
			p_USEEXISTINGCAD.setSelected(Boolean.valueOf(String.valueOf(p_WizardModel.getOptionDataMap().get("USEEXISTINGCAD").getValue())).booleanValue());
	}

	/**
	 * Returns true when an existing client acceptor is reused, so the steps that set up a new
	 * one are not needed.
	 */
	public boolean isHideOptionalTasks()
	{
		return p_USEEXISTINGCAD.isSelected();
	}

}
