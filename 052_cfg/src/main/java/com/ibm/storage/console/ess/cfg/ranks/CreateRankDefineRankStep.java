package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class defines the DefineRank wizard page showing the rank number
 * and the storage type of the new rank.  If the model has a predefined
 * extent type, the storage type is displayed as read-only text; otherwise
 * the user selects it from a combo box.
 */
public class CreateRankDefineRankStep extends EssWizardStep 
{
    //
    private WComboBox i_storageTypeComboBox                             = null;
    private WTextEntry i_storageTypeText                                = null;

    //initialized for a table of steps with its binding state
    private Hashtable i_linksTable = null;

    //
	private String i_messageID;

	//
	private WTextEntry i_textRankNumber                                 = null;


	/**
     * Method getI_storageTypeComboBox.
     * This method creates the storage type combo box if one is not already created.  
     * This method will return the already defined field.
     * @return WComboBox
     */
    public WComboBox getI_storageTypeComboBox() throws ConsoleException
    {
        LogUtilities.logEntry (this, "getI_storageTypeComboBox()", null);

        // The combo box and its listener are built only on the first call, so repeated calls
        // return the same widget without adding more listeners.
        if ( null == i_storageTypeComboBox )
        {
			//the segment types model contain dummy type: select one
            i_storageTypeComboBox = PsUtilities.createComboBox (
            		"StorageType",  
					getPage().getString("LAB_TXT_ARRAY_STORAGE_TYPE"), 
					getParentPage().getModel().getI_segmentTypeModel() );
			// Status 1 is the value validate sets for a real selection. Status 2 is the value it
			// sets when the dummy entry is still selected.
			i_storageTypeComboBox.setStatus(1);
			
	        // A real segment type selection clears the required-field message and recomputes which
	        // dependent wizard steps can be reached.
	        i_storageTypeComboBox.addCommandListener ( new ICommandListener()
			{
				public void commandPerformed ( CommandEvent arg0 ) 
				{
					SegmentTypeListModel model = (SegmentTypeListModel) i_storageTypeComboBox.getModel();
					// A negative index means nothing is selected. In that case the messages and
					// step accessibility are left as they are.
					if (i_storageTypeComboBox.getSelectedIndex() >= 0) 
					{
						SegmentTypeBean currentSegType = (SegmentTypeBean)model.getIdObjectAt( i_storageTypeComboBox.getSelectedIndex() );  
						NIExtentType oldType = null;
						try
						{
							// If this lookup fails, the error is shown and oldType stays null, so
							// the loop over linked steps below is skipped.
							oldType = CreateRankDefineRankStep.this.getParentPage().getModel().getI_rankDataRepository().getSegmentType();
						}
						catch (ConsoleException e)
						{
							getParentPage().addMessage(e);
						}
						// A dummy selection changes nothing here. validate reports it as a missing
						// required field.
						if (!currentSegType.isDummyObject()) 
						{
							if ( null != i_messageID )
							{
								removeMessage( i_messageID );
								i_messageID = null;
							}
							// When no segment type has been stored yet, the linked steps keep
							// their current accessibility.
							if( null != oldType )
							{
								// restore the stored accessible state of the linked steps only
								// when the selected segment type matches the stored one
								Enumeration steps = i_linksTable.keys();
								PsWizardStep step = null;
								Boolean isVisible = null;
								while(steps.hasMoreElements())
								{
									step = (PsWizardStep)steps.nextElement();
									// Reselecting the stored type restores each step's captured
									// state. Any other type makes every linked step inaccessible.
									if ( currentSegType.getSegmentType().equals(oldType) )
									{
										isVisible = (Boolean)i_linksTable.get(step);
										step.setAccessible(isVisible);
									} 
									else
									{
										step.setAccessible(false);
									}
								}
							}
						}
					}
					LogUtilities.logExit (this, "commandPerformed", "CommandEvent arg0");
				}    //method
			} );
        } //not null

        LogUtilities.logExit (this, "getI_storageTypeComboBox()", null);

        return i_storageTypeComboBox;
    }  // method


