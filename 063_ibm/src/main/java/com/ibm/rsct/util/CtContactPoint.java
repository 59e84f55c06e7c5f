package com.ibm.rsct.util;

/**
 * Defines the possible contact points for RMC applications and management services.
 */
public class CtContactPoint
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)28        1.5  src/rsct/java/com/ibm/rsct/util/CtContactPoint.java, rsct.java.util, rsct_rveg 1/11/01 15:13:36";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate a contact point of a specific type.
     *
     * @param type      the type of the contact point
     */
    public CtContactPoint(int type)
    {
        super();

	// The value is not checked against the CT_CONTACT constants, so any int is accepted here and
	// in setType.
	this.type = type;
    }

    /**
     * Return the type of this contact point.
     *
     * @return        The type of the contact point.
     */
    public int getType()
    {
        return type;
    }

    /**
     * Assign the type of this contact point.
     *
     * @param type      the type of the contact point
     */
    public void setType(int type)
    {
        this.type = type;
    }
    
    /**
     * The contact point.
     */
    protected int type;

    /**
     * Define valid values for this contact point.
     */
    public static final int CT_CONTACT_IP = 0;
    /**
     * These values are plain ints, so code comparing types must use these names and not assume an
     * ordering beyond the numbers shown.
     */
    public static final int CT_CONTACT_ENV_VAR = 1;
    public static final int CT_CONTACT_LOCAL = 2;
}
