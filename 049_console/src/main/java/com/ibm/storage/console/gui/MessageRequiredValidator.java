package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.RequiredValidator;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Implementation for validator to check fails/succeeds for value set to form components.
 * Encapsulates message ref and handles lifecycle.
 *
 * @see     com.ibm.psw.wcl.core.form.ITriggerValidator
 */
public class MessageRequiredValidator extends RequiredValidator
{

  /**
   * Constructs the RequiredValidator
   */
  public MessageRequiredValidator( IConsoleMessageConsumer mc )
  {
    LogUtilities.logEntry( this, "MessageRequiredValidator", "(IConsoleMessageConsumer)" );
    // validate calls the consumer in both outcomes, so it must be non-null before the first
    // validation.
    setMessageConsumer( mc );
    LogUtilities.logExit( this, "MessageRequiredValidator", "(IConsoleMessageConsumer)" );
  }


  /**
   * Sets the IConsoleMessageConsumer to be used.
   *
   * @param mc the IConsoleMessageConsumer
   */
  public void setMessageConsumer( IConsoleMessageConsumer mc )
  {
    messageConsumer = mc;
  }


  /**
   * Returns the IConsoleMessageConsumer set to be used.
   *
   * @return a IConsoleMessageConsumer
   */
  public IConsoleMessageConsumer getMessageConsumer()
  {
    return( messageConsumer );
  }


  /**
   *        Validate the component and the data in upon trigger
   *
   *        @param tc         TriggerContext used to get parameters
   *        @param component  form component to get input from
   *        @param obj        obj to validate. Usually the value out of component
   *        @return           true if the data is valid
   */
  public boolean validate( TriggerContext tc, WComponent component, Object obj )
  {
    LogUtilities.logEntry( this, "validate", "(TriggerContext, WComponent, Object)" );

    boolean valid;
    // The required check itself comes from RequiredValidator. This class only reports its result
    // through the message consumer.
    valid = super.validate( tc, component, obj );

    // Starts empty so the message insert is never null, including for components that are not
    // AWInputComponents or have no label.
    String linkLabel = "";
    String[] inserts = new String[1];
        
    if ( !valid )
    {
      if ( component instanceof AWInputComponent )
      {
        linkLabel = ( ( AWInputComponent )component ).getLabel();
        if ( linkLabel == null )
        {
          linkLabel = "";
        }
      }
      inserts[0] = linkLabel;
            
      ConsoleMessage consoleMessage = new ConsoleMessage( ConsoleConstants.REQUIRED_FIELD, inserts );

      // The ID from an earlier failure is passed with the new message. The returned ID is kept so
      // a later valid result can remove that message.
      setMessageID( getMessageConsumer().addMessage( consoleMessage, getMessageID() ) );
    }
    else
    {
      // Remove any error message if we're now in a valid state
      getMessageConsumer().removeMessage( getMessageID() );
      // After this, the next failure passes a null ID to addMessage.
      setMessageID( null );
    }

    LogUtilities.logExit( this, "validate", "(TriggerContext, WComponent, Object)" );
    return valid;
  }


  /**
   * Set the message Id for this validator.
   * Derived classes can use this to set a reference
   * to a message returned from the message consumer's addMessage method.
   * Usually the validate method will set this, but it can also be set externally.
   *
   * @param msgID  the identifier of the message
   */
  protected void setMessageID(String msgID)
  {
    LogUtilities.logEntry ( this, "setMessID", "(String)" );
    messageID = msgID;
    LogUtilities.logExit( this, "setMessID", "(String)" );
  }


  /**
   * Get the message Id for this validator.
   *
   * @return the message ID
   */
  protected String getMessageID()
  {
    return( messageID );
  }


  private IConsoleMessageConsumer messageConsumer;
  /**
   * Null until the first failed validation, and again after each valid one.
   */
  private String messageID;
}