    /**
     * Method getI_storageTypeText.
     * This method creates the read-only storage type field if one is not already created.  
     * This method will return the already defined field.
     * @return WTextEntry
     */
    public WTextEntry getI_storageTypeText() throws ConsoleException
    {
        LogUtilities.logEntry (this, "getI_storageTypeText()", null);

        if ( null == i_storageTypeText )
        {
            // A null type, or one that is neither CKD nor FB, leaves extentTypeValue as
            // initialised, because instanceof is false for null.
            NIExtentType niExtentType = ((CreateRankWizard)getPage()).getModel().getI_niExtentTypePredefined();
            String extentTypeValue = "";

            if ( niExtentType instanceof NIExtentTypeCKD )
            {
                extentTypeValue = getPage().getString("LAB_LABEL_CKD_STRING");
            }
        
            if ( niExtentType instanceof NIExtentTypeFB )
            {
                extentTypeValue = getPage().getString("LAB_LABEL_FB_STRING");
            }
        
            i_storageTypeText = PsUtilities.createReadOnlyTextEntry (
            		"StorageType", 
					getPage().getString("LAB_TXT_ARRAY_STORAGE_TYPE"), -1, false);
            
   
            // The text is set only when the field is created, so a later change of the predefined
            // type shows only after destroy clears the field.
            i_storageTypeText.setText (extentTypeValue);
        }

        LogUtilities.logExit (this, "getI_storageTypeText()", null);

        return i_storageTypeText;
    }    // method


    public WTextEntry getI_textRankNumber() throws ConsoleException
    {
        LogUtilities.logEntry (this, "getI_textRankNumber()", null);
		
        if ( null == i_textRankNumber )
		{
	        i_textRankNumber  = PsUtilities.createReadOnlyTextEntry (
	        		"RankNumber",  
					getPage().getString("LAB_TXT_RANK_DEFINE_RANK_NUMBER"), 10, false );
        }
        // Unlike the storage type fields, the rank number text is reset on every call, so refresh
        // picks up a changed rank number.
        i_textRankNumber.setText(getParentPage().getModel().getRankNumber());

        LogUtilities.logExit (this, "getI_textRankNumber()", null);
        
        return i_textRankNumber;
    }


