/*
 * Turns calls on the logical-configuration service into two peered commands, choosing between two
 * addressing schemes by the called method. queryVolumeSerial(NILSSID), names containing "HARD" or
 * "VolInit" and a fixed set of exact names are sent as NICopyServicesCommand, addressed through
 * NICSAddresser and the private getServerName overload. Every other method becomes
 * NILogicalConfigCommand, addressed from the first resource-typed parameter or argument by the
 * protected getServerName and findServerName. Either way two commands go to serverName+"0" and
 * serverName+"1" on process ID 1, each peered to the other.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICopyServicesCommand;
import com.ibm.storage.ess.ni.command.extensions.NILogicalConfigCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.Method;

public class NIConfigInvocationHandler extends NISFIServiceInvocationHandler {
    /**
     * Set once in the constructor by reflection; stays null if the lookup fails, which is why
     * getCommands checks it before calling equals.
     */
    Method qvs;

    /**
     * HARD and VOLINIT are matched as substrings of the method name; the other constants must
     * equal the name exactly.
     */
    private final static String HARD = "HARD";  //$NON-NLS-1$
    
    private final static String VOLINIT = "VolInit";  //$NON-NLS-1$
    
    private final static String QUERYSPACEEFFICIENTVOLUME ="querySpaceEfficientVolume"; //$NON-NLS-1$
    
    private final static String RELEASEALLOCATEDSPACE = "releaseAllocatedSpace"; //$NON-NLS-1$
    
    private final static String QUERYVOLUMEHOSTACCESSINFO = "queryVolumeHostAccessInfo"; //$NON-NLS-1$
    
    private final static String QUERYVOLSOFTFENCESTATUS =
            "queryVolSoftFenceStatus"; //$NON-NLS-1$
    
    private final static String RESETVOLSOFTFENCESTATUS =  
            "resetVolSoftFenceStatus"; //$NON-NLS-1$
    
    /**
     * The string value, not the constant's name, is what a method name is compared with.
     */
    private final static String QUERYVOLSPIDFENCESTATUS =
            "queryStorageControllerStatus"; //$NON-NLS-1$
    
    private final static String RESETVOLSPIDFENCESTATUS =  
            "resetVolSPIDFenceStatus"; //$NON-NLS-1$
    
    private final static String SYNCQUERYSPACEEFFICIENTVOLUME ="syncQuerySpaceEfficientVolume"; //$NON-NLS-1$
    
    private static final Logger logger = NILoggerFactory
            .getLogger(NIConfigInvocationHandler.class);

    /**
     * The queryVolumeSerial lookup is done once here so getCommands can match the invoked Method
     * by equality instead of by name.
     */
    public NIConfigInvocationHandler( NIReliableCommunicationsClient rcc) {
        super( rcc);
        
        try {
            Class serviceClass = NILogicalConfigurationService.class;
            qvs = serviceClass.getDeclaredMethod("queryVolumeSerial", new Class[] { NILSSID.class });
        } catch (NoSuchMethodException e) {
            // We can ignore this if we don't find the method
        } // End catch
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        // Any method that matches is addressed like a copy-services call, which lets pair lists
        // and session/LSS arguments pick the right server.
        if ( ( qvs != null && qvs.equals( method)) 
                || method.getName().indexOf( HARD) >= 0
                || method.getName().indexOf( VOLINIT) >= 0
                || method.getName().equals( QUERYSPACEEFFICIENTVOLUME)
                || method.getName().equals( RELEASEALLOCATEDSPACE)
                || method.getName().equals( SYNCQUERYSPACEEFFICIENTVOLUME)
                || method.getName().equals( QUERYVOLUMEHOSTACCESSINFO)
                || method.getName().equals( QUERYVOLSOFTFENCESTATUS)
                || method.getName().equals( RESETVOLSOFTFENCESTATUS)
                || method.getName().equals( QUERYVOLSPIDFENCESTATUS)
                || method.getName().equals( RESETVOLSPIDFENCESTATUS)) {
            // These commands are sent out just like a Copy Services command,
            // so we use the more sophisticated addressing logic and peer the commands.
          NIAddressInfo info = NICSAddresser.findAddressInfo( args);
          // The four-argument overload follows NICSAddresser's flags, including the resource flag
          // for NIResource lists.
          String serverName = getServerName( method, args, types, info);
          // Now get all the NI commands formed.
          
          NICopyServicesCommand commands[] = new NICopyServicesCommand[ 2];
          
          for ( int i = 0; i < commands.length; i++) {
              commands[ i] = new NICopyServicesCommand(method, args, info);
              // As in the copy-services path, the suffix 0 or 1 makes the two destinations differ.
              commands[ i].getAddress().setDestinationAddress( new NIMessageRouterAddress( 1, ( serverName + i)));
          } // End for
        
          // Now set up the command peering
          commands[ 0].setPeerID( commands[ 1].getID());
          commands[ 1].setPeerID( commands[ 0].getID());
          
          // Pass back the pair of commands
          return commands;
        }
        else {
            // Here we use basic addressing for the Configuration service.
            String serverName = getServerName( method, args, types);

            // Basic addressing takes the server from the first parameter typed as a resource or
            // resource ID, or an array of them.
            NILogicalConfigCommand commands[] = new NILogicalConfigCommand[ 2];
            
            for ( int i = 0; i < commands.length; i++) {
                commands[ i] = new NILogicalConfigCommand(method, args);
                commands[ i].getAddress().setDestinationAddress( new NIMessageRouterAddress( 1, ( serverName + i)));
            } // End for
            
            // Now set up the command peering
            commands[ 0].setPeerID( commands[ 1].getID());
            commands[ 1].setPeerID( commands[ 0].getID());
            
            // Pass back the pair of commands
            return commands;
        }
    }

    /**
     * Returns an empty string rather than null when the ID has no ESS, so a matched argument never
     * triggers getServerName's later fallbacks.
     */
    protected String findServerName( NIResourceID resourceID) {
        String serverName = ""; //$NON-NLS-1$
        NIESSID essID = resourceID.getESS();
        if  ( essID != null) {
            serverName = essID.toString();
        }
        return serverName;
    }

    /**
     * Tries three sources in turn: declared parameter types, then runtime argument classes, then a
     * reflective getServerName() on each argument; the first hit wins. Any exception along the way
     * is rethrown as NIParameterInvalidServerException for the argument being examined.
     */
    protected String getServerName( Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        String serverName = null;
        int i = 0;
        
        try {
            // Within one parameter the checks go single ID, single resource, ID array, resource
            // array; arrays use element 0 and resources go through getID().
            for ( i=0; i < types.length; i++) {
                    if ( NIResourceID.class.isAssignableFrom( types[i])) {
                            serverName = findServerName(( NIResourceID) args[ i]);
                            break;
                    }
                    else if ( NIResource.class.isAssignableFrom( types[ i])) {
                            serverName = findServerName( ((NIResource) args[ i]).getID());
                            break;
                    }
                    else if ( NIResourceID[].class.isAssignableFrom( types[ i])) {
                            serverName = findServerName( ((NIResourceID[]) args[ i])[ 0]);
                            break;
                    }
                    else if ( NIResource[].class.isAssignableFrom( types[i])) {
                            serverName = findServerName( ((NIResource[]) args[i])[ 0].getID());
                            break;
                    } // End else
            } // End for
    
                // Runs only when no declared type matched, e.g. a parameter declared as Object
                // whose argument is a resource ID.
                if ( serverName == null) {
                    for ( i=0; i < args.length; i++) {
                            if ( NIResourceID.class.isInstance( args[ i])) {
                                    serverName = findServerName( ( NIResourceID) args[ i]);
                                    break;
                            }
                            else if ( NIResource.class.isInstance( args[ i])) {
                                    serverName = findServerName(( ( NIResource) args[ i]).getID());
                                    break;
                            }
                            else if ( NIResourceID[].class.isInstance( args[ i])) {
                                    serverName = findServerName( ( (NIResourceID[]) args[ i])[ 0]);
                                    break;
                            }
                            else if ( NIResource[].class.isInstance( args[ i])) {
                                    serverName = findServerName( ( (NIResource[]) args[ i])[ 0].getID());
                                    break;
                            } // End else
                    } // End for
                } // End if
                
                // Logs each relevant class with its loader and parent loader, because a class
                // loaded through another loader fails the isAssignableFrom and isInstance checks
                // above even though its name is the same.
                if ( serverName == null) {
                    logger.error( "338536: Failed to find the server name"); //$NON-NLS-1$
                    
                    ClassLoader classLoader = null;
                    
                    classLoader = NIResourceID.class.getClassLoader().getParent();
                    logger.debug_general( "338536, NIResourceID.class:"+NIResourceID.class); //$NON-NLS-1$
                    logger.debug_general( "338536, NIResourceID.class loader:"+NIResourceID.class.getClassLoader()); //$NON-NLS-1$
                    if ( classLoader != null)
                    logger.debug_general( "338536, NIResourceID loader parent :"+classLoader.toString()); //$NON-NLS-1$
                    
                    classLoader = NIResource.class.getClassLoader().getParent();
                    logger.debug_general( "338536, NIResource.class:"+NIResource.class); //$NON-NLS-1$
                    logger.debug_general( "338536, NIResource.class loader:"+NIResource.class.getClassLoader()); //$NON-NLS-1$
                    if ( classLoader != null)
                    logger.debug_general( "338536, NIResource.class loader parent :"+classLoader.toString()); //$NON-NLS-1$
                    
                    classLoader = NIResourceID[].class.getClassLoader().getParent();
                    logger.debug_general( "338536, NIResourceID[].class:"+NIResourceID[].class); //$NON-NLS-1$
                    logger.debug_general( "338536, NIResourceID[].class loader:"+NIResourceID[].class.getClassLoader()); //$NON-NLS-1$
                    if ( classLoader != null)
                    logger.debug_general( "338536, NIResourceID[].class loader parent :"+classLoader.toString()); //$NON-NLS-1$
                    
                    classLoader = NIResource[].class.getClassLoader().getParent();
                    logger.debug_general( "338536, NIResource[].class:"+NIResource[].class); //$NON-NLS-1$
                    logger.debug_general( "338536, NIResource[].class loader:"+NIResource[].class.getClassLoader()); //$NON-NLS-1$
                    if ( classLoader != null)
                    logger.debug_general( "338536, NIResource[].class loader parent :"+classLoader.toString()); //$NON-NLS-1$             
                    
                    logger.debug_general( "338536, Args:"); //$NON-NLS-1$

                    for ( i=0; i < args.length; i++) {
                        classLoader = args[i].getClass().getClassLoader();
                        classLoader = ( classLoader != null) ? classLoader.getParent() : null;
                        logger.debug_general( "338536, type:"+args[i].getClass()); //$NON-NLS-1$
                        logger.debug_general( "338536, type class loader:"+args[i].getClass().getClassLoader()); //$NON-NLS-1$
                        if ( classLoader != null)
                        logger.debug_general( "338536, type class loader parent :"+classLoader.toString()); //$NON-NLS-1$
                    }
                    
                    logger.debug_general( "338536, Types:"); //$NON-NLS-1$
                    
                    for ( i=0; i < types.length; i++){
                        classLoader = types[i].getClassLoader();
                        classLoader = ( classLoader != null) ? classLoader.getParent() : null;
                        logger.debug_general( "338536, type:"+types[i]); //$NON-NLS-1$
                        logger.debug_general( "338536, type class loader:"+types[i].getClassLoader()); //$NON-NLS-1$
                        if ( classLoader != null)
                        logger.debug_general( "338536, type class loader parent :"+classLoader.toString()); //$NON-NLS-1$
                    }
                    
                    // Last resort: unwrap array arguments to their first element and call a public
                    // no-argument getServerName() found by reflection; a failure is logged and the
                    // next argument is tried.
                    for ( i=0; i < types.length; i++){
                        Object o = args[i];
                        Class type = types[i];
                        Method m = null;
                        if( type.isArray()){
                            o = ((Object[])o)[0];
                        }
                        try{
                            m = o.getClass().getMethod("getServerName", null);
                            if ( m != null) {
                                serverName = m.invoke(o).toString();
                                break;
                            }
                        }catch(Exception e){
                            logger.debug_general( "338536, Exception: "+e.getMessage()); //$NON-NLS-1$
                        }
                    }
                }
                // Can still be null when no argument yielded a name; getCommands then builds names
                // from that null value.
                return serverName;
        
        } catch (Exception e) {
        	// i is shared by all the loops, so it still indexes the argument being examined when
        	// the exception was raised.
        	throw new NIParameterInvalidServerException( 2, args[ i]);
        }
    }

    /**
     * Same flag-driven lookup as in the copy-services handler, plus the resource branch that reads
     * the first NIResource's ID for lists flagged as resources.
     */
    private String getServerName( Method method, Object[] args, Class[] types, NIAddressInfo info) throws NIParameterInvalidServerException {
        String serverName = null;
        Object addressedResource = args[ info.elementNumber < 0 ? 0 : info.elementNumber];

        if ( info.list) {
            if ( info.pair) {
                if ( info.target) {
                    serverName = ( (NIResourceIDPair[]) addressedResource)[ 0].getTarget().getESS().toString();
                }
                else {
                    serverName = ( (NIResourceIDPair[]) addressedResource)[ 0].getSource().getESS().toString();
                }
            }
            else if ( info.resource) {
                // Set only when NICSAddresser saw an NIResource as the first list element.
                serverName = ( (NIResource[]) addressedResource)[ 0].getID().getESS().toString();
            }
            else {
                serverName = ( (NIResourceID[]) addressedResource)[ 0].getESS().toString();
            }
        }
        else {
            serverName = ( (NIResourceID) addressedResource).getESS().toString();
        }

        return serverName;
    }
}
