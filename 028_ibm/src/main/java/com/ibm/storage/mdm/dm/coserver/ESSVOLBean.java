/*
 * Session bean that answers read-only queries about one volume at a time. Each getter finds the
 * DMESSVOL local entity by its string key through the home from getHome("DMESSVOL") and returns
 * one field of it. All four getters share one shape: an entry trace at level 4, the lookup, an
 * exit trace showing the value, then the return. Any failure inside the try is traced at levels 8
 * and 4 and rethrown as an EJBException. No state is kept between calls, and ejbCreate ignores its
 * key, so callers pass the key on every call.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * <p>Bean implementation class for Enterprise Java Bean: ESSVOL</p>
 *
 *
 */
public class ESSVOLBean extends com.ibm.storage.mdm.dm.coserver.BaseSessionBean    
{

  /**
   * <p>ejbCreate method</p>
   */
  public void ejbCreate(String key) 
    throws CreateException
  {
  }

  /**
   * <p>Returns the capacity of the volume with the given key</p>
   */
  public float getCapacity(String key)
  {

    // Entry trace, type 1, with the key; the isLoggable guard skips building the array and the
    // concatenated string when level 4 is off.
    if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      getLogHelper().logTrace(4L,
                              1,
                              new Object[]{this,
                                           "getCapacity",
                                           "Key: " + key});
    }

    // The home lookup, the cast, findByPrimaryKey and the getter all sit inside this try, so a
    // missing home, a home of another type or a key with no matching entity all end in the catch
    // below.
    try {
      // Gets the essvol
      DMESSVOLLocal essvol = ((DMESSVOLLocalHome)getHome("DMESSVOL")).findByPrimaryKey(key);

      // Exit trace, type 2; building its message calls getCapacity on the entity a second time, so
      // with level 4 on the value is read twice.
      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getCapacity",
                                             "Capacity: " + essvol.getCapacity()});
      }

      return essvol.getCapacity();
    } catch(Exception e) {

      // Failure trace at level 8, type 3; the EJBException built here only carries e's message
      // into the log and is not the one thrown.
      if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[]{new EJBException(e.getMessage())});
      }

      // A level-4 exit trace, type 2, is still written on the failure path, with "Exception
      // thrown." where the normal path shows the value.
      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getCapacity",
                                             "Exception thrown."});
      }

      // Only e's message is carried over and e is not attached as the cause, so callers see an
      // EJBException with that text, or with a null message when e had none.
      throw new EJBException(e.getMessage());
    }
  }


  /**
   * <p>Returns the units of the volume with the given key</p>
   */
  public String getUnits(String key)
  {

    // Same pattern as getCapacity, here for the entity's units string.
    if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      getLogHelper().logTrace(4L,
                              1,
                              new Object[]{this,
                                           "getUnits",
                                           "Key: " + key});
    }

    // Lookup and read share one try, so any failure, including an unknown key, becomes an
    // EJBException below.
    try {
      // Gets the essvol
      DMESSVOLLocal essvol = ((DMESSVOLLocalHome)getHome("DMESSVOL")).findByPrimaryKey(key);

      // As in getCapacity, the value is read once for the trace and again for the return when
      // level 4 is on.
      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getUnits",
                                             "Units: " + essvol.getUnits()});
      }

      return essvol.getUnits();
    } catch(Exception e) {

      if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[]{new EJBException(e.getMessage())});
      }

      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getUnits",
                                             "Exception thrown."});
      }

      throw new EJBException(e.getMessage());
    }
  }

  /**
   * <p>Returns the enabled status of the volume with the given key</p>
   */
  public int getEnabledStatus(String key)
  {

    // Follows the getCapacity pattern; the int comes straight from the entity, with no check or
    // mapping of its value here.
    if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      getLogHelper().logTrace(4L,
                              1,
                              new Object[]{this,
                                           "getEnabledStatus",
                                           "Key: " + key});
    }

    try {
      // Gets the essvol
      DMESSVOLLocal essvol = ((DMESSVOLLocalHome)getHome("DMESSVOL")).findByPrimaryKey(key);

      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getEnabledStatus",
                                             "EnabledStatus: " + essvol.getEnabledStatus()});
      }

      return essvol.getEnabledStatus();
    } catch(Exception e) {

      if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[]{new EJBException(e.getMessage())});
      }

      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getEnabledStatus",
                                             "Exception thrown."});
      }

      throw new EJBException(e.getMessage());
    }
  }


  /**
   * <p>Returns the requested status of the volume with the given key</p>
   */
  public int getRequestedStatus(String key)
  {

    // Same pattern again for the requested status, returning the entity's int unchanged like
    // getEnabledStatus.
    if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      getLogHelper().logTrace(4L,
                              1,
                              new Object[]{this,
                                           "getRequestedStatus",
                                           "Key: " + key});
    }

    try {
      // Gets the essvol
      DMESSVOLLocal essvol = ((DMESSVOLLocalHome)getHome("DMESSVOL")).findByPrimaryKey(key);

      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getRequestedStatus",
                                             "RequestedStatus: " + essvol.getRequestedStatus()});
      }

      return essvol.getRequestedStatus();
    } catch(Exception e) {

      if (getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        getLogHelper().logTrace(8L,
                                3,
                                new Object[]{new EJBException(e.getMessage())});
      }

      if (getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        getLogHelper().logTrace(4L,
                                2,
                                new Object[]{this,
                                             "getRequestedStatus",
                                             "Exception thrown."});
      }

      // A failing lookup reaches the caller as an EJBException with e's message, never as a
      // default status value.
      throw new EJBException(e.getMessage());
    }
  }

}
