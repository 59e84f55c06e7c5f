package com.ibm.storage.ess.ni.util;

/**
 * Utility class that implements a circular, "bounded" buffer that can
 * hold any type of object.
 */
public class NICircularObjectBuffer
{
    /**
     * Constant to indicate that the number of entries in the buffer is
     * unspecified, allows buffer to grow as needed.
     */ 
    public static final int UNSPECIFIED_SIZE = -1;

    /** Initial default size. */
    private static final int DEFAULT_SIZE = 1024;

    /** Internal buffer used to store object references. */
    protected Object[] buffer;

    /** The index into <code>buffer</code> where the next object will be read. */
    protected volatile int readPosition = 0;

    /** The index into <code>buffer</code> where the next object will be written.*/
    protected volatile int writePosition = 0;

    /** A flag to indicate if the thread writing to the buffer will be blocked. */
    protected boolean blockingWrite = false;

    /** Indicates the NICircularObjectBuffer is closed. */
    protected boolean bufferClosed = false;

    /** Has a flag to indicate the internal buffer is a fixed size. */
    protected volatile boolean fixedSize = true;

    /**
     * NICircularObjectBuffer Constructor.
     * The default size of the internal buffer is 1024 and the
     * the default for <code>blockingWrite</code> is true.
     */
    public NICircularObjectBuffer() {
        this(DEFAULT_SIZE, true);
        return;
    }

    /**
     * NICircularObjectBuffer Constructor.
     * 
     * @param size the buffer size.  It is possible to set the buffer size
     *   to UNSPECIFIED_SIZE, make the buffer size unspecified.  This
     *   will allow the buffer to be resized as necessary.
     * 
     * Writes are blocking: an attempt to write to a full buffer
     * will block until a place becomes available (due to a read).
     */
    public NICircularObjectBuffer(int size) {
        this(size, true);
        return;
    }

    /**
     * NICircularObjectBuffer Constructor.
     * 
     * The default size of the internal buffer is 1024.
     * 
     * @param blockingWrite true will cause an attempted write to a full buffer
     *   to block until a place becomes available (due to a read).
     */
    public NICircularObjectBuffer(boolean blockingWrite) {
        this(DEFAULT_SIZE, blockingWrite);
        return;
    }

    /**
     * NICircularObjectBuffer Constructor
     * 
     * @param size the buffer size.  It is possible to set the buffer size
     *   to UNSPECIFIED_SIZE, make the buffer size unspecified.  This
     *   will allow the buffer to be resized as necessary.
     * @param blockingWrite true will cause an attempted write to a full buffer
     *   to block until a place becomes available (due to a read).
    */
    public NICircularObjectBuffer(int size, boolean blockingWrite) {
        if (size == UNSPECIFIED_SIZE) {
            // An unspecified size starts at 1024 slots and doubles whenever a write finds no free
            // slot.
            buffer = new Object[DEFAULT_SIZE];
            fixedSize = false;
        } else {
            // A fixed buffer holds at most size - 1 entries. A negative size other than
            // UNSPECIFIED_SIZE fails when the array is created.
            buffer = new Object[size];
            fixedSize = true;
        }
        this.blockingWrite = blockingWrite;
        return;
    }

    /**
     * Clear the contents of the buffer.  This resets the read and
     * write positions and reopens the buffer.
     */
    public void clear() {
        synchronized (this) {
            readPosition = 0;
            writePosition = 0;
            bufferClosed = false;
        }
        return;
    }

    /**
     * Get the maximum number of entries that can be written
     * to the buffer at this time.  This can change as the
     * buffer is written to and read from.
     *  
     * @return the maximum number of entries that can be written.
     */
    public int writeLimit() {
        // This is not synchronized. read, write and resize call it while holding the lock, so any
        // other caller may see a value that is already stale.
        if (writePosition < readPosition) {
            return (readPosition - writePosition) - 1;
        } else {
            // One slot always stays empty so that equal positions mean empty rather than full. For
            // example, with length 4, read at 0 and write at 3, the limit is 3 - 3 = 0.
            return (buffer.length - 1) - (writePosition - readPosition);
        }
    }

    /**
     * Get the maximum number of entries that can be read from
     * the buffer at this time.  This can change as the buffer
     * is written to and read from.
     * 
     * @return the maximum number of entries that can be read.
     */
    public int readLimit() {
        if (readPosition <= writePosition) {
            return writePosition - readPosition;
        } else {
            // The entries wrap past the end of the array. For example, with length 8, read at 6
            // and write at 2, the limit is 8 - 4 = 4 (slots 6, 7, 0 and 1).
            return buffer.length - (readPosition - writePosition);
        }
    }

