/*
 * Local home wrapper that creates, finds and removes element-service entities by forwarding each
 * call to an EJSCMPElementServiceHomeBean_50314089 supplied by the container. Each method borrows
 * an EJSDeployedSupport and calls preInvoke with its own index (0 to 6, in the order the methods
 * appear) to get the home bean. It then calls the matching _Local method and runs postInvoke with
 * the same index in finally before returning the support object. Declared checked exceptions are
 * recorded on the support object and rethrown to the caller. Any other Throwable is recorded but
 * not rethrown here, so the method returns null.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementServiceBeanInternalLocalHome_50314089;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Implements both the public local home and the internal local home interface, so one object can
 * be used through either type.
 */
public class EJSLocalCMPElementServiceHome_50314089 extends EJSLocalWrapper implements com.ibm.storage.management.ecatalog.ElementServiceLocalHome, ElementServiceBeanInternalLocalHome_50314089 {

public ElementServiceLocal create(String Servicename,String Description) throws CreateException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

ElementServiceLocal _EJS_result=null;

try {

// If the container hands back some other bean type, the cast throws ClassCastException, which the
// Throwable branch records like any other failure.
EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 0, s);

_EJS_result = beanRef.create_Local(Servicename, Description);

}  catch (CreateException ex) {
    // The CreateException is marked as checked on s before it is rethrown; the finally block still
    // runs postInvoke and returns s on this path.
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 0, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    // Kept in an inner finally so s goes back to the container even when postInvoke itself fails.
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public ElementServiceLocal findByPrimaryKey(ElementServiceKey  primaryKey) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

ElementServiceLocal _EJS_result=null;

try {

EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 1, s);

// Returns a single local reference, unlike the Collection finders below; a FinderException is
// recorded and then reaches the caller.
_EJS_result = beanRef.findByPrimaryKey_Local(primaryKey);

}  catch (FinderException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 1, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public Collection findElementIDbyServiceName(String serviceName) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Collection _EJS_result=null;

try {

EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 2, s);

// The collection built by the home bean is returned as the same reference; an empty collection
// passes through like any other.
_EJS_result = beanRef.findElementIDbyServiceName_Local(serviceName);

}  catch (FinderException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 2, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public Collection findbyElementID(String  ElementID) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Collection _EJS_result=null;

try {

EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 3, s);

_EJS_result = beanRef.findbyElementID_Local(ElementID);

}  catch (FinderException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 3, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public Collection findbyElementIDandServiceName(String  ElementID,String  ServiceName) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Collection _EJS_result=null;

try {

EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 4, s);

// Both arguments go to the bean in the same order; index 4 keeps this two-argument finder separate
// from the single-argument ones at 2, 3 and 5.
_EJS_result = beanRef.findbyElementIDandServiceName_Local(ElementID, ServiceName);

}  catch (FinderException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 4, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public Collection findbyServiceName(String  ServiceName) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Collection _EJS_result=null;

try {

EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 5, s);

_EJS_result = beanRef.findbyServiceName_Local(ServiceName);

}  catch (FinderException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 5, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public void remove(Object  primaryKey) throws RemoveException, EJBException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

try {

EJSCMPElementServiceHomeBean_50314089 beanRef = (EJSCMPElementServiceHomeBean_50314089)container.preInvoke(this, 6, s);

 // The key arrives as Object and this wrapper does no type check on it; the home bean receives it
 // exactly as given.
 beanRef.remove(primaryKey);

}  catch (RemoveException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (EJBException ex) {
    s.setUncheckedLocalException(ex);
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
try {container.postInvoke(this, 6, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    container.putEJSDeployedSupport(s);
}
}

}

}
