/*
 * Carries the failure of an external command as an unchecked exception. Every constructor ends in
 * the four-argument one, which builds the message and stores the fields. The shorter forms differ
 * only in how the command and output are turned into text.
 */
package com.ibm.itcins.ica1.utils;

/**
 * A command that ended with an error: its return code, the command, its arguments and its
 * (error) output.
 */
public class CmdException extends RuntimeException {

    private final int returnCode;
    private final String command;
    private final String[] arguments;
    private final String output;

    public CmdException(int returnCode, String command, String[] arguments, String output) {
        // Output text is appended only when it is non-empty. For example, code 2, command "x" and
        // output "denied" give "Command 'x' ended with return code 2: denied".
        super("Command '" + command + "' ended with return code " + returnCode + (output == null || output.length() == 0 ? "" : ": " + output));
        this.returnCode = returnCode;
        this.command = command;
        this.arguments = arguments;
        this.output = output;
    }

    public CmdException(int returnCode, String command, String[] output) {
        // Output lines are joined with newlines, and no arguments are kept. A null array gives
        // null output, which leaves the message without an output part.
        this(returnCode, command, null, join(output, "\n"));
    }

    public CmdException(int returnCode, String command, String output) {
        this(returnCode, command, null, output);
    }

    /**
     * The command array is joined with spaces for the text and also kept whole as the arguments.
     */
    public CmdException(int returnCode, String[] command, String output) {
        this(returnCode, join(command, " "), command, output);
    }

    /**
     * Returns null for a null array, so callers keep null rather than an empty string.
     */
    private static String join(String[] a, String sep) {
        if (a == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            sb.append(a[i]);
        }
        return sb.toString();
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getCommand() {
        return command;
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getOutput() {
        return output;
    }
}
