package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * Contains the value and the data type information for the value.
 *
 */
public class CIMValue implements Serializable
{
    private Object value;
    private CIMDataType type;
    
   	/**
	 * Construct a CIMValue holding the supplied object, with its data type
	 * derived from that object.
	 * 
	 * @param value the value object.
	 */	
	public CIMValue(Object value) {
        this.value = value;
        // The type is fixed here from the value's class and never recomputed, e.g. "x" gives
        // STRING (8), null gives NULL (30), an Integer gives INVALID.
        this.type = CIMDataType.getPredefinedType(CIMDataType.findType(value));
    }
    
    /**
	 * Returns a string representation of this CIMValue.
	 * 
	 * @return the attribute string.
	 */
	public String toString() {
        return "CIMValue("+this.value+")";
    }

    /**
	 * Returns true if this CIMValue object is equal to the given value.
	 * 
     * @param obj an object instance describing a potentially equivalent
     *        CIMValue object.
	 * @return true if this CIMValue is equal to the object 
	 *         described in obj.
	 */
	public boolean equals(Object obj) {
        if(obj==null)
            return false;
        if(obj==this)
            return true;
        if(!(obj instanceof CIMValue))
            return false;
        
        // Types are compared first, so a Float 1.0 and a Double 1.0 are not equal.
        CIMValue x = (CIMValue)obj;
        // check data type
        if(!x.getType().equals(this.type))
            return false; 
        
        // check value
        return x.getValue() == null ? this.value == null : x.getValue().equals(this.value);
    }

    /**
	 * Return the CIMDataType object for this CIMValue.
	 * 
	 * @return the CIMDataType object of this CIMValue
	 */
	public CIMDataType getType() {
        return this.type;
    }

	/**
	 * Return the object value that is associated with this CIMValue.
	 *
	 * @return the value contained in the CIMValue
	 */
	public Object getValue() {
        return this.value;
    }
    
	/**
	 * Returns true if this CIMValue object is an array.
	 * 
	 * @return true if this CIMValue is an array.
	 */
	public boolean isArrayValue() {
        int t = this.type.getType();
        // Array codes lie in 14..27, e.g. STRING_ARRAY 22 counts as an array, while NULL 30 and
        // INVALID -1 do not.
        return ((t>=CIMDataType.UINT8_ARRAY)&&(t<=CIMDataType.REFERENCE_ARRAY));
    }
}
