package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Vector;

/**
 * List model of the LCUs available for volumes, with a 'Work with All' entry.
 */
public class AvailableLcuForVolsListModel extends EssListModel 
{
	// **********************
	// Methods
	// **********************

	/*
	 ***************************
	 * CONSTRUCTORS
	 ***************************
	 */

	/**
	 * Constructor.
	 */
	public AvailableLcuForVolsListModel(EssDomainManager essDomainManager) throws ConsoleException
	{
		// The list starts empty; rows are added only by the populate methods.
		super(essDomainManager);
	}

	/**
	 * get all available LCUs
	 * @return NILSSID[] LCUs list
	 */
	public NILSSID[] getAllAvailableLcus()
	{
		LogUtilities.logEntry(this, "getAllAvailableLcus()", "");

		NILSSID lcuIds[] = null;
		AvailableLcuBean lcuBean = null;
		Vector lcusVector = new Vector();

		// Rows whose bean has a null LCU id are the 'Work with All' entry and are skipped, so the
		// result holds only real LCU ids.
		for (int idIndex = 0; idIndex < getSize(); ++idIndex)
		{
			lcuBean = (AvailableLcuBean) getIdObjectAt(idIndex);
			if (null != lcuBean.getLcuId())
			{
				lcusVector.add(lcuBean.getLcuId());

			}

		}

		lcuIds = new NILSSID[lcusVector.size()];
		for(int lcuIndex=0;lcuIndex<lcusVector.size();lcuIndex++)
		{
			lcuIds[lcuIndex] = (NILSSID)lcusVector.get(lcuIndex);
		}

		LogUtilities.logExit(this, "getAllAvailableLcus()", "Result: " + lcuIds.length);
		return lcuIds;
	}// getAllAvailableLcus(...)

	/**
	 * get selected available LCUs
	 * @return NILSSID[] LCUs list
	 */
	public NILSSID[] getSelectedAvailableLcus() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getSelectedAvailableLcus", "");

		// Every selected id is cast to AvailableLcuBean, so the selection must hold only beans of
		// that type.
		Comparable selIds[] = getSelectedIds();
		Vector lcusVector = new Vector();
		AvailableLcuBean lcuBean = null;

		for (int selIndex = 0; selIndex < selIds.length; ++selIndex)
		{
			lcuBean = (AvailableLcuBean) selIds[selIndex];
			// A selected 'Work with All' row contributes nothing, so selecting only that row gives
			// an empty array.
			if (null != lcuBean.getLcuId())
			{
				lcusVector.add(lcuBean.getLcuId());
			}

		}// for selIndex...

		NILSSID lcuIds[] = new NILSSID[lcusVector.size()];
		for(int lcuIndex=0;lcuIndex<lcusVector.size();lcuIndex++)
		{
			lcuIds[lcuIndex] = (NILSSID)lcusVector.get(lcuIndex);
		}
		

