/*
 * Shows a properties tab for changing a segment pool's nickname, storage threshold and reserved
 * storage, and writes them back through the notebook's model. create() lays out lazily built
 * components: the nickname entry, then two horizontal rows, each a percent entry followed by a
 * percentage label. refresh() copies the model's existing values into the entries and reads the
 * entry fields directly, so create() must run first. apply() checks both percent entries, sends
 * the model either the typed values or the markers "unchanged" and -1 for blank fields, then asks
 * it to modify the pool.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WPercentTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class SegPoolOpsThresholdReserveTab extends EssNotebookTab {

    // component ids and field lengths
    public static final String STORAGE_THRESHOLD_ID = "storage_threshold";
    /**
     * Three characters cover every whole percentage up to 100; the reserve field uses the same
     * limit.
     */
    public static final int THRESHOLD_MAX_LENGTH = 3;
    public static final String RESERVED_STORAGE_ID = "reserved_storage";
    public static final int RESERVE_MAX_LENGTH = 3;    
    public static final int NICKNAME_LENGTH = 16;
	private static final String NICKNAME_ID = "nickname";
	public static final int HORIZONTAL_GAP = 5;

	/**
	 * Id of the not-enough-threshold message now shown, or null when none is; apply() passes it
	 * back to addMessage, stores the returned id, and removes the message once validation passes.
	 */
	private String notEnoughStorageMessID;
	private WBoxLayout reserveLayout;
	private WBoxLayout thresholdLayout;
	private WCheckBox defineReservedStorage;
	private WPercentTextEntry reservedTextEntry;
	private WPercentTextEntry thresholdTextEntry;
	private WTextEntry nicknameEntry;
	
	public SegPoolOpsThresholdReserveTab() {
		LogUtilities.logEntry (this, "SegPoolOpsThresholdReserveTab()", null);
	}
	
	public WTextEntry getNicknameEntry(){
		if (null == nicknameEntry) {
		   // Created on first use with the 16-character limit and a required-value validator, then
		   // reused by later calls.
		   nicknameEntry = PsUtilities.createTextEntry(NICKNAME_ID, getPage().getString("LAB_NICKNAME_LABEL"), NICKNAME_LENGTH, true);
		   nicknameEntry.addValidator(PsUtilities.getMessageRequiredValidator(this));		     		   
		}
		return nicknameEntry;
	}


	/**
	 * Both row layouts are created once and reused, so every caller adds to the same container;
	 * the gap of 5 separates each entry from its label.
	 */
	public WBoxLayout getReserveLayout() {
		if (null == reserveLayout) {
			reserveLayout = new WBoxLayout ("horizontal");
			reserveLayout.setGap(HORIZONTAL_GAP);
			reserveLayout.setWidth(null);
		}
		return reserveLayout;
	}

	public WBoxLayout getThresholdLayout() {
		if (null == thresholdLayout) {
			thresholdLayout = new WBoxLayout ("horizontal");
			thresholdLayout.setGap(HORIZONTAL_GAP);
			thresholdLayout.setWidth(null);
		}
		return thresholdLayout;
	}

   /**
    * Applies the values of the tab to the model:
	 * 1. Sets the nickname, or "unchanged" if none was entered
	 * 2. Sets threshold and reserve, or -1 to keep the existing values
	 * 3. Modifies the segment pool
    */   
   public boolean apply (CommandEvent ce) {
      LogUtilities.logEntry (this, "apply()", null);
      boolean applyOk = true;
      
      // Nothing is written to the model unless both percent entries report a valid state;
      // otherwise apply() returns false without touching the model.
      if (getThresholdTextEntry().isInValidState() && getReservedTextEntry().isInValidState()) {
	      try {                                                                                           
		      // A nickname of only spaces counts as blank and maps to "unchanged"; a non-blank
		      // nickname is passed as typed, without trimming.
		      if (getNicknameEntry().getText() != null && !getNicknameEntry().getText().trim().equals("")) { // if new name entered, then "change existing name"
		      	((SegPoolOpsNotebook)getPage()).getModel().setDefinedNickname(getNicknameEntry().getText());
		      } else {		// ...otherwise, use "I don't want to change existing name"
		      	((SegPoolOpsNotebook)getPage()).getModel().setDefinedNickname("unchanged");
		      }
                                                                                                  
		      if (getThresholdTextEntry().getText() != null && !getThresholdTextEntry().getText().trim().equals("")) { // if new threshold entered, use it
		      	Integer threshold = new Integer(getThresholdTextEntry().getText());
		      	((SegPoolOpsNotebook)getPage()).getModel().setDefinedThreshold(threshold);
			      // The model checks the new threshold; when the check fails, a message naming the
			      // existing reserve is shown and the rest of apply() goes on.
			      boolean validate = ((SegPoolOpsNotebook)getPage()).getModel().validateThresholdAmount();
			      
			      if (!validate) {
							int intValue = ((SegPoolOpsNotebook)getPage()).getModel().getExistingReserve();
							// The existing reserve is formatted as a percentage for the message,
							// for example 20 becomes "20%".
							String maxThreshold = new String (new StringBuffer().append (new Integer(intValue).toString()).append ("%").toString()); 

			 			  Object[] args = {maxThreshold};

						  ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.SEG_POOL_NOT_ENOUGH_THRESHOLD,args);
						  setNotEnoughStorageMessID(addMessage(mess, getNotEnoughStorageMessID()));					   	 
					  } else {	// validation passed
						  	// A prior warning is removed only if one was recorded, leaving the id
						  	// null for the next apply.
						  	if (null != getNotEnoughStorageMessID()) {
						   		removeMessage(getNotEnoughStorageMessID()); 
						  	 	setNotEnoughStorageMessID(null);
						  	}							     		        
			      }
	      } else { // no new threshold entered, tell model to keep the existing one
	      	((SegPoolOpsNotebook)getPage()).getModel().setDefinedThreshold(-1);
	      }

		      if (getReservedTextEntry().getText() != null && !getReservedTextEntry().getText().trim().equals("")) { // if new reserve entered, use it			      
		      	Integer reservedStorage = new Integer(getReservedTextEntry().getText());
		      	((SegPoolOpsNotebook)getPage()).getModel().setDefinedReserve(reservedStorage);
		      } else { // no new reserve entered, tell model to keep the existing one
		      	((SegPoolOpsNotebook)getPage()).getModel().setDefinedReserve(-1);
		      }
		      ((SegPoolOpsNotebook)getPage()).getModel().modifySegmentPool();
		      // Reached only when modifySegmentPool returned without a ConsoleException.
		      getPage().setDirty(ce.getTriggerContext());
		      applyOk = true;
	      } catch (ConsoleException exception) { 
	 			// A ConsoleException from any model call is shown as a tab message and makes
	 			// apply() return false.
	 			addMessage(exception);
	 			applyOk = false;
	      }
	  } else
	  	applyOk = false;
      
      return applyOk;
   }
	
	public WContainer create(){
		LogUtilities.logEntry (this, "create()", null);
		
      	setTabText (((SegPoolOpsNotebook)getPage()).getString("LAB_PROPERTIES_TAB_TITLE"));       		
      	setNotebookTabTitle("LAB_PROPERTIES_PAGE_TITLE");

   		WBoxLayout layout = new WBoxLayout ("vertical");
		layout.setGap(10);      		

		// Description
		layout.add (PsUtilities.createDescriptionComponent(getPage().getString("UAS_PROPERTIES_TAB_DESCRIPTION")));

   		layout.add(getNicknameEntry());

		// One localized percentage label text is used for both the threshold and reserve rows.
		String tempString = getPage().getString("LAB_PERCENTAGE");
		
		getThresholdLayout().add(getThresholdTextEntry());
		getThresholdLayout().add(PsUtilities.createTextComponent(tempString));
		layout.add(getThresholdLayout());
      
		getReserveLayout().add(getReservedTextEntry());
		getReserveLayout().add(PsUtilities.createTextComponent(tempString));
		layout.add(getReserveLayout());
		      		
		LogUtilities.logExit (this, "create()", null);
		return layout;
	}
	
	public void refresh () {
		LogUtilities.logEntry (this, "refresh()", null);

		// A null nickname leaves the entry's current text in place; reserve and threshold are
		// always written as plain integers.
		String nickname = ((SegPoolOpsNotebook)getPage()).getModel().getExistingNickname();
		if (null != nickname) 
			nicknameEntry.setText(nickname);
					
		int reservedText = ((SegPoolOpsNotebook)getPage()).getModel().getExistingReserve();
		reservedTextEntry.setText(Integer.toString(reservedText));
		
		int thresholdText = ((SegPoolOpsNotebook)getPage()).getModel().getExistingThreshold();
		thresholdTextEntry.setText(Integer.toString(thresholdText));

		LogUtilities.logExit (this, "refresh()", null);
	}

	private void setNotEnoughStorageMessID (String aMessage) {
		LogUtilities.log (this, "setNotEnoughStorageMessID()", null);
		notEnoughStorageMessID = aMessage;
	}
	
	private String getNotEnoughStorageMessID () {
		return notEnoughStorageMessID;
	}
	
	private WPercentTextEntry getReservedTextEntry () {
		if (null == reservedTextEntry) {
		    // Created once with a three-character limit, not required, and with this tab
		    // registered as a consumer of the entry.
		    reservedTextEntry = PsUtilities.createPercentTextEntry(RESERVED_STORAGE_ID, ((SegPoolOpsNotebook)getPage()).getString("LAB_RESERVE_LABEL"), RESERVE_MAX_LENGTH, false);
		    reservedTextEntry.addConsumer (this);  			
		}
		return reservedTextEntry;
	}

	private WPercentTextEntry getThresholdTextEntry () {
		if (null == thresholdTextEntry) {
		    thresholdTextEntry = PsUtilities.createPercentTextEntry(STORAGE_THRESHOLD_ID, ((SegPoolOpsNotebook)getPage()).getString("LAB_THRESHOLD_LABEL"), THRESHOLD_MAX_LENGTH, false);
		    thresholdTextEntry.addConsumer (this);  			
		}
		return thresholdTextEntry; 
	}

}
