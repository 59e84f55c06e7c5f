/*
 * Implements the CLI commands that read, change and list per-volume database-extent validation
 * records (HARD extents) on a storage image and in an XML metadata file. offloaddbcheck,
 * applydbcheck and managedbcheck work on volumes chosen with -volume or -volgrp, while setdbcheck
 * and lsdbcheck work on database files that a database utility resolves to volumes. Data moves
 * from volume IDs through chunked queryVolumeHARD calls, into a metadata/sfi/volume/extent DOM
 * built by convertVMDToDOC and held by dbUtil, and then back through convertDOMToVMD into chunked
 * applyVolumeHARD calls. Each public command must first call initVolMDCommand or initDBCommand,
 * which set the shared fields dbUtil, fileType, targetName and caseSensitive that every later
 * helper reads.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliProviderClient;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.oracle.CliDatabaseSummary;
import com.ibm.storage.ess.cli.utils.oracle.CliDatabaseUtility;
import com.ibm.storage.ess.cli.utils.oracle.CliOracleDBResult;
import com.ibm.storage.ess.cli.utils.oracle.CliOracleHARDUtility;
import com.ibm.storage.ess.cli.utils.oracle.CliUtilityException;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIFbHARDExtent;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMixedMask;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Works on state it inherits from CliHandler rather than declares: mm and m_mm, m_env, m_logger,
 * lService, idInfo and classInfo are all used here without being declared, so every helper assumes
 * an init method has already run for the current command.
 */
public class CliVolumeHARDDataHandler extends CliHandler 
{

    /**
     * Also serves as the first part of every message key this handler builds, for example
     * "CliVolumeHARDDataHandler.managedbcheck.enable".
     */
    private static final String CLI_CMD_HANDLER_NAME = "CliVolumeHARDDataHandler" ;
    /**
     * initVolMDCommand and isEssCliNative compare these names with the command ignoring case, but
     * getResourceInfo compares CLI_LS_CMD_NAME with equals, so there the case must match exactly.
     */
    private static final String CLI_LS_CMD_NAME = "lsdbcheck";
    private static final String CLI_SET_CMD_NAME = "setdbcheck";
    private static final String CLI_MANAGE_CMD_NAME = "managedbcheck";
    private static final String CLI_OFFLOAD_CMD_NAME = "offloaddbcheck";
    /**
     * Parameter names passed to getMMParameter: volaction takes clear, enable or disable, dbaction
     * takes add or remove, erraction is read as an enum code, and dbuser is passed to
     * getDatabaseUtility.
     */
    private static final String CLI_PARAM_VOL_ACTION = "volaction";
    private static final String CLI_PARAM_DB_ACTION = "dbaction";
    private static final String CLI_PARAM_ERR_ACTION = "erraction";
    private static final String CLI_PARAM_DB_USER   = "dbuser";
    /**
     * Selectors for the database file type; initDBCommand turns them into the fileType code,
     * taking the first one present in the order ts, tsall, control, redolog, hostlv.
     */
    private static final String CLI_PARAM_FILETYPE_TS = "ts";
    private static final String CLI_PARAM_FILETYPE_TSALL = "tsall";
    private static final String CLI_PARAM_FILETYPE_LV = "hostlv";
    private static final String CLI_PARAM_FILETYPE_CONTROL = "control";
    private static final String CLI_PARAM_FILETYPE_REDOLOG = "redolog";
    /**
     * A non-empty value names the XML metadata file and switches setdbcheck and lsdbcheck from
     * device mode to file mode.
     */
    private static final String CLI_PARAM_DBEXT_FILENAME = "dbext";
    /**
     * Set only for lsdbcheck; without -dbext it makes queryDatabaseSummary skip querying the
     * storage image.
     */
    private static final String CLI_PARAM_NODEV = "nodev";
    /**
     * Values of -volaction, matched with equalsIgnoreCase in managedbcheck.
     */
    private static final String MANAGE_ACTION_CLEAR = "clear";
    private static final String MANAGE_ACTION_ENABLE = "enable";
    private static final String MANAGE_ACTION_DISABLE = "disable";
    private static final String SET_ACTION_ADD = "add";
    private static final String SET_ACTION_REMOVE = "remove";
    
    // msg keys
    private static final String MSG_KEY_OVERWRITE_CONFIRMATION = "CliVolumeHARDDataHandler.offloaddbcheck.confirm";
    
    /**
     * Bit 7 of the first byte of an extent record; enableVolumeDBExtent ORs it in and
     * disableVolumeDBExtent clears it with the 0x7F mask.
     */
    private static final byte DBEXT_ENABLE_BIT = (byte)0x80;
    /**
     * Bit 0 of the first byte; when isConfigLost finds it set, convertVMDToDOC writes no more
     * extents for that volume.
     */
    private static final byte DBEXT_CONFIG_LOST_BIT = (byte)0x01;

    /**
     * Largest number of volumes sent in one storage call, used by both queryVolumeHARD and
     * applyVolumeHARD; 600 volumes are sent as 256, 256 and 88.
     */
    private static final int QUERY_CHUNK_SIZE = 256;

    /**
     * The tags and attributes below give the file layout: a metadata root with a version
     * attribute, one sfi element whose id is the target storage image, volume elements with an id,
     * and extent elements whose attributes come from dbUtil.
     */
    private static final String VMD_FORMAT_VERSION = "1.0";
    /**
     * Package-private, unlike the other tags, so classes in this package can read the root tag
     * name.
     */
    static final String VMD_TAG_TOP = "metadata" ;
    private static final String VMD_TAG_SFI = "sfi";
    private static final String VMD_TAG_VOLUME = "volume";
    private static final String VMD_TAG_EXTENT = "extent";
    private static final String VMD_ATTR_TOP_VERSION = "version";
    private static final String VMD_ATTR_SFI_ID = "id";
    private static final String VMD_ATTR_VOLUME_ID = "id";

    /**
     * Created fresh by each init method; it holds the metadata DOM between the load, set, merge,
     * validate and save calls and is switched in and out of summary caching by setdbcheck and
     * queryDatabaseSummary.
     */
    private CliDatabaseUtility dbUtil ;
    /**
     * Code 0 to 4 chosen in initDBCommand (1 tablespace, 2 control file, 3 redo log, 4 logical
     * volume, 0 none) and passed unchanged to the dbUtil query, enable and disable calls.
     */
    private int fileType;
    /**
     * Tablespace name when fileType is 1, logical-volume path when it is 4, otherwise null,
     * including the -tsall case where fileType is 1.
     */
    private String targetName;
    // this is to workaround the case where we want to get 
    // the database name but we cannot guarantee case
    private boolean caseSensitive;
    
    /**
     * The handler name given to the base class is the same constant used as the message-key
     * prefix.
     */
    public CliVolumeHARDDataHandler() 
    {
        super( CLI_CMD_HANDLER_NAME ) ;
    }    

    /**
     * In native mode the base field set-up is skipped; isEssCliNative assigns mm from m_mm itself,
     * so mm is still usable afterwards.
     */
    @Override
    protected void initFields( MetaMethod mm )
    {
        if( !isEssCliNative() ) {
            super.initFields( mm ) ;
        }
    }
    
    /**
     * Steps must run in this order: initFields fills mm and the parameters, getResourceInfo reads
     * mm.getCLIName, and the enum tables must be on classInfo before any row getter looks them up
     * by name. The storage-image check and resource ID set-up run only when the command is not
     * handled natively.
     */
    private void initCommand( MetaMethod mm ) throws MetaProcessException,
                                                     CliException
    {
        // initialize this handler
        initFields( mm ) ;

        // Computed once so that validateESS and setResourceIDInfo are skipped or run together.
        boolean isEssCliNative = isEssCliNative();
        
        if( !isEssCliNative ){
            validateESS( mm ) ;
        }
        
        // set fullid
        classInfo = new CliClassInfo( isFullIDEnabled() );
     
        // set resource info
        classInfo.setResourceInfo( getResourceInfo() );

        // set enum info
        classInfo.addEnumInfo( getEnumInfo( false ) ) ;
    
        // Passing null leaves the resource ID information at the base class's default set-up.
        if( !isEssCliNative ){
            // initialize id info for this resource
            setResourceIDInfo( null ) ;
        }   
    }

    /**
     * Set-up for the volume-based commands: offloaddbcheck and managedbcheck must name -volume or
     * -volgrp, or CliException 359 is thrown naming both; applydbcheck is not checked and falls
     * back to volume group V20 in getVolumeIDList.
     */
    private void initVolMDCommand( MetaMethod mm ) throws MetaProcessException,
                                                          CliException
    {
        initCommand( mm ) ;

        String cliName = mm.getCLIName();

        // Both names are compared ignoring case, so the check does not depend on how the command
        // name is spelled.
        if( cliName.compareToIgnoreCase( CLI_OFFLOAD_CMD_NAME ) == 0 ||
            cliName.compareToIgnoreCase( CLI_MANAGE_CMD_NAME ) == 0 ) {
            String mmVolume = getMMParameter( "volume" ) ;
            String mmVolgrp = getMMParameter( "volgrp" ) ;

            if( mmVolume.length() == 0 && mmVolgrp.length() == 0 ) {
                throw new CliException( 359, "-volume, -volgrp" );
            }
        }
        
        // A null user means getDatabaseUtility skips the CLI_GETDBEXTMAP existence check that is
        // required when a database user is given.
        dbUtil = getDatabaseUtility( null ) ;
    }

