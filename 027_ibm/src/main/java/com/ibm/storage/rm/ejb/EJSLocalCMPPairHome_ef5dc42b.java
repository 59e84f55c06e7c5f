/*
 * Routes each local home call for Pair entities (the finders, two create overloads and remove by
 * key) to the container's home bean inside a fixed bracket. Each method borrows an
 * EJSDeployedSupport from the inherited container and calls preInvoke with its own method index to
 * get the home bean. It then calls the matching bean method, calls postInvoke with the same index,
 * and hands the support object back. Checked exceptions are recorded on the support object and
 * rethrown; any other failure is recorded as an unchecked local exception, so postInvoke sees it.
 * The methods share no state except the inherited container reference.
 */
package com.ibm.storage.rm.ejb;

//------------------------------------------------------------------------------
// Local home wrapper for the Pair CMP bean; every call is routed through the
// container's preInvoke/postInvoke around the home bean.
//------------------------------------------------------------------------------
public  class EJSLocalCMPPairHome_ef5dc42b
        extends
        com.ibm.ejs.container.EJSLocalWrapper
        implements
        com.ibm.storage.rm.ejb.PairLocalHome,
        com.ibm.storage.rm.ejb.websphere_deploy.PairBeanInternalLocalHome_ef5dc42b
         {

//--------------------------------------------------------------
// Home methods.
//--------------------------------------------------------------

public java.util.Collection findAllPairsByCopyset(java.lang.String copyset,java.lang.String hwid)
throws javax.ejb.FinderException
{
    // result starts as null so the final return compiles on paths where the bean call never
    // completes.
    java.util.Collection result = null;
    // Obtained before the try so the finally block can always reach it; every exit path below ends
    // by passing this same object to putEJSDeployedSupport.
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        // preInvoke's return value is cast to the home bean type. The index 4 must match the one
        // given to postInvoke below; across this class the fifteen methods use the distinct
        // indexes 0 through 14, one each.
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 4, s);
        // The _Local variant's collection is returned unchanged, with no copying or filtering
        // here.
        result = 
        beanRef.findAllPairsByCopyset_Local(copyset,hwid);
    }
    catch (javax.ejb.FinderException ex)
    {
        // The exception is recorded on s before it is rethrown, so postInvoke in the finally block
        // runs with the checked outcome already noted.
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        // Neither this branch nor the Throwable branch rethrows. If setUncheckedLocalException
        // returns normally, control reaches the finally block and the method returns with result
        // still null.
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
    }
    finally
    {
        // postInvoke runs after success and after every caught failure, and it receives s carrying
        // whatever was recorded above.
        try
        {
            container.postInvoke(this, 4, s);
        }
        catch (java.rmi.RemoteException ex)
        {
            // A RemoteException thrown by postInvoke itself is recorded on the same support object
            // instead of being propagated by this catch.
            s.setUncheckedLocalException(ex);
        }
        finally {
            // The nested finally returns s to the container even when postInvoke throws something
            // other than RemoteException.
            container.putEJSDeployedSupport(s);
        }
    }

    // Example: if the bean call succeeds, this returns its collection; if
    // setUncheckedLocalException returned normally after a failure, this returns null.
    return result;
}

/**
 * Same bracket as findAllPairsByCopyset, under index 7; srcHwid and tgtHwid are passed through in
 * the same order.
 */
