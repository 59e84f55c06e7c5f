/*
 * Exposes a bean's stored data and status flags to local callers by routing every interface call
 * through the EJB container instead of calling the bean directly. Each method follows one fixed
 * sequence: take an EJSDeployedSupport from the container, call preInvoke with the method's own
 * integer to obtain a DMReferenceBean instance, delegate the call, then call postInvoke with the
 * same integer and hand the support object back through putEJSDeployedSupport. Failures at any of
 * these steps are passed to the support object rather than thrown directly from here. The
 * inherited container field and the integers 0 to 32, one per method, tie the calls together.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements DMReferenceLocal on top of EJSLocalWrapper, whose container field every method here
 * uses; the class declares no fields of its own, so all state lives in the bean instance that
 * preInvoke supplies for each call.
 */
public class EJSLocalCMPDMReference_b1af4a76
    extends EJSLocalWrapper
    implements DMReferenceLocal
{
    /**
     * Reads the collection-complete flag under index 0; result starts at false, so a caller sees
     * false whenever the bean call does not finish and the recording of the failure returns
     * normally.
     */
    public boolean getCollectionComplete()
    {
        // The support object is taken before the try so that the finally block always has it for
        // postInvoke and for putEJSDeployedSupport.
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;

        try
        {
            // preInvoke returns the bean instance for this call; if the cast to DMReferenceBean
            // failed, the resulting ClassCastException would land in the Throwable catch below
            // like any other failure.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 0, s);
            result =
                ejbRef.getCollectionComplete();
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException from preInvoke or from the bean is recorded on the support object
            // instead of propagating, since this local method declares no checked exceptions and
            // could not rethrow it as is.
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            // Every other failure, checked or unchecked, is recorded the same way; what happens to
            // it afterwards is decided by the support object, not by this method.
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            // The inner try keeps a failing postInvoke from skipping putEJSDeployedSupport.
            try
            {
                // postInvoke receives the same index as preInvoke, pairing the two calls, and it
                // runs even after a failure so the call is closed on every path.
                container.postInvoke(this, 0, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                // postInvoke may throw RemoteException as well; it is recorded exactly like a
                // failure in the body.
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // Returning s in the innermost finally means it goes back to the container on
                // every path, including a failed postInvoke.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached only when none of the calls above throws; result then holds either the bean's
        // answer or the initial false.
        return result;
    }

    /**
     * Same sequence as getCollectionComplete with index 1; the false default is indistinguishable
     * from a real false answer, so callers cannot tell a failure from an incomplete collection by
     * the return value alone.
     */
    public boolean isHostInfoCollectionComplete()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;

        try
        {
            // Index 1 here and in postInvoke below belongs to this method only; reusing another
            // method's number would pair this call with the wrong slot.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 1, s);
            result =
                ejbRef.isHostInfoCollectionComplete();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Reports the running flag for host collection through index 2, defaulting to false when the
     * bean is not reached.
     */
    public boolean isHostInfoCollectionRunning()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;

        try
        {
            // The bean is looked up fresh on each call; no reference to it is kept between calls.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 2, s);
            result =
                ejbRef.isHostInfoCollectionRunning();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 3 reads the RAID completion flag; like the other boolean readers it yields false if
     * the delegated call fails and the failure is only recorded.
     */
    public boolean isRAIDInfoCollectionComplete()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 3, s);
            result =
                ejbRef.isRAIDInfoCollectionComplete();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 4 reads the RAID running flag with the same false default on failure.
     */
    public boolean isRAIDInfoCollectionRunning()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        boolean result = false;

        try
        {
            // Nothing is read from the bean before preInvoke returns it, so a failure here leaves
            // result at false.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 4, s);
            result =
                ejbRef.isRAIDInfoCollectionRunning();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Returns the related DMCIMOMLocal under index 5, or null when the delegated call fails and
     * the failure is only recorded, so callers should check for null before using it.
     */
    public DMCIMOMLocal getDmcimom()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        DMCIMOMLocal result = null;

        try
        {
            // The returned reference is passed back unchanged; this method neither wraps nor
            // checks it.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 5, s);
            result =
                ejbRef.getDmcimom();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 5, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * String readers use null as their default, so getCodeLevel under index 6 returns null both
     * when the bean holds null and when the call fails without throwing.
     */
    public String getCodeLevel()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            // Note the index is tied to the method, not the property: the code level is read with
            // 6 here but written with 20 in setCodeLevel.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 6, s);
            result =
                ejbRef.getCodeLevel();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 6, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 7 reads the address string; null on an unfinished call.
     */
    public String getIpaddress()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 7, s);
            result =
                ejbRef.getIpaddress();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 7, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 8 reads the manufacturer; the value is whatever the bean returns, with no trimming or
     * checks added here.
     */
    public String getManufacturer()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 8, s);
            result =
                ejbRef.getManufacturer();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 8, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 9 reads the model string with the usual null default.
     */
    public String getModel()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 9, s);
            result =
                ejbRef.getModel();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 9, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 10 reads the namespace; the container brackets the call exactly as in every other
     * method.
     */
    public String getNamespace()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 10, s);
            result =
                ejbRef.getNamespace();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 10, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 11 reads the profile string.
     */
    public String getProfile()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 11, s);
            result =
                ejbRef.getProfile();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 11, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 12 reads the SMI-S version string; null if the delegated call does not complete.
     */
    public String getSmisVersion()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 12, s);
            result =
                ejbRef.getSmisVersion();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 12, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 13 reads the subprofile string with the null default.
     */
    public String getSubprofile()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 13, s);
            result =
                ejbRef.getSubprofile();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 13, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 14 reads the type string; this reader has no matching setter in this class, so the
     * value can only change through update or other code.
     */
    public String getType()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 14, s);
            result =
                ejbRef.getType();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 14, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 15 reads the URL string; like getType it has no setter here, and update is the only
     * method in this class that passes a URL to the bean.
     */
    public String getUrl()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 15, s);
            result =
                ejbRef.getUrl();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 15, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 16 reads the VPD string, which update also passes in.
     */
    public String getVpd()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        String result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 16, s);
            result =
                ejbRef.getVpd();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 16, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 17 returns the Hashtable the bean hands back; this method adds no copy of its own, so
     * changes a caller makes go to that same table object.
     */
    public Hashtable getAttributes()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Hashtable result = null;

        try
        {
            // A failure before the bean returns leaves result null rather than an empty table.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 17, s);
            result =
                ejbRef.getAttributes();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 17, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 18 returns the bean's Vector of attribute IDs, again without copying it here, and null
     * if the call fails without throwing.
     */
    public Vector getAttributeIDs()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        Vector result = null;

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 18, s);
            result =
                ejbRef.getAttributeIDs();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 18, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Index 19 reads a short status value; its default of 0 is returned on a failed call, so a
     * stored status of 0 and a failure look the same to the caller.
     */
    public short getExtCollectionStatus()
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        short result = 0;

        try
        {
            // The short is copied straight from the bean; no range check is made here.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 19, s);
            result =
                ejbRef.getExtCollectionStatus();
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 19, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    }

    /**
     * Setters return nothing, so a failed call shows up only through the support object: if
     * preInvoke fails, the bean's setCodeLevel is never reached and the new value is not stored.
     */
    public void setCodeLevel(String ivNewCodeLevel)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // Index 20 is this setter's own slot, distinct from the getter's 6.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 20, s);
            ejbRef.setCodeLevel(ivNewCodeLevel);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 20, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 21 writes the collection-complete flag that getCollectionComplete reads under index 0.
     */
    public void setCollectionComplete(boolean ivNewCollectionComplete)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // The argument is passed through unchanged; the wrapper keeps no copy of it.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 21, s);
            ejbRef.setCollectionComplete(ivNewCollectionComplete);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 21, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 22 passes a DMCIMOMLocal, which may be null, straight to the bean; nothing here checks
     * it.
     */
    public void setDmcimom(DMCIMOMLocal ivNewDmcimom)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 22, s);
            ejbRef.setDmcimom(ivNewDmcimom);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 22, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 23 writes the host completion flag read by isHostInfoCollectionComplete.
     */
    public void setHostInfoCollectionComplete(boolean ivNewValue)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // As with every setter, the bean is only called once preInvoke has returned it, so the
            // value is lost if that step fails.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 23, s);
            ejbRef.setHostInfoCollectionComplete(ivNewValue);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 23, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 24 writes the host running flag that isHostInfoCollectionRunning reads under index 2.
     */
    public void setHostInfoCollectionRunning(boolean ivNewValue)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 24, s);
            ejbRef.setHostInfoCollectionRunning(ivNewValue);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 24, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 25 stores a new manufacturer string, passed through exactly as given.
     */
    public void setManufacturer(String ivNewManufacturer)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 25, s);
            ejbRef.setManufacturer(ivNewManufacturer);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 25, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 26 stores a new model string.
     */
    public void setModel(String ivNewModel)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 26, s);
            ejbRef.setModel(ivNewModel);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 26, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 27 stores a new profile string.
     */
    public void setProfile(String ivNewProfile)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 27, s);
            ejbRef.setProfile(ivNewProfile);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 27, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 28 writes the RAID completion flag read under index 3.
     */
    public void setRAIDInfoCollectionComplete(boolean ivNewValue)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 28, s);
            ejbRef.setRAIDInfoCollectionComplete(ivNewValue);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 28, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 29 writes the RAID running flag read under index 4.
     */
    public void setRAIDInfoCollectionRunning(boolean ivNewValue)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // The same sequence as the other setters: the value reaches the bean only inside the
            // container bracket.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 29, s);
            ejbRef.setRAIDInfoCollectionRunning(ivNewValue);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 29, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 30 stores a new SMI-S version string.
     */
    public void setSmisVersion(String ivNewSmisVersion)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 30, s);
            ejbRef.setSmisVersion(ivNewSmisVersion);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 30, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 31 stores a new subprofile string, the last single-value setter.
     */
    public void setSubprofile(String ivNewSubprofile)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 31, s);
            ejbRef.setSubprofile(ivNewSubprofile);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 31, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    /**
     * Index 32 delivers all eleven strings to the bean in one bracketed call, so any values the
     * bean stores from them are written within a single preInvoke and postInvoke pair rather than
     * across eleven separate calls.
     */
    public void update(String ivIpaddress, String ivManufacturer, String ivModel, String ivUrl, String ivProfile, String ivSubprofile, String ivMgrIP, String ivNamespace, String ivSmisVersion, String ivVPD, String ivCodeLevel)
    {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);

        try
        {
            // The arguments keep their declared order, from address through code level; swapping
            // two here would silently store each value under the other's name, since all eleven
            // share the String type.
            DMReferenceBean ejbRef = (DMReferenceBean) container.preInvoke(this, 32, s);
            ejbRef.update(ivIpaddress, ivManufacturer, ivModel, ivUrl, ivProfile, ivSubprofile, ivMgrIP, ivNamespace, ivSmisVersion, ivVPD, ivCodeLevel);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ex)
        {
            s.setUncheckedLocalException (ex);
        }
        finally
        {
            try
            {
                // postInvoke for index 32 runs whether update succeeded or not, closing the single
                // bracket around all eleven values.
                container.postInvoke(this, 32, s);
            }
            catch (java.rmi.RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // As in every method, the support object goes back to the container last, after
                // postInvoke has had its chance to run.
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
