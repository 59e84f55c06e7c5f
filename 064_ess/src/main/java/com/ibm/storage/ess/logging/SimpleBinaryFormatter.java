package com.ibm.storage.ess.logging;

/**
 * A SimpleBinaryFormatter chooses formatting of a LogEntry that deals with the
 * logging system's intermediate representation of the entry in its persisted /
 * archived form, convenient for access by different analysis tools
 */
public class SimpleBinaryFormatter implements Formatter {

    /**
     * Creates a new SimpleBinaryFormatter object.
     */
    public SimpleBinaryFormatter() {
        
    }

    /**
     * Represents the LogEntry in a destination-intermediate representation,
     * ready to be sent out or saved.
     * 
     * @return The intermediate (binary) representation
     */
    public FormattedLogEntry format(LogEntry entry){
  
        // A new entry object on each call. The formatter keeps no state, so one instance can serve
        // several handlers.
        return new BinaryFormattedLogEntry(entry);
    }
}
