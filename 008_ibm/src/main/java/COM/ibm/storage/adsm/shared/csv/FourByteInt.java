package COM.ibm.storage.adsm.shared.csv;

/**
 * Represents a TSM Verb Data Model signed 4-byte integer.
 */
public class FourByteInt extends DataType
{

   static final short HIBYTE = 3;
   static final short HIMIDBYTE = 2;
   static final short LOWMIDBYTE = 1;
   static final short LOWBYTE = 0;

   // Contains big-endian representation from the Verb Data Model:
   byte[] data = new byte[4];

   /**
    * This will be a big-endian representation.
    *
    * @param b  The bytes. This must be an array of exactly 4 bytes.
    */
   public FourByteInt(byte[] b)
   {
      super(FOUR_BYTE_INT);
      // Copies b[0] to b[3] in order, keeping the big-endian layout. b needs at least 4 bytes, and
      // any extra bytes are ignored.
      data[HIBYTE] = b[3];
      data[HIMIDBYTE] = b[2];
      data[LOWMIDBYTE] = b[1];
      data[LOWBYTE] = b[0];
   }

   /**
    * This will be a big-endian representation.
    *
    * @param i  The value.
    */
   public FourByteInt(int i)
   {
      super(FOUR_BYTE_INT);
      setInt(i);
   }

   public byte[] getBytes()
   {
      // Returns the internal array, not a copy, so writing to it changes this value.
      return data;
   }

   public int getInt()
   {
      return getInt(data);
   }
  
   public static int getInt(byte[] bytes)
   {
     // Only bytes 2 and 3 go into temp; the high half is read from the whole array.
     byte[] temp = new byte[2];
     int hi4 = TwoByteInt.getInt(bytes);
    

     temp[0] = bytes[2];
     temp[1] = bytes[3];
     int lo4 = TwoByteInt.getInt(temp);

     return (hi4 << 16) + lo4;
        
   }

   public void setBytes(byte[] b)
   {
      data[HIBYTE] = b[3];
      data[HIMIDBYTE] = b[2];
      data[LOWMIDBYTE] = b[1];
      data[LOWBYTE] = b[0];
   }

   public void setInt(int x)
   {
      // data[0] gets the most significant byte, so 0x01020304 is stored as 01 02 03 04.
      data[HIBYTE] = (byte) x;
      data[HIMIDBYTE] = (byte)(x >>> 8);
      data[LOWMIDBYTE] = (byte)(x >>> 16);
      data[LOWBYTE] = (byte)(x >>> 24);
   }

}
