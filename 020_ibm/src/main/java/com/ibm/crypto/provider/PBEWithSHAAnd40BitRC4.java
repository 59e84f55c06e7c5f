/*
 * Implements a password-based cipher that, on init, turns the supplied key's encoded bytes into
 * password characters, combines them with a salt and iteration count through B.a, and hands every
 * data operation to an RC4 engine keyed with the result. The three engineInit overloads all end in
 * the AlgorithmParameterSpec one, which sets the salt and iterationCount fields that
 * engineGetParameters later reports. Wrap and unwrap run key bytes through engineDoFinal and
 * rebuild keys through ConstructKeys by key type. Messages and names are read from a string table
 * built once by the static block.
 */
package com.ibm.crypto.provider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.PBEParameterSpec;

public final class PBEWithSHAAnd40BitRC4 extends CipherSpi
{

  /**
   * RC4 engine created in the constructor; block size, output size, IV, update and final calls are
   * all forwarded to it.
   */
  protected RC4      cipher = null;

  /**
   * Null until an init succeeds past the key check; while null, engineGetParameters returns null.
   */
  protected byte[]   salt;

  /**
   * Used when init gets no spec; a spec replaces it, and a later init without a spec keeps the
   * last value.
   */
  protected int      iterationCount = 10;


  public PBEWithSHAAnd40BitRC4() throws NoSuchAlgorithmException, 
                                        NoSuchPaddingException
  {
    // Construction fails with SecurityException if IBMJCE.a rejects this class.
    if (!IBMJCE.a(getClass())) {
      throw new SecurityException(STRINGS[2]);
    }

    cipher = new RC4();
  }


  protected void engineSetMode(String mode) throws NoSuchAlgorithmException
  {
    // Throws for every mode string, so the mode cannot be changed.
    throw new NoSuchAlgorithmException(STRINGS[0]);
  }


  protected void engineSetPadding(String padding) throws NoSuchPaddingException
  {
    // Throws for every padding string, so the padding cannot be changed.
    throw new NoSuchPaddingException(STRINGS[5]);
  }


  protected int engineGetBlockSize() 
  {
    return cipher.engineGetBlockSize();
  }


  protected int engineGetOutputSize(int inputLen)
  {
    return cipher.engineGetOutputSize(inputLen);
  }


  protected byte[] engineGetIV()                     
  {
    return cipher.engineGetIV();
  }


  protected AlgorithmParameters engineGetParameters()
  {
    if (salt == null) {
      return null;
    }

    // Reports the salt and count from the last init so a decrypting peer can be given matching
    // parameters.
    PBEParameterSpec spec = new PBEParameterSpec(salt, iterationCount);

    AlgorithmParameters params = null;
    try {
      // Parameters are looked up under table entry 13 from the provider instance; either lookup
      // failure becomes an unchecked exception.
      params = AlgorithmParameters.getInstance(STRINGS[13],IBMJCE.getInstance());
      params.init(spec);
    } 
    catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(STRINGS[12]); 
    } 
    catch (InvalidParameterSpecException e) {
      throw new RuntimeException(spec.getClass()+STRINGS[11]);
    }

