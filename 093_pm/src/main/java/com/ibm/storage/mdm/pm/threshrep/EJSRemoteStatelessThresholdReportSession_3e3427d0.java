/*
 * Remote wrapper for the threshold report session that forwards getThresholdReport to
 * ThresholdReportSessionBean between container.preInvoke and container.postInvoke. preInvoke,
 * called with method index 0, returns the bean instance to call. Each call borrows an
 * EJSDeployedSupport, which records how the call ended and is handed back in a finally. The four
 * declared checked exceptions are recorded and rethrown unchanged, and any throwable outside the
 * declared types becomes a RemoteException with the original as its cause.
 */
package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.pm.data.AccessDeniedException;
import com.ibm.storage.mdm.pm.data.DeviceCfgDataException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public class EJSRemoteStatelessThresholdReportSession_3e3427d0 extends
        EJSWrapper implements ThresholdReportSession {
    public EJSRemoteStatelessThresholdReportSession_3e3427d0()
            throws RemoteException {
    }

    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport ejsdeployedsupport) {
        container.putEJSDeployedSupport(ejsdeployedsupport);
    }

    /**
     * Every argument passes straight through to the bean without change, and the bean's collection
     * is returned.
     */
    public Collection getThresholdReport(String host, String type,
            String reportType, Date startDt, int dayOfWeek, int startTime,
            int endTime) throws AccessDeniedException,
            DeviceCfgDataException, InvalidParameterException, RemoteException,
            SQLException {
        EJSDeployedSupport ejsdeployedsupport = null;
        Collection collection = null;
        // Borrowed through getDeployedSupport and returned by putDeployedSupport in the inner
        // finally, even when postInvoke throws.
        ejsdeployedsupport = getDeployedSupport();
        try {
            ThresholdReportSessionBean bean = (ThresholdReportSessionBean) container
                    .preInvoke(this, 0, ejsdeployedsupport);
            collection = bean.getThresholdReport(host,
                    type, reportType, startDt, dayOfWeek, startTime,
                    endTime);
        } catch (AccessDeniedException accessdeniedexception) {
            ejsdeployedsupport.setCheckedException(accessdeniedexception);
            throw accessdeniedexception;
        } catch (DeviceCfgDataException devicecfgdataexception) {
            ejsdeployedsupport.setCheckedException(devicecfgdataexception);
            throw devicecfgdataexception;
        } catch (InvalidParameterException invalidparameterexception) {
            ejsdeployedsupport.setCheckedException(invalidparameterexception);
            throw invalidparameterexception;
        } catch (RemoteException remoteexception) {
            ejsdeployedsupport.setUncheckedException(remoteexception);
        } catch (SQLException sqlexception) {
            ejsdeployedsupport.setCheckedException(sqlexception);
            throw sqlexception;
        } catch (Throwable throwable) {
            ejsdeployedsupport.setUncheckedException(throwable);
            throw new RemoteException(
                    "bean method raised unchecked exception", throwable);
        } finally {
            try {
                // Index 0 must match the one given to preInvoke so the container closes the same
                // method call.
                container.postInvoke(this, 0, ejsdeployedsupport);
            } finally {
                putDeployedSupport(ejsdeployedsupport);
            }
        }
        return collection;
    }
} // class EJSRemoteStatelessThresholdReportSession_3e3427d0
