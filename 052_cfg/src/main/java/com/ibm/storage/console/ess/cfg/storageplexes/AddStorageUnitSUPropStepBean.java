/*
 * Plain holder for what the storage unit properties step collects: nickname, description, the two
 * IP addresses, the machine-type-and-serial string and the logged-in user's authentication info.
 * Each field starts null and is read or replaced only through its getter and setter.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

/**
 * Bean class for Storage Unit connection properties page
 */
public class AddStorageUnitSUPropStepBean
{

    /**
     * Stored even when the repository returns null.
     */
    private NIAuthenticationInfo authInfo = null;

    /**
     * Read once, when the step first builds its machine type text component.
     */
    private String machineType = null;

    /**
     * Example: serial "12abcde" gives the page's machine type, a hyphen, then "12ABCDE".
     */
    private String mts = null;

    /**
     * Both IPs are stored trimmed; a later validation compares against them and clears the model's
     * domain element if either changed.
     */
    private String processorCard1IP = null;

    private String processorCard2IP = null;

    private String storageUnitDescription = null;

    /**
     * Stored untrimmed; refresh copies it back into the nickname entry.
     */
    private String storageUnitNickname = null;

    public void setAuthInfo(NIAuthenticationInfo info)
    {

        authInfo = info;
    }

    public NIAuthenticationInfo getAuthInfo()
    {

        return authInfo;
    }

    public void setMachineType(String machineType)
    {

        this.machineType = machineType;
    }

    public String getMachineType()
    {

        return machineType;
    }

    public void setMts(String mts)
    {

        this.mts = mts;
    }

    public String getMts()
    {

        return mts;
    }

    public void setProcessorCard1IP(String ip1)
    {

        processorCard1IP = ip1;
    }

    public String getProcessorCard1IP()
    {

        return processorCard1IP;
    }

    public void setProcessorCard2IP(String ip2)
    {

        processorCard2IP = ip2;
    }

    public String getProcessorCard2IP()
    {

        return processorCard2IP;
    }

    public void setStorageUnitDescription(String description)
    {

        storageUnitDescription = description;
    }

    public String getStorageUnitDescription()
    {

        return storageUnitDescription;
    }

    public void setStorageUnitNickname(String nickname)
    {

        storageUnitNickname = nickname;
    }

    public String getStorageUnitNickname()
    {

        return storageUnitNickname;
    }

}
