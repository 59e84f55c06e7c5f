package com.ibm.storage.console.ess.cfg.expressconfig;

/**
 * This class contains information about the last step of the create volume modal
 */
public class ExpressConfigWizardSetVolumeNameStepBean 
{

    /**
     * Constructor
     */
    public ExpressConfigWizardSetVolumeNameStepBean()
    {
        // The prefix and suffix fields stay null until resetValues or their setters run. The
        // suffix and interval methods call length() on them, so they throw NullPointerException
        // before then.
        com.ibm.storage.console.util.LogUtilities.log(this, "ExpressConfigWizardSetVolumeNameStepBean", "");
 
    }
    
    /**
     * Sets the generate nicknames bit 
     * @param selected The boolean for the bit
     */
    public void setGenerateNicknamesSelected(boolean selected) 
    {
        generateNicknames = selected;
    }

    /**
     * Returns the generate nicknames bit 
     * @return The boolean for the bit
     */
    public boolean isGenerateNicknamesSelected() 
    {
        return generateNicknames;
    }

    /**
     * Gets the last hex number of the suffix, based on the number of volumes to be created,
     * padded with zeros to the length of the starting suffix.
     * @param volumeNumber
     * @return vol hex suggested suffix
     */
    public String getLastHexSuffix(int volumeNumber) 
    {
        com.ibm.storage.console.util.LogUtilities.logEntry(this, "getLastHexSuffix", volumeNumber + "");
        
        String lastHexSuffix = "";
        int numFirstSuffix = 0;
        int numLastSuffix = 0;
        // The length is read outside the try block, so a null suffix throws instead of returning
        // an empty string.
        int lenFirstSuffix = suffixNicknames.length();
        int lenLastSuffix = 0;
        
        try 
        {
            //in order to calculate the last number, convert the suffixNicknames to decimal.
            numFirstSuffix = Integer.parseInt(suffixNicknames, 16);
            
        //The list is inclusive, so when adding the numbers to get to the last one, subtract 1   
            numLastSuffix = numFirstSuffix + volumeNumber - 1;
            
        //Now convert it back to Hex
            lastHexSuffix = Integer.toString(numLastSuffix, 16);             
        // Pad with zeros
            lenLastSuffix = lastHexSuffix.length();
            // Zeros are added only up to the entered suffix length; a longer result is left as is.
            // Suffix "00A" with 8 volumes: 10 + 8 - 1 = 17, which is "11", padded to "011".
            if ( lenLastSuffix <= lenFirstSuffix ) 
            {
                int numberZeros = lenFirstSuffix - lenLastSuffix;
                for ( int i = 0; i < numberZeros; i++ ) 
                {
                    lastHexSuffix = "0" + lastHexSuffix;
                }
            }
        }  
        catch (NumberFormatException e) 
        {
            // A suffix that is not hex, including an empty one, leaves the result as an empty
            // string.
            com.ibm.storage.console.util.LogUtilities.log(this, "getLastSuffix", e.getLocalizedMessage());
        }     

        // Only the last suffix is upper-cased; the first suffix in the interval keeps the case it
        // was entered in.
        lastHexSuffix = lastHexSuffix.toUpperCase();
        com.ibm.storage.console.util.LogUtilities.logExit(this, "getLastHexSuffix", lastHexSuffix + "");        
        return lastHexSuffix;  
    }

    /**
     * Gets the last number of the suffix, based on the number of volumes to be created. 
     * @param volumeNumber
     * @return vol decimal suggested suffix
     */
    public String getLastSuffix(int volumeNumber) 
    {
        com.ibm.storage.console.util.LogUtilities.logEntry(this, "getLastSuffix", volumeNumber + "");
                
        String lastSuffix = "";
        int numFirstSuffix = 0;
        int numLastSuffix = 0;
        int lenFirstSuffix = suffixNicknames.length();
        int lenLastSuffix = 0;
        
        try 
        {
            //in order to calculate the last number, add the volumeNumber to the starting suffix number that the user entered.
            numFirstSuffix = Integer.parseInt(suffixNicknames);
            
        //The list is inclusive, so when adding the numbers to get to the last one, subtract 1   
            numLastSuffix = numFirstSuffix + volumeNumber - 1;
            
        //Now convert it back to a string
            lastSuffix = String.valueOf(numLastSuffix);             
        // Pad with zeros
            lenLastSuffix = lastSuffix.length();
            // Suffix "007" with 5 volumes: 7 + 5 - 1 = 11, padded to "011". Suffix "9" with 3
            // volumes gives "11" without padding. A volumeNumber of 0 gives the first suffix minus
            // one.
            if ( lenLastSuffix <= lenFirstSuffix ) 
            {
                int numberZeros = lenFirstSuffix - lenLastSuffix;
                for ( int i = 0; i < numberZeros; i++ ) 
                {
                    lastSuffix = "0" + lastSuffix;
                }
            }
        }  
        catch (NumberFormatException e) 
        {
            // A non-numeric suffix leaves the result as an empty string.
            com.ibm.storage.console.util.LogUtilities.log(this, "getLastSuffix", e.getLocalizedMessage());
        }     

        com.ibm.storage.console.util.LogUtilities.logExit(this, "getLastSuffix", lastSuffix);               
        return lastSuffix; 
    }
    
