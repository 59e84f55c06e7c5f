package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Wizard step for connecting to the import source
 *
 */
public class ImportDefineManagementConsoleStep extends EssWizardStep
{
    /**
     * Storage complex connect form.
     */
	ConnectToStorageComplexForm connect2SCForm;

	/**
	 * Constructor
	 */
	public ImportDefineManagementConsoleStep()
	{
		LogUtilities.log(this, "DefinePeerManagementConsoleStep(  )", "In Constructor");
	}

	/**
	 * Create components for the wizard step<br>
	 * returns       The panel that has all the components for this step
	 */
    public WContainer create()
    {
		LogUtilities.logEntry(this, "create()", null);
		
		setTitle( getPage().getString( "LAB_IMPORT_WIZARD_STEP_TITLE_DMC" ) );
		setTabText( getPage().getString( "LAB_IMPORT_WIZARD_STEP_TAB_DMC" ) );
		setDescription( getPage().getString( "UAS_IMPORT_WIZARD_STEP_DMC" ) );

		WBoxLayout layout = new WBoxLayout( "vertical" );
		layout.add( getConnectToSCForm() );

		LogUtilities.logExit(this, "create()", null);
		return layout;
    }
	
	/**
	 * Sets the source domain to the connected EssDomain
	 */
	public void finalize() 
	{
		LogUtilities.logEntry( this, "finalize()", null);

		// This is the same assignment validate makes before its plex check, so the model ends on
		// the connected domain either way.
		getModel().setSourceDomain( getConnectToSCForm().getConnectedEssDomain() );
		
		LogUtilities.logExit(this, "finalize()", null);
	}


	/**
	 * Validates the  input fields and set the source domain to the connected EssDomain
	 * @param tc
	 * @param comp
	 * @param obj
	 * @return true if the connection and the selected plexes are valid
	 */
	public boolean validate( TriggerContext tc 
							 ,WComponent comp
							 ,Object obj )
	{
		String method = "validate()";
		LogUtilities.logEntry(this, method, "");

		// Remove all previous error messages
		this.removeAllMessages();

		// If the connection is invalid, the step returns before the model's source domain is
		// touched.
		boolean valid = getConnectToSCForm().validateConnection();
		if (!valid)
		{
		    LogUtilities.logExit(this, method, ""+valid);
			return false;
		}
		
		// the 'source' domain is the end point of this connection attempt:
		getModel().setSourceDomain( getConnectToSCForm().getConnectedEssDomain() );
		// By this point the source domain is already set to the connected domain. It stays set
		// even if this check throws and the step is rejected.
		try {
			getModel().verifySelectedPlexesForActiveEssInLRTs(); // may throw exceptions
		} catch(ConsoleException ce) {
			LogUtilities.logError(this, method, ce);
			addMessage(ce);
		    LogUtilities.logExit(this, method, "" + false);
			return false;
		}
	    LogUtilities.logExit(this, method, ""+valid);
	    return valid;
	}

	/**
	 * @return {@link #connect2SCForm}
	 * @see #connect2SCForm
	 */
	private ConnectToStorageComplexForm getConnectToSCForm()
	{
	    // The form is built once. The connection type is fixed from the application type at first
	    // use: 3 for DS8000_APP, 1 otherwise.
	    if ( null == connect2SCForm )
	    {
	        // the connection type depends on the application type
	        int connType;
	        if ( getModel().getEssDomainManager().getAppType().equals( EssDomainManager.DS8000_APP) )
	            connType = 3;
	            else
	            {
	                connType = 1;
	            }
	        // The form uses the local domain's authentication info. The local domain must exist by
	        // the time the step first needs the form.
	        connect2SCForm  = new ConnectToStorageComplexForm(
	                                                          this,
	                                                          getPage().getConsoleResource(),
	                                                          getModel().getEssDomainManager().getLocalDomain().getAuthenticationInfo(),
	                                                          connType );
	    }
	    return connect2SCForm;
	}
	
	/**
	 * @return the model of the {@link ImportStorageComplexWizard}
	 */
	private ImportStorageComplexModel getModel()
	{
	    LogUtilities.log(this,"getModel","");
	    return ((ImportStorageComplexWizard)getPage()).getModel();
	}	
}
