package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.EditEvent;
import com.ibm.psw.wcl.core.form.IEditListener;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Vector;

/**
 * A wizard step that allows the user to specify WWPNs for a host
 * 
 */
public class ModifyHostPortNameStep extends EssWizardStep
{
  /** Required length of a WWPN in hex digits */
  private static final int WWPN_MAX_LENTH = 16;

  // the combo, add button ids
  private static final String ADD_BUTTON_ID = "AddButtonNo";

  private static final String COMBO_TITLE_ID = "comboTitleTextComp";

  private static final String COMBO_TEXT_ENTRY_ID = "comboEntryTextComp";
  
  private static final int HEX_RADIX = 16;
  /**
   * Range shown in the bad-format message; each bound is WWPN_MAX_LENTH digits long.
   */
  private static final String HEX_MIN_VAL = "0000000000000000";
  private static final String HEX_MAX_VAL = "ffffffffffffffff";
  
  /**
   * Create a new instance of the step
   */
  public ModifyHostPortNameStep()
  {
    LogUtilities.log(this, "ModifyHostPortNameStep()", null);
  }

  /**
   * Listener to react when the add WWPN button is pressed
   */
  public class AddWWPNButtonValidator implements IValidationTarget
  {
    public AddWWPNButtonValidator()
    {
    }

    public void handleUpdate(TriggerContext tcontext)
    {
      LogUtilities.logEntry(this,"DO NOTHING:handleUpdate()", null);

      // do nothing - give them another chance to enter
      LogUtilities.logExit(this,"DO NOTHING:handleUpdate()", null);
    } // end handleUpdate

    /**
     * Validation method for button event
     */
    public boolean handleValidate(TriggerContext tcontext)
    {
      LogUtilities.logEntry(this,"ADD button:handleValidate()", null);

      boolean valid = true;
      boolean sizeIsValid=true;

      //clear any errors
      clearParseMessages();

      long number = -1;

      // the NEW wwpn the user wants to add
      String addedWWPN = getPortNamesComboBoxes()[0].
                                     getCurrentTextEntryValue();

      // The entry is always read from the first combo box, whichever box the button belongs to.
      // Null or blank input gets the bad-format message and no length message.
      if ( ( addedWWPN != null ) &&
              ( addedWWPN.trim().compareTo( "" ) != 0 ) )
      {

        // Only case is normalised. The length test below counts the untrimmed string, so
        // surrounding blanks count toward the 16 digits, while the messages show the trimmed text.
        addedWWPN=addedWWPN.toLowerCase();
        
        // check for proper length
        if ( addedWWPN.length() != WWPN_MAX_LENTH )
        {
          sizeIsValid = false;
              
          // Message arguments: the trimmed entry and the required length, "16".
          String [] strArray = new String[2];
          strArray[0] = addedWWPN.trim();
          strArray[1] = Integer.toString(WWPN_MAX_LENTH);
        
          // ADD length msg to list so we can clear it upon combo selection
          // NOTE:No parm table included since that will happen later in refresh
          addWwpnInvalidLengthMsgID(
              addMessage(new ConsoleMessage( ConsoleConstants.BAD_HEX_LENGTH, strArray)  , null) );
        }
     
        // parser only changed if necessary
        if ( sizeIsValid )
        {
          //try to parse it:
          valid = ((ModifyHostWizard)getPage()).getModel().parseWWPN(addedWWPN);
        }
        
      } // end if not NULL or blank
      else
      // blank string or null is not valid
      {
        valid = false;
        LogUtilities.log(this,
            "ADD button:handleValidate() NULL or empty value entered! ", null);
      }

      LogUtilities.log(this,
              "ADD button: handleValidate(): wwpn number validator=" + valid,
              "value=" + addedWWPN);

      if (!valid)
      {
        // no valid entry to add - error msg
        String wrongPortNames = getPortNamesComboBoxes()[0].getLabel();
        
        // Message arguments: the entry, the box label, and the lowest and highest hex values.
        String [] strArray = new String[4];
        // addedWWPN can still be null here, since the null branch above only clears valid; an
        // empty string is used for the message in that case.
        strArray[0] = ( addedWWPN == null ) ? "" : addedWWPN.trim();
        strArray[1] = wrongPortNames;
        strArray[2] = HEX_MIN_VAL;
        strArray[3] = HEX_MAX_VAL;
        
        // ADD it to list so we can clear it when user 
        // selected something else
        addWwpnParseMessID(
            addMessage(new ConsoleMessage( CfgMessageConstants.WWPN_BAD_HEX_FORMAT,
                strArray)  , null) );
      } // end if not valid - error msg

      LogUtilities.logExit(this,"ADD button:handleValidate()", null);
        
      // A wrong length skips the parse, so valid is still true at this point. Folding sizeIsValid
      // in here is what makes a wrong-length entry fail. Because valid was still true above, such
      // an entry gets only the length message, not the format message as well.
      valid &= sizeIsValid;
      return valid;
    } // end handleValidate()

  } // end AddWWPNButtonValidator

  
  /**
   * Listener to react when the add WWPN button is pressed/other 
   * combo events happen
   */
  public class DoNothingValidator implements IValidationTarget
  {
    public DoNothingValidator ()
    {
    }

