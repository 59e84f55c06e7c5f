/*
 * Holds the 8-byte initialization vector for triple-DES parameters behind the standard
 * AlgorithmParametersSpi interface. The vector is set from an IvParameterSpec or from DER bytes
 * holding one OCTET STRING, and read back as a spec, a DER encoding or a hex dump. iv is the only
 * instance state and starts null, so an init method must run before any getter.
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

public final class DESedeParameters extends AlgorithmParametersSpi {
   /**
    * Always exactly 8 bytes once set, since both init paths check the length.
    */
   private byte[] iv;
   /**
    * Filled once by the static block at class load; entries 0–7 are error or display text, and
    * entry 8 is passed to Class.forName as a class name.
    */
   private static final String[] strings = new String[9];

   // Decodes an XOR-masked string constant.
   private static String lookup(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char[] target = chars;
         int position = index;
         char current = chars[index];
         byte mask;
         // Masks repeat every five characters; for example, index 7 gives 7 % 5 = 2, so mask 3.
         switch(index % 5) {
         case 0:
            mask = 22;
            break;
         case 1:
            mask = 1;
            break;
         case 2:
            mask = 3;
            break;
         case 3:
            mask = 5;
            break;
         default:
            mask = 78;
         }

         target[position] = (char)(current ^ mask);
      }

      return (new String(chars)).intern();
   }

   protected void engineInit(AlgorithmParameterSpec spec) throws InvalidParameterSpecException {
      if (!(spec instanceof IvParameterSpec)) {
         throw new InvalidParameterSpecException(strings[4]);
      } else {
         byte[] specIv = ((IvParameterSpec)spec).getIV();
         if (specIv.length != 8) {
            throw new InvalidParameterSpecException(strings[5]);
         } else {
            // Copying keeps this object's vector separate from the array the spec handed back.
            this.iv = (byte[])((byte[])specIv.clone());
         }
      }
   }

   protected void engineInit(byte[] encoded) throws IOException {
      DerInputStream stream;
      try {
         stream = new DerInputStream(encoded);
      } catch (ArrayIndexOutOfBoundsException e) {
         throw new IOException(e.getMessage());
      }

      byte[] octetString = stream.getOctetString();
      // Bytes left after the octet string make the whole encoding invalid.
      if (stream.available() != 0) {
         throw new IOException(strings[0]);
      } else if (octetString.length != 8) {
         throw new IOException(strings[1]);
      } else {
         // Stored without copying.
         this.iv = (byte[])octetString;
      }
   }

   protected void engineInit(byte[] encoded, String format) throws IOException {
      this.engineInit(encoded);
   }

   protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> specClass) throws InvalidParameterSpecException {
      try {
         // specClass must be the named class or a subtype of it; the cast below then fails with
         // ClassCastException if specClass cannot hold an IvParameterSpec.
         if (Class.forName(strings[8]).isAssignableFrom(specClass)) {
            return specClass.cast(new IvParameterSpec(this.iv));
         } else {
            throw new InvalidParameterSpecException(strings[6]);
         }
      } catch (ClassNotFoundException e) {
         throw new InvalidParameterSpecException(strings[7] + e.getMessage());
      }
   }

   protected byte[] engineGetEncoded() throws IOException {
      DerOutputStream stream = new DerOutputStream();
      // Writes the same single-OCTET-STRING form that engineInit(byte[]) reads back.
      stream.putOctetString(this.iv);
      return stream.toByteArray();
   }

   protected byte[] engineGetEncoded(String format) throws IOException {
      // The format name is ignored; only DER is produced.
      return this.engineGetEncoded();
   }

   protected String engineToString() {
      String result = strings[2];
      HexDumpEncoder encoder = new HexDumpEncoder();
      result = result + encoder.encodeBuffer(this.iv);
      result = result + strings[3];
      return result;
   }

   static {
      strings[0] = lookup("");
      strings[1] = lookup("");
      strings[2] = lookup("");
      strings[3] = lookup("");
      strings[4] = lookup("");
      strings[5] = lookup("");
      strings[6] = lookup("");
      strings[7] = lookup("");
      strings[8] = lookup("");
   }
}
