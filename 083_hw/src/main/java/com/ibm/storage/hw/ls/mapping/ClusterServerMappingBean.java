/*
 * Abstract entity bean with container-managed persistence that pairs a cluster name with a server
 * location. Its two persistent fields exist only as abstract accessors, and a container-supplied
 * subclass implements them and adds to the lifecycle hooks.
 */
package com.ibm.storage.hw.ls.mapping;

/**
 * Bean implementation class for Enterprise Bean: ClusterServerMapping
 */


public abstract class ClusterServerMappingBean implements javax.ejb.EntityBean
{
	private javax.ejb.EntityContext myEntityCtx;

public void setEntityContext(javax.ejb.EntityContext ctx)
{
	myEntityCtx = ctx;
}

public javax.ejb.EntityContext getEntityContext()
{
	return myEntityCtx;
}

public void unsetEntityContext()
{
	myEntityCtx = null;
}

/**
 * Stores both key fields through the abstract setters and returns null, as container-managed
 * persistence requires; the container then takes the key from the stored fields.
 */
public ClusterServerMappingKey ejbCreate(String newClusterName, String newserverLocation)
	throws javax.ejb.CreateException
{
	setClusterName(newClusterName);
	setServerLocation(newserverLocation);

	return null;
}

public void ejbPostCreate(String newClusterName, String newserverLocation)
	throws javax.ejb.CreateException
{
}

public void ejbActivate()
{
}

public void ejbLoad()
{
}

public void ejbPassivate()
{
}

public void ejbRemove()
	throws javax.ejb.RemoveException
{
}

public void ejbStore()
{
}

public abstract String getClusterName();


public abstract void setClusterName(java.lang.String newName);

public abstract String getServerLocation();


public abstract void setServerLocation(java.lang.String newName);
}
