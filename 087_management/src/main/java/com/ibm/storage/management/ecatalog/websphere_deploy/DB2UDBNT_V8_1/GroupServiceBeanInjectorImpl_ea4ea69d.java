/*
 * Fills the input records that the matching function set operations read. For beans and primary
 * keys, position 0 receives the group id and position 1 the service name. The single-column
 * finders put their one argument at position 0.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.ConcreteGroupService_ea4ea69d;
import com.ibm.storage.management.ecatalog.GroupServiceKey;
import com.ibm.storage.management.ecatalog.websphere_deploy.GroupServiceBeanInjector_ea4ea69d;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class GroupServiceBeanInjectorImpl_ea4ea69d implements GroupServiceBeanInjector_ea4ea69d
{
	/**
	 * List.set replaces an element and does not append, so the record must already hold at least
	 * two slots.
	 */
	public void ejbCreate(ConcreteBean inst, IndexedRecord ir) 
	{
		ConcreteGroupService_ea4ea69d concreteInst = (ConcreteGroupService_ea4ea69d)inst;
		((List) ir).set(0, concreteInst.getGroupID());
		((List) ir).set(1, concreteInst.getServiceName());
	}

	public void ejbStore(ConcreteBean inst, IndexedRecord ir) 
	{
		ConcreteGroupService_ea4ea69d concreteInst = (ConcreteGroupService_ea4ea69d)inst;
	}

	public void ejbRemove(ConcreteBean inst, IndexedRecord ir) 
	{
		ConcreteGroupService_ea4ea69d concreteInst = (ConcreteGroupService_ea4ea69d)inst;
		((List) ir).set(0, concreteInst.getGroupID());
		((List) ir).set(1, concreteInst.getServiceName());
	}

	public void ejbFindbyGroupID(String groupID, IndexedRecord ir) 
	{
		((List) ir).set(0, (String)groupID);
	}

	/**
	 * The key's groupID and serviceName fields go into positions 0 and 1, the bind order of
	 * FindByPrimaryKey's WHERE clause.
	 */
	public void ejbFindByPrimaryKey(Object primaryKey, IndexedRecord ir) 
	{
		GroupServiceKey primaryKeyClass = (GroupServiceKey)primaryKey;

		((List) ir).set(0, (String)primaryKeyClass.groupID);
		((List) ir).set(1, (String)primaryKeyClass.serviceName);
	}

	/**
	 * The service name goes to position 0, not 1, because FindbyServiceName binds its single
	 * parameter from position 0.
	 */
	public void ejbFindbyServiceName(String serviceName, IndexedRecord ir) 
	{
		((List) ir).set(0, (String)serviceName);
	}

}
