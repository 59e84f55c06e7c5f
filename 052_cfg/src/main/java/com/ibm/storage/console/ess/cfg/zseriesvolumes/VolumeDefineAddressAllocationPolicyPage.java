package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/***********************************************************
* Wizard page to define the address allocation policy 
* when creating z series volumes.
*/
public class VolumeDefineAddressAllocationPolicyPage extends EssFormPage {
  private AscDescCommandListener ascDescCommandListener;
  private WComboBox ascendingDescendingCombo;
  private WGridLayout globalLayout;
  private WNumberTextEntry baseStartAddressEntry;
  
  /***********************************************************
  * Sets up and returns the command listener object.
  * 
  * @return AscDescCommandListener
  */
  public AscDescCommandListener getAscDescCommandListener() {
    // The listener is created once and reused, so repeated calls never attach a second instance.
    if ( null == ascDescCommandListener ) {
      ascDescCommandListener = new AscDescCommandListener();
    }
    return ascDescCommandListener;
  }
  
  /***********************************************************
  * Sets up and returns the entry field in the page
  * to allow the user to input the base start address.
  * 
  * @return WNumberTextEntry
  */
  public WNumberTextEntry getBaseStartAddressEntry() {
    if ( null == baseStartAddressEntry ) {
      // The entry is created once. Later calls return the same widget, so the text typed by the
      // user is what onApply reads.
      baseStartAddressEntry = PsUtilities.createNumberTextEntry( "ZVOL_BASE_START_ADDR_KEY", "", 5, false );
      // Ties the entry to this page as its current consumer.
      baseStartAddressEntry.setCurrentConsumer( this );
    }
    return baseStartAddressEntry;
  }  
  
  /***********************************************************
  * Returns context parameters for use in generating the
  * hashkey for adding this page to favorites.  
  * 
  * @return Hashtable
  */
  public Hashtable getContextForFavorites() {
    // No favorites context is supplied. Callers get null here, not an empty table.
    return null;
  }
  
  /***********************************************************
  * Sets up and returns the global layout.
  * 
  * @return WGridLayout
  */
  public WGridLayout getGlobalLayout() {
    if ( null == globalLayout ) {
      globalLayout = new WGridLayout();
    }
    return globalLayout;
  }
  
  /***********************************************************
  * Retrieves the page model. 
  * 
  * @return VolumeDefineAddressAllocationPolicyModel
  */
  public VolumeDefineAddressAllocationPolicyModel getVolumeDefineAddressAllocationPolicyModel() {
    // m_model must be a VolumeDefineAddressAllocationPolicyModel, or this cast throws
    // ClassCastException.
    return ( VolumeDefineAddressAllocationPolicyModel )m_model;
  }
  
  /***********************************************************
  * Configures the input entry field for the base start address.
  */
  public void configBaseStartAddressEntry() {
    getBaseStartAddressEntry().setLabel( getString( "LAB_ZVOL_DEFINE_ADDR_ALLOCATION_POLICY_PAGE_BASE_ADDR_STR" ) );
    // Prefills the entry from the model, so reopening the page shows the last applied base
    // address.
    getBaseStartAddressEntry().setText( String.valueOf ( getVolumeDefineAddressAllocationPolicyModel().getBaseStartAddress() ) );
    getBaseStartAddressEntry().setStatus( 1, true );
    // The address is bounded to 0 through 255 inclusive.
    getBaseStartAddressEntry().setMinVal( 0 );
    getBaseStartAddressEntry().setMaxVal( 255 );
  }
  
  /***********************************************************
  * Configures the overall page layout.
  */
  public void configGlobalLayout() {
    getGlobalLayout().setColumnCount( 1 );
    getGlobalLayout().setRowCount( 3 );
    getGlobalLayout().setGap( 20 );
  }
  
  /***********************************************************
  * Generates the WContainer object which contains all html for 
  * the page.
  * 
  * @return WContainer
  * @throws ConsoleException
  */
  public WContainer createContainer() throws ConsoleException {
    LogUtilities.logEntry( this, "createContainer", "" );
    setButtonsType( 3 );
    setUserAssistanceText( "UAS_ZVOL_DEFINE_ADDR_ALLOCATION_POLICY_PAGE_TAB_UA" );
    // The layout and the entry are configured before anything is positioned, so widgets are added
    // with their label, text and bounds already set.
    configGlobalLayout();
    configBaseStartAddressEntry();
    // The entry and the combo differ only in the first bound value (0 and 1), so they occupy
    // separate cells of the one-column grid.
    positionBaseStartAddressEntry( getGlobalLayout() );
    positionAscendingDescendingCombo( getGlobalLayout() );
    LogUtilities.logExit( this, "createContainer", "" );
    return getGlobalLayout();
  }
  
