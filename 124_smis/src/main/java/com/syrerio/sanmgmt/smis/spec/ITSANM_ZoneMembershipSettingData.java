/*
 * Wraps a CIMInstance of ITSANM_ZoneMembershipSettingData. get_OP converts its object path to an
 * ITSANM_ZoneMembershipSettingDataOP, and set_Keys assigns the single InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_ZoneMembershipSettingData extends CIM_ZoneMembershipSettingData 
{
    public ITSANM_ZoneMembershipSettingData()
    {
    	super();
    }
    public ITSANM_ZoneMembershipSettingData ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_ZoneMembershipSettingDataOP(this.inst.getObjectPath()); }

    /**
     * Sets only InstanceID and leaves the other properties as they were.
     */
    public void set_Keys(String InstanceID)
    {
        this.setInstanceID(InstanceID);
    }
    
}
