/*
 * Builds one wizard step that names a batch of volumes from a text prefix plus a decimal or
 * hexadecimal suffix, loading its fields from the shared bean and writing them back. initialize,
 * which refresh reruns, clears the grid, then configures and places each widget; each widget is
 * created lazily by its getter. finalize copies the checkbox and text values into the bean.
 * validate checks the fields on each attempt to leave the step, and the userDecidedToGenerate flag
 * carries the numbered-nickname proposal across attempts. The two checkbox listeners update the
 * bean and the enabled fields, and switching the suffix type rebuilds the whole grid.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.CustomValidator;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.PsUtilities;

public class CrModDefineVolNicknamesStep extends EssWizardStep {
  
	/**
	 * Shows the volume count from the bean; configQtyVolValueEntry disables it, so it is
	 * display-only.
	 */
	protected WTextEntry qtyVolValueEntry;
	
	/**
	* crModDefineVolNicknamesStepBean
	*/
	private CrModDefineVolNicknamesStepBean  crModDefineVolNicknamesStepBean;

	/**
	 * setCrModDefineVolNicknamesStepBean
	 */
	public void setCrModDefineVolNicknamesStepBean(CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean){
		  this.crModDefineVolNicknamesStepBean = crModDefineVolNicknamesStepBean ;
	}
	/**
	 * getCrModDefineVolNicknamesStepBean
	 */
	public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean(){
		return crModDefineVolNicknamesStepBean;
	}
	  
	/**
	 * Shared validation target for both checkboxes, built from getPage() on first use, so
	 * getPage() must already work by then.
	 */
	private CustomValidator radioButtonGrpValidator;
	
	private GenerateHexSuffixCmdListener generateHexSuffixCmdListener;
	private GenerateNicknamesCmdListener generateNicknamesCmdListener;
	private MakeNickNrCmdListener makeNickNrCmdListener;
	
	/**
	 * Id returned by addMessage for the numbered-nickname proposal; null means no proposal is
	 * shown.
	 */
	private String needANrNicknameId;
	/**
	 * Id of the current prefix/suffix error; both the "need prefix or suffix" and the "too long"
	 * messages reuse it, so only one of them shows at a time.
	 */
	private String requiredPreffixOrSuffixMessageId;
	
	 private WCheckBox generateHexSuffixCheck;
	 private WCheckBox generateNicknameSequenceCheck;
	 private WGridLayout globalLayout;
	 private WHexTextEntry suffixHexEntry;
	 private WNumberTextEntry suffixEntry;
	 private WTextEntry prefixEntry;
	 
	 public WCheckBox getGenerateHexSuffixCheck() {
			if(null == generateHexSuffixCheck){
			  	// The listener is attached only when the checkbox is first created, so repeated
			  	// initialize or refresh calls do not register it twice.
			  	generateHexSuffixCheck = PsUtilities.createCheckBox("OSV_GEN_HEX_KEY", null, null, true);
			  	generateHexSuffixCheck.addCommandListener(getGenerateHexSuffixCmdListener());
			}
			return generateHexSuffixCheck;
		}
	 public GenerateHexSuffixCmdListener getGenerateHexSuffixCmdListener() {
			if (null == generateHexSuffixCmdListener) {
				// Takes the bean set at first call, but commandPerformed reads the bean through
				// the step instead of this stored reference.
				generateHexSuffixCmdListener = new GenerateHexSuffixCmdListener(this,
						getCrModDefineVolNicknamesStepBean());
			}
			return generateHexSuffixCmdListener;
		}
	 public WCheckBox getGenerateNicknameSequenceCheck() {
			if(null == generateNicknameSequenceCheck){
			  	generateNicknameSequenceCheck = PsUtilities.createCheckBox("ZVOL_GEN_NICK_KEY", null, null, true);
			  	generateNicknameSequenceCheck.addCommandListener(getGenerateNicknamesCmdListener());
			}
			return generateNicknameSequenceCheck;
		}
	 public GenerateNicknamesCmdListener getGenerateNicknamesCmdListener() {
			if (null == generateNicknamesCmdListener) {
				generateNicknamesCmdListener = new GenerateNicknamesCmdListener();
			}
			return generateNicknamesCmdListener;
		}
	 public WGridLayout getGlobalLayout() {
			if(null == globalLayout){
			 	globalLayout = new WGridLayout();
			}
			return globalLayout;
		}
	 public MakeNickNrCmdListener getMakeNickNrCmdListener() {
			if (null == makeNickNrCmdListener) {
				makeNickNrCmdListener = new MakeNickNrCmdListener();
			}
			return makeNickNrCmdListener;
		}
	 public void setNeedANrNicknameId(String messID){
			needANrNicknameId = messID;
		}
	 public String getNeedANrNicknameId(){
			return needANrNicknameId;
		}
	 public WTextEntry getPrefixEntry() {
			if(null == prefixEntry){
			 	prefixEntry = PsUtilities.createTextEntry("ZVOL_PREF_NICK_KEY", "", 16, false);
			}
			return prefixEntry;
		}
	 public WTextEntry getQtyVolValueEntry() {
			if(null == qtyVolValueEntry){
				// The label comes from the page strings, so this getter also needs getPage() to be
				// available.
				qtyVolValueEntry = PsUtilities.createNumberTextEntry("ZVOL_QTY_VAL_KEY",getPage().getString("LAB_ZVOL_QTY_STR"),  5, false);
			}
			return qtyVolValueEntry;
		}
	 public CustomValidator getRadioButtonGrpValidator() throws ConsoleException {
			if(null == radioButtonGrpValidator){
				radioButtonGrpValidator = new CustomValidator(getPage());
			}
			return radioButtonGrpValidator;
		}
	 public void setRequiredPreffixOrSuffixMessageId(String messageId){
			requiredPreffixOrSuffixMessageId = messageId;
		}
	 public String getRequiredPreffixOrSuffixMessageId(){
			return requiredPreffixOrSuffixMessageId;
		}
	 public WNumberTextEntry getSuffixEntry() {
			if(null == suffixEntry){
			 	suffixEntry = PsUtilities.createNumberTextEntry("ZVOL_SUFF_NICK_KEY", "", 16, false);
			}
			return suffixEntry;
		}
	 public WHexTextEntry getSuffixHexEntry() {
			if(null == suffixHexEntry){
				suffixHexEntry = PsUtilities.createHexTextEntry("OSV_HEX_SUFF_NICK_KEY", "", 16, false);
			}
			return suffixHexEntry;
		}
	 public void setUserDecidedToGenerate(boolean userDecided){
			userDecidedToGenerate = userDecided;
		}
	 public boolean isUserDecidedToGenerate(){
			return userDecidedToGenerate;
		}
	 /**
	  * Called when the user accepts the proposal: putting "0" into the active suffix field makes
	  * the next validate pass the empty-suffix checks. For example, prefix "VOL" with suffix "0"
	  * is 4 characters, within the limit of 16.
	  */
	 public void arrangeDataForGenerateNicknames(){
			if (getCrModDefineVolNicknamesStepBean().isHexSuffix())
				getSuffixHexEntry().setText("0");
			else
				getSuffixEntry().setText("0");
	    }
	 public void configGenerateHexSuffixSequenceCheck() throws ConsoleException {
			getGenerateHexSuffixCheck().setText(getPage().getString("LAB_OSV_GENERATE_HEX_STR"));
		    getGenerateHexSuffixCheck().setChecked(getCrModDefineVolNicknamesStepBean().isHexSuffix());
		    // The hex choice is offered only while nickname generation is on in the bean.
		    getGenerateHexSuffixCheck().setEnabled(getCrModDefineVolNicknamesStepBean().isSequenceGenerated());
		    getGenerateHexSuffixCheck().setValidationTarget(getRadioButtonGrpValidator());
		}
	
	 public void configGenerateNicknameSequenceCheck() throws ConsoleException {
		    getGenerateNicknameSequenceCheck().setText(getPage().getString("LAB_ZVOL_GENERATE_STR"));
		    getGenerateNicknameSequenceCheck().setChecked(getCrModDefineVolNicknamesStepBean().isSequenceGenerated());
		    getGenerateNicknameSequenceCheck().setValidationTarget(getRadioButtonGrpValidator());
		}
	 public void configGlobalLayout() {
		    // Clearing first lets initialize run again through refresh without stacking a second
		    // copy of every widget in the grid.
		    getGlobalLayout().removeAll();
		    getGlobalLayout().setColumnCount(4);
		    getGlobalLayout().setRowCount(5);
		    getGlobalLayout().setGap(20);
		}
	 public void configPrefixEntry() {
		    getPrefixEntry().setLabel(getPage().getString("LAB_OSV_PREFIX_STR"));
		    getPrefixEntry().setText(String.valueOf(getCrModDefineVolNicknamesStepBean().getPrefix()));
		    getPrefixEntry().setSize(16);
		  }
	 public void configQtyVolValueEntry() {
		    // Labels the disabled count with label position 0.
		    getQtyVolValueEntry().setEnabled(false);
		    getQtyVolValueEntry().setText(String.valueOf(getCrModDefineVolNicknamesStepBean().getVolQuantity()));
		    getQtyVolValueEntry().setLabelPosition(0);
		   }
	 public void configSuffix() {
		    // Only the suffix field that matches the bean's hex flag is configured, and
		    // positionSuffix uses the same test. The decimal field accepts 0 to Integer.MAX_VALUE;
		    // the hex field has a minimum of 0 and needs no fixed digit length.
		    if (getCrModDefineVolNicknamesStepBean().isHexSuffix()) {
		      getSuffixHexEntry().setLabel(getPage().getString("LAB_OSV_SUFFIX_STR"));
		      getSuffixHexEntry().setText(String.valueOf(getCrModDefineVolNicknamesStepBean().getSuffix()));
		      getSuffixHexEntry().setSize(16);
		      getSuffixHexEntry().setHexLengthRequired(false);      
		      getSuffixHexEntry().setMinVal(0);      
		      getSuffixHexEntry().setCurrentConsumer(this);      
		    } else {
		      getSuffixEntry().setLabel(getPage().getString("LAB_OSV_SUFFIX_STR"));
		      getSuffixEntry().setText(String.valueOf(getCrModDefineVolNicknamesStepBean().getSuffix()));
		      getSuffixEntry().setSize(16);
		      getSuffixEntry().setMaxVal(Integer.MAX_VALUE);      
		      getSuffixEntry().setMinVal(0);      
		      getSuffixEntry().setCurrentConsumer(this);      
		    } 
		  }
	 /**
	  * Sets the step texts and returns the grid while it is still empty; widgets are added later
	  * by initialize.
	  */
	 public WContainer create() { 
		    setTitle(getPage().getString("LAB_OSV_CR_MOD_DEF_VOL_NICK_STEP_TITLE"));
		    setDescription(getPage().getString("UAS_OSV_CR_MOD_DEF_VOL_NICK_STEP_DESCRIPTION_UA"));
		    setTabText(getPage().getString("LAB_OSV_CR_MOD_DEF_VOL_NICK_TAB_TEXT"));
		    configGlobalLayout();
		    return getGlobalLayout();
		  }
	 public void finalize() {
		    // The suffix source depends on the hex checkbox's checked state, not the bean flag.
		    // When generation is off, prefix and suffix are stored as empty strings rather than
		    // their typed values.
		    getCrModDefineVolNicknamesStepBean().setSequenceGenerated(getGenerateNicknameSequenceCheck().isChecked());
		    if (getGenerateNicknameSequenceCheck().isChecked()) {
		      getCrModDefineVolNicknamesStepBean().setPrefix(getPrefixEntry().getText());
		      if (getGenerateHexSuffixCheck().isChecked())
		        getCrModDefineVolNicknamesStepBean().setSuffix(getSuffixHexEntry().getText());
		      else
		        getCrModDefineVolNicknamesStepBean().setSuffix(getSuffixEntry().getText());
		    } else {
		      getCrModDefineVolNicknamesStepBean().setPrefix("");
		      getCrModDefineVolNicknamesStepBean().setSuffix("");
		    } 
		  }
	 /**
	  * The order matters: the grid is cleared first, then each widget is configured from the bean
	  * and placed. Every run, including every refresh, ends by calling resetAliasPerBaseMap on the
	  * bean's mediator.
	  */
	 public void initialize() throws ConsoleException { 
		    configGlobalLayout(); 
		    configQtyVolValueEntry();
		    positionQtyVolValueEntry(getGlobalLayout());
		    configGenerateNicknameSequenceCheck();
		    positionGenerateNicknameSequenceCheck(getGlobalLayout());
		    configGenerateHexSuffixSequenceCheck();
		    positionGenerateHexSuffixSequenceCheck(getGlobalLayout());
		    configPrefixEntry();
		    positionPrefix(getGlobalLayout());
		    configSuffix();
		    positionSuffix(getGlobalLayout());
		    // Needs the bean and its mediator to be set before this step initializes.
		    getCrModDefineVolNicknamesStepBean().getMediator().resetAliasPerBaseMap();
		  }
	 public void positionGenerateHexSuffixSequenceCheck(WGridLayout wgl) {
		  VolumeUtilities.positionComponentOnGridLayout(getGenerateHexSuffixCheck(), wgl, 2, 0, 3, 1, "left");
		}
	 public void positionGenerateNicknameSequenceCheck(WGridLayout wgl) {
		    VolumeUtilities.positionComponentOnGridLayout(getGenerateNicknameSequenceCheck(), wgl, 1, 0, 4, 1, "left");
		    
		  }
	 public void positionPrefix(WGridLayout wgl) {
		    VolumeUtilities.positionComponentOnGridLayout(getPrefixEntry(), wgl, 3, 0, 1, 1, "left");
		    
		  }
	 public void positionQtyVolValueEntry(WGridLayout wgl) {
		    VolumeUtilities.positionComponentOnGridLayout(getQtyVolValueEntry(), wgl, 0, 0, 2, 1, "left");
		    
        }
	 public void positionSuffix(WGridLayout wgl) {
		    // Only the active suffix field is placed, so after a type switch the other field is no
		    // longer on the grid.
		    if (getCrModDefineVolNicknamesStepBean().isHexSuffix())
		      VolumeUtilities.positionComponentOnGridLayout(getSuffixHexEntry(), wgl, 3, 1, 1, 1, "left");
		    else
		      VolumeUtilities.positionComponentOnGridLayout(getSuffixEntry(), wgl, 3, 1, 1, 1, "left");
		  
		  }
	 /**
	  * Rebuilds the full grid from bean values, so any typed text not copied into the bean first
	  * is overwritten.
	  */
	 public void refresh() throws ConsoleException {
		    initialize();
		  } 
	 public void removeNeedANrNickWindow(){
			if (null != getNeedANrNicknameId()) {
				removeMessage(getNeedANrNicknameId());
				setNeedANrNicknameId(null);
			}
		}
	 /**
	  * Old messages are removed first so every attempt starts with none. With generation off it
	  * returns true. With generation on it fails when both prefix and suffix are empty. It runs
	  * the proposal handshake when more than one volume has an empty suffix, then fails when
	  * prefix plus suffix exceed 16 characters: a 14-character prefix with suffix "123" gives 17,
	  * which is rejected.
	  */
	 public boolean validate(TriggerContext t, WComponent w, Object o) {
		    if (null != getNeedANrNicknameId()) {
		      removeMessage(getNeedANrNicknameId());
		      setNeedANrNicknameId(null);
		    } 
		    if (null != getRequiredPreffixOrSuffixMessageId()) {
		      removeMessage(getRequiredPreffixOrSuffixMessageId());
		      setRequiredPreffixOrSuffixMessageId(null);
		    } 
		    // Reads the checkbox value submitted with this request through getCurrentValue, not
		    // through isChecked.
		    boolean isGenerateNicknameSequence = ((Boolean)getGenerateNicknameSequenceCheck().getCurrentValue()).booleanValue();
		    if (isGenerateNicknameSequence) {
		      ConsoleMessage mess;
		      if (getCrModDefineVolNicknamesStepBean().isHexSuffix()) {
		        if ((null == getSuffixHexEntry().getText() || 
		          "".equals(getSuffixHexEntry().getText())) && (
		          null == getPrefixEntry().getText() || 
		          "".equals(getPrefixEntry().getText()))) { 
		          mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED);
		          setRequiredPreffixOrSuffixMessageId(addMessage(mess, getRequiredPreffixOrSuffixMessageId()));
		          return false;
		        } 
		      } else if ((null == getSuffixEntry().getText() || 
		        "".equals(getSuffixEntry().getText())) && (
		        null == getPrefixEntry().getText() || 
		        "".equals(getPrefixEntry().getText()))) {
		        mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICK_EITHER_SUFFIX_OR_PREFIX_NEEDED);
		        setRequiredPreffixOrSuffixMessageId(addMessage(mess, getRequiredPreffixOrSuffixMessageId()));
		        return false;
		      } 
		      // Several volumes without a suffix: propose numbered nicknames once, then let the next attempt pass
		      if (getCrModDefineVolNicknamesStepBean().isHexSuffix()) {
		        // Worked case with 3 volumes, prefix "VOL" and an empty suffix: the flag starts
		        // true, so the proposal is shown, the flag becomes false and false is returned.
		        // Continue fills "0" and sets the flag true, so the next attempt skips this block.
		        // Cancel leaves the flag false, so the next attempt returns true with the suffix
		        // still empty and resets the flag to true.
		        if (getCrModDefineVolNicknamesStepBean().getVolQuantity() > 1 && (
		          null == getSuffixHexEntry().getText() || 
		          "".equals(getSuffixHexEntry().getText()))) {
		          if (isUserDecidedToGenerate()) {
		            makeNickNr(getMakeNickNrCmdListener());
		            setUserDecidedToGenerate(false);
		            return false;
		          } 
		          setUserDecidedToGenerate(true);
		          return true;
		        } 
		      } else if (getCrModDefineVolNicknamesStepBean().getVolQuantity() > 1 && (
		        null == getSuffixEntry().getText() || 
		        "".equals(getSuffixEntry().getText()))) {
		        if (isUserDecidedToGenerate()) {
		          makeNickNr(getMakeNickNrCmdListener());
		          setUserDecidedToGenerate(false);
		          return false;
		        } 
		        setUserDecidedToGenerate(true);
		        return true;
		      } 
		      if (getCrModDefineVolNicknamesStepBean().isHexSuffix()) {
		        // Both texts are null-checked because the length sum would otherwise call length()
		        // on null.
		        if (null != getSuffixHexEntry().getText() && 
		          null != getPrefixEntry().getText() && 
		          getSuffixHexEntry().getText().length() + getPrefixEntry().getText().length() > 
		          16) {
		          mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG);
		          setRequiredPreffixOrSuffixMessageId(addMessage(mess, getRequiredPreffixOrSuffixMessageId()));
		          return false;
		        } 
		      } else if (null != getSuffixEntry().getText() && 
		        null != getPrefixEntry().getText() && 
		        getSuffixEntry().getText().length() + getPrefixEntry().getText().length() > 16) {
		        mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NICK_TO_LONG);
		        setRequiredPreffixOrSuffixMessageId(addMessage(mess, getRequiredPreffixOrSuffixMessageId()));
		        return false;
		      } 
		    }  
		    return true;
		  }
	 /**
	  * Replaces any earlier proposal with a new one that has the prefix and suffix labels as
	  * inserts. Both buttons report to the given listener, and the new message id is stored so the
	  * proposal can be removed later.
	  */
	 private void makeNickNr(ICommandListener cmdListener) {
		    removeNeedANrNickWindow();
		    if (null == getNeedANrNicknameId()) {
				String[] inserts = new String[2];

				inserts[0] = getPage().getString("LAB_OSV_PREFIX_STR");
				inserts[1] = getPage().getString("LAB_OSV_SUFFIX_STR");

				ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.OSV_DEFINE_VOL_NICKNAMES_NR_NICK_PROPOSAL,
						inserts);

				mess.addButton("ZVOL_CONTINUE_BUTTON", "CONTINUE_BUTTON", cmdListener);
				mess.addButton("ZVOL_CANCEL_BUTTON", "CANCEL_BUTTON", cmdListener);
				
				setNeedANrNicknameId(addMessage(mess, getNeedANrNicknameId()));
			}
		}
	 /**
	  * Starts true, so the first qualifying validate shows the proposal instead of passing.
	  */
	 private boolean userDecidedToGenerate = true;
	 /**
	  * Handles the proposal's buttons. The proposal is removed for either button; any command
	  * other than continue counts as a cancel.
	  */
	 private class MakeNickNrCmdListener implements ICommandListener {

			public MakeNickNrCmdListener() {	}

			public void commandPerformed(CommandEvent cEvent) {

				removeNeedANrNickWindow();

				String command = cEvent.getCommandName();

				if (command.equals("ZVOL_CONTINUE_BUTTON")) {
					// Fills the suffix with "0" before the next validate runs, so that call passes
					// the empty-suffix test.
					arrangeDataForGenerateNicknames();
					setUserDecidedToGenerate(true);
				} else {
					setUserDecidedToGenerate(false);
				}
			}
		
		
	    }
	 /**
	  * Class: GenerateHexSuffixCmdListener
	  */
	 public class GenerateHexSuffixCmdListener implements ICommandListener {
			
			/**
			 * page
			 */
			private CrModDefineVolNicknamesStep page;
			/**
			 * bean
			 */
			private CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean;
		
			/**
			 * Construtor GenerateHexSuffixCmdListener
			 */
			public GenerateHexSuffixCmdListener(CrModDefineVolNicknamesStep page,
					CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean){
		           setPage(page);
		           setCrModDefineVolNicknamesStepBean(crModDefineVolNicknamesStepBean); 
			}
			/**
			 * setCrModDefineVolNicknamesStepBean
			 */
			public void setCrModDefineVolNicknamesStepBean(CrModDefineVolNicknamesStepBean crModDefineVolNicknamesStepBean){
				  this.crModDefineVolNicknamesStepBean = crModDefineVolNicknamesStepBean ;
			}
			/**
			 * getCrModDefineVolNicknamesStepBean
			 */
			public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean(){
				return crModDefineVolNicknamesStepBean;
			}
			/**
			 * setPage
			 */
			public void setPage(CrModDefineVolNicknamesStep page){
				this.page = page;
			}
			/**
			 * getPage
			 */
			public CrModDefineVolNicknamesStep getPage(){
		             return page;
			}
			/**
			 * commandPerformed
			 */
			public void commandPerformed(CommandEvent cEvent) {
		            // Saves the hex choice and the typed prefix into the bean before refresh,
		            // because refresh reloads every field from the bean. The suffix text is not
		            // saved, so the newly shown suffix field gets the bean's previous suffix. A
		            // ConsoleException from refresh is only printed.
		            boolean isHexSuffix = ((Boolean)getPage().getGenerateHexSuffixCheck().getCurrentValue()).booleanValue();
					getPage().getCrModDefineVolNicknamesStepBean().setHexSuffix(isHexSuffix);
					getPage().getCrModDefineVolNicknamesStepBean().setPrefix(getPage().getPrefixEntry().getText());
					try {
						getPage().refresh();
					} catch (ConsoleException e) {
						e.printStackTrace();
					}
			}
	  }
	 /**
	  * Class: GenerateNicknamesCmdListener
	  */
	 private class GenerateNicknamesCmdListener implements ICommandListener{
			/**
			 * commandPerformed
			 */
			public void commandPerformed(CommandEvent arg0) {
				
				// Turning generation on or off enables or disables the prefix, both suffix fields
				// and the hex checkbox, whichever suffix field is shown.
				boolean isGenerateNicknameSequence = ((Boolean)getGenerateNicknameSequenceCheck().getCurrentValue()).booleanValue();
					
				 getCrModDefineVolNicknamesStepBean().setSequenceGenerated(isGenerateNicknameSequence);
			     getPrefixEntry().setEnabled(isGenerateNicknameSequence);
			     getSuffixEntry().setEnabled(isGenerateNicknameSequence);
			     getSuffixHexEntry().setEnabled(isGenerateNicknameSequence);
			     getGenerateHexSuffixCheck().setEnabled(isGenerateNicknameSequence);
				    
				    // Turning generation off removes all messages on the step, resets the status
				    // of all three fields with setStatus(2, false) and empties their text.
				    if (!isGenerateNicknameSequence){
					  removeAllMessages();
					  getPrefixEntry().setStatus(2, false);
					  getSuffixEntry().setStatus(2, false);
					  getSuffixHexEntry().setStatus(2, false);
					  
					  getPrefixEntry().setText("");
					  getSuffixEntry().setText("");
					  getSuffixHexEntry().setText("");
				    }
				
			}
		
		}
}
