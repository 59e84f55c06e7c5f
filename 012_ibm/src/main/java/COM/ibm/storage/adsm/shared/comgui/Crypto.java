/*
 * Sets the contract for key generation, key derivation and ciphering; subclasses set KeySize, for
 * example AESCrypt sets 16.
 */
package COM.ibm.storage.adsm.shared.comgui;

public abstract class Crypto implements
                                                            SecurityConst
{
     public short KeySize;

     public abstract byte[] utRandKey();

     public abstract byte[] utEncKey(byte[] dta, int dta_len);

     public abstract byte[] cipherData(short mode,byte[] key,byte[] buf,int len);





}
