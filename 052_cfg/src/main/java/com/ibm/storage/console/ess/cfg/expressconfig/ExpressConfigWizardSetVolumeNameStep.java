/*
 * Runs the wizard step that sets how volume nicknames are formed: whether they are generated from
 * a prefix plus a decimal or hexadecimal suffix, and whether their uniqueness is verified. The
 * controls are built lazily by their getters and cached, so every call returns the same instance;
 * create() lays them out, sets defaults and wires the generate checkbox to enable or clear the
 * other fields. refresh() loads the step bean from the ExpressConfigWizard model into the screen,
 * and validate() checks the nickname parts before copying the screen back into the bean and asking
 * the model to prepare the future volumes. Only one suffix entry sits in the nicknames grid at a
 * time, swapped by the hex checkbox. Shown messages are tracked by the ids addMessage returns, so
 * each can be removed on its own later.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.MessageRequiredValidator;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class ExpressConfigWizardSetVolumeNameStep extends EssWizardStep
{
  // attributes
  //
  protected static final String GENERATE_NICKNAME_CHECKBOX = "GenerateNicknameCheckBox";
  /**
   * Control names passed to the PsUtilities factories when each control is created.
   */
  protected static final String USE_HEX_SUFFIX_CHECKBOX = "UseHexSuffixCheckBox";
  protected static final String VERIFY_NICKNAME_CHECKBOX = "VerifyNicknameCheckBox";
  protected static final String PREFIX_ENTRY_NAME = "PrefixEntryName";
  protected static final String SUFFIX_ENTRY_NAME = "SuffixEntryName";
  protected static final String HEX_SUFFIX_ENTRY_NAME = "HexSuffixEntryName";
  
  /**
   * Id of the proposal message that makeNickNr shows; null when no proposal is displayed, which
   * removeNeedANrNickWindow relies on.
   */
  private String needANrNicknameId;
  /**
   * Id of the nickname-too-long message; validate removes it and resets this to null before every
   * check so that at most one copy is tracked.
   */
  private String nicknameTooLongMessageId;
  private String requiredPreffixOrSuffixMessageId;
  private String requiredSuffixMessageId;
  /**
   * Starts true and is changed only through setUserDecidedToGenerate, which the proposal message's
   * buttons call.
   */
  private boolean userDecidedToGenerate = true;
  
  // controls
  //
  private WContainer mainLayout = null;
  /**
   * Holds the prefix entry and whichever suffix entry the hex checkbox selects.
   */
  private WGridLayout nicknamesLayout;
  private WCheckBox generateNicknameSequenceCheckBox;
  private WHexTextEntry hexSuffixTextEntry;
  private WCheckBox useHexadecimalSequenceCheckBox;
  private WCheckBox verifyNicknamesCheckBox;
  private WNumberTextEntry suffixTextEntry;
  private WTextComponent volumeQuantityTextComponent;
  private WTextComponent volumeQuantityValueTextComponent;
  private WTextEntry prefixTextEntry;

  public ExpressConfigWizardSetVolumeNameStep()
  {
    LogUtilities.log( this, "ExpressConfigWizardSetVolumeNameStep", "" );
  }

  /**
   * Built once, unchecked at creation; initControls and refresh later set its state from the bean
   * defaults or saved values.
   */
  public WCheckBox getGenerateNicknameSequenceCheckBox()
  {
    if( null == generateNicknameSequenceCheckBox )
    {
      LogUtilities.logEntry( this, "getGenerateNicknameSequenceCheck", "" );
      
      generateNicknameSequenceCheckBox = PsUtilities.createCheckBox( GENERATE_NICKNAME_CHECKBOX,
                                                                     null,
                                                                     getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_GENERATE_NICKNAME_TITLE" ),
                                                                     false );      
      
      LogUtilities.logExit( this, "getGenerateNicknameSequenceCheck", "" );
    }
    return generateNicknameSequenceCheckBox;
  }

  public WHexTextEntry getHexSuffixTextEntry()
  {
    if( null == hexSuffixTextEntry )
    {
      LogUtilities.logEntry( this, "getHexSuffixTextEntry", null );
      
      // Same label as the decimal suffix entry, so the user sees one suffix field whichever entry
      // is shown.
      hexSuffixTextEntry = PsUtilities.createHexTextEntry( HEX_SUFFIX_ENTRY_NAME,
                                                           getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_SUFFIX_TITLE" ),
                                                           16,
                                                           false );
      hexSuffixTextEntry.setSize( 15 );
      hexSuffixTextEntry.setMinVal( 0 );
      // Upper bound equals Integer.MAX_VALUE, matching the decimal entry's limit, so both suffix
      // forms cover the same range of numbers.
      hexSuffixTextEntry.setMaxVal( 2147483647L );
      hexSuffixTextEntry.setHexLengthRequired( false );
      // Registers the step as a message consumer of the entry, as the decimal suffix entry also
      // does.
      hexSuffixTextEntry.addConsumer( this );
      
      LogUtilities.logExit( this, "getHexSuffixTextEntry", null );
    }
    return hexSuffixTextEntry;
  }

  public WContainer getMainLayout()
  {
    if( null == mainLayout )
    {
      LogUtilities.logEntry( this, "getMainLayout()", "" );
      // Vertical box with a 10-unit gap; createControls empties and refills it, so it can be
      // rebuilt without duplicating children.
      WBoxLayout boxLayout = new WBoxLayout( "vertical" );
      boxLayout.setGap( 10 );
      mainLayout = boxLayout;
      LogUtilities.logExit( this, "getMainLayout()", "" );
    }
    return mainLayout;
  }

  public MakeNickNrCmdListener getMakeNickNrCmdListener()
  {
    LogUtilities.logEntry(this, "getMakeNickNrCmdListener(  )", null );

    // Creates the listener once and reuses it, so the continue and cancel buttons of repeated
    // proposals share one handler.
    if( null == makeNickNrCmdListener )
          makeNickNrCmdListener = new MakeNickNrCmdListener();
     
    LogUtilities.logExit(this, "getMakeNickNrCmdListener(  )", null );
    
    return makeNickNrCmdListener;
  }
  
  
  
  private MakeNickNrCmdListener makeNickNrCmdListener;

  /**
   * @param messID
   */
  public void setNeedANrNicknameId( String messID )
  {
    LogUtilities.logEntry( this, "setNeedANrNicknameId( String messID )", null );
    // Stores the id returned by addMessage so removeNeedANrNickWindow can later remove exactly
    // that message.
    needANrNicknameId = messID;
    LogUtilities.logExit( this, "setNeedANrNicknameId( String messID )", null );
  }
  
  public String getNeedANrNicknameId()
  {
    return needANrNicknameId;
  }

  /**
   * @param nicknameTooLongMessageId
   *          the nicknameTooLongMessageId to set
   */
  public void setNicknameTooLongMessageId(
      String nicknameTooLongMessageId)
  {
    this.nicknameTooLongMessageId = nicknameTooLongMessageId;
  }

  /**
   * @return the nicknameTooLongMessageId
   */
  public String getNicknameTooLongMessageId()
  {
    return this.nicknameTooLongMessageId;
  }

  /**
   * Cached like the other controls, so createControls and the hex checkbox listener operate on the
   * same grid.
   */
  public WGridLayout getNicknamesLayout() {
	if (nicknamesLayout == null)
	  nicknamesLayout = new WGridLayout(1, 2);
	return nicknamesLayout;
  }
  
  public WTextEntry getPrefixTextEntry()
  {
    if( null == prefixTextEntry )
    {
      LogUtilities.logEntry( this, "getPrefixTextEntry", "" );
      
      // Created without a validator here; initValidators attaches none, so prefix status comes
      // only from what the entry itself sets.
      prefixTextEntry = PsUtilities.createTextEntry( PREFIX_ENTRY_NAME,
                                                     getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_PREFIX_TITLE" ),
                                                     16,
                                                     false );
      prefixTextEntry.setSize( 15 );
      
      LogUtilities.logExit( this, "getPrefixTextEntry", "" );
    }
    return prefixTextEntry;
  }

  /**
   * @param messageId
   */
  public void setRequiredPreffixOrSuffixMessageId(
      String messageId)
  {
    requiredPreffixOrSuffixMessageId = messageId;
  }

  public String getRequiredPreffixOrSuffixMessageId()
  {
    return requiredPreffixOrSuffixMessageId;
  }

  /**
   * @param messageId
   *          the requiredSuffixMessageId to set
   */
  public void setRequiredSuffixMessageId(
      String messageId)
  {
    this.requiredSuffixMessageId = messageId;
  }

  /**
   * @return the requiredSuffixMessageId
   */
  public String getRequiredSuffixMessageId()
  {
    return this.requiredSuffixMessageId;
  }

