package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

/**
 * The CIMDataType represents the data type for the value of 
 * CIM elements such as property, qualifier or instance.
 */
public class CIMDataType implements Serializable
{
    /**
	 * Represent an invalid or undefined type.
	 */
    public static final int INVALID = -1;
    /**
	 * Represent the UnsignedInt8 data type.
	 */
	public static final int UINT8 = 0;
    
    /**
	 * Represent the UnsignedInt16 data type.
	 */
	public static final int UINT16 = 2;
    
    /**
	 * Represent the UnsignedInt32 data type.
	 */
	public static final int UINT32 = 4;
    
    /**
	 * Represent the UnsignedInt64 data type.
	 */
	public static final int UINT64 = 6;
    
    /**
	 * Represent the String data type.
	 */
	public static final int STRING = 8;
    
    /**
	 * Represent the Boolean data type.
	 */
	public static final int BOOLEAN = 9;
    
    /**
	 * Represent the Real32 data type.
	 */
	public static final int REAL32 = 10;
    
    /**
	 * Represent the Real64 data type.
	 */
	public static final int REAL64 = 11;
    
    /**
	 * Represent the DateTime data type.
	 */
	public static final int DATETIME = 12;
    
    /**
	 * Represent the ObjectPath data type.
	 */
	public static final int REFERENCE = 13;
    
    /**
	 * Represent the UnsignedInt8 array data type.
	 */
    public static final int UINT8_ARRAY = 14;
	
	/**
	 * Represent the UnsignedInt16 array data type.
	 */
	public static final int UINT16_ARRAY = 16;
	
	/**
	 * Represent the UnsignedInt32 array data type.
	 */
	public static final int UINT32_ARRAY = 18;
	
	/**
	 * Represent the UnsignedInt64 array data type.
	 */
	public static final int UINT64_ARRAY = 20;
	
	/**
	 * Represent the String array data type.
	 */
	public static final int STRING_ARRAY = 22;
	
	/**
	 * Represent the Boolean array data type.
	 */
	public static final int BOOLEAN_ARRAY = 23;
	
	/**
	 * Represent the Real32 array data type.
	 */
	public static final int REAL32_ARRAY = 24;
	
	/**
	 * Represent the Real64 array data type.
	 */
	public static final int REAL64_ARRAY = 25;
	
	/**
	 * Represent the DateTime array data type.
	 */
	public static final int DATETIME_ARRAY = 26;
	
	/**
	 * Represent the ObjectPath array data type.
	 */
	public static final int REFERENCE_ARRAY = 27;
    
    /**
	 * Represent the null data type.
	 */
	public static final int NULL = 30;
	
	// shared instances, indexed by type constant
	private static CIMDataType[] predefinedDataType = new CIMDataType[31];
	/**
	 * Fills only the defined codes; all other slots in the 31-entry table stay null, and
	 * getPredefinedType returns that null for them. An array code is always its base code plus 14,
	 * e.g. UINT32 4 becomes UINT32_ARRAY 18 and STRING 8 becomes STRING_ARRAY 22.
	 */
	static
	{
		predefinedDataType[0] = new CIMDataType(UINT8);
		predefinedDataType[2] = new CIMDataType(UINT16);
		predefinedDataType[4] = new CIMDataType(UINT32);
		predefinedDataType[6] = new CIMDataType(UINT64);
		predefinedDataType[8] = new CIMDataType(STRING);
		predefinedDataType[9] = new CIMDataType(BOOLEAN);
		predefinedDataType[10] = new CIMDataType(REAL32);
		predefinedDataType[11] = new CIMDataType(REAL64);
		predefinedDataType[12] = new CIMDataType(DATETIME);
		predefinedDataType[13] = new CIMDataType(REFERENCE);
		predefinedDataType[14] = new CIMDataType(UINT8_ARRAY);
		predefinedDataType[16] = new CIMDataType(UINT16_ARRAY);
		predefinedDataType[18] = new CIMDataType(UINT32_ARRAY);
		predefinedDataType[20] = new CIMDataType(UINT64_ARRAY);
		predefinedDataType[22] = new CIMDataType(STRING_ARRAY);
		predefinedDataType[23] = new CIMDataType(BOOLEAN_ARRAY);
		predefinedDataType[24] = new CIMDataType(REAL32_ARRAY);
		predefinedDataType[25] = new CIMDataType(REAL64_ARRAY);
		predefinedDataType[26] = new CIMDataType(DATETIME_ARRAY);
		predefinedDataType[27] = new CIMDataType(REFERENCE_ARRAY);
		predefinedDataType[30] = new CIMDataType(NULL);
	}
    
    /**
     * Any int is accepted here; nothing checks it against the constants above.
     */
    private int type;
    
    /**
	 * Construct a default instance of CIMDataType.
	 *
	 * @param type the data type represented by the supplied
	 *             integer constant.
	 */
    public CIMDataType(int type) {
        this.type = type;
    }
    
