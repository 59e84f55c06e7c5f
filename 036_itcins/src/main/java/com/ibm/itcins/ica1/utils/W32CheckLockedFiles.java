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

    /**
     * Returns one path per line, with no trailing newline, or "" when `as` is null. The caller's
     * extra names in `as1` are appended to the built-in five rather than replacing them.
     */
    public static String checkLockedFiles(String as[], String as1[])
    {
        if(as == null)
            return "";
        W32Utl w32utl = (W32Utl)Utl.instantiate(ICAInstGlobals.getWizard());
        StringBuffer stringbuffer = new StringBuffer("");
        String s[] = {
            "exe", "dll", "jar", "zip", "class"
        };
        String s1[] = {
            "_jvm", "_uninst", "_uninst1", "_uninst2", "_uninst3"
        };
        if(as1 != null && as1.length > 0)
            s1 = ICAStringUtils.concatStringArrays(s1, as1);
        String as2[] = w32utl.getFilesInUse(as, s1, s);
        for(int i = 0; i < as2.length; i++)
            stringbuffer.append(as2[i] + "\n");

        // Trimming drops the final newline, so an empty result from getFilesInUse gives "".
        return stringbuffer.toString().trim();
    }

    /**
     * Collects paths under `s` and checks them. `as[i]` pairs with the group `as1[i]`: an empty or
     * null group means `as[i]` itself; `as` entries beyond `as1` are also taken as plain subpaths.
     * With no `as`, each name in `as1` is resolved directly against `s`. With neither, `s` itself
     * is checked.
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
                            String s1 = FileUtils.createFileName(s, "" + as[i] + File.separator + as2[j]);
                            // The contains checks keep duplicate paths out of the list in every
                            // branch.
                            if((new File(s1)).exists() && !vector.contains(s1))
                                vector.add(s1);
                        }

                    } else
                    {
                        String s2 = s + File.separator + as[i];
                        if((new File(s2)).exists() && !vector.contains(s2))
                        {
                            vector.add(s2);
                            System.out.println(s2);
                        }
                    }
                } else
                {
                    String s3 = s + File.separator + as[i];
                    if((new File(s3)).exists() && !vector.contains(s3))
                        vector.add(s3);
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
                        String s4 = FileUtils.createFileName(s, as3[l]);
                        if(!vector.contains(s4))
                        {
                            vector.add(s4);
                            System.out.println(s4);
                        }
                    }

                }
            }

        } else
        if(!vector.contains(s))
        {
            vector.add(s);
            System.out.println(s);
        }
        // An empty list means nothing was found to check, so the result is "" without calling
        // getFilesInUse.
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
     * Wraps `as` as a single group with no `as` entries, so the names are resolved directly
     * against `s`.
     */
    public static String checkLockedFiles(String s, String as[])
    {
        return checkLockedFiles(s, null, new String[][] {
            as
        });
    }

    /**
     * `as` holds directories relative to `s`. `as1[j]` is a key whose looked-up value is the
     * target root for `as[j]`, so `as1` must be at least as long as `as`. Files are listed under
     * the source, but the path checked and reported is the one under the target root.
     */
    public static Vector getLockedFiles(String as[], String as1[], String s)
    {
        Vector vector = new Vector();
        W32ICATNativeLib w32icatnativelib = new W32ICATNativeLib();
        String as2[] = new String[as1.length];
        for(int i = 0; i < as1.length; i++)
            as2[i] = ICAInstGlobals.getString(as1[i], "");

        for(int j = 0; j < as.length; j++)
        {
            File file = new File(FileUtils.createFileName(s, ICAStringUtils.removeBeginSlash(as[j])));
            if(file.exists())
            {
                // Index k is used into both listings, so they must come back in the same order.
                File afile[] = file.listFiles();
                String as3[] = file.list();
                if(afile != null && afile.length > 0)
                {
                    for(int k = 0; k < afile.length; k++)
                        if(afile[k].isDirectory())
                        {
                            vector = checkTargetFileList(FileUtils.createFileName(as2[j], ICAStringUtils.removeBeginSlash(as3[k])), afile[k].getAbsolutePath(), vector);
                        } else
                        {
                            String s1 = FileUtils.createFileName(as2[j], ICAStringUtils.removeBeginSlash(as3[k]));
                            if(hasAllowedExtension(s1) && w32icatnativelib.checkFileInUse(s1) && !vector.contains(s1))
                                vector.add(s1);
                        }

                }
            }
        }

        return vector;
    }

    /**
     * `s` is the target directory and `s1` the matching source directory. Names come from the
     * source, but only entries that exist under the target are checked. The same vector is filled
     * and returned.
     */
    public static Vector checkTargetFileList(String s, String s1, Vector vector)
    {
        W32ICATNativeLib w32icatnativelib = null;
        String as[] = (new File(s1)).list();
        if(as != null && as.length > 0)
        {
            for(int i = 0; i < as.length; i++)
            {
                File file = new File(FileUtils.createFileName(s, ICAStringUtils.removeBeginSlash(as[i])));
                if(file.exists())
                    if(file.isDirectory())
                    {
                        vector = checkTargetFileList(file.getAbsolutePath(), FileUtils.createFileName(s1, ICAStringUtils.removeBeginSlash(as[i])), vector);
                    } else
                    {
                        // The native helper is created only once a file actually needs checking.
                        if(w32icatnativelib == null)
                            w32icatnativelib = new W32ICATNativeLib();
                        String s2 = file.getAbsolutePath();
                        if(hasAllowedExtension(s2) && w32icatnativelib.checkFileInUse(s2) && !vector.contains(s2))
                            vector.add(s2);
                    }
            }

            return vector;
        } else
        {
            return vector;
        }
    }

    /**
     * The comparison is case-sensitive: "x.jar" gives true, "x.JAR" gives false. An index of 0 or
     * less leaves "noextension", which is never in the list.
     */
    public static boolean hasAllowedExtension(String s)
    {
        List list = Arrays.asList(new String[] {
            "exe", "dll", "jar", "zip", "class"
        });
        String s1 = "noextension";
        int i = W32Utl.getExtDotIndex(s);
        if(i > 0)
            s1 = s.substring(i + 1, s.length());
        return list.contains(s1);
    }

    /**
     * Each entry's installed-file list is read separately; one that throws IOException is skipped
     * and the rest are still checked. Only existing regular files with a listed extension are
     * tested.
     */
    public static Vector getLockedFilesForUninstall(String as[])
    {
        if(as == null)
            as = new String[0];
        Vector vector = new Vector();
        W32ICATNativeLib w32icatnativelib = null;
        for(int i = 0; i < as.length; i++)
        {
            String as1[] = null;
            try
            {
                as1 = ICAExternalFilesUtils.getInstalledFiles(as[i]);
            }
            catch(IOException ioexception) { }
            if(as1 != null && as1.length > 0)
            {
                for(int j = 0; j < as1.length; j++)
                {
                    if(w32icatnativelib == null)
                        w32icatnativelib = new W32ICATNativeLib();
                    File file = new File(as1[j]);
                    if(file.exists() && file.isFile() && hasAllowedExtension(as1[j]) && w32icatnativelib.checkFileInUse(as1[j]) && !vector.contains(as1[j]))
                        vector.add(as1[j]);
                }

            }
        }

        return vector;
    }

    public static Vector getLockedFilesForUninstall(String s)
        throws IOException
    {
        return getLockedFilesForUninstall(new String[] {
            s
        });
    }
}
