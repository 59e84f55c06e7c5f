/*
 * Turns the release version into one number and compares it with a required level to decide
 * whether a feature is supported. The number is worked out on first use and kept for later calls.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.release;

import java.util.StringTokenizer;

/**
 * Determines if the currently executing TSM API is at the correct VRL level (Version, Release, Level)
 * to  support a specific function.
 */
public class ReleaseCheck
{
    /**
     * A value of -1 means the level has not been worked out yet.
     */
    private static int COMPILE_VRL = -1;
    
    public static boolean isFuncSupportedInVersion(ReleaseVersion supportedVersion) {      
        if(getCompileVRL() >= supportedVersion.getVal()) {
            return true;
        }
        
        return false;
    }

    private static int getCompileVRL()
    {    	
    	if(COMPILE_VRL <0) {
    		try {
    			StringTokenizer stok = new StringTokenizer(Release.version,".");
    			if(stok!=null) {
    				COMPILE_VRL  = Integer.parseInt(stok.nextToken())*100;
    				COMPILE_VRL += Integer.parseInt(stok.nextToken())*10;
    				COMPILE_VRL += Integer.parseInt(stok.nextToken());
    			}    		
	    	} catch(Exception e) {
	    		// If the version cannot be parsed, the level is cached as 0, so every later check
	    		// compares against 0.
	    		System.out.println(e.getMessage());
	    		System.out.println("Defaulting TSM version to 0. This may result in a loss of certain functionality.");
	    		COMPILE_VRL=0;
	    	}
    	}  	
        
        return COMPILE_VRL;
    }

}
