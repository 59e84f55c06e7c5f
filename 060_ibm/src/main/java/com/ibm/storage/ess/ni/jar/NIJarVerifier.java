package com.ibm.storage.ess.ni.jar;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.jar.JarFile;

/**
 * Reads the manifest "Number" attribute of each known jar found on the class path. This happens
 * once, when the class is initialised.
 */
public class NIJarVerifier
{
	//constants for specifying the different jar files
	public static final int ESSNI_SERVER_JAR = 0;
	public static final int ESSNI_NODE_JAR = 1;
	public static final int ESSNI_CLIENT_JAR = 2;
	public static final int ESSNI_REEF_NODE_JAR = 3;
	
	private static final int NUM_JARS = 4;

	//names of the different ESS NI jar files
	private static final String[] JAR_FILE_NAMES =
	{
			"ESSNIServer.jar",
			"ESSNINode.jar",
			"ESSNIClient.jar",
			"ESSNIReefNode.jar"
	};
	
	//version numbers of the different ESS NI jar files
	private static final String[] JAR_FILE_VERSIONS = getJarFileVersions();
	
	//the entry field of interest in manifest file
	private static final String VERSION_FIELD = "Number";	

	/**
	 * jarFile must be one of the ESSNI_*_JAR constants; any other value throws
	 * ArrayIndexOutOfBoundsException. Returns null when the jar was not on the class path or its
	 * manifest could not be read.
	 */
	public static String getVersionNumber (int jarFile)
	{
		return JAR_FILE_VERSIONS[jarFile];
	}
	
	/**
	 * This runs during static initialisation, before VERSION_FIELD's declaration is reached. It
	 * sees "Number" only because VERSION_FIELD is a compile-time constant.
	 */
	private static String[] getJarFileVersions()
	{
		String[] versions = new String[NUM_JARS];
		
		//get system class path
		String classpath = System.getProperty("java.class.path");
		String delim = System.getProperty("path.separator");
		StringTokenizer st = new StringTokenizer(classpath, delim);
		
		String token = "";
		while( st.hasMoreTokens() )
		{
			token = st.nextToken();
		
			//check if token is one of the ESS NI jar file names
			for( int i = 0; i < NUM_JARS; ++i )
			{
				// Matches by suffix, so "lib/ESSNIServer.jar" counts. If a jar appears twice on
				// the class path, the later entry wins.
				if( token.endsWith(JAR_FILE_NAMES[i]) )
				{
					try
					{
						//get JarFile object for specified file
						JarFile file = new JarFile (new File(token));
						
						//get version number
						try
						{
							versions[i] = file.getManifest().getMainAttributes()
												.getValue(VERSION_FIELD);
						}
						finally
						{
							file.close();
						}
					}
					catch( IOException e )
					{
						// On a read failure the slot stays null, the same as "not found".
						e.printStackTrace();
					}
					//break out of loop searching for particular version
					break;
				}
			}
		}
			
		return versions;		
	}

	public static void main (String args[])
	{
		for( int i = 0; i < NUM_JARS; ++i )
		{
			if( JAR_FILE_VERSIONS[i] != null )
			{
				System.out.println( JAR_FILE_NAMES[i] + ", version " + JAR_FILE_VERSIONS[i] );
			}	
		}
	}
}
