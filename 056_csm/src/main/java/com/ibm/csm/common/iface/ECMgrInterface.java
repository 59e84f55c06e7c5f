/*
 * The element catalog calls: matching copy sets, looking up elements through a query table or a
 * mask, and setting element protection. Three of the four calls return ElementCatalogResult, and
 * every call can throw CSMException.
 */
package com.ibm.csm.common.iface;

public interface ECMgrInterface {
    com.ibm.csm.common.results.query.CopySetMatches getCopySetMatches(String s, String[] l) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.ElementCatalogResult getElement(java.util.Hashtable q) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.ElementCatalogResult getVolumeElementsWithMask(String[] e, String m) throws com.ibm.csm.common.CSMException;
    com.ibm.csm.common.results.query.ElementCatalogResult setElementProtection(String[] v, boolean[] p, com.ibm.csm.common.communication.CommandStatusListener l) throws com.ibm.csm.common.CSMException;
}
