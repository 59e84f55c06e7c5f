/*
 * Connects CLI meta methods to a storage-server service session: it prepares a per-command
 * environment, opens the connection, dispatches the command to a handler method and turns every
 * failure into a MetaProcessException with a message key and an exit code. All handler instances
 * share static state: the base environment, the register, the service session, the cached device
 * list, the message handler and the SFI map. Each instance keeps its own cloned environment,
 * executing meta method and exit code. Calls are expected in this order: evaluateVariables clones
 * the environment and parses parameters, then callHandler runs triggerConnection,
 * checkCommandSupport, the execute* or reflected handler, and validateESS when a result is empty.
 * Exit codes only rise through increaseExitCode, and errors are converted by the
 * createMetaProcessException overloads, which unwrap reflection and CliException wrappers.
 */
package com.ibm.storage.ess.cli;

import com.ibm.storage.common.cli.CLIErrorString;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.CliMessage;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIMismatchedJarFileException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedAccessException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownStorageServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * callHandler, get1750ESSID and the execute* dispatch cast this to CliHandler, so a subclass
 * reaching those paths must implement that interface or a ClassCastException is turned into an
 * internal error.
 */
public class EssMetaClassHandler extends MetaClassHandler {

  /**
   * Created by the first constructor and shared by all instances; evaluateVariables clones it per
   * command, while authentication failures clear credentials in it directly so later commands also
   * lose them.
   */
  static protected EssCliEnvironment m_env_base = null; // available environment
  protected EssCliEnvironment m_env = null; // active environment
  static private EssCliRegister m_reg = null; // active register
  /**
   * A non-null value means a session exists; evaluateVariables then rejects -hmc1/-hmc2, and
   * getMachineType and the device lookups dereference it.
   */
  static protected NIServices m_niSvc = null; // SSPI class used to serve all the other classes
  /**
   * Set only through setAsNative; when true, profile password checks, connection setup and the
   * unsupported machine-type check are all skipped.
   */
  protected boolean m_isNative; // is native regsiter ?
  protected EssCliLogger m_logger;
  protected MetaMethod m_mm = null; // the executing meta method
  /**
   * Codes are ordered by severity because increaseExitCode keeps the largest one; a connection
   * error (3) followed by a server error (4) ends at 4.
   */
  public static final int EXITCODE_SUCCESS = 0;
  public static final int EXITCODE_SYNTAX_ERROR = 2;
  public static final int EXITCODE_CONNECTION_ERROR = 3;
  public static final int EXITCODE_SERVER_ERROR = 4;
  public static final int EXITCODE_AUTHENTICATION_ERROR = 5;
  public static final int EXITCODE_APPLICATION_ERROR = 6;
  /**
   * Per-instance; a successful connection made before any command (m_mm null) resets it to
   * success.
   */
  private int m_exitCode = EXITCODE_SUCCESS;
  /**
   * Cleared to null on every connection failure and whenever a different service object replaces
   * the old one; getAllNIESS refills it lazily on the next request.
   */
  private static NIESSID[] m_allNIESS = null; // all the connected ESSs
  private static CliMessage m_msg = null; // message handler
  // common command can be ignored when a modify command is considered as no-op.
  protected static Vector commonChOptions = null;
  /**
   * Copied into commonChOptions on the first no-op check; a value in any of these CLI names does
   * not count as user input to a modify command.
   */
  static final String[] commonOptions = {"hmc1", "hmc2", "user", "passwd", "cfg", "dev",
    "remotedev", "fullid", "v", "hdr", "bnr", "hmc", "quiet", "port"};
  /**
   * One-shot insert: getMessagePrefix appends it to the next prefix and clears it, so it affects
   * only one message.
   */
  private String m_additionalPrefix = null;
  /**
   * Static and never cleared here, so resolved IDs persist across calls and a key already present
   * is not tested or resolved again.
   */
  static HashMap sfiMap = new HashMap();
  /**
   * Set by callHandler so checkModifyCommandOptions can tell whether a parameter was typed on the
   * command line even when its value is blank.
   */
  protected Hashtable m_paramHash = null;

  // meta methods
  protected EssMetaClassHandler(String optionMask) {
    super(optionMask);
    this.m_logger = EssCliLogger.getLogger(this.getClass());
    // The shared environment, register and message handler are created only by the first instance;
    // later instances reuse them.
    if (EssMetaClassHandler.m_env_base == null) {
      EssMetaClassHandler.m_env_base = EssCliEnvironment.getInstance();
    }

    // Until evaluateVariables replaces it with a clone, this points at the shared base, so
    // setTargetESS before then writes into the base itself.
    this.m_env = EssMetaClassHandler.m_env_base;

    if (EssMetaClassHandler.m_reg == null) {
      EssMetaClassHandler.m_reg = EssCliRegister.getInstance();
    }

    if (EssMetaClassHandler.m_msg == null) {
      EssMetaClassHandler.m_msg = new CliMessage();
    }
  }


