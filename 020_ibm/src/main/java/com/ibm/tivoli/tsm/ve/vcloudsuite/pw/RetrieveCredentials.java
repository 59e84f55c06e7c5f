package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

import com.ibm.tivoli.tsm.ve.vcloudsuite.ReturnValue;
import com.ibm.tivoli.tsm.ve.vcloudsuite.VCSConstants;
import com.ibm.tivoli.tsm.ve.vcloudsuite.WCConnectionInterface;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inv.InventoryUtil;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inv.ServiceContentProperty;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that fill a VCB password set with the PSC host, the vCenter host, and a user name
 * and password. Each value is taken from a properties file when it supplies one. Otherwise the
 * hosts come from the vCenter service content and the credentials from the Windows registry or a
 * Linux password file.
 */
public class RetrieveCredentials
{

    private final static Logger logger = LoggerFactory.getLogger(RetrieveCredentials.class);
    // Registry constants for parsing the registry table.
    private final static String WIN_REG_LOCATION_PREFIX = "HKEY_LOCAL_MACHINE\\SOFTWARE\\IBM\\ADSM\\CurrentVersion\\Nodes\\(VCB)\\";
    private final static String WIN_REG_VMC_USER_KEY = "UserID";
    private final static String WIN_REG_VMC_PASSWORD_KEY = "Password";

    // Default constants for the password file.
    private final static String LINUX_PWD_FILE_NAME_DEFAULT = "TSM.PWD";
    private final static String LINUX_PWD_FILE_PATH_DEFAULT = "/etc/adsm/" + LINUX_PWD_FILE_NAME_DEFAULT;
    // For Linux: Password file header is 71 bytes.
    private final static int LINUX_PWD_FILE_HEADER_BYTE_LENGTH = 71;


    /**
     * When this property is present, the named file is read even if skipCredentialsLookup is set.
     */
    private final static String PROPERTY_LINUXPASSWORDFILE = "passwordfile"; // hidden property for passing in non-default password file for Linux.

    
    /**
     * Each host property, when present, is used instead of the service content lookup.
     */
    private static final String PROPERTY_PSCHOST = "pschost";
    private static final String PROPERTY_VMCHOST = "vmchost";

    // SSO properties.
    private static final String PROPERTY_USERNAME = "username";
    private static final String PROPERTY_PASSWORD = "password";
    
    // vCenter host property.
    private static final String PROPERTY_VCENTERHOST = "vcenterhost";
    
    /**
     * Get the needed credentials for the VCB storage.
     *
     * @param vcbPasswordSet Password set to populate with credentials.
     * @param wcci VMware Web Service Connection.
     * @return Return code of the credential lookup.
     */
    public static ReturnValue getVCBCredentials(final VCBPasswordSet vcbPasswordSet, final WCConnectionInterface wcci)
    {
        // Same as the full overload with no VMC host, no properties file and the credential lookup
        // enabled.
        return getVCBCredentials(vcbPasswordSet, wcci, null);
    }


    /**
     * Get the OS-specific needed credentials for the VCB storage.
     *
     * @param vcbPasswordSet Password set to populate with credentials.
     * @param wcci VMware Web Service Connection.
     * @param vmcHost Value to use for VMC Host (Required only in special circumstances).
     * @return Return code of the credential lookup.
     */
    public static ReturnValue getVCBCredentials(final VCBPasswordSet vcbPasswordSet, final WCConnectionInterface wcci,
            final String vmcHost)
    {
        return getVCBCredentials(vcbPasswordSet, wcci, vmcHost, null);
    }


    /**
     * Get the OS-specific needed credentials for the VCB storage.
     *
     * @param vcbPasswordSet Password set to populate with credentials.
     * @param wcci VMware Web Service Connection.
     * @param vmcHost Value to use for VMC Host (Required only in special circumstances).
     * @param propertyFilePath Path to an optional properties file to be used for configuration.
     * @return Return code of the credential lookup.
     */
    public static ReturnValue getVCBCredentials(final VCBPasswordSet vcbPasswordSet, final WCConnectionInterface wcci,
            final String vmcHost, final String propertyFilePath)
    {
        return getVCBCredentials(vcbPasswordSet, wcci, vmcHost, propertyFilePath, false);
    }


