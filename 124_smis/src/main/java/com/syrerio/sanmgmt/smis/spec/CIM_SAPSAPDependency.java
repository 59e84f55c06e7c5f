/*
 * Gives typed access to the Antecedent and Dependent reference properties of a wrapped CIM
 * instance, each a CIMObjectPath. get_OP turns the instance's object path into a
 * CIM_SAPSAPDependencyOP, and set_Keys sets both references through the individual setters.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_SAPSAPDependency extends CIM_Dependency {

    /**
     * Constructor
     */
    public CIM_SAPSAPDependency() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_SAPSAPDependency(CIMInstance inst) {
        super(inst);
    }

    public BaseSpecClassOP get_OP() {
        // Creates the path wrapper anew on each call from the instance's current object path.
        return new CIM_SAPSAPDependencyOP(inst.getObjectPath());
    }

    /**
     * Antecedent is written before Dependent, matching the order CIM_SAPSAPDependencyOP adds its
     * two keys.
     */
    public void set_Keys(CIMObjectPath Antecedent,
	    CIMObjectPath Dependent) {
	this.setAntecedent(Antecedent);
	this.setDependent(Dependent);
    }

    /**
     * Get the Antecedent value
     */
    public CIMObjectPath getAntecedent() {
        // Casting to CIMObjectPath fails with ClassCastException if another type is stored under
        // this name.
        return (CIMObjectPath)getValueHelper("Antecedent");
    }

    /**
     * Set the Antecedent value
     */
    public void setAntecedent(CIMObjectPath Antecedent) {
	inst.setProperty("Antecedent",
	    new CIMValue(Antecedent));
    }

    /**
     * Get the Dependent value
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)getValueHelper("Dependent");
    }

    /**
     * Set the Dependent value
     */
    public void setDependent(CIMObjectPath Dependent) {
	inst.setProperty("Dependent",
	    new CIMValue(Dependent));
    }

}
