/*
 * Restarts ESSNI on each LPAR and then on each HMC by sending PUT requests with no body to the
 * given service URLs. Status and progress are reported for each target. The LPAR URLs are walked
 * from last to first. The HMC URLs are ordered so that the HMC numbered by the default domain
 * restarts last. Between the two HMC restarts, call keeps trying to open an ESSNI connection to
 * the other HMC until it succeeds, then closes it, so the second restart starts only once the
 * first HMC answers again.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.app.GemApplicationUtils;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.StorageComplex;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * call may reorder the HMC URL array in place, and that array is the one the caller passed.
 */
public class ResetCommunicationPathTask extends BaseTask
{
    
    /**
     * Constants
     */
    public static final String METHOD = "ResetCommunicationPathTask.call";
    
    /**
     * Attributes
     */
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = ResetCommunicationPathTask.class.toString();
    private String[] restartESSNIOnLparServiceURLs = null;
    private String[] restartESSNIOnHmcServiceURLs = null;

    /**
     * Create a task that restarts ESSNI on the LPARs and HMCs behind the given service URLs.
     */
    public ResetCommunicationPathTask(StorageComplexContainer storageComplexContainer,
            String[] restartESSNIOnLparServiceURLs, String[] restartESSNIOnHmcServiceURLs)
    {
        super(storageComplexContainer);
        this.restartESSNIOnLparServiceURLs = restartESSNIOnLparServiceURLs;
        this.restartESSNIOnHmcServiceURLs = restartESSNIOnHmcServiceURLs;
        setName(GemBundles.Settings, "settings.resetCommunicationPath_title");
    }
    
