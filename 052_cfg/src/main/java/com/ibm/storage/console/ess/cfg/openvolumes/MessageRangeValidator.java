package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.RangeValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is a special class that is used to display a message when there is
 * an error in the range values. It is required to return a boolean value as 
 * well as a message to guide the user to setting the correct size.
 *   
 *
 */
public class MessageRangeValidator extends RangeValidator 
{
	
	/**
	 * Constructor. 
	 * 
	 * @param messageConsumer IConsoleMessageConsumer
	 */
	public MessageRangeValidator(IConsoleMessageConsumer messageConsumer)
	{
		setMessageConsumer(messageConsumer);
		// With these defaults both 0.0 and Double.MAX_VALUE pass the range check and any negative
		// value fails it.
		setMinValue(0.0);
		setMaxValue(Double.MAX_VALUE);
		setInclusive(true);
		
	}
	/**
	 * Set the console message consumer for the message. 
	 * 
	 * @param messageConsumer IConsoleMessageConsumer
	 */
	public void setMessageConsumer(IConsoleMessageConsumer messageConsumer)
	{
		this.messageConsumer = messageConsumer;
	}
	/**
	 * Get the console message consumer for the message. 
	 * 
	 * @return IConsoleMessageConsumer
	 */
	public IConsoleMessageConsumer getMessageConsumer()
	{
		return messageConsumer;
	}
	/**
	 * This will display the message if the value does not pass the 
	 * check for range. 
	 * 
	 * @param tc TriggerContext
	 * @param comp WComponent
	 * @param obj Object
	 * @return boolean
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj)
	{
		LogUtilities.logEntry(this, "validate( TriggerContext tc, WComponent comp, Object obj )", "");
		boolean isValid = super.validate(tc, comp, obj);
		String compName = "";
		String[] inserts = new String[3];
		LogUtilities.log(this, "validate( TriggerContext tc, WComponent comp, Object obj )", "valid="+isValid);
		if(!isValid)
		{
			// A message is added only while no message ID is held, so repeated failures do not
			// post duplicate messages; the ID is cleared only after a later validation passes.
			if(null == getMessID())
			{
				LogUtilities.log(this, "validate( TriggerContext tc, WComponent comp, Object obj )", "messageid is not null");
				if(comp instanceof WTextEntry)
				{
					WTextEntry te = (WTextEntry)comp;
					// Only a WTextEntry supplies a label; any other component leaves the first
					// insert as the empty string.
					compName = te.getLabel();
				}
				inserts[0] = compName;
				// Bounds are shown through Double.toString, so a maximum of 100 appears as "100.0"
				// and the default maximum as "1.7976931348623157E308".
				inserts[1] = Double.toString(getMinValue());
				inserts[2] = Double.toString(getMaxValue());
				ConsoleMessage rangeMsg = new ConsoleMessage(CfgMessageConstants.OSV_RANGE_VALIDATION, inserts);
				// The returned ID is kept so that the removeMessage call on a later successful
				// validation targets this same message.
				String messId = (getMessageConsumer()).addMessage(rangeMsg, getMessID());
				setMessID(messId);
			}
		}
		else
		{
			/*
			 * remove the message
			 */
			LogUtilities.log(this, "validate( TriggerContext tc, WComponent comp, Object obj )", "remove the message");
			(getMessageConsumer()).removeMessage(getMessID());
			// Clearing the ID lets the next failed validation post a fresh message.
			setMessID(null);
		}
		LogUtilities.logExit(this, "validate( TriggerContext tc, WComponent comp, Object obj )", "");
		return isValid;
	}
	private String messID = null;
	private IConsoleMessageConsumer messageConsumer;
	private void setMessID(String messID)
	{
		this.messID = messID;
	}
	private String getMessID()
	{
		return messID;
	}
}
