/*
 * Uninstalls the given software PID types through the adapter in array order, holding the MCH type
 * back so it goes last whenever more than one type is given. Progress advances one step before and
 * one step after each uninstall, out of twice the number of types. A null or empty array just sets
 * progress to 100, and call returns null.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.essni.ESSNIAdapter_SoftwarePID;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class UninstallSoftwarePIDsTask extends BaseTask
{
    public static final String METHOD = "UninstallSoftwarePIDsTask.call";

    private static final long serialVersionUID = 1L;

    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = UninstallSoftwarePIDsTask.class.toString();

    /**
     * This array may be null or empty, and call handles both cases by uninstalling nothing.
     */
    private SoftwarePID.SoftwarePIDType[] pidTypes;

    /**
     * Constructor from the service
     * 
     * @param suc
     * @param pidTypes
     */
    public UninstallSoftwarePIDsTask(StorageImageContainer suc, SoftwarePID.SoftwarePIDType[] pidTypes)
    {
        super(suc);
        log.logEntry(CLASSNAME, "UninstallSoftwarePIDsTask.call");
        this.pidTypes = pidTypes;
        setName(GemBundles.Settings, "settings.uninstallSoftwarePIDsDialog_title"); //$NON-NLS-1$
        log.logExit(CLASSNAME, "UninstallSoftwarePIDsTask.call");
    }

    /**
     * Returns null always.
     * 
     * @see com.ibm.gem.logic.BaseTask#call()
     */
    public Object call() throws Exception
    {
        log.logEntry(CLASSNAME, "UninstallSoftwarePIDsTask.call", null);

        setProgress(0);
        int currentStep = 0;

        if ((pidTypes != null) && (pidTypes.length > 0))
        {
            // Each type gets two steps. For [MCH, A, B], A reaches 2 of 6, B reaches 4 of 6, and
            // the deferred MCH reaches 6 of 6.
            int totalSteps = pidTypes.length * 2;
            
            ESSNIAdapter_SoftwarePID softwarePIDAdapter = getAdapter(suc).getSoftwarePID();
            SoftwarePID.SoftwarePIDType basePIDType = null;

            // uninstall the pids in the given order, keeping the MCH pid for last
            for (SoftwarePID.SoftwarePIDType pidType : pidTypes) {
                // the MCH pid has to be uninstalled last
                if (pidTypes.length > 1 && pidType == SoftwarePID.SoftwarePIDType.MCH) 
                {
                    // MCH is deferred only when it isn't the sole type. If MCH appears twice, only
                    // one deferred uninstall runs.
                    basePIDType = pidType;
                } else {
                    // The step before the call shows the uninstall as started. The step after it
                    // shows the uninstall as done.
                    currentStep ++;
                    setProgress(currentStep, totalSteps);
                    softwarePIDAdapter.uninstallSoftwarePID(this, suc, pidType.toString());
                    currentStep ++;
                    setProgress(currentStep, totalSteps);
                }
            }
            // This runs after the loop, so the MCH uninstall follows every other type.
            if (basePIDType != null) {
                currentStep ++;
                setProgress(currentStep, totalSteps);
                // finally do the MCH if it was skipped in the loop
                softwarePIDAdapter.uninstallSoftwarePID(this, suc, basePIDType.toString());
                currentStep ++;
                setProgress(currentStep, totalSteps);
                
            }
        }
        // This final setting also covers any steps left unreported when the array contained a
        // duplicate MCH.
        setProgress(100);
        log.logExit(CLASSNAME, "UninstallSoftwarePIDsTask.call");
        return null;
    }
}