    /**
     * Run the action
     */
    @Override
    public Object call() throws Exception
    {
        final String METHOD = "ResetCommunicationPathTask.call";
        log.logEntry(CLASSNAME, METHOD);
        
        setProgress(0);
        
        // The extra 2 is added to the total but never counted as steps. With 2 LPAR and 2 HMC
        // URLs, maxSteps is 6 and the last step reports 4 of 6; the jump to 100 comes at the end.
        int maxSteps = 2 + restartESSNIOnLparServiceURLs.length + restartESSNIOnHmcServiceURLs.length;
        int currentStep = 0;
        boolean isSuccessful = false;
		// The domain is read once, before the LPAR restarts, and only its HMC number is used
		// afterwards.
		EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
        // The walk runs from the last index down, so with three URLs the inserts read 3, 2, 1.
        for(int i = restartESSNIOnLparServiceURLs.length - 1; i >= 0; i--)
        {
        	// Cancellation is checked between restarts and in the reconnect loop, never during
        	// a request.
        	checkCancelled();
            String[] inserts = new String[]{ String.valueOf(i+1) };
            setLongRunningTaskStatus(GemBundles.Tasks, "restart_essni_lpar.restarting", inserts);
            // The PUT has no body; a missing URL or a null Boolean reply counts as a failed restart.
            isSuccessful = restartESSNIOnLparServiceURLs[i] != null
                    && Boolean.TRUE.equals(ServiceManager.put(restartESSNIOnLparServiceURLs[i], null, Boolean.class));
            if(!isSuccessful)
            {
                InternalException cex = new InternalException(
                        GemBundles.Tasks, "restart_essni_lpar.restart_failed", (Object[])inserts);
                log.throwError(CLASSNAME, METHOD, cex);
            }
            else
            {
                setLongRunningTaskStatus(GemBundles.Tasks, "restart_essni_lpar.restarted", inserts);
            }
            currentStep++;
            setProgress(currentStep, maxSteps);
        }
        
        // The same ordering rule as for HMC reboots applies. With two URLs and HMC number 1, the
        // URLs and hmcId are swapped to {2, 1}, so the HMC matching currentHmcNum restarts second.
        int currentHmcNum = domain.getHMCNum();
        int[] hmcId = new int[]{1,2};
        if(restartESSNIOnHmcServiceURLs.length == 2 && currentHmcNum == 1) {
            String temp = restartESSNIOnHmcServiceURLs[0];
            restartESSNIOnHmcServiceURLs[0] = restartESSNIOnHmcServiceURLs[1];
            restartESSNIOnHmcServiceURLs[1] = temp;
            hmcId[0] = 2;
            hmcId[1] = 1;
        }
        // hmcId has two slots and is indexed by i, so at most two HMC URLs fit.
        for(int i=0; i<restartESSNIOnHmcServiceURLs.length; i++)
        {
        	checkCancelled();
            // The insert is the HMC number after any swap.
            String[] inserts = new String[]{ String.valueOf(hmcId[i]) };
            setLongRunningTaskStatus(GemBundles.Tasks, "restart_essni_hmc.restarting", inserts);
            isSuccessful = restartESSNIOnHmcServiceURLs[i] != null
                    && Boolean.TRUE.equals(ServiceManager.put(restartESSNIOnHmcServiceURLs[i], null, Boolean.class));
            if(!isSuccessful)
            {
                InternalException cex = new InternalException(
                        GemBundles.Tasks, "restart_essni_hmc.restart_failed", (Object[])inserts);
                log.throwError(CLASSNAME, METHOD, cex);
            }
            else
            {
                // Retry connecting to the peer HMC until it accepts a connection again
                if(restartESSNIOnHmcServiceURLs.length == 2 && i == 0)
                {
                    // This block runs only after the first of two HMC restarts succeeds. In both
                    // orderings that first HMC is the peer of currentHmcNum.
                    StorageComplex storageComplex = scc.getStorageComplex();
                    InetAddress[] primHMCIp = storageComplex.getPrimHmcIpAddresses();
                    InetAddress[] secHMCIp = storageComplex.getSecHmcIpAddresses();
                    InetAddress peerIp = null;
                    // The peer of HMC 1 is the secondary HMC, and the peer of HMC 2 is the
                    // primary. The first IPv4 address in the peer's list is used. If the list is
                    // null, holds no IPv4 address, or the number is neither 1 nor 2, peerIp stays
                    // null and the wait is skipped.
                    if(currentHmcNum == 1 && secHMCIp != null) {
                        for(int j=0; j<secHMCIp.length; j++) {
                            if(secHMCIp[j] instanceof Inet4Address) {
                                peerIp = secHMCIp[j];
                                break;
                            }
                        }
                    } else if(currentHmcNum == 2 && primHMCIp != null){
                        for(int j=0; j<primHMCIp.length; j++) {
                            if(primHMCIp[j] instanceof Inet4Address) {
                                peerIp = primHMCIp[j];
                                break;
                            }
                        }
                    }
                    if(peerIp != null) {
                        // The peer connection authenticates with the name, password and IP address
                        // of the user in the current session.
                        UserSession session = UserSession.getInstance();
                        GemUserAuthInfo ua = (GemUserAuthInfo)session.attr(UserSession.Key.UserAuth);
                        String username = ua.getUsername();
                        String password = ua.getPassword();
                        InetAddress userInetAddress = InetAddress.getByName(ua.getIp());   
                        NIServices services = new NIServices(new NIServicesInfo(peerIp),
                                new NIAuthenticationInfo(username, password), true);    
                        boolean isConnected = false;
                        // The loop has no attempt limit. It retries every 5000 ms after a result
                        // other than 0 or 1, or after an NIServerException. It leaves only when
                        // connected or when something other than NIServerException is thrown.
                        while(!isConnected) {
                            checkCancelled();
                            try {
                                int connectionResult = services.connect("DSGUI", GemApplicationUtils.getVRMF(), userInetAddress);
                                // 0 and 1 both mean a usable connection
                                if(connectionResult == 0 || connectionResult == 1) {
                                    isConnected = true;
                                    break;
                                } else {
                                    Thread.sleep(5000);
                                    continue;
                                }
                            } catch (NIServerException e) {
                                log.log(CLASSNAME, METHOD, "Failed to connect to peer HMC");
                                Thread.sleep(5000);
                            }
                        }
                        // The connection is used for nothing but confirming the peer accepts
                        // logins, and it is closed before the second HMC restarts.
                        services.disconnect();
                    }
                }                
                // For the first of two HMCs, the restarted status appears only after the peer has
                // accepted a connection.
                setLongRunningTaskStatus(GemBundles.Tasks, "restart_essni_hmc.restarted", inserts);
            }
            currentStep++;
            setProgress(currentStep, maxSteps);
        }
        
        setProgress(100);
        return null;
    }
}
