/*
 * Forwards each local home call for the driver entity to the container-managed home bean, wrapping
 * it in the container's invocation protocol. Every method follows the same sequence: borrow an
 * EJSDeployedSupport from the container, call preInvoke with a fixed method index to get the bean
 * reference, then call the matching _Local method on it. Declared checked exceptions are recorded
 * on the support object and rethrown. Any other Throwable is only recorded. The finally block
 * always calls postInvoke with the same index and then returns the support object, so each call
 * must keep that index pair matched.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.storage.rm.ejb.websphere_deploy.DriverBeanInternalLocalHome_3df48948;

/**
 * Local home wrapper that delegates each call to the CMP driver home bean through the container.
 */
public class EJSLocalCMPDriverHome_3df48948 extends com.ibm.ejs.container.EJSLocalWrapper implements DriverLocalHome, DriverBeanInternalLocalHome_3df48948
{
/**
 * Creates a driver from two strings through create_Local, using method index 0 for both preInvoke
 * and postInvoke.
 */
public DriverLocal create(java.lang.String storageServiceNameIn, java.lang.String driverTypeIn) throws javax.ejb.CreateException {
// This support object tracks the call's exception state; the nested finally below hands it back
// through putEJSDeployedSupport on every path, including when postInvoke fails.
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
DriverLocal result = null;
try{
// preInvoke needs the same index that postInvoke later receives, here 0, so the container treats
// both calls as one invocation.
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,0,s);
result = (DriverLocal)beanRef.create_Local(storageServiceNameIn,driverTypeIn);
}catch(javax.ejb.CreateException ex){
 // CreateException is the declared checked type, so it is marked as checked before being rethrown
 // unchanged to the caller.
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
// postInvoke runs whether the call succeeded or failed. A RemoteException it raises is recorded as
// an unchecked local exception instead of being thrown from the finally block.
try{container.postInvoke(this,0,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
// An unchecked failure caught above is not rethrown here, so if nothing escapes from postInvoke,
// the caller gets null.
return result;
}
/**
 * Seven-argument create using index 1. It has two checked exception types, and each is recorded
 * and rethrown in the same way.
 */
public DriverLocal create(java.lang.String websphere_deploy_newParam_01, java.lang.String websphere_deploy_newParam_02, java.lang.String websphere_deploy_newParam_03, java.lang.String websphere_deploy_newParam_04, java.lang.String websphere_deploy_newParam_05, com.ibm.storage.management.ec.common.Service websphere_deploy_newParam_06, com.ibm.storage.management.ec.common.Service websphere_deploy_newParam_07) throws javax.ejb.CreateException, com.ibm.storage.rm.ejb.DriverException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
DriverLocal result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,1,s);
result = (DriverLocal)beanRef.create_Local(websphere_deploy_newParam_01, websphere_deploy_newParam_02, websphere_deploy_newParam_03, websphere_deploy_newParam_04, websphere_deploy_newParam_05, websphere_deploy_newParam_06, websphere_deploy_newParam_07);
}catch(javax.ejb.CreateException ex){
 s.setCheckedException(ex);
 throw ex;
} catch(com.ibm.storage.rm.ejb.DriverException ex){
 // DriverException gets the same treatment as CreateException: it is recorded as checked and
 // passed to the caller unchanged.
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,1,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Looks up one driver by its DriverKey with index 2. A FinderException reaches the caller, while
 * other failures are only recorded on the support object.
 */
public DriverLocal findByPrimaryKey(com.ibm.storage.rm.ejb.DriverKey key) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
DriverLocal result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,2,s);
result = (DriverLocal)beanRef.findByPrimaryKey_Local(key);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,2,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Index 3. The bean's return value is cast to Collection and returned as is; it stays null if an
 * unchecked failure was caught.
 */
public java.util.Collection findAllDrivers() throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,3,s);
result = (java.util.Collection)beanRef.findAllDrivers_Local();
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,3,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Index 4. The name argument is passed straight to findByHWCGName_Local without checks, so null
 * handling belongs to the bean.
 */
public java.util.Collection findByHWCGName(java.lang.String hwcgName) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,4,s);
result = (java.util.Collection)beanRef.findByHWCGName_Local(hwcgName);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,4,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Index 5. Both names go to findBySequence_Local in the order given.
 */
public java.util.Collection findBySequence(java.lang.String driverName, java.lang.String sequenceName) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,5,s);
result = (java.util.Collection)beanRef.findBySequence_Local(driverName,sequenceName);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,5,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Index 6. The single box name goes to findDriverByBox_Local.
 */
public java.util.Collection findDriverByBox(java.lang.String boxNameIn) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,6,s);
result = (java.util.Collection)beanRef.findDriverByBox_Local(boxNameIn);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,6,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Index 7. This follows the same pattern as findBySequence, but calls
 * findDriverBySequenceForRead_Local.
 */
public java.util.Collection findDriverBySequenceForRead(java.lang.String driverNameIn, java.lang.String sequenceNameIn) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,7,s);
result = (java.util.Collection)beanRef.findDriverBySequenceForRead_Local(driverNameIn,sequenceNameIn);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,7,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Index 8. The session name goes to findDriversBySession_Local.
 */
public java.util.Collection findDriversBySession(java.lang.String sessionName) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,8,s);
result = (java.util.Collection)beanRef.findDriversBySession_Local(sessionName);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,8,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
/**
 * Removes by primary key with index 9 and returns nothing. Only RemoveException is rethrown after
 * being marked as checked.
 */
public void remove(Object pKey) throws javax.ejb.RemoveException, javax.ejb.EJBException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,9,s);
// An EJBException from the bean has its own catch clause, but it is recorded as unchecked just
// like RemoteException and Throwable, so it is not rethrown here.
beanRef.remove(pKey);
}catch(javax.ejb.RemoveException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(javax.ejb.EJBException ex){s.setUncheckedLocalException(ex);}
 catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
try{container.postInvoke(this,9,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
}
/**
 * Finder for the internal home interface, using the negative index -2 instead of the 0 to 9 range
 * of the public methods. Any non-finder failure is caught by the single Throwable clause.
 */
public java.util.Collection findForSelectIsAnyDriverInSequenceShadowing(java.lang.String varSequenceIn, java.lang.String varDriverSequenceNameIn) throws javax.ejb.FinderException {
EJSDeployedSupport s = container.getEJSDeployedSupport(this);
java.util.Collection result = null;
try{
EJSCMPDriverHomeBean_3df48948 beanRef = (EJSCMPDriverHomeBean_3df48948)container.preInvoke(this,-2,s);
result = (java.util.Collection)beanRef.findForSelectIsAnyDriverInSequenceShadowing_Local(varSequenceIn,varDriverSequenceNameIn);
}catch(javax.ejb.FinderException ex){
 s.setCheckedException(ex);
 throw ex;
}
 catch(Throwable ex){s.setUncheckedLocalException(ex);}
finally{
// The spacing in "- 2" does not change the value: it is the same -2 passed to preInvoke, which
// keeps the pair matched.
try{container.postInvoke(this,- 2,s); }
  catch(java.rmi.RemoteException ex){s.setUncheckedLocalException(ex);}
  finally{container.putEJSDeployedSupport(s); }
}
return result;
}
}
