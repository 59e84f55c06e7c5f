package com.ibm.storage.mdm.pm.client;

import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/** The Web Services interface (specification) for the Threshold Report */
public interface ThresholdReportService
{

	/** Fetches configuration, performance, and disk contention information.
	 *  @param strBoxId - box id, if not null, tells the API to fetch data for the storage cluster and volumes (LUNs) of the specified box.
	 *  @param strClusterId - cluster id, if not null specifies the TPC-R id of the storage cluster whose constituents are fetched.
	 *  @param strVolumeIdList - if not null comma delimited list of TPC-R ids of the volumes (LUNs) to be fetched.
	 *  @throws AccessDeniedException if the user does not have the access to read the data.
	 *  @throws DeviceCfgDataException if the query cannot be executed properly due to an internal error.
	 *  @throws InvalidParameterException if none or more than one of the ids is non-null.
	 *  @throws SQLException if the query cannot be executed properly due to an SQL error.
	 *  @throws RemoteException if the method fails to invoke a remote method.
	 */
	Collection getThresholdReport(String strBoxId, String strClusterId, String strVolumeIdList, Date sdTime, int iDuration, int iPriority, int scaleOpt)
	throws AccessDeniedException, DeviceCfgDataException, InvalidParameterException, RemoteException, SQLException;

}// class ThresholdReportService