public java.util.Collection findAllPairsByDriverForRead(java.lang.String srcHwid,java.lang.String tgtHwid)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 7, s);
        // Delegates to the read variant; findAllPairsByDriver below has the same parameters but
        // uses index 6.
        result = 
        beanRef.findAllPairsByDriverForRead_Local(srcHwid,tgtHwid);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
    }
    finally
    {
        try
        {
            // Index 7 again, matching the preInvoke call above.
            container.postInvoke(this, 7, s);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Same bracket under index 9; inState, outState and hwid go to the bean in that order.
 */
public java.util.Collection findAllPairsByState(java.lang.String inState,java.lang.String outState,java.lang.String hwid)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 9, s);
        result = 
        beanRef.findAllPairsByState_Local(inState,outState,hwid);
    }
    catch (javax.ejb.FinderException ex)
    {
        // FinderException is the only exception rethrown from this method.
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Same bracket under index 5, with parameters identical to findAllPairsByCopyset, which uses index
 * 4.
 */
public java.util.Collection findAllPairsByCopysetsForRead(java.lang.String copyset,java.lang.String hwid)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 5, s);
        // Swapping this call with findAllPairsByCopyset_Local would bracket it under the other
        // finder's index.
        result = 
        beanRef.findAllPairsByCopysetsForRead_Local(copyset,hwid);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Same bracket under index 6.
 */
public java.util.Collection findAllPairsByDriver(java.lang.String srcHwid,java.lang.String tgtHwid)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 6, s);
        result = 
        beanRef.findAllPairsByDriver_Local(srcHwid,tgtHwid);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
    }
    finally
    {
        try
        {
            // postInvoke must get the same index as preInvoke, here 6.
            container.postInvoke(this, 6, s);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Same bracket under index 8; isShadowing is a primitive boolean here, unlike the String flags in
 * findPairsByStateAndPendingState.
 */
public java.util.Collection findAllPairsByIsShadowing(java.lang.String srcHwid,java.lang.String tgtHwid,boolean isShadowing)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 8, s);
        // The boolean is passed to the bean as is, after the two hardware ids.
        result = 
        beanRef.findAllPairsByIsShadowing_Local(srcHwid,tgtHwid,isShadowing);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Four-argument create, bracketed under index 1. The three-argument overload below uses index 0.
 */
public com.ibm.storage.rm.ejb.PairLocal create(java.lang.String srcId,java.lang.String tgtId,java.lang.String reqState,java.lang.String copyset)
throws javax.ejb.CreateException
{
    com.ibm.storage.rm.ejb.PairLocal result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 1, s);
        // The overload of create_Local is chosen at compile time by the four String arguments.
        result = 
        beanRef.create_Local(srcId,tgtId,reqState,copyset);
    }
    catch (javax.ejb.CreateException ex)
    {
        // CreateException is the checked type for both create methods, so it is recorded and
        // rethrown instead of FinderException.
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        // A failure other than CreateException leaves result null if setUncheckedLocalException
        // returns normally.
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Three-argument create without copyset, bracketed under index 0.
 */
public com.ibm.storage.rm.ejb.PairLocal create(java.lang.String srcId,java.lang.String tgtId,java.lang.String reqState)
throws javax.ejb.CreateException
{
    com.ibm.storage.rm.ejb.PairLocal result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 0, s);
        // Resolves to the three-argument create_Local overload.
        result = 
        beanRef.create_Local(srcId,tgtId,reqState);
    }
    catch (javax.ejb.CreateException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
    }
    finally
    {
        try
        {
            container.postInvoke(this, 0, s);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Returns a single PairLocal instead of a Collection; bracketed under index 3.
 */
public com.ibm.storage.rm.ejb.PairLocal findBySourceTargetAndSession(java.lang.String srcId,java.lang.String tgtId,java.lang.String reqState)
throws javax.ejb.FinderException
{
    com.ibm.storage.rm.ejb.PairLocal result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 3, s);
        // The srcId, tgtId and reqState values are passed straight through.
        result = 
        beanRef.findBySourceTargetAndSession_Local(srcId,tgtId,reqState);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Single-argument finder under index 11; reqState is the only value passed to the bean.
 */
public java.util.Collection findPairBySessionName(java.lang.String reqState)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 11, s);
        result = 
        beanRef.findPairBySessionName_Local(reqState);
    }
    catch (javax.ejb.FinderException ex)
    {
        // Same checked-exception handling as the other finders.
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Four-argument finder under index 12; here isShadowing and isMirroring are Strings, not booleans.
 */
public java.util.Collection findPairsByStateAndPendingState(java.lang.String source,java.lang.String sess,java.lang.String isShadowing,java.lang.String isMirroring)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 12, s);
        // The argument order source, sess, isShadowing, isMirroring must match the _Local
        // signature, since all four are Strings and a swap would still compile.
        result = 
        beanRef.findPairsByStateAndPendingState_Local(source,sess,isShadowing,isMirroring);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

