/*
 * Runs a loopback-only TCP listener that receives serialized command objects, runs each one
 * against the shared CSMSystem singleton, and sends back a result object. The constructor fills a
 * table mapping command names to codes, binds the socket and starts this thread only if the bind
 * succeeds. run() accepts connections and gives each one its own ConfigurationClientProcessor
 * thread. That thread reads commands in a loop, passes each to runCommand(), and writes one result
 * per command until the client closes the stream or an error occurs. Several client threads can
 * therefore call runCommand() and change the shared system at the same time.
 */
package com.ibm.storage.csm.system;

import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.storage.csm.gui.hw.CSMServer;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * SystemConfigurator is a daemon class which listens for
 * remote commands to be run, and runs them.  This normally
 * would be used to configure the CSM GUI without making the
 * changes via the HTML interface.
 * <p>
 * <b>Currently Supported Commands:</b>
 * <p>
 * <table border="1" cellspacing="0" cellpadding="4" width="70%">
 * <tr><td bgcolor="#cc99cc">addCluster</td><td>...</td></tr>
 * <tr><td bgcolor="#cc99cc">addDeviceToServer</td><td>...</td></tr>
 * <tr><td bgcolor="#cc99cc">device</td><td>...</td></tr>
 * <tr><td bgcolor="#cc99cc">file</td><td>...</td></tr>
 * <tr><td bgcolor="#cc99cc">server</td><td>...</td></tr>
 * <tr><td bgcolor="#cc99cc">session</td><td>...</td></tr>
 * <tr><td bgcolor="#cc99cc">setServerState</td><td>...</td></tr>
 * </table>
 *
 */
public class SystemConfigurator extends Thread implements ConfigurationCommands
{
  // *******************************************************************
  // Class Members
  // *******************************************************************
  private CSMSystem system;
  /**
   * Maps each command name to the integer code that runCommand() switches on; a name added here
   * also needs a matching switch case.
   */
  private Hashtable commands;
  private static final int CONFIG_CHANNEL_PORT = 9999;
  private ServerSocket listeningSocket = null;
  private static Logger log = LoggerFactory.getLogger("ServletLogger",SystemConfigurator.class);
  /**
   * Accepts CGCmd and any class in java packages or their subpackages, and rejects every other
   * class; it is installed on each client stream before the first read.
   */
  private static final ObjectInputFilter commandFilter =
    ObjectInputFilter.Config.createFilter("com.ibm.storage.csm.system.CGCmd;java.**;!*");
  /**
   * Package-private lists of action identifiers, filled once by the constructor.
   */
  ArrayList actions;
  ArrayList mods;
  ArrayList others;

  // *******************************************************************
  // Public Methods
  // *******************************************************************
  /**
   * Create a new System Configurator
   */
  public SystemConfigurator()
  {
    // Every handler method reads and changes this one shared instance.
    system = CSMSystem.getInstance();
    commands = new Hashtable();
    // These codes must stay in step with the cases in runCommand(); for example "device" maps to
    // 3, which calls createDevice().
    commands.put("file",new Integer(0));
    commands.put("session",new Integer(1));
    commands.put("server",new Integer(2));
    commands.put("device",new Integer(3));
    commands.put("addCluster",new Integer(4));
    commands.put("addDeviceToServer", new Integer(5));
    commands.put("setServerState",new Integer(6));

    actions = new ArrayList();
    mods = new ArrayList();
    others = new ArrayList();

    actions.add("actStp");
    actions.add("actStrt");
    actions.add("actFrz");

    mods.add("actAddCS");
    mods.add("actRMCS");
    mods.add("actMdCS");
    mods.add("actRMSess");

    others.add("actVwDtl");
    others.add("actVwGrph");

    //create the socket channel for configuration of the system from this host (loopback only).
    try {
      // The backlog is 50 pending connections, and binding to the loopback address means only
      // processes on this host can connect.
      listeningSocket = new ServerSocket(CONFIG_CHANNEL_PORT, 50, InetAddress.getLoopbackAddress());
      this.start();
    } catch (IOException e) {
      // On failure listeningSocket stays null and the thread is never started, but runCommand()
      // can still be called directly.
      log.error("constructor","Exception occurred creating socket " + CONFIG_CHANNEL_PORT + ":" + e.getMessage());
    }


  }

