/*
 * Lists performance groups, either all groups of a storage image or only the groups whose IDs are
 * given. createMethodInfoList picks getPerfGroups or getPerfGroupsByGroupId depending on whether
 * idInfo holds resource IDs. The overridden createMethodInfo builds the matching call argument
 * from the same idInfo: the ESSID, or the IDs as an NIPerformanceGroupID array. Both query methods
 * call the listing service and check the result against the identifiers they were given.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIPerformanceGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Handler class for the CLI iterations about performance group.<br>
 * It handles listing performance groups, either all of a storage image or by group ID.<br>
 */
public class CliPerformanceGroupHandler extends CliHandler
{
    
    /**
     * Constructor
     */
    public CliPerformanceGroupHandler()
    {
        super("CliPerformanceGroupHandler");
    }
    
    
    /**
     * Both the method name and the argument built in createMethodInfo depend on the same null
     * check of the resource IDs, so each method always receives the argument type it declares.
     */
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException
    {
        return idInfo.getResourceIDs() == null ? createMethodInfo(this, "getPerfGroups")
                : createMethodInfo(this, "getPerfGroupsByGroupId");
    }
    
    
    /**
     * Ignores any target object from the base class and builds it from idInfo; the IDs are copied
     * into a new typed array so they match the parameter type of getPerfGroupsByGroupId.
     */
    protected ServiceClassMethodInfo createMethodInfo(Object obj, String methodName)
    {
        NIResourceID[] resIDs = idInfo.getResourceIDs();
        Object targetObj = null;
        if (resIDs == null)
        {
            targetObj = idInfo.getESSID();
        }
        else
        {
            NIPerformanceGroupID[] pgnetIDs = new NIPerformanceGroupID[resIDs.length];
            for (int i = 0; i < resIDs.length; i++)
            {
                pgnetIDs[i] = (NIPerformanceGroupID) resIDs[i];
            }
            targetObj = pgnetIDs;
        }
        ServiceClassMethodInfo scmi = new ServiceClassMethodInfo(targetObj, obj, methodName);
        return scmi;
    }
    
    
    /**
     * Queries only the requested groups and passes the IDs to checkNIResult for the result check.
     */
    public NIConfigQueryResult getPerfGroupsByGroupId(NIPerformanceGroupID[] groupIDs)
            throws NIServerException, CliException
    {
        NIConfigQueryResult result = lService.getPerformanceGroups(groupIDs);
        checkNIResult(result, (Object[]) groupIDs);
        return result;
    }
    
    
    /**
     * Queries every performance group of the image and checks the result against essID.
     */
    public NIConfigQueryResult getPerfGroups(NIESSID essID) throws NIServerException, CliException
    {
        NIConfigQueryResult result = lService.getPerformanceGroups(essID);
        checkNIResult(result, essID);
        return result;
    }
    
    
    /**
     * Performance groups are identified by NIPerformanceGroupID, and the IDs are taken from the
     * group_id parameter.
     */
    protected Object[] getResourceInfo()
    {
        return new Object[] { NIPerformanceGroup.class, NIPerformanceGroupID.class, "group_id" };
    }
    
    
    /**
     * Each row gives a property name, the getter on the performance group that supplies it, an
     * unused null slot, and the getter's return type.
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException
    {
        return new Object[][] {
                { "policy_id", "getPerformancePolicy", null, int.class },
                { "group_id", "getID", null, NIPerformanceGroupID.class } };
    }
    
}
