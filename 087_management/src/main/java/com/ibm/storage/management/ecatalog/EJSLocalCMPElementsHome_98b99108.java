/*
 * Local home wrapper that creates, finds and removes element entities by forwarding to an
 * EJSCMPElementsHomeBean_98b99108 supplied by the container. Each method borrows an
 * EJSDeployedSupport and calls preInvoke with a fixed index (0 to 6, including one index per
 * create overload) to get the home bean. It then calls the matching _Local method and runs
 * postInvoke with that same index in finally before handing the support object back.
 * CreateException, FinderException and RemoveException are recorded as checked and rethrown. Every
 * other Throwable is recorded as unchecked and not rethrown, which leaves the result null.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.management.ecatalog.websphere_deploy.ElementsBeanInternalLocalHome_98b99108;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSLocalCMPElementsHome_98b99108 extends EJSLocalWrapper implements com.ibm.storage.management.ecatalog.ElementsLocalHome , ElementsBeanInternalLocalHome_98b99108 {

/**
 * This short overload takes only the element id and uses index 0, while the full create uses 1, so
 * the two overloads stay distinct at preInvoke and postInvoke.
 */
public ElementsLocal create(String elementId) throws CreateException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

ElementsLocal _EJS_result=null;

try {

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 0, s);

_EJS_result = beanRef.create_Local(elementId);

}  catch (CreateException ex) {
    s.setCheckedException(ex);
    // Rethrown after being recorded, so the caller sees the CreateException; postInvoke and the
    // return of s still run in finally first.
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
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

/**
 * All thirteen values, including the Hashtable location, the Vector status and the boolean
 * selection flag, are passed to create_Local in declaration order; this wrapper checks none of
 * them.
 */
public ElementsLocal create(String ElementID,String  Name,String  Type,String  Description,String  Owner,String  OwnerType,String  HealthStatus,boolean isSelected,Hashtable Location,Vector Status,String  ParentID,String  ServiceName,String  Version) throws CreateException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

ElementsLocal _EJS_result=null;

try {

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 1, s);

_EJS_result = beanRef.create_Local(ElementID, Name, Type, Description, Owner, OwnerType, HealthStatus, isSelected, Location, Status, ParentID, ServiceName, Version);

}  catch (CreateException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
// The index must match the 1 given to preInvoke in this method, so both calls refer to the same
// method slot.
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

public ElementsLocal findByPrimaryKey(String  primaryKey) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

ElementsLocal _EJS_result=null;

try {

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 2, s);

// Both this method and findElementbyElementID take a String and return one ElementsLocal, but they
// call different bean methods under indices 2 and 3.
_EJS_result = beanRef.findByPrimaryKey_Local(primaryKey);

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

public ElementsLocal findElementbyElementID(String  ElementID) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

ElementsLocal _EJS_result=null;

try {

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 3, s);

_EJS_result = beanRef.findElementbyElementID_Local(ElementID);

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

public Collection findAllElements() throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Collection _EJS_result=null;

try {

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 4, s);

// Takes no arguments; the whole collection, empty or not, comes from findAllElements_Local and is
// returned as the same reference.
_EJS_result = beanRef.findAllElements_Local();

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

public Collection findElementByParentID(String  ParentID) throws FinderException {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Collection _EJS_result=null;

try {

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 5, s);

// A null or unknown ParentID is handed to the bean unchanged; whatever collection or
// FinderException it produces is what the caller receives.
_EJS_result = beanRef.findElementByParentID_Local(ParentID);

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

EJSCMPElementsHomeBean_98b99108 beanRef = (EJSCMPElementsHomeBean_98b99108)container.preInvoke(this, 6, s);

 // The key is typed Object, so no key check happens in this wrapper; the home bean receives it as
 // given.
 beanRef.remove(primaryKey);

}  catch (RemoveException ex) {
    s.setCheckedException(ex);
    throw ex;
}  catch (EJBException ex) {
    // Caught ahead of the Throwable branch but recorded the same way, as unchecked; unlike
    // RemoveException it is not rethrown here.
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
    // Inner finally hands s back to the container even if postInvoke throws something other than
    // RemoteException.
    container.putEJSDeployedSupport(s);
}
}

}

}