  /**
   * Execute a command
   *
   * @param cmd Command to execute
   * @return Result of the command execution
   */
  public CGCmdResult runCommand(CGCmd cmd)
  {
	// The result starts with status 0, and handlers leave it unchanged on success; 1 marks an
	// error and 2 marks an unimplemented command.
	CGCmdResult retval = new CGCmdResult(cmd, 0);

	// The command name must not be null, because length() is called on it before any lookup.
	if (cmd.getCommandName().length() == 0)  {
		retval.setStatus(1);
		retval.setMessage ("Unknown command");
		return retval;
	}

    log.info("runCommand()","Processing command " + cmd.toString());
    // The lookup is an exact, case-sensitive match, so "AddCluster" returns null and is reported
    // as unknown.
    Object o = commands.get(cmd.getCommandName());

    if ( o == null )  {
      log.error("runCommand()","Invalid command");
      retval.setStatus(1);
      retval.setMessage("Unknown command");
      return retval;
    }

    // Only codes 0 to 6 have a case; any other code would return retval with status 0 unchanged.
    switch( ((Integer) o).shortValue() )  {
      case 0:
        retval = readFile(cmd,retval);
        break;
      case 1:
        retval = createSession(cmd,retval);
        break;
      case 2:
        retval = createServer(cmd,retval);
        break;
      case 3:
        retval = createDevice(cmd,retval);
        break;
      case 4:
        retval = addCluster(cmd,retval);
        break;
      case 5:
        retval = addDeviceToServer(cmd,retval);
        break;
      case 6:
        retval = setServerState(cmd,retval);
        break;
    }

    return retval;
  }

  public void run()
  {
    if ( listeningSocket == null )  {
      log.error("run","Unable to listen on server socket.  Remote commands will be disabled.");
      return;
    }

    Socket clientSocket = null;

    while ( (true) ) {
      try {
        // accept() blocks until a client connects, and handing each connection to its own thread
        // keeps one slow client from blocking the others.
        clientSocket = listeningSocket.accept();
        log.info("run","Client connected from " + clientSocket.getInetAddress().toString());
        ((new ConfigurationClientProcessor(clientSocket))).start();
        clientSocket = null;
      } catch (IOException e) {
        // The loop keeps accepting after an error and has no exit condition.
        log.error("run","Error occurred while listening to socket: " + e.getMessage());
      }
    }
  }

  // *******************************************************************
  // Private Methods
  // *******************************************************************
  private CGCmdResult readFile(CGCmd cmd, CGCmdResult retval)
  {
    String filename = cmd.getCommandParameter("-filename");

    if(filename == null)  {
      log.error("readFile()","Incorrect number of arguments");
      retval.setStatus(1);
      retval.setMessage("missing parameter -filename");
      return retval;
    }

    // A present -filename still gives status 2, because the file is never read.
    retval.setStatus(2);
    retval.setMessage("Command not yet implemented");

    return retval;
  }


  private CGCmdResult createDevice(CGCmd cmd, CGCmdResult retval)
  {
    StorageDevice newStg;

    String name = cmd.getCommandParameter("-name");
    if ( name == null ) return missingParameter(retval,"-name");

    // The device configuration is fixed apart from names derived from the -name value; for example
    // "ess1" gives hosts "ess1c0.devices.example" and "ess1c1.devices.example", both on port 2443.
    ESSServerConfig foo = new ESSServerConfig(name,
                                                       "ESS:BOX:2105.FCA57",
                                                       name + "c0.devices.example",
                                                       2443,
                                                       "user",
                                                       0,
                                                       name + "c1.devices.example",
                                                       2443,
                                                       "user",
                                                       0,
                                                       null);


    newStg = new ESSStorageDevice(foo);
    log.debug("createDevice","Created new device: " + newStg.toString());
    system.addStorageDevice(newStg);

    return retval;
  }

  private CGCmdResult createServer(CGCmd cmd, CGCmdResult retval)
  {
    CSMServer newCSM;
    String name = cmd.getCommandParameter("-name");
    if ( name == null ) return missingParameter(retval,"-name");
    // The server object is built before -location is checked, so a missing location discards it
    // and leaves the system unchanged.
    newCSM = new CSMServer(name);
    newCSM.setState("Unknown");

    String location = cmd.getCommandParameter("-location");
    if ( location == null ) return missingParameter(retval,"-location");

    // The match is exact and case-sensitive, so "Remote" or any other value sets the local server,
    // unlike addDeviceToServer(), which ignores case and rejects other values.
    if ( location.equals("remote") )  {
      system.setRemoteCSMServer(newCSM);
    } else  {
      system.setLocalCSMServer(newCSM);
    }

    return retval;
  }

  private CGCmdResult createSession(CGCmd cmd, CGCmdResult retval)
  {
	// The session command only logs its entry and exit and returns status 0.
	log.entry("createSession",new String[] {cmd.toString()});
	log.exit("createSession");
    return retval;
  }

  private CGCmdResult addCluster(CGCmd cmd, CGCmdResult retval)
  {
    // addCluster changes nothing and returns status 0.
    return retval;
  }


