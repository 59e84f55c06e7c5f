/*
 * A wizard page with one text field whose trimmed text is stored in the wizard model's option data
 * map as a string option in the "ServicePanel" category. The stored option is tagged with the task
 * type of the current main task. commitOptionData writes the value, and updateOptionData reads it
 * back into the field when the key exists.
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
 * Wizard step that edits NAME. Its values go into the
 * wizard's option data under their option names, for the task of the current main task.
 */
public class DcwpWebSelectService extends DcwpAbstractTaskPanel
{
	/**
	 * The grid stretches this field to the panel's width; 30 columns set only its preferred size.
	 */
	protected JTextField p_NAME = new JTextField(30);

	public DcwpWebSelectService(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SELECT_WEB_SERVICE));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_WEBSELECTSERVICE));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_NAME)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 0, 0));
		// Weight 1.0 and HORIZONTAL fill give this field all the spare width, while the label in
		// column 0 keeps its natural size.
		getTaskPanel().add(p_NAME, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 20), 0, 0));

	}

	/** Puts one value into the wizard's option data. */
	protected void putOption(String category, String optionName, Object value, String type)
	{
		OptionData optionData = new OptionData(category, optionName);
		optionData.setValue(value);
		optionData.setType(type);
		optionData.setAvailable(true);
		// The task type comes from whichever main task is current when the commit runs, so
		// committing under another task changes the tag.
		optionData.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType());
		p_WizardModel.getOptionDataMap().put(optionName, optionData);
	}

	public boolean validation()
	{
		return true;
	}

	public boolean commitOptionData()
	{
		// validation here always returns true, so the commit always goes on to store the value.
		if (!validation())
			return false;
		// The value is stored even when it is empty after trimming.
		putOption("ServicePanel", "NAME", p_NAME.getText().trim(), "string");
		return true;
	}

	public void updateOptionData()
	{
		// Without the key the field keeps its text; with it, any stored value is shown through
		// String.valueOf.
		if (p_WizardModel.getOptionDataMap().containsKey("NAME"))
			p_NAME.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("NAME").getValue()));
	}

}