    /**
     * Get the OS-specific needed credentials for the VCB storage.
     *
     * @param vcbPasswordSet Password set to populate with credentials.
     * @param wcci VMware Web Service Connection.
     * @param vmcHost Value to use for VMC Host (Required only in special circumstances).
     * @param propertyFilePath Path to an optional properties file to be used for configuration.
     * @param skipCredentialsLookup When set, the method will not look for VMC user and password.
     * @return Return code of the credential lookup.
     */
    public static ReturnValue getVCBCredentials(final VCBPasswordSet vcbPasswordSet, final WCConnectionInterface wcci,
            final String vmcHost, final String propertyFilePath, final boolean skipCredentialsLookup)
    {
        // Starts as OK. Each stage runs only while rc stays OK, so when both hosts come from the
        // properties file, no service content lookup is done.
        ReturnValue rc = new ReturnValue();
        
        logger.debug("getVCBCredentials(): Entering method: vmcHost= " + vmcHost + " propertiesFilePath=" + propertyFilePath);       

        try
        {
            // Validate input.
            if ((null != vcbPasswordSet) && (null != wcci))
            {
                // Set VCB password set to windows or linux.
                vcbPasswordSet.setWindows(isWindowsOS());

                // Retrieve properties from the properties file (if there is one present).
                Properties props = PropertyFileRetrieval.getPropertiesFromFile(propertyFilePath);
                
                // Determine PSC host.
                if (!props.containsKey(PROPERTY_PSCHOST))
                {
                    // Use default (PSC host from the service content).
                    StringBuilder pscHost = new StringBuilder();
                    // On failure the PSC host is not set, and rc stops every later stage.
                    rc = getPSCHost(pscHost, wcci);
                    if (rc.isOK())
                    {
                        vcbPasswordSet.setPSCHost(pscHost.toString());
                    }
                }
                else
                {
                    // Use host from properties file.
                    vcbPasswordSet.setPSCHost(props.getProperty(PROPERTY_PSCHOST));
                }
                
                // Stages after the PSC host only run if it was resolved.
                if (rc.isOK())
                {
                    // Determine vCenter host.
                    if (!props.containsKey(PROPERTY_VCENTERHOST))
                    {
                        // Use default (vCenter host).
                        StringBuilder vcHost = new StringBuilder();
                        // This host is also the starting point for the VMC host values tried
                        // below.
                        rc = getRegisteredVCenterHost(vcHost, wcci);
                        if (rc.isOK())
                        {
                            vcbPasswordSet.setVCHost(vcHost.toString());
                        }
                    }
                    else
                    {
                        // Use host from properties file.
                        vcbPasswordSet.setVCHost(props.getProperty(PROPERTY_VCENTERHOST));
                    }
                    
                    if (rc.isOK())
                    {
                        // Check for credentials in property file.
                        if (props.containsKey(PROPERTY_USERNAME) && props.containsKey(PROPERTY_PASSWORD))
                        {
                            // Set password set based on properties file.
                            vcbPasswordSet.setName(props.getProperty(PROPERTY_USERNAME));
                            // Credentials from the properties file are stored as given, with no
                            // decryption and no VMC host lookup.
                            vcbPasswordSet.setPassword(props.getProperty(PROPERTY_PASSWORD));                                                                                 
                        }
                        else
                        {
                            // Use an optional VMC host value from the property file, or the one that was passed in.
                            ArrayList<String> vmcHostValues = new ArrayList<String>();
                            
                            // Only try to get VMC host values when needed.
                            if (!props.containsKey(PROPERTY_VMCHOST))
                            {
                                if (null != vmcHost)
                                {
                                    // A passed-in host is upper-cased and tried before the
                                    // alternatives derived from the vCenter host.
                                    vmcHostValues.add(vmcHost.toUpperCase());
                                }
                                
                                // Add alternative values.
                                addVMCHOSTAlternativeValues(vmcHostValues, vcbPasswordSet.getVCHost());                            
                            }
                            else
                            {
                                // Add value from properties file.
                                vmcHostValues.add(props.getProperty(PROPERTY_VMCHOST));                            
                            }
                                                
                            // For each VMC host value to try, look up VCB credentials.
                            for (String currValue: vmcHostValues)
                            {
                                // Perform OS-specific processing to determine VCB user name and password.
                                if (vcbPasswordSet.isWindows())
                                {
                                    // Based on disable registry checks flag, either go look for VMCUSER and VMCPW or just set return code to OK.
                                    rc = ((skipCredentialsLookup) ? new ReturnValue() : getVCBWindowsCredentials(vcbPasswordSet, currValue));
                                }
                                else
                                {
                                    // Check for passwordfile.
                                    if (!props.containsKey(PROPERTY_LINUXPASSWORDFILE))
                                    {
                                    	// Based on disable registry checks flag, either go look for VMCUSER and VMCPW or just set return code to OK.
                                        rc = ((skipCredentialsLookup) ? new ReturnValue() : getVCBLinuxCredentials(vcbPasswordSet, currValue));
                                    }
                                    else
                                    {
                                        // Custom password file was passed in, use this instead of the default.
                                        rc = getLinuxCredentialsFromFile(vcbPasswordSet, currValue, props.getProperty(PROPERTY_LINUXPASSWORDFILE));
                                    }
                                }

                                // If VCB credentials were found, break out of this loop.
                                if (rc.isOK() == true)
                                {
                                    // The first host value that yields OK ends the search. If none
                                    // does, rc holds the last attempt's failure. An empty list
                                    // leaves rc OK with no credentials loaded. A failed Windows
                                    // attempt may already have set the name from that host.
                                    break;
                                }
                            }
                        }
                    }

                    // Tracing.
                    logger.debug("getVCBCredentials(): " + vcbPasswordSet);
                }
            }
            else
            {
                // Code 109 is used throughout for null or invalid arguments.
                rc = new ReturnValue(109, "getVCBCredentials(): Null parameter supplied.");
            }
        }
        catch (Exception ex)
        {
            // Any exception becomes 7219. Fields already set on the password set are kept.
            rc = new ReturnValue(7219, "getVCBCredentials(): " + ex.getClass().getName() + ": Exception retrieving VCB credentials: " +
                    ex.getLocalizedMessage());
        }

        return rc;
    }


