/*
 * Entry point of the command-line client. main takes the connection options placed before the
 * command word out of the arguments and stores them in static fields, which other classes read
 * through the public getters. It then settles the default locale, prints a startup banner,
 * connects the RmGlobal singleton and builds an RmCli whose constructor registers the command
 * handlers with the base Cli. Finally it passes the remaining arguments to cliMain and finishes
 * through exit, which logs the return code before calling System.exit.
 */
package com.ibm.storage.mdm.cli.rm;

import com.ibm.csm.cli.log.CSMCLILog;
import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.version.ComponentVersion;
import com.ibm.storage.common.meta.client.OutputSwitcher;
import com.ibm.storage.mdm.cli.rm.mchandler.AdddeviceHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.AddhostHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.AddmcHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.AddstorsysHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChauthHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChdeviceHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChhostHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChlocationHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChmcHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChsessHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ChvolHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.CmdsessHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.CmdsnapgrpHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ExportcsvHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ExportgmdataHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.HareconnectHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.HatakeoverHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ImportcsvHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsauthHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsavailportsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LscpsetHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LscptypesHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsdeviceHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LshaserversHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LshostHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LslocationHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LslssHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsmcHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LspairHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsparameterHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LspathHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LspoolHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsrolepairsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsrolescpsetHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssessHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssessactionsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssessdetailsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssnapgrpHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssnapgrpactionsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssnapshotsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LssnmpHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsstorcandidateHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.LsvolHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MkauthHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MkbackupHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MkcpsetHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MklogpkgHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MkpathHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MksessHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.MksnmpHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RefreshdeviceHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmactiveHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmassocHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmauthHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmcpsetHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmdeviceHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmhostHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmmcHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmpathHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmsessHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmsnmpHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmstdbyHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.RmstorsysHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.SetasstdbyHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.SetparameterHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.SetstdbyHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowcpsetHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowdeviceHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowgmdetailsHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowhaHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowhostHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowmcHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.ShowsessHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.VersionHandler;
import com.ibm.storage.mdm.cli.rm.mchandler.WhoamiHandler;