  public void evaluateVariables(MetaMethod mm) throws MetaProcessException {
    this.m_logger.debug("evaludateVariables( mm ) is called");

    // Cloning keeps values parsed for this command out of the base environment that later commands
    // start from.
    this.m_env = (EssCliEnvironment) EssMetaClassHandler.m_env_base.clone();
    this.m_mm = mm;

    if (isEssCliNative()) {
      // native register uses only parameter from this level
      this.m_env.parseCommonParams(mm);
    } else {
      // parsing common parameter from meta method best efforts way
      if (this.m_mm != null) {
        this.m_env.parseCommonParams(mm);
      }

      // should not specify password in both user profile and command line
      if ((this.m_env.isInteractive() && mm == null)
          || (!this.m_env.isInteractive())) {
        if (this.m_env.checkEnvVariable("password") &&
            this.m_env.checkEnvVariable("pwfile")) {
          CLIErrorString errString = EssMetaClassHandler.m_msg.createMessage(
            "syntax.exclusiveparameterspecified", mm, new Object[] {
            "passwd", "pwfile"
          });

          String errMsg = errString.getError();

          // A message shaped as "[tag] text" loses everything through the first ']' and gets the
          // message ID in front instead, so "[X] both given" prints as the ID followed by " both
          // given".
          if ((errMsg.startsWith("["))
              && (errMsg.indexOf("]") != -1)) {
            String prefix = errMsg.substring(errMsg.indexOf("]") + 1);
            this.putMessageWithoutExitCodeCheck(errString.getID() + " " + prefix);
          } else {
            this.putMessageWithoutExitCodeCheck(errString.getID() + " " + errMsg);
          }

          // The process ends here with exit code 2 after the session is closed; no
          // MetaProcessException is raised.
          disconnect();
          System.exit(EXITCODE_SYNTAX_ERROR);
        }
      }

      // get password if user name exists.
      if (this.m_env.checkEnvVariable("username") &&
          !this.m_env.checkEnvVariable("password") &&
          !this.m_env.checkEnvVariable("pwfile")) {
        this.m_env.getPassword(mm);
      }

      // let command line override the default settings from user profile
      this.m_env.evaluateVariables(mm);
    }

    // syntax check
    if (mm != null) {
      // check check if a non-optional -dev is specified
      MetaParameter p = mm.getParamByCLIName("dev");

      if (p != null) {
        if (!p.isOptional() == true && this.getTargetESS() == null) {
          throw new MetaProcessException(mm, "syntax.missingreqiredparameter",
                                         new Object[] {
            p.getCLIName()
          });
        }
      }

      // change server when server has already been connected
      if (this.m_niSvc != null) {
        // Once a session exists, any non-empty -hmc1 or -hmc2 value is refused, because a
        // connected session cannot be moved to another server.
        Object svr = null;
        MetaParameter hmc1P = mm.getParamByCLIName("hmc1");

        if (hmc1P != null) {
          svr = hmc1P.getValue();

          if (svr != null && ((String) svr).length() != 0) {
            throw new MetaProcessException(mm,
                                           "syntax.cannotChangeServerConnection",
                                           null);
          }
        }

        MetaParameter hmc2P = mm.getParamByCLIName("hmc2");

        if (hmc2P != null) {
          svr = hmc2P.getValue();

          if (svr != null && ((String) svr).length() != 0) {
            throw new MetaProcessException(mm,
                                           "syntax.cannotChangeServerConnection",
                                           null);
          }
        }
      }
    }
  }

  public void triggerConnection(MetaMethod mm) throws MetaProcessException {
    if (isEssCliNative() == false) {
      NIServices oldSvc = EssMetaClassHandler.m_niSvc;
      // At interactive session start loop begins at 2, and the do-while condition loop-- > 0 then
      // allows three attempts (2, 1, 0); otherwise one attempt is made. Success or an unavailable
      // server sets loop to 0, which ends the loop after the current pass.
      int loop = ((this.m_env.isInteractive()) && (mm == null)) ? 2 : 0;
      String connectedConnectstring = null;

      do {
        connectedConnectstring = this.m_env.getEnvVariable("hmc1") + "/"
                                 + this.m_env.getEnvVariable("hmc2");

        try {
          EssMetaClassHandler.m_niSvc = EssMetaClassHandler.m_reg.getNIServices(this.m_env);

          // With no command yet, a good connection wipes exit codes raised by earlier failed
          // attempts.
          if (this.m_mm == null) {
            this.m_exitCode = EXITCODE_SUCCESS;
          }

          loop = 0;
        } catch (NIAuthenticationFailureException ex) {
          // clear password in environments if required
          switch (ex.getCode()) {
            case 1:

              // Provided userid does not exist.
              break;

            // Any failure code other than 1 also drops the user name, so the next attempt asks for
            // it again.
            default:
              EssMetaClassHandler.m_env_base.resetEnvVariable("username");
              this.m_env.resetEnvVariable("username");
          }

          // Credentials are cleared in both the shared base and this clone so that neither a retry
          // nor a later command reuses them, and the device cache is dropped with them.
          EssMetaClassHandler.m_env_base.resetEnvVariable("password");
          EssMetaClassHandler.m_env_base.resetEnvVariable("pwfile");
          this.m_env.resetEnvVariable("password");
          this.m_env.resetEnvVariable("pwfile");
          m_allNIESS = null;
          increaseExitCode(EXITCODE_AUTHENTICATION_ERROR);

          // Once no retry remains and a command is running, the failure is raised; otherwise it is
          // printed and the loop asks again.
          if ((loop <= 0) && (mm != null)) {
            throw new MetaProcessException(mm,
                                           EssCliResult.getMessageId(ex),
                                           new Object[] {
              getMessagePrefix()
            });
          }

          putMessageWithoutExitCodeCheck(EssCliResult.getMessageId(ex),
                                         new Object[] {
            getMessagePrefix()
          });
        } catch (NIUnavailableServerException ce) {
          m_allNIESS = null;
          loop = 0; // do not retry for this usecase

          increaseExitCode(EXITCODE_CONNECTION_ERROR);

          if (mm != null) {
            // The unreachable server's name becomes the message prefix only when no prefix is
            // already waiting.
            if (m_additionalPrefix == null) {
              setMessagePrefix(ce.getUnavailableESSServerName());
            }

            throw new MetaProcessException(mm,
                                           EssCliResult.getMessageId(ce),
                                           new Object[] {
              getMessagePrefix()
            });
          }

          putMessageWithoutExitCodeCheck(EssCliResult.getMessageId(ce),
                                         new Object[] {
            getMessagePrefix()
          });
        } catch (CliException ce) {
          m_allNIESS = null;
          increaseExitCode(EXITCODE_CONNECTION_ERROR);

          String reason = null;

          // Data 4 selects the peer message and still allows a retry; any other data or none
          // selects the general failure and stops retrying.
          if ((ce.getExceptionData() != null)
              && (((Integer) ce.getExceptionData()).intValue() == 4)) { // HMC
            // peer
            // problem
            reason = "connection.invalidPeers";
          } else {
            reason = "connection.failure";
            loop = 0; // do not retry when system level problem happens
          }

          // Inserts are the command prefix and the "hmc1/hmc2" pair that was tried, for example
          // "a/b", or "null/null" when both are unset.
          Object[] dataArray = new Object[] {
            getMessagePrefix(), connectedConnectstring
          };

          if ((loop <= 0) && (mm != null)) {
            throw new MetaProcessException(mm, reason, dataArray);
          }

          putMessageWithoutExitCodeCheck(reason, dataArray);
        }

        // A new service object means the cached device list may belong to another server, so it is
        // dropped.
        if ((EssMetaClassHandler.m_niSvc != null)
            && (!EssMetaClassHandler.m_niSvc.equals(oldSvc))) {
          m_allNIESS = null;
        }

        // re-evaluate variables before retrying
        if (loop != 0) {
          // Variables are evaluated again before the next attempt so that values asked for anew,
          // after credentials were cleared, are used.
          this.m_env.evaluateVariables(mm);
        }

        // Called after every attempt, whether it succeeded or failed.
        EssCli.defaultValuesAtStartup();
      } while (loop-- > 0);

      // leave if it is interactive session
      if ((this.m_env.isInteractive()) && (mm == null)) {
        return;
      }

      // setting up ESSNI command timeout value according to user profile.
      try {
        // Any failure here is swallowed so that a bad timeout setting never fails the command.
        setNICommandTimeout();
      } catch (Exception e) {
        // catch all exceptions
      }
    }
  }


