/*
 * Holds a derived master secret with the protocol major and minor version numbers it belongs to.
 * Its algorithm and format names come from a string table filled once when the class loads, and
 * getEncoded hands out a copy of the secret bytes.
 */
package com.ibm.crypto.provider;

import ibm.security.internal.interfaces.TlsMasterSecret;

final class TlsMasterSecretGenerator$TlsMasterSecretKey
  implements TlsMasterSecret
{
  private static final long serialVersionUID = -2482619999063672417L;
  private static final String[] strings;
  private final int majorVersion;
  private final int minorVersion;
  private byte[] key;
  
  static
  {
    String[] encoded = { "", "" };
    strings = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      // Index 0 becomes what getAlgorithm returns and index 1 what getFormat returns.
      strings[index] = decode(encoded[index]);
    }
  }
  
  // Stored strings are XOR-ed with a repeating five-value mask
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int mask;
      switch (index % 5)
      {
      case 0:
        mask = 65;
        break;
      case 1:
        mask = 57;
        break;
      case 2:
        mask = 117;
        break;
      case 3:
        mask = 93;
        break;
      default:
        mask = 111;
        break;
      }
      // The same XOR undoes itself; for example index 7 takes 7 % 5 = 2 and mask 117.
      chars[index] = (char)(chars[index] ^ mask);
    }
    return new String(chars).intern();
  }
  
  TlsMasterSecretGenerator$TlsMasterSecretKey(byte[] key, int majorVersion, int minorVersion)
  {
    // Stored without copying, so whoever passed the array can still change what getEncoded later
    // returns.
    this.key = key;
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
  }
  
  public int getMajorVersion()
  {
    return this.majorVersion;
  }
  
  public int getMinorVersion()
  {
    return this.minorVersion;
  }
  
  public String getAlgorithm()
  {
    return strings[0];
  }
  
  public String getFormat()
  {
    return strings[1];
  }
  
  public byte[] getEncoded()
  {
    // A clone, so changes a caller makes to the returned array never reach the stored secret.
    return (byte[])this.key.clone();
  }
}
