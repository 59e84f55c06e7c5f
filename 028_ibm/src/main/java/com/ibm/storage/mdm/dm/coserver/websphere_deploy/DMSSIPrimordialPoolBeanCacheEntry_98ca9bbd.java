/*
 * Serializable property record with a getter/setter pair for each value, mixing nullable wrapper
 * types with primitives. One settable foreign key String links it to another entity, and a
 * read-only key getter comes last.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

public interface DMSSIPrimordialPoolBeanCacheEntry_98ca9bbd	extends Serializable
{

	public java.lang.String getDmPrimaryKey();

	public void setDmPrimaryKey( java.lang.String dmPrimaryKey ) ;
	/**
	 * Total space is a java.lang.Long and may be null, while remaining space below is a primitive
	 * long. Code that compares the two must guard against a null total before unboxing, or a
	 * NullPointerException follows.
	 */
	public java.lang.Long getTotalManagedSpace();

	public void setTotalManagedSpace( java.lang.Long totalManagedSpace ) ;
	public java.lang.String getPoolID();

	public void setPoolID( java.lang.String poolID ) ;
	public java.lang.String getCimObjectPath();

	public void setCimObjectPath( java.lang.String cimObjectPath ) ;
	/**
	 * The boolean accessor uses get rather than is, and as a primitive it cannot be null.
	 */
	public boolean getPrimordial();

	public void setPrimordial( boolean primordial ) ;
	public long getRemainingManagedSpace();

	public void setRemainingManagedSpace( long remainingManagedSpace ) ;
	public java.lang.String getStatus();

	public void setStatus( java.lang.String status ) ;
	public java.lang.String getElementName();

	public void setElementName( java.lang.String elementName ) ;
	/**
	 * The nine Min/Max/Default properties and the element type are Integer wrappers, so each can
	 * be null. Nothing in the interface requires a Default to lie between its Min and Max.
	 */
	public java.lang.Integer getDataRedMin();

	public void setDataRedMin( java.lang.Integer dataRedMin ) ;
	public java.lang.Integer getDataRedMax();

	public void setDataRedMax( java.lang.Integer dataRedMax ) ;
	public java.lang.Integer getDataRedDefault();

	public void setDataRedDefault( java.lang.Integer dataRedDefault ) ;
	public java.lang.Integer getPackageRedMin();

	public void setPackageRedMin( java.lang.Integer packageRedMin ) ;
	public java.lang.Integer getPackageRedMax();

	public void setPackageRedMax( java.lang.Integer packageRedMax ) ;
	public java.lang.Integer getPackageRedDefault();

	public void setPackageRedDefault( java.lang.Integer packageRedDefault ) ;
	public java.lang.Integer getDeltaResMin();

	public void setDeltaResMin( java.lang.Integer deltaResMin ) ;
	public java.lang.Integer getDeltaResMax();

	public void setDeltaResMax( java.lang.Integer deltaResMax ) ;
	public java.lang.Integer getDeltaResDefault();

	public void setDeltaResDefault( java.lang.Integer deltaResDefault ) ;
	public java.lang.Integer getElementType();

	public void setElementType( java.lang.Integer elementType ) ;
	public java.lang.String getCapabilitiesElementName();

	public void setCapabilitiesElementName( java.lang.String capabilitiesElementName ) ;
	public java.lang.String getRedundancy();

	public void setRedundancy( java.lang.String redundancy ) ;
	public java.lang.String getDmstoragecontroller_dmPrimaryKey();

	public void setDmstoragecontroller_dmPrimaryKey( java.lang.String dmstoragecontroller_dmPrimaryKey ) ;
	/**
	 * Read-only: no setter is declared for this key getter.
	 */
	public java.lang.String getDmstoragecontrollerKey();
	
	

}
