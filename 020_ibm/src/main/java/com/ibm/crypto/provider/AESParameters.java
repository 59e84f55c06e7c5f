/*
 * Holds a 16-byte AES initialization vector and converts it between an IvParameterSpec, a
 * DER-encoded octet string and a hex dump for display. One of the engineInit variants must run
 * before the getters, because only init sets the iv field they read. The spec path clones the
 * caller's bytes, while the DER path keeps the decoded array directly. The variants that take a
 * format ignore it and delegate to the plain ones, so only one encoding is produced or read. A
 * static block fills a table of messages and a class name used by the checks.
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

public final class AESParameters extends AlgorithmParametersSpi
{
  /**
   * Exactly 16 bytes once set by either init, because both init paths reject any other length.
   */
  private byte[] iv;
  private static final String[] strings;
  // XOR-decodes the obfuscated string table entry by entry
  private static final String[] decode_strings(String[] table)
  {
    String[] target = table;
    int index = 0;
    String encoded = "";
    // The state goes -1, 0, 1 up to 7, writing indexes 0 through 8 in order. It returns after the
    // ninth entry, matching the nine-slot array allocated in the static block.
    int state = -1;
    for (;;)
    {
      int current = state;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      char[] buffer = chars;
      int pos = 0;
      while (length > pos)
      {
        char[] work = buffer;
        int offset = pos;
        char c = work[offset];
        int mask;
        switch (pos % 5)
        {
        case 0: 
          mask = 18;
          break;
        case 1: 
          mask = 30;
          break;
        case 2: 
          mask = 100;
          break;
        case 3: 
          mask = 63;
          break;
        default: 
          mask = 17;
        }
        work[offset] = ((char)(c ^ mask));
        pos++;
      }
      String decoded = new String(buffer).intern();
      switch (current)
      {
      case 0: 
        target[index] = decoded;target = table;index = 2;encoded = "";state = 1;
        break;
      case 1: 
        target[index] = decoded;target = table;index = 3;encoded = "";state = 2;
        break;
      case 2: 
        target[index] = decoded;target = table;index = 4;encoded = "";state = 3;
        break;
      case 3: 
        target[index] = decoded;target = table;index = 5;encoded = "";state = 4;
        break;
      case 4: 
        target[index] = decoded;target = table;index = 6;encoded = "";state = 5;
        break;
      case 5: 
        target[index] = decoded;target = table;index = 7;encoded = "";state = 6;
        break;
      case 6: 
        target[index] = decoded;target = table;index = 8;encoded = "";state = 7;
        break;
      case 7: 
        target[index] = decoded;
        return table;
      default: 
        target[index] = decoded;target = table;index = 1;encoded = "";state = 0;
      }
    }
  }
  static
  {
    strings = decode_strings(new String[9]);
  }
  @Override
  protected void engineInit(AlgorithmParameterSpec paramSpec)
    throws InvalidParameterSpecException
  {
    try
    {
      // Only an IvParameterSpec passes. Any other spec type, including null, fails here before the
      // IV is read.
      if (!(paramSpec instanceof IvParameterSpec)) {
        throw new InvalidParameterSpecException(strings[4]);
      }
    }
    catch (InvalidParameterSpecException e)
    {
      throw e;
    }
    byte[] ivBytes = ((IvParameterSpec)paramSpec).getIV();
    try
    {
      // A 12-byte IV, for example, is rejected here; only a 16-byte IV, one AES block, is
      // accepted.
      if (ivBytes.length != 16) {
        throw new InvalidParameterSpecException(strings[5]);
      }
    }
    catch (InvalidParameterSpecException e)
    {
      throw e;
    }
    // Cloning means later changes to the array returned by getIV cannot alter this object's IV.
    this.iv = ((byte[])ivBytes.clone());
  }
  @Override
  protected void engineInit(byte[] encoded)
    throws IOException
  {
    DerInputStream stream = null;
    try
    {
      // An ArrayIndexOutOfBoundsException from the DER reader on malformed input becomes an
      // IOException, matching the method's declared exception.
      stream = new DerInputStream(encoded);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw new IOException(e.getMessage());
    }
    // The whole encoding must be a single DER octet string. Any bytes left after it are rejected
    // by the next check.
    byte[] octetString = stream.getOctetString();
    try
    {
      if (stream.available() != 0) {
        throw new IOException(strings[1]);
      }
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw e;
    }
    try
    {
      // The decoded IV must also be exactly 16 bytes. Unlike the spec path, the array is stored
      // without copying.
      if (octetString.length != 16) {
        throw new IOException(strings[0]);
      }
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      throw e;
    }
    this.iv = octetString;
  }
  @Override
  protected void engineInit(byte[] encoded, String format)
    throws IOException
  {
    engineInit(encoded);
  }
  @Override
  protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> specClass)
    throws InvalidParameterSpecException
  {
    try
    {
      // The class named in the string table must be a supertype of the requested class. If that
      // class cannot be loaded, the error is reported as InvalidParameterSpecException with the
      // loader's message appended.
      if (!Class.forName(strings[8]).isAssignableFrom(specClass)) {
        throw new InvalidParameterSpecException(strings[7]);
      }
    }
    catch (ClassNotFoundException e)
    {
      throw new InvalidParameterSpecException(strings[6] + e.getMessage());
    }
    // Builds a new IvParameterSpec on each call and casts it to the requested type.
    return specClass.cast(new IvParameterSpec(this.iv));
  }
  @Override
  protected byte[] engineGetEncoded()
    throws IOException
  {
    DerOutputStream stream = new DerOutputStream();
    // Writes the same single-octet-string layout that engineInit(byte[]) reads, so encoding and
    // decoding round-trip.
    stream.putOctetString(this.iv);
    return stream.toByteArray();
  }
  @Override
  protected byte[] engineGetEncoded(String format)
    throws IOException
  {
    return engineGetEncoded();
  }
  @Override
  protected String engineToString()
  {
    // Places the hex dump of the IV between two fixed strings from the table.
    String str = strings[2];
    HexDumpEncoder encoder = new HexDumpEncoder();
    str = str + encoder.encodeBuffer(this.iv);
    str = str + strings[3];
    return str;
  }
}
