/*
 * Supplies the remote-system selector's title, add and exit buttons, and its four column headers.
 * The first two columns reuse the details window's hostname and type numbers.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import java.util.ArrayList;
import java.util.List;

public abstract class RemoteSystemsSelectorWindowStrings {

	public static String getTitle() {
		
		return MessageHandler.getMessage(15336);
	}
	
	public static String getAddRemoteSystemButtonString () {
		
		return MessageHandler.getMessage(15337);
		
	}
	
	public static List<String> getTableHeaders() {
       
        // New list per call; the header order is the column order.
        List<String> tableHeaders = new ArrayList<>();
        tableHeaders.add(MessageHandler.getMessage(15325));
        tableHeaders.add(MessageHandler.getMessage(15326));
        tableHeaders.add(MessageHandler.getMessage(15296));
        tableHeaders.add(MessageHandler.getMessage(15297));
        
        return tableHeaders;
    }
	
	public static String getExitButtontring() {
		
		return MessageHandler.getMessage(15338);
    }

}
