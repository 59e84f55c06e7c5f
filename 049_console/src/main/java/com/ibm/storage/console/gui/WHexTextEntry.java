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
 * This class is used to provide some entry fields in hexadecimal. The 0x is not included in the entry field. There
 * are options for MinVal and MaxVal, field length and if there must be an entry.
 * If validation failed, it is possible to send messages to a consumer.
 * <br>This class accepts only numbers and letters.
 *
 *
 * @see IConsoleMessageConsumer
 * @see IConsoleMessageProducer
 *
 **/
public class WHexTextEntry extends WTextEntry implements IConsoleMessageProducer {

    /**
     * Constructor - Default.
     *
     **/
    public WHexTextEntry() {
        super();
        LogUtilities.logEntry(this, "WHexTextEntry()", null);
        // Field initializers run after super() returns, so isRequired is still false here. Only
        // the hex validator is installed until setIsRequired(true) is called.
        addValidators();
    }

    /**
     * Constructor Simple entry with name and text
     * @param name String
     * @param text String
     */
    public WHexTextEntry(String name, String text) {
        super(name, text);
        LogUtilities.logEntry(this, "WHexTextEntry", " (String arg0,String arg1)");
        addValidators();

    }

    /**
     * Constructor Simple entry with name, text, and label
     * @param name String
     * @param text String
     * @param label String
     */
    public WHexTextEntry(String name, String text, String label) {
        super(name, text, label);
        LogUtilities.logEntry(this, "WHexTextEntry", " (String arg0,String arg1,String arg2)");
        addValidators();
    }


