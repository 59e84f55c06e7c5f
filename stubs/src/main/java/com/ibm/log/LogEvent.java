/*
 * Stand-in for the logging toolkit's LogEvent (com.ibm.log): one message or trace record.
 */
package com.ibm.log;

public class LogEvent {
    private final long timeStamp;
    private final long type;
    private final String loggingClass;
    private final String loggingMethod;
    private final String text;
    private final String correlationId;
    private final Throwable exception;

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
}