    /**
     * Set-up for the database-based commands: fixes fileType and targetName from the file-type
     * flags, decides caseSensitive from the raw command line, and creates dbUtil for the -dbuser
     * value.
     */
    private void initDBCommand( MetaMethod mm ) throws MetaProcessException,
                                                       CliException
    {
        initCommand( mm ) ;
        
        // Both values may be null or empty; the next two checks make an empty value count as
        // absent.
        String ts = getMMParameter( CLI_PARAM_FILETYPE_TS );
        String hostlv = getMMParameter( CLI_PARAM_FILETYPE_LV );

        // Normalising to null lets the file-type choice and the caseSensitive check below use a
        // single null test.
        if( ts != null && ts.length() == 0 ){
            ts = null;
        }

        if( hostlv != null && hostlv.length() == 0 ){
            hostlv = null;
        }

        // 1: tablespace, 2: control file, 3: redo log, 4: logical volume, 0: none
        fileType = ( ts != null )?
                       1 :
                       ( getMMFlag( CLI_PARAM_FILETYPE_TSALL ) ) ?
                           1 :
                           ( getMMFlag( CLI_PARAM_FILETYPE_CONTROL ) ) ?
                               2 :
                               ( getMMFlag( CLI_PARAM_FILETYPE_REDOLOG ) ) ?
                                   3 :
                                   ( hostlv != null ) ?
                                       4 :
                                       0;
        // Worked case: with -tsall and -hostlv /dev/lv1, ts is null, so the chain stops at tsall,
        // fileType is 1 and targetName is ts, that is null; the hostlv value is ignored.
        switch( fileType ){
            case 1:
                // the value of -ts indicates the tablespace name
                targetName = ts;
                break;
            case 4:
                // the value of -hostlv indicates the path of the logical volume
                targetName = hostlv;
                break;
            default:
                // there is no valid value for -tsall, -control, -redolog
                targetName = null;
        }
        
        // caseSensitive is assigned only here, so when -ts is absent it keeps its earlier value,
        // false for a new handler. The raw command is read because the parsed -ts value does not
        // show whether the user quoted it.
        if ( ts != null ){
            // To handle the case where the target database name is in double-quote and contains capital letters
            String cliCmdLine = ((EssCliProviderClient)getProviderClient()).getRawCommand();
            // Adding 3 moves past the three characters of "-ts" to the character right after the
            // option name.
            int tsIndex = cliCmdLine.indexOf( "-"+CLI_PARAM_FILETYPE_TS );
            if( tsIndex != -1 ){
                // get the next character to the -ts
                tsIndex += 3;
            }
            
            // find the first non-whitespace character
            char aChar;
            
            // Skips Unicode space separators after the option name so tsIndex ends on the first
            // character of the value.
            for (;tsIndex != -1 && (aChar = cliCmdLine.charAt( tsIndex ))!=0; tsIndex++){
                if (!Character.isSpaceChar( aChar )){
                    break;
                }
            }
            
            // if it is a double-quote, then the dbname might be case-sensitive
            // all other case, we cannot guarantee
            if (tsIndex != -1 && cliCmdLine.charAt( tsIndex ) == '"'){
                // Worked case: for -ts "Users" the scan stops on the double quote and the name is
                // treated as case-sensitive; for -ts users it stops on u and caseSensitive becomes
                // false.
                caseSensitive = true;
            } else {
                caseSensitive = false;
            }
        }
    
        // Unlike initVolMDCommand, this passes the -dbuser value, so when a user is given
        // getDatabaseUtility requires an existing CLI_GETDBEXTMAP file.
        dbUtil = getDatabaseUtility( getMMParameter( CLI_PARAM_DB_USER ) ) ;
    }
    
    /**
     * @param fileName the name of XML file storing use volume meta data
     * @throws CliException 
     */
    private void loadAndValidateVolumeMetaData( String fileName ) throws CliException
    {
        // Checking first gives the specific errors 675 (missing) and 676 (unreadable) before
        // dbUtil tries to parse the file.
        checkFileReadable( fileName );
        
        try {
            dbUtil.loadVolumeMetaData( fileName );
        } catch (CliUtilityException ce){
            throw new CliException( ce );
        }

        // A load error keeps its own exception ID, but any validation error other than 33 is
        // replaced by a fresh CliUtilityException 33, so every validation failure reaches the user
        // under that single ID.
        try{
            dbUtil.validateVolumeMetaData();
        } catch( CliUtilityException ce ) {
            // An exception already carrying ID 33 is wrapped as it is, keeping its details.
            if( ce.getExceptionID() == 33 ) {
                throw new CliException( ce );
            } else {
                throw new CliException( new CliUtilityException( 33 ) );
            }
        }
    }

    /**
     * Saves the current extent records of the selected volumes to the -dbext file, either
     * replacing it or merging into it with -append; asks before overwriting unless -quiet or
     * -append is given, and throws 624 when no selected volume could be queried.
     */
    public void offloaddbcheck( MetaMethod mm, MetaClass mc ) throws NIServerException,
                                                                     MetaProcessException,
                                                                     CliException
    {
        initVolMDCommand( mm ) ;

        // isQuiet ends up as the overwrite flag passed to saveVolumeMetaData, and is also forced
        // to true below once overwriting has been confirmed or the file has been loaded for a
        // merge.
        boolean isAppend = getMMFlag( "append" );
        boolean isQuiet = getMMFlag( "quiet" );

        // if don't specify -quiet or -append, check existence of file
        boolean checkFileExistence = !( isAppend || isQuiet );
        
        // get the target filename
        String targetFileName = getMMParameter( CLI_PARAM_DBEXT_FILENAME );
        // targetFileName comes straight from -dbext; File only wraps the path and nothing is read
        // yet.
        File targetFile = new File( targetFileName );

        // Only an existing file in replace mode without -quiet reaches the prompt.
        if( checkFileExistence && targetFile.exists() ){
            // confirm overwrite if file existence check is needed
            if( !getUserYOrN( MSG_KEY_OVERWRITE_CONFIRMATION ) ){
                // A declined overwrite ends the command without writing and without the generic
                // success message.
                setShowSuccess( false );
                return;
            }
            // The user has already agreed to overwrite, so the save gets the same true flag as
            // with -quiet.
            isQuiet = true;
        }

        // Volumes are resolved before any file is read, so a bad -volume or -volgrp fails before
        // the existing file is loaded.
        List volumes = getVolumeIDList();
        
        // With -append and no file, the command falls back to a plain write; with an existing file
        // it loads and validates that file so mergeVolumeMetaData has contents to merge into.
        if ( isAppend ){
            // we are appending to the existing dbext file
            if ( !targetFile.exists() ){
                // backoff to do normal replace if the file does not exist
                isAppend = false;
            } else {
                // load the existing file first
                loadAndValidateVolumeMetaData( targetFileName );
                // The loaded file is going to be rewritten, so the save is told to overwrite.
                isQuiet = true;
            }
        }   

        // Failed queries are reported by checkNIResultList and dropped, so the DOM holds only
        // successful results; if every query failed the command throws 624.
        List niResult = queryVolumeHARD( volumes );
        
        niResult = checkNIResultList( niResult );
        
        // The null test is defensive; checkNIResultList always returns a list.
        if( niResult == null || niResult.size() == 0 ) {
            throw new CliException( 624, null );
        }

        try{
            // convertVMDToDOC also reports volumes whose configuration is lost, with message 623,
            // while it builds the DOM.
            Document niData = convertVMDToDOC( niResult );
            // Merge keeps the entries already loaded from the file; set replaces the metadata held
            // by dbUtil.
            if( isAppend ) {
                dbUtil.mergeVolumeMetaData( niData );
            } else {
                dbUtil.setVolumeMetaData( niData );
            }

            // overwrite the file if -quiet is has been already confirmed by user
            dbUtil.saveVolumeMetaData(targetFileName, isQuiet);
        } catch( CliUtilityException ce ){
            throw new CliException( ce );
        }  
    }

    /**
     * Writes extent records from a -dbext file back to the selected volumes; entries for other
     * storage images or unselected volumes are ignored, 625 is thrown when none match, and any
     * failed volume suppresses the success message.
     */
    public void applydbcheck( MetaMethod mm, MetaClass mc ) throws NIServerException,
                                                                   MetaProcessException,
                                                                   CliException
    {
        initVolMDCommand( mm ) ;

        // loadAndValidateVolumeMetaData below enforces the existence, readability and validation
        // rules on this path.
        String targetFile = getMMParameter( CLI_PARAM_DBEXT_FILENAME );
        
        loadAndValidateVolumeMetaData( targetFile );
        
        List volumes = getVolumeIDList();
        // Only volumes that are both selected and listed under the sfi element for the target
        // storage image produce an NIVolumeHARDData.
        List niVMD = convertDOMToVMD( getTargetESS(), volumes, dbUtil.getVolumeMetaData() );

        // An empty result means the file had no entry for any selected volume on this storage
        // image.
        if( niVMD.size() == 0 ) {
            throw new CliException( 625, null );
        }

        List niResult = applyVolumeHARD( niVMD );
        List niSuccess = checkNIResultList( niResult );

        // Failures have already been reported per volume by checkNIResultList; a size mismatch
        // only switches off the generic success message.
        if( niResult.size() != niSuccess.size() ) {
            setShowSuccess( false );
        }
    }
    