import java.net.InetAddress;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RmCli extends Cli {
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp\n" +
        "5725-F92, 5725-F93, 5698-Z11, 5698-Z12, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Process-wide settings that only main sets. Each keeps its empty-string or false default when
     * its option is not given, so a getter returns "" rather than null for a missing value.
     */
    private static String username = "";
    private static String password = "";
    private static String server = "";
    private static String port = "";
    private static boolean verbose = false;
    private static boolean useREST = false;
    
    /**
     * Passes fixed resource paths and names to the base Cli, then registers each imported command
     * handler with it. A new handler has to be both imported and registered here for this
     * constructor to hand it to the base class.
     */
    public RmCli() {
        super("com/ibm/storage/mdm/cli/rm", "com/ibm/storage/mdm/cli/rm/meta", "rm", "csmcli ");
        registerMetaClassHandler(new AdddeviceHandler());
        registerMetaClassHandler(new AddhostHandler());
        registerMetaClassHandler(new AddmcHandler());
        registerMetaClassHandler(new AddstorsysHandler());
        registerMetaClassHandler(new ChauthHandler());
        registerMetaClassHandler(new ChdeviceHandler());
        registerMetaClassHandler(new ChhostHandler());
        registerMetaClassHandler(new ChlocationHandler());
        registerMetaClassHandler(new ChmcHandler());
        registerMetaClassHandler(new ChsessHandler());
        registerMetaClassHandler(new ChvolHandler());
        registerMetaClassHandler(new CmdsessHandler());
        registerMetaClassHandler(new CmdsnapgrpHandler());
        registerMetaClassHandler(new ExportcsvHandler());
        registerMetaClassHandler(new ExportgmdataHandler());
        registerMetaClassHandler(new HareconnectHandler());
        registerMetaClassHandler(new HatakeoverHandler());
        registerMetaClassHandler(new ImportcsvHandler());
        registerMetaClassHandler(new LsauthHandler());
        registerMetaClassHandler(new LsavailportsHandler());
        registerMetaClassHandler(new LscpsetHandler());
        registerMetaClassHandler(new LscptypesHandler());
        registerMetaClassHandler(new LsdeviceHandler());
        registerMetaClassHandler(new LshaserversHandler());
        registerMetaClassHandler(new LshostHandler());
        registerMetaClassHandler(new LslocationHandler());
        registerMetaClassHandler(new LslssHandler());
        registerMetaClassHandler(new LsmcHandler());
        registerMetaClassHandler(new LspairHandler());
        registerMetaClassHandler(new LsparameterHandler());
        registerMetaClassHandler(new LspathHandler());
        registerMetaClassHandler(new LspoolHandler());
        registerMetaClassHandler(new LsrolepairsHandler());
        registerMetaClassHandler(new LsrolescpsetHandler());
        registerMetaClassHandler(new LssessactionsHandler());
        registerMetaClassHandler(new LssessdetailsHandler());
        registerMetaClassHandler(new LssessHandler());
        registerMetaClassHandler(new LssnapgrpHandler());
        registerMetaClassHandler(new LssnapgrpactionsHandler());
        registerMetaClassHandler(new LssnapshotsHandler());
        registerMetaClassHandler(new LssnmpHandler());
        registerMetaClassHandler(new LsstorcandidateHandler());
        registerMetaClassHandler(new LsvolHandler());
        registerMetaClassHandler(new MkauthHandler());
        registerMetaClassHandler(new MkbackupHandler());
        registerMetaClassHandler(new MkcpsetHandler());
        registerMetaClassHandler(new MklogpkgHandler());
        registerMetaClassHandler(new MkpathHandler());
        registerMetaClassHandler(new MksessHandler());
        registerMetaClassHandler(new MksnmpHandler());
        registerMetaClassHandler(new RefreshdeviceHandler());
        registerMetaClassHandler(new RmactiveHandler());
        registerMetaClassHandler(new RmassocHandler());
        registerMetaClassHandler(new RmauthHandler());
        registerMetaClassHandler(new RmcpsetHandler());
        registerMetaClassHandler(new RmdeviceHandler());
        registerMetaClassHandler(new RmhostHandler());
        registerMetaClassHandler(new RmmcHandler());
        registerMetaClassHandler(new RmpathHandler());
        registerMetaClassHandler(new RmsessHandler());
        registerMetaClassHandler(new RmsnmpHandler());
        registerMetaClassHandler(new RmstdbyHandler());
        registerMetaClassHandler(new RmstorsysHandler());
        registerMetaClassHandler(new SetasstdbyHandler());
        registerMetaClassHandler(new SetparameterHandler());
        registerMetaClassHandler(new SetstdbyHandler());
        registerMetaClassHandler(new ShowcpsetHandler());
        registerMetaClassHandler(new ShowdeviceHandler());
        registerMetaClassHandler(new ShowgmdetailsHandler());
        registerMetaClassHandler(new ShowhaHandler());
        registerMetaClassHandler(new ShowhostHandler());
        registerMetaClassHandler(new ShowmcHandler());
        registerMetaClassHandler(new ShowsessHandler());
        registerMetaClassHandler(new WhoamiHandler());
        registerMetaClassHandler(new VersionHandler());
    }
    
    /**
     * The setters are private, so only this class can change the connection settings; other
     * classes can only read them through the getters.
     */
    private static void setUsername(String username) { RmCli.username = username; }
    public static String getUsername() { return username; }
    private static void setPassword(String password) { RmCli.password = password; }
    public static String getPassword() { return password; }
    private static void setServer(String server) { RmCli.server = server; }
    public static String getServer() { return server; }
    private static void setPort(String port) { RmCli.port = port; }
    public static boolean getVerbose() { return verbose; }
    private static void setVerbose(boolean verbose) { RmCli.verbose = verbose; }
    private static void setUseREST(boolean value) { useREST = value; }
    public static boolean getUseREST() { return useREST; }
    public static String getPort() { return port; }
    
    /**
     * Chooses the JVM default locale by matching it against RmGlobal.SUPPORTED_LOCALES, first in
     * full form and then by language alone. An exact match leaves the default unchanged. A
     * language-only match switches to that language if the JVM lists it as available, and anything
     * else falls back to English. Must run after -verbose has been parsed, because the diagnostic
     * printing depends on it.
     */
    public static void processLocale() {
        String currentLocale = Locale.getDefault().toString();
        String shortLocale = null;
        boolean foundLongLocale = false;
        boolean foundShortLocale = false;
        
        // Separate the shorter locale version (i.e., en from en_GB)
        int pos = currentLocale.indexOf("_");
        // pos > 0 means a language precedes the underscore, so en_GB gives en. A string with no
        // underscore, or one starting with it, is used whole as the short form.
        if (pos > 0) {
            shortLocale = currentLocale.substring(0, pos);
        }
        else {
            shortLocale = currentLocale;
        }

        // See if we get a match on the long or short version
        for (int i = 0; i < RmGlobal.SUPPORTED_LOCALES.length; i++) {
            if (currentLocale.equals(RmGlobal.SUPPORTED_LOCALES[i])) {
                foundLongLocale = true;
            }
            if (shortLocale.equals(RmGlobal.SUPPORTED_LOCALES[i])) {
                foundShortLocale = true;
            }
        }
        
        // If we didn't find a match on either, then default to English
        // If we found only the short version, try that by itself
        if (foundLongLocale == false && foundShortLocale == false) {
            // No match at all, so after the optional verbose report the default becomes plain
            // English.
            if (RmCli.getVerbose() == true) System.out.println("Locale of "+Locale.getDefault()+" is not supported.");
            Locale.setDefault(Locale.ENGLISH);
        }
        else if (foundLongLocale == false && foundShortLocale == true) {
            // Example: with a default of pt_BR and only pt in the supported list, this builds the
            // pt locale and adopts it only if the JVM reports it as available.
            Locale newLocale = new Locale(shortLocale);
            if (RmCli.getVerbose() == true) {
                System.out.println("Locale of "+Locale.getDefault()+" is not supported.");
                System.out.println("Attempting to use locale of "+newLocale);
            }
            boolean found = false;
            // Locale.equals needs an exact match, so the language-only locale must itself appear
            // among the available locales.
            Locale[] locales = Locale.getAvailableLocales();
            for (int i = 0; i < locales.length; i++) {
                if (locales[i].equals(newLocale)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Printed even without -verbose, before falling back to English.
                System.out.println("Locale "+newLocale+" is not valid.");
                Locale.setDefault(Locale.ENGLISH);
            }
            else {
                Locale.setDefault(newLocale);
            }
        }
        // Reports the final choice in every case, including when the full locale was supported and
        // nothing changed.
        if (RmCli.getVerbose() == true) {
            System.out.println("Using locale of "+Locale.getDefault());
        }
    }
    
    /**
     * Options are read only until the first argument that does not start with a dash; that
     * argument begins the command. After it, connection options are passed to the command
     * unchanged. -verbose, -rest and -noinfo are consumed wherever they appear.
     */
    public static void main(String[] args) {
        CSMCLILog.log.info("RmCli", "main", "defaultCharset: "+Charset.defaultCharset());

        boolean commandStarted = false;
        boolean showBuildInfo = true;
        
        if (args.length > 0) {
            ArrayList<String> parms = new ArrayList<String>();
            for (int i = 0; i < args.length; i++) {
                if (args[i].equalsIgnoreCase("-username")) {
                    // Once the command has started, the option and the value after it both pass
                    // through as ordinary arguments.
                    if (commandStarted == true) {
                        parms.add(args[i]);
                    } else if ((i + 1) < args.length) {
                        // args[i++ + 1] reads the value after the option and advances i, so the
                        // loop's own increment skips over that value.
                        setUsername(args[i++ + 1]);
                    } else {
                        System.out.println("No parameter specified for -username; exiting.");
                        // A connection option given as the last argument exits with code 4. The
                        // shutdown hook is not registered yet, so only the log line written by
                        // exit records it.
                        exit(4);                    
                    }
                } else if (args[i].equalsIgnoreCase("-password")) {
                    if (commandStarted == true) {
                        parms.add(args[i]);
                    } else if ((i + 1) < args.length) {
                        setPassword(args[i++ + 1]);
                    } else {
                        System.out.println("No parameter specified for -password; exiting.");
                        exit(4);                    
                    }
                } else if (args[i].equalsIgnoreCase("-server")) {
                    if (commandStarted == true) {
                        parms.add(args[i]);
                    } else if ((i + 1) < args.length) {
                        setServer(args[i++ + 1]);
                    } else {
                        System.out.println("No parameter specified for -server; exiting.");
                        exit(4);                    
                    }
                } else if (args[i].equalsIgnoreCase("-port")) {
                    if (commandStarted == true) {
                        parms.add(args[i]);
                    } else if ((i + 1) < args.length) {
                        setPort(args[i++ + 1]);
                    } else {
                        System.out.println("No parameter specified for -port; exiting.");
                        exit(4);                    
                    }
                } else if (args[i].equalsIgnoreCase("-verbose")) {
                    // Not guarded by commandStarted, so a -verbose after the command word is still
                    // taken and removed from the command's arguments.
                    setVerbose(true);    
                } else if (args[i].equalsIgnoreCase("-rest")) {
                    setUseREST(true);
                } else if (args[i].equalsIgnoreCase("-noinfo")) {
                    showBuildInfo = false;
                } else {
                    // A blank argument is kept but never starts the command. Example: -server h
                    // lssess -server x sets the server to h and passes lssess -server x to the
                    // command.
                    String currArg = args[i].trim();
                    if (currArg.length() != 0) {
                        if (currArg.charAt(0) != '-') {
                            commandStarted = true;
                        }
                    }
                    parms.add(args[i]);
                }
            }

            // Reconstruct the arguments for the command without the connection parameters
            if (parms.size() > 0) {
                // Replaces args with only the kept arguments. When every argument was an option
                // consumed above, the command receives an empty array.
                args = new String[parms.size()];
                for (int i = 0; i < parms.size(); i++) {
                    args[i] = parms.get(i);
                }
            } else {
                args = new String[0];
            }
        }

        // Process the locale to see if we're valid or not
        RmCli.processLocale();
        
        // Get our global singleton
        RmGlobal rmGlobal = RmGlobal.getInstance();
        
        // The banner is best effort: any exception here, including one from the message lookup, is
        // swallowed by the outer catch so startup still goes on to connect.
        try {
            if (showBuildInfo == true) {
                String messageFormat = FixMessageFormat.fixPattern(RmMetaClassHandler.s_cliMessages.getString("version.text.startup"));
                ComponentVersion version = CSMClient.getClientVersion();
                String servername = rmGlobal.getCoserverName();
                try {
                    // Resolves the co-server name to its canonical host name. A loopback or
                    // link-local result is replaced by the local host's canonical name. If
                    // resolution throws, the stack trace is printed and the name reached so far is
                    // used.
                    InetAddress serverNameAddr = InetAddress.getByName(servername);
                    servername = serverNameAddr.getCanonicalHostName();
                    InetAddress localServerInetAddr = InetAddress.getByName(servername);
                    if (localServerInetAddr.isLoopbackAddress() ||
                        localServerInetAddr.isLinkLocalAddress()) {
                        localServerInetAddr = InetAddress.getLocalHost();
                        servername = localServerInetAddr.getCanonicalHostName();
                    }
                    CSMCLILog.log.debug("RmCli", "main()", "local server name is: "+servername);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // MessageFormat fills {0} with an empty string and {1} to {5} with client version,
                // build level, resolved server name, port and auth file path, in that order.
                String[] params = {"", version.getVersion(), version.getBuildLevel(), servername, Integer.toString(rmGlobal.getPort()), rmGlobal.getAuthFilePath()};
                String output = MessageFormat.format(messageFormat, (Object[]) params);
                System.out.println(output+System.getProperty("line.separator"));            
                CSMCLILog.log.info("RmCli", "main()", "Version = "+output);
            }
        } catch (Exception e) {
            //swallow some of the internal errors so we can continue
        }

        // Connect to the co-server
        rmGlobal.connect();
        
        // Built after connect, so handler construction and cliMain run after the RmGlobal
        // connection step.
        RmCli cli = new RmCli();
        OutputSwitcher.setDefaultRowCount(cli, 22);

        // From here on the hook logs a shutdown line when the JVM exits, including through the
        // exit call below.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                CSMCLILog.log.info("RmCli", "shutdown", "shutdown");
            }
        });

        // cliMain receives the arguments with the leading connection options removed. When it
        // returns, the process exits with code 0.
        cli.cliMain(args);
        exit(0);
    }

    /**
     * Each explicit exit in main goes through here so that the return code is logged before
     * System.exit. The codes used are 4 for a missing option value and 0 after cliMain.
     */
    private static final void exit(int rc) {
        CSMCLILog.log.info("RmCli", "exit", "rc="+rc);
        System.exit(rc);
    }
}
