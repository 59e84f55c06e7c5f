/*
 * Stores one Fibre Channel port as a container-managed entity built from a Vector record of
 * strings. ejbCreate reads the device ID (index 0) and port type (index 3), builds the primary key
 * from the object type, the system name (index 5) and the device ID, and then calls update. update
 * fills the address (1), name (2), status (4) and system name (5). It reports failure by returning
 * false rather than by throwing.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;

import java.util.Vector;

/**
 * 
 * an Entity Bean, DMFCPort
 * 
 * Trace levels used: 4L entry/exit trace, 8L error trace.
 *
 */
public abstract class DMFCPortBean extends BaseEntityBean  {

    // key is constructed as object_type-system_name-deviceID

    /**
     * Standard EJB method to require create method.
     *
     * A null is returned - since no DD is needed.
     *
     * @param p_Vect   Vector, contains the fields needed for this entity.
     * @return null
     * @exception javax.ejb.CreateException
     */
	public String ejbCreate(Vector p_Vect)
	   throws javax.ejb.CreateException
	{
		RASTraceLogger myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
		if (myrastraceLogger.isLoggable(4L))  {
			BeanBase.getLogHelper().logTrace(4L, 
				1,
				new Object[] {this, "ejbCreate", 
					     "Parameters: " + p_Vect});
		}
		// Any exception here becomes a CreateException, such as a record shorter than six
		// elements, a non-String element or a non-numeric port type.
		try { 
			setDeviceID((String)p_Vect.elementAt(0));
			// Element 3 must be a decimal integer string. For example, "2" stores 2, while "" or
			// "FC" throws NumberFormatException.
			setPortType(Integer.parseInt((String)p_Vect.elementAt(3)));
			// The key reads the device ID back from the field set two lines above, so that set
			// must come first. For example, system "SYS1" and device "P0" give "DMFCPort-SYS1-P0".
			setDmPrimaryKey(this.getObjectType() + "-"   
                                       + (String)p_Vect.elementAt(5) + "-"
                                       + getDeviceID());
		} catch (Exception e) {
		   // log the exception
		   myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
		   if (myrastraceLogger.isLoggable(8L)) {
		       BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e
			});
		   }
		   throw new javax.ejb.CreateException(e.getMessage());
		}
		myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
		if (myrastraceLogger.isLoggable(4L))  {
			BeanBase.getLogHelper().logTrace(4L, 
				2,
				new Object[] {this, "ejbCreate"});
		}
		// update runs only after the key is set, and its boolean result is discarded here.
		update(p_Vect, null);
		return null;
	}
    
    /**
     * helper to set the CMP fields
     *
     **/
    public boolean update(Vector p_dataVect, String p_dmPrimaryKey)
    {
		RASTraceLogger myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
		if (myrastraceLogger.isLoggable(4L))  {
			BeanBase.getLogHelper().logTrace(4L, 
				1,
				new Object[] {this, "ejbCreate", 
					     "Parameters: " + p_dataVect});
		}
		boolean returnvalue = true;
		try { 
			setPermanentAddress((String)p_dataVect.elementAt(1));
			setName((String)p_dataVect.elementAt(2));
			setStatus((String)p_dataVect.elementAt(4));
			setSystemName((String)p_dataVect.elementAt(5));			
		} catch (Exception e) {
		   // log the exception
		   myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
		   if (myrastraceLogger.isLoggable(8L)) {
		       BeanBase.getLogHelper().logTrace(8L, 3, new Object[] {e
			});
		   }
		   // The setters that ran before the failing element keep their new values; only the
		   // return value signals the failure.
		   returnvalue = false;
		}
		myrastraceLogger = BeanBase.getLogMachine().getDMTraceLogger();
		if (myrastraceLogger.isLoggable(4L))  {
			BeanBase.getLogHelper().logTrace(4L, 
				2,
				new Object[] {this, "update"});
		}
		return returnvalue;
    }

   /**
    * The controller and processor-system relationships are not set during creation.
    */
   public void ejbPostCreate(Vector p_Vect)
	throws javax.ejb.CreateException
   {
   }
   
   public abstract int  getPortType();
   public abstract void setPortType(int val);
   
   public abstract String getPermanentAddress();
   public abstract void setPermanentAddress(String val);

   public abstract String getDeviceID();
   public abstract void setDeviceID(String val);

   public abstract String getStatus();
   public abstract void setStatus(String val);

   public abstract String getName();
   public abstract void setName(String val);

   public abstract DMStorageControllerLocal getDmStorageController();
   public abstract void setDmStorageController(DMStorageControllerLocal controller);

   /**
    * Used as the first segment of the primary key built in ejbCreate.
    */
   public String getObjectType() {
	return "DMFCPort";
   }
   public abstract String getSystemName();
   public abstract void setSystemName(String host);

   public abstract DMSSIStorageProcessorSystemLocal getDmssistorageprocessorsystem();
   public abstract void setDmssistorageprocessorsystem(DMSSIStorageProcessorSystemLocal system);


}
