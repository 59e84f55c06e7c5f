package com.ibm.rsct.rmcjni;

/**
 * McDAttrProps represents a set of defined attribute
 * properties.  Defined attribute properties define
 * how an attribute will be used by a dynamic resource class.
 * <p>
 * Defined attribute properties all have true/false values.
 * Attributes can be public.
 * <p>
 * <b>Source</b>:
 * <br><tt>@(#)42	1.3  src/rsct/java/com/ibm/rsct/rmcjni/McDAttrProps.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:22</tt>
 *
 */
public class McDAttrProps extends McOption
{
    /**
     * The sccs_id string is identification text only.
     */
    static final String sccs_id = 
	"sccs @(#)42        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McDAttrProps.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:22";
    static final String copyright = 		"(C) Copyright IBM Corp. 2000";

//--------------------------------------------------------------------
//                 Defined Attribute Properties
//-------------------------------------------------------------------- 
    /**
     * public - the attribute can be requested by the
     * general public.
     */
    public static final int MC_RSRC_DATTR_PUBLIC =	0x00000020;

//--------------------------------------------------------------------
//                            Constructor                             
//-------------------------------------------------------------------- 

// Initialize the class
    protected McDAttrProps(int props)
    {
	// The property bits are held by McOption; isPublic tests them through contains.
	super(props);
    }

//-------------------------------------------------------------------- 
//                            Methods                                 
//-------------------------------------------------------------------- 

// isPublic()
    /**
     * Determines whether the attribute is public.
     *
     * @return true if the attribute is public;<br>
     *		false otherwise.
     */
    public boolean isPublic() 
    {
	// This is true when bit 0x20 is set in the stored properties; other bits do not affect the
	// result.
	return contains(MC_RSRC_DATTR_PUBLIC);
    }

}
