/*
 * Implements RSA signing over data that arrives already formatted. Update calls buffer bytes, and
 * sign or verify uses at most the first 36 buffered bytes directly as the message, without
 * hashing. An init call converts the key through RSAKeyFactory, keeps only the private or the
 * public key, and builds an RSAPadding from RSACore.getByteLength of that key. Signing pads the
 * message and applies the private-key RSA operation. Verifying applies the public-key operation to
 * the signature, unpads it and compares the result with the buffered prefix; either operation
 * clears the buffer.
 */
package com.ibm.crypto.provider;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;

public final class DatawithRSA extends SignatureSpi{
  private java.security.interfaces.RSAPrivateKey privateKey;
  private java.security.interfaces.RSAPublicKey publicKey;
  private RSAPadding padding;
  private static final int INITIAL_BUFFER_SIZE = 256;
  private int bufferLength;
  private byte[] buffer;
  /**
   * Single message used when signing fails.
   */
  private static final String TEXT;
  
  // The string is stored XOR-masked and unmasked at class load.
  static {
      // Each char is XORed with one of five fixed keys, chosen by its index mod 5, and the result
      // is interned.
      final char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; ++i) {
          int key;
          switch (i % 5) {
              case 0:
                  key = 91;
                  break;
              case 1:
                  key = 79;
                  break;
              case 2:
                  key = 83;
                  break;
              case 3:
                  key = 121;
                  break;
              default:
                  key = 6;
                  break;
          }
          chars[i] = (char)(chars[i] ^ key);
      }
      TEXT = new String(chars).intern();
  }
  
  public DatawithRSA(){
      this.bufferLength = 0;
      this.buffer = new byte[INITIAL_BUFFER_SIZE];
  }
  
  /**
   * Parameters are silently ignored when set and reported as null when read.
   */
  protected void engineSetParameter(String paramName, Object paramValue){
      return;
  }
  
  protected Object engineGetParameter(String paramName){
      return null;
  }
  
  protected void engineInitSign(final PrivateKey key) throws InvalidKeyException{
      // Each init path nulls the other key, so only the operation that matches the last init has a
      // key; the padding is rebuilt on every init.
      final java.security.interfaces.RSAPrivateKey prik = (java.security.interfaces.RSAPrivateKey)RSAKeyFactory.toRSAKey(key);
      this.privateKey = prik;
      this.publicKey = null;
      this.initPadding(prik);
  }
  
  protected void engineInitVerify(PublicKey key) throws InvalidKeyException{
      final java.security.interfaces.RSAPublicKey puk = (java.security.interfaces.RSAPublicKey)RSAKeyFactory.toRSAKey(key);
      this.privateKey = null;
      this.publicKey = puk;
      this.initPadding(puk);
  }
  
  /**
   * Clears data buffered under the previous key before sizing the padding; a padding setup failure
   * surfaces as InvalidKeyException carrying only its message.
   */
  private void initPadding(RSAKey paramPububKey) throws InvalidKeyException{
      this.bufferLength = 0;
      final int bitsize = RSACore.getByteLength(paramPububKey);
      try {
          this.padding = RSAPadding.getInstance(1, bitsize);
      }
      catch (InvalidAlgorithmParameterException e) {
          throw new InvalidKeyException(e.getMessage());
      }
  }
  
  protected void engineUpdate(final byte b) {
      // Grows once the array is full or one byte short of full, replacing it with one that is 256
      // bytes larger than the valid data.
      if (this.buffer.length <= this.bufferLength + 1) {
          final byte[] mybuffer = new byte[this.bufferLength + INITIAL_BUFFER_SIZE];
          System.arraycopy(this.buffer, 0, mybuffer, 0, this.bufferLength);
          this.buffer = mybuffer;
      }
      this.buffer[this.bufferLength++] = b;
  }
  
  protected void engineUpdate(final byte[] b, final int pos, final int len) {
      if (this.buffer.length <= this.bufferLength + len) {
          final byte[] mybuffer = new byte[this.bufferLength + len + INITIAL_BUFFER_SIZE];
          System.arraycopy(this.buffer, 0, mybuffer, 0, this.bufferLength);
          this.buffer = mybuffer;
      }
      System.arraycopy(b, pos, this.buffer, this.bufferLength, len);
      this.bufferLength += len;
  }
  
  protected byte[] engineSign() throws SignatureException{
      byte[] d_new = null;
      byte[] d = null;
      // At most 36 bytes are taken as the message; anything past that is dropped, and shorter
      // input, including none, is padded as is.
      if(this.bufferLength >= 36){
          d = new byte[36];
          System.arraycopy(this.buffer, 0, d, 0, 36);
      }else{
          d = new byte[this.bufferLength];
          System.arraycopy(this.buffer, 0, d, 0, this.bufferLength);
      }
      final byte[] msgRepres = d;
      this.bufferLength = 0;
      try{
          // Padding and RSA failures both surface as SignatureException, with the original
          // exception as the cause.
          d_new = RSACore.rsa(this.padding.pad(msgRepres), this.privateKey);
      }catch(GeneralSecurityException signer){
          throw new SignatureException(TEXT, signer);
      }
      return d_new;
  }
  
  protected boolean engineVerify(byte[] signature) throws SignatureException{
      byte[] msgRepres = null;
      byte[] d = null;
      if(this.bufferLength >= 36){
          d = new byte[36];
          System.arraycopy(this.buffer, 0, d, 0, 36);
      }else{
          // An empty buffer fails verification without any RSA work.
          if(this.bufferLength == 0)return false;
          d = new byte[this.bufferLength];
          System.arraycopy(this.buffer, 0, d, 0, this.bufferLength);
      }
      msgRepres = d;
      this.bufferLength = 0;
      try{
          final byte[] msg = RSACore.rsa(signature, this.publicKey);
          // Succeeds only when the unpadded result equals the same 36-byte prefix that engineSign
          // would use; bad padding yields false rather than an exception.
          return Arrays.equals(msgRepres, this.padding.unpad(msg));
      }catch(BadPaddingException e){
          return false;
      }
  }
}
