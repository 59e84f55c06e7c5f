package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.psw.wcl.core.form.SizeValidator;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.IConsoleMessageProducer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Text area with an optional required check and an optional maximum length. Failures are reported
 * as console messages to the single current consumer.
 */
public class WTextAreaWithCharsLimit extends WTextArea implements IConsoleMessageProducer {
    
    public WTextAreaWithCharsLimit()
    {
        super();

        // Validators are installed after super(), so the size and required settings take effect
        // from construction.
        addValidators();
        LogUtilities.logEntry(this, "WTextAreaWithCharsLimit()", null);
    }

    public WTextAreaWithCharsLimit(String name, int rows, int columns) {
        super(name,rows,columns);
        addValidators();
        LogUtilities.logEntry(this, "WTextAreaWithCharsLimit", "(String name,int rows,int columns)");
    }

    public WTextAreaWithCharsLimit(String name, int rows, int columns, String label) {
        super(name,rows,columns,label);
        addValidators();
        LogUtilities.logEntry(this, "WTextAreaWithCharsLimit", "(String name,int rows,int columns,String label)");
    }


    /**
     * Returns the wcl component currently selected to add messages.
     */
    public IConsoleMessageConsumer getCurrentConsumer(){
        return this.currentConsumer;
    }


    /**
    * The label to use when refering to this component in the error messages
    */
   public void setErrorsLabel(String label)
   {
       errorsLabel = label;
   }

   /**
    * The label to use when refering to this component in the error messages
    */
   public String getErrorsLabel()
   {
       return errorsLabel;
   }


   /**
    * Should be used only internally, by the RequiredValidator - to inform that the field
    * value is ok or not
    */
   public void setInValidState(boolean inValidState)
   {
      this.inValidState = inValidState;
   }

   /**
    * Returns true if the last time this field was validated it didn't have any errors. It
    * will answer always positive if it wasn't validated yet.
    */
   public boolean isInValidState()
   {
      return inValidState;
   }

   public void setIsRequired(boolean isRequired)
   {
      this.isRequired = isRequired;
      addValidators();
   }

   public void setMessageRequiredID(String messageRequiredID)
   {
      this.messageRequiredID = messageRequiredID;
   }

   public String getMessageRequiredID()
   {
      return messageRequiredID;
   }

   public MessageRequiredValidator getMessageRequiredValidator()
   {
      if (null == messageRequiredValidator)
      {
         messageRequiredValidator = new MessageRequiredValidator(this);
      }
      return messageRequiredValidator;
   }

   public void setMessageSizeID(String messageSizeID)
   {
      this.messageSizeID = messageSizeID;
   }

   public String getMessageSizeID()
   {
      return messageSizeID;
   }

   public void setNrOfChars(int nrOfChars)
   {
        this.nrOfChars=nrOfChars;
        // Rebuilds the validators, so the size validator is created again with the new limit.
        addValidators();
   }

   /**
    * @return nrOfChars
    */
   public int getNrOfChars()
   {
      return this.nrOfChars;
   }

   public boolean isRequired()
   {
      return isRequired;
   }

   /**
    * @param validator
    */
   public void setSizeValidator(TextSizeValidator validator)
   {
      this.sizeValidator = validator;
   }

   public TextSizeValidator getSizeValidator()
   {
        int len=getNrOfChars();
        // Returns null while nrOfChars is Integer.MAX_VALUE, the no-limit value. Otherwise it
        // creates a validator for 0 to nrOfChars.
        if (null == sizeValidator && len<Integer.MAX_VALUE)
        {
            sizeValidator = new TextSizeValidator(this,0,getNrOfChars());
        }
        return sizeValidator;
   }

   /**
    * @return validationResultCode
    */
   public int getValidationResultCode()
   {
      return this.validationResultCode;
   }
   
   
   /**
     * This method adds the specified TextBox as a consumer of the messages genetated by this bean.
     */
    public void addConsumer(IConsoleMessageConsumer consumer){
        if (currentConsumer == null)
            currentConsumer = consumer;
    }


    /**
     * This method removes the specified TextBox as a consumer of the messages genetated by this bean.
     */
    public void removeConsumer(IConsoleMessageConsumer consumer){
        if (currentConsumer != null)
            if (currentConsumer.equals(consumer))
                currentConsumer = null;
    }

    protected String getLabelForMessages()
    {
        String messagesLabel = "";
        String label = getLabel();
        if (null == label || label.trim().equals(""))
        { // if this field was set without having a label associated to it - use the special error message label
            messagesLabel = errorsLabel;
        }
        else
        {
            messagesLabel = label;
        }
        return messagesLabel;
    }

