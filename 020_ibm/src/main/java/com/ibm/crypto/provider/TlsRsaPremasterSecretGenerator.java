/*
 * Produces a 48-byte RSA premaster secret as a SecretKeySpec. engineInit must first receive a
 * TlsRsaPremasterSecretParameterSpec and may supply a SecureRandom. engineGenerateKey then returns
 * the spec's encoded secret unchanged when there is one. Otherwise it fills 48 random bytes and
 * overwrites the first two with the spec's major and minor version.
 */
package com.ibm.crypto.provider;

import ibm.security.internal.spec.TlsRsaPremasterSecretParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class TlsRsaPremasterSecretGenerator extends KeyGeneratorSpi
{
  private static final String extraString;
  private static final String[] strings;
  private TlsRsaPremasterSecretParameterSpec spec;
  private SecureRandom random;
  
  static
  {
    extraString = decode("");
    String[] encoded = { "", "", "", "", "", "" };
    strings = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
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
        mask = 24;
        break;
      case 1:
        mask = 43;
        break;
      case 2:
        mask = 87;
        break;
      case 3:
        mask = 67;
        break;
      default:
        mask = 42;
        break;
      }
      chars[index] = (char)(chars[index] ^ mask);
    }
    return new String(chars).intern();
  }
  
  public TlsRsaPremasterSecretGenerator()
  {
    // Construction fails with SecurityException whenever IBMJCE.a returns false for this class.
    if (!IBMJCE.a(getClass())) {
      throw new SecurityException(strings[5]);
    }
  }
  
  protected void engineInit(SecureRandom random)
  {
    // Only the spec-based engineInit is supported; this overload and the key-size one always
    // throw.
    throw new InvalidParameterException(strings[4]);
  }
  
  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    if (!(params instanceof TlsRsaPremasterSecretParameterSpec)) {
      throw new InvalidAlgorithmParameterException(strings[3]);
    }
    this.spec = ((TlsRsaPremasterSecretParameterSpec)params);
    // May be null here; engineGenerateKey then creates one on first need.
    this.random = random;
  }
  
  protected void engineInit(int keySize, SecureRandom random)
  {
    throw new InvalidParameterException(strings[0]);
  }
  
  protected SecretKey engineGenerateKey()
  {
    if (this.spec == null) {
      throw new IllegalStateException(strings[2]);
    }
    byte[] secret = this.spec.getEncodedSecret();
    // A non-null encoded secret is returned as given, with no check of its length.
    if (secret == null)
    {
      if (this.random == null) {
        // Kept in the field, so later calls reuse the same generator.
        this.random = new SecureRandom();
      }
      secret = new byte[48];
      
      this.random.nextBytes(secret);
      
      // The casts keep only the low 8 bits, so version 3.3 gives bytes 3 and 3 while 256 would
      // become 0.
      secret[0] = ((byte)this.spec.getMajorVersion());
      secret[1] = ((byte)this.spec.getMinorVersion());
    }
    return new SecretKeySpec(secret, strings[1]);
  }
}
