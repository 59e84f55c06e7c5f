package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

/**
 * <p>
 * CIM_ElementSettingData aggregates the possible CIM_SettingData objects associated with a ManagedElement.
 * </p>
 */
public class CIM_ElementSettingData extends BaseSpecClass
{
    /**
     * Default constructor.
     */
     public CIM_ElementSettingData()
     {
         // No property is set here, so the keys and the two flags stay unset until written.
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_ElementSettingData(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_ElementSettingData corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_ElementSettingDataOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // The path wrapper is built from the wrapped instance's object path, so it names the same
         // association.
         return new CIM_ElementSettingDataOP(inst.getObjectPath());
     }
     
     /**
      * Set the values for all the keys for this CIM_ElementSettingData instance.
      * @param  ManagedElement - One of the potential settings for this managed element.
      * @param  SettingData - Cross reference to the info based on the setting.
      */
     public void set_Keys(
        CIMObjectPath ManagedElement,
        CIMObjectPath SettingData)
     {
         // Only ManagedElement and SettingData are keys, so IsDefault and IsCurrent are left as
         // they were.
         setManagedElement(ManagedElement);
         setSettingData(SettingData);
     } 

    /**
     * <p>One of the potential settings for this managed element.</p>
     * <p>Min card = 1.</p>
     * @return    Value of ManagedElement
     */
     public CIMObjectPath getManagedElement()
     {
         // The cast is all that happens, so null passes and a non-path value throws
         // ClassCastException.
         return (CIMObjectPath)getValueHelper("ManagedElement");
     }

    /**
     * <p>One of the potential settings for this managed element.</p>
     * <p>Min card = 1.</p>
     * @param    ManagedElement  New value to set.
     */
     public void setManagedElement(CIMObjectPath ManagedElement)
     {
         this.inst.setProperty("ManagedElement", new CIMValue(ManagedElement));
     }

    /**
     * <p>Cross reference to the info based on the setting.</p>
     * <p>Min card = 1.</p>
     * @return    Value of SettingData
     */
     public CIMObjectPath getSettingData()
     {
         return (CIMObjectPath)getValueHelper("SettingData");
     }

    /**
     * <p>Cross reference to the info based on the setting.</p>
     * <p>Min card = 1.</p>
     * @param    SettingData  New value to set.
     */
     public void setSettingData(CIMObjectPath SettingData)
     {
         this.inst.setProperty("SettingData", new CIMValue(SettingData));
     }

    /**
     * <p>Indicates whether the Setting is the Default setting for this ManagedElement.</p>
     * <p>Min card = 1.</p>
     * @return    Value of IsDefault
     */
     public UnsignedInt16 getIsDefault()
     {
         // IsDefault is held as an unsigned 16-bit number rather than a boolean, so callers
         // compare numeric values, and a null result passes the cast.
         return (UnsignedInt16)getValueHelper("IsDefault");
     }

    /**
     * <p>Indicates whether the Setting is the Default setting for this ManagedElement.</p>
     * <p>Min card = 1.</p>
     * @param    IsDefault  New value to set.
     */
     public void setIsDefault(UnsignedInt16 IsDefault)
     {
         // There is no range check, so any UnsignedInt16 is stored.
         this.inst.setProperty("IsDefault", new CIMValue(IsDefault));
     }

    /**
     * <p>Indicates whether this is the current settings associated with the ManagedElement, and is being used to configure the element right now.</p>
     * <p>Min card = 1.</p>
     * @return    Value of IsCurrent
     */
     public UnsignedInt16 getIsCurrent()
     {
         // Nothing here ties IsCurrent to IsDefault, so each may be set or left unset on its own.
         return (UnsignedInt16)getValueHelper("IsCurrent");
     }

    /**
     * <p>Indicates whether this is the current settings associated with the ManagedElement, and is being used to configure the element right now.</p>
     * <p>Min card = 1.</p>
     * @param    IsCurrent  New value to set.
     */
     public void setIsCurrent(UnsignedInt16 IsCurrent)
     {
         // Writing this flag does not touch IsDefault or the keys.
         this.inst.setProperty("IsCurrent", new CIMValue(IsCurrent));
     }


}
