/*
 * Serves four volume queries by looking the volume up by primary key through the local home
 * registered as "DMSSIVOL" and returning one of its fields. Every method follows one pattern:
 * trace the key, fetch the home and the entity again, trace the value, then return it. Any
 * exception from the lookup or the read is traced and rethrown as an EJBException that carries
 * only its message. No state is kept between calls, so the methods can be called in any order.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * Inherits its life-cycle from BaseSessionBean; ejbCreate keeps nothing from its key, since each
 * method receives pk as an argument.
 */
public class SSIVOLBean extends BaseSessionBean {
    /**
    * This method is required by the EJB Specification;
    * it does nothing.
    */
    public void ejbCreate(String pk) throws CreateException
    {
    }
    
    /**
     * Capacity of the volume with key pk, as stored on the local entity; an unknown key or any
     * other lookup error ends in an EJBException.
     */
    public float getCapacity(String pk) {
        // The isLoggable guard skips building the trace array and the key string when trace level
        // 4L is off.
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L,
                    1,
                    new Object[] {this, "getCapacity", "Key: " + pk});
        }
            
        try{
            // The home is fetched on every call rather than held in a field, so each query goes
            // through BeanBase.getHome.
            DMSSIVOLLocalHome home = (DMSSIVOLLocalHome) BeanBase.getHome ("DMSSIVOL");
            // For an unknown key, findByPrimaryKey throws a FinderException, which the catch below
            // turns into an EJBException.
            DMSSIVOLLocal ssivol = home.findByPrimaryKey (pk);
            
            // With tracing on, the capacity is read here for the trace and read again for the
            // return value.
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getAttributes", "Capacity: " +
                            ssivol.getCapacity()});
            }
            
            return ssivol.getCapacity();
        } catch (Exception e) {
            // The failure is traced at level 8L and separately at level 4L, each only if its level
            // is enabled.
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(
                        8L,
                        3,
                        new Object[] {new EJBException (e.getMessage())});
            }
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getAttributes", "Exception thrown."});
            }
            
            // Only the message of the caught exception is passed on, so a caller sees the same
            // EJBException type whatever went wrong.
            throw new EJBException (e.getMessage());
        }
    }
    
    /**
     * Returns the stored units string for the volume with key pk; lookup, tracing and failure
     * handling match getCapacity.
     */
    public String getUnits(String pk) {
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L,
                    1,
                    new Object[] {this, "getUnits", "Key: " + pk});
        }
            
        try{
            DMSSIVOLLocalHome home = (DMSSIVOLLocalHome) BeanBase.getHome ("DMSSIVOL");
            DMSSIVOLLocal ssivol = home.findByPrimaryKey (pk);
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getUnits", "Units: " +
                            ssivol.getUnits()});
            }
            
            return ssivol.getUnits();
        } catch (Exception e) {
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(
                        8L,
                        3,
                        new Object[] {new EJBException (e.getMessage())});
            }
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getUnits", "Exception thrown."});
            }
            
            throw new EJBException (e.getMessage());
        }
    }
    
    /**
     * Returns the stored enabled-status int for the volume with key pk exactly as the entity gives
     * it.
     */
    public int getEnabledStatus(String pk) {
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L,
                    1,
                    new Object[] {this, "getEnabledStatus", "Key: " + pk});
        }
            
        try{
            DMSSIVOLLocalHome home = (DMSSIVOLLocalHome) BeanBase.getHome ("DMSSIVOL");
            DMSSIVOLLocal ssivol = home.findByPrimaryKey (pk);
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getEnabledStatus", "EnabledStatus: " +
                            ssivol.getEnabledStatus()});
            }
            
            return ssivol.getEnabledStatus();
        } catch (Exception e) {
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(
                        8L,
                        3,
                        new Object[] {new EJBException (e.getMessage())});
            }
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getEnabledStatus", "Exception thrown."});
            }
            
            throw new EJBException (e.getMessage());
        }
    }
    
    /**
     * Returns the stored requested-status int the same way; like the other three methods it throws
     * an unchecked EJBException on any failure.
     */
    public int getRequestedStatus(String pk) {
        if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
            BeanBase.getLogHelper().logTrace(
                    4L,
                    1,
                    new Object[] {this, "getRequestedStatus", "Key: " + pk});
        }
            
        try{
            DMSSIVOLLocalHome home = (DMSSIVOLLocalHome) BeanBase.getHome ("DMSSIVOL");
            DMSSIVOLLocal ssivol = home.findByPrimaryKey (pk);
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getRequestedStatus", "RequestedStatus: " +
                            ssivol.getRequestedStatus()});
            }
            
            return ssivol.getRequestedStatus();
        } catch (Exception e) {
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
                BeanBase.getLogHelper().logTrace(
                        8L,
                        3,
                        new Object[] {new EJBException (e.getMessage())});
            }
            
            if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
                BeanBase.getLogHelper().logTrace(
                        4L,
                        2,
                        new Object[] {this, "getRequestedStatus", "Exception thrown."});
            }
            
            throw new EJBException (e.getMessage());
        }
    }
}