    /**
     * Clears, enables or disables the extent records of the selected volumes. Clear needs no
     * query, while enable and disable query the current extents, flip the enable bit in each, and
     * throw 626 or 627 when no volume both queried successfully and had any extents; an unknown
     * action gives 906.
     */
    public void managedbcheck( MetaMethod mm, MetaClass mc ) throws NIServerException,
                                                                    MetaProcessException,
                                                                    CliException
    {
        initVolMDCommand( mm ) ;

        // The value is matched ignoring case below and is also used as typed in the message key
        // built later.
        String actionName = getMMParameter( CLI_PARAM_VOL_ACTION );
        
        List volumes = getVolumeIDList();
        List niVolumeHARDData = null;

        // Clear sends an empty extent list for each selected volume without reading what is
        // stored.
        if( actionName.equalsIgnoreCase( MANAGE_ACTION_CLEAR ) ){
            // set all HARDExtents to empty
            niVolumeHARDData = clearVolumeMetaData( volumes );
        } else if(actionName.equalsIgnoreCase( MANAGE_ACTION_ENABLE ) ) {
            // get current states of HARDExtents
            niVolumeHARDData = enableVolumeMetaData( queryVolumeHARD( volumes ) );
            // Volumes whose query failed or that hold no extents are dropped by
            // enableVolumeMetaData, so an empty list means nothing can be enabled.
            if( niVolumeHARDData.size() == 0 ) {
                throw new CliException( 626, null );
            }
        } else if( actionName.equalsIgnoreCase( MANAGE_ACTION_DISABLE ) ) {
            // get current states of HARDExtents
            niVolumeHARDData = disableVolumeMetaData( queryVolumeHARD( volumes ) );
            if( niVolumeHARDData.size() == 0 ) {
                throw new CliException( 627, null );
            }
        } else {
            // The message arguments are the rejected value and the CLI name of the volaction
            // parameter.
            throw new CliException( 906,
                                    new Object[]{ actionName,
                                                  mm.getParamByName( CLI_PARAM_VOL_ACTION ).getCLIName() } );
        }

        // Failed applies are printed by checkNIResultList; niSuccess holds only the successful
        // ones.
        List niResult = applyVolumeHARD( niVolumeHARDData );
        List niSuccess = checkNIResultList( niResult );
    
        // A result message is printed only when at least one volume succeeded; for action enable
        // the key is CliVolumeHARDDataHandler.managedbcheck.enable.
        if( niSuccess.size() != 0 ) {
            StringBuffer mpname = new StringBuffer() ;

            mpname.append( CLI_CMD_HANDLER_NAME ) ;
            mpname.append( "." ).append( mm.getCLIName() ) ;
            mpname.append( "." ).append( actionName ) ;

            // put message for failed volumes
            if( niResult.size() != niSuccess.size() ) {
                // When some volumes failed, ".rest" is added, giving for example
                // CliVolumeHARDDataHandler.managedbcheck.enable.rest.
                mpname.append( "." ).append( "rest" );
            }
            
            // show error messages
            putMessageWithoutExitCodeCheck( mpname.toString(), mm );
        }

        // no success message to be displayed
        setShowSuccess( false );
    }

    /**
     * Returns the successful results in their input order and passes each failed one to
     * outputResult so the user sees it; the input list is left unchanged, and an empty input gives
     * an empty list.
     */
    private List checkNIResultList( List niResult )
    {
        List retVolumes = new Vector();
        
        Iterator it = niResult.listIterator();
        while( it.hasNext() )
        {
            NIResult res = ( NIResult )it.next();
            
            if( !res.isSuccessful() ) {
                outputResult( res );
                continue;
            }
            
            retVolumes.add( res );
        }

        return retVolumes;
    }

    /**
     * Reuses the NIVolumeHARDData objects from the query, turning on the enable bit of every
     * extent in place by converting each one to bytes and back. Failed queries and volumes with no
     * extents are skipped; the cast in setHARDList requires the extent list to be a Vector.
     */
    private List enableVolumeMetaData( List niVolumeHARDResults )
    {
        List niVolumeHARDDatas = new Vector();
        
        Iterator it = niVolumeHARDResults.listIterator();
        while( it.hasNext() ) {
            NIQueryVolumeHARDResult niRes = ( NIQueryVolumeHARDResult )it.next();
            if( !niRes.isSuccessful() ) {
                continue;
            }
            // vdmd is the queried object itself, so the changes below alter the query result as
            // well as the returned list.
            NIVolumeHARDData vdmd = niRes.getVolumeHARD();
            List vdmds = vdmd.getHARDList();

            if( vdmds == null || vdmds.size() <= 0 ) {
                continue;
            }

            Iterator hardIt = vdmds.listIterator();
            while( hardIt.hasNext() ) {
                NIFbHARDExtent hardExtent = ( NIFbHARDExtent )hardIt.next();
                byte[] newByteArray = enableVolumeDBExtent( hardExtent.toByteArray() );
                hardExtent.fromByteArray( newByteArray );
            }

            // Sets back the same list object whose elements were just changed in place.
            vdmd.setHARDList( ( Vector )vdmds );
            niVolumeHARDDatas.add( vdmd );
        }
        
        return niVolumeHARDDatas;
    }
    
    /**
     * Mirror of enableVolumeMetaData that clears the enable bit of every extent; the same skipping
     * rules and the same Vector cast apply.
     */
    private List disableVolumeMetaData( List niVolumeHARDResults )
    {
        List niVolumeHARDDatas = new Vector();
        
        Iterator it = niVolumeHARDResults.listIterator();
        while( it.hasNext() ) {
            NIQueryVolumeHARDResult niRes = ( NIQueryVolumeHARDResult )it.next();

            if( !niRes.isSuccessful() ) {
                continue;
            }
            NIVolumeHARDData vdmd = niRes.getVolumeHARD();
            List vdmds = vdmd.getHARDList();

            if( vdmds == null || vdmds.size() <= 0 ) {
                continue;
            }

            Iterator hardIt = vdmds.listIterator();
            while( hardIt.hasNext() ) {
                NIFbHARDExtent hardExtent = ( NIFbHARDExtent )hardIt.next();
                byte[] newByteArray = disableVolumeDBExtent( hardExtent.toByteArray() );
                hardExtent.fromByteArray( newByteArray );
            }

            vdmd.setHARDList( ( Vector )vdmds );
            niVolumeHARDDatas.add( vdmd );
        }
        
        return niVolumeHARDDatas;
    }
    
    /**
     * Changes the given array in place and also returns it; the record must have at least one
     * byte. Worked number: a first byte of 0x01 becomes 0x81.
     */
    private byte[] enableVolumeDBExtent( byte[] dbext ) 
    {
        dbext[0] |= DBEXT_ENABLE_BIT;
        return dbext;
    }
    
    /**
     * Keeps the low seven bits and clears bit 7, changing the array in place; a first byte of 0x81
     * becomes 0x01.
     */
    private byte[] disableVolumeDBExtent( byte[] dbext ) 
    {
        dbext[0] &= 0x7F;
        return dbext;
    }
    
    /**
     * Tests only bit 0 of the first byte: 0x81 gives true, 0x80 gives false.
     */
    private boolean isConfigLost( byte[] hardByteArray )
    {
        return (hardByteArray[0] & DBEXT_CONFIG_LOST_BIT) != 0;
    }
    
    /**
     * Builds one NIVolumeHARDData with an empty extent list for each selected volume, in the order
     * given, without querying the storage image first.
     */
    private List clearVolumeMetaData( List volumes )
    {
        List niVolumeHARDDatas = new Vector();
        NIVolumeHARDData newVolumeData = null;

        Iterator it = volumes.listIterator();
        while( it.hasNext() )
        {
            NIVolumeID curVolumeID = ( NIVolumeID )it.next();
            // The factory object carries only the volume ID; setHARDList then gives it an empty
            // Vector so the apply sends no extents.
            newVolumeData = NIResourceFactory.newVolumeHARDData( curVolumeID );
            newVolumeData.setHARDList( new Vector() );
            niVolumeHARDDatas.add( newVolumeData );
        }

        return niVolumeHARDDatas;
    }
    
    /**
     * @param fileType
     * @return string representation of the fileType
     */
    private String getFileTypeString( int fileType ){
        // The codes match fileType from initDBCommand; the result is used to build names such as
        // TS:USERS in messages, and an unknown code gives an empty string, leaving a name that
        // starts with the colon.
        switch( fileType ){
            case 1:
                return "TS";
            case 2:
                return "Control";
            case 3:
                return "RedoLog";
            case 4:
                return "LV";
            default:
                return "";
        }
    }
   