    /**
     * Set the current consumer of this producer
     * @param crtconsumer IConsoleMessageConsumer
     */
    public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer) {
        currentConsumer = crtconsumer;
    }

    /**
     * Get the current consumer of this producer
     * @return IConsoleMessageConsumer
     */
    public IConsoleMessageConsumer getCurrentConsumer() {
        return this.currentConsumer;
    }

    /**
     * Set the error label of this producer
     * @param label String
     */
    public void setErrorsLabel(String label) {
        errorsLabel = label;
    }

    /**
     * Get the error label of this producer
     * @return String
     */

    public String getErrorsLabel() {
        return errorsLabel;
    }

    /**
     * Set a flag to know if the length of the field needs to be checked.
     */
    public void setHexLengthRequired(boolean isHexLengthRequired) {
        this.isHexLengthRequired = isHexLengthRequired;
    }

    /**
     * get a flag to know if the length of the field needs to be checked.
     * @return boolean
     */
    public boolean getHexLengthRequired() {
        return isHexLengthRequired;
    }

    /**
     * Field validator checking the hexadecimal format, length and range. Created on first use.
     */
    public HexValidator getHexValidator() {
        if (null == hexValidator) {
            hexValidator = this.new HexValidator();
        }
        return hexValidator;
    }

    /**
     * A void used by validators to remember the state.
     */
    public void setInValidState(boolean valid) {
        inValidState = valid;
    }

    /**
     * A void used by validators to remember the state.
     * @return boolean
     */
    public boolean isInValidState() {
        return inValidState;
    }

    /**
     * Get the value in integer
     * @return int, or -1 if the text is not a valid hexadecimal int
     */
    public int getIntValue() {
        // The raw text is parsed with no trimming and no prefix handling. "ff" gives 255.
        // "80000000" is beyond the int range and, like empty or null text, gives -1. A typed "-1"
        // also gives -1, so the two cases cannot be told apart.
        String hex = super.getText();
        int val = 0;
        try {
            val = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            val = -1;
        }
        return val;
    }

    /**
     * Get the value in long
     * @return long, or -1 if the text is not a valid hexadecimal long
     */
    public long getLongValue() {
        // Same rules as getIntValue over the long range. "7fffffffffffffff" parses, while
        // "8000000000000000" gives -1.
        String hex = super.getText();
        long val = 0;
        try {
            val = Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            val = -1;
        }
        return val;
    }

    /**
     * Define this text entry as required or not
     * @param isRequired boolean
     */
    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
        // Rebuilds the validator list so the new flag takes effect on an existing field.
        addValidators();
    }

    /**
     * Set the maximum allowed value in a long. Default is set to Long.MAX_VALUE.
     */
    public void setMaxVal(long value) {
        this.maxVal = value;
    }

    /**
     * Get the maximum allowed value in a long. Default is set to Long.MAX_VALUE
     * @return long
     */
    public long getMaxVal() {
        return maxVal;
    }

    /**
     * Set message id used by the consumer for an error on maximum
     * @param messageMaximID String
     */
    public void setMessageMaximID(String messageMaximID) {
        this.messageMaximID = messageMaximID;
    }

    /**
     * Get message id used by the consumer for an error on maximum
     * @return String
     */
    public String getMessageMaximID() {
        return messageMaximID;
    }

    /**
     * Set message id used by the consumer for an error on minimum
     * @param messageMinimID String
     */
    public void setMessageMinimID(String messageMinimID) {
        this.messageMinimID = messageMinimID;
    }

    /**
     * Get message id used by the consumer for an error on minimum
     * @return String
     */
    public String getMessageMinimID() {
        return messageMinimID;
    }

    /**
     * Set message id used by the consumer for an error on hex format
     * @param messageNumberID String
     */
    public void setMessageNumberID(String messageNumberID) {
        this.messageNumberID = messageNumberID;
    }

    /**
     * Get message id used by the consumer for an error on hex format
     * @return String
     */

    public String getMessageNumberID() {
        return messageNumberID;
    }

    /**
     * Set message id used by the consumer for an error when the field is emtpy and required
     * @param messageRequiredID String
     */

    public void setMessageRequiredID(String messageRequiredID) {
        this.messageRequiredID = messageRequiredID;
    }

    /**
     * Get message id used by the consumer for an error when the field is emtpy and required
     * @return String
     */

    public String getMessageRequiredID() {
        return messageRequiredID;
    }

    /**
     * Private Field Validator. It checks if the field is not empty.
     */

    public MessageRequiredValidator getMessageRequiredValidator() {
        if (null == messageRequiredValidator) {
            messageRequiredValidator = this.new MessageRequiredValidator();
        }
        return messageRequiredValidator;
    }

    /**
     * Set the minimum allowed value in an int. Default is set to 0.
     */
    public void setMinVal(int value) {
        // Negative minimums are clamped, so setMinVal(-5) stores 0 and the stored minimum is never
        // below zero.
        if (value < 0) {
            value = 0;
        }
        this.minVal = value;
    }

    /**
     * Get the minimum allowed value in an int. Default is set to 0
     * @return int
     */
    public int getMinVal() {
        return minVal;
    }

    /**
     * Define if the field is required or not
     * @return boolean
     */

    public boolean isRequired() {
        return isRequired;
    }

    /**
     * Retrieves a result code that indicates the status of validation.
     * @return int Gets the validation result code
     */
    public int getValidationResultCode() {
        return this.validationResultCode;
    }

    /**
     * Add a Consumer and tracking error validation
     * @param consumer IConsoleMessageConsumer
     */

    public void addConsumer(IConsoleMessageConsumer consumer) {

        // Only the first consumer is kept. Later calls are ignored until removeConsumer clears it.
        if (currentConsumer == null) {
            currentConsumer = consumer;
        }
    }

    /**
     * Remove a Consumer and tracking error validation
     * @param consumer IConsoleMessageConsumer
     */
    public void removeConsumer(IConsoleMessageConsumer consumer) {

        if (currentConsumer != null) {
            // A consumer other than the current one leaves the field unchanged.
            if (currentConsumer.equals(consumer)) {
                currentConsumer = null;
            }
        }
    }

    /**
     * Returns the most appropriate label we can use in messages.
     * @return label String
     **/
    protected String getLabelForMessages() {
        String messagesLabel = "";
        String label = getLabel();
        // A label made only of spaces counts as missing. The fallback errorsLabel may itself be
        // null, which the validators replace with "Unknown field".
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
     **/
    protected void setValidationResultCode(int code) {
        validationResultCode = code;
    }

    /**
     * add validators and consumers to this object.
     */
    protected void addValidators() {
        // Both validators are removed first, so repeated calls from the constructors and
        // setIsRequired leave at most one copy of each.
        WHexTextEntry.this.removeValidator(getMessageRequiredValidator());
        WHexTextEntry.this.removeValidator(getHexValidator());
        if (isRequired()) {
            // The required validator is added ahead of the hex validator, and only when the field
            // is required.
            WHexTextEntry.this.addValidator(getMessageRequiredValidator());
        }
        WHexTextEntry.this.addValidator(getHexValidator());


    }

    /**
     * This validator provides a custom message when the validation failed. This message can be sent to a consumer.
     * @see IConsoleMessageConsumer
     */
    private class HexValidator extends ClassValidator {

        /**
         * Validates the component value.
         *
         * @param triggerContext TriggerContext
         * @param component WComponent
         * @param object  Object
         *
         * @return true, if validated successfully; false, otherwise
         **/
        public boolean validate(TriggerContext triggerContext,
                                WComponent component,
                                Object object) {
            // This writes the outer field, not a local, so the result of any earlier validation is
            // discarded here.
            inValidState = true;
            // the initial validation result is OK
            setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
            // Minimum, format and maximum messages from the previous run are withdrawn before
            // rechecking. The required message is left to MessageRequiredValidator.
            if (getCurrentConsumer() != null) {
                if (getMessageMinimID() != null) {
                    getCurrentConsumer().removeMessage(getMessageMinimID());
                    setMessageMinimID(null);
                }
                if (getMessageNumberID() != null) {
                    getCurrentConsumer().removeMessage(getMessageNumberID());
                    setMessageNumberID(null);
                }
                if (getMessageMaximID() != null) {
                    getCurrentConsumer().removeMessage(getMessageMaximID());
                    setMessageMaximID(null);
                }
            }

        // Null or blank input passes here; whether a value must be present is the required
        // validator's job.
        if ( null == object || (object != null && String.valueOf(object).trim().equals(""))) {
            return inValidState;
        }
            try {
                // Long.parseLong accepts a leading '+' or '-', so a signed value passes this check
                // and is left to the length and minimum checks. A "0x" prefix fails because 'x' is
                // not a hex digit.
                Long.parseLong((String) object,16);
            } catch (NumberFormatException e) {
                inValidState = false;
            }

            if (!inValidState) {
                if (getCurrentConsumer() != null) {
                    String[] inserts = {null == getLabelForMessages() ? "Unknown field" : getLabelForMessages()};
                    ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_HEX_FORMAT, inserts);
                    // Format errors are tracked under the number message ID, which the length
                    // check below also uses.
                    setMessageNumberID(getCurrentConsumer().addMessage(mess, getMessageNumberID()));
                }
                // the validation result is INVALID_FORMAT
                setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);
            }

            //make sure the number of characters is correct
            if (getHexLengthRequired()) {
                // The required length is the number of hex digits in maxVal - 1, counted on the
                // raw text including any sign or spaces. For maxVal 0x100 the length is 2 ("ff"),
                // so 15 must be typed as "0f". The default Long.MAX_VALUE requires 16 digits, and
                // a maxVal of 0 or less requires 1.
                int numchars = 1;
                if (getMaxVal() > 0) {
                    numchars = Long.toHexString(getMaxVal() - 1).length();
                }
                if (((String) object).length() != numchars) {
                    inValidState = false;
                }
                if (!inValidState) {
                    if (getCurrentConsumer() != null) {
                        String[] inserts = {null == getLabelForMessages() ? "Unknown field" : getLabelForMessages(),
                                           String.valueOf(numchars)};
                        ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_HEX_LENGTH, inserts);
                        setMessageNumberID(getCurrentConsumer().addMessage(mess, getMessageNumberID()));
                    }

                    // This overrides any format code set above, so a value failing both checks
                    // reports VALIDATE_SIZE.
                    setValidationResultCode(WComponentValidatorConstants.VALIDATE_SIZE);
                }
            }
            // after first number validation..
            if (inValidState && object != null && !object.toString().trim().equals("")) {
                // Only reached when the format check passed, so this parse cannot throw. The int
                // minimum is compared as a long.
                long val = Long.parseLong((String) object,16);
    //out of range from being smaller than the minimum?
                if (val < getMinVal()) {
                    if (getCurrentConsumer() != null) {
                        // The minimum is shown in hex, so a minVal of 16 appears as "10".
                        String[] inserts = {null == getLabelForMessages() ? "Unknown field" : getLabelForMessages(),
                                           String.valueOf(Integer.toHexString(getMinVal()))};
                        ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_HEX_VALUE_MIN, inserts);
                        setMessageMinimID(getCurrentConsumer().addMessage(mess, getMessageMinimID()));
                    }
                    inValidState = false;
                    // the validation result is BELOW_MINIMUM
                    setValidationResultCode(WComponentValidatorConstants.VALIDATE_MINIMUM);
                }
    //out of range from being larger than the maximum?
                if (val > getMaxVal()) {
                    if (getCurrentConsumer() != null) {
                        // The maximum is inclusive here, while the length rule uses maxVal - 1.
                        // With maxVal 0x100, "100" already fails the length check and never
                        // reaches this test.
                        String[] inserts = {null == getLabelForMessages() ? "Unknown field" : getLabelForMessages(),
                                           String.valueOf(Long.toHexString(getMaxVal()))};
                        ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_HEX_VALUE_MAX, inserts);
                        setMessageMaximID(getCurrentConsumer().addMessage(mess, getMessageMaximID()));
                    }
                    // If minVal exceeds maxVal both checks can fail, and the maximum code, set
                    // last, is the one reported.
                    inValidState = false;
                    // the validation result is ABOVE_MAXIMUM
                    setValidationResultCode(WComponentValidatorConstants.VALIDATE_MAXIMUM);
                }
            }
            // The outer field is shared with MessageRequiredValidator, so isInValidState reflects
            // whichever validator ran last.
            setInValidState(inValidState);
            return inValidState;
        }

    }

    /**
     * This validator provides a custom message when the validation failed. This message can be sent to a consumer.
     * @see IConsoleMessageConsumer
     */
    private class MessageRequiredValidator extends RequiredValidator {

        /**
         * Validates the component value.
         *
         * @param triggerContext TriggerContext
         * @param component WComponent
         * @param object  Object
         *
         * @return true, if validated successfully; false, otherwise
         **/

        public boolean validate(TriggerContext triggerContext,
                                WComponent component,
                                Object object) {
            // This local shadows the outer field of the same name; the outer field is written only
            // at the end.
            boolean inValidState = true;
            // the initial validation result is OK
            setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
            inValidState = super.validate(triggerContext, component, object);
            if (!inValidState) {
                if (getCurrentConsumer() != null) {
                    String[] inserts = {null == getLabelForMessages() ? "Unknown field" : getLabelForMessages()};
                    ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
                    // The ID returned by the consumer is kept so the message can be withdrawn once
                    // the field is filled.
                    setMessageRequiredID(currentConsumer.addMessage(mess, getMessageRequiredID()));
                }
                // the validation result is REQUIRED_FIELD
                setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);
            }

            // Once the field passes, the earlier required message is withdrawn and its ID
            // forgotten.
            if (inValidState) {
                if (getCurrentConsumer() != null && getMessageRequiredID() != null) {
                    currentConsumer.removeMessage(getMessageRequiredID());
                    setMessageRequiredID(null);
                }
            }
            setInValidState(inValidState);
            return inValidState;

        }
    }

    IConsoleMessageConsumer currentConsumer = null;
    MessageRequiredValidator messageRequiredValidator = null;
    HexValidator hexValidator = null;
    String errorsLabel = "";
    String messageMaximID = null;
    String messageMinimID = null;
    String messageNumberID = null;
    String messageRequiredID = null;
    boolean inValidState = true;
    boolean isHexLengthRequired = true; // the value must respect the length of MaxVal
    boolean isRequired = false;
    /**
     * Inclusive upper bound for the range check. It also sets the required digit count while
     * isHexLengthRequired is true.
     */
    long maxVal = Long.MAX_VALUE;
    /**
     * Kept at 0 or above by setMinVal.
     */
    int minVal = 0;
    int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;
}
