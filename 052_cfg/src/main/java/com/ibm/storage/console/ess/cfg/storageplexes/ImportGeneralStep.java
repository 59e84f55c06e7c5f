package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * The wizard step allows the user to specify general information required for
 * import. It contains the following fields :
 * <ul>
 * <li>Nickname</li>
 * <li>Description</li>
 * </ul>
 */
public class ImportGeneralStep extends EssWizardStep {

	  /** the nickname field length */
	  private static final int NICKNAME_MAX_LENGTH = 16;
	  /**
	   * The description area is 4 rows by 64 columns; createTextAreaWithLimit takes the rows
	   * before the columns.
	   */
	  private static final int DESCRIPTION_NUM_COLS = 64;
	  private static final int DESCRIPTION_NUM_ROWS = 4;
	  /**
	   * Field names.
	   */
	  private static final String SC_NICKNAME = "SC_NICKNAME";
	  private static final String SC_DESCRIPTION = "SC_DESCRIPTION";
  
  /**
   * Constructor
   */
  public ImportGeneralStep()
  {
    super();
    LogUtilities.log(this, "DefinePeerManagementConsoleStep(  )", "In Constructor");
  }

/**
 * Return the field that holds the Storage Complex description 
 * @return the description field
 */
public WTextArea getDescriptionSC(){
	LogUtilities.logEntry(this,"getdescription()",null);
    // Created once and then reused, so text typed into the area is kept when the user comes back
    // to this step.
    if (null == descriptionSC) {
      // storage complex description field
    	descriptionSC = PsUtilities.createTextAreaWithLimit(SC_DESCRIPTION, getPage().getString("LAB_STORAGE_PLEX_IMPORT_DESCRIPTION"), 
    							DESCRIPTION_NUM_ROWS, DESCRIPTION_NUM_COLS);
	}
	LogUtilities.logExit(this,"getdescription()",null);
	return descriptionSC;
}	

/**
 * Return the field that holds the Storage Complex nickname
 * @return the nickname field
 */
public WTextEntry getNicknameSC(){
	LogUtilities.logEntry(this,"nickname = entry;()",null);
    // Created once, and a non-null nicknameSC is what isStepLayoutInitialized() tests, so the
    // first call here marks the step as initialized.
    if (nicknameSC == null) {
    	this.nicknameSC = PsUtilities.createTextEntry(SC_NICKNAME,getPage().getString("LAB_STORAGE_PLEX_IMPORT_NICKNAME"),NICKNAME_MAX_LENGTH,false);
    	// The required-value validator is added only when the field is created, so it is never
    	// added twice.
    	nicknameSC.addValidator(PsUtilities.getMessageRequiredValidator(this));
      }
	LogUtilities.logExit(this,"nickname = entry;()",null);
 	return nicknameSC;
}
  /**
   * Creates this step
   * 
   * @return The layout containing the components of this step
   */
  public WContainer create()
  {
    LogUtilities.logEntry(this, "create()", null);
      // set the step's title
    setTitle(getPage().getString("LAB_IMPORT_WIZARD_STEP_TITLE_GENERAL")); 
      // set the step's tab text
    setTabText(getPage().getString("LAB_IMPORT_WIZARD_STEP_TAB_GENERAL")); 
      // set the step's description
    setDescription(getPage().getString("UAS_IMPORT_WIZARD_STEP_GENERAL")); 

    // The grid is built only on the first create(); building it again would add a second copy of
    // the fields to the same main layout.
    if ( !isStepLayoutInitialized() ) {
        WBoxLayout layout = getMainLayout();
       	WGridLayout gridLayout = new WGridLayout();
    	gridLayout.setColumnCount(1);
    	gridLayout.setRowCount(2);
    	gridLayout.setGap(20);
   	
       	// One left-aligned column: the nickname in row 0 and the description in row 1.
       	gridLayout.add(getNicknameSC(),new GridLayoutCell(0,0,"left"));
      	gridLayout.add(getDescriptionSC(),new GridLayoutCell(1,0,"left"));
     	 
        layout.add( gridLayout ); 

        
    }
     // Runs on every create(), even when the layout already exists, so the fields always show the
     // values last saved in the model.
     descriptionSC.setText(getModel().getLastDescription());
     nicknameSC.setText(getModel().getLastNickname());
    LogUtilities.logExit(this, "create()", null);
    return getMainLayout();
}

  /**
   * Save the values of the description and nickname in the model
   */
  public void finalize()
  {
    LogUtilities.logEntry(this, "finalize()", null);
    // Before create() has built the fields there is nothing to save, and the model keeps its
    // previous values.
    if ( !isStepLayoutInitialized() ) {
        LogUtilities.logExit(this, "finalize()", "not initialized");
        return;
    }
    getModel().setLastNickname(getNicknameSC().getCurrentValue().toString());
    getModel().setLastDescription(getDescriptionSC().getCurrentValue().toString());
    LogUtilities.logExit(this, "finalize()", null);
  }

  /**
   * Refresh the description and nickname using the values previously stored in
   * the model
   */
  public void refresh()
  {
    LogUtilities.logEntry(this, "refresh()", null);
    // Both fields must already exist; they are assigned only in their getters, which create()
    // calls.
    descriptionSC.setText(getModel().getLastDescription());
    nicknameSC.setText(getModel().getLastNickname());
    LogUtilities.logExit(this, "refresh()", null);
  }

  
  /**
   * @return the model
   */
  ImportStorageComplexModel getModel()
  {
    // The cast requires the owning page to be an ImportStorageComplexWizard; any other page throws
    // ClassCastException.
    return((ImportStorageComplexWizard)getPage()).getModel();
  }

  
  
  /**
   * @return the main layout of this step
   */
  private WBoxLayout getMainLayout()
  {
    LogUtilities.logEntry(this, "getMainLayout()", null);
    if (mainLayout==null)
    {
      mainLayout = new WBoxLayout("vertical");
      mainLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getMainLayout()", null);
    return mainLayout;
  }

  /**
   * @return true if the step's layout is already initialized
   */
  private boolean isStepLayoutInitialized()
  {
    // Only the nickname is checked, because create() builds both fields together, so one stands
    // for both.
    return ((null != nicknameSC) );
  }

  
  

    /**
     * Main layout holding the step's components
     */
    private WBoxLayout mainLayout;

    /**
     * The text field containing the Storage Complex description 
     */
    private WTextArea descriptionSC=null;
	  /**
	   * The text field containing the Storage Complex nickname 
	   */
	  private WTextEntry nicknameSC;

  
}