  private CGCmdResult addDeviceToServer(CGCmd cmd, CGCmdResult retval)
  {
    // The parameters are checked in order, and only the first missing one is reported.
    String location = cmd.getCommandParameter("-location");
    if ( location == null ) return missingParameter(retval,"-location");
    String device = cmd.getCommandParameter("-dev");
    if ( device == null ) return missingParameter(retval,"-dev");
    String connstate = cmd.getCommandParameter("-connstate");
    if ( connstate == null ) return missingParameter(retval,"-connstate");


    CSMServer rcsm;
    // Matching ignores case, so "REMOTE" and "Local" are both accepted.
    if ( location.equalsIgnoreCase("remote") ) {
      rcsm = system.getRemoteCSMServer();
    } else if ( location.equalsIgnoreCase("local") ) {
      rcsm = system.getLocalCSMServer();
    } else {
      retval.setMessage("location should be either remote or local");
      retval.setStatus(1);
      return retval;
    }

    StorageDevice devphys = system.getStorageDevice(device);
    if ( devphys == null )  {
      retval.setMessage("unknown storage device " + device);
      retval.setStatus(1);
      return retval;
    }

    // The connectivity state is passed on exactly as the client sent it, with no check here.
    rcsm.setStorageSystemConnectivity(devphys,connstate);

    return retval;
  }

  private CGCmdResult setServerState(CGCmd cmd, CGCmdResult retval)
  {
    // The -server value names a location, "remote" or "local", not a server name.
    String location = cmd.getCommandParameter("-server");
    if ( location == null ) return missingParameter(retval,"-server");
    String state = cmd.getCommandParameter("-state");
    if ( state == null ) return missingParameter(retval,"-state");


    CSMServer rcsm;
    if ( location.equalsIgnoreCase("remote") ) {
      rcsm = system.getRemoteCSMServer();
    } else if ( location.equalsIgnoreCase("local") ) {
      rcsm = system.getLocalCSMServer();
    } else {
      retval.setMessage("location should be either remote or local");
      retval.setStatus(1);
      return retval;
    }

    // The state string is stored without any check of its value.
    rcsm.setState(state);

    return retval;
  }



  /**
   * Shared by the handlers for absent parameters; for example parm "-dev" yields status 1 and the
   * message "missing parameter -dev".
   */
  private CGCmdResult missingParameter(CGCmdResult retval, String parm)
  {
    retval.setStatus(1);
    retval.setMessage("missing parameter " + parm);

    return retval;
  }

  /**
   * Support class to handle configuration requests.
   *
   */
  private class ConfigurationClientProcessor extends Thread
  {
    // *******************************************************************
    // Class Members
    // *******************************************************************
    private ObjectInputStream commandReader = null;
    private ObjectOutputStream responseWriter = null;
    private String clientName = "";
    private Socket socket = null;

    // *******************************************************************
    // Public Methods
    // *******************************************************************
    /**
     * Create a client processor for remote configuration
     *
     * @param clientSocket client socket to interrogate.
     */
    public ConfigurationClientProcessor(Socket clientSocket)  {
      socket = clientSocket;
      clientName = clientSocket.getInetAddress().toString();
    }

    /**
     * Handle new connect...process commands received from client.
     *
     */
    public void run()
    {
      try {
        try {
          // The ObjectInputStream constructor blocks until the client's stream header arrives, so
          // the client must create its ObjectOutputStream before it waits for the server's header.
          commandReader = new ObjectInputStream(socket.getInputStream());
          // The filter must be set before any object is read, because ObjectInputStream refuses a
          // new filter once reading has begun.
          commandReader.setObjectInputFilter(commandFilter);
          responseWriter = new ObjectOutputStream(socket.getOutputStream());
        } catch (IOException e) {
          log.error("ConfigurationClientProcessor(Socket)","Error creating reader/writer for " + clientName + ": " + e.getMessage());
        }

        if ( commandReader == null ) {
          log.error("CCP.run() - " + clientName, "CommandReader is null.");
          return;
        }

        CGCmd currentCommand = null;

        log.info("CCP.run()", "attempting to read command from " + clientName);

        try {
          // A rejected class, a failed cast or a closed stream leaves currentCommand null, so the
          // loop is skipped and the socket is closed.
          currentCommand = (CGCmd) commandReader.readObject();
        } catch (Exception e) {
            log.error("CCP.run()","While reading command from " + clientName + ": " + e.getMessage());
        }
        // Each command gets exactly one result, written in the order the commands arrive, before
        // the next command is read.
        while ( currentCommand != null ) {
          log.info("CCP.run()", "Client " + clientName + ", running command " + currentCommand.toString());
          // run the current command.
          CGCmdResult result = runCommand(currentCommand);

          try {
            responseWriter.writeObject(result);
            // wait for another command to be read.
            currentCommand = (CGCmd) commandReader.readObject();
          } catch (EOFException ex)  {
            // the client closed the connection after its last command
            currentCommand = null;
          } catch (Exception ex)  {
            // Any other failure, such as a filter rejection on a later command, ends this client's
            // session.
            log.error("CCP.run()","While processing command from " + clientName + ": " + ex.getMessage());
            currentCommand = null;
          }
        }
      } finally {
        try {
          // Runs on every exit path, including the early return when the reader could not be
          // created.
          socket.close();
        } catch (IOException e) {
          log.error("CCP.run()","Error closing connection to " + clientName + ": " + e.getMessage());
        }
      }
    } // end inner run()
  } // end inner class
}
