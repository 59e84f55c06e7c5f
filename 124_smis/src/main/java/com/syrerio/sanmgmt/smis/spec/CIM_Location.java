package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * <p>
 * Location is a subclass of ManagedElement that defines a point.
 * </p>
 */
public class CIM_Location extends CIM_ManagedElement
{
    /**
     * Default constructor.
     */
     public CIM_Location()
     {
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_Location(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_Location corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_LocationOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // The path wrapper is built from the wrapped instance's object path.
         return new CIM_LocationOP(inst.getObjectPath());
     }
     
     /**
      * Set the values for all the keys for this CIM_Location instance.
      * @param  Name - Name is used to identify this Location.
      * @param  PhysicalPosition - The physical position.
      */
     public void set_Keys(
        String Name,
        String PhysicalPosition)
     {
         // Name and PhysicalPosition are the keys, so Address is left untouched and two locations
         // with the same Name but different positions are distinct.
         setName(Name);
         setPhysicalPosition(PhysicalPosition);
     } 

    /**
     * <p>Name is used to identify this Location.</p>
     * <p>Min card = 1.</p>
     * @return    Value of Name
     */
     public String getName()
     {
         // The cast only, so a null result passes.
         return (String)getValueHelper("Name");
     }

    /**
     * <p>Name is used to identify this Location.</p>
     * <p>Min card = 1.</p>
     * @param    Name  New value to set.
     */
     public void setName(String Name)
     {
         // There is no check for null or empty text.
         this.inst.setProperty("Name", new CIMValue(Name));
     }

    /**
     * <p>The physical position.</p>
     * <p>Min card = 1.</p>
     * @return    Value of PhysicalPosition
     */
     public String getPhysicalPosition()
     {
         return (String)getValueHelper("PhysicalPosition");
     }

    /**
     * <p>The physical position.</p>
     * <p>Min card = 1.</p>
     * @param    PhysicalPosition  New value to set.
     */
     public void setPhysicalPosition(String PhysicalPosition)
     {
         this.inst.setProperty("PhysicalPosition", new CIMValue(PhysicalPosition));
     }

    /**
     * <p>The physical address for this location expressed in the style used at that location.</p>
     * <p>An example might be the postal address of a building.</p>
     * <p>Min card = 0.</p>
     * @return    Value of Address
     */
     public String getAddress()
     {
         // The minimum cardinality is 0, so a null result is a normal outcome here.
         return (String)getValueHelper("Address");
     }

    /**
     * <p>The physical address for this location expressed in the style used at that location.</p>
     * <p>An example might be the postal address of a building.</p>
     * <p>Min card = 0.</p>
     * @param    Address  New value to set.
     */
     public void setAddress(String Address)
     {
         // Address is not a key, so changing it does not change which location the instance names.
         this.inst.setProperty("Address", new CIMValue(Address));
     }


}
