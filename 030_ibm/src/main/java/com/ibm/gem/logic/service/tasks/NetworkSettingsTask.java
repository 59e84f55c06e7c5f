/*
 * Applies network settings to HMCs through REST calls to per-item service URLs, then reboots the
 * listed HMCs. The constructor only stores the parallel bean and URL arrays; call does all the
 * work. call first counts the non-null service URLs across the seven URL arrays to get a step
 * total. It then walks the sections in a fixed order: HMC info, eth2, eth3, DNS, gateway, routes,
 * and last the reboots. Each finished URL advances progress by one step, and status messages use
 * the one-based array index as their insert.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.beans.DNSBean;
import com.ibm.gem.logic.service.beans.DeviceBean;
import com.ibm.gem.logic.service.beans.GatewayIPBean;
import com.ibm.gem.logic.service.beans.HMCInfoBean;
import com.ibm.gem.logic.service.beans.RouteBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

/**
 * The beans and URLs are kept as passed, not copied. The reboot URL array that call reorders is
 * therefore the caller's own array.
 */
public class NetworkSettingsTask extends BaseTask
{
    
    /**
     * Constants
     */
    public static final String METHOD = "NetworkSettingsTask.call";
    
    /**
     * Attributes
     */
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString yields "class " followed by the fully qualified name, so log entries carry
     * that prefix.
     */
    private static final String CLASSNAME = NetworkSettingsTask.class.toString();
    /**
     * Each bean array is read at the same index as its URL array. Where a URL entry is non-null,
     * the bean at that index must be non-null too, or serialize throws NullPointerException.
     */
    private HMCInfoBean[] hmcInfoBeanArr = null;
    private DeviceBean[] eth2DeviceBeanArr = null;
    private DeviceBean[] eth3DeviceBeanArr = null;
    private DNSBean[] dnsBeanArr = null;
    /**
     * One row of route beans per route URL. Every bean in row i goes to routeServiceURLs[i], and
     * each bean is sent by its own action type.
     */
    private RouteBean[][] routeBeanArr = null;
    private GatewayIPBean[] gatewayIPBeanArr = null;
    /**
     * A null entry in any URL array skips that index, both in the step count and in the work.
     */
    private String[] hmcInfoServiceURLs = null;
    private String[] eth2DeviceServiceURLs = null;
    private String[] eth3DeviceServiceURLs = null;
    private String[] dnsServiceURLs = null;
    private String[] routeServiceURLs = null;
    private String[] gatewayIPServiceURLs = null;
    /**
     * Reboot targets need no bean. At most two entries fit, because call pairs them with a
     * two-slot array of HMC numbers.
     */
    private String[] rebootHMCURLs = null;

    /**
     * Create a task that applies the given network settings and reboots the listed HMCs.
     */
    public NetworkSettingsTask(StorageImageContainer storageImageContainer,
            HMCInfoBean[] hmcInfoBeanArr, String[] hmcInfoServiceURLs, DeviceBean[] eth2DeviceBeanArr,
            String[] eth2DeviceServiceURLs, DeviceBean[] eth3DeviceBeanArr, String[] eth3DeviceServiceURLs, 
            DNSBean[] dnsBeanArr, String[] dnsServiceURLs, RouteBean[][] routeBeanArr, 
            String[] routeServiceURLs, GatewayIPBean[] gatewayIPBeanArr, String[] gatewayIPServiceURLs, 
            String[] rebootHMCURLs)
    {
        super(storageImageContainer);
        this.hmcInfoBeanArr = hmcInfoBeanArr;
        this.hmcInfoServiceURLs = hmcInfoServiceURLs;
        this.eth2DeviceBeanArr = eth2DeviceBeanArr;
        this.eth2DeviceServiceURLs = eth2DeviceServiceURLs;
        this.eth3DeviceBeanArr = eth3DeviceBeanArr;
        this.eth3DeviceServiceURLs = eth3DeviceServiceURLs;
        this.dnsBeanArr = dnsBeanArr;
        this.dnsServiceURLs = dnsServiceURLs;
        this.routeBeanArr = routeBeanArr;
        this.routeServiceURLs = routeServiceURLs;
        this.gatewayIPBeanArr = gatewayIPBeanArr;
        this.gatewayIPServiceURLs = gatewayIPServiceURLs;
        this.rebootHMCURLs = rebootHMCURLs;
        setName(GemBundles.Settings, "settings.ethernetNetworkSettings_title");
    }
    
