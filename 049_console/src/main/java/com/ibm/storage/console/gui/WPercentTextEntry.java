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
 * Text entry that accepts only a whole number from minVal to maxVal inclusive (0 to 100 unless
 * changed). Failures are reported as console messages to the single current consumer.
 */
public class WPercentTextEntry extends WTextEntry implements IConsoleMessageProducer 
{
	public WPercentTextEntry()
    {
        super();
        LogUtilities.logEntry(this, "WPercentTextEntry()", null);
        // Validators are installed after super() in every constructor, so the percent check is
        // always present; the required check is added only once isRequired is set.
        addValidators();
    }

    /**
     * Constructs a new WPercentTextEntry
     *
     * @param arg0 Name of this component.
     * @param arg1 Initial value of this component.
     */
    public WPercentTextEntry(String arg0, String arg1) 
    {
        super(arg0,arg1);
        LogUtilities.logEntry(this, "WPercentTextEntry", " (String arg0,String arg1)");
        addValidators();
    }

    /**
     * Constructs a new WPercentTextEntry
     *
     * @param arg0 Name of this component.
     * @param arg1 Initial value of this component.
     * @param arg2 The label used to identify this component.
     */
    public WPercentTextEntry(String arg0,String arg1,String arg2) {
        super(arg0,arg1,arg2);
        LogUtilities.logEntry(this, "WPercentTextEntry", " (String arg0,String arg1,String arg2)");
        addValidators();
    }

