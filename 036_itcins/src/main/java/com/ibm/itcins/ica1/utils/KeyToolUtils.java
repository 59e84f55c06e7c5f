package com.ibm.itcins.ica1.utils;

import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

/**
 * The KeyToolUtils class encapsulates the java bin's keytool binary.<br/>
 * <br/>
 * 
 */
public class KeyToolUtils
{
	/**
	 * the directory holding the java bin's keytool binary.
	 */
	private String keytoolPath;
	private String keytoolName;
	private static final String MANDATORY_ARG = "Key store cannot be generated because the following missing mandatory argument: ";
	private static final boolean DEBUG = false;

	/** The resource bundle that holds the message that needs 
	to be translated (serialized ResourceBundle). */
	ConstResourceBundle bundle = null;

	/**
	 * Constructor for KeyToolUtils.
	 * 
	 * @param keytoolPath the directory holding the java bin's keytool binary
	 */
	public KeyToolUtils(String keytoolPath)
	{
		this.keytoolPath = keytoolPath;
		// load the external resource bundle
		bundle = (ConstResourceBundle) ICAInstGlobals.getValue("ResourceBundleReference");

		String osname = System.getProperty("os.name", "");
		if (osname.toUpperCase().startsWith("WINDOWS"))
		{
			keytoolName = "keytool.exe";
		}
		else
		{
			keytoolName = "keytool";
		}
	}