    /**
     * Method create.
     * This method builds the layout of this wizard step.
     * @return WContainer
     */
    @Override
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);
        setTabText(getParentPage().getString("LAB_WIZARD_STEP_TITLE_DEFINE_RANK"));
        setDescription(getParentPage().getString("UAS_WIZARD_STEP_DESCR_DEFINE_RANK_UA"));

        WBoxLayout layout = new WBoxLayout("vertical");
        layout.setGap(20);
        
        //add components to layout
        layout.add(getI_textRankNumber());

        // Exactly one storage type widget is built. validate tests the same flag, so it only reads
        // the combo box when the combo box is the one shown.
        if ( getModel().isI_isExtentTypePredefined() ) //predefined extent type
        {
            layout.add(getI_storageTypeText());
        }  // predefined
        else
        {
            layout.add(getI_storageTypeComboBox());
        }  // not predefined

        LogUtilities.logExit(this, "create()", null);
        return layout;
    }  // method

    /**
     * Creates a Hashtable mapping the wizard steps whose accessibility depends
     * on the selected segment type to their current accessible state.
     * @return Hashtable
    */
    public Hashtable createLinksTable()
    {
    	LogUtilities.logEntry(this, "createLinksTable()", null);
    	
        // Bind the accessible state of the steps that depend on the user's
        // selection in the current step.
    	Hashtable links = new Hashtable();
		// Steps are looked up by fully qualified class name. A step that is not found is skipped,
		// so the table holds zero to two entries.
		PsWizardStep step = getParentPage().findStep("com.ibm.storage.console.ess.cfg.ranks.CreateRankSelectSegPoolStep");
		if ( null != step )
		{
			// This records accessibility as it is at this moment. The combo listener later
			// restores exactly this state.
			links.put(step, new Boolean (step.isAccessible()));
		}
		step = getParentPage().findStep("com.ibm.storage.console.ess.cfg.ranks.CreateRankVerifyStep");
		if ( null != step )
		{
			links.put(step, new Boolean (step.isAccessible()));
		}
        LogUtilities.logExit(this, "createLinksTable()", null);
        return links;    
    } 

	
	/**
	 * destroy entity
	 */
	public void destroy () 
	{
		LogUtilities.logEntry (this, "destroy(  )", null);

		super.destroy();
		// Clearing the fields after super.destroy lets the next create rebuild the widgets and
		// register a fresh listener.
		i_linksTable        = null;
		i_messageID         = null;
		i_storageTypeComboBox   = null;
		i_storageTypeText   = null;
		i_textRankNumber    = null;
		
		LogUtilities.logExit (this, "destroy(  )", null);
	}    // method
	
	/**
	 * This <code>finalize</code> method does final processing of this step.
	 * Model is used to transfer the data out of the gui.
	 * @throws ConsoleException
	 */
	public void finalize()  throws ConsoleException
	{
		LogUtilities.logEntry(this, "finalize()", null);
		// The model carries this step's data on to the later steps of the wizard.
		getModel().storeCreateRankDefineRankStepData();
		LogUtilities.logExit(this, "finalize()", null);
	}

    
	public void refresh()  throws ConsoleException
    {
        LogUtilities.logEntry(this, "refresh", "(CommandEvent ce)");
        
        // the rank number can change
        getI_textRankNumber();

        // the links table will be different 
    	i_linksTable        = createLinksTable();

        LogUtilities.logExit(this, "refresh", "(CommandEvent ce)");
    }
    
	
	  /**
     * validate
     */
	public boolean validate (TriggerContext arg0, WComponent arg1, Object arg2)
	{
		LogUtilities.logEntry (this, "validate()", "(TriggerContext arg0,WComponent arg1,Object arg2)");

		boolean valid = true;
		ConsoleMessage consoleMessage = null;
		try
		{
			//only in interactive mode: didn't have a predefined segment type
			if ( !getModel().isI_isExtentTypePredefined() )  
			{
				String inserts[] = new String [1];

		        inserts[0] = getI_storageTypeComboBox().getLabel();
                // The combo value must be a numeric string. It is used directly as the index into
                // the segment type model.
                int currentIndex = Integer.parseInt((String)getI_storageTypeComboBox().getCurrentValue());
                SegmentTypeListModel model = (SegmentTypeListModel) getI_storageTypeComboBox().getModel();
                SegmentTypeBean currentSegType = (SegmentTypeBean)model.getIdObjectAt(currentIndex);
				if (currentSegType.isDummyObject()) 
				{
					consoleMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
					// The returned ID is kept so that a later valid selection, here or in the
					// combo listener, can remove this message.
					i_messageID = addMessage(consoleMessage, i_messageID);
					getI_storageTypeComboBox().setStatus(2);
					valid= false;
				}
				else
				{
					getI_storageTypeComboBox().setStatus(1);
				}
				// This clears a required-field message left over from an earlier failed
				// validation.
				if ((valid) && (null != i_messageID)) 
				{
					removeMessage( i_messageID );
					i_messageID = null;
				}
			}  // no predefined
		}
		catch (  ConsoleException excp )
		{
		     // show exception page
			getPage().showMessagePage ( arg0, excp );
		}
 		
		return valid;
	}
	
   
	/**
	 * getModel
	 * This method return model that CreateDefineRankStep share with other steps in wizard.
	 * It is used to pass chosen data thru the wizard. 
	 * @return CreateRankModel
	 */
	CreateRankModel getModel()
	{
		LogUtilities.logEntry(this, "getModel()", null);
		return getParentPage().getModel();
	}
    
	  
	/**
	 * getParentPage
	 * @return CreateRankWizard
	 */
	CreateRankWizard getParentPage()
	{
		LogUtilities.logEntry(this, "getParentPage()", null);
		return (CreateRankWizard)getPage();
	}
	  
}  // class
