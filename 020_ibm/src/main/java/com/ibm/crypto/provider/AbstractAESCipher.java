/*
 * Serves as the base for AES ciphers built on the buffering cipher superclass. It fixes the block
 * size at 16 bytes and checks key lengths with av.a. A static block fills a name, which b returns,
 * and a message table used in the key-size error. Subclasses must supply a, and the mode and
 * padding strings, when given, go straight to the superclass.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public abstract class AbstractAESCipher
  extends AbstractBufferingCipher
  implements a
{
  private static final String name;
  private static final String[] messages;
  // XOR-decodes the obfuscated name and message table entry by entry
  static
  {
    String[] table = new String[3];
    String[] target = table;
    String first = null;
    int index = 0;
    String encoded = "";
    // Starting at state 2 sends the first decoded text to name rather than the table. The states
    // then go -1, 0, 1 to fill indexes 0, 1 and 2 before leaving the loop.
    int state = 2;
    decode: for (;;)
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
          mask = 51;
          break;
        case 1: 
          mask = 109;
          break;
        case 2: 
          mask = 13;
          break;
        case 3: 
          mask = 74;
          break;
        default: 
          mask = 10;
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
        break decode;
      case 2: 
        first = decoded;target = table;index = 0;encoded = "";state = -1;
        break;
      default: 
        target[index] = decoded;target = table;index = 1;encoded = "";state = 0;
      }
    }
    name = first;
    messages = table;
  }
  public AbstractAESCipher() {}
  public AbstractAESCipher(String mode, String padding)
    throws NoSuchAlgorithmException, NoSuchPaddingException
  {
    super(mode, padding);
  }
  @Override
  protected abstract void a();
  @Override
  protected int engineGetBlockSize()
  {
    return 16;
  }
  @Override
  protected int engineGetKeySize(Key key)
    throws InvalidKeyException
  {
    // The size comes from the encoded byte count. For example, a 24-byte key, if av.a(24) accepts
    // it, is reported as 192 bits.
    byte[] encoded = key.getEncoded();
    try
    {
      if (!av.a(encoded.length)) {
        // The error message puts the actual byte count between two table entries.
        throw new InvalidKeyException(messages[1] + encoded.length + messages[2]);
      }
    }
    catch (InvalidKeyException e)
    {
      throw e;
    }
    return encoded.length * 8;
  }
  @Override
  protected String b()
  {
    return name;
  }
}
