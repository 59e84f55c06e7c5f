/*
 * Returns the migration dialog's labels. Each getter looks up one fixed message number through
 * MessageHandler.getMessage, which serves the cached text or fetches it on demand. A failed lookup
 * ends the UI and yields an empty string. Numbers 15312 and 15320 are shared with other windows,
 * so changing their text changes those windows too.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.strings;

public abstract class MigrationStrings {

    public static String getListInstanceDescriptionString() {
        return MessageHandler.getMessage(15401);
    }
    
    public static String getSelectInstanceString() {
        return MessageHandler.getMessage(15402);
    }
    
    public static String getExitString() {

     // Same number as the exit labels of the welcome and application selector windows.
     return MessageHandler.getMessage(15312);

    }

    public static String getBackString() {

     // Same number used for the back label in the details and table windows and for the cancel
     // label in the single parameter window.
     return MessageHandler.getMessage(15320);

    }
    
    public static String getMigrateInstanceString() {
        return MessageHandler.getMessage(15403);
    }
    
    public static String getMigrationTitleString() {
        return MessageHandler.getMessage(15404);
    }
    
    public static String getMigrationQuestionString() {
        return MessageHandler.getMessage(15405);
    }
    
    public static String getMigrationUserString() {
        return MessageHandler.getMessage(15406);
    }
    
    public static String getMigrationSIDString() {
        return MessageHandler.getMessage(15407);
    }
    
    public static String getMigrationPathString() {
        return MessageHandler.getMessage(15408);
    }
    
    public static String getMigrationHeadlineUserString() {
        return MessageHandler.getMessage(15409);
    }
    
    public static String getMigrationHeadlineSIDString() {
        return MessageHandler.getMessage(15410);
    }
    
    public static String getMigrationHeadlinePathString() {
        return MessageHandler.getMessage(15411);
    }
    
    public static String getMigrationInstanceString() {
        return MessageHandler.getMessage(15412);
    }

    public static String getMigrationErrorGetInstanceInfo() {
        return MessageHandler.getMessage(15413);
    }

    public static String getMigrationWaitString() {
        // The wait and done texts are a consecutive pair, 15420 and 15421, both in the preload
        // list.
        return MessageHandler.getMessage(15420);
    }
    
    public static String getMigrationDoneString() {
        return MessageHandler.getMessage(15421);
    }

}
