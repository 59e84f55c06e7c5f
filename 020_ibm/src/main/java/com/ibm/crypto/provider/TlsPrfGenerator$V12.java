/*
 * Generates keys by calling the inherited method a with true.
 */
package com.ibm.crypto.provider;

import javax.crypto.SecretKey;

public class TlsPrfGenerator$V12
  extends aO
{
  protected SecretKey engineGenerateKey()
  {
    return a(true);
  }
}
