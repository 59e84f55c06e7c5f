/*
 * A wizard page with two text fields, each under a label in a two-column grid, whose text is
 * copied to and from the wizard model's option data map. commitOptionData trims each field and
 * stores it as a string-typed OptionData in the "ServicePanel" category. Each entry is tagged with
 * the task type of the current main task. updateOptionData works the other way: it refills a field
 * only when its option name is already a key in the map.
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
 * Wizard step that edits HTTPPORT, WEBPORTS. Its values go into the
 * wizard's option data under their option names, for the task of the current main task.
 */
public class DcwpWebParameters extends DcwpAbstractTaskPanel
{
	/**
	 * Thirty columns set only the preferred width; the HORIZONTAL fill and weight 1.0 in the grid
	 * stretch the field across the panel.
	 */
	protected JTextField p_HTTPPORT = new JTextField(30);
	protected JTextField p_WEBPORTS = new JTextField(30);

	public DcwpWebParameters(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_WEB_CLIENT_PARAMETERS_ID));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_WEBPARAMETERS));
		// Row 1 sits 30 pixels below the top of the panel. The label column has weight 0, so all
		// extra width goes to the field column.
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_HTTPPORT)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_HTTPPORT, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 20), 0, 0));
		// Row 2 uses a top inset of 5, so the second pair sits close under the first.
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_WEBPORTS)), new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_WEBPORTS, new GridBagConstraints(1, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 20), 0, 0));

	}

	/** Puts one value into the wizard's option data. */
	protected void putOption(String category, String optionName, Object value, String type)
	{
		// A new OptionData is built on each call, so a commit replaces the map entry rather than
		// changing the one already stored.
		OptionData optionData = new OptionData(category, optionName);
		optionData.setValue(value);
		optionData.setType(type);
		optionData.setAvailable(true);
		// The current main task is read at commit time, and it must be non-null here or
		// getTaskType throws.
		optionData.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType());
		// The key is the option name alone, so options with the same name in different categories
		// overwrite each other.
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
		// Trimming means a field that holds only blanks commits an empty string; it is not
		// skipped.
		putOption("ServicePanel", "HTTPPORT", p_HTTPPORT.getText().trim(), "string");
		putOption("ServicePanel", "WEBPORTS", p_WEBPORTS.getText().trim(), "string");
		return true;
	}

	public void updateOptionData()
	{
		// A field keeps its current text when its key is absent. A stored null value comes back as
		// the text "null" through String.valueOf.
		if (p_WizardModel.getOptionDataMap().containsKey("HTTPPORT"))
			p_HTTPPORT.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("HTTPPORT").getValue()));
		if (p_WizardModel.getOptionDataMap().containsKey("WEBPORTS"))
			p_WEBPORTS.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("WEBPORTS").getValue()));
	}

}
