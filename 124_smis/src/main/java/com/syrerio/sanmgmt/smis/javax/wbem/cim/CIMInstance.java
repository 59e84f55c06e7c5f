package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

/**
 * An instance of a CIM class, holding properties with values; its key properties make up its
 * object path.
 */
public class CIMInstance extends CIMElement implements Serializable
{
	private Vector qualifiersV;
    private Vector propertiesV;
	
	/**
	 * Construct an empty CIMInstance.
	 * 
	 */	
	public CIMInstance() {
		// Both vectors start empty, so the getters return null only after a setter has been given
		// null.
		this.qualifiersV = new Vector();
        this.propertiesV = new Vector();
	}
    
    /**
	 * Return a String representing this CIMInstance.
	 * 
	 * @return the String representation of this CIMInstance.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\r\nCIMInstance of "+this.getName()+" {\r\n");
        
        for(int i=0;i<this.propertiesV.size();i++) {
            CIMProperty p = (CIMProperty)this.propertiesV.elementAt(i);
            CIMValue value = p.getValue();
			
            sb.append("\t");
            if(p.isKey())
				sb.append("[KEY] ");
			// A property without a value prints "null"; otherwise the wrapped object inside the
			// CIMValue is printed.
			sb.append(p.getName()+"\t=\t"+(value==null?"null":value.getValue())+"\r\n");
        }
        
        sb.append("}");
	    
	    return sb.toString();
    }
    
    /**
     * Builds a path from the class name and the key properties, in property order; host and name
     * space are left unset.
     */
    public CIMObjectPath getObjectPath() {
        CIMObjectPath op = new CIMObjectPath();
        op.setObjectName(this.getName());
        
        for(int i=0;i<this.propertiesV.size();i++) {
            CIMProperty p = (CIMProperty)this.propertiesV.elementAt(i);
            // isKey is true only for properties that were given a "Key" qualifier through
            // addQualifier.
            if( p.isKey() )
                op.addKey(p.getName(), p.getValue());
        }
        
        return op;
    }
    
    /**
	 * Return a Vector containing the properties of this CIMInstance.
	 * 
	 * @return a Vector containing the properties of this CIMInstance.
	 */
    public Vector getProperties() {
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
        for(int i=0;i<this.propertiesV.size();i++) {
            CIMProperty p = (CIMProperty)this.propertiesV.elementAt(i);
            // Exact, case-sensitive name match; returns null when no property has the name.
            if(p.getName().equals(name))
                return p;
        }
        return null;
    }

    /**
	 * Return a Vector containing the qualifiers for this CIMInstance.
	 * 
	 * @return a Vector containing the qualifiers for this CIMInstance.
	 */
	public Vector getQualifiers() {
        return this.qualifiersV;
    }
    
    /**
	 * Set the properties for this CIMInstance.
	 * 
	 * @param v the Vector of CIMProperty objects to set for this CIMInstance.
	 */
    public void setProperties(Vector v) {
        this.propertiesV = v;
    }

	/**
	 * Set the value for the specified property.
	 *   
	 * @param name the name of the property to set.
	 * @param value the CIMValue to set for the specified property.
	 */    
    public void setProperty(String name, CIMValue value) {
        // The property must already exist: an unknown name gives null and the next line throws
        // NullPointerException. No new property is ever added here.
        CIMProperty p = this.getProperty(name);
        p.setValue(value);
    }
    
    /**
	 * Set the qualifiers for this CIMInstance.
	 * 
	 * @param v the Vector of CIMQualifier objects to set for this CIMInstance.
	 */
    public void setQualifiers(Vector v) {
        this.qualifiersV = v;
    }
}
