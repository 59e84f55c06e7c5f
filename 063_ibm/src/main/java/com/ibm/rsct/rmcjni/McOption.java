package com.ibm.rsct.rmcjni;

/**
 * Abstract class that must be implemented for options passed as
 * subclasses
 */
public abstract class McOption {

    static final String sccs_id = "sccs @(#)85        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McOption.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:50";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    /**
     * The options.
     */
    protected int _iOption;
    
	/**
	* This constructor is used to create an McOption object default type
	* (no options). 
	*/
    public McOption() {

        _iOption = 0;
    }
    
        
	
	/**
	* This constructor is used to create a McOption
	* object using a single int option.
	* @param option An option of type int.
	*/
    public McOption(int option) {

        _iOption = option;
    }
    
    
	/**
	 * Returns whether or not the input option is set 
	 * in the object
	 * @param option An option of type int.
	 * @return Whether the object contains the supplied option
	 */
    public boolean contains(int option) {

        // This is true if any bit of the argument is set, not all of them. For example, with the
        // options set to 0x1, contains(0x3) returns true, and contains(0) is always false.
        if ((_iOption & option) != 0) 
            return true;
        else
            return false;
    }
    
    
	/**
	 * Adds the input option to the object
	 * @param option An option of type int.
	 *
	*/
    public void addOption(int option) {
        
        // This ORs the bits in, so earlier options are kept. Use setOption to replace them all.
        _iOption |= option;
    }
    
    
	/**
	 * Resets all the previous option bits and sets them 
	 * to the given bits of option.
	 * @param option An option of type int.
	 */
    public void setOption(int option) {

        _iOption = option;
    }
    
    
	/**
	 * Returns the currently set options
	 * @return the currently set options.
	 */
    public int getOption() {

        return _iOption;

    }
    
}
