/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using one cipher from the
 * IBMJCEFIPS provider. Call loadProvider before cipherData, because the static cipher stays null
 * until then and is shared by every instance. utRandKey returns KeySize random bytes. utEncKey
 * encrypts its input through cipherData and keeps the last 16-byte cipher block as the derived
 * key.
 */
package COM.ibm.storage.adsm.shared.comgui;

import javax.crypto.spec.IvParameterSpec;

public class AESCrypt extends Crypto implements
                                                            SecurityConst
{
     /**
      * Every call to cipherData on this instance uses this same 16-byte IV.
      */
     byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0,
                                   0, 0, 0, 0, 0, 0, 0, 0};
     IvParameterSpec ivSpec = new IvParameterSpec(iv);

     /**
      * Set only once the cipher has been obtained; if that fails, it stays false and cipher stays
      * null.
      */
     public static boolean providerLoaded = false;
     static java.security.Provider ipro = null;
     static javax.crypto.Cipher cipher ;

     public static void loadProvider() {
          try {
               cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding", "IBMJCEFIPS");
          } catch (Exception e) {
               System.out.println("  *** In AESCrypt.loadProvider() caught exception:  " + e);
               return;
          }
          providerLoaded = true;
     }

     /**
      * 16 bytes, the length of an AES-128 key and of one AES block.
      */
     public AESCrypt() { KeySize = 16; }

     public final byte[] utRandKey()
     {
          byte[] kbuf = new byte[KeySize];
          new java.security.SecureRandom().nextBytes(kbuf);
          return kbuf;
     }

     /**
      * cipherData encrypts all of dta, so dta_len only decides whether to encrypt and sizes rbuf.
      * For example, 20 bytes pad to 32 bytes of cipher text, and bytes 16 to 31 are returned. A
      * length of 0 or less returns 16 zero bytes, and a failed cipher returns an empty array.
      */
     public final byte[] utEncKey(byte[] dta, int dta_len)
     {
          byte[] ctxt;
          byte[] seed = new byte[16]; // placeholder key
          byte[] rbuf = new byte[dta_len + KeySize];
          byte[] cbuf = new byte[KeySize];
          if (dta_len > 0) {
               ctxt = cipherData((short) 1,seed,dta,dta_len);
               // cipherData returns an empty array on failure, so this length check catches it.
               if (ctxt.length < KeySize) {
                    System.out.println("   *** In utEncKey() cipherData() returned no cipher text!!!");
                    return new byte[0];
               }
               // the last block of the cipher text is the encoded key
               System.arraycopy(ctxt,ctxt.length - KeySize,cbuf,0,KeySize);
          } else {
               System.out.println("   *** In utEncKey() was passed in a length <= 0!!!");
          }
         return cbuf;
     }

     /**
      * Mode 1 encrypts and any other value decrypts; len is not read. Any exception, including one
      * from a cipher that was never loaded, gives an empty array.
      */
     public final byte[] cipherData(short mode,byte[] key,byte[] buf,int len)
     {
          try {
               javax.crypto.spec.SecretKeySpec aesKey = new javax.crypto.spec.SecretKeySpec(key,"AES");
               if (mode == 1) {
                    cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,aesKey,ivSpec);
               } else {
                    cipher.init(javax.crypto.Cipher.DECRYPT_MODE,aesKey,ivSpec);
               }
               byte[] aesCipher = cipher.doFinal(buf);
               return aesCipher;
          } catch (Exception e) {
               System.out.println("  *** In cipherData() caught exception:  " + e);
               return new byte[0];
          }
     }
}