    /**
     * Adds or removes database validation for the files chosen by the file-type flags. In file
     * mode (-dbext) the metadata comes from the file and is saved back to it; in device mode it is
     * read from the volumes behind the database files and then applied to them. Per-file failures
     * are reported, and the command stops before saving or applying when no file succeeded.
     */
    public void setdbcheck( MetaMethod mm, MetaClass mc ) throws NIServerException,
                                                                 CliException,
                                                                 MetaProcessException
    {
        initDBCommand( mm ) ;
        
        String action = getMMParameter( CLI_PARAM_DB_ACTION );
        // -1 means -erraction was not given; the checks below rely on that value.
        int errorAction = getMMParameterEnumInt( CLI_PARAM_ERR_ACTION );
        boolean forced = getMMFlag( "force" );
        List returnValue = null;

        // An error action makes sense only when adding, so giving it with remove is rejected with
        // 905, whose message points to the add action.
        if( action.equalsIgnoreCase( "remove" ) &&
            errorAction != -1 )
            throw new CliException( 905,
                                    new Object[] { CLI_PARAM_ERR_ACTION,
                                                   mm.getParamByName( CLI_PARAM_DB_ACTION )
                                                       .getCLIName() + 
                                                   " " +
                                                   SET_ACTION_ADD } );
        
        // A logical-volume target is accepted only with remove; with add, 905 names -hostlv and
        // points to remove.
        if( action.equalsIgnoreCase( SET_ACTION_ADD ) &&
            fileType == 4 )
            throw new CliException( 905,
                                    new Object[] { CLI_PARAM_FILETYPE_LV,
                                                   mm.getParamByName( CLI_PARAM_DB_ACTION )
                                                       .getCLIName() + 
                                                   " " +
                                                   SET_ACTION_REMOVE } );

        // Whether this is empty selects the mode for the rest of the command, here and again at
        // the save step.
        String dbExtSpec = getMMParameter( CLI_PARAM_DBEXT_FILENAME );

        // The license check runs only for add in device mode, and any failure surfaces as an
        // exception from checkLICFeatureKey.
        if( action.equalsIgnoreCase( SET_ACTION_ADD ) && 
            ( dbExtSpec == null || dbExtSpec.length() == 0 ) ) {
            checkLICFeatureKey();
        }
        
        List niVolumeHARDResults = null;
        NIVolumeID[] volumes = null;

        // In file mode volumes stays null; it is read again only on the device-mode apply path.
        if( dbExtSpec != null && dbExtSpec.length() != 0 ) {
            // we have a dbext file so we should load it into database utility
            loadAndValidateVolumeMetaData( dbExtSpec );
        } else {
            // Summary caching is switched on here and switched off again only on the device-mode
            // path after enable or disable has run.
            try{
                // we want to build the metadata of all DB extents, 
                // so let's query the volume HARD for all 
                // volumes in the database
                dbUtil.cacheDatabaseSummary( true );
                // getVolumeList keeps only volume IDs on the target storage image, and failed
                // queries are dropped before the DOM is built.
                List dbSummary = dbUtil.queryDatabaseSummary( fileType, targetName, caseSensitive );
                // get all volume IDs of the LEs
                volumes = getVolumeList( dbSummary );
                // The query is inside the try only because getVolumeList and the summary call
                // share it; an NIServerException from the query propagates directly.
                niVolumeHARDResults = checkNIResultList( queryVolumeHARD( Arrays.asList( volumes ) ) );
            } catch( CliUtilityException ce ){
                throw new CliException( ce );
            }  

            // Loading the current device contents into dbUtil lets enableValidation and
            // disableValidation work on up-to-date extents, the same way they work on a loaded
            // file in file mode.
            try{
                // now we have the information for the DB extents, 
                // let's write it into the database utility cache
                dbUtil.setVolumeMetaData( convertVMDToDOC( niVolumeHARDResults ) );
                dbUtil.validateVolumeMetaData();
            } catch ( CliUtilityException ce ){
                throw new CliException( ce );
            }
        } 
        
        // if error action is not specified, use rejectio by default
        // if errorAction != -1, errorAction is specified
        if( action.equalsIgnoreCase( SET_ACTION_ADD ) )
        {
            // validate the extents
            if( errorAction == -1 ){
                // Code 2 is the one named rejectio in the erraction enum table.
                errorAction = 2;
            }
            // The Enter and Exit log lines record every argument, so a failing call can be traced
            // from the log.
            try{
                m_logger.info( "Enter: " + dbUtil.getClass() + "#enableValidation( fileType=" + fileType + ", targetName=" + targetName + ", errAction=" + errorAction + ", force=" + forced + ")");
                returnValue = dbUtil.enableValidation( fileType, targetName, errorAction, forced, caseSensitive );
                m_logger.info( "Exit:  " + dbUtil.getClass() + "#enableValidation()");
            } catch( CliUtilityException ce ){
                throw new CliException( ce );
            }
        }
        else if( action.equalsIgnoreCase( SET_ACTION_REMOVE ) )
        {
            // invalidate the extents
            try{
                m_logger.info( "Enter: " + dbUtil.getClass() + "#disableValidation( fileType=" + fileType + ", targetName=" + targetName + ", force=" + forced + ")");
                returnValue = dbUtil.disableValidation( fileType, targetName, forced, caseSensitive );
                m_logger.info( "Exit:  " + dbUtil.getClass() + "#disableValidation()");
            } catch( CliUtilityException ce ){
                throw new CliException( ce );
            }
        }
        else
            throw new CliException( 906,
                                    new Object[] { action, CLI_PARAM_DB_ACTION });

        // A failed file gets a message whose ID is derived from its return code, with arguments
        // such as TS:USERS and its volume; succeed becomes true as soon as any one file succeeded.
        boolean succeed = false;
        for (Iterator it = returnValue.listIterator(); it.hasNext();){
            CliOracleDBResult dur = ( CliOracleDBResult )it.next();
            if (!dur.isSuccessful()){
                // The same type-prefixed name is both part of the wrapped exception and the first
                // message argument.
                String fileName = getFileTypeString( dur.getFileType() ) + ":" + dur.getName();
                String errString = EssCliResult.getMessageId( 
                                        new CliException(
                                            new CliUtilityException( 
                                                dur.getReturnCode(),
                                                fileName )));
                putMessage( errString, new Object[]{ fileName, dur.getVolume() } );
            } else {
                succeed = true;
            }
        }

        // When no file succeeded nothing is saved or applied. If no error was recorded the handler
        // exit code is still 0, so the command is reported as having done nothing.
        if( !succeed ){
            // A non-zero exit code means failures were already printed, so the command just ends
            // without the success message.
            if( getHandlerExitCode() == 0 ){
                throw new MetaProcessException( mm, "app.common.ch.noop", null );
            }
            setShowSuccess( false );
            return;
        }
        
        List niVolumeHARDDatas = null;
        // File mode saves the changed metadata with the overwrite flag set, so the user is not
        // asked again.
        if( dbExtSpec != null && dbExtSpec.length() != 0 ) {
            try{
                // we have a dbext file so we should save the cache into it
                dbUtil.saveVolumeMetaData( dbExtSpec, true );
            } catch ( CliUtilityException ce ){
                throw new CliException( ce );
            }
        } else {
            // no dbext file, we should apply the changes back in the storage
            
            // we don't need DB information cache anymore, so clear it.
            dbUtil.cacheDatabaseSummary( false );
            // Device mode: only the volumes found from the database summary are turned back into
            // NIVolumeHARDData, so DOM entries for other volumes are ignored.
            niVolumeHARDDatas = convertDOMToVMD( getTargetESS(), Arrays.asList( volumes ), dbUtil.getVolumeMetaData() );
            niVolumeHARDResults = applyVolumeHARD( niVolumeHARDDatas );
            List niSuccess = checkNIResultList( niVolumeHARDResults );
        
            // Failed volumes were printed by checkNIResultList; on any failure the per-file
            // success messages below are skipped.
            if( niVolumeHARDResults.size() != niSuccess.size() ) {
                setShowSuccess( false );
                return;
            }
        }

        // Key for one success message per file, for example
        // CliVolumeHARDDataHandler.setdbcheck.add in device mode or
        // CliVolumeHARDDataHandler.setdbcheck.addtofile in file mode.
        StringBuffer mpname = new StringBuffer() ;
        mpname.append( CLI_CMD_HANDLER_NAME ) ;
        mpname.append( "." ).append( mm.getCLIName() ) ;
        mpname.append( "." ).append( action ) ;
        
        // The suffix is appended with no dot, so add becomes addtofile and remove becomes
        // fromfile.
        if( dbExtSpec != null && dbExtSpec.length() != 0 ) {
            if( action.equalsIgnoreCase( SET_ACTION_ADD ) ){
                mpname.append("tofile");
            } else if( action.equalsIgnoreCase( SET_ACTION_REMOVE ) ){
                mpname.append("fromfile");
            }
        }
        
        // Only files that succeeded get a message; failed ones were reported in the first pass
        // over returnValue.
        for (Iterator it = returnValue.listIterator(); it.hasNext();){
            CliOracleDBResult dur = ( CliOracleDBResult )it.next();
            if(dur.isSuccessful()){
                String fileName = getFileTypeString( dur.getFileType() ) + ":" + dur.getName();
                // show message that operation are succeed
                putMessage( mpname.toString(), new Object[]{ fileName } );
            }
        }

        // no success message should be displayed
        setShowSuccess( false ) ;
    }
    
