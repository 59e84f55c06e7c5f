/*
 * Loads the application descriptor from config/application.xml under the web-inf path into a
 * lazily created, class-wide Application object. It then looks up the application name, console
 * type, page beans and package beans in that object. Every static accessor is synchronized on the
 * class, and a lookup reloads the file when a value is missing, empty or its read throws, so a bad
 * load is replaced rather than kept. getEssConsoleResource chains the lookups: page id to
 * PageBean, its package name to a validated PackageBean, then both into a ConsoleResource for the
 * given locale. Data still missing after the retries surfaces as a ConsoleException with
 * FATAL_ERROR.
 */
package com.ibm.storage.ess.console.util.xml;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.xmlBeans.application.Application;
import com.ibm.storage.console.xmlBeans.application.ApplicationFactory;
import com.ibm.storage.console.xmlBeans.application.HelpFiles;
import com.ibm.storage.console.xmlBeans.application.LabelBundle;
import com.ibm.storage.console.xmlBeans.application.LabelBundles;
import com.ibm.storage.console.xmlBeans.application.MessageBundle;
import com.ibm.storage.console.xmlBeans.application.MessageBundles;
import com.ibm.storage.console.xmlBeans.application.PackageBean;
import com.ibm.storage.console.xmlBeans.application.PackagesBean;
import com.ibm.storage.console.xmlBeans.application.PageBean;
import com.ibm.storage.console.xmlBeans.application.PagesBean;

import java.io.File;
import java.util.Locale;

/**
 *****************************************************************************************
 * <p>
 * This class loads application bean and retrievw data from the application bean.
 * </p>
 ****************************************************************************************
 */
public class ApplicationBean {

	// the reference to the application bean
	private static volatile Application m_application = null;
	/**
	 * Cached results of getApplicationName and getConsoleType. Null or empty counts as not yet
	 * read, so an empty value triggers a fresh lookup on the next call.
	 */
	private static volatile String applicationName_ = null;
	private static volatile String consoleType_ = null;
    
