/*
 * Holds one array site's description: its ID, parent array, disk serial numbers and disk
 * properties, spare count, status and position. The full constructor stores each argument, then
 * refines disk class 4 into 10 or 11 from the DA pair type. It keeps the endurance value only for
 * the resulting classes 4, 10, 11 and 8, and the two narrower constructors delegate to it, so the
 * same rules apply to them. Most setters pass their own name to addChangedMethod before storing,
 * and none re-runs the class or endurance rules. Deserialization maps a stored disk class of 0 to
 * 1.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.io.ObjectInputStream;

public class NIArraySiteImpl extends NIResourceImpl implements NIArraySite
{
  private static final long	serialVersionUID   = 0x01;
  
  protected NIArraySiteID	id;
  protected NIArrayID		arrayID;
  protected String[]		diskSerialNumbers;
  protected int				deviceAdapterPair;
  protected int				diskCapacity;
  protected int				diskRPM;
  protected String			diskInterfaceType;
  protected long			diskInterfaceRate;
  /**
   * Stays -1 only for objects built by the no-argument constructor; every other constructor
   * overwrites it.
   */
  protected int				diskClass		    = -1;
  protected int				requiredSpares;
  protected int				arraySiteStatus;
  protected int				arrayPosition;
  protected int     		dualLoop;
  protected boolean         encryptionSupported;
  protected int      		diskFormFactor;
  protected int            daPairType ;
  /**
   * Equals the constructor's endurance argument when the final disk class is 4, 10, 11 or 8, and
   * -1 otherwise; no setter changes it.
   */
  protected int enduranceValue;
  
  /**
   * Without the disk class, which stays -1, and without encryption support, form factor,
   * DA pair type and endurance value.
   */
  public NIArraySiteImpl( NIArraySiteID aId, NIArrayID aParentId,
                          String[] aDdmSerialNos, int aDaPair,
                          int aDdmCapacity, int aDdmRpm, String aDdmIntType,
                          long aDdmIntRate, int aReqdSpares, int aArrySiteStat, int aArrySitePos )
  {
    // Passes disk class -1, which matches none of the endurance classes, so enduranceValue ends up
    // -1 rather than the 0 passed here; encryption support is false and form factor and DA pair
    // type are 0.
    this(aId, aParentId, aDdmSerialNos, aDaPair, aDdmCapacity, aDdmRpm, aDdmIntType, aDdmIntRate, -1,
         aReqdSpares, aArrySiteStat, aArrySitePos, false, 0, 0);
  }

  /**
   * Without an endurance value, which stays 0 (or -1 for disk classes that keep none).
   */
  public NIArraySiteImpl( NIArraySiteID aId, NIArrayID aParentId,
                          String[] aDdmSerialNos, int aDaPair,
                          int aDdmCapacity, int aDdmRpm, String aDdmIntType,
                          long aDdmIntRate, int aDdmClass, int aReqdSpares,
                          int aArrySiteStat, int aArrySitePos, boolean encryptionSupported, int diskFormFactor, int daPairType )
  {
    // Passes 0 as the endurance value, so classes 4, 10, 11 and 8 end up with 0 and every other
    // class gets -1.
    this(aId, aParentId, aDdmSerialNos, aDaPair, aDdmCapacity, aDdmRpm, aDdmIntType, aDdmIntRate, aDdmClass,
         aReqdSpares, aArrySiteStat, aArrySitePos, encryptionSupported, diskFormFactor, daPairType, 0);
  }

  public NIArraySiteImpl( NIArraySiteID aId, NIArrayID aParentId,
                          String[] aDdmSerialNos, int aDaPair, 
						  int aDdmCapacity, int aDdmRpm, String aDdmIntType, 
						  long aDdmIntRate, int aDdmClass, int aReqdSpares,
						  int aArrySiteStat, int aArrySitePos, boolean encryptionSupported, int diskFormFactor, int daPairType, int endurancevalue )
  {
	  id				   			= aId;
	  arrayID					= aParentId;
	  // The caller's array is stored as given, and getDiskSerialNumbers returns this same
	  // reference.
	  diskSerialNumbers	  	= aDdmSerialNos;
	  deviceAdapterPair	 	= aDaPair;
	  diskCapacity		 	= aDdmCapacity;
	  diskRPM				= aDdmRpm;
	  diskInterfaceType		= aDdmIntType;
	  diskInterfaceRate		= aDdmIntRate;
	  diskClass				= aDdmClass;
	  requiredSpares		= aReqdSpares;
	  arraySiteStatus		= aArrySiteStat;
	  arrayPosition			= aArrySitePos;
	  this.encryptionSupported = encryptionSupported;
	  this.diskFormFactor = diskFormFactor;
	  this.daPairType   = daPairType;

         // disk class 4 is refined by the DA pair type
         if (diskClass == 4) {
               // With daPairType 3, class 4 becomes 10; with 4, it becomes 11; any other pair type
               // leaves it at 4.
               if (daPairType == 3) {
                    diskClass = 10;
               } else if (daPairType == 4) {
                    diskClass = 11;
               }
         }
	  
	  /* The endurance value is kept only for disk classes 4, 10, 11 and 8;
	   * all other classes get -1.
	   */
	  if(diskClass ==4 || diskClass ==10 || diskClass ==11 || diskClass == 8) {
		  // The test runs after the remap, so class 4 with DA pair type 3 is checked as 10 and
		  // still keeps its endurance value.
		  this.enduranceValue =	endurancevalue;
     } else {
    	 this.enduranceValue =	-1;
     }
  }
  
  /**
   * Leaves every field at its default: diskClass -1, enduranceValue 0, references null, and other
   * numbers 0 or false.
   */
  public NIArraySiteImpl()
  {
  }
  
  /**
   * Casts to NIArraySiteID, so any other NIResourceID type throws ClassCastException; unlike most
   * setters it makes no addChangedMethod call.
   */
  public void setID( NIResourceID aId )
  {
	  id = (NIArraySiteID)aId;
  }

  public void setArrayID( NIArrayID aArrayId )
  {
	addChangedMethod( "setArrayID" );		  
    arrayID	= aArrayId;
  }

  public void setDiskSerialNumbers( String[] aDdmSerialNos )
  {
	addChangedMethod( "setDiskSerialNumbers" );		  
    diskSerialNumbers = aDdmSerialNos;
  }

  public void setDeviceAdapterPair( int aDaPair )
  {
	addChangedMethod( "setDeviceAdapterPair" );		  
    deviceAdapterPair = aDaPair;
  }

  public void setDiskCapacity( int aDdmCapacity )
  {
	addChangedMethod( "setDiskCapacity" );		  
    diskCapacity = aDdmCapacity;
  }

  public void setDiskRPM( int aDdmRpm )
  {
	addChangedMethod( "setDiskRPM" );		  
    diskRPM = aDdmRpm;
  }

  public void setDiskInterfaceType( String aDdmIntType )
  {
	addChangedMethod( "setDiskInterfaceType" );		  
    diskInterfaceType = aDdmIntType;
  }

  public void setDiskInterfaceRate( long aDdmIntRate )
  {
	addChangedMethod( "setDiskInterfaceRate" );
    diskInterfaceRate = aDdmIntRate;
  }

  /**
   * Stores the class as given, with no remap from the DA pair type and no update of
   * enduranceValue, so setting 4 here keeps 4 whatever daPairType holds.
   */
  public void setDiskClass( int aDdmClass )
  {
    addChangedMethod( "setDiskClass" );
    diskClass = aDdmClass;
  }
  
  public void setRequiredSpares( int aReqdSpares )
  {
    addChangedMethod( "setRequiredSpares" );
    requiredSpares = aReqdSpares;
  }

  public void setArraySiteStatus( int aArrySiteStat )
  {
    addChangedMethod( "setArraySiteStatus" );
    arraySiteStatus = aArrySiteStat;
  }

  public void setArrayPosition( int aArrySitePos )
  {
    addChangedMethod( "setArrayPosition" );
    arrayPosition = aArrySitePos;
  }

  public NIResourceID getID()
  {
    return id;
  }

  public NIArrayID getArrayID()
  {
    return arrayID;
  }

  public String[] getDiskSerialNumbers()
  {
    return diskSerialNumbers;  
  }
  
  public int getDeviceAdapterPair()
  {
    return deviceAdapterPair;
  }
  
  public int getDiskCapacity()
  {
    return diskCapacity;
  }

  public int getDiskRPM()
  {
    return diskRPM;
  }
  
  public String getDiskInterfaceType()
  {
	return diskInterfaceType;
  }

  public long getDiskInterfaceRate()
  {
    return diskInterfaceRate;
  }

  public int getDiskClass()
  {
    return diskClass;
  }

  public int getRequiredSpares()
  {
    return requiredSpares;
  }
  
  public int getArraySiteStatus()
  {
	return arraySiteStatus;
  }
  
  public int getArrayPosition()
  {
    return arrayPosition;
  }

  /**
   * Serialized instances carrying disk class 0 are read back as disk class 1.
   */
  private void readObject(ObjectInputStream in) throws IOException, 
                                                       ClassNotFoundException
  {
	  // Must come first, since it fills diskClass from the stream before the 0-to-1 mapping reads
	  // it.
	  in.defaultReadObject();
	  if (diskClass == 0)
	  {
		  diskClass = 1 ;
	  }
  }
  
  public String toString()
  {
    // Joins the serial numbers with single spaces inside braces, so {"S1","S2"} gives "{ S1 S2 }"
    // and a null array gives "{ }".
    StringBuffer strDdmSerNos = new StringBuffer( "{ " );
	
	if( diskSerialNumbers != null )
	{
      for( int i=0; i<diskSerialNumbers.length; i++ )
	  {
	    strDdmSerNos.append( diskSerialNumbers[i] + " " );
	  }
	}
    strDdmSerNos.append( "}" );

	StringBuffer buffer = new StringBuffer( "NIArraySite: [" );
	
	buffer.append( "id = " + id + ", " );
	buffer.append( "arrayID = " + arrayID + ", " );
	buffer.append( "diskSerialNumbers = " + strDdmSerNos + ", " );
	buffer.append( "deviceAdapterPair = " + deviceAdapterPair + ", " );
	buffer.append( "diskCapacity = " + diskCapacity + ", " );
	buffer.append( "diskRPM = " + diskRPM + ", " );
	buffer.append( "diskInterfaceType = " + diskInterfaceType + ", " );
	buffer.append( "diskInterfaceRate = " + diskInterfaceRate + ", " );
	buffer.append( "diskClass = " + diskClass + ", " );
	buffer.append( "requiredSpares = " + requiredSpares + ", " );
	buffer.append( "arraySiteStatus = " + arraySiteStatus + ", " );
	buffer.append( "arrayPosition = " + arrayPosition +  ", " );
	buffer.append( "dualLoop = " + dualLoop + ", " );
	buffer.append( "encryptionSupported = " + encryptionSupported + ", " );
	buffer.append( "diskFormFactor = "+ diskFormFactor+ ", " );
	buffer.append( "daPairType ="+daPairType+ ", " );
	buffer.append( "enduranceValue ="+enduranceValue+ "]" );
	
	return buffer.toString();
  }

public int getDualLoop() {
	return dualLoop;
}
/**
 * Stores directly with no addChangedMethod call, unlike the setters above.
 */
public void setDualLoop(int dualLoop) {
	this.dualLoop = dualLoop;
}

public boolean  isDiskEncryptionSupported() {
	return encryptionSupported;
}

public int getDiskFormFactor() {
	return diskFormFactor;
}

public int getDAPairType() {
	return daPairType;
}

public int getEnduranceValue() {
	return enduranceValue;
}
}
