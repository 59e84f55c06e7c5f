package com.ibm.storage.ess.ni.jar;

import com.ibm.storage.ess.ni.agent.cspid.NISoftwarePIDAgent;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.jar.JarFile;

/**
 * <p>Returns NIToolkit product version information and allows client application 
 * to verify which version of NIToolkit or its related product jars is in use.</p>
 */
public class NIJarVerifier 
{
	
	/**
	 * Indexes into JAR_FILE_NAMES and JAR_FILE_VERSIONS, so they must follow the order of
	 * JAR_FILE_NAMES.
	 */
	static public final int ESSNI_SERVER_JAR	 		= 0;
	static public final int ESSNI_NODE_JAR				= 1;
	static public final int ESSNI_CLIENT_JAR			= 2;
	static public final int ESSNI_REEF_NODE_JAR			= 3;
	static public final int ESSNI_CSPID_JAR 			= 4;
	static public final int ESSNI_CSPID_ON_JAR  		= 5;
	static public final int ESSNI_CSPID_OFF_JAR 		= 6;

	/**
	 * Must equal the length of JAR_FILE_NAMES; both loops use it as the bound.
	 */
	private static final int NUM_JARS  = 7;
	
	private static final String[] JAR_FILE_NAMES = {"ESSNIServer.jar", "ESSNINode.jar", "ESSNIClient.jar", 
		"ESSNIReefNode.jar", "ESSNICSPID.jar", "ESSNICSPID_on.jar", "ESSNICSPID_off.jar"
	};
	
	/**
	 * Filled once at class load by scanning the class path. It must follow JAR_FILE_NAMES.
	 * VERSION_FIELD can come after it because it is a compile-time constant.
	 */
	private static final String[] JAR_FILE_VERSIONS = getJarFileVersions();
	private static final String VERSION_FIELD = "Number"; 
	
	/** 
	 * Returns the product version of the qualifying jar file.
	 * @param jarFile A jar file
	 * @return The version string of the jar file
	 */
	static public String getVersionNumber( int jarFile ) 
	{
		// jarFile must be one of the ESSNI_*_JAR constants (0 to 6), otherwise the array access
		// throws. Returns null for a jar not found on the class path.
		return JAR_FILE_VERSIONS[jarFile];
	}
	
	/**
	 * Returns the version strings of the all available jar files.
	 * @return All available jar file version strings
	 */
	private static String[] getJarFileVersions() 
	{
		String[] versions = new String[ NUM_JARS ];
		
		// Get the "java.class.path" system property value.
		String classpath = System.getProperty("java.class.path");
		
		// Separate the list of jar filenames from the current classpath.
		String delim = System.getProperty("path.separator");
		// Each token is one class path entry, split on the platform path separator.
		StringTokenizer st = new StringTokenizer( classpath, delim );
		String token = "";
		while ( st.hasMoreTokens() ) 
		{
			// A later entry with a matching name overwrites the version found for an earlier one.
			token = st.nextToken();
			// Check whether any of the filenames from the list of jar file names remain
			// to be found.
			for( int i = 0; i < NUM_JARS; i++) 
			{
				// Find this filename from list if any of the finename from the jar file list is a suffix.
				if (token.endsWith(JAR_FILE_NAMES[i]) ) 
				{
					// If reading fails, this slot keeps its earlier value, or null if there was
					// none.
					try 
					{
						// Get the manifest for this jar file.
						JarFile jar = new JarFile( new File(token) );
						try
						{
							versions[i]=jar.getManifest().getMainAttributes().getValue(VERSION_FIELD);
						}
						finally
						{
							jar.close();
						}
						
						// This matches all three CSPID jars: the base, on and off variants.
						if ( token.contains("ESSNICSPID")) 	
						{
							// Append SoftwarePID version and on/off status to CSPID version.
							versions[i] += ", " + NISoftwarePIDAgent.getInstance().getCSPIDVersion() + ", "  + 
								( (NISoftwarePIDAgent.getInstance().isSoftwarePIDInstalled())? "on": "off");
						}
						
						// Each entry matches at most one jar name.
						break;
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
						break;
					}
				}
			}
		}
		return versions;
	}

	/**
	 * Prints the version information of the available NIToolkit jar files.
	 * @param args The command line arguments
	 */
	public static void main(String[] args) 
	{
		// Jars missing from the class path are skipped rather than printed as null.
		for( int i = 0; i < NUM_JARS; i++ ) 
		{
			// Print version strings of only those JARs which have been verified as existing in classpath.
			if (JAR_FILE_VERSIONS[i]!=null)
			{
				System.out.println( JAR_FILE_NAMES[i] + ", version " + JAR_FILE_VERSIONS[i] );
			}
		}
	}

}
