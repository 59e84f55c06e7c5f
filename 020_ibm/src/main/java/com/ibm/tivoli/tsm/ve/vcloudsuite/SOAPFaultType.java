package com.ibm.tivoli.tsm.ve.vcloudsuite;

import java.util.Iterator;

import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.SOAPFault;

/**
 * Fault types a vCenter names in the detail of a SOAP fault.
 */
public enum SOAPFaultType {

    ManagedObjectNotFoundFault;

    /**
     * True when one of the fault's detail entries is named after the given type.
     */
    public static boolean isFaultType(SOAPFault fault, SOAPFaultType type) {
        if (fault == null || type == null) {
            return false;
        }
        Detail detail = fault.getDetail();
        if (detail == null) {
            return false;
        }
        Iterator<?> entries = detail.getDetailEntries();
        while (entries.hasNext()) {
            Object entry = entries.next();
            if (entry instanceof DetailEntry && type.name().equals(((DetailEntry) entry).getElementName().getLocalName())) {
                return true;
            }
        }
        return false;
    }
}