    /**
     * Gets the nicknames interval
     * @param volumeNumber int
     * @return String the nicknames interval
     */
    public String getNicknamesInterval(int volumeNumber)
    {
        com.ibm.storage.console.util.LogUtilities.logEntry(this, "getNicknamesInterval", volumeNumber + "");
                  
        String nicknames = "";                
        
        nicknames = prefixNicknames;
        //if the prefix or suffix are empty, just return the prefix, and don't add suffixes
        if (prefixNicknames.length() > 0 && suffixNicknames.length() > 0) 
        {
            // Format is prefix+first "-" prefix+last; prefix "vol", suffix "00A", 8 volumes in hex
            // give "vol00A-vol011".
            nicknames = prefixNicknames + suffixNicknames;
            nicknames += "-";
            // The decimal flag decides how the entered suffix is parsed; a suffix like "00A" in
            // decimal mode yields "vol00A-vol".
            if (isUseDecimalSuffix() == true) 
            {
                nicknames += prefixNicknames + getLastSuffix(volumeNumber);
            } 
            else 
            {
                nicknames += prefixNicknames + getLastHexSuffix(volumeNumber);
            }
        }
                               
        com.ibm.storage.console.util.LogUtilities.logEntry(this, "getNicknamesInterval", nicknames + "");

        return nicknames;
    }
 
    
    /**
     * Resets the nickname settings to their defaults.
     */
    public void resetValues() 
    {
        com.ibm.storage.console.util.LogUtilities.logEntry(this,"resetValues()",null);
        // useDecimalSuffix is not part of the reset and keeps its current value.
        setGenerateNicknamesSelected(DEFAULT_GenerateNicknames);
        setVerifyNicknamesAreUniqueSelected(DEFAULT_VerifyNicknamesAreUnique);
        setPrefixNicknames(DEFAULT_PrefixNicknames);
        setSuffixNicknames(DEFAULT_SuffixNicknames);

        com.ibm.storage.console.util.LogUtilities.logExit(this,"resetValues()",null);
    }

    /**
     * 
     * @param prefix
     *            The volume prefix to set
     */
    public void setPrefixNicknames(String prefix) 
    {
        prefixNicknames = prefix;
    }

    /**
     * 
     * @return The volume prefix
     */
    public String getPrefixNicknames() 
    {
        return prefixNicknames;
    }

    /**
     * 
     * @param suffix
     *            The volume suffix to set
     */
    public void setSuffixNicknames(String suffix) 
    {
        suffixNicknames = suffix;
    }

    /**
     * 
     * @return The volume suffix
     */
    public String getSuffixNicknames() 
    {
        return suffixNicknames;
    }

    /**
     * @param useDecimalSuffix
     *            The bit to turn the decimal suffix numbering on and off
     */
    public void setUseDecimalSuffix(boolean useDecimalSuffix) 
    {
        this.useDecimalSuffix = useDecimalSuffix;
    }

    /**
     * 
     * @return The boolean updating the use decimal suffix
     */
    public boolean isUseDecimalSuffix() 
    {
        return useDecimalSuffix;
    }

  
    /** 
     * Sets the verifyNicknamesAreUnique bit 
     * @param selected The boolean for the bit
     */
    public void setVerifyNicknamesAreUniqueSelected(boolean selected) 
    {
        verifyNicknamesAreUnique = selected;
    }

    /**
     * Returns the verifyNicknamesAreUnique bit 
     * @return The boolean for the bit
     */
    public boolean isVerifyNicknamesAreUniqueSelected() 
    {
        return verifyNicknamesAreUnique;
    }


    /**
     * The default bit for verify nicknames are unique 
     */
    static public boolean DEFAULT_VerifyNicknamesAreUnique = false;

    /**
     * The default bit for generate automatic nicknames 
     */ 
    static public boolean DEFAULT_GenerateNicknames = true;
    
    /**
     * The default content to use as the prefix 
     */ 
    
    static public String DEFAULT_PrefixNicknames = "";
    
    /**
     * The suffix to start at 
     */
    static public String DEFAULT_SuffixNicknames = "";
    
    /**
     * The prefix to add to the alias name
     */
    protected String prefixNicknames;

    /**
     * The suffix to add to volume alias name
     */
    protected String suffixNicknames;
    
    /**
     * Generate nicknames bit
     */
    protected boolean generateNicknames;

    /**
     * The use decimal suffix bit
     */
    protected boolean useDecimalSuffix;


    /**
     * Boolean to check for unique nicknames bit
     */
    protected boolean verifyNicknamesAreUnique;

   
}
