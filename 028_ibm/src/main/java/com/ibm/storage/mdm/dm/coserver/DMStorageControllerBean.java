/*
 * Container-managed entity bean for a storage controller. Abstract accessors hold the persisted
 * scalar fields and the relationship collections to FC ports, storage pools and physical packages.
 * The concrete methods build on them: getMOAttributes fetches live attributes from the DM server
 * using shared credentials, and getCIMObjectPath turns the stored path string into a CIM path.
 * getDependentObjects walks pools, ports and physical packages and merges their dependents into
 * the inherited list. The isOfType methods classify the controller by the leading characters of
 * its type string, and each trace call is guarded by an isLoggable check on the shared trace
 * logger.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.dm.server.communication.DMServerComm;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * The entity bean class
 * 
 */
public abstract class DMStorageControllerBean extends com.ibm.storage.mdm.dm.coserver.BaseEntityBean {
    public abstract String getVendor();

    public abstract void setVendor(String vendor);

    public abstract String getType();

    public abstract void setType(String type);

    public abstract String getModel();

    public abstract void setModel(String n);

    public abstract String getSerial();

    public abstract void setSerial(String serial);

    public abstract int getEnabledStatus();

    public abstract void setEnabledStatus(int s);

    public abstract int getRequestedStatus();

    public abstract void setRequestedStatus(int s);

    public abstract String getIpAddress();

    public abstract void setIpAddress(String ipAddress);

    public abstract String getCimom();

    public abstract void setCimom(String cimom);

    public abstract String getElementName();

    public abstract void setElementName(String name);

    /**
     * Reads the attributes of the named managed object from the DM server. If fetching the
     * credentials fails, the message is printed and an EJBException is thrown.
     */
    public Hashtable getMOAttributes(String moName) {
        // BeanBase.getCredentials fills this empty holder in place, so the host, user and password
        // are only readable after that call returns.
        Credentials cred = new Credentials();
        try { 
            BeanBase.getCredentials(cred);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            throw new EJBException(e);
        }
        // The service node has to be established with these credentials before
        // sendDmGetMOAttributes runs, because that call takes only the object name and relies on
        // the prior setup.
        DMServerComm.establishServiceNode(cred.getHostName(),cred.getUserId(),cred.getPassword());
        Hashtable attrs = DMServerComm.sendDmGetMOAttributes(moName);
        return attrs;
    }

    /**
     * Fixed label for this bean kind, returned regardless of the controller's type string.
     */
    public String getObjectType() {
    	return "DMStorageController";
    }

    public abstract java.util.Collection getDmFCPorts();

    public abstract void setDmFCPorts(java.util.Collection fcPorts);

