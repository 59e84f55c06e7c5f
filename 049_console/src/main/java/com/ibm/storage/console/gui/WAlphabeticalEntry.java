/*
 * A text entry that runs a format validator and, only when required is switched on, a required
 * validator against its input. On failure each validator posts a message to currentConsumer. It
 * stores the returned ID on the entry (messageCharID or messageRequiredID) so a later run can
 * replace or remove that message. Both validators also write validationResultCode and inValidState
 * on the entry, so the last one run decides them. addValidators rebuilds the validator list; every
 * constructor and setIsRequired call it.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.IConsoleMessageProducer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Text entry that accepts only alphabetical input and reports
 * validation errors to a message consumer.
 */

public class WAlphabeticalEntry
	extends WTextEntry implements IConsoleMessageProducer {
	/**
		 * Constructor for WAlphabeticalEntry
		 */
	public WAlphabeticalEntry() {
		super();
		LogUtilities.logEntry(this, "WAlphabeticalEntry()", null);
		// Because isRequired starts false, a new entry gets only the format validator.
		addValidators();
		LogUtilities.logExit(this, "WAlphabeticalEntry()", null);
	}

	/**
		 * Constructor for WAlphabeticalEntry
		 * @param arg0 String
		 * @param arg1 String
		 */
	public WAlphabeticalEntry(String arg0, String arg1) {
		super(arg0, arg1);
		LogUtilities.logEntry(this,
			"WAlphabeticalEntry(String arg0,String arg1)",
			"");
		addValidators();
		LogUtilities.logExit(this,
			"WAlphabeticalEntry(String arg0,String arg1)",
			"");
	}

	/**
		 * Constructor for WAlphabeticalEntry.
		 * @param arg0
		 * @param arg1
		 * @param arg2
		 */
	public WAlphabeticalEntry(String arg0, String arg1, String arg2) {
		super(arg0, arg1, arg2);
		LogUtilities.logEntry(this, "WNumberTextEntry( String arg0, String arg1, String arg2 )","");
		addValidators();
		LogUtilities.logExit(this, "WNumberTextEntry( String arg0, String arg1, String arg2 )","");
	}

	/**
	 * Created once and reused; addValidators depends on getting this same instance back so that
	 * removeValidator can take out the copy added earlier.
	 */
	public AlphabeticalOnlyValidator getAlphabeticalOnlyValidator() {
		LogUtilities.logEntry(this, "getAlphabeticalOnlyValidator(  )", "");
		if (null == alphabeticalOnlyValidator) {
			alphabeticalOnlyValidator =
				new AlphabeticalOnlyValidator(
					this,
					4);
		}
		LogUtilities.logExit(this, "getAlphabeticalOnlyValidator(  )", "");
		return alphabeticalOnlyValidator;
	}

	/**
	 * Unlike addConsumer, this replaces a consumer that is already set.
	 */
	public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer) {
		LogUtilities.logEntry(this, "setCurrentConsumer( IConsoleMessageConsumer crtconsumer )",
			"");
		currentConsumer = crtconsumer;
		LogUtilities.logExit(this, "setCurrentConsumer( IConsoleMessageConsumer crtconsumer )",
			"");
	}

	public IConsoleMessageConsumer getCurrentConsumer() {
		LogUtilities.logEntry(this, "getCurrentConsumer(  )", "");
		LogUtilities.logExit(this, "getCurrentConsumer(  )", "");
		return currentConsumer;
	}

	public void setErrorsLabel(String errorsLabel) {
		this.errorsLabel = errorsLabel;
	}
	
	public String getErrorsLabel(){
		return this.errorsLabel;
	}
	
	/**
	 * True when the last validation passed; it starts true before any validation has run.
	 */
	public void setInValidState(boolean b) {
		LogUtilities.logEntry(this, "setInValidState( boolean b )", "");
		inValidState = b;
		LogUtilities.logExit(this, "setInValidState( boolean b )", "");
	}

	public boolean isInValidState() {
		LogUtilities.logEntry(this, "isInValidState(  )", "");
		LogUtilities.logExit(this, "isInValidState(  )", "");
		return inValidState;
	}

	public void setIsRequired(boolean required) {
		LogUtilities.logEntry(this,
			"setIsRequired( boolean isRequired )",
			"");
		isRequired = required;
		// Rebuilding at once makes the change take effect: false drops the required validator,
		// true adds it back before the format one.
		addValidators();
		LogUtilities.logExit(this,
			"setIsRequired( boolean isRequired )",
			"");
	}

	/**
	 * Holds the ID the consumer returned for the posted format message, or null when none is
	 * posted.
	 */
	public void setMessageCharID(String charId) {
		LogUtilities.logEntry(this,
			"setMessageCharID( String messageCharID )",
			"");
		this.messageCharID = charId;
		LogUtilities.logExit(this,
			"setMessageCharID( String messageCharID )",
			"");
	}

	public String getMessageCharID() {
		LogUtilities.logEntry(this, "setMessageCharID( String messageCharID )", "");
		LogUtilities.logExit(this, "setMessageCharID( String messageCharID )", "");
		return messageCharID;
	}

	/**
		 * @param messageRequiredID String
		 */
	public void setMessageRequiredID(String messageRequiredID) {
		LogUtilities.logEntry(this,
			"setMessageRequiredID( String messageRequiredID )",
			"");
		this.messageRequiredID = messageRequiredID;
		LogUtilities.logExit(this,
			"setMessageRequiredID( String messageRequiredID )",
			"");
	}

	/**
		 * @return String
		 */
	public String getMessageRequiredID() {
		LogUtilities.logEntry(this, "getMessageRequiredID(  )", "");
		LogUtilities.logExit(this, "getMessageRequiredID(  )", "");
		return messageRequiredID;
	}

	/**
	 * Lazily created once for the same reason as the format validator: addValidators removes by
	 * instance before re-adding.
	 */
	public MessageRequiredValidator getMessageRequiredValidator() {
		LogUtilities.logEntry(this, "getMessageRequiredValidator(  )", "");
		if (null == messageRequiredValidator) {
			messageRequiredValidator = new MessageRequiredValidator(this);
		}
		LogUtilities.logExit(this, "getMessageRequiredValidator(  )", "");
		return messageRequiredValidator;
	}

	/**
		 * @return boolean
		 */
	public boolean isRequired() {
		LogUtilities.logEntry(this, "getMessageRequiredValidator(  )", "");
		LogUtilities.logEntry(this, "getMessageRequiredValidator(  )", "");
		return isRequired;
	}

	/**
	 * Returns the validationResultCode.
	 * @return int
	 * @see WComponentValidatorConstants
	 */
	public int getValidationResultCode() {
		return validationResultCode;
	}

	/**
	 * @see com.ibm.storage.console.adaptor.IConsoleMessageProducer#addConsumer(IConsoleMessageConsumer)
	 */
	public void addConsumer(IConsoleMessageConsumer consumer) {
		LogUtilities.logEntry(this,
			"addConsumer( IConsoleMessageConsumer consumer )",
			"");
		// Only the first consumer is kept; later calls are ignored while one is set, and
		// setCurrentConsumer is the way to override it.
		if (currentConsumer == null) {
			currentConsumer = consumer;
		}
		LogUtilities.logExit(this,
			"addConsumer( IConsoleMessageConsumer consumer )",
			"");
	}

	/**
	 * @see com.ibm.storage.console.adaptor.IConsoleMessageProducer#removeConsumer(IConsoleMessageConsumer)
	 */
	public void removeConsumer(IConsoleMessageConsumer consumer) {
		LogUtilities.logEntry(this,
			"removeConsumer( IConsoleMessageConsumer consumer )",
			"");
		// Clears only when the given consumer equals the current one, so removing any other
		// consumer has no effect.
		if (currentConsumer != null
			&& currentConsumer.equals(consumer))
			currentConsumer = null;
		LogUtilities.logExit(this,
			"removeConsumer( IConsoleMessageConsumer consumer )",
			"");
	}

	protected String getLabelForMessages() {
		String holdLabel = "";
		String label = getLabel();
		// A null or blank label such as "  " falls back to errorsLabel, which starts as an empty
		// string.
		if ((null == label) || (label.trim().equals(""))){
			//no input label so use local to component label
			holdLabel = errorsLabel; 
		}else{
			// use the input component label
			holdLabel = label; 
		}
		return holdLabel;
	}

	protected void setValidationResultCode(int code) {
		validationResultCode = code;
	}

	protected void addValidators() {
		LogUtilities.logEntry(this, "addValidators(  )", "");
		// Removing both first keeps repeated calls from adding a validator twice; calling
		// setIsRequired(true) twice still leaves one required and one format validator attached.
		removeValidator(getMessageRequiredValidator());
		removeValidator(getAlphabeticalOnlyValidator());
		if (isRequired())
			addValidator(getMessageRequiredValidator());
		addValidator(getAlphabeticalOnlyValidator());
		LogUtilities.logExit(this, "addValidators(  )", "");
	}

	// instance data
	AlphabeticalOnlyValidator alphabeticalOnlyValidator = null;
	/**
	 * Package-private, so the nested validators read and write these fields directly through their
	 * owner reference.
	 */
	IConsoleMessageConsumer currentConsumer = null; //set in add remove consumer
	MessageRequiredValidator messageRequiredValidator = null;
	String errorsLabel = "" ;
	String messageCharID = null;
	String messageRequiredID = null;
	boolean inValidState = true;
	boolean isRequired = false;
	/**
	 * Each validator resets this to VALIDATE_OK at the start of its run and sets a failure code
	 * only when it fails.
	 */
	int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;

	//balance of this file is  private utility classes
	private static class AlphabeticalOnlyValidator
		extends ClassValidator {

		/**
		 * The class is static, so the entry whose state it updates is passed in explicitly.
		 */
		private final WAlphabeticalEntry owner;
		public AlphabeticalOnlyValidator(WAlphabeticalEntry owner, int i) {
			super(i);
			this.owner = owner;
			LogUtilities.logEntry(this, "AlphabeticalOnlyValidator( int i )", "");
			LogUtilities.logExit(this, "AlphabeticalOnlyValidator( int i )", "");
		}

		public boolean validate(TriggerContext tc,
			WComponent comp,
			Object object) {
			LogUtilities.logEntry(this,
				"validate( TriggerContext tc, WComponent comp, java.lang.Object object )",
				"");
			// Starting from the passing state and dropping any earlier format message means that
			// input which is now blank or now valid leaves no stale error behind.
			owner.inValidState = true;
			owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
			//clean up previous format validation message
			if (owner.getCurrentConsumer() != null
				&& owner.getMessageCharID() != null) {
				owner.getCurrentConsumer().removeMessage(owner.getMessageCharID());
				owner.setMessageCharID(null);
			}
			// Null or blank input skips the format test and counts as passing; a missing value is
			// left to the required validator when that one is attached.
			if (null != object
				&& !String.valueOf(object).trim().equals("")) {
				owner.inValidState = super.validate(tc, comp, object);
				if (!owner.inValidState ) { // true returned from super is the good case
					if (owner.getCurrentConsumer() != null) {
						// The inserts are the field label, or "Unknown field" when that is null,
						// and the rejected text; for label "Name" and input x they are {"Name",
						// x}.
						String[] myString =
							new String[] {
								(null == owner.getLabelForMessages()
									? "Unknown field"
									: owner.getLabelForMessages()),
								object.toString()};
						ConsoleMessage mess =
							new ConsoleMessage(ConsoleConstants.BAD_ALPHABETICAL_FORMAT, myString);
						// In this path the char ID was cleared a few lines above, so null is
						// passed and the newly returned ID is stored.
						String charID =
							owner.getCurrentConsumer().addMessage(
								mess,
								owner.getMessageCharID());
						owner.setMessageCharID(charID);
					}
					// The format failure code is set even when no consumer is attached and no
					// message is posted.
					owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);
				}
			}
			owner.setInValidState(owner.inValidState);
			LogUtilities.logExit(this,
				"validate( TriggerContext tc, WComponent comp, java.lang.Object object )",
				"");
			return owner.inValidState;
		}
	}

	private static class MessageRequiredValidator extends RequiredValidator {
		private final WAlphabeticalEntry owner;
		private MessageRequiredValidator(WAlphabeticalEntry owner){
			this.owner = owner;
		}
		public boolean validate(
			TriggerContext tc,
			WComponent comp,
			Object object) {
			LogUtilities.logEntry(this,
				"validate( TriggerContext tc, WComponent comp, java.lang.Object object )",
				"");

			boolean ok = true;
			owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
			// Whether the value counts as present is decided by the library's required check.
			ok = super.validate(tc, comp, object);
			if (!ok) {
				if ( owner.getCurrentConsumer() != null) {
					String holdLabel =
						null == owner.getLabelForMessages()
							? "Unknown field"
							: owner.getLabelForMessages();
					String[] myString = new String[] { holdLabel };
					//create message for nls
					ConsoleMessage mess =
						new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, myString);
					// The previous required-message ID is passed along, null on the first failure,
					// and whatever ID comes back replaces it.
					String messageID =
						owner.currentConsumer.addMessage(mess, owner.getMessageRequiredID());
					owner.setMessageRequiredID(messageID);
				}
				owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);
			}
			//remove existing required message from the currentConsumer once the field is valid
			if ((ok)
				&& (owner.getCurrentConsumer() != null)
				&& (owner.getMessageRequiredID() != null)) {
				owner.currentConsumer.removeMessage(owner.getMessageRequiredID());
				owner.setMessageRequiredID(null);
			}
			// Both validators write this same owner state, so when both run the later one decides
			// inValidState.
			owner.setInValidState(ok);
			LogUtilities.logExit(this,
				"validate( TriggerContext tc, WComponent comp, java.lang.Object object )",
				"");
			return ok;
		}
	}
}
