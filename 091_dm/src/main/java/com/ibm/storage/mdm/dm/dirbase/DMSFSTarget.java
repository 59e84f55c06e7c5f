/*
 * Gathers pool capacity, free space and the active policy name from one CIMOM and adds them as
 * extra "STC_Custom" properties on the given storage systems. A single CIM client queries
 * STC_StoragePool twice and then STC_PolicySet, with the shared index ix choosing the class,
 * source property and target property for each of the three stages. Any exception stops the stages
 * that remain, logs the stage ix points at, and makes the method return false.
 */
package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class DMSFSTarget extends DMTarget {

    /**
     * Passes every setting unchanged to DMTarget; this subclass only adds the customized
     * collection below.
     */
    public DMSFSTarget(Vector cimomList, Hashtable targetCollectionTimeoutMap, Hashtable useBatchClasses,
        HashSet disabledProps, Hashtable disabledPropMap, Hashtable allocatedMap,
        int alteredHandlerConstant, Hashtable alteredHandlerConstantUseSecondKey,
        String pwClass, Hashtable mandatoryProperties) {

        super(cimomList, targetCollectionTimeoutMap, useBatchClasses, disabledProps,
            disabledPropMap, allocatedMap, alteredHandlerConstant, alteredHandlerConstantUseSecondKey,
            pwClass, mandatoryProperties);
    }

    /**
     * Returns true once all three stages finish, and false if any CIM call or cast throws;
     * properties added before the failure stay on the systems.
     */
    public boolean performCustomizedCollection(DMExtendedCIMOM aCimom, Vector systems) {
        DMRASLogger.entry("DMSFSTarget.performCustomizedCollection() for CIMOM: " + aCimom.getSystem() + " (IP): " + aCimom.getIpAddress());

        String className = "STC_Custom";
        String[] propertyNames = new String[]{"TotalCapacity", "FreeSpace", "ActivePolicyName"};
        String[] classNames = new String[]{"STC_StoragePool", "STC_StoragePool", "STC_PolicySet"};
        // Indexed by ix like the arrays above, but with one extra entry: the third stage reads
        // both State (ix) and Name (ix + 1).
        String[] levelNames = new String[]{"Size", "SizeAllocated", "State", "Name"};

        // Points at the current stage, so the catch block can report which class and property were
        // being handled when a failure occurred.
        int ix = 0;
        CIMClient client = null;
        boolean clientCreated = false;

        try {
            // The client connects with the factory's shared credentials, not with credentials held
            // by this CIMOM object.
            String uName = DMManagedObjectFactory.GetFactory().getMdmUname();
            String password = DMManagedObjectFactory.GetFactory().getMdmPass();

            CIMNameSpace nameSpace = aCimom.getCimNameSpace();
            client = new CIMClient(nameSpace, uName, password);
            clientCreated = true;

            DMRASLogger.debug("DMSFSTarget.performCustomizedCollection(): creating namespace: " + nameSpace);
            String protocolName = System.getProperty("java.protocol.handler.pkgs");
            DMRASLogger.debug("Security Provider Used: " + protocolName);

            //  STC_StoragePool: Size
            //  STC_StoragePool: SizeAllocated
            //  STC_PolicySet: State, Name
            BigInteger anUnsignedInteger64;
            CIMValue aValue1;
            String aString;
            // Totals start at zero, so a CIMOM that returns no pools stores a TotalCapacity and
            // FreeSpace of 0.
            BigInteger totSize = BigInteger.ZERO;
            BigInteger totAllocated = BigInteger.ZERO;
            BigInteger freeSpace = BigInteger.ZERO;
            String activePolicy = "";

            DMRASLogger.debug("DMSFSTarget.performCustomizedCollection() creating objectpath: " + classNames[ix]);
            CIMObjectPath objectPath = new CIMObjectPath(classNames[ix], nameSpace);
            Enumeration instances = client.enumInstances(objectPath, true, false);

            while (instances.hasMoreElements()) {
                CIMInstance o = (CIMInstance) instances.nextElement();

                CIMProperty p = o.getProperty(levelNames[ix]);
                CIMValue v = p.getValue();
                // 7: UINT64
                if (v.getType() == CIMDataType.getPredefinedType(7)) {
                    // Only values of predefined type 7 are summed, and values of any other type
                    // are skipped. For example, pools of 100 and 50 give a totSize of 150.
                    anUnsignedInteger64 = ((UnsignedInt64) v.getValue()).abs();
                    totSize = totSize.add(anUnsignedInteger64);
                }
            }
            if (systems != null) {
                for (int s = 0; s < systems.size(); s++) {
                    DMStorageSystem storageSys = (DMStorageSystem) systems.elementAt(s);
                    // Each system in the list gets the same CIMOM-wide total. When systems is
                    // null, the value is computed but not stored.
                    storageSys.addProperty(className, propertyNames[ix], new UnsignedInt64(totSize), 7, false);
                }
            }

            //calculate free space
            ix++;
            DMRASLogger.debug("DMSFSTarget.performCustomizedCollection() creating objectpath: " + classNames[ix]);
            objectPath = new CIMObjectPath(classNames[ix], nameSpace);
            instances = client.enumInstances(objectPath, true, false);

            while (instances.hasMoreElements()) {
                CIMInstance o = (CIMInstance) instances.nextElement();

                CIMProperty p = o.getProperty(levelNames[ix]);
                CIMValue v = p.getValue();
                if (v.getType() == CIMDataType.getPredefinedType(7)) {
                    anUnsignedInteger64 = ((UnsignedInt64) v.getValue()).abs();
                    totAllocated = totAllocated.add(anUnsignedInteger64);
                }
            }
            // Free space is the total of all pool sizes minus the total of all allocations, not a
            // sum of per-pool differences. For example, sizes 150 and allocations 30 + 20 give 150
            // − 50 = 100.
            freeSpace = totSize.subtract(totAllocated);
            if (systems != null) {
                for (int s = 0; s < systems.size(); s++) {
                    DMStorageSystem storageSys = (DMStorageSystem) systems.elementAt(s);
                    storageSys.addProperty(className, propertyNames[ix], new UnsignedInt64(freeSpace), 7, false);
                }
            }

            ix++;
            DMRASLogger.debug("DMSFSTarget.performCustomizedCollection() creating objectpath: " + classNames[ix]);
            objectPath = new CIMObjectPath(classNames[ix], nameSpace);
            instances = client.enumInstances(objectPath, true, false);

            while (instances.hasMoreElements()) {
                CIMInstance o = (CIMInstance) instances.nextElement();
                //IsActive (3: UINT16)
                CIMProperty p1 = o.getProperty(levelNames[ix]);
                CIMValue aValue = p1.getValue();
                // A policy set counts as active only when State has type 3 and equals 1. Its Name
                // is then stored if it is a string, and this is repeated for each such policy set.
                if ((aValue.getType() == CIMDataType.getPredefinedType(3)) && ((UnsignedInt16) aValue.getValue()).intValue() == 1) {
                    CIMProperty p2 = o.getProperty(levelNames[ix + 1]);
                    aValue1 = p2.getValue();
                    // 9: STRING
                    if (aValue1.getType() == CIMDataType.getPredefinedType(9)) {
                        aString = (String) aValue1.getValue();
                        if (systems != null) {
                            for (int s = 0; s < systems.size(); s++) {
                                DMStorageSystem storageSys = (DMStorageSystem) systems.elementAt(s);
                                storageSys.addProperty(className, propertyNames[ix], aString, 9, false);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            if (clientCreated) {
                client.close();
            }
            // Because ix is advanced before each stage begins, this message names the stage that
            // threw.
            DMRASLogger.error("DMSFSTarget.performCustomizedCollection(): error for " + classNames[ix] + "," + levelNames[ix] + "," + className + "." + propertyNames[ix]);
            DMRASLogger.errorTraceH(e);

            DMRASLogger.exit("DMSFSTarget.performCustomizedCollection() failed");
            return false;
        } finally {
            // Runs on both the success path and the failure path, and sets client to null once it
            // is closed.
            if (client != null) {
                client.close();
                client = null;
            }
        }

        if (clientCreated && client != null) {
            client.close();
        }

        DMRASLogger.exit("DMSFSTarget.performCustomizedCollection()");
        return true;
    }
}