/**
 * If the model throws, the error is shown as a message and null is returned. The callers in this
 * class skip their work when the result is null.
 */
public ExpressConfigWizardSetVolumeNameStepBean getStepBean() {
	LogUtilities.logEntry(this, "getStepBean()", "");
	ExpressConfigWizardSetVolumeNameStepBean info = null;
	try {
	  // getPage() must be an ExpressConfigWizard; a different page type throws ClassCastException,
	  // which this catch does not cover.
	  info = ( (ExpressConfigWizard) getPage()).
            getModel().
            getVolumeNameStepBean();
	} catch( ConsoleException ce) {
		addMessage(ce);
		LogUtilities.logError( this, "getStepBean()", ce );
	}
	LogUtilities.logExit(this, "getStepBean()", "");
	return info;
  } 

  public WNumberTextEntry getSuffixTextEntry()
  {
    if( null == suffixTextEntry )
    {
      LogUtilities.logEntry( this, "getSuffixTextEntry", "" );
      
      suffixTextEntry = PsUtilities.createNumberTextEntry( SUFFIX_ENTRY_NAME,
                                                           getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_SUFFIX_TITLE" ),
                                                           16,
                                                           false );
      suffixTextEntry.setSize( 15 );
      suffixTextEntry.setMinVal( 0 );
      // Range 0 to Integer.MAX_VALUE, so a negative suffix such as -1 falls outside it.
      suffixTextEntry.setMaxVal( Integer.MAX_VALUE );
      suffixTextEntry.addConsumer( this );
      
      LogUtilities.logExit( this, "getSuffixTextEntry", "" );
    }
    return suffixTextEntry;
  }

