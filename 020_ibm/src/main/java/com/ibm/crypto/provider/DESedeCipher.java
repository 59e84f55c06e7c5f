/*
 * Supplies the triple-DES specifics for a buffering block cipher. These are an 8-byte block, a key
 * check that accepts only 24-byte encoded keys, and the algorithm string from b(). It also puts a
 * new az object in the inherited field q whenever a() runs.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public final class DESedeCipher extends AbstractBufferingCipher implements e
{
   private static final String name;
   private static final String algorithm;

   public DESedeCipher() {}

   /**
    * Mode and padding are passed straight to the superclass, whose declared exceptions propagate.
    */
   public DESedeCipher(String mode, String padding)
         throws NoSuchAlgorithmException, NoSuchPaddingException
   {
      super(mode, padding);
   }

   protected void a()
   {
      // Each call discards the previous q and installs a new az.
      q = new az();
   }

   protected int engineGetBlockSize()
   {
      return 8;
   }

   /**
    * A 24-byte key is three 8-byte DES keys, each worth 56 bits, so it reports 3 × 56 = 168. Any
    * other length throws with no message.
    */
   protected int engineGetKeySize(Key key) throws InvalidKeyException
   {
      byte[] k = key.getEncoded();
      if (k.length != 24)
         throw new InvalidKeyException();
      return 168;
   }

   protected String b()
   {
      return algorithm;
   }

   // Decodes an XOR-masked string constant.
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 5) {
            case 0:
               mask = 30;
               break;
            case 1:
               mask = 20;
               break;
            case 2:
               mask = 77;
               break;
            case 3:
               mask = 112;
               break;
            default:
               mask = 5;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static
   {
      // Set once at class load and shared by every instance.
      algorithm = decode("");
      name = decode("");
   }
}
