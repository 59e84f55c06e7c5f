/*
 * Holds the values of a wizard page that sets asynchronous PPRC properties (session number, CG
 * interval time, maximum coordination interval, maximum write-inhibit time) and builds the master
 * LSS selection tree. Wizard type 1 fills those values with fixed defaults and filters the tree by
 * the lists chosen in earlier steps; any other type reads them from the current master info and
 * filters the tree around the master LSS. Call setWizardType before populate and
 * createFiltersForTree, since both branch on it. In type 2, populate also sets the master LSS id
 * that the master-based filters read. isMasterValid asks the copy services advisor whether an ESS
 * can be master for its subordinates and keeps the paths it returns.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.LssOnlyMasterFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.SCOnlyMasterFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.SFOnlyMasterFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.SIOnlyMasterFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.StorageImagesFromPrevStepFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.StoragePlexFromPrevStepFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.StorageUnitsFromPrevStepFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcEnterpriseNode;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 * Page bean for the wizard; domain manager, session id, ESS id and master info are held by
 * CrModWizardBean and reached through its accessors.
 */
public class CrModAsyncPprcDefineAsyncPropsBean extends CrModWizardBean
{
	//shared constants
	public static final int CG_MIN_VALUE = 0;
	/**
	 * The upper bound 65535 is the largest unsigned 16-bit value; these bounds are public and are
	 * not checked anywhere in this class.
	 */
	public static final int CG_MAX_VALUE = 65535;
	public static final int MAX_COORD_INTERV_MIN_VALUE = 0;
	public static final int MAX_COORD_INTERV_MAX_VALUE = 65535;

	//default constants
	private static final int DEFAULT_CG = 0;
	/**
	 * Defaults applied by populate when the wizard type is 1: a CG interval of 0, a coordination
	 * interval of 50 and a write-inhibit time of 4.
	 */
	private static final int DEFAULT_MAX_COORD_INTERV = 50;
	private static final int DEFAULT_MAX_TIME_WRITES = 4;
	
	/**
	 * Built on the first call to getMasterLSSTreeModel and reused after that, so each bean has at
	 * most one tree model.
	 */
	private EssCSTreeModel masterLSSTreeModel;
	/**
	 * The same Hashtable goes to the tree model's constructor and to setParams;
	 * createFiltersForTree replaces its FILTERS entry on each call.
	 */
	private Hashtable treeParams;
	/**
	 * Replaced by each successful isMasterValid call with the list the advisor filled; a failed
	 * call leaves the old value.
	 */
	private List availablePaths;
	/**
	 * Read by the master-based filters; it stays null unless populate (type 2) or setMasterLssId
	 * sets it.
	 */
	private NILSSID masterLssId;
	private int cgIntervalTime;
	private int maxCoordInterval;
	private int maxTimeWrites;
	/**
	 * Set to 0 for wizard type 1, otherwise taken from the session id passed to populate.
	 */
	private int sessionNo;
	/**
	 * Only the value 1 is tested in the filter and populate-helper branches, and every other value
	 * takes the master-based path; populate loads master data only for 2.
	 */
	private int wizardType;

	/**
	 * @param domainManager
	 */
	public CrModAsyncPprcDefineAsyncPropsBean ( EssDomainManager domainManager )
	{
		// The domain manager supplies the NI services used by isMasterValid and the tree model.
		this.setEssDomainManager ( domainManager );
	}

	public void setAvailablePaths ( List pathList)
	{
		// Keeps the caller's list reference as given.
		this.availablePaths = pathList;
	}

	/**
	 * Method getAvailablePaths.
	 * 
	 * @return List
	 */
	public List getAvailablePaths ()
	{
		return availablePaths;
	}

	public void setCgIntervalTime ( int cgTime )
	{
		this.cgIntervalTime = cgTime;
	}

	/**
	 * Method getCgIntervalTime.
	 * 
	 * @return int
	 */
	public int getCgIntervalTime ()
	{
		return cgIntervalTime;
	}

