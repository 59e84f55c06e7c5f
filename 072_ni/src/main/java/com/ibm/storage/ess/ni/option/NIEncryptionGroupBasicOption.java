package com.ibm.storage.ess.ni.option;

/**
 * <p>Option for encryption group commands, indicating use of the basic encryption 
 * operational mode.</p>
 *
 */
public class NIEncryptionGroupBasicOption extends NIEncryptionGroupOption {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The single shared instance. The private constructor blocks any other.
	 */
	public static final NIEncryptionGroupBasicOption Option = new NIEncryptionGroupBasicOption();
	
	private String value;
	
	private NIEncryptionGroupBasicOption() {
		value = "basic";
	}

	@Override
	public String getValue() {
		return value;
	}
	
	
}
