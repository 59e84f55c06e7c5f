/*
 * Runs one migration from the command line. main parses the arguments with InputParser, chooses a
 * converter subclass by the -t type, and calls init(), parse() and migrate() on it, then wraps it
 * in a DSCLIConvertor that runs its own init() and migrate(). migrate() asks the SessionManager
 * for device and session command text, and transfer() writes each to a file. transfer() updates
 * two static fields, a count of mksess lines written and a flag for lines that need hand editing,
 * and main prints both once all conversion has finished.
 */
package com.ibm.csm.migration.core;

import com.ibm.csm.migration.cli.CLISessionManager;
import com.ibm.csm.migration.core.dscli.DSCLIConvertor;
import com.ibm.csm.migration.ds.DSConverter;
import com.ibm.csm.migration.ercmf.ERCMFConverter;
import com.ibm.csm.migration.esscli.EssCliConverter;
import com.ibm.csm.migration.gmu.GmuFileConvertor;
import com.ibm.csm.migration.util.Utilities;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public abstract class CsmCliConvertor implements CsmCliMigration {
    /**
     * There is one SessionManager per converter; subclasses reach it through getSessionManager(),
     * and migrate() reads the generated commands from it.
     */
    private final SessionManager sessionMgr = new SessionManager();

    private final InputParser input;

    /**
     * Static so that every transfer() call in the run, from any converter, contributes; main reads
     * it at the end.
     */
    private static boolean userMustEditOutputFile = false;

    /**
     * Counts lines containing "mksess -cptype" as they are written; FCSession, for example, emits
     * exactly one such line per session.
     */
    private static int numSessionsMigrated = 0;

    private final static String version = "3.3.0";

    private final static String DEVICE_FILE_SUFFIX = "adddevice"; // used for the device cli command file output

    private static final Logger logger;
    static {
        // Initialize the logger.
        PropertyConfigurator.configure(Utilities.getLog4JConfigFile());
        logger = Logger.getLogger(CsmCliConvertor.class);
    }


    public CsmCliConvertor(final InputParser input) {
        this.input = input;

        // split takes a regular expression, so the dot is bracketed to match a literal period;
        // "file1.xml" gives "file1", and the default session names become for example
        // "defaultfc_file1". A name with no period is used whole.
        String[] suffix = getInputFile().split("[.]");
        // This changes static names in CLISessionManager, so it affects every session created
        // afterward in the same JVM.
        CLISessionManager.setSessionSuffix(suffix[0]);
    }

    public final SessionManager getSessionManager() {
        return sessionMgr;
    }

    public final InputParser getInputArgs() {
        return input;
    }

    /**
     * Get the input file from the InputParser object. 
     * NOTE: Converters DO NOT SUPPORT multiple file input 
     */
    protected final String getInputFile() {
        // Only the first entry of the file list is used; an empty list throws
        // ArrayIndexOutOfBoundsException.
        return input.getFileList().toArray()[0].toString();
    }



    /**
     * Writes the CLI commands in <code>cliBuf</code> to the specified output file,
     * one line at a time, using a LineNumberReader to read from the string.
     * 
     * <p> Logs each written line and warns about lines that still need editing.
     * 
     * @param cliBuf     the CLI commands to write
     * 
     * @param outFile    the output file name
     *                   
     * @throws IOException
     */
    public static void transfer(final String cliBuf, final String outFile) throws IOException {
        LineNumberReader cliReader = new LineNumberReader(
                new StringReader(cliBuf));
        // FileOutputStream is opened without append, so an existing file with this name is
        // replaced.
        PrintStream output = new PrintStream(new FileOutputStream(outFile));

        String cli = null;
        while ((cli = cliReader.readLine()) != null) {
            // getLineNumber() after readLine() is the 1-based number of the line just read, so a
            // marker on the third line is reported as LINE: 3.
            if (cli.indexOf("XX") != -1) {
                logger.warn("EDIT [FILE: " + outFile + ", LINE: "
                        + cliReader.getLineNumber() + "]");
                userMustEditOutputFile = true;
            }
            // NOTE: a count of Sessions migrated is kept for informational
            // purposes.
            if (cli.indexOf("mksess -cptype") != -1)
                ++numSessionsMigrated;
            logger.info(cli);
            output.println(cli);
        }

        output.flush();
        output.close();
        cliReader.close();
    }



    /**
     * Writes the device commands and then the session commands to the output files.
     * Stops when there are no device commands.
     * 
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void migrate() throws FileNotFoundException, IOException {
        String cliCommands;

        // First, write out the device commands
        cliCommands = getSessionManager().getDeviceCliCommand();
        // Without device commands the method returns early and no session file is written, even if
        // sessions exist.
        if (cliCommands == null) {
            logger.warn("No Devices were migrated.");
            return;
        } else {
            // Device commands go to a sibling file: output "file1.out" gives
            // "file1.out.adddevice".
            transfer(cliCommands, input.getOutputFile() + "." + DEVICE_FILE_SUFFIX);
        }

        cliCommands = getSessionManager().getCliCommand();
        if (cliCommands == null) {
            logger.error("No Sessions were successfully migrated.");
        } else {
            // Session commands use the output name unchanged.
            transfer(cliCommands, input.getOutputFile());
        }

    }


    public static String commandSyntax() {
        final StringBuffer buf = new StringBuffer();
        buf.append("Usage: csmmigrate [-d <directory> ] ");
        buf.append("-f <input filename> -t gmu|esscli|dscli|ercmf ");
        buf.append("-o <output filename>\n");
        return buf.toString();
    }



    public static String commandExample() {
        final StringBuffer buf = new StringBuffer("Example: csmmigrate -d ");
        buf.append("c:\\sample -f file1.xml ");
        buf.append("-t gmu -o file1.out");
        return buf.toString();
    }



    public static void main(String[] args) throws Exception {
        logger.info("CsmCliConvertor version: " + version);
        System.out.println("");
        System.out.println("CsmCliConvertor version: " + version);
        System.out.println("");
        final InputParser input;
        try {
            // An IllegalArgumentException from argument parsing prints the message, usage and
            // example, then ends main without converting anything.
            input = new InputParser(args);
        } catch (final IllegalArgumentException iae) {
            System.err.println(iae.getMessage() + "\n");
            System.err.println(commandSyntax());
            System.err.println(commandExample());
            return;
        }

        CsmCliConvertor convertor = null;

        // Select the converter for the input type.
        if (input.getType().equalsIgnoreCase("gmu")) {
            logger.info("Migration type: GMU");
            logParameters(logger, input);
            convertor = new GmuFileConvertor(input);
        } else if (input.getType().equalsIgnoreCase("esscli")) {
            logger.info("Migration type: ESSCLI");
            logParameters(logger, input);
            convertor = new EssCliConverter(input);
        } else if (input.getType().equalsIgnoreCase("dscli")) {
            logger.info("Migration type: DSCLI");
            logParameters(logger, input);
            convertor = new DSConverter(input);
        } else if (input.getType().equalsIgnoreCase("ercmf")) {
            logger.info("Migration type: ERCMF");
            logParameters(logger, input);
            convertor = new ERCMFConverter(input);
        } else {
            System.err.println("Invalid migration type");
            System.err.println(commandSyntax());
            System.err.println(commandExample());
            return;
        }

        if (convertor != null) {
            // init(), parse() and migrate() are called in that order on the same converter, and
            // the DSCLIConvertor is built from it only after migrate() returns.
            convertor.init();
            convertor.parse();
            convertor.migrate();

            DSCLIConvertor dscli = new DSCLIConvertor(convertor);

            dscli.init();
            dscli.migrate();
        }

        // The static totals cover every transfer() call made so far in the run.
        logger.info("Migration complete - there were "
                + numSessionsMigrated
                + " session(s) placed into the output file.");
        System.out.println("Migration complete - there were "
                + numSessionsMigrated
                + " session(s) placed into the output file.");
        System.out.println("");


        // When any written line contained "XX", the extra notice goes to both the log and standard
        // output.
        if (userMustEditOutputFile) {
            logger
                    .warn("NOTE: There was not enough information in the input files to "
                            + "generate complete output files.");

            logger.warn("The created files must be edited before being executed.");
            System.out.println("NOTE: There was not enough information in the input files to "
                    + "generate complete output files.");

            System.out.println("The created files must be edited before being executed.");
            System.out.println("");

        }

        logger.info("CsmCliConvertor complete.");
        System.out.println("CsmCliConvertor complete.");

    } // method: main(String[])


    /**
     * Logs the input file count followed by each name, then the output name; main calls it only
     * after a converter type has matched.
     */
    private static void logParameters(final Logger l, final InputParser in) {
        final Collection infiles = in.getFileList();
        final int numinfiles = infiles.size();
        l.info("Input File(s) (" + numinfiles + "):");
        Iterator it = infiles.iterator();
        while (it.hasNext()) {
            l.info("  " + it.next());
        }

        l.info("Output File: ");
        l.info("  " + in.getOutputFile());
    }
}
