package com.ibm.storage.ess.ni.option;

/**
 * <p>Option indicating use of the basic encryption operational mode.</p>
 *
 */
public class NIEKMBasicOption extends NIEKMOption {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The only instance, because the constructor is private.
	 */
	public static final NIEKMBasicOption Option = new NIEKMBasicOption();
	
	private String value;
	
	private NIEKMBasicOption() {
		value = "basic";
	}

	@Override
	public String getValue() {
		return value;
	}
	
}
