/*
 * Stand-in for the logging toolkit's LogEvent (com.ibm.log): one message or trace record.
 */
package com.ibm.log;

/**
 * Holds one log record: the constructor stamps the current time and the creating thread's name,
 * and the message constructor adds a key and inserts. getLevel wraps the raw type mask, and
 * getStackTrace prints the exception to a string.
 */
public class LogEvent {
    private final long timeStamp;
    private final long type;
    private final String loggingClass;
    private final String loggingMethod;
    private final String text;
    private final String correlationId;
    private final Throwable exception;
    private String messageKey;
    private Object[] inserts;
    private final String threadName = Thread.currentThread().getName();
    private String component;

    public LogEvent(long type, String loggingClass, String loggingMethod, String text,
                    String correlationId, Throwable exception) {
        this.timeStamp = System.currentTimeMillis();
        this.type = type;
        this.loggingClass = loggingClass;
        this.loggingMethod = loggingMethod;
        this.text = text;
        this.correlationId = correlationId;
        this.exception = exception;
    }

    /** A message record: its key and inserts besides the formatted text. */
    public LogEvent(long type, String loggingClass, String loggingMethod, String text, String messageKey,
                    Object[] inserts) {
        this(type, loggingClass, loggingMethod, text, null, (Throwable) null);
        this.messageKey = messageKey;
        this.inserts = inserts;
    }

    public Level getLevel() {
        return Level.getLevel(type);
    }

    public String getMessageKey() {
        return messageKey;
    }

    public Object[] getInserts() {
        return inserts;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getType() {
        return type;
    }

    public String getLoggingClass() {
        return loggingClass;
    }

    public String getLoggingMethod() {
        return loggingMethod;
    }

    public String getText() {
        return text;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public Throwable getException() {
        return exception;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    /** @return the printed stack trace of the event's exception, or null when it has none. */
    public String getStackTrace() {
        if (exception == null) {
            return null;
        }
        java.io.StringWriter out = new java.io.StringWriter();
        exception.printStackTrace(new java.io.PrintWriter(out));
        return out.toString();
    }
}
