package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.ArraysTableModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * This class is the SelectArray wizard page that displays the list of available
 * arrays from which the user selects the array for the rank.
 * A new array can also be created from this page.
 */
public class CreateRankSelectArrayStep extends EssWizardStep 
{
	/**
	 * The button ID doubles as the request parameter name that validate looks for to recognise a
	 * Create Array submit.
	 */
	public final static String CREATE_ARRAY_ID = "CreateArray"; 

	private EssTable i_tableSelectArray           = null;
    private String   i_messageID                  = null;
    private String   i_messageIDNoArraySites      = null;//shown when there are no available array sites
    private WButton  i_buttonCreateArray          = null;
    private WLabelComponent  i_arrayTableLabel    = null;


    /**
     * Method getI_arrayTableLabel.
     * This getter method creates the i_arrayTableLabel GUI element.
     * @return WLabelComponent
     */
    public WLabelComponent getI_arrayTableLabel()
    {
        LogUtilities.logEntry (this, "getI_arrayTableLabel", null);

        if ( null == i_arrayTableLabel )
        {
		    i_arrayTableLabel = PsUtilities.createLabel (
		    		"i_arrayTableLabel",
		    		getPage().getString("LAB_RANKS_AVAILABLE_ARRAYS_LABEL") );
        }

        LogUtilities.logExit (this, "getI_arrayTableLabel", null);
        
        return i_arrayTableLabel;
    }  // method
 
    /**
     * Method getI_buttonCreateArray.
     * This method creates the i_buttonCreateArray GUI element.
     * @return WButton
     */
    public WButton getI_buttonCreateArray()
    {
        LogUtilities.logEntry (this, "getI_buttonCreateArray()", null);

        if ( i_buttonCreateArray == null )
        {
		    i_buttonCreateArray = PsUtilities.createButton(
		    		CREATE_ARRAY_ID,
		    		getPage().getString("LAB_BTN_RANK_ARRAY_CREATE"),false );
        
		    i_buttonCreateArray.addCommandListener ( 
		    		new ICommandListener()
	            {
	                public void commandPerformed(CommandEvent ev) 
	                {
	                    try
	                    {
		    				Hashtable params = new Hashtable();
		    				//retrieve current selections
		    				CreateRankModel rankModel = (( CreateRankWizard ) getPage()).getModel();
		    				
		    				params.put("CURRENT_SELECTIONS_USR.ESSID", rankModel.getI_currentEssID());
		    				
		    				ArraysTableModel model = (ArraysTableModel)getI_tableSelectArray().getModel();
		    				// Only array sites available for the RAID 5 option are requested and
		    				// passed on to the array creation task.
		    				List avArraySites = ArraysUtilities.getAvailableArraySites(
		    									model.getEssDomainManager(), 
		    									model.getEssID(), 
		    									model.getCurrentEss(), NIRaidType5.Option );
		    				
		    				// With no available sites, a message is shown and the task is not
		    				// launched. Its ID is stored so validate or a table selection can
		    				// clear it.
		    				if (0 == avArraySites.size())
		    				{
		    					i_messageIDNoArraySites = addMessage(new ConsoleMessage(CfgMessageConstants.NO_AVAILABLE_ARRAY_SITES), i_messageIDNoArraySites );
		    				}
		    				else
		    				{
		    					removeMessage(i_messageIDNoArraySites);
		    					// add list to parameters to pass to the create array task.
		    					params.put("AVAILABLE_ARRAY_SITES_CS", avArraySites);
		    					// The ESS ID and the site list travel to the launched task in
		    					// params.
		    					getPage().launchTaskInContext(ev, "arrays.CreateArrayAdapter", params);
		    				}		    					
	                    } 
	                    catch (ConsoleException excp) 
	                    {
	                        // show exception page
	                        getPage().showMessagePage(ev, excp);
	                    }
	                }
	            });
        } 

        LogUtilities.logExit (this, "getI_buttonCreateArray()", null);

        return i_buttonCreateArray;
    }  // method 

    /**
     * Method getI_tableSelectArray.
     * This getter method is responsible for configuring EssTable implementation
     * that corresponds to the array list table object in the GUI.  
     * @return EssTable
     * @throws ConsoleException
     */
    public EssTable getI_tableSelectArray() throws ConsoleException
    {
        LogUtilities.logEntry (this, "getI_tableSelectArray", null);

        if( null == i_tableSelectArray )
        {
            int features = 47;
            
            i_tableSelectArray = new EssTable (
					(( CreateRankWizard ) getPage()).getModel().getI_tableSelectArrayModel(),
					features, null, getPage().getLocale(), getPage().getConsole());

			//Add listener to the selection model
			i_tableSelectArray.getModel().addListSelectionListener ( new IExtendedListSelectionListener()
			{

				public void valueChanged(ExtendedListSelectionEvent arg0) 
				{
					//a selection clears the 'no available array sites' message
					if (null != i_messageIDNoArraySites)
					{
						removeAllMessages();
					}
				}
			});
			
            i_tableSelectArray.setSelectionMode(0);
			//hide data state column if mode == 1
            if ((( CreateRankWizard ) getPage()).getModel().getI_tableSelectArrayModel().getMode() == 1)
            {
                i_tableSelectArray.getColumn( 
						getPage().getString("LAB_COLUMN_ARRAY_DATASTATE") ).setVisible( false );
            }
            // These columns are hidden in every mode. Only the data state column depends on the
            // model mode.
            i_tableSelectArray.getColumn( 
          		getPage().getString("LAB_COLUMN_ARRAY_ASSIGNED_TO_RANK") ).setVisible(false);
            i_tableSelectArray.getColumn( 
                		getPage().getString("LAB_COLUMN_ARRAY_DAPAIR") ).setVisible(false);
            
            i_tableSelectArray.getColumn( 
            		getPage().getString("LAB_COLUMN_ARRAY_DDM_CAPACITY") ).setVisible(false);

            i_tableSelectArray.getColumn( getPage().getString("LAB_COLUMN_ARRAY_DDM_RPM") ).setVisible(false);
            
            i_tableSelectArray.getColumn(
            		getPage().getString("LAB_COLUMN_ARRAY_STATUS")).setVisible(false);

            i_tableSelectArray.getColumn(
                    getPage().getString("LAB_COLUMN_ARRAY_DDM_CLASS")).setVisible(false);

            i_tableSelectArray.setFilterRowVisible(false);

            //Array numbers are displayed as strings with an "A" prefix:
            //sort them as numbers, not as strings
            int columnIndexArrayNumber = 
            	((ArraysTableModel)i_tableSelectArray.getModel()).getColumnIndex(getPage().getString("LAB_COLUMN_ARRAY_NO"));
            // The "A" prefix is passed so array numbers compare numerically, for example A2 before
            // A10.
            i_tableSelectArray.setNumberFromStringComparator(
            		getPage().getString("LAB_COLUMN_ARRAY_NO"), "A", null );
            i_tableSelectArray.setSortedColumn( i_tableSelectArray.convertColumnIndexToView( columnIndexArrayNumber), true );
        } 

        LogUtilities.logExit (this, "getI_tableSelectArray", null);

        return i_tableSelectArray;
    }  // method

