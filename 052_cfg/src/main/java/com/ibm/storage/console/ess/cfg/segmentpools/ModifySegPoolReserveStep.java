/*
 * Builds the reserve step of the Modify Segment Pool wizard: a percent entry, prefilled with the
 * pool's existing reserved storage, placed beside a percentage label. validate() writes the
 * entered whole number to the model, or -1 when the field is blank. An entry in an invalid state,
 * or text that does not parse as an integer, fails the step and leaves the model unchanged.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WPercentTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class ModifySegPoolReserveStep extends EssWizardStep
{
	// Attributes
    private WBoxLayout mainLayout;
    private WBoxLayout reserveLayout;
    private WPercentTextEntry reserveStorage;
    // Constants
    public static final String RESERVE_ID = "reserved storage";
    /**
     * The entry holds at most three characters, enough for 100.
     */
    public static final int RESERVE_MAX_LENGTH = 3;
    public static final int RESERVE_GAP = 5;
    
    public ModifySegPoolReserveStep(){
        LogUtilities.log(this, "ModifySegmentPoolReserveStep()", null);
    }
    
    public WBoxLayout getMainLayout(){
    	if (null == mainLayout){
    		mainLayout = new WBoxLayout("vertical");
    	}
    	return mainLayout;
    }
    
     /**
      * Created once and prefilled with the model's existing reserve as decimal text, e.g. 25
      * becomes "25".
      */
     public WPercentTextEntry getReserveEntry(){
     	if (null == reserveStorage)	{
     		reserveStorage = PsUtilities.createPercentTextEntry(RESERVE_ID,
         		getPage().getString("LAB_RESERVE_LABEL"), RESERVE_MAX_LENGTH, false);

 			reserveStorage.addConsumer(this);
 			Integer ourInt = new Integer((( ModifySegPoolWizard ) getPage() ).getModel().getExistingReservedStorage());
 			reserveStorage.setText(ourInt.toString());
     	}
		return reserveStorage;
    }

    public WBoxLayout getReserveLayout(){
    	if (null == reserveLayout){
    		reserveLayout = new WBoxLayout("horizontal");
    		reserveLayout.setGap(RESERVE_GAP);
    		reserveLayout.setWidth(null);
    	}
    	return reserveLayout;
    }
    
    /**
     * Puts the percent entry and the percentage label side by side, then that row into the
     * vertical main layout.
     */
    public WContainer create(){
        LogUtilities.log(this, "create()", null);

        setTitle(getPage().getString("LAB_RESERVE_STEP_TITLE"));
        setTabText(getPage().getString("LAB_RESERVE_STEP_TAB_TITLE"));
        setDescription(getPage().getString("UAS_MODIFY_RESERVE_DESCRIPTION"));
         
        getMainLayout().setGap(20);
        getReserveLayout().add(getReserveEntry());
		String tempString = getPage().getString("LAB_PERCENTAGE");
		getReserveLayout().add(PsUtilities.createTextComponent(tempString));

        getMainLayout().add(getReserveLayout());
        
        return getMainLayout();
    }
    
    public void finalize()
    {
    }
    
    /**
     * Blank input stores -1 and passes; otherwise the entry must be in a valid state and parse as
     * an integer before the value is stored.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
    {
        LogUtilities.log(this, "validate()", null);

        boolean validateReturn = false;
        
        try{
            // A null or whitespace-only value counts as blank.
            if (getReserveEntry().getCurrentValue() != null && 
                !((String) getReserveEntry().getCurrentValue()).trim().equals("")){
                
	            boolean validate = getReserveEntry().isInValidState();
	            if (!validate) {
	            	validateReturn = false;
	            }else{	
	            
	            	// Integer parsing is strict, so text such as "12.5" throws
	            	// NumberFormatException.
	            	Integer reservedStorage = new Integer((String)getReserveEntry().getCurrentValue());
	        		( ( ModifySegPoolWizard ) getPage() ).getModel().setReserveStorage(
	        							reservedStorage.intValue());
	        		validateReturn = true;
	            }
            }
            else{ // we have a blank field, reserve wasn't set, so save this value and go on.
            	( ( ModifySegPoolWizard ) getPage() ).getModel().setReserveStorage(-1);
            	// -1 is stored in the model for a reserve left blank.
            	validateReturn = true;
            }
        }catch (NumberFormatException numberExcept) {
    		
           // A parse failure is only logged; validateReturn is still false, so the step fails
           // without a message to the user.
           LogUtilities.logUnexpectedError(this, "validate", "number not entered", numberExcept);
    	} 
  
		return validateReturn;

    }
}
