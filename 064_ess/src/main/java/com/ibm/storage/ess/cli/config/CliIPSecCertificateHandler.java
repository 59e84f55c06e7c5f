/*
 * Implements the CLI commands that add, remove and list IPSec certificates on one or both
 * management consoles. Each command calls initFields on the invoked method before it reads any
 * parameter. Adding first imports the certificate file and the optional key file through the file
 * service, narrows the target console if one import fails, and then registers the certificate by
 * file name. Listing queries the consoles, filters the certificates by target name, builds one
 * MetaInstance per certificate and reports failed queries afterwards. An overridden argument
 * builder supplies the console string and certificate name for add and remove messages.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIIPSecCertificate;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.NIIPSecCreateForce;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CliIPSecCertificateHandler extends CliIPSecurityHandler {

	public CliIPSecCertificateHandler () {
		super("CliIPSecCertificateHandler");
	}
	
	// Set up information about the resource class: class, cached list, resource ID property name
	protected Object[] getResourceInfo() {
		Object[] resourceInfo = { NIIPSecCertificate.class, null, "certificate_id" };
		return resourceInfo;
	}
	 
	// Create certificate
	public void mkipseccert (final MetaMethod method, final MetaClass metaClass) 
		throws CliException, NIServerException {
		
		initFields ( method );
		
		String certStr = getMMParameter ("certificate");
		String keyStr = getMMParameter ("private_key");
		String password = getMMParameter ("phrase");
		String passwdFileStr = getMMParameter ("phrasefile");
		
		// Later code treats 0 as a request for both consoles, with result index 0 standing for
		// console 1 and index 1 for console 2.
		int hmc = getLocation ( getMMParameter ("hmc*") );
		
		List fileList = new ArrayList ();
		File importCertFile = checkAndGetFile (certStr);
		fileList.add(importCertFile);
		
		File importKeyFile = null;
		// An empty key parameter means no key file; then null is passed as the key name.
		if (keyStr.length () > 0 ) { 
			importKeyFile = checkAndGetFile (keyStr);
			fileList.add(importKeyFile);
		}
		
		// A phrase file, when given, replaces any phrase typed on the command line.
		if (passwdFileStr.length () > 0) {
			File passwdFile = checkAndGetFile (passwdFileStr);
			password = readPhrase (passwdFile);
		} 
		
		// An empty phrase is sent as null, not as an empty string.
		if ( password.length () == 0 )
			password = null;
		
		File [] files = (File []) fileList.toArray(new File[fileList.size () ]);

		// Import files so they are ready for reference to add certificate
		NIImportFileResult[] results = fmService.importFile ( 
				null, "IPSec_Certificate_File_Import", files, true, hmc );
		
		// Trace for hmc 0 with both imports failing: the first failure is shown and hmc becomes 2,
		// so the second failure goes to checkNIResult as a single-console failure.
		for (int i = 0; i < results.length; i++ ) {
			
			if (!isSuccessful(results[i]) ) {

				if ( hmc == 0 ) {
					
					// Display failure but do not throw exception 
					outputResultOnError ( results[i] );
					
					// Continue with the other HMC only
					if ( i == 0 )
						hmc = 2;
					else
						hmc = 1;
								
				}
				// For a single HMC, throw exception on failure
				else {
					checkNIResult (results[i], null);
				}

			}
			
		}

		List options = new ArrayList ();
		if ( getMMFlag("force") ) {
			NIIPSecCreateForce out = NIIPSecCreateForce.Option;
			options.add (out);
		}
		
		// Without -force the array is empty; with it, it holds only NIIPSecCreateForce.Option.
		NIIPSecCreate[] optionArray = (NIIPSecCreate[]) options
		.toArray(new NIIPSecCreate[options.size()]);
		
		// Only bare file names are passed, which refer to the files imported above, and hmc may
		// have been narrowed by a failed import.
		outputIPSecResult ( 
				m_niSvc.getDomainService ().addIPSecCertificate( 
						hmc, importCertFile.getName(),
						importKeyFile == null ? null : importKeyFile.getName(), 
						password, optionArray), hmc );
	}

	// Delete certificate
	public void rmipseccert (final MetaMethod method, final MetaClass metaClass) 
		throws CliException, NIServerException {
		
		initFields ( method );
		
		int hmc = getLocation ( getMMParameter ("hmc*") );
		String certId = getMMParameter ("certificate_id");
		
		outputIPSecResult ( 
				m_niSvc.getDomainService().removeIPSecCertificates(hmc, 
						new String []{certId}), hmc );
	}
	
	// List files for IPSec certificates
	public MetaInstance[] lsipseccert(
		MetaMethod   method
	   ,MetaClass    mc
	   ,Hashtable    propertyList
	   ,String[]     targetNames) throws MetaProcessException, CliException,
	   	NIServerException {
		
		initFields ( method );
		
		// Listing reads "hmc", while adding and removing read "hmc*".
		int hmc = getLocation ( getMMParameter ("hmc") );
	
		String [] names = method.getTargetNames(true);
		
		NIIPSecCertQueryResult[] resultList = m_niSvc.getDomainService ().getIPSecCertificates( hmc );
		
		if (resultList == null)
			throw new CliException (2, null);
		
		// An empty result is an error: 250, naming the -hmc value, when hmc is 2, and 1000
		// otherwise.
		if ( resultList.length == 0 ) {
			if ( hmc == 2 ) {
				throw new CliException (250, new Object[] { "-hmc " + getMMParameter ("hmc") });
			}
			else {
				throw new CliException (1000, null);
			}
		}
		
		List instList = new ArrayList ();
		List errorResults = new ArrayList ();
		
		// Stays true as long as no query has succeeded
		boolean success = true;
		
		for (int i = 0; i < resultList.length; i++ ) {
			
			if (!isSuccessful(resultList[i]) )  {
				errorResults.add(resultList[i]);
				continue;
			}
			else
				success = false;
			
			List certList = filterCertificates (resultList[i].getIPSecCertificates(), names );
			
			for (int j = 0; j < certList.size(); j++ ) {
				final NIIPSecCertificate cert = (NIIPSecCertificate) certList.get(j);

				String certificateName = cert.getCertificateName ();
				String hmcStr = getHMCString (cert.getHMC());
				boolean hasKey = cert.hasKey ();
				
				final MetaInstance instance = new MetaInstance (mc, null, getObserver());
												
				instance.addProperty( mc.getPropertyByName("certificate_id")
						, certificateName);
				instance.addProperty( mc.getPropertyByName("hmc_disp")
						, hmcStr);
				instance.addProperty( mc.getPropertyByName("has_key")
						, hasKey == true ? "yes" : "no");

				instList.add(instance);
			}
		}
		
		// Trace with two results where the first fails and the second succeeds: success becomes
		// false, so the failure is only displayed and the second console's certificates are
		// returned. If both fail, the last one goes to checkNIResult.
		if ( errorResults.size () > 0 ) {
			
			for (int i = 0; i < errorResults.size (); i++) {
				
				NIIPSecCertQueryResult errorCert = (NIIPSecCertQueryResult) errorResults.get(i);
				
				// If every query failed, the last failure raises an exception
				if (i == errorResults.size()-1 && success == true)
					checkNIResult(errorCert, null);
				
				// Otherwise only display the failure message
				else
					outputResultOnError( errorCert );
			}

		}
			
		return (MetaInstance[]) instList.toArray(new MetaInstance[instList.size()]);
	}
	
	private List filterCertificates (List certList, final String[] certStrList) {
		
		// With no target names the list is returned unchanged, even if it is null. Otherwise a
		// null list gives an empty result.
		if (certStrList == null || certStrList.length == 0) return certList;
		
		List returnList = new ArrayList ();
				
		for ( int i = 0; certList != null && i < certList.size (); i++) {
			
			final NIIPSecCertificate cert = (NIIPSecCertificate) certList.get(i);
			
			if (inArray(cert.getCertificateName(), certStrList))
				returnList.add(cert);
		}
		
		return returnList;
	}
	
	protected Object[] getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID ( 
			final NIResult result )  {

		String cliName = mm.getCLIName ();
		
		// The cast to NIIPSecResult is reached only for these two commands; every other command
		// uses the parent's arguments.
		if (cliName.equalsIgnoreCase("mkipseccert" ) || cliName.equalsIgnoreCase("rmipseccert" ) ) {
			
			int hmc = ((NIIPSecResult)result).getHMC();
			String hmcStr = getHMCString (hmc);
			
			String certId = ((NIIPSecResult)result).getResourceName();
			
			return new Object [] { hmcStr, certId };

		}
			
		return super.getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID ( result );
	}
}
