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
 * Text entry for long values kept within minVal..maxVal. Validation results go to at most one
 * message consumer, and the id of each message shown is stored so the next run can replace or
 * withdraw it.
 */
public class WLongTextEntry extends WTextEntry implements
		IConsoleMessageProducer {

	/**
	 * Only one consumer is held. addConsumer keeps the first one, and setCurrentConsumer always
	 * replaces it.
	 */
	IConsoleMessageConsumer currentConsumer = null;

	MessageRequiredValidator messageRequiredValidator = null;

	NumberValidator numberValidator = null;
	/**
	 * The label to be used in the top of messages (errors or info)
	 */
	String errorsLabel = "";

	// store error or message id for current IConsoleMessageConsumer
	/**
	 * Number is too large (with passed entry value)
	 */
	String messageMaximID = null;

	/**
	 * Number is too small (with passed entry value)
	 */
	String messageMinimID = null;

	/**
	 * Number format invalid
	 */
	String messageNumberID = null;

	/**
	 * Required field
	 */
	String messageRequiredID = null;

	// store the validation state
	/**
	 * Is the field in a valid state
	 */
	boolean inValidState = true;

	/**
	 * This field is required
	 */
	boolean isRequired = false;

	/* 
	 * validation result code for the field
	 */
	int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;	
	
	/**
	 * Maximum value for Long value
	 */
	long maxVal = Long.MAX_VALUE;

	/**
	 * Minimum value for Long value
	 */
	long minVal = 0;

	/**
	 * Default Constructor
	 */
	public WLongTextEntry() {
		super();
		LogUtilities.logEntry(this, "WNumberTextEntry()", null);
		// Every constructor attaches the validators, so the number check is present even if
		// setIsRequired is never called.
		addValidators();
	}

	/**
	 * @param name
	 * @param label
	 */
	public WLongTextEntry(String name, String label) {
		super(name, label);
		LogUtilities.logEntry(this, "WNumberTextEntry",
				" (String arg0,String arg1)");
		addValidators();
	}

	/**
	 * @param name
	 * @param label
	 * @param value
	 */
	public WLongTextEntry(String name, String label, String value) {
		super(name, label, value);
		LogUtilities.logEntry(this, "WNumberTextEntry",
				" (String arg0,String arg1,String arg2)");
		addValidators();
	}

	/**
	 * Sets the Current IConsoleMessageConsumer
	 * 
	 * @param IConsoleMessageConsumer
	 *            the new Current IConsoleMessageConsumer
	 */
	public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer) {
		this.currentConsumer = crtconsumer;
	}

	/**
	 * Gets the Current IConsoleMessageConsumer
	 * 
	 * @return IConsoleMessageConsumer the Current IConsoleMessageConsumer
	 */
	public IConsoleMessageConsumer getCurrentConsumer() {
		return currentConsumer;
	}

	/**
	 * Sets the label to be used for messages 
	 */
	public void setErrorsLabel(String label) {
		errorsLabel = label;
	}

	/**
	 * Gets the label to be used for messages 
	 */	
	public String getErrorsLabel() {
		return errorsLabel;
	}
	
	/**
	 * Sets the Valid state of validations
	 */
	public void setInValidState(boolean b) {
		inValidState = b;
	}

	/**
	 * Gets the Valid state of validations
	 */
	public boolean isInValidState() {
		return inValidState;
	}

	/**
	 * Sets the required state of the validations
	 */
	public void setIsRequired(boolean isRequired) {
		this.isRequired = isRequired;
		// addValidators runs again so the required check is attached or detached to match the new
		// flag.
		addValidators();
	}

	/**
	 * set the maximum value acceptable for this long value
	 */
	public void setMaxVal(long value) {
		// The maximum is not compared with minVal. With min 10 and max 5, the value 7 fails both
		// checks and ends with VALIDATE_MAXIMUM.
		this.maxVal = value;
	}

	/**
	 * Gets the maximum value acceptable for this long value
	 */
	public long getMaxVal() {
		return maxVal;
	}
	/**
	 * Sets the Message ID for validation messages for maximum value for this field data
	 */
	public void setMessageMaximID(String messageMaximID) {
		this.messageMaximID = messageMaximID;
	}

	/**
	 * Gets the Message ID for validation messages for maximum value for this field data
	 * 
	 * @return String the Message ID for validation messages for maximum value for this field
	 */
	public String getMessageMaximID() {
		return messageMaximID;
	}

	/**
	 * Sets the Message ID for validation messages for minimum value for this field data
	 */
	public void setMessageMinimID(String messageMinimID) {
		this.messageMinimID = messageMinimID;
	}

	/**
	 * Gets the Message ID for validation messages for minimum value for this field data
	 * 
	 * @return String the Message ID for validation messages for minimum value for this field
	 */
	public String getMessageMinimID() {
		return messageMinimID;
	}
	/**
	 * Sets the Message ID for validation messages for number format for this field data
	 */
	public void setMessageNumberID(String messageNumberID) {
		this.messageNumberID = messageNumberID;
	}

	/**
	 * Gets the Message ID for validation messages for number format for this field data
	 * 
	 * @return String the Message ID for validation messages for number format for this field
	 */
	public String getMessageNumberID() {
		return messageNumberID;
	}
	/**
	 * Sets the Message ID for validation messages for required value for this field
	 */
	public void setMessageRequiredID(String messageRequiredID) {
		this.messageRequiredID = messageRequiredID;
	}

	/**
	 * Gets the Message ID for validation messages for required value for this field
	 * 
	 * @return String the Message ID for validation messages for required value for this field
	 */
	public String getMessageRequiredID() {
		return messageRequiredID;
	}

	/**
	 * Gets the required validator, creating it on first use
	 */
	public MessageRequiredValidator getMessageRequiredValidator() {
		// The validator is created once and reused, so removeValidator in addValidators finds the
		// same instance that was added earlier.
		if (null == messageRequiredValidator) {
			messageRequiredValidator = new MessageRequiredValidator(this);
		}
		return messageRequiredValidator;
	}

	/**
	 * Sets the minimum value for this field data
	 */
	public void setMinVal(long value) {
		// Negative minimums are raised to 0, so the range never admits negatives; setMinVal(-5)
		// stores 0.
		if (value < 0) {
			value = 0;
		}
		this.minVal = value;
	}
	/**
	 * gets the minimum value for this field data
	 */
	public long getMinVal() {
		return minVal;
	}

	/**
	 * Gets the number validator, creating it on first use
	 */
	public NumberValidator getNumberValidator() {
		if (null == numberValidator) {
			numberValidator = new NumberValidator(this);
		}
		return numberValidator;
	}

	/**
	 * gets the Required state for this field data
	 */
	public boolean isRequired() {
		return isRequired;
	}

	/**
	 * @see com.ibm.storage.console.gui.WComponentValidatorConstants	 
	 * @return int the validation result code
	 */
	public int getValidationResultCode() {
		return validationResultCode;
	}
	
	// box-related message functions:
	/**
	 * Adds the given console message consumer to the collection of currently
	 * interested console message consumers, if not repeat
	 * 
	 * @param IConsoleMessageConsumer
	 *            the IConsoleMessageConsumer to be added
	 */
	public void addConsumer(IConsoleMessageConsumer consumer) {
		// A second consumer is ignored while one is held, until removeConsumer clears it.
		if (currentConsumer == null) {
			this.currentConsumer = consumer;
		}
	}

	/**
	 * Removes an interested IConsoleMessageConsumer from the current list
	 * 
	 * @param IConsoleMessageConsumer
	 *            the IConsoleMessageConsumer to be removed
	 */
	public void removeConsumer(IConsoleMessageConsumer consumer) {
		// Only the consumer currently held is cleared; passing any other leaves it in place.
		if (currentConsumer != null && currentConsumer.equals(consumer)) {
			currentConsumer = null;
		}
	}

	/**
	 * Gets the label to be used in messages: the field label, or the
	 * errorsLabel if the field label is null or empty
	 */
	protected String getLabelForMessages() {

		String messagesLabel = "";

		// A null or whitespace-only label falls back to errorsLabel. That label can itself be null
		// if set so, which is why the validators substitute "Unknown field".
		String label = getLabel();

		// if label is null use the errorsLabel if it was set on the field 
		if ( (label == null) || (label.trim().equals("")) ) {
			messagesLabel = errorsLabel;
		} else {
			// getLabel() is set in the field
			messagesLabel = label;
		}
		return messagesLabel;
	}

	/*
	 * set the validation result code for the field
	 */
	protected void setValidationResultCode(int code) {
		this.validationResultCode = code;
	}	
	
	protected void addValidators() {
		// Both validators are removed first so repeated calls never attach duplicates. The
		// required check is then added ahead of the number check.
		removeValidator(getMessageRequiredValidator());
		removeValidator(getNumberValidator());
		if (isRequired()) {
			addValidator(getMessageRequiredValidator());
		}
		addValidator(getNumberValidator());
	}

	/**
	 * Required check that also posts or withdraws the REQUIRED_FIELD message and records
	 * VALIDATE_REQUIRED on the entry.
	 */
	public static class MessageRequiredValidator extends RequiredValidator {
		private final WLongTextEntry entry;

		// Constructor
		public MessageRequiredValidator(WLongTextEntry entry) {
			super();
			this.entry = entry;
		}

		public boolean validate(TriggerContext tc, WComponent comp,
				Object object) {
			boolean inValidState = true;
			// reset the validation returned code
			entry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
			// The result code was reset to VALIDATE_OK above, so a passing run leaves no stale
			// failure code.
			inValidState = super.validate(tc, comp, object);
			if (!inValidState) {
				if (entry.getCurrentConsumer() != null) {
					// get the proper label
					String[] inserts = { null == entry.getLabelForMessages() ? "Unknown field"
							: entry.getLabelForMessages() };
					ConsoleMessage mess = new ConsoleMessage(
							ConsoleConstants.REQUIRED_FIELD, inserts);
					// The previous message id is passed back so the consumer can reuse or replace
					// the existing message. The returned id is kept for later removal.
					entry.setMessageRequiredID(entry.currentConsumer.addMessage(
							mess, entry.getMessageRequiredID()));
				}

				// The code is set even with no consumer, so callers can still read the failure
				// through getValidationResultCode.
				entry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);
			}
			// clean up steps:
			if (inValidState && (entry.getCurrentConsumer() != null)
					&& (entry.getMessageRequiredID() != null)) {
				// On success the earlier required message is withdrawn and its id cleared, so it
				// is not removed twice.
				entry.currentConsumer.removeMessage(entry.getMessageRequiredID());
				entry.setMessageRequiredID(null);
			}

			entry.setInValidState(inValidState);
			return inValidState;
		}
	}

	/**
	 * Format and range check. Null or blank input passes here, since emptiness is left to
	 * MessageRequiredValidator. It overwrites the inValidState and result code left by the
	 * required check.
	 */
	public static class NumberValidator extends ClassValidator {
		private final WLongTextEntry entry;

		// Constructor
		public NumberValidator(WLongTextEntry entry) {
			super();
			this.entry = entry;
		}

		public boolean validate(TriggerContext tc, WComponent comp,
				Object object) {
			// reset validity of condition to be true
			entry.inValidState = true;
			// reset the validation returned code
			entry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
			// All earlier number messages are withdrawn first, so after a run only messages for
			// the current failures remain.
			if (entry.getCurrentConsumer() != null) {
				if (entry.getMessageMinimID() != null) {
					entry.getCurrentConsumer().removeMessage(entry.getMessageMinimID());
					entry.setMessageMinimID(null);
				}
				if (entry.getMessageNumberID() != null) {
					entry.getCurrentConsumer().removeMessage(entry.getMessageNumberID());
					entry.setMessageNumberID(null);
				}
				if (entry.getMessageMaximID() != null) {
					entry.getCurrentConsumer().removeMessage(entry.getMessageMaximID());
					entry.setMessageMaximID(null);
				}
			}

			// check the string format
			// the case where the entry has no data is allowed by this validator check
			if ((null != object) && (!String.valueOf(object).trim().equals("")) ) {
				
				// ClassValidator decides whether the text is acceptable. parseLong below runs only
				// when this passed.
				entry.inValidState = super.validate(tc, comp, object);
				if (!entry.inValidState) {

					if (entry.getCurrentConsumer() != null) {
						// get the proper label
						String[] inserts = { null == entry.getLabelForMessages() ? "Unknown field"
								: entry.getLabelForMessages() };
						ConsoleMessage mess = new ConsoleMessage(
								ConsoleConstants.BAD_NUMBER_FORMAT, inserts);
						entry.setMessageNumberID(entry.getCurrentConsumer()
								.addMessage(mess, entry.getMessageNumberID()));
					}

					entry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);
				}
			}
			
			// Check the numeric value validity
			if ((entry.inValidState)      // the string is well formated into long
					&& ( null != object && !object.toString().trim().equals("")) )  {
				long val = Long.parseLong(object.toString());
				// Min and max are checked independently. Each may post its own message, and when
				// both fail the maximum code, set last, is the one kept.
				if (val < entry.getMinVal()) {
					if (entry.getCurrentConsumer() != null) {
						// get the proper label
						String[] inserts = { null == entry.getLabelForMessages() ? "Unknown field"
								: entry.getLabelForMessages(), String.valueOf(entry.getMinVal())	};
						ConsoleMessage mess = new ConsoleMessage(
								ConsoleConstants.BAD_NUMBER_VALUE_MIN, inserts);
						entry.setMessageMinimID(entry.getCurrentConsumer().addMessage(mess,
								entry.getMessageMinimID()));
					}
					entry.inValidState = false;
					
					entry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_MINIMUM);
				}
				if (val > entry.getMaxVal()) {
					if (entry.getCurrentConsumer() != null) {
						// get the proper label
						String[] inserts = { null == entry.getLabelForMessages() ? "Unknown field"
								: entry.getLabelForMessages(), String.valueOf(entry.getMaxVal())	};
						ConsoleMessage mess = new ConsoleMessage(
								ConsoleConstants.BAD_NUMBER_VALUE_MAX, inserts);
						entry.setMessageMaximID(entry.getCurrentConsumer().addMessage(mess,
								entry.getMessageMaximID()));
					}
					entry.inValidState = false;

					entry.setValidationResultCode(WComponentValidatorConstants.VALIDATE_MAXIMUM);
				}
			}

			entry.setInValidState(entry.inValidState);
			
			return (entry.inValidState);
		}
	}
}
