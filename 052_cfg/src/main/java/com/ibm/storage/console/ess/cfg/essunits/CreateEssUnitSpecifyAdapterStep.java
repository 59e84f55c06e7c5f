/*
 * A wizard step that collects how many short-wave fibre channel, long-wave fibre channel and ESCON
 * adapters a new unit gets, using three numeric text entries. create() stacks the entries in a
 * vertical layout. refresh() clears messages, loads the counts from the step bean and hides the
 * ESCON entry unless the selected machine type is "2107". validate() requires the total to lie
 * between 2 and a model-supplied maximum, and rejects exactly one short-wave plus one long-wave
 * adapter. finalize() writes the parsed counts back to the bean. The messID field keeps at most
 * one shown message id, so repeated checks don't stack messages.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateEssUnitSpecifyAdapterStep extends EssWizardStep {
	
	private CrModEssUnitSpecifyAdapterStepBean stepBean = null;
	
	/**
	 * Bounds for the total adapter count in validate. MAX_ADAPTERS also caps each entry box and is
	 * the starting maximum before the model answers.
	 */
	private static final int MIN_ADAPTERS = 2;
	private static final int MAX_ADAPTERS = 32;

	public CreateEssUnitSpecifyAdapterStep() {

		LogUtilities.log(this, "CreateESSUnitSpecifyAdapterStep()", null);
	}
	
	/**
	 * Halves the model's maximum when the machine type string contains "9A". With integer
	 * division, 16 becomes 8 and 15 becomes 7. On a ConsoleException it returns 0 and shows the
	 * error in place of any tracked message.
	 */
	public int getMaxAdapters() {
		int maxAdapters = 0;
		try {
			if (getModel().getSelectedMachineType().getMachineType().indexOf("9A") >=0)
				maxAdapters = getModel().getMaxAdapters() /2;
			else
				maxAdapters = getModel().getMaxAdapters();
		} catch (ConsoleException e1) {
			e1.printStackTrace();
            if (null != getMessID())
            {
                removeMessage(getMessID()); // Avoid flooding the message area
            }
            setMessID(addMessage(e1));
	}
		return maxAdapters;
	}

    /**
     * Fetched from the model on the first call and cached.
     */
    public CrModEssUnitSpecifyAdapterStepBean getStepBean()
    {
        if (stepBean  == null)
        {
            LogUtilities.logEntry(this, "getStepBean()", null);

            stepBean = getModel().getSpecifyAdapterStepBean();
            
            LogUtilities.logExit(this, "getStepBean()", null);
        }

        return stepBean;
        
    }

    public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);
        
        setTitle(getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_STEP_TITLE"));
        setTabText(getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_STEP_TITLE"));
        setDescription(getPage().getString("UAS_CREATE_ESS_UNITS_SPEC_ADAPT_DESCRIPTION"));

		// The three entries share one vertical layout, each left-aligned.
		getLayout().add(getFcShortEntryBox(), "left");
		getLayout().add(getFcLongEntryBox(), "left");
		getLayout().add(getEsconEntryBox(), "left");

		LogUtilities.logExit(this, "create()", null);
		return getLayout();
	}

	
	public void finalize()
	{		
		LogUtilities.logEntry(this, "finalize()", null);

		
		// Each count is parsed from its box text; empty or non-numeric text is stored as 0.
		getStepBean().setFcShortWaveAdapters(getFcShortWaveAdapters());
		getStepBean().setFcLongWaveAdapters(getFcLongWaveAdapters());
		getStepBean().setEsconAdapters(getEsconAdapters());
		
		LogUtilities.logExit(this, "finalize()", null);
	}
	
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry(this, "refresh()", null);
	
		// Clearing the messages and the tracked id lets validate start without a leftover message.
		removeAllMessages();  // Clear the messages for refresh
		setMessID(null);
		
		getFcShortEntryBox().setText(Integer.toString(getStepBean().getFcShortWaveAdapters()));
		getFcLongEntryBox().setText(Integer.toString(getStepBean().getFcLongWaveAdapters()));
		getEsconEntryBox().setText(Integer.toString(getStepBean().getEsconAdapters()));
		// The box is made visible first, so returning to type 2107 after another type shows it
		// again; the check below can only hide it.
		getEsconEntryBox().setVisible(true);
		
        /**
         * Hide ESCON unless the machine type is 2107
         */
        if(!getModel().getSelectedMachineType().getMachineType().equals("2107"))
        {
            getEsconEntryBox().setVisible(false);
        }

		LogUtilities.logExit(this, "refresh()", null);
	}
	
	public boolean validate() {

		LogUtilities.logEntry(this, "validate()", null);

		boolean validity = true;
		int maxAdapters = MAX_ADAPTERS;
        int totalAdapters = 0;
		
        removeAllMessages();  // Clear the messages for validate
        setMessID(null);


        try
        {
            // If the maximum can't be read, the error replaces any tracked message and validation
            // stops with false.
            maxAdapters = getModel().getMaxAdapters();
        } catch (ConsoleException e)
        {
            e.printStackTrace();
            
            if(null != getMessID())
            {
                removeMessage(getMessID()); // Avoid flooding the message area
            }
            setMessID(addMessage(e));
            
            return false;
        }
        
        try
        {
            // When one image is chosen and the model is "9A2", the maximum is halved, e.g. 16
            // becomes 8. If this lookup throws, the unhalved maximum is kept.
            if (getModel().getNumberEssImagesModel().getNumberOfImagesChosen() == 1 &&
            		getModel().getSelectedMachineType().getModel().equals("9A2"))
            	maxAdapters /= 2;
        } catch (ConsoleException e1)
        {
            e1.printStackTrace();
        }
        
	    // The ESCON count is added even when its box is hidden.
	    totalAdapters = getFcShortWaveAdapters() + getFcLongWaveAdapters() + getEsconAdapters();
	    
	    // total adapter quantity must be between 2 and max adapters
	    if(totalAdapters <  MIN_ADAPTERS ||
	            totalAdapters > maxAdapters)
	    {
	        validity = false;
	        String[] inserts = { Integer.toString(MIN_ADAPTERS), Integer.toString(maxAdapters) };
	        
	        // Only add a message if none is shown yet
	        if(null == getMessID())
            {
	            setMessID(addMessage(new ConsoleMessage(
                        CfgMessageConstants.INVALID_PORT_QUANTITY_MESSAGE, inserts)));
            }
	    }
		
        // Check for the special case of one short wave and one long wave adapter
        if(getFcLongWaveAdapters() == 1 &&
           getFcShortWaveAdapters() == 1)
        {
            validity = false;
            if(null == getMessID())
            {
                setMessID(addMessage(new ConsoleMessage(
                        CfgMessageConstants.INVALID_FCW_PORT_QUANTITY_MESSAGE)));
            }
            
        }
        
        if (validity) 
        {
            removeMessage(getMessID());
            setMessID(null);
        }
         
		LogUtilities.logExit(this, "validate()", ""+validity+"");

		return validity;
	}
	
	protected int getEsconAdapters()
	{
		String entry = getEsconEntryBox().getText();
		
		int adapters = getIntValue(entry);
		
		return adapters;
	}
	
	protected int getFcLongWaveAdapters()
	{
		String entry = getFcLongEntryBox().getText();
		
		int adapters = getIntValue(entry);
		
		return adapters;
	}
	
	protected int getFcShortWaveAdapters()
	{
		String entry = getFcShortEntryBox().getText();
		
		int adapters = getIntValue(entry);
		
		return adapters;
	}

	/**
	 * Returns 0 for text Integer.parseInt rejects: "" gives 0, "abc" gives 0, "12" gives 12. A
	 * signed value such as "-3" parses as -3.
	 */
	protected int getIntValue(String entry)
	{
		int adapters = 0;
		
		try
		{
			adapters = Integer.parseInt(entry);
		} catch (NumberFormatException e)
		{
		}
		
		return adapters;
	}
	
	private WNumberTextEntry getEsconEntryBox()
	{
		LogUtilities.logEntry(this, "getEsconEntryBox()", null);
		
		// Each entry box is built once, bounded to 0..32 through setMinVal and setMaxVal, with the
		// step registered as its consumer.
		if(esconEntryBox == null)
		{
			esconEntryBox = PsUtilities.createNumberTextEntry("LAB_ESS_UNITS_SPEC_ADAPT_ESCON",
                    getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_ESCON"), 2, true);
            esconEntryBox.setMinVal(0);
            esconEntryBox.setMaxVal(MAX_ADAPTERS);
            esconEntryBox.addConsumer(this);    // Allow validation here
		}
		
		LogUtilities.logExit(this, "getEsconEntryBox()", null);
		
		return esconEntryBox;
	}
	
	private WNumberTextEntry getFcLongEntryBox()
	{
		LogUtilities.logEntry(this, "getFcLongEntryBox()", null);
		
		if(fcLongEntryBox == null)
		{
			fcLongEntryBox = PsUtilities.createNumberTextEntry("LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_LONG",
                    getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_LONG"), 2, true);
			fcLongEntryBox.setMinVal(0);
			fcLongEntryBox.setMaxVal(MAX_ADAPTERS);
			fcLongEntryBox.addConsumer(this);    // Allow validation here
		}
		
		LogUtilities.logExit(this, "getFcLongEntryBox()", null);
		
		return fcLongEntryBox;
	}
	
	private WNumberTextEntry getFcShortEntryBox()
	{
		LogUtilities.logEntry(this, "getFcShortEntryBox()", null);

        if (fcShortEntryBox == null)
		{
			fcShortEntryBox = PsUtilities.createNumberTextEntry("LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_SHORT",
                    getPage().getString("LAB_ESS_UNITS_SPEC_ADAPT_FIB_CHAN_SHORT"), 2, true);
            fcShortEntryBox.setMinVal(0);
            fcShortEntryBox.setMaxVal(MAX_ADAPTERS);
            fcShortEntryBox.addConsumer(this);  // Allow validation here
		}
		
		LogUtilities.logExit(this, "getFcShortEntryBox()", null);
		
		return fcShortEntryBox;
	}
	
	private WBoxLayout getLayout()
	{
		LogUtilities.logEntry(this, "getStepLayout()", null);
		
		if (stepLayout == null)
		{
			stepLayout = new WBoxLayout("vertical");
			stepLayout.setGap(20);
		}
		
		LogUtilities.logExit(this, "getStepLayout()", null);
		
		return stepLayout;
	}
    
    /**
     * The setter stores the id without removing the old message, so callers remove it first.
     */
    private void setMessID(String newMessID)
    {
        this.messID = newMessID;
    }
    
    private String getMessID()
    {
        return this.messID;
    }

	/**
	 * @return CreateEssUnitModel
	 */
	private CreateEssUnitModel getModel()
	{
		LogUtilities.logEntry(this, "getModel()", null);
		
		// The cast throws ClassCastException unless the page is a CreateEssUnitWizard.
		return ((CreateEssUnitWizard) getPage()).getModel();
	}
	
	private WNumberTextEntry esconEntryBox;
	private WNumberTextEntry fcLongEntryBox;
	private WNumberTextEntry fcShortEntryBox;
    
    private String messID;
	
	private WBoxLayout stepLayout;
}
