/*
 * Wraps the library range check so that a failed check posts one out-of-range message to a console
 * message consumer and a later passing check withdraws it. The ID returned by the consumer is kept
 * in messageID. While that ID is non-null, further failures add nothing, and a pass hands it to
 * removeMessage and clears it. The consumer is set in the constructor or through
 * setMessageConsumer.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.RangeValidator;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Range validator that reports out-of-range values to a message consumer.
 */

public class NumberRangeValidator extends RangeValidator {


	/**
	 * Creates a NumberRangeValidator<br>
	 *
	 * @param consumer IConsoleMessageConsumer
	 * @param min double
	 * @param max double
	 * 
	 * @see com.ibm.storage.console.constants.ConsoleConstants
	 * 
	 */
	public NumberRangeValidator(IConsoleMessageConsumer consumer, double min, double max) {
		super(min,max);
		LogUtilities.logEntry(this, "NumberRangeValidator", "(IConsoleMessageConsumer)");

		setMessageConsumer(consumer);
		LogUtilities.logExit(this, "NumberRangeValidator", "(IConsoleMessageConsumer)");
	}

	/*
	 * This is the place to keep the message consumer.
	 */
	public void setMessageConsumer(IConsoleMessageConsumer consumer) {
		messageConsumer = consumer;
	}

	public IConsoleMessageConsumer getMessageConsumer() {
		return messageConsumer;
	}
	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.Validator#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
		LogUtilities.logEntry(this, "validate", "(TriggerContext, WComponent, Object)");
		// The range test belongs to the superclass; this method only does message bookkeeping
		// around that result and returns the result unchanged.
		boolean valid = super.validate(tc,comp,obj);
		String holdLabel = "";
		String[] inserts = new String[3];
		if (!valid) {
			// A non-null ID means a message for this failure is already posted, so repeated
			// failures do not stack duplicate messages.
			if (null==getMessageID()){
				if (comp instanceof AWInputComponent){
					holdLabel = ((AWInputComponent)comp).getLabel();
					// A component that is not an input component, or has a null label, gives an
					// empty label insert.
					if (null == holdLabel){
						holdLabel = "";
					}
				}
				// Inserts are the label, the minimum and the maximum as text, in that order, to
				// fill the OUT_OF_RANGE message.
				inserts[0] = holdLabel;
				inserts[1] = ""+getMinValue();
				inserts[2] = ""+getMaxValue();
				ConsoleMessage consoleMessage =
					new ConsoleMessage(ConsoleConstants.OUT_OF_RANGE,
						inserts);
				String messID = getMessageConsumer().addMessage(
					consoleMessage);
				// Keeping the ID lets the passing branch remove exactly this message.
				setMessageID(messID);
			}

		} else if (valid) {
			getMessageConsumer().removeMessage(getMessageID());
			setMessageID(null);
		}
		LogUtilities.logExit(this, "validate", "(TriggerContext, WComponent, Object)");
		return valid;
	}

	/**
	 * Method setMessageID.<br>
	 * @param messID The message ID to set.<br>
	 */
	protected void setMessageID(String messID) { //set in validate
		LogUtilities.logEntry(this, "setMessID(String)",null);
		this.messageID = messID;
		LogUtilities.logExit(this, "setMessID(String)",null);
	}

	/**
	 * Method getMessageID.<br>
	 * @return String<br>
	 */
	protected String getMessageID() {
		return messageID;
	}

	private String messageID;
	private IConsoleMessageConsumer messageConsumer;
}
