package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.AdapterResource;

import java.util.Locale;

/**
 * Message box that resolves message text and ids through AdapterResource.
 */
public class AdapterMessageBox extends ConsoleMessageBox {
	/**
	 * Constructs a AdapterMessageBox object given a locale.
	 * This should be used for no-error case. If error message
	 * is required, use AdapterMessageBox(String, Locale, ICommandListener,
	 * String).
	 *
	 * @param resbundle The resource bundle name for the messageboxs
	 * @param locale The locale for the custom messagebox.
	 */
	public AdapterMessageBox(String resbundle, Locale locale) {
		super(resbundle, locale);
	}

	/**
	 * Constructs a AdapterMessageBox object given a locale,
	 * error handler and ok button label.
	 *
	 * @param resbundle The resource bundle name for the messageboxs
	 * @param locale The locale for the custom messagebox
	 * @param cmdlistener The command listener that is responsible
	 * for the buttons of the message box.
	 * @param oklabel The label for the "OK" button.
	 */
	public AdapterMessageBox(String resbundle, Locale locale, ICommandListener cmdlistener, String oklabel) {
		super(resbundle, locale, cmdlistener, oklabel);
	}

	/**
	 * Adds a message to the list of messages
	 * that will be sent down to the browser.
	 *
	 * @param msgkey The message key (i.e. CNWSG0001I)
	 * @param inserts The message parameters (specified in the properties file in {0}, {1}, etc)
	 * @return the MessageInfo that was added to the list of messages.
	 */
	public MessageInfo addMessage(String msgkey, Object [] inserts) {
		SsgLogUtilities.logEntry(this, "addMessage(String,Object[])", msgkey);

		// A new resource is built on every call from the box's bundle and m_locale, so the text
		// follows the locale held at call time.
		SsgConsoleResource res = new AdapterResource(getReousceBundle(), m_locale);
		String msgid = res.getMessageId(msgkey);
		// The message id decides the message type and, through it, the buttons, so a key with no
		// id is reported as an unexpected error.
		if (msgid == null) {
			SsgLogUtilities.throwUnexpectedError(this, "addMessage(String,Object[])", "The message format is invalid: " + msgkey, null);
		}

		MessageInfo info = new MessageInfo(m_locale, res.getMessage(msgkey, inserts), getReousceBundle(), msgid, getMessageType(msgid), 0, null, getButtons(getMessageType(msgid)), true);
		HelpUtilities.setShowHelpScript(info);
		addMessage(info);

		SsgLogUtilities.logExit(this, "addMessage(String,Object[])", null);

		return info;
	}

	/**
	 * Adds a message to the list of messages
	 * that will be sent down to the browser.
	 *
	 * @param msgkey The message key (i.e. CNWSG0001I)
	 * @param resourceBundle The resource bundle that contains the message
	 * @param inserts The message parameters (specified in the properties file in {0}, {1}, etc)
	 * @return the MessageInfo that was added to the list of messages.
	 */
	public MessageInfo addMessage(String msgkey, String resourceBundle, Object [] inserts) {
		SsgLogUtilities.logEntry(this, "addMessage(String,Object[])", msgkey + ":" + resourceBundle);

		// Text and id are looked up in the bundle passed in here, not in the box's own bundle.
		SsgConsoleResource res = new AdapterResource(resourceBundle, m_locale);
		String msgid = res.getMessageId(msgkey);
		if (msgid == null) {
			SsgLogUtilities.throwUnexpectedError(this, "addMessage(String,Object[])", "The message format is invalid: " + msgkey, null);
		}

		MessageInfo info = new MessageInfo(
				       m_locale,
				       res.getMessage(msgkey, inserts),
				       getReousceBundle(),
				       msgid,
				       getMessageType(msgid),
				       0,
				       null,
				       getButtons(getMessageType(msgid)),
				       true
		);

		HelpUtilities.setShowHelpScript(info);
		addMessage(info);

		SsgLogUtilities.logExit(this, "addMessage(String,Object[])", null);

		return info;
	}

	/**
	 * Returns null when no command listener is set. Otherwise every button reports to that one
	 * listener, which tells them apart by the command names msgbox_action_ok and
	 * msgbox_action_cancel.
	 */
	protected CommandInfo[] getButtons(int msgtype) {

		CommandInfo[] buttons = null;

		if (m_cmdListener != null) {

			SsgConsoleResource msgutil = new AdapterResource(getReousceBundle(), m_locale);
			String clbtn = msgutil.getMessage("CANCEL_BUTTON");
			String okbtn = msgutil.getMessage("OK_BUTTON");
			// A label given at construction replaces only the OK text; Cancel always comes from
			// CANCEL_BUTTON in the box's own bundle.
			if (m_okLabel != null) okbtn = m_okLabel;

			// message type 1 gets only a cancel button
			if (msgtype == 1) {
				buttons = new CommandInfo[1];
				buttons[0] = new CommandInfo("msgbox_action_cancel", clbtn, m_cmdListener);
			} else {
				buttons = new CommandInfo[2];
				buttons[0] = new CommandInfo("msgbox_action_ok", okbtn, m_cmdListener);
				buttons[1] = new CommandInfo("msgbox_action_cancel", clbtn, m_cmdListener);
			}
		}
		return buttons;
	}

}
