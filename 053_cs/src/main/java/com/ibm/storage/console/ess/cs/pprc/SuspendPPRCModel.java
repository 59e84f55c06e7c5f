package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCSuspend;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueSource;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueTarget;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * @see com.ibm.storage.console.ess.adaptor.EssPageModel
 */

public class SuspendPPRCModel extends EssPageModel
{

	/**
	 * Create an instance of SuspendPPRCModel.
	 * @param domainManager com.ibm.storage.console.ess.domain.EssDomainManager 
	 */
	public SuspendPPRCModel(EssDomainManager domainManager)
	{
		super(domainManager);
	}

	/**
	 * @return An array of inserts for the user assistance text
	 * @throws com.ibm.storage.console.ConsoleException
	 */
	public Object[] getEssInserts() throws ConsoleException
	{
		// Computed on the first call and reused afterwards, so a later populate with another ESS
		// ID does not change the inserts already built.
		if (null == inserts)
		{
			inserts = CreateFlashCopyUtils.essInsertForUA(getEssID(), getEssDomainManager());
		}

		return inserts;
	}

	/**
	 * @param  sourceSelected set as true if source volumes were selected
	 */
	public void setSourceSelected(boolean sourceSelected)
	{
		LogUtilities.logEntry(this, "setSourceSelected ( boolean )", "");
		m_param_sourceSelected = sourceSelected;
		LogUtilities.logExit(this, "setSourceSelected ( boolean )", "");
	}

	/**
	 * @param params java.util.Hashtable containing the current ESS id and the PPRC relationships
	 * @throws com.ibm.storage.console.ConsoleException
	 */
	public void populate(Hashtable params) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate ( Hashtable )", "" + params);
		// Both keys must be present with these types. A missing key leaves the field null, and a
		// value of another type throws ClassCastException here.
		m_currentEssID = (NIESSID) params.get("CURRENT_SELECTIONS_USR.ESSID");
		m_resourceIDs = (Vector) params.get("PPRC_RELATIONSHIPS");		
		LogUtilities.logExit(this, "populate ( Hashtable )", "" + params);		
	}

	/**
	  If the model has been populated with resources, this method
	  should give the resources the opportunity to clean up their state.
	**/
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources ()", "");
		LogUtilities.logExit(this, "releaseResources ()", "");
	}

	/**
	 * Suspend the selected PPRC pairs
	 */
	public void suspendPPRC() throws ConsoleException ,MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "suspendPPRC ()", "");
		NIServices serv = null;		

		serv = getEssDomainManager().getNIServices(getEssID()); 
		// The vector must hold only NIRelationship objects, or toArray throws ArrayStoreException.
		// If populate was never called, the vector is null and this throws NullPointerException.
		NIRelationship[] pairsRel = (NIRelationship[]) getResouceIDPairs().toArray(new NIRelationship[0]);
		NIResourceIDPair[] pairs = new NIResourceIDPair[pairsRel.length];
		for (int i =0; i < pairsRel.length; i++)
		{
		  pairs[i] = pairsRel[i].getResourcePair();		  				   
		}
		// One option array is shared by every per-ESS suspend call below, so all groups are
		// suspended from the same side.
		NIPPRCSuspend[] options = new NIPPRCSuspend[1];
		// depending on page radio button selection, pick the correct option.
		if(getSourceSelected())
		{
			options[0] = NIPPRCSuspendIssueSource.Option;
		}
		else 
		{
			options[0] = NIPPRCSuspendIssueTarget.Option;
		}
		
		// since multiple ESSes are possible in the given pairs, we now need to split up the pairs into groups by ESS
		// and call suspend multiple time so that each ESS has a set of pairs.
		try
		{
			NICopyResult[] result = null;
			Vector results = new Vector();
			int consoleExMaxSize =0;
			
			// Pairs are grouped by the ESS that receives the request: the target ESS for a
			// target-side suspend, the source ESS otherwise. Each group goes to that ESS's own
			// services.
			if (options[0].equals(NIPPRCSuspendIssueTarget.Option)) 
			{
				HashMap essPairMap = PPRCUtilities.getDomainPairMapTarget(pairs);			
				NIESSID tempEss = null;
				Vector pairsVector = null;
				Iterator esss = essPairMap.keySet().iterator();
				while (esss.hasNext()) 
				{
					tempEss = (NIESSID) esss.next();
					pairsVector = (Vector) essPairMap.get(tempEss);
					serv = getEssDomainManager().getNIServices(tempEss);
					if (serv != null)
					{
						result =
							serv.getPPRCService().suspend((NIResourceIDPair[]) pairsVector.toArray(new NIResourceIDPair[0]), options);
						results.add(result);
						consoleExMaxSize = consoleExMaxSize+result.length;					
					} 
					else 
					{
						// A null placeholder keeps one entry per ESS in results, so the error pass
						// below still sees an ESS whose services could not be obtained.
						results.add(null);
						consoleExMaxSize++;
					}
				}
			}
			else
			{
				HashMap essPairMap = PPRCUtilities.getDomainPairMapSource(pairs);			
				NIESSID tempEss = null;
				Vector pairsVector = null;
				Iterator esss = essPairMap.keySet().iterator();
				while (esss.hasNext()) 
				{
					tempEss = (NIESSID) esss.next();
					pairsVector = (Vector) essPairMap.get(tempEss);
					serv = getEssDomainManager().getNIServices(tempEss);
					if (serv != null)
					{
						result =
							serv.getPPRCService().suspend((NIResourceIDPair[]) pairsVector.toArray(new NIResourceIDPair[0]), options);
						results.add(result);
						consoleExMaxSize = consoleExMaxSize+result.length;					
					} 
					else 
					{
						results.add(null);
						consoleExMaxSize++;
					}
				}
			}

			//now check the actions for errors.. some may have been suspended successfully while some failed
			MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();

			// Errors are gathered only after every group has been sent. A failed pair on one ESS
			// does not stop the suspend on the others, and pairs already suspended stay suspended.
			for (int i=0; i< results.size(); i++)
			{
			   result = (NICopyResult[]) results.get(i);			
			   multipleConsoleException = 
			   PPRCUtilities.addExToMultipleConsoleEx(getEssDomainManager(), multipleConsoleException, result, getConsoleResource(), "suspendPPRC", "suspend");
			}

			// Thrown only when at least one error was collected, so a partial failure is still
			// reported even though the other pairs succeeded.
			if (multipleConsoleException.getSize() > 0) 
			{
				LogUtilities.throwError(this, "suspend", "", multipleConsoleException);
			}			
		}
		catch (NIServerException e)
		{
			// An NIServerException from any suspend call ends the loop, so ESS groups not yet
			// reached are never sent.
			LogUtilities.throwError(this, "suspendPPRC", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this, "suspendPPRC ()", "");
	}

	protected Hashtable getInitParams() throws ConsoleException
	{
		return null;
	}

	private NIESSID getEssID()
	{
		return m_currentEssID;
	}
	
	/**
	 * @return Vector containing the selected NIRelationships 
	 */
	private Vector getResouceIDPairs()
	{
		return m_resourceIDs;		
	}
	
	private boolean getSourceSelected()
	{
		return m_param_sourceSelected;
	}
	private NIESSID m_currentEssID;
	private Vector m_resourceIDs;
	private Object[] inserts;
	/**
	 * Defaults to true to match the page's radio group, which starts on index 0, the source
	 * option.
	 */
	private boolean m_param_sourceSelected = true;
}
