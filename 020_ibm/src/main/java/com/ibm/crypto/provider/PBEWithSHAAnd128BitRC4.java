/*
 * Provides a password-based cipher that turns a password key into a 16-byte RC4 key and then hands
 * every data operation to one RC4 instance. An init call checks the mode and key, then sets the
 * shared salt and iterationCount fields, either from the caller's PBEParameterSpec or, when none
 * is given, from a fresh 8-byte random salt and the current count. The 7-bit password characters,
 * salt and count go to B.a, and its result becomes the RC4 key. Init must come before any update,
 * doFinal, wrap or unwrap. engineGetParameters reads the same salt and count back so a decrypting
 * side can rebuild the same key.
 */
package com.ibm.crypto.provider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.PBEParameterSpec;

/**
 * This class implements password-based
 * encryption with default SHA-RC4-128.
 *
 */
public final class PBEWithSHAAnd128BitRC4 extends CipherSpi
{
   /**
    * Stream cipher engine that receives the derived key; created once in the constructor and
    * reused by every init.
    */
   protected RC4 rc4;
   /**
    * Stays null until an init succeeds, and engineGetParameters returns null while it is null.
    */
   protected byte[] salt;
   /**
    * Starts at 10 and changes only when an init is given a PBEParameterSpec, so a later init
    * without parameters keeps the count from the last spec.
    */
   protected int iterationCount = 10;

   /**
    * Text for exception messages and lookup names, filled once by the static block and read only
    * by index.
    */
   private static final String[] STRINGS;

