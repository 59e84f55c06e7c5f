package com.syrerio.sanmgmt.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class provides the implementation for manipulating cclogging properties file.
 * It defines methods both to read entries from the properties file and to set new properties.
 */
public class CCLogProperties {
	Properties ccProperties = null;
	private String filename = null; 
	private String baseDir = null;

	/**
	 * Construct the CCLogProperties class.
	 * 
	 * @param pFilename The properties file.
	 * @throws IOException if we cannot open the file specified by pFilename.
	 */
	public CCLogProperties(String pFilename) throws IOException 
	{
		// This is the name of the properties file for the log manager toolkit.
		setBaseDir(pFilename);

		// The base directory is derived before the file is opened, so a path without "conf" fails
		// before any file is read.
		this.filename = pFilename;
		FileInputStream in = new FileInputStream(pFilename);
		this.ccProperties = new Properties();
		this.ccProperties.load(in);
		in.close();
	}

	/**
	 * Given a properties file name, will obtain the base installation directory based on the
	 * xxx/conf/cclog.properties format where xxx is the base directory.  Logical operation is 
	 * to go to conf and go up one directory.
	 * @param filename - Name of the properties file.
	 */
	private void setBaseDir(String filename)
	{   
	    // The path must contain "conf" after at least one character; an index of 0 or -1 makes
	    // substring throw. The first occurrence is used, e.g. "/opt/san/conf/cclog.properties"
	    // gives "/opt/san".
	    final int index = filename.indexOf("conf");
	    this.baseDir = filename.substring(0,(index-1));
	}
	
	/**
	 * Set a logging property.
	 * 
	 * @param property The property key.
	 * @param value The property value.
	 * @return A boolean set to true if setting property was successful. Otherwise, set to false.
	 */
	public boolean setProperty(String property, String value) {
		boolean result = true;
		try {
			String tempVal = this.ccProperties.getProperty(property);
			// The file is rewritten only when the value actually changes.
			if (tempVal == null || !tempVal.equals(value)) {
				this.ccProperties.setProperty(property, value);
				// Only the ordered keys and keys starting with "native.msg" or "native.trace" are
				// written, so any other key set here stays in memory only.
				this.persist();
			}
		} catch (FileNotFoundException e) {
			// Only a missing or unopenable file is reported; the in-memory value has already
			// changed by then.
			result = false;
		}
		return result;
	}
	
	/**
	 * Retrieve a logging property.
	 * 
	 * @param property The property key.
	 * @return The property value or <code>null</code> if no such property exists.
	 */
	public String getProperty(String property) {
		String value = this.ccProperties.getProperty(property);
		// The property must contain a dot, or target's substring throws. The last segment is the
		// key and parent prefixes are tried from longest down: "a.b.c.level" tries "a.b.c.level",
		// then "a.b.level", but never "a.level".
		int dotLocation = property.lastIndexOf(".");
		String key = property.substring(dotLocation + 1, property.length());
		String target = property.substring(0, dotLocation);
		dotLocation = target.lastIndexOf(".");
		while (value == null & dotLocation != -1) {
			value = this.ccProperties.getProperty(target + "." + key);
			target = target.substring(0, dotLocation);
			dotLocation = target.lastIndexOf(".");
		}
		return value;
	}
	
	/*
	 * Write properties that match or start with String filter.  
	 * For the most part we rely on this algorithm to output properties which match 
	 * our toolkit (a subset of the properties available).
	 * 1st required parameter is the print writer
	 * 2nd required parameter is the Properties object
	 * 3rd required parameter is the "match" expression for properties wish
	 * to be output.  
	 */
	
	private void persistSubset(PrintWriter out,Properties p, String filter)
	{
		   // Keys come out in Properties hash order, not file order; ordered keys are skipped
		   // because persist has already written them.
		   Enumeration enumeration = p.propertyNames();
		   while (enumeration.hasMoreElements()) {
		      String key = (String)enumeration.nextElement ();
		      // EXCEPTION - we handle the following outputs with code
		      // in the persist method
		      if (key.startsWith(filter)){
		    	  if (!inOrderedProperties(key)) {
		    		  StringBuffer sb = new StringBuffer();
		    		  sb.append(key);
		    		  sb.append("=");
		    		  sb.append(p.getProperty(key));
		    		  out.println(sb.toString());
		    	  }
		      }	  
		   }
	}

	/* We need to persist the following key/value pairs first in a specific order.
	 * As a result we handle them in the persist method.
	 */
	private boolean inOrderedProperties(String key) {
		
		boolean returnVal = false;
		for (int i=0; i<orderedProperties.length; i++){
			if (key.equals(orderedProperties[i])){
				returnVal = true;
				break;
			}			
		}
		return returnVal;
	}
	
