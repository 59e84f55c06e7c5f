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
 * This class is used to provide some entry fields for the IP address. .
 *
 * It should be used with the WIPTextEntry class.
 * <br>This class accepts only numbers.
 *
 *
 * @see IConsoleMessageConsumer
 * @see IConsoleMessageProducer
 *
 **/
public class WIPNumberTextEntry extends WTextEntry implements IConsoleMessageProducer {

	/**
	 * Constructor - Default.
	 *
	 **/
	public WIPNumberTextEntry() {
		super();
		LogUtilities.logEntry(this, "WIPNumberTextEntry()", null);
		// Field initializers run after super() returns, so isRequired is false here. Only the
		// number validator is installed until setIsRequired(true) is called.
		addValidators();
	}

	/**
	 *
	 * @param name String
	 * @param text String
	 */
	public WIPNumberTextEntry(String name, String text) {
		super(name, text);
		LogUtilities.logEntry(this, "WIPNumberTextEntry()",
				"(String name,String text)");
		addValidators();
	}

	/**
	 *
	 * @param name String
	 * @param text String
	 * @param label String
	 */
	public WIPNumberTextEntry(String name, String text, String label) {
		super(name, text, label);
		LogUtilities.logEntry(this, "WIPNumberTextEntry()",
				"(String name,String text,String label)");
		addValidators();
	}

