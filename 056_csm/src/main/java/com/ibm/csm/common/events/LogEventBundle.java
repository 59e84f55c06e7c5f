/*
 * A command result that groups log events: one parent event, its children and the events a query
 * returned. Each array is stored as given and stays null until set.
 */
package com.ibm.csm.common.events;

public class LogEventBundle extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private LogEvent[] childrenEvents;
    private LogEvent parentEvent;
    private LogEvent[] queryEvents;

    public LogEvent[] getChildrenEvents() {
        return childrenEvents;
    }

    public LogEvent getParentEvent() {
        return parentEvent;
    }

    public LogEvent[] getQueryEvents() {
        return queryEvents;
    }

    public void setChildrenEvents(LogEvent[] childrenEvents) {
        this.childrenEvents = childrenEvents;
    }

    public void setParentEvent(LogEvent parentEvent) {
        this.parentEvent = parentEvent;
    }

    public void setQueryEvents(LogEvent[] queryEvents) {
        this.queryEvents = queryEvents;
    }
}