	/**
	 * persist writes these first, in this order; a key missing from the loaded file is written
	 * with the text "null".
	 */
	private final String[] orderedProperties = { "native.available.loggers",
	      													  "native.className",
	      													  "native.msg.level",
	      													  "native.msg.listenerNames",
	      													  "native.trace.level",
	      													  "native.trace.listenerNames",
	      													  "native.fh.className",
	      													  "native.fh.appending",
	      													  "native.fh.fileDir",
	      													  "native.fh.trace.maxFileSize",
	      													  "native.fh.trace.maxFiles",
	      													  "native.fh.msg.formatterName",
	      													  "native.fh.msg.maxFileSize",
	      													  "native.fh.msg.maxFiles",
	      													  "native.fmt.className",
	      													  "native.fmt.separator",
	      													  "native.fmt.pdxml.classname" };
	
	
	/**
	 * Get log directory.
	 * 
	 * @return log directory.
	 */
	public String getLogDir()
	{
	    String returnVal = ""; // hopefully never return this.
	    if (baseDir != null)
	    {
	        StringBuffer sb = new StringBuffer();
	        sb.append(baseDir);
	        sb.append(File.separator);
	        sb.append("log");
	        sb.append(File.separator);
	        // A backslash path is rewritten with doubled separators, e.g. "C:\san\log\" becomes
	        // "C:\\san\\log\\"; a path without backslashes is returned unchanged.
	        returnVal = cclogApprovedPath(sb.toString());
	    }
	    
	    return returnVal;
	}
	
	
	// NEED TO BE COMPATIBLE WITH THE NATIVE LOGGING TOOLKIT.
	// MUST PUT TWO \\ EVERYWHERE.
	private String cclogApprovedPath(String path)
	{
			
		// In properties syntax a single backslash is an escape, so each is doubled to survive
		// loading.
		if (path.indexOf("\\")!=-1)
	    {
	        // use StringTokenizer
	        StringTokenizer toc = new StringTokenizer(path, "\\");
	        StringBuffer newPathString = new StringBuffer();
	        while(toc.hasMoreTokens())
	        {
	            newPathString.append(toc.nextToken());
	            newPathString.append("\\\\");	       	            
	        }
	        return newPathString.toString();
	    }
	    else return path;
	}
   	
	/**
	 * Store current properties in cclogging properties file.
	 * 
	 * @throws FileNotFoundException If we cannot find the file specified by the pFilename
	 * parameter passed to the CCLogProperties constructor.
	 */
	public void persist() throws FileNotFoundException {

		// The file is truncated before anything is written, and comments or keys outside the
		// written groups are lost.
		PrintWriter out = new PrintWriter(new FileOutputStream(this.filename, false));
		StringBuffer sb = null;

		// OUTPUT THE LOGGING TOOLKIT SPECIFIC KEY/VALUE PAIRS
		for (int i=0;i<orderedProperties.length;i++){
			sb = new StringBuffer();
			sb.append(orderedProperties[i]);
			sb.append("=");
			sb.append(this.ccProperties.getProperty(orderedProperties[i]));
			out.println(sb.toString());
		}
		
		// LOG FILES GO TO THE LOG DIRECTORY OF THE SPECIFIC INSTALL.
		String logDir = null;
		// Both file names are always recomputed from the install's log directory, so values set
		// for them are replaced on every save.
		logDir = this.getLogDir();
		
		sb = new StringBuffer();
		sb.append("native.fh.trace.fileName=");
		sb.append(logDir);
		sb.append("traceNative.log");
		out.println(sb.toString());
		
		sb = new StringBuffer();
		sb.append("native.fh.msg.fileName=");
		sb.append(logDir);
		sb.append("msgNative.log");
		out.println(sb.toString());

		out.println("#########################################################");
		out.println("# Component Configuration                               #");	
        out.println("#########################################################");
        // Only component keys under these two prefixes follow the header.
        persistSubset(out,this.ccProperties,"native.msg");
        persistSubset(out,this.ccProperties,"native.trace");
		out.flush();
		out.close();
	}

	/**
	 * Simple testing function.
	 * 
	 * @param args The location of the cclog.properties file.
	 */
	public static void main(String args[]) {
		if (args.length == 1) {
			try {
				CCLogProperties cc = new CCLogProperties(args[0]);
				// Rewrites the given file in place in the persisted layout.
				cc.persist();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
