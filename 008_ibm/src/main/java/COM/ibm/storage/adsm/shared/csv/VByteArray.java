package COM.ibm.storage.adsm.shared.csv;

/**
 * Byte buffer with a single cursor, shared by append and the sized getBytes reads.
 */
public class VByteArray extends DataType 
{

    /**
     * byte array
     */
    byte[] byteArray;

    /**
     * cursor
     */
    int cursor = 0;

    /**
     * Constructor
     */
    VByteArray() { 
        // Leaves byteArray null; setBytes must be called before any other method.
        super(7); 
    }

    /**
     * Constructor
     */
    VByteArray(byte[] bytes) { 
        super(7);
        // Wraps the caller's array without copying, so append and setBytes(int, byte) write into
        // it.
        this.byteArray = bytes;
    }

    /**
     * Constructor
     */
    VByteArray(int size) { 
        super(7);
        byteArray = new byte[size];
    }

    /**
     * Append byte[] to end 
     *
     */
    public void append(byte[] bytes)
    {
        if (bytes == null)
            return;

        // An append that would overrun the buffer writes nothing and leaves the cursor where it
        // was.
        if (byteArray.length < bytes.length + cursor)
            return;

        System.arraycopy(bytes, 0, byteArray, cursor, bytes.length);
        
        cursor += bytes.length;
    }

    /**
     * Bytes available
     *
     */
    public int available()
    {
        return byteArray.length - cursor;        
    }

    /**
     * Get a clone of the bytes
     *
     */
    public byte[] cloneData()
    {
        byte[] ret = new byte[byteArray.length];
        System.arraycopy(byteArray, 0, ret, 0, ret.length);
        return ret;
    }

    /**
     * Get the data structure bytes
     *
     */
    public byte[] getBytes()
    { 
        // Returns the backing array itself, whole and independent of the cursor.
        return byteArray; 
    }

    /**
     * Get bytes
     *
     */
    public byte[] getBytes(int size)
    {
        byte[] ret = new byte[size];
        // Reads from the cursor and advances it. If fewer than size bytes remain, System.arraycopy
        // throws.
        System.arraycopy(byteArray, cursor, ret, 0, size);
        cursor += ret.length;
        
        return ret;
    }
    
    /**
     * Get bytes
     *
     */
    public byte[] getBytes(int start, int size)
    {
        byte[] ret = new byte[size];
        System.arraycopy(byteArray, start, ret, 0, size);
        // Moves the cursor to just past the range read; start 4 with size 2 leaves it at 6.
        cursor = start + ret.length;
        
        return ret;
    }
    
   /**
     * Get cursor
     *
     */
    public int getCursor()
    {
        return cursor;
    }

    /**
     * Simple self test
     *
     */
    public static void main(String[] args)
    {
        byte[] rc = {1,2,3,4,5};
        VByteArray Obj = new VByteArray();
        Obj.setBytes(rc);
    }

    /**
     * Reset the cursor
     *
     */
    public void resetCursor()
    {
        cursor = 0;
    }

    /**
     * Set bytes
     *
     */
    public void setBytes(byte[] bytes)
    {
        // Does not reset the cursor.
        this.byteArray = bytes;        
    }

    /**
     * Set the byte specified to value specified, 0 is first byte
     *
     */
    public void setBytes(int index, byte value)
    {
        this.byteArray[index] = value;        
    }
    
    /**
     * Size 
     *
     */
    public int size()
    {
        return byteArray.length;        
    }
}// End of VByteArray.java
