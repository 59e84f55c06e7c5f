/*
 * Local view of the controller bean that other beans use. The FC port bean uses it to link ports,
 * and it also gives access to identity fields, the CIM path, collection status and the attaching
 * of volumes, pools and processor systems.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;

import java.util.Collection;

public interface DMSSILocal extends DMStorageControllerLocal {
	public CIMObjectPath getCIMObjectPath();

	public String getElementName();

	public String getType();

	public String getSerial();

	public String getVendor();

	public void addVol(DMSSIVOLLocal volume);

	public boolean getCollectionComplete();

	public Collection getDmssistorageprocessorsystem();

	public void setDmssistorageprocessorsystem(Collection value);

	public String getWwn();

	public void setWwn(String value);

	/**
	 * Adds the DMSSIStorageProcessorSystemLocal object to the relationship
	 * 
	 * @param dmStorageProcessor
	 */
	public void addStorageSystemProcessor(DMSSIStorageProcessorSystemLocal dmStorageProcessor);

	public void addPrimordialPool(DMSSIPrimordialPoolLocal sp);

	public void addStoragePool(DMSSIStoragePoolLocal sp);

	public Collection getDmssivol();

	public void setDmssivol(Collection value);

}
