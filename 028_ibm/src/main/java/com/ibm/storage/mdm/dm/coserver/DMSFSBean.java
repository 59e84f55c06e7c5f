/*
 * Stores an SFS storage controller as a container-managed entity that owns two one-to-many
 * relationships, one to its available LUNs and one to its volumes. Creation builds the key from
 * the type, serial and vendor in the argument vector. It then copies the IP address and CIMOM URL
 * from the DMReference entity with that same key. Last, it calls update to set the name and status
 * values and record the key in DMPkCache. LUNs attach themselves through addSFSAvailableLUN during
 * their own post-create, and removal and dependent listing walk both relationship collections.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public abstract class DMSFSBean extends DMStorageControllerBean
{
  /*================================================================================================*/
  /* Constructors                                                                                   */
  /*================================================================================================*/
  public String ejbCreate(Vector args) throws CreateException
  {
    String primaryKey = null;

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbCreate", "Parameters: " + args });

    // Set Storage Controller attributes
    try
    { 
      // Layout used here and in update: 0 element name, 1 vendor, 2 model, 3 type, 4 serial, 5
      // enabled status, 6 requested status; elements 5 and 6 must be decimal integers.
      setVendor((String)args.elementAt(1));
      setModel((String)args.elementAt(2));
      setType((String)args.elementAt(3));
      setSerial((String)args.elementAt(4));

      // Build primary key from type, serial and vendor
      primaryKey = (String)args.elementAt(3)+"-"+args.elementAt(4)+"-"+args.elementAt(1);
      setDmPrimaryKey(primaryKey);   
    }
    catch (Exception ex)
    {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      throw new CreateException(ex.getMessage());
    }

    try
    {
      // Setup IP Address for Ref.
      DMReferenceLocal local = ((DMReferenceLocalHome)BeanBase.getHome("DMReference")).findByPrimaryKey(primaryKey);
      setIpAddress(local.getIpaddress());
      setCimom(local.getUrl());
    }
    catch (Exception ex)
    {
      setIpAddress("");

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      throw new EJBException(ex.getMessage());
    }

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbCreate" });

    // A false result aborts creation here, so an SFS is never created with unparsable status
    // values.
    if (!update(args, null))
      throw new CreateException("Storage controller configuration could not be set: " + args);

    return null;
  }

  // Replace DM configuration info
  public boolean update(Vector args, String provider)
  {
    boolean success = true;

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbCreate", "Parameters: " + args });

    try
    {
      // Update CIMOM
      if (provider != null)
        setCimom(provider);
       
      // Update configuration info
      setElementName((String)args.elementAt(0));
      // parseInt throws on text such as "" or "on", and the catch turns that into false; the
      // element name is already written by then.
      setEnabledStatus(Integer.parseInt((String)args.elementAt(5)));
      setRequestedStatus(Integer.parseInt((String)args.elementAt(6)));

      // Register storage controller key in the Pk cache
      DMPkCache.addSC(getDmPrimaryKey());
    }
    catch (Exception ex)
    {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      // Something wrong, report failure
      success = false;
    }

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbCreate", "Return: " + success });

    return success;
  }

  /**
   * Nothing to link here, since LUNs and volumes attach themselves afterwards through the add
   * methods.
   */
  public void ejbPostCreate(Vector args) throws CreateException
  {
  }

  /**
   * Failures are logged and printed, then rethrown as an EJBException.
   */
  public void addSFSAvailableLUN(DMSFSAvailableLUNLocal local)
  {
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "addSFSAvailableLUN", "DMSFSAvailableLUNLocal: " + local });

    try 
    {
      // Adding to the container-managed collection creates the relationship;
      // DMSFSAvailableLUNBean.ejbPostCreate calls this right after setting its own side.
      getDmsfsavailablelun().add(local);

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "addSFSAvailableLUN" });
    } 
    catch (Exception ex)
    {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "addSFSAvailableLUN", "Exception thrown during object creation." });

      ex.printStackTrace(System.err);
      throw new EJBException(ex);
    }
  }

  public void addSFSVolume(DMSFSVolumeLocal local)
  {
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "addSFSVolume", "Associated Vol to SFS: " + local });

    try 
    {
      // Links a volume the same way addSFSAvailableLUN links a LUN, with the same logging,
      // printing and EJBException on failure.
      getDmsfsvolume().add(local);

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "addSFSVolume" });
    } 
    catch (Exception ex)
    {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "addSFSVolume", "Exception thrown." });

      ex.printStackTrace(System.err);
      throw new EJBException(ex);
    }
  }

  /*================================================================================================*/
  /* Getters/Setters                                                                                */
  /*================================================================================================*/
  public abstract Collection getDmsfsavailablelun();
  public abstract void setDmsfsavailablelun(Collection args);

  public abstract Collection getDmsfsvolume();
  public abstract void setDmsfsvolume(Collection args);

  public void ejbRemove() throws RemoveException
  {
    // Copied first because removing an entity also drops it from this relationship collection,
    // which would otherwise change under the iterator.
    Collection col = new Vector(getDmsfsavailablelun());
    for (Iterator obj=col.iterator(); obj.hasNext();)
    {
      DMSFSAvailableLUNLocal local = (DMSFSAvailableLUNLocal)obj.next();
      local.remove();
   }

    col = new Vector(getDmsfsvolume());
    for (Iterator obj=col.iterator(); obj.hasNext();)
    {
      DMSFSVolumeLocal local = (DMSFSVolumeLocal)obj.next();
      local.remove();
    }

    // Runs only after every child LUN and volume has been removed.
    super.ejbRemove();
  }

  public List getDependentObjects()
  {
    // Starts from the controller-level list and appends each LUN's and each volume's own
    // dependents.
    List dependentObjects = super.getDependentObjects();
    Collection dependents = null;

    dependents = getDmsfsavailablelun();
    Iterator iter = dependents.iterator();
    while (iter.hasNext()) {
      DMSFSAvailableLUNLocal local = (DMSFSAvailableLUNLocal)iter.next();
      // iter.remove() takes each LUN out of this relationship collection as it is visited, so this
      // call detaches every LUN and volume as well as listing them.
      iter.remove();
      dependentObjects.addAll(local.getDependentObjects());
    }

    dependents = getDmsfsvolume();
    iter = dependents.iterator();
    while (iter.hasNext()) {
      DMSFSVolumeLocal local = (DMSFSVolumeLocal)iter.next();
      iter.remove();
      dependentObjects.addAll(local.getDependentObjects());
    }

    return dependentObjects;
  }

}
