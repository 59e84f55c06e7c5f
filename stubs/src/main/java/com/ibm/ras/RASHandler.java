package com.ibm.ras;

/**
 * Stand-in for the RAS toolkit: a destination of log records. Each event is formatted with the
 * handler's first formatter (a plain RASFormatter when none was added) and written.
 */
public abstract class RASHandler {

    private RASFormatter formatter;

    public void addFormatter(RASFormatter formatter) {
        if (this.formatter == null) {
            this.formatter = formatter;
        }
    }

    public void handle(RASIEvent event) {
        RASFormatter f = (formatter == null) ? new RASFormatter() : formatter;
        write(f.format(event));
    }

    protected abstract void write(String record);
}
