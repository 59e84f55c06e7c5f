/*
 * Publishes a Deployer as an IDeployer service named "TPCFabricDeployer" when the bundle starts,
 * and withdraws it on stop. At install time, it copies the installer files from the bundle's
 * classpath into the bundle data directory. The context saved in start is what Deployer and
 * ISMPWrapper use to find agent.jar and the installer log files.
 */
package com.syrerio.sanmgmt.endpoint.deployer;

import com.syrerio.agent.utils.BasicLifecycleActivator;
import com.syrerio.agent.utils.OSGIUtils;

import java.io.File;
import java.io.IOException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Extends the BasicLifecycleActivator utility from the endpoint util bundle
 */

public class DeployerActivator extends BasicLifecycleActivator {

    /**
     * Static so that Deployer and ISMPWrapper can reach data files without holding an activator;
     * it stays null until start gets past the restart check.
     */
    private static BundleContext context = null;  
    private String bundleLocation = null;
    private ServiceRegistration sr = null;
    public final static String[] INSTALLER_FILES = {
            Deployer.INSTALL_JAR, 
            "ibmchanges.zip", "ibmchanges.txt",
            "license.txt", "version.txt",
            "readme/readme_itsanm_de.txt",
            "readme/readme_itsanm_it.txt",
            "readme/readme_itsanm_zh_CN.txt",
            "readme/readme_itsanm_en.txt",
            "readme/readme_itsanm_ja.txt",
            "readme/readme_itsanm_zh_TW.txt",
            "readme/readme_itsanm_es.txt",
            "readme/readme_itsanm_ko.txt",
            "readme/readme_itsanm_fr.txt",
            "readme/readme_itsanm_pt_BR.txt"
        };
    
    /*
     * Registers the Deployer service, unless a restart was requested.
     * @see com.syrerio.agent.utils.BasicLifecycleActivator#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext bc) throws Exception {
        super.start(bc);
        // When the base class reports a restart, no context is saved and no service is registered,
        // so sr stays null.
        if (isRestartRequested())
            return;

        context = bc;
        
        // register Deployer with OSGI
        sr = OSGIUtils.registerService(bc, iDeployerClass == null
				? iDeployerClass = com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer.class
				: iDeployerClass,
									new Deployer(), null, "TPCFabricDeployer");
    }    
    
	/*
     * Unregisters the service registration, if there is one.
     * @see com.syrerio.agent.utils.BasicLifecycleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext bc) throws Exception {

        // Skips unregistering when start registered nothing.
        if (sr != null) {
            sr.unregister();
        }
    }
    
    /*
     * Copies the installer files from the classpath into the bundle data
     * directory. Returns 0 on success, 2 on failure.
     * @see com.syrerio.agent.utils.BasicLifecycleActivator#postInstall(org.osgi.framework.BundleContext)
     */
    public int postInstall(BundleContext bc) {
        
		int result = 2;

        try {
			// An empty name resolves to the data directory itself, which is where Deployer looks
			// for agent.jar.
			File dataDir = bc.getDataFile("");
            ClassLoader classLoader = getClass().getClassLoader();

            ExtractFromClasspath.extract(classLoader,
                    INSTALLER_FILES, dataDir);
            // Reached only when extraction finishes without an IOException; a failure leaves the
            // result at 2.
            result = 0;
        }
        catch (IOException ioe) {
            // ignore
        }

        return result;
    }
    
	static BundleContext getBundleContext() {
		return context;
	}
	
	
	/**
	 * Holds the IDeployer class object, filled in on the first start and reused on later ones.
	 */
	private static Class iDeployerClass;
    
    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, so callers need no try
     * block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
