package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

/**
 * As defined in the CIM specifications, object paths identify the definition 
 * (class) of an object and its key properties.
 * 
 * Two object paths are equal when their object names match and they hold
 * the same key properties.
 */
public class CIMObjectPath implements Serializable
{
    private String host;
    private String ns;
    private String className;
    private Vector keysV;
    
    /**
	 * Construct a default instance of CIMObjectPath.
	 *
	 */
    public CIMObjectPath() {
        // Starts with no class name and no name space, and an empty key list.
        this(null, null);
    }
    
    /**
	 * Construct a default instance of CIMObjectPath.
	 *
	 * @param className class name of the object.
	 */
    public CIMObjectPath(String className) {
        this(className, null);
    }
    
    /**
	 * Construct a default instance of CIMObjectPath.
	 *
	 * @param className class name of the object.
	 * @param ns name space.
	 */
	public CIMObjectPath(String className, String ns) {
        this.className = className;
        this.setNameSpace(ns);
        this.keysV = new Vector();
    }
    
    /**
	 * Returns a string representation of this object path.
	 * 
	 * @return the object path string.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer();
        if(this.host!=null) {
            // The Java literal "\\\\" is two backslashes, added only when the host lacks them;
            // e.g. host "srv", name space "/root", class "C" and keys a=1, b=2 give
            // "\\srv/root:C.a=1,b=2".
            if(this.host.startsWith("\\\\")) {
                sb.append(this.host);
            } else {
                sb.append("\\\\"+this.host);
            }
        }
        if(this.ns!=null)
            sb.append(this.ns);
        
        // The colon is always written, even when the class name is null.
        sb.append(":");
        if(this.className!=null)
            sb.append(this.className);

        // Keys may be null after setKeys(null); this method then prints no key part.
        if(this.keysV!=null) {
            if(this.keysV.size()>0)
                sb.append(".");
            
            for(int i=0;i<this.keysV.size();i++) {
                CIMProperty p = (CIMProperty)this.keysV.elementAt(i);
                CIMValue value = p.getValue();
				if(i != 0) {
					sb.append(",");
				}
                sb.append(p.getName() + "=" + (value==null?"null":value.getValue()));
            }
        }
        
		return sb.toString();
    }
    
    /**
	 * Returns true if this CIMObjectPath is equal to the given object.
	 * 
	 * @param obj an object path instance.
     * @return true if this CIMObjectPath is equal to the given object.
	 */
	public boolean equals(Object obj) {
        
        if(obj==null)
            return false;
        
        if(obj==this)
            return true;
        
        if(!(obj instanceof CIMObjectPath))
            return false;
        
        // Host and name space take no part in equality; object names compare with case.
        CIMObjectPath x = (CIMObjectPath)obj;
        
        // check object name
        if(x.getObjectName()==null ? this.getObjectName()!=null : !x.getObjectName().equals(this.getObjectName())) {
                return false;
        }
        
        // check keys
        Vector xV = x.getKeys();
        // With equal counts, each key of the other path must match some key here; key order does
        // not matter.
        if(xV.size() != this.keysV.size())
            return false;
        
        boolean[] used = new boolean[this.keysV.size()];
        for(int i=0;i<xV.size();i++) {
            boolean finded = false;
            CIMProperty xP = (CIMProperty)xV.elementAt(i);
            
            for(int j=0;j<this.keysV.size();j++) {
                CIMProperty p = (CIMProperty)this.keysV.elementAt(j);   
                // CIMProperty.equals compares name and value, ignoring qualifiers and the key
                // flag.
                if(!used[j] && xP.equals(p)) {
                    used[j] = true;
                    finded = true;
                    break;
                }
            }
            if(!finded)
                return false;
        }
        
        return true;
    }
    
    /**
	 * Returns a hash code consistent with equals.
	 * 
	 * @return the hash code of this object path.
	 */
	public int hashCode() {
        return this.className==null ? 0 : this.className.hashCode();
    }
    
    /**
	 * Return the host of this object path.
	 *
	 * @return the host portion of the object path.
	 */
	public String getHost() {
        return this.host;
    }

	/**
	 * Return the name space portion of this object path.
	 *
	 * @return the name space portion of the object path.
	 */
	public String getNameSpace() {
        return this.ns;
    }
	
	/**
	 * Return the object name of this object path.
	 *
	 * @return the object name portion of the object path.
	 */	
	public String getObjectName() {
        return this.className;
    }

	/**
	 * Return the keys of this object path.
	 *
	 * @return the key properties of this object path.
	 */		
    public Vector getKeys() {
        // Returns the live vector; changes through it alter this path.
        return this.keysV;
    }
	
	/**
	 * Set the host portion of the object path.
	 *
	 * @param host the host portion of the object path.
	 */
	public void setHost(String host) {
        this.host = host;
    }

	/**
	 * Set the name space portion of the object path.
	 *
	 * @param ns the name space portion of the object path.
	 */
	public void setNameSpace(String ns) {
        this.ns = ns;
    }

	/**
	 * Set the object name portion of the object path.
	 *
	 * @param className the object name portion of the object path.
	 */
	public void setObjectName(String className) {
        this.className = className;
    }

	/**
	 * Set the key portion of the object path.
	 *
	 * @param keysV the key portion portion of the object path.
	 */	
    public void setKeys(Vector keysV) {
        this.keysV = keysV;
    }
    
	/**
	 * Add a key entry to the key portion of this object path.
	 *
	 * @param name the name of the key entry.
	 * @param value the value of the key entry.
	 */
	public void addKey(String name, CIMValue value) {
        // The new CIMProperty shares the given CIMValue and has no qualifiers, so its isKey is
        // false; a repeated name is added again.
        this.keysV.add(new CIMProperty(name, value));
    }
}
