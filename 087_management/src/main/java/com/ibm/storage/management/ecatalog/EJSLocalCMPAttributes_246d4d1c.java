/*
 * Local-interface wrapper that forwards each attribute get and set call to an AttributesBean
 * obtained from the container. Every method follows the same sequence: borrow an
 * EJSDeployedSupport, call preInvoke with the method's index to get the bean, delegate to it,
 * record any exception on the support object, call postInvoke with the same index, then hand the
 * support object back.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;
import java.util.Vector;

public class EJSLocalCMPAttributes_246d4d1c extends EJSLocalWrapper implements AttributesLocal {

public String getAttributeType() {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

// Stays null if the bean call throws, because every exception here is recorded on s and not
// rethrown.
String _EJS_result=null;

try {

// Index 0 names this method to both preInvoke and postInvoke; the four methods use 0 to 3 in the
// order they appear.
AttributesBean beanRef = (AttributesBean)container.preInvoke(this, 0, s);

_EJS_result = beanRef.getAttributeType();

}  catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}  catch (Throwable ex) {
    s.setUncheckedLocalException(ex);
}  finally {
// Runs in finally, so postInvoke follows preInvoke even when the bean call threw; a
// RemoteException from it is recorded on s as well.
try {container.postInvoke(this, 0, s);
}

catch (RemoteException ex) {
    s.setUncheckedLocalException(ex);
}finally{
    // The inner finally returns s to the container even if postInvoke throws something other than
    // RemoteException.
    container.putEJSDeployedSupport(s);
}
}

return _EJS_result;

}

public Vector getAttributeValue() {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

Vector _EJS_result=null;

try {

AttributesBean beanRef = (AttributesBean)container.preInvoke(this, 1, s);

_EJS_result = beanRef.getAttributeValue();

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

public void setAttributeType(String  AttributeType) {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

try {

AttributesBean beanRef = (AttributesBean)container.preInvoke(this, 2, s);

 beanRef.setAttributeType(AttributeType);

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

}

public void setAttributeValue(Vector  AttributeValue) {

EJSDeployedSupport s = container.getEJSDeployedSupport(this);

try {

AttributesBean beanRef = (AttributesBean)container.preInvoke(this, 3, s);

 beanRef.setAttributeValue(AttributeValue);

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

}

}
