package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;

/**
 * This bean is used to store data for creating a performance database purge task.
 */
public class PMPerformanceDatabasePanelBean extends PMPanelBean
{

    /**
     * Constructor for PMPerformanceDatabasePanelBean.
     */
    public PMPerformanceDatabasePanelBean()
    {
    }

    // -----------------------------------------------------------------------------

    public void loadFromStore()
      throws PMConsoleException
    {
        // Nothing is read here; a new purge task gets defaults. Name and description are empty,
        // both ages are 1.0, and the purge-data check is false, overriding the field's initial
        // true.
        m_sName             =   "";
        m_sDescription      =   "" ;
        m_dOlderDataThanDays =  1.0;
        m_dOlderDataThanYears =  1.0;
        m_bPurgeDataCheck        =   false;
    }

    // -----------------------------------------------------------------------------

    public void saveToStore()
      throws PMConsoleException
    {
        // The name is checked first. A null description becomes "" before validation, so
        // validateDescription never receives null.
        if (  !ConsoleUtilities.validatePMName(  getName())  )
        {
          throw new PMConsoleException("INVALIDPMTASKNAME_EXCEPTION");
        }
        if ( getDescription() == null) m_sDescription = "";

        if (  !ConsoleUtilities.validateDescription(  m_sDescription  )  )
        {
          throw new PMConsoleException("INVALIDTASKDESCRIPTION_EXCEPTION");
        }
    }

    /**
     *
     * Sets the Name of getName()
     * @param name	value to be
     * set by setName
     */
    public void setName( String  name ) throws IllegalUserDataException {
        m_sName = name;

    }

    /**
     * Return getName()
     */
    public String getName()
    {
    	return m_sName;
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
     * Sets the OlderDataThanDays of getOlderDataThanDays()
     * @param olderDataThanDays	value to be
     * set by setOlderDataThanDays
     */
    public void setOlderDataThanDays(  double olderDataThanDays  ) throws IllegalUserDataException
    {
        m_dOlderDataThanDays = olderDataThanDays;
    }

    /**
     * Return getOlderDataThanDays()
     */
    public double getOlderDataThanDays()
    {
    	return m_dOlderDataThanDays;
    }

    /**
     *
     * Sets the OlderDataThanYears of getOlderDataThanYears()
     * @param olderDataThanYears	value to be
     * set by setOlderDataThanYears
     */
    public void setOlderDataThanYears(double olderDataThanYears) throws IllegalUserDataException
    {
        m_dOlderDataThanYears = olderDataThanYears;
    }

    /**
     * Return getOlderDataThanYears()
     */
    public double getOlderDataThanYears()
    {
    	return m_dOlderDataThanYears;
    }

    /**
     *
     * Sets the PurgeDataCheck of isPurgeDataCheck()
     * @param purgeDataCheck	value to be
     * set by setPurgeDataCheck
     */
    public void setPurgeDataCheck( boolean purgeDataCheck) throws IllegalUserDataException {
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
    public  Capabilities getCapabilities()
    {
    	// No capabilities are reported; callers get null.
    	return null;
    }

    /**
     * Return verifyChanges()
     */
    public void verifyChanges() throws IllegalUserDataException {

    }

    /**
     * load and save are empty; this bean sets its defaults in loadFromStore and checks its fields
     * in saveToStore.
     */
    public void load(){};
    public void save(){};

    private   String                 m_sName;
    private   String                 m_sDescription;

    //  the number of days data should be kept.
    private   double                 m_dOlderDataThanDays;
    /**
     * Years counterpart of m_dOlderDataThanDays; loadFromStore sets both to 1.0.
     */
    private   double                 m_dOlderDataThanYears;
    /**
     * The true initializer lasts only until loadFromStore sets this to false.
     */
    private   boolean                m_bPurgeDataCheck = true;
}
