/*
 * Cloning counterpart of the protected-application selector strings. It reuses the welcome
 * window's clone numbers for its title and add button, and the same two table header numbers.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import java.util.ArrayList;
import java.util.List;

public class ProtectedCloningAppsSelectorWindowStrings {

    public static String getTitle() {

        return MessageHandler.getMessage(15304);
    }
    
    public static String getCloneAddDbButtonString () {
        
        return MessageHandler.getMessage(15302);
        
    }
    
    public static List<String> getTableHeaders() {
       
        // New list per call, with the headers in column order.
        List<String> tableHeaders = new ArrayList<>();
        tableHeaders.add(MessageHandler.getMessage(15294));
        tableHeaders.add(MessageHandler.getMessage(15295));
        
        return tableHeaders;
    }
    
    public static String getExitButtontring() {
   
        return MessageHandler.getMessage(15312);
    }
}