    /**
	 * Returns a string representation of this data type.
	 * 
	 * @return the data type string.
	 */
    public String toString() {
        // Shows the numeric code, e.g. "CIMDataType(8)" for STRING.
        return "CIMDataType("+this.type+")";
    }
	
	/**
	 * Returns true if this CIMDataType object is equal to the given 
	 * object.
	 * 
     * @param obj an object instance describing a potentially equivalent
     *        CIMDataType object.
	 * @return true if this CIMDataType is equal to the object 
	 *         described in obj.
	 */
	public boolean equals(Object obj) {
        if(obj==null)
            return false;
        if(obj==this)
            return true;
        if(!(obj instanceof CIMDataType))
            return false;
        // Equality is by type code alone, so a fresh instance equals the shared one with the same
        // code.
        return (this.type==((CIMDataType)obj).getType());
    }

    /**
	 * Returns a hash code consistent with equals.
	 *
	 * @return the hash code of this CIMDataType.
	 */
    public int hashCode() {
        return this.type;
    }
    
    /**
	 * Get the type of this CIMDataType.
	 *
	 * @return the data type represented by the integer constant.
	 */
    public int getType() {
        return this.type;
    }
	
	/**
	 * Find the data type of the specified object.
	 * 
     * @param o an object instance to find the data type.
	 * @return the integer constant of the surported data type.
	 */
	public static int findType(Object o) {
        
        // A null value is typed NULL (30), not INVALID.
        if(o==null)
            return NULL;
        
        // A Vector is typed as an array from its first element.
        if(o instanceof Vector)
            return findType((Vector)o);
        
        // Only these classes are recognized; anything else, such as Integer or Long, maps to
        // INVALID.
        if(o instanceof UnsignedInt8)
            return UINT8;
        else if(o instanceof UnsignedInt16)
            return UINT16;
        else if(o instanceof UnsignedInt32)
            return UINT32;
        else if(o instanceof UnsignedInt64)
            return UINT64;
        else if(o instanceof String)
            return STRING;
        else if(o instanceof Boolean)
            return BOOLEAN;
        else if(o instanceof Float)
            return REAL32;
        else if(o instanceof Double)
            return REAL64;
        else if(o instanceof CIMDateTime)
            return DATETIME;
        else if(o instanceof CIMObjectPath)
            return REFERENCE;
        else
            return INVALID;
    }
    
    private static int findType(Vector v) {
        // An empty vector or a null first element leaves the element type unknown, so the result
        // is INVALID.
        if(v.size()==0)
            return INVALID;
        
        Object o = v.elementAt(0);
        if(o==null)
            return INVALID;
        
        // Only the first element is examined; e.g. a Vector whose first element is a String gives
        // 8 + 14 = 22 (STRING_ARRAY).
        int t = findType(o);
        if(t==INVALID)
            return INVALID;
        return t+14;
    }
    
    /**
	 * Create an instance of CIMDataType using the specified data type.
	 *
     * @param typeStr the type name of the specific data type.
     * @param isArray specify whether it is an array type.
	 * @return the instance of the CIMDataType.
	 */
	public static CIMDataType getDataType(String typeStr, boolean isArray) {
        // Names match ignoring case, so "UINT32" and "uint32" both give 4; an unrecognized name
        // leaves INVALID; a null typeStr throws NullPointerException.
        int t = INVALID;
        if(typeStr.equalsIgnoreCase("uint8"))
            t = UINT8;
        else if(typeStr.equalsIgnoreCase("uint16"))
            t = UINT16;
        else if(typeStr.equalsIgnoreCase("uint32"))
            t = UINT32;
        else if(typeStr.equalsIgnoreCase("uint64"))
            t = UINT64;
        else if(typeStr.equalsIgnoreCase("string"))
            t = STRING;
        else if(typeStr.equalsIgnoreCase("boolean"))
            t = BOOLEAN;
        else if(typeStr.equalsIgnoreCase("real32"))
            t = REAL32;
        else if(typeStr.equalsIgnoreCase("real64"))
            t = REAL64;
        else if(typeStr.equalsIgnoreCase("datetime"))
            t = DATETIME;
        else if(typeStr.equalsIgnoreCase("reference"))
            t = REFERENCE;
        
        // Array types sit 14 above their base type, e.g. ("string", true) gives 8 + 14 = 22.
        if(isArray==true && t!=INVALID)
            t = t+14;
        
        return getPredefinedType(t);
    }
    
    /**
     * Returns the shared instance for a code; -1 gets a new INVALID object because the table has
     * no slot for it.
     */
    public static CIMDataType getPredefinedType(int type) {
        try {
			if(type==-1)
				return new CIMDataType(CIMDataType.INVALID);
				
            // An index outside 0..30 throws, which the catch turns into a printed stack trace and
            // a new INVALID type.
            return predefinedDataType[type];
        }
        catch(Exception e) 
        {
            e.printStackTrace();
            return new CIMDataType(CIMDataType.INVALID);
        }
    }
}
