package com.ibm.storage.mdm.console.pm;

import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;

import org.apache.soap.SOAPException;

/**
 * Performance Management GaugeNameChangeBean
 *
 */
public class GaugeNameChangeBean extends PMPanelBean
{

	/**
	 * Return the capabilities of this bean.  Return <code>null</code>.
	 *
	 * @return  com.ibm.ui.framework.Capabilities
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	
	/**
	 * Sets the tentative new gauge name
	 *
	 * @param  String the tentative new gauge name
	 */
	public void setChangedName(String newName) throws IllegalUserDataException
	{
	    // Stored without any check; validity is decided only by validateName.
	    m_sChangedName = newName;
	}

	/**
	 * Returns the tentative new gauge name
	 *
	 * @return String the tentative new gauge name
	 */
	public String getChangedName()
	{
        return m_sChangedName;
	}


	/**
	 * Load the data to be displayed on this panel
	 */
	public void load()
	{
	    // The name is cleared so the text field starts empty each time the panel is shown.
	    m_sChangedName = "";
    }

	/**
	 * Loads the data from the persistent store.
	 * @exception  PMConsoleException
	 */
	public void loadFromStore() throws PMConsoleException
	{
		String methodName = "loadFromStore";
		E(true, methodName);
		// Cleared for the same reason as in load.
		m_sChangedName = "";
		E(false, methodName);
	}

	/**
	 * Save the data displayed on this panel to to class memory, but not to the persistent store.
	 */
	public void save()
	{}

	/**
	 * Save the data to the persistent store.
	 *@exception PMConsoleException
	 */
	public void saveToStore() throws PMConsoleException
	{
		// Nothing is persisted here. GaugeNameChangePanel passes the new name to the parent
		// panel's bean instead.
		String methodName = "saveToStore";
		E(true, methodName);
		E(false, methodName);
	}	
	
	/**
	 * Checks whether the name entered by the user is a valid gauge name
	 *@exception PMConsoleException
	 */
	public boolean validateName() throws PMConsoleException
	{
		String methodName = "validateName( )";
		E(true, methodName);
		boolean val = false;
		try
		{
		    // Checks the name last set by setChangedName, using the proxy held by PMPanel rather
		    // than one held by this bean.
		    val = PMPanel.getProxy().isValidGaugeName(getChangedName());
		}
		catch(SOAPException se)
		{
			D(methodName, se);
			throw new PMConsoleException(se);
		}
		catch(Exception e)
		{
			D(methodName, e);
			// Other failures are reported under "gauge.name.valid", the same key the panel uses
			// for a rejected name.
			throw new PMConsoleException("gauge.name.valid", e);
		}		
		E(false, methodName);
		return val;
	}

	
	/**
	 * Validate the changes made to this panel. Before the pane can be saved, the data
	 * on it must be accurate. If there is a problem with the data, throw an
	 * exception to stop processing this request.
	 *
	 * @param none
	 */
	public void verifyChanges() throws IllegalUserDataException
	{}

    /** the name that the user has specified; its validity is to be checked */
	private String                         m_sChangedName;

	
}
