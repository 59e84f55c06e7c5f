/*
 * Fills the indexed records that the ESSServerMapping function set binds into its SQL. Each method
 * copies bean state or finder arguments into fixed slots whose order must match that function's
 * parameter positions.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.mapping.ConcreteESSServerMapping_9cf23f82;
import com.ibm.storage.hw.ess.mapping.ESSServerMappingKey;
import com.ibm.storage.hw.ess.mapping.websphere_deploy.ESSServerMappingBeanInjector_9cf23f82;
import com.ibm.vap.converters.streams.VapBinaryStreamToSerializableObjectConverter;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public
class ESSServerMappingBeanInjectorImpl_9cf23f82
	implements
	ESSServerMappingBeanInjector_9cf23f82
{
	/**
	 * Slots 0 to 3 follow the INSERT column order: ESS name, server location, converted
	 * information, mapping key. Create casts slot 2 to a byte array, or binds NULL when it is
	 * null.
	 */
	public
	void ejbCreate(ConcreteBean b, IndexedRecord record)
	{
		ConcreteESSServerMapping_9cf23f82 bean = (ConcreteESSServerMapping_9cf23f82) b;

		((List) record).set(0,
			bean.getEssName());

		((List) record).set(1,
			bean.getServerLocation());

		((List) record).set(2,
			VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(bean.getEssInformation()));

		((List) record).set(3,
			bean.getServerlocationmappingKey());

	}

	/**
	 * Uses the same layout as ejbCreate. Store binds slots 0 and 1 to its WHERE parameters and
	 * slots 2 and 3 to its SET parameters.
	 */
	public
	void ejbStore(ConcreteBean b, IndexedRecord record)
	{
		ConcreteESSServerMapping_9cf23f82 bean = (ConcreteESSServerMapping_9cf23f82) b;

		((List) record).set(0,
			bean.getEssName());

		((List) record).set(1,
			bean.getServerLocation());

		((List) record).set(2,
			VapBinaryStreamToSerializableObjectConverter.singleton().dataFrom(bean.getEssInformation()));

		((List) record).set(3,
			bean.getServerlocationmappingKey());

	}

	/**
	 * Fills only the key slots, in the order Remove binds them.
	 */
	public
	void ejbRemove(ConcreteBean b, IndexedRecord record)
	{
		ConcreteESSServerMapping_9cf23f82 bean = (ConcreteESSServerMapping_9cf23f82) b;

		((List) record).set(0,
			bean.getEssName());

		((List) record).set(1,
			bean.getServerLocation());

	}

	/**
	 * Server location goes in slot 0 and ESS name in slot 1, because FindByPrimaryKey binds slot 0
	 * to the second parameter and slot 1 to the first.
	 */
	public
	void ejbFindByPrimaryKey(Object pk, IndexedRecord record)
	{
		ESSServerMappingKey primaryKey = (ESSServerMappingKey) pk;
		((List) record).set(0, primaryKey.serverLocation);
		((List) record).set(1, primaryKey.essName);
	}

	/**
	 * Single-argument finders write to slot 0, their query's only parameter.
	 */
	public
	void ejbFindAllESSServerMappingsFromLocation(String serverLocation, IndexedRecord record)
	{
		((List) record).set(0, serverLocation);
	}

	public
	void ejbFindLocationFromESSName(String essName, IndexedRecord record)
	{
		((List) record).set(0, essName);
	}

	public
	void findServerlocationmappingESSServerMappingInverseByServerlocationmappingKey_Local(String serverLocationMappingKey, IndexedRecord record)
	{
		((List) record).set(0, serverLocationMappingKey);
	}

}
