/*
 * A wizard page with one check box whose state is stored in the wizard model's option data map as
 * a boolean option in the "ServicePanel" category. The option is tagged with the current main
 * task's task type. commitOptionData writes the state, and updateOptionData sets the box again
 * from the stored value.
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
 * Wizard step that edits STARTNOW. Its values go into the
 * wizard's option data under their option names, for the task of the current main task.
 */
public class DcwpWebStartOption extends DcwpAbstractTaskPanel
{
	protected JCheckBox p_STARTNOW = new JCheckBox(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_STARTNOW));

	public DcwpWebStartOption(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_START_OPTION));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_WEBSTARTOPTION));
		// Making the box non-opaque lets the panel's background show through it.
		p_STARTNOW.setOpaque(false);
		// gridwidth 2 spans both grid columns, because this page has no separate label.
		getTaskPanel().add(p_STARTNOW, new GridBagConstraints(0, 1, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 20, 0, 0), 0, 0));

	}

	/** Puts one value into the wizard's option data. */
	protected void putOption(String category, String optionName, Object value, String type)
	{
		OptionData optionData = new OptionData(category, optionName);
		optionData.setValue(value);
		optionData.setType(type);
		optionData.setAvailable(true);
		optionData.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType());
		p_WizardModel.getOptionDataMap().put(optionName, optionData);
	}

	public boolean validation()
	{
		return true;
	}

	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		// The state is stored as a Boolean object with type "boolean", not as text.
		putOption("ServicePanel", "STARTNOW", Boolean.valueOf(p_STARTNOW.isSelected()), "boolean");
		return true;
	}

	public void updateOptionData()
	{
		// The stored value goes through String.valueOf and then Boolean.valueOf(String), which
		// gives true only for "true" in any case. A stored Boolean.TRUE or the string "TRUE"
		// checks the box, while "yes" or a null value (read as "null") clears it.
		if (p_WizardModel.getOptionDataMap().containsKey("STARTNOW"))
			p_STARTNOW.setSelected(Boolean.valueOf(String.valueOf(p_WizardModel.getOptionDataMap().get("STARTNOW").getValue())).booleanValue());
	}

}
