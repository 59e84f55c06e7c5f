/*
 * Answers read-only queries about storage subsystem entities in the data model by fetching local
 * entity homes by name through getHome, navigating their relations, and returning primary keys,
 * single attributes or attribute tables. Every method writes the same level-4 trace at its start,
 * with 1 as the second argument, and again at each exit, with 2. The methods follow one of two
 * error styles. Methods returning plain values wrap any failure in an EJBException that carries
 * only the message, while getAllUsedBySFS and getMOAttributes preset a result object and overwrite
 * its message key, inserts and value on success or in their catch branches. No fields are kept, so
 * each call fetches its homes again.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Collect server EJB Session bean implemented by DMSSIBean.
 * Used to retrieve attributes stored in the data model.
 */
public class SSIBean extends StorageControllerBean {

    /**
     * Called by container on create of EJB...
     */
    public void ejbCreate() throws CreateException {
    }

    /**
     * @return list of keys of DMSSIBean
     */
    public Vector getAll() {
        // Each trace call fetches a fresh logger and helper and builds its argument array only
        // when isLoggable passes for that level. String concatenation is therefore skipped when
        // tracing is off.
        RASTraceLogger rasTraceLogger_4 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_7 = getLogHelper();
        if (rasTraceLogger_4.isLoggable(4))
                rasLogHelper_7.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getAll"});
        try {
            // If the home registered under this name is not a DMSSILocalHome, the cast throws
            // ClassCastException, which the catch below turns into an EJBException like any finder
            // failure.
            DMSSILocalHome home = (DMSSILocalHome)
                    getHome("DMSSI");
            // An empty collection from findAll yields an empty Vector, not null and not an
            // exception.
            Collection list = home.findAll();
            Vector keys = new Vector();
            for (Iterator i = list.iterator(); i.hasNext();) {
                DMSSILocal bean = (DMSSILocal) i.next();
                // Keys are added in the finder's iteration order, with no sorting or
                // de-duplication.
                keys.addElement( bean.getPrimaryKey() );
            }

            RASTraceLogger rasTraceLogger_16 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_19 = getLogHelper();
            // The full key list is rendered into the trace only at level 16. A large model
            // therefore produces a long trace line only when that level is enabled.
            if (rasTraceLogger_16.isLoggable(16))
                    rasLogHelper_19.logTrace(16, 8,
                            new Object[] { SSIBean.this, "getAll", "List of ESSs: " + keys.toString()});
            RASTraceLogger rasTraceLogger_4_2 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_3 = getLogHelper();
            if (rasTraceLogger_4_2.isLoggable(4))
                    rasLogHelper_4_3.logTrace(4, 2, new Object[] {
                            SSIBean.this, "getAll"});
            return keys;
        } catch (Exception e) {
            // One catch covers home lookup, cast and finder failures alike. The trace logs a new
            // EJBException built from the message and not the original exception object.
            RASTraceLogger rasTraceLogger_8_4 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_5 = getLogHelper();
            if (rasTraceLogger_8_4.isLoggable(8))
                rasLogHelper_8_5.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_7 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_8 = getLogHelper();
            if (rasTraceLogger_4_7.isLoggable(4))
                rasLogHelper_4_8.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getAll", "Exception thrown."});
            // Only the message text reaches the caller, so the original exception type is not
            // visible in what is thrown.
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * @return list of keys of DMSSIVOLBeans
     */
    public Vector getVolumes(String ejbKey) {
        RASTraceLogger rasTraceLogger_4_9 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_10 = getLogHelper();
        if (rasTraceLogger_4_9.isLoggable(4))
                rasLogHelper_4_10.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getVolumes",
                        "Key: " +  ejbKey});
        try {
            DMSSILocalHome home = (DMSSILocalHome)
                    getHome("DMSSI");
            // An unknown key makes findByPrimaryKey throw, which ends in an EJBException. An empty
            // Vector from this method therefore means the subsystem exists but has no volumes.
            DMSSILocal bean =
                    home.findByPrimaryKey(ejbKey);
            Vector vols = new Vector();

            // Each element of the volume relation is cast to DMSSIVOLLocal, and its primary key is
            // collected in relation order.
            for (Iterator i = bean.getDmssivol().iterator();
                i.hasNext(); )
                vols.addElement(((DMSSIVOLLocal) i.next()).
                    getPrimaryKey());
            RASTraceLogger rasTraceLogger_16 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_19 = getLogHelper();
            if (rasTraceLogger_16.isLoggable(16))
                rasLogHelper_19.logTrace(16, 8,
                        new Object[] { SSIBean.this, "getVolumes",
                        "List of Keys: " + vols.toString()});
            RASTraceLogger rasTraceLogger_4_11 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_12 = getLogHelper();
            if (rasTraceLogger_4_11.isLoggable(4))
                rasLogHelper_4_12.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getVolumes"});
            return vols;
        } catch (Exception e) {
            RASTraceLogger rasTraceLogger_8_12 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_13 = getLogHelper();
            if (rasTraceLogger_8_12.isLoggable(8))
                rasLogHelper_8_13.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_15 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_16 = getLogHelper();
            if (rasTraceLogger_4_15.isLoggable(4))
                rasLogHelper_4_16.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getVolumes", "Exception thrown."});
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * @return list of keys of the DMSSIBeans used as backend controllers by the SVC
     */
    public Vector getAllUsedBySVC(String ejbKey) {
        RASTraceLogger rasTraceLogger_4_17 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_18 = getLogHelper();
        if (rasTraceLogger_4_17.isLoggable(4))
                rasLogHelper_4_18.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getAllUsedBySVC",
                        "Key: " + ejbKey});
        try {

            // A set is used because several WWPNs, from the same or different backend controllers,
            // can resolve to the same subsystem, and each key must appear once.
            HashSet keys = new HashSet();

            DMFCPortLocalHome portHome = (DMFCPortLocalHome)
                            getHome("DMFCPort");

            DMSVCLocalHome svcHome = (DMSVCLocalHome)
                            getHome("DMSVC");

            // An unknown SVC key throws here, skips the outer loop and reaches the outer catch, so
            // the caller gets an EJBException instead of an empty result.
            DMSVCLocal svcBean =
                            svcHome.findByPrimaryKey(ejbKey);

            //For each of the backend controllers look for
            //the WWPNs. For each of the WWPNs find the DMFCPortBean
            //and retrieve the DMSSIBean which has this WWPN. Get the
            //Primary key for the DMSSIBean and add it to the set.
            for (Iterator iter =
                svcBean.getDmsvcbackendcontroller().
                iterator(); iter.hasNext(); ) {

                DMSVCBackendControllerLocal backendBean =
                    (DMSVCBackendControllerLocal)iter.next();

            // Each WWPN element is cast to String. A non-String element throws ClassCastException,
            // which is not a FinderException and so aborts the whole method through the outer
            // catch.
            for (Iterator wwnItr = backendBean.getWWPNSet().iterator();
                    wwnItr.hasNext(); ) {
                    // This inner try scopes FinderException to a single WWPN, so a port missing
                    // from the model skips only that WWPN and the loops continue.
                    try {
                    DMFCPortLocal pBean =
                                portHome.findByPermanentAddress(
                                    (String)wwnItr.next());

                        // A port can belong to a controller of another type, which the instanceof
                        // test filters out before its key is read.
                        DMStorageControllerLocal beanStorage =
                                pBean.getDmStorageController();
                        //Make sure that this is a SSI
                        if (beanStorage instanceof DMSSILocal) {
                            //Only add unique keys
                            String key = beanStorage.
                                            getDmPrimaryKey();
                            // For example, if two backend controllers expose WWPNs that map to
                            // subsystem "A" and a third WWPN maps to a non-subsystem controller,
                            // the set ends as {"A"}.
                            if (!keys.contains(key)) {
                                keys.add(key);
                            }
                        }
                    } catch (FinderException fe) {
                        RASTraceLogger rasTraceLogger_8_19 = getLogMachine().getDMTraceLogger();
                        RasLogHelper rasLogHelper_8_20 = getLogHelper();
                        if (rasTraceLogger_8_19.isLoggable(8))
                            rasLogHelper_8_20.logTrace(8, 3,
                                    new Object[] { fe, "The post is not in the DB so skip it."});
                    }
                }
            }
            RASTraceLogger rasTraceLogger_4_20 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_21 = getLogHelper();
            if (rasTraceLogger_4_20.isLoggable(4))
                rasLogHelper_4_21.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getAllUsedBySVC"});
            // The Vector is copied from a HashSet, so its order follows hash iteration and not
            // backend or WWPN order. No backend controllers gives an empty Vector.
            return new Vector(keys);
        } catch (Exception e) {
            RASTraceLogger rasTraceLogger_8_22 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_23 = getLogHelper();
            if (rasTraceLogger_8_22.isLoggable(8))
                rasLogHelper_8_23.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_25 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_26 = getLogHelper();
            if (rasTraceLogger_4_25.isLoggable(4))
                rasLogHelper_4_26.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getAllUsedBySVC", "Exception thrown."});
            // The stack trace also goes to standard error, in addition to the trace entries above,
            // before the EJBException is thrown.
            e.printStackTrace();
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * @return list of keys for all Zoned Devices available to Shared File Systems
     */

    public StringArrayResult getAllUsedBySFS(String sKey) {

        RASTraceLogger rasTraceLogger_4_37 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_38 = getLogHelper();
        if (rasTraceLogger_4_37.isLoggable(4))
                rasLogHelper_4_38.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getAllUsedBySFS",
                        "Key: " + sKey});

        // prepare response in case of error...
        StringArrayResult result = new StringArrayResult();
        // The preset key and inserts are both the start message logged below and the state the
        // result keeps if no later branch overwrites them.
        result.setMsgKey("HWN020000I");
        result.setInserts(new String[] { "UnknownIP",
                                      "SSIBean.getAllUsedBySFS", sKey });
        // A one-element array holding null marks a failed lookup. A successful call with no
        // matches instead yields a zero-length array, so callers can tell the two apart by length.
        result.setValue(new String[] { null });
        RasLogHelper rasLogHelper_8_40 = getLogHelper();
        // This start message is logged at level 1 without an isLoggable check, so it is written on
        // every call, unlike the trace entries.
        rasLogHelper_8_40.logMessage(
            1, 5, result.getMsgKey(), result.getInserts()); //RAS start

        try {

            Vector vResult = new Vector();

            // The subsystem home is fetched once before the loop, while the port home is fetched
            // again for each state-1 LUN further down.
            DMSSILocalHome ssiHome = (DMSSILocalHome)
                         getHome("DMSSI");
            DMSFSLocalHome sfsHome = (DMSFSLocalHome)
                            getHome("DMSFS");
            DMSFSLocal sfsBean =
                            sfsHome.findByPrimaryKey(sKey);
            // An unknown SFS key throws FinderException here, which goes to the first catch and
            // reports sKey as the only insert.
            Collection lunsCollection =
                                sfsBean.getDmsfsavailablelun();
            for (Iterator iter = lunsCollection.iterator();
                                        iter.hasNext();) {
                DMSFSAvailableLUNLocal lunBean =
                    (DMSFSAvailableLUNLocal) iter.next();
                // LUNs in any state other than 1 are skipped.
                if (lunBean.getState() == 1) {
                    String wwpn = lunBean.getPortWWN();
                    // This lookup runs once per LUN in state 1, so LUNs in other states cost no
                    // home lookup.
                    DMFCPortLocalHome portHome = (DMFCPortLocalHome)
                                getHome("DMFCPort");
                    // A WWPN that matches no registered port skips only this LUN.
                    DMFCPortLocal portBean = null;
                    // Only ObjectNotFoundException is absorbed here. Any other FinderException
                    // from findByPermanentAddress leaves the loop for the outer FinderException
                    // catch.
                    try {
                        portBean =
                                portHome.findByPermanentAddress(wwpn);
                    } catch (ObjectNotFoundException onfe) {
                        portBean = null;
                    }
                    if ((portBean != null) && (portBean.getPortType()
                            == new Integer("PortType").intValue())) {
                        // findByWWN throwing FinderException here ends the whole loop in the
                        // not-found branch. Keys already gathered are then discarded and the
                        // value stays the one-element null array.
                        vResult.add(ssiHome.findByWWN(wwpn).getDmPrimaryKey());
                    }
                }
            }
            // On reaching this point every LUN has been processed, and the start key and inserts
            // are replaced by the success values.
            result.setMsgKey("HWN020001I");
            result.setInserts(new String[] { "SSIBean.getAllUsedBySFS" });
            // Copying into a String array sized to vResult means two collected keys give a
            // two-element array and none gives a zero-length array, replacing the preset null
            // element. Keys are not de-duplicated, so two LUNs on one subsystem repeat its key.
            String[] responseValue = new String[vResult.size()];
            for (int i=0; i<vResult.size(); i++) {
                responseValue[i] = (String)vResult.get(i);
            }
            result.setValue( responseValue );
            rasLogHelper_8_40 = getLogHelper();
            rasLogHelper_8_40.logMessage(
                1, 5, result.getMsgKey(), result.getInserts());
            RASTraceLogger rasTraceLogger_4_41 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_42 = getLogHelper();
            if (rasTraceLogger_4_41.isLoggable(4))
                rasLogHelper_4_42.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getAllUsedBySFS",
                        "Result: " + result.getMsgKey()});
            return result;
        } catch (javax.ejb.FinderException fe) {
            // FinderException is a subclass of Exception, so this catch must stay before the
            // general one. The value keeps the preset one-element null array, and only the key and
            // inserts change.
            result.setMsgKey("HWN021504E");
            result.setInserts(new String[] { sKey });
            rasLogHelper_8_40 = getLogHelper();
            rasLogHelper_8_40.logMessage(
                4, 5, result.getMsgKey(), result.getInserts());
            RASTraceLogger rasTraceLogger_8_44 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_45 = getLogHelper();
            if (rasTraceLogger_8_44.isLoggable(8))
                rasLogHelper_8_45.logTrace(8, 3, new Object[] { fe });
            RASTraceLogger rasTraceLogger_4_46 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_47 = getLogHelper();
            if (rasTraceLogger_4_46.isLoggable(4))
                rasLogHelper_4_47.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getAllUsedBySFS",
                        "Result: " + result.getMsgKey()});
            return result;
        } catch (Exception e) {
            // Any other failure sets null inserts, and the value again stays the preset
            // one-element null array.
            result.setMsgKey("HWN021503E");
            result.setInserts(null);
            rasLogHelper_8_40 = getLogHelper();
            rasLogHelper_8_40.logMessage(
                4, 5, result.getMsgKey(), result.getInserts());
            RASTraceLogger rasTraceLogger_8_49 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_50 = getLogHelper();
            if (rasTraceLogger_8_49.isLoggable(8))
                rasLogHelper_8_50.logTrace(8, 3, new Object[] { e });
            RASTraceLogger rasTraceLogger_4_51 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_52 = getLogHelper();
            if (rasTraceLogger_4_51.isLoggable(4))
                rasLogHelper_4_52.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getAllUsedBySFS",
                        "Result: " + result.getMsgKey()});
            return result;
        }
    }

    /**
     * @return IP address of DMSSIBean with supplied key value
     */
    public String getIP(String ejbKey) {
        RASTraceLogger rasTraceLogger_4_53 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_54 = getLogHelper();
        if (rasTraceLogger_4_53.isLoggable(4))
                rasLogHelper_4_54.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getIP",
                        "Key: " +  ejbKey});
        try {
            // When level-4 tracing is on, getIpAddress is called twice, once for the trace and
            // once for the return value.
            DMSSILocalHome home = (DMSSILocalHome)
                    getHome("DMSSI");
            DMSSILocal bean =
                    home.findByPrimaryKey(ejbKey);
            RASTraceLogger rasTraceLogger_4_55 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_56 = getLogHelper();
            if (rasTraceLogger_4_55.isLoggable(4))
                rasLogHelper_4_56.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getIP",
                        "IpAddress: " + bean.getIpAddress()});
            // The address is returned exactly as the entity holds it, with no null or format
            // check.
            return bean.getIpAddress();
        } catch (Exception e) {
            RASTraceLogger rasTraceLogger_8_57 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_58 = getLogHelper();
            if (rasTraceLogger_8_57.isLoggable(8))
                rasLogHelper_8_58.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_60 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_61 = getLogHelper();
            if (rasTraceLogger_4_60.isLoggable(4))
                rasLogHelper_4_61.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getIP", "Exception thrown."});
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * @return CIMOM string of DMSSIBean with supplied key value
     */
    public String getCIMOM(String ejbKey) {
        RASTraceLogger rasTraceLogger_4_62 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_63 = getLogHelper();
        if (rasTraceLogger_4_62.isLoggable(4))
                rasLogHelper_4_63.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getCIMOM",
                        "Key: " +  ejbKey});
        try {

            DMSSILocalHome home = (DMSSILocalHome)
                    getHome("DMSSI");
            // An unknown key throws from the finder and reaches the catch, so a caller never
            // receives null for a missing subsystem.
            DMSSILocal bean =
                    home.findByPrimaryKey(ejbKey);

            RASTraceLogger rasTraceLogger_4_64 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_65 = getLogHelper();
            if (rasTraceLogger_4_64.isLoggable(4))
                rasLogHelper_4_65.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getCIMOM",
                        "CIMOM: " + bean.getCimom()});
            // As in getIP, the CIMOM value is read again for the return value and not reused from
            // the trace.
            return bean.getCimom();
        } catch (Exception e) {
            RASTraceLogger rasTraceLogger_8_66 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_67 = getLogHelper();
            if (rasTraceLogger_8_66.isLoggable(8))
                rasLogHelper_8_67.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_69 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_70 = getLogHelper();
            if (rasTraceLogger_4_69.isLoggable(4))
                rasLogHelper_4_70.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getCIMOM", "Exception thrown."});
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * @return Hashtable of attributes of DMSSIBean with supplied key value
     */
    public Hashtable getAttributes(String ejbKey) {
        RASTraceLogger rasTraceLogger_4_71 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_72 = getLogHelper();
        if (rasTraceLogger_4_71.isLoggable(4))
                rasLogHelper_4_72.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getAttributes",
                        "Key: " +  ejbKey});
        try {
            DMSSILocalHome home = (DMSSILocalHome)
                    getHome("DMSSI");
            DMSSILocal bean =
                    home.findByPrimaryKey(ejbKey);
            // getMOAttributes on the entity runs only when level-16 tracing is enabled, so turning
            // tracing on adds a call against the bean that is otherwise skipped.
            RASTraceLogger rasTraceLogger_16_73 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_16_74 = getLogHelper();
            if (rasTraceLogger_16_73.isLoggable(16))
                    rasLogHelper_16_74.logTrace(16, 8,
                            new Object[] { SSIBean.this, "getAttributes",
                            "MOAttributes: " + bean.getMOAttributes(ejbKey)});
            RASTraceLogger rasTraceLogger_4_75 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_76 = getLogHelper();
            if (rasTraceLogger_4_75.isLoggable(4))
                rasLogHelper_4_76.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getAttributes",
                        "IpAddress: " + bean.getIpAddress()});
            // The returned table comes from getAttributes and not from the managed-object
            // attributes in the trace, while the exit trace shows the IP address instead of the
            // table.
            return bean.getAttributes();
        } catch (Exception e) {
            RASTraceLogger rasTraceLogger_8_77 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_78 = getLogHelper();
            if (rasTraceLogger_8_77.isLoggable(8))
                rasLogHelper_8_78.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_80 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_81 = getLogHelper();
            if (rasTraceLogger_4_80.isLoggable(4))
                rasLogHelper_4_81.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getAttributes", "Exception thrown."});
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * Return <CODE>true</CODE> if collection is completely done.
     * @param ejbKey - Remote EJB ID (<CODE>String</CODE>) of storage
     *                 controller
     * @return <CODE>true</CODE> if collection was successful
     */
    public boolean getCollectionComplete(String ejbKey) {
        RASTraceLogger rasTraceLogger_4_82 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_83 = getLogHelper();
        if (rasTraceLogger_4_82.isLoggable(4))
                rasLogHelper_4_83.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getCollectionComplete",
                        "Key: " +  ejbKey});
        try {

            DMSSILocalHome home = (DMSSILocalHome)
                    getHome("DMSSI");
            DMSSILocal bean =
                    home.findByPrimaryKey(ejbKey);
            // A null bean is routed into the FinderException branch below, so it is handled the
            // same as a missing key.
            if (bean == null) throw new FinderException();
            RASTraceLogger rasTraceLogger_4_84 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_85 = getLogHelper();
            if (rasTraceLogger_4_84.isLoggable(4))
                rasLogHelper_4_85.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getCollectionComplete",
                        "CollectionComplete: " + bean.getCollectionComplete()});
            // The flag is read again for the return value and not reused from the trace string.
            return bean.getCollectionComplete();
        } catch (javax.ejb.FinderException fe) {
            // A missing subsystem is logged as a message with ejbKey as its insert and answered
            // with false. A false result therefore means either collection is incomplete or no
            // such subsystem exists.
            RasLogHelper rasLogHelper_8_86 = getLogHelper();
            rasLogHelper_8_86.logMessage(
                    4, 5, "HWN021504E", new Object[] { ejbKey });
            RASTraceLogger rasTraceLogger_8_87 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_88 = getLogHelper();
            if (rasTraceLogger_8_87.isLoggable(8))
                rasLogHelper_8_88.logTrace(8, 3,
                        new Object[] { new EJBException(fe.getMessage())});
            RASTraceLogger rasTraceLogger_4_90 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_91 = getLogHelper();
            if (rasTraceLogger_4_90.isLoggable(4))
                rasLogHelper_4_91.logTrace(4, 2, new Object[] {
                        SSIBean.this, "getCollectionComplete",
                        "FinderException thrown.", "Return: false"});
            return false;
        } catch (Exception e) {
            // Failures other than FinderException, such as a home lookup failure, are not turned
            // into false but thrown as an EJBException.
            RASTraceLogger rasTraceLogger_8_92 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_8_93 = getLogHelper();
            if (rasTraceLogger_8_92.isLoggable(8))
                rasLogHelper_8_93.logTrace(8, 3,
                        new Object[] { new EJBException(e.getMessage())});
            RASTraceLogger rasTraceLogger_4_95 = getLogMachine().getDMTraceLogger();
            RasLogHelper rasLogHelper_4_96 = getLogHelper();
            if (rasTraceLogger_4_95.isLoggable(4))
                rasLogHelper_4_96.logTrace(
                            4, 2, new Object[] { SSIBean.this, "getCollectionComplete", "Exception thrown."});
            throw new EJBException(e.getMessage());
        }
    }

    /**
     * Retrieve the underlying Managed Object properties associated
     * with this DMSSIBean
     */
    public HashtableResult getMOAttributes(String sKey) {
        RASTraceLogger rasTraceLogger_4_97 = getLogMachine().getDMTraceLogger();
        RasLogHelper rasLogHelper_4_98 = getLogHelper();
        if (rasTraceLogger_4_97.isLoggable(4))
                rasLogHelper_4_98.logTrace(4, 1,
                        new Object[] { SSIBean.this, "getMOAttributes",
                        "EJBPK: " +  sKey});
        // prepare response in case of error...
        HashtableResult result = new HashtableResult();
        // The same preset pattern as getAllUsedBySFS applies here, but the default value is an
        // empty Hashtable, so failures return an empty table rather than null.
        result.setMsgKey("HWN020000I");
        result.setInserts( new String[] { "UnknownIP",
                                           "SSIBean.getMOAttributes", sKey } );
        result.setValue( new Hashtable() );
        RasLogHelper rasLogHelper_8_100 = getLogHelper();
        // This start message is logged unconditionally at level 1 with the preset key and inserts.
        rasLogHelper_8_100.logMessage(
            1, 5, result.getMsgKey(), result.getInserts()); //RAS start

        try {
            DMSSILocalHome ssiHome =   (DMSSILocalHome)
                                       getHome("DMSSI");
            // An unknown key throws FinderException here, which the first catch reports with sKey
            // as its insert.
            DMSSILocal ssiBean =
                                 ssiHome.findByPrimaryKey(sKey);

                  // The key is passed back into the entity's own getMOAttributes, as getAttributes
                  // does in its level-16 trace.
                  Hashtable attributes =
                                    ssiBean.getMOAttributes(sKey);
                  // Only null is treated as failure, so an empty table from the entity still
                  // counts as success and overwrites the preset value.
                  if(attributes != null) {
                     result.setMsgKey("HWN020001I");
                     result.setInserts( new String[] { "SSIBean.getMOAttributes" } );
                     result.setValue( attributes );
                     rasLogHelper_8_100 = getLogHelper();
                     rasLogHelper_8_100.logMessage(
                         1, 5, result.getMsgKey(), result.getInserts());
                     RASTraceLogger rasTraceLogger_4_102 = getLogMachine().getDMTraceLogger();
                     RasLogHelper rasLogHelper_4_103 = getLogHelper();
                     if (rasTraceLogger_4_102.isLoggable(4))
                         rasLogHelper_4_103.logTrace(4, 2, new Object[] {
                                 SSIBean.this, "getMOAttributes",
                                 "Result: " + result.getMsgKey()});
                     return result;
                  } else {
                     RASTraceLogger rasTraceLogger_16_104 = getLogMachine().getDMTraceLogger();
                     RasLogHelper rasLogHelper_16_105 = getLogHelper();
                     if (rasTraceLogger_16_104.isLoggable(16))
                         rasLogHelper_16_105.logTrace(16, 8,
                                 new Object[] { SSIBean.this, "getMOAttributes",
                                 "MOAttributes: could not be retrieved from DMServer for EJBPK: " +  sKey});
                     // This plain Exception is not a FinderException, so it reaches the general
                     // catch below, whose single insert becomes this message naming sKey.
                     throw new Exception
                         ("SSIBean.getMOAttributes: could not be retrieved from DMServer for EJBPK: " +  sKey);
                  }
        }
        catch (javax.ejb.FinderException fe) {
              // The finder branch replaces only the key and inserts, and the value stays the
              // preset empty Hashtable.
              result.setMsgKey("HWN021504E");
              result.setInserts(new String[] { sKey });
              rasLogHelper_8_100 = getLogHelper();
              rasLogHelper_8_100.logMessage(
                  4, 5, result.getMsgKey(), result.getInserts());

              RASTraceLogger rasTraceLogger_8_107 = getLogMachine().getDMTraceLogger();
              RasLogHelper rasLogHelper_8_108 = getLogHelper();
              if (rasTraceLogger_8_107.isLoggable(8))
                  rasLogHelper_8_108.logTrace(8, 3, new Object[] { fe });
              RASTraceLogger rasTraceLogger_4_109 = getLogMachine().getDMTraceLogger();
              RasLogHelper rasLogHelper_4_110 = getLogHelper();
              if (rasTraceLogger_4_109.isLoggable(4))
                  rasLogHelper_4_110.logTrace(4, 2, new Object[] {
                          SSIBean.this, "getMOAttributes",
                          "Result: " + result.getMsgKey()});
              return result;
        }
        catch (Exception e) {

              result.setMsgKey("HWN021503E");
              // The exception message becomes the sole insert. For the null-attributes case above,
              // that message names sKey, and the value remains the empty Hashtable.
              result.setInserts(new String[] { e.getMessage() });
              rasLogHelper_8_100 = getLogHelper();
              rasLogHelper_8_100.logMessage(
                  4, 5, result.getMsgKey(), result.getInserts());

              RASTraceLogger rasTraceLogger_8_112 = getLogMachine().getDMTraceLogger();
              RasLogHelper rasLogHelper_8_113 = getLogHelper();
              if (rasTraceLogger_8_112.isLoggable(8))
                  rasLogHelper_8_113.logTrace(8, 3, new Object[] { e });
              RASTraceLogger rasTraceLogger_4_114 = getLogMachine().getDMTraceLogger();
              RasLogHelper rasLogHelper_4_115 = getLogHelper();
              if (rasTraceLogger_4_114.isLoggable(4))
                  rasLogHelper_4_115.logTrace(4, 2, new Object[] {
                          SSIBean.this, "getMOAttributes",
                          "Result: " + result.getMsgKey()});
              return result;
        }
    }

}
