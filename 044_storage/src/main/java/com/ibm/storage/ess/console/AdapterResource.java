/*
 * Reads console messages whose text starts with a message ID followed by a space, and separates
 * that ID from the text before formatting.
 */
package com.ibm.storage.ess.console;

import com.ibm.storage.console.SsgConsoleResource;

import java.text.MessageFormat;
import java.util.Locale;

public class AdapterResource extends SsgConsoleResource {
    // Constructor

    public AdapterResource(String restype, Locale locale)  {
       super(restype, locale);
    }
    
    public String getMessageId(String msgkey) {
        String msg = m_messageBundle.getString(msgkey);
        if( msg != null ) {
            // Leading spaces are dropped first, so for "  ABC1 Disk failed" the ID is "ABC1"; text
            // without any space yields null.
            for( ; msg.length()>0 && msg.charAt(0)==' '; msg = msg.substring(1));
            int index = msg.indexOf(' ');
            if( index > 0 ) {
                return msg.substring(0, index);
            }
        }
        return null;
    }     
    
    protected String formatMessage(String msgkey, Object[] args) {
        String msg = m_messageBundle.getString(msgkey);
        
        String msgid = getMessageId(msgkey);
        if( msgid != null ) {
            // Skips the ID and the one space after it; with null args the remaining text is
            // returned unformatted.
            msg = msg.substring(msgid.length()+1);
        }
        
        if (args == null) {
          return msg;
        }

        MessageFormat formatter = new MessageFormat("");
        formatter.applyPattern(msg);
        return formatter.format(args);
    }     
}
