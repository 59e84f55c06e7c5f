package COM.ibm.storage.adsm.shared.csv;

/**
 * Represents a TSM Verb Data Model signed 1-byte integer.
 */
public class OneByteInt extends DataType
{

   /** The data */
   byte data;

   /**
    * This will be a big-endian representation.
    *
    * @param b  The bytes. This must be an array of exactly 1 byte.
    */
   public OneByteInt(byte[] b)
   {
      super(ONE_BYTE_INT);
      // Only b[0] is used; an empty array throws ArrayIndexOutOfBoundsException.
      data = b[0];
   }

   /**
    * This will be a big-endian representation.
    *
    * @param i
    */
   public OneByteInt(int i)
   {
      super(ONE_BYTE_INT);
      // Keeps only the low 8 bits: 300 becomes 44, and 255 is stored as -1.
      data = (byte)i;
   }


   public OneByteInt (boolean aBool)
   {
      super(ONE_BYTE_INT);
     // true is stored as 1 and false as 0.
     if (aBool==true)
        data = 1;
     else
        data = 0;
   }

   public byte[] getBytes()
   {
      byte[] result = new byte[1];
      result[0] = data;
      return result;
   }

   public int getInt()
   {
      return getInt(data);
   }
   
   /**
    * Reads the byte as unsigned, 0 to 255, so -1 gives 255.
    */
   public static int getInt(byte b)
   {
       int returnByte = (int)b;
   
       if (returnByte < 0)
       {
          returnByte += 256;
       }
       return returnByte;
   }

   public static void main(String args[])
   {
     getInt((byte) 0);
   }

   public void setBytes(byte[] b)
   {
      data = b[0];
   }


}
