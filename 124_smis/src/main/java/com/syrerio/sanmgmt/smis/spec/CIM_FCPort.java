package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

import java.util.Vector;

/**
 * <p>
 * Fibre Channel port.
 * </p>
 */
public class CIM_FCPort extends CIM_NetworkPort
{
	/**
     * Default constructor.
     */
     public CIM_FCPort()
     {
         super();
     }
     
	/**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_FCPort(CIMInstance inst)
     {
         super(inst);
     }

	/**
     * Construct a CIM_FCPort corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_FCPortOP.
     */
     public BaseSpecClassOP get_OP()
     {
         return new CIM_FCPortOP(inst.getObjectPath());
     }
     
    /**
     * Set the values for all the keys for this CIM_FCPort instance.
     * @param  SystemCreationClassName - key.
     * @param  SystemName - key.
     * @param  CreationClassName - key.
     * @param  DeviceID - key.
     */
     public void set_Keys(
        String SystemCreationClassName,
        String SystemName,
        String CreationClassName,
        String DeviceID)
     {
         // These four keys match those added by the CIM_FCPortOP key constructor, and each setter
         // writes its own property, so their order has no effect.
         setSystemCreationClassName(SystemCreationClassName);
         setSystemName(SystemName);
         setCreationClassName(CreationClassName);
         setDeviceID(DeviceID);
     } 
	
	/**
     * <p>The type of this port.</p>
     * <p>Min card = 1.</p>
     * @return    Value of PortType
     */
     public UnsignedInt16 getPortType()
     {
         return (UnsignedInt16)getValueHelper("PortType");
     }

    /**
     * <p>The type of this port.</p>
     * <p>Min card = 1.</p>
     * @param    PortType  New value to set.
     */
     public void setPortType(UnsignedInt16 PortType)
     {
         this.inst.setProperty("PortType", new CIMValue(PortType));
     }

    /**
     * <p>List of Class of Service types supported by the Port.</p>
     * <p>For example, Dedicated Connection, Class 2 or Class 3 connectionless.</p>
     * <p>Min card = 0.</p>
     * @return    Value of SupportedCOS
     */
     public UnsignedInt16[] getSupportedCOS()
     {
         // Array properties are held as a Vector, so a null Vector gives null, an empty one gives
         // a zero-length array, and an element that is not an UnsignedInt16 makes toArray throw
         // ArrayStoreException.
         Vector v = (Vector)getValueHelper("SupportedCOS");
         // The cast holds because toArray fills and returns the typed array passed in when it is
         // large enough, and here it is sized exactly.
         return (UnsignedInt16[]) (v == null?null:v.toArray(new UnsignedInt16[v.size()]));
     }

    /**
     * <p>List of Class of Service types supported by the Port.</p>
     * <p>For example, Dedicated Connection, Class 2 or Class 3 connectionless.</p>
     * <p>Min card = 0.</p>
     * @param    SupportedCOS  New value to set.
     */
     public void setSupportedCOS(UnsignedInt16[] SupportedCOS)
     {
         // A null input stores a null value, while an empty array stores an empty Vector that
         // reads back as a zero-length array rather than null.
         Vector v = null;
         if (SupportedCOS != null) {
            v = new Vector<Object>();
            // Elements are copied one by one, so later writes to the caller's array do not reach
            // the stored Vector, and null elements are copied as they are.
            for (int i = 0; i < SupportedCOS.length; i++) {
                v.add(SupportedCOS[i]);
            }
         }
         this.inst.setProperty("SupportedCOS", new CIMValue(v));
     }

    /**
     * <p>Active (currently in use) Classes of Service.</p>
     * <p>Min card = 0.</p>
     * @return    Value of ActiveCOS
     */
     public UnsignedInt16[] getActiveCOS()
     {
         // This uses the same Vector-to-array conversion and null handling as getSupportedCOS.
         Vector v = (Vector)getValueHelper("ActiveCOS");
         return (UnsignedInt16[]) (v == null?null:v.toArray(new UnsignedInt16[v.size()]));
     }

    /**
     * <p>Active (currently in use) Classes of Service.</p>
     * <p>Min card = 0.</p>
     * @param    ActiveCOS  New value to set.
     */
     public void setActiveCOS(UnsignedInt16[] ActiveCOS)
     {
         // Null and empty input are handled as in setSupportedCOS.
         Vector v = null;
         if (ActiveCOS != null) {
        	v = new Vector<Object>();
            for (int i = 0; i < ActiveCOS.length; i++) {
         	   v.add(ActiveCOS[i]);
            }
         }
         this.inst.setProperty("ActiveCOS", new CIMValue(v));
     }

    /**
     * <p>List of all FC4 types (SCSI, IP, etc.) supported by the Port.</p>
     * <p>Multiple values are supported, but it is expected that most ports will support only a single type.</p>
     * <p>Min card = 0.</p>
     * @return    Value of SupportedFC4Types
     */
     public UnsignedInt16[] getSupportedFC4Types()
     {
         // This uses the same conversion as getSupportedCOS, so a single supported type comes back
         // as a one-element array.
         Vector v = (Vector)getValueHelper("SupportedFC4Types");
         return (UnsignedInt16[]) (v == null?null:v.toArray(new UnsignedInt16[v.size()]));
     }

    /**
     * <p>List of all FC4 types (SCSI, IP, etc.) supported by the Port.</p>
     * <p>Multiple values are supported, but it is expected that most ports will support only a single type.</p>
     * <p>Min card = 0.</p>
     * @param    SupportedFC4Types  New value to set.
     */
     public void setSupportedFC4Types(UnsignedInt16[] SupportedFC4Types)
     {
         // Null and empty input are handled as in setSupportedCOS.
         Vector v = null;
         if (SupportedFC4Types != null) {
        	v = new Vector<Object>(); 
        	for (int i = 0; i < SupportedFC4Types.length; i++) {
        		v.add(SupportedFC4Types[i]);
        	}
         }
         this.inst.setProperty("SupportedFC4Types", new CIMValue(v));
     }

    /**
     * <p>List of all FC4 types (SCSI, IP, etc.) currently active on the port.</p>
     * <p>Min card = 0.</p>
     * @return    Value of ActiveFC4Types
     */
     public UnsignedInt16[] getActiveFC4Types()
     {
         // This uses the same conversion and null handling as getSupportedCOS.
         Vector v = (Vector)getValueHelper("ActiveFC4Types");
         return (UnsignedInt16[]) (v == null?null:v.toArray(new UnsignedInt16[v.size()]));
     }

    /**
     * <p>List of all FC4 types (SCSI, IP, etc.) currently active on the port.</p>
     * <p>Min card = 0.</p>
     * @param    ActiveFC4Types  New value to set.
     */
     public void setActiveFC4Types(UnsignedInt16[] ActiveFC4Types)
     {
         // Null and empty input are handled as in setSupportedCOS.
         Vector v = null;
         if (ActiveFC4Types != null) {
        	v = new Vector<Object>();
            for (int i = 0; i < ActiveFC4Types.length; i++) {
         	   v.add(ActiveFC4Types[i]);
            }
         }
         this.inst.setProperty("ActiveFC4Types", new CIMValue(v));
     } 
     
}
