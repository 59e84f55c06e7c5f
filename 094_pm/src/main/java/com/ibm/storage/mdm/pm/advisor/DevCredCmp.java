/*
 * Local entity view of one stored device credential record, with a getter and setter for each of
 * its eight fields. These match DevCredCmpBean's abstract accessors, and the device id serves as
 * the primary key.
 */
package com.ibm.storage.mdm.pm.advisor;

import javax.ejb.EJBLocalObject;

/**
 * Local Interface for du-validation of CMP at EJB packaging.
 *
 */
public interface DevCredCmp
	extends EJBLocalObject
{
	String getDeviceId();

	String getDeviceType();

	String getPrimAddr();

	String getSecAddr();

	int getPrimPort();

	int getSecPort();

	String getUserName();

	String getPassword();

	void setDeviceId(String value);

	void setDeviceType(String value);

	void setPrimAddr(String value);

	void setSecAddr(String value);

	void setPrimPort(int value);

	void setSecPort(int value);

	void setUserName(String value);

	void setPassword(String value);

}