    /**
     * Get the total size of the buffer.
     * @return the length of the internal buffer.
     */
    public int size() {
        synchronized (this) {
            return buffer.length;
        }
    }


    /**
     * Read an object from the buffer. If there are no objects in
     * the buffer, the calling Thread will be blocked until
     * there is data available.
     * 
     * @return the next available object.  If it return null the
     *   buffer has been closed.
     * 
     * @exception InterruptedException if this Thread is interrupted
     *   while waiting for the next object to be read from the buffer.
     */
    public Object read()
    throws InterruptedException
    {
        while (true) {
            synchronized (this) {
                int readLimit = readLimit();

                if (readLimit > 0) {
                    Object result = buffer[readPosition];

                    // Clearing the slot stops the buffer from keeping objects that were already
                    // read reachable.
                    buffer[readPosition] = null;
                    readPosition++;
                    if (readPosition == buffer.length) {
                        readPosition = 0;
                    }

                    return result;

                } else if (bufferClosed) {
                    // null is returned only once the buffer is closed and drained. A null that was
                    // written reads back the same way.
                    return null;
                }
            }

            // This polls and sleeps outside the lock, so writers can take it in the meantime.
            Thread.sleep(100);      // sleep for 1/10 of a second.
        }
    }

    /**
     * Close this NICircularObjectBuffer.  Once closed, writes
     * would generate exception (IllegalStateException) and reads
     * return null once the buffer is empty.
     */
    public void close() {
        synchronized (this) {
            bufferClosed = true;
        }
        return;
    }

    /**
     * Open this NICircularObjectBuffer.
     */
    public void open() {
        synchronized (this) {
            bufferClosed = false;
        }
        return;
    }

    /**
     * Write an object to the buffer. If there is no room in the buffer
     * available for writing, it will be handled according to the
     * <code>blockingWrite</code> setting.
     *  
     * @param o the object to write to the buffer.
     * @exception NICircularBufferOverflowException if blockingWrite is false and
     *   a write is attempted when no room is available in the buffer.
     * @exception IllegalStateException if the buffer is closed.
     * @exception InterruptedException if this Thread is interrupted while
     *   waiting for room to write to the buffer.
     *   
     * @see #NICircularObjectBuffer()
     * @see #NICircularObjectBuffer(int)
     * @see #NICircularObjectBuffer(boolean)
     */
    public void write(Object o)
    throws NICircularBufferOverflowException,
        IllegalStateException, InterruptedException
    {
        boolean written = false;

        while (written == false) {
            synchronized (this) {
                if (bufferClosed) {
                    // This is checked on every pass, so a writer waiting on a full buffer throws
                    // once the buffer is closed.
                    throw new IllegalStateException("NICircularObjectBuffer closed.");
                }

                int writeLimit = writeLimit();
                // A growable buffer doubles until a slot is free, so it never blocks or overflows.
                while (fixedSize == false && writeLimit < 1) {
                    // This may update the values of readPosition and writePosition.
                    resize();
                    writeLimit = writeLimit();
                }

                if (!blockingWrite && writeLimit < 1) {
                    throw new NICircularBufferOverflowException("NICircularObjectBuffer is full.");
                }

                if (writeLimit > 0) {
                    buffer[writePosition] = o;
                    writePosition++;
                    if (writePosition == buffer.length) {
                        writePosition = 0;
                    }
                    written = true;
                }
            }

            if (written == false) {
                // This sleeps outside the lock so readers can free space.
                Thread.sleep(100);      // sleep for 1/10 of a second.
            }
        }
        return;
    }

    /**
     * Double the size of the buffer, moving the unread entries to its start.
     * Note/Warning:  readPosition and writePosition will change by this method.
     */
    private void resize() {
        // This is only called from write while holding the lock. For example, length 4 with read
        // at 2 and write at 1 holds slots 2, 3 and 0. Those become slots 0 to 2 of the new array,
        // with read at 0 and write at 3.
        Object[] newBuffer = new Object[buffer.length * 2];

        // This is taken before the positions change, and it becomes the new write position.
        int readLimit = readLimit();

        // No need to save off the writePosition/writeLimit since we are the 
        // only one writing to
        // the buffer during resize.

        if (readPosition <= writePosition) {
            int length = writePosition - readPosition;
            System.arraycopy(buffer, readPosition, newBuffer, 0, length);

        } else {
            int length1 = buffer.length - readPosition;
            System.arraycopy(buffer, readPosition, newBuffer, 0, length1);
            int length2 = writePosition;
            System.arraycopy(buffer, 0, newBuffer, length1, length2);
        }

        buffer = newBuffer;
        readPosition = 0;
        writePosition = readLimit;

        return;
    }
}