    /**
     * Run the action
     */
    @Override
    public Object call() throws Exception
    {
        // This local shadows the public constant of the same text.
        final String METHOD = "NetworkSettingsTask.call";
        log.logEntry(CLASSNAME, METHOD);
        
        setProgress(0);
        
        // maxSteps gets one step per non-null URL, which matches exactly the places where
        // currentStep is incremented below. For example, two HMC info URLs, one eth2 URL and two
        // reboot URLs give 5. A null URL array throws NullPointerException here, before any
        // request is sent.
        int maxSteps = 0;
        int currentStep = 0;
        for(int i=0; i<hmcInfoServiceURLs.length; i++)
        {
            if(hmcInfoServiceURLs[i] != null)
            {
                maxSteps++;
            }
        }
        for(int i=0; i<eth2DeviceServiceURLs.length; i++)
        {
            if(eth2DeviceServiceURLs[i] != null)
            {
                maxSteps++;
            }
        }
        for(int i=0; i<eth3DeviceServiceURLs.length; i++)
        {
            if(eth3DeviceServiceURLs[i] != null)
            {
                maxSteps++;
            }
        }
        for(int i=0; i<dnsServiceURLs.length; i++)
        {
            if(dnsServiceURLs[i] != null)
            {
                maxSteps++;
            }
        }
        // A route URL counts as a single step, however many route beans its row holds.
        for(int i=0; i<routeServiceURLs.length; i++)
        {
            if(routeServiceURLs[i] != null)
            {
                maxSteps++;
            }
        }
        for(int i=0; i<gatewayIPServiceURLs.length; i++)
        {
            if(gatewayIPServiceURLs[i] != null)
            {
                maxSteps++;
            }
        }
        for(int i=0; i<rebootHMCURLs.length; i++)
        {
            if(rebootHMCURLs[i] != null)
            {
                maxSteps++;
            }
        }
        
        // Setting HMC
        JSONObject retObj = null;
        // A null reply from ServiceManager.post is the only failure test. Both the failure and
        // success messages use the same one-based insert, so index 0 is reported as "1".
        for(int i=0; i<hmcInfoServiceURLs.length; i++)
        {
            if(hmcInfoServiceURLs[i] != null)
            {
                String[] inserts = new String[] { String.valueOf(i+1) };
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_hmcInfo_settings.modifying", inserts);
                retObj = ServiceManager.post(hmcInfoServiceURLs[i], hmcInfoBeanArr[i].serialize(), JSONObject.class);
                if(retObj == null)
                {
                    InternalException cex = new InternalException(
                            GemBundles.Tasks, "modify_hmcInfo_settings.modify_failed", (Object[])inserts);
                    log.throwError(CLASSNAME, METHOD, cex);
                }
                else
                {
                    setLongRunningTaskStatus(GemBundles.Tasks, "modify_hmcInfo_settings.modifyied", inserts);
                }
                // The increment sits outside the if/else, so a step is recorded whichever branch
                // ran.
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        }
        
        // Setting Eth2
        for(int i=0; i<eth2DeviceServiceURLs.length; i++)
        {
            if(eth2DeviceServiceURLs[i] != null)
            {
                // The insert holds the bean's adapter name and then the one-based index, so index
                // 0 gives {adapter, "1"}. The failure and success messages use the same pair.
                String[] inserts = new String[] {eth2DeviceBeanArr[i].getDeviceAdapter(), String.valueOf(i+1)};
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_ethernet_settings.modifying", inserts);
                retObj = ServiceManager.post(eth2DeviceServiceURLs[i], eth2DeviceBeanArr[i].serialize(), JSONObject.class);
                if(retObj == null)
                {
                    InternalException cex = new InternalException(
                            GemBundles.Tasks, "modify_ethernet_settings.modify_failed", (Object[])inserts);
                    log.throwError(CLASSNAME, METHOD, cex);
                }
                else
                {
                    setLongRunningTaskStatus(GemBundles.Tasks, "modify_ethernet_settings.modified", inserts);
                }
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        }
        
        // Setting Eth3
        for(int i=0; i<eth3DeviceServiceURLs.length; i++)
        {
            if(eth3DeviceServiceURLs[i] != null)
            {
                // Eth3 has the same handling as eth2 and shares its message keys. Only the adapter
                // name in the insert tells the two apart.
                String[] inserts = new String[] {eth3DeviceBeanArr[i].getDeviceAdapter(), String.valueOf(i+1)};
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_ethernet_settings.modifying", inserts);
                retObj = ServiceManager.post(eth3DeviceServiceURLs[i], eth3DeviceBeanArr[i].serialize(), JSONObject.class);
                if(retObj == null)
                {
                    InternalException cex = new InternalException(
                            GemBundles.Tasks, "modify_ethernet_settings.modify_failed", (Object[])inserts);
                    log.throwError(CLASSNAME, METHOD, cex);
                }
                else
                {
                    setLongRunningTaskStatus(GemBundles.Tasks, "modify_ethernet_settings.modified", inserts);
                }
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        }
        
        // Setting DNS
        for(int i=0; i<dnsServiceURLs.length; i++)
        {
            if(dnsServiceURLs[i] != null)
            {
                // Each DNS URL posts its matching serialized DNS bean, and a null reply counts as
                // failure.
                String[] inserts = new String[] { String.valueOf(i+1) };
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_dns_settings.modifying", inserts);
                retObj = ServiceManager.post(dnsServiceURLs[i], dnsBeanArr[i].serialize(), JSONObject.class);
                if(retObj == null)
                {
                    InternalException cex = new InternalException(
                            GemBundles.Tasks, "modify_dns_settings.modify_failed", (Object[])inserts);
                    log.throwError(CLASSNAME, METHOD, cex);
                }
                else
                {
                    setLongRunningTaskStatus(GemBundles.Tasks, "modify_dns_settings.modifyied", inserts);
                }
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        } 
        
        // Setting Gateway IP
        for(int i=0; i<gatewayIPServiceURLs.length; i++)
        {
            if(gatewayIPServiceURLs[i] != null)
            {
                // The gateway section runs before routes, although the counting loops list routes
                // first; the order of counting does not change the total.
                String[] inserts = new String[] { String.valueOf(i+1) };
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_gateway_settings.modifying", inserts);
                retObj = ServiceManager.post(gatewayIPServiceURLs[i], gatewayIPBeanArr[i].serialize(), JSONObject.class);
                if(retObj == null)
                {
                    InternalException cex = new InternalException(
                            GemBundles.Tasks, "modify_gateway_settings.modify_failed", (Object[])inserts);
                    log.throwError(CLASSNAME, METHOD, cex);
                }
                else
                {
                    setLongRunningTaskStatus(GemBundles.Tasks, "modify_gateway_settings.modifyied", inserts);
                }
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        }  
        
        // Setting Route
        for(int i=0; i<routeServiceURLs.length; i++)
        {
            if(routeServiceURLs[i] != null)
            {
                String[] inserts = new String[] { String.valueOf(i+1) };
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_route_settings.modifying", inserts);
                // Every bean in the row goes to the same URL, and its action type picks post, put
                // or delete. A type matching none of the three sends nothing. A null action type
                // throws NullPointerException at equals.
                for(int j=0; j<routeBeanArr[i].length; j++)
                {
                    RouteBean routeBean = routeBeanArr[i][j];
                    String actionType = routeBean.getActionType();
                    if(actionType.equals("post"))
                    {
                        retObj = ServiceManager.post(routeServiceURLs[i], routeBean.serialize(), JSONObject.class);
                        if(retObj == null)
                        {
                            InternalException cex = new InternalException(
                                    GemBundles.Tasks, "modify_route_settings.modify_failed", (Object[])inserts);
                            log.throwError(CLASSNAME, METHOD, cex);
                        }
                    }
                    else if(actionType.equals("put"))
                    {
                        retObj = ServiceManager.put(routeServiceURLs[i], routeBean.serialize(), JSONObject.class);
                        if(retObj == null)
                        {
                            InternalException cex = new InternalException(
                                    GemBundles.Tasks, "modify_route_settings.modify_failed", (Object[])inserts);
                            log.throwError(CLASSNAME, METHOD, cex);
                        }
                    }
                    else if(actionType.equals("delete"))
                    {
                        // delete returns a boolean rather than a reply object; it receives the
                        // serialized bean along with the URL.
                        boolean isSuccessful = ServiceManager.delete(routeServiceURLs[i], routeBean.serialize());
                        if(!isSuccessful)
                        {
                            InternalException cex = new InternalException(
                                    GemBundles.Tasks, "modify_route_settings.modify_failed", (Object[])inserts);
                            log.throwError(CLASSNAME, METHOD, cex);
                        }
                    }
                }
                // The success message and the single progress step come once per URL, after the
                // whole row, not once per bean.
                setLongRunningTaskStatus(GemBundles.Tasks, "modify_route_settings.modifyied", inserts);
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        } 
            
        // Reboot defined HMCs
        EssDomain domain = CacheManager.getDomainManagerById("_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
        // The HMC number from the default domain decides which reboot goes last and after which
        // reboot the thread waits.
        int currentHMCNum = domain.getHMCNum();
        int[] hmcId = new int[]{1,2};
        // With two URLs and HMC number 1, the entries are swapped so that HMC 2 reboots first:
        // URLs [a, b] become [b, a], and hmcId becomes {2, 1}. With number 2 the order stays {1,
        // 2}. Either way, the HMC matching currentHMCNum is rebooted second.
        if(rebootHMCURLs.length == 2 && currentHMCNum == 1) {
            String temp = rebootHMCURLs[0];
            rebootHMCURLs[0] = rebootHMCURLs[1];
            rebootHMCURLs[1] = temp;
            hmcId[0] = 2;
            hmcId[1] = 1;
        }
        // hmcId is indexed by i, so this loop needs no more than two reboot URLs.
        for(int i=0; i<rebootHMCURLs.length; i++)
        {
            if(rebootHMCURLs[i] != null)
            {
                // The insert is the HMC number after any swap, not the array index.
                String[] inserts = new String[] { String.valueOf(hmcId[i]) };
                setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarting", inserts);
                JSONObject hmcPowerObj = new JSONObject();
                hmcPowerObj.put("Action", "reboot");
                // A null reply is handled as a failed restart.
                boolean isSuccessful = Boolean.TRUE.equals(ServiceManager.put(rebootHMCURLs[i], hmcPowerObj.serialize() , Boolean.class));
                if(!isSuccessful)
                {
                    InternalException cex = new InternalException(
                            GemBundles.Tasks, "restart_hmc.restart_failed", (Object[])inserts);
                    log.throwError(CLASSNAME, METHOD, cex);
                }
                else
                {   
                    setLongRunningTaskStatus(GemBundles.Tasks, "restart_hmc.restarted", inserts);
                    // After the reboot of the HMC whose number matches currentHMCNum succeeds, the
                    // thread waits on its own monitor with no timeout. call reaches the final
                    // progress and returns only after another thread notifies this Thread object.
                    if(currentHMCNum == hmcId[i])
                    {
                        Thread ct = Thread.currentThread();
                        synchronized (ct)
                        {
                            log.log(CLASSNAME, METHOD, "Current thread " + ct + " is waiting for restarting hmc.");
                            ct.wait();
                        }
                    }
                }
                currentStep++;
                setProgress(currentStep, maxSteps);
            }
        }  
        
        // Progress is set to 100 directly, not through the step count.
        setProgress(100);
        return null;
    }
}
