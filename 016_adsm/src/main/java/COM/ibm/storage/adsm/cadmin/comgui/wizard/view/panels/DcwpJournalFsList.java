/*
 * Lists each file-system root reported by the platform as a check box and turns the ticked ones
 * into one JbbSetupSettings value in the wizard's option data. Commit is refused until at least
 * one box is ticked, and updateOptionData later rebuilds the ticks from that stored value. A box's
 * text is its root path, and that text is also the key that links the box to its settings entry.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.JbbSetupSettings;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

/**
 * The journal wizard step that chooses the file systems to journal. For each one chosen the
 * wizard adds the database location, notify filter and database size steps.
 */
public class DcwpJournalFsList extends DcwpAbstractTaskPanel
{
	protected List<JCheckBox> p_FsBoxes = new ArrayList<JCheckBox>();

	public DcwpJournalFsList(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_JOURNALWIZ_FSLIST_JFSLIST));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_JOURNALFSLIST));
		// listRoots may return null when the roots can't be determined; no boxes are then added
		// and validation can never pass.
		File[] roots = File.listRoots();
		for (int i = 0; roots != null && i < roots.length; i++)
		{
			JCheckBox box = new JCheckBox(roots[i].getPath());
			box.setOpaque(false);
			p_FsBoxes.add(box);
			// Rows start at 1 and only the first box gets a 30-pixel top gap, so three roots land
			// in rows 1 to 3 with gaps of 30, 5 and 5.
			getTaskPanel().add(box, new GridBagConstraints(0, i + 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(i == 0 ? 30 : 5, 20, 0, 0), 0, 0));
		}
	}

	/** Returns the number of file systems chosen. */
	public int getNumSelected()
	{
		int n = 0;
		for (JCheckBox box : p_FsBoxes)
			if (box.isSelected())
				n++;
		return n;
	}

	public boolean validation()
	{
		return getNumSelected() > 0;
	}

	/** Stores the chosen file systems as the journal settings of the wizard. */
	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		JbbSetupSettings settings = new JbbSetupSettings();
		// Each ticked root path is passed to getFsSettings; the settings object is new, so
		// unticked roots are never named in it.
		for (JCheckBox box : p_FsBoxes)
			if (box.isSelected())
				settings.getFsSettings(box.getText());
		OptionData optionData = new OptionData("JournalWizard", "JournalFSSettings");
		optionData.setValue(settings);
		optionData.setAvailable(true);
		p_WizardModel.getOptionDataMap().put(optionData.getOptionName(), optionData);
		return true;
	}

	public void updateOptionData()
	{
		OptionData optionData = p_WizardModel.getOptionDataMap().get("JournalFSSettings");
		// A missing option or a value of another type, null included, leaves the boxes as they
		// are.
		if (optionData != null && optionData.getValue() instanceof JbbSetupSettings)
		{
			JbbSetupSettings settings = (JbbSetupSettings) optionData.getValue();
			// Every box is set, so a root that is not among the stored keys is cleared, not left
			// ticked.
			for (JCheckBox box : p_FsBoxes)
				box.setSelected(settings.getAllFsSettings().containsKey(box.getText()));
		}
	}
}