    /**
     * This method allows a consumer (TextBox) to register itself as the current one.
     * TextBoxes get to add messages only if they are current.
     *
     * @param crtconsumer the current consumer
     */
    public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer){
        // Replaces whatever consumer is set, unlike addConsumer, which keeps an existing one.
        this.currentConsumer = crtconsumer;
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
      // Rebuilds the validator list, so switching the flag adds or drops the required check
      // straight away.
      addValidators();
   }
   
   /**
    * Not checked against minVal. The validator reads the range at each validation, so a new value
    * applies on the next check without rebuilding validators.
    */
   public void setMaxVal(int maxVal)
   {
   	this.maxVal=maxVal;
   }

   /**
    * @return maxVal
    */
   public int getMaxVal()
   {
      return this.maxVal;
   }

   public void setMessagePercentID(String messagePercentID)
   {
      this.messagePercentID = messagePercentID;
   }

   public String getMessagePercentID()
   {
      return messagePercentID;
   }

   public void setMessageRequiredID(String messageRequiredID)
   {
      this.messageRequiredID = messageRequiredID;
   }

   public String getMessageRequiredID()
   {
      return messageRequiredID;
   }

   /**
    * Created once and then reused, so the removeValidator calls in addValidators match the
    * instance that was added earlier.
    */
   public MessageRequiredValidator getMessageRequiredValidator()
   {
      if (null == messageRequiredValidator)
      {
         messageRequiredValidator = new MessageRequiredValidator(this);
      }

      return messageRequiredValidator;
   }

   public void setMinVal(int minVal)
   {
   	// Negative minimums are raised to 0; for example, setMinVal(-5) stores 0.
   	if(minVal<0)
   		minVal=0;
   	this.minVal=minVal;
   }

   /**
    * @return minVal
    */
   public int getMinVal()
   {
      return this.minVal;
   }

   public PercentValidator getPercentValidator()
   {
      if (null == percentValidator)
      {
         percentValidator = new PercentValidator(this);
      }

      return percentValidator;
   }

   public boolean isRequired()
   {
      return isRequired;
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
       // Only the first consumer is kept. Later calls are ignored until removeConsumer clears it
       // or setCurrentConsumer replaces it.
       if (currentConsumer == null)
          currentConsumer = consumer;
   }

   /**
    * This method removes the specified TextBox as a consumer of the messages genetated by this bean.
    */
   public void removeConsumer(IConsoleMessageConsumer consumer){
       // Clears the consumer only when the argument equals the current one; any other consumer is
       // ignored.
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
      // Removing both validators first keeps repeated calls from registering either one twice. The
      // required check is added before the percent check.
      removeValidator(getMessageRequiredValidator());
      removeValidator(getPercentValidator());

      if (isRequired())
         addValidator(getMessageRequiredValidator());
      addValidator(getPercentValidator());
   }

   IConsoleMessageConsumer currentConsumer = null;
   MessageRequiredValidator messageRequiredValidator = null;
   PercentValidator percentValidator = null;
   String errorsLabel = "";             // the label given as part of an emssage
   String messagePercentID = null;
   String messageRequiredID = null;
   /**
    * Starts true, so a field that was never validated reads as valid.
    */
   boolean inValidState = true;        // is it ok with the traversal of this component ?
   boolean isRequired = false;			// is it required? noo (per default)
   int maxVal=100;
   int minVal=0;
   int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;

   public static class MessageRequiredValidator extends RequiredValidator
   {
   	private final WPercentTextEntry outer;
      
      public MessageRequiredValidator(WPercentTextEntry outer)
		{
			this.outer=outer;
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

   public static class PercentValidator extends ClassValidator
   {
   	private final WPercentTextEntry outer;

   	public PercentValidator(WPercentTextEntry outer)
		{
			this.outer=outer;
		}
   	
      public boolean validate(TriggerContext tc, WComponent comp, Object object)
      {
         // Resets state and code directly. Any earlier percent message is dropped before the new
         // value is checked, so at most one percent message per field is tracked.
         outer.inValidState = true;
         outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

         if ((outer.getCurrentConsumer() != null) && (outer.getMessagePercentID() != null))
         {    // remove error message
            outer.getCurrentConsumer().removeMessage(outer.getMessagePercentID());
            outer.setMessagePercentID(null);
         }
         // Null or blank input passes here; an empty value is left to the required check.
         if ((null != object) && (!String.valueOf(object).trim().equals("")))
         {    // check first if the field contains something
            // A dot is rejected before parsing, so "10.5" fails even when the value is inside the
            // range.
            if (String.valueOf(object).indexOf(".")!=-1) // if we have a dot inside (like 10.100) then fail validation
                outer.inValidState = false;
            else
            {
                Integer tempInt = new Integer(0);

                try {
                    // The text is not trimmed before parsing, so " 50" with a leading space fails
                    // as a parse error.
                    tempInt = new Integer(String.valueOf(object));
                } catch (NumberFormatException e) {
                    // After a parse failure tempInt stays 0 and the range check below still runs;
                    // the field is already invalid either way.
                    outer.inValidState = false;
                }
                // Both bounds are inclusive: with 0 and 100, both 0 and 100 pass, while -1 and 101
                // fail.
                if ((tempInt.intValue() < outer.getMinVal()) || (tempInt.intValue() > outer.getMaxVal()))
                {    // if the number is out of range, complain
                    LogUtilities.logEntry(this, "validate()", "got to number being out of range, number is: " + tempInt.intValue());
                    outer.inValidState = false;
                }
            }
            if (!outer.inValidState)
            {    // if we couldn't validate the value
                if (outer.getCurrentConsumer() != null)
                {
                    // Inserts are the label, the minimum and the maximum, in that order.
                    String[] inserts = {(null == outer.getLabelForMessages() ? "Unknown field" : outer.getLabelForMessages() ), new Integer(outer.getMinVal()).toString(), new Integer(outer.getMaxVal()).toString()};
                    // message resources keys
                    ConsoleMessage mess = new ConsoleMessage(ConsoleConstants.FIELD_NOT_PERCENT,inserts);
                    // add the message
                    outer.setMessagePercentID(outer.getCurrentConsumer().addMessage(mess, outer.getMessagePercentID()));
                }
                // The code is set even without a consumer, so callers can still read why the value
                // failed.
                outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);
            }
         }

            return outer.inValidState;
        }
    }
}
