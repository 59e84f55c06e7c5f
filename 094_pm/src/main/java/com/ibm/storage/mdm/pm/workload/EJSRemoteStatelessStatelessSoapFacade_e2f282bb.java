/*
 * Remote wrapper for StatelessSoapFacade that brackets each business call with container.preInvoke
 * and postInvoke; preInvoke supplies the StatelessSoapFacadeBean that does the work. Both service
 * methods pass their two arguments straight through and return the bean's String result. Index 0
 * is requestThresholdReportService and index 1 is requestWorkloadProfileService. Support objects
 * are borrowed and returned through this class's own getDeployedSupport and putDeployedSupport.
 */
package com.ibm.storage.mdm.pm.workload;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessStatelessSoapFacade_e2f282bb extends EJSWrapper implements StatelessSoapFacade {

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.StatelessSoapFacade#requestThresholdReportService(java.lang.String, java.lang.String[])
     */
    public String requestThresholdReportService(String arg0, String[] arg1) throws RemoteException {
        String result = null;
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // preInvoke with index 0 yields the bean instance for this single call. postInvoke in
           // the finally block must get the same index.
           StatelessSoapFacadeBean beanRef = (StatelessSoapFacadeBean) container.preInvoke(this, 0, s);
           result = beanRef.requestThresholdReportService(arg0, arg1);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (Throwable ex2) {
           s.setUncheckedException(ex2);
           // Undeclared failures from the bean, such as a NullPointerException, reach the client
           // as a RemoteException that carries the original as its cause.
           throw new RemoteException("bean method raised unchecked exception", ex2);
       } finally {
           try {
               container.postInvoke(this, 0, s);
           } finally {
                // This runs in an inner finally, so the support object goes back even when
                // postInvoke throws.
                putDeployedSupport(s);
           }

       }
       return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.pm.workload.StatelessSoapFacade#requestWorkloadProfileService(java.lang.String, java.lang.String[])
     */
    public String requestWorkloadProfileService(String arg0, String[] arg1) throws RemoteException {
        String result = null;
        EJSDeployedSupport s = getDeployedSupport();
       try {
           // Index 1 selects requestWorkloadProfileService. Exception handling and cleanup match
           // the threshold report call.
           StatelessSoapFacadeBean beanRef = (StatelessSoapFacadeBean) container.preInvoke(this, 1, s);
           result = beanRef.requestWorkloadProfileService(arg0, arg1);
       } catch (RemoteException ex) {
           s.setUncheckedException(ex);
       } catch (Throwable ex2) {
           s.setUncheckedException(ex2);
           throw new RemoteException("bean method raised unchecked exception", ex2);
       } finally {
           try {
               container.postInvoke(this, 1, s);
           } finally {
                putDeployedSupport(s);
           }

       }
       return result;
    }

    public EJSRemoteStatelessStatelessSoapFacade_e2f282bb() throws RemoteException {
        super();
    }

    public EJSDeployedSupport getDeployedSupport() {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport support) {
        container.putEJSDeployedSupport(support);
    }

}