  /**
   * Does nothing without a session; it logs a usage record first and leaves m_niSvc set after
   * disconnecting.
   */
  public void disconnect() {
    if (EssMetaClassHandler.m_niSvc != null) {
      this.m_logger.debug("call m_niSvc.disconnect()");
      logDisconnUsage();
      EssMetaClassHandler.m_niSvc.disconnect();
    }
  }

  private void logDisconnUsage() {
    String logstring = ";Type=Disconn;";

    try {
      // Any failure in usage logging is only logged, so disconnect still goes ahead.
      EssMetaClassHandler.m_niSvc.getEssniService().logUsage(logstring);
    } catch (Exception ignore) {
      this.m_logger.error("when log disconnection usage, an exception thrown: "
                          + ignore.getMessage());
    }
  }

  /**
   * Reads the profile "timeout" value as a long and sets it only when it differs: "300" with a
   * current 300 makes no call, and "abc" logs a warning and keeps the current value.
   */
  private void setNICommandTimeout() {
    if ((EssMetaClassHandler.m_niSvc == null) || (this.m_env == null)) {
      return;
    }

    // get timeout value from user profile
    String timeoutValue = this.m_env.getEnvVariable("timeout");

    try {
      if (timeoutValue != null) {
        long curTimeout = EssMetaClassHandler.m_niSvc.getEssniService().getCommandTimeout();

        try {
          long timetoSet = Long.parseLong(timeoutValue);

          if (curTimeout != timetoSet) {
            EssMetaClassHandler.m_niSvc.getEssniService().setCommandTimeout(timetoSet);
            this.m_logger.debug("NI command timeout value is changed from "
                                + curTimeout + " to " + timetoSet);
          }
        } catch (NumberFormatException nfe) {
          m_logger.warn("Invalid timeout value " + timeoutValue
                        + " is defined in profile.");
        }
      }
    } catch (Exception e) {
      // ignored
    }
  }


  /**
   * Reflects only setAsNative; no other code here changes the flag.
   */
  public boolean isEssCliNative() {
    return this.m_isNative;
  }

  protected void setAsNative() {
    this.m_isNative = true;
  }

  protected EssCliEnvironment getBaseEnvironment() {
    return EssMetaClassHandler.m_env_base;
  }

