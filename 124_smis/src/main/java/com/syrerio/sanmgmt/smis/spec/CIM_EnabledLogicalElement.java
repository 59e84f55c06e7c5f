package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMDateTime;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

/**
 * <p>
 * EnabledLogicalElement is the superclass for all enabled logical entities in a system. An enabled logical element has an enabled state that represents its current condition.
 * </p>
 */
public class CIM_EnabledLogicalElement extends CIM_LogicalElement
{
    /**
     * Default constructor.
     */
     public CIM_EnabledLogicalElement()
     {
         // This class declares no set_Keys of its own and adds only state properties.
         super();
     }
     
    /**
     * Constructor that takes a CIMInstance as input.
     * @param inst     underlying CIMInstance.
     */
     public CIM_EnabledLogicalElement(CIMInstance inst)
     {
         super(inst);
     }

    /**
     * Construct a CIM_EnabledLogicalElement corresponding to the specified CIMObjectPath.
     * @return newly constructed CIM_EnabledLogicalElementOP.
     */
     public BaseSpecClassOP get_OP()
     {
         // This returns the matching path wrapper, which, as declared here, takes no key values of
         // its own.
         return new CIM_EnabledLogicalElementOP(inst.getObjectPath());
     }
     

    /**
     * <p>EnabledState is an integer enumeration that indicates the enabled and disabled states of an element.</p>
     * <p>RequestStateChange can be used to place an element in a specific enabled or disabled state.</p>
     * <p>Min card = 1.</p>
	 * <ul>
	 *	   <li>0 - Unknown</li>
	 *	   <li>1 - Other</li>
	 *	   <li>2 - Enabled</li>
	 *	   <li>3 - Disabled</li>
	 *	   <li>4 - Shutting Down</li>
	 *	   <li>5 - Not Applicable</li>
	 *	   <li>6 - Enabled but Offline</li>
	 *	   <li>7 - In Test</li>
	 *	   <li>8 - Deferred</li>
	 *	   <li>9 - Quiesce</li>
	 *	   <li>10 - Starting</li>
	 * </ul>
     * @return    Value of EnabledState
     */
     public UnsignedInt16 getEnabledState()
     {
         // The value is not checked against the listed codes, so whatever number the instance
         // holds is returned, including one above 10, and a missing value passes the cast as null.
         return (UnsignedInt16)getValueHelper("EnabledState");
     }

    /**
     * <p>EnabledState is an integer enumeration that indicates the enabled and disabled states of an element.</p>
     * <p>RequestStateChange can be used to place an element in a specific enabled or disabled state.</p>
     * <p>Min card = 1.</p>
	 * <ul>
	 *	   <li>0 - Unknown</li>
	 *	   <li>1 - Other</li>
	 *	   <li>2 - Enabled</li>
	 *	   <li>3 - Disabled</li>
	 *	   <li>4 - Shutting Down</li>
	 *	   <li>5 - Not Applicable</li>
	 *	   <li>6 - Enabled but Offline</li>
	 *	   <li>7 - In Test</li>
	 *	   <li>8 - Deferred</li>
	 *	   <li>9 - Quiesce</li>
	 *	   <li>10 - Starting</li>
	 * </ul>
     * @param    EnabledState  New value to set.
     */
     public void setEnabledState(UnsignedInt16 EnabledState)
     {
         // Any UnsignedInt16 is stored without a check against the codes, and RequestedState and
         // TimeOfLastStateChange are left unchanged.
         this.inst.setProperty("EnabledState", new CIMValue(EnabledState));
     }

    /**
     * <p>A string that describes the enabled or disabled condition of the Element when the EnabledState property is set to 1 ("Other").</p>
     * <p>Min card = 1.</p>
     * @return    Value of OtherEnabledState
     */
     public String getOtherEnabledState()
     {
         // The text is meant to be read only when EnabledState is 1, and this getter does not
         // check that.
         return (String)getValueHelper("OtherEnabledState");
     }

    /**
     * <p>A string that describes the enabled or disabled condition of the Element when the EnabledState property is set to 1 ("Other").</p>
     * <p>Min card = 1.</p>
     * @param    OtherEnabledState  New value to set.
     */
     public void setOtherEnabledState(String OtherEnabledState)
     {
         // The text is stored whatever EnabledState holds, and nothing here clears it when
         // EnabledState moves away from 1.
         this.inst.setProperty("OtherEnabledState", new CIMValue(OtherEnabledState));
     }

    /**
     * <p>RequestedState is an integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested.</p>
     * <p>The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current enabled or disabled states. See EnabledState for a more detailed explanation of the property semantics.</p>
     * <p>Min card = 1.</p>
     * @return    Value of RequestedState
     */
     public UnsignedInt16 getRequestedState()
     {
         // Comparing this value with getEnabledState shows whether the last request has taken
         // effect.
         return (UnsignedInt16)getValueHelper("RequestedState");
     }

    /**
     * <p>RequestedState is an integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested.</p>
     * <p>The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current enabled or disabled states. See EnabledState for a more detailed explanation of the property semantics.</p>
     * <p>Min card = 1.</p>
     * @param    RequestedState  New value to set.
     */
     public void setRequestedState(UnsignedInt16 RequestedState)
     {
         // The request is only recorded on the instance, and EnabledState is not altered here.
         this.inst.setProperty("RequestedState", new CIMValue(RequestedState));
     }

    /**
     * <p>The default enabled state of this Element.</p>
     * <p>Min card = 1.</p>
     * @return    Value of EnabledDefault
     */
     public UnsignedInt16 getEnabledDefault()
     {
         return (UnsignedInt16)getValueHelper("EnabledDefault");
     }

    /**
     * <p>The default enabled state of this Element.</p>
     * <p>Min card = 1.</p>
     * @param    EnabledDefault  New value to set.
     */
     public void setEnabledDefault(UnsignedInt16 EnabledDefault)
     {
         // The default is stored independently of EnabledState and RequestedState.
         this.inst.setProperty("EnabledDefault", new CIMValue(EnabledDefault));
     }

    /**
     * <p>Timestamp indicating when the state of the Element last changed.</p>
     * <p>Min card = 1.</p>
     * @return    Value of TimeOfLastStateChange
     */
     public CIMDateTime getTimeOfLastStateChange()
     {
         // The cast only, so a null result passes and a value of another type throws
         // ClassCastException.
         return (CIMDateTime)getValueHelper("TimeOfLastStateChange");
     }

    /**
     * <p>Timestamp indicating when the state of the Element last changed.</p>
     * <p>Min card = 1.</p>
     * @param    TimeOfLastStateChange  New value to set.
     */
     public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
     {
         // This is not updated by setEnabledState, so a caller that changes the state must write
         // the timestamp separately.
         this.inst.setProperty("TimeOfLastStateChange", new CIMValue(TimeOfLastStateChange));
     }


}
