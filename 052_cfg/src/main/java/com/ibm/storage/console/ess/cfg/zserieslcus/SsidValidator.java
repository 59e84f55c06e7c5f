package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.SizeValidator;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Validator for SSID
 */

public class SsidValidator extends SizeValidator {
	private CrModLcuModel model;

	private IConsoleMessageConsumer messageConsumer;

	private PsPage page;

	private String formatMessageID;

	private String requiredMessageID;

	private String uniqueMessageID;

	/**
	 * Constructor for fixed size value
	 * 
	 * @param size exact length
	 */
	public SsidValidator(int size, IConsoleMessageConsumer messageConsumer,
			CrModLcuModel model, PsPage page) {
		// Minimum and maximum length are both size, so only values of exactly that many characters
		// pass the size check.
		super(size, size);
		LogUtilities.logEntry(this,
				"SsidValidator(int, IConsoleMessageConsumer, "
						+ "CrModLcuModel, PsPage)", "");
		setMessageConsumer(messageConsumer);
		setModel(model);
		setPage(page);
		LogUtilities.logExit(this,
				"SsidValidator(int, IConsoleMessageConsumer, "
						+ "CrModLcuModel, PsPage)", "");
	}

	/**
	 * Set the calling page.
	 * 
	 * @param page
	 */

	public void setPage(PsPage page) {
		this.page = page;
	}

	/**
	 * Return the calling page.
	 */

	public PsPage getPage() {
		return this.page;
	}

	/**
	 * Validates new value for the component in question. If value matches the
	 * criteria, the result is true, otherwise false.
	 * 
	 * @param tc
	 *            will contain information about the event that is the cause of
	 *            this validation
	 * @param comp
	 *            the component that the value is for
	 * @param obj
	 *            the current (new) value entered by the user
	 * @return true if value is valid, false otherwise
	 */

	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
		LogUtilities.logEntry(this,
				"validate(TriggerContext, WComponent, Object)", null);

		boolean validSsidRequired = false;
		boolean validSsidFormat = false;
		boolean validSsidUnique = false;
		boolean hasException = false;

		// validate required value.
		validSsidRequired = validateSsidRequired(obj);

		if (validSsidRequired) {
			// ssid required satisfied, so remove message, if any.
			getMessageConsumer().removeMessage(getRequiredMessageID());
			this.setRequiredMessageID(null);

			// validate format of SSID.
			validSsidFormat = validateSsidFormat(tc, comp, obj);

			if (validSsidFormat) {
				// format is correct so remove message, if any.
				getMessageConsumer().removeMessage(getFormatMessageID());
				this.setFormatMessageID(null);

				// validate uniqueness of SSID
				try {
					validSsidUnique = validateSsidUnique(obj);
				} catch (ConsoleException cEx) {
					// On a lookup failure, uniqueness stays false and no uniqueness message is
					// added; the error is shown as a message page instead.
					hasException = true;

					getPage().showMessagePage(tc, cEx);
				}

				if (!hasException) {
					if (validSsidUnique) {
						// unique so remove message, if any.
						getMessageConsumer().removeMessage(getUniqueMessageID());
						this.setUniqueMessageID(null);
					} else {
						// ssid is not unique so add message.
						ConsoleMessage consoleMessage = new ConsoleMessage(
								CfgMessageConstants.LCU_SSID_NOT_UNIQUE);
						// The stored message ID is passed in and the returned ID kept, so a later
						// passing run can remove exactly this message.
						String messageID = getMessageConsumer().addMessage(
								consoleMessage, getUniqueMessageID());
						this.setUniqueMessageID(messageID);
					}
				}
			} else {
				// ssid format is wrong, so add message.
				ConsoleMessage consoleMessage = new ConsoleMessage(
						CfgMessageConstants.LCU_SSID_WRONG_FORMAT);
				String messageID = getMessageConsumer().addMessage(
						consoleMessage, getFormatMessageID());
				this.setFormatMessageID(messageID);
			}
		} else {
			// ssid required is not satisfied, so add message.
			ConsoleMessage consoleMessage = new ConsoleMessage(
					CfgMessageConstants.LCU_SSID_REQUIRED);
			String messageID = getMessageConsumer().addMessage(consoleMessage,
					getRequiredMessageID());
			this.setRequiredMessageID(messageID);
		}

