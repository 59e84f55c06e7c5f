/*
 * Home bean used by the remote home wrapper. create builds a BeanId for this home with a null key,
 * since stateless session beans have no primary key. It then asks EJSHome.createWrapper for the
 * session reference returned to the client.
 */
package com.ibm.storage.mdm.pm.threshrep;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessThresholdReportSessionHomeBean_3e3427d0 extends
        EJSHome {
    public EJSStatelessThresholdReportSessionHomeBean_3e3427d0()
            throws RemoteException {
    }

    public ThresholdReportSession create() throws CreateException,
            RemoteException {
        // flag marks a failed create so the finally calls createFailure. CreateException and
        // RemoteException pass through unchanged, and other throwables become
        // CreateFailureException.
        boolean flag = false;
        BeanO beanO = null;
        try {
            BeanId beanId = new BeanId(this, null);
            return (ThresholdReportSession) super.createWrapper(beanId);
        } catch (CreateException createexception) {
            flag = true;
            throw createexception;
        } catch (RemoteException remoteexception) {
            flag = true;
            throw remoteexception;
        } catch (Throwable throwable) {
            flag = true;
            throw new CreateFailureException(throwable);
        } finally {
            if (flag)
                super.createFailure(beanO);
        }
    }

} // class EJSStatelessThresholdReportSessionHomeBean_3e3427d0
