/*
 * Lists running processes and windows through a native library, filters processes by PID,
 * executable name or path, and kills the matches with a check afterwards. Native output is a flat
 * string array read three entries per row, which getProcessesList turns into rows of PID, name and
 * path. getProcessesListForExecutables normalises selector strings with preProcessExecutablesList
 * and tests each row with checkMatch. killProcessesForExecutablesRetStrArray kills, waits and
 * relists for up to three rounds, then splits the original matches into killed and surviving rows,
 * which generateKillMessage can turn into text. The constructor attempts the shared library load
 * that the native calls depend on.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.FileUtils;
import com.installshield.util.LibraryLoader;

import java.io.File;
import java.net.URL;

public class W32ProcMgmt
{
    private static final String DLLNAME = "W32ProcMgmt.dll";
    /**
     * Lower limit in milliseconds for the pause before relisting; smaller requested waits are
     * raised to it.
     */
    private int minWaitTimeBeforeVerify;
    /**
     * Pause used by the overloads that take no wait argument.
     */
    private int defaultWaitTimeBeforeVerify;
    /**
     * Static, so a successful load is shared by all instances; a failed one is retried by the next
     * instance.
     */
    private static boolean libraryLoaded = false;
    static Class cachedClass = null;

    public static Object[] involvedResources()
    {
        if(cachedClass == null)
            cachedClass = loadClass("com.ibm.itcins.ica1.utils.W32ProcMgmt");
        return (new Object[] {
            cachedClass.getResource("W32ProcMgmt.dll"), "W32ProcMgmt.dll"
        });
    }

    private boolean loadLibrary()
    {
        // Nothing is attempted on systems other than Windows or after a successful load.
        if(System.getProperty("os.name", "").toUpperCase().startsWith("WINDOWS") && !libraryLoaded)
        {
            String s = null;
            try
            {
                URL url = ICAInstGlobals.getWizard().getResource("W32ProcMgmt.dll");
                if(url != null)
                    s = LibraryLoader.loadLibrary(url, "W32ProcMgmt.dll");
                if(s != null)
                    libraryLoaded = true;
            }
            catch(Exception exception)
            {
                ICAInstGlobals.getServices().logEvent(this, "wrn", "Exception loading library W32ProcMgmt.dll:    " + exception.toString());
            }
            if(!libraryLoaded)
                ICAInstGlobals.getServices().logEvent(this, "wrn", "Could not load library W32ProcMgmt.dll");
        }
        return libraryLoaded;
    }

    private String canonizePath(String s)
    {
        return FileUtils.canonizePath(s);
    }

    private native String[] internalGetProcessesList();

    private native String[] internalGetWindowsList();

    public native boolean killProcess(int i);

    public native int getCurrentPID();

    public W32ProcMgmt()
    {
        minWaitTimeBeforeVerify = 200;
        defaultWaitTimeBeforeVerify = 1000;
        loadLibrary();
    }

    /**
     * as[0] holds killed rows and as[1] surviving rows, in the layout of getProcessesList, and
     * each row is printed as PID, tab, path under a header resolved through s. A header that
     * resolves to an empty string drops its whole section. A newline separates the two sections
     * only when both are present. Fewer than two groups gives an empty string.
     */
    public String generateKillMessage(String as[][][], String s)
    {
        String killedText = "";
        String failedText = "";
        if(as == null || as.length < 2)
        {
            return "";
        } else
        {
            String killed[][] = as[0];
            if(killed == null)
                killed = new String[0][];
            String failed[][] = as[1];
            if(failed == null)
                failed = new String[0][];
            StringBuffer killedRows = new StringBuffer();
            if(killed.length > 0)
            {
                for(int i = 0; i < killed.length; i++)
                    killedRows.append("\n").append(killed[i][0]).append('\t').append(killed[i][2]);

                killedText = ShowMessage.gi(s).resolve("Install.SuccessfullyKilledProcesses", null, "");
                if(killedText.length() > 0)
                    killedText = killedText + killedRows.toString();
            }
            StringBuffer failedRows = new StringBuffer();
            if(failed.length > 0)
            {
                for(int j = 0; j < failed.length; j++)
                    failedRows.append("\n").append(failed[j][0]).append('\t').append(failed[j][2]);

                failedText = ShowMessage.gi(s).resolve("Install.FailedToKillProcesses", null, "");
                if(failedText.length() > 0)
                    failedText = failedText + failedRows.toString();
            }
            return killedText + (killedText.length() <= 0 || failedText.length() <= 0 ? "" : "\n") + failedText;
        }
    }

    public String[][] getProcessesList()
    {
        String entries[] = internalGetProcessesList();
        if(entries == null)
            return null;
        int i = entries.length;
        // Integer division leaves a trailing incomplete group out of the row count. Reading it
        // throws inside the try, so it is skipped.
        int j = i / 3;
        String processes[][] = new String[j][3];
        int k = 0;
        for(int l = 0; l < i; l += 3)
            try
            {
                processes[k][0] = entries[l].trim();
                processes[k][1] = entries[l + 1].trim();
                processes[k][2] = entries[l + 2].trim();
                // A row is kept only when all three fields are non-empty and the PID parses to a
                // positive number. k advances only then, so a rejected row's slot is overwritten
                // by the next one.
                if(processes[k][0].length() > 0 && processes[k][1].length() > 0 && processes[k][2].length() > 0)
                {
                    int pid = Integer.parseInt(processes[k][0]);
                    if(pid > 0)
                    {
                        // Rewrites the PID in plain form, so 007 becomes 7 and later string
                        // comparisons agree.
                        processes[k][0] = Integer.toString(pid);
                        k++;
                    }
                }
            }
            catch(Exception exception) { }

        // Cuts off the unused slots so callers see exactly k rows.
        if(k < j)
        {
            String untrimmed[][] = processes;
            processes = new String[k][];
            System.arraycopy(untrimmed, 0, processes, 0, k);
            untrimmed = null;
        }
        return processes;
    }

    /**
     * Uses the same three-per-row layout as the process list. Here the third field may be null and
     * becomes empty, and both of the first two fields must parse to positive numbers.
     */
    public String[][] getWindowsList()
    {
        String as[] = internalGetWindowsList();
        if(as == null)
            return null;
        int i = as.length;
        int j = i / 3;
        String as1[][] = new String[j][3];
        int k = 0;
        for(int l = 0; l < i; l += 3)
            try
            {
                as1[k][0] = as[l].trim();
                as1[k][1] = as[l + 1].trim();
                as1[k][2] = as[l + 2] == null ? "" : as[l + 2].trim();
                if(as1[k][0].length() > 0 && as1[k][1].length() > 0)
                {
                    int i1 = Integer.parseInt(as1[k][0]);
                    int j1 = Integer.parseInt(as1[k][1]);
                    if(i1 > 0 && j1 > 0)
                    {
                        as1[k][0] = Integer.toString(i1);
                        as1[k][1] = Integer.toString(j1);
                        k++;
                    }
                }
            }
            catch(Exception exception) { }

        if(k < j)
        {
            String as2[][] = as1;
            as1 = new String[k][];
            System.arraycopy(as2, 0, as1, 0, k);
            as2 = null;
        }
        return as1;
    }

    /**
     * `selected` selects and `excluded` excludes. A process is kept if it matches any entry in
     * `selected` and none in `excluded`. Returns null when the native list is unavailable. Kept
     * rows are compacted in place at the front.
     */
    public String[][] getProcessesListForExecutables(String selected[], String excluded[])
    {
        if(selected == null)
            selected = new String[0];
        if(excluded == null)
            excluded = new String[0];
        int i = selected.length;
        int selectKinds[] = new int[i];
        String selectNames[] = new String[i];
        String selectExeNames[] = new String[i];
        int j = excluded.length;
        int excludeKinds[] = new int[j];
        String excludeNames[] = new String[j];
        String excludeExeNames[] = new String[j];
        preProcessExecutablesList(selected, selectKinds, selectNames, selectExeNames);
        preProcessExecutablesList(excluded, excludeKinds, excludeNames, excludeExeNames);
        String processes[][] = getProcessesList();
        if(processes == null)
            return null;
        int k = 0;
        int l = processes.length;
        for(int row = 0; row < l; row++)
        {
            // Writing at k never overtakes row, so compacting in place keeps every row still to be
            // read. An empty selector list matches nothing, so the result is then empty.
            if(checkMatch(row, processes, selectKinds, selectNames, selectExeNames) && !checkMatch(row, processes, excludeKinds, excludeNames, excludeExeNames))
                processes[k++] = processes[row];
        }

        String kept[][] = new String[k][];
        System.arraycopy(processes, 0, kept, 0, k);
        processes = null;
        return kept;
    }

    // Match kinds: negative = PID, 1 = bare executable name, 2 = full .exe path, 3 = path prefix or directory
    private void preProcessExecutablesList(String entries[], int kinds[], String names[], String exeNames[])
    {
        int i = entries.length;
        for(int j = 0; j < i; j++)
        {
            // Zero marks a blank entry. checkMatch only tests for negative, 1 and above 1, so such
            // an entry never matches.
            kinds[j] = 0;
            String entry = entries[j];
            if(entry == null || entry.trim().length() <= 0)
                continue;
            entry = entry.trim();
            try
            {
                // A positive number is stored negated as a PID selector; zero or a negative number
                // falls through and is treated as a name.
                int pid = Integer.parseInt(entry);
                if(pid > 0)
                {
                    kinds[j] = -pid;
                    continue;
                }
            }
            catch(Exception exception) { }
            // Any slash or backslash makes the entry a path. It is made absolute, canonized and
            // lowercased so it compares with process paths prepared the same way in checkMatch.
            if(entry.indexOf('/') >= 0 || entry.indexOf('\\') >= 0)
            {
                String path = (new File(entry)).getAbsolutePath();
                path = canonizePath(path);
                path = path.toLowerCase();
                if(path.endsWith(".exe"))
                {
                    // Example: an entry that canonizes to C:\Tools\App.exe gives names
                    // c:\tools\app and exeNames c:\tools\app.exe.
                    kinds[j] = 2;
                    names[j] = path.substring(0, path.length() - 4);
                    exeNames[j] = path;
                } else
                {
                    // Without .exe, the path may name an executable without its suffix or a
                    // directory whose processes should all match.
                    kinds[j] = 3;
                    names[j] = path;
                    exeNames[j] = path + ".exe";
                }
            } else
            {
                kinds[j] = 1;
                entry = entry.toLowerCase();
                if(entry.endsWith(".exe"))
                {
                    // Example: Java.EXE and java both give names java and exeNames java.exe, so
                    // either spelling matches a process named java or java.exe.
                    names[j] = entry.substring(0, entry.length() - 4);
                    exeNames[j] = entry;
                } else
                {
                    names[j] = entry;
                    exeNames[j] = entry + ".exe";
                }
            }
        }

    }

    /**
     * Returns true if the row matches any selector, stopping at the first hit; an empty selector
     * array gives false.
     */
    private boolean checkMatch(int row, String processes[][], int kinds[], String names[], String exeNames[])
    {
        boolean matched = false;
        int j = kinds.length;
        for(int k = 0; k < j; k++)
        {
            if(kinds[k] < 0)
            {
                // Negated back to compare with the row's PID, which getProcessesList has already
                // rewritten in plain form.
                if(Integer.parseInt(processes[row][0]) == -kinds[k])
                    matched = true;
            } else
            if(kinds[k] == 1)
            {
                String processName = processes[row][1];
                processName = processName.toLowerCase();
                // Name matching ignores case because both sides are lowercased.
                if(processName.equals(exeNames[k]) || processName.equals(names[k]))
                    matched = true;
            } else
            if(kinds[k] > 1)
            {
                String processPath = processes[row][2];
                processPath = canonizePath(processPath);
                processPath = processPath.toLowerCase();
                // The prefix test comes first. An equal-length path is then caught by the equals
                // test, so charAt always has a character after the prefix. For a directory
                // selector c:\tools, c:\tools\bin\x.exe matches because the next character is a
                // separator, while c:\toolsx\y.exe does not. A full .exe selector matches only its
                // exact path.
                if(processPath.startsWith(names[k]))
                    if(processPath.equals(exeNames[k]) || processPath.equals(names[k]))
                        matched = true;
                    else
                    if(kinds[k] == 3 && processPath.charAt(names[k].length()) == File.separatorChar)
                        matched = true;
            }
            if(matched)
                break;
        }

        return matched;
    }

    public String[][][] killProcessesForExecutablesRetStrArray(String selected[], String excluded[], int waitMillis)
    {
        // Requested waits below the 200 ms floor are raised to it.
        if(waitMillis < minWaitTimeBeforeVerify)
            waitMillis = minWaitTimeBeforeVerify;
        String matches[][] = getProcessesListForExecutables(selected, excluded);
        String running[][] = null;
        if(matches == null)
            return null;
        running = matches;
        // Up to three kill rounds, stopping early once no matching process remains.
        for(int j = 0; j < 3 && running.length > 0; j++)
        {
            for(int k = 0; k < running.length; k++)
                try
                {
                    // The kill result is ignored, and success is judged only by the relisting
                    // below. A failure on one PID does not stop the others.
                    killProcess(Integer.parseInt(running[k][0]));
                }
                catch(Exception exception) { }

            try
            {
                Thread.sleep(waitMillis);
            }
            catch(InterruptedException interruptedexception) { }
            // The relist can include matching processes that started after the first listing.
            // These end up in the surviving group but never in the killed one.
            running = getProcessesListForExecutables(selected, excluded);
            // If the process list becomes unavailable partway through, the whole call returns
            // null.
            if(running == null)
                return null;
        }

        String killed[][] = matches;
        String stillRunning[][] = running;
        if(running.length > 0)
        {
            int l = matches.length;
            int runningCount = running.length;
            int killedCount = 0;
            for(int m = 0; m < l; m++)
            {
                boolean survived = false;
                // A row counts as surviving only if its PID, name and path all equal those of a
                // relisted row, ignoring case.
                for(int r = 0; r < runningCount; r++)
                    if(matches[m][0].equalsIgnoreCase(running[r][0]) && matches[m][1].equalsIgnoreCase(running[r][1]) && matches[m][2].equalsIgnoreCase(running[r][2]))
                    {
                        survived = true;
                        break;
                    }

                // Killed rows are compacted into the front of matches, overwriting its contents.
                // For example, three matches with the second surviving leave killed holding the
                // first and third.
                if(!survived)
                    matches[killedCount++] = matches[m];
            }

            if(killedCount < l)
            {
                killed = new String[killedCount][];
                System.arraycopy(matches, 0, killed, 0, killedCount);
            }
        }
        // Result layout is [0] killed rows and [1] rows still running, the shape
        // generateKillMessage expects.
        return (new String[][][] {
            killed, stillRunning
        });
    }

    public String[][][] killProcessesForExecutablesRetStrArray(String selected[], String excluded[])
    {
        return killProcessesForExecutablesRetStrArray(selected, excluded, defaultWaitTimeBeforeVerify);
    }

    public boolean killProcessesForExecutables(String selected[], String excluded[], int waitMillis)
    {
        String result[][][] = killProcessesForExecutablesRetStrArray(selected, excluded, waitMillis);
        // True only when nothing matching remains; a null result from an unavailable process list
        // gives false.
        if(result == null || result.length != 2)
            return false;
        else
            return result[1].length == 0;
    }

    public boolean killProcessesForExecutables(String selected[], String excluded[])
    {
        return killProcessesForExecutables(selected, excluded, defaultWaitTimeBeforeVerify);
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked exception into an error so callers need no handler.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
