/*
 * Creates the installation's group and user by running groupadd, useradd and usermod through
 * /bin/sh, unless $COMMON_INSTALLED$ contains "1". doInstall adds the group, then the user, and
 * runs usermod only when useradd reports that the user already exists. usermod first checks the
 * user's current groups and then picks its flags from the detected Linux distribution. Each step
 * logs its outcome to both the installer logger and standard output, and the shared loggingOutput
 * field holds only the latest message. Problems surface either as thrown install exceptions or as
 * CustomError messages on the installer proxy.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CreateUser extends LogCustomCodeAction {

	private String loggingOutput;

	@Override
	public void doInstall(InstallerProxy ip) throws InstallException, Exception {
		String group = getVariable("$GROUP$");
		String username = getVariable("$USERNAME$");
		String commonInstalled = getVariable("$COMMON_INSTALLED$");
		// The test uses contains rather than equals, so any value with a 1 in it, such as "10",
		// skips all account work.
		if(!commonInstalled.contains("1")){
			groupAdd(group);
			boolean useralreadyexists = userAdd(group, username, ip);
			// True only when useradd exited with 9; a newly created user already has the group as
			// primary group, so no usermod is needed.
			if(useralreadyexists){
				usermod(group, username, ip);
			}
		}
	}

	// quotes a value so the shell treats it as a single literal argument
	private static String shellQuote(String value) {
		// Each embedded quote becomes '\'' (close, escaped quote, reopen), so ab'c becomes
		// 'ab'\''c'; a null value becomes the text null through String.valueOf.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	private void groupAdd(String group) throws InstallException, Exception {
		// adds a group
		int exitVal = 0;
		// The name is quoted because sh -c parses the whole string as one command line.
		String[] commandGroupadd = { "/bin/sh", "-c", "groupadd " + shellQuote(group) };
		Process task;
		try {
			task = Runtime.getRuntime().exec(commandGroupadd);
			exitVal = task.waitFor();
			// waitFor blocks until groupadd ends; status 9 is treated as an existing group and is
			// not an error, and any other non-zero status throws a nonfatal exception so
			// installation can go on.
			if (exitVal == 0) {
				loggingOutput = "creation of group " + group + " successful";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
			} else if (exitVal == 9) {
				loggingOutput = "Group already existing";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
			} else {
				loggingOutput = "could not create group " + group + ".";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
				throw new NonfatalInstallException("Could not create group \"" + group + "\"");
			}
		} catch (InstallException ie) {
			getLogger().add(ie);
			throw ie;
		} catch (Exception e) {
			getLogger().add(e);
			throw e;
		}
	}

	// returns true if the user already exists
	private boolean userAdd(String group, String username, InstallerProxy ip) throws InstallException, Exception {
		// adds a user
		int exitVal = 0;
		// -c sets the account comment to the username, -m creates a home directory and -g makes
		// the group primary, so groupAdd must have run first.
		String[] commandUseradd = { "/bin/sh", "-c", "useradd " + shellQuote(username) + " -c " + shellQuote(username) + " -m -g " + shellQuote(group) };
		Process task;
		try {
			task = Runtime.getRuntime().exec(commandUseradd);
			exitVal = task.waitFor();
			if (exitVal == 0) {
				loggingOutput = "creation of user " + username + " successful";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
			} else if (exitVal == 9) {
				loggingOutput = "User " + username + " already exists.";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
				// to do: check permissions, if you have sufficient permissions
				// to write file permissions
				CustomError error = (CustomError) ip.getService(CustomError.class);
				error.appendMessage("Username already exists");
				error.setLogDescription("Create Username: ");
				error.setRemedialText("The username " + username + " already exists. It will be reused for this installation.");
				return true;
			} else {
				loggingOutput = "could not create user";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
				// Unlike a failed groupadd, any other useradd failure is fatal.
				throw new FatalInstallException("Could not create user \"" + username + "\"");
			}
		} catch (InstallException ie) {
			getLogger().add(ie);
			throw ie;
		} catch (Exception e) {
			getLogger().add(e);
			throw e;
		}

		// Reached only after exit status 0.
		return false;
	}

	private void usermod(String group, String username, InstallerProxy ip) throws InstallException, Exception {
		// adds a user to a group
		int exitVal = 0;
		String[] commandUsermod = null;
		Process task;
		String[] commandCheckUnix = { "/bin/sh", "-c", "uname" };
		String[] commandCheckLinux = { "/bin/sh", "-c", "lsb_release -i" };
		String[] commandCheckLinux2 = { "/bin/sh", "-c", "cat /etc/*-release" };

		// If the group is already listed for the user, only an informational CustomError is set
		// and no command runs.
		if (doesUserBelongToGroup(username, group)) {
			// the User already belongs to the correct group
			CustomError error = (CustomError) ip.getService(CustomError.class);
			error.appendMessage("Username belongs already to correct group");
			error.setLogDescription("Create Username: ");
			error.setRemedialText("The username " + username + " belongs to group: \"" + group + "\".");
			return;
		}

		try {
			// Only the first line of uname output is read; if it contains "LINUX" in any case, the
			// distribution probe follows, otherwise a CustomError is set and no usermod runs.
			Process taskCheckUnix = Runtime.getRuntime().exec(commandCheckUnix);
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(taskCheckUnix.getInputStream()));
			String unix = stdInput.readLine();
			stdInput.close();
			String unixUpper = unix.toUpperCase();
			if (unixUpper.contains("LINUX")) {
				Process taskCheckLinux = Runtime.getRuntime().exec(commandCheckLinux);
				BufferedReader taskCheckInput = new BufferedReader(new InputStreamReader(taskCheckLinux.getInputStream()));
				String linux = "";
				linux += taskCheckInput.readLine();
				taskCheckInput.close();
				if (linux.isEmpty() || linux.equals("") || linux == null || linux.equals("null") || linux.length() == 0) {
					getLogger().add("lsb_release is missing. Running cat /etc/*-release");
					System.out.println("lsb_release is missing. Running cat /etc/*-release");
					taskCheckLinux = Runtime.getRuntime().exec(commandCheckLinux2);
					taskCheckInput = new BufferedReader(new InputStreamReader(taskCheckLinux.getInputStream()));
					linux = "" + taskCheckInput.readLine();
					taskCheckInput.close();
					// If both probes fail, only a log line is written; linux then holds "null" and
					// ends in the unsupported branch below.
					if (linux.isEmpty() || linux.equals("") || linux == null || linux.equals("null") || linux.length() == 0) {
						getLogger().add("Unable to retrieve OS. Install lsb_release");
						System.out.println("Unable to retrieve OS. Install lsb_release");
					}
				}
				// SUSE
				if (linux.contains("SUSE")) {
					commandUsermod = new String[] { "/bin/sh", "-c", "usermod -A " + shellQuote(group) + " " + shellQuote(username) };
				}
				// RedHat
				else if (linux.contains("RedHat") || linux.contains("Red Hat") || linux.contains("REDHAT")) {
					commandUsermod = new String[] { "/bin/sh", "-c", "usermod -a -G " + shellQuote(group) + " " + shellQuote(username) };
				}
				// neither
				else {
					CustomError error = (CustomError) ip.getService(CustomError.class);
					error.appendError("Linux " + linux + " is not supported", 96);
					error.setLogDescription("Configure User: ");
					error.setRemedialText("The Linux version " + linux + " is not supported. Use SLES or RHEL instead.");
				}
				// After the fallback, taskCheckLinux refers to the cat process, so that is the one
				// waited on.
				taskCheckLinux.waitFor();
			} else {
				// it is not Linux
				CustomError error = (CustomError) ip.getService(CustomError.class);
				error.appendError("Username " + username + " already exists but does not belong to group " + group, 96);
				error.setLogDescription("Configure User: ");
				error.setRemedialText("The username " + username + " already exists. It will be reused for this installation.");
			}
			taskCheckUnix.waitFor();
		} catch (Exception e) {
			getLogger().add(e);
			throw e;
		}
		// Null means the system is not Linux or its distribution matched no branch.
		if (commandUsermod == null) {
			return;
		}
		try {
			task = Runtime.getRuntime().exec(commandUsermod);
			exitVal = task.waitFor();
			// Failing to add the group is nonfatal, like a failed groupadd.
			if (exitVal == 0) {
				loggingOutput = "Adding of group " + group + " successful";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
			} else {
				loggingOutput = "could not add the user " + username + " to the group " + group + ".";
				getLogger().add(loggingOutput);
				System.out.println(loggingOutput);
				throw new NonfatalInstallException("Could not add user \"" + username + "\" to group \"" + group + "\"");
			}
		} catch (InstallException ie) {
			getLogger().add(ie);
			throw ie;
		} catch (Exception e) {
			getLogger().add(e);
			throw e;
		}
	}

	/**
	 * Runs groups for the user and returns true if the group appears as a space-separated token in
	 * the first output line. For example "dbuser : staff wheel" splits on ':' to " staff wheel",
	 * trims to "staff wheel" and matches "wheel"; output without a colon is taken as the group
	 * list as is.
	 */
	private boolean doesUserBelongToGroup(String username, String group) throws InstallException {
		String[] commandGetGroups = { "/bin/sh", "-c", "groups " + shellQuote(username) };
		Process taskGetGroups;
		try {
			taskGetGroups = Runtime.getRuntime().exec(commandGetGroups);
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(taskGetGroups.getInputStream()));
			String userAndGroups = stdInput.readLine();
			stdInput.close();
			taskGetGroups.waitFor();
			String groups = "";
			// removes the username
			if (userAndGroups.contains(":")) {
				String[] splitUserGroups = userAndGroups.split(":");
				groups = splitUserGroups[1];
			} else {
				groups = userAndGroups;
			}
			groups = groups.trim();
			// A list without spaces holds a single group and is compared whole.
			if (groups.contains(" ")) {
				String[] groupList = groups.split(" ");
				for (String possibleGroup : groupList) {
					if (possibleGroup.equals(group)) {
						return true;
					}
				}
				return false;
			} else {
				return groups.equals(group);
			}

		} catch (Exception e) {
			throw new FatalInstallException("Was not able to figure out the groups the user belongs to.");
		}
	}

}
