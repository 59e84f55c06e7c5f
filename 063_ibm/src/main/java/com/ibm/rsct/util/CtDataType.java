package com.ibm.rsct.util;

/**
 * Defines all the RMC data types. This is an abstract class. Instances of this class may
 * only be created using the constructor for one of its subclasses.
 */
public abstract class CtDataType
	implements java.io.Serializable
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)29        1.9  src/rsct/java/com/ibm/rsct/util/CtDataType.java, rsct.java.util, rsct_rveg 5/25/00 16:04:37";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate a data object of the specific data type.
     *
     * @param type      the data type value
     */
    protected CtDataType(int type)
    {
	// The type is fixed by each subclass constructor; getType is what callers use to tell
	// subclasses apart.
	this.type = type;
    }

    /**
     * Return the RMC data type value of this data object.
     *
     * @return      The RMC data type value of this data object.
     */
    public int getType()
    {
        return type;
    }

    public String toString()
    {
       // Subclasses without their own toString print as an empty string.
       return "";
    }
    
    /**
     * RMC data type value.
     */
    protected int type;

    /**
     * Name of possible types.
     */
    public static final int CT_UNKNOWN = 0;
    public static final int CT_NONE = 1;
    public static final int CT_INT32 = 2;
    public static final int CT_UINT32 = 3;
    public static final int CT_INT64 = 4;
    public static final int CT_UINT64 = 5;
    public static final int CT_FLOAT32 = 6;
    public static final int CT_FLOAT64 = 7;
    public static final int CT_STRING = 8;
    public static final int CT_BINARY = 9;
    public static final int CT_RSRC_HNDL = 10;
    public static final int CT_SD = 11;
    public static final int CT_SBS = 12;
    /**
     * The array types 13 to 22 follow the scalar types in the same order, so CT_INT32_ARRAY is
     * CT_INT32 plus 11; keep both runs aligned if a type is added.
     */
    public static final int CT_INT32_ARRAY = 13;
    public static final int CT_UINT32_ARRAY = 14;
    public static final int CT_INT64_ARRAY = 15;
    public static final int CT_UINT64_ARRAY = 16;
    public static final int CT_FLOAT32_ARRAY = 17;
    public static final int CT_FLOAT64_ARRAY = 18;
    public static final int CT_STRING_ARRAY = 19;
    public static final int CT_BINARY_ARRAY = 20;
    public static final int CT_RSRC_HNDL_ARRAY = 21;
    public static final int CT_SD_ARRAY = 22;
}
