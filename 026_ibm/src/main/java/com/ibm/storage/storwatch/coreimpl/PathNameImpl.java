package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.PathNameAPI;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the paths and URLs used by the StorWatch applications:
 * <p>
 * <ul>
 * <li>File and network encodings</li>
 * <li>Character used to separate path entries</li>
 * <li>Unique name component for files</li>
 * <li>Home path</li>
 * <li>Output Path</li>
 * <li>Help Path and URL</li>
 * <li>Template Path and URL</li>
 * <li>Image Path and URL</li>
 * <li>HTML Path and URL</li>
 * <li>Selrivik Path</li>
 * <li>Log Path</li>
 * <li>Report path</li>
 * <li>Script path</li>
 * </ul> 
 */
public class PathNameImpl implements PathNameAPI
{
	/** <p> Locale used. */
	Locale locale_pathname;

	/** <p> Messages Writer. */
	MessageWriter messageWriter;

	/** <p> Messages API. */
	MessagesAPI messagesAPI;


	/**
	 * Create a pathName instance with a message writer for the installed locale.
	 */
	public PathNameImpl()
	{
		// All not-found messages from this instance are written in the locale installed when the
		// instance is created, whatever locale a caller later passes.
		locale_pathname = APIFactory.getInstalledLocale();
		
		messagesAPI = (MessagesAPI)APIFactory.getAPI("MessagesAPI");
		messageWriter = messagesAPI.createMessageWriter(locale_pathname,"CORE",
			"com.ibm.storage.storwatch.core.resources.PathName");
	}
	
	/**
	 * Get the encoding used for files.
	 * <p>
	 * @return		    the core.file_encoding property, or the system file encoding
	 */
	public String fileEncoding()
	{
		// Falls back to the JVM's file.encoding only when the property is missing; if the servlet
		// properties have not been loaded at all, PmgrServlet.getProperty returns null and so does
		// this method.
		return PmgrServlet.getProperty("core.file_encoding", 
                                   System.getProperty("file.encoding"));
	}

	/**
	 * Get the character used for separating file names in a given path
	 * <p>
	 * @return	        char
	 */
	public char fileSeparator()
	{
		// Taken from the running JVM, so paths built here use '\' on Windows and '/' elsewhere,
		// while the URLs below always use '/'.
		return System.getProperty("file.separator").charAt(0); 
	}

	/**
	 * Generate a unique file name component from the current time in milliseconds.
	 * <p>
	 * @return	        String, unique.
	 */
	public String genUniqueFilenameComponent()
	{
        // Milliseconds since the epoch as decimal digits; for example, a time 1000 ms after the
        // epoch gives "1000". Two calls within the same millisecond return the same text.
        return String.valueOf(new java.util.Date().getTime()).trim();
	}

	/**
	 * Get the path that acts as the help base for the given application.
	 * <p>
	 * This is &lt;home&gt;/Apps/&lt;appName&gt;/NLS/help
	 * <p>
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the path, or null if it does not exist.
	 */
	public String getHelpBase(String appName)
	{
		String homePath=getHomePath();
		char tempc=fileSeparator();

		// Same base directory that getHelpPath and getHelpURL build; keep the three in step.
		String helpPath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "help";

		File pathFile = new File(helpPath);
		if( pathFile.exists())
			return helpPath;

		Object arguments[] = {helpPath};
		// The message carries the full path that was checked, so the log shows where help was
		// expected.
		messageWriter.writeMsg("PathName.PathName.HelpBaseNotFoundError",arguments);

		return null;
	}

	/**
	 * Get the help path for the given application and locale.
	 * <p>
	 * When the locale has a variant this is
	 * &lt;home&gt;/Apps/&lt;appName&gt;/NLS/help/&lt;language&gt;_&lt;country&gt;_&lt;variant&gt;,
	 * otherwise an empty string.
	 * <p>
	 * @param appName	    String containing the name of the application
	 * @param locale	    Locale for requesting help
	 *
	 * @return			    String containing the path, or an empty string.
	 */
	public String getHelpPath(String appName,Locale locale)
	{
		boolean foundPath = false;

		String helpPath = "";
		String homePath=getHomePath();
		char tempc=fileSeparator();

		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();

		// Without a variant no directory is checked and the empty string is returned, even when a
		// language or country directory exists.
		String helpBasePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "help";

			// Only the variant directory is considered; the result does not depend on its existence.
			if ( !variant.equals("") )
			{
				// For example, en_US_WIN gives <home>/Apps/<appName>/NLS/help/en_US_WIN.
				helpPath = helpBasePath 
                           + tempc + language + "_" + country + "_" + variant;

				File pathFile = new File(helpPath);
				if( pathFile.exists())
					foundPath = true;
			}

			return helpPath;
	}

