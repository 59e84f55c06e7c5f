package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMQualifier;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaProperty;

import java.util.Vector;

/**
* The CimClassMeta is wrapper class on a cim class and its meta data.
*
*/
public class CimClassMeta extends CimElementMeta {

	/**
	 * Creates an instance
	 * @param cimcls CIM object for a class.
	 */
	public CimClassMeta(CIMClass cimcls) {
		super(cimcls);
	}

	/**
	 * Creates an instance 
	 * @param cimcls CIM object for a class.
	 * @param metacls Meta data definition for a CIM class.
	 */
	public CimClassMeta(CIMClass cimcls, MetaClass metacls) {
		super(cimcls, metacls);
	}


    /**
     * Gets CIM method
     * @param methodname Name of the CIM method.
     */
    public CimMethodMeta getCimMethod(String methodname) {
    	// The metadata method is looked up by the same name only when class metadata exists;
    	// otherwise the wrapper gets null metadata. Each call builds a new wrapper.
    	CimMethodMeta methodmeta = new CimMethodMeta(((CIMClass)m_cimElement).getMethod(methodname), m_metaElement==null?null:((MetaClass)m_metaElement).getMethodByName(methodname));

    	// The method wrapper takes this class's locale so its display text matches.
    	methodmeta.setLocale(getLocale());
    	return methodmeta;
    }


    /**
     * Gets CIM properties
     */
	public Vector getCimProperties() {
		// Property wrappers are built once, on first call, and cached; later calls return the same
		// Vector.
		if (m_cimProperties==null) {
			m_cimProperties = new Vector();
			
			// With metadata, the property list and its order come from the metadata definition;
			// without it, from all properties of the CIM class.
			if (m_metaElement != null) {
				Vector classProperties = ((MetaClass)m_metaElement).enumProperties();
				for (int i=0; i<classProperties.size(); i++) {
					MetaProperty metaprop = (MetaProperty)classProperties.get(i);
		        	CIMProperty cimprop = ((CIMClass)m_cimElement).getProperty(metaprop.getName());
		        	CimPropertyMeta propmeta = new CimPropertyMeta(cimprop, metaprop);
		        	propmeta.setLocale(getLocale());
		        	m_cimProperties.add(propmeta);
				}
			} else {
				Vector classProperties = ((CIMClass)m_cimElement).getAllProperties();
				for (int i=0; i< classProperties.size(); i++) {
					CIMProperty prop = (CIMProperty)classProperties.get(i);
					CimPropertyMeta propmeta = new CimPropertyMeta(prop);
					propmeta.setLocale(getLocale());
					m_cimProperties.add(propmeta);	
				}			
			}			
		}
		return m_cimProperties;
	}



    /**
     * Returns cim qualifier by name.
     * @param qualifiername Name of the cim qualifier.
     */
    public CIMQualifier getCimQualifier(String qualifiername) {
    	return ((CIMClass)m_cimElement).getQualifier(qualifiername);
    }

	private Vector m_cimProperties = null;
}