    public void handleUpdate(TriggerContext tcontext)
    {
      LogUtilities.logEntry(this,"DO NOTHING:handleUpdate()", null);

      // determine if ADD button should be displayed
      WComboBox [] cboxArr;
      cboxArr = getPortNamesComboBoxes();
        
      // loop thru portion
      for ( int idx = 0;  idx<getStepBean().getNumberOfWWPNS(); ++idx )
      {
        // The update is forwarded to every combo box, not only the one that raised the event,
        // before its value is read.
        cboxArr[idx].handleUpdate(tcontext);

        String selectedWwpn = (String)cboxArr[idx].getCurrentValue();

        LogUtilities.log(this,"DO NOTHING:handleUpdate()", "box indx="+idx+" selected="+selectedWwpn);
        
        // This only ever makes buttons visible. Hiding them is left to the edit listener and to
        // updateComboBoxes.
        if ( selectedWwpn != null && selectedWwpn.trim().compareTo("editable") == 0 )
        { 
          // make button visible
          addWWPNButtons[idx].setVisible( true );
        } // end if editable
        
      } // end for each combobox
    
      LogUtilities.logExit(this,"DO NOTHING:handleUpdate()", null);
    } // end handleUpdate

    /**
     * Validation method 
     */
    public boolean handleValidate(TriggerContext tcontext)
    {
      LogUtilities.logEntry(this,"DO NOTHING:handleValidate()", null);

     // return TRUE every time
     WComboBox [] cboxArr;
     cboxArr = getPortNamesComboBoxes();
       
     // loop thru portion
     for ( int idx = 0;  idx<getStepBean().getNumberOfWWPNS(); ++idx )
     {
       // invoke combo box validator on each
       cboxArr[idx].handleValidate(tcontext);
     }
     LogUtilities.logExit(this,"DO NOTHING:handleValidate()", null);
     // Always true, so combo events are never blocked here. The results of each box's own
     // validation are ignored.
     return(true);
    } // end handleValidate()

  } // end doNothingValidator

  /**
   * Listener to respond to WWPN combo box changes and event add option
   * is pressed
   */
  public class WWPNCommandListener implements ICommandListener
  {
    public WWPNCommandListener()
    {
    }

    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this,"commandPerformed():", cEvent.getSource().toString());