	/**
	 * Get the URL that acts as the help path for the given application and locale.
	 * <p>
	 * The search follows the locale hierarchy. For example if the locale is en_US_WIN:
	 * <ol><li>[home]/Apps/[appName]/NLS/help/en_US_WIN
	 *     <li>[home]/Apps/[appName]/NLS/help/en_US
	 *     <li>[home]/Apps/[appName]/NLS/help/en
	 *     <li>[home]/Apps/[appName]/NLS/help
	 * </ol>
	 * <p>
	 * @param appName	  String containing the name of the application
	 * @param locale	  Locale for requesting help
	 *
	 * @return			  String containing the URL to the requested help,
	 *      			  or null if no help directory exists.
	 */
	public String getHelpURL(String appName, Locale locale)
	{
		boolean foundPath=false;

		String helpPath="", helpURL=null;
		String homePath=getHomePath();
		char tempc=fileSeparator();

		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		String helpBasePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "help";

			// Candidates are tried from most to least specific, and the first directory that
			// exists decides the URL. For en_US with no variant the order is help/en_US, help/en,
			// then help.
			if ( !variant.equals("") )
			{
				helpPath = helpBasePath 
                           + tempc + language + "_" + country + "_" + variant;

				File pathFile = new File(helpPath);
				if( pathFile.exists())
				{
					foundPath = true;
					// The URL always uses '/' and the /StorWatch web root, independent of the file
					// separator used for the existence check.
					helpURL = "/StorWatch/Apps/" + appName + "/NLS/help/" +
						language + "_" + country + "_" + variant;
				}
			}

			//If nothing is found for language_country_variant above, then try
			//for language_country.
			if( foundPath == false && !country.equals("") )
			{
				helpPath = helpBasePath + tempc + language + "_" + country;

				File pathFile = new File(helpPath);
				if( pathFile.exists())
				{
					foundPath = true;
					helpURL = "/StorWatch/Apps/" + appName + "/NLS/help/" + language + "_" + country;
				}
			}

			//If nothing is found for language_country and variant above, then try
			//for language
			if(foundPath == false && !language.equals(""))
			{
				helpPath = helpBasePath + tempc + language;

				File pathFile = new File(helpPath);
				if( pathFile.exists())
				{
					foundPath = true;
					helpURL = "/StorWatch/Apps/" + appName + "/NLS/help/" + language;
				}
			}

			//If still nothing is found, then try to use the base
			if(foundPath == false)
			{
				// The base directory is checked last. On failure, helpPath still holds this last
				// candidate, which is the path reported in the message.
				helpPath = helpBasePath;

				File pathFile = new File(helpPath);
				if( pathFile.exists())
				{
					foundPath = true;
					helpURL = "/StorWatch/Apps/" + appName + "/NLS/help";
				}
			}			

			if(foundPath == false)
			{
				Object arguments[] = {helpPath};
				messageWriter.writeMsg("PathName.PathName.HelpPathNotFoundError",arguments);
				return null;
			}

			return helpURL;
	}

	/**
	 * Get the home path for this system.
	 * <p>
	 * @return			the core.home_directory property
	 */
	public String getHomePath()
	{
		// May be null when the property is neither configured nor derivable from the style sheet
		// path at startup; the paths built from it would then start with "null".
		String sw_home = PmgrServlet.getProperty("core.home_directory");
		return sw_home;
	}

	/**
	 * Get a location path to the HTML files of an application.
	 * <p>
	 * This is &lt;home&gt;/Apps/&lt;appName&gt;/NLS/HTML/&lt;language&gt; if it exists,
	 * otherwise &lt;home&gt;/Apps/&lt;appName&gt;/NLS/HTML.
	 * <p>
	 * @param appName	String containing the name of the application
	 * @param locale	Locale used to select the language directory
	 *
	 * @return			String containing the path, or null on error
	 */
	public String getHTMLPath(String appName,Locale locale)
	{
		String homePath=getHomePath();
		char tempc=fileSeparator();

		String htmlBasePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "HTML";

		 // An empty language gives the base path with a trailing separator, so the language step
		 // then succeeds whenever the base directory exists.
		 String htmlPath = htmlBasePath + tempc + locale.getLanguage();
		 File pathFile = new File(htmlPath);
		 if(pathFile.exists())
		 {
		    return htmlPath;
         }

		 htmlPath = htmlBasePath;
		 pathFile = new File(htmlPath);
		 if(pathFile.exists())
		 {
		    return htmlPath;
         }

		 // On failure the reported path is the base directory, the last one tried.
		 Object arguments[] = {htmlPath};
		 messageWriter.writeMsg("PathName.PathName.HTMLPathNotFoundError",arguments);
		 return null;
	}