	/**
	 *
	 * @param crtconsumer IConsoleMessageConsumer
	 */
	public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer) {
		LogUtilities.logEntry(this, "setCurrentConsumer()",
				"(IConsoleMessageConsumer crtconsumer)");
		currentConsumer = crtconsumer;
	}

	/**
	 *
	 * @return IConsoleMessageConsumer
	 */
	public IConsoleMessageConsumer getCurrentConsumer() {
		LogUtilities.logEntry(this, "getCurrentConsumer()", null);
		return this.currentConsumer;
	}

	/**
	 *
	 * @param label String
	 */
	public void setErrorsLabel(String label) {
		errorsLabel = label;
	}

	/**
	 *
	 * @return String
	 */
	public String getErrorsLabel() {
		return errorsLabel;
	}

	/**
	 * Set the related IP text entry container
	 */
	public void setIPContainer(WIPTextEntry iPContainer) {

		LogUtilities.logEntry(this, "setIPContainer()",
				"(WIPTextEntry iPContainer)");
		IPContainer = iPContainer;
	}

	/**
	 * Get the related IP text entry container
	 *
	 * @return WIPTextEntry
	 * @see WIPTextEntry
	 */
	public WIPTextEntry getIPContainer() {
		LogUtilities.logEntry(this, "getIPContainer()", null);
		return this.IPContainer;
	}

	/**
	 *
	 * @param isRequired boolean
	 */
	public void setIsRequired(boolean isRequired) {
		LogUtilities.logEntry(this, "setIsRequired",
				"(boolean isRequired)");
		this.isRequired = isRequired;
		// Rebuilds the validator list so the new flag applies to an existing field.
		addValidators();
		LogUtilities.logExit(this, "setIsRequired", "(boolean isRequired)");
	}

	/**
	 *
	 * @return String[]
	 */
	public String[] getMessageIPInserts() {
		LogUtilities.logEntry(this, "getMessageIPInserts()", null);
		String[] messageIPInserts = new String[1];
		// For insert "IP address" and octet 2 this gives "IP address octet 2". With the defaults
		// it gives "Unknown octet 0".
		messageIPInserts[0] = getMessageInsert() + " octet "
				+ String.valueOf(getOctetNumber());
		LogUtilities.logExit(this, "getMessageIPInserts()", null);
		return messageIPInserts;
	}

	/**
	 *
	 * @param messageInsert String
	 */
	public void setMessageInsert(String messageInsert) {
		LogUtilities.logEntry(this, "setMessageInsert",
				"(String messageInsert)");
		LogUtilities.logExit(this, "setMessageInsert",
				"(String messageInsert)");
		this.messageInsert = messageInsert;
	}

	/**
	 *
	 * @return String
	 */
	public String getMessageInsert() {
		LogUtilities.logEntry(this, "getMessageInsert()", null);
		return messageInsert;
	}

	/**
	 *
	 * @param messageNumberID String
	 */
	public void setMessageNumberID(String messageNumberID) {
		LogUtilities.logEntry(this, "setMessageNumberID",
				"( String messageNumberID )");
		this.messageNumberID = messageNumberID;
	}

	/**
	 *
	 * @return String
	 */
	public String getMessageNumberID() {
		LogUtilities.logEntry(this, "getMessageNumberID", null);
		return messageNumberID;
	}

	/**
	 *
	 * @return String[]
	 */
	public String[] getMessageReqInserts() {
		LogUtilities.logEntry(this, "getMessageReqInserts()", null);
		String[] messageReqInserts = new String[1];
		// Unlike getMessageIPInserts, the octet number is left out of the required-field insert.
		messageReqInserts[0] = getMessageInsert();
		LogUtilities.log(this, "getMessageReqInserts()", messageReqInserts[0]);
		return messageReqInserts;
	}

	/**
	 * @param messageRequiredID
	 *                String
	 */
	public void setMessageRequiredID(String messageRequiredID) {
		LogUtilities.logEntry(this, "setMessageRequiredID",
				"( String messageRequiredID )");

		// If there is no IP container, store using the local value
		if(null == getIPContainer()){
			this.messageRequiredID = messageRequiredID;
		} else{
			// Inside a WIPTextEntry the required message ID is kept through the container, so
			// octet fields sharing it read and write one ID. The number message ID stays per
			// field.
			getIPContainer().setMessageRequiredID(messageRequiredID);
		}
		LogUtilities.logExit(this, "setMessageRequiredID",
				"( String messageRequiredID )");
	}

	/**
	 * @return String
	 */
	public String getMessageRequiredID() {
		LogUtilities.logEntry(this, "getMessageRequiredID", null);
		if(null == getIPContainer()){
			return messageRequiredID;
		} else{
			return getIPContainer().getMessageRequiredID();
		}
	}

	/**
	 * @return MessageRequiredValidator
	 */
	public MessageRequiredValidator getMessageRequiredValidator() {
		LogUtilities.logEntry(this, "getMessageRequiredValidator", null);
		if (null == messageRequiredValidator) {
			messageRequiredValidator = new MessageRequiredValidator(this);
		}
		return messageRequiredValidator;
	}

	/**
	 * NumberValidator to perform the IP validation rules
	 *
	 * @return NumberValidator
	 */
	public NumberValidator getNumberValidator() {
		LogUtilities.logEntry(this, "getNumberValidator", null);
		if (null == numberValidator) {
			numberValidator = new NumberValidator(this);
		}
		return numberValidator;
	}

	/**
	 *
	 * @param octetNumber int
	 */
	public void setOctetNumber(int octetNumber) {
		LogUtilities.logEntry(this, "setOctetNumber", "(int octetNumber)");
		this.octetNumber = octetNumber;
	}

	/**
	 *
	 * @return int
	 */
	public int getOctetNumber() {
		LogUtilities.logEntry(this, "getOctetNumber", null);
		return octetNumber;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean isRequired() {
		LogUtilities.logEntry(this, "isRequired", null);
		return isRequired;
	}

	/**
	 * Retrieves a result code that indicates the status of validation.
	 *
	 * @return int Validation result code
	 */
	public int getValidationResultCode() {
		return this.validationResultCode;
	}

	/**
	 *
	 * @param consumer IConsoleMessageConsumer
	 */
	public void addConsumer(IConsoleMessageConsumer consumer) {
		LogUtilities.logEntry(this, "addConsumer",
				"(IConsoleMessageConsumer consumer)");
		if (currentConsumer == null) {
			currentConsumer = consumer;
		}
	}

	/**
	 *
	 * @param consumer IConsoleMessageConsumer
	 */
	public void removeConsumer(IConsoleMessageConsumer consumer) {
		LogUtilities.logEntry(this, "removeConsumer",
				"(IConsoleMessageConsumer consumer)");
		if (currentConsumer != null) {
			if (currentConsumer.equals(consumer)) {
				currentConsumer = null;
			}
		}
	}

	/**
	 * Returns the most appropriate label we can use in messages.
	 *
	 * @return String Label
	 */
	protected String getLabelForMessages() {
		String messagesLabel = "";
		String label = getLabel();
		if (label != null && !label.trim().equals("")) {
			messagesLabel = label;
		} else {
			messagesLabel = errorsLabel;
		}
		return messagesLabel;
	}

	/**
	 * Sets a result code that indicates the status of validation.
	 *
	 * @param code Validation result code
	 *
	 * @see com.ibm.storage.console.constants.ConsoleConstants
	 */
	protected void setValidationResultCode(int code) {
		validationResultCode = code;
	}

	/**
	 * add validators to this object: 1- RequiredValidator 2- NumberValidator
	 */
	protected void addValidators() {
		LogUtilities.logEntry(this, "addValidators()", null);
		// Both validators are removed first, so repeated calls leave at most one copy of each. The
		// required one is added only when isRequired is true.
		WIPNumberTextEntry.this.removeValidator(getMessageRequiredValidator());
		WIPNumberTextEntry.this.removeValidator(getNumberValidator());
		if (isRequired()) {
			WIPNumberTextEntry.this.addValidator(getMessageRequiredValidator());
		}
		WIPNumberTextEntry.this.addValidator(getNumberValidator());
		LogUtilities.logExit(this, "addValidators()", null);
	}

	/**
	 * This validator provides a custom message when the validation failed.
	 * This message can be sent to a consumer.
	 * <br>For an IP address, only the integer between 0-255 is allowed.
	 *
	 * @see IConsoleMessageConsumer
	 * @see com.ibm.psw.wcl.core.form.ClassValidator
	 */
	private static class NumberValidator extends ClassValidator {
		private final WIPNumberTextEntry owner;
		/**
		 * Static nested validator that holds its owner explicitly instead of through an implicit
		 * outer reference.
		 */
		private NumberValidator(WIPNumberTextEntry owner) {
			this.owner = owner;
		}

		/**
		 * Validates the component value.
		 *
		 * If the value is not an integer
		 * or if the number is not between 0-255, the validation should
		 * fail.
		 * <p>
		 * If validation fails while there is a consumer, the message will be
		 * sent.
		 * </p>
		 *
		 * @param triggerContext TriggerContext
		 * @param component WComponent
		 * @param object Object
		 *
		 * @return boolean
		 */
		public boolean validate(TriggerContext triggerContext,
				WComponent component, Object object) {
			LogUtilities
					.logEntry(
							this,
							"validate",
							"(TriggerContext tc,WComponent comp,Object object)");
			boolean valid = true;
			// No IP validation will be performed if the object is empty.
			// The required validation should take care.
			owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

			if (null != object
					&& !String.valueOf(object).trim().equals("")) {

				valid = super.validate(triggerContext, component, object);

				// If the number is OK calculate if it is between 0-255
				if (valid) {
					// transforming the value to an integer
					int val = Integer.parseInt(String.valueOf(object));
					// Bounds are inclusive: "0" and "255" pass, while "256" and "-1" fail.
					// Integer.parseInt also accepts a leading '+' and leading zeros, so "+007" is
					// read as 7.
					if (val < 0 || val > 255) {
						valid = false;
					}
				}

				if (!valid) {
					if (owner.getCurrentConsumer() != null) {
						ConsoleMessage mess = new ConsoleMessage(
								ConsoleConstants.BAD_IP_NUMBER_FORMAT, owner
										.getMessageIPInserts());
						// The consumer's ID is kept so the message can be withdrawn when the octet
						// later passes.
						owner.setMessageNumberID(owner.getCurrentConsumer()
								.addMessage(mess, owner.getMessageNumberID()));
					}
					// the validation result is INVALID_FORMAT
					owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);
				}
			}

			// This also runs for blank input, so clearing an octet withdraws its earlier format
			// message.
			if (valid && owner.getCurrentConsumer() != null
					&& owner.getMessageNumberID() != null) {
				owner.getCurrentConsumer().removeMessage(owner.getMessageNumberID());
				owner.setMessageNumberID(null);
			}

			LogUtilities
					.logExit(
							this,
							"validate",
							"(TriggerContext tc,WComponent comp,Object object)");
			return valid;
		}
	}

	/**
	 * This validator provides a custom message when the validation failed.
	 * This message can be sent to a consumer.
	 *
	 * By default when this validator is called, the element is required.
	 * @see IConsoleMessageConsumer
	 * @see RequiredValidator
	 */
	private static class MessageRequiredValidator extends RequiredValidator {
		private final WIPNumberTextEntry owner;
		private MessageRequiredValidator(WIPNumberTextEntry owner) {
			this.owner = owner;
		}

		/**
		 * Validates the value of TextEntry's component
		 * <p>
		 * If validation fails while there is a consumer, the message will be
		 * sent.
		 * </p>
		 *
		 * @param triggerContext
		 *            TriggerContext
		 * @param component
		 *            WComponent
		 * @param object
		 *            Object
		 *
		 * @return boolean
		 */
		public boolean validate(TriggerContext triggerContext,
				WComponent component, Object object) {
			LogUtilities.logEntry(this, "validate",
					"(TriggerContext tc,WComponent comp,Object object)");
			boolean valid = true;
			// the initial validation result is OK
			owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

			valid = super.validate(triggerContext, component, object);

			if (!valid) {

				if (owner.getCurrentConsumer() != null) {

					ConsoleMessage mess = new ConsoleMessage(
							ConsoleConstants.REQUIRED_FIELD, owner
									.getMessageReqInserts());
					// Through setMessageRequiredID, the ID is kept by the IP container when one is
					// set.
					owner.setMessageRequiredID(owner.currentConsumer.addMessage(mess,
							owner.getMessageRequiredID()));
				}
				// the validation result is REQUIRED_FIELD
				owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);
			}

			LogUtilities.logExit(this, "validate",
					"(TriggerContext tc,WComponent comp,Object object)");
			return valid;
		}
	}

	IConsoleMessageConsumer currentConsumer = null;

	MessageRequiredValidator messageRequiredValidator = null;

	NumberValidator numberValidator = null;

	String errorsLabel = "";

	String messageInsert = "Unknown";

	String messageNumberID = null;

	String messageRequiredID = null;

	/**
	 * Null means standalone, and the required message ID is then stored in this object's own
	 * field.
	 */
	WIPTextEntry IPContainer = null;

	boolean isRequired = false;

	int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;

	/**
	 * Used only in the text of the format-error insert.
	 */
	private int octetNumber = 0;

}
