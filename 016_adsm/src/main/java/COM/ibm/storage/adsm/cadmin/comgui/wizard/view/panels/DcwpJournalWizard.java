/*
 * Labels the four task choices and selects new. It then hides remove and disables update until
 * setServicePresent(true) is called. Import is labelled, but its state is left as the base class
 * set it.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

/**
 * The choose-task step of this wizard: create, update or remove. Update and remove are offered
 * only when the setup exists already (setServicePresent).
 */
public class DcwpJournalWizard extends DcwpChooseTaskAbstract
{
	public DcwpJournalWizard(DcwlWizardModel model)
	{
		super(model);
		setTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_CHOOSE_TASK));
		p_rbtNew.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_TASK_NEW));
		p_rbtUpdate.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_TASK_UPDATE));
		p_rbtImport.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_TASK_IMPORT));
		p_rbtRemove.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_FIELD_TASK_REMOVE));
		p_rbtNew.setSelected(true);
		setServicePresent(false);
	}

	public void setServicePresent(boolean flg)
	{
		super.setServicePresent(flg);
		p_rbtUpdate.setEnabled(flg);
		// Update stays visible but greyed, while remove is hidden altogether.
		p_rbtRemove.setVisible(flg);
		// Stops a choice that is now unusable from staying selected: with remove ticked and flg
		// false, new becomes the selection.
		if (!flg && (p_rbtUpdate.isSelected() || p_rbtRemove.isSelected()))
			p_rbtNew.setSelected(true);
	}
}