    /**
     * Lists database files with their validation state; after set-up, executeList builds rows from
     * the method named in createMethodInfoList, which is queryDatabaseSummary on this handler.
     */
    public MetaInstance[] lsdbcheck( MetaMethod mm, 
                                     MetaClass mc, 
                                     Hashtable inputs, 
                                     String[] idPatterns ) throws NIServerException,
                                                                  MetaProcessException,
                                                                  CliException 
    {
        initDBCommand( mm ) ;
        
        return executeList( mm, mc, inputs, idPatterns ) ;
    }
    
    /**
     * Returns the CliDatabaseSummary rows for lsdbcheck. Metadata comes from the -dbext file, from
     * the storage image unless -nodev is set, or with -nodev alone is not loaded here at all; rows
     * with state 13 and reason 24 also get a warning message naming the file.
     */
    public List queryDatabaseSummary() throws CliException, NIServerException {
        String dbExtSpec = getMMParameter( CLI_PARAM_DBEXT_FILENAME );

        // File mode takes priority over -nodev, because the file check comes first.
        if( dbExtSpec != null && dbExtSpec.length() != 0 ) {
            // we have a dbext file so we should load it into database utility
            loadAndValidateVolumeMetaData( dbExtSpec );
        } else if( !getMMFlag( CLI_PARAM_NODEV ) ) {
            // volumes is used only inside this branch, to query the volumes behind the database
            // files.
            NIVolumeID[] volumes = null;
            try {
                // Caching stays on across both summary queries in this method and is switched off
                // after the second one.
                dbUtil.cacheDatabaseSummary(true);
                // -nodev is not specified, let's check the consistency with the device
                List dbsum = dbUtil.queryDatabaseSummary(fileType, targetName, caseSensitive);
                volumes = getVolumeList(dbsum);
            } catch (CliUtilityException e) {
                throw new CliException(e);
            }
            // Failed query results are printed and dropped before the DOM is built from the rest.
            List niVolumeHARDResults = checkNIResultList( queryVolumeHARD( Arrays.asList( volumes ) ) );
            try {
                // now we have the information in XML format, let's load the contents into DatabaseUtility
                dbUtil.setVolumeMetaData( convertVMDToDOC( niVolumeHARDResults ) );
                dbUtil.validateVolumeMetaData();
            } catch (CliUtilityException ce) {
                throw new CliException(ce);
            }
        }
        
        try{
            // This query runs after the metadata source for the chosen mode has been loaded, and
            // its result is what the rows show.
            List list = dbUtil.queryDatabaseSummary( fileType, targetName, caseSensitive );
            // Caching is switched off only after a successful query; if the query throws, this
            // call is skipped.
            dbUtil.cacheDatabaseSummary( false );
            for( Iterator it = list.iterator(); it.hasNext(); )
            {
                // This state means unavailable, which might be caused by permission problems
                // RC unable open Control/RedoLog file due to permission mismatch.
                // RC Lv mapping failed due to permission mismatch
                // notify user and suggest that check the permission
                CliDatabaseSummary dbObject = ( CliDatabaseSummary )it.next();
                // State 13 is unknown and reason 24 is path_unavailable in the enum tables; the
                // result list is still returned unchanged.
                if ( dbObject.getState() == 13 &&
                     dbObject.getReason() == 24 ){
                    String fn = getFileTypeString( dbObject.getFileType() ) + ":" + dbObject.getName();
                    // Integer.toHexString(24) is 18, so the key used is dscliutil.exception.18,
                    // with a name such as Control:name as its argument.
                    putMessage( "dscliutil.exception." + 
                                Integer.toHexString( 24 ),
                                new Object[] { fn } );
                }           
            }
            return list;
        } catch (CliUtilityException ce){
            throw new CliException( ce );
        }
    }

    /**
     * Builds the database utility from environment settings: every variable whose name matches the
     * prefix below plus word characters, the CLI_GETDBEXTMAP mapping path, and CLI_TMPDIR. When a
     * user is given, the mapping file must exist or CliException 211 is thrown with the
     * operating-system name.
     */
    private CliDatabaseUtility getDatabaseUtility( String user ) throws CliException
    {
        String param = "oracleutility.";
        
        // The pattern is the prefix followed by one or more word characters, so for example a
        // variable named oracleutility.home would be included.
        Properties prop = m_env.getEnvVariables( param + "[\\w]+" ) ;
        
        // Process CLI_GETDBEXTMAP
        String getdbext = m_env.getEnvVariable( "CLI_GETDBEXTMAP" );
        // The property is set even when the path does not exist; the existence check below applies
        // only when a user is given.
        if ( getdbext != null ){
            // A value starting with a quote loses its first and last character: "/tmp/map" in
            // quotes becomes /tmp/map.
            if( getdbext.startsWith( "\"" ) ){
                getdbext = getdbext.substring( 1, getdbext.length()-1 );
            }
            prop.setProperty( "CLI_GETDBEXTMAP", getdbext);
        }
        
        // Without a user the mapping file is optional and its absence is not checked here.
        if (user != null) {
            // user is specified, so we should use getdbext
            if (getdbext != null) {
                // getdbext is specified
                File getdbextFile = new File (getdbext);
                if (!getdbextFile.exists()){//file not exists
                    m_logger.debug("CLI.CFG contains \"CLI_GETDBEXTMAP=" + getdbext + "\", but the file does not exist.");
                    getdbext = null;
                }
            } else {
                // getdbext is not specified
                m_logger.debug("CLI.CFG does not contain \"CLI_GETDBEXTMAP\"");
            }
            
            // Reached with null both when the variable is not set and when it points to a missing
            // file.
            if( getdbext == null ){
                // getdbext get's un-specified
                throw new CliException( 211, System.getProperty("os.name"));
            }
        }
        
        // Process CLI_TMPDIR
        String tmpPath = m_env.getEnvVariable( "CLI_TMPDIR" );
        // Set temp path value to default value if user not set it
        if (tmpPath == null){
            // With no CLI_TMPDIR setting, the JVM temporary directory is used, so the property is
            // always set.
            tmpPath = System.getProperty("java.io.tmpdir");
        }
        // The same key is used for the configured value and the default.
        prop.setProperty( "CLI_TMPDIR", tmpPath );

        CliDatabaseUtility util = null;
        try{
            // Construction failures from the utility keep their own exception details through the
            // CliException wrapper.
            util = new CliOracleHARDUtility( prop, m_logger.getRawLogger(), user );
        } catch ( CliUtilityException ce ) {
            throw new CliException( ce );
        }
        
        return util;
    }

    /**
     * Queries extent records in chunks of QUERY_CHUNK_SIZE and joins the results in input order;
     * failed results are logged at debug and kept for the caller to filter. An empty list makes no
     * calls, and an NIServerException from any chunk ends the whole query.
     */
    private List queryVolumeHARD( List volumes ) throws NIServerException
    {
        List niResults = new Vector();
        List querySubList = null;
        int startidx = 0;

        int volumeSize = volumes.size();
        // Worked trace for 600 volumes: the chunks are 0 to 256, 256 to 512, and 512 to 600, where
        // the last end is cut to the list size.
        while( startidx < volumeSize ) {
            // endidx is the smaller of the list size and startidx plus the chunk size.
            int endidx = ( volumeSize < startidx+QUERY_CHUNK_SIZE )? 
                             volumeSize : 
                             startidx+QUERY_CHUNK_SIZE;
            querySubList = volumes.subList( startidx, endidx );
            
            // The list must hold NIVolumeID objects, because toArray into an NIVolumeID array
            // throws ArrayStoreException for any other element type.
            NIQueryVolumeHARDResult[] result = lService.queryVolumeHARD( ( NIVolumeID[] )querySubList.toArray( new NIVolumeID[] {} ) );
            for(int i = 0; i < result.length; i++)
            {
                if( !result[i].isSuccessful() ){
                    m_logger.debug( "queryVolumeHARD failed: " + result[i].toString() );
                }
            }
            // Results are added unfiltered; filtering is left to checkNIResultList or the
            // isSuccessful checks in the callers.
            niResults.addAll( Arrays.asList( result ) );

            startidx = endidx;
        }

        return niResults;
    }

    /**
     * Same chunking as queryVolumeHARD, but the list holds NIVolumeHARDData objects and the
     * NIConfigResult results are returned without logging failures.
     */
    private List applyVolumeHARD( List volumes ) throws NIServerException
    {
        List niResults = new Vector();
        List applySubList = null;
        int startidx = 0;

        int volumeSize = volumes.size();
        while( startidx < volumeSize ) {
            int endidx = ( volumeSize < startidx+QUERY_CHUNK_SIZE )? 
                             volumeSize : 
                             startidx+QUERY_CHUNK_SIZE;
            applySubList = volumes.subList( startidx, endidx );
            
            // Each chunk is applied by its own call, so an exception in a later chunk leaves
            // earlier chunks applied but their results unreturned.
            NIConfigResult[] result = lService.applyVolumeHARD( ( NIVolumeHARDData[] )applySubList.toArray( new NIVolumeHARDData[]{} ) );
            niResults.addAll( Arrays.asList( result ) );

            startidx = endidx;
        }
        
        return niResults;
    }
    
