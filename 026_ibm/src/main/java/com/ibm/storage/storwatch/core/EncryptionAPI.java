package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      EncryptionAPI.java                                            */
/*                                                                    */
/**********************************************************************/
public interface EncryptionAPI extends CoreServicesAPI {

// class information
static final String copyright =
"(c) Copyright Example Vendor 1999";

/**
 Given a base64 encoded String, base64Decode produces an array of bytes which
 is the base64 decoding of the given String.

 @param base64String A base64 encoded String
 @return decoded array
*/

public byte[] base64Decode(String base64String) throws EncryptionException;
/**
 Given an array of bytes, this method will return the base64 encoding of the
 bytes as a String for printing.

 @param inputBytes a byte array
 @return a single line base64 encoded String
*/

public String base64Encode(byte[] inputBytes);
/**
 decrypt will decrypt bytes returned from a call to encrypt or encryptBytes
 and return the decrypted bytes as a String. If there is a problem decrypting
 the the resulting String will be null.

 @param encryptedBytes bytes encrypted by encrypt method
 @return decrypted String
*/

public String decrypt(byte[] encryptedBytes);
/**
 decryptBytes will decrypt bytes returned from a call to encrypt or encryptBytes.
 If a problem occurs then the resulting returned byte array will be null

 @param encryptedBytes encrypted bytes
 @return decrypted bytes if successful, null otherwise
*/

public byte[] decryptBytes(byte[] encryptedBytes);
/**
 encrypt returns an encrypted Strings' bytes.  If there is a problem with encryption
 the returned value will be null.

 @param plainText plain text String
 @return encrypted text bytes
*/

public byte[] encrypt(String plainText);
/**
 encryptBytes encrypts a byte array and returns the encrypted bytes.
 If there is a problem with encryption this will return null;

 @param unencryptedBytes unencrypted bytes
 @return encrypted bytes if successful, null otherwise
*/

public byte[] encryptBytes(byte[] unencryptedBytes);

} // EncryptionAPI
