package com.ibm.storage.ess.ni.sa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * NISASystemCommand executes a program's given system command, linux os
 * request.
 *
 *
 */
public class NISASystemCommand {
    /**
     * command to execute
     */
    private String[] cmd;

    /**
     * working directory
     */
    private File workingDirectory;

    /**
     * executing process
     */
    private Process process;

    /**
     * where to get stdin from
     */
    private File inFile;

    /**
     * where to send stdout
     */
    private File outFile;

    /**
     * where to send stderr
     */
    private File errFile;

    /**
     * thread which copies stdout to a file
     */
    private OutputThread outThread;

    /**
     * thread which copies stderr to a file
     */
    private OutputThread errThread;

    public NISASystemCommand(String[] cmdIn, File workingDirectoryIn, File inFileIn, File outFileIn, File errFileIn) {
        // Only null is rejected here; an empty array is accepted and refused later by exec.
        if (cmdIn == null) {
            throw (new IllegalArgumentException("null command"));
        }
        cmd = cmdIn;
        workingDirectory = workingDirectoryIn;
        inFile = inFileIn;
        outFile = outFileIn;
        errFile = errFileIn;
    }

    /**
     * Run a command and return its exit value.
     *
     * @return exit value of command, usually, but not necessarily, 0 to
     *         indicate success
     * @exception Exception
     *                if the command cannot be started, its output cannot be
     *                redirected or the input file is not found
     */
    public int exec() throws Exception {
        if (cmd.length == 0) {
            throw (new IllegalArgumentException(
                    "empty command"));
        } // end if

        try {
            // A null environment makes the child inherit this process's environment; a null
            // working directory means the current directory of this process.
            process = Runtime.getRuntime()
                .exec(cmd, null, workingDirectory);
        } catch (IOException e) {
            throw (new Exception("exec failed"));
        } // end try

        BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream()));

        try {
            // Stdout and stderr are drained on their own threads, started before stdin is written;
            // if a pipe buffer filled with nobody reading, the child would block and waitFor would
            // not return.
            outThread = new OutputThread(out, outFile);
        } catch (IOException e) {
            throw (new Exception("stdout redirection failed"));
        } // end try

        outThread.start();

        BufferedReader err = new BufferedReader(
                new InputStreamReader(process.getErrorStream()));

        try {
            errThread = new OutputThread(err, errFile);
        } catch (IOException e) {
            throw (new Exception("stderr redirection failed"));
        } // end try

        errThread.start();

        if (inFile != null) {
            PrintWriter in = new PrintWriter(
                    new OutputStreamWriter(
                            process.getOutputStream()));
            BufferedReader inputFile;

            try {
                inputFile = new BufferedReader(new FileReader(inFile));
            } catch (FileNotFoundException e) {
                in.close();
                process.destroy();
                throw (new Exception("input file not found"
                        + ": "
                        + inFile));
            } // end try

            while (true) {
                String line;
                try {
                    line = inputFile.readLine();
                } catch (IOException e) {
                    // A read error ends input early; lines already written are still sent.
                    break;
                } // end try

                if (line == null) {
                    break;
                }
                in.println(line);
            } // end while

            // Closing the child's stdin sends end of input; a command that reads until end of
            // input, such as the ftp client started in main, would otherwise keep waiting.
            in.close();

            try {
                inputFile.close();
            } catch (IOException e) {
            } // end try
        } // end if

        // Stays the result only when waitFor is interrupted; the child is then destroyed.
        int exitValue = -13;
        try {
            exitValue = process.waitFor();
            outThread.join();
            errThread.join();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
        } // end try

        return exitValue;
    }

    /**
     * A OutputThread directs process output to a file.
     */
    private class OutputThread extends Thread {
        BufferedReader in;

        PrintWriter out;

        OutputThread(BufferedReader inIn, File outFileIn) throws IOException {
            in = inIn;
            if (outFileIn != null) {
                out = new PrintWriter(new FileWriter(outFileIn));
            } // end if
            // Daemon threads do not keep the JVM alive; exec joins them before it returns, unless
            // it is interrupted.
            setDaemon(true);
        }

        /**
         * Copy lines from the input stream to an output stream.
         */
        @Override
        public void run() {
            while (true) {
                String line;

                try {
                    line = in.readLine();
                } catch (IOException e) {
                    break;
                } // end try

                if (line == null) {
                    break;
                } // end if

                // Without an output file, lines are read and discarded, which still keeps the pipe
                // drained.
                if (out != null) {
                    out.println(line);
                } // end if
            } // end while

            try {
                in.close();
            } catch (IOException e) {
            } // end try

            if (out != null) {
                out.close();
            } // end if
        }
    }

    /**
     * Inside this class the simple name Exception means this nested type, including in the throws
     * clause and catch blocks, not java.lang.Exception.
     */
    public static class Exception extends java.lang.Exception {
        private static final long serialVersionUID = 6363464561002912514L;

        public Exception(String s) {
            super(s);
        }
    }

    public static void main(String[] args) {
        NISASystemCommand cmd =
            new NISASystemCommand(new String[] { "ftp", "-i", "-v", "-n" },
                    null, new File("cmd"), new File("out"), null);

        try {
            int rc = cmd.exec();
            System.out.println("rc = " + rc);
        } catch (Exception e) {
            System.out.println("Error: " + e.getMessage());
        }
    }
}
