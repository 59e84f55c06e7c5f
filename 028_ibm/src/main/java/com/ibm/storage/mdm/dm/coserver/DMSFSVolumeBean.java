package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Container-managed entity bean: the persistent fields and the SFS relationship are abstract
 * accessors that the container implements, so the lifecycle callbacks below stay empty.
 */
public abstract class DMSFSVolumeBean extends DMVolumeBean {

    public DMSFSVolumeBean() {
        super();
    }
    
    /**
     * Entity Bean creation method. Sets the primary key from the first parameter
     * and then updates the remaining fields.
     * @param parameters   Vector of string objects; element 0 is the primary key for this entity.
     * @param cimom        the CIMOM this object is from.
     * @return             always null
     * @exception          javax.ejb.CreateException is thrown.
     */
    public String ejbCreate(Vector parameters, String cimom)
                 throws CreateException
    {
      // log and trace (levels: 4 general, 8 exception; points: 1 entry, 2 exit, 3 exception)
      RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
      if (
        logger.isLoggable( 4L ))
      {
        BeanBase.getLogHelper().logTrace( 4L , 
          1 ,
          new Object[] { this , "ejbCreate" , "Parameters: " + parameters , "CIMOM: " + cimom });
      }
      
      try
      {
          // An empty vector or a non-String key throws here, and creation fails with a
          // CreateException before any other field is set.
          setDmPrimaryKey((String)parameters.elementAt(0));
      }
      catch(Exception e)
      {
          // log and trace
          logger = BeanBase.getLogMachine().getDMTraceLogger();
          if (logger.isLoggable
                  (8L))
          {
              BeanBase.getLogHelper().logTrace( 8L ,
                  3 , new Object[] { e });
          }
          throw new CreateException( e.getMessage());
      }
    
      // log and trace
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if (
          logger.isLoggable( 4L ))
      {
          BeanBase.getLogHelper().logTrace( 4L , 
              2 ,
              new Object[] { this , "ejbCreate" });
      }
    
      // perform the update
      update(parameters,null);
      // Null is the return convention for container-managed keys. The result of update is not
      // checked, so creation still succeeds when field parsing fails.
      return null;
    } // end of ejbCreate


    /**
     * Modification method for the volume fields.
     * Can be invoked from within create or as final step during modification.
     * @param parameters Vector of string objects with basic volume information.
     * @param aCIMOM Only traced in this method.
     * @return   <code>true</code> if all fields were set, <code>false</code> otherwise
     */
    public boolean update(Vector parameters, String aCIMOM) {
		// log and trace
		boolean flag = true;
		RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    
		if (
			logger.isLoggable(4L))
		{   BeanBase.getLogHelper().logTrace( 4L , 
				1 ,
				new Object[] { this , "update" , "Parameters: " + parameters , "CIMOM: " + aCIMOM });
		}
      
		try
        {   
            int index = 1;  // Note that the primary key is at position 0
			// Expects at least six elements: key, name, element name, state, capacity, allocated
			// size. Example: ["v1","vol","volE","2","100.5","40"] gives state 2, capacity 100.5
			// and size 40.0.
			this.setName((String)parameters.elementAt(index++));
			this.setElementName((String)parameters.elementAt(index++));
			// Fields are set in order, so a null, missing or non-numeric value from here on leaves
			// the earlier fields already changed while the method returns false.
			this.setState((new Long((String)parameters.elementAt(index++))).longValue());
			this.setCapacity((new Float((String)parameters.elementAt(index++))).floatValue());
			this.setSizeAllocated((new Float((String)parameters.elementAt(index++))).floatValue()); 
       }
		catch (Exception e) {
			// log and trace
			flag = false;
			logger = BeanBase.getLogMachine().getDMTraceLogger();
			if (logger.isLoggable
					(8L))
			{   BeanBase.getLogHelper().logTrace( 8L ,
					3 , new Object[] { e });
			}
		}
      
    
		// log and trace
		logger = BeanBase.getLogMachine().getDMTraceLogger();
		if (
			logger.isLoggable( 4L ))
		{   BeanBase.getLogHelper().logTrace( 4L , 
				2 ,
				new Object[] { this , "update" , "Return: " + flag });
		}
		return flag;
	}
	

