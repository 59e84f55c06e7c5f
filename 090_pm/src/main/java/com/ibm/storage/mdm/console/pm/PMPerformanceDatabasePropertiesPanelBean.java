package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Locale;

/**
 * This bean is used to store general data for the performance database
 * purge task property panels.
 */
public class PMPerformanceDatabasePropertiesPanelBean extends PMPanelBean
{

	 /**
	  * With no task, every field keeps its default: name, description, device type and type list
	  * are null, and both ages are 0.0.
	  */
	 public PMPerformanceDatabasePropertiesPanelBean()
	 {
	 }

	 /**
	  * Only entry 0 of the purge-task result is read; any other entries are ignored.
	  */
	 public PMPerformanceDatabasePropertiesPanelBean(PMPurgeTaskResult  task)
	 {
// Getting the task info for name and description and then setting them for displaying in panel.
          m_sName =  task.getTaskNames(0);
          m_sDescription = task.getTaskDesc(0);




// Creating an array of ValueDescriptor which can be used by the Choice box.
           m_vdDeviceType   =    new ValueDescriptor[5];

           // Each name is a device-type code compared with task.getDeviceType(0). Each title is
           // the localized text from the PM package for the default locale.
           m_vdDeviceType[0] = new ValueDescriptor("ALL",             // Device type
								getPackage().getString(Locale.getDefault(), "PERFORMANCE_DB_PROPERTIES_TASK_ALL")); //Description(localized) for the device type
           m_vdDeviceType[1] = new ValueDescriptor("ESS",             // Device type
								getPackage().getString(Locale.getDefault(), "PERFORMANCE_DB_PROPERTIES_TASK_ESS")); //Description(localized) for the device type
           m_vdDeviceType[2] = new ValueDescriptor("SVC",             // Device type
								getPackage().getString(Locale.getDefault(), "PERFORMANCE_DB_PROPERTIES_TASK_SVC")); //Description(localized) for the device type
           m_vdDeviceType[3] = new ValueDescriptor("DS8000",             // Device type
								getPackage().getString(Locale.getDefault(), "PERFORMANCE_DB_PROPERTIES_TASK_DS8000")); //Description(localized) for the device type
           m_vdDeviceType[4] = new ValueDescriptor("DS6000",             // Device type
								getPackage().getString(Locale.getDefault(), "PERFORMANCE_DB_PROPERTIES_TASK_DS6000")); //Description(localized) for the device type



         // Matching is exact and case-sensitive. If the task's type matches none of the five
         // names, m_sDeviceType stays null.
         String sDeviceType = task.getDeviceType(0);
	    for (int i=0, limit = m_vdDeviceType.length; i < limit; i++)
	    {
	       if (  m_vdDeviceType[i].getName().equals(  sDeviceType  )) //checks the device type to the ValueDescriptor name and gives the title
	       {
	          m_sDeviceType =  m_vdDeviceType[i].getTitle(); //setting m_sDeviceType to the localized title
	          break;
	       }
	    }

          String sTimeUnit = task.getTimeUnit(0);
          // The task's age goes into one field only. For "YEARS", age 2 gives days 1.0 and years
          // 2.0. Any other unit is read as days, so age 30 gives days 30.0 and years 1.0. A null
          // unit throws NullPointerException here.
          if (sTimeUnit.equals("YEARS"))
          {
             m_dDays  = 1.0;
             m_dYears = task.getPurgeAge(0);
          }
          else
          {
             m_dDays  = task.getPurgeAge(0);
             m_dYears = 1.0;
          }

          // The check box holds the inverse of the task's purge-exception-data flag, so true from
          // the task shows unchecked.
          m_bPurgeDataCheck = !task.getPurgeExcepData(0);
     }

    /**
     *
     * Sets the DeviceType of getDeviceType()
     * @param deviceType	value to be
     * set by setDeviceType
     */
    public void setDeviceType( String  deviceType) throws IllegalUserDataException {
        m_sDeviceType = deviceType;
    }

    /**
     * Return getDeviceType()
     */
    public String getDeviceType()
    {
    	return m_sDeviceType;
    }

    // -----------------------------------------------------------------------------

    public void loadFromStore() throws PMConsoleException
    {

    }

    // -----------------------------------------------------------------------------

    public void saveToStore() throws PMConsoleException
    {
        // Only the description is validated; name, device type and ages are not checked. A null
        // description is passed to validateDescription unchanged.
        if( !ConsoleUtilities.validateDescription( getDescription() ) ) {
            throw new PMConsoleException( "INVALIDTASKDESCRIPTION_EXCEPTION" );
        }
    }


    /**
     *
     * Sets the Description of getDescription()
     * @param description	value to be
     * set by setDescription
     */
    public void setDescription( String  description ) throws IllegalUserDataException {
        m_sDescription = description;

    }

    /**
     * Return getDescription()
     */
    public String getDescription()
    {
        return m_sDescription;
    }

    /**
     *
     * Sets the DeviceTypeList of getDeviceTypeList()
     * @param vDeviceType	value to be
     * set by setDeviceTypeList
     */
    public void setDeviceTypeList(  ValueDescriptor[] vDeviceType  ) throws IllegalUserDataException
    {
        m_vdDeviceType = vDeviceType;
    }

    /**
     * Return getDeviceTypeList()
     */
    public ValueDescriptor[] getDeviceTypeList()
    {
    	return m_vdDeviceType;
    }

    /**
     *
     * Sets the Days of getDays()
     * @param days	value to be
     * set by setDays
     */
    public void setDays(  double days  ) throws IllegalUserDataException
    {
        m_dDays = days;
    }

    /**
     * Return getDays()
     */
    public double getDays()
    {
    	return m_dDays;
    }

    /**
     *
     * Sets the Years of getYears()
     * @param years	value to be
     * set by setYears
     */
    public void setYears(  double years  ) throws IllegalUserDataException
    {
        m_dYears = years;
    }

    /**
     * Return getYears()
     */
    public double getYears()
    {
    	return m_dYears;
    }

    /**
     *
     * Sets the PurgeDataCheck of isPurgeDataCheck()
     * @param purgeDataCheck	value to be
     * set by setPurgeDataCheck
     */
    public void setPurgeDataCheck( boolean purgeDataCheck) {
        m_bPurgeDataCheck = purgeDataCheck;
    }

    /**
     * Return isPurgeDataCheck()
     */
    public boolean isPurgeDataCheck()
    {
    	return m_bPurgeDataCheck;
    }

    /**
     * Return getCapabilities()
     */
    public Capabilities getCapabilities()
    {
    	return null;
    }

    /**
     * Return verifyChanges()
     */
    public void verifyChanges() throws IllegalUserDataException {

    }

    public String getName()
    {
        return m_sName;
    }

    public void setName(String name)
    {
        m_sName = name;
    }


    private   String  m_sName = null;
    private   String  m_sDescription;
    private   String  m_sDeviceType;
    private   ValueDescriptor[]     m_vdDeviceType;
    private   double  m_dDays;
    private   double  m_dYears;
    private   boolean m_bPurgeDataCheck = false;

  /**
   * load and save are empty; validation is done in saveToStore.
   */
  public void load(){};
  public void save(){};

}