	/**
	 * Method getMasterLSSTreeModel.
	 * 
	 * @return EssCSTreeModel
	 * @throws ConsoleException
	 */
	public EssCSTreeModel getMasterLSSTreeModel () throws ConsoleException 
	{
		LogUtilities.logEntry (this, "getMasterLSSTreeModel()",null);
		
		// Lazy creation: later calls return the same model, and new parameters reach it through
		// setParams in createFiltersForTree.
		if (null == masterLSSTreeModel)
		{
			final String selectionType = "SINGLE_SELECTION";
			// Each node class is resolved by name once and cached in a static field; loadClass
			// turns a ClassNotFoundException into NoClassDefFoundError.
			final Class rootType = CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcEnterpriseNode != null
					? CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcEnterpriseNode
					: (CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcEnterpriseNode = CrModAsyncPprcDefineAsyncPropsBean.loadClass
									("com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcEnterpriseNode"));
			final Class parentType = CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcEssIdNode != null
					? CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcEssIdNode
					: (CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcEssIdNode = CrModAsyncPprcDefineAsyncPropsBean.loadClass
									("com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcEssIdNode"));
			final Class leafType = CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcLssIdNode != null
					? CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcLssIdNode
					: (CrModAsyncPprcDefineAsyncPropsBean.classAsyncPprcLssIdNode = CrModAsyncPprcDefineAsyncPropsBean.loadClass
									("com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcLssIdNode"));

			// Single selection, with ESS-id nodes as parents and LSS-id nodes as leaves, built on
			// the shared parameter table.
			masterLSSTreeModel = new EssCSTreeModel (this.getEssDomainManager(),
			                                         selectionType,
			                                         getTreeParams(),
			                                         parentType,
			                                         leafType);
			// The root node is created after the model because its constructor takes the model,
			// then it is installed as the root.
			AsyncPprcEnterpriseNode rootNode = new AsyncPprcEnterpriseNode("enterprise", masterLSSTreeModel);
			masterLSSTreeModel.setRootNode(rootNode);
		}

		LogUtilities.logExit (this, "getMasterLSSTreeModel()", null);
		return masterLSSTreeModel;
	}

	/**
	 * Method setMasterLssId.
	 * 
	 * @param lssId
	 */
	public void setMasterLssId ( NILSSID lssId )
	{
		this.masterLssId = lssId;
	}
	
	/**
	 * Method getMasterLssId.
	 * 
	 * @return NILSSID
	 */
	public NILSSID getMasterLssId ()
	{
		return this.masterLssId;
	}
	
	/*
	 * @param masterEssId - NIESSID
	 * @param subordinates - List
	 * @return boolean
	 */
	public boolean isMasterValid ( NIESSID masterEssId, List subordinates )
	{
		LogUtilities.logEntry (this, "isMasterValid(NIESSID, List)","" + masterEssId + "'" + subordinates );
		
		try
		{
			// Services are looked up for the candidate master's ESS, and the advisor works against
			// that connection.
			final NIServices service =
			    this.getEssDomainManager().getNIServices ( masterEssId );
			final NICopyServicesAdvisor csa = new NICopyServicesAdvisor (service);

			/*
			 * define list to be filled up by CSA
			 */
			final List paths =  new LinkedList ();

			/* 
			 * check candidates in backend
			 */
			boolean result = csa.isCandidateMaster (masterEssId, subordinates, paths);
			
			// The path list is stored whether or not the candidate is accepted, so
			// getAvailablePaths reflects the latest check.
			this.setAvailablePaths(paths);

			return result;
		}
		catch ( NICSAException ex )
		{
			// Advisor and server errors are converted and logged only; the method then reports
			// false and availablePaths keeps its previous value.
			LogUtilities.logError (this, "isMasterValid()", EssUtilities.createConsoleExceptionfromNICSAException (ex));
		}
		catch ( NIServerException ex )
		{
			LogUtilities.logError (this, "isMasterValid()", EssUtilities.createConsoleExceptionfromNIServerException (ex));
		}

		return false;

	}

	/**
	 * Method setMaxCoordInterval.
	 * 
	 * @param maxCI
	 */
	public void setMaxCoordInterval ( int maxCI )
	{
		this.maxCoordInterval = maxCI;
	}