    /**
     * Turns database-summary rows into volume IDs on the target storage image; IDs are uppercased,
     * must start with the target storage image text and contain exactly one slash, and duplicates
     * are removed by a HashSet, so the order of the returned IDs is not fixed.
     */
    private NIVolumeID[] getVolumeList( List dbsumlst ) throws CliException
    {
        NIVolumeID[] resVolownid = null;
        CliDatabaseSummary dbsum = null;

        String targetESS = getTargetESS() ;
        // Without a target storage image no ID could be matched, so 391 is thrown before any row
        // is read.
        if( targetESS == null || targetESS.length() == 0 ) {
            throw new CliException( 391,
                                    null ) ; 
        }

        // A set, so a volume shared by several database files is queried only once.
        Set volumeIDSet = new HashSet();
        Iterator it = dbsumlst.listIterator();
        while( it.hasNext() )
        {
            dbsum = ( CliDatabaseSummary )it.next();
            List vols = dbsum.getVolumeIDs();
            if( vols != null ) {
                Iterator dbsumit = vols.iterator();
                while( dbsumit.hasNext() )
                {
                    // dbsumIt.next(): something like SFI-51085/1001
                    String curVolume = ( ( String )dbsumit.next() ).toUpperCase();
                    // startsWith compares case-sensitively against the uppercased ID, so only a
                    // target storage image written in uppercase can match.
                    if( !curVolume.startsWith( targetESS ) ) {
                        continue;
                    }
                    // Worked cases: X/1001 splits into two parts and is kept, X splits into one
                    // and is logged, and X/1/2 splits into three and is logged.
                    if( ( curVolume.split( "/" ) ).length == 2 ) {
                        volumeIDSet.add( curVolume );
                        continue;
                    }
                    m_logger.debug( "Invalid volume ID found: " + curVolume );
                }
            }
        }

        // Sizing the array to the set gives an exact String array to convert.
        String[] volownidlsts = ( String[] )volumeIDSet.toArray( new String[volumeIDSet.size()] );
        // The strings are turned into NIVolumeID objects by the inherited idInfo.
        resVolownid = idInfo.createVolumeIDs( volownidlsts, false );

        return resVolownid;
    }
    
    /**
     * Resolves the volumes a volume-based command works on. With -volume, each given ID is kept
     * only if it belongs to volume group V20, in the given order and without repeats; otherwise
     * all volume groups from -volgrp, or V20 by default, must be SCSI types and their volumes are
     * combined without repeats.
     */
    private List getVolumeIDList() throws CliException, NIServerException 
    {
        List retVolumes = new Vector();

        // Returns the parsed -volume value; a null or empty array selects the volume-group path
        // below.
        NIVolumeID[] VolIDs = ( NIVolumeID[] )getMMParameterObject( "volume", 
                                                                    NIVolumeID[].class ) ;

        // -volume wins over -volgrp if both are given, because this branch never reads -volgrp.
        if( VolIDs != null && VolIDs.length > 0 ) {
            // user specified -volume, we'll handle the volume list
            // obtain volume ids via volgrp V20 like showvol do

            // V20
            NIVolumeGroupID volGrpID = ( NIVolumeGroupID )idInfo.createResourceID( "V20", NIVolumeGroupID.class, false );
          
            // query volume group
            NIConfigQueryResult volgrpQueryResult = lService.getVolumeGroups( new NIVolumeGroupID[]{ volGrpID } );
            // A failed group query is reported through the inherited checkNIResult before the
            // resource list is read.
            checkNIResult( volgrpQueryResult, null );
          
            List resourceList = volgrpQueryResult.getResourceList();
            // 250 is thrown with the V20 group ID itself as the argument, not the user's text.
            if( resourceList == null || resourceList.size() == 0 )
            {
                Object[] args = new Object[] { volGrpID };
                throw new CliException( 250, args );
            }
                    
            NIVolumeGroup volgrp = ( NIVolumeGroup )resourceList.get( 0 );            
            NIVolumeGroupVolumeList volList = volgrp.getVolumeGroupList();
            
            // obtain out volume list from user specified volume list
            for( int i = 0; i < VolIDs.length; i++ )
            {
                // The contains check on retVolumes drops repeated IDs, and the contains check on
                // volList drops IDs that are not in V20.
                if( volList.contains( VolIDs[i] ) && !retVolumes.contains( VolIDs[i] ) )
                {
                    retVolumes.add( VolIDs[i] );
                }
            }
            
            // 620 repeats the user's -volume text, because none of the given IDs was found in V20.
            if( retVolumes.size() == 0 )
            {
                String vol = getMMParameter( "volume" );
                throw new CliException( 620, new Object[]{ vol } );
            }
        }
        else
        {
            // user specified -volgrp
            
            NIVolumeGroupID[] volgrpIDs = ( NIVolumeGroupID[] )getMMParameterObject( "volgrp",
                                                                                     NIVolumeGroupID[].class );
    
            // No -volgrp value means V20, the same group the -volume path checks against.
            if( volgrpIDs == null || volgrpIDs.length == 0 ) {
                // volume group v is not set, we should use V20 by default
                volgrpIDs = new NIVolumeGroupID[1];
                volgrpIDs[0] = ( NIVolumeGroupID )idInfo.createResourceID( "V20", NIVolumeGroupID.class, false );
            }
    
            // query volume group
            NIConfigQueryResult volgrpQueryResult = lService.getVolumeGroups( volgrpIDs );
            // Failures are reported through checkNIResult before the returned groups are used.
            checkNIResult( volgrpQueryResult, null );
    
            List resourceList = volgrpQueryResult.getResourceList();
    
            // 250 is raised with the user's -volgrp text, which is empty when the V20 default was
            // used.
            if( resourceList == null || resourceList.size() == 0 ) {
                String arg = getMMParameter( "volgrp" );
                throw new CliException( 250, new Object[]{ arg } );
            }
    
            // obtain volumes in volume list
            Iterator it = resourceList.listIterator();
    
            // Every returned group is checked, and one group of a type outside the four SCSI types
            // fails the whole command with 621.
            while( it.hasNext() ) {
                NIVolumeGroup volgrp = ( NIVolumeGroup )it.next();
                NIVolumeGroupType vgType = volgrp.getType();
                
                // Only the SCSIAll, SCSIMask, SCSIMap256 and SCSIMixedMask types are accepted.
                if( !vgType.equals( NIVolumeGroupTypeSCSIAll.Option ) &&
                    !vgType.equals( NIVolumeGroupTypeSCSIMask.Option ) &&
                    !vgType.equals( NIVolumeGroupTypeSCSIMap256.Option ) &&
                    !vgType.equals( NIVolumeGroupTypeSCSIMixedMask.Option ) ) {
                    throw new CliException( 621,
                                            new Object[]{ volgrp.getID() } );
                }
                
                // Volumes in several groups are kept once, at their first position.
                Vector volumes = volgrp.getVolumeGroupList().getVolumesInVolumeGroup();
                for( int i = 0; i < volumes.size(); i++ ) {
                    if( !retVolumes.contains( volumes.get( i ) ) ) {
                        retVolumes.add( volumes.get( i ) );
                    }
                }
            }
            
            // 622 means the accepted groups held no volumes at all.
            if( retVolumes.size() == 0 ) {
                String arg = getMMParameter( "volgrp" );
                throw new CliException( 622, new Object[]{ arg } );
            }
        }

        return retVolumes;
    }