    /**
     * @param code
     */
    protected void setValidationResultCode(int code)
    {
        this.validationResultCode = code;
    }
   
    protected void addValidators()
    {
        removeValidator(getMessageRequiredValidator());
        removeValidator(getSizeValidator());
        // Clearing the cached validator makes the next getSizeValidator build one with the current
        // limit; without this the old limit would stay.
        setSizeValidator(null);

        if (isRequired())
            addValidator(getMessageRequiredValidator());
        addValidator(getSizeValidator());
    }

   IConsoleMessageConsumer currentConsumer = null;
   MessageRequiredValidator messageRequiredValidator = null;
   String errorsLabel = "";             // the label given as part of an emssage
   String messageRequiredID = null;
   String messageSizeID = null;
   TextSizeValidator sizeValidator = null;
   boolean inValidState = true;        // is it ok with the traversal of this component ?
   boolean isRequired = false;          // is it required? noo (per default)
   /**
    * While this stays Integer.MAX_VALUE, no size validator is created.
    */
   int nrOfChars = Integer.MAX_VALUE;   // allow any number of chars
   int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;

   private static class MessageRequiredValidator extends RequiredValidator
   {
      private final WTextAreaWithCharsLimit outer;

		private MessageRequiredValidator(WTextAreaWithCharsLimit outer)
		{
			this.outer = outer;
		}

		public boolean validate(TriggerContext tc, WComponent comp, Object object)
      {
         boolean inValidState = true;
         // Resets the code first, so an earlier failure does not remain after this check passes.
         outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

         inValidState = super.validate(tc, comp, object);

         if (!inValidState)
         {
            if (outer.getCurrentConsumer() != null)
            {    // check first if we have any consumer to work with
                String[] inserts = {(null == outer.getLabelForMessages() ? "Unknown field" : outer.getLabelForMessages() )};
                ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD,inserts);
                // The previous message ID is passed in and the returned ID is stored, so
                // removeMessage can later take it off.
                outer.setMessageRequiredID(outer.currentConsumer.addMessage(mess,outer.getMessageRequiredID()));
                // set a new error
            }
            outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);
         }

         if (inValidState)
         {    // remove error
           // Removes only a message this validator added; the ID is cleared so a later pass does
           // not remove it again.
           if ((outer.getCurrentConsumer() != null) && (outer.getMessageRequiredID() != null))
            {
               outer.currentConsumer.removeMessage(outer.getMessageRequiredID());
               outer.setMessageRequiredID(null);
            }
         }
         outer.setInValidState(inValidState);    // set the state
         return inValidState;
      }
   }

   private static class TextSizeValidator extends SizeValidator
   {
      private final WTextAreaWithCharsLimit outer;

		public TextSizeValidator(WTextAreaWithCharsLimit outer)
		{
			this.outer = outer;
		}

		public TextSizeValidator(WTextAreaWithCharsLimit outer, int min, int max)
		{
			super(min, max);
			this.outer = outer;
		}

		public boolean validate(TriggerContext tc, WComponent comp, Object object)
		{
			boolean inValidState = true;
			outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

			// Null or blank text skips the size check and counts as valid, which also clears an
			// earlier size message.
			if ((null != object) && (!String.valueOf(object).trim().equals("")))
			{
				inValidState = super.validate(tc, comp, object);
			}
			if (!inValidState)
			{
				if (outer.getCurrentConsumer() != null)
				{
					// Inserts are the untrimmed text length and the maximum; for example, 120
					// characters against a limit of 100 gives "120" and "100".
					String[] inserts = {Integer.toString(String.valueOf(object).length()),String.valueOf(getMaxValue())};
					// message resources keys
					ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.BAD_STRING_LENGTH,inserts);
					// add the message
					outer.setMessageSizeID(outer.currentConsumer.addMessage(mess, outer.getMessageSizeID()));
				}
				outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_SIZE);
			}
			if (inValidState)
			{    // remove error
				if ((outer.getCurrentConsumer() != null) && (outer.getMessageSizeID() != null))
				{
					outer.currentConsumer.removeMessage(outer.getMessageSizeID());
					outer.setMessageSizeID(null);
				}
			}
			// Both validators write this same shared field, so it holds the result of whichever
			// validator ran last.
			outer.setInValidState(inValidState);    // set the state
			return inValidState;
	   }
   }
}