   static
   {
      // Fourteen slots, filled in order by i, so STRINGS[k] is the k-th block below.
      String[] strings = new String[14];

      int i = 0;
      char[] c = "".toCharArray();
      int l = c.length;
      // XORs each char with a key that repeats every 5 positions, chosen by j % 5; position 7
      // gives 7 % 5 = 2 and so uses 43.
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      String s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      c = "".toCharArray();
      l = c.length;
      for(int j = 0; j < l; j++)
         c[j] ^= (char)j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? 1 : 119) : 43) : 60) : 74;
      s = new String(c).intern();
      strings[i++] = s;

      STRINGS = strings;
   }

   public PBEWithSHAAnd128BitRC4() throws NoSuchAlgorithmException, NoSuchPaddingException {
      // The RC4 engine is created only when this check returns true; otherwise the constructor
      // throws SecurityException and no object is made.
      if (IBMJCE.a(getClass()))
        rc4 = new RC4();
      else
        throw new SecurityException(STRINGS[6]);
   }

   protected void engineSetMode(String mode) throws NoSuchAlgorithmException
   {
      // Any mode name is rejected, so the mode can never be changed.
      throw new NoSuchAlgorithmException(STRINGS[9]);
   }

   protected void engineSetPadding(String padding) throws NoSuchPaddingException
   {
      // Any padding name is rejected, so the stream output is never padded.
      throw new NoSuchPaddingException(STRINGS[0]);
   }

   protected int engineGetBlockSize()
   {
      return rc4.engineGetBlockSize();
   }

   protected int engineGetOutputSize(int inputLen)
   {
      return rc4.engineGetOutputSize(inputLen);
   }

   protected byte[] engineGetIV()
   {
      return rc4.engineGetIV();
   }

   protected AlgorithmParameters engineGetParameters()
   {
      if (salt == null)
         return null;

      // Rebuilt on each call from the current fields, so the result reflects the most recent init.
      AlgorithmParameterSpec spec = new PBEParameterSpec(salt, iterationCount);
      AlgorithmParameters params = null;
      try
      {
         // The parameters object is requested from the IBMJCE provider, and lookup or init
         // failures become unchecked exceptions.
         params = AlgorithmParameters.getInstance(STRINGS[10], IBMJCE.getInstance());
         params.init(spec);
         return params;
      }
      catch(NoSuchAlgorithmException e)
      {
         throw new RuntimeException(STRINGS[12]);
      }
      catch(InvalidParameterSpecException ipse)
      {
         throw new RuntimeException(spec.getClass() + STRINGS[11]);
      }
   }

   protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException
   {
      // This overload has no way to pass a salt, so decrypt and unwrap are refused; encrypt and
      // wrap go on with a null spec, which makes a random salt.
      if (opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE)
         throw new InvalidKeyException(STRINGS[13]);

      try
      {
         engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
      }
      catch(InvalidAlgorithmParameterException iape)
      {
         // A null spec with an encrypt mode does not trip the parameter checks, so the checked
         // exception is wrapped as unchecked.
         throw new RuntimeException(iape.getMessage());
      }
   }

   protected void engineInit(int opmode, Key key, AlgorithmParameterSpec aps, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException
   {
      // Decrypting needs the sender's salt and count to rebuild the same key, so a missing spec is
      // refused only for these two modes.
      if ((opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE) && aps == null)
         throw new InvalidAlgorithmParameterException(STRINGS[3]);

      try
      {
         // The algorithm name is upper-cased before the prefix test, so the match ignores case; a
         // null key is refused before any getter runs.
         if (key == null || !key.getAlgorithm().toUpperCase().startsWith(STRINGS[1]))
            throw new InvalidKeyException(STRINGS[2]);

         if (aps == null)
         {
            // Automatically generate salt if none provided
            salt = new byte[8];
            // Each parameterless init replaces the salt with 8 fresh random bytes.
            random.nextBytes(salt);
         }
         else
         {
            if (!(aps instanceof PBEParameterSpec))
               throw new InvalidAlgorithmParameterException(STRINGS[4]);

            // Salt and count come from the caller's spec, replacing earlier values.
            salt = ((PBEParameterSpec)aps).getSalt();
            iterationCount = ((PBEParameterSpec)aps).getIterationCount();
         }

         byte[] ps = key.getEncoded();
         int i, l = ps.length;
         char[] rep = new char[l];
         for(i = 0; i < rep.length; i++)
            rep[i] = (char)(ps[i] & 0x7F);
         // Zeroes the array returned by getEncoded once its chars are copied.
         java.util.Arrays.fill(ps, (byte)0);

         // Takes the 7-bit password chars, salt, count and 16, and its result is used as the RC4
         // key bytes.
         byte[] kb = B.a((byte)1, STRINGS[5], rep, salt, iterationCount, 16); // RC4 key.size = 128 bits
         // Overwrites the password chars with spaces after they are used.
         java.util.Arrays.fill(rep, (char)32);
         RC4SecretKey rc4SecretKey = new RC4SecretKey(kb);
         rc4.engineInit(opmode, rc4SecretKey, random);
      }
      catch(NoSuchAlgorithmException e)
      {
         // Algorithm lookup failures during setup are reported as InvalidKeyException.
         throw new InvalidKeyException(e.toString());
      }
   }

   protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException
   {
      PBEParameterSpec spec = null;
      if (params != null)
         try
         {
            // Parameters that cannot yield a PBEParameterSpec become
            // InvalidAlgorithmParameterException; null params pass a null spec on, with the mode
            // rules above.
            spec = (PBEParameterSpec)params.getParameterSpec(PBEParameterSpec.class);
         }
         catch(InvalidParameterSpecException ipse)
         {
            throw new InvalidAlgorithmParameterException(STRINGS[7]);
         }

      engineInit(opmode, key, spec, random);
   }

   protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLengths)
   {
      return rc4.engineUpdate(input, inputOffset, inputLengths);
   }

   protected int engineUpdate(byte[] input, int inputOffset, int inputLengths, byte[] output, int outputOffset) throws ShortBufferException
   {
      return rc4.engineUpdate(input, inputOffset, inputLengths, output, outputOffset);
   }

   protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLengths) throws
         IllegalBlockSizeException, BadPaddingException
   {
      return rc4.engineDoFinal(input, inputOffset, inputLengths);
   }

   protected int engineDoFinal(byte[] input, int inputOffset, int inputLengths, byte[] output, int outputOffset) throws
         ShortBufferException, IllegalBlockSizeException, BadPaddingException
   {
      return rc4.engineDoFinal(input, inputOffset, inputLengths, output, outputOffset);
   }

   protected int engineGetKeySize(Key key) throws InvalidKeyException
   {
      // Fixed at 128 for any key, matching the 16-byte derived key.
      return 128;
   }

   protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException
   {
      byte[] encoded = null;
      try
      {
         byte[] keyBuffer = key.getEncoded();
         // Null or empty encodings are refused before anything is encrypted.
         if (keyBuffer == null || keyBuffer.length == 0)
            throw new InvalidKeyException(STRINGS[8]);

         // The whole encoded key goes through one doFinal call on the RC4 engine.
         encoded = engineDoFinal(keyBuffer, 0, keyBuffer.length);
      }
      catch(BadPaddingException e)
      {
         // Impossible since padding is not used
      }

      return encoded;
   }

   protected Key engineUnwrap(byte[] wrappedKey, String algorithm,
                              int wrappedKeyType) throws InvalidKeyException, NoSuchAlgorithmException
   {
      byte[] buffer;
      try
      {
         buffer = engineDoFinal(wrappedKey, 0, wrappedKey.length);
      }
      catch(BadPaddingException e)
      {
         // Either decryption failure becomes an InvalidKeyException with no message.
         throw new InvalidKeyException();
      }
      catch(IllegalBlockSizeException ibse)
      {
         throw new InvalidKeyException();
      }

      Key key = null;
      // Picks the ConstructKeys member by wrapped key type; any other type leaves key null, and
      // null is returned.
      switch(wrappedKeyType)
      {
         case Cipher.PUBLIC_KEY:
            key = ConstructKeys.a(buffer, algorithm);
            break;

         case Cipher.PRIVATE_KEY:
            key = ConstructKeys.b(buffer, algorithm);
            break;

         case Cipher.SECRET_KEY:
            key = ConstructKeys.c(buffer, algorithm);
            break;
      }
      return key;
   }
}
