/*
 * Backs the details view of one problem log entry: it holds the problem, finds the storage unit
 * and storage complex domain the problem belongs to, and feeds the problem's FRU list to a lazily
 * created LogDetailsTableModel. populate must run first, because it stores the problem taken from
 * the init parameters and then calls setStorageUnit and setDomain, which both read that field. The
 * name, type/model and location getters derive their results from these fields. The two
 * getParamsFor methods turn the FRU selected in the table into parameters for a properties panel
 * and for a repair wizard.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.ras.properties.EnclosureBean;
import com.ibm.storage.console.ess.ras.properties.PropertiesUtilities;
import com.ibm.storage.console.ess.ras.properties.ResourceBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Hashtable;

public class LogDetailsModel
extends EssPageModel
{

    /**
     * Only passes the domain manager to the superclass, and logs the exit without a matching entry
     * log.
     */
    public LogDetailsModel( EssDomainManager domainManager )
    {
        super( domainManager );
        LogUtilities.logExit( this, "LogDetailsModel()", null );
    }

    @Override
    public Hashtable getInitParams()
    {
        LogUtilities.logEntry( this, "getInitParams()", null );

        LogUtilities.logExit( this, "getInitParams()", null );
        // A new empty table is returned on each call, so no init parameters are ever supplied from
        // here.
        return new Hashtable();
    }

    @Override
    public void populate( Hashtable initParams )
    throws ConsoleException
    {
        // This entry log still shows the problem from any earlier populate call, because the field
        // is reassigned only on the next statement.
        LogUtilities.logEntry( this, "populate()", "problem = " + problem );

        // Recover problem object in the hashtable
        problem = ((NIProblem)initParams.get( "PARAM_PROBLEM_ENTRY" ));
        // Both setters read the problem field, so they must run after it is assigned; with a null
        // problem they reset the storage unit and domain to null.
        setStorageUnit();
        setDomain();

        // The table is filled only for a non-null, non-data-loss problem, so a data-loss problem
        // also takes the else branch and leaves the table with whatever rows it held before.
        if (problem != null && !isDataLoss()){
            // populate LogDetailsTableModel
            getLogDetailsTableModel().populate( problem );
        }else{
            LogUtilities.log( this, "populate", "NIProblem is null" );
        } // end of else

        LogUtilities.logExit( this, "populate()", "problem = " +  problem );

    }

    public boolean isDataLoss()
    {
        LogUtilities.logEntry( this, "isDataLoss()()", "problem = " +  problem );
        // Stays false when there is no problem, so a missing problem never counts as data loss.
        boolean isDataloss = false;

        if (null != problem)
        {
            // problem type 4 marks a data loss problem
            isDataloss = (problem.getType() == 4);
        } // end of if ()
        LogUtilities.logExit( this, "isDataLoss()()", "isDataloss = " +  isDataloss );
        return isDataloss;
    }

    /**
     * Builds the navigation parameters (storage complex, storage unit and
     * enclosure) of the selected FRU, saved as Name/Value pairs in a Hashtable,
     * to be passed to the Properties panel.
     *
     * @return a Hashtable with the navigation parameters.
     * @throws ConsoleException
     */
    public Hashtable getParamsForProperties()
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "getParamsForProperties", "problem = "
            + problem);

        Hashtable params = new Hashtable();

        EssDomain domain = null;
        NIFRU selected_fru = null;
        String fru_resource_type = null;
        NIResourceID selected_fru_encl = null;
        NIResourceID selected_su = null;
        // The FRU id comes from the first selected table row, so a row must be selected before
        // this is called.
        NIFRUID fru_id = getLogDetailsTableModel().getSelectedFRUID();
        // The problem is dereferenced without a null check, so populate must already have stored a
        // non-null problem.
        NIESSID essID = problem.getId().getESS();

        if (null != essID)
        {
            domain = getEssDomainManager().getDomain( essID );
            if (null != domain)
            {
                // Only the domain id is stored here, whereas getParamsForRepairWizard stores the
                // whole domain object.
                params.put( "STORAGECOMPLEXES", domain.getId());

                selected_su = essID.getStorageFacility();

                if (null != selected_su)
                {
                     /* STORAGEUNIT NODE */
                    SUnitBean suBean = new SUnitBean(selected_su, /* isVisited */false);
                     params.put("STORAGEUNIT", suBean);

                    // Here we need to again collect the fru object.
                    selected_fru = LogsUtilities.getFRUForFRUID(domain, fru_id);

                    if (null != selected_fru)
                    {
                        // The resource type key derived from the FRU id is turned into display
                        // text through the console resource bundle.
                        fru_resource_type = getConsoleResource().getString(LogsUtilities.getResourceType(fru_id));
                        selected_fru_encl =fru_id.getEnclosureID();

                        // Each level is added only when the one above succeeded, so the result can
                        // hold just STORAGECOMPLEXES, or that plus STORAGEUNIT, or all three keys;
                        // an unresolved ESS id or domain gives an empty table.
                        if (null != fru_resource_type && null != selected_fru_encl)
                        {
                            String enclNumber = LogsUtilities.getEnclosureNumberFromID( domain, essID, selected_fru_encl );

                            /*RESOURCE NODE */
                            EnclosureBean encBean= new EnclosureBean(selected_fru_encl, enclNumber , /* isVisited */false);
                            params.put("ENCLOSURE", encBean);
                             // The resource bean is not added to the params
                             new ResourceBean(fru_resource_type,/* isVisited */false);
                        }
                    }
                }
            }
        }else{
            LogUtilities.log( this, "getParamsForProperties", "Null essId " +
                " for problem ----->  " + problem );
        }
        LogUtilities.logExit( this, "getParamsForProperties", "Params : problem = "
            + problem + "    domain = " + domain + "\t fruId = "
            + fru_id + "    essId = " + essID + "    domain = " + domain + "    fru = "
            + selected_fru + "    resType = " + fru_resource_type + "    enclID = "
            + selected_fru_encl + "    suID = " + selected_su);

        return params;
    }

    /**
     * Saves the storage complex and the selected FRU as Name/Value pairs
     * in a Hashtable, to be passed to the repair wizard.
     *
     * @return a Hashtable with the storage complex and FRU id.
     * @throws ConsoleException
     */
    public Hashtable getParamsForRepairWizard()
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "getParamsForRepairWizard", "problem = "
            + problem);

        Hashtable params = new Hashtable();

        EssDomain domain = null;
        NIFRU selected_fru = null;
        String fru_resource_type = null;
        NIResourceID selected_fru_encl = null;
        NIResourceID selected_su = null;
        NIFRUID fru_id = getLogDetailsTableModel().getSelectedFRUID();
        NIESSID essID = problem.getId().getESS();
        // Both ids must be present; when either is null the same "Null essId" message is logged
        // and an empty table is returned.
        if (null != essID && null != fru_id)
        {
            domain = getEssDomainManager().getDomain( essID );
            if (null != domain)
            {
                // The repair wizard receives the EssDomain object itself together with the raw FRU
                // id.
                params.put( "PARAM_STORAGE_COMPLEX_ID", domain );
                params.put( "PARAM_RESOURCE_ID", fru_id );
            }
        }else{
            LogUtilities.log( this, "getParamsForRepairWizard", "Null essId " +
                " for problem ----->  " + problem );
        }
        // The FRU, resource type, enclosure and storage unit locals are never assigned in this
        // method, so they always log as null.
        LogUtilities.logExit( this, "getParamsForRepairWizard", "Params : problem = "
            + problem + "    domain = " + domain + "\t fruId = "
            + fru_id + "    essId = " + essID + "    domain = " + domain + "    fru = "
            + selected_fru + "    resType = " + fru_resource_type + "    enclID = "
            + selected_fru_encl + "    suID = " + selected_su);

        return params;
    }

    public LogDetailsTableModel getLogDetailsTableModel()
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "getLogsTableModel()", null );
        // The table model is created on first use with usesId set to true, so rows are keyed by
        // ids, and later calls reuse it so that populate can restore the earlier selection.
        if (logDetailsTableModel == null)
        {
            setLogDetailsTableModel( new LogDetailsTableModel( getEssDomainManager(), true, getConsoleResource() ));
        } // end of if ()
        LogUtilities.logExit( this, "getLogsTableModel()", null );
        return logDetailsTableModel;
    } // end of getLogDetailsTableModel()

    /**
     * @param logDetailsTableModel The logDetailsTableModel to set.
     */
    public void setLogDetailsTableModel( LogDetailsTableModel logDetailsTableModel )
    {
        LogUtilities.logEntry( this, "setLogsTableModel()", null );
        this.logDetailsTableModel = logDetailsTableModel;
        LogUtilities.logExit( this, "setLogsTableModel()", null );
    } // end of setLogDetailsTableModel( LogDetailsTableModel logDetailsTableModel )

    /**
     * Holds nothing to release, so it only writes entry and exit logs.
     */
    public void releaseResources()
    {
        LogUtilities.logEntry( this, "releaseResources()", null );
        LogUtilities.logExit( this, "releaseResources()", null );
    }

    public NIProblem getProblem()
    {
        return problem;
    }

    /**
     * @return Returns the frULocation.
     */
    public String getFRULocation()
    {
        LogUtilities.logEntry( this, "getFRULocation()", "problem = "
            + problem );
        String fruLocation ="";
        if (null != problem)
        {
            NIProblemFRU[] frus = problem.getFRUList();
            if ( null != frus)
            {
                LogUtilities.log( this, "getFRULocation", "\n\nNo of frus : " + problem.getFRUList().length);
                // Each pass overwrites fruLocation, so the result is the last FRU's location code;
                // with three FRUs it is the third one's code. It stays "" when the problem or the
                // list is null or the list is empty.
                for ( int i = 0; i < frus.length; i++ )
                {
                    NIFRUID fru_id = frus[i].getFRU();
                    fruLocation = fru_id.getLocationCode();

                } // end of for ( int i = 0; i < frus.length; i++ )
            } // end of if ()
        }
        LogUtilities.logExit( this, "getFRULocation()", "fruLocation = " +
            fruLocation );

        return fruLocation;
    }

    /**
     * Find the StorageUnit for the specific NIProblem
     * @throws ConsoleException
     */
    public void setStorageUnit()
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "setStorageUnit()", "problem = "
            + problem );

        NIESSID essID = null;
        EssDomain domain = null;

        if (problem != null){
            essID = problem.getId().getESS();
            // The domain is looked up here only to resolve the storage unit and is not kept;
            // setDomain repeats the same lookup and stores it.
            domain = getEssDomainManager().getDomain( essID );

            storageUnit = LogsUtilities.getStorageUnit(domain, essID);

        }else{
            storageUnit = null;
        }// end of else

        LogUtilities.logExit( this, "setStorageUnit()", "problem = "
            + problem + "   essId = " + essID + "   domain = " + domain );
    }

    /**
     * @return Returns the storageUnit.
     */
    public NIStorageFacility getStorageUnit()
    {
        return storageUnit;
    }

    /**
     * Package-private storage unit that setStorageUnit fills; it stays null until populate runs or
     * when the lookup finds nothing.
     */
    NIStorageFacility storageUnit = null;

    /**
     * Returns null when no storage unit was resolved; otherwise the name comes from
     * PropertiesUtilities.
     */
    public String getSUName()
    {
        String name = null;

        if (null != getStorageUnit())
        {
            name = PropertiesUtilities.getSUName( getStorageUnit() );
        }
        LogUtilities.log( this, "getSUName()", "Found  : " + name
            + "For : " + getStorageUnit() + "  and  " + problem );

        return name;
    }

    public String getTypeModel()
    {
        String typeModel = null;

        // Both the problem and the storage unit are needed; an ESS type "X" and model "Y" give "X
        // - Y", otherwise the result is null.
        if (null != problem && null != getStorageUnit())
        {
            // For each problem we need to extract the ESSID first.
            typeModel = problem.getId().getESS().getType();
            typeModel = typeModel + " - " + getStorageUnit().getModel();
        }

        LogUtilities.log( this, "getTypeModel()", "Found  : " + typeModel
            + "For : " + getStorageUnit() + "  and  " + problem );

        return typeModel;
    }

    /**
     * Find the StorageComplex for the specific NIProblem
     * and save it to EsSDomain domain Object
     */
    public void setDomain()
    {
        if (problem != null){
            NIESSID essId = problem.getId().getESS();
            domain = getEssDomainManager().getDomain( essId );

        }else{
            domain = null;
        }

        LogUtilities.log( this, "setDomain()", "Found  : " + domain
            + "For : " + getStorageUnit() + "  and  " + problem );
    }

    private EssDomain domain = null;
    public EssDomain getDomain()
	{
		return domain;
	}

	/**
	 * Returns null until setDomain has found a domain; after that the storage complex name comes
	 * from EssDomainUtilities.
	 */
	public String getStorageComplexName()
	throws ConsoleException
    {
        String spName = null;

        if (null != getDomain())
        {
            spName = EssDomainUtilities.getStoragePlexName( getDomain() );
        }
        LogUtilities.log( this, "getStorageComplexName()", "Found  : " + spName
            + "For : " + getDomain() + "  and  " + problem );

        return  spName;
    }



    private LogDetailsTableModel logDetailsTableModel;
    /**
     * Current problem, set only by populate from the PARAM_PROBLEM_ENTRY init parameter.
     */
    private NIProblem problem;
}
