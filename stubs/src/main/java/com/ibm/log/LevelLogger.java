/*
 * Stand-in for the logging toolkit's level logger (com.ibm.log): hands text and message events
 * to the handlers that listen to it. Message text comes from the message file (a resource
 * bundle) when it holds the key, else the key and the inserts are written as they are.
 */
package com.ibm.log;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

public class LevelLogger {
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void addLogEventListener(Handler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public void removeLogEventListener(Handler handler) {
        handlers.remove(handler);
    }

    public void text(Level level, String text) {
        fire(new LogEvent(level.getValue(), null, null, text, null, (Throwable) null));
    }

    public void text(Level level, String text, Object obj) {
        fire(new LogEvent(level.getValue(), null, null, text + " " + obj, null, (Throwable) null));
    }

    public void message(Level level, String key, String messageFile, Object[] inserts) {
        String text;
        try {
            text = MessageFormat.format(ResourceBundle.getBundle(messageFile).getString(key),
                    inserts == null ? new Object[0] : inserts);
        } catch (MissingResourceException | IllegalArgumentException | NullPointerException e) {
            text = key + (inserts == null ? "" : " " + Arrays.toString(inserts));
        }
        fire(new LogEvent(level.getValue(), null, null, text, key, inserts));
    }

    private void fire(LogEvent event) {
        for (Handler h : handlers) {
            h.handleEvent(event);
        }
    }
}