  /**
   * Main entry for a parsed command. It connects, checks machine-type support, picks the result
   * class, runs the handler either directly through CliHandler or by reflection, and validates
   * -dev when a list or table comes back empty. Every exception is converted into a
   * MetaProcessException with the exit code raised; rc stays {null} for commands that return no
   * table.
   */
  public MetaInstance[] callHandler(MetaMethod mm, Hashtable paramHash,
                                    String[] args) throws MetaProcessException {
    MetaInstance[] rc = {
      null
    };
    MetaClass orc = (MetaClass) mm.getParent();
    this.m_mm = mm;
    this.m_paramHash = paramHash;

    String commandName = mm.getCLIName();
    // The command name decides the mode: an "ls" prefix is a list with the extra hash and argument
    // parameters, and a "show" prefix or a returnTable parameter makes the method's return value
    // the result.
    boolean bIsList = commandName.startsWith("ls");
    boolean bIsShow = commandName.startsWith("show");
    boolean bIsReturnTable = ((bIsShow == true) || (mm.getParamByName(
      "returnTable") != null)) ? true : false;
    boolean bIsModifyCmd = checkModifyCommand(commandName);

    try {
      // Connection comes first because checkCommandSupport reads the machine type from the live
      // session.
      this.triggerConnection(mm);
      this.checkCommandSupport();

      if (bIsReturnTable) {
        // conv mc to show class if it exists
        MetaClass _orc = (mm.getMotherProvider()
                          .getClassByName(orc.getName() + "_Show"));

        if (_orc != null) {
          this.m_logger.debug("mc (" + orc.getName()
                              + ") is replaced with mc_show(" + _orc.getName()
                              + ")");
          orc = _orc;
        } else {
          this.m_logger.debug("no show specific class definition");
        }
      } else if (!bIsList) {
        // Only non-list, non-table commands reach here; modify commands are checked for being
        // no-ops, and show-success is turned on, to be turned off again in the catch block on
        // failure.
        if (bIsModifyCmd) {
          this.checkModifyCommandOptions(mm);
        }

        setShowSuccess(true);
      }

      String opName = mm.getName();
      boolean executeOpFlag = false;

      // Five execute* names are called directly through CliHandler; any other name, including an
      // unknown execute* name, resets the flag and falls through to reflection.
      if (opName.startsWith("execute")) {
        executeOpFlag = true;

        if (opName.compareTo("executeList") == 0) {
          rc = ((CliHandler) this).executeList(mm, orc, paramHash, args);
        } else if (opName.compareTo("executeShow") == 0) {
          rc = ((CliHandler) this).executeShow(mm, orc);
        } else if (opName.compareTo("executeCreate") == 0) {
          ((CliHandler) this).executeCreate(mm, orc);
        } else if (opName.compareTo("executeDelete") == 0) {
          ((CliHandler) this).executeDelete(mm, orc);
        } else if (opName.compareTo("executeModify") == 0) {
          ((CliHandler) this).executeModify(mm, orc);
        } else {
          executeOpFlag = false;
        }
      }

      if (executeOpFlag == false) {
        // List handlers must take (MetaMethod, MetaClass, Hashtable, String[]); all others must
        // take (MetaMethod, MetaClass).
        Class[] pTypes = (bIsList == true)
                         ? new Class[] {
          MetaMethod.class, MetaClass.class, Hashtable.class, String[].class
        }
                         : new Class[] {MetaMethod.class, MetaClass.class};

        Object[] method_args = (bIsList == true)
                               ? new Object[] {
          mm, orc, paramHash, args
        }
                               : new Object[] {mm, orc};

        Method hmethod = null; // handler method

        try {
          // getMethod finds only public methods, inherited ones included, so a non-public handler
          // counts as missing.
          hmethod = this.getClass().getMethod(mm.getName(), pTypes);
        } catch (NoSuchMethodException ex) {
          // The MetaProcessException thrown here is caught below and passes through
          // createMetaProcessException unchanged, after exit code 6 is recorded.
          this.increaseExitCode(EXITCODE_APPLICATION_ERROR);

          String errString = "Method " + this.getClass().getName() + "."
                             + mm.getName() + "  not found.";
          this.m_logger.debug(errString);
          throw new MetaProcessException(mm, "app.internalError",
                                         new Object[] {
            errString
          });
        }

        // A non-list, non-table handler's return value is ignored; exceptions from the handler
        // arrive wrapped in InvocationTargetException and are unwrapped in the catch block.
        if ((bIsList == false) && (bIsReturnTable == false)) {
          hmethod.invoke(this, method_args);
        } else {
          rc = (MetaInstance[]) hmethod.invoke(this, method_args);
        }
      }

      // An empty list or table may only mean a wrong device ID, so -dev is checked against the
      // known devices before the empty result is returned.
      if (((bIsList != false) || (bIsReturnTable != false))
          && ((rc == null) || (rc.length == 0))) {
        // check if dev is validate when zero entry available
        validateESS(mm);
      }
    } catch (Exception e) {
      if (e instanceof CliException) {
        Exception ex = ((CliException) e).getException();
        if (ex instanceof InvocationTargetException) {
          Throwable t = ((InvocationTargetException) ex).getTargetException();
          if (t instanceof NIUnknownStorageServerException) {
            // detect if check profile information for -dev
            MetaParameter dev = mm.getParamByCLIName("dev");

            // An empty -dev means the device ID came from elsewhere. The profile hint is printed
            // only when a nameless parameter exists, its value differs from the unknown ID, and
            // that ID equals the profile's devid.
            if ((dev != null) && (dev.getValue().length() == 0)) {
              String ITsid = ((NIUnknownStorageServerException) t).getUnavailableESSServerName();

              if ((ITsid != null) && (ITsid.length() > 0)) {
                MetaParameter defInParm = mm.getNamelessParameter();

                if ((defInParm == null) ||
                    (defInParm.getValue().compareToIgnoreCase(ITsid) == 0) ||
                    (ITsid
                     .compareToIgnoreCase(EssCliEnvironment.getInstance().getUserProfileDevid()) != 0)) {
                  // do nothing
                } else {
                  putMessageWithoutExitCodeCheck("DSCLI_PROFILE_UNKNOWN_DEVID",
                                                 new Object[] {ITsid});
                }
              }
            }
          }
        }
      }

      // Show-success is turned off before the error is converted and rethrown.
      setShowSuccess(false);
      createMetaProcessException(mm, e);
    }

    return rc;
  }

  private boolean checkModifyCommand(String cmdName) {
    boolean rc = false;

    // An initial "ch" counts as a modify command (case-sensitive), and so do the eight listed set
    // commands in any case; "setsim" is one, while any other "set..." name is not.
    if (cmdName.startsWith("ch")) {
      rc = true;
    } else if (cmdName.startsWith("set")) {
      String[] scmname = {
        "setioport", "setcontactinfo", "setdialhome", "setnetworkport",
        "setplex", "setsim", "setsmtp", "setsnmp"
      };

      for (int i = 0; i < scmname.length; i++) {
        if (cmdName.equalsIgnoreCase(scmname[i])) {
          rc = true;
        }
      }
    }

    return rc;
  }

  private void checkCommandSupport() throws CliException {
    // Native registers skip the check. Otherwise m_mm must be set and a session must exist,
    // because getMachineType reads the connection type.
    if (isEssCliNative()) {
      return; // NO-OP
    }

    MetaClass cls = (MetaClass) m_mm.getParent();
    String mtm = getMachineType();

    MetaProperty op = cls.getPropertyByName("unsupported_mt");

    // A match in either the class property or the method parameter "unsupported_mt" rejects the
    // command with error 210 and the machine type as data.
    if ((op != null) && (op.hasValueArray() == true)) {
      if (op.getValueArray().getItemFromName(mtm) != null) {
        throw new CliException(210, mtm);
      }
    }

    MetaParameter p = m_mm.getParamByName("unsupported_mt");

    if ((p != null) && (p.hasValueArray() == true)) {
      if (p.getValueArray().getItemFromName(mtm) != null) {
        throw new CliException(210, mtm);
      }
    }
  }

  protected String getMachineType() {
    String rc = "Unknown";

    // Connection types 1, 3 and 5 map to the three type strings, and any other value gives
    // "Unknown"; m_niSvc must not be null here.
    switch (m_niSvc.getConnectionType()) {
      case 1:
        rc = "1750";
        break;
      case 3:
        rc = "2107";
        break;
      case 5:
        rc = "2105";
        break;
      default:
        rc = "Unknown";
    }
    return rc;
  }

  protected boolean isMT1750() {
    return getMachineType().equals("1750");
  }

  protected boolean isMT2105() {
    return getMachineType().equals("2105");
  }

