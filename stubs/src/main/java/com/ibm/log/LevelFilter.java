/*
 * Stand-in for the logging toolkit's LevelFilter (com.ibm.log): listens to loggers and hands each
 * event whose level passes its threshold on to its own listeners.
 */
package com.ibm.log;

import com.ibm.log.corporate.Level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LevelFilter extends Handler {
    private final List<Handler> listeners = new CopyOnWriteArrayList<>();
    private Level level;

    public LevelFilter(String name, Level level) {
        super(name);
        this.level = level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public void addLogEventListener(Handler handler) {
        if (handler != null) {
            listeners.add(handler);
        }
    }

    public void removeLogEventListener(Handler handler) {
        listeners.remove(handler);
    }

    public void handleEvent(LogEvent event) {
        if (level.passes(event.getType())) {
            for (Handler h : listeners) {
                h.handleEvent(event);
            }
        }
    }
}
