/*
 * Finds which program files are currently held open. It does this either by handing path lists to
 * a W32Utl helper or by walking directories and asking the native library about each file. The
 * path-building overloads of checkLockedFiles expand a root plus relative folders and file names
 * into candidate paths. They then pass these to the array overload, which returns the in-use paths
 * joined by newlines. getLockedFiles and checkTargetFileList mirror a source tree onto target
 * roots and collect in-use target files into a Vector, and getLockedFilesForUninstall does the
 * same for installed-file lists. The Vector-returning methods report only files whose extension
 * passes hasAllowedExtension.
 */
package com.ibm.itcins.ica1.utils;

import com.ibm.itcins.ica1.W32ICATNativeLib;
import com.installshield.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class W32CheckLockedFiles
{
    public W32CheckLockedFiles()
    {
    }

    public static String checkLockedFiles(String s)
    {
        return checkLockedFiles(new String[] {
            s
        });
    }

    public static String checkLockedFiles(String as[])
    {
        return checkLockedFiles(as, null);
    }

    public static String checkLockedFiles(String as[], String as1[])
    {
        // A null path array yields an empty string without creating the helper.
        if(as == null)
            return "";
        W32Utl w32utl = (W32Utl)Utl.instantiate(ICAInstGlobals.getWizard());
        StringBuffer stringbuffer = new StringBuffer("");
        // This extension list goes to getFilesInUse as its third argument and holds the same
        // entries that hasAllowedExtension accepts.
        String s[] = {
            "exe", "dll", "jar", "zip", "class"
        };
        // Fixed name list passed to getFilesInUse; names from the second argument are appended to
        // it and never replace it.
        String s1[] = {
            "_jvm", "_uninst", "_uninst1", "_uninst2", "_uninst3"
        };
        if(as1 != null && as1.length > 0)
            s1 = ICAStringUtils.concatStringArrays(s1, as1);
        String as2[] = w32utl.getFilesInUse(as, s1, s);
        // Each hit gets a trailing newline, and the final trim removes the last one. Two hits give
        // "a\nb", and no hits give an empty string.
        for(int i = 0; i < as2.length; i++)
            stringbuffer.append(as2[i] + "\n");

        return stringbuffer.toString().trim();
    }

    /**
     * Builds candidate paths under root s and checks them through the array overload. With folders
     * in as, entry i of as1 lists file names inside folder i, and a null or empty entry, or no
     * entry at all, means folder i itself is checked. With no folders, as1 lists file names
     * directly under s. With neither, s alone is checked. Paths are added once each.
     */
    public static String checkLockedFiles(String s, String as[], String as1[][])
    {
        if(s == null || s.length() == 0)
            return "";
        if(as == null)
            as = new String[0];
        Vector vector = new Vector();
        if(as != null && as.length > 0)
        {
            for(int i = 0; i < as.length; i++)
                if(as1 != null && i < as1.length)
                {
                    String as2[] = as1[i];
                    if(as2 != null && as2.length > 0)
                    {
                        for(int j = 0; j < as2.length; j++)
                        {
                            // Root, folder and name are joined by createFileName, for example root
                            // C:\app, folder bin and name a.dll. Only paths that exist on disk are
                            // kept.
                            String path = FileUtils.createFileName(s, "" + as[i] + File.separator + as2[j]);
                            if((new File(path)).exists() && !vector.contains(path))
                                vector.add(path);
                        }

                    } else
                    {
                        // A null or empty name list for this folder means the folder path itself
                        // is checked, if it exists.
                        String path = s + File.separator + as[i];
                        if((new File(path)).exists() && !vector.contains(path))
                        {
                            vector.add(path);
                            System.out.println(path);
                        }
                    }
                } else
                {
                    // Reached when as1 is null or shorter than as, so folders beyond its end are
                    // checked as whole paths.
                    String path = s + File.separator + as[i];
                    if((new File(path)).exists() && !vector.contains(path))
                        vector.add(path);
                }

        } else
        if(as1 != null && as1.length > 0)
        {
            for(int k = 0; k < as1.length; k++)
            {
                String as3[] = as1[k];
                if(as3 != null && as3.length > 0)
                {
                    for(int l = 0; l < as3.length; l++)
                    {
                        // Here names resolve directly under the root and, unlike the folder
                        // branches, are added without an existence check.
                        String path = FileUtils.createFileName(s, as3[l]);
                        if(!vector.contains(path))
                        {
                            vector.add(path);
                            System.out.println(path);
                        }
                    }

                }
            }

        } else
        if(!vector.contains(s))
        {
            // Neither folders nor name groups were given, so the root path itself is checked,
            // again without an existence check.
            vector.add(s);
            System.out.println(s);
        }
        // If nothing was collected, for example because every candidate was missing, an empty
        // string is returned without calling the helper.
        if(!vector.isEmpty())
        {
            String as4[] = ICAStringUtils.vectorToStringArray(vector);
            if(as4 != null && as4.length > 0)
                return checkLockedFiles(as4);
            else
                return "";
        } else
        {
            return "";
        }
    }

    /**
     * Wraps the names as a single group with no folders, so they resolve directly under s. A null
     * as becomes a group holding null, which adds nothing and returns an empty string.
     */
    public static String checkLockedFiles(String s, String as[])
    {
        return checkLockedFiles(s, null, new String[][] {
            as
        });
    }

    /**
     * `dirs` holds directories relative to `sourceRoot`. `rootKeys[j]` is a key whose looked-up
     * value is the target root for `dirs[j]`, so `rootKeys` must be at least as long as `dirs`.
     * Files are listed under the source, but the path checked and reported is the one under the
     * target root.
     */
    public static Vector getLockedFiles(String dirs[], String rootKeys[], String sourceRoot)
    {
        Vector vector = new Vector();
        W32ICATNativeLib w32icatnativelib = new W32ICATNativeLib();
        // A key with no stored value gives an empty target root.
        String targetRoots[] = new String[rootKeys.length];
        for(int i = 0; i < rootKeys.length; i++)
            targetRoots[i] = ICAInstGlobals.getString(rootKeys[i], "");

        for(int j = 0; j < dirs.length; j++)
        {
            // Source directories that do not exist are skipped without any report.
            File file = new File(FileUtils.createFileName(sourceRoot, ICAStringUtils.removeBeginSlash(dirs[j])));
            if(file.exists())
            {
                // names[k] is used as the name of files[k], so both listings are taken from the
                // same directory.
                File files[] = file.listFiles();
                String names[] = file.list();
                if(files != null && files.length > 0)
                {
                    for(int k = 0; k < files.length; k++)
                        if(files[k].isDirectory())
                        {
                            // Subdirectories are matched by name under the target root and walked
                            // by checkTargetFileList, which adds to the same Vector.
                            vector = checkTargetFileList(FileUtils.createFileName(targetRoots[j], ICAStringUtils.removeBeginSlash(names[k])), files[k].getAbsolutePath(), vector);
                        } else
                        {
                            String path = FileUtils.createFileName(targetRoots[j], ICAStringUtils.removeBeginSlash(names[k]));
                            if(hasAllowedExtension(path) && w32icatnativelib.checkFileInUse(path) && !vector.contains(path))
                                vector.add(path);
                        }

                }
            }
        }

        return vector;
    }

    /**
     * `targetDir` is the target directory and `sourceDir` the matching source directory. Names
     * come from the source, but only entries that exist under the target are checked. The same
     * vector is filled and returned.
     */
    public static Vector checkTargetFileList(String targetDir, String sourceDir, Vector vector)
    {
        // Created only when the first existing target file is reached, so a tree with no such
        // files never creates it.
        W32ICATNativeLib w32icatnativelib = null;
        String names[] = (new File(sourceDir)).list();
        if(names != null && names.length > 0)
        {
            for(int i = 0; i < names.length; i++)
            {
                File file = new File(FileUtils.createFileName(targetDir, ICAStringUtils.removeBeginSlash(names[i])));
                // Entries present in the source but absent under the target are skipped, including
                // whole subtrees.
                if(file.exists())
                    if(file.isDirectory())
                    {
                        vector = checkTargetFileList(file.getAbsolutePath(), FileUtils.createFileName(sourceDir, ICAStringUtils.removeBeginSlash(names[i])), vector);
                    } else
                    {
                        if(w32icatnativelib == null)
                            w32icatnativelib = new W32ICATNativeLib();
                        String path = file.getAbsolutePath();
                        if(hasAllowedExtension(path) && w32icatnativelib.checkFileInUse(path) && !vector.contains(path))
                            vector.add(path);
                    }
            }

            return vector;
        } else
        {
            return vector;
        }
    }

    /**
     * Takes the text after the index returned by W32Utl.getExtDotIndex and looks it up in the
     * list. An index of 0 or less leaves the placeholder extension, which never matches. The
     * lookup is case-sensitive, so an extension of DLL does not match dll.
     */
    public static boolean hasAllowedExtension(String fileName)
    {
        List list = Arrays.asList(new String[] {
            "exe", "dll", "jar", "zip", "class"
        });
        String extension = "noextension";
        int dotIndex = W32Utl.getExtDotIndex(fileName);
        if(dotIndex > 0)
            extension = fileName.substring(dotIndex + 1, fileName.length());
        return list.contains(extension);
    }

    public static Vector getLockedFilesForUninstall(String as[])
    {
        if(as == null)
            as = new String[0];
        Vector vector = new Vector();
        W32ICATNativeLib w32icatnativelib = null;
        for(int i = 0; i < as.length; i++)
        {
            String installedFiles[] = null;
            try
            {
                // A list that cannot be read is skipped, and the scan continues with the remaining
                // entries.
                installedFiles = ICAExternalFilesUtils.getInstalledFiles(as[i]);
            }
            catch(IOException ioexception) { }
            if(installedFiles != null && installedFiles.length > 0)
            {
                for(int j = 0; j < installedFiles.length; j++)
                {
                    if(w32icatnativelib == null)
                        w32icatnativelib = new W32ICATNativeLib();
                    File file = new File(installedFiles[j]);
                    // Adds only existing regular files with an allowed extension that the native
                    // check reports in use, each at most once.
                    if(file.exists() && file.isFile() && hasAllowedExtension(installedFiles[j]) && w32icatnativelib.checkFileInUse(installedFiles[j]) && !vector.contains(installedFiles[j]))
                        vector.add(installedFiles[j]);
                }

            }
        }

        return vector;
    }

    /**
     * The array overload catches read failures itself, so this wrapper does not raise the declared
     * IOException.
     */
    public static Vector getLockedFilesForUninstall(String s)
        throws IOException
    {
        return getLockedFilesForUninstall(new String[] {
            s
        });
    }
}