  /**
   * check if a modify command is a noop, i.e. specifies no parameter besides
   * the common ones.
   *
   * @param mm
   *          MetaMethod
   * @throws MetaProcessException
   */

  private void checkModifyCommandOptions(MetaMethod mm) throws MetaProcessException {
    // initialize common options
    if (commonChOptions == null) {
      // Built lazily from commonOptions on first use and shared statically afterwards.
      commonChOptions = new Vector();

      for (int i = 0; i < commonOptions.length; i++) {
        commonChOptions.add(commonOptions[i]);
      }
    }

    // check all parameters
    MetaParameter[] params = mm.getParameters();

    for (int i = 0; i < params.length; i++) {
      // skip hidden parameters
      if (params[i].getDisplayScope() == 4) {
        continue;
      }

      // A null value means the parameter was not set at all.
      if (params[i].getValue() == null) {
        continue;
      }

      if (commonChOptions.contains(params[i].getCLIName())) {
        continue;
      }

      // If the parameter is specified from the command line or profile, return
      if (m_paramHash == null) {
        if (params[i].getValue().length() > 0) {
          return;
        }
      } else {
        // Here we need to use paramHash to check if the parameter is specified from command line
        // since it is possible that the parameter value is specified as blank string.
        if (m_paramHash.containsKey(params[i].getCLIName())) {
          return;
        }
      }
    }

    // no user provided parameters found
    mm.getTargetNames(true);

    // Reached when only hidden, unset or common parameters were given; for example, a "ch..."
    // command with just -dev and -quiet is rejected as a no-op.
    throw new MetaProcessException(mm, "app.common.ch.noop", null);
  }

  /**
   *
   * @param mm the executing meta method
   * @throws CliException
   * @throws MetaProcessException
   */
  protected void validateESS(MetaMethod mm) throws MetaProcessException,
      CliException {
    // Validation is skipped when the class has a no_dev_validation property, the method has no
    // -dev parameter, no target is set or no device list is available.
    MetaParameter param = mm.getParamByCLIName("dev");

    if (((MetaClass) mm.getParent()).getPropertyByName("no_dev_validation") != null) {
      return; // No ESS validation required
    }

    if (param != null) {
      if (getTargetESS() == null) {
        return;
      }

      // '-' and '.' are treated alike and case is ignored, so a target "A-1" matches the listed
      // "a.1".
      String targetESSid = getTargetESS().replace('-','.');
      String[] allESS = getAllESS();

      if (allESS == null) {
        return; // no device list available
      }

      for (String s : allESS) {
        if (s.replace('-','.').compareToIgnoreCase(targetESSid) == 0) {
          return;
        }
      }

      // Not valid device
      createMetaProcessException(mm,
                                 new CliException(256,
                                                  getTargetESS()));
    }
  }

  /**
   * create metaprocess exception for ess main thread
   *
   * @param mm
   *          MetaMethod
   * @param e
   *          Exception
   * @throws MetaProcessException
   */
  private void createMetaProcessException(MetaMethod mm, Exception e) throws MetaProcessException {
    // Reflection wrappers are unwrapped recursively. Non-Exception throwables such as Errors
    // become an internal error carrying their class and message.
    if (e instanceof InvocationTargetException) {
      Throwable t = ((InvocationTargetException) e).getTargetException();

      if (!(t instanceof Exception)) {
        throw new MetaProcessException(mm, "app.internalError",
                                       new Object[] {
          t.getClass().toString() + ": " + t.getMessage()
        });
      }

      createMetaProcessException(mm,
                                 (Exception) ((InvocationTargetException) e)
                                 .getTargetException());
    } else if (e instanceof MetaProcessException) {
      // An already-formed MetaProcessException passes through unchanged.
      throw (MetaProcessException) e;
    } else if ((e instanceof NIServerException)
               || (e instanceof NIMismatchedJarFileException)
               || (e instanceof NICAException)
               || (e instanceof NICSAException)
               || (e instanceof NIUnauthorizedAccessException)) {

      // Server-side failures first raise the exit code to 4. Because codes only rise, the later
      // connection-code call cannot lower it, while the authentication (5) and jar-mismatch (6)
      // calls do raise it.
      increaseExitCode(EXITCODE_SERVER_ERROR);

      String messageID = EssCliResult.getMessageId(e);

      if ((e instanceof NIUnavailableServerException)
          || (e instanceof NITimeoutServerException)) {
        this.increaseExitCode(EXITCODE_CONNECTION_ERROR);
      } else if ((e instanceof NIAuthenticationFailureException)
          || (e instanceof NIUnauthorizedServerException)
          || (e instanceof NIUnauthorizedAccessException)) {
        increaseExitCode(EXITCODE_AUTHENTICATION_ERROR);
      } else if (e instanceof NIMismatchedJarFileException) {
        // mismatched JAR files is an internal error
        increaseExitCode(EXITCODE_APPLICATION_ERROR);
      }

      if ((e instanceof NIUnavailableServerException) && (m_additionalPrefix == null)) {
        setMessagePrefix(((NIUnavailableServerException) e).getUnavailableESSServerName());
      }

      // A message ID with no text available falls back to the generic unknown-reason message.
      if (!m_env.isMessageAvailable(messageID)) {
        messageID = "esscli.niResult.reasonUnknown";
      }

      throw new MetaProcessException(mm, messageID,
                                     new Object[] {
        getMessagePrefix()
      });
    } else if (e instanceof CliException) {
      // These two IDs carry a wrapped exception that is converted recursively; every other ID goes
      // to the CliException overload.
      if (((CliException) e).getExceptionID() == 200) { // ID_NISERVEREXCEPTIONINFO
        createMetaProcessException(mm,
                                   ((CliException) e).getException());
      } else if (((CliException) e).getExceptionID() == 1002) { // ID_INVOCTARGETEXCEPTIONINFO
        createMetaProcessException(mm,
                                   ((CliException) e).getException());
      } else {
        // handle other esscli exception
        createMetaProcessException(mm, (CliException) e);
      }
    } else {
      // Any other exception raises the exit code to 6 and is reported as an internal error
      // carrying its toString text.
      increaseExitCode(EXITCODE_APPLICATION_ERROR);

      // some other java-reported problem, produce an "application error".
      m_logger.debug("Internal Error: ", e);
      throw new MetaProcessException(mm, "app.internalError",
                                     new Object[] {
        e.toString()
      });
    }
  }

