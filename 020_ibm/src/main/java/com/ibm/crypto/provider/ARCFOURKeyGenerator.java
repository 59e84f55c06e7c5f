/*
 * Generates ARCFOUR secret keys by forwarding every init and generate call to a helper object of
 * type X. That helper is built with a name from the string table filled by the static block. The
 * constructor first requires IBMJCE.a to approve the class and only then creates the helper.
 * Initialization with a parameter spec is always refused.
 */
package com.ibm.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class ARCFOURKeyGenerator extends KeyGeneratorSpi
{
  /**
   * Holds all key-size and random-source state, since this class keeps none of its own.
   */
  private X keyGenerator;
  private static final String[] strings;
  // XOR-decodes the obfuscated string table entry by entry
  private static final String[] decode_strings(String[] table)
  {
    String[] target = table;
    int index = 0;
    String encoded = "";
    int state = -1;
    // The state goes -1, 0, 1, filling indexes 0, 1 and 2 and returning after the third entry,
    // which matches the three-slot table.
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
          mask = 39;
          break;
        case 1: 
          mask = 111;
          break;
        case 2: 
          mask = 89;
          break;
        case 3: 
          mask = 54;
          break;
        default: 
          mask = 85;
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
        target[index] = decoded;
        return table;
      default: 
        target[index] = decoded;target = table;index = 1;encoded = "";state = 0;
      }
    }
  }
  static
  {
    strings = decode_strings(new String[3]);
  }
  public ARCFOURKeyGenerator()
  {
    if (!IBMJCE.a(getClass())) {
      throw new SecurityException(strings[2]);
    }
    // Created only after the approval check passes, so a rejected construction never builds a
    // helper.
    this.keyGenerator = new X(strings[1]);
  }
  @Override
  protected void engineInit(SecureRandom random)
  {
    this.keyGenerator.a(random);
  }
  @Override
  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    // No AlgorithmParameterSpec is supported, so callers must pass a size or only a random source.
    throw new InvalidAlgorithmParameterException(strings[0]);
  }
  @Override
  protected void engineInit(int keySizeBits, SecureRandom random)
  {
    // Any size check happens inside the helper, since none is done here.
    this.keyGenerator.a(keySizeBits, random);
  }
  @Override
  protected SecretKey engineGenerateKey()
  {
    return this.keyGenerator.a();
  }
}
