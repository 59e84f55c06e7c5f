package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * LCU consistency group timeout value validator.
 *
 */
public class ConsistencyGroupTimeoutValidator extends ClassValidator
{
    /**
     * Message consumer.
     */
    private IConsoleMessageConsumer messageConsumer;

    /**
     * Number message ID.
     */
    private String numberMessageID;

    /**
     * Required message ID.
     */
    private String requiredMessageID;

    /**
     * Constructor.
     * @param messageConsumer The message consumer.
     */
    public ConsistencyGroupTimeoutValidator(IConsoleMessageConsumer messageConsumer)
    {
        // Validation timing flag for the class validator.
        super(1);
        LogUtilities.log(this, "ConsistencyGroupTimeoutValidator(IConsoleMessageConsumer)", "Constructor");


        // Set the message consumer.
        setMessageConsumer(messageConsumer);
    }

    /**
     * Sets the message consumer.
     * @param messageConsumer The message consumer.
     */
    public void setMessageConsumer(IConsoleMessageConsumer messageConsumer)
    {
        this.messageConsumer = messageConsumer;
    }

    /**
     * Returns the message consumer.
     * @return The message consumer.
     */
    public IConsoleMessageConsumer getMessageConsumer()
    {
        return messageConsumer;
    }

    /**
     * Sets the number message ID.
     * @param numberMessageID The number message ID.
     */
    public void setNumberMessageID(String numberMessageID)
    {
        this.numberMessageID = numberMessageID;
    }

    /**
     * Returns the number message ID.
     * @return The number message ID.
     */
    public String getNumberMessageID()
    {
        return numberMessageID;
    }

    /**
     * Sets the required message ID.
     * @param requiredMessageID The required message ID.
     */
    public void setRequiredMessageID(String requiredMessageID)
    {
        this.requiredMessageID = requiredMessageID;
    }

    /**
     * Returns the required message ID.
     * @return The required message ID.
     */
    public String getRequiredMessageID()
    {
        return requiredMessageID;
    }

    /**
     * @see ClassValidator
     */
    public boolean validate(TriggerContext tc, WComponent wComponent, Object inputData)
    {
        final String methodName = "validate(TriggerContext, WComponent, Object)";
        // The validator keeps the ids of the "required" and "number" messages it has posted, so a
        // later call can remove them.
        LogUtilities.logEntry(this, methodName, null == inputData ? "" : inputData.toString());


        boolean cgtRequired = false;
        boolean cgtNumber = false;
        // A component that is not a WTextEntry leaves both flags false. The input then fails
        // without any message being added or removed.
        if(wComponent instanceof WTextEntry)
        {
            WTextEntry cgtTextEntry = (WTextEntry)wComponent;
            // A disabled field always passes and clears any messages this validator posted.
            if(!cgtTextEntry.isEnabled())
            {
                cgtRequired = true;
                cgtNumber = true;

                // Was required message added?
                if(null != getRequiredMessageID())
                {
                    // Remove required message.
                    getMessageConsumer().removeMessage(getRequiredMessageID());
                    setRequiredMessageID(null);
                }

                // Was number message added?
                if(null != getNumberMessageID())
                {
                    // Remove number message.
                    getMessageConsumer().removeMessage(getNumberMessageID());
                    setNumberMessageID(null);
                }
            }
            else
            {
                // Validate required.
                cgtRequired = validateCgtRequired(inputData);

                ConsoleMessage message = null;
                String messageId = null;
                // The number check runs only when a value is present. When the field becomes
                // empty, a number message from an earlier call is removed.
                if(cgtRequired)
                {
                    // Remove required message.
                    getMessageConsumer().removeMessage(getRequiredMessageID());
                    setRequiredMessageID(null);

                    // Validate number.
                    cgtNumber = super.validate(tc, wComponent, inputData);
                    if(cgtNumber)
                    {
                        // Remove number message.
                        getMessageConsumer().removeMessage(getNumberMessageID());
                        setNumberMessageID(null);
                    }
                    else
                    {
                        // Add number message.
                        message = new ConsoleMessage(CfgMessageConstants.LCU_CONSISTENCY_GROUP_TIMEOUT_BAD_NUMBER_FORMAT);
                        // The previous id is passed in, and the returned id is stored so the
                        // message can be removed later.
                        messageId = getMessageConsumer().addMessage(message, getNumberMessageID());
                        setNumberMessageID(messageId);
                    }
                }
                else
                {
                    // Was number message added?
                    if(null != getNumberMessageID())
                    {
                        // Remove number message.
                        getMessageConsumer().removeMessage(getNumberMessageID());
                        setNumberMessageID(null);
                    }

                    // Add required message.
                    message = new ConsoleMessage(CfgMessageConstants.LCU_CONSISTENCY_GROUP_TIMEOUT_REQUIRED);
                    messageId = getMessageConsumer().addMessage(message, getRequiredMessageID());
                    setRequiredMessageID(messageId);
                }
            }
        }
        LogUtilities.logExit(this, methodName, null == inputData ? "" : inputData.toString());
        // True only when a value is present and well formed, or when the field is disabled.
        return (cgtRequired && cgtNumber);
    }

    /**
     * Validates cgt required.
     * @param inputData The input data.
     * @return Whether a value was entered.
     */
    private boolean validateCgtRequired(Object inputData)
    {
        final String methodName = "validateCgtRequired(Object)";
        LogUtilities.logEntry(this, methodName, null == inputData ? "" : inputData.toString());


        boolean valid = true;
        // Null, empty or whitespace-only input counts as missing. For example, "  " fails here,
        // while " 5 " passes and is left to the number check.
        if((null == inputData) || (0 == inputData.toString().trim().length()))
        {
            valid = false;
        }
        LogUtilities.logExit(this, methodName, null == inputData ? "" : inputData.toString());
        return valid;
    }
}