    /*
     * HELPER METHODS BELOW.
     */


    /**
     * Get the PSC host via VMOMI Service Content.
     * 
     * @param pscHost StringBuilder to load the PSC host into.
     * @param wcci VMware Web Service Connection.
     * @return Return code of the lookup.
     */
    private static ReturnValue getPSCHost(final StringBuilder pscHost, final WCConnectionInterface wcci)
    {
        ReturnValue rc = new ReturnValue();
        
        // Validate input.
        if ((null != pscHost) && (null != wcci))
        {
            // Clear prior value from StringBuilder.
            pscHost.setLength(0);
            
            try
            {
                logger.debug("getPSCHost(): Looking up PSC host.");
                
                // Retrieve the PSC host setting.
                ServiceContentProperty scp = ServiceContentProperty.getServiceContentPscHostSetting();
                rc = InventoryUtil.getServiceContentProperty(wcci, scp);
                // The setting holds a URL, and only its host part is kept, so the scheme, port and
                // path are dropped. A malformed value throws and is returned as 7218.
                if (rc.isOK())
                {
                    // Construct a URL object from the PSC URL.
                    URL url = URI.create((String) scp.getValue()).toURL();
                    
                    // Tracing.
                    logger.debug("getPSCHost(): Parsing PSC host from PSC SSO Admin URL: " + url);

                    // Return the PSC host.
                    pscHost.append(url.getHost());

                    // Tracing.
                    logger.debug("getPSCHost(): Retrieved PSC host: " + pscHost.toString());
                }
            }
            catch (Exception ex)
            {
                // Both host lookups report exceptions as 7218.
                rc = new ReturnValue(7218, "getPSCHost(): Exception retrieving PSC Host: " + ex.getLocalizedMessage());
            }
        }
        else
        {
            rc = new ReturnValue(109, "getPSCHost(): Invalid parameter passed in.");
        }
        
        return rc;
    }
    
    
    /**
     * Get the registered vCenter host via VMOMI Service Content.
     * 
     * @param vcHost StringBuilder to load the vCenter host into.
     * @param wcci VMware Web Service Connection.
     * @return Return code of the lookup.
     */
    private static ReturnValue getRegisteredVCenterHost(final StringBuilder vcHost, final WCConnectionInterface wcci)
    {
        ReturnValue rc = new ReturnValue();
        
        // Validate input.
        if ((null != vcHost) && (null != wcci))
        {
            // Clear prior value from StringBuilder.
            vcHost.setLength(0);
            
            try
            {
                logger.debug("getRegisteredVCenterHost(): Looking up vCenter host.");
                
                // Retrieve the registered vCenter host.
                ServiceContentProperty scp = ServiceContentProperty.getServiceContentVCenterFQDNSetting();
                rc = InventoryUtil.getServiceContentProperty(wcci, scp);
                if (rc.isOK())
                { 
                    // Return the vCenter host.
                    vcHost.append((String) scp.getValue());

                    // Tracing.
                    logger.debug("getRegisteredVCenterHost(): Retrieved vCenter host: " + vcHost.toString());
                }
            }
            catch (Exception ex)
            {
                rc = new ReturnValue(7218, "getRegisteredVCenterHost(): Exception retrieving vCenter host: " + ex.getLocalizedMessage());
            }
        }
        else
        {
            rc = new ReturnValue(109, "getRegisteredVCenterHost(): Invalid parameter passed in.");
        }
        
        return rc;
    }


