/*
 * A wizard step that collects asynchronous PPRC properties: a two-digit hex session number, a
 * master LSS picked from a tree, and three numeric interval fields. create builds the layout and
 * fills the widgets from the properties bean that getModel().getDefAsyncPropsBean() returns.
 * refresh clears messages and filters the master tree from the previous step's selections.
 * validate checks the controls in a fixed order and shows messages keyed in the messages table.
 * finalize, when stepping forward, writes the controls back into the same bean. The session number
 * is read from either the text entry or a combo box, depending on switchedToCombo, which the
 * button listener sets.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeWrapper;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CrModAsyncPprcDefineAsyncPropsStep extends EssWizardStep
{
	/**
	 * Handles the available-session-numbers button by swapping in a combo box and filling it with
	 * the session numbers the model reports as available.
	 */
	private class BtnAvailSessNumbersListener implements ICommandListener
	{
		/**
		 * The contains check means only the first press moves the combo into slot 0 of the session
		 * row. Later presses only reload its list. If the model call throws, sessNo stays null, an
		 * error page is shown and the list is left as it was.
		 */
		public void commandPerformed(CommandEvent cEvent)              
		{ 
			// swap the text entry with the combo
			if (getSessionLayout().contains(getTxtSessionNumber()))
			{
				getSessionLayout().remove(getTxtSessionNumber());
				getSessionLayout().add(getAvailSessNumberCombo(), 0);
				// From here on, getSessionFromControls reads the combo instead of the text entry;
				// nothing in this class sets the flag back to false.
				switchedToCombo = true;
			}            
        
			int[] sessNo = null;
			try
			{
				sessNo = getModel().getAvailSessionNumbers();
			}
			catch ( ConsoleException ce )
			{
				ce.setHighSeverity( true );
				getPage().showMessagePage(cEvent, ce);
			}
            
			if (sessNo != null)
			{
				// The combo has already replaced the text entry at this point, so an empty result
				// leaves the combo showing whatever list it held before.
				if (sessNo.length == 0)
				{
					// No available sessions to this master and subordinate
					LogUtilities.log( this, 
									  "commandPerformed( CommandEvent cEvent )",
									  "ERROR: Cannot find any available session number" );
					ConsoleException ce = new ConsoleException(CsMessageConstants.ASYNC_PPRC_NO_SESSION_AVAIL);
					ce.setHighSeverity(true);
					getPage().showMessagePage(cEvent, ce);
					return;
				}
                
				try 
				{
					getModel().getAvailSessionNumberListModel().removeAllElements();
					for (int i=0; i<sessNo.length; i++)
					{
						String sessionNumberHexa = Integer.toHexString(sessNo[i]);
						// Integer.toHexString gives lowercase digits with no leading zero, so 10
						// becomes "a" and is padded to "0a", while 171 gives "ab" unchanged.
						if (sessionNumberHexa.length()==1)
						{
                            // pad to two hex digits
                            sessionNumberHexa = "0"+sessionNumberHexa;
                        }
						getModel().getAvailSessionNumberListModel().addElement(sessionNumberHexa);
					}
					// Selects the first entry so the combo always has a selection, and
					// getSessionFromControls does not fall back to "0".
					getModel().getAvailSessionNumberListModel().setSelectionInterval(0, 0, null);
					getAvailSessNumberCombo().setModel(getModel().getAvailSessionNumberListModel());
				}
				catch (ConsoleException ce)
				{
					getPage().showMessagePage(cEvent, ce);
				}
			}
		}
	}
    
	/**
	 * These lengths are passed as the entry width for the CG and coordination interval fields;
	 * five characters are enough for 65535, the maximum those entries set.
	 */
	private static final int MAX_CG_INTERVAL_LEN = 5;
	private static final int MAX_SESSION_NUMBER = 255;
	private static final int MAX_COORD_INTERVAL_LEN = 5;
        
    /**
     * Lazily created. When the wizard type is 2, both this button and the session text entry are
     * disabled, so the session number stays as loaded from the bean.
     */
    public WButton getAvailSessionNumberBtn()
    {
        if (null == btnAvailSessNumber) 
        {
            btnAvailSessNumber = new WButton();
            btnAvailSessNumber.setText(getPage().getString("CSL_ASYNCPPRC_CREATE_AVAIL_SESS_BTN"));
            btnAvailSessNumber.setValidationTarget(btnAvailSessNumber);
            btnAvailSessNumber.addCommandListener(new BtnAvailSessNumbersListener());
            if (getModel().getWizardType() == 2)
            {
                btnAvailSessNumber.setEnabled(false);
            }
        }
        return btnAvailSessNumber;
    }
    
    /**
     * Goes through the model on every call rather than caching, so each caller sees the bean the
     * model currently holds.
     */
    public CrModAsyncPprcDefineAsyncPropsBean getBean()
    {
        return getModel().getDefAsyncPropsBean() ;
    }
    
    public void setCgTimeMessageID(String messageID)
    {
        cgTimeMessageID = messageID;
    }
    
    public java.lang.String getCgTimeMessageID()
    {
        return cgTimeMessageID;
    }
    
    public String getInvalidSessionConsoleMessageID()
    {
        return invalidSessionConsoleMessageID;
    }
    
    public void setMasterInvMessageID(String messageID)
    {
        masterInvMessageID = messageID;
    }
    
    public java.lang.String getMasterInvMessageID()
    {
        return masterInvMessageID;
    }
    
    public void setMasterSelMessageID(String messageID)
    {
        masterSelMessageID = messageID;
    }
    
    public java.lang.String getMasterSelMessageID()
    {
        return masterSelMessageID;
    }
    
    /**
     * Assumes the owning page is a GenericAsyncWizard; any other page type makes this cast throw
     * ClassCastException.
     */
    public CrModAsyncPprcModel getModel()
    {
        return ((GenericAsyncWizard)getPage()).getModel();
    }
    
    /**
     * The same instance must be used by create and by the button listener, because the listener
     * swaps the session entry and the combo inside this layout.
     */
    public WBoxLayout getSessionLayout()
    {
        if (null == sessionLayout)
        { sessionLayout = new WBoxLayout("horizontal"); }

        return sessionLayout;
    }

    public WLabelComponent getTreeLabel()
    {
        if (null == treeLabel)
        {
            treeLabel = PsUtilities.createLabel(
                "CSL_ASYNCPPRC_CREATE_SELECT_MASTER_TREE_LBL", 
                getPage().getString("CSL_ASYNCPPRC_CREATE_SELECT_MASTER_TREE_LBL")
                );
        }
        return treeLabel;
    }
    
    /**
     * Built once from the bean's master LSS tree model, so later selections read through
     * getBean().getMasterLSSTreeModel() see the same model the tree shows. Wizard type 2 passes
     * feature value 2 to the wrapper; other types use the two-argument constructor.
     */
    public WTree getTreeMasterLss() throws ConsoleException
    {
        if (null == treeMasterLss)
        {
			if ( 2 == getModel().getWizardType() )
			{
				int features = 2;
				treeMasterLss = new EssCSTreeWrapper(
					getBean().getMasterLSSTreeModel(),
					getPage(),
					features ).getTree();
			}
			else
			{
				treeMasterLss = new EssCSTreeWrapper(
					getBean().getMasterLSSTreeModel(),
					getPage() ).getTree();
			}
            treeMasterLss.setRootVisible(false);
        }
        
        return treeMasterLss;
    }
    
    /**
     * Accepts 0 to 65535 in at most five characters. The step registers itself as a consumer of
     * the entry.
     */
    public WNumberTextEntry getTxtCgIntervalTime()
    {
        if (null == txtCgIntervalTime)
        {
            txtCgIntervalTime = PsUtilities.createNumberTextEntry(
                "CSL_ASYNCPPRC_CREATE_CONSIST_GRP_LBL", 
                getPage().getString("CSL_ASYNCPPRC_CREATE_CONSIST_GRP_LBL"), 
                MAX_CG_INTERVAL_LEN,
                true
                );
                
            txtCgIntervalTime.addConsumer(this);
            txtCgIntervalTime.setMinVal(0);
            txtCgIntervalTime.setMaxVal(65535);    
        }
        return txtCgIntervalTime;
    }
    
    /**
     * Same limits as the CG interval entry: 0 to 65535, five characters, with this step as
     * consumer.
     */
    public WNumberTextEntry getTxtMaxCoordInterval()
    {
        if (null == txtMaxCoordInterval)
        {
            txtMaxCoordInterval = PsUtilities.createNumberTextEntry(
                "CSL_ASYNCPPRC_CREATE_MAX_COORD_INTERV_LBL", 
                getPage().getString("CSL_ASYNCPPRC_CREATE_MAX_COORD_INTERV_LBL"), 
                MAX_COORD_INTERVAL_LEN,
                true
                );
                
            txtMaxCoordInterval.addConsumer(this);
            txtMaxCoordInterval.setMinVal(0);
            txtMaxCoordInterval.setMaxVal(65535);    
        }
        return txtMaxCoordInterval;
    }
    
    /**
     * Created with width 0 and only a minimum of 0; unlike the other two numeric entries, no
     * maximum is set.
     */
    public WNumberTextEntry getTxtMaxTimeWrites()
    {
        if (null == txtMaxTimeWrites)
        {
            txtMaxTimeWrites = PsUtilities.createNumberTextEntry(
                "CSL_ASYNCPPRC_CREATE_MAX_TIME_WRITES_LBL", 
                getPage().getString("CSL_ASYNCPPRC_CREATE_MAX_TIME_WRITES_LBL"), 
                0,
                true
                );
                
            txtMaxTimeWrites.addConsumer(this);
            txtMaxTimeWrites.setMinVal(0);
        }
        return txtMaxTimeWrites;
    }
    
    /**
     * Two hex digits with full length required and a maximum of 255 (0xFF), so for example "0a" is
     * accepted. Disabled when the wizard type is 2, matching the button.
     */
    public WHexTextEntry getTxtSessionNumber()
    {
        if (null == txtSessionNumber)
        {
            txtSessionNumber = PsUtilities.createHexTextEntry(
                "CSL_ASYNCPPRC_CREATE_SESSION_NUMBER_LBL", 
                getPage().getString("CSL_ASYNCPPRC_CREATE_SESSION_NUMBER_LBL"), 
                2,
                true
                );

            txtSessionNumber.setHexLengthRequired(true);
            txtSessionNumber.setMaxVal(255L);
            
            txtSessionNumber.setCurrentConsumer(this);
            	
            if (getModel().getWizardType() == 2)
            {
                txtSessionNumber.setEnabled(false);
            }
        }
        return txtSessionNumber;
    }
    
	/**
	 * Adds the message to the step only once per key. The ID returned by super.addMessage is
	 * stored under the key, so removeMessage can later remove it by key. A second call with the
	 * same key does nothing.
	 */
	public void addMessage(String msgKey)
	{
		LogUtilities.logEntry( this, " addMessage( String )", "" + msgKey);
		ConsoleMessage invalidSessionConsoleMessage;

		invalidSessionConsoleMessage = new ConsoleMessage(msgKey);
		if (isMessageSet( msgKey ) == false)
		{
			String messageID = super.addMessage(invalidSessionConsoleMessage);
			messages.put(msgKey, messageID);
		}
	}
    
	/**
	 * Lays out the session row on top, with the master tree column and the numeric column side by
	 * side beneath it, then fills the fields from the bean. Throws ConsoleException if building
	 * the tree fails.
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);
		setTitle(getPage().getString("CSL_ASYNCPPRC_DEF_ASYNC_PROPS_STEP"));
		setTabText(getPage().getString("CSL_ASYNCPPRC_DEF_ASYNC_PROPS_STEP"));
		setDescription(getPage().getString("UAC_ASYNCPPRC_DEF_ASYNC_PROPS_STEP_UA"));

		WBoxLayout boxLayout = new WBoxLayout();
		boxLayout.setGap(10);
            
		// horizontal layout holding the session number entry and its button
		getSessionLayout().add(getTxtSessionNumber());

		// Using the field directly works only because getSessionLayout() on the line above has
		// just created it.
		sessionLayout.add(getAvailSessionNumberBtn());
            
		WBoxLayout treeLayout = new WBoxLayout("vertical");
		treeLayout.add(getTreeLabel());
		treeLayout.add(getTreeMasterLss());
            
		WBoxLayout txtBoxLayout = new WBoxLayout("vertical");
		txtBoxLayout.add(getTxtCgIntervalTime());
		txtBoxLayout.add(getTxtMaxCoordInterval());
		txtBoxLayout.add(getTxtMaxTimeWrites());
            
		// aux horizontal layout for the aux vertical layouts
		WBoxLayout bottomBoxLayout = new WBoxLayout("horizontal");
		bottomBoxLayout.add(treeLayout);
		bottomBoxLayout.add(txtBoxLayout); 

		boxLayout.add(sessionLayout);
		boxLayout.add(bottomBoxLayout);
   		        
		// Runs after the widgets exist; it writes the session number into the text entry even if a
		// combo was shown earlier.
		loadValuesFromBean();
       
		LogUtilities.logExit(this, "create()", null);
		return boxLayout;
	}
    
    /**
     * When stepping forward, saves the entered values in the bean and, if more
     * than one subordinate is selected, initializes the paths beans and substeps.
     * 
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void finalize() throws ConsoleException, MultipleConsoleExceptions {
        // No need to finalize when stepping backwards
        if (!isSteppingForward()) {
            // Going back leaves the bean untouched, so values typed on this step are not saved.
            return;
        }

        // Must run before initializePathsBeans below, which reads getBean().getMasterLssId(), the
        // value saveValuesInBean sets from the tree selection.
        saveValuesInBean();
        
        // initialize the grandchildren beans now, if necessary
        if (getModel().getSelVolumesBean().getSelectedSIFromTree().size() > 1) {
            // multiple SIs selected; time to initialize the sub beans
            // (per session) using the selected control paths
            getModel().initializePathsBeans(
                    getBean().getMasterLssId().getESS(),
                    getModel().getSelVolumesBean().getSelectedSIFromTree(),
                    getBean().getAvailablePaths(),
                    getModel().getDefAsyncPropsBean().getSessionId());
            // now initialize the grandchildren substeps using the paths bean
            GenericAsyncWizard wizard = (GenericAsyncWizard) getPage();
            // The substeps are built from the paths beans the model has just created, one per
            // selected subordinate set.
            wizard.initializeSubsteps(getModel().getSelPathsBeans());
      }
    } 

	/** Refresh this substep when needed */
		
	public void refresh() throws ConsoleException
	{
		// Tree filters are rebuilt on every refresh, so changes made on the volume-selection step
		// are reflected when the user returns here.
		LogUtilities.logEntry( this, "refresh()", null);

		// Remove all messages currently shown.
		removeAllMessages();
		
        // We need to filter the tree, building the equivalence based on what the user
        //  selected on the previous screen.
		List selSC = getModel().getSelVolumesBean().getSelectedSCFromTree();
		// The SC, SU and SI selections from the select-volumes bean together define which master
		// LSSs the filter keeps.
		List selSU = getModel().getSelVolumesBean().getSelectedSUFromTree();
		List selSI = getModel().getSelVolumesBean().getSelectedSIFromTree();
		// create the filter
        getBean().createFiltersForTree(selSC, selSU, selSI);               
               
        // For wizard type 2, the master LSS is looked up from the bean's master info and ESS id
        // and preselected in the tree, replacing any user choice.
        if (getModel().getWizardType() == 2)
        {
            NILSSID masterID = AsyncPprcUtilities.getMasterLssFromEssni(getModel().getDefAsyncPropsBean().getMasterInfo(), getModel().getDefAsyncPropsBean().getEssId());
            Vector selection = new Vector(1);
            selection.add(masterID);
            getModel().getDefAsyncPropsBean().getMasterLSSTreeModel().restoreSelections(selection, null);
        }
        LogUtilities.logExit( this, "refresh()", null);
	}
    
    /**
     * Remove the given message, identified by key, from
     * this step's collection of messages.  Also remove the corresponding
     * messageID from its collection of "messages".
     *  
     * @param msgKey
     */
    public void removeMessage(String msgKey) {
        // Does nothing for a key that was never added, so validate can call this for every check
        // that passes.
        Object messageIdObj = messages.get(msgKey);
        if (null != messageIdObj) {
            String messageID = (String) messageIdObj;
            super.removeMessage(messageID);
            messages.remove(msgKey);
        }
    }
    
    /**
     * Validate the substep. If validation fails, return false and show an
	 * appropriate message on the page.
	 */
    
    public boolean validate(TriggerContext tc, WComponent comp, Object obj)
    {
        // The checks run in a fixed order, and the first failure adds its message and returns
        // false, so only one new message appears per call. Each passing check removes its own
        // message. An unparsable session string reaches isSessionValid as 0.
        LogUtilities.logEntry(this, "validate(TriggerContext, WComponent, Object)", null);

		// The session number must be a valid one
		int sessNumber = getSessionFromControls();
		if (!getBean().isSessionValid( sessNumber ) )
		{
			addMessage(CsMessageConstants.ASYNC_PPRC_CREATE_INVALID_SESSION_NUMBER);
			return false;
		}
        removeMessage( CsMessageConstants.ASYNC_PPRC_CREATE_INVALID_SESSION_NUMBER );
        
		// User must select exactly one LSS from the master LSS tree
		try
		{
			EssCSTreeModel treeModel = (EssCSTreeModel) getTreeMasterLss().getModel();
			if (treeModel.getSelectedResources().size() != 1)
			{
				addMessage(CsMessageConstants.ASYNC_PPRC_CREATE_MASTER_LSS_REQUIRED);
				return false;
			}            
			removeMessage(CsMessageConstants.ASYNC_PPRC_CREATE_MASTER_LSS_REQUIRED);
		}
		catch (ConsoleException cEx)
		{
			LogUtilities.logError(this, "validate( TriggerContext, WComponent, Object)", cEx);
			getPage().showMessagePage(tc, cEx);
		}
        
		// Ensure the master lss is a valid one for the selected subordinates
		try
		{
			EssCSTreeModel treeModel = (EssCSTreeModel) getTreeMasterLss().getModel();
			// get(0) relies on the previous block having confirmed exactly one selected resource.
			NILSSID masterLss = (NILSSID) treeModel.getSelectedResources().get(0);
			List subordinates = getModel().getSelVolumesBean().getSelectedSIFromTree();
			// Master validity is checked only with more than one subordinate selected, the same
			// condition under which finalize builds paths beans.
			if ( subordinates.size() > 1 && !getBean().isMasterValid( masterLss.getESS(), subordinates ) )
			{
				addMessage(CsMessageConstants.ASYNC_PPRC_CREATE_MASTER_LSS_INVALID);
				return false;
			}            
			removeMessage(CsMessageConstants.ASYNC_PPRC_CREATE_MASTER_LSS_INVALID);
		}
		catch (ConsoleException cEx)
		{
			LogUtilities.logError(this, "validate( TriggerContext, WComponent, Object)", cEx);
			getPage().showMessagePage(tc, cEx);
		}
            
		LogUtilities.logExit(this, "validate(TriggerContext, WComponent, Object)", null);
		return true;
	}
    
	// ------------------------ PRIVATE SECTION ---------------------------------------
    
	private WComboBox getAvailSessNumberCombo()
	{
		// Created empty; its list model is set only by the button listener.
		if (null == availSessNumberCombo)
		{ 
			availSessNumberCombo = new WComboBox();
		}
		return this.availSessNumberCombo;
	}
    
	private void setInvalidSessionConsoleMessageID(String messageID)
	{
		invalidSessionConsoleMessageID = messageID;
	}
    
	/**
	 * True only if addMessage stored an ID for this key and removeMessage has not removed it
	 * since.
	 */
	private boolean isMessageSet(String msgType)
	{
		return messages.get(msgType)!=null; 
	}
    
	/**
	 * Parses the displayed value as base 16: "0a" gives 10 and "ff" gives 255. A combo with no
	 * selection keeps the default "0". Text that does not parse, such as "zz", also gives 0.
	 */
	private int getSessionFromControls( )
	{
		String sessionHexa = "0";
        
		if (switchedToCombo)
		{
			Object selected = getAvailSessNumberCombo().getSelectedObject();
			if (selected != null)
			{
				sessionHexa = selected.toString();
			}
		}
		else
		{
			sessionHexa = getTxtSessionNumber().getText();
		}
        
		int sessNo = 0;
        
		try
		{
			sessNo = Integer.parseInt(sessionHexa, 16);
		}
        catch (NumberFormatException ex)
        {
            sessNo = 0;
		}
        return sessNo;
	}
            
	/**
	 * One StringBuffer is reused and cleared between fields. The session number is rendered as two
	 * hex digits, for example 10 as "0a", to match the hex entry's required length.
	 */
	private void loadValuesFromBean()
	{
		StringBuffer sb = new StringBuffer();
        
		// load the Cg Interval Time
		sb.append(getBean().getCgIntervalTime());
		getTxtCgIntervalTime().setText(sb.toString());
        
		sb.delete(0, sb.length());
		sb.append(getBean().getMaxCoordInterval());
		getTxtMaxCoordInterval().setText(sb.toString());
        
		sb.delete(0, sb.length());
		sb.append(getBean().getMaxTimeWrites());
		getTxtMaxTimeWrites().setText(sb.toString());
        

		sb.delete(0, sb.length());
		
		// load the session number. Make it HEXA !
		sb.append(PsUtilities.intToHexString(getBean().getSessionNo(), 2));
		getTxtSessionNumber().setText(sb.toString());
	}
    
    
	/**
	 * Text that does not parse as an int, including an empty field, is stored as -1, so "30" saves
	 * 30 and "" saves -1. With no LSS selected in the tree, the master LSS id is set to null.
	 */
	private void saveValuesInBean() throws ConsoleException
	{
        
		// save the Cg Interval Time
		int cgInterval;
		try
		{
			cgInterval = Integer.parseInt(getTxtCgIntervalTime().getText());
		}
		catch (NumberFormatException ex)
		{
			cgInterval = -1;
		}
        
		getBean().setCgIntervalTime(cgInterval);

		// save the Max Coord time
		int maxCoordInterval;
		try
		{
			maxCoordInterval = Integer.parseInt(getTxtMaxCoordInterval().getText());
		}
		catch (NumberFormatException ex)
		{
			maxCoordInterval = -1;
		}
        
		getBean().setMaxCoordInterval(maxCoordInterval);

		// save the Max Time Writes
		int maxTimeWrites;
		try
		{
			maxTimeWrites = Integer.parseInt(getTxtMaxTimeWrites().getText());
		}
		catch (NumberFormatException ex)
		{
			maxTimeWrites = -1;
		}
        
		getBean().setMaxTimeWrites(maxTimeWrites);
        
		// get the selected session Id
		getBean().setSessionNo(getSessionFromControls( ));
        
		// save the master selected LSS
		NILSSID masterLss = null;
		List selectedLss = getBean().getMasterLSSTreeModel().getSelectedResources();
		if (null != selectedLss && selectedLss.size() > 0)
		{
			masterLss = (NILSSID) selectedLss.get(0);
		}
   
		getBean().setMasterLssId(masterLss);
	}
    
	// ------------------------ PRIVATE FIELDS ---------------------------------------
    
	private Hashtable messages = new Hashtable();

	private String      cgTimeMessageID;
	private String		invalidSessionConsoleMessageID;
	private String		masterInvMessageID;
	private String		masterSelMessageID;
                
	/**
	 * Holds the session text entry or, after the button is pressed, the combo, always followed by
	 * the button.
	 */
	private WBoxLayout      sessionLayout;
                
	private WButton			btnAvailSessNumber;
                
	/**
	 * Replaces the text entry in sessionLayout once the available-numbers button is pressed.
	 */
	private WComboBox		availSessNumberCombo;
                
	// session number text entry
	private WHexTextEntry	txtSessionNumber;
                
	private WLabelComponent	treeLabel;
                
	// Consistency Group Interval Time text entry
	private WNumberTextEntry txtCgIntervalTime;
                
	// Max Coord Interval text entry
	private WNumberTextEntry txtMaxCoordInterval;
                
	// Max Time Writes text entry
	private WNumberTextEntry txtMaxTimeWrites;
                
	// the WTree where user must select the master lss
	private WTree treeMasterLss;
                
	// Used to inform if we have switched in run-time from the text entry to
	// the combo in the sessionLayout
	private boolean switchedToCombo;
}
