/*
 * Stand-in for the logging toolkit's handler (com.ibm.log): receives the events of the loggers
 * it listens to and writes each one through its formatter.
 */
package com.ibm.log;

public abstract class Handler {
    private Formatter formatter;
    private String name;

    protected Handler() {
    }

    protected Handler(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    protected String format(LogEvent event) {
        return formatter != null ? formatter.format(event) : event.getText();
    }

    public abstract void handleEvent(LogEvent event);
}
