/*
 * Keeps two server-side list boxes: the add and remove buttons move items between the sides, and
 * the up and down buttons reorder items on the right side. The constructor copies both given
 * models into user models and builds a parallel vector of option ids for each side, such as "l0",
 * "l1" on the left and "r0", "r1" on the right, one per item. Each button listener reads the
 * option ids submitted under a selection box's name and passes them to moveElements or
 * moveElementsInList. Those methods change a user model and its option vector in step, so an
 * option's index is always the index of its item. After each move, selection flags are copied by
 * index from the selection boxes' models into the user models.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.duallist.WDualList;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Iterator;
import java.util.Vector;

public class EssDualList extends WDualList {

  /**
   * Side codes for moveElements: LEFT_MODEL moves items from left to right, and any other value
   * moves them from right to left. MOVE_UP and MOVE_DOWN are the directions for
   * moveElementsInList.
   */
  public static final int LEFT_MODEL = 1;
  public static final int RIGHT_MODEL = 2;
  public static final int MOVE_UP = 3;
  public static final int MOVE_DOWN = 4;

  private AddBtnCommandListener addBtnCmdListener;
  private DownBtnCommandListener downBtnCmdListener;
  /**
   * Copies of the constructor's models; the buttons change these copies, not the models that were
   * passed in.
   */
  private EssListModel userLeftListModel;
  private EssListModel userRightListModel;

  private RemoveBtnCommandListener removeBtnCmdListener;
  private UpBtnCommandListener upBtnCmdListener;

  /**
   * One option id per item in userLeftListModel, at the same index; an id keeps its "l" or "r"
   * prefix after its item moves to the other side.
   */
  private Vector leftOptions;

  private Vector rightOptions;

  /**
   * Constructor for EssDualList.
   * 
   * 
   */
  public EssDualList(EssListModel leftListModel,
      EssListModel rightListModel) {
    super(leftListModel, rightListModel);
    LogUtilities.logEntry(this,
        "EssDualList(EssListModel,EssListModel, boolean)",
        " - constructor");
    // Only the two boxes and the add and remove buttons are styled here; the up and down buttons
    // keep their own style.
    getLeftSelectionBox().setStyleInfo(PsUtilities.getSelectionBoxStyle());
    getRightSelectionBox().setStyleInfo(PsUtilities.getSelectionBoxStyle());
    getAddButton().setStyleInfo(PsUtilities.getButtonStyle());
    getRemoveButton().setStyleInfo(PsUtilities.getButtonStyle());
    try {
      userLeftListModel = this.cloneModel(leftListModel);
      userRightListModel = this.cloneModel(rightListModel);
    }
    catch (ConsoleException ce) {
      LogUtilities.logError(this,
          "EssDualList(EssListModel, EssListModel) constructor",
          ce);
    }
    // Must run after the copies are made, because the number of ids follows the sizes of the
    // copied models.
    createOptions();
    // Goes to the superclass because this class's override ignores every call, so this is the one
    // place the list is switched off client-side handling.
    super.setIsClientSide(false);
    setAddButtonListener();
    setRemoveButtonListener();

    // Carries any selection already set in the boxes' models over to the copies, index for index.
    selectObjectsInModelAfterMove(getLeftSelectionBox().getModel(), userLeftListModel);
    selectObjectsInModelAfterMove(getRightSelectionBox().getModel(), userRightListModel);

    // Remove the first up button listener if more than one is registered
    Iterator it1;
    it1 = getUpButton().getListeners();
    if (it1.hasNext()) {
      Object tempind = it1.next();
      // With only one listener registered nothing is removed, and a first listener that is not an
      // ICommandListener is kept.
      if (tempind instanceof ICommandListener && it1.hasNext()) {
        getUpButton().removeCommandListener((ICommandListener)tempind);
      }
    }
    setUpButtonListener();
    setDownButtonListener();
    LogUtilities.logExit(this,
        "EssDualList(EssListModel,EssListModel, boolean)",
        " - constructor");

  }

  /**
   * @see com.ibm.psw.wcl.components.duallist.WDualList#setIsClientSide(boolean)
   */
  public void setIsClientSide(boolean b) {
  }

  /**
   * @see com.ibm.psw.wcl.components.duallist.WDualList#setIsOrderable(boolean)
   */
  public void setIsOrderable(boolean b) {
  }

  /**
   * Returns the leftOptions.
   * 
   * @return Vector
   */
  public Vector getLeftOptions() {
    return leftOptions;
  }

  /**
   * Returns the rightOptions.
   * 
   * @return Vector
   */
  public Vector getRightOptions() {
    return rightOptions;
  }

  /**
   * Purpose: Sets userLeftListModel
   * 
   * @param userLeftListModel
   *          The userLeftListModel to set.
   */
  public void setUserLeftListModel(EssListModel userLeftListModel) {
    // Also swaps the model shown in the left box, but leftOptions is not rebuilt, so the new model
    // needs one item per existing left option for id lookups to land on the right index.
    this.userLeftListModel = userLeftListModel;
    getLeftSelectionBox().setModel(userLeftListModel);
  }

  /**
   * Purpose: Gets userLeftListModel
   * 
   * @return Returns a EssListModel
   */
  public EssListModel getUserLeftListModel() {
    return userLeftListModel;
  }

  /**
   * Purpose: Sets userRightListModel
   * 
   * @param userRightListModel
   *          The userRightListModel to set.
   */
  public void setUserRightListModel(EssListModel userRightListModel) {
    // Same rule as the left setter: rightOptions is kept, so its size must match the new model.
    this.userRightListModel = userRightListModel;
    getRightSelectionBox().setModel(userRightListModel);
  }

  /**
   * Purpose: Gets userRightListModel
   * 
   * @return Returns a EssListModel
   */
  public EssListModel getUserRightListModel() {
    return userRightListModel;
  }

  /**
   * Moves the elements from one side to the other. Updates the option
   * Vector accordingly.
   * 
   * @param fromModelSide -
   *          the side from which side the elements will be moved
   * @param elements -
   *          the elements to be moved. The elements are identified using the
   *          options
   */
  protected void moveElements(int fromModelSide, String[] elements) {
    LogUtilities.logEntry(this, "moveElements(int, String[])", null);
   
    Vector fromOptions,toOptions;
    
    EssListModel fromModel,toModel;
    
    IExtendedListModel fromOrigModel;
    IExtendedListModel toOrigModel;

    // Example: with left options [l0,l1,l2] and right [r0], moving "l1" from LEFT_MODEL finds
    // index 1 and appends that item and its id to the right model. The result is left [l0,l2] and
    // right [r0,l1].
    if (LEFT_MODEL==fromModelSide){
      fromOptions = getLeftOptions();
      toOptions = getRightOptions();
      fromModel = getUserLeftListModel();
      toModel = getUserRightListModel();
      fromOrigModel = getLeftSelectionBox().getModel();
      toOrigModel = getRightSelectionBox().getModel();
    }else{
      fromOptions = getRightOptions();
      toOptions = getLeftOptions();
      fromModel = getUserRightListModel();
      toModel = getUserLeftListModel();
      fromOrigModel = getRightSelectionBox().getModel();
      toOrigModel = getLeftSelectionBox().getModel();
    }

    // Both selections are cleared so that only the reselection after the loop marks items.
    toModel.clearSelection(null);
    fromModel.clearSelection(null);
    for (int i=0; null!=elements && i<elements.length;i++) { 
      // An id shorter than two characters stops the whole move: the remaining ids are skipped and
      // no selection is restored.
      if (elements[i].length()<2){
        LogUtilities.logError(this, "moveElements(int, String[])", 
          new ConsoleException (ConsoleConstants.FATAL_ERROR,"the id: "+elements[i]+
              " must have at least 2 chars !!! "));
        return;
      }
      try{
        // The lock keeps the index lookup and the removals together, so another move on this list
        // cannot shift indices in between.
        synchronized (this){
          int itemIndex = getIndexForOption(fromOptions,elements[i]);
          // An unknown id is logged and skipped, and the loop goes on with the next id.
          if (itemIndex==-1){
            LogUtilities.logError(this, "moveElements(int, String[])", 
                new ConsoleException (ConsoleConstants.FATAL_ERROR,"the id: "+elements[i]+
                    " cannot be found in the list with options !!! "));
          }else{
            // The item, its id and its option are all read at the same index and removed from the
            // source together, which keeps each option vector aligned with its model.
            Object item = fromModel.getItemAt(itemIndex);
            Comparable id = fromModel.getIdObjectAt(itemIndex);
            toModel.addElement(item, id);
            fromModel.removeElementAt(itemIndex);    
            Object option = fromOptions.elementAt(itemIndex);
            toOptions.addElement(option);
            fromOptions.removeElementAt(itemIndex);
          }
        }  
      }catch (NumberFormatException nfe){
        LogUtilities.logError(this, "moveElements(int, String[])", 
          new ConsoleException (ConsoleConstants.FATAL_ERROR,"the id: "+elements[i]+
            " doesn't contain a valid number !!! "));
        return;
      }
    }
    // Adds selection flags by index from the boxes' models to the freshly cleared user models.
    selectObjectsInModelAfterMove(fromOrigModel,fromModel);
    selectObjectsInModelAfterMove(toOrigModel,toModel);
    
    LogUtilities.logExit(this, "moveElements(int, String[])", null);
    return;

  }

  /**
   * Swaps each named item with its neighbour, both in the given model and in rightOptions, so the
   * model passed should be the right user model; ids are always looked up in rightOptions.
   */
  protected void moveElementsInList(int upDown, String[] elements, EssListModel model) {
    LogUtilities.logEntry(this, "moveElementsInList(int, String[], EssListModel)", null);
    if(null==elements || elements.length==0){
      return;
    }
    for (int n=0; n<elements.length;n++) { 
      // Moving down goes bottom to top so adjacent selections do not undo each other.
      int i = (MOVE_DOWN==upDown) ? elements.length-1-n : n;
      // As in moveElements, a short id ends the call without restoring selection, while an unknown
      // id is only skipped.
      if (elements[i].length()<2){
        LogUtilities.logError(this, "moveElements(int, String[])", 
          new ConsoleException (ConsoleConstants.FATAL_ERROR,"the id: "+elements[i]+
              " must have at least 2 chars !!! "));
        return;
      }
      int itemIndex = getIndexForOption(getRightOptions(),elements[i]);
      if (itemIndex<0){
        LogUtilities.logError(this, "moveElements(int, String[])", 
            new ConsoleException (ConsoleConstants.FATAL_ERROR,"cannot find the element "+elements[i]));
        continue;
      }
      int currentItemLocationIndex=itemIndex;
      int whereToIndex;
      synchronized (model){
        // An item already at the bottom when moving down, or at the top when moving up, stays
        // where it is and the loop continues.
        if (MOVE_DOWN==upDown){
          whereToIndex=itemIndex+1;
          if (whereToIndex==model.getSize()){
            continue;
          }
        }else{
          whereToIndex = itemIndex-1;
          if (whereToIndex == -1){
            continue;
          }
        }
        //Swap the array
        Object item1 = model.getElementAt(currentItemLocationIndex);
        Object item2 = model.getElementAt(whereToIndex);
        model.setElementAt(item1, whereToIndex);
        model.setElementAt(item2, currentItemLocationIndex);
        item1 = getRightOptions().elementAt(currentItemLocationIndex);
        item2 = getRightOptions().elementAt(whereToIndex);
        getRightOptions().setElementAt(item1, whereToIndex);
        getRightOptions().setElementAt(item2, currentItemLocationIndex);
      }
    }
    
    LogUtilities.log(this,"moveElementsInList(int, String[], EssListModel)","Model before select: "+model.toString());
    selectObjectsInModelAfterMove(getRightSelectionBox().getModel(),model);
    LogUtilities.log(this,"moveElementsInList(int, String[], EssListModel)","Model after select: "+model.toString());
    LogUtilities.logExit(this, "moveElementsInList(int, String[], EssListModel)", null);
    return;

  }
  
  /**
   * Each set*Listener method creates its listener only once; a repeat call while the field is set
   * adds nothing, so a button never gets this class's listener twice.
   */
  private void setAddButtonListener() {
    LogUtilities.logEntry(this, "setAddButtonListener()", null);
    if (null == addBtnCmdListener) {
      addBtnCmdListener = new EssDualList.AddBtnCommandListener();
      getAddButton().addCommandListener(addBtnCmdListener);
    }
    LogUtilities.logExit(this, "setAddButtonListener()", null);
  }

  private void setDownButtonListener() {
    LogUtilities.logEntry(this, "setDownButtonListener()", null);
    if (null == downBtnCmdListener) {
      downBtnCmdListener = new EssDualList.DownBtnCommandListener();
      getDownButton().addCommandListener(downBtnCmdListener);
    }
    LogUtilities.logExit(this, "setDownButtonListener()", null);
  }
  
  /**
   * Linear search using String equals that returns the first matching index, or -1 if there is
   * none; every entry must be a String.
   */
  private int getIndexForOption(Vector optionsVector, String optionToFind){
    LogUtilities.logEntry(this,"getIndexForOption(Vector, String)", null);
    for (int i=0;i<optionsVector.size();i++){
      if (((String)optionsVector.elementAt(i)).equals(optionToFind)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * create the listeners for the selectionBox
   */
  private void setRemoveButtonListener() {
    LogUtilities.logEntry(this, "setRemoveButtonListener()", null);
    if (null == removeBtnCmdListener) {
      removeBtnCmdListener = new EssDualList.RemoveBtnCommandListener();
      getRemoveButton().addCommandListener(removeBtnCmdListener);
    }
    LogUtilities.logExit(this, "setRemoveButtonListener()", null);
  }

  private void setUpButtonListener() {
    LogUtilities.logEntry(this, "setUpButtonListener()", null);
    if (null == upBtnCmdListener) {
      upBtnCmdListener = new EssDualList.UpBtnCommandListener();
      getUpButton().addCommandListener(upBtnCmdListener);
    }
    LogUtilities.logExit(this, "setUpButtonListener()", null);
  }

  private EssListModel cloneModel(EssListModel modelToBeCloned) throws ConsoleException{
      // The new model uses the same domain manager, and each source element is added in order
      // through the one-argument addElement.
      EssListModel newModel = new EssListModel(modelToBeCloned.getEssDomainManager());
      for (int i=0;i<modelToBeCloned.size();i++){
        newModel.addElement(modelToBeCloned.getElementAt(i));
      }
    return newModel;
  }

  /**
   * Creates the default vector for keeping the options
   * identifies the model values with unique id's
   *
   */
  private void createOptions() {
    LogUtilities.logEntry(this, "createOptions()", null);
    // Ids follow position when they are created, so a three-item left model gives [l0,l1,l2];
    // after moves they no longer match positions, which is why lookups search the vector.
    leftOptions = new Vector();
    for (int i=0;i<getUserLeftListModel().size();i++){
      leftOptions.addElement("l"+i);
    }
    rightOptions = new Vector();
    for (int i=0;i<getUserRightListModel().size();i++){
      rightOptions.addElement("r"+i);
    }
    LogUtilities.logExit(this, "createOptions()", null);
  }

  /**
   * Appends each element followed by ';', for example "a;b;", for log messages.
   */
  private String printList(IExtendedListModel lm){
    StringBuffer sb = new StringBuffer();
    for (int i=0;i<lm.getSize();i++){
      sb.append(lm.getElementAt(i)).append(";");
    }
    return sb.toString();
  }

  /**
   * Detaches the down listener and clears the field so that setDownButtonListener can attach a new
   * one later.
   */
  private void removeDownButtonListener() {
    if (null!=downBtnCmdListener){
      getDownButton().removeCommandListener(downBtnCmdListener);
      downBtnCmdListener=null;
    }
  }

  /**
   * Same as the down variant, for the up button.
   */
  private void removeUpButtonListener() {
    if (null!=upBtnCmdListener){
      getUpButton().removeCommandListener(upBtnCmdListener);
      upBtnCmdListener=null;
    }
  }

  /**
   * Add button: moves the options selected in the left box to the right side.
   */
  private class AddBtnCommandListener implements ICommandListener{

    /**
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
     */
    public void commandPerformed(CommandEvent ce) {
      LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
      // The submitted values are option ids; if null comes back, moveElements moves nothing but
      // still clears and reselects.
      String valLS[] = ce.getTriggerContext().getParameterValues(
              getLeftSelectionBox().getName());
      moveElements(LEFT_MODEL, valLS); 
      LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
    }
  }

  /**
   * Down button: moves the selected right-side options one step towards the bottom.
   */
  private class DownBtnCommandListener implements ICommandListener{

    /**
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
     */
    public void commandPerformed(CommandEvent ce) {
      LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);  
      String valLS[] = ce.getTriggerContext().getParameterValues(
              getRightSelectionBox().getName());
      moveElementsInList(MOVE_DOWN, valLS, getUserRightListModel());  
      LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
    }
  }

  /**
   * Remove button: moves the selected right-side options back to the left side.
   */
  private class RemoveBtnCommandListener implements ICommandListener{

    /**
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
     */
    public void commandPerformed(CommandEvent ce) {
      LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
      String valRS[] = ce.getTriggerContext().getParameterValues(
              getRightSelectionBox().getName());
      moveElements(RIGHT_MODEL, valRS); 
      LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
    }
  }

  /**
   * Up button: moves the selected right-side options one step towards the top, logging the right
   * box's model before and after.
   */
  private class UpBtnCommandListener implements ICommandListener{

    /**
     * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
     */
    public void commandPerformed(CommandEvent ce) {
      LogUtilities.logEntry(this, "commandPerformed(CommandEvent)", null);
      LogUtilities.log(this,"commandPerformed(CommandEvent)","One step before: original right list before move: "+printList(getRightSelectionBox().getModel())); 
      String valRS[] = ce.getTriggerContext().getParameterValues(
              getRightSelectionBox().getName());
      moveElementsInList(MOVE_UP, valRS, getUserRightListModel()); 
      LogUtilities.log(this,"commandPerformed(CommandEvent)","One step before: original right list after move: "+printList(getRightSelectionBox().getModel())); 
      LogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
    }
  }

  /**
   * Marks in ourModel each index that is selected in origModel, without clearing ourModel first;
   * this assumes both lists hold matching items at the same indices.
   */
  private void selectObjectsInModelAfterMove(IExtendedListModel origModel,
      EssListModel ourModel){
    for (int i=0;i<origModel.getSize();i++){
      if (origModel.isSelectedIndex(i)){
        ourModel.addSelectionInterval(i,i, null);
      }
    }
  }

}
