package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * Base for entity beans keyed by the String dmPrimaryKey. The abstract accessors are the persisted
 * fields.
 */
public abstract class BaseEntityBean extends EntityBase implements EntityBean {

	/** Delimiter to separate product and vpd within the DeviceId */
	private static String PRODUCT_DELIM = "_";

	/** Prefix for the DataManagement Beans */
	public static final String PACKAGE_PREFIX = "com.ibm.storage.mdm.dm.coserver.";

	/** Suffix for Local Bean Stub */
	public static final String LOCAL_SUFFIX = "Local";

	/** Suffix for Local Home Stub */
	public static final String LOCAL_HOME_SUFFIX = "LocalHome";

	/** Delimiter of a VPD */
	public static final String VPD_DELIMITER = "-";
	
	/** Name of the EJB */
	public static final String EJB_NAME = "BaseEntity";
	

	public abstract String getDmPrimaryKey();

	public abstract void setDmPrimaryKey(String dmPrimaryKey);	


	protected EntityContext entityContext = null;

	
	/**
	 * Returning null from ejbCreate follows the EJB rule for container-managed persistence, where
	 * the container builds the key from the fields that were set.
	 */
	public String ejbCreate(String dmPrimaryKey) throws CreateException {
		
   		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbCreate", 
		   			       "dmPrimaryKey" + ": " + dmPrimaryKey });
		}
   		
   		setDmPrimaryKey(dmPrimaryKey);
		
   		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbCreate"});
		}
		return null;
	}
	
	/**
	 * Updates this bean from the passed values.
	 * 
	 * @param destinationPrimaryKey
	 * @param objName
	 * @return false as default
	 */
	public boolean update(Vector destinationPrimaryKey, String objName) {
		// Subclasses that support updates override this; the base class never changes anything and
		// reports false.
		return false;
	}

	public void ejbPostCreate(String dmPrimaryKey) throws CreateException {
	}

	/**
	 * Returns type of bean without the "Bean" suffix
	 */
	public String getObjectType() {

   		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "getObjectType"});
		}
   		
		// The runtime class itself is skipped. The search starts at its superclass and walks up to
		// the first class whose name ends in "Bean".
		Class klass = this.getClass().getSuperclass();
		while (klass != null) {
			if (klass.getName().endsWith("Bean")) {
				String s = klass.getName();
				// Takes the simple name minus "Bean". For example,
				// "com.ibm.storage.mdm.dm.coserver.DMStorageControllerBean" gives
				// "DMStorageController".
				s = s.substring(s.lastIndexOf('.') + 1, s.length() - "Bean".length());
				return s;
			}
			klass = klass.getSuperclass();
		}
		
   		// Reached only when no superclass name ends in "Bean".
   		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "getObjectType", "Returns: BaseEntity"});
		}
		return "BaseEntity";
	}

	public void setEntityContext(EntityContext entityContext) {
		
   		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "setEntityContext", "EntityContext: " + entityContext});
		}
   		
   		this.entityContext = entityContext;
   		
   		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "setEntityContext"});
		}

	}

	public EntityContext getEntityContext() {
		return this.entityContext;
	}

	public void unsetEntityContext() {
		this.entityContext = null;
	}

	public void ejbRemove() throws RemoveException {
	}

	public void ejbLoad() {
	}

	public void ejbStore() {
	}

	public void ejbPassivate() {
	}

	public void ejbActivate() {
	}

	/**
	 * Returns the CIMObjectPath for this entity
	 * 
	 * @return CIMObjectPath
	 */
	public CIMObjectPath getCIMObjectPath() {
		String namespace = null;
		String cop_str = getCimObjectPath();
		
		CIMObjectPath cop = new CIMObjectPath();
		
		// -----------------------
		// -- Hardcoded defined --
		// -----------------------
		namespace = "\\" + "root" + "\\" + "ibm";
		
		try
		{
		    // If parse throws, setNameSpace is skipped and an empty path with no namespace is
		    // returned below.
		    cop.parse(cop_str);
		    cop.setNameSpace(namespace);
		    return cop;
		}
		catch (Exception e)
		{
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) 
			{
				BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { e });
			}
		}
		
		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
   		{
    		BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "addFCPort", "Exception thrown."});
		}				
		
		return cop;
	}



	
	/**
	 * Returns the primary keys of all dependent objects / EntityBeans.
	 * This method needs to be overwritten by beans that are possible referenced by Service Elements
	 * @return
	 */
	public List getDependentObjects() {
		
		// By default the only dependent is this bean's own key.
		LinkedList l = new LinkedList();
		l.add(getDmPrimaryKey());
		return l;
		
	}

	public abstract String getCimObjectPath();
	
	public abstract void setCimObjectPath(String cimObjectPath);

}
