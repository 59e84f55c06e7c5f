/*
 * Holds an 8-byte DES initialisation vector and converts it between three forms: IvParameterSpec,
 * a DER encoding holding one octet string, and a readable hex dump. Either engineInit path fills
 * iv, and both reject any length other than 8. The spec path keeps a cloned copy, while the DER
 * path stores the parsed array directly. The encoding and decoding method names are ignored.
 */
package com.ibm.crypto.provider;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

public final class DESParameters extends AlgorithmParametersSpi
{
   private byte[] iv;
   private static final String[] messages;

   protected void engineInit(AlgorithmParameterSpec params)
         throws InvalidParameterSpecException
   {
      // Any spec other than IvParameterSpec is refused before its IV is read.
      if (!(params instanceof IvParameterSpec))
         throw new InvalidParameterSpecException(messages[2]);
      byte[] i = ((IvParameterSpec) params).getIV();
      if (i.length != 8)
         throw new InvalidParameterSpecException(messages[3]);
      // Cloning keeps a private copy, so later changes to the array read from the spec do not
      // reach this object.
      iv = (byte[]) i.clone();
   }

   protected void engineInit(byte[] iv) throws IOException
   {
      DerInputStream in;
      try {
         in = new DerInputStream(iv);
      } catch (ArrayIndexOutOfBoundsException e) {
         // An index error from the DER reader is rethrown with the same message as the declared
         // IOException.
         throw new IOException(e.getMessage());
      }
      byte[] ivCod = in.getOctetString();
      // Input must end right after the octet string, and any trailing byte makes it invalid.
      if (in.available() != 0)
         throw new IOException(messages[4]);
      if (ivCod.length != 8)
         throw new IOException(messages[5]);
      this.iv = ivCod;
   }

   protected void engineInit(byte[] rep, String decodingMethod)
         throws IOException
   {
      // The decoding method name plays no part, and the bytes are always read as DER.
      engineInit(rep);
   }

   protected byte[] engineGetEncoded() throws IOException
   {
      DerOutputStream out = new DerOutputStream();
      // For an 8-byte IV the DER octet string is 10 bytes: tag 0x04, length 0x08, then the IV.
      out.putOctetString(iv);
      return out.toByteArray();
   }

   protected byte[] engineGetEncoded(String encodingMethod) throws IOException
   {
      return engineGetEncoded();
   }

   protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(
      Class<T> paramSpec) throws InvalidParameterSpecException
   {
      try {
         // The requested type must be assignable to the class named by messages[7]. If that class
         // cannot be loaded, the message is prefixed with messages[6].
         if (!Class.forName(messages[7]).isAssignableFrom(paramSpec))
            throw new InvalidParameterSpecException(messages[8]);
      } catch (ClassNotFoundException e) {
         throw new InvalidParameterSpecException(messages[6] + e.getMessage());
      }
      // IvParameterSpec copies the array, so the returned spec cannot be used to alter iv.
      return paramSpec.cast(new IvParameterSpec(iv));
   }

   protected String engineToString()
   {
      // The text is messages[1], then the hex dump of iv, then messages[0].
      String out = messages[1];
      HexDumpEncoder enc = new HexDumpEncoder();
      out += enc.encodeBuffer(iv);
      out += messages[0];
      return out;
   }

   // Decodes an XOR-masked string constant.
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 5) {
            case 0:
               mask = 2;
               break;
            case 1:
               mask = 4;
               break;
            case 2:
               mask = 12;
               break;
            case 3:
               mask = 114;
               break;
            default:
               mask = 103;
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
                                decode(""),
                                decode(""),
                                decode(""),
                                decode("") };
   }
}
