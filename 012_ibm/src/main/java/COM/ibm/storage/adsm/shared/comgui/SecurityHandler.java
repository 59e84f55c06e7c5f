package COM.ibm.storage.adsm.shared.comgui;

/**
 *
 * <p>Title: SecurityHandler</p>
 * <p>Description: Holds the crypto object and security tokens.</p>
 */
public class SecurityHandler implements SecurityConst
{
	public Crypto crypto;					// Crypto object

	public byte[] YTokenId1 = null;
    public byte[] YTokenId2 = null;

	public byte[] valToken = null;
	public byte[] valToken2Id1 = null;
	public byte[] valToken2Id2 = null;
  public short KeySize;

	public SecurityHandler(short cipherMethod)
	{
		// Cipher method 2 selects AES, anything else DES
		this.crypto = (cipherMethod == 2) ? new AESCrypt() : new DESCrypt();
		KeySize = crypto.KeySize;
	}
}
