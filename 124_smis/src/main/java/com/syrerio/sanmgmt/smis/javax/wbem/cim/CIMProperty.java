package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.util.Vector;

/**
 * A named value with qualifiers; the key flag follows from the qualifiers given to addQualifier.
 */
public class CIMProperty extends CIMElement implements Cloneable
{
    private CIMValue value;
    private Vector qualifiersV = new Vector();
	/**
	 * Set only by addQualifier and never cleared; setQualifiers does not recompute it.
	 */
	private boolean isKey = false;
    
	/**
	 * Construct an empty CIMProperty.
	 * 
	 */
	public CIMProperty() {
    }
	
	/**
	 * Construct a CIMProperty using the supplied name.
	 *
	 *  @param name the name of this CIMProperty.
	 */
	public CIMProperty(String name) {
        super(name);
        this.value = null;
    }
	
	/**
	 * Construct a CIMProperty using the supplied name.
	 *
	 *  @param name the name of this CIMProperty.
	 *  @param value the value CIMValue for this CIMProperty.
	 */ 
    public CIMProperty(String name, CIMValue value) {
        super(name);
        this.value = value;
    }
    
    /**
	 * Returns a string representation of this property object.
	 * 
	 * @return the property string.
	 */
	public String toString() {
		if(this.isKey)
			return "CIMProperty(KEY, name=" + this.getName() + ", value=" + value + ")";
			
        return "CIMProperty(name=" + this.getName() + ", value=" + value + ")";
    }
    
    /**
	 * Returns true if this CIMProperty object is equal to the given object.
	 * 
     * @param obj an object instance describing a potentially equivalent
     *        CIMProperty object.
	 * @return true if this CIMProperty is equal to the object 
	 *         described in obj.
	 */
	public boolean equals(Object obj) {
        
        if(obj==null)
            return false;
        
        if(obj==this)
            return true;
        
        if(!(obj instanceof CIMProperty))
            return false;
        
        // Compares name and CIMValue only; qualifiers and the key flag are ignored, and the value
        // comparison includes the data type.
        CIMProperty x = (CIMProperty)obj;
        
        // check object name
        if(!x.getName().equals(this.getName()))
                return false;
        
        // check CIMValue
        return x.getValue() == null ? this.value == null : x.getValue().equals(this.value);
    }
    
    /**
	 * Create a copy of this CIMProperty object sharing its value and qualifiers.
	 * 
	 * @return the cloned CIMProperty object.
	 */
	public Object clone() {
        // Shallow copy with its own qualifier vector that holds the same CIMValue and qualifier
        // objects.
        CIMProperty p = new CIMProperty(this.getName(), this.getValue());
        
        for(int i=0;i<this.qualifiersV.size();i++) {
            // Adding through addQualifier rather than copying the vector makes the clone's isKey
            // match this property's.
            p.addQualifier((CIMQualifier)this.qualifiersV.elementAt(i));
        }
        
        return p;
    }

	/**
	 * Add the CIMQualifier to this CIMProperty object.
	 * 
	 * @param q the CIMQualifier object.
	 */
    public void addQualifier(CIMQualifier q) {
        this.qualifiersV.add(q);
		
		// The match ignores case, so "Key", "KEY" and "key" all mark the property as a key.
		if(q.getName().equalsIgnoreCase("Key")) {
			this.isKey = true;
		}
    }
    
    /**
	 * Returns true is this property is a key property.
	 * 
	 * @return the true if this is a key property.
	 */
	public boolean isKey() {
		return this.isKey;
	}

	/**
	 * Return the CIMValue object of this property.
	 *  
	 * @return the CIMValue of this property.
	 */
	public CIMValue getValue() {
        return this.value;
    }
	
	/**
	 * Returns the qualifier object with the given name,
	 * or null if no such qualifier.
	 *
	 * @param name the name of the queried qualifier.
	 *
     * @return the CIMQualifier component of this
	 *         property with the given name,
	 *         or null if no such qualifier.
	 */
	public CIMQualifier getQualifier(String name) {
        for(int i=0;i<this.qualifiersV.size();i++) {
            CIMQualifier q = (CIMQualifier)this.qualifiersV.elementAt(i);
            // Case-sensitive, unlike the key test in addQualifier.
            if(q.getName().equals(name))
                return q;
        }
        return null;
    }
	
	/**
	 * Returns all the qualifiers for this property as a Vector.
	 *
	 * @return the qualifier Vector of this property
	 */
    public Vector getQualifiers() {
        return this.qualifiersV;
    }

	/**
	 * Set the CIMValue object for this property.
	 * 
	 * @param value the CIMValue.
	 */
    public void setValue(CIMValue value) {
        this.value = value;
    }

	/**
	 * Set the qualifier vector for this property.
	 *
	 * @param v a vector representing qualifiers for this property.
	 */
	public void setQualifiers(Vector v) {
        // Replacing the qualifiers leaves isKey as it was.
        this.qualifiersV = v;
    }
}
