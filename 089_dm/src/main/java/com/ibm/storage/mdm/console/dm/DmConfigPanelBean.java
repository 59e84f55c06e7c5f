/*
 * Loads, edits, validates and saves MDM super-user, DB2 and TSANM connection settings for a
 * console panel, talking to the co-server through a DMConfig proxy. The constructor builds the
 * proxy from stored SOAP user info. loadFromStore clears every change flag and calls getData,
 * which fetches the properties, decrypts the passwords and blanks incomplete groups. Setters
 * compare with the current value and raise per-field flags, so they rely on a prior load.
 * saveToStore validates each flagged group, and then setData writes only those groups, probing new
 * super-user credentials before rebuilding the proxy.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMConfig;
import com.ibm.storage.mdm.dm.dirbase.commands.DmGetMdmConfigurationCmd;
import com.ibm.storage.mdm.dm.dirbase.commands.DmGetMdmUserInfoCmd;
import com.ibm.storage.mdm.dm.dirbase.commands.DmSetMdmConfigurationCmd;
import com.ibm.storage.mdm.dm.dirbase.commands.DmSetMdmUserInfoCmd;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.syrerio.twg.libs.Command;

import java.util.Hashtable;
import java.util.Locale;

import org.apache.soap.SOAPException;

/**
 * Panel state is split into three groups (MDM user, DB2 and TSANM), each with its own change flags
 * that decide what saveToStore validates and what setData sends.
 */
public class DmConfigPanelBean extends DmPanelBean
{


