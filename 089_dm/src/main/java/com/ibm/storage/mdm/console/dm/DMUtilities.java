package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;
import com.ibm.storage.mdm.console.cmn.Message;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.HostArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostWithPorts;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.proxy.DMConfig;
import com.ibm.storage.mdm.dm.coserver.proxy.DMFabric;
import com.ibm.storage.mdm.dm.dirbase.commands.DmGetMdmPropertyCommand;
import com.ibm.storage.mdm.dm.dirbase.commands.DmGetMdmUserInfoCmd;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StringItemDescriptor;
import com.ibm.ui.framework.ValueDescriptor;
import com.syrerio.twg.engine.TWGConActiveConsole;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.SOAPException;

/**
 * Utility class for the common console class package.
 * 
 * getSecureCoserverURL(): Returns the SOAP Proxy URL (MDM.DM.SOAPAccessPoint) retrieved
 * from IBM Director.
 */

public class DMUtilities
{
    //
    // Static declarations
    //

    // Value representing a allowed magnitude of a GB
    public static final int BYTES_IN_GB = 1000000000;
    /**
     * The units are decimal powers of ten: dividing a byte count by BYTES_IN_MB gives megabytes of
     * 1,000,000 bytes, not 1,048,576. Any of these three can be passed as unitMeasure to
     * convertBytes, convertBytesTo and convertToBytes.
     */
    public static final int BYTES_IN_MB = 1000000;
    public static final int BYTES_IN_KB = 1000;

    // String representing the key for the generic exception message.
    protected static final String GENERIC_EXCEPTION_KEY = "MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR";
    
    // String constant used in the getEmptyValueDescriptor( ) calls.
    protected static final String EMPTY_VALUE_DESCRIPTOR = "EMPTY_VALUE_DESCRIPTOR";
    
    // MDM minimum value for formated number
    // Values under this are returned by formatNumber without formatting
    public static double MDM_MINIMUM_VALUE_FOR_FORMATED_NUMBER = 0.0006;

    // Local variable used to format size numbers
    private static NumberFormat numberFormatter = null;
    /**
     * This initializer runs once when the class loads. After that, numberFormatter is shared by
     * every call to formatNumber and is not reconfigured anywhere in this class.
     */
    static 
    {        
        //
        // Get a decimal base integer instance and set its properties
        // to make sure decimal value is truncated to make it displayable
        //
        numberFormatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        // Grouping is switched off because formatNumber feeds this text straight back into new
        // Double(...), which cannot parse a grouping separator. For example, 12345.6789 must
        // become "12345.679", not "12,345.679". Locale.ENGLISH likewise pins the decimal separator
        // to '.', the only one Double accepts, whatever the console's default locale is.
        numberFormatter.setGroupingUsed(false);
        // Minimum and maximum are both three, so every formatted value has exactly three fraction
        // digits before it is parsed back. For example, 2.71828 becomes "2.718", and 1.5 becomes
        // "1.500", which parses to 1.5. NumberFormat rounds HALF_EVEN by default, so the third
        // digit is rounded, not cut.
        numberFormatter.setMinimumFractionDigits(3);
        numberFormatter.setMaximumFractionDigits(3);
    }


    /**
     * Collects WWPN strings from both lists, A first and then B, keeping duplicates. A null list
     * is skipped, and two null lists give an empty array. Every element must be a UIPortWWPN, or
     * the cast throws ClassCastException.
     */
    public static String [] getAllWWPNs( ArrayList selectedPortsA,
                                         ArrayList selectedPortsB )
    {
        ArrayList allSelectedPorts = new ArrayList();
        
        if( selectedPortsA != null )
        {
            allSelectedPorts.addAll( selectedPortsA );
        }
        
        if( selectedPortsB != null )
        {
            allSelectedPorts.addAll( selectedPortsB );
        }
        
        String [] WWPNs = new String[allSelectedPorts.size()];
        
        for( int i = 0; i < allSelectedPorts.size(); i++)
        {
            WWPNs[i] = ((UIPortWWPN)allSelectedPorts.get(i)).getWWPN();
        }
        
        return WWPNs;
        
    }
    
    /**
     * This method get the URL for the coserver that the Console is registered to
     * from Director.
     * 
     * @return URL object with the coserver URL.
     */
    public static URL getCoserverURL ( ServiceNode node )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getCoserverURL()";        
        // Service-node and URL problems are logged here, and the method returns null instead of
        // throwing, so callers must test the result; getSecureCoserverURL turns null into
        // DM_NO_SOAP_URL. node must not be null: SendCommand is called on it directly.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );        
                   
        // Variable used to return the URL for the coserver.
        URL returnSoapURL = null;
        
        //
        // Command used to retrieve the MDM properties that the CoServer is watching for.
        // The MDM.DM.SOAPAccessPoint array returned holds the proxy to the coserver.
        //
        DmGetMdmPropertyCommand gmpccmd = new DmGetMdmPropertyCommand( );
        
