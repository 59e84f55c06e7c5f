/*
 * Supplies the default message table for storage-management events, keyed by message ID such as
 * HWN021006I, with each value a text pattern whose {0}, {1} and later placeholders are filled from
 * the caller's arguments. ResourceBundle.getBundle uses this class when no locale-specific bundle
 * matches, and it is also the parent of the Spanish and French bundles, so a key missing from
 * those is looked up here. Lookups go through the ListResourceBundle machinery, which reads the
 * table via getContents.
 */
package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

/**
 * Has no locale suffix, so the bundle search treats it as the base bundle at the end of every
 * fallback chain for this base name.
 */
public class DMEventResources extends ListResourceBundle {

    /**
     * Each row is a {key, value} pair; ListResourceBundle indexes the rows into a map on first
     * use, so row order does not matter, and a null key or value makes that first lookup throw
     * NullPointerException. Placeholder indexes refer to argument positions: HWN030002I uses only
     * {1}, so with arguments ("x", 12) the text reads "elapsed time: 12 secs" and "x" never
     * appears.
     */
    private final static Object[][] CONTENTS = {
            {"HWN021002I", "Storage device interface {0} is offline."}, //$NON-NLS-1$
            {"HWN021003I", "Storage device interface {0} is online"}, //$NON-NLS-1$
            {"HWN021004I", "The IBM TotalStorage Productivity Center for Fabric interface at {0} is offline"}, //$NON-NLS-1$
            {"HWN021005I", "The IBM TotalStorage Productivity Center for Fabric interface at {0} is online"}, //$NON-NLS-1$
            {"HWN021006I", "New CIMOM {0} was discovered."}, //$NON-NLS-1$
            {"HWN021007I", "New storage system {0} was discovered."}, //$NON-NLS-1$
            {"HWN021008I", "Storage system {0} is not available."}, //$NON-NLS-1$
            {"HWN021009I", "CIMOM {0} is not available."}, //$NON-NLS-1$
            {"HWN021010I", "No Namespace SLP attribute provided by CIMOM {0}:{1}."}, //$NON-NLS-1$
            {"HWN021011I", "CIMOM {0}:{1} does not support enumeration of namespaces."}, //$NON-NLS-1$
            {"HWN021012I", "No storage devices were found on CIMOM {0}:{1}."}, //$NON-NLS-1$
            {"HWN021013I", "Missing CIM_Class {0}"}, //$NON-NLS-1$
            {"HWN021014I", "Missing CIM_Instance {0}"}, //$NON-NLS-1$
            {"HWN021015I", "Missing CIM_Attribute {0}:{1}."}, //$NON-NLS-1$

            {"HWN021018I", "Ignoring new CIMOM {0} for storage device {1}, already managed by CIMOM {2}."}, //$NON-NLS-1$
			
			{"HWN030000E", "CIMOM {0} cannot be reached from the server."}, //$NON-NLS-1$
            {"HWN030001W", "Request to CIMOM {0} timed out after {1}({2}) secs (COP: {3})."}, //$NON-NLS-1$
            {"HWN030002I", "Discovery of storage devices complete for local subnet (elapsed time: {1} secs)."}, //$NON-NLS-1$
            {"HWN030003I", "Discovery of storage devices complete for DA {0} (elapsed time: {1} secs)."}, //$NON-NLS-1$
            {"HWN030004E", "Discovery of storage devices failed {0}."}, //$NON-NLS-1$
            {"HWN030005I", "Syncronisation of storage devices to dmcoserver done. Add: {0} Delete: {1}."}, //$NON-NLS-1$
            {"HWN030006I", "Syncronisation of storage devices to dmcoserver timeout ."}, //$NON-NLS-1$
            {"HWN030007I", "Cleanup of extended collection done. {0}"}, //$NON-NLS-1$
            {"HWN030008E", "Cleanup of extended collection reports an error. {0}"}, //$NON-NLS-1$
            {"HWN130000E", "CIMOM {0} cannot be reached from the co-server."}, //$NON-NLS-1$

            {"HWN030010E", "User ID {0} or password ****** is incorrect for the server on CIMOM {1}."}, //$NON-NLS-1$
            {"HWN130010E", "User ID {0} or password: ****** is incorrect for the co-server on CIMOM {1}."}, //$NON-NLS-1$
            
            {"HWN060001I", "Co-server ID {0} was reached."}, //$NON-NLS-1$
            {"HWN060000E", "Co-server ID {0} could not be reached."}, //$NON-NLS-1$
            {"HWN060002W", "Inventory collection timed out for {0} after {1} ({2}) secs."}, //$NON-NLS-1$
            {"HWN060003I", "Inventory collection complete for {0}."}, //$NON-NLS-1$
            {"HWN060004I", "Inventory collection returned error {0}."}, //$NON-NLS-1$

            {"HWN160050I", "CIM indication {0} was received."}, //$NON-NLS-1$

            {"HWN021016E", "SLP Error occured. {0}"}, //$NON-NLS-1$
    		{"HWN021201I", "A {0} was received from CIMOM {1} (namespace {2},port {3}) with timestamp {4}. Received for {5}, affecting EJB {6} of type {7}."}, //$NON-NLS-1$
    		{"HWN021202I", "A CIM indication of type {0} was received from CIMOM {1} in CIM namespace {2} via local indication port {3}. Indication time was {4}. Indication identifier was {5}."}, //$NON-NLS-1$
            {"HWN021543I", "During the startup the extendet collection for {0} type {1} was restarted."} //$NON-NLS-1$
    };

    /**
     * Returns the same static array on every call; the superclass reads it when it builds its
     * lookup map.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }

}
