/*
 * Prints log records of level SEVERE, WARNING or INFO to standard output, prefixed with the
 * response markers #ERROR, #WARNING or #INFO. Each message is looked up as a key in the record's
 * resource bundle for the handler's locale, then its parameters are filled in with MessageFormat;
 * the root-locale text is also logged at FINE through this class's own logger. Other levels are
 * formatted but not printed, and flush and close do nothing because output goes straight to
 * System.out.
 */
package com.ibm.storage.fcm.gendev.utilities;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * <p>
 * InfoMessageHandler - Helper class for formatting of the output messages created
 * during command execution.
 * </p>
 */
public class InfoMessageHandler extends Handler {
    private static final Logger logger = Logger.getLogger(InfoMessageHandler.class.getName());
    
    // Prefix for error messages
    private final static String smPrefixError = "#ERROR ";

    // Prefix for warning messages
    private final static String smPrefixWarning = "#WARNING ";

    // Prefix for info messages
    private final static String smPrefixInfo = "#INFO ";
    
    // locale to be used
    private final Locale mLocale;

    public InfoMessageHandler(Locale locale) {
        mLocale = locale; 
    }
    
    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        
        if (0 < record.getMessage().length()) {            
            // helper to get the text
            String msg = record.getMessage();

            // getBundle runs outside the try, so a null bundle name or a bundle that cannot be
            // found ends publish with an exception.
            ResourceBundle resourceBundle = ResourceBundle.getBundle(record.getResourceBundleName(), mLocale);
            ResourceBundle resourceBundleEN = ResourceBundle.getBundle(record.getResourceBundleName(), Locale.ROOT);
            
            // If the key is absent from the root bundle, the localized lookup is skipped too and
            // the raw message text is formatted instead.
            try {
                logger.fine(MessageFormat.format(resourceBundleEN.getString(msg), record.getParameters()));
                msg = resourceBundle.getString(msg);
            } catch (MissingResourceException ex) {
                // no translation available, the message itself is used
            }
            
            msg = MessageFormat.format(msg, record.getParameters());
                
            if (record.getLevel() == Level.SEVERE) {
                System.out.println(smPrefixError + msg);
            } else if (record.getLevel() == Level.WARNING) {
                System.out.println(smPrefixWarning + msg);
            } else if (record.getLevel() == Level.INFO) {
                System.out.println(smPrefixInfo + msg);
            }
	      }
    }
    
    @Override
    public void flush() {
        
    }
    
    @Override
    public void close() throws SecurityException {
        
    }

}
