package COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/* ----------------------------------------------------------------------------- 
 *   Wizard Scheduler Select Service panel
 * ---------------------------------------------------------------------------- 
 */
public class DcwpSchedSelectService  extends  DcwpAbstractTaskPanel
{
	//----------------
	// I N S T A N C E 
	//----------------
	protected JStatusComboBox p_scbSchedulerName;
	private Vector<String> p_vServicesNames;
	
	private static final long serialVersionUID = 1234567890L;
		
	protected String p_sClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
	protected String ENTERING = "Entering " + p_sClassName + ".";
	protected String INSIDE  = p_sClassName +".";
		
	// Constructors
	public DcwpSchedSelectService(DcwlWizardModel model)
	{
		super(model);	
		
		// initial values
		// create GUI object for the scheduler name
		p_scbSchedulerName = new JStatusComboBox();
		p_vServicesNames = new Vector<String>();
		
		// Task Panel parameters
		setTitle( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_SCHEDULER_NAME) );		
		setDescription( DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_UPDATE_OR_REMOVE_DESC) );
		
		// creation and setting of combo boxes must be made before declaring the help
		p_scbSchedulerName.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CFGWIZ_SCHEDULER_NAME));
		p_scbSchedulerName.setFormatType(0);
		p_scbSchedulerName.setNumeric(false);
		// A non-editable combo box means only listed service names can be selected.
		p_scbSchedulerName.getDataComponent().setEditable(false);
		p_scbSchedulerName.getDataComponent().setPreferredSize( new Dimension(300, 22) );
		// The model starts empty and is filled only from "ListSchedServices" in updateOptionData.
		p_scbSchedulerName.setDataModel( p_vServicesNames.toArray() );
		p_scbSchedulerName.getDataComponent().getEditor().getEditorComponent().addKeyListener(new KeyAdapter(){
			public void keyTyped(KeyEvent e){
				// Modify the help when the user select an item
				if ( p_scbSchedulerName.isRequired() || p_scbSchedulerName.hasError() ){
					// Any keystroke after a failed validation clears the warning and error states
					// and restores the normal help.
					p_scbSchedulerName.setRequired(false);
					p_scbSchedulerName.setError(false);
		    		setHelpOnItem(p_scbSchedulerName, WIZARD_FDA_EDIT_ICON, 
		    						   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID), 
									   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_UPDATE_REMOVE_FDA_DESC), true);
				}
			}
		});
		p_scbSchedulerName.setOpaque(false);

		// set the input components in the panel		
		getTaskPanel().add(p_scbSchedulerName, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
																	  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
																	  new Insets(20,5,0,0), 0, 0));

		setHelpOnItem();
	}


	public void init()
	{
		super.init();

		if (p_scbSchedulerName != null)
			p_scbSchedulerName.requestFocusInWindow();
	}


	protected void setHelpOnItem()
	{
		UilComponentLevelHelpItemBean.setHelpForJComponent(p_scbSchedulerName, 
														   WIZARD_FDA_EDIT_ICON, 
														   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID), 
														   DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_UPDATE_REMOVE_FDA_DESC));
		p_FieldDescriptionArea.requestFocusInWindow();
		p_scbSchedulerName.requestFocusInWindow();
	}


	public boolean validation()
	{
		// Check if Scheduler Name combo empty
		if ( p_scbSchedulerName.getDataComponent().getSelectedItem() == null
				|| p_scbSchedulerName.getDataComponent().getSelectedItem().equals("") )
		{
			// put the default SchedulerName value in the field
			if ( p_scbSchedulerName.getDataComponent().getItemCount() > 0 )
				p_scbSchedulerName.getDataComponent().setSelectedIndex(0);
			
			// Set warning mode
			p_scbSchedulerName.setRequired(true);
			setHelpOnItem(p_scbSchedulerName,
						  WIZARD_FDA_WARNING_ICON, 
						  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_VALIDATE_OPTION_WARNING, new Object[] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID)}),
						  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CW_OPTION_TO_DEFAULT_VALUE, 
								            new Object[] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SCHWIZ_SCHNAME_ID)}), true);
			return false;
		}
				
		// (Re)set warning (required) and help on item
		p_scbSchedulerName.setRequired(false);
		// This clears a warning left over from an earlier failed validation.
		setHelpOnItem();

		return true;
	}


	/* ------------------------------------------------------------
	 * commitOptionData
	 * set the new values for each data
	 * @return	  boolean	false if incompatible data in panel
	 *                      true  if commit OK
	 * ------------------------------------------------------------
	 */
	public boolean commitOptionData()
	{
		if (validation())
		{	
			// update the "NAME" for the current scheduler name
			OptionData schedulerName = new OptionData("SchedulerPanel", "NAME");
			schedulerName.setValue( p_scbSchedulerName.getDataComponent().getSelectedItem().toString() );
			schedulerName.setType("string_value");
			// The value is stored under "NAME", replacing any name committed earlier.
			p_WizardModel.getOptionDataMap().put(schedulerName.getOptionName(), schedulerName);
			
			// mark the options of the newly selected scheduler name to be reloaded
			if ( p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 1 )
			{
				// When the previous main task's selection is 1, the options of the newly chosen
				// scheduler must be loaded again, so the loaded flag is reset and a load is
				// requested.
				p_WizardModel.setOptionDataAlreadyLoaded(false);
				p_WizardModel.setOptionDataToBeLoaded(true);
			}

			// remove the old ListSchedServices Option Data object
			if ( p_WizardModel.getOptionDataMap().containsKey("ListSchedServices") )
				p_WizardModel.getOptionDataMap().remove("ListSchedServices");
				
			return true;
		}
		return false;
	}
	
	
	public void updateOptionData()
	{
		// update the Vector with the list of the scheduler names when the user goes back to this panel
    	
    	if (p_WizardModel.getOptionDataMap().containsKey("ListSchedServices"))
    	{
    		// update the scheduler name list
    		p_vServicesNames = (Vector<String>)(p_WizardModel.getOptionDataMap().get("ListSchedServices")).getValue();
    		// The list is present only until a commit removes "ListSchedServices". Without the key
    		// or with a null value, the combo box keeps its current entries.
    		if (p_vServicesNames != null)	
    			p_scbSchedulerName.getDataComponent().setModel(new DefaultComboBoxModel<String>(p_vServicesNames));
    	}
	}

}
