package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextEntryStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Tab with a single-choice select box of I/O ports. getIoPorts() holds one Hashtable per port with
 * "NIIOPort" and "LoginLimit" entries. Index i in the box corresponds to index i in that array.
 */
public class StorageImagePropsIOPortsTab extends EssNotebookTab
                                      implements IExtendedListSelectionListener,
                                                 ICommandListener {

  // ----- view beans ----- //

  private WBoxLayout boxLayout;
  private WSelectionBox selectBoxPort;
  private WTextEntry txtLoginLimit;


  /**
   * Returns the main layout of this tab
   * @return layout object
   */
  public WBoxLayout getBoxLayout() {
    LogUtilities.logEntry(this, "getBoxLayout()", null);
    if (boxLayout==null) {
      boxLayout = new WBoxLayout();
    }
    LogUtilities.logExit(this, "getBoxLayout()", null);
    return boxLayout;
  }

  /**
   * Returns the model object
   * @return StorageImagePropsModel
   */
  public StorageImagePropsModel getModel() {
    return ((StorageImagePropsNotebook)getPage()).getModel();
  }

  /**
   * Returns the select box with all ioports
   * @return WSelectionBox
   */
  public WSelectionBox getSelectBoxPort(){
    LogUtilities.logEntry(this, "getSelectBoxPort()", null);

    if (selectBoxPort == null) {
      // Items are added in getIoPorts order. Later code indexes that array by the box's selected
      // index, so the two orders must stay the same.
      Hashtable [] ports = getModel().getIoPorts();
      Vector values = new Vector();

      for (int count=0; count<ports.length; count++){
        NIIOPortItem item = new NIIOPortItem((NIIOPort)ports[count].get("NIIOPort"));
        values.add(item);
      }
      
      selectBoxPort = new WSelectionBox("selectBoxPort", values);
      selectBoxPort.setMultiple(false);
      selectBoxPort.setLabel(
          getPage().getString("LAB_STORAGE_IMAGE_PROPS_PORTS_TAB_SELECT"));
      AStyleInfo style = new BaseTextEntryStyleInfo();
      if (style != null){
           style.setStyleValue("inp3", "font-size", "10pt");
           style.setStyleValue("ta1", "font-size", "10pt");
           style.setStyleValue("ta3", "font-size", "10pt");
           style.setStyleValue("ta2", "font-size", "10pt");
           style.setStyleValue("ta5", "font-size", "10pt");
           style.setStyleValue("ta4", "font-size", "10pt");
           style.setStyleValue("ta6", "font-size", "10pt");
      }
      selectBoxPort.setStyleInfo(style);
      // The first port is preselected only when the list is non-empty, so getTxtLoginLimit can
      // read that port's limit.
      if (values.size()>0){
        selectBoxPort.setSelectedIndex(0);
      }
    }

    LogUtilities.logExit(this, "getSelectBoxPort()", null);
    return selectBoxPort;

  }

  /**
   * Returns the text entry object for the login limit field
   * @return WTextEntry
   */
  public WTextEntry getTxtLoginLimit() {
    LogUtilities.logEntry(this, "getTxtLoginLimit()", null);
    if (txtLoginLimit==null) {
      // Three characters are enough for the largest accepted value, 512.
      txtLoginLimit = PsUtilities.createTextEntry("txtLoginLimit", "Login limit", 3, true);
      
      if (!getSelectBoxPort().isSelectionEmpty()){
    	  txtLoginLimit.setText((String)getModel().getIoPorts()[getSelectBoxPort().getSelectedIndex()].get("LoginLimit"));
      }
      else{
          // With no port selected, the field starts at 512, the upper bound of the validator
          // below.
          txtLoginLimit.setText(String.valueOf(512));
      }
      // Accepts values from 0 to 512 inclusive.
      txtLoginLimit.addValidator( PsUtilities.getNumberRangeValidator(
                                                  this, 0.0, 512.0));
    }
    LogUtilities.logExit(this, "getTxtLoginLimit()", null);
    return txtLoginLimit;
  }

  /**
   * This method will be invoked as an event to apply the changes made
   * @param ce CommandEvent
   */
  public boolean apply(CommandEvent ce) throws ConsoleException {
    LogUtilities.logEntry(this, "apply(CommandEvent)", null);

    NIConfigResult r = null;

    try{
      boolean wasSuccessful = true;
      // Every port is sent to modifyPort, changed or not. One failed result makes the whole apply
      // fail, but the remaining ports are still sent.
      if (!getSelectBoxPort().isSelectionEmpty()){
        getModel().setLoginLimit( getSelectBoxPort().getSelectedIndex(),
                                  getTxtLoginLimit().getText() );
      }
      Hashtable portsTable [] = getModel().getIoPorts();

      for (int count = 0; count < portsTable.length; count++){
        NIIOPort port = (NIIOPort)portsTable[count].get("NIIOPort");
        r = getModel().getPhysicalConfigService().modifyPort(port);

        if (!r.isSuccessful()) {
          wasSuccessful = false;
        }
      }

      if (wasSuccessful){
        getPage().setDirty(ce.getTriggerContext());
        return true;
      }
      else{
        // Failure returns false without throwing, and the page is not marked dirty.
        return false;
      }

    } catch (NIServerException ex){
      LogUtilities.throwError(this,"applyChanges()",
        EssUtilities.createConsoleExceptionfromNIServerException(ex));
      LogUtilities.logExit(this, "apply(CommandEvent)", null);
      return true;
    }

  }

  /**
   * Commands are not handled by this tab
   */
  public void commandPerformed(CommandEvent evt) {
  }

  /**
   * This method creates the layout for this tab
   * @return WContainer
   */
  public WContainer create() throws ConsoleException {
    LogUtilities.logEntry(this, "create()", null);

    setTabText(getPage().getString("LAB_STORAGE_IMAGE_PROPS_PORTS_TAB_TEXT"));
    setNotebookTabTitle("LAB_STORAGE_IMAGE_PROPS_PORTS_TAB_TITLE");
    setUserAssistanceText("UAS_STORAGE_IMAGE_PROPS_PORTS_TAB_UA");

    // I/O port box layout
    WBoxLayout ioPortBox = new WBoxLayout();
    ioPortBox.setGap(5);
    
    // Selection box
    ioPortBox.add(getSelectBoxPort());
    getSelectBoxPort().addListSelectionListener(this);
    // Login limit entry
    ioPortBox.add(getTxtLoginLimit());
    // Box layout
    getBoxLayout().setGap(20);
    getBoxLayout().add(ioPortBox);

    LogUtilities.logExit(this, "create()", null);
    return getBoxLayout();
  }

  /**
   * This method handles the selection box level dropdown changes
   * @param ExtendedListSelectionEvent
   */
  public void valueChanged(ExtendedListSelectionEvent evt) {
    LogUtilities.logEntry(this, "valueChanged( ExtendedListSelectionEvent evt )", null);

    int portNumber = getSelectBoxPort().getSelectedIndex();

    /**
     * How to determine the what the old value was
     *   evt.getFirstIndex() or evt.getLastIndex() should
     * equal the portNumber in the select box.  If not then 
     * it is the old portNumber that needs to be set!
     */
    if (evt.getFirstIndex() != portNumber){
      getModel().setLoginLimit( evt.getFirstIndex(), 
                                getTxtLoginLimit().getText() );
    }
    else{ // Grab the new portNumber
      getModel().setLoginLimit( evt.getLastIndex(), 
                                getTxtLoginLimit().getText() );
    }

    // Show the login limit of the selected port
    getTxtLoginLimit().setText((String)getModel().getIoPorts()[portNumber].get("LoginLimit"));

    LogUtilities.logExit(this, "valueChanged( ExtendedListSelectionEvent evt )", null);
  }

  /**
   * Wrapper whose toString gives the text the select box shows for each port.
   */
  protected class NIIOPortItem{

    /**
     * Constuctor
     */
    public NIIOPortItem( NIIOPort port ){
      this.port = port;
    }

    /**
     * Sets the port to be represented by this entry
     */
    public void setPort( NIIOPort port ){
      this.port = port;
    }

    /**
     * Returns the port represented by this entry
     */
    public NIIOPort getPort(){
      return this.port;
    }

    /**
     * Returns the formatted String which represents this port
     */
    public String toString() {
      // The id is appended as a decimal int, unlike the hex shown in the ports table. For example,
      // id 18 gives "18 (" plus the location plus ")".
      return (new StringBuffer()).append(port.getInterfaceId())
                                 .append(" (").append(port.getLocation()).append(")").toString();
    }

    // Holder variable for the port object represented by this entry
    private NIIOPort port = null;
  }
}
