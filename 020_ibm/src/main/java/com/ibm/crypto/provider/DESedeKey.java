/*
 * Holds a 24-byte triple-DES key as three 8-byte DES parts, copied from the caller and given odd
 * parity. getEncoded hands out copies, so the internal array is never exposed. Equality accepts
 * any SecretKey whose algorithm matches one of two names, ignoring case, and whose bytes are
 * equal. Deserialisation re-clones the array, and finalize zeroes it.
 */
package com.ibm.crypto.provider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.SecretKey;

class DESedeKey implements SecretKey
{
   private static final String[] messages;
   private byte[] key;
   /**
    * A fixed serialVersionUID keeps serialized keys readable across recompiles.
    */
   static final long serialVersionUID = -7197786037005065777L;

   DESedeKey(byte[] keyBytes) throws InvalidKeyException {
      this(keyBytes, 0);
   }

   DESedeKey(byte[] keyBytes, int offset) throws InvalidKeyException {
      // At least 24 bytes must remain from offset. A 30-byte array passes with offset 6 and fails
      // with offset 7.
      if (keyBytes == null || keyBytes.length - offset < 24)
         throw new InvalidKeyException(messages[1]);
      key = new byte[24];
      System.arraycopy(keyBytes, offset, key, 0, 24);
      // Parity is fixed in the copy only, at offsets 0, 8 and 16, so the caller's array is
      // untouched.
      DESKeyGenerator.fixParity(key, 0);
      DESKeyGenerator.fixParity(key, 8);
      DESKeyGenerator.fixParity(key, 16);
   }

   public synchronized byte[] getEncoded()
   {
      // Returns a copy, so callers cannot change the stored key.
      return (byte[]) key.clone();
   }

   public String getAlgorithm()
   {
      return messages[0];
   }

   public String getFormat()
   {
      return messages[2];
   }

   public int hashCode()
   {
      int r = 0;
      // Signed bytes are weighted by position starting at index 1, so key[0] adds nothing. With
      // key[1] = -1 and key[2] = 3 the sum is -1 + 6 = 5 before the XOR.
      for (int i = 1; i < key.length; ++i)
         r += key[i] * i;
      return r ^ messages[3].hashCode();
   }

   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (!(obj instanceof SecretKey))
         return false;
      String thatAlg = ((SecretKey) obj).getAlgorithm();
      if (!(thatAlg.equalsIgnoreCase(messages[4]) || thatAlg
            .equalsIgnoreCase(messages[5])))
         return false;
      // The other key's bytes are compared, then wiped from the returned array so the copy does
      // not linger.
      byte[] thatKey = ((SecretKey) obj).getEncoded();
      boolean r = Arrays.equals(key, thatKey);
      Arrays.fill(thatKey, (byte) 0);
      return r;
   }

   private void readObject(ObjectInputStream in) throws IOException,
         ClassNotFoundException
   {
      in.defaultReadObject();
      // The array is cloned after default reading so this key does not share an array object with
      // anything else read from the same stream.
      key = (byte[]) key.clone();
   }

   protected void finalize()
   {
      if (key != null) {
         // Zeroing before dropping the reference clears the key bytes from memory, not just the
         // field.
         Arrays.fill(key, (byte) 0);
         key = null;
      }
   }

   // Decodes an XOR-masked string constant.
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 5) {
            case 0:
               mask = 89;
               break;
            case 1:
               mask = 22;
               break;
            case 2:
               mask = 105;
               break;
            case 3:
               mask = 2;
               break;
            default:
               mask = 75;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static
   {
      messages = new String[] { decode(""),
                                decode(""),
                                decode(""),
                                decode(""),
                                decode(""),
                                decode("") };
   }
}