  /**
   * create metaprocess exception for ess main thread. Parameters include:
   * >=100 && < 120 or 130: command name + parameter name.
   * others: the exception data.
   * @param mm
   *          MetaMethod
   * @param e
   * @throws MetaProcessException
   */
  private void createMetaProcessException(MetaMethod mm, CliException e)
      throws MetaProcessException {
    String messageId = EssCliResult.getMessageId(e);
    Object[] dataArray = null;

    // IDs of 1000 and above raise the exit code to 6 and always end in
    // throwInternalErrorException, so the code below never sees them. ID 231 leaves the exit code
    // unchanged, and every other ID raises it to the syntax code 2.
    if (e.getExceptionID() >= 1000) {
      increaseExitCode(EXITCODE_APPLICATION_ERROR);
      throwInternalErrorException(mm, e);
    } else if (e.getExceptionID() != 231) {
      increaseExitCode(EXITCODE_SYNTAX_ERROR);
    }

    this.m_logger.debug("Received CliException: " + messageId, e);

    // IDs 100–119 and 130 get a parameter insert: the command name plus the first array element or
    // the data's text, so command "chx" with data "-name" yields "chx: -name:". NIResult or
    // Integer data adds nothing.
    if (((e.getExceptionID() >= 100) && (e.getExceptionID() < 120))
        || (e.getExceptionID() == 130)) {
      String errorInParameter = mm.getCLIName() + ":";

      if (e.getExceptionData() != null) {
        if (e.getExceptionData().getClass().isArray()) {
          errorInParameter += " " + ((Object[]) e.getExceptionData())[0] + ":";
        } else if ((e.getExceptionData() instanceof NIResult) ||
                   (e.getExceptionData() instanceof Integer)) {
          //do nothing
        } else {
          errorInParameter += " " + e.getExceptionData() + ":";
        }
      }

      if (m_env.isMessageAvailable(messageId)) {
        dataArray = new Object[] {
          errorInParameter
        };
      } else {
        // When the message ID has no text, it becomes the second insert and the unknown-error-code
        // message is used instead.
        dataArray = new Object[] {
          errorInParameter, messageId
        };
        messageId = "esscli.niResult.unknownErrorCode";
      }
    } else {
      // Other IDs use array data directly as inserts, a Class as its short name, an NIResult as no
      // inserts, and anything else as its text; null data gives null inserts.
      if ((e.getExceptionData() != null)
          && (e.getExceptionData().getClass().isArray())) {
        dataArray = (Object[]) e.getExceptionData();
      } else {
        Object exData = e.getExceptionData();

        if (exData != null) {
          if (exData instanceof Class) {
            dataArray = new Object[] {
              CliHandlerCommon.getShortName((Class) exData)
            };
          } else if (exData instanceof NIResult) {
            dataArray = null; // do noting for NIResult
          } else {
            dataArray = new Object[] {
              exData.toString()
            };
          }
        }
      }
    }

    throw new MetaProcessException(mm, messageId, dataArray);
  }

  /**
   * Builds one English insert for app.internalError according to the exception ID and always
   * throws. Non-array data is wrapped as a single element, which can be null.
   */
  private void throwInternalErrorException(MetaMethod mm, CliException e)
      throws MetaProcessException {
    String messageID = "app.internalError";
    StringBuffer messageInsertsbf = new StringBuffer();

    Object[] dataArray = null;

    if ((e.getExceptionData() != null)
        && (e.getExceptionData().getClass().isArray())) {
      dataArray = (Object[]) e.getExceptionData();
    } else {
      dataArray = new Object[] {
        e.getExceptionData()
      };
    }

    switch (e.getExceptionID()) {
      case 1001:
        messageInsertsbf.append("Method not found: ");
        // Method-not-found expects class, method and argument array: {"A","b",{1,2}} gives "Method
        // not found: A.b(1, 2)"; with fewer than three items only the label is written.
        if (dataArray.length >= 3) {
          messageInsertsbf.append(dataArray[0]).append(".").append(dataArray[1])
            .append(getArgString(dataArray[2]));
        }
        break;
      case 1011:
        messageInsertsbf.append("Constructor not found: ");
        if (dataArray.length >= 2) {
          messageInsertsbf.append(dataArray[0]).append(".").append(dataArray[0])
            .append(getArgString(dataArray[1]));
        }
        break;
      case 1012:
        messageInsertsbf.append("Constructor failed: ");
        messageInsertsbf.append(dataArray[0]);
        break;
      case 1018:
        messageInsertsbf.append("ID_ERROR_PARSING_MESSAGES_FILE").append(
          dataArray[0]);
        break;
      case 1019:
        messageInsertsbf.append("ID_ERROR_LOADING_MESSAGES_FILE").append(
          dataArray[0]);
        break;
      case 1020:
        messageInsertsbf.append("ID_ERROR_GETTING_ESSID_FAILED").append(
          dataArray[0]);
        break;
      case 1021:
        messageInsertsbf.append("ID_ERROR_REACH_UNTOUCHABLE_AREA").append(
          dataArray[0]);
        break;
      // Uses the executing method's parent name, so m_mm must be set for this ID.
      case 3001:
        messageInsertsbf.append("Not implemented method in ").append(
          m_mm.getParent().getName());
        break;
      case 3002:
        messageInsertsbf.append("Unsupported resource ID: ").append(
          dataArray[0]);
        break;
      case 3101:
        messageInsertsbf.append("Unexpected class: ").append(dataArray[0]);
        break;
      case 3102:
        messageInsertsbf.append("Data out of range: ").append(dataArray[0]);
        break;
      case 3103:
        messageInsertsbf.append("ID_PROGRAM_ERROR_INDEX_OUT_OF_RANGE");
        break;
      case 3107:
        messageInsertsbf.append("ID_PROGRAM_ERROR_INVALID_INPUT");
        break;
      case 4001:
        messageInsertsbf.append("Failed to register event listener: ").
          append(dataArray[0]);
        break;
      case 4002:
        messageInsertsbf.append("Failed to unregister event listener: ").
          append(dataArray[0]);
        break;
      case 4003:
        messageInsertsbf.append("Interrupted event listener: ").
          append(dataArray[0]);
        break;
      default:
        // Unlisted IDs still produce an insert, naming the ID number.
        messageInsertsbf.append("Unexpected CliException ID received: ")
          .append(e.getExceptionID());
        break;
    }

    throw new MetaProcessException(mm, messageID,
                                   new Object[] {
      messageInsertsbf.toString()
    });
  }