    /**
     * Adds the port to the container-managed relationship collection, so the container persists
     * the link. Any failure is traced and rethrown as an EJBException carrying only the message,
     * without the original exception as its cause.
     */
    public void addFCPort(DMFCPortLocal fCPort) {
        if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "addFCPort", "FCPort to be added: " + fCPort});
        }
        try {
            getDmFCPorts().add(fCPort);
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "addFCPort"});
            }
        } catch (Exception e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "addFCPort", "Exception thrown."});
            }
            throw new EJBException(e.getMessage());
        }
    }
    
    /**
     * Builds the CIM path from the stored string and sets the namespace to \root\ibm. If parsing
     * fails, the error is traced and an EJBException is thrown.
     */
    public CIMObjectPath getCIMObjectPath() {
        String cimObjectPath = getCimObjectPath();
        CIMObjectPath cimop = new CIMObjectPath();
        final String CIM_NAMESPACE = "\\root\\ibm";
        try {
            cimop.parse(cimObjectPath);
            cimop.setNameSpace(CIM_NAMESPACE);
        } catch (Exception e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "addFCPort", "Exception thrown."});
            }
            throw new EJBException(e);
        }
        return cimop;
    }
    
    /**
     * A null ns falls back to the same default namespace as the no-argument form. Unlike that
     * form, a parse failure here is only traced, and the path object is still returned.
     */
    public CIMObjectPath getCIMObjectPath(String ns) {
        String cimObjectPath = getCimObjectPath();
        CIMObjectPath cimop = new CIMObjectPath();
        String CIM_NAMESPACE = "\\root\\ibm";
        if(ns!=null)CIM_NAMESPACE=ns;
        try {
            cimop.parse(cimObjectPath);
            cimop.setNameSpace(CIM_NAMESPACE);
        } catch (Exception e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
                BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "addFCPort", "Exception thrown."});
            }
        }
        return cimop;
    }
    
    /**
     * Collects dependents in a fixed order: first the inherited list, then each pool's dependents,
     * then each FC port's, then each physical package's. The result can hold duplicates if two
     * children report the same object.
     */
    public List getDependentObjects() {
        List depObjects = super.getDependentObjects();
        
        java.util.Collection dmstoragepools = getDmstoragepool();
        Iterator i = dmstoragepools.iterator();
        
        while (i.hasNext()) {
            DMStoragePoolLocal dmsp = (DMStoragePoolLocal)i.next();
            depObjects.addAll(dmsp.getDependentObjects());
        }
        
        java.util.Collection dmfcports = getDmFCPorts();
        Iterator j = dmfcports.iterator();
        
        while (j.hasNext()) {
            DMFCPortLocal dmfp = (DMFCPortLocal)j.next();
          	depObjects.addAll(dmfp.getDependentObjects());
        }
        
        // Physical packages are found through their home's findByStorageController with this
        // bean's key, not through the getDmphysicalpackage relationship. A lookup or finder
        // failure is traced, and the list gathered so far is returned without the packages.
        try {
            DMPhysicalPackageLocalHome lh;
            lh = (DMPhysicalPackageLocalHome)BeanBase.getHome("DMPhysicalPackage");
            Collection dmPhysicalPackages = lh.findByStorageController(getDmPrimaryKey());
            
            // The iterator variable from the pool loop is reused here; its old position no longer
            // matters once the pool loop has finished.
            i = dmPhysicalPackages.iterator();
            while (i.hasNext()) {
                DMPhysicalPackageLocal pkg = 
                    (DMPhysicalPackageLocal)i.next();
                depObjects.addAll(pkg.getDependentObjects());          
            }  
        } catch (ClassNotFoundException e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }   
        } catch (NamingException e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
               BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }
        } catch (FinderException e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }
        }
        
        return depObjects;
    }

    /**
     * Prefix test on the type string, so a type such as "2145-xyz" matches. The type must be
     * non-null, or startsWith throws a NullPointerException.
     */
    public boolean isOfTypeSVC() {
        if (getType().startsWith("2145")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if the type starts with any one of the seven listed prefixes. The comparison is
     * case-sensitive, so "fastt" would not match.
     */
    public boolean isOfTypeFAStT() {
        if (   (getType().startsWith("FAStT"))
            || (getType().startsWith("1722"))
            || (getType().startsWith("1724"))
            || (getType().startsWith("1742"))
            || (getType().startsWith("3542"))
            || (getType().startsWith("3552"))
			|| (getType().startsWith("DS4"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Covers the three prefixes that isOfType2105, isOfType2107 and isOfType1750 test one at a
     * time; it is true exactly when one of those three is true.
     */
    public boolean isOfTypeESS() {
        if (   (getType().startsWith("2105"))
            || (getType().startsWith("2107"))
            || (getType().startsWith("1750"))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOfType2105() {
        if (getType().startsWith("2105")) {
            return true;
        } else {
            return false;
        }        
    }

    public boolean isOfType2107() {
        if (getType().startsWith("2107")) {
            return true;
        } else {
            return false;
        }        
    }

    public boolean isOfType1750() {
        if (getType().startsWith("1750")) {
            return true;
        } else {
            return false;
        }        
    }

    public abstract java.util.Collection getDmstoragepool();

    public abstract void setDmstoragepool(java.util.Collection dmstoragepools);

    public abstract java.util.Collection getDmphysicalpackage();

    public abstract void setDmphysicalpackage(java.util.Collection dmphysicalpackages);
}
