package com.ibm.storage.ess.ni.option;

/**
 * <p>Option for encryption group commands, indicating that the encryption group
 * is to be deleted</p>
 *
 */
public class NIEncryptionGroupDelete extends NIEncryptionGroupOption
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only instance. getValue reads the static value when called, so declaring value later
	 * does no harm.
	 */
	public static final NIEncryptionGroupDelete Option = new NIEncryptionGroupDelete() ;
	

	private NIEncryptionGroupDelete() {
	}
	
	private static String value = "DESTROY";
	@Override
	public String getValue() {
		 return value;
	}
}
