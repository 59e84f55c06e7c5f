/*
 * Identifies a cloud service provider by a storage image ID and a cloud name; toString, hashCode
 * and compareTo all combine both parts.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * NICloudServiceProviderID class, extends NIResourceID.
 */

public class NICloudServiceProviderID extends NIResourceID 
{    
    private static final long serialVersionUID = 1L;
    
    private NIESSID essImage;
    
    private String cloudName;
    
    public NICloudServiceProviderID(NIESSID essImage, String cloudName)
    {
        this.essImage = essImage;
        this.cloudName = cloudName;
    }
    
    public String toString()
    {
        return essImage.toString() + "/" + cloudName;
    }
    
    public int hashCode()
    {
        // Mixes in the class hash, so other resource ID types built from equal parts tend to hash
        // differently.
        return essImage.hashCode() + cloudName.hashCode() + getClass().hashCode();
    }
    
    /**
     * Tests equality only. It returns 0 when the image IDs are equal and the cloud names match,
     * and -1 in every other case, including null or another type. It never returns a positive
     * value, so it gives no ordering.
     */
    public int compareTo(Object o)
    {
        int result = -1;
        
        if (o != null && o instanceof NICloudServiceProviderID)
        {
            NICloudServiceProviderID compareObj = (NICloudServiceProviderID)o;
            if (compareObj.getESS().equals(this.essImage))
            {
                if (compareObj.getCloudName().equals(this.cloudName))
                {
                    result = 0;
                }
            }
        }
        
        return result; 
    }
    
    /**
     *  Return the ESS (Vendor serial number)
     */ 
    public NIESSID getESS()
    {
        return this.essImage;
    }
    
    public String getCloudName()
    {
        return this.cloudName;
    }
}
