/*
 * Holds a 16-bit value in data, with the more significant byte at index 0 and the less significant
 * byte at index 1. HIBYTE and LOWBYTE name those array positions the other way round, so the
 * layout is most significant byte first. setInt, setBytes and the offset constructor fill data,
 * while getInt and getBytes read it back, and getBytes returns a fresh copy.
 */
package COM.ibm.storage.adsm.shared.csv;

public class TwoByteInt extends DataType 
{

    /**
     * byte array
     */
    byte[] data = new byte[2];

    static final short HIBYTE =  1;

    static final short LOWBYTE = 0;

    /**
     * Constructor
     *
     */
    public TwoByteInt(byte[] bytes) 
    { 
        super(1); 
        this.setBytes(bytes);
    }

    /**
     * Constructor
     *
     */
    public TwoByteInt(byte[] bytes, short offset) 
    { 
        super(1); 
        data[LOWBYTE] = bytes[offset];
        data[HIBYTE] = bytes[offset+1];
    }

    /**
     * Constructor
     *
     */
    public TwoByteInt(int value) 
    { 
        super(1);
        this.setInt(value);
    }
    
    /**
     * Get bytes
     */
    public byte[] getBytes()
    {
        byte[] retBuf = new byte[2];
        retBuf[1] = data[1];
        retBuf[0] = data[0];
        return retBuf;
    }

    /**
     * Get int
     *
     */
    public int getInt()
    {
        return getInt(data);
    }
    public static int getInt(byte[] b16)
    {
        return OneByteInt.getInt(b16[HIBYTE]) + (OneByteInt.getInt(b16[LOWBYTE]) << 8);
    }

    /**
     * Simple self test
     *
     */
    public static void main(String[] args)
    {
        byte[] testByte = new byte[2];
        
        testByte[0] = 0x13;
        testByte[1] = (byte) 0xff;
        
        TwoByteInt oi = new TwoByteInt (testByte);
        byte[] outBytes = oi.getBytes();
        
        TwoByteInt oi2 = new TwoByteInt(0x31fb);
        int x = oi2.getInt();

    }

    /**
     * Set bytes
     *
     */
    public void setBytes(byte[] bytes)
    {
        data[1] = bytes[HIBYTE];
        data[0] = bytes[LOWBYTE];
    }

    /**
     * Set int
     *
     */
    public void setInt(int value)
    {
        data[HIBYTE] = (byte)value;
        // Only the low 16 bits are kept: 0x31fb stores 0x31 at index 0 and (byte)0xfb at index 1.
        data[LOWBYTE] = (byte)(value >>> 8);
    }
}// End of TwoByteInt.java
