/*
 * Background loader started by MessageHandler.initialize. It fetches each preloaded message number
 * in list order through the REST client and stores the text in the shared cache.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;

public class MessageHandlerThread extends Thread {

	public void run () {
		RestClient restClient = RestClient.getInstance();

		for (Integer messageNumber : MessageHandler.getMessageNumbers())
			try {
				MessageHandler.addMessage(messageNumber, restClient.getMessage(messageNumber.intValue()));
			} catch (RestClientException|MessageNotFoundException e) {
				WindowManager.getInstance().getDialogBuilder().showMessageErrorExitDialog(messageNumber);
				WindowManager.getInstance().stop();
			}
	}
}
