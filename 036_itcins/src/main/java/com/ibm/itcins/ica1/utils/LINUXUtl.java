package com.ibm.itcins.ica1.utils;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Helpers of Linux systems: init services (scripts in the init scripts folder of LINUXSystem) and
 * the processes that hold files open (read from /proc). Service commands run through ProcUtl.
 */
public class LINUXUtl extends UNIXUtl {

    /** The init script of the service: the path itself, or the name in the init scripts folder. */
    private static File script(String service) {
        return service.startsWith(File.separator) ? new File(service) : new File(new LINUXSystem().getInitScriptsDir(), service);
    }

    public boolean isServiceInstalled(String service) throws IOException {
        return script(service).isFile();
    }

    /** Runs the init script with "stop"; CmdException when it fails. */
    public void stopService(String service) throws IOException, CmdException {
        runInit(service, "stop");
    }

    /** Stops the service and removes its init script; CmdException when either fails. */
    public void uninstallService(String service) throws IOException, CmdException {
        runInit(service, "stop");
        File s = script(service);
        if (!s.delete()) {
            throw new CmdException(1, "rm " + s.getPath(), "");
        }
    }

    private void runInit(String service, String verb) throws IOException, CmdException {
        File s = script(service);
        if (!s.isFile()) {
            throw new CmdException(1, s.getPath(), "no such init script");
        }
        StringBuffer out = new StringBuffer();
        String[] cmd = new String[] {s.getPath(), verb};
        int rc = new ProcUtl().system(cmd, true, null, out, out);
        if (rc != 0) {
            throw new CmdException(rc, cmd, out.toString());
        }
    }

    /**
     * The ids of the processes that hold any of the files open; with 'all' false only the first
     * one found. Processes whose command holds one of 'ignore' are left out.
     */
    public int[] procsUsingFiles(String[] files, boolean all, String[] ignore) throws IOException {
        Vector<Integer> found = new Vector<Integer>();
        File[] procs = new File("/proc").listFiles();
        if (procs == null || files == null) {
            return new int[0];
        }
        for (int p = 0; p < procs.length && (all || found.isEmpty()); p++) {
            if (!procs[p].getName().matches("\\d+")) {
                continue;
            }
            String cmd = readCmd(procs[p]);
            if (ignore != null) {
                boolean skip = false;
                for (int i = 0; i < ignore.length; i++) {
                    skip |= ignore[i] != null && cmd.indexOf(ignore[i]) >= 0;
                }
                if (skip) {
                    continue;
                }
            }
            File[] fds = new File(procs[p], "fd").listFiles();
            if (fds == null) {
                continue;
            }
            for (int d = 0; d < fds.length; d++) {
                try {
                    String target = fds[d].getCanonicalPath();
                    for (int i = 0; i < files.length; i++) {
                        if (target.equals(new File(files[i]).getCanonicalPath()) && !found.contains(Integer.valueOf(procs[p].getName()))) {
                            found.add(Integer.valueOf(procs[p].getName()));
                        }
                    }
                } catch (IOException e) {
                    // the process ended meanwhile
                }
            }
        }
        int[] r = new int[found.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = found.get(i).intValue();
        }
        return r;
    }

    private static String readCmd(File proc) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(proc, "cmdline").toPath())).replace('\0', ' ').trim();
        } catch (IOException e) {
            return "";
        }
    }
}
