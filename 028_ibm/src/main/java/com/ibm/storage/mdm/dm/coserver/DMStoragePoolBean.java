/*
 * Container-managed entity bean for a storage pool. Creation takes a Vector of string fields:
 * element 0 becomes the key, and update parses elements 1 to 6 into pool ID, capacity, primordial
 * flag, remaining space, status and element name. setCapabilities copies RAID capability values
 * from a CIM instance and derives a redundancy label from its element name. Removal deletes every
 * volume in the pool first, and getDependentObjects gathers the volumes' dependents. A home
 * method, ejbHomeGetPoolKeys, bypasses the container and queries the DMStoragePool table directly
 * over JDBC for all pool keys belonging to one controller.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.UnsignedInt16;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The entity bean class
 * 
 */
public abstract class DMStoragePoolBean extends com.ibm.storage.mdm.dm.coserver.BaseEntityBean {
    /**
     * Selects the distinct pool keys whose controller foreign-key column equals the single bound
     * parameter; an unmatched key yields no rows.
     */
    private static final String SQL_GET_POOL_KEYS = "select distinct DMPrimaryKey from DMEJB.DMStoragePool " +
            "where DMSTORAGECONTROLLER_DMPRIMAR16 = ?";

    /**
     * The key is set first; a missing or non-string element 0 becomes a CreateException. The
     * method returns null, as container-managed persistence expects, and the container takes the
     * key from the field. Creation proceeds whatever update returns, so a badly formed later field
     * only leaves that field unset and produces a trace.
     */
    public String ejbCreate(Vector data) throws CreateException {
        String primaryKey = null;
        if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbCreate", "Parameters: " + data});
        }
        try {
            setDmPrimaryKey((String)data.elementAt(0));
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 16L)) {
                BeanBase.getLogHelper().logTrace(16L, 8, new Object[]{this, "ejbCreate", "dmPrimaryKey was set to: " + (String)data.elementAt(0)});
            }
        } catch (Exception e) {
            if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
            }
            throw new CreateException(e.getMessage());
        }
        if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbCreate"});
        }
        update(data,null);
        return primaryKey;
    }

    /**
     * Also called with null details during creation; the details argument is not read. Fields are
     * set in index order, so a failure at one element stops the sequence, leaves the earlier
     * fields already written, and returns false instead of throwing.
     */
    public boolean update(Vector data,String details){
        boolean success=true;
        if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
            BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbCreate", "Parameters: " + data});
        }
        try {
             setPoolID((String)data.elementAt(1));
             // Capacity must be at least six characters long; a shorter string makes substring
             // throw, which is caught and turns the result to false. For example, "1024000000"
             // keeps "1024", which becomes 1024.
             String capacity=(String)data.elementAt(2);
             //cut off the six-character suffix at the end of the string
             setTotalManagedSpace(new Long(capacity.substring(0,capacity.length()-6))); 
             // The Boolean is unboxed into the primitive setter; it is true only for "true" in any
             // letter case, and any other text, such as "yes", becomes false.
             setPrimordial(new Boolean((String)data.elementAt(3)));
             // Remaining space is parsed as a whole number with no suffix removed, unlike the
             // total capacity above.
             setRemainingManagedSpace(Long.parseLong((String)data.elementAt(4)));
             setStatus((String)data.elementAt(5));
             setElementName((String)data.elementAt(6));
             if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 16L)) {
                BeanBase.getLogHelper().logTrace(16L, 8, new Object[]{this, "ejbCreate", "poolID was set to: " + (String)data.elementAt(1),
                                                                                                                         "capacity was set to: " + (String)data.elementAt(2),
                                                                                                                         "totalManageSpace was set to: " + new Long(capacity.substring(0,capacity.length()-6))});
            }
         } catch (Exception e) {
             if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 8L)) {
                BeanBase.getLogHelper().logTrace(8L,3, new Object[]{e});
             }
             success=false;
         }
        if ( BeanBase.getLogMachine().getDMTraceLogger().isLoggable( 4L)) {
            BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbCreate"});
        }
        return success;
     }

    public void ejbPostCreate(Vector data) throws CreateException {
       
    }

    public void ejbActivate() {
       
    }

    public void ejbLoad() {
       
    }

    public void ejbPassivate() {
       
    }

    /**
     * Each volume is removed, which drops it from the relationship, before the pool itself goes.
     * A RemoveException from any volume stops the loop and propagates.
     */
    public void ejbRemove() throws RemoveException {
         
         // Iterates over a snapshot copy because removing a volume also drops it from the live
         // relationship collection. Iterating that collection directly could fail with a
         // concurrent-modification error. The iter.remove() call below only affects the copy.
         Iterator iter= new ArrayList(getDmvolume()).iterator();
         
         while (iter.hasNext()) {
           DMVolumeLocal dmv = (DMVolumeLocal) iter.next();
           dmv.remove();
           iter.remove();
         }
    }

    public void ejbStore() {
       
    }

    public abstract Long getTotalManagedSpace();

    public abstract void setTotalManagedSpace(Long totalManagedSpace);

    public abstract String getPoolID();

    public abstract void setPoolID(String poolID);

    public abstract DMStorageControllerLocal getDmstoragecontroller();

    public abstract void setDmstoragecontroller(DMStorageControllerLocal dmstoragecontroller);

    public abstract java.util.Collection getDmvolume();

    public abstract void setDmvolume(java.util.Collection dmvolumes);

    public abstract boolean getPrimordial();

    public abstract void setPrimordial(boolean primordial);

    public abstract long getRemainingManagedSpace();

    public abstract void setRemainingManagedSpace(long space);

    public abstract String getStatus();

    public abstract void setStatus(String s);

    public abstract String getElementName();

    public abstract void setElementName(String name);

    /**
     * Returns the inherited list with the dependents of every volume in this pool appended; with
     * no volumes it is just the inherited list.
     */
    public List getDependentObjects() {
        List depObjects = super.getDependentObjects();
        
        java.util.Collection dmvolumes = getDmvolume();
        Iterator i = dmvolumes.iterator();
        
        while (i.hasNext()) {
        	DMVolumeLocal dmv = (DMVolumeLocal)i.next();
        	depObjects.addAll(dmv.getDependentObjects());
        }
        
        return depObjects;
    }
    
    /**
     * Each numeric capability is copied only when the CIM property is present, so an absent
     * property leaves the stored value as it was. The values are cast to UnsignedInt16, so a
     * property of another type throws a ClassCastException.
     */
    public void setCapabilities(CIMInstance capabilities) {
        final String DATA_REDUNDANCY_MIN =           "DataRedundancyMin";
        final String DATA_REDUNDANCY_MAX =           "DataRedundancyMax";
        final String DATA_REDUNDANCY_DEFAULT =       "DataRedundancyDefault";
        final String ELEMENT_TYPE =                  "ElementType";
        final String DELTA_RESERVATION_MIN =         "DeltaReservationMin";
        final String DELTA_RESERVATION_MAX =         "DeltaReservationMax";
        final String DELTA_RESERVATION_DEFAULT =     "DeltaReservationDefault";
        final String PACKAGE_REDUNDANCY_MIN =        "PackageRedundancyMin";
        final String PACKAGE_REDUNDANCY_MAX =        "PackageRedundancyMax";
        final String PACKAGE_REDUNDANCY_DEFAULT =    "PackageRedundancyDefault";
        final String ELEMENT_NAME =                  "ElementName";
        
        UnsignedInt16 dataRedundancyMin = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, DATA_REDUNDANCY_MIN);
        if (dataRedundancyMin != null) {
            setDataRedMin(new Integer(dataRedundancyMin.intValue()));
        }
        UnsignedInt16 dataRedundancyMax = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, DATA_REDUNDANCY_MAX);
        if (dataRedundancyMax != null) {
            setDataRedMax(new Integer(dataRedundancyMax.intValue()));
        }
        UnsignedInt16 dataRedundancyDef = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, DATA_REDUNDANCY_DEFAULT);
        if (dataRedundancyDef != null) {
            setDataRedDefault(new Integer(dataRedundancyDef.intValue()));
        }
        UnsignedInt16 packageRedMin = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, PACKAGE_REDUNDANCY_MIN);
        if (packageRedMin != null) {
            setPackageRedMin(new Integer(packageRedMin.intValue()));
        }
        UnsignedInt16 packageRedMax = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, PACKAGE_REDUNDANCY_MAX);
        if (packageRedMax != null) {
            setPackageRedMax(new Integer(packageRedMax.intValue()));
        }
        UnsignedInt16 packageRedDef = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, PACKAGE_REDUNDANCY_DEFAULT);
        if (packageRedDef != null) {
            setPackageRedDefault(new Integer(packageRedDef.intValue()));
        }
        UnsignedInt16 deltaReservationMin = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, DELTA_RESERVATION_MIN);
        if (deltaReservationMin != null) {
            setDeltaResMin(new Integer(deltaReservationMin.intValue()));
        }
        UnsignedInt16 deltaReservationMax = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, DELTA_RESERVATION_MAX);
        if (deltaReservationMax != null) {
            setDeltaResMax(new Integer(deltaReservationMax.intValue()));
        }
        UnsignedInt16 deltaReservationDef = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, DELTA_RESERVATION_DEFAULT);
        if (deltaReservationDef != null) {
            setDeltaResDefault(new Integer(deltaReservationDef.intValue()));
        }
        UnsignedInt16 elementType = (UnsignedInt16)RAIDInfoCollector.getCIMProperyValue(capabilities, ELEMENT_TYPE);
        if (elementType != null) {
            setElementType(new Integer(elementType.intValue()));
        }
        String elementName = (String)RAIDInfoCollector.getCIMProperyValue(capabilities, ELEMENT_NAME);
        // The capabilities element name is always overwritten, including with null when the
        // property is absent.
        setCapabilitiesElementName(elementName);

        // Only names beginning with "RAID" or "raid" set a redundancy label; for example "RAID5"
        // becomes "[raid5]". A name like "Raid5" leaves the existing label unchanged.
        if (   (elementName != null)
            && (   (elementName.startsWith("RAID"))
                || (elementName.startsWith("raid")))) {
            setRedundancy("[" + elementName.toLowerCase() + "]");
        }
    }
    
    public abstract Integer getDataRedMin();

    public abstract void setDataRedMin(Integer dataRedundancyMin);

    public abstract Integer getDataRedMax();

    public abstract void setDataRedMax(Integer dataRedundancyMax);

    public abstract Integer getDataRedDefault();

    public abstract void setDataRedDefault(Integer dataRedundancyDefault);

    public abstract Integer getPackageRedMin();

    public abstract void setPackageRedMin(Integer packageRedundancyMin);

    public abstract Integer getPackageRedMax();

    public abstract void setPackageRedMax(Integer packageRedundancyMax);

    public abstract Integer getPackageRedDefault();

    public abstract void setPackageRedDefault(Integer packageRedundancyDefault);

    public abstract Integer getDeltaResMin();

    public abstract void setDeltaResMin(Integer deltaReservationMin);

    public abstract Integer getDeltaResMax();

    public abstract void setDeltaResMax(Integer deltaReservationMax);

    public abstract Integer getDeltaResDefault();

    public abstract void setDeltaResDefault(Integer deltaReservationDefault);

    public abstract Integer getElementType();

    public abstract void setElementType(Integer elementType);

    public abstract String getCapabilitiesElementName();

    public abstract void setCapabilitiesElementName(String name);

    public abstract java.util.Collection getDmphysicalpackage();

    public abstract void setDmphysicalpackage(java.util.Collection dmphysicalpackages);

    /**
     * Looks up the data source by its resource-reference name and closes the naming context right
     * after the lookup, even if the lookup fails. The returned connection belongs to the caller,
     * who must close it. A missing reference and a connection failure both surface as an
     * EJBException.
     */
    private Connection getDSConnection() {
        Connection ret = null;
        try {
            InitialContext ic = new InitialContext();
            DataSource dsDmData;
            try {
                dsDmData = (DataSource)ic.lookup("java:comp/env/jdbc/dmDataStore");
            } finally {
                ic.close();
            }
            ret = dsDmData.getConnection();
        } catch (java.sql.SQLException e) {
            throw new EJBException(e);
        } catch (NamingException ne) {
            throw new EJBException("Datasource resource reference missing or invalid.",ne);
        }
        return ret;
    }

    /**
     * Home method callable without a pool instance. The statement and connection are closed in the
     * finally block on both success and failure. Closing the statement also closes its result set,
     * following JDBC rules. A controller key with no pools returns an empty Vector, and SQL errors
     * are rethrown as an EJBException.
     */
    public Vector ejbHomeGetPoolKeys(String controllerKey) {
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = getDSConnection();
            stmt = conn.prepareStatement(SQL_GET_POOL_KEYS);
            stmt.setString(1, controllerKey);
            
            // Retrieve the requested collection of pool keys
            ResultSet rs = stmt.executeQuery();
            Vector ret = new Vector();
            while (rs.next()) {
                ret.add(rs.getString(1));
            }
            return ret;
        } catch (SQLException sqle) {
            throw new EJBException(sqle);
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException sqle) {
                // Close failures are ignored
            }
        }
    }

    /**
     * The label in the form "[raid5]" that setCapabilities derives from a RAID element name.
     */
    public abstract String getRedundancy();

    public abstract void setRedundancy(String s);

}
