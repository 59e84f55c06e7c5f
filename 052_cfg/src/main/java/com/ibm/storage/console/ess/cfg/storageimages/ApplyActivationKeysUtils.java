/*
 * Supports the activation-key pages for DS6000 and DS8000 storage images. It looks up an image,
 * its I/O ports and host attachments, queries and installs licensed feature keys, modifies a port,
 * and turns a multipart form upload into a dictionary of field strings and temporary files. Every
 * service lookup goes through returnNIServices, which checks the manager, the id and the live
 * connection; the logical and physical helpers also check that their service is not null. NI
 * server and advisor exceptions become ConsoleException through EssUtilities, and unsuccessful
 * result codes are wrapped in MultipleConsoleExceptions labelled with the image nickname or the
 * port location.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.internet.MimeBodyPart;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * This class holds the methods for APply Activation Keys for DS6000 and DS8000 eServers
 */
public class ApplyActivationKeysUtils {

	/**
	 * Key under which doUpload stores the bare file name of an uploaded file part, with its
	 * directory stripped, next to the per-field entries that hold the temporary File objects.
	 */
	public static String UPLOAD_SOURCE_FILENAME = "UploadSourceFileName";
	
	/**
	 * Chooses the query by application type: DS8000 asks for exactly the given id, while DS6000
	 * asks for every image of the id's storage facility and keeps the first one returned. The
	 * result is null when the type matches neither, the query is unsuccessful, or the list comes
	 * back empty.
	 */
	public static NIESS getESS( NIESSID essId, EssDomainManager manager )
			throws ConsoleException {
		String method_name = "getESS";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "");

