package com.ibm.storage.ess.cli;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.ess.cli.utils.CliException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Resolves user name, password, the two mc values and the password file from command line
 * parameters, then the environment, then defaults. Adds, removes and changes entries in the
 * security file.
 */
public class EssCliUserAccount {

	private String m_username;

	private String m_password;

	private String m_filename;

	private String m_mc1;

	private String m_mc2;

	private boolean m_pwfileCreated; /*
										 * Security file was created by add
										 * (vs loaded from an existing file)
										 */

	private static EssCliLogger m_logger;

	private EssCliEnvironment m_env;

	private static String USERNAME = "username";

	private static String PASSWORD = "password";

	private static String MC1 = "mc1";

	private static String MC2 = "mc2";

	private static String FILE_MODE_RW = "rw";

	private static String FILE_MODE_RO = "r";

	private static final String DEFAULT_SECURITY_FILE = "security.dat";

	/**
	 * Constructor
	 * 
	 * @param env
	 *            command environment
	 * @param method
	 *            method that describes the command
	 */
	public EssCliUserAccount(EssCliEnvironment env, MetaMethod method) {

		m_env = env;

		// The logger is static, so every new instance replaces it.
		m_logger = EssCliLogger.getLogger(this.getClass());

		// get values, if any from command line
		/*
		 * Get user name
		 */
		if (method != null) {
			MetaParameter param = method.getParamByName(USERNAME);
			if (param != null) {
				m_username = param.getValue();
			}
		}

		/*
		 * From Environment
		 */
		if ((m_username == null) || (m_username.length() == 0)) {
			// The environment is used only when the command line gave no user name or an empty
			// one.
			m_username = env.getEnvVariable("username");
		}

		/*
		 * Password from command line
		 */
		if (method != null) {
			// The password comes only from the command line, with no environment fallback. It
			// stays null if not given.
			MetaParameter param = method.getParamByName(PASSWORD);
			if (param != null) {
				m_password = param.getValue();
			}
		}

		/*
		 * Mc's on command line
		 */
		if (method != null) {
			String mcTemp = null;
			MetaParameter param1 = method.getParamByName(MC1);

			if (param1 != null) {
				mcTemp = param1.getValue();
				// Empty values are ignored, so they never count as a supplied mc.
				if ((mcTemp != null) && (mcTemp.length() > 0)) {
					m_mc1 = mcTemp;
				}
			}

			MetaParameter param2 = method.getParamByName(MC2);

			if (param2 != null) {
				mcTemp = param2.getValue();

				if ((mcTemp != null) && (mcTemp.length() > 0)) {
					m_mc2 = mcTemp;
				}
			}
		}
		// mc's from environment
		if (((m_mc1 == null) || (m_mc1.length() == 0))
				&& ((m_mc2 == null) || (m_mc2.length() == 0))) {
			m_mc1 = env.getEnvVariable("hmc1");
			m_mc2 = env.getEnvVariable("hmc2");
		}

		/*
		 * Filename from command line parameter; relative paths are made
		 * absolute. If it is not supplied use one from environment
		 */
		if (method != null) {
			MetaParameter param = method.getParamByName("pwfile");
			if (param != null) {
				m_filename = param.getValue();
				if ((m_filename != null) && (m_filename.length() > 0)) {
					File temp = new File(m_filename);
					if (!temp.isAbsolute()) {
						// A relative path is resolved against the working directory at
						// construction time.
						m_filename = temp.getAbsoluteFile().getAbsolutePath();
					}
				}
			}
		}
		/*
		 * Filename from environment
		 */
		if ((m_filename == null) || (m_filename.length() == 0)) {
			// A file name from the environment is used as given and is not made absolute.
			m_filename = env.getEnvVariable("pwfile");
			/*
			 * If filename is not supplied then use default filename
			 */
			if ((m_filename == null) || (m_filename.length() == 0)) {
				m_filename = getDefaultPasswordFile();
			}
		}
	}

	/**
	 * Add user to password file
	 * 
	 * @return
	 * 		   List of HMC's
	 * @throws CliException
	 */
	public String[] add() throws CliException {
		SecurityFile securityFile = null;
		String[] hmcs = null;

		// Existence is checked before the file is opened. This decides whether to load it and
		// which error code a failure reports.
		boolean fileExits = pwFileExists();

		try {
			securityFile = new SecurityFile(m_filename, FILE_MODE_RW);
			if (fileExits) {
				securityFile.load();
			} else {
				// The file was created by this call, so isPWFileCreated now reports true.
				m_pwfileCreated = true;
			}

			securityFile.add(new String[] { m_mc1, m_mc2 }, m_username,
					m_password);
			securityFile.save();
			hmcs = securityFile.gethmcs();
		} catch (CliException ce) {
			throw ce;
		} catch (Exception ex) {
			// CliExceptions pass through unchanged. Other failures give 605 for an existing file
			// and 604 for a new one.
			if (fileExits) {
				throw new CliException(605, new Object[] {
					m_filename });
			} else {
				throw new CliException(604, new Object[] {
					m_filename});
			}
		} finally {
			if (securityFile != null) securityFile.close();
		}
		return hmcs;

	}
	

