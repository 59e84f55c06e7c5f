/*
 * Server-side RMI-IIOP tie for a remote stateless element-provider bean. It receives requests from
 * the ORB, reads each request's arguments from the CORBA input stream, calls the matching method
 * on the bound target and writes the result into a reply stream from the ResponseHandler. _invoke
 * is the only entry point; it picks one private handler per operation name, and each handler
 * reads, calls, then replies. The target must be bound through setTarget before requests arrive,
 * and the cached orb field follows whatever delegate _set_delegate installs, which deactivate
 * relies on to disconnect.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSWrapper;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Extending ObjectImpl gives the ORB a CORBA object to dispatch to, and implementing Tie lets the
 * RMI-IIOP runtime bind the Java target and the ORB to it.
 */
public class _EJSRemoteStatelessElementProvider_ffbb8938_Tie extends ObjectImpl implements Tie {
    /**
     * Receives every call; the EJBObject handlers also cast it to EJSWrapper, so a bound object
     * that is not an EJSWrapper fails there with ClassCastException, which _invoke turns into
     * UnknownException; if never set, the same handlers fail with NullPointerException.
     */
    private EJSRemoteStatelessElementProvider_ffbb8938 target = null;
    /**
     * Stays null until a non-null delegate is installed; it is kept only by _set_delegate and read
     * by deactivate to decide whether there is anything to disconnect.
     */
    private org.omg.CORBA.ORB orb = null;
    /**
     * Repository IDs of the interfaces this object claims to support, handed out unchanged by
     * _ids.
     */
    private static final String _type_ids[] = { "RMI:com.ibm.storage.management.ecatalog.ElementProvider:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };

    /**
     * The target and ORB are attached after construction, through setTarget and orb or
     * _set_delegate.
     */
    public _EJSRemoteStatelessElementProvider_ffbb8938_Tie() {
    }

    /**
     * Dispatches on the operation name the ORB passes in, returning the handler's reply stream;
     * the handler chosen decides both the order in which arguments are read and how the result is
     * written.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String s, org.omg.CORBA.portable.InputStream inputstream, ResponseHandler responsehandler) throws org.omg.CORBA.SystemException {
        try {
            // Handlers call read_value(Class), which only the CORBA 2.3 stream type offers; if the
            // ORB passed a plain stream, this cast throws ClassCastException, reported as
            // UnknownException below.
            org.omg.CORBA_2_3.portable.InputStream inputstream1 = (org.omg.CORBA_2_3.portable.InputStream) inputstream;
            // Operation names are grouped by length before the exact name match.
            switch (s.length()) {
                // Names are first bucketed by length, then matched exactly. "_get_handle" and
                // "isIdentical" both have 11 characters, so both comparisons run here; an
                // 11-character name matching neither breaks out and ends in BAD_OPERATION.
                case 11:
                    if (s.equals("_get_handle")) {
                        return _get_handle(inputstream1, responsehandler);
                    }
                    if (s.equals("isIdentical")) {
                        return isIdentical(inputstream1, responsehandler);
                    }
                    break;

                case 12:
                    if (s.equals("_get_EJBHome")) {
                        return _get_EJBHome(inputstream1, responsehandler);
                    }
                    break;

                case 15:
                    if (s.equals("_get_primaryKey")) {
                        return _get_primaryKey(inputstream1, responsehandler);
                    }
                    break;

                // "remove" is the only known 6-character name, so one comparison settles it.
                case 6:
                    if (s.equals("remove")) {
                        return remove(inputstream1, responsehandler);
                    }
                    break;

                case 20:
                    if (s.equals("addChildrenToElement")) {
                        return addChildrenToElement(inputstream1, responsehandler);
                    }
                    break;

                case 25:
                    if (s.equals("removeChildrenFromElement")) {
                        return removeChildrenFromElement(inputstream1, responsehandler);
                    }
                    break;

                case 10:
                    if (s.equals("getElement")) {
                        return getElement(inputstream1, responsehandler);
                    }
                    break;

                case 13:
                    if (s.equals("updateElement")) {
                        return updateElement(inputstream1, responsehandler);
                    }
                    break;

                case 19:
                    if (s.equals("updateLifeofElement")) {
                        return updateLifeofElement(inputstream1, responsehandler);
                    }
                    break;

                // Overloaded Java methods travel under mangled names carrying their parameter
                // types, so this 79-character name reaches the single-Element createElement, while
                // the 101-character one below reaches the Element-array overload.
                case 79:
                    if (s.equals("createElement__com_ibm_storage_management_ec_common_Element__CORBA_WStringValue")) {
                        return createElement__com_ibm_storage_management_ec_common_Element__CORBA_WStringValue(inputstream1, responsehandler);
                    }
                    break;

                case 74:
                    if (s.equals("destroyElement__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue")) {
                        return destroyElement__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(inputstream1, responsehandler);
                    }
                    break;

                case 119:
                    if (s.equals("updateAvailabilityForElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue")) {
                        return updateAvailabilityForElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue(inputstream1, responsehandler);
                    }
                    break;

                case 101:
                    if (s.equals("createElement__org_omg_boxedRMI_com_ibm_storage_management_ec_common_seq1_Element__CORBA_WStringValue")) {
                        return createElement__org_omg_boxedRMI_com_ibm_storage_management_ec_common_seq1_Element__CORBA_WStringValue(inputstream1, responsehandler);
                    }
                    break;

                case 96:
                    if (s.equals("destroyElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue__CORBA_WStringValue")) {
                        return destroyElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue__CORBA_WStringValue(inputstream1, responsehandler);
                    }
                    break;

                case 97:
                    if (s.equals("updateAvailabilityForElement__CORBA_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue")) {
                        return updateAvailabilityForElement__CORBA_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue(inputstream1, responsehandler);
                    }
                    break;
            }
            // Reached when no case matched the length or the exact name, telling the client the
            // operation does not exist on this object.
            throw new BAD_OPERATION();
        } catch (org.omg.CORBA.SystemException systemexception) {
            // CORBA system exceptions, including the BAD_OPERATION just thrown, are passed on
            // unchanged so the ORB reports them as they are.
            throw systemexception;
        } catch (Throwable throwable) {
            // Everything else is wrapped, including checked exceptions thrown by the target's
            // business methods and runtime errors in the handlers. Only remove turns an exception
            // into a typed exception reply.
            throw new UnknownException(throwable);
        }
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Takes no arguments, so the input stream is never read; the home is written as a remote
     * object reference rather than by value.
     */
    private org.omg.CORBA.portable.OutputStream _get_EJBHome(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        javax.ejb.EJBHome ejbhome = ((EJSWrapper) target).getEJBHome();
        org.omg.CORBA.portable.OutputStream outputstream = responsehandler.createReply();
        javax.rmi.CORBA.Util.writeRemoteObject(outputstream, ejbhome);
        return outputstream;
    }

    /**
     * The handle goes out through writeAbstractObject, which writes it in the form the
     * abstract-interface marshalling rules choose for it.
     */
    private org.omg.CORBA.portable.OutputStream _get_handle(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        javax.ejb.Handle handle = ((EJSWrapper) target).getHandle();
        org.omg.CORBA.portable.OutputStream outputstream = responsehandler.createReply();
        javax.rmi.CORBA.Util.writeAbstractObject(outputstream, handle);
        return outputstream;
    }

    /**
     * The key's type is not fixed here, so it is written as a CORBA any carrying its own type
     * information.
     */
    private org.omg.CORBA.portable.OutputStream _get_primaryKey(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        Object primaryKey = ((EJSWrapper) target).getPrimaryKey();
        org.omg.CORBA.portable.OutputStream outputstream = responsehandler.createReply();
        javax.rmi.CORBA.Util.writeAny(outputstream, primaryKey);
        return outputstream;
    }

    /**
     * Reads a String, a String array and a String, in that order; the client stub must write them
     * in the same order, or the values are decoded into the wrong parameters.
     */
    private org.omg.CORBA.portable.OutputStream addChildrenToElement(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String strings[] = (java.lang.String[]) inputstream.read_value(java.lang.String[].class);
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.addChildrenToElement(s, strings, s1);
        // The reply is cast to the 2.3 stream because write_value(Object, Class) exists only
        // there; each business handler below ends the same way.
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    /**
     * Overload taking three plain Strings, matched by the 74-character mangled name.
     */
    private org.omg.CORBA.portable.OutputStream destroyElement__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String s2 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.destroyElement(s, s1, s2);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    /**
     * Overload whose first argument is a String array, matched by the 96-character mangled name;
     * the other two arguments match the three-String form.
     */
    private org.omg.CORBA.portable.OutputStream destroyElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__CORBA_WStringValue__CORBA_WStringValue(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        java.lang.String strings[] = (java.lang.String[]) inputstream.read_value(java.lang.String[].class);
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.destroyElement(strings, s, s1);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream isIdentical(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // The argument arrives as an object reference, not a value, and is read as an EJBObject
        // before the identity check.
        javax.ejb.EJBObject ejbobject = (javax.ejb.EJBObject) inputstream.read_Object(javax.ejb.EJBObject.class);
        boolean flag = ((EJSWrapper) target).isIdentical(ejbobject);
        org.omg.CORBA.portable.OutputStream outputstream = responsehandler.createReply();
        // The result is a primitive, so it is written with write_boolean rather than as a value.
        outputstream.write_boolean(flag);
        return outputstream;
    }

    /**
     * A RemoveException becomes an exception reply, while any other Throwable from remove reaches
     * _invoke and is reported as UnknownException.
     */
    private org.omg.CORBA.portable.OutputStream remove(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        try {
            ((EJSWrapper) target).remove();
        } catch (javax.ejb.RemoveException removeexception) {
            String s = "IDL:javax/ejb/RemoveEx:1.0";
            // The exception reply carries the identifier string first and then the exception
            // object, so the client can pick which exception to rebuild before reading its state.
            org.omg.CORBA_2_3.portable.OutputStream outputstream1 = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createExceptionReply();
            outputstream1.write_string(s);
            outputstream1.write_value(removeexception, javax.ejb.RemoveException.class);
            return outputstream1;
        }
        // remove returns nothing, so a successful call sends an empty normal reply.
        org.omg.CORBA.portable.OutputStream outputstream = responsehandler.createReply();
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream removeChildrenFromElement(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String strings[] = (java.lang.String[]) inputstream.read_value(java.lang.String[].class);
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.removeChildrenFromElement(s, strings, s1);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream getElement(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // The lookup argument arrives as a serialized Hashtable value and is passed to the target
        // without checks.
        java.util.Hashtable hashtable = (java.util.Hashtable) inputstream.read_value(java.util.Hashtable.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.getElement(hashtable);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    /**
     * Reads an Element value and then a String, and passes both to updateElement in that order.
     */
    private org.omg.CORBA.portable.OutputStream updateElement(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        com.ibm.storage.management.ec.common.Element element = (com.ibm.storage.management.ec.common.Element) inputstream.read_value(com.ibm.storage.management.ec.common.Element.class);
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.updateElement(element, s);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream updateLifeofElement(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // The boolean comes first and, as a primitive, is read with read_boolean. It is followed
        // by a String array and two Strings, matching the order of updateLifeofElement's
        // parameters.
        boolean flag = inputstream.read_boolean();
        java.lang.String strings[] = (java.lang.String[]) inputstream.read_value(java.lang.String[].class);
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.updateLifeofElement(flag, strings, s, s1);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream createElement__com_ibm_storage_management_ec_common_Element__CORBA_WStringValue(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // Single-Element overload: one Element value and a String.
        com.ibm.storage.management.ec.common.Element element = (com.ibm.storage.management.ec.common.Element) inputstream.read_value(com.ibm.storage.management.ec.common.Element.class);
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.createElement(element, s);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream createElement__org_omg_boxedRMI_com_ibm_storage_management_ec_common_seq1_Element__CORBA_WStringValue(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // Array overload: the Element array is read as one value and is followed by a String,
        // mirroring the single-Element form.
        com.ibm.storage.management.ec.common.Element elements[] = (com.ibm.storage.management.ec.common.Element[]) inputstream.read_value(com.ibm.storage.management.ec.common.Element[].class);
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.createElement(elements, s);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream updateAvailabilityForElement__CORBA_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // The boolean sits second here, between a String and two Strings, so swapping the reads
        // would misread the stream.
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        boolean flag = inputstream.read_boolean();
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String s2 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.updateAvailabilityForElement(s, flag, s1, s2);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    private org.omg.CORBA.portable.OutputStream updateAvailabilityForElement__org_omg_boxedRMI_CORBA_seq1_WStringValue__boolean__CORBA_WStringValue__CORBA_WStringValue(InputStream inputstream, ResponseHandler responsehandler) throws Throwable {
        // Same layout as the single-String overload, except that the first argument is read as a
        // String array.
        java.lang.String strings[] = (java.lang.String[]) inputstream.read_value(java.lang.String[].class);
        boolean flag = inputstream.read_boolean();
        java.lang.String s = (java.lang.String) inputstream.read_value(java.lang.String.class);
        java.lang.String s1 = (java.lang.String) inputstream.read_value(java.lang.String.class);
        com.ibm.storage.management.ec.results.ElementCatalogResult elementcatalogresult = target.updateAvailabilityForElement(strings, flag, s, s1);
        org.omg.CORBA_2_3.portable.OutputStream outputstream = (org.omg.CORBA_2_3.portable.OutputStream) responsehandler.createReply();
        outputstream.write_value(elementcatalogresult, com.ibm.storage.management.ec.results.ElementCatalogResult.class);
        return outputstream;
    }

    /**
     * Delegates to ObjectImpl._orb, which fails with BAD_OPERATION while no delegate is set,
     * unlike the orb field, which is simply null then.
     */
    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    public void orb(org.omg.CORBA.ORB orb1) {
        // Does not assign the orb field itself; that field changes only when _set_delegate runs.
        orb1.connect(this);
    }

    public void deactivate() {
        // A tie that was never given a delegate has nothing to disconnect, so the call does
        // nothing.
        if (orb != null) {
            orb.disconnect(this);
            // Clearing the delegate after disconnecting also sets the orb field back to null
            // through _set_delegate, so a second deactivate is a no-op.
            _set_delegate(null);
        }
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

    /**
     * Overridden so the cached orb field always matches the installed delegate.
     */
    public void _set_delegate(org.omg.CORBA.portable.Delegate delegate) {
        super._set_delegate(delegate);
        if (delegate != null) {
            // _orb is read only after super._set_delegate, so it asks the new delegate.
            orb = _orb();
        } else {
            orb = null;
        }
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public void setTarget(java.rmi.Remote remote) {
        // The cast fails with ClassCastException when the object is bound, not on each request, if
        // the Remote is not EJSRemoteStatelessElementProvider_ffbb8938.
        target = (EJSRemoteStatelessElementProvider_ffbb8938) remote;
    }

}
