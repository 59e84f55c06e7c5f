/*
 * Sends one serialized command object to a configuration server over a socket and prints the
 * message from the single reply. main requires "-server host[:port]" followed by a command name
 * and name/value pairs, which become lowercase-keyed properties of a CGCmd. The constructor opens
 * the socket and object streams, runCommand writes the command and reads the result, and quit
 * closes the socket.
 */
package com.ibm.storage.csm.system;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

public class ConfiguratorCLI {

  private static final int DEFAULT_SERVER_PORT = 9999;
  private static final String SERVER_CLI_SWITCH = "-server";
  private static final String COMMAND_CLI_SWITCH = "-command";

  private Socket       socket        = null;
  private ObjectOutputStream  cmdWriter   = null;
  private ObjectInputStream   rspReader   = null;
  private String serverName    = null;

  public
  ConfiguratorCLI(String server) {

    int portNum = DEFAULT_SERVER_PORT;

    serverName = server;
    // A colon splits host from port: "hostA:1234" connects to hostA on port 1234, while "hostA:"
    // or "hostA:x" fails parsing and exits with status 2; without a colon port 9999 is used.
    int i = serverName.indexOf(":");
    if (i >= 0) {
      try {
        serverName = serverName.substring(0,i);
        String portStr = server.substring(i+1);
        portNum = Integer.parseInt(portStr);
      }
      catch (NumberFormatException e) {
        System.err.println("Error: unknown port number in hostname "+server);
        System.exit(2);
      }
    }

    // open the connetion
    try {
      InetAddress addr = InetAddress.getByName(serverName);
      socket = new Socket(addr, portNum);
      // The output stream is created first so its header is written before the input stream's
      // constructor blocks reading the peer's header.
      cmdWriter = new ObjectOutputStream(socket.getOutputStream());
      rspReader = new ObjectInputStream(socket.getInputStream());
    }
    catch (IOException e) {
      // On failure the error is only printed and cmdWriter stays null, which runCommand checks
      // before sending.
      e.printStackTrace(System.err);
    }
  }

  public void
  runCommand(CGCmd cmd) {

    if (cmdWriter == null) {
      //exception had occurred during constructor 
      System.out.println("unable to send command to '"+serverName+"'");
      System.out.println("\tCmd = "+cmd.toString());
      return;
    }

    System.out.println("Sending command '"+cmd.toString()+"' to "+serverName);
    // send server the message
    try {
      // One result object is read per command; any failure, including a reply that is not a
      // CGCmdResult, closes the socket and exits with status 1.
      cmdWriter.writeObject(cmd);
      CGCmdResult result = (CGCmdResult)rspReader.readObject();
      System.out.println(result.getMessage());
    }
    catch (Exception e) {
      e.printStackTrace();
      quit();
      System.exit(1);
    }
  }

  public void
  quit() {
    // the socket stays null when the connection could not be opened
    if (socket == null) return;
    try { socket.close(); }
    catch (IOException e) { e.printStackTrace(); }
  }

  public static final void
  usage() {
    System.err.println("usage: ConfiguratorCLI -server <servername> [cmd ...]");
  }
  
  public static void
    main(String args[]) {

    String cmdName = null;
    Properties params = new Properties();
    
    if (args.length < 2 || !args[0].equalsIgnoreCase(SERVER_CLI_SWITCH)) {
      usage();
      System.exit(1);
    }
    String hostname = args[1];
    if (args.length > 2) {
      cmdName = args[2];
      // Arguments after the command name are read as name/value pairs; with "cmd a 1 b" only a=1
      // is added, since an unpaired last argument fails the loop bound.
      for (int i=3; i<args.length-1 ; i+=2) {
    	  System.out.println("Adding command line arg: " + args[i].toLowerCase() + "=" + args[i+1]);
        // all command line parms are lowercase
        params.setProperty(args[i].toLowerCase(), args[i+1]);
      }
    }
    boolean cmdMode = cmdName!=null;

    ConfiguratorCLI cli = new ConfiguratorCLI(hostname);
    if (cmdMode) {
      cli.runCommand(new CGCmd(cmdName, params));
      cli.quit();
    }
    else {
      System.err.println("Interactive mode not currently supported.");
    }
  }
}
