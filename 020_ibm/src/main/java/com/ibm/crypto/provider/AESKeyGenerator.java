/*
 * Produces AES secret keys for the JCE key-generator framework. A static block fills a string
 * table that supplies the exception messages and the name passed to SecureRandom.getInstance. The
 * constructor refuses to build an instance unless IBMJCE.a approves the class. Callers may call an
 * init method to set a key size in bytes and a random source. engineGenerateKey then fills a byte
 * array of that size from the random source and wraps it in an AESSecretKey. Without any init
 * call, the key is 16 bytes and the random source is chosen on first generation.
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

public final class AESKeyGenerator extends KeyGeneratorSpi
{
  /**
   * Stays null until an init call sets it or engineGenerateKey chooses one. Passing null to
   * engineInit(SecureRandom) also leads to that later choice.
   */
  private SecureRandom secureRandom = null;
  /**
   * Holds the key length in bytes, not bits. It stays 16 unless engineInit with a size replaces
   * it.
   */
  private int keySize = 16;
  private static final String[] strings;
  // XOR-decodes the obfuscated string table entry by entry
  private static final String[] decode_strings(String[] table)
  {
    String[] target = table;
    int index = 0;
    String encoded = "";
    int state = -1;
    // Each pass transforms the current text and stores it at index, and the state picks the next
    // slot. The state goes -1, 0, 1, 2, filling indexes 0 to 3 and returning after the fourth
    // entry, which matches the four-slot array.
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
          mask = 78;
          break;
        case 1: 
          mask = 86;
          break;
        case 2: 
          mask = 123;
          break;
        case 3: 
          mask = 33;
          break;
        default: 
          mask = 4;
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
        target[index] = decoded;
        return table;
      default: 
        target[index] = decoded;target = table;index = 1;encoded = "";state = 0;
      }
    }
  }
  static
  {
    strings = decode_strings(new String[4]);
  }
  public AESKeyGenerator()
  {
    // Construction fails with SecurityException when IBMJCE.a rejects this class, so no instance
    // exists without that approval.
    if (!IBMJCE.a(getClass())) {
      throw new SecurityException(strings[1]);
    }
  }
  @Override
  protected void engineInit(SecureRandom random)
  {
    this.secureRandom = random;
  }
  @Override
  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    // No parameter spec is ever accepted, so only size-based or random-only initialization works.
    throw new InvalidAlgorithmParameterException(strings[0]);
  }
  @Override
  protected void engineInit(int keySizeBits, SecureRandom random)
  {
    try
    {
      // The size must be a whole number of bytes, and that byte count must pass av.a. For example,
      // 192 bits gives 24 bytes, which is stored only if av.a(24) is true, while 130 bits fails
      // the modulo test.
      if ((keySizeBits % 8 != 0) || (!av.a(keySizeBits / 8))) {
        throw new InvalidParameterException(strings[2]);
      }
      this.keySize = (keySizeBits / 8);
      // Reuses the single-argument init to store the random source. A size that fails the check
      // above leaves both fields unchanged.
      engineInit(random);
    }
    catch (SecurityException e)
    {
      throw e;
    }
  }
  @Override
  protected SecretKey engineGenerateKey()
  {
    // The random source is chosen here only when none was set. It first tries the algorithm named
    // in the string table and falls back to a default SecureRandom if that algorithm is
    // unavailable.
    if (this.secureRandom == null) {
      try
      {
        this.secureRandom = SecureRandom.getInstance(strings[3]);
      }
      catch (NoSuchAlgorithmException e)
      {
        this.secureRandom = new SecureRandom();
      }
    }
    byte[] keyBytes = new byte[this.keySize];
    this.secureRandom.nextBytes(keyBytes);
    try
    {
      return new AESSecretKey(keyBytes);
    }
    catch (InvalidKeyException e) {}
    return null;
  }
}
