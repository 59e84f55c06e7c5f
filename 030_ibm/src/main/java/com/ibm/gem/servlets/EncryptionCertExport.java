/*
 * Exports the certificate of the default encryption group as a PEM file download. doPost stages
 * the file in a directory named after the current session ID, asks the encryption adapter to write
 * the certificate there in the format mapped from the keyType form parameter, and streams the file
 * back. It then deletes the staged file and directory. The group is read while holding the storage
 * image container's encryption-group lock.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.AdapterFactory;
import com.ibm.gem.essni.ESSNIAdapter;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EncryptionCertExport extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    
    private static final String CLASSNAME = EncryptionCertExport.class.toString();
    private static final String CERT_FILENAME = "ds8k_cert.pem";
    
    @Override
    protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException
    {
    	log.logEntry(CLASSNAME, "doPost");
    	
    	String separator = File.separator;
    	// The session ID becomes the last path segment, so each session writes its certificate to
    	// its own path under the key directory.
    	String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();
    	String certLocation = dirLocation + separator + CERT_FILENAME;
    	File destDir = new File(dirLocation);
    	File certFile = new File(certLocation);
    	
    	// Get the selected certificate type from the form
    	String keyType = request.getParameter("keyType");
    	// The form value is mapped to the certificate type name that the exporting adapter
    	// expects.
    	String encCertType = EncryptionGroup.EncryptionGroupCertType.getNIEncryptionGroupCertType(keyType);
    	
    	// Create the directory and file
    	if(!destDir.exists())
    	{
    		// mkdir creates only the last level, so ENCRYPTION_KEY_DIR must already exist.
    		destDir.mkdir();
    	}
    	if(!certFile.exists())
    	{
    		// If the directory could not be made, createNewFile throws IOException out of doPost;
    		// this happens before the try, so the cleanup in finally does not run.
    		certFile.createNewFile();
    	}
    	
    	try 
    	{
			// Get device and encryption information
		    StorageImageContainer suc = CacheManager.getCurrentStorageImageContainer();
			EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
			ESSNIAdapter adapter = AdapterFactory.getFactory().getAdapter(domain);
            ESSNIAdapter_Encryption encryptionAdapter = adapter.getEncryption();
            EncryptionGroup group = null;
            int defId = 1;
            // The group is fetched under the container's encryption-group lock so this read is
            // serialized with other code that holds the same lock.
            synchronized(suc.getEncryptionGroupLock())
			{
            	group = suc.getEncryptionGroup(defId, true);
			}
            boolean isSuccessful = encryptionAdapter.exportEncryptionCert(group, certLocation, encCertType);
            
            if(isSuccessful)
            {
            	FileUtils.writeFile(response, certFile);
            }
            else
            {
            	// A false result from the adapter gives a plain 500 with no file.
            	response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
		} 
	    catch (MultipleInternalExceptions e) 
	    {
			log.logException(CLASSNAME, "doPost", e);
			//suppress exceptions - handle gracefully
			if(!response.isCommitted())
			{
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	    finally
	    {
	    	// certFile is never null here, so cleanup runs on every exit from the try, including
	    	// uncaught exceptions. The file must go first because File.delete removes a directory
	    	// only when it is empty.
	    	if(certFile!=null)
	    	{
	    		certFile.delete();
	    		destDir.delete();
	    	}
	    }
    	log.logExit(CLASSNAME, "doPost");
    }
}