  /**
   * Joins the elements of an Object[] with ", " inside parentheses: {"x",5} gives "(x, 5)" and
   * null gives "()". A non-array argument causes a ClassCastException.
   */
  public String getArgString(Object obj) {
    StringBuffer sb = new StringBuffer("(");

    if (obj != null) {
      Object[] values = (Object[]) obj;

      for (int i = 0; i < values.length; i++) {
        if (i != 0) {
          sb.append(", ");
        }
        sb.append(values[i]);
      }
    }
    sb.append(")");

    return sb.toString();
  }

  /**
   * Returns the devid from the current environment upper-cased, or null when none is set.
   */
  public String getTargetESS() {
    String targetESS = this.m_env.getEnvVariable("devid");

    if (targetESS != null) {
      targetESS = targetESS.toUpperCase();
    }

    return targetESS;
  }

  /**
   * Writes the current environment, which is the per-command clone only after evaluateVariables
   * has run.
   */
  public void setTargetESS(String devidString) {
    this.m_env.setEnvVariable("devid", devidString);
  }

  public String getRemoteESS() {
    String remoteESS = this.m_env.getEnvVariable("remotedevid");

    if (remoteESS != null) {
      remoteESS = remoteESS.toUpperCase();
    }

    return remoteESS;
  }

  /**
   * Fills the shared cache on demand, choosing the lookup by machine type; a lookup failure leaves
   * the cache null and rethrows. It returns null when no session exists.
   */
  protected NIESSID[] getAllNIESS() throws CliException {
    if ((EssMetaClassHandler.m_allNIESS == null) &&
        (EssMetaClassHandler.m_niSvc != null)) {
      try {
        if (isMT1750() == true) {
          EssMetaClassHandler.m_allNIESS = get1750ESSIDs();
        } else if (isMT2105() == true){
          EssMetaClassHandler.m_allNIESS = CliHandlerCommon
              .getAll2105ESS(EssMetaClassHandler.m_niSvc
                             .getDomainService());
        } else {
          EssMetaClassHandler.m_allNIESS = CliHandlerCommon
                                           .getAllESS(EssMetaClassHandler.m_niSvc
              .getDomainService());
        }
      } catch (CliException e) {
        EssMetaClassHandler.m_allNIESS = null;
        throw e;
      }
    }

    return EssMetaClassHandler.m_allNIESS;
  }

  protected NIESSID[] get1750ESSIDs() throws CliException {
    NIESSDomainResult essS;

    try {
      essS = EssMetaClassHandler.m_niSvc.getInitialConfigurationService()
             .getESSs();
    } catch (NIServerException ex) {
      // Wrapped as ID 200 so that createMetaProcessException later unwraps the server exception
      // and maps it to its own message.
      throw new CliException(ex, 200, null);
    }

    if (essS == null) {
      throw new CliException(2, null);
    }

    // An unsuccessful result is raised as ID 100 with the result as data, which adds no parameter
    // text to the message.
    if (!essS.isSuccessful()) {
      throw new CliException(100, essS);
    }

    List list = essS.getResourceList();


    if ((list == null) || list.size() == 0) {
      return new NIESSID[0];
    } else {
      // Each resource list element must be an NIESSDomainElement; its ESS ID fills the array in
      // list order.
      NIESSID[] rc = new NIESSID[list.size()];

      for (int i = 0; i < rc.length; i++) {
        NIESSDomainElement elem = (NIESSDomainElement) list.get(i);
        rc[i] = elem.getESS();
      }

      return rc;
    }
  }

  /**
   * Looks up the storage facility built from the given ID and returns the ID of the first resource
   * when CliHandler reports resources, otherwise null.
   */
  protected NIESSID get1750ESSID(NIESSID essid) throws CliException {
    NIConfigQueryResult essRs;

    try {
      essRs = EssMetaClassHandler.m_niSvc.getDomainService().
            getESSs(new NIStorageFacilityID(essid));
    } catch (NIServerException ex) {
      throw new CliException(ex, 200, null);
    }

    if (((CliHandler) this).isResourceAvailable(essRs)) {
      return (NIESSID) ((NIESS) essRs.getResourceList().get(0)).getID();
    }

    return null;
  }

  /**
   * When nibySFI is true, each ID not yet in sfiMap is first tested for a connection and then
   * resolved; units that fail either step are skipped. The result is every value in sfiMap,
   * including entries from earlier calls, in HashMap order, and an empty map raises error 259.
   */
  protected NIESSID[] get1750ESSIDs(boolean nibySFI) throws CliException {
    NIESSID[] fullESSIDS = get1750ESSIDs();

    if (nibySFI) {
      for (int i = 0; i < fullESSIDS.length; i++) {
        if (!sfiMap.containsKey(fullESSIDS[i])) {
          try {
            // skip storage units that fail the connection test
            NIResult result = EssMetaClassHandler.m_niSvc
                  .getInitialConfigurationService()
                  .testConnection(NIResourceFactory
                                 .newESSDomainElement(fullESSIDS[i], null, null, null));
            if (result.isSuccessful() == false) {
              continue;
            }
          } catch (NIServerException e) {
            continue;
          }

          try {
            // use SFI to replace the current ESS in the map
            NIESSID realEssId = get1750ESSID(fullESSIDS[i]);

            if (realEssId != null) {
              sfiMap.put(fullESSIDS[i], realEssId);
            }
          } catch (CliException e) {
            // skip storage units whose information cannot be retrieved
          }
        }
      }

      if (sfiMap.isEmpty()) {
        throw new CliException(259, "");
      }

      fullESSIDS = (NIESSID[]) sfiMap.values().toArray(new NIESSID[sfiMap.size()]);
    }

    return fullESSIDS;
  }

