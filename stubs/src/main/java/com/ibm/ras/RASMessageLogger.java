package com.ibm.ras;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the RAS toolkit: message logger. Message keys are looked up in the message file
 * (a resource bundle) and filled with their inserts; a key missing there is written as the key
 * and its inserts.
 */
public class RASMessageLogger extends RASLogger {

    private String messageFile;

    public RASMessageLogger(String name) {
        super(name);
    }

    public void setMessageFile(String messageFile) { this.messageFile = messageFile; }
    public String getMessageFile() { return messageFile; }

    public void textMessage(long type, Object source, String method, String text) {
        if (isLogging()) {
            publish(new RASTraceEvent(type, getName(), nameOf(source), method, text));
        }
    }

    public void message(long type, Object source, String method, String key, Object[] inserts) {
        if (!isLogging()) return;
        RASTraceEvent event = new RASTraceEvent(type, getName(), nameOf(source), method, format(key, inserts));
        event.setAttribute(KEY_MESSAGE_KEY, key);
        publish(event);
    }

    private String format(String key, Object[] inserts) {
        if (messageFile != null && key != null) {
            try {
                String text = ResourceBundle.getBundle(messageFile).getString(key);
                return (inserts == null) ? text : MessageFormat.format(text, inserts);
            } catch (MissingResourceException e) {
                // falls through to the raw form
            }
        }
        StringBuffer sb = new StringBuffer(String.valueOf(key));
        if (inserts != null) {
            for (int i = 0; i < inserts.length; i++) sb.append(i == 0 ? " " : ", ").append(inserts[i]);
        }
        return sb.toString();
    }

    /** A message without inserts. */
    public void message(long type, Object source, String method, String key) {
        message(type, source, method, key, null);
    }
}
