package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.ipsec.NIIPSecSecrets;
import com.ibm.storage.ess.ni.agent.hmc.ipsec.NIProcessOutputReader;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.NIIPSecCreateForce;
import com.ibm.storage.ess.ni.resource.NIIPSecCertificateImpl;
import com.ibm.storage.ess.ni.resource.NIIPSecConnectionImpl;
import com.ibm.storage.ess.ni.results.NIIPSecCertQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIIPSecConnQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIIPSecResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The request methods report outcomes as arrays of result objects instead of throwing. Success
 * carries code 0, exceptions caught inside become code 2, and each rule violation has its own
 * negative code, so callers must check every element. A request for another HMC location gets one
 * failure entry per item when dual HMCs are configured, and an empty array otherwise.
 */
public class NIIPSecServiceAgent
{
    private static final Logger logger =
        NILoggerFactory.getLogger(NIIPSecServiceAgent.class);

    /**
     * Created lazily by getIPSecServiceAgent. getConnectionCount also calls it, so the eth2
     * address lookup in the constructor has run before any count is taken.
     */
    private static NIIPSecServiceAgent ipsecServiceAgent = null;
    
    /**
     * Seconds. executeIPSecCommand compares elapsed milliseconds against this value times 1000 and
     * polls about once a second, so a hung command is destroyed a little after 60 seconds and
     * reported with exit code -1.
     */
    private static final int IPSEC_COMMAND_TIMEOUT = 60;
    
    private static final String IPSEC_COMMAND_IPSEC              = "ipsec";    
    /**
     * Prepended to a command line only when the caller asks for unbuffering and this file exists;
     * hosts without it run the bare command.
     */
    private static final String UNBUFFER_COMMAND                 = "/usr/bin/unbuffer";
    /**
     * Legacy starter pid location. isIPSecDaemonRunning reads it only when the newer starter pid
     * file is absent, and stopIPSecDaemons checks it as a fourth daemon.
     */
    private static final String OLD_IPSEC_STARTER_DAEMON_PID_FILE_PATH = "/var/run/starter.pid";
    private static final String IPSEC_STARTER_DAEMON_PID_FILE_PATH = "/var/run/starter.charon.pid";
    /**
     * Read by stopIPSecDaemon. Like the other pid files, it is deleted after each stop attempt,
     * whether or not the process was signalled.
     */
    private static final String IPSEC_CHARON_DAEMON_PID_FILE_PATH  = "/var/run/charon.pid";
    private static final String IPSEC_PLUTO_DAEMON_PID_FILE_PATH   = "/var/run/pluto.pid";
    /**
     * Live configuration. verifyHmcIPSecEnv overwrites it with the default copy below when the
     * file is missing or has no line starting with include.
     */
    private static final String IPSEC_CONF_FILE                  = "/etc/ipsec.conf";
    private static final String IPSEC_CONF_FILE_DEFAULT          = "/opt/essni/etc/ipsec.conf";
    /**
     * Installed connections, one <name>.conn file each. The count of such files decides whether
     * the daemon is updated, started, or stopped and removed from the startup sequence.
     */
    public static final String IPSEC_HMC_CONN_INCLUDE_DIR       = "/etc/ipsec.d/hmc_conns";
    /**
     * Holds copies of connection files displaced during one createIPSecConnection call, so they
     * can be copied back if the new connection is not accepted. Each call empties the folder
     * before it uses it.
     */
    private static final String IPSEC_CREATE_RECOVER_BACKUP_DIR  = "/tmp/hmc_conns_bak";
    /**
     * Certificates are stored here under their upload names; getIPSecCertificates lists this
     * folder, and removal deletes from it.
     */
    private static final String IPSEC_CERTS_DIR                  = "/etc/ipsec.d/certs";
    /**
     * Private keys are copied here under the name built by getPrivateKeyFilename, and their
     * absolute paths are recorded in the secrets entry of the matching certificate.
     */
    private static final String IPSEC_PRIVATE_DIR                = "/etc/ipsec.d/private";
    /**
     * Per-request log of command output: newIPSecOutputFile truncates it and writes a title, and
     * saveIPSecOutput appends blocks to it.
     */
    public static final String IPSEC_COMMAND_OUTPUT_FILE = "/var/essni/logs/ipsec.out";
    /**
     * The existence of /proc/<pid> is the liveness test. /proc/<pid>/exe is resolved to confirm
     * which binary a pid belongs to before it is killed.
     */
    private static final String IPSEC_HMC_PROC_DIR               = "/proc";
    
    /**
     * Working directory of every spawned command; executeIPSecCommand creates it on demand.
     */
    private static final String STRONGSWAN_WORKING_DIRECTORY   = "/var/essni/logs/sswan";
    
    /**
     * getConnectionFiles matches this suffix in any case, but file names are always built with it
     * exactly as written, so an installed file named X.CONN is listed but cannot be found by name.
     */
    public static final String IPSEC_CONN_FILE_EXTENSION = ".conn";
    
    //signal definitions
    private static final int SIG_TERM = 15;

    /**
     * Runs the eth2 address lookup once so that isLocalAddress has addresses to compare.
     * isLocalAddress repeats the lookup if both addresses are still null.
     */
    private NIIPSecServiceAgent()
    {
        getLocalAddress();
    }

    /**
     * Synchronized on the class, so two first callers cannot each build an instance; every later
     * call returns the same object.
     */
    public static synchronized NIIPSecServiceAgent getIPSecServiceAgent()
    {
        if (ipsecServiceAgent == null)
        {
            ipsecServiceAgent = new NIIPSecServiceAgent();
        }

        return ipsecServiceAgent;
    }
    
    //mutex for IPsec operations
    private static Object ipsecMutex = new Object();
    
    /**
     * Last IPv4 and IPv6 addresses seen on eth2. They are shared by every request because the
     * agent is a singleton, and only a later successful lookup overwrites them.
     */
    private InetAddress localAddrv4 = null;
    private InetAddress localAddrv6 = null;
    
