package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds a class definition as qualifiers and properties; newInstance turns it into a CIMInstance
 * with copies of the properties.
 */
public class CIMClass extends CIMElement implements Serializable 
{
    /**
     * Both vectors are handed out and replaced by reference: the getters return these live vectors
     * and the setters store the caller's vector as is.
     */
    private Vector qualifiersV = new Vector();
    private Vector propertiesV = new Vector();

    /**
	 * Construct an empty CIMClass.
	 * 
	 */
    public CIMClass() {
    }
    
    /**
	 * Construct a CIMClass using the supplied name
	 * 
	 * @param className the name of this CIMClass
	 */
    public CIMClass(String className) {
        this.setName(className);
    }
    
    /**
	 * Return a String representing this CIMClass.
	 * 
	 * @return the String representation of this CIMClass.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\r\nCIMClass of "+this.getName()+" {\r\n");
        
        // Prints only property names, marking key properties; qualifiers and values are left out.
        for(int i=0;i<this.propertiesV.size();i++) {
            CIMProperty p = (CIMProperty)this.propertiesV.elementAt(i);
            sb.append("\t");
            if(p.isKey())
                sb.append("[KEY] ");
            sb.append(p.getName()+"\r\n");
        }
        
        sb.append("}\r\n");
	    
	    return sb.toString();
    }
    
    /**
	 * Add the supplied qualifier to this CIMClass.
	 * 
	 * @param q the CIMQualifier to add.
	 */
    public void addQualifier(CIMQualifier q) {
        this.qualifiersV.add(q);
    }
    
    /**
	 * Add the supplied property to this CIMClass.
	 * 
	 * @param p the CIMProperty to add.
	 */
    public void addProperty(CIMProperty p) {
        // check whether this property already exists in this class 
        if(this.getProperty(p.getName())==null)
            this.propertiesV.add(p);
    }
    
    /**
	 * Return a Vector containing the properties of this CIMClass.
	 * 
	 * @return a Vector containing the properties of this CIMClass.
	 */
    public Vector getProperties() {
        // Returns the live vector, so anything added through it skips the duplicate-name check in
        // addProperty.
        return this.propertiesV;
    }

    /**
	 * Return the named property.
	 * 
	 * @param name the property name to return.
	 * 
	 * @return  the property object for the supplied name, or null if
	 *          no properties exist with the supplied name.
	 */
	public CIMProperty getProperty(String name) {
        // Exact, case-sensitive name match, first hit wins; addProperty relies on the null return
        // to skip a second property with the same name.
        for(int i=0;i<this.propertiesV.size();i++) {
            CIMProperty p = (CIMProperty)this.propertiesV.elementAt(i);
            if(p.getName().equals(name))
                return p;
        }
        return null;
    }

    /**
	 * Return a Vector containing the qualifiers for this CIMClass.
	 * 
	 * @return a Vector containing the qualifiers for this CIMClass.
	 */
	public Vector getQualifiers() {
        return this.qualifiersV;
    }
    
    /**
	 * Return the named qualifier.
	 * 
	 * @param name the qualifier name to return.
	 * 
	 * @return the qualifier object for the supplied name, or null if
	 *         no qualifiers exist with the supplied name.
	 */
	public CIMQualifier getQualifier(String name) {
        for(int i=0;i<this.qualifiersV.size();i++) {
            CIMQualifier q = (CIMQualifier)this.qualifiersV.elementAt(i);
            // Case-sensitive, unlike the case-insensitive "Key" test in CIMProperty.addQualifier.
            if(q.getName().equals(name))
                return q;
        }
        return null;
    }

    /**
	 * Set the properties for this CIMClass.
	 * 
	 * @param v the Vector of CIMProperty objects to set for this CIMClass.
	 */
    public void setProperties(Vector v) {
        // Stores the given vector without copying it and without checking it for duplicate names.
        this.propertiesV = v;
    }
    
    /**
	 * Set the qualifiers for this CIMClass.
	 * 
	 * @param v the Vector of CIMQualifier objects to set for this CIMClass.
	 */
    public void setQualifiers(Vector v) {
        this.qualifiersV = v;
    }

    /**
	 * Create and return a new instance of this class in the form of 
	 * a CIMInstance object.
	 * 
	 * @return a new CIMInstance object.
	 */
	public CIMInstance newInstance() {
        // The instance gets this class's name and cloned properties, but not the class qualifiers.
        CIMInstance inst = new CIMInstance();
        inst.setName(this.getName());
        
        Vector v = new Vector();
        
        for(int i=0;i<this.propertiesV.size();i++) {
            CIMProperty p = (CIMProperty)this.propertiesV.elementAt(i);
            // Cloning lets the instance set values without touching the class, but each clone
            // still shares its CIMValue and qualifier objects with the original.
            v.add(p.clone());
        }
        
        inst.setProperties(v);
        return inst;
    }
}