  /**
   * A proxy setup failure is only logged here, leaving config null, so the next loadFromStore
   * fails in initializeMDMProperties with PROXY_CREATION_ERROR. hashProperties starts as an empty
   * table so getData still has a table to read if the property fetch stops on a SOAP error.
   */
  public DmConfigPanelBean()
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "DmConfigPanelBean()");
    hashProperties = new Hashtable();
    try
    {
      initializeProxy();
    }
    catch (ConsoleException cx)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "proxy initialization had errors", cx);

    }

    ConsoleLog.logExit(DmPkg.LOG_ID, this, "DmConfigPanelBean()");
  }

  /**
   * Returns null; this panel supplies no capability set.
   */
  public Capabilities getCapabilities()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getCapabilities");
    return null;
  }

  /**
   * Holds the re-typed super-user password, which saveToStore compares with getPassword whenever
   * the user name or password changed.
   */
  public void setConfirmPassword(java.lang.String confirmPassword)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setConfirmPassword");

    m_ConfirmPassword = confirmPassword ;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setConfirmPassword");
  }

  public java.lang.String getConfirmPassword()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getConfirmPassword");

    return m_ConfirmPassword;
  }

  /**
   * DB2 counterpart of setConfirmPassword, checked against getDB2Password in saveToStore and reset
   * to empty by getData.
   */
  public void setDB2ConfirmPassword(java.lang.String confirmPassword)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setDB2ConfirmPassword");

    m_DB2ConfirmPassword = confirmPassword;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setDB2ConfirmPassword");
  }

  public java.lang.String getDB2ConfirmPassword()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getDB2ConfirmPassword");

    return m_DB2ConfirmPassword;
  }

  /**
   * No change flag is raised here, so a host edit alone triggers no DB2 validation or save.
   */
  public void setDB2HostName(String hostName)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setDB2Host");

    m_DB2HostName = hostName;
  }

  public String getDB2HostName()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getDB2HostName");

    return m_DB2HostName;
  }

  /**
   * A differing value raises the DB2 password flag, and the flag stays set until loadFromStore
   * clears it even if the old value is typed back ("a" to "b" to "a" leaves it true). The current
   * field must be non-null, which getData ensures by turning a null password into the empty
   * string.
   */
  public void setDB2Password(java.lang.String password)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setDB2Password");


    if ( ! m_DB2Password.equals(password) )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setDB2Password", "db2 password has been changed");
      setDB2PasswordChanged(true);
    }
    m_DB2Password = password;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setDB2Password");
  }

  public java.lang.String getDB2Password()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getDB2Password");

    return m_DB2Password;
  }

  /**
   * Same flag rule as setDB2Password, but the field is only assigned when the value differs, which
   * leaves the same content either way.
   */
  public void setDB2UserName(java.lang.String userName)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setDB2UserName");


    if (! m_DB2UserName.equals(userName))
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setDB2UserName", "db2 UserName has been changed");
      setDB2UserNameChanged(true);
      m_DB2UserName = userName;
    }
    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setDB2UserName");
  }

  public java.lang.String getDB2UserName()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getDB2UserName");

    return m_DB2UserName;
  }

  /**
   * Fetches the properties first, so config must exist; any ConsoleException from that step
   * propagates before a field is touched. Fields are assigned directly rather than through the
   * setters, so a load raises no change flag.
   */
  public void getData()
    throws ConsoleException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "getData");

    initializeMDMProperties();
    //-----------------------------------------------------------------------
    // get the MDM related info
    //-----------------------------------------------------------------------
    m_ConfirmPassword = "";

    //-----------------------------------------------------------------------
    // get the DB2 information
    //-----------------------------------------------------------------------
    m_DB2HostName = (String)hashProperties.get("MDM.DBHostName");
    m_DB2UserName = (String)hashProperties.get("MDM.DBUserName");
    // getDecryptedPassword does not throw; it yields the empty string when decryption reports a
    // non-zero result type or fails.
    m_DB2Password = getDecryptedPassword((String)hashProperties.get("MDM.DBUserPassword"));

	m_DB2ConfirmPassword = "";
	// Without a host the whole DB2 group is blanked. Example: an empty property table gives null
	// for all three keys, so host, user and password all become the empty string, and the checks
	// below then find nothing null.
	if ( m_DB2HostName==null )
	{
	  ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData", "db2 host name is null");

        m_DB2HostName = "";
        m_DB2Password = "";
        m_DB2UserName = "";
	}
	// A missing user name also drops the password; a null password is replaced on its own only
	// when the user name exists.
	if ( m_DB2UserName==null )
	{
	  ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData", "db2 user name is null");

        m_DB2UserName = "";
        m_DB2Password = "";
    }
	else if (m_DB2Password==null )
	{
	  ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData", "db2 password is null");

        m_DB2Password = "";
    }

    //-----------------------------------------------------------------------
    // get the TSANM information
    //-----------------------------------------------------------------------
    m_TSANMHost = (String)hashProperties.get("MDM.TSANMHost");
    m_TSANMPort = (String)hashProperties.get("MDM.TSANMPort");
    m_TSANMPassword = getDecryptedPassword((String)hashProperties.get("MDM.TSANMPassword"));

    m_TSANMConfirmPassword = "";

    // The TSANM group is all or nothing: if any of host, port or password is null, all three
    // become empty, which saveToStore accepts as a valid empty group.
    if ( m_TSANMHost==null || m_TSANMPassword==null || m_TSANMPort==null )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData", "TSANM host name and/or password and/or port is null");

        m_TSANMHost = "";
        m_TSANMPassword = "";
        m_TSANMPort = "";
    }

  }

  /**
   * Returns the decrypted value only when the proxy reports result type 0; any other result type,
   * or any exception from the call, leaves the empty-string default. The message key is logged
   * whenever the call returns.
   */
  public String getDecryptedPassword(String encryptedPassword)
  {
    String methodName = "getDecryptedPassword(encryptedPassword )";
    DMDefaultLogger.logEntry(this, methodName);
    String passwordValue = "";
    try
    {
      StringResult decryptResult = config.decrypt(encryptedPassword);
      if (decryptResult.getResultType() == 0)
      {
        passwordValue = decryptResult.getValue();
      }
      String message = "DMConfig.decrypt return code: " + decryptResult.getMsgKey();
      DMDefaultLogger.logDebug(this, methodName, message);
    }
    catch (Exception ex)
    {
      DMDefaultLogger.logDebug(this, methodName, ex);
    }
    DMDefaultLogger.logExit(this, methodName);
    return passwordValue;
  }

  /**
   * Super-user password setter; the flag it raises makes setData probe the new credentials and
   * rebuild the proxy. m_Password comes from initializeProxy, so this needs construction to have
   * got that far.
   */
  public void setPassword(java.lang.String password)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setPassword");


    if ( ! m_Password.equals(password) )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setPassword", "password has been changed");
      setPasswordChanged(true);
    }
    m_Password = password;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setPassword");

  }

  public java.lang.String getPassword()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getPassword");

    return m_Password;
  }

  /**
   * Must equal the TSANM password for saveToStore to pass once any TSANM field changed, including
   * when both are empty.
   */
  public void setTSANMConfirmPassword(java.lang.String confirmPassword)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setTSANMConfirmPassword");

    m_TSANMConfirmPassword = confirmPassword;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setTSANMConfirmPassword");

  }

  public java.lang.String getTSANMConfirmPassword()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getTSANMConfirmPassword");

    return m_TSANMConfirmPassword;
  }

  /**
   * Needs getData to have run; until then m_TSANMHost is null and equals on it throws
   * NullPointerException.
   */
  public void setTSANMHost(java.lang.String host)
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setTSANMHost");


    if ( ! m_TSANMHost.equals(host) )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setTSANMHost", "TSANM Host has been changed");
      setTSANMHostChanged(true);
    }
     m_TSANMHost = host;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setTSANMHost");
  }

  public java.lang.String getTSANMHost()
  {
    return m_TSANMHost;
  }

  /**
   * Raises the TSANM password flag; like the other TSANM flags, it makes saveToStore check the
   * whole group and setData resend host, port and password together.
   */
  public void setTSANMPassword(java.lang.String password)
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setTSANMPassword");


    if ( ! m_TSANMPassword.equals(password) )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setTSANMPassword", "TSANM Password has been changed");
      setTSANMPasswordChanged(true);
    }
    m_TSANMPassword = password;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setTSANMPassword");
  }

  public java.lang.String getTSANMPassword()
  {

    return m_TSANMPassword;
  }

  /**
   * The port is kept as text; parsing and the 0 to 65535 range check happen only in saveToStore.
   */
  public void setTSANMPort(java.lang.String port)
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setTSANMPort");


    if ( ! m_TSANMPort.equals(port) )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setTSANMPort", "TSANM Port has been changed");
      setTSANMPortChanged(true);
    }
      m_TSANMPort = port;


    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setTSANMPort");

  }

  public java.lang.String getTSANMPort()
  {
    return m_TSANMPort;
  }

  /**
   * Super-user name setter; together with setPassword it feeds checkDMProxyValid and the rebuilt
   * proxy in setData.
   */
  public void setUserName(java.lang.String userName)
    throws IllegalUserDataException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setUserName");


    if (! m_UserName.equals(userName))
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setUserName", "UserName has been changed");
      setUserNameChanged(true);
      m_UserName = userName;
    }
    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setUserName");
  }

  public java.lang.String getUserName()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getUserName");

    return m_UserName;
  }

  /**
   * Writes one secret to the co-server. It starts a fresh property table, adds the plain companion
   * keys for the chosen group, encrypts value through the current proxy and stores the result
   * under prop, then sends the table with setMDMProperties. Example: prop MDM.TSANMPassword sends
   * MDM.TSANMPort, MDM.TSANMHost and the encrypted MDM.TSANMPassword. Because hashProperties is
   * replaced, it no longer holds the loaded values after a save.
   */
  public void setUsernameAndEncryptedPassword(String prop, String value)
    throws DMConsoleException
  {
    String methodName = "setUsernameAndEncryptedPassword( String, String )";
    DMDefaultLogger.logEntry(this, methodName);

    hashProperties = new Hashtable();

    boolean directLogin = false;
    // Only the super-user group also updates the local DM configuration afterwards, with the new
    // user name and plain password.
    if (prop.equals("MDM.SuperUserPassword"))

    {
        hashProperties.put("MDM.SuperUserID", getUserName());
        directLogin = true;
    }
    else if (prop.equals("MDM.DBUserPassword"))
    {
        hashProperties.put("MDM.DBUserName", getDB2UserName());

    }
    else if (prop.equals("MDM.TSANMPassword"))
    {
        hashProperties.put("MDM.TSANMPort", getTSANMPort());
        hashProperties.put("MDM.TSANMHost", getTSANMHost());
    }
    try
    {
        DMDefaultLogger.logDebug(this, methodName, "CALL START DMConfig.encrypt()");
        StringResult encryptResult = config.encrypt(value);
        DMDefaultLogger.logDebug(this, methodName, "CALL END DMConfig.encrypt() RESULT = " + encryptResult.getMsgKey());
        // Each result goes through DMUtilities.checkResultError before its value is used; an
        // exception from any call here skips the rest of the try block, so nothing after the
        // failing step is sent.
        DMUtilities.checkResultError(encryptResult);
        String encPassword  = encryptResult.getValue();
        hashProperties.put(prop, encPassword);
        DMDefaultLogger.logDebug(this, methodName, "CALL START DMConfig.setMDMProperties() PARAMETER Map=" + hashProperties);
        CmdResult cr = config.setMDMProperties( hashProperties );
        DMDefaultLogger.logDebug(this, methodName, "CALL END DMConfig.setMDMProperties() RESULT = " + cr);
        DMUtilities.checkResultError(cr);
        // Runs only after setMDMProperties and its result check, so the local configuration
        // changes only when the remote write got that far.
        if (directLogin)
        {
          String[] userInfo = { getUserName(), getPassword() };
          MDMConfiguration.setDMConfiguration(userInfo);
        }
    }
    catch (Exception ex)
    {
      DMDefaultLogger.logDebug(this, methodName, ex);
      // Exceptions are logged and passed to UIObject.throwDMProxyException rather than rethrown
      // directly.
      UIObject.throwDMProxyException(ex);
    }
    DMDefaultLogger.logExit(this, methodName);
  }


  /**
   * True once initializeMDMProperties met a SOAPException; nothing in this class resets it to
   * false.
   */
  public boolean isWASSoapError()
  {
    DMDefaultLogger.logEntryExit(this, "isWASSoapError()");
    return m_WASSoapError;
  }

  /**
   * Only logs which of the four user-info and configuration command types completed; no panel
   * state changes.
   */
  public void CommandComplete(Command cmd)
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "CommandComplete");


    if (cmd instanceof DmGetMdmUserInfoCmd)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "CommandComplete", "commandComplete get user info");
    }
    else if ((Object) cmd instanceof DmSetMdmUserInfoCmd)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData", "commandComplete set user info");
    }
    else if (cmd instanceof DmGetMdmConfigurationCmd)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "CommandComplete", "commandComplete get co-server info");
    }
    else if ((Object) cmd instanceof DmSetMdmConfigurationCmd)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData", "commandComplete set co-server info");
    }
    else
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData" ,"commandComplete, command is neither get nor set info");
    }

  }


  /**
   * Does nothing apart from logging.
   */
  public void load()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "load");

  }

  /**
   * Keeps the package and locale that checkDMProxyValid uses to build its nested error message.
   */
  public void load(MdmPkg pkg, Locale locale)
  {
    String methodName = "load( MdmPkg, Locale)";
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, methodName);


    m_pkg = pkg;
    m_locale = locale;

    ConsoleLog.logExit(DmPkg.LOG_ID, this, methodName);

  }

  /**
   * Clears all seven change flags before reloading, so edits made before the reload no longer
   * count as changes. Any ConsoleException from getData is logged and rethrown as
   * PROXY_CREATION_ERROR.
   */
  public void loadFromStore()
    throws ConsoleException
  {
    String methodName = "loadFromStore( )";
    DMDefaultLogger.logEntry(this, methodName);


    password_changed = false;
    userName_changed = false;

    DB2_password_changed = false;
    DB2_userName_changed = false;

    TSANMPassword_changed = false;
    TSANMPort_changed = false;
    TSANMHost_changed = false;

    try
    {
      getData();
    }
    catch (ConsoleException ex)
    {
      DMDefaultLogger.logDebug(this, methodName, ex);
      throw new ConsoleException("PROXY_CREATION_ERROR", ex);
    }
    DMDefaultLogger.logExit(this, methodName);

  }

  /**
   * Does nothing apart from logging; writing happens in saveToStore.
   */
  public void save()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "save");
  }

  /**
   * Validates each changed group in turn (MDM user, then DB2, then TSANM) and throws a
   * ConsoleException with a message key at the first failure. setData runs only when every check
   * passes, so a failed check writes nothing.
   */
  public void saveToStore()
    throws ConsoleException
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "saveToStore");

    if (getPasswordChanged() || getUserNameChanged())//if anything regarding the MDM user information  changed, check to make sure
    {
      // getData resets the confirm field to empty, so a user-name-only change fails here unless
      // the password is entered again.
      if (!getPassword().equals(getConfirmPassword()))//User confirm password
        throw new ConsoleException("MDM_CONFIRM_PASSWORD_INCORRECT");
      if (DMUtilities.isValidName(getUserName(),54,false, false)!= 0)//user name is valid
      {
        throw new ConsoleException("USER_NAME_FORMAT_ERROR");
      }
      if (DMUtilities.isValidPassword(getPassword(),127,false)!= 0)//user password is valid
      {
        throw new ConsoleException("MDM_PASSWORD_FORMAT_ERROR");
      }
    }

    if (getDB2PasswordChanged() || getDB2UserNameChanged())//if anything regarding the DB2 information changed, check to make sure
    {
      if (!getDB2Password().equals(getDB2ConfirmPassword()))//db2 confirm password
        throw new ConsoleException("DB2_CONFIRM_PASSWORD_INCORRECT");
      if (DMUtilities.isValidName(getDB2UserName(),54,false, false)!= 0)//db2 user name is valid
      {
        throw new ConsoleException("USER_NAME_FORMAT_ERROR");
      }
      if (DMUtilities.isValidPassword(getDB2Password(),14,false)!= 0)//db2 password is valid
      {
        throw new ConsoleException("DB2_PASSWORD_FORMAT_ERROR");
      }
    }

    if (getTSANMPasswordChanged() || getTSANMPortChanged() || getTSANMHostChanged())// if anything regarding the TSANM information changed, check to make sure
    {
      // The port is parsed once any TSANM field is non-empty. Example: "8080" passes, "70000"
      // gives DM_TSANM_INVALID_PORT, and an empty or non-numeric port gives
      // TSANM_PORT_FORMAT_ERROR. The range exception is a ConsoleException, not a
      // NumberFormatException, so the catch leaves it alone.
      if (!getTSANMHost().equals("") || !getTSANMPort().equals("") || !getTSANMPassword().equals(""))
      {
        try
        {
          int port = Integer.valueOf(getTSANMPort()).intValue();
          if (port<0 || port>65535)//TSANM port is valid
            throw new ConsoleException("DM_TSANM_INVALID_PORT");
        }
        catch (NumberFormatException ex)
        {
          throw new ConsoleException("TSANM_PORT_FORMAT_ERROR");
        }
      }
      // The pairwise checks below require host, port and password to be all set or all empty.
      // Example: host "h", port "80" and an empty password pass parsing and stop at
      // PASSWORD_MISSING.
      if (getTSANMPort().equals("") && !getTSANMHost().equals(""))
       {
         throw new ConsoleException("TSANM_PORT_MISS_ERROR");
       }
      if (!getTSANMPort().equals("") && getTSANMHost().equals(""))
      {
         throw new ConsoleException("TSANM_HOST_MISSING_ERROR");
      }
      if (!getTSANMPort().equals("") && getTSANMPassword().equals(""))
      {
        throw new ConsoleException("PASSWORD_MISSING");
      }
      if (getTSANMPort().equals("") && !getTSANMHost().equals(""))
      {
        throw new ConsoleException("TSANM_PORT_MISS_ERROR");
      }
      if (getTSANMPassword().equals("") && !getTSANMHost().equals(""))
      {
        throw new ConsoleException("PASSWORD_MISSING");
      }
      if (!getTSANMPassword().equals("") && getTSANMHost().equals(""))
      {
         throw new ConsoleException("TSANM_HOST_MISSING_ERROR");
      }

      // Example: clearing all three TSANM fields passes every check above, but the confirm field
      // must also be empty to get past this one.
      if (!getTSANMPassword().equals(getTSANMConfirmPassword()))//tsnam confirm password
      {
        throw new ConsoleException("TSANM_CONFIRM_PASSWORD_INCORRECT");
      }
      // Format checks apply only to non-empty values, so an all-empty TSANM group is accepted and
      // saved as blanks.
      if (!getTSANMPassword().equals("") && (DMUtilities.isValidPassword(getTSANMPassword(),15,false)!= 0))//TSANM password is valid
      {
        throw new ConsoleException("TSANM_PASSWORD_FORMAT_ERROR");
      }
      if (!getTSANMHost().equals("") && (DMUtilities.isValidName(getTSANMHost(),54,true,true)!= 0))//TSANM host name is valid
      {
        throw new ConsoleException("TSANM_HOST_FORMAT_ERROR");
      }
    }

    setData();

  }

  public void verifyChanges()
    throws IllegalUserDataException
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "verifyChanges");
  }



  //----------------------------------------------------------------------------
  // private methods
  //----------------------------------------------------------------------------
  private void setDB2PasswordChanged(boolean updatedValue)
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setDB2PasswordChanged");
    DB2_password_changed = updatedValue;
  }

  private boolean getDB2PasswordChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getDB2PasswordChanged");
    return DB2_password_changed;
  }

  private void setDB2UserNameChanged(boolean updatedValue)
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setDB2UserNameChanged");
    DB2_userName_changed = updatedValue;
  }

  private boolean getDB2UserNameChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getDB2UserNameChanged");
    return DB2_userName_changed;
  }

  /**
   * Sends each changed group to the co-server in a fixed order. The MDM user group goes first
   * because it probes the new credentials and replaces config; the DB2 and TSANM writes that
   * follow then run through the proxy built from those credentials.
   */
  private void setData()
    throws ConsoleException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "setData");

    //-----------------------------------------------------------------------
    // set the MDM related info -- only set if mdm user info changed
    //-----------------------------------------------------------------------
    if (getPasswordChanged() || getUserNameChanged() )
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData - MDM user information changed", "Need to send command with changes");
      // Throws before config is replaced when the new credentials cannot read a property, so
      // nothing is written and the old proxy stays in place.
      checkDMProxyValid();
      // rebuild the proxy with the new user name and password
      config = new DMConfig(getUserName(),getPassword());
      // The rebuilt proxy uses the two-argument constructor, without the DMUtilities.getUserID()
      // value passed in initializeProxy and checkDMProxyValid.
      config.setEndPoint(DMUtilities.getSecureCoserverURL());
      // Stores the encrypted super-user password together with MDM.SuperUserID through the new
      // proxy.
      setUsernameAndEncryptedPassword("MDM.SuperUserPassword", getPassword());
    }

    //-----------------------------------------------------------------------
    // set the DB2 information --- only set if db2 user info changed
    //-----------------------------------------------------------------------
    if (getDB2PasswordChanged() || getDB2UserNameChanged())
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData - DB2 user information and / or port changed", "Need to send command with changes");
      // Sends MDM.DBUserName with the encrypted DB2 password; the DB2 host is not part of this
      // write.
      setUsernameAndEncryptedPassword("MDM.DBUserPassword", getDB2Password());
    }

    //-----------------------------------------------------------------------
    // set the TSANM information --- only set if TSANM host, port, or password info changed
    //-----------------------------------------------------------------------
    if (getTSANMPasswordChanged() || getTSANMHostChanged() || getTSANMPortChanged())
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData - TSANM information changed", "Need to send command with changes");
      setUsernameAndEncryptedPassword("MDM.TSANMPassword", getTSANMPassword());
    }
    // Reached only when every write above returned without throwing.
    ConsoleLog.logDebug(DmPkg.LOG_ID, this, "setData", "Command came back ok, sent info to dm back end code");

    ConsoleLog.logExit(DmPkg.LOG_ID, this, "setData");
  }

  private void setPasswordChanged(boolean updatedValue)
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setPasswordChanged");
    // Set to true by setPassword when the value differs and back to false only by loadFromStore.
    password_changed = updatedValue;
  }

  private boolean getPasswordChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getPasswordChanged");
    return password_changed;
  }

  private void setTSANMHostChanged(boolean updatedValue)
  {
     ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setTSANMHostChanged");
    TSANMHost_changed = updatedValue;
  }

