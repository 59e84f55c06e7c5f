package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;
import java.util.Iterator;

public class ChangeISeriesSerialNumberForm extends EssFormPage {

	public static final String NICKNAME = "NICKNAME";
	public static final String ISERIESSERIALNUMBER = "ISERIESSERIALNUMBER";
	public static final String NEWISERIESSERIALNUMBER = "NEWISERIESSERIALNUMBER";

	public Hashtable getContextForFavorites(){
		return null;
	}	

	/**
	 *	Builds and returns the main vertical layout of this page.
	 */
	public WBoxLayout getMainLayout(){
		String methodName = "getMainLayout()";
		LogUtilities.logEntry(this, methodName, null);
		if (null == mainLayout){
			// create the WBoxLayout.
			mainLayout = new WBoxLayout("vertical");
			mainLayout.setGap(5);
		}
		LogUtilities.logExit(this, methodName, null);
		return mainLayout;
	}
	
   	/**
	 * Returns the model associated with this page.
	 *
	 * @return the model (as ChangeISeriesSerialNumberModel object)
	 */
	public ChangeISeriesSerialNumberModel getModel(){
		LogUtilities.logEntry(this, "getModel()", null);
		return (ChangeISeriesSerialNumberModel) m_model;
	}

	/**
	 * Returns the entry for the new iSeries serial number.
	 *
	 * @return the new serial number hex text entry
	 */
	public WHexTextEntry getNewSerialNumber(){
		String methodName = "getNewSerialNumber()";
		LogUtilities.logEntry(this, methodName, null);
		if (null == newSerialNumber){
			newSerialNumber = PsUtilities.createHexTextEntry(
					NEWISERIESSERIALNUMBER, 
					getString ("LAB_ESS_UNITS_CHANGE_ISERIES_NEW_ISERIESSERIALNUM"), 
					3, 
					true);
			// Accepts hex values from 0 to 4096. Unlike the current-number entry, it is editable
			// and requires the hex length.
			newSerialNumber.setHexLengthRequired(true);
			newSerialNumber.setMinVal(0);
			newSerialNumber.setMaxVal(((long)4096));
			newSerialNumber.setCurrentConsumer(this);
		}
		LogUtilities.logExit(this, methodName, null);
		return newSerialNumber;
	}
	
   	/**
	 * Returns the user defined name of the system.
	 *
	 * @return the Nickname text entry
	 */
	public WTextEntry getNickname(){
		String methodName = "getNickname()";
		LogUtilities.logEntry(this, methodName, null);
		if (null == nickname){
			nickname = PsUtilities.createReadOnlyTextEntry(
					NICKNAME, 
					getString ("LAB_ESS_UNITS_CHANGE_ISERIES_NICKNAME"), 
					20, false);
		}
		LogUtilities.logExit(this, methodName, null);
		return nickname;
	}

   	/**
	 * Returns the read-only entry for the current iSeries serial number.
	 *
	 * @return the current serial number hex text entry
	 */
	public WHexTextEntry getSerialNumber(){
		String methodName = "getSerialNumber()";
		LogUtilities.logEntry(this, methodName, null);
		if (null == serialNumber){
			serialNumber = PsUtilities.createHexTextEntry(
							ISERIESSERIALNUMBER, 
							getString ("LAB_ESS_UNITS_CHANGE_ISERIES_ISERIESSERIALNUM"), 
							3, 
							false);
			// Shows the current number only; it is read-only and not held to the hex length.
			serialNumber.setReadOnly(true);
			serialNumber.setHexLengthRequired(false);
			serialNumber.setMinVal(0);
			serialNumber.setMaxVal(((long)4096));
			serialNumber.setCurrentConsumer(this);
		}
		LogUtilities.logExit(this, methodName, null);
		return serialNumber;
	}