    /**
     * Determines if the operating system is Windows.
     *
     * @return true if the operating system is Windows (or if os.name is not set).
     */
    private static boolean isWindowsOS()
    {
        // Defaults to Windows when os.name is missing.
        boolean isWindows = true;
        String osName = System.getProperty("os.name");

        // Any os.name containing "win" in any letter case counts as Windows.
        if (null != osName)
        {
            // Determine if this is a Windows operating system.
            isWindows = (-1 != osName.toLowerCase().indexOf("win")) ? true : false;
        }
        else
        {
            logger.error("isWindowsOS(): No system property found for os.name"); 
        }

        logger.debug("isWindowsOS(): os.name=" + osName + ", isWindows=" + isWindows);
        return isWindows;
    }


    /**
     * Decrypt VCB password from either VMCPW registry value, or the password file.
     * 
     * @param pswdSet PasswordSet to load with the decrypted password.
     * @param encPswd Encrypted password value from registry or the password file.
     * @param vcServer VCB server for this password.
     * @return Return code of the decryption.
     */
    private static ReturnValue decryptPassword(final PasswordSet pswdSet, final String encPswd, final String vcServer)
    {
        ReturnValue rc = new ReturnValue();
        
        // Decrypt the password.
        logger.debug("decryptPassword(): Decrypting password...");
        
        try
        {
            // Call the native shared library to decrypt the password.
            byte[] decrypt = PasswordFile.decrypt(vcServer, encPswd);
            
            // A null result means decryption failed. The bytes are otherwise decoded as UTF-8 into
            // the password.
            if (null != decrypt)
            {
                // Set the password value.
                pswdSet.setPassword(new String(decrypt, VCSConstants.UTF_8_CHARSET));
            }
            else
            {
                rc = new ReturnValue(7220, "decryptPassword(): An error occured during VCS credential decryption.");
            }
        }
        catch (UnsatisfiedLinkError ulex)
        {
            // These are Errors, not Exceptions, so a missing or unloadable native library needs
            // its own catches to be mapped to 7220 rather than escape.
            rc = new ReturnValue(7220, "decryptPassword(): " + ulex.getClass().getName() + ": " + ulex.getLocalizedMessage());
        }
        catch (NoClassDefFoundError ndcfex)
        {
            rc = new ReturnValue(7220, "decryptPassword(): " + ndcfex.getClass().getName() + ": " + ndcfex.getLocalizedMessage());
        }
        catch (Exception ex)
        {
            rc = new ReturnValue(7220, "decryptPassword(): " + ex.getClass().getName() + ": " + ex.getLocalizedMessage());
        }
        
        return rc;
    }
    
    
    /**
     * Add expected values for the VMCHOST. 
     * vCenter may be configured with an IP or FQDN, but on the DS tier side we 
     * might need to try to set as multiple values, including IP, FQDN, and base host name.
     * 
     * @param vmcHostValues List to add the values to.
     * @param vCenterIPOrFQDN vCenter IP address or FQDN.
     */
    static void addVMCHOSTAlternativeValues(final ArrayList<String> vmcHostValues, final String vCenterIPOrFQDN)
    {
        // Tracing.
        logger.debug("addVMCHOSTAlternativeValues(): Creating list of values to try for VMCHOST. vCenterIPOrFQDN=" + vCenterIPOrFQDN);
        
        if ((null != vmcHostValues) && (null != vCenterIPOrFQDN))
        {
        	// Add the vCenter IP or FQDN as-is.
        	if (!vmcHostValues.contains(vCenterIPOrFQDN.toUpperCase()))
        	{
        		vmcHostValues.add(vCenterIPOrFQDN.toUpperCase());
        	}
        	
            try
            {
                // Retrieve the IP address from the FQDN, or vice versa
                InetAddress iaddr = InetAddress.getByName(vCenterIPOrFQDN);
                
                // Add the canonical host name (FQDN).
                String canonicalHostName = iaddr.getCanonicalHostName();
                if (null != canonicalHostName)
                {
                	if (!vmcHostValues.contains(canonicalHostName.toUpperCase()))
                	{
                		vmcHostValues.add(canonicalHostName.toUpperCase());
                	}
                }
                
                // Add the IP address.
                String ip = iaddr.getHostAddress();
                if (null != ip)
                {
                	if (!vmcHostValues.contains(ip))
                	{
                		vmcHostValues.add(ip);
                	}
                }
                
                // Add the base host name.
                if (null != canonicalHostName)
                {
                	// If the reverse lookup gives back only the IP text, this label is its first
                	// octet, e.g. "10". Split drops trailing empty strings, so a name made only of
                	// dots yields an empty array.
                	String[] parts = canonicalHostName.split("\\.");
                	if ((null != parts) && (parts.length > 0))
                	{
                		String baseHostName = parts[0];
                		
                		if ((null != baseHostName) && (!vmcHostValues.contains(baseHostName.toUpperCase())))
                		{
                			vmcHostValues.add(baseHostName.toUpperCase());
                		}                		
                	}
                }                
            }
            catch (UnknownHostException uhex)
            {
                // Only the value added before the lookup stays in the list.
                logger.error("addVMCHOSTAlternativeValues(): UnknownHostException getting values for VMCHOST: " + uhex.getLocalizedMessage());
                
                // The list will remain with the already added vCenter host and IP (if one was entered in vCenter).
            }
        }
        
        // Tracing.
        logger.debug("addVMCHOSTAlternativeValues(): List of values to try for VMCHOST. vmcHostValues=" + vmcHostValues);
    }
    

