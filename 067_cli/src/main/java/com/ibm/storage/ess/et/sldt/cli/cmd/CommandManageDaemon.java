/*
 * Handles the daemon-management command, where the "action" option picks start, stop or a transfer
 * trigger on a background daemon reached through a SocketClient bound to the working directory.
 * Stop and xfer each open a connection, send one keyword and judge success by the reply text.
 * Start first checks with a heartbeat that no daemon answers. It then writes the autoDetect
 * setting to the config properties file, launches a separate JVM running the daemon class, and
 * polls with heartbeats until the daemon answers or the attempts run out. The shared client field
 * is replaced on every excute call, so each action uses a fresh connection object.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.SLDTDaemonHeap;
import com.ibm.storage.ess.et.sldt.cli.util.SLDTUtilityEncoding;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CommandManageDaemon extends CommandLine {
    private static Logger logger = SLDTUtilityLogger.getLogger(CommandListDevice.class
            .getName());
    /**
     * Reply the daemon sends when a manual transfer started; it is compared as its decimal string
     * "0".
     */
    private static int START_XFER_MANUAL_SUCCESS = 0;
    /**
     * Replaced at the start of excute before any action runs; start reuses the same instance for
     * the pre-check and for the polling after launch.
     */
    private SocketClient client = new SocketClient();

    @Override
    public void excute() throws InternalUnhandledException, CommandParseException, ExcutionFailedException {
        client = new SocketClient();
        client.setWorkDir(getWorkingDirectery());
        // Actions match ignoring case; a value other than the three below does nothing and prints
        // nothing.
        String action = getOptionValue("action");
        if ("start".equalsIgnoreCase(action))
            executeStart();
        else if ("stop".equalsIgnoreCase(action))
            executeStop();
        else if ("xfer".equalsIgnoreCase(action)) {
            executeXfer();
        }
    }

    /**
     * Sends "xfer" and succeeds only when the trimmed reply equals "0"; a null or any other reply
     * ends in error 41. The connection is closed before the reply is judged.
     */
    private void executeXfer() throws ExcutionFailedException, InternalUnhandledException {
        // connect to the daemon
        try {
            client.getConnection();
        } catch (ExcutionFailedException e1) {
            // Connection errors 31 and 29 are both reported as error 34; any other connection
            // error is rethrown unchanged.
            if ((e1.getErrCode() == 31) || (e1.getErrCode() == 29)) {
                throw new ExcutionFailedException(34);
            }
            throw e1;
        }
        // send the xfer start signal
        String receive = null;
        receive = client.send("xfer", null);
        client.close();
        boolean startXferSuc = false;
        if ((receive != null) && (receive.trim().equals(Integer.toString(START_XFER_MANUAL_SUCCESS)))) {
            startXferSuc = true;
            Utils.printSucOnConsole(Utils.getMessage("CommandManageDaemon.execute.xfer"));
            return;
        }
        throw new ExcutionFailedException(41);
    }

    /**
     * Sends "stop" and succeeds only when the trimmed reply equals "stop" ignoring case, otherwise
     * error 33; isStop is always true, so receiveStop alone decides.
     */
    private void executeStop() throws ExcutionFailedException, InternalUnhandledException {
        boolean isStop = true;
        boolean receiveStop = false;
        try {
            client.getConnection();
        } catch (ExcutionFailedException e1) {
            if ((e1.getErrCode() == 31) || (e1.getErrCode() == 29)) {
                throw new ExcutionFailedException(34);
            }
            throw e1;
        }
        String receive = null;
        receive = client.send("stop", null);
        if ((receive != null) && (receive.trim().equalsIgnoreCase("stop"))) {
            receiveStop = true;
        }
        client.close();
        if (isStop && receiveStop) {
            Utils.printSucOnConsole(Utils.getMessage("CommandManageDaemon.execute.stop"));
            return;
        }
        throw new ExcutionFailedException(33);
    }
    
    /**
     * Throws 27 when a daemon already answers. It throws 28 when the java bin folder is missing,
     * the config cannot be written or the new daemon never answers. IO and interrupt failures
     * become InternalUnhandledException.
     */
    private void executeStart() throws ExcutionFailedException, InternalUnhandledException {
        try {
            // check to see if the daemon is running
            boolean isStarted = false;
            // A failed connection only means no daemon runs yet, so it is logged and the start
            // goes on; a connection that answers with anything other than "heartbeat" also lets
            // the start go on.
            try {
                logger.info("try to connect the server, before start!");
                client.getConnection();
                String receivedMessage = client.send("heartbeat", null);
                if ("heartbeat".equals(receivedMessage)) {
                    isStarted = true;
                }
            } catch (ExcutionFailedException e1) {
                // ignore
                logger.info("The server cannot be connected, ready to start!");
            }
            if (isStarted) {
                throw new ExcutionFailedException(27);
            }

            // Runs before the launch so the config file already holds the new autoDetect value
            // when the daemon starts.
            storeProperties();
            logger.info("start the sldt daemon................");
            File currentDir = null;
            // When PSTCOPIER_HOME names an existing path it becomes the child's working directory;
            // otherwise currentDir stays null and exec uses this process's directory.
            String pstcopier_home = System.getenv("PSTCOPIER_HOME");
            if (null != pstcopier_home) {
                File tmp = new File(pstcopier_home);
                if (tmp.exists()) {
                    currentDir = tmp;
                }
            }
            // Read under the lowercase name classpath; when it is unset no -cp option is added.
            String classpath = System.getenv("classpath");
            logger.debug("classpath:" + classpath);
            Runtime runtime = Runtime.getRuntime();// 创建Runtime对象
            ArrayList<String> cmdlist = new ArrayList<String>();
            Properties list = System.getProperties();
            String javaHome = list.getProperty("java.home");
            // The daemon runs on the same Java installation as this CLI, located through the
            // java.home system property.
            File exeDir = new File(javaHome, "bin");
            if (!exeDir.exists()) {
                logger.warn("Cannot find the executable java folder. " + exeDir.getAbsolutePath());
                throw new ExcutionFailedException(28);
            }
            cmdlist.add(javaHome + File.separator + "bin" + File.separator + "java");
            if (classpath != null) {
                cmdlist.add("-cp");
                cmdlist.add(classpath);
            }
            // The heap option comes whole from SLDTDaemonHeap and is added only when it is
            // non-null and non-empty.
            if ((SLDTDaemonHeap.getInstance().getWholeXmxSetting() != null)
                    && (SLDTDaemonHeap.getInstance().getWholeXmxSetting().length() != 0)) {
                cmdlist.add(SLDTDaemonHeap.getInstance().getWholeXmxSetting());
            }
            cmdlist.add("-DhmtuEncoding=" + SLDTUtilityEncoding.getInstance().getEncoding());
            cmdlist.add("com.ibm.storage.ess.et.sldt.SLDTDaemon");
            // The resulting command looks like: <java.home>/bin/java -cp <classpath> <heap option>
            // -DhmtuEncoding=<encoding> com.ibm.storage.ess.et.sldt.SLDTDaemon <absolute workdir>.
            cmdlist.add(getWorkingDirectery().getAbsolutePath());

            final String[] strcmd = cmdlist.toArray(new String[cmdlist.size()]);
            Iterator iter = cmdlist.iterator();
            StringBuilder sb = new StringBuilder();
            sb.append("=============print the command: ");
            while (iter.hasNext()) {
                sb.append((String) iter.next() + " ");
            }
            logger.debug(sb.toString());
            // A null environment array makes the child inherit this process's environment.
            final Process process = runtime.exec(strcmd, null, currentDir);
            // The test count-- > 0 holds for 5, 4, 3, 2 and 1, giving up to five attempts, each
            // after a 2 second sleep, about 10 seconds in all. The first heartbeat send that
            // throws nothing counts as started, whatever its reply.
            int count = 5;
            boolean started = false;
            while (count-- > 0) {
                Thread.sleep(2 * 1000);
                try {
                    this.client.getConnection();
                    this.client.send("heartbeat", null);
                    started = true;
                } catch (ExcutionFailedException e) {
                    if (e.getErrCode() == 30) {
                    }
                    logger.warn("start the SLDTDaemon, try to connect, but failed, try again!\n", e);
                    continue;
                }
                // Reached only after a successful heartbeat, which ends the polling early.
                break;
            }
            if (started) {
                Utils.printSucOnConsole(Utils.getMessage("CommandManageDaemon.execute.start"));

                // A daemon with no devices in the profile still counts as started, but a warning
                // is printed.
                if (getDeviceCnt() == 0) {
                    Utils.printWarnOnConsole(Utils.getMessage("CommandStartPSTCopier.execute.warn"));
                }

                Utils.printOnConsole(Utils.getMessage("tip.checkdevicestatus") + "\n");

                return;
            }
            // When the daemon never answered, its standard error stream is copied to the log for
            // diagnosis.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream is = null;
                    try {
                        is = process.getErrorStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        String s = "";
                        CommandManageDaemon.logger.info("=======print the error message from the platform===========");
                        while ((s = reader.readLine()) != null)
                            CommandManageDaemon.logger.info(s);
                        CommandManageDaemon.logger.info("==========end of print===============");
                    } catch (Exception e) {
                        CommandManageDaemon.logger
                                .info("thread was interrupted when try to get from the error stream");
                    } finally {
                        if (null != is)
                            try {
                                is.close();
                            } catch (IOException e) {
                                CommandManageDaemon.logger.error(e);
                            }
                    }
                }

            });
            t.start();
            // The reader gets 5 seconds; then it is interrupted and the child process is destroyed
            // before error 28 is raised.
            Thread.sleep(5000L);
            t.interrupt();
            process.destroy();
            throw new ExcutionFailedException(28);
        } catch (IOException e) {
            logger.error(e);
            throw new InternalUnhandledException(e);
        } catch (InterruptedException e) {
            logger.error(e);
            throw new InternalUnhandledException(e);
        }
    }

    /**
     * Counts the device ids in the profile of the working directory; parser failures propagate.
     */
    private int getDeviceCnt() throws ExcutionFailedException, InternalUnhandledException {
        ProfileXMLParser parser = new ProfileXMLParser();
        parser.setWorkDirectory(getWorkingDirectery());
        List<String> list = parser.getDeviceIdList();
        return list.size();
    }

    /**
     * The "load" option turns autoDetect off; without it, autoDetect is "true".
     */
    private void storeProperties() throws ExcutionFailedException {
        String autoDetect = "true";
        if (isOptionExist("load")) {
            autoDetect = "false";
        }
        logger.debug("setting auto detect:" + autoDetect);

        try {
            Properties pro = new Properties();
            File configDir = new File(getWorkingDirectery(), "config");
            if (!configDir.exists()) {
                configDir.mkdirs();
                logger.debug("create dir:" + configDir.getAbsolutePath());
            }
            File configFile = new File(configDir, "HeatMapTransfer_config.properties");
            // Existing properties are loaded first so the rewrite keeps every other key; a newly
            // created file starts empty.
            if (!configFile.exists()) {
                configFile.createNewFile();
                logger.debug("create file:" + configFile.getAbsolutePath());
            } else {
                FileInputStream in = new FileInputStream(configFile);
                try {
                    pro.load(in);
                } finally {
                    in.close();
                }
            }
            pro.setProperty("autoDetect", autoDetect);
            logger.debug("store the properties autoDetect:" + autoDetect + " to the file");
            // The whole file is rewritten with a comment header; any failure in this method,
            // including creating the directory or file, becomes error 28.
            FileOutputStream out = new FileOutputStream(configFile);
            try {
                pro.store(out, "write the propierties from utility when start the daemon");
            } finally {
                out.close();
            }
        } catch (Exception e) {
            logger.error("store the autodetect  to the config file failed!", e);
            throw new ExcutionFailedException(28);
        }
    }
}