/**
 * Unlike the other getters, this one logs entry and exit on every call, not only when building the
 * checkbox.
 */
public WCheckBox getUseHexadecimalSequenceCheckBox() {
   LogUtilities.logEntry(this, "getUseHexadecimalSequenceCheckBox", null);
   
   if( null == useHexadecimalSequenceCheckBox ) {
	useHexadecimalSequenceCheckBox = PsUtilities.createCheckBox(USE_HEX_SUFFIX_CHECKBOX,
	                                                                   null,
	                                                                   getPage().getString("RLB_EXP_CFG_WZD_VOLUMENAME_USE_HEX_SEQUENCE_TITLE"),
	                                                                   true); 
	// OnChange Event use hex suffix
    useHexadecimalSequenceCheckBox.addCommandListener(new ICommandListener() {
        // Fires when the hex checkbox changes; it swaps the two suffix entries in the grid so that
        // saveValuesToModel and validate, which read the entry the checkbox selects, see the one
        // on screen.
        public void commandPerformed(CommandEvent ce) {
          // clear out the console messages
          removeAllMessages();

          // swap the suffix entry accordingly:
          // hexadecimal textentry or decimal
          boolean useHex =  useHexadecimalSequenceCheckBox.isChecked();
          // Example: checking the box removes the decimal entry, adds the hex entry emptied with
          // status 0, and sets the bean's decimal flag to false; unchecking does the reverse.
          if (useHex) {
			getNicknamesLayout().remove(getSuffixTextEntry());
			getNicknamesLayout().add(getHexSuffixTextEntry());
            getHexSuffixTextEntry().setText("");
            getHexSuffixTextEntry().setStatus(0);
            ExpressConfigWizardSetVolumeNameStepBean stepBean = getStepBean();
            // getStepBean returns null after a model error it has already shown, so the flag
            // update is skipped rather than throwing.
            if (null != stepBean) stepBean.setUseDecimalSuffix(false);
          } else {
			getNicknamesLayout().remove(getHexSuffixTextEntry());
			getNicknamesLayout().add(getSuffixTextEntry());
            getSuffixTextEntry().setText("");
            getSuffixTextEntry().setStatus(0);
            ExpressConfigWizardSetVolumeNameStepBean stepBean = getStepBean();
            if (null != stepBean) stepBean.setUseDecimalSuffix(true);
          }
        }
      });	
   }

   LogUtilities.logExit(this, "getUseHexadecimalSequenceCheckBox", "" + useHexadecimalSequenceCheckBox);
   return useHexadecimalSequenceCheckBox;
}

/**
 * @param genrated
 */
public void setUserDecidedToGenerate(boolean genrated) {
	// Records the choice made on the nickname proposal message: true for continue, false for any
	// other button.
	this.userDecidedToGenerate = genrated;
}