    /**
     * Get the VCB Windows credentials from the registry.
     * 
     * @param pswdSet PasswordSet to load with name and decrypted password.
     * @param vcServer VCB server to look up.
     * @return Return code of the lookup.
     */
    private static ReturnValue getVCBWindowsCredentials(final PasswordSet pswdSet, final String vcServer)
    {
        ReturnValue rc = new ReturnValue();
        
        // Tracing.
        logger.debug("getVCBWindowsCredentials(): Entering method: vcServer=" + vcServer);

        StringBuilder vcbUser = new StringBuilder();
        // The name is stored before the password is read, so if the password lookup or decryption
        // fails, the name from this host remains in the set.
        rc = getWindowsVMCUSER(vcbUser, vcServer);
        if (rc.isOK() == true)
        {
            // Set name in the password set.
            pswdSet.setName(vcbUser.toString());

            StringBuilder encPswd = new StringBuilder();
            rc = getWindowsVMCPW(encPswd, vcServer);
            if (rc.isOK() == true)
            {
                rc = decryptPassword(pswdSet, encPswd.toString(), vcServer);
            }
        }
           
        return rc;
    }


    /**
     * Get the VMCUSER (value name) from the Windows registry.
     * 
     * @param vmcUser StringBuilder to load the user into.
     * @param vcServer VCB server to look up.
     * @return Return code of the registry query.
     */
    private final static ReturnValue getWindowsVMCUSER(final StringBuilder vmcUser, final String vcServer)
    {
        logger.debug("getWindowsVMCUSER(): Entering method.");
        // The registry key is the fixed prefix followed by the host value, e.g. the prefix plus
        // "VC01".
        return readWindowsRegistryEntry(vmcUser, WIN_REG_LOCATION_PREFIX + vcServer, WIN_REG_VMC_USER_KEY, RegistryStreamReader.RegistryType.REG_SZ);
    }