		NIESS ess = null;
		try{
			NIDomainService domainService = returnNIDomainService( manager, essId );
			NIConfigQueryResult result=null;

			if( manager.getAppType().equals( EssDomainManager.DS8000_APP ))
			{	
				result = domainService.getESSs( new NIESSID[] { essId } );
			}
			else if (manager.getAppType().equals( EssDomainManager.DS6000_APP ))
			{
				// On DS6000 the facility query can return several images; only element 0 is used
				// below.
				result = domainService.getESSs(  essId.getStorageFacility() );
			}

			if (  null != result && result.isSuccessful() ) {
				// retrieve the returned domain object
				List essList = result.getResourceList();
				if (  null != essList && essList.size() > 0 ) {
					ess = (NIESS) essList.get(0);
				}
			}
		} catch ( NIServerException ex ) {
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		}
		LogUtilities.logExit("ApplyActivationKeysUtils", method_name, "");
		return ess;

	}


	/**
	 * Reads the model from getESS without a null check, so the id must resolve to an existing
	 * image for the current application type.
	 */
	public static String getESSModel( NIESSID essId, EssDomainManager manager) throws ConsoleException
	{
		String method_name = "getESSModel";

		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "");

		String model = getESS( essId, manager ).getModel();

		return model;
	}


	/**
	 * getIOPortsForNIESSID uses the returned user-assigned name to label its errors; like
	 * getESSModel, it needs getESS to find the image.
	 */
	public static String getEssNickName( NIESSID essId, EssDomainManager manager) throws ConsoleException
	{
		String method_name = "getEssNickName";

		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "");

		String insert  = getESS( essId, manager ).getUserName();

		LogUtilities.logExit("ApplyActivationKeysUtils", method_name, "EssNickname:" + insert);
		return insert;
	}


	/**
	 * Asks the configuration advisor how many of the given host attachments apply to one Fibre
	 * Channel port.
	 */
	public static int getHostAttachmentsNumber( NIESSID essId, EssDomainManager manager,
			List hostList, NIFibreChannelPort port ) throws ConsoleException
	{
		String method_name = "getHostAttachmentsNumber";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "");

		int size = hostList.size();
		NIImageHostAttachment[] hostArray  = new NIImageHostAttachment[size];
		// hostList must hold only NIImageHostAttachment objects; toArray into this typed array
		// throws ArrayStoreException for any other element type.
		hostList.toArray( hostArray ); 

		NIConfigurationAdvisor advisor = returnConfigurationAdvisor( manager, essId );

		int hostsNR = 0;


		try{ 
			hostsNR = advisor.getNumberOfHostAttachments( hostArray,port );
		}catch( NICAException cae ){
			ConsoleException ce =  EssUtilities.createConsoleExceptionfromNICAException( cae);
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		} 
		return hostsNR;
	}

	/**
	 * Get the Io port type.
	 */
	public static String getIOPortType(ConsoleResource consoleResource, NIIOPort port) 
	{
		LogUtilities.logEntry( "ApplyActivationKeysUtils", "getIOPortType()", null);

		// Stays empty for a null port or for a port that is neither ESCON nor Fibre Channel.
		String result = "";
		if (port != null)
		{
			if(port instanceof NIESCONPort)
			{
				result = consoleResource.getString( "LAB_ESS_ATTACH_TYPE_ESCON");
			}
			else if(port instanceof NIFibreChannelPort)
			{
				NIFibreChannelPort fiberPort = (NIFibreChannelPort)port;
				NIFabricTopology topology  = fiberPort.getTopology();

				// A topology that matches none of these types, including a null topology
				// (instanceof is false for null), gets the UNKNOWN label in the final else.
				if (topology instanceof NIFabricTopologyFCArbitratedLoop)
				{
					result = consoleResource.getString( "LAB_HOST_ATTACH_TYPE_FCAL");
				}
				else if (topology instanceof NIFabricTopologyScsiFcp)
				{
					result = consoleResource.getString( "LAB_HOST_ATTACH_TYPE_FCSF");
				}
				else if (topology instanceof NIFabricTopologyFicon)
				{
					result =  consoleResource.getString( "LAB_HOST_ATTACH_TYPE_FICON");
				}
				else if (topology instanceof NIFabricTopologyScsiFcpFicon)
				{
					result =  consoleResource.getString( "LAB_HOST_ATTACH_TYPE_SF_FICON");
				}
				else if (topology instanceof NIFabricTopologyUnknown)
				{
					result = consoleResource.getString( "LAB_HOST_ATTACH_TYPE_UNKNOWN");
				}
				else
				{
					result = consoleResource.getString( "LAB_HOST_ATTACH_TYPE_UNKNOWN");
				}
			}
		}

		LogUtilities.logExit( "ApplyActivationKeysUtils", "getIOPortType()", result);
		return result;
	}


	/**
	 * Builds one list of the image's ports: ESCON ports first, and only for DS8000, then Fibre
	 * Channel ports for every application type. An unsuccessful query code becomes a
	 * MultipleConsoleExceptions labelled with the image nickname.
	 */
	public static List getIOPortsForNIESSID( EssDomainManager manager, NIESSID essId) 
	throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(  "ApplyActivationKeysUtils", "getIOPortsForNIESSID()", null );

		// get the physical configuration service for this essID
		NIPhysicalConfigurationService physical = returnNIPhysicalConfigurationService( manager, essId );

		Vector list = new Vector();
		
		if( manager.getAppType().equals( EssDomainManager.DS8000_APP ))
		{	
			try {
				NIConfigQueryResult  result = physical.getESCONPorts(essId);
				if ( !result.isSuccessful() ) {
					MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
					int reasonCode = result.getCode();
					// Looking up the nickname runs a second, domain-level query before the error
					// is reported.
					String essNickname = getEssNickName( essId, manager );
					ConsoleException consoleException = 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, essNickname  );
					multipleConsoleException.addConsoleException( consoleException );
					LogUtilities.throwError( "ApplyActivationKeysUtils", 
												"getIOPortsForNIESSID(  )", 
												"getESCONPorts", 
												multipleConsoleException );
				}
	
				List portList = result.getResourceList();
				list.addAll(portList);
			} catch (NIServerException ex) {
				// call the Esscore utility to create the console exception
				ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
				LogUtilities.throwError( "ApplyActivationKeysUtils", "getIOPortsForNIESSID()", ce  );
			}
		}
		
		try {
			// Runs for DS6000 as well as DS8000, so the returned list is never made of ESCON ports
			// alone.
			NIConfigQueryResult  result = physical.getFibreChannelPorts(essId);

			if ( !result.isSuccessful() ) {
				MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
				int reasonCode = result.getCode();
				String essNickname = getEssNickName( essId, manager );
				ConsoleException consoleException = 
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, essNickname );
				multipleConsoleException.addConsoleException( consoleException );
				LogUtilities.throwError( "ApplyActivationKeysUtils", 
											"getIOPortsForNIESSID(  )", 
											"getFibreChannelPorts", 
											multipleConsoleException );

			}
			List portList = result.getResourceList();
			list.addAll(portList);
		} catch (NIServerException ex) {
			// call the Esscore utility to create the console exception
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError( "ApplyActivationKeysUtils", "getIOPortsForNIESSID()", ce  );
		}
		
		return list;
	}

	/**
	 * Returns the advisor's host attachments for the image; both server and advisor exceptions are
	 * converted to ConsoleException.
	 */
	public static List getListHostAttachments( NIESSID essId, 
			EssDomainManager manager )
			throws ConsoleException {
		String method_name = "getListHostAttachments";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "");

		NIConfigurationAdvisor advisor = returnConfigurationAdvisor( manager, essId );
		List listHosts = null;
		try{ 
			listHosts = advisor.getImageHostAttachments( essId );
		} catch ( NIServerException e ) {
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( e );
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		} catch( NICAException cae ){
			ConsoleException ce =  EssUtilities.createConsoleExceptionfromNICAException( cae);
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		} 

		LogUtilities.logExit("ApplyActivationKeysUtils", method_name, "Number of Hosts = " + listHosts.size());

		return listHosts;
	}

	/**
	 * Copies a MIME body part into a new temporary file named after the part's file name and
	 * returns that file; doUpload calls it for each non-empty file part.
	 */
	public static File createTemporaryFile(MimeBodyPart mimeBodyPart ) throws ConsoleException
	{
		String method_name = "createTemporaryFile";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "essID");

		String fileName = null;
		File tempFile = null;

		try {

			fileName = mimeBodyPart.getFileName();

			// temp file needs at least 3 characters
			if( fileName.length() < 3 )
			{
				// File.createTempFile rejects prefixes shorter than three characters, so "ab"
				// becomes "ab_adi".
				fileName = fileName + "_adi";
			}

			// create the temp file from the MIME stream
			tempFile = File.createTempFile(fileName, null);
			// The file is only removed when the JVM exits normally, so callers may keep using it
			// until then.
			tempFile.deleteOnExit();
			// write the stream to the file
			FileWriter fw = new FileWriter(tempFile);
			InputStream is = mimeBodyPart.getInputStream();
			int i = 0;
			// Copies the stream one byte at a time; each value 0 to 255 is handed to the writer as
			// a single character.
			while ((i = is.read())  != -1) {
				fw.write(i);
			}
			fw.close();

		} catch (Exception ex) {
			// Any failure, including a part with no file name, ends in a generic FATAL_ERROR
			// console exception without the underlying cause.
			LogUtilities.throwError( "ApplyActivationKeysUtils", "createTemporaryFile()", 
					new ConsoleException( ConsoleConstants.FATAL_ERROR, "")  );
		}

		LogUtilities.logExit("ApplyActivationKeysUtils", "createTemporaryFile", "file name =" + fileName);

		return tempFile;
	}


	/**
	 * Parses a multipart/form-data request line by line. Plain fields become String values, and
	 * file parts become temporary File values, both keyed by the part's name. The state variable
	 * tracks where the parser is: 0 waits for a part header, 1 is inside the headers of a file
	 * part, 2 is inside the headers of a plain field, 3 collects file bytes, and 4 collects field
	 * text.
	 */
	public static Dictionary doUpload( HttpServletRequest request )  throws ConsoleException
			{
		String method_name = "doUpload";
		String method = request.getMethod();

		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "method=" + method);

		String boundary = request.getHeader("Content-Type");

		// Takes everything after the first '=' of the Content-Type header as the boundary. For
		// example, "multipart/form-data; boundary=xyz" gives "--xyz", and startsWith also matches
		// the closing "--xyz--" line.
		int pos = boundary.indexOf('=');
		boundary = boundary.substring(pos+1);
		boundary = "--" + boundary;

		int state = 0;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		String name = null;
		String value = null;
		String filename = null;
		String contentType = null;

		Dictionary fields = new Hashtable();

		try {

			File tempFile = null;
			ServletInputStream in = request.getInputStream();
			byte[] bytes = new byte[512];
			// readLine returns at most 512 bytes per call, so a longer line arrives in several
			// chunks; body chunks are appended unchanged in state 3.
			int i = in.readLine(bytes, 0, 512);
			while (-1 != i) {
				String st = new String(bytes, 0, i);
				// A boundary line closes the part collected so far and stores it under its name
				// before the next part begins.
				if (st.startsWith(boundary)) {
					state = 0;
					if (null != name) {

						if (  null != value ) {
							// Drops the CRLF that ends the last value line before the boundary, so
							// "42\r\n" is stored as "42"; lines of a multi-line value keep their
							// inner CRLFs.
							String fieldValue = value.substring( 0, value.length() - 2 );
							fields.put(name, fieldValue );
						}else if( buffer.size() > 2 ) {
							MimeBodyPart bodyPart = new MimeBodyPart();
							ApplyActivationKeysUtils applyActivationKeysUtils = new ApplyActivationKeysUtils();
							// ByteArrayDataSource is a non-static inner class, so it needs an
							// enclosing instance, which is created only for this purpose.
							DataSource ds = 	applyActivationKeysUtils.new ByteArrayDataSource(buffer.toByteArray(), contentType, filename);
							bodyPart.setDataHandler(new DataHandler(ds));
							bodyPart.setDisposition( "attachment; filename=\"" + filename + "\"");
							bodyPart.setFileName(filename);
							tempFile =  createTemporaryFile( bodyPart );
							fields.put(name, tempFile );

						}else if( null != filename && !filename.equals("\r\n")) {
							// empty file
							tempFile = File.createTempFile(filename, null);
							tempFile.deleteOnExit();
							fields.put(name, tempFile );
						}

						// Clears the per-part state and starts a fresh buffer so the next part
						// starts from nothing.
						name = null;
						value = null;
						filename = null;
						contentType = null;
						buffer = new ByteArrayOutputStream();
					}
				} else if ( st.startsWith("Content-Disposition: form-data") && 0 == state ) {
					// Splitting on ';', '=' and '"' turns `Content-Disposition: form-data;
					// name="k"; filename="C:\d\a.txt"` into the tokens " name", "k", " filename"
					// and "C:\d\a.txt". The leading spaces are why the tokens are matched as "
					// name" and " filename".
					StringTokenizer tokenizer = new StringTokenizer(st, ";=\"");

					while ( tokenizer.hasMoreTokens() ) {
						String token = tokenizer.nextToken();
						if ( token.startsWith(" name") ) {
							name = tokenizer.nextToken();
							// A part with only a name is a plain field (state 2); if a filename
							// token follows, state becomes 1 instead.
							state = 2;
						} else if ( token.startsWith(" filename") ) {
							filename = tokenizer.nextToken();
							// Keeps only the last segment split on backslash, slash and colon, so
							// "C:\d\a.txt" becomes "a.txt".
							StringTokenizer ftokenizer = new StringTokenizer(filename, "\\/:");
							filename = ftokenizer.nextToken();
							while ( ftokenizer.hasMoreTokens() ) {
								filename = ftokenizer.nextToken();
							}
							if ( null != filename ) {
								// Each file part overwrites this entry, so it ends up holding the
								// name of the last file part in the request.
								fields.put(UPLOAD_SOURCE_FILENAME, filename );
							}
							state = 1;
							break;
						}
					}
				} else if (st.startsWith("Content-Type") && 1 == state ) {
					pos = st.indexOf(":");
					// Skips the colon and the space after it, and cuts the trailing CRLF, so
					// "Content-Type: text/xml\r\n" yields "text/xml".
					contentType = st.substring(pos + 2, st.length() - 2);
				} else if (st.equals("\r\n") && 1 == state) {
					// The blank line after the headers starts the body: state 3 for a file part,
					// state 4 for a plain field.
					state = 3;
				} else if (st.equals("\r\n") && 2 == state) {
					state = 4;
				} else if (4 == state ) {
					value = (null == value ? st : value + st);
				} else if (3 == state) {
					// Stores raw bytes, including line ends, so the file content is kept byte for
					// byte apart from the final CRLF.
					buffer.write(bytes, 0, i);
				}
				i = in.readLine(bytes, 0, 512);
			}

		} catch (Exception ex) {
			// Any parse or I/O failure is printed and then turned into a generic FATAL_ERROR
			// console exception.
			ex.printStackTrace();
			LogUtilities.throwError( "ApplyActivationKeysUtils", "doUpload()", 
					new ConsoleException( ConsoleConstants.FATAL_ERROR, "")  );
		}

		LogUtilities.logExit("ApplyActivationKeysUtils", method_name, "");

		return fields;
			}
	/**
	 * Installs each bean in keys whose isModified is true, one installFeatureKey call per key.
	 * Unsuccessful result codes are collected so the remaining keys are still tried, and are then
	 * reported together as one MultipleConsoleExceptions. A server exception is passed to
	 * throwError inside the loop.
	 */
	public static void installActivationKeys( EssDomainManager manager, NIESSID essID, 
			String essNickname, Dictionary keys )
			throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "installActivationKeys";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "essNickname=" + essNickname);

		NILogicalConfigurationService logicalService = returnNILogicalConfigurationService( manager, essID );

		Enumeration keyEnumeration =  keys.elements();

		MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();

		while( keyEnumeration.hasMoreElements() )
		{

			// Every value in the dictionary must be an ActivationKeyBean, otherwise this cast
			// throws ClassCastException; queryActivationKeys builds a dictionary of this kind.
			ActivationKeyBean activationKeyBean =  (ActivationKeyBean)keyEnumeration.nextElement();

			if( activationKeyBean.isModified() )
			{
				String key = null;
				try {
					key = activationKeyBean.getFeatureKey();

					String logString = "Before installing key " + key;
					LogUtilities.log("ApplyActivationKeysUtils", method_name, logString);
					NIConfigResult configResult = logicalService.installFeatureKey(	essID, key);

					if (!configResult.isSuccessful()) {
						int reasonCode = configResult.getCode();
						ConsoleException consoleException = 
							EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, essNickname  );
						multipleConsoleException.addConsoleException( consoleException );
					}
				} catch (NIServerException ex) {
					// call the Esscore utility to create the console exception
					ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
					LogUtilities.throwError( "installActivationKeys", method_name, ce  );
				}
				String logString =  "After installing key " + key;
				LogUtilities.log("ApplyActivationKeysUtils", method_name, logString);
			}
		}

		// Reported only after every modified key has been attempted, so one bad key does not stop
		// the others.
		if ( multipleConsoleException.getSize() > 0 ) {
			LogUtilities.throwError( "installActivationKeys", method_name, "", multipleConsoleException );
		}


		LogUtilities.logExit("ApplyActivationKeysUtils", method_name, "essNickname=" + essNickname);

	}

	/**
	 * Sends the changed port to the physical configuration service. An unsuccessful result is
	 * labelled with the port's location code, looked up for the manager's application type, rather
	 * than with the image nickname.
	 */
	public static void modifyIOPort( EssDomainManager manager, 
			NIESSID essid, NIIOPort port ) throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "modifyIOPort";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "port = " + port.getLocation() );


		NIPhysicalConfigurationService physicalConfiguration = returnNIPhysicalConfigurationService( manager, essid );

		NIConfigResult configResult;
		MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
		try {
			configResult = physicalConfiguration.modifyPort( port );
			if ( ! configResult.isSuccessful() ) {
				String lacation = HostUtilities.getIOPortLocationCode( port, manager.getAppType() );
				int reasonCode = configResult.getCode();
				ConsoleException consoleException = 
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, lacation  );
				multipleConsoleException.addConsoleException( consoleException );
			}
		} catch (NIServerException ex) {
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError( "ApplyActivationKeysUtils", method_name, ce  );
		}

		if ( multipleConsoleException.getSize() > 0 ) {
			LogUtilities.throwError( "ApplyActivationKeysUtils", "changeIOPort(  )", "", multipleConsoleException );
		}
	}

	/**
	 * Reads the image's licensed feature keys into a table keyed by the string
	 * PsUtilities.intToHexString builds from the feature type with width 2. Each value is an
	 * ActivationKeyBean holding the upper-cased encrypted key, capacity in TB, feature type and
	 * storage type. A later descriptor with the same feature type replaces an earlier one.
	 */
	public static Dictionary queryActivationKeys( EssDomainManager manager, 
			NIESSID essID, String essNickname )
			throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "queryActivationKeys";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "essNickname=" + essNickname);


		Hashtable keys = new Hashtable();

		try {
			NILogicalConfigurationService logicalService = returnNILogicalConfigurationService( manager, essID );
			NIQueryLICFeatureKeysResult queryKeysResult = logicalService.queryFeatureKeys( essID );

			if ( ! queryKeysResult.isSuccessful() ) {
				MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
				int reasonCode = queryKeysResult.getCode();
				ConsoleException consoleException = 
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, essNickname  );
				multipleConsoleException.addConsoleException( consoleException );
				LogUtilities.throwError( "ApplyActivationKeysUtils", 
											"queryActivationKeys(  )", "", 
											multipleConsoleException );
			}

			// get the array of NILICFeatureKeyDescriptor objects
			NILICFeatureKeyDescriptor[] keysDescriptor = queryKeysResult.getLICFeatureKeyDescriptors();
			for ( int ind = 0; ind < keysDescriptor.length; ind++ ) {
				// get key Descriptor
				NILICFeatureKeyDescriptor keyDescriptor =  keysDescriptor[ind];

				// Null entries in the descriptor array are logged and skipped, so the table can
				// have fewer entries than the array.
				if( null == keyDescriptor )
				{
					LogUtilities.log("ApplyActivationKeysUtils", 
							"queryActivationKeys(  )", 
					"KeyDescriptor == null");
				}else{
					String featureKey = keyDescriptor.getEncryptedFeatureKey();
					// Locale.ENGLISH keeps the case mapping independent of the default locale, for
					// example under Turkish rules for 'i'.
					featureKey  = featureKey.toUpperCase(Locale.ENGLISH);
					long featureCapacity = keyDescriptor.getFeatureCapacityTB();
					int  featureTypeInt = keyDescriptor.getFeatureType();
					int featureStorageType = keyDescriptor.getFeatureStorageType();

					ActivationKeyBean activationKeyBean = new ActivationKeyBean( featureKey, false );
					activationKeyBean.setFeatureCapacity( featureCapacity );
					activationKeyBean.setFeatureStorageType( featureStorageType );
					activationKeyBean.setFeatureType( featureTypeInt );

					String logString = "key=" + featureKey + " Capacity=" + featureCapacity +
					" FeatureType=" + featureTypeInt +" StorageType=" + featureStorageType;

					LogUtilities.log("ApplyActivationKeysUtils", method_name, logString);
					// add the keys to the collection
					String featureTypeString = PsUtilities.intToHexString( featureTypeInt, 2 );

					keys.put( featureTypeString, activationKeyBean );
				}
			}
		} catch ( NIServerException ex ) {
			// call the Esscore utility to create the console exception
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError( "ApplyActivationKeysUtils", method_name, ce  );
		}

		LogUtilities.logExit("ApplyActivationKeysUtils", method_name, "essNickname=" + essNickname);

		return keys;
	}


	/**
	 * Issues the same feature-key query as queryActivationKeys but keeps only the machine
	 * signature, upper-cased; a null signature is returned unchanged.
	 */
	public static String queryMachineSignature( EssDomainManager manager, 
			NIESSID essID, String essNickname )
			throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "queryMachineSignature";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "essNickname=" + essNickname);

		String machineSignature = null;

		try {
			NILogicalConfigurationService logicalService = returnNILogicalConfigurationService( manager, essID );
			NIQueryLICFeatureKeysResult queryKeysResult = logicalService.queryFeatureKeys( essID );

			if ( ! queryKeysResult.isSuccessful() ) {
				MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
				int reasonCode = queryKeysResult.getCode();
				ConsoleException consoleException = 
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( reasonCode, essNickname  );
				multipleConsoleException.addConsoleException( consoleException );
				LogUtilities.throwError( "ApplyActivationKeysUtils", 
											"queryActivationKeys(  )", "", 
											multipleConsoleException );
			}

			machineSignature = queryKeysResult.getMachineSignature();
			if( null != machineSignature ) {
				machineSignature = machineSignature.toUpperCase(Locale.ENGLISH);
			}

		} catch ( NIServerException ex ) {
			// call the Esscore utility to create the console exception
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError( "ApplyActivationKeysUtils", method_name, ce  );
		}

		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "machine_Sygnature=" + machineSignature);

		return machineSignature;
	}


	/**
	 * Returns configuration advisor.
	 * 
	 * @param essDomainManager the current domain manager
	 * @return the configuration advisor
	 */
	public static NIConfigurationAdvisor returnConfigurationAdvisor( EssDomainManager essDomainManager, NIESSID essID ) {
		// Unlike the other service helpers, this one makes no null or connection check before
		// asking the manager for the advisor.
		LogUtilities.logEntry("ApplyActivationKeysUtils", 
				"getConfigurationAdvisor", "");

		return essDomainManager.getConfigurationAdvisor( essID );
	}


	/**
	 * Validates the arguments, then takes the domain service from the connected NIServices that
	 * returnNIServices yields.
	 */
	public static NIDomainService returnNIDomainService( EssDomainManager manager, NIESSID essId )
			throws ConsoleException {
		String method_name = "returnNIServices";
		LogUtilities.logEntry("CSTreeUtils", method_name, "");

		if( (null == manager) || (null == essId) ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("EssCSTreeUtils", method_name, ce);
		}

		NIServices serv = returnNIServices( manager, essId );

		return serv.getDomainService();
	}

	/**
	 * Adds a null check on the logical configuration service on top of the connection checks in
	 * returnNIServices; install and query of feature keys both go through here.
	 */
	public static NILogicalConfigurationService returnNILogicalConfigurationService( EssDomainManager manager, NIESSID essId )
			throws ConsoleException {
		String method_name = "returnNILogicalConfigurationService";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "essID");

		if( (null == manager) || (null == essId) ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		}

		NIServices serv = returnNIServices( manager, essId );

		// Check for getLogicalConfigurationService()
		NILogicalConfigurationService lServ = serv.getLogicalConfigurationService();
		if( null == lServ ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce= EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("EssCSTreeUtils", method_name, ce);
		}

		LogUtilities.logExit("ApplyActivationKeysUtils", "returnNILogicalConfigurationService", "");

		return lServ;
	}


	/**
	 * Same pattern as the logical helper, for the physical configuration service used by the port
	 * query and port modify.
	 */
	public static NIPhysicalConfigurationService returnNIPhysicalConfigurationService( EssDomainManager manager, NIESSID essId )
			throws ConsoleException {
		String method_name = "returnNIPhysicalConfigurationService";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "essID");

		if( (null == manager) || (null == essId) ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		}

		NIServices serv = returnNIServices( manager, essId );

		// Check for getPhysicalConfigurationService()
		NIPhysicalConfigurationService pServ = serv.getPhysicalConfigurationService();
		if( null == pServ  ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("EssCSTreeUtils", method_name, ce);
		}

		LogUtilities.logExit("ApplyActivationKeysUtils", "returnNIPhysicalConfigurationService", "");
		return pServ;
	}


	/**
	 * Shared gate for the service helpers: it passes null arguments, a missing NIServices object
	 * or a failed checkConnection to throwError as an NIUnsupportedException converted to a
	 * ConsoleException.
	 */
	public static NIServices returnNIServices( EssDomainManager manager, NIESSID essId )
			throws ConsoleException {
		String method_name = "returnNIServices";
		LogUtilities.logEntry("ApplyActivationKeysUtils", method_name, "");

		// If the domain manager or the ess id is null, throw an exception....
		if( (null == manager) || (null == essId) ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("ApplyActivationKeysUtils", method_name, ce);
		}

		// Get the NI service objects for the given essid
		NIServices serv = manager.getNIServices( essId );

		// Check for valid IDomain service object
		if( (null == serv) || (!serv.checkConnection()) ) {
			NIUnsupportedException ex = new NIUnsupportedException();
			ConsoleException ce=
				EssUtilities.createConsoleExceptionfromNIServerException( ex );
			LogUtilities.throwError("EssCSTreeUtils", method_name, ce);
		}

		LogUtilities.logExit("ApplyActivationKeysUtils", "returnNIServices", "");
		return serv;
	}

	// Inner class that provides an implementation of DataSource for
	// update from MIME stream
	class ByteArrayDataSource implements DataSource {
		/**
		 * Holds one uploaded file body in memory, with its content type and file name, so doUpload
		 * can wrap it in a DataHandler for a MimeBodyPart.
		 */
		String  contentType;
		String name;
		byte[] bytes;

		ByteArrayDataSource( byte[] bytes, String contentType, String name) {

			this.bytes = bytes;

			// A part without its own Content-Type header is served as application/octet-stream.
			if (contentType == null)
				this.contentType = "application/octet-stream";
			else
				this.contentType = contentType;
			this.name = name;
		}

		public String getContentType() {
			return contentType;
		}

		public InputStream getInputStream() {

			// Hides the last two bytes, which are the CRLF before the next boundary; doUpload only
			// builds this source when the buffer holds more than two bytes.
			return new ByteArrayInputStream(bytes, 0, bytes.length - 2);
		}

		public String getName() {
			return name;
		}

		public OutputStream getOutputStream() throws IOException {
			// The source is read-only; any attempt to write through it fails.
			throw new FileNotFoundException();
		}
	}


}
