package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * @abstract
 * The <code>DcwpChooseTaskAbstract</code> class is the
 * panel which shows the list of possible tasks that can be handled.
 * In particular, in this panel you can:
 * 1) Create a new Option File
 * 2) Modify an existing Option File
 * 3) Import an Option File
 * 4) Remove an Option File (or service)
*/
public abstract class DcwpChooseTaskAbstract extends DcwpAbstractTaskPanel {

	/** ButtonGroup containing alternatives available */
	protected ButtonGroup p_btgChooseTask = new ButtonGroup();

	/** JRadioButton - Create New Option File */
	protected JRadioButton p_rbtNew = new JRadioButton();

	/** JRadioButton - Update Option File */
	protected JRadioButton p_rbtUpdate = new JRadioButton();

	/** JRadioButton - Import Option File */
	protected JRadioButton p_rbtImport = new JRadioButton();

	/** JRadioButton - remove service */
	protected JRadioButton p_rbtRemove = new JRadioButton();

	/**
	* boolean flag telling if service is present */
	protected boolean p_bServicePresent = false;

	/**
	 * These hide the superclass fields of the same name. Code in this class reads these copies,
	 * while superclass methods keep reading their own.
	 */
	protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
	protected String ENTERING = "Entering " + p_sClassName + ".";
	protected String INSIDE   = p_sClassName + ".";

	/**
	 * Constructor. Initialize the panel setting the
	 * description and the list of possible tasks.
	 */
	public DcwpChooseTaskAbstract(DcwlWizardModel p_WizardModel) {

		// The superclass builds the task panel and runs init() here. This class's radio buttons
		// are created only after this call, so init() cannot reach them.
		super(p_WizardModel);
		
		/*
		 * What to do (Wizard)
		 * Select the task you want to perform:
		 */
		setDescription(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_OPTFILETASK_STATIC_INSTRUCTION));

		/* The import and remove choices are hidden */
		p_rbtImport.setVisible(false);
		// Hidden buttons stay in the group and in grid rows 3 and 4, so they can still be selected
		// programmatically.
		p_rbtRemove.setVisible(false);

		p_rbtNew.setOpaque(false);
		p_rbtUpdate.setOpaque(false);
		p_rbtImport.setOpaque(false);
		p_rbtRemove.setOpaque(false);

		// The group makes the four choices exclusive; initially none is selected.
		p_btgChooseTask.add(p_rbtNew);
		p_btgChooseTask.add(p_rbtUpdate);
		p_btgChooseTask.add(p_rbtImport);
		p_btgChooseTask.add(p_rbtRemove);

		// The 70-pixel top inset separates the choices from the description in row 0.
		getTaskPanel().add(p_rbtNew, new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(70, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_rbtUpdate, new GridBagConstraints(0, 2, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));
		
		getTaskPanel().add(p_rbtImport, new GridBagConstraints(0, 3, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));
		getTaskPanel().add(p_rbtRemove, new GridBagConstraints(0, 4, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, 0), 0, 0));
	
	}

	 /**
	 * Returns the status of the service: <CODE>true</CODE> if
	 * the service is present <CODE>false</CODE> if the service is
	 * not present.
	 * @return <CODE>true</CODE> if it exist otherwise <CODE>false</CODE>.
	 *
	 */

	public boolean isServicePresent() {
		return (p_bServicePresent);
	}

	/**
	* set servicePresent flag.
	*/

	public void setServicePresent(boolean flg)
	{
		p_bServicePresent = flg;
	}


	/**
	 * This panel never blocks moving forward.
	 */
	public boolean validation() {
		/* OK */
		return true;
	}
	
	/**
	 * Stores the selected task in the wizard model:
	 * 0 = create new, 1 = modify, 2 = import, 3 = remove.
	*/
	public boolean commitOptionData() {

		// If no button is selected, neither model nor task is changed and true is still returned.
		if (p_rbtNew.isSelected()) {
			p_WizardModel.setSelection(0);

			p_WizardModel.getWizardTaskList().getCurrentMainTask().setSelection(0);

		} else if (p_rbtUpdate.isSelected()) {


			p_WizardModel.setSelection(1);

			p_WizardModel.getWizardTaskList().getCurrentMainTask().setSelection(1);
			
			/* Set the flag option data to be loaded  */
			p_WizardModel.setOptionDataToBeLoaded(true);

		} else if (p_rbtImport.isSelected()) {

			p_WizardModel.setSelection(2);


			p_WizardModel.getWizardTaskList().getCurrentMainTask().setSelection(2);

		} else if (p_rbtRemove.isSelected()) {

			p_WizardModel.setSelection(3);

			p_WizardModel.getWizardTaskList().getCurrentMainTask().setSelection(3);

		}

	return true;
	}
  
	/**
	 * Nothing is loaded back, so the selected radio button keeps its current state.
	 */
	public void updateOptionData() {
	}
}
