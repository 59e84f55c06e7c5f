package com.ibm.rsct.rmcjni;

/**
 * Attribute properties.
 * <p>
 * This is a combination of attribute properties used by
 * commands. Note that this object may represent either
 * a single attribute property value or a combination of
 * multiple static attribute property values.
 * <p>
 */
public class McPAttrProps extends McOption {

    static final String sccs_id = "sccs @(#)13        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McPAttrProps.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:52";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    // attribute is read-only -- cannot be changed
    public static final int MC_RSRC_PATTR_READ_ONLY = 0x00000001;

    // attribute is required for definition -- no default value is supplied
    // by resource manager
    public static final int MC_RSRC_PATTR_REQD_FOR_DEFINE = 0x00000002;

    // attribute is invalid for definition -- use should be avoided
    // by application
    public static final int MC_RSRC_PATTR_INVAL_FOR_DEFINE = 0x00000004;

    // attribute is optional for definition -- non-default value may be supplied
    // by application
    public static final int MC_RSRC_PATTR_OPTION_FOR_DEFINE = 0x00000008;

    // attribute is selectable in a resource query or in a resource selection
    public static final int MC_RSRC_PATTR_SELECTABLE = 0x00000010;

    // attribute value is public and may be queried by an admin or user
    // program
    public static final int MC_RSRC_PATTR_PUBLIC = 0x00000020;


	/**
	* This constructor is used to create a McPAttrProps
	* object using a single int option.
	* @param option A combination of the MC_RSRC_PATTR property values.
	*/
    protected McPAttrProps( int option) {

		super( option );
    }


	/**
	 * Returns whether the attribute value is read-only and cannot 
	 * be changed
	 * @return whether the attribute value is read-only.
	 */
	public boolean isReadOnly() {

		return contains( MC_RSRC_PATTR_READ_ONLY );
	}

    /**
	 * Returns whether the attribute is required for define.
	 * @return whether the attribute is required for define.
	 */
	public boolean isRequriedForDefine() {

		return contains( MC_RSRC_PATTR_REQD_FOR_DEFINE );
	}

    /**
	 * Returns whether the attribute is invalid for define.
	 * @return whether the attribute is invalid for define.
	 */
	public boolean isInvalidForDefine() {

		return contains( MC_RSRC_PATTR_INVAL_FOR_DEFINE );
	}

    /**
	 * Returns whether the attribute is optional for define.
	 * @return whether the attribute is optional for define.
	 */
	public boolean isOptionalForDefine() {

		return contains( MC_RSRC_PATTR_OPTION_FOR_DEFINE );
	}

    /**
	 * Returns whether or not the attribute is selectable, 
     * i.e. whether a selection on the attribute can be used in 
     * a selection string.
	 * @return whether or not the attribute is selectable.
	 */
	public boolean isSelectable() {

		return contains( MC_RSRC_PATTR_SELECTABLE );
	}

    /**
	 *  Returns whether or not the attribute is part of a resource's
     *  public interface and may be queried. Note that internal 
     *  attributes which are implementation- or configuration-specific
     *  should be marked as internal.
	 * @return whether or not the attribute is public.
	 */
	public boolean isPublic() {

		return contains( MC_RSRC_PATTR_PUBLIC );
	}
}
