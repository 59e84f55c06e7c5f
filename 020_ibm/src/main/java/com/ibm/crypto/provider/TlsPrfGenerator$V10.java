/*
 * Generates keys by calling the inherited method a with false.
 */
package com.ibm.crypto.provider;

import javax.crypto.SecretKey;

public class TlsPrfGenerator$V10
  extends aO
{
  protected SecretKey engineGenerateKey()
  {
    return a(false);
  }
}