	/**
	 * Releases the widget resources of this page.
	 */
	public void releaseResources() {
		LogUtilities.logEntry( this, "releaseResources()" , null);
		// Nulling the widgets makes the getters build fresh ones on the next createContainer.
		mainLayout = null;
		newSerialNumber = null;
		serialNumber = null;
		nickname = null;
		LogUtilities.logExit( this, "releaseResources()" , null);
	}


	public WContainer createContainer() throws ConsoleException
	{
		String methodName = "createContainer()";
		LogUtilities.logEntry( this, methodName , null);
		
		// Set the user assistance iHelpText label.
		setUserAssistanceText("UAS_ESS_UNITS_CHANGE_ISERIES_SN_UA");
		
		setButtonsType( 2 );
		
		getMainLayout().add( getNickname() );
		// The entries are filled from the model each time the container is built.
		getNickname().setText(getModel().getNickName());
		
		getMainLayout().add( getSerialNumber());
		getSerialNumber().setText(getModel().getCrtISeriesSN());
		
		getMainLayout().add( getNewSerialNumber());
		
		// trying to remove the original OK listener
	    Iterator listeners = getOkButton().getListeners();
	    while (listeners.hasNext()) {
	      Object lst = listeners.next();
	      if (lst instanceof ICommandListener) {
	    	  LogUtilities.log(this, methodName, "removing listener:"+lst);
	    	  getOkButton().removeCommandListener((ICommandListener)lst);
	    	  // Only one listener is removed. Breaking here also stops iterating once the listener
	    	  // set has changed.
	    	  break;
	      }
	    }
	    
	    // adding a new command listener.
		ICommandListener okCmdListener = new ICommandListener(){
	      public void commandPerformed(CommandEvent ce){

			// We still need the command listener to be triggered when the "Confirm" 
	    	// button is pressed in the confirmation panel.
			ICommandListener commandListener = new ICommandListener(){
		        public void commandPerformed(CommandEvent cEvent){
		        	String command =  cEvent.getCommandName();
					// Any command other than CONTINUE_BUTTON, including CANCEL_BUTTON, just closes
					// the confirmation and leaves the form open.
					if (command.equals("CONTINUE_BUTTON")){
						try{
							// The model is updated before the page is marked dirty and the task
							// closed, so a failed update leaves the task open.
							getModel().setISeriesSerialNumber(getNewSerialNumber().getText());
							setDirty( cEvent.getTriggerContext() );
							closeTask( cEvent );
						} catch (ConsoleException e) {
							LogUtilities.logError(this, "commandPerformed()", e);
							// The confirmation is closed before the error page is shown, so the
							// error replaces it.
							closeMessagePage(cEvent);
							showMessagePage(cEvent, e);
						}
					} else {
						LogUtilities.log(this, "commandPerformed()", "change  was infirmed");
						closeMessagePage(cEvent);
					}
		        }
			};
			ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.ESS_UNITS_CHANGE_AS400_SN_CONFIRMATION);
			// Both buttons share one listener and are told apart by command name.
			cmsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			cmsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
			showMessagePage(ce, cmsg);
		}
		};
		getOkButton().addCommandListener(okCmdListener);
		// end of the command listener creation.
		
		LogUtilities.logExit( this, methodName , null);
		return getMainLayout();
	}

	/**
	 * @param cEvent
	 * @return always false
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */
	public boolean onApply( CommandEvent cEvent ) throws ConsoleException, MultipleConsoleExceptions
	{
		// Saving is done by the confirmation listener, so onApply and onOk do nothing and return
		// false.
		return false;
	}
	
	public boolean onCancel(CommandEvent cEvent) throws ConsoleException 
	{
		LogUtilities.logEntry( this, "onCancel( CommandEvent cEvent )", null);
		return true;
	}
	
	public boolean onOk(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions
	{
		return false;
	}
	
	private WBoxLayout mainLayout = null;
	private WHexTextEntry newSerialNumber = null;
	private WHexTextEntry serialNumber = null;
	private WTextEntry nickname = null;
}
