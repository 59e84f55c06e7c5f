/*
 * Generates random 8-byte DES keys with odd parity and redraws any bytes that DESKeySpec.isWeak
 * flags. Construction fails unless IBMJCE.a accepts this class. Initialisation accepts only a
 * random source or the key size 56, and parameter specs are always rejected. fixParity has package
 * access and is also applied to each third of a DESedeKey.
 */
package com.ibm.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.DESKeySpec;

public final class DESKeyGenerator extends KeyGeneratorSpi
{
   private static final String[] messages;
   /**
    * Stays null until an engineInit call supplies a source, or until engineGenerateKey picks one
    * itself.
    */
   private SecureRandom random = null;

   public DESKeyGenerator() {
      if (!IBMJCE.a(getClass()))
         throw new SecurityException(messages[2]);
   }

   protected void engineInit(SecureRandom random)
   {
      this.random = random;
   }

   protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
         throws InvalidAlgorithmParameterException
   {
      throw new InvalidAlgorithmParameterException(messages[3]);
   }

   protected void engineInit(int keySize, SecureRandom random)
   {
      // Only 56, the effective bit count, is accepted, so asking for 64 throws.
      if (keySize != 56)
         throw new InvalidParameterException(messages[1]);
      engineInit(random);
   }

   protected SecretKey engineGenerateKey()
   {
      // The source is chosen lazily, first by the algorithm name in messages[0] and otherwise the
      // default SecureRandom. It is then kept for later calls.
      if (random == null)
         try {
            random = SecureRandom.getInstance(messages[0]);
         } catch (NoSuchAlgorithmException e) {
            random = new SecureRandom();
         }
      byte[] b = new byte[8];
      DESKey k = null;
      try {
      // Parity is fixed before the weak-key test, so the bytes tested are exactly the bytes stored
      // in the key.
      do {
         random.nextBytes(b);
         fixParity(b, 0);
      } while (DESKeySpec.isWeak(b, 0));
         k = new DESKey(b);
      } catch (InvalidKeyException e) {
      }
      // If DESKey rejects the bytes, the exception is swallowed and null is returned.
      return k;
   }

   /**
    * Keeps the top seven bits of each of the eight bytes from offset and sets the low bit so the
    * byte has an odd count of ones. For example, 0x00 becomes 0x01, and 0x03 becomes 0x02. A null
    * array is left alone, and offset + 8 must not exceed the length.
    */
   static void fixParity(byte[] keyBytes, int offset)
   {
      if (keyBytes == null)
         return;
      for (int i = 0; i < 8; ++i) {
         int bit = keyBytes[offset] & 0xFE;
         bit |= (Integer.bitCount(bit) & 0x1) ^ 0x1;
         keyBytes[offset++] = (byte) bit;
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
               mask = 105;
               break;
            case 1:
               mask = 50;
               break;
            case 2:
               mask = 6;
               break;
            case 3:
               mask = 52;
               break;
            default:
               mask = 67;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      // Interning returns the shared canonical instance of the result.
      return new String(chars).intern();
   }

   static
   {
      messages = new String[] { decode(""),
                                decode(""),
                                decode(""),
                                decode("") };
   }
}