    return params;
  }


  protected void engineInit(int opmode, Key key,
                            SecureRandom random)
    throws InvalidKeyException             
  {
    // Without parameters the other overload makes a fresh random salt, which could not match the
    // salt used when encrypting, so decrypt and unwrap are refused here.
    if ( opmode == Cipher.DECRYPT_MODE ||
         opmode == Cipher.UNWRAP_MODE ) {
      throw new InvalidKeyException(STRINGS[3]);
    }

    try {
      // The cast selects the spec overload; its InvalidAlgorithmParameterException is rethrown
      // unchecked.
      engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
    }
    catch (InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e.getMessage());
    }
  }


  protected void engineInit(int opmode, Key key, 
                            AlgorithmParameterSpec params, SecureRandom random)
                            throws InvalidKeyException, InvalidAlgorithmParameterException
  {
    // Decryption needs the original salt and count, so a missing spec is refused.
    if (opmode == Cipher.DECRYPT_MODE && null == params) {
      throw new InvalidAlgorithmParameterException(STRINGS[6]);
    }

    try {
      // The key's algorithm name, upper-cased, must start with table entry 7; a null key is
      // refused.
      if (key == null || !key.getAlgorithm().toUpperCase().startsWith(STRINGS[7])) {
        throw new InvalidKeyException(STRINGS[8]);
      }

      if (null == params) {
        // Encrypting with no spec draws an 8-byte salt from random, which must then be non-null.
        salt = new byte[8];
        random.nextBytes(salt);
      } 
      else {
        if (!(params instanceof PBEParameterSpec)) {
          throw new InvalidAlgorithmParameterException(STRINGS[10]);
        }

        // Salt and count both come from the spec, replacing any earlier values.
        salt = ((PBEParameterSpec)params).getSalt();
        iterationCount = ((PBEParameterSpec)params).getIterationCount();
      }
    
      byte[] encKey = key.getEncoded();
      String algorithm = STRINGS[9];
      // Each encoded byte becomes one char holding its low 7 bits, e.g. byte 0xC1 gives 0x41
      // ('A').
      char[] pwd = new char[encKey.length];
      for (int i = 0; i < pwd.length; i++) {
        pwd[i] = (char)(encKey[i] & 0x7F);
      }

      // Zeroes the array returned by getEncoded once its chars are copied.
      Arrays.fill(encKey, (byte)0);

      // The bytes B.a returns for these arguments become the RC4 key.
      byte[] derivedKey = B.a((byte) 1,
                                                      algorithm,
                                                      pwd,
                                                      salt,
                                                      iterationCount,
                                                      5);
      // Overwrites the password chars once B.a has returned.
      Arrays.fill(pwd, ' ');

      RC4SecretKey pbeKey = new RC4SecretKey(derivedKey);

      // RC4 is initialised with the caller's opmode and random.
      cipher.engineInit(opmode, pbeKey, random);
    } 
    catch (NoSuchAlgorithmException e) {
      // A missing algorithm is reported as a key failure.
      throw new InvalidKeyException(e.toString());
    }
  }


  protected void engineInit(int opmode, Key key, 
                            AlgorithmParameters params,SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException
  {
    // Stays null when params is null, so the spec overload treats the call as having no spec.
    PBEParameterSpec pbeParams = null;

    if (params != null) {
      try {
        pbeParams = params.getParameterSpec(PBEParameterSpec.class);
      }
      catch (InvalidParameterSpecException e) {
        // Parameters that cannot yield a PBEParameterSpec are refused.
        throw new InvalidAlgorithmParameterException(STRINGS[4]);
      }
    }
    

    engineInit(opmode, key, pbeParams, random);
  }


  protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen)
  {
    return cipher.engineUpdate(input, inputOffset, inputLen);
  }


  protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)  
    throws ShortBufferException
  {
    return cipher.engineUpdate(input, inputOffset, inputLen, output, outputOffset);
  }


  protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
    throws IllegalBlockSizeException, BadPaddingException
  {
    return cipher.engineDoFinal(input, inputOffset, inputLen);
  }


  protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
    throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
  {
    return cipher.engineDoFinal(input, inputOffset, inputLen, output, outputOffset);
  }


  protected int engineGetKeySize(Key key) throws InvalidKeyException
  {
    // Reports 40 whatever key is given.
    return 40;
  }


  protected byte[] engineWrap(Key key)
    throws IllegalBlockSizeException, InvalidKeyException
  {
    byte[] wrappedKey;

    wrappedKey = null;
    try {
      byte[] encodedKey = key.getEncoded();

      // A key with no encoding cannot be wrapped.
      if (encodedKey == null || encodedKey.length == 0) {
        throw new InvalidKeyException(STRINGS[1]);
      }

      // Wrapping is a single final encryption of the encoded key under this cipher's current
      // state.
      wrappedKey = engineDoFinal(encodedKey,
                                 0, encodedKey.length);
    } 
    catch (BadPaddingException ex) { }

    // Stays null if engineDoFinal threw BadPaddingException, since that exception is caught and
    // dropped.
    return wrappedKey;
  }


  protected Key engineUnwrap(byte[] wrappedKey,
			     String wrappedKeyAlgorithm,
			     int wrappedKeyType)
    throws InvalidKeyException, NoSuchAlgorithmException
  {
    Key key = null;
    byte[] encodedKey;

    try {
      // Decryption failures are reported as InvalidKeyException without a message.
      encodedKey = engineDoFinal(wrappedKey,0,wrappedKey.length);
    }
    catch (BadPaddingException ex) {
      throw new InvalidKeyException();
    }
    catch (IllegalBlockSizeException ex) {
      throw new InvalidKeyException();
    }

    // Picks the ConstructKeys method by key type; any other type leaves key null.
    switch (wrappedKeyType) {
    case Cipher.PUBLIC_KEY:
      key = ConstructKeys.a(encodedKey,
                                                    wrappedKeyAlgorithm);
      break;
    case Cipher.PRIVATE_KEY:
      key = ConstructKeys.b(encodedKey,
                                                    wrappedKeyAlgorithm);
      break;
    case Cipher.SECRET_KEY:
      key = ConstructKeys.c(encodedKey,
                                                    wrappedKeyAlgorithm);
      break;
    }

    return key;
  }

  // Decodes the message table.
  static {
    // Builds a 14-entry table: each character is XORed with one of five constants picked by its
    // index modulo 5, then a state machine stores the result.
    String[] strings = new String[14];
    String[] _tmp = strings;
    int i = 0;
    String string = "";
    // State -1 hits the default branch, filling entry 0; each later state fills entry i and moves
    // on, so state 12 fills entry 13 and ends.
    int state = -1;
    loop:
    while (true) {
      int localState = state;
      char[] chars = string.toCharArray();
      int length = chars.length;
      for (int i0 = 0; i0 < length; i0++) {
        char ch = chars[i0];
        ch ^= (i0 % 5) == 0 ? '\u006c' : 
              (i0 % 5) == 1 ? '\u0076' :
              (i0 % 5) == 2 ? '\u0012' :
              (i0 % 5) == 3 ? '\\' :
              '\u0019';
        chars[i0] = ch;
      }
      String deobf = new String(chars).intern();
      switch (localState) {
      case 0:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 2;
        string = "";
        state = 1;
        break;

      case 1:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 3;
        string = "";
        state = 2;
        break;

      case 2:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 4;
        string = "";
        state = 3;
        break;

      case 3:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 5;
        string = "";
        state = 4;
        break;

      case 4:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 6;
        string = "";
        state = 5;
        break;

      case 5:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 7;
        string = "";
        state = 6;
        break;

      case 6:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 8;
        string = "";
        state = 7;
        break;

      case 7:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 9;
        string = "";
        state = 8;
        break;

      case 8:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 10;
        string = "";
        state = 9;
        break;

      case 9:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 11;
        string = "";
        state = 10;
        break;

      case 10:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 12;
        string = "";
        state = 11;
        break;

      case 11:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 13;
        string = "";
        state = 12;
        break;

      case 12:
        _tmp[i] = deobf;
        // The table is published only after all 14 entries are filled.
        STRINGS = strings;
        break loop;

      default:
        _tmp[i] = deobf;
        _tmp = strings;
        i = 1;
        string = "";
        state = 0;
      }
    }
  }

  /**
   * Assigned once by the static block; every exception message and algorithm name in this class is
   * read from it by index.
   */
  private static final String[] STRINGS;
}