        try
        {
            // SendCommand fills gmpccmd in place, and the return code and properties are read from
            // that same object afterwards.
            node.SendCommand( gmpccmd );
            
            if( gmpccmd != null )
            {
                //
                // Check the value returned from the call.
                //
                long returnCode = gmpccmd.ReturnCode();
                
                DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                          new StringBuffer("SendCommand returned [").
                                          append(returnCode).
                                          append("].").toString() );
                
                // Director success return code
                if( returnCode == 2112552961L )
                {
                    // Properties are read only after the success code. Any other code leaves the
                    // result null.
                    Hashtable mdmProperties = gmpccmd.getMdmProperties();
                    
                    if( mdmProperties != null )
                    {
                        //
                        // Get the MDM.DM.SOAPAccessPoint element from MDM.props
                        //
                        String soapAccessPoint = (String)mdmProperties.get( "MDM.DM.SOAPAccessPoint" );
                        
                        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                                  new StringBuffer("Coserver URL=[").
                                                  append(soapAccessPoint).
                                                  append("]").toString() );
                        
                        if( soapAccessPoint != null )
                        {
                            // The property must be a complete URL with a scheme. Otherwise new URL
                            // throws MalformedURLException, which is caught below and also leaves
                            // the result null.
                            returnSoapURL = new URL( soapAccessPoint );
                        }
                        else
                        {
                            DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                                      "ERROR [DM_SOAP_ACCESS_POINT] " +
                                                      "property is null." );
                        }
                    }
                    else
                    {
                        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                                  "ERROR [mdmProperties] is null." );
                    }
                }
                else
                {
                    DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                              "ERROR the command to the server returned an error code." );
                }
            }
            else
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                          "ERRORR, " +
                                          "[gmpccmd] is null after sending command to server." );
            }
        }
        catch ( ServiceNodeClosedException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );
        }
        catch ( ServiceNodeException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );
        }
        catch ( InterruptedException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );
        }
        catch ( MalformedURLException mue )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, mue );
        }

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        // The result is null whenever the command failed, the properties or the property were
        // missing, or the URL was malformed.
        return returnSoapURL;

    }

    /**
     * Method returns a ValueDescriptor to represent an empty value descriptor.
     * @param emptyValueTitle String the empty value to display
     * @return a ValueDescriptor to represent an empty value descriptor.
     */
    public static ValueDescriptor getEmptyValueDescriptor( String emptyValueTitle ) 
    {
        // Standard logging method calls. Constants to represent method invoked.
        DMDefaultLogger.logEntryExit( DMUtilities.class, "getEmptyValueDescriptor()" );
        
        // Create the empty value representation and return it               
        return new ValueDescriptor( EMPTY_VALUE_DESCRIPTOR, (emptyValueTitle != null ? emptyValueTitle : " ") );

    }
 
    /**
     * Maps a message code to a fixed English text, ignoring case, so "hwn020001i" gives "Success".
     * There are three outcomes: a text for a listed code, null for any unlisted code, and "" for a
     * null code. Callers must treat null and "" separately.
     */
    public static String getErrorStringForCode(String code)
    {
        String message = null;

        if ( code != null)
        {        
            if ( code.equalsIgnoreCase("HWN020001I") ) 
                message = "Success";
            else {
                if ( code.equalsIgnoreCase("HWN021500E") ) 
                    message = "Failure, Property can not be set / could not be retrieved.";
                else {
                    if ( code.equalsIgnoreCase("HWN021503E") ) 
                        message = "Failure, Internal error.";
                    else {
                        if ( code.equalsIgnoreCase("HWN021506E") ) 
                            message = "Failure, WAS config not changeable.";
                        else {
                            if ( code.equalsIgnoreCase("HWN021507E") ) 
                                message = "Failure in Director communication: Service Node could not be established.";
                            else {
                                if ( code.equalsIgnoreCase("HWN021508E") ) 
                                    message = "Failure, DB error: Database row not found in DMSERVERINFO table.";
                                else {
                                    if ( code.equalsIgnoreCase("HWN021509E") ) 
                                        message = "Failure, DB error: Database SQL Exception.";
                                    else {
                                        if ( code.equalsIgnoreCase("HWN021510E") ) 
                                            message = "Failure, Encryption / Decryption error : The password could not be decrypted. " +
                                                "Only if a password was to be set - if method called is decrypt(), then message is : The string could not be decrypted.";
                                        else {
                                            if ( code.equalsIgnoreCase("HWN021518E") ) 
                                                message = "Failure, Compound property attempted to set: Compound property (userid) was attempted to be set through this method - " +
                                                    "if method called is setProperties(), then message is : Userid without associated password was attempted to be set.";
                                            else {
                                                if ( code.equalsIgnoreCase("HWN021519E") ) 
                                                    message = "Failure, Compound property attempted to set: Compound property (password) was attempted to be set through this method - " +
                                                        "if method called is setProperties(), then message is : Password without associated userid was attempted to be set.";
                                                else {
                                                    if ( code.equalsIgnoreCase("HWN021011I") ) 
                                                        message = "Generated if method has successfully been processed.";
                                                    else {
                                                        if ( code.equalsIgnoreCase("HWN021012I") ) 
                                                            message = "Generated if CIMOM was deleted from the element catalog.";
                                                        else {
                                                            if ( code.equalsIgnoreCase("HWN021013I") ) 
                                                                message = "Generated if storage device was deleted from the element catalog - Generated if required CIM_Class is missing.";
                                                            else {
                                                                if ( code.equalsIgnoreCase("HWN021504E") ) 
                                                                    message = "Generated if the ManagedObject was not found - Generated if the CIMOM was not found - " +
                                                                        "Generated if the EJB specified by EJBPK was not found " +
                                                                        "- if method is addMDiskToMDiskGroup(), then message is EJB corresponding to SVCPOOLEJBPK, or " +
                                                                        "SVCMDISKEJBPK not found - if method is createSVCVolumes, " +
                                                                        "the message is\tEJB corresponding to SVCPOOLEJBPK or SVC not found.";
                                                                else {
                                                                    if ( code.equalsIgnoreCase("HWN021505M") ) 
                                                                        message = "Generated if no DMCIMOM was associated with this ManagedObject.";
                                                                    else {
                                                                        if ( code.equalsIgnoreCase("HWN021502E") ) 
                                                                            message = "Generated if the CIMOM that was supposed to be added already exists.";
                                                                        else {
                                                                            if ( code.equalsIgnoreCase("HWN021503E") ) 
                                                                                message = "Generated if method has successfully been processed.";
                                                                            else {
                                                                                if ( code.equalsIgnoreCase("HWN160050I") ) 
                                                                                    message = "Generated if a volume indication was received.";
                                                                                else {
                                                                                    if ( code.equalsIgnoreCase("HWN021002I") ) 
                                                                                        message = "Generated if a StorageSystem is offline.";
                                                                                    else {
                                                                                        if ( code.equalsIgnoreCase("HWN021003I") ) 
                                                                                            message = "Generated if a StorageSystem is online.";
                                                                                        else {
                                                                                            if ( code.equalsIgnoreCase("HWN021006I") ) 
                                                                                                message = "Generated if a new CIMOM was discovered.";
                                                                                            else {
                                                                                                if ( code.equalsIgnoreCase("HWN021007I") ) 
                                                                                                    message = "Generated if a new StorageSystem was discovered.";
                                                                                                else {
                                                                                                    if ( code.equalsIgnoreCase("HWN021008I") ) 
                                                                                                        message = "Generated if a previously discovered StorageSystem has disappeared.";
                                                                                                    else {
                                                                                                        if ( code.equalsIgnoreCase("HWN021009I") ) 
                                                                                                            message = "Generated if a previously discovered CIMOM has disappeared.";
                                                                                                        else {
                                                                                                            if ( code.equalsIgnoreCase("HWN030000E") ) 
                                                                                                                message = "Generated if a discovered CIMOM is not accessible.";
                                                                                                            else {
                                                                                                                if ( code.equalsIgnoreCase("HWN030010E") ) 
                                                                                                                    message = "Generated if User ID/Password for CIMOM is wrong.";
                                                                                                                else {
                                                                                                                    if ( code.equalsIgnoreCase("HWN021010I") ) 
                                                                                                                        message = "Generated if no Namespace SLP attribute provided by CIMOM.";
                                                                                                                    else {
                                                                                                                        if ( code.equalsIgnoreCase("HWN021011I") ) 
                                                                                                                            message = "Generated if CIMOM does not support enumeration of namespaces";
                                                                                                                        else {
                                                                                                                            if ( code.equalsIgnoreCase("HWN021012I") ) 
                                                                                                                                message = "Generated if no storage devices found on CIMOM.";
                                                                                                                            else {
                                                                                                                                if ( code.equalsIgnoreCase("HWN021014I") ) 
                                                                                                                                    message = "Generated if required CIM_Instance is missing.";
                                                                                                                                else {
                                                                                                                                    if ( code.equalsIgnoreCase("HWN021015I") ) 
                                                                                                                                        message = "Generated if required CIM_Attribute is missing.";
                                                                                                                                    else {
                                                                                                                                        if ( code.equalsIgnoreCase("HWN040000E") ) 
                                                                                                                                            message = "Error connecting to TSANM.";
                                                                                                                                        else {
                                                                                                                                            if ( code.equalsIgnoreCase("HWN040001I") ) 
                                                                                                                                                message = "Connection to TSANM established.";
                                                                                                                                            else {
                                                                                                                                                if ( code.equalsIgnoreCase("HWN040002E") ) 
                                                                                                                                                    message = "Error retrieving TSANM connection properties from MDM.properties file.";
                                                                                                                                                else {
                                                                                                                                                    if ( code.equalsIgnoreCase("HWN040015E") ) 
                                                                                                                                                        message = "CIMException occurred - if method is createZone(), them message is CIMException occurred before session has started..";
                                                                                                                                                    else {
                                                                                                                                                        if ( code.equalsIgnoreCase("HWN021511E") ) 
                                                                                                                                                            message = "Collection for requested storage system not complete - if method is getAliasesForWWPNs(), then message is: " + 
                                                                                                                                                                "There are no FCPorts for this storage controller (which are required to find the admin domain).";
                                                                                                                                                        else {
                                                                                                                                                            if ( code.equalsIgnoreCase("HWN040003E") ) 
                                                                                                                                                                message = "Storage system not found by TSANM.";
                                                                                                                                                            else {
                                                                                                                                                                if ( code.equalsIgnoreCase("HWN040004E") ) 
                                                                                                                                                                    message = "ZoneSet not found by TSANM.";
                                                                                                                                                                else {
                                                                                                                                                                    if ( code.equalsIgnoreCase("HWN040005E") ) 
                                                                                                                                                                        message = "WWPNs not valid.";
                                                                                                                                                                    else {
                                                                                                                                                                        if ( code.equalsIgnoreCase("HWN040006E") ) 
                                                                                                                                                                            message = "A native zoning error has occurred.";
                                                                                                                                                                        else {
                                                                                                                                                                            if ( code.equalsIgnoreCase("HWN040016E") ) 
                                                                                                                                                                                message = "CIMException occurred after session has started.";
                                                                                                                                                                            else {
                                                                                                                                                                                if ( code.equalsIgnoreCase("HWN040017E") ) 
                                                                                                                                                                                    message = "TSANM session could not be started.";
                                                                                                                                                                                else {
                                                                                                                                                                                    if ( code.equalsIgnoreCase("HWN021512E") ) 
                                                                                                                                                                                        message = "Zoning function for unsupported storage system requested.";
                                                                                                                                                                                    else {
                                                                                                                                                                                        if ( code.equalsIgnoreCase("HWN021514E") ) 
                                                                                                                                                                                            message = "Zoning was successful but CIM method failed, error return code - if method is addMDiskToMDiskGroup(), then message is CIM method failed, error return code.";
                                                                                                                                                                                        else {
                                                                                                                                                                                            if ( code.equalsIgnoreCase("HWN021515E") ) 
                                                                                                                                                                                                message = "Zoning was successful but CIM method failed, CIM Exception - if method is addMDiskToMDiskGroup(), then message is CIM method failed, CIM Exception.";
                                                                                                                                                                                            else {
                                                                                                                                                                                                // "HWN040007I-14I" is matched only as that exact
                                                                                                                                                                                                // literal. Single codes in that span, such as
                                                                                                                                                                                                // "HWN040008I", are not in the table and give null.
                                                                                                                                                                                                if ( code.equalsIgnoreCase("HWN040007I-14I") ) 
                                                                                                                                                                                                    message = "Informational Logs for TSANM API calls.";
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } 
        else {
            // A null code gives "" rather than null, unlike an unknown code.
            message = "";
        }
        
        return message;
    }

    /**
     * Method to create a DMConsoleException that will show the following text on the GUI:
     * 
     * 1. main message as defined by the given mainMessageKey.
     * 2. details as defined by the given details exception argument.
     * 
     * If the exception returned into the 'detailsException' doesn't has a root or original 
     * exception object set inside it, then the information returned your exception returned will be 
     * the information of the exception you generated.
     * 
     * If the 'detailsException' has a root or original exception set inside it; then the information
     * displayed in your resulting exception will be from the root exception object inside the 
     * 'detailsException' object. This last behavior is done under the assumption that the older
     * exception was created from a problem above you in the software stack. In this case, you should 
     * by all means see the problem coming from the actual root cause, in that case, leaving the
     * root exception reference in the exception that you create will help you get the problem to 
     * that level.
     * 
     * This method should be used to produce a more readable and customized exception. So if you receive an
     * exception in your method and you want to return a DMConsoleException with your own customized
     * information, you can use this method to generate a single exception with all information. 
     * Do not use this method unless you are adding new information.
     * 
     * @param mainMessageKey
     * @param detailsException
     * @param resourceBundle
     * @return
     */
    public static DMConsoleException getExceptionWithDetails( String mainMessageKey,
                                                              ConsoleException detailsException,
                                                              MdmResourceBundle resourceBundle )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getExceptionWithDetails(mainMessageKey, detailsException, resourceBundle)";
        // There are three outcomes. Root details in detailsException win if present. Otherwise its
        // key, inserts and resource bundles are copied into a second result. With no
        // detailsException, only mainMessageKey is used.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        // This will be the resulting exception with all details.
        DMConsoleException generatedException = null;
        
        //
        // Create the main result object
        //
        DmUICmdResult mainResult = new DmUICmdResult( mainMessageKey,
                                                      null,
                                                      resourceBundle );
        
        //
        // Create, if we can the combine everything in just one object
        // if not possible then create two objects; one for the main
        // message and on for the detail exception.
        //
        if( detailsException != null )
        {
            //
            // If a CmdResult is retrieved, it means that the given detailsException
            // contains the information of a root exception
            //
            CmdResult originalResult = detailsException.getRootDetails();
            // Non-null root details are passed on unchanged as the only detail entry, ahead of the
            // key and inserts of detailsException itself.
            if( originalResult != null )
            { 
                // Original exception found, it doesn't occur generated in the 
                // Console code
                generatedException = new DMConsoleException( mainResult, 
                                                             new CmdResult[]{ originalResult } );
            }
            else
            {
                // Original exception not found in the given exception. It means
                // the exception was generated in the Console itself. Use the
                // given exception and absorb its content for the details.
                DmUICmdResult details = new DmUICmdResult( detailsException.getErrorKey(),
                                                           detailsException.getInserts(),
                                                           null,
                                                           detailsException.getResourceBundles() );
                
                // The detail text resolves with the resource bundles of detailsException, not with
                // the resourceBundle argument, which only serves the main message.
                generatedException = new DMConsoleException( mainResult,
                                                             details );
            }
        }
        else
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      "The details exception is null. Generating exception without " +
                                      "details." );
            
            // Only the key is used on this path; resourceBundle is not applied to the exception
            // that is returned.
            generatedException = new DMConsoleException( mainMessageKey );            
        }            

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return generatedException;
        
    }

    /**
     * Method to get the nested Exception message to be displayed in an exception message. 
     * If the exception was already read and displayed by the console or if the exception 
     * wasn't generated by the console application the original message found by the GUI code
     * on the original exception will be used. If not, the message from that original exception 
     * will be used.
     * 
     * @param pkg the MdmPkg object whose message bnundle contain the currnt messages
     * @param locale the current locale
     * @param dmcex exception that should be used to set in the parent exception that is created
     * @param includeMessageID flag to indicare if description should be showed with or without the
     * message ID
     * @return the message string to display
     */
    public static String getNestedExceptionMessage( MdmPkg pkg,
                                                    Locale locale,
                                                    ConsoleException dmcex,
                                                    boolean includeMessageID )
    {        
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getNestedExceptionMessage(MdmPkg, Locale, DMConsoleException)";
        // Returns "" for a null exception, never null.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // The resulting message to add in the parent exception
        StringBuffer message = new StringBuffer( "" );

        //
        // Get the original message of the exceiption. This is done interacting with pkg.
        //
        if( dmcex != null )
        {
            // A root message already carries both text and ID, so pkg and locale are not used on
            // this path. The ID is shown as "[ID] " before the text.
            Message msg = dmcex.getRootMessage();
            
            if( msg != null )
            {
                if( includeMessageID )
                {
                    message.append( "[" );
                    message.append( msg.getMessageID() );
                    message.append( "] " );
                }
                
                message.append( msg.getMessageString() );
            }
            else
            {
                // pkg must not be null on this path. When includeMessageID is true the text from
                // getMsgString is used whole; otherwise it is passed through
                // ConsoleUtilities.getMessage first.
                String msgAndID = pkg.getMsgString( locale, dmcex.getErrorKey(), dmcex.getInserts() );

                if( includeMessageID )
                {
                    message.append( msgAndID );   
                }
                else
                {
                    message.append( ConsoleUtilities.getMessage(msgAndID) );
                }
            }
        }
        else
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      "The [dmcex] argument is null. " +
                                      "Returning an empty string" );
        }

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return message.toString();
    }
    
    /**
     * Method to get the nested Exception message ID of the case the exception already was read and
     * displayed by the console or if the exception wasn't generated by the console application.
     * 
     * @param locale
     * @param dmcex
     * @return
     */
    public static String getNestedExceptionMessageID( MdmPkg pkg,
                                                      Locale locale,
                                                      DMConsoleException dmcex )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getNestedExceptionMessageID(MdmPkg, Locale, DMConsoleException)";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        String messageID = "";
        
        if( dmcex != null )
        {
            // The lookup order is the same as in getNestedExceptionMessage: a root message's ID
            // wins; otherwise the ID is taken from the text pkg builds for the key and inserts. A
            // null exception gives "".
            Message msg = dmcex.getRootMessage();
            
            //
            // If a message was already set then, use the message ID
            //
            if( msg != null )
            {
                messageID = msg.getMessageID();
            }
            else
            {
                //
                // If a message wasn't found, then, create a message and use the ID
                //
                String message = pkg.getMsgString( locale, dmcex.getErrorKey(), dmcex.getInserts() );
                
                messageID = ConsoleUtilities.getMessageId( message );
            }
        }
        else
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      "The [dmcex] argument is null. " +
                                      "Returning an empty string" );
        }
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return messageID;
           
    }

    /**
     * Method to try to convert a String to Integer object if valid. The String that has must be an 
     * integer value between the two specified values. Otherwise a DMConsoleException is thrown.
     * 
     * @param strQuantity the String that might be able to be converted in an int
     * @param minAllowedQuantity the minimum quantity allowed
     * @param maxAllowedQuantity the maximum quantity allowed
     * @param messageKey the exception key to be used for the exception that could be thrown
     * @return int the integer object represening the converted quantity between the min and max allowed
     * @throws DMConsoleException
     */
    public static int isQuantityValid( String strQuantity,
                                          int minAllowedQuantity,
                                          int maxAllowedQuantity,
                                          String messageKey )
                                                 throws DMConsoleException
    {
        // The inserts are the two bounds as text, so every failure (empty, unparseable or out of
        // range) shows one message naming the allowed range, e.g. "1" and "64".
        String[] customizedExceptionValues = { String.valueOf(minAllowedQuantity),
                                               String.valueOf(maxAllowedQuantity) };
    
        int intConverted = 0;
        
        if( strQuantity == null || 
            strQuantity.length() == 0 )
        {
            throw new DMConsoleException( messageKey,
                                          customizedExceptionValues );
        }
        
        //
        // Make sure this was an integer
        //
        try
        {
            // Integer.valueOf accepts only a plain integer. "1.5", " 5" with a space, and values
            // beyond the int range all throw NumberFormatException and end in the same exception.
            intConverted = Integer.valueOf(strQuantity).intValue();
        }
        catch ( NumberFormatException e )
        {
            throw new DMConsoleException( messageKey,
                                          customizedExceptionValues );
        }
        
        //
        // Make sure the quantity is within the range allowed
        //
        if( ( intConverted < minAllowedQuantity ) ||
            ( intConverted > maxAllowedQuantity ) )
        {

            // Both bounds are inclusive: with 1 and 64, "1" and "64" pass while "0" and "65" are
            // rejected.
            throw new DMConsoleException( messageKey,
                                          customizedExceptionValues );
            
        }

        return intConverted;
   }

    /**
     * Method to try to convert a String to double object if valid. The String that has must be an 
     * double value between the two specified values. Otherwise a DMConsoleException is thrown.
     * 
     * @param strQuantity the String that might be able to be converted in an double
     * @param minAllowedQuantity the minimum quantity allowed
     * @param maxAllowedQuantity the maximum quantity allowed
     * @param messageKey the exception key to be used for the exception that could be thrown
     * @return double the double object represening the converted quantity between the min and max allowed
     * @throws DMConsoleException
     */
    public static double isQuantityValid( String strQuantity,
                                          double minAllowedQuantity,
                                          double maxAllowedQuantity,
                                          String messageKey )
                                                 throws DMConsoleException
    {
        // The bounds appear in the message as String.valueOf output, so a bound of 1 shows as
        // "1.0".
        String[] customizedExceptionValues = { String.valueOf( minAllowedQuantity ),
                                               String.valueOf( maxAllowedQuantity ) };
    
        double doubleConverted = 0;
        
        if( strQuantity == null || 
            strQuantity.length() == 0 )
        {
            throw new DMConsoleException( messageKey,
                                          customizedExceptionValues );
        }
        
        //
        // Make sure this was a double
        //
        try
        {
            // Double.valueOf ignores locale. It accepts forms such as "1e3" (1000.0) and
            // surrounding whitespace, but rejects a comma decimal separator like "1,5";
            // convertToDouble parses with a locale's separators instead.
            doubleConverted = Double.valueOf(strQuantity).doubleValue();
        }
        catch ( NumberFormatException e )
        {
            throw new DMConsoleException( messageKey,
                                          customizedExceptionValues );
        }
        
        //
        // Make sure the quantity is within the range allowed
        //
        if( ( doubleConverted < minAllowedQuantity ) ||
            ( doubleConverted > maxAllowedQuantity ) )
        {

            // Bounds are inclusive, as in the int version.
            throw new DMConsoleException( messageKey,
                                          customizedExceptionValues );
            
        }

        return doubleConverted;
   }

    /**
     * This method get the URL for the coserver that the Console is registered to
     * from Director.
     * Nothing will be get through the Coserver object; this is just to locate the 
     * coserver, setting that in the Coserver object will be done after calling this
     * method, from the UI code.
     * 
     * @return URL object with the coserver URL representing the SOAP point that can
     *         be used to retrieve access to the Coserver.
     * @throws DMConsoleException if the service node can't be retrieved or no URL
     *                            is returned by Director.
     */
    public static URL getSecureCoserverURL() throws DMConsoleException
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getSecureCoserverURL()";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );        

        //
        // Get a service node from the UI
        //
        ServiceNode node = null;
        try
        {
            // The node comes from the console session. If it is closed, the failure is reported as
            // DM_NO_SOAP_URL, not as a service-node exception.
            node = TWGConsoleServiceNode.getConsoleServiceNode();
        }
        catch ( ServiceNodeClosedException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class.getClass(), "getUnsecureSOAPUserInfo", e );
            DMConsoleException ex = new DMConsoleException( "DM_NO_SOAP_URL" );
            ex.setRuntimeMessage( "Exception occured while communicating with Director" );
            throw ex;
        }

        URL coserverURL = null;
        
        //
        // Get the coserver URL from IBM Director without using Storage to authenticate the user.
        //
        coserverURL = getCoserverURL( node );

        //
        // if we aren't able to retrieve a URL, throw an exception
        //
        if( coserverURL == null )
        {
                // Both failure paths use DM_NO_SOAP_URL, and the runtime message tells a closed
                // node apart from a missing URL. This method never returns null.
                DMConsoleException e = new DMConsoleException( "DM_NO_SOAP_URL" ); 
                e.setRuntimeMessage( "Exception occured while communicating with Director. GUI method [getCoserverURL( node, true )] returned null." );
                throw e;
        }

        DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                   new StringBuffer("coserver URL=[").
                                   append(coserverURL).
                                   append("]").toString() );

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return coserverURL;       
    }
    
    
    /**
     * Returns the first element whose identifier equals elementName exactly, with case counting,
     * or null when nothing matches or either argument is null. Elements must be UIIdentifierValue
     * objects with non-null identifiers.
     */
    public static UIIdentifierValue getSelectedObject( String elementName,
                                                       ArrayList allElements )
    {
        
        if( elementName == null ||
            allElements == null )
        {
                return null;
        }
        
        UIIdentifierValue obj = null;
        
        for( int i = 0; i < allElements.size(); i++ )
        {
                obj = (UIIdentifierValue) allElements.get(i);
                
                if( obj.getIdentifierForUI().equals( elementName ) )
                {
                        return obj;
                }
        }
        
        return null;
        
    }
    
    /**
     * A null or empty selection, or a null list, gives null, not an empty list. Result order
     * follows selectedVD, not allElements. A selection with no match is dropped silently, and one
     * that matches several elements adds each of them. The cost is selections times elements.
     */
    public static ArrayList getSelectedObjects( ValueDescriptor[] selectedVD,
                                                ArrayList allElements )
    {
        
        if( ( selectedVD == null ) ||
            ( selectedVD.length == 0 ) ||
            ( allElements == null) )
        {
                return null;
        }
        
        ArrayList selectedObjects = new ArrayList();
        UIIdentifierValue obj = null;
        
        for( int i = 0; i < selectedVD.length; i++ )
        {
                for( int j = 0; j < allElements.size(); j++ )
                {
                    obj = (UIIdentifierValue) allElements.get(j);
                
                    if( obj.getIdentifierForUI().equals( selectedVD[i].getName() ) )
                    {
                        selectedObjects.add( obj );
                    }
                }
        }
        
        return selectedObjects;
        
    }
    
    /**
     * Returns true only when MDM.TSANMHost and MDM.TSANMPort are both non-empty on the coserver.
     * It reads configuration only and does not contact the TSANM host.
     */
    public static boolean isTSANMConfigured() throws ConsoleException
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "isTSANMConfigured()";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );        

        // Variable used to return 
        boolean returnIsTSANMInstalled = false;
        
        try
        {            
            // Get the user ID and password unsecured so coserver can understand them.     
            String [] userInformation = getUnsecureSOAPUserInfo( );
            
            if ( ( userInformation == null ) || 
                 ( userInformation.length <= 0  ) )
            {
                String debugText = "No user information found.";
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, debugText );
                DMConsoleException e = new DMConsoleException( "COMMON_INTERNAL_ERROR");
                e.setRuntimeMessage( debugText );
                throw e;            
            } 
        
            //
            // Get the URL used to communicate to the coserver
            //
            URL coserverURL = getSecureCoserverURL( );

            //
            // Create proxy or access point object for the Coserver. 
            //
            DMConfig dmConfig = new DMConfig( userInformation[0],
                                                userInformation[1],
                                                getUserID() );
            // The endpoint is set before the first getMDMProperty call, because the constructor
            // receives only the credentials and the console user ID.
            dmConfig.setEndPoint( coserverURL );

            // Get MDM properties from the config element.
            String hostTSANM = dmConfig.getMDMProperty( "MDM.TSANMHost" ).getValue();
            // If getMDMProperty yields null for either name, the NullPointerException from
            // getValue lands in the generic handler below and is reported with
            // GENERIC_EXCEPTION_KEY.
            String portTSANM = dmConfig.getMDMProperty( "MDM.TSANMPort" ).getValue();
            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                      new StringBuffer("TSANM host=[").
                                      append(hostTSANM).
                                      append("] port=[").
                                      append(portTSANM).
                                      append("]").toString());

            //
            // If both values are set, define that TSANM is installed
            //
            if( ( hostTSANM != null ) &&
                ( ! hostTSANM.equals( "" ) ) &&
                ( portTSANM != null ) &&
                ( ! portTSANM.equals( "" ) ) )
            {
                // A missing or empty host or port means not configured. Values are not trimmed, so
                // " " counts as set.
                returnIsTSANMInstalled = true;
            }

        }
        catch ( ConsoleException e )
        {
            // ConsoleException is caught before Exception so that the console's own errors keep
            // their key; only other exceptions are rewrapped.
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );
            throw e;
        }
        catch ( SOAPException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );
            // SOAP faults are translated by UIObject.getSpecificExceptionBySOAPException instead
            // of being folded into the generic key.
            throw UIObject.getSpecificExceptionBySOAPException( e );
        }
        catch ( Exception e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );            
            // Every other exception becomes a DMConsoleException with GENERIC_EXCEPTION_KEY, with
            // e passed along.
            throw new DMConsoleException(GENERIC_EXCEPTION_KEY, e);
        }
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return returnIsTSANMInstalled;
    }
    
    /**
     * Method to determine if TSANM is installed on the current setup. This is valid only for 
     * MDM to PM on the same managed system.
     * 
     * @param fabricElementKey the fabric to use in the knowledge check if another point (host) is in the fabric.
     * @return DmIsTSANMInstalledResult object that indicates if TSANM is configured, with the
     *         hosts found in the fabric when it is.
     * @throws ConsoleException
     */
    public static DmIsTSANMInstalledResult isTSANMInstalled( String fabricElementKey ) 
                                                             throws ConsoleException
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = new StringBuffer("isTSANMInstalled(").
                                             append(fabricElementKey).
                                             append(")").toString();
        // The configuration check runs first, and its exceptions are not caught in this method.
        // When TSANM is not configured, the result carries false with no host list, and
        // fabricElementKey is never examined.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );        

        // Variable use to return the info read in this method
        boolean isTSANMConfigured = false; 
        DmIsTSANMInstalledResult result = null;
        
        //
        // Get the indication that the TSANM is configured or not.
        //
        isTSANMConfigured = isTSANMConfigured();
        // result already holds the configured flag at this point. The host list is added only
        // after the fabric call succeeds.
        result = new DmIsTSANMInstalledResult( isTSANMConfigured );
        
        if ( isTSANMConfigured ) 
        {
            // Test if local TSANM works against local fabric to see who is in there
            if( fabricElementKey == null )
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                           "Initial method isTSANMInstalled() returned false." );
                // A null fabric key is rejected only when TSANM is configured, and it is reported
                // with CANT_COMMUNICATE_WITH_DIRECTOR.
                throw new DMConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
            }

            try
            {
                //
                // Get the URL used to communicate to the coserver and the user and password 
                // needed to authenticate the user for the call. The user needed to make the
                // call is the user logged in Director.
                //
                URL coserverURL = getSecureCoserverURL();
                // The URL and credentials are fetched again rather than taken from
                // isTSANMConfigured, so Director is queried twice for each call.
                String [] userInformation = getUnsecureSOAPUserInfo();

                //
                // Create proxy or access point object for the Fabric. 
                //
                DMFabric fabric = new DMFabric( userInformation[0],
                                                  userInformation[1],
                                                  getUserID() );

                //
                // Set on the proxy or access point object for the server. 
                //
                fabric.setEndPoint( coserverURL );
                                
                //
                // Verify wether other host are known in the fabric
                //
                HostArrayResultExt hostArray = fabric.getAllHostsInFabric( fabricElementKey );

                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                           new StringBuffer("getAllHostsInFabric( " ).
                                           append( fabricElementKey ).
                                           append( ") returned ").toString() + hostArray);

                // Add info to result object
                result.setTSANMCallResult( hostArray );
            }
            catch ( SOAPException e )
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );            
                throw UIObject.getSpecificExceptionBySOAPException( e );
            }
            catch ( ConsoleException e )
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );            
                throw e;
            }
            catch ( Exception e )
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );            
                // Unlike isTSANMConfigured, unexpected exceptions here are wrapped in a plain
                // ConsoleException, not a DMConsoleException.
                throw new ConsoleException(GENERIC_EXCEPTION_KEY, e);
            }
        }
        else
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                       "Initial method isTSANMInstalled() returned false." );
            return result;
        }
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return result;
    }
    
    
    /**
     * Wrapper method to retrieve from Director the User ID and Password needed to access the
     * MDM coserver, using the given service node. A new console service node is used when the
     * given one is null.
     * This method helps the service node understand the information of the proper user ID and
     * password associated with MDM.
     * 
     * @param sn the service node to use in the call 
     * @return String [] String array with the following format:
     *                   [0] = User Name 
     *                   [1] = Password
     * @throws ConsoleException
     */
    public static String[] getUnsecureSOAPUserInfo( ServiceNode sn ) 
                                                    throws ConsoleException
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getUnsecureSOAPUserInfo";
        // Returns a two-element array with the user name at [0] and the password at [1], both
        // non-null. Every failure is reported as a ConsoleException, never as a null result.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Initialize variables that will have the user name and password information 
        String userName = null;
        String password = null;
        
        //
        // Create a DM command which will get the MDM user name and password info.
        //
        DmGetMdmUserInfoCmd getInfo = new DmGetMdmUserInfoCmd(  );
              
        try 
        {
            // A null service node is replaced by the console service node. Obtaining that node can
            // throw ServiceNodeClosedException, which the handler below maps to
            // CANT_COMMUNICATE_WITH_DIRECTOR.
            if( sn != null )
            {
                sn.SendCommand( getInfo );
            }
            else
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                          "The ServiceNode argument is null. Using a new service node.");
            
                //
                //Send the command to Director. If successful, we will get back the appropriate
                //user name and password.
                //
                TWGConsoleServiceNode.getConsoleServiceNode().SendCommand( getInfo );
            }

            //
            // Check if the call return as successful
            //
            long returnCode = getInfo.ReturnCode();

            DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                      new StringBuffer("SendCommand returned [").
                                      append(returnCode).
                                      append("].").toString() );

            //
            // If the returnCode is different from the Director success code, throw an
            // exception with the return code (not the error description).
            //
            if( returnCode != 2112552961L )
            {
                // This ConsoleException is not caught by the handlers below, which take only the
                // service-node and interrupt exceptions. It reaches the caller as it is, with the
                // numeric return code in its runtime message. The success literal tested above
                // must stay the same as the one in getCoserverURL.
                ConsoleException ce = new ConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
                ce.setRuntimeMessage( new StringBuffer("[ERROR] Error returned by IBM Director: ").
                                      append(returnCode).toString() );
                        
                DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", ce );       
                throw ce;
            }

            //
            // Extract the user name and password and return them
            //
            password = getInfo.GetMdmPassword();
            // Null fields are rejected below, each with ERROR_PROPERTIES. Empty strings pass this
            // method; only the no-argument overload refuses them.
            userName = getInfo.GetMdmUserName();
    
            // Only the user name goes to the debug log. This method never writes the password
            // value.
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo",
                                      "Command returned okay, setting variables. " +
                                      new StringBuffer("Username = [").
                                      append(userName).
                                      append("]").toString() );

            //
            // Make sure there are values in the user ID and Password fields
            //
            if( userName == null )
            {
                DMDefaultLogger.logDebug( DMUtilities.class,
                                          "getUnsecureSOAPUserInfo",
                                          "[ERROR] user name is null" );
                // The insert names the missing property (MDM_SuperUserID here,
                // MDM_SuperUserPassword below), so the message tells which of the two was absent.
                throw new ConsoleException( "ERROR_PROPERTIES",
                                            "MDM_SuperUserID" );
            }
            if( password == null )
            {
                DMDefaultLogger.logDebug( DMUtilities.class,
                                          "getUnsecureSOAPUserInfo",
                                          "[ERROR] password is null" );
                throw new ConsoleException( "ERROR_PROPERTIES",
                                            "MDM_SuperUserPassword" );
            }
        }
        catch ( ServiceNodeClosedException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );
            // All three failure types map to the same CANT_COMMUNICATE_WITH_DIRECTOR key; only the
            // runtime message and the logged cause differ.
            ConsoleException ce = new ConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
            ce.setRuntimeMessage( "[ERROR] Exception occured when communicating with IBM Director." );
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", ce );            
            throw ce;
        }
        catch ( ServiceNodeException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );
            ConsoleException ce = new ConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
            ce.setRuntimeMessage( "[ERROR] Exception occured when communicating with IBM Director." );
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", ce );            
            throw ce;
        }
        catch ( InterruptedException e )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );
            ConsoleException ce = new ConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
            ce.setRuntimeMessage( "[ERROR] Error returned by IBM Director" );
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", ce );            
            throw ce;
        }

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return new String[]{ userName, password };
        
    }
    
    /**
     * Wrapper method to retrieve from Director the User ID and Password needed to access the
     * MDM coserver, using the console service node. This call is valid only when the
     * user is trying to access the server through the console.
     * 
     * @return String [] String array with the following format:
     *                   [0] = User Name 
     *                   [1] = Password
     * @throws ConsoleException
     */
    public static String[] getUnsecureSOAPUserInfo( ) throws ConsoleException
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "getUnsecureSOAPUserInfo";
        // This overload adds stricter checks to the one-argument form: the array must hold at
        // least two entries, and neither may be null or empty. Callers such as isTSANMConfigured
        // can then use [0] and [1] directly.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Initialize variables that will have the user name and password information 
        String[] userInfo = null;
        
        try 
        {
            DMDefaultLogger.logExit( DMUtilities.class, methodName );
            
            //
            // Get the user information in the array.
            //
            userInfo = getUnsecureSOAPUserInfo( TWGConsoleServiceNode.getConsoleServiceNode() );

            //
            // Value to check if one of the strings return here is either null or 
            // empty string.
            //
            boolean invalidString = true;

            //
            // Check that the user name and password strings are not null or empty
            //
            if( ( userInfo != null ) &&
                ( userInfo.length >= 2 ) &&
                ( userInfo[0] != null ) &&
                ( userInfo[1] != null ) &&
                ( ! userInfo[0].equals("") ) &&
                ( ! userInfo[1].equals("") ) )
            {
                // Set the flag to false to indicate values are not empty and null.
                invalidString = ! invalidString;
            }

            //
            // If at least one of the strings in the user information
            // array is null or empty, throw an exception
            //
            if( invalidString )
            {
                // An empty user name or password is reported as CANT_COMMUNICATE_WITH_DIRECTOR,
                // not as ERROR_PROPERTIES as the one-argument form does for null values.
                ConsoleException exc = new ConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
                exc.setRuntimeMessage( "Error returned by IBM Director when retrieving " +
                                       "username and password." );
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, exc );
                throw exc;
            }
        }
        catch ( ServiceNodeClosedException e )
        {
            // If we can't retrieve the MDM service node, something is wrong with Director or
            // MDM's command server in Director. Throw a ConsoleException.
            DMDefaultLogger.logDebug( DMUtilities.class, "getUnsecureSOAPUserInfo", e );            
            // Only a ServiceNodeClosedException from getConsoleServiceNode arrives here.
            // ConsoleExceptions from the delegated call pass through unchanged.
            ConsoleException exc = new ConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
            exc.setRuntimeMessage( "Error returned by IBM Director when retrieving " +
                                   "username and password." );
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, exc );
            throw exc;
        }
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return userInfo;
    }
    
    /**
     * This method will return the TWGConActiveConsole user id.
     * 
     * @return the user id
     */
    public static String getUserID()
    {
        // This is the ID of the user in the current console session. isTSANMConfigured and
        // isTSANMInstalled send it along with the coserver credentials.
        return TWGConActiveConsole.getCurrent().getUserID();
    }
    
    /**
     * Method to verify whether the name parameter is valid for MDM.
     * 
     * @param name String to verify
     * @param length max length to verify
     * @return int value that determines the status of the name passed:
     *         If 0, then name is valid. Else name valid conditions are:
     *                  *Is less than or equals to the given value for length.
     *                  *If the isHost flag is false: the value contains alpha and numeric
     *                   and special characters - or _. The first character is not a digit.
     *                  *If the isHost flag is true: the value could have a special character
     *                  included which is the period.
     *         if 1 name is null or its length is 0.
     *         if 2 name is not valid for another reason.
     */
    public static int isValidName( String name,
            					   int length, 
            					   boolean isHost,
            					   boolean allowBlank )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "isValidName(String name, int length)";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        // Check if the name passed is empty. If so return.
        if( name == null )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. Name null.").toString() );
            // Return codes are 0 for valid, 1 for null or blank when blank is not allowed, and 2
            // for too long, a bad first character, or a bad character anywhere.
            return 0x1;
        }
        
        // All checks run on the trimmed value, so "  abc  " is judged as "abc" and its length as
        // 3. The caller's own string is not changed.
        name = name.trim();
        if( name.length() == 0 &&
        	!allowBlank )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. Name length is 0.").toString() );
            return 0x1;
        }
                
        // A blank name reaching this point is allowed, so it is valid.
        if( name.length() == 0 )
        {
            DMDefaultLogger.logExit( DMUtilities.class, methodName );
            return 0x0;
        }

        // Check if the name passed has the proper length. If so return.
        if( name.length() > length )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. Name length (== 0 or >54).").toString() );
            // length is an inclusive maximum: with length 5, "abcde" passes and "abcdef" returns
            // 2.
            return 0x2;
        }

        // Get the total size of the name
        int totalChars = name.length();
        
        // Check if the name passed has first character a digit. This is not allowed
        char currentChar = name.charAt( 0 );
        
        // Is numeric, it is not a host name, then return invalid. Regular name can't start with number.
        if( ( currentChar >= 0x30 &&
              currentChar <= 0x39 ) && 
              !isHost )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").
                                      append(name).
                                      append("] Valid:false. First character is numeric.").
                                      toString() );
            // The leading-digit rule ('0' to '9') applies only to ordinary names. With isHost true
            // "9host" is accepted, while "9vol" as a name returns 2.
            return 0x2;
        }
        
        DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                  new StringBuffer("name=[").
                                  append(name).
                                  append("]").toString() );

        // isHost only adds '.' to the allowed set and lifts the leading-digit rule. Trimming and
        // the length limit apply either way.
        if( !isHost ) 
        {
	        // Check that every character is a letter, a digit, - or _
	        for( int i = 0; i < totalChars; i++ )
	        {                    
	            currentChar = name.charAt( i );
	    
	            // Only ASCII characters are accepted: 'a' to 'z', 'A' to 'Z', '0' to '9', '-' and
	            // '_'. Letters outside ASCII, inner spaces and '.' all return 2, e.g. "my vol" or
	            // "vol.1".
	            if( !( ( currentChar >= 0x61 &&
	                     currentChar <= 0x7a ) ||
	                   ( currentChar >= 0x41 && 
	                     currentChar <= 0x5A ) || 
                       ( currentChar >= 0x30 &&
                         currentChar <= 0x39 ) ||
	                   ( currentChar == 0x2D ) ||
	                   ( currentChar == 0x5F ) ) )
	            {
	                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
	                                          new StringBuffer("name=").
	                                          append(name).
	                                          append(". Valid:false. Character:").
	                                          append(currentChar).
	                                          append(" is not valid.").toString() );
	                return 0x2;            	
	            }
	        }
        } 
        else 
        {
	        // Check that every character is a letter, a digit, -, _ or .
	        for( int i = 0; i < totalChars; i++ )
	        {                    
	            currentChar = name.charAt( i );
	    
	            // Host names add '.' to the same ASCII set, so "node-1.lab" passes. ':' and any
	            // other character still return 2.
	            if( !( ( currentChar >= 0x61 && currentChar <= 0x7a ) ||
	                   ( currentChar >= 0x41 && currentChar <= 0x5A ) || 
                       ( currentChar >= 0x30 && currentChar <= 0x39 ) ||
	                   ( currentChar == 0x2D ) ||
	                   ( currentChar == 0x5F ) || 
	                   ( currentChar == 0x2E ) ) )
	            {
	                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
	                                          new StringBuffer("name=").append(name).
	                                          append(". Valid:false. Character:").
	                                          append(currentChar).
	                                          append(" is not valid.").toString() );
	                return 0x2;            	
	            }
	        }        	
        }
        
        DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                  new StringBuffer("name=").
                                  append(name).
                                  append(". Valid:true").toString() );        

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return 0x0;
    }
    
     /**
     * Method to verify if password is valid for MDM.
     * 
     * @param pwd the actual password string
     * @param length the max length allowed
     * @param allowBlank boolean value defining if the verification should allow a password with a value of
     *        empty string.
     *        
     * @return int value that determines the status of the password passed:
     *         If 0, then password is valid. Else password valid conditions are:
     *                  *Is less than or equals to the given value for length.
     *                  *The value contains alpha and numeric and special characters - or _.
     *         if 1 password is null or its length is 0.
     *         if 2 password is not valid for another reason.
     */
    public static int isValidPassword( String pwd,
					            	   int length,
					            	   boolean allowBlank )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "isValidPassword(String name, int, boolean)";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        // Check if the password passed is empty. If so return.
        if( pwd == null )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      "Password is not valid [it is null]." );
            return 0x1;
        }
        
        // Surrounding spaces are trimmed before checking, so " abc " is reported valid. The
        // caller's string keeps its spaces; only the trimmed form was checked.
        pwd = pwd.trim();
        if( pwd.length() == 0 &&
        	  !allowBlank )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      "Password is not valid [its length is 0]." );
            return 0x1;
        }
                
        // Check if the password passed has the proper length. If not return.
        if( pwd.length() > length )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("Password is not valid [its length is ").
                                      append( pwd.length() ).
                                      append("; password length range (1-").
                                      append(length + ")].").toString() );
            // The maximum is inclusive, as in isValidName. Unlike a name, a password may start
            // with a digit.
            return 0x2;
        }

        // Get the total size of the password
        int totalChars = pwd.length();
        
        char currentChar = 0;
        
        // Check that every character is a letter, a digit, - or _
        for( int i = 0; i < totalChars; i++ )
        {                    
            currentChar = pwd.charAt( i );
    
            // Password characters are limited to ASCII letters, digits, '-' and '_'. Other
            // punctuation such as '!' or '@' returns 2.
            if( !( ( currentChar >= 0x61 &&
                     currentChar <= 0x7a ) ||
                   ( currentChar >= 0x41 && 
                     currentChar <= 0x5A ) || 
                     ( currentChar >= 0x30 &&
                       currentChar <= 0x39 ) ||
                   ( currentChar == 0x2D ) ||
                   ( currentChar == 0x5F ) ) )
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                          new StringBuffer("Password is not valid. Character:").
                                          append(currentChar).
                                          append(" is not valid.").toString() );
                return 0x2;            	
            }
         }
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return 0x0;
    }
    
    /**
     * This method supports the check of a valid zone (SOAP method call requirement).
     * 
     * @param name the actual zone name string
     *        
     * @return int value that determines the status of the name passed:
     *         If 0, then name is valid. Else name valid conditions are:
     *                  *Is not null.
     *                  *Does not exceede 20 characters
     *                  *Have only numbers and letters in the name
     *                  *Do not start with a number or _.
     *         if 1 name is null or its length is 0.
     *         if 2 name is not valid for another reason.
     */
    public static int isValidTSANMZoneName( String name )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "isValidTSANMZoneName(String name, int length)";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        // Check if the name passed is empty. If so return.
        if( name == null )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. Name null.").toString() );
            return 0x1;
        }
        
        name = name.trim();
        // A name that is blank after trimming counts as missing (1), not malformed (2), matching
        // isValidName.
        if( name.length() == 0 )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. Name length is 0.").toString() );
            return 0x1;
        }
                
        // Check if the name passed has the proper length. If not return.
        if( name.length() > 20 )
        {            
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. Name length (== 0 or > 20).").toString() );
            // The limit of 20 is fixed here, not passed in, and is measured after trimming: 20
            // characters pass, 21 return 2.
            return 0x2;
        }

        // Get the total size of the name
        int totalChars = name.length();
        
        // Check if the name passed has first character a digit. This is not allowed
        char currentChar = name.charAt( 0 );
        
        // Is the character is numeric or an _, it is not valid. name can't start with number.
        if( ( currentChar >= 0x30 &&
              currentChar <= 0x39 ) ||
            ( currentChar == 0x5f ) )
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      new StringBuffer("name=[").append(name).
                                      append("] Valid:false. The first character = ").
                                      append(currentChar).append(" is not valid.").toString() );
            // A leading '_' is rejected here with its own log message. The loop below rejects '_'
            // at any position anyway, and both paths return 2.
            return 0x2;
        }
        
        // Check that every character is a letter or a digit
        for( int i = 0; i < totalChars; i++ )
        {                    
            currentChar = name.charAt( i );
    
            // Zone names allow only ASCII letters and digits: "zoneA1" returns 0, while "zone-1"
            // and "zone_1" return 2.
            if( !( ( currentChar >= 0x61 &&
                     currentChar <= 0x7a ) ||
                   ( currentChar >= 0x41 && 
                     currentChar <= 0x5A ) || 
                   ( currentChar >= 0x30 &&
                     currentChar <= 0x39 ) ) )
            {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                          new StringBuffer("name=").
                                          append(name).
                                          append(". Valid:false. Character:").
                                          append(currentChar).
                                          append(" is not valid.").toString() );
                return 0x2;            	
            }
         }
        
        DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                  new StringBuffer("name=").
                                  append(name).
                                  append(". Valid:true").toString() );        

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return 0x0;
    }
    

    /**
     * Creates a comparator for volume IDs of the given radix.
     * 
     */
    public static VolumeIDComparator getVolumeIDComparator( int type )
    {
        // type is the radix, normally VolumeIDComparator.TYPE_DECIMAL or TYPE_HEX.
        return new VolumeIDComparator( type );
    }
    
    /**
     * Orders String volume IDs by numeric value in the radix given at construction. Unreadable IDs
     * sort after readable ones and are ordered as plain text among themselves.
     */
    public static class VolumeIDComparator implements Comparator
    {

        //
        // Public static values used by callers to create the comparator
        //
        public static int TYPE_DECIMAL  = 10;
        /**
         * These values are passed straight to Integer.valueOf as the radix, so any radix from 2 to
         * 36 works the same way. Both fields are public and not final.
         */
        public static int TYPE_HEX      = 16;
        
        /**
         * Private member that is set to the type (DECIMAL, HEX, ....) of the
         * volume ID's to interpret.
         */
        private int m_type;

        public VolumeIDComparator( int type )
        {
            // m_type is used unchanged as the radix in every compare call.
            m_type = type;            
        }
        
        public int compare(Object o1, Object o2)
        {
            // Only pairs of Strings are ordered. A null argument fails instanceof and also falls
            // through to 0.
            if( ( o1 instanceof String ) &&
                ( o2 instanceof String ) )
            {
                String s1 = (String) o1;
                String s2 = (String) o2;
                
                int i1 = 0;                
                try
                {
                    // Integer.valueOf parses with the radix held in m_type. In TYPE_HEX, "ff" is
                    // 255 and "1F" is 31; in TYPE_DECIMAL, "ff" fails. Text beyond the int range,
                    // and any radix outside 2 to 36, also throw NumberFormatException.
                    i1 = Integer.valueOf( s1, m_type );
                }
                catch ( NumberFormatException e )
                {
                    // -1 marks an ID that could not be read as a number. A parsed negative value,
                    // such as "-5", is also below zero, so the checks that follow treat it exactly
                    // like an unreadable ID.
                    i1 = -1;
                }

                int i2 = 0;                
                try
                {
                    i2 = Integer.valueOf( s2, m_type );
                }
                catch ( NumberFormatException e )
                {
                    i2 = -1;
                }
                
                //
                // If both values i1 and i2 are invalid decimals, we can't compare an integer to
                // another integer; but at least be able to sort against StringS
                //
                if( i1 < 0 &&
                    i2 < 0 )
                {
                    // When both IDs are unreadable, String.compareTo decides, which is lexical and
                    // case-sensitive: "B" sorts before "a".
                    return s1.compareTo( s2 );
                }
                
                //
                // Not possible to compare by string if on of the values is invalid. 
                // Return the valid value as higher or less accordingly.
                //
                if( i1 < 0 )
                {
                    // A readable number always sorts before an unreadable ID, whichever argument
                    // holds it. Numbers therefore come first in ascending order, and swapping the
                    // arguments flips the sign as Comparator requires.
                    return +1;
                }
                else if( i2 < 0 )
                {
                    return -1;
                }
                
                //
                // At this point, we have two valid decimal values to compare
                // against between them.
                //
                if( i1 < i2 )
                {
                    // IDs are compared as numbers, not as text. In decimal "9" sorts before "10",
                    // and in hex "a" (10) sorts before "1f" (31), the reverse of their string
                    // order.
                    return -1;
                }
                else if( i1 == i2 )
                {
                    return 0;
                }
                else
                {
                    return 1;
                }
            }

            
            //
            // Objects that are not both Strings are treated as equal.
            //
            return 0;
        }
    }
    
    /**
     * static method to create the list object from the string representation returned from 
     * MDM fabric calls. Note the string sent to be checked may have the [ and ] brackets, this is the
     * string representation of a list as returned by MDM.
     * 
     * @param values the String as returned by MDM fabric calls
     * @return ArrayList obejct with the String values from the string representation
     */
    public static ArrayList DMValuesList2ArrayList( String values )
    {
        //
        // 1) The string can't be null
        //
        if( values == null )
        {
            // Null is rejected up front with a message naming the argument, rather than failing
            // later at startsWith.
            throw new NullPointerException( "Argument [String values] is null!" );
        }
        
        //
        // 2) Remove the starting bracket
        //
        if( values.startsWith( "[" ) )
        {
            // Brackets are optional, so "a,b" works the same as "[a,b]". Only one leading '[' and
            // one trailing ']' are removed: "[[a]]" yields the single token "[a]".
            values = values.substring( 1 );
        }
        
        //
        // Remove the ending bracket
        values = ( values.endsWith( "]" ) ) ? values.substring( 0,
                                                                values.length() - 1 ) : values;
                
        //
        // 3) Create the array list representing the values in the String list
        //
        StringTokenizer st = new StringTokenizer( values,
                                                  "," );
        
        // StringTokenizer drops empty tokens and does not trim. "[a,,b]" gives [a, b], while "[a,
        // b]" gives "a" and " b" with a leading space. Both "[]" and "" give an empty list.
        ArrayList result = new ArrayList( st.countTokens( ) );
        
        while( st.hasMoreTokens() )
        {
            result.add( st.nextToken( ) );
        }
        
        return result;
       
    }

    /**
     * Method to verify if any of the results returned by a storage command were errors. 
     * If the result is valid this method does nothing.
     *   
     * @param result CmdResult object from all command calles to verify
     * @throws DMConsoleException the a resulting exception if the result was invalid.
     */
    public static void checkResultError( CmdResult result ) throws DMConsoleException
    {
        // The result can't be null
        if( result == null )
        {
            // A null result fails at once as a programming error instead of passing as success.
            throw new NullPointerException( "argument result is null!" );
        }
        
        //
        // All error methods implement this interface, so checking if
        // or not it is and error result is possible
        // 
        if ( UIObject.isErrorResult( result ) ) 
        {
          // The exception's text comes from the result as converted by UIObject.getDmUICmdResult,
          // not from a key chosen here.
          throw new DMConsoleException( UIObject.getDmUICmdResult( result ) );
        }
    }
    
    /**
     * This routine converts the given byte size to another
     * value with the given unit measure.
     * 
     * @param value - The value to convert.
     * @param unitMeasure - The measure of unit.
     * 
     * @return Returns the measure string.
     */
    public static String convertBytes( Long value, int unitMeasure ) 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertBytes(value, unitMeasure)";
        // value must not be null: the NullPointerException from value.toString() is not caught
        // here. Only NumberFormatException is caught, in which case the method returns null.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Variable used to return converted value
        String returnConvertedValue = null;

        // Try to convert value
        try 
        {

            // Variable to get the double value to convert.
            double doubleValue = -1;
            
            // Parse the string to perform the conversion.
            doubleValue = Double.parseDouble( value.toString() );

            //
            // Divide the given value against the parameter value
            //
            doubleValue /= Double.parseDouble( String.valueOf( unitMeasure ) );

            // Format converted value with three decimals
            java.text.DecimalFormat df = new java.text.DecimalFormat( "0.000" );
            // 1500000000 with BYTES_IN_GB gives "1.500". A DecimalFormat built from a pattern uses
            // the default locale's symbols, so the separator may be a comma, and the third decimal
            // is rounded half-even. A unitMeasure of 0 gives infinity rather than an exception,
            // because the division is done in double.
            returnConvertedValue = df.format( doubleValue );

        }
        catch( NumberFormatException e ) 
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );
        }

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        return returnConvertedValue;
    }
        
    /**
     * This method will convert a long value to a given measure of
     * space. Common measures of space are GB, MB, and KB.
     * 
     * @param value the long value to divide
     * @param unitMeasure
     * @return The value converted.
     */
    public static double convertBytesTo( Long value, int unitMeasure )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertBytesTo(value, unitMeasure)";
        DMDefaultLogger.logEntryExit( DMUtilities.class, methodName );
        
        // value must not be null, since it is unboxed by doubleValue().
        return convertBytesTo( value.doubleValue(), unitMeasure );        
    }    
    
    /**
     * This method will convert a double value to a given measure of
     * space. Common measures of space are GB, MB, and KB.
     * 
     * @param value the double value to divide
     * @param unitMeasure
     * @return The double value converted.
     */
    public static double convertBytesTo( double value, int unitMeasure )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertBytesTo(value, unitMeasure)";
        // This is plain double division: 2500000 with BYTES_IN_MB gives 2.5. A unitMeasure of 0
        // gives Infinity, or NaN when value is also 0, and never an exception.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Variable used to return converted value.
        double convertedValue = ( value / unitMeasure );

        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                  new StringBuffer("Value to convert=[").
                                  append(value).
                                  append("]. Conversion with unit measure=[").
                                  append(unitMeasure).
                                  append("]. COnverted value=[").
                                  append(convertedValue).
                                  append("]").toString() );
        
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        // Return converted value
        return convertedValue;
    }


    /**
     * This command will read the user objects defined in an AbstractDescriptor array
     * and get an ArrayList defined with the user objects defined. Descriptors
     * without a user object are skipped.
     * 
     * @param abstractDescriptor the descriptor object array to convert into array list objecs
     * @return ArrayList of user objects read from the descriptors, or null if the array is null or empty
     */
    public static ArrayList convertToArrayList( AbstractDescriptor[] abstractDescriptor ) 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToArrayList(abstractDescriptor)";
        // A null or empty array gives null. Descriptors without a user object are skipped, so the
        // list can be shorter than the array, or empty but not null. A null array element throws
        // NullPointerException.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Variable used to return an ArrayList of values.
        ArrayList returnArrayList = null;
        
        // Verify if the value descriptor is null or if null list of elements exist.
        if( ( abstractDescriptor != null ) && 
        		( abstractDescriptor.length > 0 ) ) 
        {
            
            // Initialize the ArrayList
            returnArrayList = new ArrayList( abstractDescriptor.length );
            
            // Object that will be used to load the user object from each descriptor
            Object userObject = null;
            
            //
            // For each descriptor, read its user object
            //
            for( int index = 0 ; index < abstractDescriptor.length ; index++ ) 
            {
                // Get the object defined as user object.
                userObject = abstractDescriptor[index].getUserObject();
                
                if( userObject == null ) 
                {
                    DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                              new StringBuffer("no UserObject at [").
                                              append(index).
                                              append("] index").toString() );
                } 
                else 
                {
                    //
                    // Add the user object in the list to return
                    //
                    returnArrayList.add( userObject );
                }                    
            }
        } 
        else 
        {
            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                      "ValueDescriptor array parameter is empty/null" );
        }
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return returnArrayList;            
        
    }

    /** 
     * Convert a space measure in the given unit to bytes, truncated to a long.
     */
    public static long convertToBytes( double toConvert,
                                       int unitMeasure )
    {
        // Variable used to return converted values for size
        long convertedValue = 1;
        
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToBytes( long toConvert,int  unitMeasure )"; 
        // This is the inverse of convertBytesTo, computed in double and then truncated toward
        // zero. For example, 1.9999 with BYTES_IN_KB gives about 1999.9 and then 1999. Products
        // beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE, and NaN gives 0, by
        // Java's double-to-long conversion.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
        // Convert value to the value in bytes
        convertedValue = new Double(toConvert * unitMeasure).longValue();
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );

        // Return result
        return convertedValue;
        
    }

    /**
     * Method to try to convert a String to double object if valid, using the number format
     * of the given locale. Otherwise a DMConsoleException is thrown.
     * Usefull for number format differences in diferent languages.
     * 
     * @param toConvert the String that might be able to be converted in an double
     * @param locale the locale whose number format is used
     * @param messageKey the exception key to be used for the exception that is thrown
     * @param inserts array of String objects representing the inserts for the exception
     * @return double the converted value
     * @throws DMConsoleException
     */
    public static double convertToDouble( String toConvert, Locale locale,
    									             						String messageKey, String[] inserts )
                                          	throws DMConsoleException
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToDouble(toConvert, messageKey, inserts)"; 
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Variable used to return the double value read
        double convertedValue = 0.0;
        
        // Null and "" are rejected before parsing with the caller's messageKey and inserts. This
        // is the same exception as for an unparseable value, so callers see one error for all bad
        // input.
        if( toConvert == null || 
                toConvert.length() == 0 )
        {
            throw new DMConsoleException( messageKey,
                                                	inserts );
        }

        //
        // Make sure this was a double
        //
        try
        {                        
            // Parsing follows the given locale's symbols. "1,5" reads as 1.5 under a locale whose
            // decimal separator is a comma, and under Locale.ENGLISH grouping separators are
            // accepted, so "1,234.5" gives 1234.5.
            NumberFormat nf = NumberFormat.getInstance(locale);
            // Fractions must be read. With integer-only parsing, "2.75" would stop at the
            // separator and fail the full-length check below.
            nf.setParseIntegerOnly(false);

            if (nf instanceof DecimalFormat) {
                DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                          ((DecimalFormat)nf).toLocalizedPattern() );
            }
            
        		ParsePosition PP = new ParsePosition(0);
        		Number converted = nf.parse(toConvert, PP);
        		
        		// parse(String, ParsePosition) does not throw on bad input; it stops at the first
        		// character it cannot use and leaves the index there. Requiring the index to reach
        		// the end rejects partial matches: "12abc" would otherwise yield 12, and "1.5 "
        		// with a trailing space is refused too. When nothing can be parsed, parse returns
        		// null and the index stays 0, so this check also keeps a null converted from being
        		// used below.
        		if (PP.getIndex() != toConvert.length()) {
            		DMConsoleException ex = 
            				new DMConsoleException( messageKey,
                                            				inserts );
            		ex.setRuntimeMessage("Unable to convert [" + toConvert + "] to a double.");
            		throw ex; 
        		}
        		        	
            // This line is reached only when the whole string was consumed, so converted is not
            // null here.
            convertedValue = converted.doubleValue();
        }
					catch ( NumberFormatException e )
					{
					    DMDefaultLogger.logDebug( DMUtilities.class, methodName, e );
					    throw new DMConsoleException( messageKey,
					                                  inserts );
					}
					
        DMDefaultLogger.logExit( DMUtilities.class, methodName );

        return convertedValue;
    }
    
    
    /**
     * Method to convert a Vector of objects into a HashMap object with each
     * element of the Vector as a hash key mapped to null.
     * 
     * @param vector the Vector of objects to convert.
     * @return the HashMap object with the Vector elements as the hash keys.
     */
    public static HashMap convertToHashMap( Vector vector )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToHashMap(vector)";
        // Every value is null, so membership must be tested with containsKey; get returns null for
        // present and absent keys alike. Duplicate elements collapse into one key, and a null or
        // empty Vector gives an empty map.
        HashMap hash = new HashMap();

        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                  new StringBuffer("Received keys=[").
                                  append(vector).
                                  append("]").toString() );
        
        // If the Vector of objects passed is valid, get the values into the hash table.
        if( vector != null &&
                !vector.isEmpty() )
        {
            for( int i = 0; i < vector.size(); i++ )
            {
                hash.put( vector.get( i ),
                          null );
            }
        }

        DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                  new StringBuffer("Converted hash=[").
                                  append(hash).append("]").toString() );        
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return hash;
    }

    /**
     * Method to convert a String[] object into a HashMap object.
     * The String object's values will be used as the hash key.
     * 
     * @param keys the String array of identifier to use in each hash map key.
     * 
     * @return the HashMap object with the given Strings as the hash keys.
     */
    public static HashMap convertToHashMap( String[] keys )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToHashMap(vector)";
        
        // Unlike the Vector overload, a null array is refused instead of becoming an empty map.
        if( keys == null )
        {
                throw new NullPointerException( "Argument [String[] keys] is null!" );
        }
        
        HashMap hash = new HashMap();

        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                  new StringBuffer("Received keys=[").
                                  append(convertToString(keys)).
                                  append("]").toString() );

        // Put the keys inside the hash map
        for( int i = 0; i < keys.length; i++ )
        {
                // A null element becomes the null key, which HashMap allows; repeated strings
                // collapse into one key.
                hash.put( keys[i],
                          null );
        }

        DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                                  new StringBuffer("Converted hash=[").
                                  append(hash).append("]").toString() );        
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return hash;
        
    }

    /**
     * Null and empty arrays both give "[]". Elements are joined with ", ", so {"a", null} gives
     * "[a, null]".
     */
    public static String convertToString( String [] toConvert )
    {
        StringBuffer s = new StringBuffer( "[" );
        
        if( toConvert != null )
        {
            for( int i = 0; i < toConvert.length; i++ )
            {
                s.append( ( i == 0 ) ? "" : ", " );
                s.append( toConvert[i] );      
            }
        }
        s.append( "]" );

        return s.toString();
        
    }
    
    /**
     * Method to get the String values in a list define in its own element.
     * 
     * @param toConvert the List whose Elements are represented by Strings.
     * 
     * @return the String array with the elements defined in the list.
     */
    public static String[] convertToStringArray( List toConvert )
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToStringArray(toConvert)";
        // A null list gives null. Each element must be a String or null; any other type throws
        // ClassCastException.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Local declaration for the variable to return
        String[] toReturn = null;

        // Is the Object list valid?
        if( toConvert != null )
        {
            // Get the size of the list
            int size = toConvert.size();

            DMDefaultLogger.logDebug( DMUtilities.class, methodName, 
                    new StringBuffer("Elements to convert=[").
                    append(size).
                    append("]").toString() );

            // Create the string array to return
            toReturn = new String[size];

            // Get all the String values to return
            for( int i = 0; i < size; i++ )
            {
                toReturn[i] = (String) toConvert.get( i );
            }
        }

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        // Return the String array defined.
        return toReturn;
    }


    /**
     * This method will convert a list of UIIdentifierValue objects to an
     * array of ItemDescriptor objects.
     * 
     * The ID value of the new ItemDescriptor obejcts will be the identifierForUI of the UIIdentifierValue objects passed in the 
     * list. The value will be the valueForUI for the current UIIdentifierValue object.
     *
     * @param arrayList the list of UIIdentifierValue objects to add inside a list ItemDescriptors.
     * @param addUserObject boolean value indicating if the UIIdentifierValue must be set as user object.
     * 
     * @return the item descriptor created
     */
    public static ItemDescriptor[][] convertToStringItemDescriptor(ArrayList arrayList, 
    														   																			boolean addUserObject,
    														   																			MdmPkg mdmPackage,
    														   																			Locale locale) 
    													      throws DMConsoleException 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToStringItemDescriptors(ArrayList, boolean, boolean,MdmPkg,Locale)";
        // Each element becomes its own one-item row, so the result has one row per list element,
        // in list order.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
    		// Variable used to return the value descriptors
        ItemDescriptor[][] returnItemDescriptor = null;

        if( arrayList == null ||
        		arrayList.isEmpty() ) 
        {
        		// An empty or null list gives a zero-length array, not null, unlike
        		// convertToValueDescriptor.
        		returnItemDescriptor = new ItemDescriptor[0][];
        }
        else 
        {  
        	  // Initialize the item descriptor list with one row per element.
        	  returnItemDescriptor = new ItemDescriptor[arrayList.size()][];
            
            UIIdentifierValue currentObject = null;
            ItemDescriptor id = null;

            // Construct the ItemDescriptors now
            for (int index = 0; index < arrayList.size(); index++ ) 
            {
                // Get the UIIdentifierValue object from the ArrayList.
                currentObject = (UIIdentifierValue) arrayList.get( index );

                // Get the non-empty value descriptor
                id = new StringItemDescriptor( currentObject.getIdentifierForUI(),
                                               currentObject.getValueForUI( mdmPackage,
                                                                            locale ) );
                returnItemDescriptor[index] = new ItemDescriptor[]{ id };
                
                // check if the user object must be added to the value descriptor.
                if (addUserObject ) 
                {
                    // The descriptor is already stored in its row; since it is the same object,
                    // setting the user object here still reaches the returned array.
                    id.setUserObject( currentObject );
                } 
            } // End for loop
        } //End else

        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return returnItemDescriptor;
    }


    /**
     * Converts a list of UIIdentifierValue objects into ValueDescriptors without
     * user objects and without an empty value.
     * 
     * @param arrayList
     * @return
     */
    public static ValueDescriptor[] convertToValueDescriptor(ArrayList arrayList,
                                                             MdmPkg mdmPackage,
                                                             Locale locale) 
                                                      throws DMConsoleException 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToValueDescriptor(arrayList)";

        // Behaves like the six-argument form with no user objects and no empty entry, so a null or
        // empty list gives null.
        ValueDescriptor[] returnValueDescriptor = convertToValueDescriptor( arrayList, 
                                                                            false, 
                                                                            false,
                                                                            null,
                                                                            mdmPackage,
                                                                            locale );

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return returnValueDescriptor;
    }


    /**
     * This method will convert an array of UIIdentifierValue objects into an
     * array of ValueDescriptor objects.
     * 
     * The name of the new ValueDescriptor obejcts will be the identiferForUI for the UIIdentifierValue Objects. The title
     * will be the value for UI for the current UIIdentifierValue object.
     *
     * @param arrayList the list of UIIdentifierValue objects to add inside a list ValueDescriptors.
     * @param addUserObject boolean value indicating if the user reference must be added in teh created ValueDescriptor.
     * @param addEmptyValue boolean value indicating if an empty value descriptor must be addedat the beginning of the list.
     * @param emptyValueTitle String representation of the title for the empty value.
     * @param mdmPackage MdmPkg reference needed to retrieve the tranbslation of the messages read
     * @param locale Locale value to read messges in the current loca;e
     *  
     * @return ValueDescriptor type array.
     */
    public static ValueDescriptor[] convertToValueDescriptor(ArrayList arrayList,
                                                       boolean addUserObject,
                                                       boolean addEmptyValue,
                                                       String emptyValueTitle,
                                                       MdmPkg mdmPackage,
                                                       Locale locale) 
                                                      throws DMConsoleException 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "convertToValueDescriptor(ArrayList, boolean, boolean)";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );
        
    		// Variable used to return the value descriptors
        ValueDescriptor[] returnValueDescriptor = null;

        if( arrayList == null ||
        		arrayList.isEmpty() ) 
        {
        		// A null or empty list gives null even when addEmptyValue is true, so no array
        		// holding only the empty entry is ever produced.
        		returnValueDescriptor = null;
        }
        else 
        {  
	        // With addEmptyValue set, the array gets one extra slot at the front. For 3 elements
	        // the length is 4, with the empty entry at 0 and the elements at 1 to 3.
	        if( addEmptyValue ) 
	      	{
	      	  	// Initialize the value descriptor list with one extra slot for the empty value.
	      	  	returnValueDescriptor = new ValueDescriptor[ arrayList.size() + 1 ];
	           
	          	// Add the empty value descriptor
	          	returnValueDescriptor[0] = getEmptyValueDescriptor( emptyValueTitle );
	      	} 
	      	else 
	      	{
	      	    // Initialize the value descriptor list with equal size to arrayList size.
	      	    returnValueDescriptor = new ValueDescriptor[ arrayList.size() ];
	          	
	      	}
	                
	        UIIdentifierValue currentObject = null;
	        ValueDescriptor vd = null;
            
	        // Construct the ValueDescriptors now
	        for( int index = 0; index < arrayList.size(); index++ ) 
	        {
	            // Get the UIIdentifierValue object from the ArrayList.
	            currentObject = (UIIdentifierValue) arrayList.get( index );

	            // Get the non-empty value descriptor
	            vd = new ValueDescriptor( currentObject.getIdentifierForUI(),
                                        currentObject.getValueForUI( mdmPackage,
                                                                     locale ) );
	            
	            // Each element moves one place to the right when slot 0 holds the empty entry, so
	            // list order is kept after it.
	            returnValueDescriptor[(addEmptyValue) ? index + 1 : index] = vd;
	            
	            // check if the user object must be added to the value descriptor.
	            if (addUserObject ) 
	            {
	                vd.setUserObject(currentObject);
	            } 
	        } // End for loop
        } //End else

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return returnValueDescriptor;
    }


    /**
     * This method will convert an array of UIIdentifierValue objects into an
     * array of ValueDescriptor objects.
     * 
     * The name of the new ValueDescriptor obejcts will be the id for the UIObjects. The title
     * will be the display name for the current UIObject. No empty value descriptor is added.
     *
     * @param arrayList the list id UIIdentifierValue objects used to extract information from to create ValueDescriptors
     * @param addUserObject Boolean flag denoting whether to set the userobject for the each
     *                      ValueDescriptor to the UIIdentifierValue object or not.
     * @param mdmPackage MdmPkg Reference needed to retrieve the tranbslation of the messages read
     * @param locale Locale Value to read messges in the current locale
     *  
     * @return ValueDescriptor[] array.
     */
    public static ValueDescriptor[] convertToValueDescriptor(ArrayList arrayList,
                                                             boolean addUserObject,
                                                             MdmPkg mdmPackage,
                                                             Locale locale) 
                                                      throws DMConsoleException 
    {
        // Standard logging method calls. Constants to represent method invoked.
        DMDefaultLogger.logEntryExit( DMUtilities.class, "convertToValueDescriptor(arrayList, addUserObject)");

        // No empty entry is added; user objects are set only when addUserObject is true.
        return convertToValueDescriptor( arrayList, 
                                         addUserObject, 
                                         false, 
                                         null,
                                         mdmPackage,
                                         locale );
    }


    /**
     * Opens a DB2 connection with the given credentials and closes it straight away, reporting
     * only success or failure. The URL is "jdbc:db2:" + host + ":" + port: host "dbhost" and port
     * "1234" give "jdbc:db2:dbhost:1234", and a null host or port is appended as the text "null".
     */
    public static boolean db2ConnectionSuccessful(String host, String port, String username, String password)
                    throws ConsoleException
    {
        // Standard logging method calls. Constants to represent the name of the method being currently run.
        String methodName = "db2ConnectionSuccessful";

        // Value returned by the method after all testing is done.
        boolean result = false;

        // Connection variable.
        Connection connection = null;

        // Variable having the DB driver class for DB2.
        String driver = "COM.ibm.db2.jdbc.app.DB2Driver";

        // Variable having the URL driver for the connection.
        String url = new StringBuffer().append("jdbc:db2:").append(host).append(":").append(port).toString();

        // The driver class is loaded by name at run time, so a missing driver shows up as
        // ClassNotFoundException and a false result rather than a failure when this class loads.
        try
        {
                // Register the DB2 driver with the DriverManager.
                DriverManager.registerDriver((Driver)Class.forName(driver).newInstance());

                // Try the connection to the DB2.
                connection = DriverManager
                                .getConnection(url,
                                                username, password);
                // result turns true only after getConnection returns. SQLException and the three
                // reflection exceptions are logged and give false; other runtime exceptions
                // propagate.
                result = true;
        }
        catch (SQLException e1)
        {
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, "DB2 connection failed");
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, e1);
                result = false;
        }
        catch (InstantiationException e1)
        {
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, "DB2 connection failed");
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, e1);
                result = false;
        }
        catch (IllegalAccessException e1)
        {
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, "DB2 connection failed");
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, e1);
                result = false;
        }
        catch (ClassNotFoundException e1)
        {
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, "DB2 connection failed");
                DMDefaultLogger.logDebug(DMUtilities.class, methodName, e1);
                result = false;
        }
        finally
        {
                // Try to close the connection.
                try
                {
                        // If connection variable is not null, means we have something to close.
                        if (connection != null)
                        {
                                // Closing happens in finally, so the test connection is released
                                // on every path where it was opened.
                                connection.close();
                        }
                }
                catch (SQLException e)
                {
                        DMDefaultLogger.logDebug(DMUtilities.class, methodName, "DB2 connection failed");
                        DMDefaultLogger.logDebug(DMUtilities.class, methodName, e);
                        // A return inside finally replaces the value of result. If the connection
                        // opened but close() throws, the method reports false even though the
                        // connection itself succeeded.
                        return false;
                }
        }

        // Return the result of the test.
        return result;
    }
    
    /**
     * Rounds the given size value to three decimals. Values smaller than
     * MDM_MINIMUM_VALUE_FOR_FORMATED_NUMBER are returned unchanged.
     * 
     * @param toFormat
     * @return the rounded value
     */
    public static double formatNumber(double toFormat) 
    {
        // Standard logging method calls.
        String methodName = "formatNumber(toFormat)";
        
        // Variable used to return the new value
        double convertedValue;
        
        String formatted = "";

        //
        // Only values not under the minimum are formatted
        //
        if (toFormat >= MDM_MINIMUM_VALUE_FOR_FORMATED_NUMBER) 
        {
            // Formatte the value
            formatted = numberFormatter.format(toFormat);
            
            // Represent the value read by the double read.
            Double dSize = new Double(formatted);
            
            // Return the double value read
            convertedValue = dSize.doubleValue();
        } 
        else 
        {
            // Values below the threshold, including zero and every negative value, are returned
            // exactly as given; rounding would turn 0.0004 into 0.0. The threshold itself is
            // formatted: 0.0006 becomes "0.001" and is returned as 0.001. The field is public and
            // not final, so assigning it changes the cut-off for every caller.
            convertedValue = toFormat;
        }
        
        
        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                  new StringBuffer("Converted [").
                                  append(toFormat).
                                  append("] to [").
                                  append(convertedValue).
                                  append("]").toString() );
        
        return convertedValue;
    }

    /**
     * Every key must be a String, or the cast throws ClassCastException. Each entry is followed by
     * ", ", the last one included, e.g. "a=1, b=2, ". Entry order is the Hashtable's own and not
     * defined. An empty table gives "", and a null one gives "null".
     */
    public static String hashtableToString(Hashtable h)
    {
            StringBuffer buf = new StringBuffer();

            if( h != null )
            {
                    Enumeration enu = h.keys();

                    String currentKey = null;

                    while( enu.hasMoreElements() )
                    {
                            currentKey = (String)enu.nextElement();
                            Object currentValue = h.get( currentKey );
                            buf.append( currentKey + "=" + objectToString( currentValue ) + ", " );
                    }
            }
            else
            {
                    buf.append( "null" );
            }

            return buf.toString();
    }

    /**
     * Null gives "[]", the same as an empty array.
     */
    public static String objectArrayToString( Object [] objs )
    {
            StringBuffer buf = new StringBuffer( "[" );

            if( objs != null )
            {
                    for( int i = 0; i < objs.length; i++ )
                    {
                            buf.append( objectToString( objs[i] ) + (( i == objs.length - 1 ) ? "" : ", ") );
                    }
            }

            buf.append( "]" );

            return buf.toString();
    }


    /**
     * Builds debug text for coserver result types. The first matching instanceof branch decides.
     * null matches no branch and reaches String.valueOf, giving "null". long and int arrays use
     * braces; String arrays use brackets.
     */
    public static String objectToString(Object o)
    {
            // Build a readable representation depending on the type of the object passed in.
            if( o instanceof String[] )
            {
                    return convertToString( (String [])o );
            }
            else if( o instanceof long[] )
            {
                    String s = "{";

                    long [] longs = (long [])o;

                    for( int i = 0; i < longs.length; i++ )
                    {
                            s = s + longs[i] + (( i == longs.length - 1 ) ? "" : ", ");
                    }

                    return s + "}";
            }
            else if( o instanceof int[] )
            {
                    String s = "{";

                    int [] ints = (int [])o;

                    for( int i = 0; i < ints.length; i++ )
                    {
                            s = s + ints[i] + (( i == ints.length - 1 ) ? "" : ", ");
                    }

                    return s + "}";
            }
            else if( o instanceof StringArrayResult )
            {
                    return convertToString( ((StringArrayResult)o).getValue() );
            }
            else if( o instanceof StringArrayResultExt )
            {
                    return convertToString( ((StringArrayResultExt)o).getValue() );
            }
            else if( o instanceof HostArrayResult )
            {
                    String s = "{";

                    HostWithPorts[] hports = ((HostArrayResult)o).getValue();

                    for( int i = 0; i < hports.length; i++ )
                    {
                            s = s + "{" + hports[i].getHost() + "/" + hports[i].getPorts() + "}" + 
                                    (( i == hports.length - 1 ) ? "" : ", ");
                    }

                    return s + "}";
            }
            else if( o instanceof HashtableArrayResult )
            {
                    String s = "{";

                    Hashtable[] hashes = ((HashtableArrayResult)o).getValue();

                    if( hashes != null )
                    {
                            for( int i = 0; i < hashes.length; i++ )
                            {
                                    s = s + hashtableToString( hashes[i] ) + (( i == hashes.length - 1 ) ? "}" : ", ");
                            }

                            return s;
                    }
                    else
                    {
                            return s;
                    }
            }
            else if( o instanceof HashtableResultExt )
            {
                    return hashtableToString( ((HashtableResultExt)o).getValue() );
            }
            else if( o instanceof HashtableResult )
            {
                    return hashtableToString( ((HashtableResult)o).getValue() );
            }
            else if( o instanceof BooleanResult )
            {
                    return String.valueOf( ((BooleanResult)o).getValue() );
            }
            else if( o instanceof Hashtable )
            {
                    return hashtableToString( (Hashtable)o );
            }
            else 
            {
                // Any other type falls back to String.valueOf, i.e. its own toString.
                return String.valueOf( o );
            }
    }
    
    /**
     * This method will take a hashtable that has wwpns for its keys and
     * UIPortWWPN objects for its values, and will put those ports into
     * ItemDescriptors.
     * 
     * @param portWWPNs
     * @param addUserObject
     * @param pkg
     * @param locale
     * @return
     * @throws DMConsoleException 
     */
    public static ItemDescriptor[][] portWWPsToItemDescriptor( Hashtable portWWPNs,
                                                                   boolean addUserObject,
                                                                   MdmPkg pkg,
                                                                   Locale locale ) 
                                                             throws DMConsoleException 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "portWWPsToValueDescriptor(portWWPNs, pkg, locale )";
        // Row order follows the Hashtable's key enumeration, which is not defined, so callers that
        // need a stable order must sort. Every value must be a UIPortWWPN. The row ID comes from
        // getIdentifierForUI, not from the map key.
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Standard logging method calls.
        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                  new StringBuffer("WWPNs to convert =[").
                                  append(portWWPNs).
                                  append("]").toString() );

        // Null or empty input gives a zero-length array, never null.
        ItemDescriptor[][] toReturn = new ItemDescriptor[0][0];

        if( portWWPNs != null &&
            portWWPNs.size() > 0 ) 
        {
            UIPortWWPN uiPortWWPN = null;

            toReturn = new ItemDescriptor[portWWPNs.size()][];
                    
            Enumeration wwpns = portWWPNs.keys( );
            String wwpn = null;

            int index = 0;
            while( wwpns.hasMoreElements() ) 
            {
                wwpn = (String) wwpns.nextElement();
                uiPortWWPN = (UIPortWWPN) portWWPNs.get( wwpn );
                ItemDescriptor id = new StringItemDescriptor( uiPortWWPN.getIdentifierForUI(),
                                                              uiPortWWPN.getValueForUI( pkg,
                                                                                        locale ) );
                if (addUserObject) 
                {
                    id.setUserObject( uiPortWWPN );
                }
                toReturn[index] = new ItemDescriptor[]{ id };
                        
                index++;

            }
        } 
        
        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );

        return toReturn;
        
    }

    /**
     * This method will take a hashtable that has wwpns for its keys and
     * UIPortWWPN objects for its values, and will put those wwpns into
     * ValueDescriptors with the UIPortWWPN as user object.
     * 
     * @param portWWPNs
     * @param pkg
     * @param locale
     * @return
     * @throws DMConsoleException 
     */
    public static ValueDescriptor[] portWWPsToValueDescriptor( Hashtable portWWPNs,
                                                               MdmPkg pkg,
                                                               Locale locale ) 
                                                        throws DMConsoleException 
    {
        // Standard logging method calls. Constants to represent method invoked.
        String methodName = "portWWPsToValueDescriptor(portWWPNs, pkg, locale )";
        DMDefaultLogger.logEntry( DMUtilities.class, methodName );

        // Standard logging method calls.
        DMDefaultLogger.logDebug( DMUtilities.class, methodName,
                                  new StringBuffer("WWPNs to convert =[").
                                  append(portWWPNs).
                                  append("]").toString() );

        // Null or empty input gives a zero-length array, never null.
        ValueDescriptor[] vd = new ValueDescriptor[0];

        if( portWWPNs != null &&
            portWWPNs.size() > 0 ) 
        {
            UIPortWWPN uiPortWWPN = null;

            vd = new ValueDescriptor[portWWPNs.size()];
                    
            Enumeration wwpns = portWWPNs.keys( );
            String wwpn = null;
            
            int index = 0;
            
            while( wwpns.hasMoreElements() ) 
            {
                wwpn = (String) wwpns.nextElement();
                uiPortWWPN = (UIPortWWPN) portWWPNs.get( wwpn );
                // Here the descriptor name is the map key itself. portWWPsToItemDescriptor uses
                // getIdentifierForUI instead, so the two methods name a port the same way only
                // when each key equals its port's identifier.
                vd[index] = new ValueDescriptor( wwpn, uiPortWWPN.getValueForUI( pkg, locale ) );
                // The user object is always set here; there is no flag as in the ItemDescriptor
                // variant.
                vd[index].setUserObject( uiPortWWPN );
                
                index++;
            }
        }

        // Standard logging method calls.
        DMDefaultLogger.logExit( DMUtilities.class, methodName );
        
        return vd;
    }

    /**
     * Null gives "null" and an empty array gives "[]". Every element must be non-null, because
     * getName is called on each.
     */
    public static String valueDescriptorArrayToString(ValueDescriptor [] vd)
    {
            if( vd == null )
            {
                    return "null";
            }
            else
            {
                    String s = "[";

                    for( int i = 0; i < vd.length; i++ )
                    {
                            s = s + vd[i].getName() + "=" + vd[i].getTitle() + (( i == vd.length - 1 ) ? "" : ", ");
                    }

                    return s + "]";
            }

    }
}
