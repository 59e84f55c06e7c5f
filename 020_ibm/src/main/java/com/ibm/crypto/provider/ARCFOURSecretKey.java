/*
 * Wraps raw ARCFOUR key bytes as a JCE SecretKey. The offset constructor checks that 1 to 256
 * bytes remain after the offset and copies that tail. The single-argument constructor only rejects
 * null and keeps the caller's array itself. The algorithm name and format come from a string table
 * filled by the static block, and getEncoded returns a clone.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;

import javax.crypto.SecretKey;

final class ARCFOURSecretKey
  implements SecretKey
{
  static final long serialVersionUID = -5823718662294584643L;
  private byte[] key;
  private static final String[] strings;
  // XOR-decodes the obfuscated string table entry by entry
  private static final String[] decode_strings(String[] table)
  {
    String[] target = table;
    int index = 0;
    String encoded = "";
    // The state goes -1, 0, 1, 2, 3, filling indexes 0 to 4 and returning after the fifth entry,
    // matching the five-slot table.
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
          mask = 90;
          break;
        case 1: 
          mask = 118;
          break;
        case 2: 
          mask = 34;
          break;
        case 3: 
          mask = 13;
          break;
        default: 
          mask = 127;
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
        target[index] = decoded;
        return table;
      default: 
        target[index] = decoded;target = table;index = 1;encoded = "";state = 0;
      }
    }
  }
  static
  {
    strings = decode_strings(new String[5]);
  }
  public ARCFOURSecretKey(byte[] keyBytes, int offset)
    throws InvalidKeyException
  {
    try
    {
      // The remaining length is keyBytes.length minus offset. For example, a 10-byte array with
      // offset 10 leaves 0 bytes and is rejected here, as is a null array.
      if ((keyBytes == null) || (keyBytes.length - offset < 1)) {
        throw new InvalidKeyException(strings[0]);
      }
    }
    catch (InvalidKeyException e)
    {
      throw e;
    }
    try
    {
      // With offset 0, a 300-byte array leaves 300 bytes and fails, while exactly 256 remaining
      // bytes is the largest length allowed.
      if (keyBytes.length - offset > 256) {
        throw new InvalidKeyException(strings[1]);
      }
    }
    catch (InvalidKeyException e)
    {
      throw e;
    }
    int keyLength = keyBytes.length - offset;
    this.key = new byte[keyLength];
    System.arraycopy(keyBytes, offset, this.key, 0, keyLength);
  }
  public ARCFOURSecretKey(byte[] keyBytes)
    throws InvalidKeyException
  {
    if (keyBytes == null) {
      throw new InvalidKeyException(strings[4]);
    }
    // Neither the length is checked nor the array copied, so later changes to the caller's array
    // show through this key.
    this.key = keyBytes;
  }
  @Override
  public String getAlgorithm()
  {
    // Wrapping the table entry in new String gives each caller a distinct String object.
    return new String(strings[2]);
  }
  @Override
  public String getFormat()
  {
    return new String(strings[3]);
  }
  @Override
  public byte[] getEncoded()
  {
    // Because a clone is returned, changing the returned array leaves the stored key unchanged.
    return (byte[])this.key.clone();
  }
}