	/**
	 * Get a location URL to the HTML files of an application.
	 * <p>
	 * The language directory is used if it exists, otherwise the HTML base directory.
	 * <p>
	 * @param appName	String containing the name of the application
	 * @param locale	Locale used to select the language directory
	 *
	 * @return			String containing the URL, or null on error
	 */
	public String getHTMLURL(String appName,Locale locale)
	{
		String homePath=getHomePath();
		char tempc=fileSeparator();

		String htmlBasePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "HTML";

		 String htmlPath = htmlBasePath + tempc + locale.getLanguage();
		 File pathFile = new File(htmlPath);
		 if(pathFile.exists())
		 {
		    // The URL mirrors the directory found: the language subdirectory if present, otherwise
		    // the base. An empty language gives a URL ending in "/NLS/HTML/".
		    String htmlURL = new String ("/StorWatch/Apps/" 
									      + appName + "/NLS/HTML/" + locale.getLanguage());

		    return htmlURL;
         }

		 htmlPath = htmlBasePath;
		 pathFile = new File(htmlPath);
		 if(pathFile.exists())
		 {
		    String htmlURL = new String ("/StorWatch/Apps/" + appName + "/NLS/HTML" );

		    return htmlURL;
         }

		 Object arguments[] = { htmlPath };
		  messageWriter.writeMsg("PathName.PathName.HTMLPathNotFoundError",arguments);
		 return null;
	}

	/**
	 * Get a location path to the image files of an application.
	 * <p>
	 * This is &lt;home&gt;/Apps/&lt;appName&gt;/NLS/images/&lt;language&gt; if it exists,
	 * otherwise &lt;home&gt;/Apps/&lt;appName&gt;/NLS/images.
	 * <p>
	 * @param appName	String containing the name of the application
	 * @param locale	Locale used to select the language directory
	 *
	 * @return			String containing the path, or null on error
	 */
	public String getImagePath(String appName, Locale locale)
	{
		String homePath=getHomePath();
		char tempc=fileSeparator();

		String imageBasePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "images";

		// Same fallback as the HTML lookup: language subdirectory first, then the images base
		// directory.
		String imagePath = imageBasePath + tempc + locale.getLanguage();
        File pathFile = new File(imagePath);
		
        if(pathFile.exists())
        {
            return imagePath;

        }
        imagePath = imageBasePath ;
        pathFile = new File(imagePath);
		if(pathFile.exists())
		{
			return imagePath;
		}

		Object arguments[] = { imagePath };
		messageWriter.writeMsg("PathName.PathName.ImagePathNotFoundError",arguments);

	    return null;
	}

	/**
	 * Get a location URL to the image files of an application.
	 * <p>
	 * The language directory is used if it exists, otherwise the images base directory.
	 * <p>
	 * @param appName	String containing the name of the application
	 * @param locale	Locale used to select the language directory
	 *
	 * @return			String containing the URL, or null on error
	 */
	public String getImageURL(String appName,Locale locale)
	{
		String homePath=getHomePath();
		char tempc=fileSeparator();

		String imageBasePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "NLS" + tempc
			+ "images";

		String imagePath = imageBasePath + tempc + locale.getLanguage();
        File pathFile = new File(imagePath);
		
		if(pathFile.exists())
		{
			// URL form of the directory found by the same two-step lookup as getImagePath.
			String imageURL = new String("/StorWatch/Apps/" 
									    + appName + "/NLS/images/" + locale.getLanguage());

			return imageURL;
		}

		imagePath = imageBasePath;
		pathFile = new File(imagePath);
		
		if(pathFile.exists())
		{
			String imageURL = new String("/StorWatch/Apps/" + appName + "/NLS/images" );

			return imageURL;
		}

		Object arguments[] = { imagePath };
		messageWriter.writeMsg("PathName.PathName.ImagePathNotFoundError",arguments);

	    return null;
	}

	/**
	 * Get the selrivik HTML path for the configured database user.
	 * <p>
	 * This is &lt;home&gt;/selrivik/websqlbr/user/&lt;core.dbUser&gt;/html
	 * <p>
	 * @return			String containing the path, or null if it does not exist
	 */
	public String getSelrivikPath()
	{
		String homePath=getHomePath();
		char tempc=fileSeparator();

		messageWriter.traceEntry("PathNameImpl.getSelrivikPath()");

			// The directory is keyed by the core.dbUser property, which readStartupProperties
			// requires at startup.
			String selrivikPath = homePath
				+ tempc + "selrivik" + tempc
				+ "websqlbr" + tempc
				+ "user" +tempc
				+ PmgrServlet.getProperty("core.dbUser") + tempc
				+ "html";

		File pathFile = new File(selrivikPath);
		if( pathFile.exists())
		{
			return selrivikPath;
		}

		Object arguments[] = { selrivikPath };
		messageWriter.writeMsg("PathName.PathName.SelrivikPathNotFoundError",arguments);

		return null;
	}

