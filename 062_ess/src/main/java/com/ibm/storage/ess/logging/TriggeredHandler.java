package com.ibm.storage.ess.logging;

import java.nio.CharBuffer;
import java.util.Vector;

/**
 * This handler stores a specified number of log entries in 
 * its internal buffer. Such records are normally not output until an
 * entry is sent to its handle method that is contained in
 * TriggeredHandler's trigger level. When it finds such an entry, it passes 
 * each record in its buffer, in the order that it was received, to its internal handlers.
 */
public class TriggeredHandler extends Handler {
    
    /**
     * Default buffer size.
     */
    private static final int DEFAULT_SIZE = 1024;
    
    /**
     * Default maximum message length.
     */
    private static final int DEFAULT_MESSAGE_LENGTH = 256;
    
    /**
     * Buffer to hold log entries.
     */
    private LogEntry[] buffer = null;
    
    /**
     * Index to head of buffer.
     */
    private int head = 0;
    
    /**
     * Index to tail of buffer.
     */
    private int tail = 0;
    
    /**
     * Handlers the buffered entries are passed to when triggered.
     */
    private Handler[] handlers = new Handler[0];
    
    /**
     * Trigger level.  The default filter value is the dump level.
     */
    private Level triggerLevel = Level.LEVEL_DUMP;
    
    /**
     * Holds the maximum message length.
     */
    private int maxMessageLength = DEFAULT_MESSAGE_LENGTH;
    
    /**
     * Default Constructor
     */
    TriggeredHandler(){
        // Holds at most DEFAULT_SIZE minus one entries, because incrementPointers never lets head
        // equal tail while entries remain.
        buffer = new LogEntry[DEFAULT_SIZE];
    }
    
    /**
     * Sets the buffer size of this handler.
     * @param size buffer size in number of entries.
     */
    void setBufferSize(String size) {
        // A non-numeric size keeps the previous buffer. The new array starts empty, so any entries
        // held in the old buffer are discarded.
        try {
            int bufferSize = Integer.parseInt(size);
            buffer = new LogEntry[bufferSize];
            head = 0;
            tail = 0;
        } catch (NumberFormatException e) {
            // Do nothing;
        }
    }
    
    /**
     * Does nothing; buffered entries are passed to the internal handlers instead.
     * @param s entry to output.
     */
    protected void output(FormattedLogEntry s){
        
    }
    
    /**
     * Sets the trigger level to dump the contents on.
     * @param level trigger level.
     */
    void setTriggerLevel(String level) {
        // A level that cannot be built, or that builds as null, leaves the previous trigger level
        // in place.
        Level tmpLevel = null;
        try {
            tmpLevel = LogManager.buildLevelObject(level);
        } catch (Exception e) {
            // unable to set
            tmpLevel = null;
        }
        if (tmpLevel != null) {
            triggerLevel = tmpLevel;
        }
    }
    
    /**
     * Sets this handler's internal handlers.
     * @param handlers the list of Handler ids.
     */
    void setHandlers(String handlers) {
        this.handlers = LogManager.buildHandlerList(handlers);
    }
    
    /**
     * Sets the maximum message length.
     * @param length maximum message length.
     */
    public void setMaxMessageLength(String length) {
        try {
            // Any parse failure falls back to DEFAULT_MESSAGE_LENGTH. The value divides the
            // message length in breakupLogEntries, so it must not be zero.
            maxMessageLength = Integer.parseInt(length);
        } catch (Exception e) {
            maxMessageLength = DEFAULT_MESSAGE_LENGTH;
        }
    }
    