		LogUtilities
				.logExit(this, "validate(TriggerContext, WComponent, Object)",
						("" + (validSsidFormat && validSsidUnique)));
		return validSsidFormat && validSsidUnique;
	}

	private void setFormatMessageID(String formatMessageID) {
		this.formatMessageID = formatMessageID;
	}

	private String getFormatMessageID() {
		return this.formatMessageID;
	}

	/**
	 * Both letter cases are accepted.
	 */
	private static boolean isHex(char c) {
		return ((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'f'))
				|| ((c >= 'A') && (c <= 'F'));
	}

	private static boolean hexDigit(byte b) {
		if (0 != (0xf0 & b)) {
			throw new IllegalArgumentException("Hex digit out of range " + b);
		}
		return true;
	}

	private void setMessageConsumer(IConsoleMessageConsumer messageConsumer) {
		this.messageConsumer = messageConsumer;
	}

	private IConsoleMessageConsumer getMessageConsumer() {
		return this.messageConsumer;
	}

	private void setModel(CrModLcuModel model) {
		this.model = model;
	}

	private CrModLcuModel getModel() {
		return this.model;
	}

	private void setRequiredMessageID(String requiredMessageID) {
		this.requiredMessageID = requiredMessageID;
	}

	private String getRequiredMessageID() {
		return this.requiredMessageID;
	}

	private void setUniqueMessageID(String uniqueMessageID) {
		this.uniqueMessageID = uniqueMessageID;
	}

	private String getUniqueMessageID() {
		return this.uniqueMessageID;
	}

	private boolean validateSsidFormat(TriggerContext tc, WComponent comp,
			Object obj) {
		// The inherited length check runs first. The hex and zero checks below apply only to
		// String values and can only turn a pass into a failure.
		boolean valid = super.validate(tc, comp, obj);

		LogUtilities.logEntry(this,
				"validateSsidFormat(TriggerContext, " + "WComponent, Object)",
				(valid + ""));
		if (obj instanceof String) {
			String ssidString = (String) obj;
			for (int stringIndex = 0; stringIndex < ssidString.length(); stringIndex++) {
				char ssidChar = ssidString.charAt(stringIndex);
				if (!isHex(ssidChar)) {
					valid = false;
					break;
				}
			}
			// "0000" has the right length and digits but is rejected. With the exact-length rule,
			// this is the only all-zero form that reaches here.
			if (ssidString.compareTo("0000") == 0) {
				valid = false;
			}
		}

		LogUtilities
				.logExit(this, "validateSsidFormat(TriggerContext, "
						+ "WComponent, Object)", (valid + ""));

		return valid;
	}

	private boolean validateSsidRequired(Object obj) {
		LogUtilities.logEntry(this, "validateSsidRequired(Object)",
				((null == obj) ? "null" : obj.toString()));

		boolean valid = true;

		// A value of only whitespace counts as missing.
		if ((null == obj) || (0 == obj.toString().trim().length())) {
			valid = false;
		}

		LogUtilities.logExit(this, "validateSsidRequired(Object)",
				((null == obj) ? "null" : obj.toString()));
		return valid;
	}

	private boolean validateSsidUnique(Object obj) throws ConsoleException {
		LogUtilities.logEntry(this, "validateSsidUnique(Object)",
				((null == obj) ? "null" : obj.toString()));
		boolean valid = false;

		if (obj instanceof String) {
			String ssidString = (String) obj;
			// Uppercased before parsing, because the format check accepts lower-case hex digits.
			int ssidInt = PsUtilities.hexStringToInt(ssidString.toUpperCase());

			// 0x0000 is not a valid ssid value.
			if (ssidInt != 0) {
				// When the LCU already has an ID, the value it holds now counts as unique, so
				// keeping its current SSID (for example "1234" while the model holds 0x1234) is
				// not reported as a duplicate of itself.
				if ((null != getModel().getLcuID())
						&& (ssidInt == getModel().getSsid())) {
					valid = true;
				} else {
					valid = getModel().isSSIDUnique(ssidInt);
				}
			} else {
				// A zero value is never unique, whatever the model holds.
				valid = false;
			}
		}

		LogUtilities.logExit(this, "validateSsidUnique(Object)",
				((null == obj) ? "null" : obj.toString()));
		return valid;
	}
}