	/**
     * <p>
     * This method returns the application name
     * </p>
     * 
     * @return String the application name
     * @throws ConsoleException
     */
	static synchronized public String getApplicationName() throws ConsoleException {
		// The first attempt reuses the cache, then reads the loaded descriptor, then reloads the
		// file once. Any exception here, including the ConsoleException thrown for a name that is
		// still empty, drops into the catch, which reloads yet again. One call can thus load the
		// file up to three times: lazily in getApplication, here, and in the catch.
		try {
			if ((applicationName_ == null) || (applicationName_.length() == 0)) {
				applicationName_ = getApplication().getName();
				if ((applicationName_ == null) || (applicationName_.length() == 0)) {
                    SsgLogUtilities.log("ApplicationBean","getApplicationName()","Second try to get application name");
					loadApplication();
					applicationName_ = getApplication().getName();
					if ((applicationName_ == null) || (applicationName_.length() == 0)) {
                        SsgLogUtilities.log("ApplicationBean","getApplicationName()","application name =null");
						ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR, "application name = null");
						throw cex;
					}
				}
			}
		} catch (Exception ex) {
            // Second chance after any failure above. A failure here is wrapped in a new
            // FATAL_ERROR ConsoleException with the original as cause, and applicationName_ may be
            // left null or empty so the next call retries.
            SsgLogUtilities.logUnexpectedError("ApplicationBean","getApplicationName()","Second try to get application name",ex);
			try {
				loadApplication();
				applicationName_ = getApplication().getName();
				if ((applicationName_ == null) || (applicationName_.length() == 0)) {
                    SsgLogUtilities.log("ApplicationBean","getApplicationName()","application name =null");
					ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR, "application name = null");
					throw cex;
				}
			} catch (Exception ex1) {
                SsgLogUtilities.logUnexpectedError("ApplicationBean","getApplicationName()","can not load application name",ex1);
				ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR, "application name = null");
				cex.initCause(ex1);
				throw cex;
			}

		}
		return applicationName_;
	}

	
	/**
     * <p>
     * This method returns the console type
     * </p>
     * 
     * @return String the console type
     * @throws ConsoleException
     */
    static synchronized public String getConsoleType() throws ConsoleException
    {
        // Same three-step retry as getApplicationName, applied to the console_type value and its
        // own cache.
        try
        {
            if ((consoleType_ == null) || (consoleType_.length() == 0))
            {
                consoleType_ = getApplication().getConsole_type();
                if ((consoleType_ == null) || (consoleType_.length() == 0))
                {
                    SsgLogUtilities.log("ApplicationBean","getConsoleType()","Second try to get console type");
                    loadApplication();
                    consoleType_ = getApplication().getConsole_type();
                    if ((consoleType_ == null) || (consoleType_.length() == 0))
                    {
                        SsgLogUtilities.log("ApplicationBean","getConsoleType()","console type = null");
                        ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR,"console type = null");
                        throw cex;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Reached on any exception above, including the one for a console type still empty
            // after the first reload; failing again raises FATAL_ERROR with the cause attached.
            SsgLogUtilities.logUnexpectedError("ApplicationBean","getConsoleType()","Second try to get console type",ex);
            try
            {
                loadApplication();
                consoleType_ = getApplication().getConsole_type();
                if ((consoleType_ == null) || (consoleType_.length() == 0))
                {
                    SsgLogUtilities.log("ApplicationBean","getConsoleType()","console type =null");
                    ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR,"console type = null");
                    throw cex;
                }
            }
            catch (Exception ex1)
            {
                SsgLogUtilities.logUnexpectedError("ApplicationBean","getConsoleType()","can not load console type",ex1);
                ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR,"console type = null");
                cex.initCause(ex1);
                throw cex;
            }
    
        }
        return consoleType_;
    }
    /**
	 * <p>
	 * This method returns the requested PackageBean. The application must
	 * provide PackageBeans
	 * </p>
	 * 
	 * @param package_name
	 *            the package name
	 * @return the requested PackageBean object
	 * @throws ConsoleException
	 */
	static synchronized public PackageBean getPackageBean(String package_name) throws ConsoleException 
	{

		// A null from checkPackageBean covers a missing package, a bundle that fails validation,
		// or an exception while reading. Each of these leads to one reload of the file before the
		// method gives up with FATAL_ERROR.
		PackageBean packageBean = checkPackageBean(package_name);
		if (packageBean == null) {
			SsgLogUtilities.log("ApplicationBean","getPackageBean()","could not load the PackageBean. Try again...");
			loadApplication();
			packageBean = checkPackageBean(package_name);
			if (packageBean == null) {
				SsgLogUtilities.log("ApplicationBean","getPackageBean()","could not load the PackageBean");
				ConsoleException cex = new ConsoleException(ConsoleConstants.FATAL_ERROR, "Cannot load the package bean");
				throw cex;
			}
		}
		return packageBean;
	}

	/**
	 * Finds the first package whose name equals package_name and returns it only if the bundles
	 * pass validation. Every label bundle must be non-null with a non-blank name and prefix, and
	 * every non-null message bundle must have a non-blank name and prefix. Otherwise it logs the
	 * reason and returns null.
	 */
	private static PackageBean checkPackageBean(String package_name) 
	{
		SsgLogUtilities.logEntry("ApplicationBean","checkPackageBean()",null);
		boolean ispackageLoaddedOk = true;
		LabelBundles lBundles = null;
		LabelBundle lBundle = null;
		MessageBundles mBundles = null;
		MessageBundle mBundle = null;
		String bundleName = null;
		String bundlePrefix = null;
		PackageBean pBean = null;

		int index = 0;
		try {
		
			PackagesBean packagesBean = getApplication().getPackages();
			
			int package_number = packagesBean.getPackageCount();
			
			// On a match the loop breaks with pBean still set; on a mismatch pBean is cleared. A
			// full scan with no match, or with zero packages, therefore leaves pBean null. An
			// exception, such as a package with a null name, returns null and logs the index
			// reached.
			for (index = 0; index < package_number; index++) {
				pBean = packagesBean.getPackage(index);
				if (pBean.getName().equals(package_name)) 
					break;
				else
					pBean = null;		
			
			}
		} catch (Exception ex) {
            SsgLogUtilities.logUnexpectedError("ApplicationBean","checkPackageBean()","package_number =" + index ,ex);
			return null;
		}

		/* The packageBean was not found */
		if (pBean == null) {
			SsgLogUtilities.log("ApplicationBean","checkPackageBean()","Error: The packageBean was not found");
			return null;
		}

		/* The packageBean was found, is it corrupted? */
		try {
			lBundles = pBean.getLabel_bundles();
			mBundles = pBean.getMessage_bundles();
            // If either bundle collection is null, this line throws and the catch below returns
            // null.
            SsgLogUtilities.log("ApplicationBean","checkPackageBean()","labelBoundleCount=" + lBundles.getLabel_bundleCount() + " messageBoundleCount = " +  mBundles.getMessage_bundleCount());
			for (int labelBundleCount = 0; labelBundleCount < lBundles.getLabel_bundleCount(); labelBundleCount++) {
				lBundle = lBundles.getLabel_bundle(labelBundleCount);
				if (null != lBundle) {
					bundleName = lBundle.getName();
					bundlePrefix = lBundle.getPrefix();
					// Blank means empty after trim, so a name made only of spaces is rejected like
					// a missing one.
					if ((bundleName == null) || (bundleName.trim().length() <= 0) || (bundlePrefix == null) || (bundlePrefix.trim().length() <= 0)) {
					
						SsgLogUtilities.log("LABEL BUNDLE ERROR INDEX = " + labelBundleCount, " PREFIX = " + lBundle.getPrefix(), " NAME = " + lBundle.getName());
						return null;
					} 
				} else {
					SsgLogUtilities.log("LABEL BUNDLE ERROR INDEX = " + labelBundleCount, " lBundle = null", "");
                    return null;
				}
			}

			for (int mesageBundleCount = 0; mesageBundleCount < mBundles.getMessage_bundleCount(); mesageBundleCount++) {
				mBundle = mBundles.getMessage_bundle(mesageBundleCount);
				if (null != mBundle) {
					bundleName = mBundle.getName();
					bundlePrefix = mBundle.getPrefix();
					if ((bundleName == null) || (bundleName.trim().length() <= 0) || (bundlePrefix == null) || (bundlePrefix.trim().length() <= 0)) {
						
						SsgLogUtilities.log("MESSAGE BUNDLE ERROR INDEX = " + mesageBundleCount, " PREFIX == " + mBundle.getPrefix(), " NAME == " + mBundle.getName());
						return null;
					} 
				} else {
					// Unlike a null label bundle, a null message bundle is only logged and the
					// scan continues, so it does not make the package fail.
					SsgLogUtilities.log("MESSAGE BUNDLE ERROR INDEX = " + mesageBundleCount, " mBundle == null ", "");
				}
			}

		} catch (Exception ex) {
            SsgLogUtilities.logUnexpectedError("ApplicationBean","checkPackageBean()","packageBean=" + pBean ,ex);
			return null;

		}

		SsgLogUtilities.logExit("ApplicationBean","checkPackageBean()",null);
		return pBean;
	}

	/**
	 * <p>
	 * This method returns the requested PageBean.
	 * </p>
	 * 
	 * @param pageID
	 *            the page id
	 * @return the requested PageBean object
	 * @throws ConsoleException
	 */
	static synchronized private PageBean getPageBean(String pageID) throws ConsoleException 
	{
		SsgLogUtilities.logEntry("ApplicationBean","getPageBean()","pageID=" + pageID);

		// index lives outside the try so the catch can log the position where the scan failed.
		int index = 0;
		try {
			PagesBean pagesBean = getApplication().getPages();
			int page_number = pagesBean.getPageCount();
            SsgLogUtilities.log("ApplicationBean","getPageBean()","pageID=" + pageID + "page_number=" + page_number);
            // Returns the first page whose id matches and whose class name and package name are
            // both non-empty; the model name is read only for logging and may be empty. A matching
            // but incomplete page throws. Like any other exception in the scan, this leads to one
            // reload and rescan.
            for (index = 0; index < page_number; index++)
			{
				
                PageBean pageBean = pagesBean.getPage(index);

				if (pageBean.getPageID().equals(pageID)) {
					String pageName = pageBean.getClass_name();
					String modelName = pageBean.getModel_name();
					String packageName = pageBean.getPackage_name();
					
					if ((pageName != null) && (pageName.length() > 0) && (packageName != null) && (packageName.length() > 0)) {
						SsgLogUtilities.logExit("ApplicationBean","getPageBean()","pageID=" + pageID + " pageNR=" + index);
						return pageBean;
					} else {
						SsgLogUtilities.log("ApplicationBean","getPageBean()","PageBean object is corrupted" + "pageName=" + pageName + " modelName=" + modelName + " packageName"+ packageName);
						throw new Exception("PageBean object is corrupted");
					}

				}
			}

		} catch (Exception ex) {
            // After the reload the same scan runs again, and a second failure becomes a
            // FATAL_ERROR ConsoleException. Finding no matching id, in either pass, does not
            // throw; it falls through to return null.
            SsgLogUtilities.logUnexpectedError("ApplicationBean","getPageBean()","Try again to load" + pageID + " Exception at index=" + index,ex);
			loadApplication();

			try {
				PagesBean pagesBean = getApplication().getPages();
				int page_number = pagesBean.getPageCount();
				for (index = 0; index < page_number; index++) {
					PageBean pageBean = pagesBean.getPage(index);

					if (pageBean.getPageID().equals(pageID))
					{
						String pageName = pageBean.getClass_name();
						String modelName = pageBean.getModel_name();
						String packageName = pageBean.getPackage_name();
						if ((pageName != null) && (pageName.length() > 0)  && (packageName != null) && (packageName.length() > 0)) {
							SsgLogUtilities.logExit("ApplicationBean","getPageBean()","pageID=" + pageID + " pageNR=" + index);
							return pageBean;
						} else {
							SsgLogUtilities.log("ApplicationBean","getPageBean()","PageBean object is corrupted" + "pageName=" + pageName + " modelName=" + modelName + " packageName" + packageName );
							throw new Exception("PageBean object is corrupted");
						}
					}
				}
			} catch (Exception ex1) {
                SsgLogUtilities.logUnexpectedError("ApplicationBean","getPageBean()","This was the second try to get the pageBean",ex1);
				ConsoleException cex = new ConsoleException(
						ConsoleConstants.FATAL_ERROR,
						"Unable to obtain the pageBean");
				cex.initCause(ex1);
				throw cex;
			}

		}
		SsgLogUtilities.logExit("ApplicationBean","getPageBean()",pageID);
		return null;
	}

	/**
	 * Loads the descriptor on first use only; afterwards the same object is returned until
	 * loadApplication replaces it.
	 */
	static synchronized private Application getApplication() {
		if (m_application == null) {
			loadApplication();
		}
		return m_application;
	}

    
	static synchronized private void loadApplication()
    {
		// For example, with a web-inf path of /app/WEB-INF on a host whose separator is a slash,
		// the file read is /app/WEB-INF/config/application.xml.
		String fileName = Console.getWebInfPath() + File.separator + "config" + File.separator + "application.xml";
		
        SsgLogUtilities.logEntry("ApplicationBean","getApplication()","File name = " + fileName);
		ApplicationFactory m_applicationFactory = new ApplicationFactory();
		m_applicationFactory.setPackageName("com.ibm.storage.console.xmlBeans.application");
		// The field is overwritten with whatever loadDocument returns, so a null result makes the
		// next getApplication call load the file again.
		m_application = m_applicationFactory.loadDocument(fileName);
        SsgLogUtilities.logExit("ApplicationBean","getApplication()","File name = " + fileName);
	}

    static synchronized public ConsoleResource getEssConsoleResource(String pageId,
			Locale locale) throws ConsoleException {
        SsgLogUtilities.logEntry("ApplicationBean","getEssConsoleResource()","pageID = " + pageId + "Locale = " + locale);
        
		// For an id with no page, getPageBean gives null, which is reported as ConsoleException.
		PageBean pageBean = getPageBean(pageId);
		if (pageBean == null) {
			throw new ConsoleException(ConsoleConstants.FATAL_ERROR, "Unable to obtain the pageBean");
		}
		
		String pageName = pageBean.getClass_name();
        String modelName = pageBean.getModel_name();
		String packageName = pageBean.getPackage_name();
		SsgLogUtilities.log("ApplicationBean","getEssConsoleResource()","pageName = " + pageName + "modelName = " + modelName + "packageName" + packageName);
		
		// getPackageBean never returns null; a missing or invalid package has already become a
		// ConsoleException, so the ConsoleResource below always receives a validated package.
		PackageBean packageBean = getPackageBean (packageName );
		
		HelpFiles helpFiles = null;
		// Help files are taken from the page entry rather than from the package.
		helpFiles = pageBean.getHelp_files();
		ConsoleResource consoleResource= new ConsoleResource(packageBean, helpFiles, locale, pageName, modelName);

		return consoleResource;
	}

}
