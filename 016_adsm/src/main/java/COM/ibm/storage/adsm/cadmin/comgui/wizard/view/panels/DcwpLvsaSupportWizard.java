/*
 * Offers three radio buttons in one group, labelled by the snapshot provider values. The chosen
 * one is committed as two options in category ImageSnapshotPanel: the provider's text and a
 * RemoveLvsa flag. The feature passed in only picks the title and description. updateOptionData
 * selects a button again from the stored provider text, matching it without regard to case.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.OptSnapshotProvider;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.SnapshotFeature;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The step of the online image and open file support wizards: chooses the snapshot provider
 * (VSS, LVSA or none). Choosing none asks to remove the snapshot driver.
 */
public class DcwpLvsaSupportWizard extends DcwpAbstractTaskPanel
{
	protected SnapshotFeature p_Feature;
	protected ButtonGroup p_btgProvider = new ButtonGroup();
	protected JRadioButton p_rbtVss = new JRadioButton(OptSnapshotProvider.VSS.toString());
	protected JRadioButton p_rbtLvsa = new JRadioButton(OptSnapshotProvider.LVSA.toString());
	protected JRadioButton p_rbtNone = new JRadioButton(OptSnapshotProvider.NONE.toString());

	public DcwpLvsaSupportWizard(DcwlWizardModel model, SnapshotFeature feature)
	{
		super(model);
		p_Feature = feature;
		setTitle(DFcgNLS.nlmessage(feature == SnapshotFeature.IMAGE ? DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE : DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT));
		setDescription(DFcgNLS.nlmessage(feature == SnapshotFeature.IMAGE ? DFcgNLSMsgs.DSI_WIZARD_ONLINE_IMAGE_TITLE_DESC : DFcgNLSMsgs.DSI_WIZARD_OPEN_FILE_SUPPORT_TITLE_DESC));
		// The buttons take rows 1 to 3 in this order; the first has a 30-pixel top gap and the
		// rest have 5.
		JRadioButton[] choices = { p_rbtVss, p_rbtLvsa, p_rbtNone };
		for (int i = 0; i < choices.length; i++)
		{
			choices[i].setOpaque(false);
			p_btgProvider.add(choices[i]);
			getTaskPanel().add(choices[i], new GridBagConstraints(0, i + 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(i == 0 ? 30 : 5, 20, 0, 0), 0, 0));
		}
		// VSS starts selected, so a fresh panel passes validation.
		p_rbtVss.setSelected(true);
	}

	public boolean validation()
	{
		return p_btgProvider.getSelection() != null;
	}

	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		JRadioButton selected = getSelectedRadioButton(p_btgProvider);
		put("SnapshotProviderType", selected.getText(), "string");
		// True only when the none button is the one chosen; choosing VSS or LVSA stores false.
		put("RemoveLvsa", Boolean.valueOf(selected == p_rbtNone), "boolean");
		return true;
	}

	private void put(String name, Object value, String type)
	{
		// Unlike putOption in the single-field steps, no task type is set on these options.
		OptionData optionData = new OptionData("ImageSnapshotPanel", name);
		optionData.setValue(value);
		optionData.setType(type);
		optionData.setAvailable(true);
		p_WizardModel.getOptionDataMap().put(name, optionData);
	}

	public void updateOptionData()
	{
		OptionData optionData = p_WizardModel.getOptionDataMap().get("SnapshotProviderType");
		if (optionData != null)
		{
			String value = String.valueOf(optionData.getValue());
			p_rbtVss.setSelected(value.equalsIgnoreCase("VSS"));
			p_rbtLvsa.setSelected(value.equalsIgnoreCase("LVSA"));
			// Any text other than VSS or LVSA, such as an unknown provider, selects none; stored
			// "lvsa" selects the LVSA button.
			p_rbtNone.setSelected(!value.equalsIgnoreCase("VSS") && !value.equalsIgnoreCase("LVSA"));
		}
	}
}
