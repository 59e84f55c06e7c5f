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

import java.util.StringTokenizer;

/**
 * A WTextEntry field that is used for License Key display and validation
 */
public class WLICKeyTextEntry extends WTextEntry implements
		IConsoleMessageProducer
{

	/**
	 * this class can be attached only to one IConsoleMessageConsumer at a given
	 * moment. This is its warning mechanism. Only one class shall manage the
	 * display of all the errors. For this, we'll send it a message whenever we
	 * want to display or remove an error.
	 */
	IConsoleMessageConsumer currentConsumer = null;

	// Add specific validator
	LICKeyValidator licKeyValidator = null;

	// Required field message validator - added for all so you don't need to
	// check if must be added.
	MessageRequiredValidator messageRequiredValidator = null;

	// The string used for errors and warnings when the field has no label.
	String errorsLabel = "";

	// Stores the ID of the current format message
	String messageFormatID = null;

	// Stores the ID of the current required field message
	String messageRequiredID = null;

	// Marks if the current string is in a valid state
	boolean inValidState = true;

	// Marks if the current string is required or not
	boolean isRequired = false;

	// Number of groups in the license key
	int nrGroups = 6;

	/**
	 * Holds the outcome of the last validator that ran: OK, required or format.
	 */
	int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;

	public WLICKeyTextEntry()
	{

		super();

		LogUtilities.logEntry(this, "WLICKeyTextEntry()", null);

		// Validators are attached after the superclass constructor so that the base text entry
		// exists first.
		addValidators();

	}

	public WLICKeyTextEntry(String name, String text)
	{

		super(name, text);

		LogUtilities.logEntry(this, "WLICKeyTextEntry",
				" (String arg0,String arg1)");

		addValidators();

	}

	public WLICKeyTextEntry(String name, String text, String label)
	{

		super(name, text, label);

		LogUtilities.logEntry(this, "WLICKeyTextEntry",
				" (String arg0,String arg1,String arg2)");

		addValidators();

	}

	/**
	 * this class can be attached only to one IConsoleMessageConsumer at a given
	 * moment. This is its warning mechanism. Only one class shall manage the
	 * display of all the errors. For this, we'll send it a message whenever we
	 * want to display or remove an error.
	 * 
	 * @param crtconsumer
	 *            IConsoleMessageConsumer
	 */
	public void setCurrentConsumer(IConsoleMessageConsumer crtconsumer)
	{

		currentConsumer = crtconsumer;

	}

	public IConsoleMessageConsumer getCurrentConsumer()
	{

		return currentConsumer;

	}

	/**
	 * Sets the string used in messages when the field has no label.
	 * 
	 * @param label
	 *            String
	 */
	public void setErrorsLabel(String label)
	{

		errorsLabel = label;

	}

	public String getErrorsLabel()
	{

		return errorsLabel;

	}

	/**
	 * Sets the validation status of this text entry.
	 * 
	 * @param b
	 *            boolean
	 */
	public void setInValidState(boolean b)
	{

		inValidState = b;

	}

	public boolean isInValidState()
	{

		return inValidState;

	}

	/**
	 * Set if field is mandatory.
	 * 
	 * @param isRequired
	 *            boolean
	 */
	public void setIsRequired(boolean isRequired)
	{

		this.isRequired = isRequired;

		// Rebuilds the validator list so that the required validator is present only when the flag
		// is set.
		addValidators();

	}

	/**
	 * Set lic key to display value.
	 * 
	 * @param key
	 *            the lic key to display.
	 */
	public void setLICKey(String key)
	{

		// Inserts '-' after every four characters; a trailing group shorter than four is dropped,
		// e.g. "ABCD1234EF" gives "ABCD-1234". A null key throws NullPointerException.
		String s = "";
		key = key.trim();

		// Add the seperators to the data.
		while (key.length() >= 4)
		{

			s += key.substring(0, 4) + "-";

			if (key.length() > 4)
			{

				key = key.substring(4);

			} else
			{

				key = "";

			}

		}

		// Remove the last seperator.
		if (s.length() > 0)
		{
			// Strips the trailing dash added after the last group.
			s = s.substring(0, s.length() - 1);
		}

		// Set the data to the field.
		setText(s);

	}

	/**
	 * Get lic key from the text input.
	 * 
	 * @return String
	 */
	public String getLICKey()
	{

		// Removes every '-' from the displayed text, e.g. "ABCD-1234" gives "ABCD1234". Text
		// without dashes is returned unchanged.
		String s = super.getText();
		String sRetVal = new String();
		int nPos = s.indexOf("-");

		if (nPos >= 0)
		{

			int nInitialPos = 0;

			while (nPos >= 0)
			{

				// Adjacent dashes produce an empty segment, which adds nothing.
				if (nInitialPos != nPos)
				{

					sRetVal += s.substring(nInitialPos, nPos);

				}

				nInitialPos = nPos + 1;
				nPos = s.indexOf("-", nInitialPos);

			}

			sRetVal += s.substring(nInitialPos);

			return sRetVal;

		} else
		{

			sRetVal = s;

		}

		return sRetVal;

	}

	/**
	 * Get the current instance of the lic key validator
	 * 
	 * @return LICKeyValidator
	 */
	public LICKeyValidator getLICKeyValidator()
	{

		if (null == licKeyValidator)
			licKeyValidator = new LICKeyValidator(this);

		return licKeyValidator;
	}

	/**
	 * Stores the ID of the current format message
	 * 
	 * @param messageFormatID
	 */
	public void setMessageFormatID(String messageFormatID)
	{

		this.messageFormatID = messageFormatID;

	}

	public String getMessageFormatID()
	{

		return messageFormatID;

	}

	/**
	 * Stores the ID of the current required field message
	 * 
	 * @param messageRequiredID
	 */
	public void setMessageRequiredID(String messageRequiredID)
	{

		this.messageRequiredID = messageRequiredID;

	}

	public String getMessageRequiredID()
	{

		return messageRequiredID;

	}

	/**
	 * Get the current instance of the MessageRequiredValidator
	 * 
	 * @return MessageRequiredValidator
	 */
	public MessageRequiredValidator getMessageRequiredValidator()
	{

		if (null == messageRequiredValidator)
			messageRequiredValidator = new MessageRequiredValidator(this);

		return messageRequiredValidator;
	}

	/**
	 * Sets the number of sets in the License Key
	 * 
	 * @param nrGroups
	 */
	public void setNrGroups(int nrGroups)
	{

		this.nrGroups = nrGroups;

	}

	/**
	 * Returns whether the field is mandatory.
	 * 
	 * @return boolean
	 */
	public boolean isRequired()
	{

		return isRequired;

	}

	public int getValidationResultCode()
	{

		return validationResultCode;

	}

	public void addConsumer(IConsoleMessageConsumer consumer)
	{

		if (currentConsumer == null)
		{

			currentConsumer = consumer;

		}

	}

	public void removeConsumer(IConsoleMessageConsumer consumer)
	{

		if ((currentConsumer != null) && (currentConsumer.equals(consumer)))
		{

			currentConsumer = null;

		}

	}

	/**
	 * Returns either the string set by the programmer or the field label
	 * 
	 * @return String
	 */
	protected String getLabelForMessages()
	{

		String messagesLabel = "";
		// A null or blank field label falls back to errorsLabel.
		String label = getLabel();

		// Decide what label to display
		if ((null == label) || (label.trim().equals("")))
		{

			// If no label we use the errors label
			messagesLabel = errorsLabel;

		} else
		{

			// Use the label sent through the Label attribute
			messagesLabel = label;

		}

		return messagesLabel;

	}

	protected void setValidationResultCode(int code)
	{

		validationResultCode = code;

	}

	/**
	 * Adds numerous validators for this component.
	 */
	protected void addValidators()
	{

		// Both validators are removed first so that repeated calls never stack duplicates.
		removeValidator(getMessageRequiredValidator());
		removeValidator(getLICKeyValidator());

		if (isRequired())
		{

			// The required validator is added before the format validator.
			addValidator(getMessageRequiredValidator());

		}

		addValidator(getLICKeyValidator());

	}

	/**
	 * Tests to see if the text entry is a valid lic key.
	 */
	private static class LICKeyValidator extends ClassValidator
	{

		private final WLICKeyTextEntry outer;

		private LICKeyValidator(final WLICKeyTextEntry outer)
		{

			this.outer = outer;

		}

		/**
		 * Resets to valid and clears any earlier format message before checking, so a stale
		 * message never survives a passing value. Blank input passes here, since emptiness is left
		 * to the required validator.
		 */
		public boolean validate(TriggerContext tc, WComponent comp,
				Object object)
		{

			// Set the default value.
			outer.inValidState = true;
			outer.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

			// Clears the old format error message
			if ((outer.getCurrentConsumer() != null)
					&& (outer.getMessageFormatID() != null))
			{

				outer.getCurrentConsumer().removeMessage(
						outer.getMessageFormatID());
				outer.setMessageFormatID(null);

			}

			// The expected length is nrGroups groups of four plus nrGroups - 1 dashes; with the
			// default of 6 groups that is 6 * 4 + 5 = 29.
			if ((null != object) && (!String.valueOf(object).trim().equals("")))
			{

				// Make sure the length is correct
				if (String.valueOf(object).trim().length() != (outer.nrGroups
						* 4 + outer.nrGroups - 1))
				{

					outer.inValidState = false;

				}

				// Get each part of the lic key
				StringTokenizer st = new StringTokenizer(((String) object)
						.trim(), "-");

				// A failing token only clears the flag and does not stop the loop.
				while (st.hasMoreTokens())
				{

					// Get the next token
					String s = st.nextToken();

					// Check the length of each group.
					if (s.length() != 4)
					{

						outer.inValidState = false;

					}

					// Test it is all hex
					try
					{

						// Each token must parse as hexadecimal; four hex digits reach at most
						// FFFF, which fits in an int.
						Integer.parseInt(s, 16);

					} catch (NumberFormatException e)
					{

						outer.inValidState = false;

					}

				}

				// If not in valid state
				if (!outer.inValidState)
				{

					// Send the format error message
					if (null != outer.getCurrentConsumer())
					{

						// The inserts are the field label and the expected group count.
						String[] inserts =
						{ (null == outer.getLabelForMessages()) ? "Unknown field"
								: outer.getLabelForMessages(),
								String.valueOf(outer.nrGroups) };
						ConsoleMessage mess = new ConsoleMessage(
								ConsoleConstants.BAD_LICKEY_FORMAT, inserts);

						outer.setMessageFormatID(outer.getCurrentConsumer()
								.addMessage(mess, outer.getMessageFormatID()));

					}

					outer
							.setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);

				}

			}

			outer.setInValidState(outer.inValidState);

			return outer.inValidState;
		}
	}

	/**
	 * Makes sure that if a field is required, it must no be blank.
	 */
	private static class MessageRequiredValidator extends RequiredValidator
	{

		private final WLICKeyTextEntry outer;

		private MessageRequiredValidator(final WLICKeyTextEntry outer)
		{

			this.outer = outer;

		}

		public boolean validate(TriggerContext tc, WComponent comp,
				Object object)
		{

			// The superclass decides whether the value counts as missing.
			boolean inValidState = true;

			// Set the default value.
			outer
					.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);

			// Super will test if validation is needed
			inValidState = super.validate(tc, comp, object);

			if (!inValidState)
			{

				if (outer.getCurrentConsumer() != null)
				{

					String[] inserts =
					{ (null == outer.getLabelForMessages()) ? "Unknown field"
							: outer.getLabelForMessages() };

					ConsoleMessage mess = new ConsoleMessage(
							ConsoleConstants.REQUIRED_FIELD, inserts);

					outer.setMessageRequiredID(outer.currentConsumer.addMessage(
							mess, outer.getMessageRequiredID()));

				}

				// Marks a required failure so that callers can tell it apart from a format
				// failure.
				outer
						.setValidationResultCode(WComponentValidatorConstants.VALIDATE_REQUIRED);

			}
			
			// Clears the required message to allow the format validator
			// to complete
			if ((inValidState) && (outer.getCurrentConsumer() != null)
					&& (outer.getMessageRequiredID() != null))
			{

				// Once a value is present, the required message is withdrawn so that only the
				// format validator's result remains.
				outer.currentConsumer.removeMessage(outer.getMessageRequiredID());
				outer.setMessageRequiredID(null);

			}
			

			outer.setInValidState(inValidState);

			return inValidState;

		}

	}

}
