/*
 * Supplies the text UI's localized strings by number. initialize fixes the list of numbers to
 * preload, creates a shared synchronized cache and starts MessageHandlerThread, which fills that
 * cache through addMessage using the REST client. getMessage serves text from the cache. On a miss
 * it fetches the text itself and caches it, so callers get text whether or not the background load
 * has reached that number. Parameterised messages skip the cache and go to the REST client on
 * every call. formatMessage is a separate helper that word-wraps text to a column width.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MessageHandler {
	
	private static final ExtLogger logger = ExtLogger.create(MessageHandler.class);

	/**
	 * Shared between the UI thread and the loader thread. It stays null until initialize runs, so
	 * a getMessage call before then fails with a NullPointerException.
	 */
	private static Map <Integer, String> messageList;
	/**
	 * The loader thread fetches these numbers up front, in list order. A number absent from this
	 * list is still served by getMessage, which fetches it on first use.
	 */
	private static List <Integer> messageNumbers;
	
	/**
	 * Named numbers used by the string classes. Each one also appears in the preload list built in
	 * initialize.
	 */
	public static final Integer UI_MIGRATION_INPUT_PROFILE_MISSING = 15391;
	public static final Integer UI_GLOBAL_SETTINGS_BUTTON_TEXT = 15392;
	public static final Integer UI_GLOBAL_SETTINGS_BUTTON_HELP = 15393;
	public static final Integer UI_GLOBAL_SETTINGS_WINDOW_TITLE = 15394;
	public static final Integer UI_GLOBAL_SETTINGS_CANCEL_BUTTON = 15395;
	public static final Integer UI_SAVE_AND_CONTINUE_BUTTON = 15396;
	public static final Integer UI_WAIT_STOP_DAEMONS = 15397;
	public static final Integer UI_STOP_DAEMONS_OK = 15398;
	public static final Integer UI_START_DAEMONS_BUTTON = 15399;
	public static final Integer UI_STOP_DAEMONS_BUTTON = 15400;
	
	public static final Integer UI_SET_ACSD_PASSORD_BUTTON_TEXT = 15422;
	public static final Integer UI_ASK_PASSWORD_ACSD = 15423;
	
	public static final Integer UI_GLOBAL_SETTINGS_VALIDATION_ERROR = 15425;
	
	public static List<Integer> getMessageNumbers() {
		return messageNumbers;
	}

	public static void initialize() {
		logger.entry();

		// Arrays.asList gives a fixed-size list, so the list has to be rebuilt here rather than
		// added to at run time. The loader fetches in this order.
		messageNumbers = Arrays.asList (15281, 15282, 15283, 15284, 15285, 15286, 15287, 15349,
										15288, 15289, 15290, 15291, 15292, 15293, 15294, 15295, 
										15296, 15297, 15298, 15299, 15300, 15301, 15302, 15303, 
										15304, 15305, 15306, 15307, 15308, 15309, 15310, 15311, 
										15312,        15314, 15315, 15316, 15317, 15318, 15319, 
										15320, 15321, 15322, 15323, 15324, 15325, 15326, 15327, 
										15328, 15329, 15330, 15331, 15332, 15333, 15334, 15335, 
										15336, 15337, 15338, 15339, 15340, 15341, 15342, 15343, 
										15344, 15346, 15347, 15348, 15350, 15351, 15352, 15353, 
										15354, 15355, 15356, 15357, 15358, 15359, 15360, 15361, 
										15362, 15363, 15364, 15365, 15366, 15367, 15368, 15369,
										15370, 15371, 15372, 15373, 15374, 15375, 15376, 15377, 
										15378, 15379, 15380, 15381, 15382, 15383, 15384, 15385, 
										15077, 15078, 15387, 15388, 15389, 15401, 15402, 15403, 
										15404, 15405, 15406, 15407, 15408, 15409, 15410, 15411, 
										15412, 15413, 15414, 15415, 15420, 15421, 15232, 15449,
										15450, 15451, 15452, UI_MIGRATION_INPUT_PROFILE_MISSING,
										UI_GLOBAL_SETTINGS_BUTTON_TEXT, UI_GLOBAL_SETTINGS_BUTTON_HELP,
										UI_GLOBAL_SETTINGS_WINDOW_TITLE, UI_GLOBAL_SETTINGS_CANCEL_BUTTON,
										UI_SAVE_AND_CONTINUE_BUTTON, 15416, 15417, 15418,
										15419, UI_WAIT_STOP_DAEMONS, UI_STOP_DAEMONS_OK,
										UI_START_DAEMONS_BUTTON, UI_STOP_DAEMONS_BUTTON,
										UI_SET_ACSD_PASSORD_BUTTON_TEXT, UI_ASK_PASSWORD_ACSD,
										UI_GLOBAL_SETTINGS_VALIDATION_ERROR, 15426, 15430, 15445,
										15446, 15087, 15453, 15454, 15455,
										15456, 15381, 15459, 15460, 15461,
										15462, 15463,15464, 15465, 15466,
										15467, 15468, 15469, 15470, 15471,
										15472, 15473, 15474, 15475, 15476,
										15477, 15478, 15479, 15480);

		// Created before the thread starts, so the loader and getMessage write into the same map
		// instance.
		messageList = Collections.synchronizedMap (new HashMap <Integer, String> ());

		// The messages are loaded lazily in a background thread
		logger.trace ("lazy loading messages");
		new MessageHandlerThread ().start ();
		
		logger.exit ();
	}

	/**
	 * Package-private entry point for the loader thread. A later put for the same number replaces
	 * the earlier text.
	 */
	static void addMessage (Integer messageNumber, String message) {
		messageList.put (messageNumber, message);
	}

	public static String getMessage (int messageNumber) {
		// On a cache hit the text is returned without touching the REST client.
		if (messageList.containsKey (messageNumber)) return messageList.get (messageNumber);

		try {
			// Cache miss, for example before the loader has reached this number: the text is
			// fetched synchronously and stored, so the next call for the same number is a hit.
			String message = RestClient.getInstance().getMessage (messageNumber);
			messageList.put (messageNumber, message);

			return message;
		} catch (RestClientException | MessageNotFoundException e) {
			// A failed fetch ends the UI: the error dialog is shown and the window manager is
			// stopped. The caller receives an empty string rather than an exception.
			WindowManager.getInstance().getDialogBuilder().showMessageErrorExitDialog(messageNumber);
			WindowManager.getInstance().stop();

			return "";
		}
	}

	/**
	 * Not cached, because the text depends on the parameters. Exceptions reach the caller; the
	 * wrappers in the string classes turn them into an empty string.
	 */
	public static String getMessage (int messageNumber, List <String> parameterList) throws RestClientException, MessageNotFoundException {
		return RestClient.getInstance().getMessage (messageNumber, parameterList);		
	}

	/**
	 * Word-wraps recursively. Each call emits one segment of at most columnLength characters and
	 * recurses on the rest. Null text, or text no longer than columnLength, comes back unchanged.
	 */
	public static String formatMessage(String message, int columnLength) {

		String returnString = message;
		if(message!=null && message.length() > columnLength) {
			int linebreakPosition = message.indexOf("\n");
			int recursionStart = columnLength;
			int spacePosition = -1;
			// A newline within the first columnLength characters already ends the segment, so no
			// extra break is inserted. Example: columnLength 10 and "ab\ncdefghijkl" (length 13,
			// newline at 2) gives 13-2=11>10, so the result is "ab\n" plus the 10-character tail,
			// which the recursion returns as is.
			if(linebreakPosition <= columnLength && linebreakPosition != -1) {
				// If this check fails, the text after the newline already fits and the message is
				// returned unchanged.
				if(message.length()-linebreakPosition > columnLength) {
					returnString = message.substring(0, linebreakPosition +1) + formatMessage(message.substring(linebreakPosition+1), columnLength);
				}
				return returnString;
			}
			else {
				// Breaks after the last space inside the column window. Example: columnLength 10
				// and "hello world foo" finds the space at 5 and gives "hello \n" plus
				// formatMessage("world foo"), which fits. The space stays at the end of the first
				// line.
				spacePosition = message.substring(0, columnLength).lastIndexOf(" ");
				// With no space in the window, the text is cut hard at columnLength.
				if(spacePosition != -1) {
					recursionStart = spacePosition + 1;
				}
				returnString = message.substring(0, recursionStart) + "\n" + formatMessage(message.substring(recursionStart), columnLength);
			}
			return returnString;
		}

		return message;
	}
}
