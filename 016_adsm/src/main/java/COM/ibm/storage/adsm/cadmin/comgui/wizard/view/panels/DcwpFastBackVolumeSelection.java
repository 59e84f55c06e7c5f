/*
 * Keeps two combo boxes, each headed by a prompt item at index 0, and a volume list, all refilled
 * by updateOptionData from the option data entries "FastBackPolicyList", "FastBackServerList" and
 * "FastBackVolumeList". Outside listeners attach through addPolicyItemListener and
 * addClientItemListener; fill detaches them during a refill so the rebuild fires no item events to
 * them. commitOptionData runs only after validation passes and stores a copy of the selected
 * volumes as a "list" entry under "FBVOLUMESSEL".
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The FastBack wizard step that chooses the policy, the FastBack client and its volumes. The
 * lists come from the client agent through the wizard's option data; choosing a policy or a
 * client makes the controller load the next list.
 */
public class DcwpFastBackVolumeSelection extends DcwpAbstractTaskPanel
{
	protected JComboBox<String> p_cbPolicy = new JComboBox<String>();
	protected JComboBox<String> p_cbClient = new JComboBox<String>();
	protected JList<String> p_lVolumes = new JList<String>();

	public DcwpFastBackVolumeSelection(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_VOLUME_SELECTION_TASK));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_FASTBACKVOLUMESELECTION));
		// These prompts are item 0 of each box; validation treats index 0 as no choice, and fill
		// never removes it.
		p_cbPolicy.addItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_POLICY));
		p_cbClient.addItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_CLIENT));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_FBPOLICYSEL)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_cbPolicy, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 20), 0, 0));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_FBSERVERSEL)), new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_cbClient, new GridBagConstraints(1, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 20), 0, 0));
		// The volume list spans both columns (gridwidth 2) on row 3 and fills horizontally.
		getTaskPanel().add(new JScrollPane(p_lVolumes), new GridBagConstraints(0, 3, 2, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 20), 0, 0));
	}

	public void addPolicyItemListener(ItemListener l)
	{
		p_cbPolicy.addItemListener(l);
	}

	public void addClientItemListener(ItemListener l)
	{
		p_cbClient.addItemListener(l);
	}

	public boolean validation()
	{
		// All three are required: a policy past the prompt, a client past the prompt, and at least
		// one selected volume.
		return p_cbPolicy.getSelectedIndex() > 0 && p_cbClient.getSelectedIndex() > 0
			&& !p_lVolumes.isSelectionEmpty();
	}

	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		OptionData volumes = new OptionData("FastBackWizardPanel", "FBVOLUMESSEL");
		// A new Vector is built from the selected values, so later changes in the list do not
		// alter the stored entry; choosing two of three volumes stores a two-element list.
		volumes.setValue(new Vector<String>(p_lVolumes.getSelectedValuesList()));
		volumes.setType("list");
		volumes.setAvailable(true);
		// The entry is built directly rather than through putOption, so no task type is set on it.
		p_WizardModel.getOptionDataMap().put(volumes.getOptionName(), volumes);
		return true;
	}

	/** Fills the lists the controller loaded; the current choices stay when still offered. */
	public void updateOptionData()
	{
		fill(p_cbPolicy, "FastBackPolicyList");
		fill(p_cbClient, "FastBackServerList");
		// setListData replaces the list's model, which also clears any volume selection, so
		// volumes must be chosen again after each refill.
		OptionData volumes = p_WizardModel.getOptionDataMap().get("FastBackVolumeList");
		if (volumes != null && volumes.getValue() instanceof List)
			p_lVolumes.setListData(new Vector<String>((List<String>) volumes.getValue()));
	}

	private void fill(JComboBox<String> combo, String listName)
	{
		// A missing entry or a value that is not a List leaves the box untouched, prompt and old
		// items included.
		OptionData list = p_WizardModel.getOptionDataMap().get(listName);
		if (list == null || !(list.getValue() instanceof List))
			return;
		Object selected = combo.getSelectedItem();
		// The listeners are saved and removed so that the removals, additions and reselection
		// below fire no item events to them; they are restored afterwards in their original order.
		ItemListener[] listeners = combo.getItemListeners();
		for (ItemListener l : listeners)
			combo.removeItemListener(l);
		// Everything after index 0 is dropped, so the prompt stays first.
		while (combo.getItemCount() > 1)
			combo.removeItemAt(1);
		// Items are turned into text with String.valueOf, so a non-string item shows its toString
		// form and a null item shows as "null".
		for (Object item : (List<?>) list.getValue())
			combo.addItem(String.valueOf(item));
		// An old choice still in the new list is selected again; JComboBox ignores an item it does
		// not hold, leaving the selection where the removals put it.
		combo.setSelectedItem(selected);
		for (ItemListener l : listeners)
			combo.addItemListener(l);
	}
}