	/**
	 * Call keytool to create and store the private key and the self-signed certificate. <br/>
	 * <br/>
	 * @param verbose whether keytool runs in verbose mode and its output is logged
	 * @param keyStorePath the key store fully qualified path
	 * @param keyPassword the key password
	 * @param alias private key and certificate alias (the secondary name of the entity)
	 * @param keysize the key size, in bits
	 * @param keyalg key algorithm is usually "RSA"
	 * @param dnprefix first and last name of the owner of the certificate
	 * @param orgn the name of the organization
	 * @param orgunit organization Unit
	 * @param loc locality (city/town) name
	 * @param state state or province name
	 * @param country 2 letters country code
	 * @param validity the certificate validity (days).
	 * @param timer the ActionTimeBasedPercentEstimator instance used to update the progress
	 * @return the keytool command exit code
	 */
	public int createKeyStore(boolean verbose, String keyStorePath, String keyPassword, String alias, String keysize, String keyalg, 
						String dnprefix, String orgn, String orgunit, String loc, String state, String country, String validity, 
						ActionTimeBasedPercentEstimator timer) throws com.ibm.itcins.ica1.utils.CmdException, IOException
	{
		if (timer != null) timer.updateOperationState();
		int ret = -1;

		// required parameters
		if (keytoolPath == null || keytoolPath.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "key tool"));
		}

		if (keyStorePath == null || keyStorePath.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "keystore"));
		}

		if (keyPassword == null || keyPassword.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "keypass"));
		}

		if (alias == null || alias.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "alias"));
		}

		// optional parameters but must have a default value
		if (keysize == null || keysize.length() == 0)
		{
			keysize = "1024";
		}

		if (keyalg == null || keyalg.length() == 0)
		{
			keyalg = "RSA";
		}

		// required parameters
		if (dnprefix == null || dnprefix.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "CN"));
		}

		if (orgn == null || orgn.length() == 0)
		{			
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "O"));	
		}
		
		if (country == null || country.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "C"));
		}

		if (validity == null || validity.length() == 0)
		{
			throw new IOException(getMandatoryArgIOExceptionMsg(bundle, "validity"));
		}

		File fkeyStore = new File(keyStorePath);

		if (fkeyStore.exists())
		{
			if (!fkeyStore.delete())
			{
				String errmsg = "";
				if (bundle != null) {
					try {
						errmsg = bundle.getString("Install.FailDeleteFile");
						errmsg = errmsg+keyStorePath;
					} catch (MissingResourceException x) {
						errmsg = "Failed to delete the following file: "+keyStorePath;
					}
				} else {
					errmsg = "Failed to delete the following file: "+keyStorePath;
				}
				throw new IOException(errmsg);
			}
		}
		String keyStoreDirPath = fkeyStore.getParent();
		File keyStoreDir = (keyStoreDirPath == null) ? null : new File(keyStoreDirPath);
		if ((keyStoreDir != null) && (!keyStoreDir.exists()))
		{
			if (!keyStoreDir.mkdirs())
			{
				String errmsg = "";
				if (bundle != null) {
					try {
						errmsg = bundle.getString("Install.FailCreateDir");
						errmsg = errmsg+keyStoreDir;
					} catch (MissingResourceException x) {
						errmsg = "Failed to create the following directory: "+keyStoreDir;
					}
				} else {
					errmsg = "Failed to create the following directory: "+keyStoreDir;
				}		
				throw new IOException(errmsg);
			}
		}
		String logInfo = "";
		String keytoolName = FileUtils.createFileName(keytoolPath, this.keytoolName);
		StringBuffer buffer = new StringBuffer();
		buffer.append(ICAStringUtils.quoteOrUnquoteOnlyOnW32(keytoolName));
		buffer.append(" -genkey ");
		if (verbose) buffer.append(" -v ");
		buffer.append(" -dname ");
		buffer.append(getDistinguishName(dnprefix, orgunit, orgn, loc, state, country));
		buffer.append(" -alias ");
		buffer.append(ICAStringUtils.quote(alias));
		buffer.append(" -keysize ");
		buffer.append(keysize);
		buffer.append(" -keyalg ");
		buffer.append(keyalg);
		buffer.append(" -keypass ");
		buffer.append(ICAStringUtils.quote(keyPassword));
		buffer.append(" -keystore ");
		buffer.append(ICAStringUtils.quoteOrUnquote(keyStorePath));
		buffer.append(" -storepass ");
		buffer.append(ICAStringUtils.quote(keyPassword));
		buffer.append(" -validity ");
		buffer.append(validity);
		logInfo = buffer.toString();
		// this is the command to be executed to perform the keystore creation.
		String command = logInfo;
		ArrayList commandArgs = new ArrayList();
		commandArgs.add(keytoolName);
		commandArgs.add("-genkey");
		if (verbose) commandArgs.add("-v");
		commandArgs.add("-dname");
		commandArgs.add(buildDistinguishName(dnprefix, orgunit, orgn, loc, state, country));
		commandArgs.add("-alias");
		commandArgs.add(alias);
		commandArgs.add("-keysize");
		commandArgs.add(keysize);
		commandArgs.add("-keyalg");
		commandArgs.add(keyalg);
		commandArgs.add("-keypass");
		commandArgs.add(keyPassword);
		commandArgs.add("-keystore");
		commandArgs.add(keyStorePath);
		commandArgs.add("-storepass");
		commandArgs.add(keyPassword);
		commandArgs.add("-validity");
		commandArgs.add(validity);

		ProcUtl keytool = new ProcUtl();
		StringBuffer output = new StringBuffer();
		StringBuffer error = new StringBuffer();	
		boolean isWindows = false;
		
		String osname = System.getProperty("os.name", "");
		if (osname.toUpperCase().startsWith("WINDOWS"))
		{
		    isWindows = true;
		}
				
		if ( isWindows )
		{
			keytool.execcmd(command, false, null, output, error);
		}
		else
		{
			keytool.execcmd((String[]) commandArgs.toArray(new String[commandArgs.size()]), false, null, output, error);
		}
		if (timer != null) {
			while (keytool.isProcessRunning()) {
				timer.updateOperationState();
				timer.sleep();
			}
			timer.updateOperationState();
		}
		ret = keytool.waitForProcess();

		if (ret != 0)
		{
			if (output.toString().trim().length() > 0)
			{
				ShowMessage.writeLogOutput(output.toString());
			}

			throw new CmdException(ret, keytoolName, null, output == null ? null : output.toString());
		}

		if (verbose && output.toString().trim().length() > 0)
		{
			ShowMessage.writeLogOutput(output.toString().trim());
		}
		
		if (timer != null) timer.updateOperationState();
		return ret;
	}

	/**
	 * Builds the distinguish name from the passed parameters<br/>
	 * <br/>
	 * 
	 * @param dnprefix first and last name
	 * @param orgunit organization Unit name
	 * @param orgn organization name
	 * @param loc locality name
	 * @param state state name
	 * @param country 2 letters country code
	 * @return the distinguish name
	 */
	private String getDistinguishName(String dnprefix, String orgunit, String orgn, String loc, String state, String country)
	{
		// protect the distinguish name with quotations
		return  ICAStringUtils.quote(buildDistinguishName(dnprefix, orgunit, orgn, loc, state, country));
	}

	private String buildDistinguishName(String dnprefix, String orgunit, String orgn, String loc, String state, String country)
	{
		StringBuffer buffer = new StringBuffer();
		String distinguishName = "";
		
		if  (dnprefix != null && dnprefix.length() > 0)
		{	
			buffer.append("CN=");
			buffer.append(getEscapedCommaString(dnprefix));
			buffer.append(", ");
		}

		if (orgunit != null && orgunit.length() > 0)
		{
			buffer.append("OU=");
			buffer.append(getEscapedCommaString(orgunit));
			buffer.append(", ");
		}

		if (orgn != null && orgn.length() > 0)
		{
			buffer.append("O=");
			buffer.append(getEscapedCommaString(orgn));
			buffer.append(", ");
		}

		if (loc != null && loc.length() > 0)
		{
			buffer.append("L=");
			buffer.append(getEscapedCommaString(loc));
			buffer.append(", ");
		}

		if (state != null && state.length() > 0)
		{
			buffer.append("S=");
			buffer.append(getEscapedCommaString(state));
			buffer.append(", ");
		}

		if (country != null && country.length() > 0)
		{
			buffer.append("C=");
			buffer.append(getEscapedCommaString(country));
		}
		
		distinguishName = buffer.toString().trim();
		
		if (distinguishName.endsWith(","))
		{
			distinguishName = distinguishName.substring(0, distinguishName.lastIndexOf(","));
		}
		
		return distinguishName;

	}
	
	/**
	 * Replaces the comma "," with the escape char "\," if found in the passed string<br/><br/>
	 * In case of the passed string doesn't have a comma then the returned string will be equal to the
	 * passed one.
	 * @param toBeEscapedString the string to be processed
	 * @return the processed one
	 */
	private String getEscapedCommaString(String toBeEscapedString)
	{
		StringBuffer buffer = new StringBuffer();
		StringTokenizer stringTokenizer = new StringTokenizer(toBeEscapedString, ",", true);
		while (stringTokenizer.hasMoreTokens())
		{
			String token = stringTokenizer.nextToken();
			buffer.append(",".equals(token) ? "\\," : token);
		}
		
		return buffer.toString();
	}
		
	/** Returns the mandatory argument missing <code>IOException</code>
	 * 	message thrown by the <code>createKeyStore</code> method
	 * 	if any has not been specified.<br/>
	 * <br/>
	 * @param rb the resource bundle holding the message, looked up again when null
	 * @param argumentName the mandatory argument name <code>String</code>
	 * @return the mandatory argument missing <code>IOException</code> message
	 */
	private String getMandatoryArgIOExceptionMsg (ConstResourceBundle rb, String argumentName) 
	{
		if (rb == null) {
			rb = (ConstResourceBundle) ICAInstGlobals.getValue("ResourceBundleReference");
		}
		String msg = "";
		if (rb != null) {
			try {
				msg = rb.getString("KeyTool.MANDATORY_ARG");
				msg = msg + argumentName; 
			} catch (MissingResourceException x) {
				msg = KeyToolUtils.class.getName() +": "+MANDATORY_ARG+argumentName;
			}
		} else {
			msg = KeyToolUtils.class.getName() +": "+MANDATORY_ARG+argumentName;
		}
		
		return msg;
	}
	
	
	/**
	 * Validate the content of the keystore at the location specified by the keystore argument.
	 * 
	 * @param keystore the fully qualified path of the keystore being verified
	 * @param alias  the alias of the keystore content being verified, if this argument is not 
	 *               specified or if its value equals the empty string or null, 
	 *               then keytool will list all the keystore entries.
	 * @param storepassword the password that was used to protect the keystore integrity
	 * @param format the verbose level, values must be "v", or "rfc".
	 * @param timer the ActionTimeBasedPercentEstimator instance used to update the progress
	 * @return the keytool -list command exit code.
	 */
	public int verifyKeystore (String keystore, String alias, String storepassword, String format, ActionTimeBasedPercentEstimator timer,  boolean verbose)
		throws CmdException, IOException, IllegalArgumentException, SecurityException, FileNotFoundException
	{
		int ret = -1;
		boolean winOs = false;		
		String osname = System.getProperty("os.name", "");
		if (osname.toUpperCase().startsWith("WINDOWS"))
		{
		    winOs = true;
		}
		
		keytoolPath = keytoolPath.trim(); 
		keystore = (keystore == null) ? null : keystore.trim();
		storepassword = (storepassword == null) ? null : storepassword.trim();
		
		if (alias != null)
		{
			alias = alias.trim();
		}

		if (keystore == null || keystore.length() <= 0)
		{
			throw new IllegalArgumentException("-keystore "+keystore);
		}

		if (storepassword == null || storepassword.length() <= 0)
		{
			throw new IllegalArgumentException("-storepass "+storepassword);
		}

		boolean bAlias = (alias != null && alias.length() > 0);

		File fkeyStore = new File(keystore);

		if (!fkeyStore.isFile())
		{
			String errmsg = "Cannot find the keystore file \""+fkeyStore.toString()+"\".";
			throw new FileNotFoundException("keystore");
		}

		try
		{
			FileInputStream fw = new FileInputStream(fkeyStore);

			fw.read();
			fw.close();
		}
		catch (IOException ex)
		{
			throw new IOException(keystore);
		}

		StringBuffer buffer = new StringBuffer();
		
		String keytoolName = FileUtils.createFileName(keytoolPath, this.keytoolName);
		if ( !(new File(keytoolName)).isFile())
		{
			throw new FileNotFoundException("keytool");
		}
		String keytoolFile = keytoolName;
		
		try
		{
			keytoolName = ICAW32ServiceUtils.getShortPath(keytoolName);			
		}
		catch (ServiceException ex)
		{
			keytoolName = ICAStringUtils.quoteOrUnquote(keytoolName);
		}
		
		buffer.append(keytoolName);
		buffer.append(" -list");
		
		if (bAlias)
		{			
			buffer.append(" -alias ");
			buffer.append(ICAStringUtils.quote(alias));
		}

		buffer.append(" -keystore ");
		buffer.append(ICAStringUtils.quoteOrUnquote(keystore));
		
		StringBuffer logInfoBuffer = new StringBuffer(buffer.toString());
		
		logInfoBuffer.append(" -storepass ");
		logInfoBuffer.append("*****");
		
		buffer.append(" -storepass ");
		buffer.append(ICAStringUtils.quote(storepassword));

		if (format != null)
		{
			if (format.equalsIgnoreCase("v"))
			{
				buffer.append(" -v");
				logInfoBuffer.append(" -v");
			}
			else if (format.equalsIgnoreCase("rfc"))
			{
				buffer.append(" -rfc");
				logInfoBuffer.append(" -rfc");
			}
			else
			{
				throw new IllegalArgumentException(format);
			}
		}

		// this is the command to be executed to list the keystore content.
		String command = buffer.toString();
		ArrayList commandArgs = new ArrayList();
		commandArgs.add(keytoolFile);
		commandArgs.add("-list");
		if (bAlias)
		{
			commandArgs.add("-alias");
			commandArgs.add(alias);
		}
		commandArgs.add("-keystore");
		commandArgs.add(keystore);
		commandArgs.add("-storepass");
		commandArgs.add(storepassword);
		if (format != null)
		{
			commandArgs.add(format.equalsIgnoreCase("v") ? "-v" : "-rfc");
		}

		// keytool command line execution
		ProcUtl keytool = new ProcUtl();
		StringBuffer output = new StringBuffer();
		StringBuffer error = new StringBuffer();
				
		if ( winOs )
		{
			keytool.execcmd(command, false, null, output, error);
		}
		else
		{
			keytool.execcmd((String[]) commandArgs.toArray(new String[commandArgs.size()]), false, null, output, error);
		}

		if (timer != null) {
			while (keytool.isProcessRunning()) {
				timer.updateOperationState();
				timer.sleep();
			}
			timer.updateOperationState();
		}
		if ((ret = keytool.waitForProcess()) != 0)
		{
			String outputString = null;
			
			if (output != null)
			{
				outputString = output.toString().trim();
				if (outputString.endsWith("\n"))
				{
					outputString = outputString.substring(0, outputString.length()-1);
				}
			}
			
			throw new CmdException(ret, logInfoBuffer.toString(), null, outputString);
		}

		if (verbose && output.toString().trim().length() > 0)
		{
			ShowMessage.writeLogOutput(output.toString().trim());
		}
		
		if (timer != null) timer.updateOperationState();
		return ret;
	}
	

}