public boolean isUserDecidedToGenerate() {
	LogUtilities.logEntry(this, "isUserDecidedToGenerate(  )", null);

     
    LogUtilities.logExit(this, "isUserDecidedToGenerate(  )", null);
    
	return this.userDecidedToGenerate;
}

  /**
   * Enabled only while nickname generation is checked, as set in setControlsStatus.
   */
  public WCheckBox getVerifyNicknamesCheckBox()
  {
    if( null == verifyNicknamesCheckBox )
    {
      LogUtilities.logEntry( this, "getVerifyNicknameCheckBox", "" );
      
      verifyNicknamesCheckBox = PsUtilities.createCheckBox( VERIFY_NICKNAME_CHECKBOX,
                                                            null,
                                                            getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_VERIFY_NICKNAME_TITLE" ),
                                                            false );      
      
      LogUtilities.logExit( this, "getVerifyNicknameCheckBox", "" );
    }
    return verifyNicknamesCheckBox;
  }

  public WTextComponent getVolumeQuantityTextComponent()
  {
    if( volumeQuantityTextComponent == null )
    {
      volumeQuantityTextComponent = PsUtilities.createTextComponent( getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_VOLUME_QUANTITY_TITLE" ) );
    }
    return volumeQuantityTextComponent;
  }

  public WTextComponent getVolumeQuantityValueTextComponent()
  {
    if( volumeQuantityValueTextComponent == null )
    {
      // Shows 0 until initControls or refresh writes the model's resulting volume quantity.
      volumeQuantityValueTextComponent = PsUtilities.createTextComponent( "0" );
    }
    return volumeQuantityValueTextComponent;
  }

  public ExpressConfigModel getWizardModel() {
	LogUtilities.logEntry( this, "getWizardModel()", "" );
	ExpressConfigModel model = null;
    // Same page cast as getStepBean, but here a failure is not caught and reaches the caller.
    model = ( (ExpressConfigWizard) getPage()).getModel();
	LogUtilities.logExit(this, "getWizardModel()", "");
	return model;
  }
  
  public void arrangeDataForGenerateNicknames() {
    LogUtilities.logEntry( this, "arrangeDataForGenerateNicknames(  )", null );

    // Only the decimal suffix entry is set to 0; the hex entry keeps whatever it held.
    getSuffixTextEntry().setText( "0" );
	
    LogUtilities.logExit( this, "arrangeDataForGenerateNicknames(  )", null );
    
  }

  /**
   * Must run before refresh or validate so the controls exist in the layout; it both adds the main
   * layout to the step and returns it.
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry( this, "create", "" );

    // set the title and description of this step
    //
    setTitle( getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_TITLE" ) );
    setTabText( getPage().getString( "RLB_EXP_CFG_WZD_VOLUMENAME_TAB_TITLE" ) );
    setDescription( getPage().getString( "RFU_EXP_CFG_WZD_VOLUMENAME_DESCRIPTION_UA" ) );
    
    // create all the controls
    //
    createControls();
    
    // initialize the controls
    //
    initialize();
    
    // add the main widget container to the step
    //
    this.add( getMainLayout() );
    
    LogUtilities.logExit( this, "create()", "" );
    
    return getMainLayout();
  }

  public void finalize()
  {
    LogUtilities.logEntry( this, "finalize()", "" );
    
    // Copies the current screen values into the step bean; a null bean makes this a no-op.
    saveValuesToModel();
    
    LogUtilities.logExit( this, "finalize()", "" );
    
  }

  public boolean handleValidate(TriggerContext tc)
  {
    LogUtilities.logEntry( this, "handleValidate()", "" );
    boolean valid = true;
    
    // Clears messages and reapplies control states before the base validation, so errors from an
    // earlier attempt do not linger; when generation is off this also empties the prefix and
    // suffix entries.
    resetMessagesAndControlStatus();
    valid = super.handleValidate(tc);
    
    LogUtilities.logExit( this, "handleValidate()",
                          "Exit, valid = " + valid );
    
    return valid;
  }
  
  public void initialize()
  {
    LogUtilities.logEntry( this, "initialize()", "" );
    // Defaults are set first, then the generate listener is attached, then validators, which
    // currently adds nothing.
    initControls();
    initEvents();
    initValidators();
    LogUtilities.logExit( this, "initialize()", "" );
  }

  public void refresh() throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry( this, "refresh()", "" );
     
    // clear the messages and reset controls status
    //
    resetMessagesAndControlStatus();
    
    // load data from the model into the panel
    //
    ExpressConfigWizardSetVolumeNameStepBean bean = getStepBean();
    ExpressConfigModel wizardModel = getWizardModel();
    if( null == bean )
    {
      // A null bean means the model already failed and its message was shown, so the screen keeps
      // its current values.
      return;
    }
    
    // The quantity is read from the model, not the bean; a ConsoleException here propagates out of
    // refresh.
    getVolumeQuantityValueTextComponent().setText( Integer.toString( wizardModel.getResultingVolumeQuantity() ) );
    getGenerateNicknameSequenceCheckBox().setChecked( bean.isGenerateNicknamesSelected() );
    getVerifyNicknamesCheckBox().setChecked( bean.isVerifyNicknamesAreUniqueSelected() );
    
    getPrefixTextEntry().setText( bean.getPrefixNicknames() );
    // The saved suffix is written to the decimal entry regardless of the hex checkbox state.
    getSuffixTextEntry().setText( bean.getSuffixNicknames() );

    
    // trigger the change notification to reflect the current value
    //
    onChangeGenerateNickname();
    
    LogUtilities.logExit( this, "refresh()", "" );
  }
  
  public void removeNeedANrNickWindow()
  {
    LogUtilities.logEntry( this, "removeNeedANrNickWindow(  )", null );
    // Only removes when an id is held; afterwards the id is null whether or not a message was
    // shown.
    if( null != getNeedANrNicknameId() )
    {
      removeMessage( getNeedANrNicknameId() );
      setNeedANrNicknameId( null );
    }
    LogUtilities.logExit( this, "removeNeedANrNickWindow(  )", null );
  } 

  /**
   * Copies the screen into the step bean. Prefix and suffix are stored trimmed, and a null entry
   * value is stored as "". The suffix comes from whichever entry the hex checkbox selects, and the
   * decimal flag is set to match.
   */
  public void saveValuesToModel()
  {
    LogUtilities.logEntry( this, "saveValuesToModel()", "" );

    ExpressConfigWizardSetVolumeNameStepBean bean = getStepBean();
    if( null == bean )
    {
      return;
    }
    // Checkbox values are read as Boolean; a null current value would fail the unboxing.
    boolean isGenerateNicknameSequence = ( ( Boolean ) getGenerateNicknameSequenceCheckBox().getCurrentValue() ).booleanValue();
    boolean isVerifyNicknames = ( ( Boolean ) getVerifyNicknamesCheckBox().getCurrentValue() ).booleanValue();
    String prefix = "";
    String suffix = "";
    if( null != getPrefixTextEntry().getCurrentValue() )
    {
      prefix = getPrefixTextEntry().getCurrentValue().toString().trim();
    }
   
	// Reads the suffix from the entry the hex checkbox selects, so a value left in the hidden
	// entry is never saved.
	if( !getUseHexadecimalSequenceCheckBox().isChecked() ) {
      if( null != getSuffixTextEntry().getCurrentValue() ) {
        suffix = getSuffixTextEntry().getCurrentValue().toString().trim();
      }
      bean.setUseDecimalSuffix(true);
	} else {
	  if( null != getHexSuffixTextEntry().getCurrentValue() ) {
		suffix = getHexSuffixTextEntry().getCurrentValue().toString().trim();
      }
      bean.setUseDecimalSuffix(false);
    }
	
    // reflect screen values to model data
    //
    bean.setGenerateNicknamesSelected( isGenerateNicknameSequence );
    bean.setVerifyNicknamesAreUniqueSelected( isVerifyNicknames );
    bean.setPrefixNicknames( prefix );
    bean.setSuffixNicknames( suffix );
    
    LogUtilities.logExit( this, "saveValuesToModel()", "" );
  }

  /**
   * Runs only the nickname checks when generation is on; with generation off it goes straight to
   * saving and preparing volumes. Any path that returns false before the save leaves the bean
   * unchanged.
   */
  public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
  {
    LogUtilities.log( this, "validate()", "" );

    boolean valid = true;
    boolean validPrefix = true;
    boolean validSuffix = true;
    
    boolean isGenerateNicknameSequence = ( ( Boolean ) getGenerateNicknameSequenceCheckBox().getCurrentValue() ).booleanValue();

    // Drops a too-long message left by an earlier call, so a now-valid nickname does not keep
    // showing it.
    if( getNicknameTooLongMessageId() != null )
    {
      removeMessage( getNicknameTooLongMessageId() );
      setNicknameTooLongMessageId( null );
    }
    if( isGenerateNicknameSequence )
    {
      // Status 2 is the value checkSuffix sets on a missing suffix; a prefix entry carrying it
      // makes validPrefix false.
      validPrefix = !getPrefixTextEntry().hasStatus( 2 );
      String prefix = "";
      String suffix = "";
      if( null != getPrefixTextEntry().getCurrentValue() )
      {
          prefix = getPrefixTextEntry().getCurrentValue().toString().trim();
      }
      
      if( !getUseHexadecimalSequenceCheckBox().isChecked() )
  	  {
          validSuffix = !getSuffixTextEntry().hasStatus( 2 );
          if( null != getSuffixTextEntry().getCurrentValue() )
          {
            suffix = getSuffixTextEntry().getCurrentValue().toString().trim();
          }
      }
      else {
        // Same status test on the hex entry when it is the one in use.
        validSuffix = !getHexSuffixTextEntry().hasStatus( 2 );
        if( null != getHexSuffixTextEntry().getCurrentValue() )
        {
          suffix = getHexSuffixTextEntry().getCurrentValue().toString().trim();
        }     	  
      }
  	
      // Example: prefix "" and suffix "" stop here with the either-prefix-or-suffix message;
      // prefix "VOL" with suffix "" passes on to the length check.
      if ( ( "".equals(suffix) && "".equals(prefix) ) )
      {
          ConsoleMessage msg = 
          		new ConsoleMessage( CfgMessageConstants.OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED );
          // Passes the stored id in and keeps the returned id, so repeated failures stay tracked
          // under one id.
          setRequiredPreffixOrSuffixMessageId( addMessage( msg, getRequiredPreffixOrSuffixMessageId() ) );

          // must return now so that the following check does not disclose this error
          return false;
      }
      
      // a nickname is at most 16 characters long
      //
      if( ( prefix.length() + suffix.length() ) > 16 )
      {
        // Example: prefix "VOLUMEGRP" (9 characters) with suffix "12345678" (8) totals 17 and is
        // rejected; "VOLGRP" with "1000" totals 10 and passes.
        setNicknameTooLongMessageId( addMessage( new ConsoleMessage( CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG ) ) );
        
        return false;
      }
    }

    // All validations are done, now only save values to model.
    // Do NOT put validation check beyond this code block.
    //
    valid = ( validPrefix && validSuffix );
    // Saving happens only after every check has passed, which is why no check may be placed below
    // this block.
    if( valid  )
    {
      try
      {
        saveValuesToModel();
        // prepareFutureVolumes works from the bean just saved, so the save must come first.
        getWizardModel().prepareFutureVolumes();
      }
      catch( ConsoleException e )
      {
        // A model failure turns the step invalid and shows the exception as a message instead of
        // throwing.
        valid = false;
        addMessage( e );
        LogUtilities.logError( this, "validate()", e );
      }
    }

    LogUtilities.logExit( this, "validate()", "Exit, valid = " + valid );
    return valid;
  }

  /**
   * Every nickname control follows the generate checkbox; when generation is off the prefix and
   * in-use suffix are emptied and their status reset to 0, so a later save stores "" for both.
   */
  protected void setControlsStatus()
  {
    LogUtilities.logEntry( this, "setControlsStatus()", "" );
    
    boolean generateNicknames =  ( ( Boolean ) getGenerateNicknameSequenceCheckBox().getCurrentValue() ).booleanValue();
    getUseHexadecimalSequenceCheckBox().setEnabled( generateNicknames );
    getVerifyNicknamesCheckBox().setEnabled( generateNicknames );
    
    // enable or clear the suffix entry in use
    //
    if( !getUseHexadecimalSequenceCheckBox().isChecked() ) {
      getSuffixTextEntry().setEnabled( generateNicknames );
      if( !generateNicknames )
      {
        getSuffixTextEntry().setText( "" );
        getSuffixTextEntry().setStatus( 0 );
      }
	} else {
      getHexSuffixTextEntry().setEnabled( generateNicknames );
      if( !generateNicknames )
      {
          getHexSuffixTextEntry().setText( "" );
		  getHexSuffixTextEntry().setStatus( 0 );
      }   	
    }
	
    getPrefixTextEntry().setEnabled( ( generateNicknames ) );
    if( !generateNicknames )
    {
      getPrefixTextEntry().setText( "" );
      getPrefixTextEntry().setStatus( 0 );
    }
    LogUtilities.logExit( this, "setControlsStatus()", "" );
  }

  /**
   * Checks only the decimal suffix entry. Returns true whenever generation is off; otherwise a
   * null or blank suffix is invalid, e.g. "  " trims to length 0 and fails. With addErrorMessage
   * true, any previous required-field message is removed first, and on failure a new one naming
   * the entry's label is added and the entry gets status 2.
   */
  protected boolean checkSuffix( boolean addErrorMessage )
  {
    LogUtilities.logEntry( this, "checkSuffix()", "" );
    
    boolean valid = true;
    boolean generateNicknames =  ( ( Boolean ) getGenerateNicknameSequenceCheckBox().getCurrentValue() ).booleanValue();
    
    String suffix = null;
    if( null != getSuffixTextEntry().getCurrentValue() )
    {
      suffix = getSuffixTextEntry().getCurrentValue().toString();
    }
    
    if( !generateNicknames )
    {
      // if we are not generating nickname sequence then no need to check for
      // the suffix length or its value
      //
      valid =  true;
    }
    else
    {
      valid = ( ( suffix != null ) && ( suffix.trim().length() > 0 ) );
    }
    
    if( addErrorMessage )
    {
      // Removed before the check so that at most one required-suffix message is tracked, even when
      // the suffix is now valid.
      removeMessage( getRequiredSuffixMessageId() );
      setRequiredSuffixMessageId( null );
      
      if( !valid )
      {
        String[] inserts = new String[1];
        inserts[0] = getSuffixTextEntry().getLabel();
        ConsoleMessage errorMessage = new ConsoleMessage( ConsoleConstants.REQUIRED_FIELD, inserts );
        setRequiredSuffixMessageId( addMessage( errorMessage, getRequiredSuffixMessageId() ) );
        getSuffixTextEntry().setStatus( 2 );
      }
    }
    
    LogUtilities.logExit( this, "checkSuffix()", "Exit, Valid = " + valid );
    
    return valid;
  }
  
  protected void createControls()
  {
    LogUtilities.logEntry( this, "createControls()", "" );

    // Empties the main layout first so calling this again does not add a second copy of every
    // control.
    getMainLayout().removeAll();
    
    WGridLayout layout1 = new WGridLayout( 1, 2 );
    layout1.setWidth(null);
    // First row shows the volume-quantity label next to its value.
    layout1.add(getVolumeQuantityTextComponent());
    layout1.add(getVolumeQuantityValueTextComponent());
    getMainLayout().add(layout1);
    
    WEmbeddedForm form1 = new WEmbeddedForm();
    form1.add( getGenerateNicknameSequenceCheckBox() );
    getMainLayout().add(form1);

    // put use hex afterwards
    WBoxLayout hexSequenceLayout = new WBoxLayout( "horizontal" );
    hexSequenceLayout.setGap(20);
    // An empty text component takes the first slot of the horizontal box, 20 units before the hex
    // checkbox.
    hexSequenceLayout.add(PsUtilities.createTextComponent(""));
	hexSequenceLayout.add(getUseHexadecimalSequenceCheckBox());

	WEmbeddedForm form2 = new WEmbeddedForm();
	form2.add(hexSequenceLayout);
	getMainLayout().add(form2);
    
    getMainLayout().add(getVerifyNicknamesCheckBox());

    // The grid is emptied as well, so exactly one suffix entry is added below alongside the
    // prefix.
    getNicknamesLayout().removeAll();
    getNicknamesLayout().add(getPrefixTextEntry());
    // put the suffix entry that matches the hex checkbox, hexadecimal by default
    if( getUseHexadecimalSequenceCheckBox().isChecked() )
      getNicknamesLayout().add(getHexSuffixTextEntry());
    else
      getNicknamesLayout().add(getSuffixTextEntry());
	getMainLayout().add(getNicknamesLayout());
    // A trailing empty text component ends the layout.
    getMainLayout().add(PsUtilities.createTextComponent(""));
    
    LogUtilities.logExit( this, "createControls()", "" );
  }
  
  protected void initControls()
  {
    LogUtilities.logEntry( this, "initControls()", "" );

    // A failure reading the quantity is shown as a message, and the defaults below are still
    // applied.
    ExpressConfigModel wizardModel = getWizardModel();
    
    try
    {
      getVolumeQuantityValueTextComponent().setText( Integer.toString( wizardModel.getResultingVolumeQuantity() ) );
    }
    catch( ConsoleException e )
    {
      addMessage( e );
      LogUtilities.logError( this, "initControls()", e );
    }
    getGenerateNicknameSequenceCheckBox().setChecked( ExpressConfigWizardSetVolumeNameStepBean.DEFAULT_GenerateNicknames );
    getVerifyNicknamesCheckBox().setChecked( ExpressConfigWizardSetVolumeNameStepBean.DEFAULT_VerifyNicknamesAreUnique );
    // Null defaults are skipped, leaving the entries as created.
    if( ExpressConfigWizardSetVolumeNameStepBean.DEFAULT_PrefixNicknames != null )
    {
      getPrefixTextEntry().setText( ExpressConfigWizardSetVolumeNameStepBean.DEFAULT_PrefixNicknames );
    }
    if( ExpressConfigWizardSetVolumeNameStepBean.DEFAULT_SuffixNicknames != null )
    {
      getSuffixTextEntry().setText( ExpressConfigWizardSetVolumeNameStepBean.DEFAULT_SuffixNicknames );
    }
    
    LogUtilities.logExit( this, "initControls()", "" );
  }

  /**
   * Only the generate checkbox gets the step listener; the hex checkbox has its own listener added
   * when it is created.
   */
  protected void initEvents()
  {
    LogUtilities.logEntry( this, "initEvents()", "" );
    
    // A new listener is added each time this runs.
    StepCommandListener stepCmdListener = new StepCommandListener();
    getGenerateNicknameSequenceCheckBox().addCommandListener( stepCmdListener );    

    LogUtilities.logExit( this, "initEvents()", "" );
  }
  
  protected void initValidators()
  {
    LogUtilities.logEntry( this, "initValidators()", "" );
    
    LogUtilities.logExit( this, "initValidators()", "" );
  }
  
  /**
   * Clears all messages and then reapplies the enable and clear rules tied to the generate
   * checkbox.
   */
  protected void onChangeGenerateNickname()
  {
    LogUtilities.logEntry( this, "onChangeGenerateNickname()", "" );

    resetMessagesAndControlStatus();
    setControlsStatus();
    
    LogUtilities.logExit( this, "onChangeGenerateNickname()", "" );
  }
  
  protected void resetErrorMessages()
  {
    LogUtilities.logEntry( this, "resetErrorMessages", "" );
    // Removes every message of the step, including the proposal and required-field messages, but
    // the stored ids are not reset here.
    removeAllMessages();
    LogUtilities.logExit( this, "resetErrorMessages", "" );
  }
  
  protected void resetErrorStatusControls()
  {
    LogUtilities.logEntry( this, "resetErrorStatusControls", "" );
    // Resetting status goes through setControlsStatus, so with generation off the entries are also
    // cleared.
    setControlsStatus();
    LogUtilities.logExit( this, "resetErrorStatusControls", "" );
  }
  
  protected void resetMessagesAndControlStatus()
  {
    LogUtilities.logEntry( this, "resetMessagesAndControlStatus", "" );
    resetErrorMessages();
    resetErrorStatusControls();
    LogUtilities.logExit( this, "resetMessagesAndControlStatus", "" );
  }


  /**
   * Shows a message proposing to generate nicknames from a prefix and suffix, with continue and
   * cancel buttons routed to the given listener.
   */
  private void makeNickNr( ICommandListener cmdListener )
  {
    LogUtilities.logEntry(this, "makeNickNr( ICommandListener cmdListener )", null );
    
    // Removing first leaves the id null, so the block below always runs and replaces any earlier
    // proposal rather than stacking a second one.
    removeNeedANrNickWindow();
    
    if( null == getNeedANrNicknameId() )
    {
      // Message proposing to generate nicknames from a prefix and suffix
      //
      String[] inserts = new String[2];
      inserts[0] = getPage().getString( "LAB_OSV_PREFIX_STR" );
      inserts[1] = getPage().getString( "LAB_OSV_SUFFIX_STR" );
      ConsoleMessage mess = new ConsoleMessage( CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL,
                                                inserts );

      // add continue and cancel buttons to the message, both handled by the given listener
      //
      mess.addButton("OSV_CONTINUE_BUTTON", "CONTINUE_BUTTON", cmdListener );
      mess.addButton("OSV_CANCEL_BUTTON", "CANCEL_BUTTON", cmdListener );
      
      // The id returned by addMessage is kept so the listener can remove this message once a
      // button is pressed.
      setNeedANrNicknameId( addMessage( mess, getNeedANrNicknameId() ) );  
    }
    LogUtilities.logExit(this, "makeNickNr( ICommandListener cmdListener )", null );
  }

  /*
   * Handles the continue and cancel buttons of the nickname proposal message.
   */
  public class MakeNickNrCmdListener implements ICommandListener
  {

    public MakeNickNrCmdListener()
    {
      LogUtilities.log( this, "GenerateNicknamesCmdListener(  )", null );
    }
    
    /**
     * Removes the proposal first, then treats only the continue command as acceptance; any other
     * command, including cancel, records that the user declined.
     */
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry( "MakeNickNrCmdListener", "commandPerformed( CommandEvent cEvent )", null );
      
      removeNeedANrNickWindow();
      String command = cEvent.getCommandName();
      if( command.equals( "OSV_CONTINUE_BUTTON" ) )
      {
        // Accepting puts 0 into the decimal suffix so generation has a starting number.
        arrangeDataForGenerateNicknames();
        setUserDecidedToGenerate(true);
      }
      else
      {
    	setUserDecidedToGenerate(false);
      }
      LogUtilities.logExit( "MakeNickNrCmdListener", "commandPerformed( CommandEvent cEvent )", null );
    }
  }

  /**
   * Use the default message required validator
   */
  protected static class PrefixAndSuffixRequiredValidator extends MessageRequiredValidator
  {
    /**
     * A static nested class has no outer instance, so the step is held explicitly to read its
     * generate checkbox.
     */
    private final ExpressConfigWizardSetVolumeNameStep step;

    /**
     * @param consumer
     */
    public PrefixAndSuffixRequiredValidator(ExpressConfigWizardSetVolumeNameStep step, IConsoleMessageConsumer consumer)
    {
      super( consumer );
      this.step = step;
    }
    
	@Override
	public boolean validate( TriggerContext tc, WComponent comp, Object newValue )
    {
      LogUtilities.logEntry( this, "validate()", "" );
      LogUtilities.log( this, "validate()", "source = " + comp );
      LogUtilities.log( this, "validate()", "newValue = " + newValue );
      
      boolean valid = true;
      boolean generateNicknames = ( ( Boolean ) step.getGenerateNicknameSequenceCheckBox().getCurrentValue() ).booleanValue();
      if( !generateNicknames  )
      {
        valid = true;
        super.validate( tc, comp, "" );
      }
      else
      {
        // use the newValue
        //
        valid = super.validate( tc, comp, newValue );
      }
        
      LogUtilities.log( this, "validate()", " valid= " + valid );
      LogUtilities.logExit( this, "validate()", "" );

      return valid;
    }
    
  }
  
  protected class StepCommandListener implements ICommandListener
  {
    /**
     * Reacts only to events from the generate checkbox; the identity test works because the getter
     * returns the one cached instance.
     */
    public void commandPerformed(CommandEvent event)
    {
      LogUtilities.logEntry( this, "commandPerformed()", "" );
      Object source = event.getSource();
      String command = event.getCommandName();
      LogUtilities.log( this, "commandPerformed()", "source = " + source.toString() );
      LogUtilities.log( this, "commandPerformed()", "command = " + command );

      if( ( source == getGenerateNicknameSequenceCheckBox() ) )
      {
        // Re-evaluates which controls are enabled or cleared after the generate checkbox changes.
        onChangeGenerateNickname();
      }
      
      LogUtilities.logExit( this, "commandPerformed()", "" );
    }
  }
}
