/*
 * Offers two combo boxes, location and name, filled from the option data entries "FB_REP_LOC_LIST"
 * and "FB_REP_NAME_LIST", and commits the chosen name as "FB_REP_NAME_SEL". The location box
 * starts with a prompt item at index 0 that survives every refill, and validation counts only a
 * real entry after it. Outside listeners attach to the location box through
 * addRepositoryItemListener, and updateOptionData detaches them while it rebuilds that box, so a
 * refill is not taken for a user choice.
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

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * The FastBack wizard step that chooses the replicated repository: first its location, then its
 * name. Choosing a location makes the controller load the names there.
 */
public class DcwpFastBackRepositorySelection extends DcwpAbstractTaskPanel
{
	protected JComboBox<String> p_cbLocation = new JComboBox<String>();
	protected JComboBox<String> p_cbName = new JComboBox<String>();

	public DcwpFastBackRepositorySelection(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_SELECTION_TASK));
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_DESC_FASTBACKREPOSITORYSELECTION));
		// The prompt becomes item 0; later code relies on this, since validation requires an index
		// above 0 and refills remove only items from index 1 on.
		p_cbLocation.addItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_SELECT_REP_LOC));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_LOCATION)), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(30, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_cbLocation, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 5, 0, 20), 0, 0));
		getTaskPanel().add(new JLabel(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_FB_REPOSITORY_NAME)), new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_cbName, new GridBagConstraints(1, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 20), 0, 0));
	}

	/**
	 * Only the location box accepts listeners here; the name box has none attached by this class.
	 */
	public void addRepositoryItemListener(ItemListener l)
	{
		p_cbLocation.addItemListener(l);
	}

	public boolean validation()
	{
		// The location must be past the prompt, and the name box must have a selection; an empty
		// name list leaves the selection null and fails the check.
		return p_cbLocation.getSelectedIndex() > 0 && p_cbName.getSelectedItem() != null;
	}

	public boolean commitOptionData()
	{
		if (!validation())
			return false;
		// The entry is built directly, without putOption, so it carries no task type.
		OptionData name = new OptionData("FastBackWizardPanel", "FB_REP_NAME_SEL");
		name.setValue(p_cbName.getSelectedItem());
		name.setType("string");
		name.setAvailable(true);
		p_WizardModel.getOptionDataMap().put(name.getOptionName(), name);
		return true;
	}

	public void updateOptionData()
	{
		OptionData locations = p_WizardModel.getOptionDataMap().get("FB_REP_LOC_LIST");
		if (locations != null && locations.getValue() instanceof List)
		{
			Object selected = p_cbLocation.getSelectedItem();
			// The listeners are saved and removed so that removing, adding and reselecting items
			// fires no item events to them; they are put back afterwards in the same order.
			ItemListener[] listeners = p_cbLocation.getItemListeners();
			for (ItemListener l : listeners)
				p_cbLocation.removeItemListener(l);
			// Removing from index 1 until one item is left keeps the prompt at index 0.
			while (p_cbLocation.getItemCount() > 1)
				p_cbLocation.removeItemAt(1);
			for (Object item : (List<?>) locations.getValue())
				p_cbLocation.addItem(String.valueOf(item));
			// If the old choice is among the new items it is selected again; otherwise JComboBox
			// ignores the call for an item it does not hold, and the selection stays where the
			// removals left it.
			p_cbLocation.setSelectedItem(selected);
			for (ItemListener l : listeners)
				p_cbLocation.addItemListener(l);
		}
		OptionData names = p_WizardModel.getOptionDataMap().get("FB_REP_NAME_LIST");
		if (names != null && names.getValue() instanceof List)
		{
			// The name box has no prompt, so after removeAllItems the first added name becomes
			// selected: for names ["A", "B"], "A" is selected and validation can pass without a
			// click.
			p_cbName.removeAllItems();
			for (Object item : (List<?>) names.getValue())
				p_cbName.addItem(String.valueOf(item));
		}
	}
}
