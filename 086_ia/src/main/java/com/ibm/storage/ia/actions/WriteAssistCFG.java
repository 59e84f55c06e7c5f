/*
 * Produces the assist ".cfg" settings file under the install directory, passing "assist" to the
 * CreateScriptAction base. initialize(InstallerProxy) copies the $AASC_*$ installer variables into
 * fields and sets the output path. writeScript then emits those fields as key=value lines with
 * comment headers through addLine and addEmptyLine. writeScript only reads the fields, so it
 * writes empty values unless the install-side initialize has run first. The uninstall-side
 * initialize sets just the path.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class WriteAssistCFG extends CreateScriptAction
{
	public WriteAssistCFG()
	{
		super("assist");
	}

	@Override
	protected String getScriptExtension()
	{
		return ".cfg";
	}

	private String historyDir = "";

	boolean secureComm = false;

	private String rmiPort = "";

	private String httpPort = "";

	private String httpsPort = "";

	private String prolePort = "";

	private String performData = "";

	private String commPort = "";

	private String dbHostname = "";

	private String dbName = "";

	private String dbType = "";

	private String dbPort = "";

	private String thcServer = "";

	private String thcSender = "";

	private String tmHost = "";

	private String tmPort = "";

	private String passwdFile = "";
	
	private String installDir = "";

	@Override
	protected void initialize(InstallerProxy ip)
	{
		// The install directory serves both as the location of the generated file and as the
		// installpath and stylesheetpath values.
		installDir = getVariable("$USER_INSTALL_DIR$");
		setScriptPath(installDir);
		historyDir = getVariable("$AASC_HIST_DIR$");
		// Only the value "secure" (in any case) turns secure communication on; anything else,
		// including an empty value, leaves it off.
		secureComm = getVariable("$AASC_SEC_SWITCH$").equalsIgnoreCase("secure");
		rmiPort = getVariable("$AASC_RMI_PORT$");
		httpPort = getVariable("$AASC_HTTP_PORT$");
		httpsPort = getVariable("$AASC_HTTPS_PORT$");
		prolePort = getVariable("$AASC_PROLE_PORT$");
		performData = getVariable("$AASC_PERFDATA$");
		commPort = getVariable("$AASC_COMM_PORT$");
		dbHostname = getVariable("$AASC_DB_HOSTNAME$");
		dbName = getVariable("$AASC_DB_NAME$");
		dbType = getVariable("$AASC_DB_TYPE$");
		dbPort = getVariable("$AASC_DB_PORT$");
		thcServer = getVariable("$AASC_THC_SERVER$");
		thcSender = getVariable("$AASC_THC_SENDER$");
		tmHost = getVariable("$AASC_TM_HOST$");
		tmPort = getVariable("$AASC_TM_PORT$");
		passwdFile = getVariable("$AASC_PASSWD_FILE$");
	}

	@Override
	protected void writeScript() throws IOException
	{
		// The flag maps to a bare line: "nonsecure" when off and an empty line when on, matching
		// the "[ nonsecure | empty ]" comment written above it.
		String secure;
		if (!secureComm)
			secure = "nonsecure";
		else
			secure = "";

		addLine("# Misc Administration Assistant Settings");
		addLine("installpath=" + installDir);
		addLine("historypath=" + historyDir);
		// fileSeparator keeps the path native; for example, an install directory /opt/aa gives
		// /opt/aa/styles on a system that uses "/".
		addLine("stylesheetpath=" + installDir + OSHelper.fileSeparator + "styles");
		addLine("httpport=" + httpPort);
		addLine("httpsport=" + httpsPort);
		addLine("rmiport=" + rmiPort);

		addEmptyLine();
		addLine("# Tivoli Monitor Support");
		addLine("tivolimonitorhostname=" + tmHost);
		addLine("tivolimonitorport=" + tmPort);

		addEmptyLine();
		addLine("#Lifetime in hours of an SQLFileException before the action will repeated");
		addLine("sqlfileexceptionlife=1");

		// The threshold section appears only when an SMTP server was given, and the sender is then
		// written even if it is empty.
		if (!thcServer.equals(""))
		{
			addEmptyLine();
			addLine("# Threshold Configuration");
			addLine("smtpserver=" + thcServer);
			addLine("emailsender=" + thcSender);
		}

		addEmptyLine();
		addLine("# Communication with the client is: [ nonsecure | \"empty\" ] ");
		addLine(secure);

		addEmptyLine();
		addLine("# use rmiattriport1 param, if fix ports for the RMI connection are needed");
		addLine("# This may be necessary in case of passing a fire wall");
		// This line is written as a comment, so no fixed RMI port is set.
		addLine("# rmiattriport1=1211");

		addEmptyLine();
		addLine("# Port which Administration Assistant uses for communication with Database Agent");
		addLine("aacommport=" + commPort);
		addLine("# Port where Administration Assistant waits for ProLE connection");
		addLine("proleport=" + prolePort);

		addEmptyLine();
		addLine("# Port where Administration Assistant waits for Database Agent connection");
		addLine("perfport=" + performData);

		addEmptyLine();
		addLine("# Settings to connect the DataBase");
		addLine("dbhostname=" + dbHostname);
		addLine("dbdriverport=" + dbPort);
		addLine("dbtypename=" + dbType);
		addLine("dbname=" + dbName);
		addLine("passwordfile=" + passwdFile);

		addEmptyLine();
		addLine("# Settings to enable logging");
		addLine("handlers=FileHandler");
		addLine("LogLevel=config");
		addLine("FileHandlerPattern=log/Bkit.log");
		addLine("FileHandlerLimit=5242880");
		addLine("FileHandlerCount=3");
		addLine("FileHandlerFormatter=detailed");

		addEmptyLine();
		addLine("# Misc settings");
		// The value is milliseconds since the epoch at the moment the file is written, so every
		// rewrite changes it.
		addLine("installtime=" + System.currentTimeMillis());
	}

	@Override
	protected void initialize(UninstallerProxy up)
	{
		// Uninstall needs no settings, only the file location, which is resolved here with
		// substitute instead of getVariable.
		setScriptPath(up.substitute("$USER_INSTALL_DIR$"));
	}
}
