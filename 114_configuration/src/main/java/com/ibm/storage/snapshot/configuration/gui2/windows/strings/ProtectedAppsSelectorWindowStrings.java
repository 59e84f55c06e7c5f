/*
 * Supplies the protected-application selector's title, buttons, column headers and utl-file texts.
 * Each is resolved by a fixed message number through MessageHandler.getMessage, so a failed lookup
 * ends the UI and returns an empty string.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

import java.util.ArrayList;
import java.util.List;

public abstract class ProtectedAppsSelectorWindowStrings {

    public static String getTitle() {

        // 15288 is also the welcome window's plain Oracle manage button text, so both show the
        // same string.
        return MessageHandler.getMessage(15288);
    }
    
    public static String getProtectAddDbButtonString () {
        
        return MessageHandler.getMessage(15289);
        
    }
    
    /**
     * Builds a new mutable list on each call, holding two headers in column order. The cloning
     * selector uses the same two numbers for its table.
     */
    public static List<String> getTableHeaders() {
       
        List<String> tableHeaders = new ArrayList<>();
        tableHeaders.add(MessageHandler.getMessage(15294));
        tableHeaders.add(MessageHandler.getMessage(15295));
        
        return tableHeaders;
    }
    
    public static String getExitButtontring() {
   
        // Shared exit label, the same number used by the welcome and migration windows.
        return MessageHandler.getMessage(15312);
    }
    
    public static String getTitleOraSapString() {
        // Numbers 15459 through 15470 back the Oracle/SAP and utl-file texts below, and all are in
        // the preload list.
        return MessageHandler.getMessage(15459);
    }
    
    public static String getBackupModeString() {
        return MessageHandler.getMessage(15460);
    }
    
    public static String getConfigureStandaloneString() {
        return MessageHandler.getMessage(15461);
    }
    
    public static String getSPSStandaloneString() {
        return MessageHandler.getMessage(15462);
    }
    
    public static String getSPSClientSectionHelpString() {
        return MessageHandler.getMessage(15463);
    }
    
    public static String getUtlFileListString() {
        return MessageHandler.getMessage(15464);
    }
    
    public static String getEmptyUtlFileListString() {
        return MessageHandler.getMessage(15465);
    }
    
    public static String getUtlFileListHelpString() {
        return MessageHandler.getMessage(15466);
    }
    
    public static String getAddUtlFileString() {
        return MessageHandler.getMessage(15467);
    }
    
    public static String getAddUtlFileErrorString() {
        return MessageHandler.getMessage(15468);
    }
    
    public static String getSPSWithErpString() {
        return MessageHandler.getMessage(15469);
    }
    
    public static String getButtonOkString() {
        // This OK label comes from the message catalogue, unlike
        // SingleParameterWindowStrings.getOkString, which uses the lanterna button text.
        return MessageHandler.getMessage(15470);
    }
    
	
}
