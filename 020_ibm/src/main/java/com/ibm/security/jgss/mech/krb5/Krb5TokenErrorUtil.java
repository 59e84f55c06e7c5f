/*
 * Parses a token from a byte range and reports whether it carries a Kerberos error. The
 * constructor reads the token with a TokenReader of type 2. When the inner message type is 3, it
 * copies the error code, text and data out of the KRBError; otherwise it only clears the flag. The
 * getters return those fields, which keep their defaults for other tokens.
 */
package com.ibm.security.jgss.mech.krb5;

import com.ibm.security.jgss.i18n.I18NException;
import com.ibm.security.krb5.internal.KRBError;

public class Krb5TokenErrorUtil
{
  static final int tokenType = 2;
  private TokenReader tokenReader = null;
  private KRBError krbError = null;
  /**
   * Stays -1, and eText and eData stay null, unless the token has message type 3.
   */
  public int errorCode = -1;
  public String eText = null;
  public byte[] eData = null;
  private boolean errorToken = false;
  private static final String resourceName = decode("");
  
  // Strings are stored XOR-encoded and decoded when the class is loaded.
  private static String decode(String encoded)
  {
    char[] value = encoded.toCharArray();
    for (int ctr = 0; ctr < value.length; ctr++) {
      int key;
      switch (ctr % 5) {
        case 0: key = 12; break;
        case 1: key = 30; break;
        case 2: key = 48; break;
        case 3: key = 111; break;
        default: key = 105; break;
      }
      value[ctr] = (char)(value[ctr] ^ key);
    }
    return new String(value).intern();
  }
  
  public Krb5TokenErrorUtil(byte[] paramArrayOfByte, int paramInt1, int paramInt2) throws Exception
  {
    try
    {
      this.tokenReader = new TokenReader(2, paramArrayOfByte, paramInt1, paramInt2);
      TokenReader localTokenReader1 = (TokenReader)this.tokenReader.readToken();
      int i = localTokenReader1.getMessageType();
      if (i == 3)
      {
        this.krbError = localTokenReader1.getKrbError();
        this.errorToken = true;
        this.errorCode = this.krbError.errorCode;
        this.eText = this.krbError.eText;
        this.eData = this.krbError.eData;
      }
      else
      {
        this.errorToken = false;
      }
    }
    catch (Exception localException)
    {
      // Any failure while reading or casting the token is passed to I18NException with the
      // resource name and the caught exception's text.
      I18NException.throwException(resourceName, new String[] { localException.toString() });
    }
  }
  
  public final boolean isErrorToken()
  {
    return this.errorToken;
  }
  
  public final int getErrorCode()
  {
    return this.errorCode;
  }
  
  public final String getErrorString()
  {
    return this.eText;
  }
  
  public final byte[] getEData()
  {
    // Returns the stored array itself, so changes the caller makes show up in later calls.
    return this.eData;
  }
}