      LogUtilities.logExit(this,"commandPerformed():", cEvent.getSource().toString());
    }

  } // end WWPNCommandListener
  
  /*
   * Listener to respond to adding elem to combo box
   */
  protected class ComboEditListener implements IEditListener
  {
    /**
     * Construct in default mode
     */
    public ComboEditListener()
    {
    }

    /*
     * Method to handle new entries in the combo box
     */
    public void itemAdded( EditEvent event )
    {
      LogUtilities.logEntry(this,"itemAdded()","event="+event);

      WComboBox nameCombo = (WComboBox)event.getSource();

      // find out which obj we're in so we can hide button
      for (int idx=0; idx<getStepBean().getNumberOfWWPNS(); ++idx )
      {
        // Matching uses object identity, because one shared listener serves every combo box. Only
        // the Add button of the box that received the item is hidden.
        if ( getPortNamesComboBoxes()[idx] == nameCombo )
        {
          addWWPNButtons[idx].setVisible(false);
          break; // found it
        } // end found in combo array  

      } //end for each wwpn combo element
      
      LogUtilities.log(this, "itemAdded()","item="+event.getItem().toString());

      clearParseMessages();
      
      boolean valid = true;
      boolean isLengthValid = true;

      // try to parse in correct size
      String addedWWPN = (String)event.getItem();
      if ( ( addedWWPN != null ) &&
          ( addedWWPN.trim().compareTo("") != 0 ) )
      { 
        // must translate to lower case first
        addedWWPN=addedWWPN.toLowerCase();
        
        // check for proper length
        if ( addedWWPN.length() != WWPN_MAX_LENTH )
        {
          isLengthValid = false;
              
          String [] strArray = new String[2];
          strArray[0] = addedWWPN.trim();
          strArray[1] = Integer.toString(WWPN_MAX_LENTH);
        
          // ADD length msg to list so we can clear it upon combo selection
          // NOTE:No parm table included since that will happen later in refresh
          addWwpnInvalidLengthMsgID(
              addMessage(new ConsoleMessage( ConsoleConstants.BAD_HEX_LENGTH, strArray)  , null) );
        }
     
        // parser only changed if necessary
        if ( isLengthValid )
        {
          //try to parse it:
          valid = ((ModifyHostWizard)getPage()).getModel().parseWWPN(addedWWPN);
        }
         
      } // end if not NULL
      else
      {
        valid = false;
      }
     
      
      LogUtilities.log( this,
              "ADD button: handleValidate(): wwpn hexa validator=" + valid,
              null );

      if (!valid)
      {
        // no valid entry to add - error msg
        String wrongPortNames = nameCombo.getLabel();
        String [] strArray = new String[4];
        strArray[0] = addedWWPN.trim();
        strArray[1] = wrongPortNames;
        strArray[2] = HEX_MIN_VAL;
        strArray[3] = HEX_MAX_VAL;
        
        // ADD it to list so we can clear it when user 
        // selected something else
        addWwpnParseMessID(
            addMessage(new ConsoleMessage( CfgMessageConstants.WWPN_BAD_HEX_FORMAT,
                strArray)  , null) );
              
      } // end if not valid - error msg

      // Same fold as in the Add button validator: a wrong length skipped the parse and left valid
      // true, so the length result must be combined here before deciding whether to remove the
      // entry.
      valid &= isLengthValid;
      if ( !valid )
      {
        // for multiple errors-this is confusing to user if not removed
        // we will now remove it.
        
        LogUtilities.log(this, "selected index in combo="+nameCombo.getSelectedIndex(), "selected elem="+nameCombo.getSelectedObject().toString());
        // The entry at the selected index is dropped and the box is set back to index 0. A
        // rejected value therefore never stays in the list alongside the error messages raised for
        // it.
        nameCombo.removeElementAt(nameCombo.getSelectedIndex());
        nameCombo.setSelectedIndex(0);
      }
      
     
      // grayed out text entry for highlight command
      nameCombo.setInitialEntryFieldText( PsUtilities.createLabel(COMBO_TEXT_ENTRY_ID, 
          getPage().getString("LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT")).getText());
      
      LogUtilities.logExit(this,"itemAdded()", null);
      
    } // end itemAdded

  } // end ComboEditListener

  /**
   * Return the listener to react when user presses Add button
   */
  public AddWWPNButtonValidator getAddWWPNButtonValidator()
  {
    // Created on first use and reused afterwards.
    if ( addWWPNButtonValidator == null )
    { 
      addWWPNButtonValidator = new AddWWPNButtonValidator();
    }  
    return addWWPNButtonValidator;
  }
 
  /**
   * Return the combo edit listener
   */
  public IEditListener getComboEditListener()
  {
    LogUtilities.logEntry(this, "getcomboEditListener()", null);
    if (editListener == null)
    {
      editListener = new ComboEditListener();
    }
     LogUtilities.logExit(this, "getcomboEditListener()", null);
    return editListener;
  }

  /**
   * Return the text component with the combo title label
   */
  public WTextComponent getComboTitleTextComp()
  {
    LogUtilities.logEntry(this,"getComboTitleTextComp()", null);
    if ( null == comboTitleTextComp )
    {
      comboTitleTextComp = PsUtilities.
                           createLabel(COMBO_TITLE_ID, getStepBean().getComboLabel());

    }
    
    LogUtilities.logExit(this,"getComboTitleTextComp()", null);
    return comboTitleTextComp;
  }

  /**
   * Return the listener for validating but 
   * not allowing event thru
   */
  public DoNothingValidator getDoNothingValidator()
  {
    LogUtilities.logEntry(this, "getDoNothingValidator()", null);
    if (doNothingValidator == null)
    {
      doNothingValidator = new DoNothingValidator();
    }
    LogUtilities.logExit(this, "getDoNothingValidator()", null);
    return doNothingValidator;
  }

  /** 
   * Set the id of the duplicate wwpn message which was issued--
   * this comes from the model which detects the duplicates
   */
  public void setDuplicateWWPNMessID(String duplicateWWPNMessID)
  {
    this.duplicateWWPNMessID = duplicateWWPNMessID;
  }
  /** 
   * Get the id of the duplicate wwpn message which was issued
   */
  public String getDuplicateWWPNMessID()
  {
    return duplicateWWPNMessID;
  }

  /**
   * Return the grid layout for handling multiple wwpns
   */  
  public WGridLayout getGridLayout()
  {
    LogUtilities.logEntry(this, "getGridLayout()", null);
    if (gridLayout == null)
    {
      gridLayout = new WGridLayout(4, 2);
      gridLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getGridLayout()", null);
    return gridLayout;
  }

  /**
   * Return the box layout used for this page
   * The first element is the combo title label,
   * the second is the grid layout with the port names
   */
  public WBoxLayout getLayout()
  {
    LogUtilities.logEntry(this, "getLayout()", null);
    if (mainLayout == null)
    {
      mainLayout = new WBoxLayout();
      mainLayout.setVertical();
      mainLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getLayout()", null);
    return mainLayout;
  }

  /**
   * Return the port names combo elements, these
   * are instantiated the first time we are called
   *
   */
  public WComboBox[] getPortNamesComboBoxes() 
  {
    LogUtilities.logEntry(this, "getPortNamesComboBoxes()", null);
    
    // The boxes and their Add buttons are built together on the first call and sized by the bean's
    // WWPN count at that time. A later change in the count is not reflected. addWWPNButtons stays
    // null until this method has run.
    if ( portNamesComboBoxes == null )
    {
      int startPortID=getStepBean().getStartPortID();
      
      portNamesComboBoxes = new WComboBox[getStepBean().getNumberOfWWPNS()];
      
      // also create arr of buttons
      addWWPNButtons = new WButton [getStepBean().getNumberOfWWPNS()];
 
      // The port ID advances with the index. A start ID of 4 and two WWPNs gives ports 4 and 5,
      // which are labelled 5 and 6.
      for (int idx=0; idx<getStepBean().getNumberOfWWPNS(); ++idx, ++startPortID )
      {
        portNamesComboBoxes[idx] = createPortComboBox(idx, startPortID );
        addWWPNButtons[idx] = createNewAddButton( idx );
      } // end for each port combobx to create
    
    }  // end if fist time called
    
    LogUtilities.logExit(this, "getPortNamesComboBoxes()", null);
    return portNamesComboBoxes;
  }
  
   public WTextEntry[] getPortNamesTextEntries() 
   {
    LogUtilities.logEntry(this, "getPortNamesTextEntries()", null);
    
    if ( portNamesTextEntries == null )
    {
      int startPortID=getStepBean().getStartPortID();
      
      portNamesTextEntries = new WTextEntry[getStepBean().getNumberOfWWPNS()];
       
      for (int idx=0; idx<getStepBean().getNumberOfWWPNS(); ++idx, ++startPortID )
      {
        portNamesTextEntries[idx] = createPortTextEntry(idx, startPortID );
 
      } // end for each port text entry to create
    
    }  // end if fist time called
    
    LogUtilities.logExit(this, "getPortNamesTextEntries()", null);
    return portNamesTextEntries;
  }

   /** 
    * Set the id of the message which was issued if a required box is missing
    */
   public void setRequiredMessID(String requiredMessID)
   {
     this.requiredMessID = requiredMessID;
   }
   /** 
    * Get the id of the message which was issued if a required box is missing
    */
   public String getRequiredMessID()
   {
     return requiredMessID;
   }
   
  /** 
   * Save the step bean which is kept in the parent model
   */
  public void setStepBean( CrModHostPortNameStepBean stepBean)
  {
    this.stepBean = stepBean;
  }

  /**
   * Return the step bean for the model
   */
  public CrModHostPortNameStepBean getStepBean()
  {
    return stepBean;
  }
  

  /**
   * Return the THIS pointer-for UI methods to call
   */
  public ModifyHostPortNameStep getThisStep()
  {
    return this;
  }

  /**
   * Description, label and tab text
   */
  public void setUserInstructions() throws ConsoleException
  {
    LogUtilities.logEntry(this, "setUserInstructions()", null);

    // Check whether multi-port entry or single port entry
    // If multiple port names to be entered then multi-instructions
    // else single instruction set used.
    if ( ( (ModifyHostWizard)getPage()).getModel().getHostPortNamesStepBeans().size() > 1)
    {
      setDescription(getPage().getString("UAS_MODIFY_HS_WWPN_INSTRUCTIONS"));
    }
    else
    {
      setDescription(getPage().getString("UAS_MODIFY_HS_WWPN_SINGLE_SUBSTEP_INSTRUCTIONS"));
    }

    LogUtilities.logExit(this, "setUserInstructions()", null);
  } // end setUserInstructions

  /** 
   * Set the id of the non valid message which was issued
   */
  public void setValidMessID(String validMessID)
  {
    this.validMessID = validMessID;
  }
  /** 
   * Get the id of the non valid message which was issued
   */
  public String getValidMessID()
  {
    return validMessID;
  }
  
  
  /**
   * Return the listener for responding to events
   * in the combo boxes
   */
  public WWPNCommandListener getWWPNCommandListener()
  {
    LogUtilities.logEntry(this, "getWWPNCommandListener()", null);
    if (WWPNComboCommandListener == null)
    {
      WWPNComboCommandListener = new WWPNCommandListener();
    }
     LogUtilities.logExit(this, "getWWPNCommandListener()", null);
    return WWPNComboCommandListener;
  }

  /**
   * Return the msg IDs if hex value is bad length
   */
  public Vector getWwpnInvalidLengthMsgIDs()
  {
    // Created on first use, so callers never see null.
    if ( wwpnInvalidLengthMsgID == null )
    {
      wwpnInvalidLengthMsgID = new Vector();
    }
    return  wwpnInvalidLengthMsgID;
  }
  /**
   * Return the msg IDs if hex value is not parsable
   */
  public Vector getWwpnParseMessIDs()
  {
    if ( wwpnParseMessIDs == null )
    {
      wwpnParseMessIDs = new Vector();
    }
    return  wwpnParseMessIDs;
  }
  

  /**
   * Utility method to add the combo boxes to the grid layout
   */
  public void addPortComboBoxes()
  {
    LogUtilities.logEntry(this, "addPortComboBoxes()", null);

    // free space from last UI use, or force back to defaults
    getGridLayout().removeAll();
    getGridLayout().setGap(20);

    // get each portion of the grid obj, and add to layout
    portNamesComboBoxes = getPortNamesComboBoxes();

    if ( portNamesComboBoxes != null )
    {
      for ( int i = 0; i < portNamesComboBoxes.length; i++ )
      {
        // Each combo box is stacked with its own Add button and wrapped in its own embedded form.
        WBoxLayout boxLayout = new WBoxLayout();
        boxLayout.setVertical();
        boxLayout.setGap(0);
        boxLayout.add( portNamesComboBoxes[i] );
        boxLayout.setAlignment( portNamesComboBoxes[i], "left" );
        boxLayout.add( addWWPNButtons[i] );
        boxLayout.setAlignment( addWWPNButtons[i], "topleft" );

        WEmbeddedForm embed = new WEmbeddedForm();
        embed.add( boxLayout );
       
        // place in the array
        getGridLayout().add( embed );
      }
    }
    else
    {
      LogUtilities.log( this,
                       "addPortComboBoxes()",
                        "null array of port names combo boxes! ");
    }
    LogUtilities.logExit(this, "addPortComboBoxes()", null);
  } // end addPortComboBoxes()
  
  /**
   * Utility method to add the text entries to the grid layout
   */
  public void addPortTextEntries()
  {
    LogUtilities.logEntry(this, "addPortTextEntries()", null);

    // free space from last UI use, or force back to defaults
    getGridLayout().removeAll();

    // get each portion of the grid obj, and add to layout
    WTextEntry [] textEntries = getPortNamesTextEntries();

    if ( textEntries != null )
    {
      for ( int i = 0; i < portNamesTextEntries.length; i++ )
      {
        getGridLayout().add( portNamesTextEntries[i] );
      }
    }
    else
    {
      LogUtilities.log( this,
                       "addPortTextEntries()",
                        "null array of port names text entries! ");
    }
    LogUtilities.logExit(this, "addPortTextEntries()", null);
  } // end addPortTextEntries()
  
  /**
   * Save the msg ID if hex value has a bad length
   */
  public void addWwpnInvalidLengthMsgID(String lengthMsgID)
  {
      getWwpnInvalidLengthMsgIDs().add(lengthMsgID)   ;  
  }
   /**
   * Save the msg IDs if hex value is not parsable
   */
  public void addWwpnParseMessID(String parseMessageID)
  {
      getWwpnParseMessIDs().add(parseMessageID);
  }


  /**
   * Clear all error messages of this step
   */
  public void clearErrorMessages()
  {
    LogUtilities.logEntry(this, "clearErrorMessages()", null);

    // removeAllMessages does not empty the ID lists kept here. clearParseMessages must still run
    // so later clears do not act on stale IDs.
    removeAllMessages();
    setValidMessID(null);
    setDuplicateWWPNMessID(null);
    setRequiredMessID(null);
    // must be cleanedup before combox handled in case they go into another
    // combo to insert
    clearParseMessages();
    
    LogUtilities.logExit(this, "clearErrorMessages()", null);
  } // end clearErrorMessages()
   
  /**
   * Clear the WWPN parse and length messages
   */
  public void clearParseMessages()
  {
    LogUtilities.logEntry(this, "clearParseMessages()", null);
    String id;
    // Every message still shown for a bad value is removed by its ID. Both lists are then emptied,
    // so an ID is never removed twice and the lists only hold messages that are currently
    // displayed.
    for (int idx=0; idx<getWwpnParseMessIDs().size(); ++idx)
    {
      id=(String)getWwpnParseMessIDs().get(idx);
      removeMessage(id);
    }
    for (int i=0; i<getWwpnInvalidLengthMsgIDs().size(); ++i)
    {
      id=(String)getWwpnInvalidLengthMsgIDs().get(i);
      removeMessage(id);
    }
    
    // kill it off for the current display
    getWwpnParseMessIDs().removeAllElements();
    getWwpnInvalidLengthMsgIDs().removeAllElements();
    
    LogUtilities.logExit(this, "clearParseMessages()", null);
  } // end clearParseMessages()

  /**
   * Create the definition for this step
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create()", null);
    setTitle(getPage().getString("LAB_MODIFY_HS_WWPN_STEP_TITLE"));
    setTabText(getPage().getString("LAB_MODIFY_HS_WWPN_STEP_TAB_TITLE"));
    setUserInstructions();

    LogUtilities.logExit(this, "create()", null);

    // return the box layout, to which we will add grid layout for combo boxes
    // which will change as we go from WWPN to WWPN
    return getLayout();
  } // end create

  /**
   * When stepping forward, hand the WWPNs of this step back to the model
   */
  public void finalize()
  {
    LogUtilities.logEntry(this, "finalize()", null);

    // WWPNs are handed to the model only when moving forward. A model failure is shown on the page
    // and is not passed on.
    if (isSteppingForward())
    {
      try
      {
         //kick back to model
         ((ModifyHostWizard)getPage()).getModel().addHostPortWWPNs( getStepBean() );
      } catch (ConsoleException ce)
      {
        LogUtilities.log(this,"finalize()","Caught a console exception " + ce.getLocalizedMessage());
        getPage().addMessage(ce); // let them know
      }
    } // end if stepping forward

    LogUtilities.logExit(this, "finalize()", null);
  } // end finalize()
 
  /**
   * Create layout for UI step once per step
   */
  public void initialize() throws ConsoleException
  {
    LogUtilities.logEntry(this, "initializeLayout()", null);

    // free space from last UI use, or force back to defaults
    getLayout().removeAll();

    // combo label specific to each unique LABEL
    updateComboTitleTextComp();
    
    // for ADD MODE (1), update combo boxes with latest info from free pool
    // for both modes keep our bean uptodate
    if ( ((ModifyHostWizard)getPage()).getMode() == 1 )
    {
      updateComboBoxes();
    }
    else
    {
      // else do text entries for modify mode
      updatePortTextEntries();
    }
    
    // label must be added before combo boxes
    getLayout().add( getComboTitleTextComp() );

    // get comboboxes for current size of port names
    if ( ((ModifyHostWizard)getPage()).getMode() == 1 )
    {
      addPortComboBoxes();
    }
    else
    {
      addPortTextEntries();
    }
    
    // the grid layout holds the UI for the combo boxes
    getLayout().add( getGridLayout() );

    LogUtilities.logExit(this, "initializeLayout()", null);
  } // end initialize()

  /**
   * Populate the port name combobox using the model in step bean
   */
  public void refresh() throws ConsoleException,
                               MultipleConsoleExceptions
  {
    LogUtilities.logEntry(this, "refresh()", null);

    // get rid of all error messages
    clearErrorMessages();

    // Refresh the instructions shown in this panel
    setUserInstructions();

    updateComboTitleTextComp();

    // for ADD MODE (1), update combo boxes with latest info from free pool
    if ( ((ModifyHostWizard)getPage()).getMode() == 1 )
    {
      updateComboBoxes();
      // else do text entries
    }
    else
    {
      updatePortTextEntries();
    }

    LogUtilities.logExit(this, "refresh()", null);
  } // end refresh()

  /**
   * Sets combo boxes with the available wwpns from
   * the free pool
   */
  public void updateComboBoxes() throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateComboBoxes()", null);

    // get current array of combo boxes
    WComboBox[] currentCombos = getPortNamesComboBoxes();

    // loop thru count of combos
    for (int idx = 0; idx < currentCombos.length; idx += 1)
    {
      // save wwpn for each combo in old model
      String wwpn;
      // The current selection is stored back as the combo model's current WWPN before
      // repopulating, so that refilling the list keeps what the user chose.
      wwpn = getStepBean().getPortNameComboModel(idx).getSelectedWWPN();

      LogUtilities.log(this, "updateComboBoxes()", "selected wwpn = " + wwpn);

      // not for top element which describes how to enter
      if ((wwpn != null) &&
              (wwpn.trim().compareTo("") != 0))
      {
        // at this time...this doesn't mean the bean is guaranteed
        // to have the latest data yet...did a save so it does have the
        // latest user selected WWPN for this combo

        getStepBean().getPortNameComboModel(idx).setCurrentWWPN(wwpn);
      }

      //Do a filter-they could have picked one in another combo box
      Vector f = ((ModifyHostWizard)getPage()).getModel().filterAvailableWWPNS();
      getStepBean().getPortNameComboModel(idx).populate(f);
      currentCombos[idx].setModel( getStepBean().getPortNameComboModel(idx) );
      
      LogUtilities.logEntry(this,"updateComboBoxes()"," combo box idx="+idx+" current value="+currentCombos[idx].getCurrentValue());
      
      int selidx = currentCombos[idx].getSelectedIndex();
      LogUtilities.log(this,"updateComboBoxes()"," idx="+idx+" selidx="+selidx);
        
      // A box left with no selection after repopulating is moved to the first entry.
      if ( selidx < 0 )
      {
        // force to defaults on those showing"Select"
        currentCombos[idx].setSelectedIndex(0);
      }
      
      String selectedValue = ((String)currentCombos[idx].
                              getCurrentValue()).trim();

      // The Add button is shown only while the add option ("editable") is the current value, and
      // it is hidden otherwise.
      if ( selectedValue.compareTo("editable") == 0 )
      { 
        // make button visible
        LogUtilities.log(this, "updateComboBoxes()", "button.setVisible(TRUE) idx="+idx);
        addWWPNButtons[idx].setVisible( true );
      } //end if select wwpn
      else
      {
        // make buttion NOT visible
        LogUtilities.log(this, "updateComboBoxes()", "button.setVisible(FALSE) idx="+idx);
        addWWPNButtons[idx].setVisible( false );
      }

    } // end for each wwpn portname

    LogUtilities.logExit(this, "updateComboBoxes()", null);
  } // end updateComboBoxes()

  /**
   * Updates the combo box title from the step bean
   */
  public void updateComboTitleTextComp()
  {
    LogUtilities.log(this, "updateComboTitleTextComp()", null);

    // Number of ports to add this step
    getComboTitleTextComp()
            .setText( getStepBean().getComboLabel() );
  } // EOM
  
  /**
   * Sets text entry boxes 
   */
  public void updatePortTextEntries()
  {
    LogUtilities.logEntry(this, "updatePortTextEntries()", null);

    // get current array of text entries
    WTextEntry [] currentEntries = getPortNamesTextEntries();

    // loop thru count of entries
    for (int idx = 0; idx < currentEntries.length; idx += 1)
    {
      currentEntries[idx].setText( getStepBean().getPortName(idx) );
    } // end for each wwpn portname

    LogUtilities.logExit(this, "updatePortTextEntries()", null);
  } // EOM

  /**
   * Override the validate so we can handle any entry into the combo box
   * using the add button (which is technically generating an event to be
   * processed intaof the textentry field
   */
  public boolean validate(TriggerContext context, WComponent component,
          Object data)
  {
    LogUtilities.logEntry(this, "validate()", null);

    boolean result = true;
    boolean requiredResult = true;
    boolean wwpnParser = true;
    
    // validate the text entry data if in modify mode (2)
    if ( ((ModifyHostWizard)getPage()).getModel().getMode() == 2 )
    {
      String wrongPortNames ="";

      // All parse and length messages from the previous pass are removed first, so only the errors
      // of the current entries are shown.
      clearParseMessages();
      // go thru each port name text entry and validate the entry
      for ( int i = 0; i < getStepBean().getNumberOfWWPNS(); i++ )
      {
        // Reset for each field so one bad entry does not mark the next ones as failed.
        wwpnParser = true;
        
        String value = getPortNamesTextEntries()[i].getText();

        LogUtilities.log( this,
                "validate()",
                " port index="+i+" wwpn="+value  );
          
        // validate and if invalid, build the names
        if ( ( value != null ) &&
             ( value.trim().compareTo("") != 0 ) )
        { 
          // must translate to lower case first before comparing length
          value=value.toLowerCase();
          
          // verify it is 16 chars only
          if ( value.length() != WWPN_MAX_LENTH )
          {
            wwpnParser = false;
                
            String [] strArray = new String[2];
            strArray[0] = value.trim();
            strArray[1] = Integer.toString(WWPN_MAX_LENTH);
          
            // ADD length msg to list so we can clear it upon combo selection
            // NOTE:No parm table included since that will happen later in refresh
            addWwpnInvalidLengthMsgID(
                addMessage(new ConsoleMessage( ConsoleConstants.BAD_HEX_LENGTH, strArray)  , null) );
          }
          
          if (wwpnParser)
          {
            //try to parse it:
            wwpnParser=((ModifyHostWizard)getPage()).getModel().parseWWPN( value );
            if ( !wwpnParser )
            {
              wrongPortNames =
                getPortNamesTextEntries()[i].getLabel();
              
              String [] strArray = new String[4];
              strArray[0] = value.trim();
              strArray[1] = wrongPortNames;
              strArray[2] = HEX_MIN_VAL;
              strArray[3] = HEX_MAX_VAL;
            
              // it is not valid-put error
              addWwpnParseMessID(
                  getThisStep().
                  addMessage(new ConsoleMessage( CfgMessageConstants.WWPN_BAD_HEX_FORMAT,
                      strArray)  , null) );
              // The field status is set on a parse failure and reset at the success branch below,
              // so a field the user corrects loses its error marking.
              getPortNamesTextEntries()[i].setStatus( 2 );
           
            } // end if parse failed
            else
            {
              // it is valid, so make sure status is ok if they fix it
              getStepBean().setPortName(value, i);
              getPortNamesTextEntries()[i].setStatus( 0 );
            } // end else parsable
          } // end if wwpnParser valid so far  
        } // end if not NULL
        else
        {
          // blank are not permitted in ALL fields
          result = false;
          requiredResult = false;
        }  

          
        LogUtilities.log( this,
                "validate(): wwpn hexa validator=" + wwpnParser,
                null );
        
        // if not set AND result already is TRUE, reflect it
        result &= wwpnParser;

      } // end for each text field

    } // end if MODIFY mode
    else
    {
      // get current combo box array
      for (int i = 0; i < getStepBean().getNumberOfWWPNS(); i++)
      {
        String value =
          (String)getPortNamesComboBoxes()[i].getCurrentValue();

        // validate and if invalid, build the names
        if ( ( value == null ) ||
              ( value.compareTo("") == 0 ) ||
              ( value.compareTo("editable") == 0 ) ||
              ( value.compareTo("-1") == 0 ) )
        {
          // also could be that it matched but is so large it
          // gave a "Select" value
          result = false;
          requiredResult = false;
        } // end if invalid WWPN seen
      } // end for each wwpn combo box
    } // end else combo mode
  
    // check if model could verify ok or not.  It yes then
    // put in save point for review/final editing and
    // scrubbing of edits
    if (result)
    {
      // previous message which may be there, because this may be
      // back version of panel
      removeMessage(getRequiredMessID());
      setRequiredMessID(null);

      // all entries OK
      // check for duplicates. Returns blank vector
      // if all OK
      Vector duplicates = new Vector();
      try
      {
        duplicates = ((ModifyHostWizard)getPage()).getModel().
            validateWWPNValues( getStepBean() );
      } catch (ConsoleException ce)
      {
        // On a model failure the message page is shown and false is returned at once. No duplicate
        // or required messages are touched.
        getPage().showMessagePage( context, ce );
        // return immediatly or application sees null by checking
        // for duplicates
        return false;
      }

      // previous message which may be there, because this may be
      // back version of panel
      removeMessage(getDuplicateWWPNMessID());
      setDuplicateWWPNMessID(null);

      if ( !duplicates.isEmpty() )
      {
        result = false;
        // build up string of duplicate names
        String dnames = "";
        for (int i = 0; i < duplicates.size(); i++)
        {
          dnames = dnames + (String)duplicates.get(i) + ", ";
        }

        // remove , and blank after last name
        dnames = dnames.substring( 0, dnames.length() - 2 );

        // check if text or combo..
        String msgKey;
        // Mode 2 uses text entries, so the message asks for unique values to be entered. Otherwise
        // the message asks for unique selections.
        if ( ((ModifyHostWizard)getPage()).
             getModel().getMode() == 2 )
        {
          msgKey = CfgMessageConstants.HOST_MODIFY_ENTER_UNIQUE_WWPNS;
        }
        else
        {
          msgKey = CfgMessageConstants.HOST_CREATE_SELECT_UNIQUE_WWPNS;
        }

        // tell them which ones
        setDuplicateWWPNMessID(
            addMessage(new ConsoleMessage( msgKey,
            new String[]
            {
              dnames
            })  , getDuplicateWWPNMessID() ) );

      } // end duplicates

    } // end if not invalid

    else if ( !requiredResult )
    {
      // let them know they can't change their mind we require entries
      setRequiredMessID(
          addMessage(new ConsoleMessage( CfgMessageConstants.HOST_CREATE_PORT_NAMES_REQUIRED, null)  , getRequiredMessID() ) );
    }

    // add error clearing to any valid entry
    if ( result )
    {
      // A fully valid pass removes every message of the step, including earlier required and
      // duplicate messages.
      clearErrorMessages();
    }

    LogUtilities.logExit(this, "validate()", "result=" + result);
    return result;
  } // end validate()

  /**
   * Create the ADD button used to add UNEXPECTED entry into UI
   * allow for future in case we allow another ADD button
   */
  private WButton createNewAddButton(int buttonNb)
  {
    LogUtilities.logEntry(this, "createNewAddButton()", " idx="+buttonNb);

    WButton button =
            PsUtilities.
            createButton(ADD_BUTTON_ID + String.valueOf(buttonNb),
            getPage().getString("LAB_CREATE_HS_PORTS_ADD_BTN"),
            true ); // yes, resize

    // Hidden until its combo box shows the add option.
    button.setVisible( false );

    LogUtilities.logExit(this, "createNewAddButton()", " idx="+buttonNb);
    return button;
  } // end createNewAddButton

  /**
   * Creates a newly initialized combo box to be displayed on this panel for
   * user to select ports
   * Creates a single combo box filled with entries from the model
   * @param comboNb index of the combo box being created
   * @param portID port being processed on adapter
   * @return fully created and initialized port names combo box
   */
  private WComboBox createPortComboBox(int comboNb, int portID)
  {
    // The combo ID is the plain index, for example "0" or "1". Text entries use the same IDs.
    String comboID = "" + comboNb;

    LogUtilities.logEntry(this, "createPortComboBox",
                          "( comboNb=" + comboNb +
                          "portID=" + portID +
                          " comboID =" + comboID + " )");

    // label of the port shown with this box
    String wwpnName =
            getPage().getString("LAB_MODIFY_HS_WWPN_PORT_LABEL") +
            " " + (portID + 1);

    // Create the combo box with fully populated model
    WComboBox port =
            PsUtilities.createComboBox(comboID, wwpnName,
                                      getStepBean().getPortNameComboModel(comboNb) ); //model

    // mark as required
    port.setStatus( 1 );

    // an entry is required in this box
    port.addValidator( PsUtilities.getMessageRequiredValidator(this) );

    // they can add their own entry into this list
    port.setEditable(true);

    // text entry style
    port.setTextEntryStyle( PsUtilities.getTextEntryStyle() );

    // Set the size of the edit (text input) box.
    port.setTextEntrySize(24);
    // Typing is capped at the 16 digits of a WWPN. The size of 24 set above affects only the
    // display width.
    port.setTextEntryMaxLength( WWPN_MAX_LENTH );

    // One listener instance is shared by all combo boxes; itemAdded finds its box by identity.
    port.addEditListener( getComboEditListener() );

    // grayed out text entry for highlight command
    port.setInitialEntryFieldText( PsUtilities.createLabel(COMBO_TEXT_ENTRY_ID, getPage().getString("LAB_CREATE_HS_WWPN_COMBO_TEXT_ENTRY_DEFAULT")).getText());

    // text of the option that lets them enter their own entry
    port.setAddOptionText(getPage().getString("LAB_CREATE_HS_WWPN_COMBO_ENTRY"));
    
    // add command listener for Events
    port.addCommandListener( getWWPNCommandListener() );

    // add validator for NEW port addition events
    port.setValidationTarget( getDoNothingValidator() );

    LogUtilities.logExit(this, "createPortComboBox",
                            "( comboNb=" + comboNb +
                            "portID=" + portID + " )");
    return port;
  } // end createPortComboBox


  /**
   * Creates a newly initialized text entry to be displayed on this panel for
   * user to enter port names for modification of hosts
   * @param entryNb index of the text entry being created
   * @param portID port being processed on adapter
   * @return fully created and initialized port names text entry
   */
  private WTextEntry createPortTextEntry(int entryNb, int portID)
  {
    LogUtilities.logExit(this, "createPortTextEntry()", null);
    
    String entryID = "" + entryNb;

    String wwpnName =
            getPage().getString("LAB_MODIFY_HS_WWPN_PORT_LABEL") +
            " " + (portID + 1);

    WTextEntry portName =
            PsUtilities.createTextEntry( entryID,
                                         wwpnName,
                                         WWPN_MAX_LENTH,
                                         false);

    // populate before returning
    portName.setText( getStepBean().getPortName(entryNb) );
    
    LogUtilities.logExit(this, "createPortTextEntry",
                            "( entryNb=" + entryNb +
                            "portID=" + portID + " )");
    return portName;
  } // end createPortTextEntry
  
  /**
   * Parallel to portNamesComboBoxes: index i is the Add button of box i.
   */
  protected WButton [] addWWPNButtons=null;
  private AddWWPNButtonValidator addWWPNButtonValidator;
  private ComboEditListener editListener;
  private CrModHostPortNameStepBean stepBean;
  private DoNothingValidator doNothingValidator;
  private String duplicateWWPNMessID = null;
  private String requiredMessID = null;
  private String validMessID = null;
  private Vector wwpnInvalidLengthMsgID;
  private Vector wwpnParseMessIDs;
  private WBoxLayout mainLayout;
  private WGridLayout gridLayout;
  private WTextComponent comboTitleTextComp;
  private WWPNCommandListener WWPNComboCommandListener;
  
  /** The combo boxes used to provide the user the valid combos for selecting a
  WWPN; components instantiated lazily (ie- they get created as the page flows
  into view.
   */
  private WComboBox[] portNamesComboBoxes = null;

  /** The text entry boxes used to provide the user to eneter a WWPNs for
  subsequent modification of an existing host; components instantiated lazily
  (ie- they get created as the page flows into view.
   */
  private WTextEntry[] portNamesTextEntries = null;
  
} // end ModifyHostPortNameStep