	/**
	 * Method getMaxCoordInterval.
	 * 
	 * @return int
	 */
	public int getMaxCoordInterval ()
	{
		return maxCoordInterval;
	}

	/**
	 * Method setMaxTimeWrites.
	 * 
	 * @param maxTW
	 */
	public void setMaxTimeWrites ( int maxTW )
	{
		this.maxTimeWrites = maxTW;
	}

	/**
	 * Method getMaxTimeWrites.
	 * 
	 * @return int
	 */
	public int getMaxTimeWrites ()
	{
		return maxTimeWrites;
	}

	/**
	 * Method setSessionNo.
	 * 
	 * @param sessNo
	 */
	public void setSessionNo ( int sessNo )
	{
		this.sessionNo = sessNo;
	}

	/**
	 * Method getSessionNo.
	 * 
	 * @return int
	 */
	public int getSessionNo ()
	{
		return sessionNo;
	}

	public boolean isSessionValid ( int sessNo )
	{
		LogUtilities.logEntry (this, " isSessionValid( int )",""+sessNo);

		boolean result = true;
		try
		{
			// The result comes entirely from NISessionID.validate; the initial true is always
			// overwritten or replaced by false in the catch.
			result = NISessionID.validate (sessNo);
		}
		catch ( NumberFormatException nfe )
		{
			// A NumberFormatException from validation is logged as a bad number format and makes
			// the method return false.
			LogUtilities.logError(this,
			                      "isSessionValid(String)",
			                      new ConsoleException (ConsoleConstants.BAD_NUMBER_FORMAT));

			result = false;
		}

		LogUtilities.logExit (this, " isSessionValid( int )" ,""+result);
		return result;
	}

	/**
	 * Method setWizardType.
	 * 
	 * @param type
	 */
	public void setWizardType ( int type )
	{
		this.wizardType = type;
	}

	/**
	 * Method getWizardType.
	 * 
	 * @return int
	 */
	public int getWizardType ()
	{
		return wizardType;
	}

	/**
	 * Method createFiltersForTree.
	 * 
	 * @param scList
	 * @param sfList
	 * @param essList
	 * @throws ConsoleException
	 */
	public void createFiltersForTree ( List scList,
	                                   List sfList,
	                                   List essList ) throws ConsoleException
	{
		LogUtilities.logEntry (this, " createFiltersForTree( List, List, List )",
		                       ""
		                       + scList
		                       + "'"
		                       + sfList
		                       + "'"
		                       + essList);
		
		FiltersRepository filterRep;

		// A new repository is built on each call, so earlier filters are discarded, not merged.
		filterRep = new FiltersRepository ();
		
		/*
		 * add filters
		 */
		if ( this.getWizardType () == 1 )
		{
			// Wizard type 1: three filters keyed 1 to 3, each built from one of the lists picked
			// in earlier steps.
			filterRep.addFilter (1, 
			                     new StoragePlexFromPrevStepFilter (scList));
			
			filterRep.addFilter (2, 
			                     new StorageUnitsFromPrevStepFilter (sfList));
	
			filterRep.addFilter (3, 
			                     new StorageImagesFromPrevStepFilter (essList));
		}
		else
		{
			// Any other type: four filters keyed 1 to 4, each restricted by the master LSS id and
			// the domain manager.
			filterRep.addFilter (1, 
			                     new SCOnlyMasterFilter (this.getMasterLssId (), this.getEssDomainManager()));

			filterRep.addFilter (2, 
			                     new SFOnlyMasterFilter (this.getMasterLssId (), this.getEssDomainManager()));

			filterRep.addFilter (3, 
			                     new SIOnlyMasterFilter (this.getMasterLssId (), this.getEssDomainManager()));

			filterRep.addFilter (4, 
			                     new LssOnlyMasterFilter (this.getMasterLssId (), this.getEssDomainManager()));
		}

		/*
		 * set params
		 */
		this.getTreeParams ().put (AsyncPprcConstants.FILTERS,
		                           filterRep);

		// Pushes the updated parameters to the model and then refreshes it fully; the first call
		// here also builds the model.
		this.getMasterLSSTreeModel ().setParams (this.getTreeParams ());
		
		/*
		 * refresh tree
		 */
		this.getMasterLSSTreeModel ().refreshModel (null,
		                                            true);
	}