    /**
     * Builds the metadata DOM from query results, which must be NIQueryVolumeHARDResult objects
     * and are expected to be successful ones. Each result becomes a volume element and each extent
     * becomes an extent element whose attributes come from dbUtil.convertByteArrayToMap, so dbUtil
     * must already be set up.
     */
    public Document convertVMDToDOC( List NIResult ) throws CliException
    {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = null;
        try {
            // A builder configuration failure is logged with its cause and turned into
            // CliException 1000 carrying the message text.
            docBuilder = docBuilderFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            m_logger.debug( "Failed to configure Document Builder", e );
            throw new CliException( 1000, e.getMessage() );
        }
        // root element
        Document document = docBuilder.newDocument();
        // The version attribute is always 1.0, written as an attribute of the root element.
        Element rootElement = document.createElement( VMD_TAG_TOP );
        rootElement.setAttribute( VMD_ATTR_TOP_VERSION , VMD_FORMAT_VERSION );

        // SFI node
        Element sfi = document.createElement( VMD_TAG_SFI );
        // A single sfi element for the target storage image holds every volume; convertDOMToVMD
        // later selects by this id.
        sfi.setAttribute( VMD_ATTR_SFI_ID , getTargetESS() );
        
        Element volume = null;
        Element extent = null;
        Map<String, String> columns = null;
        Set<String> columnKeys = null;

        // traverse all the result and add value to the tree
        Iterator it = NIResult.listIterator();
        
        while( it.hasNext() )
        {
            NIQueryVolumeHARDResult niResult = ( NIQueryVolumeHARDResult )it.next();
            
            NIVolumeHARDData volMD = niResult.getVolumeHARD();
            
            // The non-full ID text is also what convertDOMToVMD uses as the lookup key, so the two
            // conversions must keep using the same form.
            String volID = CliHandlerCommon.getResourceIDText( volMD.getID(), false );

            // create volume node
            volume = document.createElement( VMD_TAG_VOLUME );
            volume.setAttribute( VMD_ATTR_VOLUME_ID, volID );

            // each HARD data corresponds to each node
            List hardList = volMD.getHARDList();
            // A null extent list still gives an empty volume element.
            if( hardList != null ) {
                // traverse Vector of hardDatas
                Iterator hardIt = hardList.listIterator();
                while( hardIt.hasNext() )
                {
                    NIFbHARDExtent hardDat = ( NIFbHARDExtent )hardIt.next();
                    
                    // The raw bytes are used both for the config-lost test and for the conversion
                    // to attributes.
                    byte[] hardByteArray = hardDat.toByteArray();
                    
                    // skip if the config was lost
                    if( isConfigLost( hardByteArray ) )
                    {
                        // Message 623 is shown with the volume ID when its configuration is lost.
                        putMessage( "esscli.exception.623",
                                    new Object[]{ volID } );
                        // A comment node, not an element, so convertDOMToVMD skips it and reads
                        // this volume back with an empty extent list.
                        volume.appendChild( document.createComment( "Configuration has been lost." ) );
                        // Extents before the lost one stay in the volume element; the lost one and
                        // every later extent of this volume are left out.
                        break;
                    }
                    
                    extent = document.createElement( VMD_TAG_EXTENT );

                    // convert HARDExtent to DBExtent
                    try{
                        // Any conversion error stops building the DOM and is wrapped for the user.
                        columns = dbUtil.convertByteArrayToMap( hardByteArray );
                    } catch( CliUtilityException ce ){
                        throw new CliException( ce );
                    }
                    columnKeys = columns.keySet();
                    // store each DB extent
                    for (Iterator itr = columnKeys.iterator();itr.hasNext();){
                        String column = ( String )itr.next();
                        // Every value is uppercased, for example users becomes USERS; attribute
                        // names are kept as the map gives them.
                        extent.setAttribute( column, columns.get( column ).toUpperCase() );
                    }
                    volume.appendChild( extent );
                }
            }
            // The volume element is attached even when it has no extents or only the config-lost
            // comment.
            sfi.appendChild( volume );
        }
        rootElement.appendChild( sfi );
        
        document.appendChild( rootElement );
        
        return document;
    }
    
    /**
     * Turns the metadata DOM back into NIVolumeHARDData for selected volumes. Only the first sfi
     * element whose id matches targetESS ignoring case is read, and only element children count,
     * so text and comment nodes are skipped. The output follows the file's order, and a volume
     * listed but without extent elements gets an empty extent list.
     */
    private List convertDOMToVMD( String targetESS, List volumes, Document document )
    {
        List niVolumeHARDDatas = new Vector();
        // The key is the same non-full ID text that convertVMDToDOC writes, so file entries match
        // selected volumes.
        Map volumeMap = new HashMap();

        // make map of target volumes
        Iterator volumesIT = volumes.listIterator();
        while( volumesIT.hasNext() )
        {
            NIVolumeID currentVolID = ( NIVolumeID )volumesIT.next();
            volumeMap.put( CliHandlerCommon.getResourceIDText( currentVolID, false ),
                           currentVolID );
        }

        // select targetESS by subsys attribute
        NodeList subsysNodes = document.getElementsByTagName( VMD_TAG_SFI );
        // getElementsByTagName searches the whole document, so nested sfi elements are found as
        // well as direct children of the root.
        for (int i = 0; i < subsysNodes.getLength(); i++) {
            // The check is defensive here, since getElementsByTagName returns only elements.
            if( !isValidNode( subsysNodes.item( i ) ) )
            {
                continue;
            }
            Element subsys = ( Element )subsysNodes.item( i );
            // getAttribute returns an empty string when the id is missing, which never equals a
            // non-empty target.
            String ssid = subsys.getAttribute( VMD_ATTR_SFI_ID );
            
            // get only targetESS node
            if( targetESS.compareToIgnoreCase( ssid ) != 0 )
            {
                // Non-matching storage images are skipped, so a file holding several can be
                // applied to one.
                continue;
            }
            
            // volume nodes for the targetESS
            NodeList volumeNodes = subsys.getChildNodes();
            // Non-element children such as whitespace text or comments are skipped, and every
            // element child is treated as a volume whatever its tag.
            for (int j = 0; j < volumeNodes.getLength(); j++) {
                // traverse child nodes of subsys nodes
                if( !isValidNode( volumeNodes.item( j ) ) )
                {
                    continue;
                }
                Element volume = ( Element )volumeNodes.item( j );
                
                // The id must match the key text exactly, including case; a volume that is not
                // selected gives null and is skipped.
                NIVolumeID volID = ( NIVolumeID )volumeMap.get( volume.getAttribute( VMD_ATTR_VOLUME_ID ) );
                if( volID == null )
                {
                    // volume is not a target of the command
                    continue;
                }
                // A new data object is made for each matching volume element, rather than reusing
                // a queried one.
                NIVolumeHARDData curNIVolumeHARDData = NIResourceFactory.newVolumeHARDData( volID );

                List NIHARDFbList = new Vector();

                // construct HARDExtent using all DB extent information
                NodeList extentNodes = volume.getChildNodes();
                // process all the HARDExtents belonging to an LE
                for (int ext = 0; ext < extentNodes.getLength(); ext++) {
                    // traverse child nodes of volume nodes
                    if( !isValidNode( extentNodes.item( ext ) ) )
                    {
                        continue;
                    }
                    // Every element child of the volume is taken as an extent whatever its tag
                    // name.
                    Element extent = ( Element )extentNodes.item( ext );
                    NIFbHARDExtent curHARDFbExtent = new NIFbHARDExtent();
                    // dbUtil builds the record bytes from the element's attributes, the reverse of
                    // convertByteArrayToMap.
                    byte[] record = dbUtil.convertExtentNodeToByteArray( extent );
                    curHARDFbExtent.fromByteArray( record );

                    NIHARDFbList.add( curHARDFbExtent );
                }
                // The cast works because NIHARDFbList was created as a Vector.
                curNIVolumeHARDData.setHARDList( ( Vector )NIHARDFbList );
                niVolumeHARDDatas.add( curNIVolumeHARDData );
            }
            // Stops after the first matching sfi element, so any later element with the same id is
            // ignored.
            break;
        }
        
        return niVolumeHARDDatas;
    }
    
    /**
     * Only non-null element nodes count; text, comments and other node types are rejected.
     */
    private boolean isValidNode( Node node )
    {
        return ( ( node != null ) && 
                 ( node.getNodeType() == Node.ELEMENT_NODE ) );
    }
    
    /**
     * With no service object and this handler as resultor, list rows come from this handler's
     * queryDatabaseSummary.
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoList() 
        throws CliException
    {
        Object service = null ;
        Object resultor = this ;
        String methodName = "queryDatabaseSummary";
 
        return new CliHandler.ServiceClassMethodInfo( service, resultor, methodName ) ;
    }

    /**
     * Maps numeric codes to the names shown and parsed by the CLI: file types as used by fileType,
     * validation states, error actions with 0 shown as an empty string, and reasons with 0 as an
     * empty string. getErrorAction and getReason look these tables up by the names filetype,
     * state, erraction and reason.
     */
    @Override
    protected CliEnumInfo[] getEnumInfo( boolean useFullId )
    {
        // file type
        Object[][] fileValues =  new Object[][] { { new Integer(2), "control" },
                                                  { new Integer(4), "hostlv" },
                                                  { new Integer(3), "redolog" },
                                                  { new Integer(1), "tablespace" } };
                                                  
        // File type codes 1 to 4 match the fileType values set in initDBCommand and decoded by
        // getFileTypeString.
        CliEnumInfo fileTypes = new CliEnumInfo( "filetype", fileValues, useFullId );

        // state
        Object[][] stateValues = new Object[][] { { new Integer(2), "disabled" },
                                                  { new Integer(1), "enabled" },
                                                  { new Integer(3), "inconsistent" },
                                                  { new Integer(10), "partially_enabled" },
                                                  { new Integer(11), "temporarily_disabled" },
                                                  { new Integer(13), "unknown" },
                                                  { new Integer(12), "unsupported" } };

        // States 1, 10 and 11 decide when getErrorAction shows a value, and 12 and 13 when
        // getReason does.
        CliEnumInfo states = new CliEnumInfo( "state", stateValues, useFullId );

        // error action
        Object[][] errorActionValues = new Object[][] { { new Integer(1), "logonly" },
                                                         { new Integer(2), "rejectio" },
                                                         { new Integer(0), "" } };

        // Code 2 (rejectio) is what setdbcheck uses when -erraction is not given.
        CliEnumInfo errorActions = new CliEnumInfo( "erraction", errorActionValues, useFullId );
        
        // reason
        Object[][] reasonValues = new Object[][] { { new Integer(0), "" },
                                                   { new Integer(1), "version" },
                                                   { new Integer(2), "db_type" },
                                                   { new Integer(3), "volume" },
                                                   { new Integer(4), "file_system" },
                                                   { new Integer(5), "db_block_size" },
                                                   { new Integer(6), "hostlv_size" },
                                                   { new Integer(7), "pe_size" },
                                                   { new Integer(8), "stripe_size" },
                                                   { new Integer(9), "dbfile_type" },
                                                   { new Integer(10), "raid_type" },
                                                   { new Integer(11), "le_size" },
                                                   { new Integer(12), "map_error" },
                                                   { new Integer(13), "no_datafile" },
                                                   { new Integer(19), "vol_info_unavailable" },
                                                   { new Integer(24), "path_unavailable" } };

        // Code 24 (path_unavailable) is the reason that queryDatabaseSummary also warns about.
        CliEnumInfo reasons = new CliEnumInfo( "reason", reasonValues, useFullId );
                
        // The order of the four tables in this array does not matter to the lookups here, which
        // all go by name.
        return new CliEnumInfo[] { fileTypes, states, errorActions, reasons };
    }
    
