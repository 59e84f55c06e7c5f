/*
 * Supplies the DES-specific pieces that a buffering block cipher needs. These are an 8-byte block
 * size, a key-size check that accepts only 8-byte encoded keys, and the algorithm string returned
 * by b(). It also places a fresh ay object in the inherited field q whenever a() runs. Mode and
 * padding handling stay with the superclass.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public final class DESCipher extends AbstractBufferingCipher implements e
{
   private static final String name;
   private static final String algorithm;

   public DESCipher() {}

   /**
    * The mode and padding names go unchanged to the superclass constructor, and its declared
    * exceptions propagate to the caller.
    */
   public DESCipher(String mode, String padding)
         throws NoSuchAlgorithmException, NoSuchPaddingException
   {
      super(mode, padding);
   }

   /**
    * Each call replaces whatever q held with a new ay instance.
    */
   protected void a()
   {
      q = new ay();
   }

   protected int engineGetBlockSize()
   {
      return 8;
   }

   protected String b()
   {
      return algorithm;
   }

   /**
    * Only the encoded length is checked. Eight bytes report 56 because each DES key byte carries
    * one parity bit that adds no strength (8 × 7 = 56). Any other length throws with no message.
    */
   protected int engineGetKeySize(Key key) throws InvalidKeyException
   {
      byte[] k = key.getEncoded();
      if (k.length != 8)
         throw new InvalidKeyException();
      return 56;
   }

   // Decodes an XOR-masked string constant.
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         // The mask repeats every five characters, so index 7 gives 7 % 5 = 2 and is XORed with
         // 89.
         switch (i % 5) {
            case 0:
               mask = 73;
               break;
            case 1:
               mask = 109;
               break;
            case 2:
               mask = 89;
               break;
            case 3:
               mask = 16;
               break;
            default:
               mask = 19;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static
   {
      // Both constants are built once, when the class loads.
      algorithm = decode("");
      name = decode("");
   }
}