	/**
	 * Method populate.
	 * Method is used to populate the default/previous values <br>
	 * of the panel
	 * 
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */
	public void populate (NISessionID currentSessionId, NIESSID currentEssId, NIAsyncPPRCMasterInfo currentMasterInfo) 
	    throws ConsoleException, MultipleConsoleExceptions 
	{
		LogUtilities.logEntry (this, " createFiltersForTree( List, List, List )", "" + currentSessionId + "'" + currentEssId + "'" + currentMasterInfo);
		
		/*
		 * set session Id
		 */
		this.setSessionId (currentSessionId);

		/*
		 * set values for modify scenario
		 */
		if ( this.getWizardType () == 2)
		{
			// Modify scenario: the master LSS id is composed from the given ESS id and the
			// master's LSS number, so currentMasterInfo must not be null here.
			this.setEssId (currentEssId);
			this.setMasterInfo (currentMasterInfo);

			this.setMasterLssId (new NILSSID(this.getEssId(), currentMasterInfo.getMasterLSS ()));
		}

		/*
		 * populate session id
		 */
		populateSessionNumber ();

		/*
		 * populate cgintervaltime
		 */
		populateCGIntervalTime ();

		/* 
		 * populate maximum coordination interval
		 */
		populateMaxCoordInterval ();

		/* 
		 * populate maximum writes inhibited
		 */
		populateMaxTimeWritesInhibited ();
	}

	/**
	 * Created empty on first use; getMasterLSSTreeModel and createFiltersForTree share this one
	 * instance.
	 */
	private Hashtable getTreeParams ()
	{
		if ( null == this.treeParams )
			this.treeParams = new Hashtable ();

		return this.treeParams;
	}

	/**
	 * For wizard type 1 this sets 0; otherwise it copies the master info's CG interval time, so
	 * master info must already be set.
	 */
	private void populateCGIntervalTime ()
	{
		if ( 1 == this.getWizardType () )
			this.setCgIntervalTime (CrModAsyncPprcDefineAsyncPropsBean.DEFAULT_CG);
		else
			this.setCgIntervalTime (this.getMasterInfo ().getCGIntervalTime ());
	}

	/**
	 * For wizard type 1 this sets 50; otherwise it uses the master info's XDC maximum coordination
	 * interval.
	 */
	private void populateMaxCoordInterval ()
	{
		if ( 1 == this.getWizardType () )
			this.setMaxCoordInterval (CrModAsyncPprcDefineAsyncPropsBean.DEFAULT_MAX_COORD_INTERV);
		else
			this.setMaxCoordInterval (this.getMasterInfo ().getXDCMaxCoordInterval ());
	}

	/**
	 * For wizard type 1 this sets 4; otherwise it copies the master info's maximum CG drain time
	 * into maxTimeWrites.
	 */
	private void populateMaxTimeWritesInhibited ()
	{
		if ( 1 == this.getWizardType () )
			this.setMaxTimeWrites (CrModAsyncPprcDefineAsyncPropsBean.DEFAULT_MAX_TIME_WRITES);
		else
			this.setMaxTimeWrites (this.getMasterInfo ().getMaxCGDrainTime ());
	}

	/**
	 * Relies on populate having stored the session id first; for wizard type 1 the number is 0.
	 */
	private void populateSessionNumber ()
	{
		if ( 1 == this.getWizardType () )
			this.setSessionNo (0);
		else 
			this.setSessionNo (this.getSessionId ().getSessionNumber ());
	}

	/**
	 * Loads a class by its fully qualified name.
	 * 
	 * @param string
	 * @return the loaded class
	 */
	static Class loadClass (String string) 
	{
		try 
		{
			// Uses Class.forName, which also initialises the class on first load.
			return Class.forName (string);
		} 
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError (x.getMessage());
		}
	}
	
	/**
	 * Static caches shared by every instance of this bean, null until the first tree model is
	 * built.
	 */
	static Class classAsyncPprcEnterpriseNode;
	static Class classAsyncPprcEssIdNode;
	static Class classAsyncPprcLssIdNode;
}
