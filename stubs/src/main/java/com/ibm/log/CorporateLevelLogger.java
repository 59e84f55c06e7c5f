/*
 * Stand-in for the logging toolkit's CorporateLevelLogger (com.ibm.log): a named logger of a
 * component that builds trace (entry, exit, text, exception) and message events, drops those
 * below its level and hands the rest to its listeners. Message text comes from the message file
 * (a resource bundle) when it holds the key, else the key and the inserts are written as they are.
 */
package com.ibm.log;

import com.ibm.log.corporate.Level;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

public class CorporateLevelLogger {
    private final List<Handler> listeners = new CopyOnWriteArrayList<>();
    private Level level = Level.ALL;
    private String component;
    private String messageFile;
    private String name;

    public void addLogEventListener(Handler handler) {
        if (handler != null) {
            listeners.add(handler);
        }
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    /** @return whether this logger lets any event through. */
    public boolean isLogging() {
        return level != Level.NONE && !listeners.isEmpty();
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void entry(Level l, Object owner, String method) {
        text(l, owner, method, "Entry");
    }

    public void entry(Level l, Object owner, String method, Object param) {
        text(l, owner, method, "Entry", param);
    }

    public void entry(Level l, Object owner, String method, Object[] params) {
        text(l, owner, method, "Entry", params);
    }

    public void exit(Level l, Object owner, String method) {
        text(l, owner, method, "Exit");
    }

    public void exit(Level l, Object owner, String method, Object result) {
        text(l, owner, method, "Exit", result);
    }

    public void text(Level l, Object owner, String method, String text) {
        fire(l, owner, method, text, null, null, null);
    }

    public void text(Level l, Object owner, String method, String text, Object param) {
        fire(l, owner, method, text + " " + param, null, null, null);
    }

    public void text(Level l, Object owner, String method, String text, Object[] params) {
        fire(l, owner, method, params == null ? text : text + " " + Arrays.toString(params), null, null, null);
    }

    public void exception(Level l, Object owner, String method, Throwable t) {
        fire(l, owner, method, String.valueOf(t), null, null, t);
    }

    public void exception(Level l, Object owner, String method, Throwable t, String text) {
        fire(l, owner, method, text, null, null, t);
    }

    public void message(Level l, Object owner, String method, String key) {
        message(l, owner, method, key, (Object[]) null);
    }

    public void message(Level l, Object owner, String method, String key, Object insert) {
        message(l, owner, method, key, new Object[] {insert});
    }

    public void message(Level l, Object owner, String method, String key, Object[] inserts) {
        if (!level.passes(l.getValue())) {
            return;
        }
        String text;
        try {
            text = MessageFormat.format(ResourceBundle.getBundle(messageFile).getString(key),
                    inserts == null ? new Object[0] : inserts);
        } catch (MissingResourceException | IllegalArgumentException | NullPointerException e) {
            text = key + (inserts == null ? "" : " " + Arrays.toString(inserts));
        }
        fire(l, owner, method, text, key, inserts, null);
    }

    private void fire(Level l, Object owner, String method, String text, String key, Object[] inserts, Throwable t) {
        if (!level.passes(l.getValue())) {
            return;
        }
        String className = owner instanceof Class ? ((Class<?>) owner).getName()
                : owner == null ? null : owner.getClass().getName();
        LogEvent event = key != null ? new LogEvent(l.getValue(), className, method, text, key, inserts)
                : new LogEvent(l.getValue(), className, method, text, null, t);
        event.setComponent(component);
        for (Handler h : listeners) {
            h.handleEvent(event);
        }
    }
}
