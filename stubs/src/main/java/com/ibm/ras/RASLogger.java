package com.ibm.ras;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RAS toolkit: common part of trace and message loggers: name, on/off switch
 * and handlers. A logger that was given no handler of its own writes to its default handlers
 * (those the application server's RAS manager gives the loggers it makes), if any.
 */
public abstract class RASLogger implements RASILogger {

    private final String name;
    private final List handlers = new ArrayList();
    private RASHandler[] defaultHandlers = new RASHandler[0];
    private boolean logging = true;

    protected RASLogger(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public synchronized void addHandler(RASHandler handler) {
        handlers.add(handler);
    }

    public synchronized void setDefaultHandlers(RASHandler[] defaultHandlers) {
        this.defaultHandlers = defaultHandlers;
    }

    public boolean isLogging() { return logging; }
    public void setLogging(boolean logging) { this.logging = logging; }

    protected void publish(RASIEvent event) {
        Object[] targets;
        synchronized (this) {
            targets = handlers.isEmpty() ? defaultHandlers : handlers.toArray();
        }
        for (int i = 0; i < targets.length; i++) {
            ((RASHandler) targets[i]).handle(event);
        }
    }

    /** Class name for an event: the string itself, or the class of the object given. */
    protected static String nameOf(Object source) {
        if (source == null) return null;
        return (source instanceof String) ? (String) source : source.getClass().getName();
    }

    private long messageMask = -1L;

    /** The message types (bits) this logger is set to take. */
    public long getMessageMask() { return messageMask; }
    public void setMessageMask(long messageMask) { this.messageMask = messageMask; }
}
