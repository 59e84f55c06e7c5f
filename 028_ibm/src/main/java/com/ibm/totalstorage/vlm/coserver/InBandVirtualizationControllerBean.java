/*
 * Finds the DMSVC records that use a given storage controller as a back end and returns their
 * primary keys in a StringArrayResult. getAllUsingDevice checks the key, looks the controller up
 * through the DMStorageController home and branches on its type. An ESS is matched by its WWN
 * through the backend-controller finder. An SSI is matched by comparing its FC ports' permanent
 * addresses against every backend controller's WWPN set. One result object is created up front and
 * passed to the chosen helper, which sets the value or an error key and writes the exit log
 * itself.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.DMESSLocal;
import com.ibm.storage.mdm.dm.coserver.DMFCPortLocal;
import com.ibm.storage.mdm.dm.coserver.DMSSILocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCBackendControllerLocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCBackendControllerLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal;
import com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocalHome;
import com.ibm.storage.mdm.dm.coserver.StorageControllerBean;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;

public class InBandVirtualizationControllerBean extends StorageControllerBean
{

    public InBandVirtualizationControllerBean()
    {
    }

    /**
     * These container callbacks are empty and override the StorageControllerBean versions without
     * calling super.
     */
    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public void ejbRemove()
    {
    }

    /**
     * Returns the keys of the DMSVCs that use storage controller ejbPK. The value is set only by a
     * helper on success; on every other path msgKey carries the error.
     */
    public StringArrayResult getAllUsingDevice(java.lang.String ejbPK)
    {
        StringArrayResult ret = new StringArrayResult();
        getLogHelper().logTrace(4L, 1, new Object[] {
            this, "getAllUsingDevice", ejbPK
        });
        prepareEntryMessage(ret, "getAllUsingDevice", new String[] {
            ejbPK
        });
        getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
        // A null or empty key fails at once with HWN020002E and names the parameter as the insert,
        // so no lookup is attempted.
        if(ejbPK == null || ejbPK.length() <= 0)
        {
            ret.setMsgKey("HWN020002E");
            ret.setInserts(new String[] {
                "Storage Controller EJBPK"
            });
        } else
        {
            // The success key is set before the lookup so a helper can log and return it
            // unchanged. Every failure path below overwrites it.
            prepareExitWithSuccessMessage(ret, "getAllUsingDevice");
            try
            {
                DMStorageControllerLocalHome storageControllerHome = (DMStorageControllerLocalHome)getHome("DMStorageController");
                DMStorageControllerLocal sc;
                // An unknown key makes findByPrimaryKey throw a FinderException, which is handled
                // by the first catch.
                sc = storageControllerHome.findByPrimaryKey(ejbPK);
                if(sc instanceof DMSSILocal)
                {
                    ret = getAllUsingSSI((DMSSILocal) sc, ret);
                    // The method returns right away because the helper has already logged its exit
                    // under its own label. Both this branch and the ESS branch therefore skip the
                    // exit logging at the bottom, even when the helper failed.
                    return ret;
                }
                else
                if(sc instanceof DMESSLocal)
                {
                    ret = getAllUsingESS((DMESSLocal) sc, ret);
                    return ret;
                }
                else
                {
                    // Any controller that is neither SSI nor ESS gets the same key and insert as
                    // an unknown key.
                    getLogHelper().logTrace(8L, 4, new Object[] {
                        this, "getAllUsingDevice", (new StringBuffer()).append("Storage Controller ").append(ejbPK).append(" is not of supported type ESS or LSISSI").toString()
                    });
                    ret.setMsgKey("HWN021504E");
                    ret.setInserts(new String[] {
                        ejbPK
                    });
                }
            }
            catch(FinderException fe)
            {
                getLogHelper().logTrace(8L, 3, new Object[] {
                    fe
                });
                ret.setMsgKey("HWN021504E");
                ret.setInserts(new String[] {
                    ejbPK
                });
            }
            catch(Exception e)
            {
                getLogHelper().logTrace(8L, 3, new Object[] {
                    e
                });
                // Any other failure, such as a home lookup or cast error, maps to HWN021503E with
                // no inserts.
                ret.setMsgKey("HWN021503E");
                ret.setInserts(null);
            }
        }
        // This is reached only after invalid input, an unsupported type or a caught exception.
        getLogHelper().logMessage(4L, 5, ret.getMsgKey(), ret.getInserts());
        getLogHelper().logTrace(4L, 2, new Object[] {
            this, "getAllUsingDevice", ret.getMsgKey()
        });
        return ret;
    }

    /**
     * Collects, in finder order, the owning DMSVC key of each DMSVCBackendController whose WWN
     * equals the ESS's WWN. The loop adds one key per backend controller found, and no matches
     * give a zero-length array.
     */
    private StringArrayResult getAllUsingESS(DMESSLocal dmESSLocal, StringArrayResult ret)
    {
        java.lang.String methodName = "getAllUsingDevice (ESS)";
        Vector vDMSVC = new Vector();
        try
        {
            DMSVCBackendControllerLocalHome dmSVCBackendControllerHome = (DMSVCBackendControllerLocalHome)getHome("DMSVCBackendController");
            Collection vDMSVCBackendController = null;
            vDMSVCBackendController = dmSVCBackendControllerHome.findByWWN(dmESSLocal.getWwn());
            Iterator itDCB = vDMSVCBackendController.iterator();
            for(; itDCB.hasNext(); vDMSVC.add(((DMSVCBackendControllerLocal)itDCB.next()).getDmsvc().getDmPrimaryKey()));
            // The keys are copied into a String[] because the result value is a string array, and
            // the vector's order is kept.
            java.lang.String dmsvcs[] = new String[vDMSVC.size()];
            for(int i = 0; i < vDMSVC.size(); i++)
                dmsvcs[i] = (java.lang.String)vDMSVC.get(i);

            getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
            getLogHelper().logTrace(4L, 2, new Object[] {
                this, methodName, ret.getMsgKey()
            });
            ret.setValue(dmsvcs);
            return ret;
        }
        catch(Exception e)
        {
            getLogHelper().logTrace(8L, 3, new Object[] {
                e
            });
            // A failure leaves the value unset and replaces the success key that the caller put in
            // place.
            ret.setMsgKey("HWN021503E");
            ret.setInserts(null);
        }
        getLogHelper().logMessage(4L, 5, ret.getMsgKey(), ret.getInserts());
        getLogHelper().logTrace(4L, 2, new Object[] {
            this, methodName, ret.getMsgKey()
        });
        return ret;
    }

    /**
     * A DMSVC is included when any of its backend controllers has, in its WWPN set, the permanent
     * address of one of the SSI's FC ports. Example: ports A and B, controller X with {B, C} under
     * s1 and controller Y with {A} also under s1 give [s1] once.
     */
    private StringArrayResult getAllUsingSSI(DMSSILocal dmSSILocal, StringArrayResult ret)
    {
        Vector vDMSVC = new Vector();
        java.lang.String methodName = "getAllUsingDevice (SSI)";
        try
        {
            java.lang.String dmsvcs[];
            Iterator itFCP = dmSSILocal.getDmFCPorts().iterator();
            // A HashSet makes the membership test in the scan below cheap, and duplicate port
            // addresses collapse to a single entry.
            HashSet hsPermWWPN = new HashSet();
            for(; itFCP.hasNext(); hsPermWWPN.add(((DMFCPortLocal)itFCP.next()).getPermanentAddress()));
            DMSVCBackendControllerLocalHome dmSVCBackendControllerHome = (DMSVCBackendControllerLocalHome)getHome("DMSVCBackendController");
            Collection vDMSVCBackendController = null;
            // Every backend controller is scanned, so the cost grows with the number of backend
            // controllers times the size of their WWPN sets.
            vDMSVCBackendController = dmSVCBackendControllerHome.findAll();
            for(Iterator itDCB = vDMSVCBackendController.iterator(); itDCB.hasNext();)
            {
                DMSVCBackendControllerLocal curDCB = (DMSVCBackendControllerLocal)itDCB.next();
                for(Iterator itDCS = curDCB.getWWPNSet().iterator(); itDCS.hasNext();)
                {
                    java.lang.String curPerm = (java.lang.String)itDCS.next();
                    if(hsPermWWPN.contains(curPerm))
                    {
                        java.lang.String curDMSVCPK = curDCB.getDmsvc().getDmPrimaryKey();
                        // This check keeps each DMSVC key once, even when several WWPNs or
                        // controllers match it, and keeps the order of first matches.
                        if(!vDMSVC.contains(curDMSVCPK))
                            vDMSVC.add(curDMSVCPK);
                    }
                }

            }

            dmsvcs = new String[vDMSVC.size()];
            for(int i = 0; i < vDMSVC.size(); i++)
                dmsvcs[i] = (java.lang.String)vDMSVC.get(i);

            getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
            getLogHelper().logTrace(4L, 2, new Object[] {
                this, methodName, ret.getMsgKey()
            });
            ret.setValue(dmsvcs);
            return ret;
        }
        catch(Exception e)
        {
            getLogHelper().logTrace(8L, 3, new Object[] {
                e
            });
            ret.setMsgKey("HWN021503E");
            ret.setInserts(null);
        }
        getLogHelper().logMessage(4L, 5, ret.getMsgKey(), ret.getInserts());
        getLogHelper().logTrace(4L, 2, new Object[] {
            this, methodName, ret.getMsgKey()
        });
        return ret;
    }
}
