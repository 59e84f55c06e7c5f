/*
 * Prints help from the shared command configuration: with no option it lists every command name in
 * a five-row grid, and with an option it prints help for that one command. Command names come from
 * the options declared for the help command itself, sorted alphabetically, and getUsage reuses the
 * same list.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandLineConfiguration;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.Option;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * print supported command and usage.
 */
public class CommandHelp extends CommandLine {

    private HashMap<String, CommandLineConfiguration> config = CommandLine.CONFIG;

    private void validate() throws CommandParseException {

        // Any mode other than HELP_MODE fails with code 11.
        if (this.getOptionMode() != SLDTUtilityConstants.HELP_MODE) {
            throw new CommandParseException(SLDTUtilityConstants.EXITCODE_PARSING_INVALID_OPTION);
        }

        super.getOptions();
    }

    @Override
    public void excute() throws InternalUnhandledException, CommandParseException {

        validate();

        HashMap<String, Option> options = this.getOptions();

        if (options.isEmpty()) {
            printHelp();

        } else {
            // With several options the loop keeps the last key in HashMap order, which is not
            // defined; with one option it is that option.
            String opt = "";
            for (String tmp : options.keySet()) {
                opt = tmp;
            }
            printOptionHelp(opt);
        }
    }

    private String[] getSortedCmd() {
        CommandLineConfiguration helpconfig = config.get("help");

        Set<String> cmdSet = helpconfig.getOptions().keySet();
        String[] cmdArr = new String[cmdSet.size()];
        String[] cmds = cmdSet.toArray(cmdArr);
        Arrays.sort(cmds);

        return cmds;
    }

    private void printHelp() {

        String[] cmds = getSortedCmd();

        StringBuffer buffer = new StringBuffer();
        int maxRow = 5;
        int maxCmdLen = 20;
        // The layout is column-major, with row i holding cmds[i], cmds[i+5], cmds[i+10] and so on.
        // With 12 names there are 12/5+1 = 3 columns, and row 2 holds indexes 2 and 7 because 12
        // is past the end. Each name is padded to 20 characters, and a longer name gets no
        // padding.
        for (int i = 0; i < maxRow; i++) {
            for (int n = 0; n < (cmds.length / maxRow) + 1; n++) {
                if (i + (n * maxRow) < cmds.length) {
                    String cmd = cmds[i + (n * maxRow)];
                    buffer.append(cmd);
                    for (int j = 0; j < maxCmdLen - cmd.length(); j++) {
                        buffer.append(" ");
                    }
                }
            }
            buffer.append("\n");
        }

        Utils.printOnConsole(buffer.toString());
    }

    @Override
    public String getUsage() {
        StringBuilder usage = new StringBuilder();
        usage.append((null == config.get(this.getCommand()))
                ? "" : config.get(this.getCommand()).getUsage());

        String[] cmds = getSortedCmd();

        // For names a, b and c, this appends { a | b | c } after the base usage.
        usage.append(" { ");
        for (int i = 0; i < cmds.length; i++) {
            usage.append(cmds[i]);
            if (i < cmds.length - 1) {
                usage.append(" | ");
            }
        }
        usage.append(" }");
        return usage.toString();
    }
}
