/*
 * Saves the default logout time and the suggestions setting taken from a map. After each save, a
 * CREATED resource event carrying the new value is posted through the PollingManager. Progress
 * moves through 0, 20, 50, 70, 90 and 100. When the map is null, nothing is saved, but the task
 * still reports "modified" and 100%.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.DefaultLogoutTime;
import com.ibm.gem.cache.resource.Suggestions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.SettingsLogic;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Map;

public class GeneralSettingsTask extends BaseTask
{
    //****************************  Class Variables *******************************
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = GeneralSettingsTask.class.toString();
    
    //****************************  Method Variables *******************************
    public static final String METHOD = "GeneralSettingsTask.call";

	private static final long serialVersionUID = 1L;
    
    // Class Members
    private Map<String,Object> generalSettings = null;
    
    /**
     * 
     * @param suc
     * @param generalSettings
     */
    public GeneralSettingsTask(StorageImageContainer suc, Map<String,Object> generalSettings)
    {
        super(suc);
        this.generalSettings = generalSettings;
        setName(GemBundles.Settings, "settings.generalSettings_title");
    }

    public Object call() throws Exception
    {
    	log.logEntry(CLASSNAME, METHOD);

        this.setLongRunningTaskStatus(GemBundles.Tasks,"modify_general.modifying", new String[] {});
        
        setProgress(0);
        
        // A null map is the only case that skips both saves; missing keys still reach the save
        // calls as null values.
        if ( generalSettings != null )
        {
        	// Both entries are read as Strings, so a value of any other type makes the cast throw
        	// ClassCastException.
        	String logoutTime = (String)generalSettings.get("logoutTime");
        	String suggestions = (String)generalSettings.get("suggestions");

	        setProgress(20);
	        SettingsLogic.saveDefaultLogoutTime(logoutTime);
	        setProgress(50);
            // Each event is posted only after its save call returns, so a failed save posts no
            // event for that setting.
            PollingManager.addEvent(new com.ibm.gem.events.ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, new DefaultLogoutTime(logoutTime)));

	        setProgress(70);
            SettingsLogic.saveSuggestions(suggestions);
	        setProgress(90);
            // `Boolean.parseBoolean` is true only for "true" in any letter case. Null or any other
            // text gives false, for example "yes" gives false.
            PollingManager.addEvent(new com.ibm.gem.events.ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED, new Suggestions(Boolean.parseBoolean(suggestions))));
        }

        // This status is reached whether or not the map held settings.
        this.setLongRunningTaskStatus(GemBundles.Tasks,"modify_general.modified", new String[] {});
        
        setProgress(100);

        log.logExit(CLASSNAME, METHOD);
        return null;
    }
}