    /**
     * This takes a LogEntry, breaks it up into entries no longer than the
     * maximum message length and buffers them if the handler's level contains
     * the entry's level.  If the trigger level contains the entry's level, the
     * contents of the buffer are passed to the internal handlers in FIFO order.
     *
     * @param le is the intended LogEntry to be written to the log file.
     */
    protected synchronized void handle(LogEntry le) {
        // Buffering and triggering are checked separately, and buffering comes first. An entry in
        // both levels is therefore passed on by the dump it causes. The method is synchronized
        // because head, tail and the buffer slots are shared across callers.
        Level leLevel = le.getLevel();
        if (level.contains(leLevel)) {
            // split long messages
            LogEntry[] entries = breakupLogEntries(le);
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    buffer[head] = entries[i];
                    incrementPointers();
                }
            }
        }
        if (triggerLevel.contains(leLevel)) {
            // we need to dump the buffer.
            dumpLogs();
        }
    }
    
    /**
     * Breaks up large LogEntries into smaller LogEntries so that they will not exceed
     * message size.
     * @param le LogEntry
     * @return LogEntry[]
     */
    private LogEntry[] breakupLogEntries(LogEntry le) {
        String message = le.getMessage();
        LogEntry[] entryArray = null;
        // This is ceiling division, and the message must be non-null. For example,
        // maxMessageLength 256 and a 600-character message give 600 / 256 = 2, plus 1 for the
        // 88-character remainder: three entries of 256, 256 and 88 characters.
        int numLogEntries = message.length() / maxMessageLength;
        if (message.length() % maxMessageLength != 0) {
            numLogEntries++;
        }
        if (numLogEntries > 1) {
            // need to break it up
            Vector entries = new Vector();
            String className = le.getClassName();
            String methodName = le.getMethodName();
            Object[] data = le.getData();
            long ts = le.getTimeStamp();
            Logger l = le.getLogger();
            Level level = le.getLevel();
            CharBuffer cb = CharBuffer.wrap(message);
            char[] msgBuffer = new char[maxMessageLength];
            LogEntry tmp = null;
            for (int i = 0; i < numLogEntries; i++) {
                // Shrinks the copy array for the last, shorter chunk so that cb.get reads exactly
                // what remains instead of throwing BufferUnderflowException.
                if (msgBuffer.length > cb.remaining()) {
                    msgBuffer = new char[cb.remaining()];
                }
                cb.get(msgBuffer);
                String msg = new String(msgBuffer);
                tmp = new LogEntry(level, l, ts, className, methodName, msg, null);
                entries.add(tmp);
            }
            // Data goes on a separate trailing entry with the message "data", so a split message
            // yields numLogEntries plus one entries. Every piece keeps the original level, logger
            // and time stamp.
            if (data != null && data.length > 0) {
                tmp = new LogEntry(level, l, ts, className, methodName, "data", data);
                entries.add(tmp);
            }
            entryArray = (LogEntry[])entries.toArray(new LogEntry[0]);
        } else {
            // A message that fits in one chunk keeps the original entry, data included. An empty
            // message also lands here, since it counts as zero chunks.
            entryArray = new LogEntry[] { le };
        }
        return entryArray;
    }
    
    /**
     * Dumps the logs to the handlers.
     */
    private void dumpLogs() {
        int index = 0;
        // When tail is past head, the occupied range wraps, so end is unrolled past the array end.
        // For example, length 8, tail 6 and head 2 give end 10, visiting slots 6, 7, 0 and 1 and
        // leaving tail at 2, equal to head, which means empty.
        int end = (tail > head) ? head + buffer.length : head;
        for (index = tail; index < end; index++) {
            int idx = index % buffer.length;
            if (buffer[idx] != null)
                for (int i = 0; i < handlers.length; i++) {
                    handlers[i].handle(buffer[idx]);
                }
            // Slots are cleared as they are passed on, so a later dump never repeats an entry.
            buffer[idx] = null;
        }
        tail = end % buffer.length;
    }
    
    /**
     * Increments the buffers pointers.
     */
    private void incrementPointers() {
        // When head catches up with tail, the oldest entry is dropped by advancing tail. As a
        // result, head == tail always means the buffer is empty.
        head = ++head % buffer.length;
        if (head == tail) {
            tail = ++tail % buffer.length;
        }
    }
}