    /**
     * Get the VMCPW (value name) from the Windows registry.
     * 
     * @param vmcPW StringBuilder to load the encrypted password into.
     * @param vcServer VCB server to look up.
     * @return Return code of the registry query.
     */
    private final static ReturnValue getWindowsVMCPW(final StringBuilder vmcPW, final String vcServer)
    {
        logger.debug("getWindowsVMCPW(): Entering method.");
        // The password is a binary value. Whatever text the reader returns for it is passed
        // unchanged to decryptPassword.
        return readWindowsRegistryEntry(vmcPW, WIN_REG_LOCATION_PREFIX + vcServer, WIN_REG_VMC_PASSWORD_KEY, RegistryStreamReader.RegistryType.REG_BINARY);
    }


    /**
     * Return the value by querying for a registry value(string). 
     * A Windows Registry value is only returned if the key section is found and the value exists.
     * 
     * @param retValue StringBuilder to load registry value into.
     * @param keySection: registry key section.
     * @param regValue: registry value in the key section.
     * @param regType: type of the registry value (binary or string).
     * @return: ReturnValue indicating if query was success.
     */
    private final static ReturnValue readWindowsRegistryEntry(final StringBuilder retValue, final String keySection, final String regValue, final RegistryStreamReader.RegistryType regType)
    {
        ReturnValue rc = new ReturnValue();
        logger.debug("readWindowsRegistryEntryMethod(): Looking for Windows registry entry: " + keySection + "\\" + regValue);

        // A null argument gives 109, and the error is logged below like any other failure.
        if ((retValue != null) && (keySection != null) && (regValue != null))
        {
            try
            {
                // Clear prior value in the StringBuilder.
                retValue.setLength(0);
                
                // Prepare Windows command
                List<String> theCommand = new ArrayList<String>();
                theCommand.add("reg");
                theCommand.add("query");

                // Specify the registry key to be queried.
                theCommand.add("\"" + keySection + "\"");

                // Specify the name of the value to be queried.
                theCommand.add("/v");
                theCommand.add(regValue);

                ProcessBuilder pb = new ProcessBuilder(theCommand);

                // Create the process for the above command.
                logger.debug("readWindowsRegistryEntryMethod(): Starting registry query: " + pb.command());
                // If the reg command cannot be started, the IOException is caught below and
                // returned as 7219.
                Process p = pb.start();

                // Create a RegistryStreamReader to read the output stream from the Process.
                RegistryStreamReader regStr = new RegistryStreamReader(p.getInputStream(), pb.command(), regValue, regType);
                // The reader drains the command's output on its own thread while waitFor blocks,
                // so the child cannot stall on a full output pipe.
                regStr.start();

                // Wait for the process to finish.
                p.waitFor();

                // Wait for the RegistryStreamReader to finish.
                regStr.join();

                // Retrieve the return code from the RegistryStreamReader.
                rc = regStr.getReturnValue();
                // The exit code of reg is not looked at. Success is decided only by what the
                // reader parsed from the output.
                if (rc.isOK() == true)
                {
                    // Retrieve the value from the RegistryStreamReader.
                    retValue.append(regStr.getResult());
                    logger.trace("readWindowsRegistryEntryMethod(): Succesfully retrieved registry entry value.");
                }
            }
            catch (Exception ex)
            {
                rc = new ReturnValue(7219, "readWindowsRegistryEntryMethod(): " + ex.getClass().getName() + ": " + ex.getLocalizedMessage());
            }
        }
        else
        {
            rc = new ReturnValue(109, "readWindowsRegistryEntryMethod(): Invalid parameter passed to function.");
        }

        // Tracing if there was an error occured retrieving the registry value.
        if (rc.isOK() == false)
        {
            logger.error("readWindowsRegistryEntryMethod(): Error retrieving Windows registry entry: " + keySection + "\\" + regValue);
        }
        
        return rc;
    }