  /***********************************************************
  * Handles the Apply button which is pressed.
  * 
  * @param cEvent - Event which causes this method to be called.
  * @return boolean 
  */
  public boolean onApply( CommandEvent cEvent ) throws ConsoleException {
    LogUtilities.logEntry( this, "onApply", "" );
    // Integer.parseInt throws NumberFormatException unless the entry text is a decimal integer.
    // The entry's configured range is 0 to 255.
    getVolumeDefineAddressAllocationPolicyModel().setBaseStartAddress( Integer.parseInt( getBaseStartAddressEntry().getText() ) );
    // Only the first selected id is shared, and at least one id must be selected. Both values are
    // read from the model after the base address is stored, so the shared data matches what was
    // just applied.
    setSharedData( "ZVOL_ASC_DESC", getVolumeDefineAddressAllocationPolicyModel().getAscendingDescendingComboModel().getSelectedIds()[0] );
    setSharedData( "ZVOL_BASE_START_ADDR", new Integer( getVolumeDefineAddressAllocationPolicyModel().getBaseStartAddress() ) );
    LogUtilities.logExit( this, "onApply", "" );    
    // onApply returns false, while onOk reuses this method and then returns true.
    setDirty( cEvent.getTriggerContext() );
    return false;
  }
  
  /***********************************************************
  * Handles the Cancel button which is pressed.
  * 
  * @param cEvent - Event which causes this method to be called.
  * @return boolean 
  */
  public boolean onCancel( CommandEvent cEvent ) throws ConsoleException {
    LogUtilities.logEntry( this, "onCancel", "" );
    LogUtilities.logExit( this, "onCancel", "" );
    return true;
  }
  
  /***********************************************************
  * Handles the OK button which is pressed.
  * 
  * @param cEvent - Event which causes this method to be called.
  * @return boolean 
  */
  public boolean onOk( CommandEvent cEvent ) throws ConsoleException {
    LogUtilities.logEntry( this, "onOk", "" );
    onApply( cEvent );
    LogUtilities.logExit( this, "onOk", "" );
    return true;
  }
  
  /***********************************************************
  * Positions the ascending/descending combo box in the page 
  * layout.
  * 
  * @param layout
  * @throws ConsoleException
  */
  public void positionAscendingDescendingCombo( WGridLayout layout ) throws ConsoleException {
    GridLayoutCell constr = new GridLayoutCell();
    constr.setBounds( 1, 0, 1, 1 );
    constr.setAlignment( "left" );
    LogUtilities.log( this, "positionAscendingDescendingCombo", "constraints x/y h/w = " + constr.getBounds().toString() );
    // The combo is added after the base address entry, following the call order in
    // createContainer.
    layout.add( getAscendingDescendingCombo(), constr );    
  }
  
  /***********************************************************
  * Positions the base start address input entry in the page 
  * layout.
  * 
  * @param layout
  * @throws ConsoleException
  */
  public void positionBaseStartAddressEntry( WGridLayout layout ) throws ConsoleException {
    GridLayoutCell constr = new GridLayoutCell();
    constr.setBounds( 0, 0, 1, 1 );
    constr.setAlignment( "left" );
    LogUtilities.log( this, "positionBaseStartAddressEntry", "constraints x/y h/w = " + constr.getBounds().toString() );
    layout.add( getBaseStartAddressEntry(), constr );    
  }
  
  /***********************************************************
  * Returns the ascending/descending combo box to the calling object.
  * 
  * @throws ConsoleException
  * @return WComboBox
  */  
  private WComboBox getAscendingDescendingCombo() throws ConsoleException {
    if ( null == ascendingDescendingCombo ) {
      // The combo is bound to the model's combo model, and onApply reads the selection from that
      // model rather than from the widget.
      ascendingDescendingCombo = PsUtilities.createComboBox( "", getString( "LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ASC_DESC_STR" ), getVolumeDefineAddressAllocationPolicyModel().getAscendingDescendingComboModel() );
      ascendingDescendingCombo.setStatus( 1, true );
      ascendingDescendingCombo.addCommandListener( getAscDescCommandListener() );
    }
    return ascendingDescendingCombo;
  }  
  
  /***********************************************************
  * Handles if an item in the ascending/descending combo is selected.  
  */  
  private class AscDescCommandListener implements ICommandListener {
    /**
     * Selection changes are only logged here. The chosen value is picked up later in onApply.
     */
    public void commandPerformed( CommandEvent ce ) {
      LogUtilities.logEntry( this, "commandPerformed", "" );
      LogUtilities.logExit( this, "commandPerformed", "" );
    }
  }
}
