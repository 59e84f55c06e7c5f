/*
 * Stores one LUN that is available to an SFS storage controller as a container-managed entity,
 * filling its fields from a positional vector of strings. Creation runs in two steps. ejbCreate
 * stores the key from element 0 and copies the other fields through update. ejbPostCreate then
 * finds the SFS entity for the same CIMOM and links both sides of that relationship. update can
 * also be called later to overwrite the fields in place.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Abstract because the container supplies the persistent field accessors declared at the end of
 * the class.
 */
public abstract class DMSFSAvailableLUNBean extends DMVolumeBean
{
  /*================================================================================================*/
  /* Constructors                                                                                   */
  /*================================================================================================*/
  public String ejbCreate(Vector args, String cimom) throws CreateException
  {
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbCreate", "Parameters: " + args, "CIMOM: " + cimom });

    // Set primaryKey
    try
    {
      // Element 0 must be a String; an empty vector or a non-String value throws here, and the
      // catch turns it into a CreateException, so no entity is created.
      setDmPrimaryKey((String)args.elementAt(0));
    }
    catch (Exception ex)
    {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      throw new CreateException(ex.getMessage());
    }

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbCreate" });

    // update does not touch the key; it writes elements 1 to 7 of the same vector.
    update(args, null);

    // Returning null is the container-managed persistence convention: the container takes the key
    // from the field set above.
    return null;
  }

  // Replace LUN configuration info
  public boolean update(Vector args, String provider)
  {
    boolean success = true;

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbCreate", "Parameters: " + args, "CIMOM: " + provider });

    // Expected layout: 1 LUN id, 2 node WWN, 3 port WWN, 4 vendor, 5 product, 6 state as a decimal
    // integer string, 7 capacity as a float string.
    try
    {
      // Update configuration info
      setLunID((String)args.elementAt(1));
      setNodeWWN((String)args.elementAt(2));
      setPortWWN((String)args.elementAt(3));
      setVendor((String)args.elementAt(4));
      setProduct((String)args.elementAt(5));
      // "5" becomes 5, while text such as "n/a" throws NumberFormatException and is caught below;
      // elements 1 to 5 are already written by then, so a failed update can leave the entity
      // partly changed.
      setState(new Long((String)args.elementAt(6)));          
      setCapacity(new Float((String)args.elementAt(7)));      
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

    // Failures surface only through this false result and the trace, never as an exception.
    return success;
  }

  public void ejbPostCreate(Vector args, String provider) throws CreateException
  {
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
      BeanBase.getLogHelper().logTrace(4L, 1, new Object[] { this, "ejbPostCreate", "Parameters: " + args, "CIMOM: " + provider });

    // Relationship fields can be set only once the entity exists, so the link to the SFS is made
    // here rather than in ejbCreate.
    try 
    {
      // Link this LUN to the SFS managed by the same CIMOM, if any
      DMSFSLocal fsLocal = null;
      try
      {
        fsLocal = ((DMSFSLocalHome)BeanBase.getHome("DMSFS")).findByCIMOM(provider);
      }
      catch (ObjectNotFoundException onfe)
      {
        // No SFS is managed by this CIMOM yet, so the LUN is left unlinked
      }

      if (fsLocal != null)
      {
        // Both sides are set: this LUN points at the SFS, and the SFS collection gains this LUN's
        // local object; an EJBException from addSFSAvailableLUN reaches the catch below and
        // becomes a CreateException.
        setDmsfs(fsLocal); 
        fsLocal.addSFSAvailableLUN((DMSFSAvailableLUNLocal)getEntityContext().getEJBLocalObject());
      }
   
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbPostCreate" });
    } 
    catch (Exception ex)
    {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L))
        BeanBase.getLogHelper().logTrace(8L, 3, new Object[] { ex });

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L))
        BeanBase.getLogHelper().logTrace(4L, 2, new Object[] { this, "ejbPostCreate", "Exception thrown during object creation." });

      // Any other failure while looking up or linking the SFS fails the whole create.
      throw new CreateException(ex.getMessage());
    }
  }

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbActivate()
     */
    public void ejbActivate() {}

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbLoad()
     */
    public void ejbLoad() {}

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbPassivate()
     */
    public void ejbPassivate() {}

    /* (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbRemove()
     */
    public void ejbRemove() throws RemoveException
    {
    }

    /** (non-Javadoc)
     * @see javax.ejb.EntityBean#ejbStore()
     */
    public void ejbStore() {}


  /*================================================================================================*/
  /* Getters/Setters                                                                                */
  /*================================================================================================*/
  public abstract DMSFSLocal getDmsfs();
  /**
   * Container-managed relationship to the owning SFS; it is left null when no SFS matched the
   * CIMOM at post-create.
   */
  public abstract void setDmsfs(DMSFSLocal dmsfs);

  public abstract String getLunID();
  public abstract void setLunID(String lunID);

  public abstract String getNodeWWN ();
  public abstract void setNodeWWN (String nodeWWN);

  public abstract String getPortWWN ();
  public abstract void setPortWWN (String portWWN);

  public abstract String getVendor ();
  public abstract void setVendor (String vendor);

  public abstract String getProduct ();
  public abstract void setProduct (String product);
  
  /**
   * Held as a primitive long; update passes a Long parsed from text, which is unboxed.
   */
  public abstract long getState ();
  public abstract void setState (long state);

  /*================================================================================================*/
  /* Business methods                                                                               */
  /*================================================================================================*/

  public List getDependentObjects()
  {
    List<String> dependentObjects = new LinkedList<String>();
    // A LUN has no children, so its list holds just its own key; DMSFSBean appends these lists for
    // each of its LUNs.
    dependentObjects.add(getDmPrimaryKey());

    return dependentObjects;
  }

}
