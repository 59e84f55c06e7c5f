/*
 * Remote interface of the threshold report session. It joins the EJB remote object contract with
 * ThresholdReportService and redeclares getThresholdReport.
 */
package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.storage.mdm.pm.client.ThresholdReportService;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;

public interface ThresholdReportSession extends EJBObject,
        ThresholdReportService {
	
	 /**
	  * Implemented by the remote wrapper, which forwards every call to ThresholdReportSessionBean;
	  * the client stub writes the arguments in this same order.
	  */
	 public Collection getThresholdReport(String  host,
             String type, String report_type,Date startDt,int dayOfWeek,int startTime,int endTime) throws
     AccessDeniedException, DeviceCfgDataException,
     InvalidParameterException, RemoteException, SQLException;
	
} // interface ThresholdReportSession