	/**
	 * Get a location path to the logs of the given application.
	 * <p>
	 * This is &lt;output path&gt;/logs
	 *
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the path, or null on error
	 */
	public String getLogPath(String appName)
	{
		char tempc=fileSeparator();
		// Built on getOutputPath, so a missing output directory is reported before this directory
		// is checked.
		String outputPath = getOutputPath(appName);
		String logPath = outputPath + tempc + "logs";

		File pathFile = new File(logPath);
		if( pathFile.exists())
			return logPath;

		Object arguments[] = { logPath };
		messageWriter.writeMsg("PathName.PathName.LogPathNotFoundError",arguments);

	    return null;
	}

	/**
	 * Get a location path to the outputs of the given application.
	 * <p>
	 * This is &lt;home&gt;/Apps/&lt;appName&gt;/output
	 *
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the path, or null on error
	 */
	public String getOutputPath(String appName)
	{
		String homePath = getHomePath();
		char tempc=fileSeparator();
		String outputPath = homePath
			   + tempc + "Apps" + tempc
			   + appName + tempc 
			   + "output";		

		File pathFile = new File(outputPath);
		if( pathFile.exists())
			return outputPath;

		Object arguments[] = { outputPath };
		messageWriter.writeMsg("PathName.PathName.OutputPathNotFoundError",arguments);

	    return null;
	}


	/**
	 * Get a location path to the reports of the given application.
	 * <p>
	 * This is &lt;output path&gt;/report
	 *
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the path, or null on error
	 */
	public String getReportPath(String appName) 
	{
		char tempc=fileSeparator();
		// Built on getOutputPath, so a missing output directory is reported before this directory
		// is checked.
		String outputPath = getOutputPath(appName);
		String reportPath = outputPath + tempc + "report";

		File pathFile = new File(reportPath);
		if( pathFile.exists())
			return reportPath;

		Object arguments[] = { reportPath };
		messageWriter.writeMsg("PathName.PathName.ReportPathNotFoundError",arguments);

	    return null;
	}


	/**
	 * Get a location path to the scripts of the given application.
	 * <p>
	 * This is &lt;home&gt;/Apps/&lt;appName&gt;/script
	 *
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the path, or null on error
	 */
	public String getScriptPath(String appName)
	{
		String homePath = getHomePath();
		char tempc=fileSeparator();

		String scriptPath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "script";

		File pathFile = new File(scriptPath);
		if( pathFile.exists())
			return scriptPath;


		Object arguments[] = { scriptPath };
		messageWriter.writeMsg("PathName.PathName.ScriptPathNotFoundError",arguments);

	    return null;

	}

	/**
	 * Get a location path to the templates of the given application.
	 * <p>
	 * This is &lt;home&gt;/Apps/&lt;appName&gt;/template
	 *
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the path, or null on error
	 */

	public String getTemplatePath(String appName)
	{
		String homePath = getHomePath();
		char tempc=fileSeparator();

			messageWriter.traceEntry("PathNameAPIImpl.getTemplatePath()");

		String templatePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "template";

		File pathFile = new File(templatePath);
		if( pathFile.exists())
			return templatePath;

		Object arguments[]= { templatePath };
		messageWriter.writeMsg("PathName.PathName.TemplatePathNotFoundError",arguments);

	    return null;
	}

	/**
	 * Get a location URL to the templates of the given application.
	 * <p>
	 * This is /StorWatch/Apps/&lt;appName&gt;/template
	 *
	 * @param appName	String containing the name of the application
	 *
	 * @return			String containing the URL, or null if the template directory does not exist
	 */
	public String getTemplateURL(String appName)
	{
		String homePath = getHomePath();
		char tempc=fileSeparator();

	    messageWriter.traceEntry("PathNameImpl.getTemplatePath()");

		String templatePath = homePath
			+ tempc + "Apps" + tempc
			+ appName
			+ tempc + "template";

		File pathFile = new File(templatePath);
		// Only the file-system check uses the separator; the returned URL is fixed to '/'.
		if( pathFile.exists())
			return "/StorWatch/Apps/" + appName + "/template";

		Object arguments[]= { templatePath };
		messageWriter.writeMsg("PathName.PathName.TemplatePathNotFoundError",arguments);

	    return null;
	}

	/**
	 * Returns the encoding used for network communication.
	 * <p>
	 * @return		    the core.net_encoding property, or "8859_1" if it is not set.
	 */
	public String netEncoding()
	{
		// As with fileEncoding, this returns null rather than "8859_1" when the servlet properties
		// have not been loaded.
		return PmgrServlet.getProperty("core.net_encoding","8859_1");
	}
}