private boolean getTSANMHostChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getTSANMHostChanged");
    return TSANMHost_changed;
  }

  private void setTSANMPasswordChanged(boolean updatedValue)
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setTSANMPasswordChanged");
    TSANMPassword_changed = updatedValue;
  }

private boolean getTSANMPasswordChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getTSANMPasswordChanged");
    return TSANMPassword_changed;
  }

 private void setTSANMPortChanged(boolean updatedValue)
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setTSANMPortChanged");
    TSANMPort_changed = updatedValue;
  }

private boolean getTSANMPortChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getTSANMPortChanged");
    return TSANMPort_changed;
  }


  private void setUserNameChanged(boolean updatedValue)
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setUserNameChanged");
    userName_changed = updatedValue;
  }

  private boolean getUserNameChanged()
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getUserNameChanged");
    return userName_changed;
  }

  /**
   * Probes the co-server with the current user name and password by reading MDM.DBHostName through
   * a separate proxy, config_ghost, so bad credentials are caught before config is touched. On
   * failure, config_ghost is rebuilt from the credentials cached at construction, and
   * MDM_CONFIG_SAVE_FAILED is thrown with the nested error text formatted for m_pkg and m_locale.
   */
  private void checkDMProxyValid()
    throws DMConsoleException
  {
    String methodName = "checkDMProxyValid()";
    DMDefaultLogger.logEntry(this, methodName);
    config_ghost = new DMConfig(getUserName(), getPassword(), DMUtilities.getUserID());
    config_ghost.setEndPoint(DMUtilities.getSecureCoserverURL());
    HashtableResult hashResult = null;
    //---------------------------------------------------------------------
    // fetch a property through a proxy built from the new credentials
    // to see if they are valid
    //---------------------------------------------------------------------
    String[] props = new String[1];
    props[0] = "MDM.DBHostName";
    try
    {
      try
      {
        hashResult = config_ghost.getMDMProperties(props);
        DMUtilities.checkResultError(hashResult);
      }
      catch (Exception e)
      {
        DMDefaultLogger.logDebug(this, methodName, e);
        UIObject.throwDMProxyException(e);
      }
    }
    catch (DMConsoleException cex)
    {
      // Any DMConsoleException leaving the inner handler lands here.
      DMDefaultLogger.logDebug(this, methodName, cex);
      //---------------------------------------------------------------------
      // throw an exception if we couldn't get the property...
      //---------------------------------------------------------------------
      // re-create the saved proxy the way it previously was
      config_ghost = new DMConfig(m_UserNameCache, m_PasswordCache, DMUtilities.getUserID());

      throw new DMConsoleException
            ("MDM_CONFIG_SAVE_FAILED", new String[] {
            DMUtilities.getNestedExceptionMessage(m_pkg, m_locale, cex, false)
                                               });
    }

   DMDefaultLogger.logExit(this, methodName);
  }


   /**
    * Fetches the six DB2 and TSANM keys in one call, and result type 0 replaces hashProperties
    * with the returned table. A null config or a non-zero result type raises PROXY_CREATION_ERROR,
    * which the general catch rewraps as a ConsoleException. A SOAPException only sets
    * m_WASSoapError and returns normally, leaving hashProperties unchanged; getData then reads the
    * old table, for example the constructor's empty one, and blanks every field.
    */
   private void initializeMDMProperties() throws ConsoleException {
    String methodName = "initializeMDMProperties( )";
       DMDefaultLogger.logEntry(this, methodName);

       String[] properties = {"MDM.DBHostName", "MDM.DBUserName", "MDM.DBUserPassword",
            "MDM.TSANMHost", "MDM.TSANMPassword", "MDM.TSANMPort"
       };

    HashtableResult mdmPropertiesResult = null;
       try {
           if (config == null)
               throw new DMConsoleException("PROXY_CREATION_ERROR");
           DMDefaultLogger.logDebug(this, methodName, "Call to DMConfig.getMDMProperties(" + DMUtilities.convertToString(properties) + ")");
        mdmPropertiesResult = config.getMDMProperties(properties);
           DMDefaultLogger.logDebug(this, methodName, "DMConfig.getMDMProperties() returned result=[" + mdmPropertiesResult +
           "], value = [" + DMUtilities.objectToString(mdmPropertiesResult) + "]");
        if (mdmPropertiesResult.getResultType() == 0)
           {
            hashProperties = mdmPropertiesResult.getValue();
               String message = "getMDMProperties(" + hashProperties.toString() + ") return code: " + mdmPropertiesResult.getMsgKey();
               DMDefaultLogger.logDebug(this, methodName, message);
        }
        else
        {
            DMDefaultLogger.logDebug(this, methodName, "Panel loading error");
               throw new DMConsoleException("PROXY_CREATION_ERROR");
           }
       }
	catch(SOAPException ex) {
		DMDefaultLogger.logDebug(this, methodName, ex);
		m_WASSoapError = true;
	}
       catch (Exception ex) {
        DMDefaultLogger.logDebug(this, methodName, ex);
           throw new ConsoleException("PROXY_CREATION_ERROR", ex);
       }
       DMDefaultLogger.logExit(this, methodName);
   }



  /**
   * Reads the stored SOAP user name and password and copies them into the cache fields for
   * checkDMProxyValid to fall back on. It then builds config from them plus
   * DMUtilities.getUserID(), pointed at the secure co-server URL. A ConsoleException from any step
   * is logged and rethrown as PROXY_CREATION_ERROR.
   */
  private void initializeProxy()
    throws ConsoleException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "initializeProxy");

    try
    {
      String[] userInfo = DMUtilities.getUnsecureSOAPUserInfo();
      m_UserName = userInfo[0];
      m_Password = userInfo[1];
      m_UserNameCache = m_UserName;
      m_PasswordCache = m_Password;
      config = new DMConfig(m_UserName, m_Password, DMUtilities.getUserID());
      config.setEndPoint(DMUtilities.getSecureCoserverURL());
    }
    catch (ConsoleException ex)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeProxy", ex);
      {
        throw new ConsoleException("PROXY_CREATION_ERROR", ex);
      }
    }
    ConsoleLog.logExit(DmPkg.LOG_ID, this, "initializeProxy");
  }

  //----------------------------------------------------------------------------
  // private data
  //----------------------------------------------------------------------------

  private final String COMMAND_COMMUNICATION_FAILED = "COMMAND_COMMUNICATION_FAILED";

  /**
   * Maps property names to values, holding either the last successful fetch or the last table
   * built by setUsernameAndEncryptedPassword.
   */
  private Hashtable hashProperties;
    /**
     * Main proxy for fetches, decryption and writes; setData replaces it after new super-user
     * credentials pass checkDMProxyValid.
     */
    private com.ibm.storage.mdm.dm.coserver.proxy.DMConfig config;
    /**
     * Probe proxy used only by checkDMProxyValid.
     */
    private com.ibm.storage.mdm.dm.coserver.proxy.DMConfig config_ghost;



  private String m_ConfirmPassword;
  private String m_DB2ConfirmPassword;
  private String m_DB2HostName;
  private String m_DB2Password;
  private String m_DB2UserName;
  private String m_Password;
  /**
   * Together with m_UserNameCache, holds the credentials from construction time, the fallback when
   * a credential probe fails.
   */
  private String m_PasswordCache;
  private String m_TSANMConfirmPassword;
  private String m_TSANMHost;
  private String m_TSANMPassword;
  /**
   * Starts empty, unlike the other TSANM fields, which stay null until getData.
   */
  private String m_TSANMPort = "";
  private String m_UserName;
  private String m_UserNameCache;

  /**
   * Change flags: each is set by its setter when a new value differs and cleared only by
   * loadFromStore.
   */
  private boolean DB2_password_changed;
  private boolean DB2_userName_changed;

  private boolean TSANMHost_changed;
  private boolean TSANMPassword_changed;
  private boolean TSANMPort_changed;

  private boolean m_WASSoapError = false;
  /**
   * Set by load(MdmPkg, Locale) and null until then; checkDMProxyValid passes it on when building
   * its error message.
   */
  private MdmPkg m_pkg;
  private Locale  m_locale;
  private boolean password_changed;
  private boolean userName_changed;

}