  /**
   * Returns device IDs as upper-case text, sorted when there are several: {"b","a"} becomes
   * {"A","B"}. It returns null when no session exists to fill the cache.
   */
  public String[] getAllESS() throws CliException {
    String[] rc = null;

    if (EssMetaClassHandler.m_allNIESS == null) {
      getAllNIESS();
    }

    if (EssMetaClassHandler.m_allNIESS != null) {
      int number = EssMetaClassHandler.m_allNIESS.length;

      if (number == 1) {
        rc = new String[1];
        rc[0] = CliHandlerCommon.getESSIDText(EssMetaClassHandler.m_allNIESS[0]).
                toUpperCase();
      } else {
        List essidStrings = new ArrayList();

        for (int i = 0; i < number; i++) {
          essidStrings.add(CliHandlerCommon.getESSIDText(EssMetaClassHandler.m_allNIESS[i]).
                           toUpperCase());
        }

        Collections.sort(essidStrings);
        rc = new String[number];

        for (int i = 0; i < number; i++) {
          rc[i] = (String) essidStrings.get(i);
        }
      }
    }

    return rc;
  }

  public String getSFID() throws CliException {
    String rc = null;

    // Returns null without a session; otherwise the storage facility ID is read from the domain
    // service.
    if (EssMetaClassHandler.m_niSvc != null) {
      rc = CliHandlerCommon.getStorageFacilityIDText(CliHandlerCommon.
          getStorageFacilityID(EssMetaClassHandler.m_niSvc.
                               getDomainService()));
    }

    return rc;
  }

  protected boolean isFullIDEnabled() {
    return this.m_env.isEnabled("fullid");
  }

  protected void setShowSuccess(boolean bSucc) {
    ((CLIProviderClient) this.getProviderClient()).setShowSuccess(bSucc);
  }

  public void putMessage(String resKey, Object[] messageArgs) {
    // The exit code rises to whatever value the message handler returns for the printed message.
    increaseExitCode(EssMetaClassHandler.m_msg.putMessage(resKey, m_mm, messageArgs));
  }

  /**
   * The WithoutExitCodeCheck variants print only and leave the exit code untouched.
   */
  public void putMessageWithoutExitCodeCheck(String resKey, MetaMethod mm) {
    EssMetaClassHandler.m_msg.putMessage(resKey, mm);
  }

  /**
   * put out message based on resource key and message arguments
   *
   * @param resKey
   *          resource key
   * @param messageArgs
   *          message arguments
   */
  public void putMessageWithoutExitCodeCheck(String resKey, Object[] messageArgs) {
    EssMetaClassHandler.m_msg.putMessage(resKey, m_mm, messageArgs);
  }

  /**
   * put out message based on resource key and message arguments, without meta method
   *
   * @param resKey
   *          resource key
   * @param messageArgs
   *          message arguments
   */
  public void putLabelMessageWithoutExitCodeCheck(String resKey, Object[] messageArgs) {
    // Printed without any meta method, so the message carries no command context.
    EssMetaClassHandler.m_msg.putMessage(resKey, messageArgs);
  }

  protected void putMessageWithoutExitCodeCheck(String resKey) {
    EssMetaClassHandler.m_msg.putMessage(resKey);
  }

  /**
   * method to get exit code for this handler
   */
  public int getHandlerExitCode() {
    return m_exitCode;
  }

  /**
   * Codes only rise: a current 4 with a new 3 stays 4, and a new 5 becomes 5. The higher code is
   * also passed to the provider client when that client is an EssCliProviderClient.
   */
  public void increaseExitCode(int newExitCode) {
    if (newExitCode > this.m_exitCode) {
      this.m_exitCode = newExitCode;

      // append the new exitcode to CmpClient
      if ((this.m_mm != null) && (this.m_mm.getMotherProvider() != null)) {
        if (this.m_mm.getMotherProvider().getMetaClient() instanceof EssCliProviderClient) {
          ((EssCliProviderClient) this.m_mm.getMotherProvider().getMetaClient())
              .increaseExitCode(newExitCode);
        }
      }
    }
  }

  public void setMessagePrefix(String prefix) {
    m_additionalPrefix = prefix;
  }

  /**
   * Command "lsx" with pending prefix "srv" gives "lsx: srv:", and the next call gives just
   * "lsx:". The result is empty when neither a method nor a prefix is present.
   */
  protected String getMessagePrefix() {
    String prefix = "";

    if (m_mm != null) {
      prefix = m_mm.getCLIName() + ":";
    }

    if (m_additionalPrefix != null) {
      prefix += " " + m_additionalPrefix + ":";
      m_additionalPrefix = null;
    }

    return prefix;
  }

  /**
   * Prefers -dev, upper-cased through getTargetESS. Otherwise it takes a non-empty nameless
   * parameter of syntax storage_image_ID or storage_unit_ID exactly as typed, and returns null for
   * anything else.
   */
  public String getTargetServer(MetaMethod mm) {
    // CLI command that have -dev
    if (mm.getParamByCLIName("dev") != null) {
      return getTargetESS();
    }

    // remote copy type command
    MetaParameter param = mm.getNamelessParameter();

    if (param == null) {
      return null;
    }

    if (param.getCLISyntax().compareTo("storage_image_ID") == 0) {
      String imageid = param.getValue();

      if ((imageid != null) && (imageid.length() != 0)) {
        return imageid;
      }
    } else if (param.getCLISyntax().compareTo("storage_unit_ID") == 0) {
      String ssid = param.getValue();

      if ((ssid != null) && (ssid.length() != 0)) {
        return ssid;
      }
    }

    return null;
  }

  /**
   * Does nothing here; being protected and empty, it imposes no limits unless a subclass overrides
   * it.
   */
  protected void checkExecutionModeLimitations( MetaMethod mm ) throws MetaProcessException {
    // NO-OP.
  }
}