	/**
	 * Remove user from password file
	 * @param all
	 * 						if true the deletes selected username for all mc's in the file
	 * @return
	 *            List of hmc's remaining in passsword file
	 * @throws CliException
	 */
	public String[] remove( boolean all ) throws CliException
	{
		// A missing file is reported as 602 before anything is opened.
		if(! pwFileExists())
			throwFileNotFoundException();
		SecurityFile securityFile = null;
        String[] selectedHmcs = null;
        String[] retHmcs = null;
        try
        {
        		
        		// assume both mc arguments have elements
            selectedHmcs = new String[]{m_mc1, m_mc2};
      
            securityFile = new SecurityFile(m_filename,FILE_MODE_RW);
            securityFile.load();
            
            // When all is true, the user is removed through removemcall instead of only for the
            // given mc pair.
            if (!all)
            	securityFile.remove(selectedHmcs, m_username );
            else 
            	securityFile.removemcall(selectedHmcs, m_username );
            	
            securityFile.save();
            retHmcs = securityFile.gethmcs();
				}
        catch (CliException ce) {
        	throw ce;
        } catch (Exception ex)
        {
            throw new CliException(605,
                    new Object[]{getPasswordFile()});
       } finally {
       	if (securityFile != null ) {
       		securityFile.close();
       	}
       }
        return retHmcs;
			}
	
	/**
	 * Remove user from the file for the selected mc's
	 * @return
	 * 							list of hmcs remaining in password file
	 * @throws CliException
	 */
	 public String[] remove() throws CliException
	    {
		 return this.remove(false);
	    } 
	 

	 /**
	  * Sets a new password for the user. When all is false, this applies only to the given mc
	  * pair; when true, it goes through changemcall.
	  */
	 public String[] change(boolean all) throws CliException {
		// assume both mc arguments have elements
		
        if(! pwFileExists())
            throwFileNotFoundException();
        
     		SecurityFile securityFile = null;
        String[] retHmcs = null;
         
        try
        {            
        String[] selectedHmcs = new String[]{m_mc1, m_mc2};
 
        securityFile = new SecurityFile(m_filename,FILE_MODE_RW);
        securityFile.load();

        	// The old entry is removed before the new password is added for the same mc pair.
        	if (!all) {
            securityFile.remove(selectedHmcs,m_username);
            securityFile.add(selectedHmcs, m_username, m_password);
        	} else 
        		securityFile.changemcall(selectedHmcs, m_username, m_password);
         
            securityFile.save();            
            retHmcs = securityFile.gethmcs();
				}
        catch (CliException ce) {
        	throw ce;
        } catch (Exception ex)
        {
            throw new CliException(605,
                    new Object[]{getPasswordFile()});
       } finally {
     	  if (securityFile != null )
     		  securityFile.close();    
       }
        return retHmcs;
       }
        
  public String[] change() throws CliException
  {
	 return change(false);
	}

    /**
     * Does the password file exist
     * 
     * @return boolean
     */
    private boolean pwFileExists()
    {
        return (new File(m_filename)).exists();
    }

    /**
     * Get the password for the specified account from the password file
     * 
     * @return password
     *             The password read from the file
     * @throws CliException 
     */
     public String getPassword() throws IOException, CliException
    {
        String password = null;
        SecurityFile pwFile = null;
        try
        {
            // Opened read-only. A missing file becomes 602. Other IOExceptions and CliExceptions
            // propagate to the caller.
            pwFile = new SecurityFile(m_filename,FILE_MODE_RO);
            pwFile.load();
            password = pwFile.getPassword(new String[]
            { m_mc1, m_mc2 }, m_username);
        }catch(FileNotFoundException fne)
        {
            throwFileNotFoundException();
        } finally
        {
            if (pwFile != null) pwFile.close();
        }
        return password;
    }

    /**
     * getPasswordFile - get name of password file
     * 
     * @return String - name of password file
     */
    public String getPasswordFile()
    {
        return m_filename;
    }

    /**
     * getDefaultPasswordFile - get name of default password file
     * 
     * @return String name of default password file
     */
    public String getDefaultPasswordFile()
    {
        String defaultFilename;
        String userHome = m_env.getEnvVariable("userhome");
        // Avoids a doubled separator: both "/home/u" and "/home/u/" give "/home/u/security.dat".
        // The "userhome" variable must be set, or this throws.
        if (userHome.endsWith(File.separator))
        {
            defaultFilename = userHome + DEFAULT_SECURITY_FILE;
        }
        else
        {
            defaultFilename = userHome + File.separator + DEFAULT_SECURITY_FILE;
        }
        return defaultFilename;
    }

    public String getMC1()
    {
        return m_mc1;
    }

    public String getMC2()
    {
        return m_mc2;
    }

    public String getUsername()
    {
        return m_username;
    }
    /**
     * Was pwFile created or updated
     * 
     * @return true - file created false - file updated
     */
    public boolean isPWFileCreated()
    {
        // Also false when add has not run or when the file already existed.
        return m_pwfileCreated;
    }

    /**
     * Reports that the password file does not exist.
     * 
     * @throws CliException
     */
     private void throwFileNotFoundException() throws CliException
    {
        throw new CliException(
                602,
                new Object[] {m_filename}); 
    }

}