    /**
     * Method create.
     * This method builds the layout of this wizard step.
     * @return WContainer
     */
    @Override
    public WContainer create() throws ConsoleException 
    {
        WBoxLayout layout = null;
        LogUtilities.logEntry(this, "create()", null);

        setTitle(((CreateRankWizard)getPage()).getString("LAB_WIZARD_STEP_TITLE_SELECT_ARRAY"));
        setTabText(((CreateRankWizard)getPage()).getString("LAB_WIZARD_STEP_TITLE_SELECT_ARRAY"));
	        setDescription( 
	        		((CreateRankWizard)getPage()).getString("UAS_WIZARD_STEP_DESCR_SELECT_ARRAY_UA") );

        //  add components to layout
        layout = new WBoxLayout( "vertical" );
        layout.setGap(10);

        layout.add ( getI_arrayTableLabel() );
        layout.add ( getI_tableSelectArray() );
        layout.add ( getI_buttonCreateArray() );

        LogUtilities.logExit(this, "create()", null);
        return layout;
    }  // method
    


    /**
     * destroy entity
     */
    public void destroy () 
	{
		LogUtilities.logEntry (this, "destroy(  )", null);

	    super.destroy();
	
	    //delete references to created GUI elements
	    i_arrayTableLabel                 = null;
	    i_messageID                       = null;
	    i_buttonCreateArray               = null;
	    i_tableSelectArray                = null;
	    i_messageID                       = null;
		i_messageIDNoArraySites           = null;

		LogUtilities.logExit (this, "destroy(  )", null);
	}    // method

    /**
     * This <code>finalize</code> method does final processing after
     * each user input. 
     */
	@Override
    public void finalize() throws ConsoleException
	{
	    LogUtilities.logEntry(this, "finalize", null);
	    
	    // A ConsoleException from storing is passed on, so the wizard shows it and stays on this
	    // step when the selection did not reach the model.
	    ( ( CreateRankWizard ) getPage() ).getModel().storeCreateRankSelectArrayStepData();
	
	    LogUtilities.logExit(this, "finalize", null);
	}



	/**
	 * Nothing is reloaded here. The table shows whatever the shared model holds.
	 */
	public void refresh()  throws ConsoleException
    {
	}

	
    /**
     * validate
     */
	public boolean validate (TriggerContext arg0, WComponent arg1, Object arg2)
	{
		LogUtilities.logEntry (this, "validate()", "(TriggerContext arg0,WComponent arg1,Object arg2)");

		boolean valid  = true;
				
		// Each validation first drops the no-array-sites message, so it appears only for the
		// request that produced it.
		removeMessage(i_messageIDNoArraySites);
		i_messageIDNoArraySites = null;
		
		try 
		{
			boolean isCreateArray = false;
			// Only the presence of the Create Array parameter name matters. Its value is never
			// read.
			Enumeration parameterNames = arg0.getRequest().getParameterNames();
			String element = null;
			// iterate all HTTP parameters
			while (parameterNames.hasMoreElements())
			{
				element = (String)parameterNames.nextElement();
				if (element.equals(CreateRankSelectArrayStep.CREATE_ARRAY_ID))
				{
					isCreateArray = true;
					break;
				}
			}
			
			// no array selection is required when create array was pressed
			if (isCreateArray)
			{
				if ( null != i_messageID )
				{
					removeMessage( i_messageID );
					i_messageID = null;
				}
				return valid;
			}
			
			// An empty table and a table with no selected row both fail with the same
			// selection-required message.
			if ( (getI_tableSelectArray().getRowCount() == 0 )
					||
					(getI_tableSelectArray().getSelectedRow() < 0)) 
			{
				ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.ARRAY_AVAILABLE_SELECTION_REQUIRED);
				// The ID is kept so that a later successful validation can remove this message.
				i_messageID = addMessage(mess, i_messageID);
				valid = false;
			}
			else
			{
				if ( null != i_messageID )
				{
					removeMessage( i_messageID );
					i_messageID = null;
				}
			}

			LogUtilities.logExit (this, "validate", "TriggerContext arg0,WComponent arg1,Object arg2");
			return valid;
		}
		catch (ConsoleException excp) 
		{
			// show exception page
			getPage().showMessagePage(arg0, excp);
		}
		
		return valid;
	}
  
} // class