	/**
	 * Entity Bean post creation method. 
	 * SFSVolume object is also added to the list of volumes supported by the SFS.
	 * @param parameters Vector of string objects with volume information.
	 * @param aCIMOM CIMOM used to look up the associated DMSFS object.
	 * @exception          javax.ejb.CreateException.
	 */
	public void ejbPostCreate(Vector parameters, String aCIMOM)
		throws CreateException
		{   // log and trace
		RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    
		if (
				logger.isLoggable( 4L ))
		{   BeanBase.getLogHelper().logTrace( 4L , 
				1 ,
				new Object[] { this , "ejbPostCreate" , "Parameters: " + parameters , "CIMOM: " + aCIMOM });
		}
      
		try{
			// Relationship fields and the local object are usable only once the entity exists,
			// which is why linking happens in post-create and not in ejbCreate.
			DMSFSLocal parentSFS = null;
			try{
				parentSFS = ((DMSFSLocalHome)BeanBase.getHome("DMSFS")).findByCIMOM(aCIMOM); 
			}
			catch(ObjectNotFoundException onfe)
			{   // No SFS is managed by this CIMOM yet, so the volume is left unlinked
			}
			// With no SFS found, the volume stays unlinked and creation still succeeds.
			if(parentSFS!=null)
			{
				setDmsfs(parentSFS);
				// The local object is passed, not this bean instance, so the SFS holds a container
				// reference.
				parentSFS.addSFSVolume((DMSFSVolumeLocal)getEntityContext().getEJBLocalObject());
			}
       
			// log and trace
			logger = BeanBase.getLogMachine().getDMTraceLogger();
			if (
					logger.isLoggable( 4L ))
			{   BeanBase.getLogHelper().logTrace( 4L , 
					2 ,
					new Object[] { this , "ejbPostCreate" });
			}
		}
		catch(Exception e)
		{   // log and trace
			logger = BeanBase.getLogMachine().getDMTraceLogger();
			if (logger.isLoggable
					(8L))
			{   BeanBase.getLogHelper().logTrace( 8L ,
					3 , new Object[] { e });
			}
			logger = BeanBase.getLogMachine().getDMTraceLogger();
			if (
					logger.isLoggable(4L))
			{   BeanBase.getLogHelper().logTrace( 4L , 
					2 ,
					new Object[] { this , "ejbPostCreate" , "Exception thrown." });
			}
			// Any other failure in the lookup or the linking aborts the whole creation.
			throw new CreateException( e.getMessage());
		}
	} // end of ejbPostCreate

	
    /**
     * Entity bean activation method.
     */
    public void ejbActivate() { }

    /**
     * Entity bean loading method.
     */
    public void ejbLoad() { }

    /**
     * Entity bean passivation method.
     */
    public void ejbPassivate() { }

    /**
     * Entity bean removal method.
     * @exception  RemoveException.
     */
    public void ejbRemove() throws RemoveException { }

    /**
     * Entity bean storing method.
     */
    public void ejbStore() { }
	
	
	/**
	 * SFS Volume to SFS cmr field.
	 * @return DMSFSLocal SFS
	 */
	public abstract DMSFSLocal getDmsfs();
	
	
	/**
	 * SFS Volume to SFS cmr field.
	 * @param sfs SFS Object
	 */
	public abstract void setDmsfs(DMSFSLocal sfs);

	/**
	 * Name of SFS Volume.
	 * @return String Name of SFS Volume.
	 */
	public abstract String getName();
	
	/**
	 * Name of SFS Volume.
	 * @param String  Name of SFS Volume.
	 */
	public abstract void  setName(String name);
	
	/**
	 * Element Name of SFS Volume.
	 * @return String Element Name of SFS Volume.
	 */
	public abstract String getElementName();
	
	/**
	 * Element Name of SFS Volume.
	 * @param String  Element Name of SFS Volume.
	 */
	public abstract void  setElementName(String elementName);

	/**
	 * Size of SFS Volume.
	 * @return float Size of SFS Volume.
	 */
	public abstract float getSizeAllocated();
	
	/**
	 * Size of SFS Volume.
	 * @param float  Size of SFS Volume.
	 */
	public abstract void  setSizeAllocated(float sizeAllocated);
	
	/**
	 * Volume State 
	 * @return long state
	 */
	public abstract long getState();
	
	/**
	 * Volume State
	 * @param long state
	 */
	public abstract void  setState(long state);
}
