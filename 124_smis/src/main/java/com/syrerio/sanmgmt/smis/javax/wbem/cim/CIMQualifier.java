package com.syrerio.sanmgmt.smis.javax.wbem.cim;

/**
 * The CIM qualifier provides additional information for a class, 
 * method, property, or parameter definition.
 */
public class CIMQualifier extends CIMElement
{
    /**
     * Package-visible; stays null until setValue is called.
     */
    CIMValue value;
    
    /**
	 * Construct a default instance of CIMQualifier.
	 * 
	 */
    public CIMQualifier() {
        
    }
    
	/**
	 * Construct a CIMQualifier using the supplied name.
	 * 
	 * @param name the name of this CIMQualifier.
	 */
    public CIMQualifier(String name) {
        // The name is stored as given; the case of "Key" matters nowhere but in CIMProperty's key
        // test.
        this.setName(name);
    }

	/**
	 * Return the value object for this qualifier
	 * 
	 * @return the value object for this qualifier
	 */		
    public CIMValue getValue() {
        return this.value;
    }

	/**
	 * Set the value for this CIMQualifier
	 *
	 * @param value a value object for this qualifier
	 */	
    public void setValue(CIMValue value) {
        this.value = value;
    }
}
