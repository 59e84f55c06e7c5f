/*
 * Derives a 48-byte TLS master secret from a premaster secret and the client and server randoms.
 * engineInit must first be given a TlsMasterSecretParameterSpec: it checks the premaster key's
 * format, accepts a PKCS11SecretKey only if its bytes can be rewrapped, and packs the version into
 * one number limited to 768..771. engineGenerateKey then reads spec, version and
 * convertedPremaster. It computes the bytes either through aO's a methods or through a three-round
 * two-digest loop, and wraps them in a TlsMasterSecretKey.
 */
package com.ibm.crypto.provider;

import com.ibm.crypto.pkcs11impl.provider.PKCS11SecretKey;

import ibm.security.internal.spec.TlsMasterSecretParameterSpec;

import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class TlsMasterSecretGenerator extends KeyGeneratorSpi
{
  private static final String extraString;
  private static final String[] strings;
  /**
   * Set by engineInit when a PKCS11SecretKey premaster passed the rewrap test, so
   * engineGenerateKey repeats that rewrap before reading its bytes.
   */
  private boolean convertedPremaster = false;
  private TlsMasterSecretParameterSpec spec;
  /**
   * Major version in the high byte, minor in the low byte; for example 3.1 gives 3 << 8 | 1 = 769.
   */
  private int version;
  
  static
  {
    extraString = decode("");
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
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
        mask = 80;
        break;
      case 1:
        mask = 48;
        break;
      case 2:
        mask = 120;
        break;
      case 3:
        mask = 88;
        break;
      default:
        mask = 70;
        break;
      }
      chars[index] = (char)(chars[index] ^ mask);
    }
    return new String(chars).intern();
  }
  
  public TlsMasterSecretGenerator()
  {
    // Construction fails with SecurityException whenever IBMJCE.a returns false for this class.
    if (!IBMJCE.a(getClass())) {
      throw new SecurityException(strings[15]);
    }
  }
  
  protected void engineInit(SecureRandom random)
  {
    // Only the spec-based engineInit is supported; this overload and the key-size one always
    // throw.
    throw new InvalidParameterException(strings[6]);
  }
  
  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidAlgorithmParameterException
  {
    if (!(params instanceof TlsMasterSecretParameterSpec)) {
      throw new InvalidAlgorithmParameterException(strings[12]);
    }
    this.spec = ((TlsMasterSecretParameterSpec)params);
    // A premaster whose format differs from strings[10] is accepted only as a PKCS11SecretKey
    // whose encoded bytes, rewrapped in a SecretKeySpec, report format strings[13].
    if (!strings[10].equals(this.spec.getPremasterSecret().getFormat()))
    {
      SecretKey premasterSecret = this.spec.getPremasterSecret();
      
      if (!(premasterSecret instanceof PKCS11SecretKey)) {
        throw new InvalidAlgorithmParameterException(strings[11]);
      }
      try
      {
        SecretKey convertedKey = new SecretKeySpec(premasterSecret.getEncoded(), premasterSecret.getAlgorithm());
        
        if (!strings[13].equals(convertedKey.getFormat())) {
          throw new InvalidAlgorithmParameterException(strings[14]);
        }
        this.convertedPremaster = true;
      }
      catch (Exception e) {
        throw new InvalidAlgorithmParameterException(strings[9]);
      }
    }
    // For example 3.3 gives 771; the range 768..771 allows major 3 with minor 0 to 3.
    this.version = ((this.spec.getMajorVersion() << 8 | this.spec.getMinorVersion()));
    if ((this.version < 768) || (this.version > 771)) {
      throw new InvalidAlgorithmParameterException(strings[8]);
    }
  }
  
  protected void engineInit(int keySize, SecureRandom random)
  {
    throw new InvalidParameterException(strings[7]);
  }
  
  protected SecretKey engineGenerateKey()
  {
    // engineInit must have succeeded first.
    if (this.spec == null) {
      throw new IllegalStateException(strings[3]);
    }
    SecretKey premasterSecret = this.spec.getPremasterSecret();
    
    if ((this.convertedPremaster) && ((premasterSecret instanceof PKCS11SecretKey))) {
      try {
        premasterSecret = new SecretKeySpec(premasterSecret.getEncoded(), premasterSecret.getAlgorithm());
      }
      catch (Exception e) {}
    }
    byte[] premaster = premasterSecret.getEncoded();
    int majorVersion;
    int minorVersion;
    // Only for algorithm strings[2] do the first two premaster bytes become the key's reported
    // version, which needs at least two bytes; otherwise both are -1.
    if (premasterSecret.getAlgorithm().equals(strings[2]))
    {
      majorVersion = premaster[0] & 0xFF;
      minorVersion = premaster[1] & 0xFF;
    }
    else
    {
      majorVersion = minorVersion = -1;
    }
    try
    {
      byte[] clientRandom = this.spec.getClientRandom();
      byte[] serverRandom = this.spec.getServerRandom();
      String cipherName = this.spec.getCipherName();
      byte[] master;
      // Version 768 takes the digest loop unless the cipher name equals strings[4] or strings[0];
      // 769 and above always use aO.
      if ((this.version >= 769) || (cipherName.toString().equals(strings[4])) || (cipherName.toString().equals(strings[0])))
      {
        master = aO.a(clientRandom, serverRandom);
        // Only 771 passes the spec's PRF hash algorithm, hash length and block size along.
        if (this.version >= 771) {
          master = aO.a(premaster, aO.b, master, 48, this.spec.getPRFHashAlg(), this.spec.getPRFHashLength(), this.spec.getPRFBlockSize());
        } else {
          master = aO.a(premaster, aO.b, master, 48);
        }
      }
      else
      {
        // Three rounds each write 16 bytes at offset round << 4, that is 0, 16 and 32, filling all
        // 48; digest(buf, off, len) resets each digest so every round starts fresh. The outer
        // algorithm must fit in 16 bytes and the inner in 20, or DigestException is raised.
        master = new byte[48];
        
        MessageDigest outerDigest = MessageDigest.getInstance(strings[5]);
        
        MessageDigest innerDigest = MessageDigest.getInstance(strings[1]);
        
        byte[] innerHash = new byte[20];
        
        for (int round = 0; round < 3; round++)
        {
          innerDigest.update(aO.m[round]);
          innerDigest.update(premaster);
          innerDigest.update(clientRandom);
          innerDigest.update(serverRandom);
          innerDigest.digest(innerHash, 0, 20);
          
          outerDigest.update(premaster);
          outerDigest.update(innerHash);
          outerDigest.digest(master, round << 4, 16);
        }
      }
      return new TlsMasterSecretGenerator$TlsMasterSecretKey(master, majorVersion, minorVersion);
    }
    catch (NoSuchAlgorithmException e)
    {
      // Both checked exceptions become the unchecked ProviderException.
      throw new ProviderException(e);
    }
    catch (DigestException e)
    {
      throw new ProviderException(e);
    }
  }
}
