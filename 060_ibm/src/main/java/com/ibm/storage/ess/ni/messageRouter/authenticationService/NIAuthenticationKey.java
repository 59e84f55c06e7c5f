/*
 * Builds and checks authentication keys of the form unitType*identifier*password*LRC, where the
 * LRC is the sum of the character codes of the first three fields joined by '*'. One constructor
 * assembles the key from its parts and computes that sum. The other splits a combined string back
 * into its fields. isLRCGood re-parses a string and compares a freshly computed sum with the
 * number stored in it.
 */
package com.ibm.storage.ess.ni.messageRouter.authenticationService;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIAuthenticationKey
{
    private static final Logger logger = NILoggerFactory.getLogger(NIAuthenticationService.class);
    private String password;
    private String unitIdentifier;
    private int LRC;
    private String unitType;
    String authenticationKey;
    String subKey;
    public static String HMC = "HMC";
    public static String SU  = "SU";
    
    private byte[] authenticationKeyByteArray = new byte[16];
    
    /**
     *  Constructor to be used when raw key data is available.
     */
    public NIAuthenticationKey(String inPassword, String inUnitIdentifier, String inUnitType)
    {
        // Set unit type of device
        if (NIAuthenticationKey.HMC.equals(inUnitType))
        {
            unitType = NIAuthenticationKey.HMC;
        }
        else
        {
            // Any type not equal to HMC, including null, is stored as SU.
            unitType = NIAuthenticationKey.SU;
        }

        // Set related data
        unitIdentifier = inUnitIdentifier;
        password       = inPassword;

        // Combine to create subkey 
        subKey = unitType + "*" + inUnitIdentifier + "*" + password;

        // Create LRC 
        LRC = setLRC();

        // Build authenticationKey 
        authenticationKey = unitType + "*" + inUnitIdentifier + "*" + password + "*"+ Integer.toString(LRC);
    }

    /**
     *  Constructor to be used when the key is available in its combined string form.
     */
    public NIAuthenticationKey(String inAuthenticationKey)
    {
       authenticationKey = inAuthenticationKey;

       setValues();
    }

    public String getAuthenticationKey()
    {
        return authenticationKey;
    }
    
    private void setValues()
    {
        // The password spans from the second to the last '*', so it may contain '*' while the type
        // and identifier may not; a string with no '*' makes substring throw.
        int first = authenticationKey.indexOf('*');
        int second = authenticationKey.indexOf('*', first + 1);
        int last = authenticationKey.lastIndexOf('*');
        
        unitType = authenticationKey.substring(0, first);
        unitIdentifier = authenticationKey.substring(first + 1, second);
        password = authenticationKey.substring(second + 1, last);
        
        subKey = unitType + "*" + unitIdentifier + "*" + password;
        // A non-numeric tail makes parseInt throw NumberFormatException.
        LRC = Integer.parseInt(authenticationKey.substring(last + 1));
        System.out.println(LRC);
    }
    
    /**
     * Example: subKey "SU*1*a" gives 83+85+42+49+42+97 = 398.
     */
    private int setLRC()
    {
        int tempLRC = 0;
        char character;

        for(int i = 0; i < subKey.length(); i++)
        {
            character = subKey.charAt(i);
            tempLRC += (int)character;
        }
        
        return tempLRC;
        
    }
    
    public String getSUIdentifier()
    {
        return unitIdentifier;
    }
    
    public String getUnitType()
    {
        return unitType;
    }
    
    public String getPassword()
    {
        return password;
    }
    
    /**
     *   Checks if the LRC is good for this particular AuthenticationKey
     */
    public static boolean isLRCGood(String AK)
    {
        
        // A malformed key throws from parsing here instead of returning false.
        NIAuthenticationKey lrcKey = new NIAuthenticationKey(AK);
        int tempLRC = 0;
        char character;
    
        for(int i = 0; i < lrcKey.subKey.length(); i++)
        {
            character = lrcKey.subKey.charAt(i);
            tempLRC += (int)character;
 
        }

        if( tempLRC == lrcKey.LRC)
        {
            return true;
        }
        
        return false;
        
    }    
}