    /**
     * Columns for lsdbcheck rows: name, filetype and state are read straight from
     * CliDatabaseSummary getters, while erraction, reason, dev_names and volume_ids go through
     * this handler's getters, which take the summary and return text.
     */
    @Override
    protected Object[][] getResourceClassMethodInfoList() throws CliException 
    {
        // The last four entries come from getLocalHandlerGet, pointing at this handler's public
        // methods with those names.
        Object[][] nonEnumValueMethods = new Object[][] { { "name", "getName", null, String.class },
                                                          { "filetype", "getFileType", null, CliEnumInfo.class },
                                                          { "state", "getState", null, CliEnumInfo.class },
                                                          getLocalHandlerGet( "erraction", "getErrorAction", String.class ),
                                                          getLocalHandlerGet( "reason", "getReason", String.class ),
                                                          getLocalHandlerGet( "dev_names", "getDeviceNames", String.class ),
                                                          getLocalHandlerGet( "volume_ids", "getVolumeIDs", String.class ),
                                                         };
        
        return nonEnumValueMethods;
    }

    /**
     * Joins a list into a comma-separated string after removing repeats and sorting; null gives an
     * empty string. Worked case: B, A, B gives A,B. The elements must be comparable with each
     * other for the sort.
     */
    private String convertListToString( List strList )
    {
        StringBuffer buffer = new StringBuffer();
        // Null and empty lists both give an empty string.
        if( strList != null )
        {
            // The HashSet removes repeated entries before sorting.
            Set strSet = new HashSet();
            strSet.addAll( strList );
            List sortedList = new Vector( strSet );
            // Natural order, so for strings 1001 sorts before 1002 but 10 sorts before 9.
            Collections.sort( sortedList );

            Iterator it = sortedList.iterator();
            
            // The first element is written without a leading comma and every later one with a
            // comma before it.
            if( it.hasNext() )
            {
                buffer.append( it.next() );
            }
            
            while( it.hasNext() )
            {
                buffer.append( "," ).append( it.next() );
            }
        }
        return buffer.toString(); 
    }

    /**
     * @param dbsum
     * @return volume IDs formatted as string
     */
    public String getVolumeIDs( CliDatabaseSummary dbsum )
    {
        // return per-db list
        return convertListToString( dbsum.getVolumeIDs() );
    }
    
    public String getErrorAction( CliDatabaseSummary dbsum )
    {
        // null is returned for every state not listed, and the table's row formatting then has no
        // value for this column.
        String retStr = null;
        // return the error action only when enabled, partially enabled or temporarily disabled
        switch( dbsum.getState() )
        {
            // States 1, 10 and 11 are enabled, partially_enabled and temporarily_disabled in the
            // state table.
            case 1:
            case 10:
            case 11:
                // Worked case: state 1 with error action 2 gives rejectio, and error action 0
                // gives an empty string.
                retStr = classInfo.getEnumInfo( "erraction" ).getString( new Integer( dbsum.getErrorAction() ) );
                break;
            default:
                retStr = null;
        }
        return retStr;
    }
    
    public String getReason( CliDatabaseSummary dbsum )
    {
        // return the reason only when unknown or unsupported
        if( dbsum.getState() != 12 && dbsum.getState() != 13 ){
            // Worked case: state 1 gives null, while state 13 with reason 24 gives
            // path_unavailable.
            return null;
        }
        // States 12 and 13 are unsupported and unknown in the state table.
        return classInfo.getEnumInfo( "reason" ).getString( new Integer( dbsum.getReason() ) );
    }
    
    /**
     * Device names are shown the same way as volume IDs: without repeats, sorted and
     * comma-separated.
     */
    public String getDeviceNames( CliDatabaseSummary dbsum )
    {
        // return per-db list
        return convertListToString( dbsum.getDeviceNames() );
    }

    /**
     * lsdbcheck lists CliDatabaseSummary objects with no ID class or parameter; the other commands
     * are keyed by NIVolumeID and the volume parameter.
     */
    @Override
    protected Object[] getResourceInfo() 
    {
        Object[] resourceInfo = null;
        // equals is case-sensitive here, unlike the ignore-case name checks elsewhere in this
        // handler.
        if( mm.getCLIName().equals( CLI_LS_CMD_NAME ) )
        {
            resourceInfo = new Object[] { CliDatabaseSummary.class, null, null };
        }
        else
        {
            resourceInfo = new Object[] { NIVolumeID.class, NIVolumeID.class, "volume" };    
        }
        return resourceInfo;
    }

    /**
     * Only existence and read permission are checked; the content is checked later by dbUtil.
     */
    private void checkFileReadable( String fileName ) throws CliException
    {
        File file = new File( fileName );
        
        // A missing file gives 675 and an unreadable one gives 676, both with the path as the
        // argument.
        if( !file.exists() ){
            throw new CliException( 675, fileName );
        }
        
        if ( !file.canRead() ){
            throw new CliException( 676, fileName );
        }
    }

    /**
     * lsdbcheck is handled natively when -dbext or -nodev is given,
     * setdbcheck when -dbext is given.
     * @return true if CLI should perform its native handling.
     */
    @Override
    public boolean isEssCliNative()
    {
        // Assigns mm from m_mm before reading it, so this method works even when it runs before
        // the base set-up, as it does from initFields.
        mm = m_mm;

        String cliCmd = mm.getCLIName();
        
        // lsdbcheck is native with a non-empty -dbext or with -nodev.
        if( cliCmd.compareToIgnoreCase( CLI_LS_CMD_NAME ) == 0 ){
            
            String dbext = getMMParameter( CLI_PARAM_DBEXT_FILENAME );
            // With -nodev alone, queryDatabaseSummary loads no metadata and only queries the
            // summary.
            if ( (dbext != null && dbext.length() != 0) || getMMFlag( CLI_PARAM_NODEV ) ){
                return true;
            }
            
        } else if( cliCmd.compareToIgnoreCase( CLI_SET_CMD_NAME ) == 0 ){
            
            // setdbcheck is native only in file mode; -nodev is not checked for it.
            String dbext = getMMParameter( CLI_PARAM_DBEXT_FILENAME );
            if ( (dbext != null && dbext.length() != 0) ){
                return true;
            }
        }
        
        return false;
    }

    /**
     * Checks the license state before setdbcheck adds validation in device mode. It returns true
     * when a descriptor of feature type 64 has status 2, or when there are no descriptors at all;
     * otherwise it throws 628 with the target storage image. The caller ignores the return value
     * and relies only on the exception.
     */
    private boolean checkLICFeatureKey() throws NIServerException, CliException {
        NIESSID ess = idInfo.getESSID();

        // The query covers the storage image ID held by the inherited idInfo.
        NIQueryLICFeatureKeysResult result = lService.queryFeatureKeys( ess );
        checkNIResult( result, ess ); // Will throw CliException

        // Assumed non-null once checkNIResult has passed; an empty array leads to the final return
        // true.
        NILICFeatureKeyDescriptor[] keys = result.getLICFeatureKeyDescriptors();

        // Only the first descriptor of feature type 64 is looked at; the break ends the search
        // whatever its status.
        for (int i=0; i < keys.length; ++i){
            if ( keys[i].getFeatureType() == 64 ){
                // found one
                if ( keys[i].getLICFeatureStatus() == 2 ){
                    // Worked case: a descriptor with type 64 and status 2 returns true at once.
                    return true;
                }
                // A type-64 descriptor with another status leaves the loop and reaches the 628
                // check.
                break;
            } 
        }
        
        // Worked case: descriptors exist but none has type 64, or one has the wrong status, so 628
        // is thrown.
        if( keys.length > 0 ){
            // license keys exist but the feature is not enabled
            throw new CliException( 628, new Object[]{getTargetESS()} );
        }
        
        // Reached only when the storage image returned no descriptors at all.
        return true;
    }
}
