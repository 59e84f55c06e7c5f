/*
 * Keeps an in-memory XML volume metadata tree (metadata, sfi, volume, extent) and updates or
 * inspects it against an extent map that an external database command writes to a temporary XML
 * file. The enable, disable and query paths each make sure that map file exists, running the
 * command through callShellCommand when the release key is on and no cached copy is kept. They
 * then parse the file with CliLBAFileHandler into per-file elements plus result or summary
 * objects, and walk the tree level by level with mergeElement, disableElement or queryElement.
 * These walks share mutable fields: m_overlapped and m_unoverlapped record how map extents relate
 * to saved ones, and m_state and m_extentFlag carry a query's running state through setState's
 * transition rules. Metadata must be loaded, set or merged before enable or disable, and a deep
 * clone of the root taken before each file is applied is swapped back in when applying that file
 * fails.
 */
package com.ibm.storage.ess.cli.utils.oracle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The CliOracleHARDUtility concrete class implements CliDatabaseUtility interface.
 */
public class CliOracleHARDUtility
                                  implements CliDatabaseUtility {

    /* Keywords */
	public static final String RELEASE = "release";

    /**
     *  member variable definitions 
     */

    /** Properties instance */
    private Properties   m_variables = null; 

    /** Logger instance */
    private Logger       m_logger = null;  

    /** Oracle credentials passed to the extent command */
    private String       m_authKey = null;

    /** Dom representing in-memory volume metadata file */
    private Document     m_dom = null;

    /** LBA File Name */
    private String       m_lbaFilePath = null;

    /** XML Parser */
    private DocumentBuilder m_parser = null;

    /** API: "query","enable" or "disable".  Default value is null */ 
    private String m_apiName = null;

    /** Option "-lv": The target file is LV.*/
    private boolean m_lvOption = false; 

    /** At least one extent is overwrapped */
    private boolean m_overlapped = false;

    /** At least one extent has no overwrapping state */
    private boolean m_unoverlapped = false;

    /** Backup the old state during looping*/
    private int m_state = 0;

    /** Backup the old flag during looping*/
    private int m_extentFlag = 0;

    /** Tablespace elements of the last query. */
    private List m_tableSpaces = null;

    /** The results */
    private List m_results = null;

    /** cache flag.*/
    private boolean m_cache = false;

    /**
     * Constructor.
     * @param vars Properties instance.
     * @param logger Logger instance
     * @param authKey Oracle credentials.
     * @throws CliUtilityException if a system error occurred.  
     */
    public CliOracleHARDUtility(Properties vars, Logger logger, String authKey)
        throws CliUtilityException {
        // Stores the settings, logger and credential for the extent command, then obtains one XML
        // parser that every loadVolumeMetaData call reuses; either kind of parser setup failure is
        // logged and rethrown as exception 32 with the cause's message.
        m_variables = vars;
        m_logger = logger;
        m_authKey = authKey;
        try {
            m_parser = CliXMLUtil.getParser(); 
        } catch (SAXException e) {
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                32,
                e.getMessage());
        } catch (ParserConfigurationException e) {
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                32,
                e.getMessage());
		}
    }

    /*
     * Get tmpdir path.
     */
    private String getTmpDir() {
        // The value is prefixed directly to the file name in genLBAFilePath with no separator
        // added, so it must end with one for the map file to land inside the directory.
        return m_variables.getProperty("CLI_TMPDIR");
    }

    /**
     * validation setting.  boolean. true as default
     */
    protected boolean isValidationRequired(String key) {
        // A missing key means true. A present value goes through Boolean.valueOf, so only "true"
        // in any letter case enables the check; "yes", "1" or an empty value all give false.
        boolean result = true;
        String str = m_variables.getProperty(key);
        if (str != null) {
            result = Boolean.valueOf(str).booleanValue();
        }
        return result;
    }

    /**
     * validation function
     */
    protected boolean isCheckSumValidationRequested() {
        // Each of these wrappers reads one oracleutility key through isValidationRequired, so an
        // unset key leaves that check enabled.
        return isValidationRequired("oracleutility.checksum");
    }

    /**
     * validation function
     */
    protected boolean isAlignmentValidationRequested() {
        return isValidationRequired("oracleutility.alignment");
    }

    /**
     * validation function
     */
    protected boolean isMagicNumberValidationRequested() {
        return isValidationRequired("oracleutility.magicnumber");
    }

    /**
     * validation function
     */
    protected boolean isNonZeroValidationRequested() {
        return isValidationRequired("oracleutility.nonzero");
    }

    /**
     * validation function.  Default is "true"
     */
    protected boolean isBlockAddressValiationEnabled() {
        return isValidationRequired("oracleutility.blockaddress");
    }

    /**
     * Function to get the Oracle extent map command path.
     */
    protected String getOracleExtentCommand() {
        // Read on every command run, so a changed property takes effect the next time
        // callShellCommand builds its argument list.
        return m_variables.getProperty("CLI_GETDBEXTMAP");
    }

    /**
     * see javadoc of CliDatabaseUtility.loadVolumeMetaData() for details.
     */
    @Override
    public void loadVolumeMetaData(String metaFile)
        throws CliUtilityException {

    	// Check validity of given parameter
    	CliUtilityCommon.NotInvalidString(metaFile);

        // Load a given metadata file.
        
        try {
            // clear runs before parsing so that a failed parse leaves no tree, no remembered map
            // path, no state flags and caching off; the map file itself stays on disk.
            clear();
            m_dom = m_parser.parse(metaFile);
        } catch (IOException e) {
            // Read errors map to 515, malformed XML to 513 and an invalid argument from the parser
            // to 32, each logged at FINE first.
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                515, e);
        } catch (SAXException e) {
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                513,
                e.getMessage());
        } catch (IllegalArgumentException e) {
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                32,
                e.getMessage());
        }
    }

    /**
     * see javadoc of CliDatabaseUtility.saveVolumeMetaData() for details.
     */
    @Override
    public void saveVolumeMetaData(String metaFile, boolean overwrite)
        throws CliUtilityException {

        // Check validity of given parameter
        CliUtilityCommon.NotInvalidString(metaFile);
        
        // There is nothing to write until metadata has been loaded, set or merged.
        if (m_dom == null) {
            m_logger.log(Level.FINE,"Volume metadata file is not set yet.");
            throw new CliUtilityException(
                36);
        }

        // file existence check
            File metadatafile = new File(metaFile);
            // With overwrite false an existing file is rejected as exception 35 carrying the path;
            // with overwrite true FileOutputStream truncates it.
            if (!overwrite && metadatafile.exists()) {
                    m_logger.log(Level.FINE,"File already exists.");
                    throw new CliUtilityException(
                        35, metaFile);
            }

            // save memory-based volume metadata to file
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(metaFile);
                // The whole current tree is written, including every change made by enable or
                // disable since it was loaded.
                CliXMLUtil.getSerializer(out).serialize(m_dom);
            } catch (IOException e) {
                m_logger.log(Level.FINE,e.getMessage(), e);
                throw new CliUtilityException(
                    515, e);
            }finally {
                // Closing in finally releases the stream on both the success and failure paths; a
                // close failure is reported as 515 as well.
                try {   
                    if (out != null) {
                        out.close();
                    }   
                } catch (IOException e) {
                    m_logger.log(Level.FINE,e.getMessage(), e);
                    throw new CliUtilityException(
                        515, e);
                }   
            } 
    }

    /**
     * With no current tree the given document is adopted as is, without checkDomValidation;
     * otherwise it must pass validation and is then folded in by mergeVolume. Example: a tree with
     * sfi 1 holding volumes A and B, merged with sfi 1 holding a new B and with sfi 2, ends with
     * sfi 1 holding A and the new B in B's place, plus a copy of sfi 2.
     */
    @Override
    public void mergeVolumeMetaData(Document metaDomToBeAppended)
        throws CliUtilityException {

        // Check if the dom is empty.
        if (m_dom == null) {
            setVolumeMetaData(metaDomToBeAppended);
        } else {
            // Validate validity of given document.
            checkDomValidation(metaDomToBeAppended);
            // append DOM
            mergeVolume(m_dom.getDocumentElement(),
                        metaDomToBeAppended.getDocumentElement(), 1);
        }
    }

    /**
     * see javadoc of CliDatabaseUtility.setVolumeMetaData() for details.
     */
    @Override
    public void setVolumeMetaData(Document metaDom) {

        // The document is kept by reference, so later enable, disable or merge calls change the
        // caller's own Document object.
        m_dom = metaDom;
    }

    /**
     * see javadoc of CliDatabaseUtility.getVolumeMetaData() for details.
     */
    @Override
    public Document getVolumeMetaData() {

        return m_dom;
    }

    /**
     * see javadoc of CliDatabaseUtility.enableValidation() for details.
     */
    @Override
    public List enableValidation(int dbFileType, String fileName,
            int errorAction, boolean clientRequestedOverwrite, boolean caseSensitive)
        throws CliUtilityException {

        // Enable needs a tree to merge the map's extents into.
        if (m_dom == null) {
            m_logger.log(Level.FINE,"Volume metadata file is not set yet");
            throw new CliUtilityException(
                36);
        }
        // When the release key is unset or true the map is refreshed: it is generated on the first
        // call, reused while caching is on, and otherwise deleted and regenerated under a new
        // name. When the key is false, whatever path is already set, for example through
        // setLBAFilePath, is read as is.
        if (isValidationRequired(RELEASE)) {
            if (m_lbaFilePath == null) {
                genLBAFilePath();
                // fileName becomes the command's object argument (its lvOption parameter) and the
                // generated path becomes its -out file.
                callShellCommand(m_authKey, m_lbaFilePath, dbFileType, fileName,  caseSensitive);
            }
            else if(m_cache) {
            // do nothing.
            } else {
                CliUtilityCommon.deleteFile(m_lbaFilePath);
                genLBAFilePath();
                callShellCommand(m_authKey, m_lbaFilePath, dbFileType, fileName,  caseSensitive);
            }
        }
        // enable reads the map file and merges each successful file's extents into the tree,
        // returning one result per file.
        return enable(m_lbaFilePath, errorAction, clientRequestedOverwrite);
    }

    /**
     * see javadoc of CliDatabaseUtility.disableValidation() for details.
     */
    @Override
    public List disableValidation(int dbFileType, String fileName, 
                                  boolean clientRequestedPartialSuccess, boolean caseSensitive)
        throws CliUtilityException {
        
        if (m_dom == null) {
            m_logger.log(Level.FINE,"Volume Metadata file is not set yet.");
            throw new CliUtilityException(
                36);
        }
        // Same refresh rule as enableValidation: the first call generates the file, caching reuses
        // it, and otherwise the old file is replaced by a fresh run.
        if (isValidationRequired(RELEASE)) {
            if (m_lbaFilePath == null) {
                genLBAFilePath();
                callShellCommand(m_authKey, m_lbaFilePath, dbFileType, fileName,  caseSensitive);
            } else if(m_cache) {
            //do nothing.
            }
            else {
                CliUtilityCommon.deleteFile(m_lbaFilePath);
                genLBAFilePath();
                callShellCommand(m_authKey, m_lbaFilePath, dbFileType, fileName,  caseSensitive);
            }
        }
        // disable removes saved extents that match the map; partial success is forced on when the
        // -lv option is set.
        return disable(m_lbaFilePath, clientRequestedPartialSuccess);
    }

    /**
     * see javadoc CliDatabaseUtility.queryDatabaseSummary()
     */
    @Override
    public List queryDatabaseSummary(int dbFileType, String fileName, boolean caseSensitive)
        throws CliUtilityException {

        // There is no tree check here; query reads the tree only when one is set.
        if (isValidationRequired(RELEASE)) { 
            if (m_lbaFilePath == null) {
                genLBAFilePath();
                callShellCommand(m_authKey, m_lbaFilePath, dbFileType, fileName,  caseSensitive);
            } else if(m_cache) {
            // do nothing.
            } else {
                CliUtilityCommon.deleteFile(m_lbaFilePath);
                genLBAFilePath();
                callShellCommand(m_authKey, m_lbaFilePath, dbFileType, fileName,  caseSensitive);
            }
        }
        return query(m_lbaFilePath);
    }

    @Override
    public void cacheDatabaseSummary(boolean cache) {
        // Turning caching off discards the current map file and its path, so the next enable,
        // disable or query runs the command again. Files are touched only when the release key is
        // unset or true.
        m_cache = cache;
        if (isValidationRequired(RELEASE)) {
            if (!m_cache) {
                if (m_lbaFilePath != null) {
                    CliUtilityCommon.deleteFile(m_lbaFilePath);
                    m_lbaFilePath = null;
                }
            }
        }
    }

    /**
     * see javadoc of CliDatabaseUtility.validateVolumeMetaData() for details.
     */
    @Override
    public void validateVolumeMetaData()
        throws CliUtilityException{

        // Checks tags, id uniqueness, extent flags, ordering and extent count of the current tree;
        // a null tree raises 36.
        checkDomValidation(m_dom);
    }

    /**
     * Returns the name of the API currently running.
     */
    public String getAPIName() {
        // Set to "enable", "disable" or "query" when that operation starts and left in place
        // afterwards; getExactlySameExtent reads it to decide whether flags must match.
        return m_apiName;
    }

    /**
     * Sets the "-lv" option.
     */
    public void setLvOption(boolean lvOption){
        // Read by disable, where a true value forces partial success on.
        m_lvOption = lvOption;
    }

    /**
     * Reset all members to their initial values.
     */
    protected void clear() {
        // m_apiName and the parser are kept, and the map file on disk is left in place; only its
        // path is forgotten.
        m_dom = null;
        m_lbaFilePath = null;
        m_lvOption = false;
        m_overlapped = false;
        m_unoverlapped = false;
        m_state = 0;
        m_extentFlag = 0;
        m_tableSpaces = null;
        m_results = null;
        m_cache = false;
    }

    /* 
     * generate LBA file name
     */
    private void genLBAFilePath() {
                                                                                                                    
        m_lbaFilePath = null;
        Date date = new Date();
                                                                                                                    
        // The name is the temp directory plus "lba", the current milliseconds and ".xml"; if that
        // exists, suffixes #0, #1 and so on are tried. Example: with lba123.xml and lba123#0.xml
        // present, the path becomes lba123#1.xml.
        String lbaFilePath = getTmpDir() + "lba" + date.getTime();
        String filename = lbaFilePath + ".xml";
        long secondaryCount = 0;
       
        while(m_lbaFilePath == null) { 
            File file = new File(filename);
            if (file.exists()) {
                filename = lbaFilePath + "#" + secondaryCount + ".xml";
                secondaryCount++;
                // After more than 10000 taken names the loop stops and m_lbaFilePath stays null.
                if (secondaryCount > 10000) {      
                    break;
                }
            } else {                                                                                                     
                  m_lbaFilePath = filename;
            }
        }

                                                                                                                        
    }

    /**
     * Lets a caller point at an existing map file; with the release key false, the operations read
     * this path without running the command.
     */
    public void setLBAFilePath(String lbaFilePath) {
        m_lbaFilePath = lbaFilePath;
    }

    /**
     * methods for calling Oracle shell command   
     */
    private int callShellCommand(String authKey, String fileName,
                                  int dbFileType, String lvOption, boolean caseSensitive)
        throws CliUtilityException {
        // Returns 0 whenever it returns normally, since any non-zero exit code is thrown as an
        // exception instead.
        int rc = 0;

        BufferedReader reader = null;

        try {
            // compose Oracle shell command
            List cmd = new Vector();
            cmd.add(getOracleExtentCommand());
            // The credential follows -dbuser and is masked in the logged command below.
            if (authKey != null) {
                cmd.add("-dbuser");
                cmd.add(authKey);
            }
            if (fileName != null) {
                cmd.add("-out");
                cmd.add(fileName);
            }
            // Type 1 selects all tablespaces, or the named one with -case added when matching is
            // case sensitive; types 2 and 3 add a single selector flag; type 4 adds -lv with an
            // optional name; any other type adds no selector.
            switch (dbFileType) {
            case 1:
                    if (lvOption == null) {
                    cmd.add("-tsall");
                    } else {
                        cmd.add("-ts");
                        cmd.add(lvOption);
                        if (caseSensitive) {
                            cmd.add("-case");
                        }
                    }
                    break;
            case 2:
                    cmd.add("-control");
                    break;
            case 3:
                    cmd.add("-redo");
                    break;
            case 4:
                    if (lvOption == null) {
                    cmd.add("-lv");
                    } else {
                        cmd.add("-lv");
                        cmd.add(lvOption);
                    }
                    break;
            default:
                // shouldn't go here
                ;
            }

            // run Oracle shell command; the credentials are masked in the log
            StringBuffer cmdDesc = new StringBuffer();
            Iterator itr = cmd.iterator();
            // maskNext is set after seeing -dbuser, so only the argument right after it is written
            // as ****. Example: cmd -dbuser key -out f is logged as "cmd -dbuser **** -out f ".
            boolean maskNext = false;
            while (itr.hasNext()) {
                String arg = (String) itr.next();
                cmdDesc.append(maskNext ? "****" : arg).append(" ");
                maskNext = "-dbuser".equals(arg);
            }
            m_logger.log(Level.FINE,cmdDesc.toString());
            // The array form of exec starts the program directly with these arguments and no shell
            // in between.
            Process process = Runtime.getRuntime().exec(
                (String[]) cmd.toArray(new String[cmd.size()]));
            // Closing stdin gives the command end of input at once.
            process.getOutputStream().close();
            // stdout is drained on another thread while stderr is read here; if either pipe filled
            // up unread the command could block, and waitFor would never return.
            drainInBackground(process.getInputStream());
            reader = new BufferedReader(new InputStreamReader(process
                    .getErrorStream()));
            // drain the error stream so the process can finish
            while (reader.read() != -1)
            {
            }

            // Reached only after stderr hits end of stream, which happens when the process closes
            // it, normally on exit.
            process.waitFor();

            int ret = process.exitValue();
            if (ret != 0) {
                // A non-zero exit becomes exception id 0x100 | code. Example: exit 4 gives 260,
                // which carries the object name, and exit 6 gives 262, which carries the output
                // path; any other code carries a generic message.
                short inex = (short) (0x100 | ret);
                String inin = "Shell Script Error.";
                switch (inex) {
                case 260:
                        inin = lvOption;
                        m_logger.log(Level.FINE,lvOption);
                        break;
                case 262:
                    inin = fileName;
                    break;
                
                default:
                        break;
                }
                throw new CliUtilityException(inex, inin);
            } 

            rc = ret;

        } catch (IOException e) {
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                515, e);
        } catch (InterruptedException e) {
            m_logger.log(Level.FINE,e.getMessage(), e);
            throw new CliUtilityException(
                32, e);
        } finally {
            // Closing the reader also closes the stderr stream; stdout is closed by its drain
            // thread.
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rc;
    }

    /*
     * Reads a stream to its end on a daemon thread and closes it.
     */
    private static void drainInBackground(final InputStream in) {
        // Reads in 1 KB chunks until end of stream, discarding the bytes, and closes the stream
        // whether or not reading failed.
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (in.read(buf) != -1) {
                    }
                } catch (IOException e) {
                    // ignore
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        };
        // A daemon thread, so an unfinished drain never keeps the JVM running.
        t.setDaemon(true);
        t.start();
    }

    private void checkDomValidation(Document dom)
        throws CliUtilityException {

        if (dom == null) {
            m_logger.log(Level.FINE,"Volume Metadata file is not set yet.");
            throw new CliUtilityException(
                36);
        }
        // The sets hold the sfi ids seen in the document and the volume ids seen within the
        // current sfi; the one-element arrays let the recursive checkValidation update the current
        // volume's running end offset and extent count in place.
        Element root = dom.getDocumentElement();
        Set idSfi = new HashSet();
        Set idVol = new HashSet();
        BigInteger[] endPoint = new BigInteger[1];
        int[] ext = new int[1];
        // Scan whole nodes.
        checkValidation(root, idSfi, idVol, endPoint, ext, 1);
    }

    /**
     * Recursively checks one element at the given depth: depth 1 must be metadata with a version,
     * 2 an sfi whose id is unique in the document, 3 a volume whose id is unique within its sfi,
     * and 4 an extent. Non-element children such as whitespace text return at once, and only
     * depths 1 to 3 descend.
     */
    private void checkValidation(Node node, Set idSfi, Set idVol, 
                BigInteger[] endPoint, int[] ext, int level) throws CliUtilityException {
        Element el = null;
        NodeList childList = null;

        CliUtilityCommon.NotNull(node);
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }
        el = (Element)node;
        switch(level) {
        case 1:
                if (!el.getTagName().equals("metadata")) {
                    m_logger.log(Level.FINE,"<metadata> tag in Metadata file is invalid.");
                    throw new CliUtilityException(
                        33);
                }
                    CliUtilityCommon.NotZeroLength(el.getAttribute("version"));
                    idSfi.clear();
                break;
        case 2:
                if (!el.getTagName().equals("sfi")) {
                    m_logger.log(Level.FINE,"<sfi> tag in Metadata file is invalid.");
                    throw new CliUtilityException(
                        33);
                }
                    String sfiId = el.getAttribute("id");
                    CliUtilityCommon.NotZeroLength(sfiId);
                    if (!idSfi.contains(sfiId)) {
                        idSfi.add(sfiId);
                    } else {
                        m_logger.log(Level.FINE,"Multiple same 'sfi' id exist.");
                        throw new CliUtilityException(
                            33, sfiId);
                    }
                    // Volume ids only need to be unique within one sfi, so the set restarts for
                    // each sfi.
                    idVol.clear();
                break;
        case 3:
                if (!el.getTagName().equals("volume")) {
                    m_logger.log(Level.FINE,"<volume> tag in Metadata file is invalid.");
                    throw new CliUtilityException(
                        33);
                }
                    String volId = el.getAttribute("id");
                    CliUtilityCommon.NotZeroLength(volId);
                    if (!idVol.contains(volId)) {
                        idVol.add(volId);
                    } else {
                        m_logger.log(Level.FINE,"Multiple same 'volume' id exist.");
                        throw new CliUtilityException(
                            33, 
                                getVolumeIdFromVolumeElement(el));
                    }
                    // The end offset and extent count restart for each volume, since extents are
                    // ordered and counted within one volume.
                    endPoint[0] = BigInteger.ZERO;
                    ext[0] = 0;
                break;
        case 4:
                // This stage requires additional check.
                if (!el.getTagName().equals("extent")) {
                    m_logger.log(Level.FINE,"<extent> tag in Metadata file is invalid.");
                    throw new CliUtilityException(
                        33, 
                            getVolumeIdFromExtentElement(el));
                }
                // OR-ing in 0x8000 makes the check ignore that bit, so flags 2000, 6000, A000 and
                // E000 (hex) pass and any other value raises 16.
                int flag = CliUtilityCommon.convertAttributeValueToInt(el, "flag", 16)
                           | 0x8000;
                if (flag != 0xA000 
                    && flag != 0xE000) {
                    m_logger.log(Level.FINE,"The 'flag' attribute of <extent> tag in Metadata file is invalid.");
                    throw new CliUtilityException(
                        16, getVolumeIdFromExtentElement(el));
                }
                CliUtilityCommon.NotZeroLength(el.getAttribute("param"));
                BigInteger start 
                    = CliUtilityCommon.convertAttributeValueToBigInteger(el,
                                            "start", 16);
                BigInteger length 
                    = CliUtilityCommon.convertAttributeValueToBigInteger(el,
                                            "length", 16);
                // Extents shorter than 0x80 are rejected with 18.
                BigInteger diff = length.subtract(BigInteger.valueOf(0x80));
                if (diff.signum() < 0) {
                    m_logger.log(Level.FINE,"The 'length' attribute of <extent> tag in Metadata file is insufficient.");
                    throw new CliUtilityException(
                        18,
                            getVolumeIdFromExtentElement(el));
                }
                // Each extent must start at or after the previous one's end, so the extents in a
                // volume are sorted and non-overlapping. Example: start 0x0 with length 0x100 sets
                // the end to 0x100; a next start of 0x80 fails with 16, while 0x100 passes.
                diff = start.subtract(endPoint[0]);    
                if (diff.signum() >= 0) {
                    endPoint[0] = start.add(length);
                    ext[0]++;
                } else {
                    m_logger.log(Level.FINE,"Inconsistent Error was detected.");
                    throw new CliUtilityException(
                        16, getVolumeIdFromExtentElement(el));
                }
                // The 33rd extent in one volume fails with 17.
                if (ext[0] > 32) {
                    m_logger.log(Level.FINE,"The number of extents on a volume exceeds the maximum number 32");
                    throw new CliUtilityException(
                        17, getVolumeIdFromExtentElement(el));
                }
                return;
        default:
                    m_logger.log(Level.FINE,"Internal Error");
                    throw new CliUtilityException(
                        33, 
                            getVolumeIdFromExtentElement(el));
        }
        // Children are visited in document order, so the end-offset check sees extents in the
        // order they appear.
        childList = el.getChildNodes();
        int limit = childList.getLength();
        for (int i = 0; i < limit; i++) {
            Node childNode = childList.item(i);
            switch(level) {
            case 1:
            case 2:
            case 3:
                checkValidation(childNode, idSfi, idVol, endPoint, ext, level + 1);
            default:
                break;
            }
        }
    }

    /**
     * Builds error data as sfi id, a slash and volume id, and needs the extent to sit under a
     * volume under an sfi. Example: sfi 1 and volume 7 give "1/7".
     */
    private String getVolumeIdFromExtentElement(Element extent) {
        Element volume = (Element)extent.getParentNode();
        Element sfi = (Element)volume.getParentNode();
        String sfiId = sfi.getAttribute("id");
        String volumeId = volume.getAttribute("id");
        return sfiId + "/" + volumeId;
    }

    private String getVolumeIdFromVolumeElement(Element volume) {
        Element sfi = (Element)volume.getParentNode();
        String sfiId = sfi.getAttribute("id");
        String volumeId = volume.getAttribute("id");
        return sfiId + "/" + volumeId;
    }

    /**
     * Level 1 only compares versions, ignoring case, and moves on to level 2. At level 2 each
     * incoming sfi is looked up by id; a new one is imported whole and an existing one recurses to
     * level 3. At level 3 each incoming volume is imported whole, either appended or replacing the
     * saved volume with the same id, so its extents are taken as is. importNode is needed because
     * nodes from another Document cannot be inserted directly.
     */
    private void mergeVolume(Element mainDom, Element extentDom,
                             int level) throws CliUtilityException {
        // level  1:Metadata
        //        2:Sfi
        //        3:Volume
        //        4:Extent 

        if (level == 1) {
            // Compare "version" of Metadata tag.
            // "version" must be same in its several attributes.
            String version1 = mainDom.getAttribute("version");
            String version2 = extentDom.getAttribute("version");
            if (!version1.equalsIgnoreCase(version2)) {
                m_logger.log(Level.FINE,"Incompatible with the version of two DOMs.");
                throw new CliUtilityException(
                    34,
                    (version1 + ":" + version2));
            }
            mergeVolume(mainDom, extentDom, level + 1);
            return;
        }

        String tagName, idAttrName;
        tagName = getTag(level);
        idAttrName = getPrimaryKey(level);
        CliUtilityCommon.NotNull(tagName);
        CliUtilityCommon.NotNull(idAttrName);
        // getElementsByTagName searches all descendants, not only children, so from the root it
        // finds every sfi.
        NodeList nodeList = extentDom.getElementsByTagName(tagName);
        int limit = nodeList.getLength();
        for (int iner = 0; iner < limit; iner++) { 
             Node node = nodeList.item(iner);
             if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                 continue;
             }
             Element el = (Element)node;
             Element saveEl = findSameElement(mainDom, el, tagName, idAttrName);
             if (saveEl == null) {
                 mainDom.appendChild(m_dom.importNode(el, true));
             } else if (level == 2) {
                 mergeVolume(saveEl, el, level + 1);
             } else if (level == 3) {
                 Node importNode = m_dom.importNode(el, true);
                 mainDom.replaceChild(importNode, saveEl);         
             }
        }
    }

    /**
     * Parses the map file with a handler that is given this utility, the lvName value (an extent
     * flag for enable, null otherwise) and the summary list that query wants filled; the handler
     * returns the per-file elements.
     */
    private List expandFromLBAXMLToMDDOM(String lbaFile, String lvName, List summaries)
        throws CliUtilityException {

        CliLBAFileHandler lbaFileHandler = null;
        try {
               lbaFileHandler = new CliLBAFileHandler(CliXMLUtil.getXMLReader(), 
                                                  this, lvName, summaries);
            if (lbaFileHandler != null) {
                lbaFileHandler.parse(lbaFile);
            }
        } catch (ParserConfigurationException e) {
            m_logger.log(Level.FINE,e.getMessage());
            throw new CliUtilityException(
                516,e);
        } catch (IOException e) {
            m_logger.log(Level.FINE,e.getMessage());
            throw new CliUtilityException(
                515,e);
        } catch (SAXException e) {
            // A CliUtilityException thrown inside the handler arrives wrapped in a SAXException;
            // unwrapping it keeps its own id instead of the generic 514.
            Exception ex = e.getException();
            if (ex != null && ex instanceof CliUtilityException) {
                throw (CliUtilityException)ex;
            }
            throw new CliUtilityException(
                514,e);
        }
        return lbaFileHandler.getDbfileList();
    }

    private List enable(String lbaFileName, int errAction, boolean overwritable)
        throws CliUtilityException {

        Element main = m_dom.getDocumentElement();
        // m_apiName must be set before merging, because getExactlySameExtent checks it.
        m_apiName = "enable";
        // A fresh list that the handler reaches through getResults; the size check below requires
        // exactly one result per file element.
        m_results = new ArrayList();
        // The requested error action is turned into a flag string and handed to the handler as its
        // lvName argument.
        String flag = CliUtilityCommon.convertErrorActionToExtentFlag(errAction);
        List fileList = expandFromLBAXMLToMDDOM(lbaFileName, flag, null);
        if (fileList.size() != m_results.size()) {
            m_logger.log(Level.FINE,"Internal error occured.");
            throw new CliUtilityException(
                32, "inconsistent result");
        }
        Iterator iter = fileList.iterator();
        Iterator iterR = m_results.iterator();
        Element backUp = null;
        Element file = null;
        CliOracleDBResult result = null;

        // Files and results are walked in step. Only files whose result is already successful are
        // merged, and before each one the current root is deep-cloned so that a failure rolls back
        // just that file.
        while (iter.hasNext()) {
            file = (Element)iter.next();
            result = (CliOracleDBResult)iterR.next();
            if (result.isSuccessful()) {
                backUp = (Element)main.cloneNode(true);
                try {
                    mergeElement(main, file, overwritable, 2);
                } catch (CliUtilityException e) {
                    // An extent-count overflow (17) aborts the whole call: the volume id is
                    // recorded on the result, the tree is restored to its state before this file,
                    // and the exception is rethrown. Any other failure only sets this file's
                    // return code and carries on from the backup.
                    if (e.getExceptionID() == 
                           17) {
                        result.setVolume((String)e.getExceptionData()[0]);
                        m_dom.replaceChild(backUp, m_dom.getDocumentElement());
                        throw e; 
                    } else {
                        result.setReturnCode(e.getExceptionID());
                    }
                    main = backUp;
                }
            }
        }
        // After a rollback, main is a clone that is not in the document, so it is swapped in as
        // the root; otherwise main still is the root and nothing changes.
        if (!main.equals(m_dom.getDocumentElement())) {
            m_dom.replaceChild(main, m_dom.getDocumentElement());
        }
        return m_results;
    }

    private List disable(String lbaFileName, boolean clientRequestedPartialSuccess)
        throws CliUtilityException {

        Element main = m_dom.getDocumentElement();
        m_apiName = "disable";
        m_results = new ArrayList();
        List fileList = expandFromLBAXMLToMDDOM(lbaFileName, null, null);  
        
        // With -lv, the caller's partial-success choice is ignored and treated as true.
        if (m_lvOption) {
            clientRequestedPartialSuccess = true;
        }

        if (fileList.size() != m_results.size()) {
            m_logger.log(Level.FINE,"Internal error occured.");
            throw new CliUtilityException(
                32, "inconsistent result");
        }

        Iterator iter = fileList.iterator();
        Iterator iterR = m_results.iterator();

        Element backUp = null;   
        Element file = null;
        CliOracleDBResult result = null;

        // Unlike enable, every file is processed whatever its result; a failure sets that file's
        // return code and rolls back to the clone taken just before it.
        while (iter.hasNext()) {
            file = (Element)iter.next();
            result = (CliOracleDBResult )iterR.next();
            backUp = (Element)main.cloneNode(true);
            try {
                disableElement(main, file, clientRequestedPartialSuccess, 2);
            } catch (CliUtilityException e) {        
                result.setReturnCode(e.getExceptionID());
                main = backUp;
            }
        }
        if (!main.equals(m_dom.getDocumentElement())) {
            m_dom.replaceChild(main, m_dom.getDocumentElement());
        }
        return m_results;
    }

    private List query(String lbaFileName)
       throws CliUtilityException {
        List summaries = new ArrayList();
        Element main = null;

        if (m_dom != null) {
            main = m_dom.getDocumentElement();
        }
        m_apiName = "query";
        // The handler fills summaries with one entry per tablespace element and returns the
        // elements.
        m_tableSpaces = expandFromLBAXMLToMDDOM(lbaFileName, null, summaries);
        
        // LBA DOM Generator must create same size summary list.        
        if (m_dom != null && m_tableSpaces.size() != summaries.size()) {
            m_logger.log(Level.FINE,"The size of Tablespaces and DBSummaries which created by LBA-DOM-generator is not same.");
            throw new CliUtilityException(
                32);
        }

        Iterator iter = m_tableSpaces.iterator();
        Iterator iterS = summaries.iterator();
        Element file = null;
        CliOracleDBSummary summary = null;
        StringBuffer resultSet1 = null;
        StringBuffer resultSet2 = null;     

        // Each tablespace is compared with the tree from sfi level down; queryElement writes the
        // state, reason and error action into its summary, and the summaries are what the call
        // returns.
        while (iter.hasNext()) {
            file = (Element)iter.next();
            summary = (CliOracleDBSummary)iterS.next();
            resultSet1 = new StringBuffer();
            resultSet2 = new StringBuffer();

            queryElement(main, file, summary, resultSet1, resultSet2, 2);
	}
        return summaries;
    }
        
    private void mergeElement(Element a, Element x, 
                              boolean clientRequestedOverwrite, int level)
        throws CliUtilityException {

        // This method is used in enable API.
        if (level == 2) {
            // The overlap flags reset once per file at sfi level, so they accumulate across every
            // volume of that file.
            m_unoverlapped = false;
            m_overlapped = false;
        }

        String tagName, idAttrName;
        tagName = getTag(level);
        idAttrName = getPrimaryKey(level);
        CliUtilityCommon.NotNull(tagName);
        CliUtilityCommon.NotNull(idAttrName);
        // At levels 2 and 3 every incoming sfi or volume must already exist in the tree (otherwise
        // 19 with the key name and value) and is merged recursively; at level 4 the incoming
        // extents replace matching saved ones.
        NodeList aList = x.getElementsByTagName(tagName);
        int limit = aList.getLength();
        Element savedEl = null;

        if (level < 4) {
            for (int iner = 0; iner < limit; iner++) {
                Node node = aList.item(iner);
                if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element el = (Element)node;
                savedEl = findSameElement(a, el, tagName, idAttrName);
                if (savedEl == null) {
                    m_logger.log(Level.FINE,"DB extent information for " + tagName + ":"
                                     + el.getAttribute(idAttrName) + " is missing.");
                    Object[] exData = {idAttrName, el.getAttribute(idAttrName)};
                    throw new CliUtilityException(
                        19, exData);
                }
                mergeElement(savedEl, el, clientRequestedOverwrite, level + 1);
                // Without overwrite, a file whose extents partly match saved ones and partly do
                // not is rejected with 16 once the level below has finished.
                if (!clientRequestedOverwrite && m_overlapped && m_unoverlapped) {
                    m_logger.log(Level.FINE,"Inconsistent error was detected.");
                    throw new CliUtilityException(
                        16,
                        idAttrName);
                }
            } 
        } else {
                // With overwrite, every saved extent that overlaps an incoming one is removed;
                // without it only exact matches are removed, and a partial overlap throws 16 from
                // getExactlySameExtent.
                removeOverlappedExtents(a, x, clientRequestedOverwrite, tagName);
                int savedSize = a.getElementsByTagName(tagName).getLength();
                // The count is taken after removal. Example: 32 saved extents, 2 removed as exact
                // matches and 3 incoming give 30 + 3 = 33, which fails with 17 naming the sfi and
                // volume.
                if ((limit + savedSize) > 32) {
                    m_logger.log(Level.FINE,"The size of extents on a volume is over 32.");
                    throw new CliUtilityException(
                        17, getVolumeIdFromVolumeElement(a));
                }
                // Returns without inserting anything; the caller at volume level then raises 16.
                if (!clientRequestedOverwrite && m_overlapped && m_unoverlapped) {
                    return;
                }
                for (int iner = 0; iner < limit; iner++ ) {
                    Node node = aList.item(iner);
                    if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    Element addedEl = (Element)node;
                    // Each copy goes before the first saved extent with a larger start, or at the
                    // end, which keeps the volume sorted by start. Example: with saved starts 0x0
                    // and 0x200, an incoming 0x100 lands between them.
                    Element pos = findInsertedPosition(a, addedEl, idAttrName);
                    a.insertBefore(addedEl.cloneNode(true), pos);
                }
        }
    }

    private void disableElement(Element a, Element x,
                                boolean clientRequestedOverwrite, int level)
        throws CliUtilityException {

        if (level == 2) {
            m_unoverlapped = false;
            m_overlapped = false;
        }

        String tagName, idAttrName;
        tagName = getTag(level);
        idAttrName = getPrimaryKey(level);
        CliUtilityCommon.NotNull(tagName);
        CliUtilityCommon.NotNull(idAttrName);
        // Same lookup and consistency rule as mergeElement at levels 2 and 3, but at level 4 the
        // matching saved extents are only removed, with no count check and no insertion.
        if (level < 4) {
            NodeList aList = x.getElementsByTagName(tagName);
            int limit = aList.getLength();
            Element savedEl = null;
            for (int iner = 0; iner < limit; iner++) {
                Node node = aList.item(iner);
                if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element el = (Element)node;
                savedEl = findSameElement(a, el, tagName, idAttrName);
                if (savedEl == null) {
                    m_logger.log(Level.FINE,"DB extent information for " + tagName + ":"
                                     + el.getAttribute(idAttrName) + " is missing.");
                    Object[] exData = {idAttrName, el.getAttribute(idAttrName)};
                    throw new CliUtilityException(
                        19, exData);
                }
                disableElement(savedEl, el, clientRequestedOverwrite, level + 1);
                if (!clientRequestedOverwrite && m_overlapped && m_unoverlapped) {
                    m_logger.log(Level.FINE,"Inconsistent error was detected.");
                    throw new CliUtilityException(
                        16,
                        idAttrName);
                }
            } 
        } else {
                removeOverlappedExtents(a, x, clientRequestedOverwrite, tagName);
        }
    }

    private void queryElement(Element domEl, Element lbaEl, 
                               CliOracleDBSummary summary, StringBuffer resultSet1,
                               StringBuffer resultSet2, int level)
        throws CliUtilityException {
        // Summaries already in state 12 or 13 are left untouched.
        if (summary.getState() == 12 ||
            summary.getState() == 13) {
            return;
        }
        String tagName, idAttrName;
        tagName = getTag(level);
        idAttrName = getPrimaryKey(level);

        CliUtilityCommon.NotNull(tagName);
        CliUtilityCommon.NotNull(idAttrName);

        // For each tablespace, m_state is seeded from the summary's state (setState from 0 takes
        // any non-zero value directly), and the extent flag and overlap flags start clear.
        if (level == 2) {
            m_state = 0;
            setState(summary.getState());
            m_extentFlag = 0;
            m_unoverlapped = false;
            m_overlapped = false;
        }

        NodeList aList = lbaEl.getElementsByTagName(tagName);
        int limit = aList.getLength();
        Element savedEl = null;
        if (level < 4) {
            // A missing sfi or volume sets state 13, which setState never leaves, records reason
            // 19 and stops the scan.
            for (int iner = 0; iner < limit && m_state != 13; iner++) {
                Node node = aList.item(iner);
                if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element el = (Element)node;
                savedEl = findSameElement(domEl, el, tagName, idAttrName);
                if (savedEl == null) {
                    setState(13);
                    summary.setReason(19);
                    break;  
                } 
                queryElement(savedEl, el, summary, resultSet1, resultSet2, level + 1);
            } 
            // Back at sfi level, a mix of matched and unmatched extents forces state 3; then the
            // final state and the error action derived from m_extentFlag are stored in the
            // summary.
            if (level == 2) {
                if (m_overlapped && m_unoverlapped) {
                    setState(3);
                }
                summary.setState(m_state);  
                summary.setErrorAction(CliUtilityCommon.convertExtentFlagToErrorAction(m_extentFlag)); 
            }
        } else {
            // Extents are checked until one reports a conflict or state 3 is reached.
            for (int iner = 0; iner < limit; iner++) {
                // if a previous extent was overwrapped differently, we can stop it.
                if (m_state == 3) {
                    break;
                }
                Node node = aList.item(iner);
                if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                } 
                Element el = (Element)node;     
                boolean res = checkExtentState(domEl, el, tagName);
                if (!res) {
                    break;
                }
            }
        }
    }

    private boolean checkExtentState(Element domEl, Element lbaEl, String tagName)
       throws CliUtilityException {
       
        CliUtilityCommon.NotNull(domEl);   
        CliUtilityCommon.NotNull(lbaEl);
        CliUtilityCommon.NotNull(tagName);

        // Compares one map extent with the saved extents of the matching volume and updates the
        // shared state; returning false tells the caller to stop.
        boolean result = true;
        BigInteger start 
            = CliUtilityCommon.convertAttributeValueToBigInteger(lbaEl,
                                "start", 16);
        BigInteger length 
            = CliUtilityCommon.convertAttributeValueToBigInteger(lbaEl, 
                                "length", 16);
        long param = CliUtilityCommon.convertAttributeValueToLong(lbaEl, 
                                "param", 16);

        NodeList domList = domEl.getChildNodes();
        int limit = domList.getLength();
        for ( int i = 0; i < limit; i++) {
            Node node = domList.item(i);
            if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element el = (Element)node;
            BigInteger savedStart 
                = CliUtilityCommon.convertAttributeValueToBigInteger(el, "start", 16);
            BigInteger savedLength 
                = CliUtilityCommon.convertAttributeValueToBigInteger(el, "length", 16);
            String savedFlag = el.getAttribute("flag");
            long savedParam 
                = CliUtilityCommon.convertAttributeValueToLong(el, "param", 16);
            // A saved extent that differs in start, length or param but overlaps the map extent is
            // a conflict (state 3, flag -1); non-overlapping ones are skipped.
            if (!start.equals(savedStart) 
                        || !length.equals(savedLength) 
                        || param != savedParam) {
                if (CliUtilityCommon.isOverlapped(savedStart, savedLength, start, length)) {
                    m_overlapped = true;
                    setState(3);
                    m_extentFlag = -1;
                    return false;
                }
                continue;
            }  // Same Offset.
             
            m_overlapped = true;
            // lbaFlag is parsed as hex from the saved extent's flag attribute. Example: "a000" has
            // bit 0x8000 set and feeds state 1, while "2000" feeds state 11.
            int lbaFlag = Integer.parseInt(savedFlag, 16);
            int lbaFlagWithoutMaster = lbaFlag & ~0x8000;
            int flagWithoutMaster = m_extentFlag & ~0x8000;
            // The first exact match in a tablespace fixes the reference flag, and later matches
            // must agree with it ignoring bit 0x8000. Example: a reference of A000 and a later
            // 2000 agree (both are 2000 without the bit), while 6000 conflicts and sets state 3.
            if(m_extentFlag  == 0) {
                // initital
                if (lbaFlag != lbaFlagWithoutMaster) {
                    setState(1);
                } else {
                    setState(11);
                }
                // m_extentFlag ends as the last matched flag, or -1 after any conflict, and is
                // later converted into the summary's error action.
                m_extentFlag = lbaFlag;
            } else if (lbaFlagWithoutMaster == flagWithoutMaster) {
                if (lbaFlag != lbaFlagWithoutMaster) {
                    setState(1);
                } else {
                    setState(11);
                }
                m_extentFlag = lbaFlag;
            } else {
                // inconsistent extent.
                setState(3);
                m_extentFlag = -1;
                result = false;
            }
            // Only the first exactly matching saved extent is considered.
            return result;     
        }
        // Reached when no saved extent matched or overlapped, so state 2 is fed in.
        m_unoverlapped = true;
        setState(2);
    
        return result;
    }

    /**
     * Feeds a new state through a transition table keyed on the current m_state: 0 is ignored, 3,
     * 12 and 13 are final, and a current 0 or any other unlisted value is simply replaced.
     * Example: current 1 then 2 gives 3, current 11 then 1 gives 10, and current 10 then 11 stays
     * 10.
     */
    void setState(int state) {
        // Check the consistency.
        if (state == 0) {
            return;
        }
        switch(m_state) {
        case 1:
                m_state = getStateEnabled(state);
                return;
        case 2:
                m_state = getStateDisabled(state);
                return;
        case 3:
        case 12:
        case 13:
                // State change isn't allowed.
                return;
        case 11:
                m_state = getStateTemporalyDisabled(state);
                return;
        case 10:
                m_state = getStatePartiallyEnabled(state);
                return;
        default:
                // State change is allowed.
                m_state = state;
        }
    }
    
    /**
     * From state 1, a new 2 gives 3, 11 gives 10, and anything else is taken as is.
     */
    int getStateEnabled(int newState) {
        switch(newState) {
        case 2:
                newState = 3;
                return newState;
        case 11:
                newState = 10;
        }
        return newState;
    }

    /**
     * From state 2, a new 1, 3 or 11 gives 3; other values, including 2, are taken as is.
     */
    int getStateDisabled(int newState) {
        switch(newState) {
        case 11:
        case 1:
        case 3:
                newState = 3;
                return newState;
        }
        return newState;
    }

    /**
     * From state 11, a new 1 gives 10, 2 gives 3, and others are taken as is.
     */
    int getStateTemporalyDisabled(int newState) {
        switch(newState) {
        case 1:
                newState = 10;
                return newState;
        case 2:
                newState = 3;
        }
        return newState;
    }

    /**
     * From state 10, a new 2 gives 3, 1 or 11 keeps 10, and others are taken as is.
     */
    int getStatePartiallyEnabled(int newState) {
                switch(newState) {
                case 2:
                        newState = 3;
                        return newState;
                case 1:
                case 11:
                        newState = 10;
                }
                return newState;
        }
 
    // This will be executed in merging element.
    private Element findSameElement(Element main, Element ax, String tagName, 
                                    String keyName) 
        throws CliUtilityException {

        // Searches every descendant of main with the tag and returns the first whose key equals
        // the given element's key ignoring case, or null.
        CliUtilityCommon.NotNull(main);
        CliUtilityCommon.NotNull(ax);
        CliUtilityCommon.NotNull(tagName);
        CliUtilityCommon.NotNull(keyName);

        String keyValue = ax.getAttribute(keyName);
        CliUtilityCommon.NotNull(keyValue);
        
        // check descendants of main with the given tag
        NodeList childList = main.getElementsByTagName(tagName);
        int limit = childList.getLength();
        for (int i = 0; i < limit; i++) {
            Node node = childList.item(i);
            if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element savedEl = (Element)node;
            String keyValue2 = savedEl.getAttribute(keyName);
            CliUtilityCommon.NotNull(keyValue2);
            if ( keyValue.equalsIgnoreCase(keyValue2)) {
                return savedEl;
            }
        }
        return null;
    }

    private Set getOverlappedExtents(Element main, Element ax, String tagName) 
        throws CliUtilityException {

        CliUtilityCommon.NotNull(main);
        CliUtilityCommon.NotNull(ax);
        CliUtilityCommon.NotNull(tagName);

        // Returns the direct children of main that overlap the given extent, setting m_overlapped
        // for each one that does and m_unoverlapped for each one that does not; an empty volume
        // sets neither flag.
        Set result = new HashSet();
        Element savedEl = null;
        BigInteger start 
            = CliUtilityCommon.convertAttributeValueToBigInteger(ax, "start", 16);
        BigInteger length 
            = CliUtilityCommon.convertAttributeValueToBigInteger(ax, "length", 16);
        boolean overlapped = false;

        // check children of main
        NodeList childList = main.getChildNodes();
        int limit = childList.getLength();
        for (int i = 0; i < limit; i++) {
            Node node = childList.item(i);
            if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            savedEl = (Element)node;

            BigInteger savedStart 
                = CliUtilityCommon.convertAttributeValueToBigInteger(savedEl, 
                                          "start", 16);
            BigInteger savedLength 
                = CliUtilityCommon.convertAttributeValueToBigInteger(savedEl, "length", 16);
    
            overlapped = CliUtilityCommon.isOverlapped(savedStart, savedLength,
                                                       start, length);
            if (overlapped) {
                m_overlapped = true;
                result.add(savedEl);
            } else {
                m_unoverlapped = true;
            }
        }
        return result;
    }
     
    private Element getExactlySameExtent(Element main, Element ax, String tagName)
        throws CliUtilityException {

        CliUtilityCommon.NotNull(main);
        CliUtilityCommon.NotNull(ax);
        CliUtilityCommon.NotNull(tagName);

        // Returns the direct child with the same start, length and param. During enable the flag
        // must match too, ignoring case, or 16 is thrown; a child that overlaps without matching
        // exactly also throws 16. With no match and no overlap, m_unoverlapped is set and null is
        // returned.
        Element savedEl = null;
        BigInteger start 
            = CliUtilityCommon.convertAttributeValueToBigInteger(ax, "start", 16);
        BigInteger length 
            = CliUtilityCommon.convertAttributeValueToBigInteger(ax, "length", 16);
        String flag = ax.getAttribute("flag");
        long param 
            = CliUtilityCommon.convertAttributeValueToLong(ax, "param", 16);
        boolean overlapped = false;

        // check children of main
        NodeList childList = main.getChildNodes();
        int limit = childList.getLength();
        for (int i = 0; i < limit; i++) {
            Node node = childList.item(i);
            if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            savedEl = (Element)node;

            BigInteger savedStart 
                = CliUtilityCommon.convertAttributeValueToBigInteger(savedEl, "start", 16);
            BigInteger savedLength 
                = CliUtilityCommon.convertAttributeValueToBigInteger(savedEl, "length", 16);
            String savedFlag = savedEl.getAttribute("flag");
            long savedParam 
                = CliUtilityCommon.convertAttributeValueToLong(savedEl, "param", 16);

            if (start.equals(savedStart) 
                        && length.equals(savedLength)
                        && param == savedParam) {
                if (getAPIName().equals("enable")) {
                    if (flag.equalsIgnoreCase(savedFlag)) {
                        // enable API.
                        m_overlapped = true;
                        return savedEl;
                    } else {
                        m_logger.log(Level.FINE,"Inconsistent Error.");
                        throw new CliUtilityException(
                            16);
                    }
                } // Other APIs.
                m_overlapped = true;
                return savedEl;
            }          
            overlapped = CliUtilityCommon.isOverlapped(savedStart, savedLength,
                                                       start, length);
            if (overlapped) {
                m_overlapped = true;
                m_logger.log(Level.FINE,"Inconsistent Error.");
                throw new CliUtilityException(
                    16);
            }
        }
        m_unoverlapped = true;
        return null;
    }

    private void removeOverlappedExtents(Element main, Element ax,
                              boolean clientRequestedOverwrite, String tagName)
        throws CliUtilityException {
        NodeList childList = ax.getElementsByTagName(tagName);
        int limit = childList.getLength();
        // Targets are collected into a set and removed afterwards, so the child list is not
        // changed mid-scan and an extent hit by several incoming ones is removed only once.
        Set savedExt = new HashSet();

        for ( int i = 0; i < limit; i++ ) {
            Element el = (Element)childList.item(i);
            if (el == null) {
                continue;
            }
            if (clientRequestedOverwrite) {
                savedExt.addAll(getOverlappedExtents(main, el, tagName));
            } else {
                Element ext = getExactlySameExtent(main, el, tagName); 
                if (ext != null) {
                    savedExt.add(ext);
                }
            }
        }
        removeExtents(main, savedExt);
    }

    private void removeExtents(Element main, Set removeExts) {
        Iterator iter = removeExts.iterator();
        while (iter.hasNext()) {
            Element el = (Element)iter.next();
            // removeChild needs each element to be a direct child of main, which holds because
            // both collectors scan only main's children.
            main.removeChild(el);
        }
    }

    private Element findInsertedPosition(Element main, Element el, String keyName)
        throws CliUtilityException {     
        CliUtilityCommon.NotNull(main);
        CliUtilityCommon.NotNull(el);
        CliUtilityCommon.NotNull(keyName);

        // Keys are read as hex BigIntegers, and the result is the first direct child whose key is
        // strictly greater, or null, which insertBefore treats as append; equal keys therefore go
        // after the existing ones.
        BigInteger key = CliUtilityCommon.convertAttributeValueToBigInteger(el, keyName, 16);

        // check children of main
        NodeList childList = main.getChildNodes();
        int limit = childList.getLength();
        for (int i = 0; i < limit; i++) {
            Node node = childList.item(i);
            if ( node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element savedEl = (Element)node;
            BigInteger key2 = CliUtilityCommon.convertAttributeValueToBigInteger(savedEl,
                                                                 keyName, 16);
            if (key2.subtract(key).signum() > 0) {
                return savedEl;
            }
        }
        return null;
    }

    // accessor for CliLBAFileHandler. 
    public List getResults() {
        // Returns the live list, so entries the handler adds land in the current operation's
        // results.
        return m_results;    
    }

    public Logger getLogger() {
        return m_logger;
    }
 
    // This function is used by CliLBAFileHandler.
    @Override
    public byte[] convertExtentNodeToByteArray(Element lbaExtent) {

        // Packs the flag, param, start and length hex strings into 24 bytes in that order, two hex
        // digits per byte, matching convertByteArrayToMap's layout of 2, 6, 8 and 8 bytes.
        // Example: flag "a000" fills bytes 0 and 1 with A0 and 00.
        if (lbaExtent == null) {
            return null;
        } 
        byte[] result = new byte[24];
        int offset = 0;   
        offset = insertExtentValueIntoByteArray(lbaExtent, "flag", result, offset, 2);
        offset = insertExtentValueIntoByteArray(lbaExtent, "param", result, offset, 2);
        offset = insertExtentValueIntoByteArray(lbaExtent, "start", result, offset, 2);
        offset = insertExtentValueIntoByteArray(lbaExtent, "length", result, offset, 2);
        
        return result;
    }

    private int insertExtentValueIntoByteArray(Element extentElement, 
                                               String attributeName,
                                               byte[] byteArray, int offset, 
                                               int limitInShort) {
        String buf = extentElement.getAttribute(attributeName);
        short extentValue = 0; 
        StringBuffer buffer = new StringBuffer();

        // Takes buf.length()/2 bytes of two characters each, so an odd trailing character is
        // dropped. Example: "1f0" gives one byte, 0x1F; "ff" parses to 255 and casts to the byte
        // pattern 0xFF.
        for (int i = 0; i < buf.length()/2; i++) {
            for(int j = 0; j < limitInShort; j++) {
                buffer.append(buf.charAt(i*2 + j));
            }
            extentValue = Short.parseShort(buffer.toString(), 16); 
            byteArray[offset] = (byte)extentValue;
            buffer.delete(0,buffer.length());
            offset++;
        }
        return offset;
    }

    @Override
    public Map convertByteArrayToMap(byte[] xmlbyte) throws CliUtilityException {

        CliUtilityCommon.NotNull(xmlbyte); 

        Map result = new HashMap();
        // Offsets match the packing: flag in bytes 0 to 1, param in 2 to 7, start in 8 to 15 and
        // length in 16 to 23. Example: bytes A0 00 give the flag "a000".
        result.put("flag", convertByteArrayToString(xmlbyte, 0, 2));
        result.put("param", convertByteArrayToString(xmlbyte, 2, 6));
        result.put("start", convertByteArrayToString(xmlbyte, 8, 8));
        result.put("length", convertByteArrayToString(xmlbyte, 16, 8));
        return result;
    }

    private String convertByteArrayToString(byte[] target, int offset, int length) {
        StringBuffer buffer = new StringBuffer();
        for (int i = offset; i < offset + length; i++) {     
            // Each byte becomes two lowercase hex digits, high nibble first; masking with 0xf
            // stops sign extension, so the byte 0xA0 (-96) yields "a0".
            buffer.append(Integer.toHexString((target[i] >> 4) & 0xf));
            buffer.append(Integer.toHexString((target[i] & 0xf)));
        }
        return buffer.toString();
    }
 
    // Just for a debugging.
    public void printDocumentAsHierarchy() {
        // Needs a loaded tree.
        CliXMLUtil.printDocument(m_dom.getDocumentElement(), 0);
    } 

    // This function takes a tag name according to a given level.    
    private String getTag(int level) {
        // Depths 1 to 4 map to metadata, sfi, volume and extent; any other depth gives null, which
        // callers reject through NotNull.
        String result = null;
        switch(level) {
        case 1:
            result = "metadata";
            break;
        case 2:
            result = "sfi";
            break;
        case 3:
            result = "volume";
            break;
        case 4:
            result = "extent";
            break;
        default:
            break;
        }
        return result;
    }
    
    // This function takes a idAttrName name according to a given level.    
    private String getPrimaryKey(int level) {
       // Sfi and volume elements are matched by id, extents are keyed by start (used for insertion
       // order), and the root by version.
       String result = null;
        switch(level) {
        case 1:
            result = "version";
            break;
        case 2:
            result = "id";
            break;
        case 3:
            result = "id";
            break;
        case 4:
            result = "start";
            break;
        default:
            break;
        }
        return result;
    }   
        
}