    /**
     * Copies an uploaded certificate, and optionally its private key, from this client's import
     * directory into the certs and private directories. A key is recorded in the secrets with its
     * optional phrase, under the certificate name. Returns a single result.
     */
    public NIIPSecResult[] addIPSecCertificate(int location,
            String certFile, String keyFile, String phrase, NIIPSecCreate[] options)
            throws NIServerException
    {
        int hmc = NISecurityUtil.getHMC();
        // Requests for any location other than this HMC are not served here. With dual HMCs
        // configured the caller gets one failure entry naming the certificate; otherwise it gets
        // an empty array, which it must not index. The same pattern opens every request method
        // below.
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688680L,
                        certFile, location)
                };
            }
            else
            {
//              the dual hmc setup is not configured,
//              we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }
        
        // The phrase is only ever stored inside the private key entry added further down, so
        // supplying one without keyFile is rejected before anything is copied.
        if (keyFile == null && phrase != null)
        {
            return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688369L,
                            certFile, location)
            };
        }
        
        //  check whether the "force" option was given
        boolean force = false;
        // Any NIIPSecCreateForce element anywhere in options turns force on; a null or empty
        // options array leaves it off.
        if (options != null)
        {
            for (int i = 0; i < options.length; i++)
            {
                if (options[i] instanceof NIIPSecCreateForce)
                {
                    force = true;
                }
            }
        }
        
        // Only letters, digits, dot, dash and underscore are allowed, so the name cannot carry a
        // path separator into the certs directory: hmc1.pem passes, ../hmc1.pem fails.
        if (!isValidIPsecCertName(certFile))
        {
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, -1099688368L,
                    certFile, location)
            };
        }

        try
        {
            // The key name is checked by canonical path instead of by pattern. It must resolve
            // directly inside the import directory, so sub/k.pem or ../k.pem fail with the same
            // code as a bad certificate name.
            if (keyFile != null
                && !isFileInDir(new File(getIPSecFileImportDir()), keyFile))
            {
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688368L,
                        certFile, location)
                };
            }

            // The static ipsecMutex serializes every change to credential files, connection files
            // and daemons across request threads. The forced removeIPSecCertificate call below
            // relies on holding it, and the secrets are reloaded first so the edit starts from
            // what is on disk.
            synchronized (ipsecMutex)
            {
                //  reload the secrets file each time we touch these credentials
                NIIPSecSecrets.reload();
                //always copy the cert and key file to the default path
                File cert = new File(IPSEC_CERTS_DIR, certFile);
                // An existing certificate with the same name is an error unless force is set. With
                // force, the old certificate, its private key file and its secrets entry are
                // removed first, and the result of that removal is discarded.
                if (cert.exists())
                {
                    if (!force)
                    {
                        return new NIIPSecResult[] {
                            new NIIPSecResultImpl(false, -1099688367L,
                                    certFile, hmc)
                        };
                    }
                    else
                    {
                        removeIPSecCertificate(hmc, certFile);
                    }
                }

                // The copy comes from the import directory and is then limited to root access; the
                // imported original is not touched here.
                NISecurityUtil.CopyFile(new File(getIPSecFileImportDir(), certFile), cert);
                NISecurityUtil.setFileOnlyAccessByRoot(cert.getCanonicalPath());
                if (keyFile != null)
                {
                    // The key file name combines the certificate's base name with the key's
                    // extension. For example, certificate hmc1.pem with key upload.der becomes
                    // hmc1_key.der, so each certificate has one predictable key file.
                    File privKey = new File(IPSEC_PRIVATE_DIR, getPrivateKeyFilename(certFile, keyFile));
                    NISecurityUtil.CopyFile(new File(getIPSecFileImportDir(), keyFile), privKey);
                    NISecurityUtil.setFileOnlyAccessByRoot(privKey.getCanonicalPath());
                    // The entry is keyed by the certificate file name, which is how
                    // getIPSecCertificates and removeIPSecCertificate find it again. Saving also
                    // makes a running daemon reread its secrets.
                    NIIPSecSecrets.getIPSecSecrets().addPrivKeyEntry(certFile, privKey.getAbsolutePath(), phrase);
                    saveIPSecSecrets();
                }
                //return success
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(true, 0L, certFile, hmc)
                };
            }
        }
        catch (IOException e)
        {
            logger.error("exception was caught while adding ipsec certificate.");
            logger.throwable(e);
            // Any IOException, whether from canonical path resolution, copying or saving, becomes
            // code 2, the generic code this class uses for caught exceptions.
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, 2L, certFile, hmc)
            };
        }
    }

    /**
     * Lists the regular files in the certs directory and flags each one by whether the in-memory
     * secrets hold a private key under that file name. All of them go into one successful query
     * result. This method neither reloads the secrets nor takes the mutex, so key flags reflect
     * the secrets as last loaded.
     */
    public NIIPSecCertQueryResult[] getIPSecCertificates(int location)
            throws NIServerException
    {
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                return new NIIPSecCertQueryResult[] {
                    new NIIPSecCertQueryResultImpl(null, false, -1099688680L)
                };
            }
            else
            {
//              the dual hmc setup is not configured,
//              we can't locate the specified HMC instance
                return new NIIPSecCertQueryResult[0];
            }
        }

        File certDir = new File(IPSEC_CERTS_DIR);
        List certificates = new ArrayList();
        String[] certFiles = certDir.list();
        for (int i = 0; i < certFiles.length; i++)
        {
            String certName = certFiles[i];
            // Subdirectories are skipped; only plain files count as certificates.
            if (new File(IPSEC_CERTS_DIR, certName).isFile())
            {
                certificates.add(new NIIPSecCertificateImpl(certName,
                    NIIPSecSecrets.getIPSecSecrets().hasPrivateKey(certName),
                    location));
            }
        }

        return new NIIPSecCertQueryResult[] {
            new NIIPSecCertQueryResultImpl(certificates, true, 0L)
        };
    }
    
    /**
     * Returns one result per requested ID, in request order. IDs are handled independently, so one
     * failure does not stop the rest.
     */
    public NIIPSecResult[] removeIPSecCertificates(int location, String[] certIDs)
                        throws NIServerException
    {
        List results = new ArrayList();
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                for (int i = 0; i < certIDs.length; i++)
                {
                    results.add(new NIIPSecResultImpl(false,
                            -1099688680L, certIDs[i], location));
                }
                return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
            }
            else
            {
//              the dual hmc setup is not configured,
//              we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }

        // The secrets are reloaded once, under the mutex, so every removal in the loop starts from
        // the file's current contents.
        synchronized (ipsecMutex)
        {
            //  reload the secrets file each time we touch these credentials
            NIIPSecSecrets.reload();
            
            for (int i = 0; i < certIDs.length; i++)
            {
                results.add(removeIPSecCertificate(location, certIDs[i]));
            }
        }
        
        return (NIIPSecResult[])results.toArray(
                new NIIPSecResult[results.size()]);
    }
    
    /**
     * Callers must hold ipsecMutex and have reloaded the secrets, as both callers do. The key file
     * and its entry go first, then the certificate, then the secrets are saved, so removing n
     * certificates saves the secrets file n times.
     */
    private NIIPSecResult removeIPSecCertificate(int location, String certID)
    {
        try
        {
            // IDs that resolve outside the certs directory, such as ../private/hmc1_key.pem, are
            // refused with the same code used for invalid names. A missing certificate still
            // passes this check, because only the parent path is compared.
            if (!isFileInDir(new File(IPSEC_CERTS_DIR), certID))
            {
                return new NIIPSecResultImpl(false, -1099688368L, certID, location);
            }
            
            //  remove the private key (if it exists)
            if (NIIPSecSecrets.getIPSecSecrets().hasPrivateKey(certID))
            {
                //  found a private key for this certificate,
//                  first remove the physical file, then remove the key entry
                File privKey = new File(NIIPSecSecrets.getIPSecSecrets().getPrivKeyPath(certID));
                // The result of File.delete is not checked; the entry is removed and the secrets
                // are saved even if the file was already gone.
                privKey.delete();
                NIIPSecSecrets.getIPSecSecrets().removePrivKeyEntry(certID);
            } //  ends if a private key exists for this certificate
            
            //  remove the physical certificate file
            File cert = new File(IPSEC_CERTS_DIR, certID);
            cert.delete();
                
            saveIPSecSecrets();
            
            return new NIIPSecResultImpl(true, 0L, certID, location);
        }
        catch (IOException e)
        {
            logger.error("exception was caught while removing ipsec certificate.");
            logger.throwable(e);
            // Unlike the other results here, this failure result carries no certificate name.
            return new NIIPSecResultImpl(false, 2L, location);
        }        
    }
    
    /**
     * Splits each name on its last dot. Certificate a.b.pem with key k.der gives a.b_key.der.
     * Certificate cert with key k, neither having a dot, gives cert_key, because a missing dot
     * yields the whole base name and an empty extension.
     */
    private String getPrivateKeyFilename(String certFile, String keyFile)
    {
        int index = certFile.lastIndexOf('.');
        String baseName;
        if (index < 0)
        {
            baseName = certFile;
        }
        else
        {
            baseName = certFile.substring(0, index);
        }
        index = keyFile.lastIndexOf('.');
        String extName;
        if (index < 0)
        {
            extName = "";
        }
        else
        {
            extName = keyFile.substring(index);
        }
        
        return baseName + "_key" + extName;
    }
    
    /**
     * Installs every connection defined in one uploaded file. The file must sit directly in this
     * client's import directory. It is split into one working file per conn section, each section
     * is parsed, the upload is deleted, and then each connection is installed under the mutex with
     * its own result. A split or parse error fails the whole request with a single result, and the
     * import directory is emptied at the end whether the request succeeded or not.
     */
    public NIIPSecResult[] createIPSecConnections(int location, String connFilename, String phrase,
        NIIPSecCreate[] options) throws NIServerException
    {
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688680L, location)
                };
            }
            else
            {
//              the dual hmc setup is not configured,
//              we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }
        
        List results = new ArrayList();
        
        // The import directory comes from the calling thread's client token, so this method must
        // run on a NICommandProcessor thread.
        String importedDir = getIPSecFileImportDir();
        File connFile = null;
        boolean force = false;
        
        //  check whether the "force" option was given
        if (options != null)
        {
            for (int i = 0; i < options.length; i++)
            {
                if (options[i] instanceof NIIPSecCreateForce)
                {
                    force = true;
                }
            }
        }

        try
        {
            // A missing file and a name that escapes the import directory both give code 2 here,
            // not a dedicated code.
            if (!isFileInDir(new File(importedDir), connFilename))
            {
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, 2L, hmc)
                };
            }
        }
        catch (IOException e)
        {
            logger.error("exception was caught while locating connection file.");
            logger.throwable(e);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, 2L, hmc)
            };
        }

        connFile = new File(importedDir, connFilename);
        
        // Split files go into an IPSec_Creation subfolder of the import directory, which
        // splitIPSecConnectionFile empties or recreates first.
        File dir = new File(getIPSecCreateWorkingDir());
        List connFiles;
        try
        {
            List connNames = splitIPSecConnectionFile(connFile, dir);
            // An empty list means the upload had no line that was recognised as a conn header.
            if (connNames.size() == 0)
            {
                //no connection found, return error
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688384L, hmc)
                };
            }
            
            //parse all connection files
            connFiles = new ArrayList();
            Iterator itr = connNames.iterator();
            while (itr.hasNext())
            {
                // Each working file is reparsed into an IPSecConnectionFile, so the installer sees
                // its key/value pairs, its name and any indentation fixes it needs. The list keeps
                // the order of the sections in the upload.
                String filename = getConnectionFileName((String)itr.next());
                connFiles.add(parseIPSecConnectionFile(new File(dir, filename)));
            }
        }
        catch (InvalidIPSecConnectionNameException e)
        {
            // Each name error maps to its own failure code, and the working folder is cleared so
            // that a partial split is never installed. The same name and reservation checks run
            // again in parseIPSecConnectionFile, so these exceptions can come from either phase.
            logger.debug_general("Invalid IPSec connection in connection file:" + e);
            NISecurityUtil.cleanupFolder(dir);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, -1099688381L, hmc)
            };
        }
        catch (ReservedIPSecConnectionNameException e)
        {
            logger.debug_general("Reserved IPSec connection in connection file:" + e);
            NISecurityUtil.cleanupFolder(dir);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, -1099688364L, hmc)
            };
        }        
        catch (DuplicateIPSecConnectionException e)
        {
            logger.debug_general("Duplicate IPSec connection in connection file:" + e);
            NISecurityUtil.cleanupFolder(dir);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, -1099688383L, hmc)
            };
        }
        catch (Exception e)
        {
            NISecurityUtil.cleanupFolder(dir);
            logger.error("exception was caught while splitting connection file.");
            logger.throwable(e);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, 2L, hmc)
            };
        }
        finally
        {
            // The uploaded file is deleted whether or not splitting succeeded; the working copies
            // stay for installation.
            if (connFile != null && connFile.exists())
            {
                connFile.delete();
            }
        }

        try
        {
            // Installation holds the mutex for all connections at once. Before it starts,
            // ipsec.conf is restored if its include line is missing, the secrets are reloaded, and
            // the output log is reset.
            synchronized (ipsecMutex)
            {
                // Verify HMC IPsec environment
                verifyHmcIPSecEnv();
                
//              reload the secrets file each time we touch these credentials
                NIIPSecSecrets.reload();
                
                //reset output file
                newIPSecOutputFile("Output of creating IPSecurity connections:");

                // Each connection is installed independently; a failure in one does not stop the
                // later ones, and the results keep upload order.
                Iterator itr = connFiles.iterator();
                while (itr.hasNext())
                {
                    IPSecConnectionFile conn = (IPSecConnectionFile)itr.next();
                    results.add(createIPSecConnection(hmc, conn, phrase, force));
                }
            }
            return (NIIPSecResult[])results.toArray(
                new NIIPSecResult[results.size()]);
        }
        catch (Exception e)
        {
            // createIPSecConnection catches its own exceptions, so only failures from the
            // environment check or the reload reach this handler. It discards any results
            // collected so far and returns a single code 2.
            logger.error("exception was caught while creating the ipsec connection.");
            logger.throwable(e);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, 2L, hmc)
            };
        }
        finally
        {
            //cleanup imported packages
            NISecurityUtil.cleanupFolder(new File(importedDir));
        }
    }

    /**
     * Installs one parsed connection. It validates the connection, works out which side is local,
     * and derives the local and remote IDs and secret types. It clears conflicting connections
     * (backing them up), writes any PSK secret, copies the fixed file into hmc_conns, starts or
     * updates the daemon, and reads ipsec statusall to confirm the connection is known. If a check
     * after the copy fails, it deletes the new file, restores the backups and secrets, and brings
     * the daemon in line with the files that remain.
     */
    private NIIPSecResult createIPSecConnection(int location,
        IPSecConnectionFile conn, String phrase, boolean force)
    {
        // connFile and backupConnFile are deleted in the finally block. backupConnFile2 and the
        // two backup secrets exist only to undo a forced replacement.
        File connFile = null;
        File backupConnFile = null;
        NIIPSecSecrets.NIIPSecSecretsEntry backupSecret = null;
        File backupConnFile2 = null;
        NIIPSecSecrets.NIIPSecSecretsEntry backupSecret2 = null;
        
        try
        {
            //precheck connection file to make sure it complies with strongswan
            int code = precheckConnection(conn);
            // precheckConnection returns 0 when the connection passes; any other code is passed on
            // unchanged.
            if (code != 0)
            {
                return new NIIPSecResultImpl(false, code, conn.getName(), location);
            }            
            
            //find the local and remote IPs from the connection file
            String leftip = conn.get("left");
            // A missing left or right is treated as %any before deciding which side is local.
            String rightip = conn.get("right");
            if (leftip == null)
            {
                //  default to %any
                leftip = "%any";
            }
            if (rightip == null)
            {
                //  default to %any
                rightip = "%any";
            }
            
            //  determine which side is the local address, leftip or rightip
            boolean leftIsLocal =
                isLocalAddress(leftip) || ("%defaultroute").equals(leftip);
            // Exactly one side must be local, judged against the eth2 addresses or the literal
            // %defaultroute. With left=%defaultroute and a remote peer address on the right, the
            // left side is local. With %defaultroute on both sides, or two remote peers, the two
            // flags are equal and the connection is rejected.
            boolean rightIsLocal =
                isLocalAddress(rightip) || ("%defaultroute").equals(rightip);
//          if both sides or neither side match a local address then fail
            if ((leftIsLocal ^ rightIsLocal) == false)
            {
                return new NIIPSecResultImpl(false, -1099688366L,
                    conn.getName(), location);
            }
            
            //get the local and remote ID from the connection file    
            String leftid = conn.get("leftid");
            String rightid = conn.get("rightid");
            // A missing leftid or rightid falls back to that side's address, so without explicit
            // ids the PSK selectors are the left and right values themselves.
            if (leftid == null)
            {
                leftid = leftip;
            }
            if (rightid == null)
            {
                rightid = rightip;
            }
            
            //local and remote IP, set local/remote IP based on mapping
            String localid = leftIsLocal ? leftid : rightid;
            // The ids are put into local and remote order using the side chosen above; they become
            // the selectors of any PSK secret written below.
            String remoteid = leftIsLocal ? rightid : leftid;
            
            // A %defaultroute local id is replaced with the eth2 address returned by
            // getLocalAddress (IPv4 preferred), so the stored selector is a concrete address.
            if (("%defaultroute").equals (localid)) {
                localid = getLocalAddress().getHostAddress();
            }
                
            //find the authentication type
            //check auth and authby keywords
            String authby = conn.get("authby");
            // Secret types come first from the side-specific leftauth or rightauth. Only the local
            // side falls back to authby; with neither, the local type is RSA and the remote type
            // is ANY. For example, authby=secret with no per-side auth gives local PSK and remote
            // ANY, which still takes the PSK path below.
            String localauth = leftIsLocal ? conn.get("leftauth") : conn.get("rightauth");
            String remoteauth = leftIsLocal ?
                conn.get("rightauth") : conn.get("leftauth");
            String localSecretType;
            if (localauth != null && localauth.length() > 0)
            {
                localSecretType = getSecretType(localauth);
            }
            else if (authby != null && authby.length() > 0)
            {
                localSecretType = getSecretType(authby);
            }
            else
            {
                //no auth keyword, default to RSA
                localSecretType = "RSA";
            }
            
            String remoteSecretType;
            if (remoteauth != null && remoteauth.length() > 0)
            {
                remoteSecretType = getSecretType(remoteauth);
            }
            else
            {
                //no auth keyword, wild_card
                remoteSecretType = "ANY";
            }
            
            // Create backup connection folder if it doesn't exist already
            File backupDir = new File(IPSEC_CREATE_RECOVER_BACKUP_DIR);
            // The shared backup folder is created if needed and then emptied, so leftover backups
            // from an earlier request can never be restored into this one.
            if (!backupDir.exists())
            {
                backupDir.mkdir();
            }
            
            //clean up the backup folder first
            NISecurityUtil.cleanupFolder(backupDir);
            
            //check existing PSK secret entries
            NIIPSecSecrets.NIIPSecSecretsEntry existingPSKSecret = null;
            File identicalFile = null;
            // When either side uses a pre-shared key, a pass phrase is required and the selector
            // pair must not already belong to another connection.
            if ("PSK".equals(localSecretType) ||
                "PSK".equals(remoteSecretType))
            {
                String localcert;
                if (leftIsLocal)
                {
                    localcert = conn.get("leftcert");
                }
                else
                {
                    localcert = conn.get("rightcert");
                }
                
                // A certificate on a side that uses PSK is rejected. On a side that does not use
                // PSK, the certificate subject printed by openssl replaces that side's id in the
                // selector pair.
                if (localcert != null && localcert.length() > 0)
                {
                    //Pre-shared Key can't be set together with certificate
                    //If Preshared Key is specified for an authentication type, no other authentication types for this connection are allowed.
                    if ("PSK".equals(localSecretType))
                    {
                        return new NIIPSecResultImpl(false,
                            -1099688357L, conn.getName(), location);
                    }
                    else
                    {
                        //use the certificate subject
                        String certid = getCertSubject(localcert);
                        // A missing certificate, an unknown suffix and a failed openssl run all
                        // arrive here as null, and all give the same failure code.
                        if (certid == null || certid.length() <= 0)
                        {
                            return new NIIPSecResultImpl(false,
                                -1099688355L, conn.getName(), location);
                        }
                        localid = certid;
                    }
                }
                
                //remote end
                String remotecert;
                if (leftIsLocal)
                {
                    remotecert = conn.get("rightcert");
                }
                else
                {
                    remotecert = conn.get("leftcert");
                }

                if (remotecert != null && remotecert.length() > 0)
                {
                    //Pre-shared Key can't be set together with certificate
                    //If Preshared Key is specified for an authentication type, no other authentication types for this connection are allowed.
                    if ("PSK".equals(remoteSecretType))
                    {
                        return new NIIPSecResultImpl(false,
                            -1099688357L, conn.getName(), location);
                    }
                    else
                    {
                        //use the certificate subject
                        String certid = getCertSubject(remotecert);
                        if (certid == null || certid.length() <= 0)
                        {
                            return new NIIPSecResultImpl(false,
                                -1099688355L, conn.getName(), location);
                        }
                        remoteid = certid;
                    }
                }
                
                // The existing PSK secret is looked up by the (localid, remoteid) pair before the
                // phrase check, but a missing phrase is reported first, even when a conflict also
                // exists.
                existingPSKSecret = NIIPSecSecrets.getIPSecSecrets().getSecretBySelector(localid, remoteid, "PSK");
                if (phrase == null)
                {
                    //No pass phrase for PSK connection, return error
                    return new NIIPSecResultImpl(false,
                        -1099688380L, conn.getName(), location);
                }
                
                // A matching secret owned by this same connection name is not a conflict, because
                // that connection is replaced further down. A secret owned by another connection
                // blocks the request without force. With force, that connection is taken down, its
                // file is copied to the backup folder and deleted, and its secret is removed;
                // backupConnFile2 and backupSecret2 keep what is needed to restore it.
                if (existingPSKSecret != null
                    && !conn.getName().equals(existingPSKSecret.getConnName()))
                {
                    //PSK secret with identical selectors already exists in secrets file
                    if (!force)
                    {
                        return new NIIPSecResultImpl(false,
                            -1099688354L, conn.getName(), location);
                    }
                    else
                    {
                        //delete the identical connection
                        deactivateIPSecConnection(location, existingPSKSecret.getConnName());
                        String identicalFilename = getConnectionFileName(existingPSKSecret.getConnName());
                        identicalFile = new File(IPSEC_HMC_CONN_INCLUDE_DIR, identicalFilename);
                        backupConnFile2 = new File(IPSEC_CREATE_RECOVER_BACKUP_DIR, identicalFilename);
                        NISecurityUtil.CopyFile(identicalFile, backupConnFile2);
                        backupSecret2 = existingPSKSecret;
                        identicalFile.delete();
                        
                        //delete existing secrets entry
                        NIIPSecSecrets.getIPSecSecrets().removePSKPhrase(existingPSKSecret.getConnName());
                    }
                }
            }
            
            //check connection with same name exists or not
            String connectionFilename = getConnectionFileName(conn.getName());
            // Replacing a connection with the same name is an error without force. With force, the
            // old connection is taken down, its file is backed up and deleted, and its PSK secret
            // is kept in backupSecret and then removed.
            File dstFile = new File(IPSEC_HMC_CONN_INCLUDE_DIR, connectionFilename);
            if (dstFile.exists())
            {
                //Connection with same name already exists, deactivate it first.
                if (!force)
                {
                    return new NIIPSecResultImpl(false,
                        -1099688382L, conn.getName(), location);
                }
                else
                {
                    deactivateIPSecConnection(location, conn.getName());
                }
                
                //backup existing file
                backupConnFile = new File(IPSEC_CREATE_RECOVER_BACKUP_DIR, connectionFilename);
                NISecurityUtil.CopyFile(dstFile, backupConnFile);
//              if the add fails we'll restore the original connection file.
                
                //keep the existing PSK secret so it can be restored on failure
                backupSecret = NIIPSecSecrets.getIPSecSecrets().getSecretByName(conn.getName(), "PSK");
                
                // Once the old file is gone, updateIPSecServer runs ipsec update and
                // rereadsecrets, or stops the daemons if no files remain, so the daemon drops the
                // old definition before the new one is added.
                dstFile.delete();
                //remove any existing secrets entries of this connection
                NIIPSecSecrets.getIPSecSecrets().removePSKPhrase(conn.getName());
            }
            
            //refresh the running server before adding the new connection
            updateIPSecServer();
            
            //connection file in the work dir
            connFile = new File(getIPSecCreateWorkingDir(), connectionFilename);
            // The new PSK secret is written and saved before the connection file is installed, so
            // the daemon start or update below can already find it.
            if ("PSK".equals(localSecretType) ||
                "PSK".equals(remoteSecretType))
            {
                //add pre-shared key secret to secrets file
                NIIPSecSecrets.getIPSecSecrets().addPSKPhrase(phrase, conn.getName(), localid, remoteid);
                saveIPSecSecrets();
            }
            
            // Indentation fixes are applied to the working copy, and that fixed copy is what gets
            // installed.
            if (conn.needFix())
            {
                logger.debug_general("Apply fix plan on connection file " + conn.getName()
                    + ", reason=" + conn.getFixPlan());
                applyFixPlan(connFile, conn);
            }
            
            //copy the connection file to hmc_conns
            NISecurityUtil.CopyFile(connFile, dstFile);
            // The installed file is limited to root access before the daemon is told about it.
            NISecurityUtil.setFileOnlyAccessByRoot(dstFile.getCanonicalPath());

            //start or update the ipsec service
            int returnCode = 0;
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            // With no daemon running, the service is started and registered for boot with
            // chkconfig --add, whose failure is only logged. With a daemon running, ipsec update
            // makes it reread its configuration.
            if (!isIPSecDaemonRunning())
            {
                List cmdLineArgs = new Vector();
                cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
                cmdLineArgs.add("start");
                returnCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);

                //enable ipsec service after first connection created
                try 
                {
                    logger.debug_general("Add ipsec service to startup sequence...");
                    java.lang.Process p = Runtime.getRuntime().exec(
                        "chkconfig --add ipsec");
                    p.waitFor();
                    if (p.exitValue() != 0)
                    {
                        logger.error("Error executing \"chkconfig --add ipsec\", return code="
                            + p.exitValue());
                    }
                }
                catch (Exception e)
                {
                    logger.throwable(e);
                }
            }
            else
            {
                //ipsec daemon is already running, update it
                callIPSecUpdate(stdout, stderr);
            }
            
            //check daemon is running or not, and check updated file works well, by parsing the output, to see if the connection file is good
            boolean serverCrash = returnCode != 0 || !isIPSecDaemonRunning();

            //check configuration by parsing ipsec command output
            boolean unknownConn = false;
            // knownCode will hold a specific failure reason from getReasonNotEnabled, with 0
            // meaning none found. Just above, serverCrash is true when ipsec start returned
            // nonzero or no starter is alive afterwards. On the update path returnCode stays 0, so
            // only liveness counts there.
            int knownCode = 0;
            List connections = null;
            
            //parsing ipsec output
            try
            {
                // Waits two seconds after the start or update before reading ipsec statusall. If
                // that read throws, the list is empty and the new connection counts as unknown.
                Thread.sleep(2000);
                connections = parseLsipsecOutput(location);
            }
            catch (Exception e)
            {
                logger.error("exception was caught while executing the ipsec command");
                logger.throwable(e);
                connections = new ArrayList();
            }
            
            //iterate through the connections to see which state this new connection is
            boolean found = false;
            NIIPSecConnection currConn = null;
            Iterator iter = connections.iterator();
            while (iter.hasNext())
            {
                NIIPSecConnection tmpConn = (NIIPSecConnection)iter.next();
                // Only the first status entry whose name matches exactly is examined.
                if (!tmpConn.getConnectionName().equals(conn.getName()))
                {
                    continue;
                }
                
                currConn = tmpConn;
                found = true;
                // State -3 marks a connection that the daemon does not know. Such an entry, or no
                // entry at all, sends the creation to the failure path.
                if (tmpConn.getState() == -3)
                {
                    logger.warning("IPSec connection " + conn.getName() + " is unknown to server after creation.");
                    unknownConn = true;
                }
                
                break;
            }
            
            if (!found)
            {
                unknownConn = true;
            }

            if (!serverCrash && !unknownConn)
            {
                //succ so far, if auto=start specified, check to see if connection is enabled
                String auto = conn.get("auto");
                // With the daemon up and the connection known, success needs either an auto value
                // other than start (precheck leaves only add or route), or state 1 or 2, which
                // parseLsipsecOutput assigns to ESTABLISHED and CONNECTING. For auto=start in any
                // other state, a reason is looked up and ipsec up is tried once.
                if ((auto == null || !auto.equals("start")) ||
                    (currConn.getState() == 1 ||
                     currConn.getState() == 2))
                {
                    //AUTO=START check succ, this must be a succ add
                    return new NIIPSecResultImpl(true, 0L, conn.getName(), location);
                }
                else
                {
                    //auto=start is specified, but connection is not enabled or connecting
                    logger.warning("IPSec connection has auto=start, but connection is not enabled or connecting after creation.  " +
                        "Current state of " + currConn.getConnectionName() + " is " + currConn.getState());
                    // With isCreate set, getReasonNotEnabled gives 0 when the remote end is %any
                    // or unset, and otherwise a missing-public-key code or a specific-peer code.
                    // For every code except the missing-key one, the result is returned at once
                    // and the new file stays installed; it counts as success only when the code is
                    // 0. The missing-key code falls through to the rollback below.
                    knownCode = getReasonNotEnabled(conn, true);
                    // try to activate the connection
                    callIPSecUp(stdout, stderr, conn.getName(), true);
                    
                    if (knownCode != -1099688362)
                    {
                        //specify exception code
                        return new NIIPSecResultImpl(knownCode == 0, knownCode, conn.getName(), location);
                    }
                }
            }
            
            //something unexpected happened, clean up and restore from backup (if any)
            if (serverCrash)
            {
                //server crashed:  write out additional collected data:
                //stop all ipsec daemons, start up service, put the output into ipsec log file, and then stop ipsec daemon
                stopIPSecDaemons();
                // After a crash, all daemons are killed, ipsec start is run once more only to
                // record its output in the log file, and the daemons are stopped again before the
                // rollback.
                List cmdLineArgs = new Vector();
                cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
                cmdLineArgs.add("start");
                executeIPSecCommand(cmdLineArgs, stdout, stderr);
                saveIPSecOutput("The output of command ipsec start:",
                    stdout.toString(), stderr.toString());
                stopIPSecDaemons();
            }
            
            //remove the new connection file
            dstFile.delete();
            
            //cleanup: restore original existing configuration and secrets entry from backup if it exists
            if (backupConnFile != null && backupConnFile.exists())
            {
                // Rollback: the new file has just been deleted. A displaced connection with the
                // same name and a forced-out conflicting connection are copied back from the
                // backup folder with root-only access.
                NISecurityUtil.CopyFile(backupConnFile, dstFile);
                NISecurityUtil.setFileOnlyAccessByRoot(dstFile.getCanonicalPath());
            }
            if (backupConnFile2 != null && backupConnFile2.exists())
            {
                NISecurityUtil.CopyFile(backupConnFile2, identicalFile);
                NISecurityUtil.setFileOnlyAccessByRoot(identicalFile.getCanonicalPath());
            }
            // Secrets are rolled back in the same way: the new PSK entry is dropped, the saved
            // entries are added back, and everything is saved once.
            if ("PSK".equals(localSecretType) ||
                "PSK".equals(remoteSecretType))
            {
                NIIPSecSecrets.getIPSecSecrets().removePSKPhrase(conn.getName());
            }
            if (backupSecret != null)
            {
                NIIPSecSecrets.getIPSecSecrets().addSecret(backupSecret);
            }
            if (backupSecret2 != null)
            {
                NIIPSecSecrets.getIPSecSecrets().addSecret(backupSecret2);
            }
            saveIPSecSecrets();
            
            /** need update server **/
            if (!getConnectionFiles().isEmpty())
            {
//              connections remain, check if ipsec daemon is properly running, if not, start daemons
                if (!isIPSecDaemonRunning())
                {
                    // Connection files remain after the rollback. A dead daemon is cleaned up and
                    // started again, with any failure only logged; a live daemon is updated.
                    stopIPSecDaemons();
                    List cmdLineArgs = new Vector();
                    cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
                    cmdLineArgs.add("start");
                    int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
                    if (retCode != 0)
                    {
                        logger.error("command ipsec start failed with return code: [" +
                          retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
                    }
                }
                else
                {
                    callIPSecUpdate(stdout, stderr);
                }
            }
            else
            {
                //no connections present, stop ipsec daemon
                stopIPSecDaemons();
                
                // No connection files remain, so the daemons are stopped and the service is
                // removed from the startup sequence.
                logger.debug_general("Remove ipsec service from startup sequence...");
                try 
                {
                    java.lang.Process p = Runtime.getRuntime().exec(
                        "chkconfig --del ipsec");
                    p.waitFor();
                    if (p.exitValue() != 0)
                    {
                        logger.error("Error executing \"chkconfig --del ipsec\", return code="
                            + p.exitValue());
                    }
                }
                catch (Exception e)
                {
                    logger.throwable(e);
                }
            }
            
            // A specific reason code takes priority; otherwise serverCrash chooses between the
            // crash code and the unknown-connection code.
            int rc = knownCode;
            
            if (rc == 0)
            {
                rc = serverCrash ? -1099688377 :
                    -1099688365;
            }
            
            //creation failed, return failure
            return new NIIPSecResultImpl(false, rc, conn.getName(), location);
        }
        catch (Exception e)
        {
            logger.error("exception was caught while creating the connection");
            logger.throwable(e);
            // Exceptions thrown after the first checks skip the rollback entirely and return code
            // 2 without the connection name.
            return new NIIPSecResultImpl(false, 2L, location);
        }
        finally
        {
            //delete temp backup and connection file
            if (connFile != null && connFile.exists())
            {
                // The finally block removes the working copy and the same-name backup; the other
                // backup stays in the backup folder until the next creation empties it.
                connFile.delete();
                connFile = null;
            }
            if (backupConnFile != null && backupConnFile.exists())
            {
                backupConnFile.delete();
                backupConnFile = null;
            }
        }
    }
    
    //check keyexchange is not ikev1 and auto is add, start or route
    private int precheckConnection(IPSecConnectionFile conn)
    {
        //check keyexchange first, IKEv1 is rejected
        String keyexchange = conn.get("keyexchange");
        // IKEv1 is rejected regardless of case; a connection without a keyexchange line passes
        // this check.
        if ("ikev1".equalsIgnoreCase(keyexchange))
        {
            return -1099688371;
        }
        
        //check auto field
        String auto = conn.get("auto");
        // auto must be exactly add, start or route in lower case, so auto=Start or a missing auto
        // is rejected.
        if (auto == null || auto.length() == 0 ||
            !("add".equals(auto) || "start".equals(auto) || "route".equals(auto)))
        {
            //Won't add any connections without auto=add, auto=start or auto=route
            return -1099688356;
        }
        
        return 0;
    }

    /**
     * Rewrites a split working file according to the fix flags that parseIPSecConnectionFile set.
     * It indents body lines that start in column 0 and removes leading blanks from indented conn
     * headers. The whole file is read into memory first, because opening the FileOutputStream
     * truncates it. Failures are logged and not reported to the caller.
     */
    private void applyFixPlan(File connFile, IPSecConnectionFile conn)
    {
        BufferedReader br = null;
        FileOutputStream fos = null;
        PrintWriter pw = null;
        String line = null;
        List fixedLines = new ArrayList();
        
        try
        {
            int lineNum = 1;
            br = new BufferedReader(new InputStreamReader(
                new FileInputStream(connFile)));
            while ((line = br.readLine()) != null)
            {
                if (conn.containFixPlan(IPSecConnectionFile.REASON_NOT_BEGIN_WITH_BLANK) && lineNum != 1)
                {
                    if (line.length() == 0 || (
                        !line.startsWith("conn") && !Character.isWhitespace(line.charAt(0))))
                    {
                        line = " " + line;
                    }
                }
                
                // An indented header such as "  conn hmc1" is cut back to start at conn. Both
                // fixes can apply to one file because they are separate flag bits.
                if (conn.containFixPlan(IPSecConnectionFile.REASON_CONN_BEGIN_WITH_BLANK)
                  && line.trim().startsWith("conn") && !line.startsWith("conn"))
                {
                    int index = line.indexOf("conn");
                    line = line.substring(index);
                }
                
                fixedLines.add(line);
                logger.debug_detailed("fixed line = |" + line + "|");
                ++lineNum;
            }
            // The reader is closed before the same file is reopened for writing.
            br.close();
            br = null;
            
            //write the fixed content in memory back to the connection file
            fos = new FileOutputStream(connFile);
            pw = new PrintWriter(fos);
            Iterator iter = fixedLines.iterator();
            while (iter.hasNext())
            {
                pw.println(iter.next());
            }
        }
        catch (Exception e)
        {
            logger.warning("Apply fix plan failed");
            logger.throwable(e);
        }
        finally
        {
            if (br != null)
            {
                try { br.close(); } catch (IOException e) {}
                br = null;
            }
            if (pw != null)
            {
                pw.close();
                pw = null;
            }
            if (fos != null)
            {
                try { fos.close(); } catch (IOException e) {}
                fos = null;
            }
        }
    }
    
    /**
     * Finds the certificate in the certs directory first and then as a plain path, chooses der or
     * pem from the file suffix, and runs openssl x509 -subject -noout without unbuffer. Returns
     * the text after subject= on the first output line, trimmed, or null on any failure.
     */
    private String getCertSubject(String certPath)
    {
        //parsing cert name with openssl command
        try
        {
            File certFile = null;
            if (new File(IPSEC_CERTS_DIR, certPath).isFile())
            {
                certFile = new File(IPSEC_CERTS_DIR, certPath);
            }
            else
            {
                if (!new File(certPath).isFile())
                {
                    logger.error("Can not find the specified certificate file: " + certPath);
                    return null;
                }
                certFile = new File(certPath);
            }
                    
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            String certType = null;
            //get file suffix
            int suffix = certFile.getName().lastIndexOf(".");
            // A lastIndexOf result of 0 or less rejects names with no dot and names whose only dot
            // is the first character, such as .pem. The suffix comparison ignores case, so
            // HMC1.PEM is read as pem.
            if (suffix <= 0)
            {
                logger.error("Can't get cert type for the certificate file: " + certFile.getName());
                return null;
            }
            else
            {
                String suffixStr = certFile.getName().substring(suffix + 1);
                if (suffixStr.equalsIgnoreCase("der"))
                {
                    certType = "der";
                }
                else if (suffixStr.equalsIgnoreCase("pem"))
                {
                    certType = "pem";
                }
                else
                {
                    logger.error("Unknown suffix for the certificate file: " + certFile.getName());
                    return null;
                }
            }
            
            List cmdLineArgs = new Vector();
            cmdLineArgs.add("openssl");
            cmdLineArgs.add("x509");
            cmdLineArgs.add("-inform");
            cmdLineArgs.add(certType);
            cmdLineArgs.add("-subject");
            cmdLineArgs.add("-noout");
            cmdLineArgs.add("-in");
            cmdLineArgs.add(certFile.getAbsolutePath());
            // Passing false skips the unbuffer prefix, so openssl runs directly.
            int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr, false);
            if (retCode != 0)
            {
                logger.error("Execute openssl x509 command failed with return code "
                    + retCode + ", standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
                return null;
            }
            
            //parse output
            int index = stdout.indexOf(System.getProperty("line.separator"));
            String line = null;
            // Only the first output line is considered. For output subject=CN = peer1 the method
            // returns CN = peer1; output without that prefix returns null.
            if (index > 0)
            {
                line = stdout.substring(0, index);
            }
            else
            {
                line = stdout.toString();
            }
            final String subjectPrefix = "subject=";
            if (line.startsWith(subjectPrefix))
            {
                return line.substring(subjectPrefix.length()).trim();
            }
            else
            {
                logger.error("error getting subject from openssl x509 command, output is " + stdout.toString());
                return null;
            }
        }
        catch (Exception e)
        {
            logger.error("error while call openssl x509 command");
            logger.throwable(e);
        }
        
        return null;
    }
    
    /**
     * Brings the daemon in line with the connection files. With at least one file it runs ipsec
     * update and then ipsec rereadsecrets; with none it stops all daemons. Command results are
     * only logged or ignored.
     */
    private void updateIPSecServer()
    {
        if (getConnectionFiles().size() > 0)
        {
            logger.debug_general("Connection exists, update the server.");
            //update ipsec itself
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            callIPSecUpdate(stdout, stderr);
            
            //load the changed secrets files again
            List cmdLineArgs = new Vector();
            cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
            cmdLineArgs.add("rereadsecrets");
            try 
            {
                executeIPSecCommand(cmdLineArgs, stdout, stderr);
            }
            catch (IOException e)
            {
                logger.error("error while call ipsec rereadsecrets");
                logger.throwable(e);
            }            
        }
        else
        {
            logger.debug_general("No connection exists, stop the server.");
            stopIPSecDaemons();
        }
    }    
    
    /**
     * Explains why a connection is not up, for createIPSecConnection (isCreate true) and for
     * activateIPSecConnection (false), with a separate set of codes for each. The local side is
     * judged from left alone: if left is neither local nor %defaultroute, the right side's values
     * are used. Only an RSA local side is checked for a public key source, so PSK and UNKNOWN
     * types go straight to the remote-address check.
     */
    private int getReasonNotEnabled(IPSecConnectionFile conn, boolean isCreate)
    {
        //check certificate/public key availability:  one of *key or *cert should be not null
        String leftip = conn.get("left");
        boolean leftIsLocal =
            isLocalAddress(leftip) || ("%defaultroute").equals(leftip);
        if (!leftIsLocal)
        {
            logger.debug_general("Left side is not local, use the values on right side.");
        }

        //  check auth and authby keywords
        String authby = conn.get("authby");
        String localauth = leftIsLocal ? conn.get("leftauth") : conn.get("rightauth");        
        String localSecretType;
        if (localauth != null && localauth.length() > 0)
        {
            localSecretType = getSecretType(localauth);
        }
        else if (authby != null && authby.length() > 0)
        {
            localSecretType = getSecretType(authby);
        }
        else
        {
            //no auth keyword, default to RSA
            localSecretType = "RSA";
        }
        
        if ("RSA".equalsIgnoreCase(localSecretType))
        {
            boolean keyFound = false;
            //for a RSA connection, check local public key
            String rsasigkey = leftIsLocal ? conn.get("leftrsasigkey") :
                conn.get("rightrsasigkey");
            // Any of these counts as a key source: an rsasigkey other than %cert, any ca value, or
            // a cert that exists as given or under the certs directory. For example,
            // leftcert=hmc1.pem counts only if that file is present.
            if (rsasigkey != null && !rsasigkey.equals("%cert"))
            {
                keyFound = true;
            }
            
            //  a CA keyword counts as a key source
            String ca = leftIsLocal ? conn.get("leftca") :
                conn.get("rightca");
            if (!keyFound && ca != null)
            {
                keyFound = true;
            }
            
            //certificate keyword specified
            String cert = leftIsLocal ? conn.get("leftcert") :
                conn.get("rightcert");
            if (!keyFound && cert != null && 
                    (new File(cert).isFile() || new File(IPSEC_CERTS_DIR, cert).isFile()))
            {
                //cert file specified and exist
                keyFound = true;
            }
                
            if (!keyFound)
            {
                // For the log, lists the entries of the certs directory joined with ampersands,
                // for example a.pem&b.der&.
                File[] files = new File(IPSEC_CERTS_DIR).listFiles();
                String filesStr = "";
                for (int i = 0; files != null && i < files.length; i++)
                {
                    filesStr += files[i].getName() + "&";
                }
                logger.error("Public key is not found, rsasigkey=" + rsasigkey + ", ca=" + ca
                        + ", cert=" + cert + ", files under certs directory=" + filesStr);
                
                return isCreate ?
                    -1099688362 : -1099688360;
            }
        }

        //check the remote address
        String remoteIp = leftIsLocal ? conn.get("right") : conn.get("left");
        // A missing or %any remote address gives 0 during creation, meaning no known reason; a
        // specific peer gives its own code. During activation this method returns a nonzero code
        // on every path.
        if (remoteIp == null || remoteIp.equals("%any"))
        {
            //connects to anything
            return isCreate ? 0 : -1099688358;
        }
        
        //a specific remote peer is configured
        return isCreate ? -1099688361 :
            -1099688359;      
    }
    
    /**
     * Matching ignores case: psk and secret give PSK, rsasig and pubkey give RSA, and anything
     * else gives UNKNOWN, which callers treat as neither PSK nor RSA.
     */
    private String getSecretType(String value)
    {
        String secretType;
        if ("psk".equalsIgnoreCase(value) || "secret".equalsIgnoreCase(value))
        {
            secretType = "PSK";
        }
        else if ("rsasig".equalsIgnoreCase(value) || "pubkey".equalsIgnoreCase(value))
        {
            secretType = "RSA";
        }
        else
        {
            //unrecognized value
            secretType = "UNKNOWN";
        }
        
        return secretType;
    }
    
    /**
     * Copies each conn section of the upload into its own <name>.conn file in dir and returns the
     * names in file order. A line is a header when its trimmed text starts with conn, is longer
     * than five characters, and has a space, tab or form feed right after conn. So conn hmc1
     * starts a section, while conn alone or connhmc1 does not. Lines before the first header are
     * dropped; after it, every line, including comments and blank lines, goes to the current
     * section's file.
     */
    private List splitIPSecConnectionFile(File connFile, File dir)
                    throws DuplicateIPSecConnectionException,
                    InvalidIPSecConnectionNameException,
                    ReservedIPSecConnectionNameException,
                    IOException
    {
        List connNames = new ArrayList();
        
        // dir is emptied if it is a folder, replaced if it is a file, and created if it is
        // missing, so no section file from an earlier request survives.
        if (dir.exists())
        {
            if (dir.isDirectory())
            {
                NISecurityUtil.cleanupFolder(dir);
            }
            else if(dir.isFile())
            {
                dir.delete();
                dir.mkdir();
            }
        }
        else
        {
            dir.mkdir();
        }
        
        String delim = " \t\f";
        //parser state
        //1 means after "conn", 2 means configuration
        final int STATE_OUT = 0;
        final int STATE_CONN = 1;
        final int STATE_KW = 2;
        
        BufferedReader br = null;
        FileOutputStream connFos = null;
        PrintWriter connPw = null;
        String connName = "";
        
        try
        {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(connFile)));

            String line;
            int parseState = STATE_OUT;
            while ((line = br.readLine()) != null)
            {
                boolean isConnLine = false;
                if (line.trim().startsWith("conn") &&
                    line.trim().length() > "conn".length() + 1 &&
                    delim.indexOf(line.trim().charAt("conn".length())) >= 0)
                {
                    // parseConnectionName throws for an invalid or reserved name, which ends the
                    // split; for example, conn %default is rejected because % is not an allowed
                    // character.
                    connName = parseConnectionName(line.trim());
                    isConnLine = true;
                }
                
                if (isConnLine)
                {
                    // A second section with a name already seen aborts the whole split instead of
                    // overwriting the first file.
                    if (connNames.contains(connName))
                    {
                        throw new DuplicateIPSecConnectionException();
                    }
                    
                    parseState = STATE_CONN;
                }
                else if (parseState == STATE_CONN || parseState == STATE_KW)
                {
                    // Once inside a section, the state stays in keyword mode until the next
                    // header; the out state occurs only before the first header.
                    parseState = STATE_KW;
                }
                else
                {
                    parseState = STATE_OUT;
                }
                
                //operation
                if (parseState == STATE_CONN)
                {
                    //new entry
                    if (connPw != null)
                    {
                        // Starting a section closes the previous writer, so its content is flushed
                        // before a new file is opened.
                        connPw.close();
                        connPw = null;
                    }
                    if (connFos != null)
                    {
                        connFos.close();
                        connFos = null;
                    }
                    
                    connNames.add(connName);
                    //create the writer for the new file
                    String connFilename = getConnectionFileName(connName);
                    connFos = new FileOutputStream(new File(dir, connFilename));
                    connPw = new PrintWriter(connFos);
                    connPw.println();
                }
                
                if (parseState == STATE_CONN || parseState == STATE_KW)
                {
                    connPw.println(line);
                }
            }
            
            // The finally block closes any open writer, and that close is what flushes the last
            // section to disk.
            return connNames;
        }
        finally
        {
            if (connPw != null)
            {
                connPw.close();
                connPw = null;
            }
            if (connFos != null)
            {
                connFos.close();
                connFos = null;
            }
            if (br != null)
            {
                br.close();
                br = null;
            }
        }
    }
    
    /**
     * Deletes each named connection under the mutex, then runs ipsec update. If no connection
     * files remain, it removes the service from startup and stops the daemons. Whether the daemon
     * was running before the deletions decides how the results are adjusted afterwards.
     */
    public NIIPSecResult[] deleteIPSecConnections(int location, String[] connNames)
                        throws NIServerException
    {
        List results = new ArrayList();
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                for (int i = 0; i < connNames.length; i++)
                {
                    results.add(new NIIPSecResultImpl(false,
                            -1099688680L, connNames[i], location));
                }
                return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
            }
            else
            {
//                the dual hmc setup is not configured,
//                we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }

        synchronized (ipsecMutex)
        {
            //  reload the secrets file each time we touch these credentials
            NIIPSecSecrets.reload();
            
            // Read before the deletions and the possible stop below, so it reflects the state the
            // request started in.
            boolean daemonRunningBfrDelete = isIPSecDaemonRunning();
            
            for (int i = 0; i < connNames.length; i++)
            {
                results.add(deleteIPSecConnection(location, connNames[i]));
            }

            /** update server here **/
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            callIPSecUpdate(stdout, stderr);
            
            if (getConnectionFiles().size() == 0)
            {
                logger.debug_general("Remove ipsec service from startup sequence...");
                try 
                {
                    java.lang.Process p = Runtime.getRuntime().exec(
                        "chkconfig --del ipsec");
                    p.waitFor();
                    if (p.exitValue() != 0)
                    {
                        logger.error("Error executing \"chkconfig --del ipsec\", return code="
                            + p.exitValue());
                    }
                }
                catch (Exception e)
                {
                    logger.throwable(e);
                }
                
                stopIPSecDaemons();
            }

            if (daemonRunningBfrDelete)
            {
                // When the daemon was running and connections remain, the status is queried, and
                // any successfully deleted connection that still appears there is turned into a
                // failure with its own code. When no files remain, this check is skipped.
                if (getConnectionFiles().size() > 0)
                {
                    NIIPSecConnQueryResult[] queryResults =
                        getIPSecConnections(location);
                    
                    logger.debug_general("Checking if deleted connections still shows in ipsec statusall. The result of connections is:");
                    
                    if (queryResults != null)
                    {
                        for (int i=0; i < queryResults.length; i++)
                        {
                            logger.debug_general("queryResults[" + i + "]:" + queryResults[i]);
                        }
                    }
                    
                    if (queryResults != null && queryResults.length > 0)
                    {
                        NIIPSecConnQueryResult queryResult = queryResults[0];
                        
                        if (queryResult.isSuccessful())
                        {
                            if (queryResult.getIPSecConnections() != null)
                            {
                                for (int j=0; j < results.size(); j++)
                                {
                                    NIIPSecResultImpl result =
                                        (NIIPSecResultImpl)results.get(j);
                                    // Failed deletions are kept as they are; only successes are
                                    // compared with the status list.
                                    if (!result.isSuccessful())
                                    {
                                        logger.debug_general("result [" + result + "] is not successful. ignore the check.");
                                        continue;
                                    }
                                    else
                                    {
                                        String connName = result.getResourceName();
                                        Iterator itr = queryResult.getIPSecConnections().iterator();
                                        while (itr.hasNext())
                                        {
                                            NIIPSecConnectionImpl conn =
                                                (NIIPSecConnectionImpl)itr.next();

                                            if (connName.equals(conn.getConnectionName()))
                                            {
                                                results.set(j,
                                                    new NIIPSecResultImpl(false,
                                                        -1099688375L,
                                                        result.getResourceName(), location));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // When the daemon was not running at the start, each successful deletion is
                // reported as a failure with a separate code, even though its file and secret are
                // already gone. Existing failures pass through unchanged.
                List errResults = new ArrayList();
                
                Iterator itr = results.iterator();
                while (itr.hasNext())
                {
                    NIIPSecResult result = (NIIPSecResult)itr.next();
                    if (result.isSuccessful())
                    {
                        errResults.add(new NIIPSecResultImpl(false,
                            -1099688376L,
                            result.getResourceName(), result.getHMC()));
                    }
                    else
                    {
                        errResults.add(result);
                    }
                }
                
                results = errResults;
            }
            
            return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
        }
    }

    /**
     * Removes one installed connection. Reserved names, and names that do not resolve to a file
     * directly in hmc_conns, are refused. Otherwise ipsec.conf is verified, the connection is
     * taken down, its file is deleted, and its PSK secret is removed and saved. Callers must hold
     * the mutex and have reloaded the secrets.
     */
    private NIIPSecResult deleteIPSecConnection(int location, String connName)
    {
        try
        {
            if (isReservedConnectionName(connName))
            {
                return new NIIPSecResultImpl(false,
                    -1099688364L, connName, location);
            }
            
            // The canonical-path check stops names such as ../certs/x from deleting files outside
            // hmc_conns. Such names get the same invalid-name code as a missing file.
            if (!isFileInDir(new File(IPSEC_HMC_CONN_INCLUDE_DIR),
                getConnectionFileName(connName)))
            {
                return new NIIPSecResultImpl(false,
                    -1099688381L, connName, location);
            }
            
            //Verify HMC IPsec environment
            verifyHmcIPSecEnv();

            //Bring down the connection in case it is up.
            deactivateIPSecConnection(location, connName);
            
            //delete connection file
            File connFile = new File(IPSEC_HMC_CONN_INCLUDE_DIR,
                getConnectionFileName(connName));
            // A failed delete becomes an IOException and therefore code 2, and the secrets entry
            // is left in place.
            if (connFile.exists() && !connFile.delete())
            {
                throw new IOException("Failed to delete connection file: " +
                    connFile.getAbsolutePath());
            }
            
            //delete the secrets associated to this connection if exists
            NIIPSecSecrets.getIPSecSecrets().removePSKPhrase(connName);
            saveIPSecSecrets();
            
            return new NIIPSecResultImpl(true, 0L, connName, location);
        }
        catch (Exception e)
        {
            logger.error("exception was caught while deleting the connection");
            logger.throwable(e);
            return new NIIPSecResultImpl(false, 2L,
                connName, location);
        }
    }
    
    /**
     * Starts the daemon when at least one connection file exists and no daemon is running.
     * Leftover daemons are killed, the output log is reset, and ipsec start runs with unbuffer. If
     * that attempt fails in any way other than exit code 2, it is retried once without unbuffer.
     * Exit code 2 from either attempt maps to its own failure code.
     */
    public NIIPSecResult[] startIPSecDaemon(int location) throws NIServerException
    {
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688680L, location)
                };
            }
            else
            {
//                  the dual hmc setup is not configured,
//                  we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }

//      must have at least one connection to start the service
        if (getConnectionFiles().size() == 0)
        {
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, -1099688374L, hmc)
            };
        }
        
    	try
    	{
            synchronized (ipsecMutex)
            {
                // A daemon that is already running is reported as success without being restarted.
                if (isIPSecDaemonRunning())
                {
                    return new NIIPSecResult[] {
                        new NIIPSecResultImpl(true, 0L, hmc)
                    };
                }

    //          make sure everything is stopped
                stopIPSecDaemons();
                
                //reset output file
                newIPSecOutputFile("Output of starting IPSecurity daemon:");
                
                //start the starter daemon
                List cmdLineArgs = new Vector();
                cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
                cmdLineArgs.add("start");
                
                StringBuffer stdout = new StringBuffer();
                StringBuffer stderr = new StringBuffer();
                int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
                
                //save output
                saveIPSecOutput("The output of command ipsec start:",
                    stdout.toString(), stderr.toString());
                
                //check return code
                if (retCode == 2)
                {
                    return new NIIPSecResult[] {
                            new NIIPSecResultImpl(false, -1099688372L, hmc)
                        };
                }
                else if (retCode > 0 || !isIPSecDaemonRunning())
                {
                    //  retry the command once, without unbuffer
                    retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr, false);
                    if (retCode == 2)
                    {
                        return new NIIPSecResult[] {
                                new NIIPSecResultImpl(false, -1099688372L, hmc)
                            };
                    }
                    else if (retCode != 0 || !isIPSecDaemonRunning())
                    {
                        // Only the first attempt's output goes to the log file; the retry's code
                        // and buffers are written to the logger instead.
                        logger.error("command ipsec start failed with return code: [" +
                            retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
                        return new NIIPSecResult[] {
                            new NIIPSecResultImpl(false, -1099688373L, hmc)
                        };
                    }
                }
                    
                return new NIIPSecResult[] {
                        new NIIPSecResultImpl(true, 0L, hmc)
                };
            }
    	}
    	catch (Exception e)
    	{
            logger.error("exception was caught while executing the ipsec command");
            logger.throwable(e);
            return new NIIPSecResult[] {
                new NIIPSecResultImpl(false, 2L, hmc)
            };
    	}
    }
    
    /**
     * Refuses to act while a connection file named primary exists (see isIPSecDaemonUsedByVPN).
     * Otherwise it runs ipsec stop, logging any exception, and then kills whatever daemons remain
     * through their pid files. Once past the refusal checks it always reports success.
     */
    public NIIPSecResult[] stopIPSecDaemon(int location) throws NIServerException
    {
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688680L, location)
                };
            }
            else
            {
//              the dual hmc setup is not configured,
//              we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }

        if(isIPSecDaemonUsedByVPN())
        {
            return new NIIPSecResult[] {
                    new NIIPSecResultImpl(false, -1099688363L,
                        location)
                };
        }

        synchronized (ipsecMutex)
        {
            try
            {
                //stop the starter daemon
                List cmdLineArgs = new Vector();
                cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
                cmdLineArgs.add("stop");
                
                StringBuffer stdout = new StringBuffer();
                StringBuffer stderr = new StringBuffer();
                executeIPSecCommand(cmdLineArgs, stdout, stderr);
            }
            catch (Exception e)
            {
                logger.error("exception was caught while executing the ipsec command");
                logger.throwable(e);
            }
            
            stopIPSecDaemons();
        }
        
        return new NIIPSecResult[] {
            new NIIPSecResultImpl(true, 0L, hmc)
        };
    }
    
    /**
     * Stops charon, pluto and the starter (both pid file locations), in that order, each through
     * its pid file and SIGTERM. Holding the mutex keeps this from running between another
     * request's steps, and callers that already hold it simply re-enter it.
     */
    public static void stopIPSecDaemons()
    {
        // stop all ipsec daemons, including the old starter daemon
        synchronized(ipsecMutex)
        { 
            stopIPSecDaemon(IPSEC_CHARON_DAEMON_PID_FILE_PATH, "/usr/lib/ipsec/charon");
            stopIPSecDaemon(IPSEC_PLUTO_DAEMON_PID_FILE_PATH, "/usr/lib/ipsec/pluto");
            stopIPSecDaemon(IPSEC_STARTER_DAEMON_PID_FILE_PATH, "/usr/lib/ipsec/starter");
            stopIPSecDaemon(OLD_IPSEC_STARTER_DAEMON_PID_FILE_PATH, "/usr/lib/ipsec/starter");
        }
    }
    
    /**
     * Reads the pid from the first line of the pid file and confirms that /proc/<pid>/exe resolves
     * exactly to exePath, so a pid reused by another program is not signalled; then it sends
     * SIGTERM through kill. Once the file has been examined, the finally block deletes it in every
     * case, including when the process was not the expected one.
     */
    private static void stopIPSecDaemon(String pidFilePath, String exePath)
    {
        File pidFile = null;
        BufferedReader br = null;
        
        try 
        {
            pidFile = new File(pidFilePath);
            if (!pidFile.exists())
            {
                return;
            }

            br = new BufferedReader(new FileReader(pidFile));
            int pid = Integer.parseInt(br.readLine());
            
            //verify pid is the process we want to kill
            File exe = new File(IPSEC_HMC_PROC_DIR + File.separator + pid + File.separator + "exe");
            // A missing exe link means the process is gone, and a different path means the pid now
            // belongs to another program; in both cases the process is left alone.
            if (!exe.exists() || !exe.getCanonicalPath().equals(exePath))
            {
                logger.warning("The process with pid " + pid + " is not [" + exePath + "], will not kill this process.");
                return;
            }
                
            // The kill result is not checked, and nothing waits for the process to exit.
            killProcess(pid, SIG_TERM);
        }
        catch (FileNotFoundException e)
        {
            logger.warning("pid file not found: " + pidFilePath);
            logger.throwable(e);
        }
        catch (IOException e)
        {
            logger.error("exception was caught while reading pid file: " + pidFilePath);
            logger.throwable(e);
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                    br = null;
                }
                catch (IOException e)
                {
                    logger.throwable(e);
                }
            }
            
            if (pidFile != null)
            {
                pidFile.delete();
            }
        }
    }
    
    /**
     * Brings connections up. With no daemon running, each connection gets one failure code and no
     * command is run. Otherwise the output log is reset under the mutex, and each connection that
     * is not reserved is activated in turn.
     */
    public NIIPSecResult[] activateIPSecConnections(int location, NIIPSecConnection[] conns)
        throws NIServerException
    {
        List results = new ArrayList();
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                for (int i = 0; i < conns.length; i++)
                {
                    results.add(new NIIPSecResultImpl(false,
                            -1099688680L,
                            conns[i].getConnectionName(), location));
                }
                return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
            }
            else
            {
//                the dual hmc setup is not configured,
//                we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }
        
        //if ipsec daemon is currently down, do nothing and return error
        if (!isIPSecDaemonRunning())
        {
            for (int i = 0; i < conns.length; i++)
            {
                results.add(new NIIPSecResultImpl(false,
                    -1099688370L, conns[i].getConnectionName(), location));
            }
            return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
        }
        
        synchronized (ipsecMutex)
        {
            //reset output file
            newIPSecOutputFile("Output of activating IPSecurity connections:");
            for (int i = 0; i < conns.length; i++)
            {
                if (isReservedConnectionName(conns[i].getConnectionName()))
                {
                    results.add(new NIIPSecResultImpl(false,
                        -1099688364L, conns[i].getConnectionName(), location));
                }
                else
                {
                    results.add(activateIPSecConnection(location,
                        conns[i]));
                }
            }
            
            return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
        }
    }

    /**
     * Runs ipsec up, appends its output to the log file, and then checks ipsec statusall. State 1
     * or 2 counts as success; any other state returns a reason from getReasonNotEnabled, computed
     * on the installed file. If reading the status or the file throws, the exception is logged and
     * success is returned.
     */
    private NIIPSecResult activateIPSecConnection(int location, NIIPSecConnection conn)
    {
        String connName = conn.getConnectionName();
        try
        {
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            //call ipsec up and check return code
            int retCode = callIPSecUp(stdout, stderr, connName, true);
            if (retCode != 0)
            {
                //ipsec up failed, return failure                  
                logger.error("command ipsec up failed with return code: [" +
                    retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
                    return new NIIPSecResultImpl(false, -1099688373L, connName, location);
            }
            
            //parsing ipsec output
            try
            {
                List connections = parseLsipsecOutput(location);
                //see whether the target connection is in connected or connecting state
                NIIPSecConnection currConn = null;
                Iterator iter = connections.iterator();
                while (iter.hasNext())
                {
                    NIIPSecConnection tmpConn = (NIIPSecConnection)iter.next();
                    // The loop does not stop at a match, so the last matching status entry wins.
                    if (tmpConn.getConnectionName().equals(conn.getConnectionName()))
                    {
                        currConn = tmpConn;
                    }
                }
                    
                if (currConn != null &&
                    (currConn.getState() == 1 ||
                     currConn.getState() == 2))
                {
                    //activate succ
                }
                else
                {
                    //check connection file to determine what's wrong
                    String filename = getConnectionFileName(conn.getConnectionName());
                    IPSecConnectionFile connFile = parseIPSecConnectionFile(
                        new File(IPSEC_HMC_CONN_INCLUDE_DIR, filename));
                    
                    int code = getReasonNotEnabled(connFile, false);
                    return new NIIPSecResultImpl(false, code, connName, location);
                }
            }
            catch (Exception e)
            {
                logger.error("exception was caught while executing the ipsec command");
                logger.throwable(e);
            }

            return new NIIPSecResultImpl(true, 0L, connName, location);
        }
        catch (Exception e)
        {
            logger.error("exception was caught while executing the ipsec command");
            logger.throwable(e);
            return new NIIPSecResultImpl(false, 2L, connName, location);
        }
    }
    
    /**
     * With no daemon running, each connection fails with one code. Otherwise each connection that
     * is not reserved is taken down with ipsec down, run twice, and only a positive exit code from
     * the second run counts as failure.
     */
    public NIIPSecResult[] deactivateIPSecConnections(int location, NIIPSecConnection[] conns)
                    throws NIServerException
    {
        List results = new ArrayList();
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                for (int i = 0; i < conns.length; i++)
                {
                    results.add(new NIIPSecResultImpl(false,
                            -1099688680L,
                            conns[i].getConnectionName(), location));
                }
                return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
            }
            else
            {
//                the dual hmc setup is not configured,
//                we can't locate the specified HMC instance
                return new NIIPSecResult[0];
            }
        }
        
        //if ipsec daemon is currently down, do nothing and return error
        if (!isIPSecDaemonRunning())
        {
            for (int i = 0; i < conns.length; i++)
            {
                results.add(new NIIPSecResultImpl(false,
                    -1099688370L, conns[i].getConnectionName(), location));
            }
            return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
        }
        
        synchronized (ipsecMutex)
        {
            for (int i = 0; i < conns.length; i++)
            {
                String connName = conns[i].getConnectionName();
                try
                {
                    if (isReservedConnectionName(connName))
                    {
                        results.add(new NIIPSecResultImpl(false, -1099688364L,
                                connName, location));
                        continue;
                    }

                    //call ipsec down and check return code
                    int retCode = deactivateIPSecConnection(location, connName);
                    if (retCode > 0)
                    {
                        //ipsec down failed, return failure                  
                        results.add(new NIIPSecResultImpl(false, -1099688373L
                                , connName, location));
                    }
                    else
                    {
                        results.add(new NIIPSecResultImpl(true, 0L, connName, location));
                    }
                }
                catch (IOException e)
                {
                    logger.error("exception was caught while deactivate connection");
                    logger.throwable(e);
                    results.add(new NIIPSecResultImpl(false, 2L, connName, location));
                }
            }
        }
        
        return (NIIPSecResult[])results.toArray(new NIIPSecResult[results.size()]);
    }

    /**
     * Runs ipsec down, waits one second, and runs it again. Failures of either run are only
     * logged, and the second run's exit code is returned. An interrupted wait goes straight on to
     * the second run.
     */
    private int deactivateIPSecConnection(int location, String connName)
                    throws IOException, NIServerException
    {
        List cmdLineArgs = new Vector();
        cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
        cmdLineArgs.add("down");
        cmdLineArgs.add(connName);
        
        StringBuffer stdout = new StringBuffer();
        StringBuffer stderr = new StringBuffer();
        int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
        if (retCode != 0)
        {
            logger.error("command ipsec down failed with return code: [" +
                retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
        }
        // issue the command a second time
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            //do nothing
        }
        retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
        if (retCode != 0)
        {
            logger.error("Second try: command ipsec down failed with return code: [" +
                retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
        }
        return retCode;
    }
    
    /**
     * Without a running daemon, every connection file that is not reserved is reported with state
     * 3. With one, the parsed ipsec statusall list is returned, plus an entry with state -3 for
     * each valid, unreserved file whose connection the list does not already contain, as judged by
     * NIIPSecConnectionImpl equality. The daemon flag is part of every result, including failures.
     */
    public NIIPSecConnQueryResult[] getIPSecConnections(int location) throws NIServerException
    {
        boolean daemonRunning = isIPSecDaemonRunning();
        int hmc = NISecurityUtil.getHMC();
        if (location != hmc)
        {
            if (NISecurityUtil.dualHMCsConfigured())
            {
                return new NIIPSecConnQueryResult[] {
                    new NIIPSecConnQueryResultImpl(daemonRunning, null, false, -1099688680L)
                };
            }
            else
            {
//              the dual hmc setup is not configured,
//              we can't locate the specified HMC instance
                return new NIIPSecConnQueryResult[0];
            }
        }

        try
        {
            List connections;
            List connFiles = getConnectionFiles();
            if (!daemonRunning)
            {
                connections = new ArrayList(connFiles.size());
                
                Iterator itr = connFiles.iterator();
                while (itr.hasNext())
                {
                    String filename = (String)itr.next();
                    // The connection name is everything before the last dot of the file name, so
                    // a.b.conn gives a.b. Unlike the running branch, this branch does not check
                    // that the name is valid.
                    String connName = filename.substring(0,
                        filename.lastIndexOf("."));
                    if (!isReservedConnectionName(connName))
                    {
                        connections.add(new NIIPSecConnectionImpl(connName, 3, location));
                    }
                }
            }
            else
            {
                //parsing ipsec output
                connections = parseLsipsecOutput(location);
                Iterator itr = connFiles.iterator();
                while (itr.hasNext())
                {
                    String filename = (String)itr.next();
                    String connName = filename.substring(0,
                        filename.lastIndexOf("."));
                    if (!isValidIPsecConnectionName(connName) || isReservedConnectionName(connName))
                    {
                        //invalid name or not-needed connection
                        continue;
                    }
                    NIIPSecConnectionImpl conn =
                        new NIIPSecConnectionImpl(connName, -3, location);
                    if (!connections.contains(conn))
                    {
                        connections.add(conn);
                    }
                }
            }
            
            return new NIIPSecConnQueryResult[] {
                new NIIPSecConnQueryResultImpl(daemonRunning, connections, true, 0L)
            };
        }
        catch (Exception e)
        {
            logger.error("exception was caught while executing the ipsec command");
            logger.throwable(e);
            return new NIIPSecConnQueryResult[] {
                new NIIPSecConnQueryResultImpl(daemonRunning, null, false, 2L)
            };
        }

    }
    
    /**
     * Treats the daemon as running when the starter pid file (the new location first, the old one
     * as a fallback) holds a number and /proc/<pid> exists. Unlike stopIPSecDaemon, it does not
     * check which program owns that pid.
     */
    public static boolean isIPSecDaemonRunning()
    {
        int pid = -1;
        BufferedReader br = null;
        String pidFileName;

        pidFileName = IPSEC_STARTER_DAEMON_PID_FILE_PATH;
        File pidFile = new File(pidFileName);
        if (!pidFile.exists())
        {
            pidFileName = OLD_IPSEC_STARTER_DAEMON_PID_FILE_PATH;
            pidFile = new File(pidFileName);
            if (!pidFile.exists())
            {
                return false;
            }
        }

        try
        {
            br = new BufferedReader(new FileReader(pidFileName));
            // Any read or parse error, such as an empty or non-numeric file, counts as not
            // running.
            pid = Integer.parseInt(br.readLine());
        }
        catch (Exception e)
        {
            logger.warning("Exception caught while reading ipsec starter pid file" + pidFileName);
            logger.throwable(e);
            return false;
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    logger.throwable(e);
                }
            }
        }

        //  check whether /proc/pid folder exists
        File procDir = new File(IPSEC_HMC_PROC_DIR, String.valueOf(pid));
        if (!procDir.exists())
        {
            return false;
        }

        return true;
    }

    /**
     * True when any connection file is named primary with the .conn suffix in any case;
     * stopIPSecDaemon refuses to stop the daemon while this holds.
     */
    public static boolean isIPSecDaemonUsedByVPN()
    {
        List connFiles = getConnectionFiles();
        Iterator itr = connFiles.iterator();
        while (itr.hasNext())
        {
            String filename = (String) itr.next();
            String connName = filename.substring(0, filename.lastIndexOf("."));
            if (connName.equals("primary"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Default form: prefixes the command with /usr/bin/unbuffer when that file exists.
     */
    private static int executeIPSecCommand(List argv, StringBuffer stdout, StringBuffer stderr)
                    throws IOException
    {
        return executeIPSecCommand(argv, stdout, stderr, true);
    }

    /**
     * Runs a command and collects its standard output and standard error.
     * @return exit code of the command, or -1 if it timed out
     */
    private static int executeIPSecCommand(List argv, StringBuffer stdout,
                    StringBuffer stderr, boolean unbuffer) throws IOException
    {
        // Polls instead of blocking so that the timeout can be enforced. Each pass checks the
        // elapsed time, then exitValue, then sleeps one second. A command that ends after 2.5 s is
        // noticed on the third pass, about 3 s in; one still running after 60000 ms is destroyed
        // and -1 is returned.
        Process p = null;
        NIProcessOutputReader stdoutRdr = null;
        NIProcessOutputReader stderrRdr = null;

        int exitCode = -1;
        try
        {
            // The argument list is copied, so the unbuffer prefix is never written into the
            // caller's list; startIPSecDaemon reuses its list for a retry without unbuffer.
            List argvCopy = new Vector(argv);
            if (unbuffer)
            {
                File unbufferFile = new File(UNBUFFER_COMMAND);
                if (unbufferFile.exists())
                {
                    argvCopy.add(0, UNBUFFER_COMMAND);
                }
            }

            StringBuffer cmd = new StringBuffer();
            for (int i = 0; i < argvCopy.size(); i++)
            {
                cmd.append(" ");
                cmd.append((String) argvCopy.get(i));
            }
            logger.debug_general("Executing ipsec command:" + cmd.toString());

            File sswanDir = new File(STRONGSWAN_WORKING_DIRECTORY);
            if (!sswanDir.exists())
            {
                sswanDir.mkdirs();
            }
            
            //run the command in the strongswan working directory
            p = Runtime.getRuntime().exec(
                    (String[]) argvCopy.toArray(new String[argvCopy.size()]), null, sswanDir);

            // Each stream gets its own NIProcessOutputReader thread tied to the caller's buffer,
            // and both threads are started before polling begins.
            stdoutRdr = new NIProcessOutputReader(p.getInputStream(), stdout);
            stderrRdr = new NIProcessOutputReader(p.getErrorStream(), stderr);
            stdoutRdr.start();
            stderrRdr.start();

            // check for process termination
            boolean isTimeout = false;
            boolean interrupted = false;
            long start = System.currentTimeMillis();
            while (true)
            {
                long current = System.currentTimeMillis();
                // The time check comes before the exit check, so a process that ends during the
                // final sleep is still treated as timed out.
                if (current - start > IPSEC_COMMAND_TIMEOUT * 1000)
                {
                    // timeout
                    isTimeout = true;
                    break;
                }

                // process could be done
                try
                {
                    exitCode = p.exitValue();
                    break;
                }
                catch (IllegalThreadStateException e)
                {
                    // do nothing.
                }

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    logger.error("InterruptedException caught while reading command output.");
                    logger.throwable(e);
                    // An interrupt does not cut the wait short. Polling continues until the
                    // process exits or times out, and the interrupt flag is set on the thread
                    // again before returning.
                    interrupted = true; // set interrupt flag once the command is done
                }
            }

            // kill process in case timeout
            if (isTimeout)
            {
                logger.error("Command execution timeout after "
                        + IPSEC_COMMAND_TIMEOUT + " seconds.");
                p.destroy();
            }

            // terminate the threads reading command output.
            stdoutRdr.setStop(true);
            // Both readers are told to stop and then joined, so they have finished before the exit
            // code is returned.
            stderrRdr.setStop(true);
            try
            {
                stdoutRdr.join();
            }
            catch (InterruptedException e)
            {
                logger.error("InterruptedException caught while waiting for standard output reader to complete.");
                logger.throwable(e);
                Thread.currentThread().interrupt();
            }
            try
            {
                stderrRdr.join();
            }
            catch (InterruptedException e)
            {
                logger.error("InterruptedException caught while waiting for standard error reader to complete.");
                logger.throwable(e);
                Thread.currentThread().interrupt();
            }

            if (interrupted)
            {
                Thread.currentThread().interrupt();
            }

            logger.debug_general("Done executing ipsec command:" + cmd.toString());

            return exitCode;
        }
        finally
        {
            // The process streams are closed in every case, including when an exception ends the
            // method early.
            if (p != null)
            {
                try
                {
                    p.getInputStream().close();
                }
                catch (IOException ex)
                {
                    logger.error("Exception caught while closing input stream of ipsec command.");
                    logger.throwable(ex);
                }
                try
                {
                    p.getOutputStream().close();
                }
                catch (IOException ex)
                {
                    logger.error("Exception caught while closing output stream of ipsec command.");
                    logger.throwable(ex);
                }
                try
                {
                    p.getErrorStream().close();
                }
                catch (IOException ex)
                {
                    logger.error("Exception caught while closing error stream of ipsec command.");
                    logger.throwable(ex);
                }
            }
        }
    }
 
    /**
     * Sends the given signal through the kill command; for example, signal 15 and pid 1234 run
     * kill -15 1234. Returns kill's exit code, or -1 on timeout or exception.
     */
    private static int killProcess(int pid, int signal)
    {
        try
        {
            List cmdLineArgs = new Vector();
            cmdLineArgs.add("kill");
            cmdLineArgs.add("-" + String.valueOf(signal));
            cmdLineArgs.add(String.valueOf(pid));
            
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            return executeIPSecCommand(cmdLineArgs, stdout, stderr);
        }
        catch (Exception e)
        {
            logger.error("Exception caught while kill process " + pid);
            logger.throwable(e);
            return -1;
        }
    }
    
    /**
     * Turns ipsec statusall output into a state for each connection name, in three passes over one
     * line iterator. The Connections section lists names with state 0, the Routed Connections
     * section marks routed ones with 7, and the Security Associations section sets states from
     * status words. Names that fail the connection-name pattern are dropped at the end, and the
     * HashMap leaves the result order unspecified.
     */
    private List parseLsipsecOutput(int location) throws IOException
    {
        List cmdLineArgs = new Vector();
        cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
        cmdLineArgs.add("statusall");
        
        StringBuffer stdout = new StringBuffer();
        StringBuffer stderr = new StringBuffer();
        executeIPSecCommand(cmdLineArgs, stdout, stderr);
        logger.debug_general("The output of ipsec statusall: standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
        
        HashMap connections = new HashMap();
        DupConnMapping dupConnections = new DupConnMapping();
        String newLine = System.getProperty("line.separator");
        // Lines are split on the platform line separator.
        List lines = Arrays.asList(stdout.toString().split(newLine));
        Iterator itr = lines.iterator();
        String line = "";
        
        //parse connections (without established sepc)
        boolean noConnection = true;
        while (itr.hasNext())
        {
            line = (String)itr.next();
            // Everything before the Connections: header is skipped.
            if (line.startsWith("Connections:"))
            {
                noConnection = false;
                break;
            }
        }
        if (noConnection == false)
        {
            line = "";
            String connName = "";
            String connNameWithIP = "";
            while (itr.hasNext())
            {
                line = (String)itr.next();
                if (line.startsWith("Security Associations") || line.startsWith("Routed Connections"))
                {
                    break;
                }
                
                if (line.indexOf(':') >= 0)
                {
                    // The name is the text before the first colon. Detail lines that repeat the
                    // current name are ignored, so hmc1: hostA...hostB IKEv2 followed by hmc1:
                    // local: ... records hmc1 once.
                    String newConnName = line.substring(0, line.indexOf(':')).trim();
                    String descPart = line.substring(line.indexOf(':') + 1);
                    if (!connName.equals(newConnName))
                    {
                        //check whether connection entry name (without IP part) has IP representation
                        if (descPart.indexOf("...") >= 0)
                        {
                            // A description containing ... marks an endpoint line, and its name
                            // becomes the group key. Every later name maps to the most recent
                            // group key in dupConnections, so a state found for one SA name can be
                            // copied to every name that shares its key.
                            connNameWithIP = newConnName;
                        }
                        connections.put(newConnName, Integer.valueOf(0));
                        dupConnections.put(newConnName, connNameWithIP);
                    }
                    connName = newConnName;
                }
            }
            
        }
        
        // Routed section: the loop starts with an empty line so the header itself is skipped. It
        // strips {n} suffixes from names and sets state 7 for listed connections whose description
        // starts with ROUTED, stopping at Security Associations or at the end of the output.
        if (line.startsWith("Routed Connections"))
        {
            line = "";
            while (true)
            {
                if (line.startsWith("Security Associations"))
                {
                    break;
                }

                String sa = "";
                int bindex = line.indexOf(':');
                // Lines without a colon, or with one in the first column, leave sa empty, so they
                // can never match a listed connection.
                if (bindex > 0)
                {
                    //get SA object first
                    sa = line.substring(0, line.indexOf(':')).trim();
                    sa = sa.trim().replaceAll("\\{.+?\\}", "");

                }

                String descPart = "";
                if (line.length() > bindex + 1)
                {
                    descPart = line.substring(line.indexOf(':') + 1).trim();
                }

                if (descPart.startsWith("ROUTED") && connections.containsKey(sa))
                {
                    connections.put(sa, Integer.valueOf(7));
                }

                // hit the end?
                if (!itr.hasNext())
                {
                    break;
                }

                // get next connection entry
                line = (String) itr.next();
            }
        }
        
        //parse security associations
        if (line.startsWith("Security Associations"))
        {
            line = "";
            // A line whose name part contains [ is an IKE SA, and one containing { is a child SA.
            // Consecutive lines for the same IKE SA name keep the state set by the first of them,
            // whose first token decides it: ESTABLISHED 1, CONNECTING 2, CREATED 4, REKEYING 5,
            // DELETING 6, anything unrecognised -1, and no token at all -2.
            int curSAState = -1;
            String curSAName = "";
            String curChildSAName = "";
            boolean parseSA = false;
            String lastEntryName = "";
            while (true)
            {
                //something like "company: " or "company  ..."
                if (line.indexOf(':') >= 0)
                {
                    String newConnName = line.substring(0, line.indexOf(':')).trim();
                    int sbindex = newConnName.indexOf('[');
                    int bindex = newConnName.indexOf('{');
                    String descPart = "";
                    if (line.length() > line.indexOf(':') + 1)
                    {
                        descPart = line.substring(line.indexOf(':') + 1);
                    }
                    if (sbindex >= 0)
                    {
                        //SA object
                        curSAName = newConnName.substring(0, sbindex).trim();
                        // For example, hmc1[3]: ESTABLISHED 4 minutes ago gives curSAName hmc1 and
                        // state 1.
                        curSAName = curSAName.replaceAll("\\[.+?\\]", "");
                        
                        // If parseSA is set to true and last entry doesn't match 
                        // current entry then SA has finished parsing so need to create
                        // child SA now and reset state to unknown since new SA has not
                        // appeared yet.
                        if (parseSA && !lastEntryName.equals(curSAName))
                        {
                            // When an IKE SA line follows an IKE SA with a different name, the
                            // previous state is written to every name in the previous entry's
                            // group. A name without a group key yields an empty list, so nothing
                            // is written for it.
                            String origConn = dupConnections.getOrigConn(lastEntryName);
                            List dupConnLst = dupConnections.getDupConn(origConn);
                            Iterator connItr = dupConnLst.iterator();
                            while (connItr.hasNext())
                            {
                                String dupConn = (String) connItr.next();
                                connections.put(dupConn, Integer.valueOf(curSAState));
                            }                           

                        }
                        
                        // If SA name is the same as last entry, this is an updated status
                        // for the existing SA
                        if (!parseSA || !lastEntryName.equals(curSAName))
                        {
                            //reset current status
                            curSAState = -1;
                            
                            //check state word
                            StringTokenizer tknr = new StringTokenizer(descPart, " \t\n\r\f:,[]{}");
                            try
                            {
                                String status = tknr.nextToken().trim();
                                if ("ESTABLISHED".equals(status))
                                {
                                    curSAState = 1;
                                }
                                else if ("CONNECTING".equals(status))
                                {
                                    curSAState = 2;
                                }
                                else if ("CREATED".equals(status))
                                {
                                    curSAState = 4;
                                }
                                else if ("REKEYING".equals(status))
                                {
                                    curSAState = 5;
                                }
                                else if ("DELETING".equals(status))
                                {
                                    curSAState = 6;
                                }
                                else {
                                    curSAState = -1;
                                    logger.warning("an unrecognized status found in SA section: " + status);
                                }
                            }
                            catch (NoSuchElementException e)
                            {
                                //no state is followed after ':'
                                //e.g. "acquiring   local-rw: peer.example"
                                logger.warning("can not find state word after ':' for connection:  " + curSAName);
                                curSAState = -2;
                            }
                        }
                        parseSA = true;
                        lastEntryName = curSAName;
                    }
                    else if (bindex >= 0)
                    {
                        //child SA object
                        curChildSAName = newConnName.substring(0, bindex).trim();
                        // Child SA names lose their {n} suffix and take the current IKE SA's
                        // state; for example, hmc1{2}: INSTALLED, TUNNEL after hmc1[3] gives hmc1
                        // state 1. A child line that repeats the child name just seen is not
                        // written again.
                        curChildSAName = curChildSAName.replaceAll("\\{.+?\\}", "");

                        // Check to see if child entry is unique and not duplicate of SA name
                        // If child entry is new, register under new child name
                        if (parseSA || !lastEntryName.equals(curChildSAName))
                        {
                            connections.put(curChildSAName, Integer.valueOf(curSAState));
                        }
                        parseSA = false;
                        lastEntryName = curChildSAName;
                    }
                    else
                    {
                        // A named line with neither bracket is marked -2, but only if an installed
                        // connection file with that name exists.
                        String unrecognizedName = newConnName;
                        logger.warning("can not find either [] or {} for connection:  " + unrecognizedName);
                        
                        File connFile = new File(IPSEC_HMC_CONN_INCLUDE_DIR,
                            getConnectionFileName(unrecognizedName));
                        if (connFile.exists())
                        {
                            connections.put(unrecognizedName, Integer.valueOf(-2));
                        }
                    }
                }
                
                //hit the end?
                if (!itr.hasNext())
                {
                    break;
                }
                
                //get next connection entry
                line = (String)itr.next();
            }

            // Handle last entry in parse list.  
            // Status was set properly above, but is presently not assigned to SA        
            if (parseSA && lastEntryName.length() > 0)
            {
                // The last IKE SA's state is written to its group after the loop, because inside
                // the loop this happens only when a different IKE SA follows.
                String origConn = dupConnections.getOrigConn(lastEntryName);
                List dupConnLst = dupConnections.getDupConn(origConn);
                Iterator connItr = dupConnLst.iterator();
                while (connItr.hasNext())
                {
                    String dupConn = (String) connItr.next();
                    connections.put(dupConn, Integer.valueOf(curSAState));
                }                           
            }

        }

        List results = new ArrayList();
        itr = connections.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry entry = (Map.Entry)itr.next();
            String connName = (String)entry.getKey();
            // Names containing spaces, % or other characters outside the allowed set are dropped
            // here.
            if (!isValidIPsecConnectionName(connName))
            {
                continue;
            }
            int status = ((Integer)entry.getValue()).intValue();
            results.add(new NIIPSecConnectionImpl(connName, status, location));
        }
                        
        return results;
    }

    private String getIPSecFileImportDir()
    {
        // The cast requires the current thread to be a NICommandProcessor; on any other thread it
        // throws ClassCastException. Each client token gets its own folder under
        // /extra/var/essni/import.
        NICommandProcessor commandProcessor =
            (NICommandProcessor) Thread.currentThread();
        String clientToken = commandProcessor.getClientConnectionToken();
        File dir = new File("/extra/var/essni/import/", clientToken);

        return dir.getAbsolutePath();
    }
    
    private String getIPSecCreateWorkingDir()
    {
        File dir = new File(getIPSecFileImportDir(), "IPSec_Creation");

        return dir.getAbsolutePath();
    }

    private String getConnectionFileName(String connName)
    {
        return connName + IPSEC_CONN_FILE_EXTENSION;
    }

    private static boolean isFileInDir(File dir, String name) throws IOException
    {
        // Resolves dir/name to a canonical path and compares its parent with the canonical form of
        // dir, so .. segments and symbolic links are followed. In the certs directory,
        // ../private/k resolves into the private directory and returns false, and so does sub/k.
        File parent = new File(dir, name).getCanonicalFile().getParentFile();
        return dir.getCanonicalFile().equals(parent);
    }
    
    /**
     * Returns bare file names, not paths. The suffix test ignores case, and a missing or
     * unreadable directory gives an empty list. The list from Arrays.asList cannot grow or shrink.
     */
    public static List getConnectionFiles()
    {
        File hmcConnDir = new File(IPSEC_HMC_CONN_INCLUDE_DIR);
        String[] connFiles = hmcConnDir.list(new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    return name.toLowerCase().endsWith(IPSEC_CONN_FILE_EXTENSION);
                }
            });

        if (connFiles == null)
        {
            return new ArrayList();
        }

        return Arrays.asList(connFiles);
    }
    
    public static int getConnectionCount()
    {
        // Forces creation of the singleton before counting.
        getIPSecServiceAgent();
        
        return getConnectionFiles().size();
    }
    
    /**
     * Runs ipsec update and returns its exit code, or -1 if an exception was caught; failures are
     * only logged.
     */
    private int callIPSecUpdate(StringBuffer stdout, StringBuffer stderr)
    {
        try
        {
            List cmdLineArgs = new Vector();
            cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
            cmdLineArgs.add("update");
            
            int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
            if (retCode != 0)
            {
                logger.error("command ipsec update failed with return code: [" +
                    retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
            }
            return retCode;
        }
        catch (Exception e)
        {
            logger.error("error while call ipsec update");
            logger.throwable(e);
        }
        
        return -1;
    }
    
    /**
     * Execute "ipsec up" command to ask the IPsec server
     * to activate the specified connection
     * @param stdout
     * @param stderr
     * @param connName
     * @param saveOutput whether to append the command output to the ipsec output file
     * @return return code of the command, or -1 on error
     */
    private int callIPSecUp(StringBuffer stdout, StringBuffer stderr, String connName, boolean saveOutput)
    {
        try
        {
            List cmdLineArgs = new Vector();
            cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
            cmdLineArgs.add("up");
            cmdLineArgs.add(connName);
            
            int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
            if(saveOutput)
            {
                saveIPSecOutput("The output of command ipsec up " + connName + ":",
                    stdout.toString(), stderr.toString()); 
            }
            return retCode;
        }
        catch (Exception e)
        {
            logger.error("error while call ipsec up");
            logger.throwable(e);
        }
        
        return -1;
    }
    
    /**
     * Reads a connection file into an IPSecConnectionFile. The conn header sets the name, each key
     * = value line is stored with comments stripped, and two kinds of indentation problem are
     * recorded as fix flags for applyFixPlan. Because the header goes through parseConnectionName,
     * invalid or reserved names throw here too.
     */
    private IPSecConnectionFile parseIPSecConnectionFile(File connFile) 
        throws FileNotFoundException, InvalidIPSecConnectionNameException,
            ReservedIPSecConnectionNameException, IOException
    {
        IPSecConnectionFile result = new IPSecConnectionFile();
        
        BufferedReader br = null;
        // The key is a run of word characters, and the value is everything after the first equals
        // sign; for example, "  leftid = @hmc1" gives key leftid and value @hmc1. A key repeated
        // later in the file overwrites the earlier value.
        Pattern kvPattern = Pattern.compile("^\\s*(\\w+)\\s*=\\s*(.*)");
        
        try
        {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(connFile)));
     
            String line;
            String delim = " \t\f";
            while ((line = br.readLine()) != null)
            {
                // Any line whose trimmed text starts with conn but which is itself indented,
                // including an indented header, sets the conn-begins-with-blank flag.
                if (line.trim().startsWith("conn") && !line.startsWith("conn"))
                {
                    result.addFixPlan(IPSecConnectionFile.REASON_CONN_BEGIN_WITH_BLANK);
                }
                
                if (line.trim().startsWith("conn") &&
                    line.trim().length() > "conn".length() + 1 &&
                    delim.indexOf(line.trim().charAt("conn".length())) >= 0)
                {
                    result.setName(parseConnectionName(line.trim()));
                    // Header lines skip the indentation check below.
                    continue;
                }
    
                // Every other line that is empty or starts in column 0 sets the other flag. The
                // blank first line of every split file sets it too, so split files always need
                // fixing.
                if (line.length() == 0 || !Character.isWhitespace(line.charAt(0)))
                {
                    result.addFixPlan(IPSecConnectionFile.REASON_NOT_BEGIN_WITH_BLANK);
                }
                
                //clear the comment
                line = line.replaceAll("#.*$", "").trim();
                Matcher mchr = kvPattern.matcher(line);
                // Comment-only and blank lines become empty and do not match. Everything from the
                // first # onward is dropped, even inside a value.
                if (mchr.matches())
                {
                    String key = mchr.group(1);
                    String value = mchr.group(2);
                    
                    result.put(key, value);
                }
            }
            
            return result;
        }
        finally
        {
            if (br != null)
            {
                br.close();
                br = null;
            }
        }
    }
    
    /**
     * Restores /etc/ipsec.conf from the default copy when the file is missing or none of its lines
     * starts with include; one such line anywhere in the file is enough.
     */
    private void verifyHmcIPSecEnv() throws IOException
    {
        File confFile = new File(IPSEC_CONF_FILE);
        boolean needToRestore = true;
        BufferedReader br = null;
        try
        {
            if (confFile.exists())
            {
                br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(confFile)));
                String line;
                while ((line = br.readLine()) != null)
                {
                    if (line.startsWith("include"))
                    {
                        //include directive present, no need to restore
                        needToRestore = false;
                    }
                }
            }
        }
        finally
        {
            if (br != null)
            {
                br.close();
                br = null;
            }
        }
    
        if (needToRestore)
        {
            NISecurityUtil.CopyFile(new File(IPSEC_CONF_FILE_DEFAULT),
                new File(IPSEC_CONF_FILE));
        }
    }
    
    /**
     * Takes the text after conn. A quoted name runs to the next quote; otherwise trailing #
     * comments are dropped. conn hmc1 # site gives hmc1. conn "hmc 1" gives hmc 1, which then
     * fails validation because of its space. An unclosed quote or empty quotes also fail.
     */
    private String parseConnectionName(String line)
        throws InvalidIPSecConnectionNameException, ReservedIPSecConnectionNameException
    {
        String connLine = line.substring("conn".length()).trim();
        String connName;
        if (connLine.startsWith("\""))
        {
            int index = connLine.indexOf("\"", 1);
            if (index < 1)
            {
                throw new InvalidIPSecConnectionNameException(
                    "Invalid connection name in line: [" + line + "]");
            }
            connName = connLine.substring(1, index);
        }
        else
        {
            connName = connLine.replaceAll("#.*$", "").trim();
        }
        
        if (!isValidIPsecConnectionName(connName))
        {
            throw new InvalidIPSecConnectionNameException(
                "Invalid connection name in line: [" + line + "]");
        }
        if (isReservedConnectionName(connName))
        {
            throw new ReservedIPSecConnectionNameException(
                    "Reserved connection name in line: [" + line + "]");
        }
        
        return connName;
    }

    private static boolean isValidIPsecConnectionName(String connName)
    {
        // Requires one or more letters, digits, dots, dashes or underscores, so an empty name
        // fails.
        return connName.matches("^[0-9a-zA-Z\\.\\-_]+$");
    }
    
    private static boolean isReservedConnectionName(String connName)
    {
        // primary is matched exactly, and .cEc only as a case-sensitive suffix, so x.cEc is
        // reserved but x.cec is not.
        return connName.equals("primary") || connName.endsWith(".cEc");
    }
    
    private static boolean isValidIPsecCertName(String certName)
    {
        // Same character rule as for connection names, which keeps path separators out of
        // certificate names.
        return certName.matches("^[0-9a-zA-Z\\.\\-_]+$");
    }
    
    /**
     * Deletes and recreates the log, then writes the title line, so each request's log starts
     * fresh; failures are only logged.
     */
    private void newIPSecOutputFile(String title)
    {
        FileOutputStream fos = null;
        PrintWriter pw = null;
        try
        {
            File file = new File(IPSEC_COMMAND_OUTPUT_FILE);
            if (file.exists())
            {
                file.delete();
            }
            file.createNewFile();
            
            fos = new FileOutputStream(
                IPSEC_COMMAND_OUTPUT_FILE, true);
            pw = new PrintWriter(fos);
            pw.println(title);
        }
        catch (IOException e)
        {
            logger.error("exception was caught while emptying the ipsec output file");
            logger.throwable(e);
        }
        finally
        {
            if (pw != null)
            {
                pw.close();
                pw = null;
            }
            if (fos != null)
            {
                try { fos.close(); } catch (IOException e) {}
                fos = null;
            }
        }
    }
    
    /**
     * Appends a separator, the title and both output streams to the log, creating the file if it
     * is absent.
     */
    private void saveIPSecOutput(String title, String stdout, String stderr)
    {
        FileOutputStream fos = null;
        PrintWriter pw = null;
        try
        {
            fos = new FileOutputStream(
                IPSEC_COMMAND_OUTPUT_FILE, true);
            pw = new PrintWriter(fos);
            
            pw.println("-------------------------------------------------");
            pw.println(title);
            pw.println("The standard output of command---->");
            pw.println(stdout);
            pw.println("The standard error of command---->");
            pw.println(stderr);
        }
        catch (FileNotFoundException e)
        {
            logger.error("exception was caught while save the ipsec output");
            logger.throwable(e);
        }
        finally
        {
            if (pw != null)
            {
                pw.close();
                pw = null;
            }
            if (fos != null)
            {
                try { fos.close(); } catch (IOException e) {}
                fos = null;
            }
        }
    }

    /**
     * Writes the in-memory secrets to disk and, if the daemon runs, asks it to reread them. An
     * IOException from the save propagates to the caller, while a failed reread is only logged.
     */
    private void saveIPSecSecrets() throws IOException
    {
        //save the changes to the secrets in memory back to the secrets file
        NIIPSecSecrets.getIPSecSecrets().save();
        //notify strongswan to reload the changed secrets file
        if (isIPSecDaemonRunning())
        {
            List cmdLineArgs = new Vector();
            cmdLineArgs.add(IPSEC_COMMAND_IPSEC);
            cmdLineArgs.add("rereadsecrets");
            StringBuffer stdout = new StringBuffer();
            StringBuffer stderr = new StringBuffer();
            int retCode = executeIPSecCommand(cmdLineArgs, stdout, stderr);
            if (retCode != 0)
            {
                logger.error("command ipsec rereadsecrets failed with return code: [" +
                    retCode + "], standard output:[ " + stdout + "], standard error:[ " + stderr + "]");
            }
        }
    }
    
    /**
     * Parsed view of one connection: its name, a key/value map, and a bit set of fix reasons.
     * REASON_NOT_BEGIN_WITH_BLANK is 1 and REASON_CONN_BEGIN_WITH_BLANK is 2, so both can be set
     * at once, giving 3, and needFix is true for any nonzero set.
     */
    private static class IPSecConnectionFile
    {
        private String name;
        private HashMap fieldsMap;
        private int fixPlans = REASON_SUCC;

        public static int REASON_SUCC = 0;
        public static int REASON_NOT_BEGIN_WITH_BLANK = 1;
        public static int REASON_CONN_BEGIN_WITH_BLANK = 2;
        
        public IPSecConnectionFile()
        {
            fieldsMap = new HashMap();
        }
        
        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }
        
        /**
         * Returns the previous value; a repeated key replaces the earlier one.
         */
        public String put(String field, String value)
        {
            return (String)fieldsMap.put(field, value);
        }
        
        public String get(String field)
        {
            return (String)fieldsMap.get(field);
        }

        public void addFixPlan(int reason)
        {
            fixPlans |= reason;
        }
        
        public boolean containFixPlan(int reason)
        {
            return (fixPlans & reason) != 0;
        }
        
        public int getFixPlan()
        {
            return fixPlans;
        }
        
        public boolean needFix()
        {
            return fixPlans != REASON_SUCC;
        }
    }
    
    /**
     * Thrown by parseConnectionName for a name outside the allowed characters or with a malformed
     * quote; createIPSecConnections maps it to its own failure code.
     */
    private static class InvalidIPSecConnectionNameException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public InvalidIPSecConnectionNameException()
        {
            //default
        }
        
        public InvalidIPSecConnectionNameException(String message)
        {
            super(message);
        }
    }
 
    /**
     * Thrown by parseConnectionName for primary or for names ending in .cEc.
     */
    private static class ReservedIPSecConnectionNameException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public ReservedIPSecConnectionNameException()
        {
            // default
        }
        
        public ReservedIPSecConnectionNameException(String message)
        {
            super(message);
        }
    }
 
    /**
     * Scans eth2 and keeps the last IPv4 and the last IPv6 address it enumerates. If the interface
     * is missing or the lookup throws, the fields keep their previous values. Returns the IPv4
     * address when known, otherwise the IPv6 address, otherwise null.
     */
    private InetAddress getLocalAddress()
    {
        NetworkInterface ni = null;
        try
        {
            ni = NetworkInterface.getByName("eth2"); // the NI network should
            // always be eth2
        }
        catch (SocketException e)
        {
            logger.error("socket exception while trying to get eth2 network interface");
        }
        if (ni != null)
        {
            for (Enumeration e = ni.getInetAddresses(); e.hasMoreElements(); /* do nothing */)
            {
                InetAddress addr = (InetAddress) e.nextElement();
                if (addr instanceof Inet4Address)
                {
                    localAddrv4 = addr;
                }
                else if (addr instanceof Inet6Address)
                {
                    localAddrv6 = addr;
                }
            }
        }

        // return v4 address if one was found, otherwise return v6 address or
        // null
        return localAddrv4 != null ? localAddrv4 : localAddrv6;
    }
 
    /**
     * A null or empty string is never local, and if neither local address is known the eth2 lookup
     * is retried first. The string is resolved with InetAddress.getByName, which may query name
     * resolution for host names, and compared with both local addresses. If resolution fails, the
     * raw string is compared with the local addresses' host names.
     */
    private boolean isLocalAddress(String addrStr)
    {
        if (addrStr == null || addrStr.length() == 0)
        {
            return false;
        }

        /*
         * If both local addresses are not obtained, try to get local addresses
         * again.
         */
        if (localAddrv4 == null && localAddrv6 == null)
        {
            getLocalAddress();
            logger.debug_general("Refetch local address, ipv4=" + localAddrv4 + ", ipv6=" + localAddrv6);
        }

        try
        {
            InetAddress addr = InetAddress.getByName(addrStr);
            return addr.equals(localAddrv4) || addr.equals(localAddrv6);
        }
        catch (UnknownHostException e)
        {
            // host name is null if the V4 or V6 local address is null
            String localV4Host = localAddrv4 == null ? null : localAddrv4.getHostName();
            String localV6Host = localAddrv6 == null ? null : localAddrv6.getHostName();

            return addrStr.equals(localV4Host) || addrStr.equals(localV6Host);
        }
    }
 
    /**
     * Thrown by splitIPSecConnectionFile when a conn name repeats within one upload.
     */
    private static class DuplicateIPSecConnectionException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public DuplicateIPSecConnectionException()
        {
            // default
        }
        
        public DuplicateIPSecConnectionException(String message)
        {
            super(message);
        }
    }
 
    /**
     * Maps each name from the Connections section to its group key, which is the name of the
     * latest endpoint line. getDupConn reverses the map by scanning every key: after put(hmc1,
     * hmc1) and put(hmc1b, hmc1), getDupConn(hmc1) returns hmc1 and hmc1b in unspecified order. A
     * null key gives an empty list.
     */
    private static class DupConnMapping
    {
        private Map dupConnMap;
        
        public DupConnMapping()
        {
            dupConnMap = new HashMap();
        }
        
        public void put(String dupConn, String origConn)
        {
            dupConnMap.put(dupConn, origConn);
        }
        
        public String getOrigConn(String conn)
        {
            return (String)dupConnMap.get(conn);            
        }
        
        public List getDupConn(String origConn)
        {
            List result = new ArrayList();
            if (origConn == null)
            {
                return result;
            }
            
            Iterator iter = dupConnMap.keySet().iterator();
            while (iter.hasNext())
            {
                String key = (String)iter.next();
                if (origConn.equals(dupConnMap.get(key)))
                {
                    result.add(key);
                }
            }
            
            return result;
        }
    }
}
