package com.ibm.storage.ess.ni.util;

import java.nio.ByteBuffer;

/**
 * A standard class to allow data elements to be delivered 
 * as a struct is delivered in "C".
 * 
 */
public abstract class NIStruct {

    /**
     * getSize must stay constant, because the buffer is allocated once from its first value.
     * insertInto must write exactly getSize bytes and fillFrom may read no more than were
     * supplied.
     */
    public abstract int getSize();
    public abstract void insertInto(ByteBuffer data);
    public abstract void fillFrom(ByteBuffer data);
    
    private ByteBuffer bytes;

    public NIStruct() {
        
    }

    /**
     * All calls share one buffer, so concurrent calls on the same instance interfere.
     */
    public byte[] toByteArray() {
        if (bytes == null) {
            // 1. Create a ByteBuffer
            bytes = ByteBuffer.allocate(getSize());
        }
        // 2. Clear the buffer (to resest the position)
        bytes.clear();
        // 3. Call the method to insert the object
        insertInto(bytes);
        // 4. Create the byte[] of getSize()
        byte[] data = new byte[getSize()];
        // 5. Flip the buffer
        bytes.flip();
        // 6. Read the bytes into the byte[]
        bytes.get(data);
        // 7. Return the byte[]
        return data;
    }

    public void fromByteArray(byte[] data) {
        if (bytes == null) {
            // 1. Create a ByteBuffer
            bytes = ByteBuffer.allocate(getSize());
        }
        // 2. Clear the buffer (to resest the position)
        bytes.clear();
        // 3. Put the byte[] into the Buffer
        bytes.put(data);
        // 4. Flip the buffer
        bytes.flip();
        // 5. Call the filler method
        fillFrom(bytes);
    }
}
