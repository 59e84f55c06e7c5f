package COM.ibm.storage.adsm.shared.csv;

/**
 * Represents a TSM Verb Data Model signed 8-byte integer.
 */
public class EightByteInt extends DataType
{

   // The high-order 4-bytes:
   FourByteInt dataHi;

   // The low-order 4-bytes:
   FourByteInt dataLow;

   /**
    * This will be a big-endian representation.
    *
    * @param b  The bytes. This must be an array of exactly 8
    *  bytes.
    */
   public EightByteInt(byte[] b)
   {
      super(EIGHT_BYTE_INT);
      setBytes(b);
   }

   /**
    * This will be a big-endian representation.
    *
    * @param tmpHigh  The high bytes. This must be an array of exactly 4
    *  bytes.
    * @param tmpLow  The low bytes. This must be an array of exactly 4
    *  bytes.
    */
   public EightByteInt(byte[] tmpHigh, byte[] tmpLow)
   {
      super(EIGHT_BYTE_INT);
      setBytes(tmpHigh, tmpLow);
   }

   /**
    * Instantiates this instance from an integer; the value is not stored.
    * @param i
    */
   public EightByteInt(int i)
   {
      super(EIGHT_BYTE_INT);
   }

   /**
    * Instantiates this instance from a long; the value is not stored.
    * @param l  
    */
   public EightByteInt(long l)
   {
      super(EIGHT_BYTE_INT);
   }

   /**
    * Instantiates this instance using four-byte integers.
    * This will be a big-endian representation.
    *
    * @param tmpHigh  The high four-byte integer.
    * @param tmpLow  The low four-byte integer.
    */
   public EightByteInt(FourByteInt tmpHigh, FourByteInt tmpLow)
   {
     super(EIGHT_BYTE_INT);

     // FourByteInt(byte[]) copies the four bytes, so later changes to the caller's arrays do not
     // reach this value.
     dataHi = new FourByteInt(tmpHigh.getBytes());
     dataLow = new FourByteInt(tmpLow.getBytes());

   }

   /**
    * Returns a new array on each call: the high half in bytes 0 to 3 and the low half in 4 to 7.
    */
   public byte[] getBytes()
   {
      byte[] result = new byte[8];
      System.arraycopy(dataHi.getBytes(), 0, result, 0, 4);
      System.arraycopy(dataLow.getBytes(), 0, result, 4, 4);

      return result;
   }

   /**
    * The high half keeps its sign through the shift, and the low half is made unsigned before the
    * two are added. A high half of -1 with a low half of 0 gives -4294967296.
    */
   public long getLong() 
   {
      long tmpHi = 0x0000000000000000L;
      tmpHi = tmpHi | dataHi.getInt();
      tmpHi = tmpHi << 32;

      long tmpLow = 0x0000000000000000L;
      tmpLow = tmpLow | dataLow.getInt();
   
      long four2ff = 0x00000000FFFFFFFFL;

      // treat the low half as unsigned
      if (tmpLow < 0)
      {
        // A low half read as -1 becomes -1 + 0xFFFFFFFF + 1 = 4294967295.
        tmpLow = tmpLow + four2ff + 1; 
      }

      return tmpHi + tmpLow;
        
   }

   public static void main(String args[])
   {
     FourByteInt fourHi = new FourByteInt(0x00000000);
     FourByteInt fourLow = new FourByteInt(0x01000000);
     EightByteInt dataToBeTested = new EightByteInt(fourHi, fourLow);
     
     long longNumb = dataToBeTested.getLong();

     System.out.println("fourHi = 0; fourLow = 0x01000000; longNumb = " + longNumb);
   }

   /**
    * bytes needs at least 8 entries and only the first 8 are used; fewer throw
    * IndexOutOfBoundsException.
    */
   public void setBytes(byte[] bytes)
   {
      byte[] temp = new byte[4];

      System.arraycopy(bytes, 0, temp, 0, 4);
      dataHi = new FourByteInt(temp);

      // Reusing temp works because FourByteInt copies the bytes out of it.
      System.arraycopy(bytes, 4, temp, 0, 4);
      dataLow = new FourByteInt(temp);   
   }

   /**
    * This will be a big-endian representation.
    *
    * @param tmpHigh  The high bytes. This must be an array of exactly 4
    *  bytes.
    * @param tmpLow  The low bytes. This must be an array of exactly 4
    *  bytes.
    */
   public void setBytes(byte[] tmpHigh, byte[] tmpLow)
   {
      // Each array needs at least 4 bytes. Both are copied, so the caller may reuse them.
      dataHi = new FourByteInt(tmpHigh);
      dataLow = new FourByteInt(tmpLow);
   }

}
