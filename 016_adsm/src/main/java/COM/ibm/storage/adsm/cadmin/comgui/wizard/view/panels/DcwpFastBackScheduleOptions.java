/*
 * Shows three text fields for a schedule period, unit and days of the week, each mapped to its own
 * key in the wizard model's option data: "FBSCHEDPERIOD", "FBSCHEDUNIT" and "FBSCHEDDAYSOFWEEK".
 * commitOptionData stores all three trimmed texts through putOption, each tagged with the current
 * main task's task type. updateOptionData restores each field independently from the map, so a
 * missing entry affects only its own field.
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
 * Wizard step that edits FBSCHEDPERIOD, FBSCHEDUNIT, FBSCHEDDAYSOFWEEK. Its values go into the
 * wizard's option data under their option names, for the task of the current main task.
 */
public class DcwpFastBackScheduleOptions extends DcwpAbstractTaskPanel
{
	protected JTextField p_FBSCHEDPERIOD = new JTextField(30);
	protected JTextField p_FBSCHEDUNIT = new JTextField(30);
	protected JTextField p_FBSCHEDDAYSOFWEEK = new JTextField(30);

	public DcwpFastBackScheduleOptions(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SCHEDULE_OPT_TASK));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_FASTBACKSCHEDULEOPTIONS));
		// Rows 1 to 3 each hold a label in column 0 and a stretching field in column 1; the first
		// row has a 30-pixel top inset and the rows below have 5 pixels, so the group starts lower
		// and its rows sit close together.
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_FBSCHEDPERIOD)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_FBSCHEDPERIOD, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 20), 0, 0));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_FBSCHEDUNIT)), new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_FBSCHEDUNIT, new GridBagConstraints(1, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 20), 0, 0));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_FBSCHEDDAYSOFWEEK)), new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_FBSCHEDDAYSOFWEEK, new GridBagConstraints(1, 3, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 20), 0, 0));

	}

	/** Puts one value into the wizard's option data. */
	protected void putOption(String category, String optionName, Object value, String type)
	{
		// Each call makes a new OptionData and replaces any entry with the same name, so the three
		// values never overwrite each other because their names differ.
		OptionData optionData = new OptionData(category, optionName);
		optionData.setValue(value);
		optionData.setType(type);
		optionData.setAvailable(true);
		optionData.setTaskType(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType());
		p_WizardModel.getOptionDataMap().put(optionName, optionData);
	}

	public boolean validation()
	{
		// With no check, commit stores all three values each time.
		return true;
	}

	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		// The three puts are separate: each field is trimmed and stored as a string, so a blank
		// unit is stored as "" next to a filled period.
		putOption("FastBackWizardPanel", "FBSCHEDPERIOD", p_FBSCHEDPERIOD.getText().trim(), "string");
		putOption("FastBackWizardPanel", "FBSCHEDUNIT", p_FBSCHEDUNIT.getText().trim(), "string");
		putOption("FastBackWizardPanel", "FBSCHEDDAYSOFWEEK", p_FBSCHEDDAYSOFWEEK.getText().trim(), "string");
		return true;
	}

	public void updateOptionData()
	{
		// Each key is tested on its own; a field whose key is missing keeps its current text, and
		// a null value shows as "null".
		if (p_WizardModel.getOptionDataMap().containsKey("FBSCHEDPERIOD"))
			p_FBSCHEDPERIOD.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("FBSCHEDPERIOD").getValue()));
		if (p_WizardModel.getOptionDataMap().containsKey("FBSCHEDUNIT"))
			p_FBSCHEDUNIT.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("FBSCHEDUNIT").getValue()));
		if (p_WizardModel.getOptionDataMap().containsKey("FBSCHEDDAYSOFWEEK"))
			p_FBSCHEDDAYSOFWEEK.setText(String.valueOf(p_WizardModel.getOptionDataMap().get("FBSCHEDDAYSOFWEEK").getValue()));
	}

}
