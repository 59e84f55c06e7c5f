/*
 * Text entry field for a double value with an optional required check and minimum and maximum
 * bounds, reporting each failure as a console message. addValidators rebuilds the validator list
 * on construction and whenever setIsRequired changes the rule: a MessageRequiredValidator comes
 * first when required, then a DoubleValidator. Both validators write the owner's inValidState
 * (true means valid) and validationResultCode, and they post or remove messages on one registered
 * consumer. They keep the id returned for each kind of message in its own field, so a later run
 * can replace or remove it.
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

public class WDoubleTextEntry extends WTextEntry implements IConsoleMessageProducer {
  public WDoubleTextEntry() {
    super();
    LogUtilities.logEntry(this, "WDoubleTextEntry()", null);
    addValidators();
  }

  public WDoubleTextEntry(String arg0, String arg1) {
    super(arg0, arg1);
    LogUtilities.logEntry(this, "WDoubleTextEntry", " (String arg0,String arg1)");
    addValidators();
  }

  public WDoubleTextEntry(String arg0, String arg1, String arg2) {
    super(arg0, arg1, arg2);
    LogUtilities.logEntry(this, "WDoubleTextEntry", " (String arg0,String arg1,String arg2)");
    addValidators();
  }

  public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer) {
    this.currentConsumer = crtconsumer;
  }

  public IConsoleMessageConsumer getCurrentConsumer() {
    return this.currentConsumer;
  }

  /**
   * Created lazily and then reused, so that addValidators can pass removeValidator the same
   * instance it added earlier.
   */
  public DoubleValidator getDoubleValidator() {
    if (null == numberValidator) {
      numberValidator = new DoubleValidator(this);
    }

    return numberValidator;
  }

  /**
   * Parses the raw text with Double.parseDouble, which throws NumberFormatException if the text is
   * not a number; nothing checks validation state first.
   */
  public double getDoubleValue() {
    return Double.parseDouble(getText());
  }

  public void setErrorsLabel(String label) {
    this.errorsLabel = label;
  }

  public String getErrorsLabel() {
    return this.errorsLabel;
  }

  public void setInValidState(boolean b) {
    this.inValidState = b;
  }

  public boolean isInValidState() {
    return this.inValidState;
  }

  /**
   * Rebuilds the validators at once, so turning the requirement on or off takes effect on the next
   * validation.
   */
  public void setIsRequired(boolean isRequired) {
    this.isRequired = isRequired;
    addValidators();
  }

  public void setMaxVal(double value) {
    this.maxVal = value;
  }

  public double getMaxVal() {
    return this.maxVal;
  }

  public void setMessageDoubleID(String messageDoubleID) {
    this.messageDoubleID = messageDoubleID;
  }

  public String getMessageDoubleID() {
    return this.messageDoubleID;
  }

  public void setMessageMaximID(String messageMaximID) {
    this.messageMaximID = messageMaximID;
  }

  public String getMessageMaximID() {
    return this.messageMaximID;
  }

  public void setMessageMinimID(String messageMinimID) {
    this.messageMinimID = messageMinimID;
  }

  public String getMessageMinimID() {
    return this.messageMinimID;
  }

  public void setMessageRequiredID(String messageRequiredID) {
    this.messageRequiredID = messageRequiredID;
  }

  public String getMessageRequiredID() {
    return this.messageRequiredID;
  }

  public MessageRequiredValidator getMessageRequiredValidator() {
    if (null == messageRequiredValidator) {
      messageRequiredValidator = new MessageRequiredValidator(this);
    }

    return messageRequiredValidator;
  }

  /**
   * Negative bounds are raised to 0; for example setMinVal(-5) stores 0.0. With this and the
   * default of 0.0, negative input always fails the minimum check.
   */
  public void setMinVal(double value) {
    if (value < 0) {
      value = 0;
    }

    this.minVal = value;
  }

  public double getMinVal() {
    return this.minVal;
  }

  public boolean isRequired() {
    return this.isRequired;
  }

  public int getValidationResultCode() {
    return this.validationResultCode;
  }

  public void addConsumer(IConsoleMessageConsumer consumer) {
    if (this.currentConsumer == null) {
      this.currentConsumer = consumer;
    }
  }

  public void removeConsumer(IConsoleMessageConsumer consumer) {
    if ((this.currentConsumer != null) &&
        this.currentConsumer.equals(consumer)) {
      this.currentConsumer = null;
    }
  }

  protected String getLabelForMessages() {
    String messagesLabel = "";
    String label = getLabel();
    if (label != null && !label.trim().equals("")) {
      messagesLabel = label;
    } else {
      messagesLabel = this.errorsLabel;
    }

    return messagesLabel;
  }

  protected void setValidationResultCode(int code) {
    this.validationResultCode = code;
  }

  /**
   * Both validators are removed before being added again, so repeated calls never install one
   * twice. The required check is added first, ahead of the number check.
   */
  protected void addValidators() {
    removeValidator(getMessageRequiredValidator());
    removeValidator(getDoubleValidator());

    if (isRequired()) {
      addValidator(getMessageRequiredValidator());
    }

    addValidator(getDoubleValidator());
  }

  public static class DoubleValidator extends ClassValidator {
    private final WDoubleTextEntry owner;

    public DoubleValidator(WDoubleTextEntry owner) {
      super(2);
      this.owner = owner;
    }

    /**
     * All earlier min, format and max messages are withdrawn at the start of each run, so only
     * messages for the latest value remain. The required message is left to
     * MessageRequiredValidator. Because inValidState and the result code are reset here, if both
     * validators run on one value the later one decides them.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object object) {
      //valid state initially; set invalid below if required
      owner.inValidState = true;
      owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

      //remove any pre-existing messages for this field
      if (owner.getCurrentConsumer() != null) {
        if (owner.getMessageMinimID() != null) {
          owner.getCurrentConsumer().removeMessage(owner.getMessageMinimID());
          owner.setMessageMinimID(null);
        }

        if (owner.getMessageDoubleID() != null) {
          owner.getCurrentConsumer().removeMessage(owner.getMessageDoubleID());
          owner.setMessageDoubleID(null);
        }

        if (owner.getMessageMaximID() != null) {
          owner.getCurrentConsumer().removeMessage(owner.getMessageMaximID());
          owner.setMessageMaximID(null);
        }
      }

      if ((null == object) || (String.valueOf(object).trim().equals(""))) {
        //field is null or blank, do nothing here but handle any requirement elsewhere
      } else {
        String s = String.valueOf(object).trim();

        // Input without a decimal point or exponent gets ".0" appended before the format check, so
        // "100" is checked as "100.0" while "1e3" and "2.5" are checked as entered.
        if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
          //append this dec point, so if entered "100" would be treated as 100.0
          s += ".0";
        }

        //validate the number format
        owner.inValidState = super.validate(tc, comp, s);

        //report a format failure
        if (!owner.inValidState) {
          if (owner.getCurrentConsumer() != null) {
            //set label of field w/ error
            String[] inserts = {
                (null == owner.getLabelForMessages()) ? "Unknown field" : owner.getLabelForMessages()
            };
            ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_DOUBLE_FORMAT, inserts);
            owner.setMessageDoubleID(owner.getCurrentConsumer().addMessage(mess, owner.getMessageDoubleID()));
          }

          owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);

          //min/max validation is skipped while the format is invalid
        }
      }

      // The bounds use the original value rather than the adjusted string; Double.parseDouble
      // ignores surrounding whitespace.
      if (owner.inValidState &&
          (null != object && (!object.toString().trim().equals("")))) {
        //parse input "number" as double and do min/max validation
        double val = Double.parseDouble(object.toString());

        // The minimum and maximum checks are independent. If maxVal is below minVal, for example
        // min 10 and max 5, the value 7 fails both: two messages are posted and the result code
        // ends as VALIDATE_MAXIMUM because that check runs second.
        if (val < owner.getMinVal()) {
          //label of field w/ error and the violated limit
          if (owner.getCurrentConsumer() != null) {
            String[] inserts = {
                (null == owner.getLabelForMessages()) ? "Unknown field" : owner.getLabelForMessages(),
                String.valueOf(owner.getMinVal())
            };
            ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MIN, inserts);
            owner.setMessageMinimID(owner.getCurrentConsumer().addMessage(mess, owner.getMessageMinimID()));
          }

          owner.inValidState = false;
          owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_MINIMUM);
        }

        if (val > owner.getMaxVal()) {
          //label of field w/ error and the violated limit
          if (owner.getCurrentConsumer() != null) {
            String[] inserts = {
                (null == owner.getLabelForMessages()) ? "Unknown field" : owner.getLabelForMessages(),
                String.valueOf(owner.getMaxVal())
            };
            ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_NUMBER_VALUE_MAX, inserts);
            owner.setMessageMaximID(owner.getCurrentConsumer().addMessage(mess, owner.getMessageMaximID()));
          }

          owner.inValidState = false;
          owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_MAXIMUM);
        }
      }

      //set the validation state
      owner.setInValidState(owner.inValidState);

      return owner.inValidState;
    }
  }

  public static class MessageRequiredValidator extends RequiredValidator {
    private final WDoubleTextEntry owner;

    public MessageRequiredValidator(WDoubleTextEntry owner) {
      this.owner = owner;
    }

    /**
     * The RequiredValidator base class decides whether the value is present; this override adds
     * the console message and the result code.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object object) {
      boolean inValidState = true;
      owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

      //validation here is over-ridden to also display a console message
      inValidState = super.validate(tc, comp, object);
      if (!inValidState) {
        if (owner.getCurrentConsumer() != null) {
          //set label of field w/ error
          String[] inserts = {
              (null == owner.getLabelForMessages()) ? "Unknown field" : owner.getLabelForMessages()
          };
          ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
          // Reuses the stored required-message id so that repeated failures update one message.
          owner.setMessageRequiredID(owner.currentConsumer.addMessage(mess, owner.getMessageRequiredID()));
        }

        owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);
      }

      //valid again, so clean any old message
      if (inValidState && owner.getCurrentConsumer() != null && owner.getMessageRequiredID() != null) {
        owner.currentConsumer.removeMessage(owner.getMessageRequiredID());
        owner.setMessageRequiredID(null);
      }

      //set the validation state
      owner.setInValidState(inValidState);
      return inValidState;
    }
  }

  /**
   * One consumer at a time; addConsumer keeps the first, and removeConsumer clears it only for an
   * equal argument.
   */
  IConsoleMessageConsumer currentConsumer = null;
  MessageRequiredValidator messageRequiredValidator = null;
  String errorsLabel = "";
  DoubleValidator numberValidator = null;
  /**
   * Ids returned by the consumer for the format, maximum, minimum and required messages, each null
   * when that message is not shown.
   */
  String messageDoubleID = null;
  String messageMaximID = null;
  String messageMinimID = null;
  String messageRequiredID = null;
  //true if field valid
  boolean inValidState = true;
  boolean isRequired = false;
  /**
   * With no setMaxVal call, the upper bound is the largest finite double, so only infinite values
   * fail the maximum check.
   */
  double maxVal = Double.MAX_VALUE;
  double minVal = 0.0;
  //assume valid
  int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;
}