/**
 * Three-argument finder under index 13, the same as findPairsByStateAndPendingState minus the
 * source argument.
 */
public java.util.Collection findPairsByStateInDriver(java.lang.String sess,java.lang.String isShadowing,java.lang.String isMirroring)
throws javax.ejb.FinderException
{
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 13, s);
        // All three are Strings, so their order is not checked by the compiler.
        result = 
        beanRef.findPairsByStateInDriver_Local(sess,isShadowing,isMirroring);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

// Method: findByPrimaryKey
public com.ibm.storage.rm.ejb.PairLocal findByPrimaryKey(com.ibm.storage.rm.ejb.PairKey param0)
throws javax.ejb.FinderException
{
    // Primary-key lookup under index 2; it returns one PairLocal.
    com.ibm.storage.rm.ejb.PairLocal result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 2, s);
        // The PairKey is passed to findByPrimaryKey_Local unchanged.
        result = 
        beanRef.findByPrimaryKey_Local(param0);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

// Method: findBySourceAndTarget
public java.util.Collection findBySourceAndTarget(java.lang.String param0,java.lang.String param1)
throws javax.ejb.FinderException
{
    // Two-String finder under index 10.
    java.util.Collection result = null;
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 10, s);
        // param0 and param1 go to the bean in order.
        result = 
        beanRef.findBySourceAndTarget_Local(param0,param1);
    }
    catch (javax.ejb.FinderException ex)
    {
        s.setCheckedException(ex);
        throw ex;
    }
    catch (java.rmi.RemoteException ex)
    {
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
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
        finally {
            container.putEJSDeployedSupport(s);
        }
    }

    return result;
}

// Method: remove
public void remove(java.lang.Object param0)
throws javax.ejb.RemoveException, javax.ejb.EJBException
{
    // remove has no result, so no result variable is set up, but the support object is still
    // borrowed and always returned.
    com.ibm.ejs.container.EJSDeployedSupport s = 
        container.getEJSDeployedSupport(this);
    
    try
    {
        // Index 14 is the highest index in this class and matches the postInvoke call below.
        com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b beanRef =
            ( com.ibm.storage.rm.ejb.EJSCMPPairHomeBean_ef5dc42b )
                container.preInvoke(this, 14, s);
        // Calls the bean's remove directly, not a _Local variant, with the key object unchanged.
        beanRef.remove(param0);
    }
    catch (javax.ejb.RemoveException ex)
    {
        // RemoveException is recorded and rethrown, like the checked exceptions in the finders.
        s.setCheckedException(ex);
        throw ex;
    }
    catch (javax.ejb.EJBException ex)
    {
        // EJBException is a RuntimeException, so this catch must come before Throwable to be
        // reached. It is recorded the same way as any other unchecked failure, and this catch does
        // not rethrow it.
        s.setUncheckedLocalException(ex);
    }
    catch (java.rmi.RemoteException ex)
    {
        // A RemoteException cannot be an EJBException, so these two catches could be in either
        // order.
        s.setUncheckedLocalException(ex);
    }
    catch (Throwable ex)
    {
        s.setUncheckedLocalException(ex);
    }
    finally
    {
        try
        {
            // postInvoke runs whether remove succeeded or failed, using the same index 14.
            container.postInvoke(this, 14, s);
        }
        catch (java.rmi.RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        finally {
            // The support object is handed back last, after postInvoke, as in every other method
            // here.
            container.putEJSDeployedSupport(s);
        }
    }
}

}
