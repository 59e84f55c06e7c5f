package com.ibm.storage.ess.ni.option;

/**
 * Option for relabelling an encryption group after a certificate update; the certificate type travels with it.
 */
public class NIEncryptionGroupCertificateUpdate extends NIEncryptionGroupOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIEncryptionGroupCertificateUpdate Option = new NIEncryptionGroupCertificateUpdate();

	private NIEncryptionGroupCertificateUpdate()
	{
	}

	private static String value = "CERTIFICATE_UPDATE";

	public String getValue()
	{
		return value;
	}
}