		LogUtilities.logExit(this, "getSelectedAvailableLcus", "Result: " + lcuIds.length);
		return lcuIds;
	}// getSelectedAvailableLcus(...)
        
    
	/**
	 * get selected available LCUs, but if 'work with all' is selected, return
	 * all available LCUs
	 * @return NILSSID[] LCUs list
	 */
	public NILSSID[] getSelectedAvailableLcusOrWorkWithAll() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getSelectedAvailableLcusOrWorkWithAll", "");

		NILSSID lcuIds[] = getSelectedAvailableLcus();
		AvailableLcuBean lcuBean = null;
		int lcuIndex = 0;

		//when no actual LCU ID selected, return all available
		if(0==lcuIds.length)
		{
			LogUtilities.log(this, "getSelectedAvailableLcusOrWorkWithAll","no actual LCU ID selected, return all available");
			if(0<getSize())
			{
				// The array is sized to the number of real LCU rows, with or without a
				// 'Work with All' row. For example, 'Work with All' plus 4 LCU rows give 4
				// ids.
				lcuIds = new NILSSID[getAllAvailableLcus().length];
				for (int idIndex = 0; idIndex < getSize(); ++idIndex)
				{
					lcuBean = (AvailableLcuBean) getIdObjectAt(idIndex);
					if (null != lcuBean.getLcuId())
					{
						lcuIds[lcuIndex] = lcuBean.getLcuId();
						lcuIndex++;
					}
				}// for idIndex...
			}
			else
			{
				// An empty list yields an empty array, not null.
				lcuIds = new NILSSID[0];
			}
		}// if(0==lcuIds.length)

		LogUtilities.logExit(this, "getSelectedAvailableLcusOrWorkWithAll", "Result: " + lcuIds.length);
		return lcuIds;
	}// getSelectedAvailableLcusOrWorkWithAll(...)
        

	/**
	 * is Work With All available in selection
	 * @return true or false
	 */
	public boolean isWorkWithAllAvailable()
	{
		LogUtilities.logEntry(this, "isWorkWithAllAvailable()", "");

		boolean result = false;
		// The result is true if any selected bean has a null LCU id, meaning 'Work with All' is
		// part of the selection.
		Comparable selIds[] = getSelectedIds();
		AvailableLcuBean availableLcuBean = null;

		// look for work with all in the selection
		for (int idIndex = 0; idIndex < selIds.length; ++idIndex)
		{
			availableLcuBean = (AvailableLcuBean) selIds[idIndex];
			if (null == availableLcuBean.getLcuId())
			{
				result = true;

			}// if (null==availableLcuBean..)

		}// for in idIndex...

		LogUtilities.logExit(this, "isWorkWithAllAvailable()", "Result: " + (result ? "true" : "false"));
		return result;
	}// isWorkWithAllAvailable(...)

	/**
	 * populate volume LCU/SS list model with input single LCU/SS ID
	 * 
	 * @param lssId
	 *            selected LCU/SS ID input
	 */
	public void populate(NILSSID lssId)
	{
		LogUtilities.logEntry(this, "populate(NILSSID)", null==lssId?"null":Integer.toString(lssId.getLSSNumber()));
		// The selection is captured before the list is cleared so that it can be reapplied to the
		// rebuilt rows.
		Comparable selected[] = getSelectedIds();

		AvailableLcuBean availableLcuBean = null;

		removeAllElements();

		// A null id leaves the list empty. No 'Work with All' row is added here.
		if (null != lssId)
		{
			availableLcuBean = new AvailableLcuBean(lssId, getConsoleResource());
			addElement(availableLcuBean.getText(), availableLcuBean);
		}

		setSelectedIds(selected);

		LogUtilities.logExit(this, "populate(NILSSID)", null==lssId?"null":Integer.toString(lssId.getLSSNumber()));
	}
        

	/**
	 * populate volume LCU/SS list model according to selected ESS and Extent Pool
	 * 
	 * @param essId
	 *            selected ESS ID
	 * @param extentPool
	 *            selected Extent Pool
	 */
	public void populate(NIESSID essId, NIExtentPool extentPool) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate(NIESSID, NIExtentPool)",(null==essId?"null":essId.toString())+(null==extentPool?"null":extentPool.toString()));
		try
		{
			Comparable selected[] = getSelectedIds();
			NILSS lcuss = null;
			NILSSID lcussId = null;
			AvailableLcuBean availableLcuBean = null;
			NIConfigurationAdvisor configAdvisor = null;
			Vector result = null;

			// Old rows are dropped before the advisor is asked, so a failure below leaves the list
			// empty.
			removeAllElements();

			// The advisor is bound to the given ESS and is given the CKD LCUs that already exist
			// there, plus the extent pool.
			configAdvisor = VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(), essId);

			// for each available LCU create a bean and add it as a list element
			result = new Vector<NILSS>(configAdvisor.getAvailableLcusForVolumes(getExistingLcus(essId), extentPool));
			if (null != result)
			{
				// 'Work with All' is added first and only when at least one LCU is available. For
				// example, 3 LCUs give 4 rows, with 'Work with All' at index 0. No LCUs give no
				// rows.
				if(result.size()>0)
				{
					//add 'Work with All' as an item
					availableLcuBean = new AvailableLcuBean(null,getConsoleResource());
					addElement(availableLcuBean.getText(), availableLcuBean);
				}
				for (int index = 0; index < result.size(); ++index)
				{
					lcuss = (NILSS) result.elementAt(index);
					// Each row is keyed by its LSS id. The bean supplies the display text.
					lcussId = (NILSSID) lcuss.getID();

					availableLcuBean = new AvailableLcuBean(lcussId, getConsoleResource());
					addElement(availableLcuBean.getText(), availableLcuBean);
				}// for in index...
			}
			else
			{
				LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR,
						"Collection is either NULL or has size 0"));
			}// else not if null != result ...

			// The earlier selection is reapplied after the rebuild.
			setSelectedIds(selected);
		}// try
		catch (NIServerException e)
		{
			// Server and advisor exceptions are converted to ConsoleException and passed to
			// LogUtilities.throwError.
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
			LogUtilities.throwError(this, "populate", ce);

		}// catch (NIServerException e)...
		catch (NICAException niCAEx)
		{
			ConsoleException cEx = EssUtilities.createConsoleExceptionfromNICAException(niCAEx);
			LogUtilities.throwError(this, "populate", cEx);
		}// catch(NICAException niCAEx)...
		
		LogUtilities.logExit(this, "populate(NIESSID, NIExtentPool)", (null==essId?"null":essId.toString())+(null==extentPool?"null":extentPool.toString()));
	}// populate(NIESSID, NIExtentPool)

	/**
	 * update available LCU selection in table model, 'Work with All' when last selected
	 */
	public void updateAvailableLcuSelection()
	{
		LogUtilities.logEntry(this, "updateAvailableLcuSelection", "");

		// The lead selection index is the row the user touched last. The whole selection is
		// rebuilt around it.
		int lastSelectedIndex = getLeadSelectionIndex();
		AvailableLcuBean lastSelectedId = (AvailableLcuBean)getIdObjectAt(lastSelectedIndex);

		LogUtilities.log(this,"updateAvailableLcuSelection","last selected index: "+lastSelectedIndex);

		Comparable newSelection[]=null;

		// If a real LCU was picked last, 'Work with All' is dropped and the other LCUs stay
		// selected. If 'Work with All' was picked last, it becomes the only selection. The two are
		// never left selected together.
		if (null!=lastSelectedId.getLcuId())
		{
			Comparable oldSelection[] = getSelectedIds();
			Vector newVectorSelection = new Vector();
			for (int selIndex = 0; selIndex < oldSelection.length; ++selIndex)
			{
				AvailableLcuBean selectedId = (AvailableLcuBean)oldSelection[selIndex]; 
				if(null!=selectedId.getLcuId())
				{
					newVectorSelection.add(selectedId);
				}			
			}// for (int selIndex = 0; selIndex < oldSelection ...

			newSelection = new Comparable[newVectorSelection.size()];
			//for logging
			String newSelString = "new selection: ";
			for (int newSelIndex = 0; newSelIndex < newVectorSelection.size(); ++newSelIndex)
			{
				newSelection[newSelIndex] = (Comparable)newVectorSelection.get(newSelIndex);
				// Each name is followed by ", ", and the logged text cuts the last two characters.
				// For example, "new selection: A, B, " is logged as "new selection: A, B".
				newSelString = newSelString + ((AvailableLcuBean)newSelection[newSelIndex]).getText() + ", ";
			}// for (int newSelIndex = 0 ...
			//for logging
			LogUtilities.log(this,"updateAvailableLcuSelection",newSelString.substring(0,newSelString.length()-2));			
		}// if (null!=lastSelectedId.getLcuId()) ...
		else
		{
			//for logging
			LogUtilities.log(this,"updateAvailableLcuSelection","new selection: Work With All");
			//replace old selection with Work With All only
			newSelection = new Comparable[1];
			newSelection[0] = lastSelectedId;
		}// else if (null!=lastSelectedId.getLcuId()) ...
		
		setSelectedIds(newSelection);
		LogUtilities.logExit(this, "updateAvailableLcuSelection","new Selection: " + newSelection.length);
	}// updateAvailableLcuSelection(...)
        

	/**
	 * get existing LCU's
	 * 
	 * @param essId
	 * 
	 * @return NILSS existing LCU's
	 */
	protected NILSS[] getExistingLcus(NIESSID essId) throws ConsoleException
	{
		LogUtilities.logEntry(this, "getExistingLcus(NIESSID)", null==essId?"null":essId.toString());

		NILSS existingLCUs[] = null;
		// The logical configuration service is looked up for the specific ESS.
		NILogicalConfigurationService logicalConfiguration = getEssDomainManager().getNIServices(essId).getLogicalConfigurationService();
		NIConfigQueryResult result = null;

		try
		{
			// Only CKD logical subsystems are requested. These are the existing LCUs passed to the
			// advisor.
			result = logicalConfiguration.getLogicalSubsystems(essId, NIDeviceTypeCKD.Option);
		}// try
		catch(NIServerException serverException)
		{
			LogUtilities.throwError(this, "getExistingLcus", EssUtilities.createConsoleExceptionfromNIServerException(serverException));
		}// catch(...) 

		// A null or unsuccessful query is reported as FATAL_ERROR rather than treated as "no
		// LCUs".
		if ((null != result) && result.isSuccessful())
		{
			// Passing a zero-length NILSS array yields a typed array sized to the resource list.
			existingLCUs = (NILSS[])(result.getResourceList().toArray((new NILSS[0])));
			
		}// if (null!=result) ...
		else
		{
			LogUtilities.throwError(this, "getExistingLcus", new ConsoleException(ConsoleConstants.FATAL_ERROR,
					"NIConfigQueryResult is either NULL or not successful"));
		}// else not if ((null!=result) ...

		LogUtilities.logExit(this, "getExistingLcus(NIESSID)", null==essId?"null":essId.toString());

		return existingLCUs;
	}// getExistingLcus(...)

}// AvailableLcuForVolsListModel
