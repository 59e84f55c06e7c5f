/*
 * Exposes the PSEJB remote interface by forwarding each call to a PSEJBBean instance that the
 * container supplies. Every business method follows the same sequence. It borrows an
 * EJSDeployedSupport, calls preInvoke with a fixed method index to obtain the bean, and invokes
 * the bean method of the same name with the same arguments. It then calls postInvoke with that
 * index and finally returns the support object to the container. Exceptions are recorded on the
 * support object before postInvoke sees it: PMException is marked checked and rethrown as is,
 * while other throwables except RemoteException are marked unchecked and wrapped in a
 * RemoteException. The class declares no fields of its own; per-call state lives only in the local
 * support object.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.common.CmdResult;

public class EJSRemoteStatelessPSEJB_57db75e3 extends EJSWrapper implements PSEJB {

    /**
     * Adds nothing to the EJSWrapper constructor; the container field read by every method below
     * is not assigned anywhere in this class.
     */
    public EJSRemoteStatelessPSEJB_57db75e3() throws java.rmi.RemoteException {
        super();
    }

    /**
     * Borrows a per-call support object from the inherited container, passing this wrapper. Each
     * business method calls this first and must hand the object back through putDeployedSupport on
     * every exit path.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    /**
     * Hands a support object back to the container. Every business method calls it from an inner
     * finally placed after postInvoke, so the object is returned even when postInvoke itself
     * throws.
     */
    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    /**
     * Method index 0. Forwards gaugeName unchanged to the bean and returns the bean's boolean;
     * PMException from the bean reaches the caller unwrapped.
     */
    public boolean isValidGaugeName(java.lang.String gaugeName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        // Java requires result to be definitely assigned before the return below, because the
        // assignment inside try may never complete.
        boolean result = false;

        try {
            // preInvoke yields the bean as a general reference, so it is cast to PSEJBBean before
            // the call. The index 0 given here is the same value passed to postInvoke in the
            // finally block, so both container calls name the same method slot.
            result = ((PSEJBBean) container.preInvoke(this, 0, __s)).isValidGaugeName(gaugeName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            // The bean's PMException is recorded as checked and then rethrown unchanged, so the
            // caller receives the declared PMException itself rather than a RemoteException.
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            // Any other Throwable, runtime exceptions and errors included, is recorded as
            // unchecked and rethrown inside a RemoteException with the original as its cause. This
            // clause must stay last, because Java rejects a catch of a subclass placed after a
            // catch of its superclass.
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            // postInvoke runs on every exit path, normal or exceptional, and receives __s carrying
            // whatever exception the catch clauses recorded on it.
            try {
                container.postInvoke(this, 0, __s);
            }
            finally {
                // Nesting this call in its own finally returns the support object even when
                // postInvoke throws; without it, a failed postInvoke would leave the borrowed
                // object with the caller.
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 1. All four strings are passed to the bean in the order received. The interface
     * declares only RemoteException here, so there is no PMException clause: every bean failure
     * other than RemoteException is wrapped by the Throwable clause.
     */
    public CmdResult setAccessInfo(java.lang.String userName, java.lang.String password, java.lang.String hostName, java.lang.String port) throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        CmdResult result = null;

        try {
            // The bean method is resolved on the PSEJBBean returned by preInvoke for index 1; the
            // matching postInvoke below also uses 1.
            result = ((PSEJBBean) container.preInvoke(this, 1, __s)).setAccessInfo(userName, password, hostName, port);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                // Same index 1 as the preInvoke call, keeping the pair aligned; changing one
                // without the other would point the container at different methods.
                container.postInvoke(this, 1, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 2. Takes no arguments and passes the bean's CmdResult straight back; only
     * RemoteException is declared, so any other failure arrives wrapped.
     */
    public CmdResult shutDown() throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        CmdResult result = null;

        try {
            // For shutDown the container is asked for slot 2; the bean is called with no
            // parameters.
            result = ((PSEJBBean) container.preInvoke(this, 2, __s)).shutDown();
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            // With no PMException in the throws clause, a checked exception from the bean can only
            // reach the caller through this wrapping clause.
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 2, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 3. Returns the bean's PMDBInfoResult unchanged; like the two methods above it
     * declares only RemoteException.
     */
    public PMDBInfoResult getDb2Info() throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMDBInfoResult result = null;

        try {
            // Slot 3 is used for both preInvoke here and postInvoke in the finally block.
            result = ((PSEJBBean) container.preInvoke(this, 3, __s)).getDb2Info();
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 3, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 4. Forwards deviceType and the deviceNames array to the bean; the array
     * reference is passed as received, with no copy made here.
     */
    public PMDeviceAccessBean[] getDeviceAccessInfo(java.lang.String deviceType, java.lang.String[] deviceNames) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        // The cast on null has no effect at run time; it only gives result its array type before
        // the try block.
        PMDeviceAccessBean[] result = (PMDeviceAccessBean[]) null;

        try {
            result = ((PSEJBBean) container.preInvoke(this, 4, __s)).getDeviceAccessInfo(deviceType, deviceNames);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            // Rethrowing the same PMException keeps its type and message for callers that catch
            // PMException from getDeviceAccessInfo.
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 4, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 5. Passes collectorList and unitSize through to the bean and returns its filter
     * summary array; PMException is passed on unwrapped.
     */
    public PMFilterInfoBean[] getFilterSummary(java.lang.String[] collectorList, java.lang.String unitSize) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMFilterInfoBean[] result = (PMFilterInfoBean[]) null;

        try {
            // Index 5 identifies getFilterSummary to the container here and again in postInvoke.
            result = ((PSEJBBean) container.preInvoke(this, 5, __s)).getFilterSummary(collectorList, unitSize);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 5, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 6. Hands the gauge bean and cName to the bean and returns the PMGaugeDefinBean
     * the bean produces, which may be a different object from the one passed in.
     */
    public PMGaugeDefinBean addGauge(PMGaugeDefinBean gauge, java.lang.String cName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeDefinBean result = null;

        try {
            // The container call for slot 6 comes first; the gauge argument is not touched until
            // the bean has been obtained.
            result = ((PSEJBBean) container.preInvoke(this, 6, __s)).addGauge(gauge, cName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 6, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 7. Returns the bean's array of gauge definitions for cName and devType, with no
     * filtering or copying done in this wrapper.
     */
    public PMGaugeDefinBean[] getGauges(java.lang.String cName, java.lang.String devType) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeDefinBean[] result = (PMGaugeDefinBean[]) null;

        try {
            // Slot 7 is used here and in postInvoke.
            result = ((PSEJBBean) container.preInvoke(this, 7, __s)).getGauges(cName, devType);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 7, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 8. Passes deviceType and the qualifiedDeviceIds array to the bean and returns
     * its gauge definitions; failures follow the same three-way split as the other PMException
     * methods.
     */
    public PMGaugeDefinBean[] getGaugesForDevice(java.lang.String deviceType, java.lang.String[] qualifiedDeviceIds) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeDefinBean[] result = (PMGaugeDefinBean[]) null;

        try {
            // Index 8 is the getGaugesForDevice slot for both container calls.
            result = ((PSEJBBean) container.preInvoke(this, 8, __s)).getGaugesForDevice(deviceType, qualifiedDeviceIds);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 8, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 9. Although the parameter is named gaugeName, it is a PMGaugeDefinBean and is
     * passed to the bean as that object.
     */
    public PMGaugeDisplayBean displayGauge(PMGaugeDefinBean gaugeName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeDisplayBean result = null;

        try {
            // Slot 9; the single PMGaugeDefinBean argument is forwarded unchanged.
            result = ((PSEJBBean) container.preInvoke(this, 9, __s)).displayGauge(gaugeName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 9, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 10. Passes the task string and the dateFrom Date reference to the bean and
     * returns its PMGaugeDisplayBean.
     */
    public PMGaugeDisplayBean getExceptionReport(java.lang.String task, java.util.Date dateFrom) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeDisplayBean result = null;

        try {
            // Index 10 pairs with postInvoke(this, 10, __s) in the finally block.
            result = ((PSEJBBean) container.preInvoke(this, 10, __s)).getExceptionReport(task, dateFrom);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 10, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 11. Takes an array of gauge names and returns the bean's array of display
     * beans; the wrapper does not check that the two arrays have the same length.
     */
    public PMGaugeDisplayBean[] displayGaugeForGName(java.lang.String[] gaugeName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeDisplayBean[] result = (PMGaugeDisplayBean[]) null;

        try {
            // Slot 11 is shared by this preInvoke and the later postInvoke.
            result = ((PSEJBBean) container.preInvoke(this, 11, __s)).displayGaugeForGName(gaugeName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 11, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 12. Forwards task and reqList to the bean and returns its metric list array, or
     * rethrows the bean's PMException unchanged.
     */
    public PMGaugeMetricBean[] getMetricList(java.lang.String task, java.lang.String reqList) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMGaugeMetricBean[] result = (PMGaugeMetricBean[]) null;

        try {
            // Index 12 for getMetricList, used again in postInvoke below.
            result = ((PSEJBBean) container.preInvoke(this, 12, __s)).getMetricList(task, reqList);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 12, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 13. Passes taskName, taskType and the host array to the bean and returns its
     * PMIntegerResult. The interface declares only RemoteException here, so no PMException clause
     * is present.
     */
    public PMIntegerResult addTask(java.lang.String taskName, java.lang.String taskType, java.lang.String[] qualifiedHostNamesOrIPs) throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMIntegerResult result = null;

        try {
            // Slot 13; the three arguments keep their order.
            result = ((PSEJBBean) container.preInvoke(this, 13, __s)).addTask(taskName, taskType, qualifiedHostNamesOrIPs);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            // Every non-remote failure of addTask, checked or not, becomes a RemoteException whose
            // cause is the bean's exception.
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 13, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 14. Forwards taskName and userName to the bean and returns its PMIntegerResult;
     * the error handling matches addTask.
     */
    public PMIntegerResult deleteTask(java.lang.String taskName, java.lang.String userName) throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMIntegerResult result = null;

        try {
            // Index 14 is the deleteTask slot for both container calls.
            result = ((PSEJBBean) container.preInvoke(this, 14, __s)).deleteTask(taskName, userName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 14, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 15. Same shape as deleteTask, with the same two string arguments, but container
     * slot 15 and the bean's startTask.
     */
    public PMIntegerResult startTask(java.lang.String taskName, java.lang.String userName) throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMIntegerResult result = null;

        try {
            // Slot 15, matched by postInvoke(this, 15, __s).
            result = ((PSEJBBean) container.preInvoke(this, 15, __s)).startTask(taskName, userName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 15, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 16. Returns the bean's collector status array for task and reqList; PMException
     * is passed on as a checked exception.
     */
    public PMPerfCollectorBean[] getPerfCollectorStatus(java.lang.String task, java.lang.String reqList) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMPerfCollectorBean[] result = (PMPerfCollectorBean[]) null;

        try {
            // Index 16 here and in postInvoke.
            result = ((PSEJBBean) container.preInvoke(this, 16, __s)).getPerfCollectorStatus(task, reqList);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 16, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 17. The boolean incl is passed to the bean as is; this wrapper gives it no
     * meaning of its own.
     */
    public PMPerfDeviceBean[] getPerfDevices(java.lang.String task, boolean incl) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMPerfDeviceBean[] result = (PMPerfDeviceBean[]) null;

        try {
            // Slot 17 for getPerfDevices.
            result = ((PSEJBBean) container.preInvoke(this, 17, __s)).getPerfDevices(task, incl);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 17, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 18. Returns the bean's PMPurgeTaskResult for userName and acctName; only
     * RemoteException is declared, so other bean failures are wrapped.
     */
    public PMPurgeTaskResult listTasks(java.lang.String userName, java.lang.String acctName) throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMPurgeTaskResult result = null;

        try {
            // Index 18 pairs with the postInvoke in the finally block.
            result = ((PSEJBBean) container.preInvoke(this, 18, __s)).listTasks(userName, acctName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 18, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 19. Passes the mdtmList array and the single mdtm string to the bean and
     * returns the bean's PMThresDefaultValueBean.
     */
    public PMThresDefaultValueBean getDefaultValue(java.lang.String[] mdtmList, java.lang.String mdtm) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMThresDefaultValueBean result = null;

        try {
            // Slot 19; both arguments are forwarded in their original order.
            result = ((PSEJBBean) container.preInvoke(this, 19, __s)).getDefaultValue(mdtmList, mdtm);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 19, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 20. Passes userName, mdtm and thresholdName to the bean and returns its
     * threshold info. This has the same signature as enableThreshold but targets a different slot.
     */
    public PMThresholdInfoBean disableThreshold(java.lang.String userName, java.lang.String mdtm, java.lang.String thresholdName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMThresholdInfoBean result = null;

        try {
            // Index 20 must not be confused with 21, the enableThreshold slot, since the two
            // methods take identical arguments.
            result = ((PSEJBBean) container.preInvoke(this, 20, __s)).disableThreshold(userName, mdtm, thresholdName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 20, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 21. Mirrors disableThreshold argument for argument, but calls the bean's
     * enableThreshold through slot 21.
     */
    public PMThresholdInfoBean enableThreshold(java.lang.String userName, java.lang.String mdtm, java.lang.String thresholdName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMThresholdInfoBean result = null;

        try {
            // Slot 21, repeated in postInvoke below.
            result = ((PSEJBBean) container.preInvoke(this, 21, __s)).enableThreshold(userName, mdtm, thresholdName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 21, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 22. Returns the bean's array of threshold info beans for the given mdtmList and
     * reqName.
     */
    public PMThresholdInfoBean[] getThresholdSummary(java.lang.String[] mdtmList, java.lang.String reqName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMThresholdInfoBean[] result = (PMThresholdInfoBean[]) null;

        try {
            // Index 22 identifies getThresholdSummary to the container.
            result = ((PSEJBBean) container.preInvoke(this, 22, __s)).getThresholdSummary(mdtmList, reqName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 22, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 23. Hands the whole array of device access beans to the bean in one call and
     * returns a single PMValidDeviceBean.
     */
    public PMValidDeviceBean validateDeviceAccessInfo(PMDeviceAccessBean[] deviceAccesses) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        PMValidDeviceBean result = null;

        try {
            // Slot 23; the array reference goes to the bean unchanged.
            result = ((PSEJBBean) container.preInvoke(this, 23, __s)).validateDeviceAccessInfo(deviceAccesses);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 23, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 24. Returns the bean's int for the source host, target host and mdtmList;
     * PMException from the bean is rethrown unchanged.
     */
    public int copyThresProp(java.lang.String srcHostName, java.lang.String targetHostName, java.lang.String[] mdtmList) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        // An int result starts at 0 only to satisfy definite assignment; the value returned on
        // normal completion is the bean's.
        int result = 0;

        try {
            // Slot 24 for copyThresProp, matched by postInvoke(this, 24, __s).
            result = ((PSEJBBean) container.preInvoke(this, 24, __s)).copyThresProp(srcHostName, targetHostName, mdtmList);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 24, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 25. Forwards rootCollector and taskName to the bean and returns its int.
     */
    public int deleteCollectorTask(java.lang.String rootCollector, java.lang.String taskName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Index 25 is used for both container calls of deleteCollectorTask.
            result = ((PSEJBBean) container.preInvoke(this, 25, __s)).deleteCollectorTask(rootCollector, taskName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 25, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 26. Passes collectorName and gaugeName to the bean and returns the int it gives
     * back.
     */
    public int deleteGauge(java.lang.String collectorName, java.lang.String gaugeName) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Slot 26, matched in the finally block.
            result = ((PSEJBBean) container.preInvoke(this, 26, __s)).deleteGauge(collectorName, gaugeName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 26, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 27. Returns the bean's int for collectorName. This is the only int-returning
     * method here without PMException in its throws clause, so every non-remote failure is
     * wrapped.
     */
    public int getMaxDevicesForColl(java.lang.String collectorName) throws java.rmi.RemoteException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Index 27 for getMaxDevicesForColl.
            result = ((PSEJBBean) container.preInvoke(this, 27, __s)).getMaxDevicesForColl(collectorName);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 27, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 28. Hands the whole filter array to the bean and returns the int it produces.
     */
    public int setFilters(PMFilterInfoBean[] filterList) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Slot 28; filterList is passed by reference as received.
            result = ((PSEJBBean) container.preInvoke(this, 28, __s)).setFilters(filterList);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 28, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 29. Same shape as setFilters, but carries an array of threshold beans and uses
     * slot 29.
     */
    public int setThresholds(PMThresholdInfoBean[] thresholdList) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Index 29, repeated in postInvoke below.
            result = ((PSEJBBean) container.preInvoke(this, 29, __s)).setThresholds(thresholdList);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 29, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 30. Takes nine parameters, six of them strings and five string arrays, and
     * forwards them to the bean in exactly the declared order. Reordering them here would silently
     * pass values into the wrong bean parameters wherever the types match.
     */
    public int startPerfCollection(java.lang.String collectorID, java.lang.String name, java.lang.String desc, java.lang.String[] list, java.lang.String[] deviceIDs, java.lang.String[] instanceIDs, java.lang.String[] conIDs, java.lang.String[] thresIDs, java.lang.String devType) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Slot 30; the argument order matches the parameter list, collectorID first and
            // devType last.
            result = ((PSEJBBean) container.preInvoke(this, 30, __s)).startPerfCollection(collectorID, name, desc, list, deviceIDs, instanceIDs, conIDs, thresIDs, devType);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 30, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 31. Forwards collectorID and mdtm to the bean and returns its int; PMException
     * is passed on as is.
     */
    public int stopPerfCollection(java.lang.String collectorID, java.lang.String mdtm) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        int result = 0;

        try {
            // Index 31 pairs with postInvoke(this, 31, __s).
            result = ((PSEJBBean) container.preInvoke(this, 31, __s)).stopPerfCollection(collectorID, mdtm);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                container.postInvoke(this, 31, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }

    /**
     * Method index 32, the highest slot in this wrapper. Returns the bean's String array for the
     * collector name, gauge name and device type.
     */
    public String[] getComponentList(java.lang.String collectorname, java.lang.String gaugename, java.lang.String devType) throws java.rmi.RemoteException, com.ibm.storage.storwatch.pmgr.PMException {
        EJSDeployedSupport __s = getDeployedSupport();

        String[] result = (String[]) null;

        try {
            // Slot 32; the three strings are forwarded in their declared order.
            result = ((PSEJBBean) container.preInvoke(this, 32, __s)).getComponentList(collectorname, gaugename, devType);
        }
        catch (java.rmi.RemoteException ___ex) {
            __s.setUncheckedException(___ex);
        }
        catch (PMException ___ex) {
            __s.setCheckedException(___ex);
            throw ___ex;
        } catch (java.lang.Throwable ___ex) {
            __s.setUncheckedException(___ex);
            throw new java.rmi.RemoteException("bean method raised unchecked exception", ___ex);
        }
        finally {
            try {
                // Closing the call with index 32 ends the last preInvoke and postInvoke pair; a
                // new business method would need its own index distinct from 0 through 32.
                container.postInvoke(this, 32, __s);
            }
            finally {
                putDeployedSupport(__s);
            }
        }
        return result;
    }
}
