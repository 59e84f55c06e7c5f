/*
 * Holds an 8-byte initialization vector as algorithm parameters, filled either from an
 * IvParameterSpec or from a DER OCTET STRING. Both init paths check the 8-byte length before
 * setting iv. engineGetEncoded writes iv back as an OCTET STRING, so its output is accepted again
 * by engineInit(byte[]). engineGetParameterSpec and engineToString read the iv set by an earlier
 * init call.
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

public final class BlowfishParameters extends AlgorithmParametersSpi
{
  /**
   * Set only by the init methods, and exactly 8 bytes whenever it is set.
   */
  private byte[] iv;
  
  public BlowfishParameters() {}
  
  protected void engineInit(AlgorithmParameterSpec paramAlgorithmParameterSpec)
    throws InvalidParameterSpecException
  {
    if (!(paramAlgorithmParameterSpec instanceof IvParameterSpec)) {
      throw new InvalidParameterSpecException(STRINGS[3]);
    }
    byte[] arrayOfByte = ((IvParameterSpec)paramAlgorithmParameterSpec).getIV();
    if (arrayOfByte.length != 8) {
      throw new InvalidParameterSpecException(STRINGS[2]);
    }
    // Stores a private copy of the array returned by getIV.
    this.iv = ((byte[])arrayOfByte.clone());
  }
  
  protected void engineInit(byte[] paramArrayOfByte)
    throws IOException
  {
    byte[] arrayOfByte = null;
    DerInputStream localDerInputStream;
    try
    {
      localDerInputStream = new DerInputStream(paramArrayOfByte);
    }
    catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException)
    {
      // Converts an ArrayIndexOutOfBoundsException from the DER reader into the IOException this
      // method declares, keeping its message.
      throw new IOException(localArrayIndexOutOfBoundsException.getMessage());
    }
    arrayOfByte = localDerInputStream.getOctetString();
    // Trailing bytes after the OCTET STRING make the encoding invalid, and so does any IV length
    // other than 8.
    if (localDerInputStream.available() != 0) {
      throw new IOException(STRINGS[5]);
    }
    if (arrayOfByte.length != 8) {
      throw new IOException(STRINGS[4]);
    }
    this.iv = arrayOfByte;
  }
  
  protected void engineInit(byte[] paramArrayOfByte, String paramString)
    throws IOException
  {
    // The format name is ignored; every format is parsed as the DER encoding above.
    engineInit(paramArrayOfByte);
  }
  
  protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramClass)
    throws InvalidParameterSpecException
  {
    try
    {
      // The request is served only when the class named by STRINGS[8] is assignable from
      // paramClass; the IV is then wrapped in a new IvParameterSpec and cast to the requested
      // type.
      if (Class.forName(STRINGS[8]).isAssignableFrom(paramClass))
      {
        Object localObject = paramClass.cast(new IvParameterSpec(this.iv));
        return (T)localObject;
      }
      throw new InvalidParameterSpecException(STRINGS[6]);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // A failed lookup of that class name becomes an InvalidParameterSpecException with the
      // lookup's message appended.
      throw new InvalidParameterSpecException(STRINGS[7] + localClassNotFoundException.getMessage());
    }
  }
  
  protected byte[] engineGetEncoded()
    throws IOException
  {
    // Writes iv as a DER OCTET STRING; for 8 bytes that is tag 0x04, length 0x08 and the IV, 10
    // bytes in all.
    DerOutputStream localDerOutputStream = new DerOutputStream();
    localDerOutputStream.putOctetString(this.iv);
    return localDerOutputStream.toByteArray();
  }
  
  protected byte[] engineGetEncoded(String paramString)
    throws IOException
  {
    // The format name is ignored, as in engineInit(byte[], String).
    return engineGetEncoded();
  }
  
  protected String engineToString()
  {
    String str = STRINGS[0];
    // The text is STRINGS[0], then a hex dump of iv, then STRINGS[1].
    HexDumpEncoder localHexDumpEncoder = new HexDumpEncoder();
    str = str + localHexDumpEncoder.encodeBuffer(this.iv);
    str = str + STRINGS[1];
    return str;
  }
  
  private static final String[] STRINGS;
  
  static
  {
    String[] arrayOfString = { "", "", "", "", "", "", "", "", "" };
    for (int n = 0; n < arrayOfString.length; n++)
    {
      char[] arrayOfChar = arrayOfString[n].toCharArray();
      for (int i = 0; i < arrayOfChar.length; i++)
      {
        int k;
        switch (i % 5)
        {
        case 0: 
          k = 21; break;
        case 1: 
          k = 35; break;
        case 2: 
          k = 104; break;
        case 3: 
          k = 123; break;
        default: 
          k = 106;
        }
        arrayOfChar[i] = (char)(arrayOfChar[i] ^ k);
      }
      arrayOfString[n] = new String(arrayOfChar).intern();
    }
    STRINGS = arrayOfString;
  }
}
