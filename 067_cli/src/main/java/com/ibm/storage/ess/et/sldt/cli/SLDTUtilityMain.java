/*
 * Runs an interactive prompt: main rejects any command-line argument and checks the daemon heap
 * setting, then ShowCommand reads one line at a time, parses it into a CommandLine and runs it.
 * Parse and execution failures are caught per line and printed, so one bad command does not end
 * the session. The loop stops only when input runs out or a command exits the JVM.
 */
package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.SLDTDaemonHeap;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.Console;
import java.util.Scanner;

import org.apache.log4j.Logger;

/**
 * SLDT Utility main class, the program read the command from console and excute the command.
 */
public class SLDTUtilityMain {

    /**
     * Reads one line per turn and runs it, until input ends or a command exits the JVM.
     */
    private static Logger logger = SLDTUtilityLogger.getLogger(SLDTUtilityMain.class);

    public void ShowCommand() {
        Parser parser = null;
        Scanner scanner = null;
        String input = "";

        // System.console() is null when input or output is redirected, and in that case the
        // Scanner branch reads the lines.
        Console console = System.console();

        while (true) {
            try {
                Utils.printPrefix();
                if (console != null) {
                    input = console.readLine();
                    if (input == null) {
                        return;
                    }
                } else {
                    // One Scanner for the whole session: a new one each turn would lose the
                    // lines the previous one had already buffered.
                    if (scanner == null) {
                        scanner = new Scanner(System.in);
                    }
                    if (!scanner.hasNextLine()) {
                        return;
                    }
                    input = scanner.nextLine().trim();
                }
                // Only an exactly empty line is skipped; console input reaches this check without
                // trimming.
                if ("".equals(input)) {
                    continue;
                }
                // A new Parser for each line keeps no state between commands.
                parser = new Parser();
                CommandLine commandLine = parser.parse(input);
                // A null result is treated as nothing to run, and the prompt is shown again.
                if (null == commandLine) {
                    continue;
                }
                commandLine.excuteAll();
            } catch (CommandParseException e) {
                Utils.printErrOnConsole(e.getPrintText());
                if (SLDTUtilityConstants.EXITCODE_PARSING_INVALID_COMMAND == e.getErrCode()) {
                    Utils.printOnConsole(Utils.getMessage("tip.invalidCommand"));
                } else if (e.getCommand() != null) {
                    Utils.printOnConsole(Utils.getMessage("tip.commandUsage", new String[]{e.getCommand().getUsage()}));
                }
            } catch (InternalUnhandledException ex) {
                logger.error(ex.getMessage(), ex);
                Utils.printErrOnConsole(Utils.getMessage("app.internalError"));
                parser = null;
            } catch (ExcutionFailedException e) {
                logger.error(e);
                Utils.printErrOnConsole(e.getPrintText());

                if (SLDTUtilityConstants.EXITCODE_NOTHING_TO_CHANGE == e.getErrCode() && e.getCommand() != null) {
                    Utils.printOnConsole(Utils.getMessage("tip.commandUsage", new String[]{e.getCommand().getUsage()}));
                }
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                Utils.printErrOnConsole(Utils.getMessage("app.internalError"));
                parser = null;
            } finally {
                parser = null;
            }
        }
    }

    /**
     * @param args the command line arguments.
     */
    public static void main(String[] args) {
        logger.info("-------pst utility start----------");

        // Any argument at all is rejected with exit code 1; the utility takes its commands only
        // from the prompt.
        if (args == null || args.length == 0) {
            // If the heap check fails, the process exits with code 6 before the prompt starts.
            if (!SLDTDaemonHeap.getInstance().isValid(true)) {
                Utils.printErrOnConsole(Utils.getMessage("app.invalidJVMOption",
                        new String[]{SLDTUtilityConstants.DAEMON_EXTENDED_HEAP_SIZE}));
                System.exit(SLDTUtilityConstants.EXITCODE_INVALID_STARTUP_OPTION);
            }
            SLDTUtilityMain pst = new SLDTUtilityMain();
            pst.ShowCommand();
            return;
        }
        Utils.printErrOnConsole(Utils.getMessage("app.invalidParameter"));

        System.exit(SLDTUtilityConstants.EXITCODE_INVALID_PARAMETER);
    }
}
