package com.ibm.ras;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RAS toolkit: an event with its type bits, time, attributes (class, method,
 * logger name) and text. Message events are the same with a message key attribute.
 */
public class RASTraceEvent implements RASIEvent, RASIMessageEvent {

    private final long type;
    private final long timeStamp;
    private final String text;
    private final Map attributes = new HashMap();

    public RASTraceEvent(long type, String loggerName, String className, String methodName, String text) {
        this.type = type;
        this.timeStamp = System.currentTimeMillis();
        this.text = text;
        attributes.put(KEY_LOGGER, loggerName);
        attributes.put(KEY_CLASS_NAME, className);
        attributes.put(KEY_METHOD_NAME, methodName);
    }

    public long getType() { return type; }
    public long getTimeStamp() { return timeStamp; }
    public Object getAttribute(String name) { return attributes.get(name); }
    public void setAttribute(String name, Object value) { attributes.put(name, value); }
    public String getText() { return text; }
}