    /**
     * This method tries to get the VCB credentials from /etc/adsm/TSM.PWD.
     *
     * @return Return code of the lookup.
     */
    private static ReturnValue getVCBLinuxCredentials(final PasswordSet pswdSet, final String vcServer)
    {
        // Try to find password file in the default location.
        if (doesFileExist(LINUX_PWD_FILE_PATH_DEFAULT))
        {
            // A missing default file is reported as 7219 without trying to read it.
            return getLinuxCredentialsFromFile(pswdSet, vcServer, LINUX_PWD_FILE_PATH_DEFAULT);
        }

        // If the password file is not found, return an error.
        return new ReturnValue(7219, "getVCBLinuxCredentials(): No Linux password file found.");
    }


    /**
     * Get linux credentials from a specific file.
     * 
     * @param pswdSet PasswordSet to load with name and decrypted password.
     * @param vcServer Identifier to look up in the password file.
     * @param fileURI Path of the password file.
     * @return Return code of the lookup.
     */
    static ReturnValue getLinuxCredentialsFromFile(final PasswordSet pswdSet, final String vcServer, final String fileURI)
    {
        ReturnValue rc = new ReturnValue();
        
        // Tracing.
        logger.debug("getLinuxCredentialsFromFile(): Entering method: vcServer=" + vcServer + " fileURI=" + fileURI);

        // Any null argument gives 109 before the file is opened.
        if ((null != pswdSet) && (null != vcServer) && (null != fileURI))
        {
            try
            {
                // Read in all of the contents from the file.
                byte[] fileContents = Files.readAllBytes(Paths.get(fileURI));
                
                // Process the Linux password file contents.
                rc = processLinuxPwdFileBytes(pswdSet, vcServer, fileContents);
            }
            catch (Exception ex)
            {
                rc = new ReturnValue(7219, "getLinuxCredentialsFromFile(): " + ex.getClass().getName() + ": Exception reading file: " + fileURI + ": " + ex.getLocalizedMessage());
            }
        }
        else
        {
            rc = new ReturnValue(109, "getLinuxCredentialsFromFile(): Invalid parameter passed to function.");
        }
        
        return rc;
    }
    
    
    /**
     * Parse the Linux Password file contents.
     * 
     * @param pswdSet Password file set to load.
     * @param identifier String to be used to lookup Password entry by when more than one is found.
     *                   Depending upon the Password type this value may be either the vCenter Server or a User Name.
     * @param pswdFileContents Password file contents to parse.
     * @return Return code (an error if no password was found for the identifier).
     */
    private static ReturnValue processLinuxPwdFileBytes(final PasswordSet pswdSet, final String identifier, final byte[] pswdFileContents)
    {
        ReturnValue rc = new ReturnValue();
        
        // Tracing.
        logger.debug("processLinuxPwdFileBytes(): Entering method: identifier=" + identifier);        
        
        // Create the input streams here so they can be closed in the finally block.
        InputStream is = new ByteArrayInputStream(pswdFileContents);
        // A file of 71 bytes or fewer has no records, so the loop never runs and the method ends
        // in the not-found error below.
        DataInputStream diStream = new DataInputStream(is);
        
        // Try this since this method actually contains the decryption of the password.
        try
        {
            // Skip the file header.
            diStream.skipBytes(LINUX_PWD_FILE_HEADER_BYTE_LENGTH);

            // The header is directly followed by one or more password records.
            while (diStream.available() > 0)
            {
                // Each record after the header is three single bytes (type, magic, version), then
                // five 4-byte big-endian lengths for server, object, user name, domain and
                // password, then those five fields in that order. For example, lengths 4, 0, 5, 0
                // and 16 make a record of 3 + 20 + 25 = 48 bytes. A file that ends inside this
                // fixed part throws EOFException, which is caught below as 7219.
                byte type = diStream.readByte();
                byte magic = diStream.readByte();
                byte version = diStream.readByte();
                
                // Read in the length values ahead of the values.
                byte[] serverBytes = new byte[diStream.readInt()];
                byte[] objectBytes = new byte[diStream.readInt()];
                byte[] usernameBytes = new byte[diStream.readInt()];
                byte[] domainBytes = new byte[diStream.readInt()];
                byte[] passwordBytes = new byte[diStream.readInt()];
                
                // Read in length of data and load string values from the bytes.
                diStream.read(serverBytes, 0, serverBytes.length);
                diStream.read(objectBytes, 0, objectBytes.length);
                diStream.read(usernameBytes, 0, usernameBytes.length);
                diStream.read(domainBytes, 0, domainBytes.length);
                diStream.read(passwordBytes, 0, passwordBytes.length);
                String server = new String(serverBytes, VCSConstants.UTF_8_CHARSET);
                String username = new String(usernameBytes, VCSConstants.UTF_8_CHARSET);                    
                
                // If the type is for the TSM server or TSA's then use the username as the identifier
                // instead of the vCenter server.
                String idFromPasswordEntry;
                // The type byte is compared with enum ordinals, so the declaration order of
                // PasswordType must match the type values stored in the file. Server and TSA
                // entries are matched on their user name and all others on their server name. The
                // match is case-sensitive, so an entry is found only if its text equals the
                // looked-up value exactly, and VMC host values reach here upper-cased.
                if ((type == PasswordType.TSM_SERVER_PSWD.ordinal()) ||
                    (type == PasswordType.TSM_TSA_PSWD.ordinal()))
                {
                    idFromPasswordEntry = username;
                }
                else
                {
                    idFromPasswordEntry = server;
                }
                
                logger.debug("processLinuxPwdFileBytes(): Type: " + type + " Magic: " + magic + " Version: " + version + " Server: " + server);
                
                // See if this password file entry is for the specified Object.
                if (identifier.equals(idFromPasswordEntry))
                { 
                    // An empty type takes the type of the first entry that matches. A type already
                    // set restricts the match to entries of that type. A type byte outside the
                    // enum range throws here only when the identifier matches, and that also ends
                    // up as 7219.
                    if ((pswdSet.getType() == null) ||
                        (pswdSet.getType() == PasswordType.values()[type]))
                    {
                        logger.debug("processLinuxPwdFileBytes(): Found password entry for identifier: " + identifier);
                        pswdSet.setType(PasswordType.values()[type]);
                        pswdSet.setName(username);    
                        
                        // Convert the binary password data (encrypted) into a hex string.
                        String pswdHexStr = DatatypeConverter.printHexBinary(passwordBytes);
                                                    
                        // Decrypt the password.
                        rc = decryptPassword(pswdSet, pswdHexStr, idFromPasswordEntry);
                        // The first matching entry wins, and the records after it are never
                        // parsed.
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            rc = new ReturnValue(7219, "processLinuxPwdFileBytes(): " + ex.getClass().getName() +": Exception parsing linux password file: " + ex.getLocalizedMessage());
        }
        finally
        {
            // Close the data input stream, catch and trace io exceptions.
            try
            {
                if (diStream != null)
                {
                    diStream.close();
                }
            }
            catch (IOException ioex)
            {
                // Trace the I/O error.
                logger.error("processLinuxPwdFileBytes(): IOException closing the data input stream: " + ioex.getLocalizedMessage());
            }
            
            // Close the input stream, catch and trace io exceptions.
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException ioex)
            {
                // Trace the I/O error.
                logger.error("processLinuxPwdFileBytes(): IOException closing the byte input stream: " + ioex.getLocalizedMessage());
            }
        }
        
        // A file with no matching entry leaves rc OK, so a null password is what signals the
        // failure. This check only works if the set had no password on entry.
        if (rc.isOK() && (pswdSet.getPassword() == null))
        {
            // Setup error rc.
            rc = new ReturnValue(7219, "processLinuxPwdFileBytes(): No password set found for identifier: " + identifier);
        }
        
        return rc;
    }
    
    
    /**
     * Determines if a file exists.
     * 
     * @param fileURI Path of the file.
     * @return true if the file exists.
     */
    private static boolean doesFileExist(final String fileURI)
    {
        // Tracing.
        logger.debug("doesFileExist(): fileURI=" + fileURI);
                
        // A null path or a failed check both count as not existing.
        boolean exists = false;
        
        if (null != fileURI)
        {
            try
            {
                // Create a new File based on the file URI.
                File file = new File(fileURI);
                
                // Determine if it exists.
                exists = file.exists();
            }
            catch (Exception ex)
            {
                // Exceptions are mapped to false and traced as an error.
                logger.error("doesFileExist(): Exception looking for file: " + fileURI);
            }
        }
        
        // Tracing.
        logger.debug("doesFileExist(): exists=" + exists);
        
        return exists;
    }
}
