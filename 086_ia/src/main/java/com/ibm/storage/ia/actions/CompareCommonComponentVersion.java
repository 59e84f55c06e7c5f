/*
 * Blocks a downgrade of the common components. When the vmcli script exists, it is run via sudo as
 * $USERNAME$ with -version, and the last four-part number is taken from a line containing
 * VmcliVersion. The first three parts of that number are compared with
 * $CURRENT_COMMON_COMP_VERSION$. If the installed version is greater, $BLOCK_INSTALLATION_FCM$ is
 * set to true, and in silent mode a NonfatalInstallException is also thrown.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompareCommonComponentVersion extends LogCustomCodeAction
{
	@Override
	public void doInstall(InstallerProxy ip) throws InstallException
	{
		String CurrentPackagedCommonComponent = getVariable("$CURRENT_COMMON_COMP_VERSION$");
		String installMode = getVariable("$INSTALLER_UI$");
		String pathVmcli = "/opt/tivoli/tsm/tdpvmware/common/scripts/vmcli";
		String username = getVariable("$USERNAME$");
		String commonCompVersion = "";
		boolean installed = false;

		File vmcli = new File(pathVmcli);
		if (vmcli.exists())
		{
			// begin check output from vmcli
			String command[] =
			{ "sudo", "-u", username, "/opt/tivoli/tsm/tdpvmware/common/scripts/vmcli", "-version" };
			BufferedReader brDir = null;
			Process task = null;

			try
			{
				int exitVal;
				task = Runtime.getRuntime().exec(command);
				// The process is waited on before its output is read, and the lines are scanned
				// only when the exit code is 0, so any other code leaves installed false and skips
				// the comparison.
				exitVal = task.waitFor();
				InputStream stdinDir = task.getInputStream();
				InputStreamReader isrDir = new InputStreamReader(stdinDir);
				brDir = new BufferedReader(isrDir);
				if (exitVal == 0)
				{
					String line;
					// Each line containing VmcliVersion overwrites commonCompVersion, so the last
					// such line wins.
					while ((line = brDir.readLine()) != null)
					{
						if (line.contains("VmcliVersion"))
						{
							commonCompVersion = line;
							installed = true;
						}
					}
				}
			}
			catch (Exception e)
			{
				// Any exception from starting, waiting for or reading the process ends up here and
				// is logged, and the method then continues to the comparison with whatever
				// installed holds at that point.
				getLogger().add("vmcli installed but does not return version information");
				System.out.println("vmcli installed but does not return version information");
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if (brDir != null)
					{
						brDir.close();
					}
					if (task != null)
					{
						task.getInputStream().close();
						task.getOutputStream().close();
						task.getErrorStream().close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		else
		{
			System.out.println("vmcli not yet installed");
			int i = 0;
		}
		if (installed)
		{
			Pattern p = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
			Matcher m = p.matcher(commonCompVersion);
			// The loop keeps the last d.d.d.d match; if the line has none, version stays empty,
			// thirdDot returns -1 and the substring calls below throw
			// StringIndexOutOfBoundsException.
			String version = "";

			// find the version from the status line
			while (m.find())
			{
				version = m.group();
			}

			String PreviousInstalledCommonComponent = version;
			System.out.println("Currently installed version of common components: "
					+ PreviousInstalledCommonComponent.substring(0, thirdDot(PreviousInstalledCommonComponent)));
			System.out.println("New version of common components: "
					+ CurrentPackagedCommonComponent.substring(0, thirdDot(CurrentPackagedCommonComponent)));

			// Check for common component version

			Version previous_version = new Version(PreviousInstalledCommonComponent.substring(0,
					thirdDot(PreviousInstalledCommonComponent)));
			Version current_version = new Version(CurrentPackagedCommonComponent.substring(0,
					thirdDot(CurrentPackagedCommonComponent)));

			if (previous_version.isGreaterThan(current_version))
			{
				getLogger().add(
						"Previous Common Components Version " + PreviousInstalledCommonComponent
								+ " installed. Current version of common Components Version is "
								+ current_version + "Downgrade of common component is true.");
				setVariable("$BLOCK_INSTALLATION_FCM$", "true");
				// Outside silent mode no exception is thrown, so the block is recorded only in
				// $BLOCK_INSTALLATION_FCM$.
				if (installMode.equalsIgnoreCase("silent"))
				{

					throw new NonfatalInstallException(
							"FlashCopy Manager for VMware has not been installed, because a more recent version of the common components exists on this system.");
				}
			}
		}

	}

	public int secondDot(String version)
	{
		int startIndex = version.indexOf(".");
		return version.indexOf(".", startIndex + 1);
	}

	public int thirdDot(String version)
	{
		int startIndex = secondDot(version);
		return version.indexOf(".", startIndex + 1);
	}

}
