/*
 * Reads $DERBY_HOME$ and $VMCLI_DB_PORT$ from the VMCLI section of the profile file named by
 * $READ_PROFILE_PATH$. readProfile walks the file and hands each relevant line to a callback, here
 * updateVariables. Any failure, including a missing file, is logged and sets $READ_VMCLIPROFILE$
 * to "failure" instead of throwing.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.LineParser;
import com.ibm.storage.ia.helper.ProcessReaderCallback;
import com.ibm.storage.ia.helper.VmcliProfile;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ReadVmcliProfile extends VmcliProfile {
	
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		final String profile = getVariable("$READ_PROFILE_PATH$");

		try {
			readProfile(profile, new ProcessReaderCallback() {

				@Override
				public boolean onLineRead(String line) {
					return updateVariables(line);
				}

			});
		} catch (Exception e) {
			getLogger().add("Error while reading vmcliprofile from path " + profile);
			getLogger().add(e);
			setVariable("$READ_VMCLIPROFILE$", "failure");
		}
	}

	/**
	 * Keys are matched ignoring case, and other keys are ignored. Returning true keeps the reader
	 * going to the end of the file.
	 */
	public boolean updateVariables(String line) {
		LineParser lp = new LineParser(line);
		if (lp.getKey().equalsIgnoreCase("DERBY_HOME")) {
			setVariable("$DERBY_HOME$", lp.getValue());
		} else if (lp.getKey().equalsIgnoreCase("VMCLI_DB_PORT")) {
			setVariable("$VMCLI_DB_PORT$", lp.getValue());
		}
		return true;
	}

	public void readProfile(String profile, ProcessReaderCallback cb) throws Exception {
		File p = new File(profile);
		if (!p.exists()) {
			throw new Exception(p.getAbsolutePath() + " does not exist.");
		} else {
			List<String> lines;
			try {
				lines = FileUtils.readLines(p);
			} catch (IOException e) {
				throw new Exception(e);
			}
			Iterator<String> i = lines.iterator();
			// Tracks whether the current line lies inside the section. Example: the lines ">>>
			// vmcli", "X", "<<<" pass only "X", because the start test uppercases the line. The
			// start test comes first, so a line matching both markers counts as a section start.
			boolean relevantLine = false;
			while (i.hasNext()) {
				String line = i.next();
				if (line.contains(">>>") && line.toUpperCase().contains("VMCLI")) {
					getLogger().add("found start of section VMCLI: line: " + line);
					relevantLine = true;
				} else if (relevantLine && line.contains("<<<")) {
					getLogger().add("found end of section VMCLI: line: " + line);
					relevantLine = false;
				} else if (relevantLine && line.length() > 0 && !line.trim().startsWith("#")) {
					getLogger().add("returning relevant line: " + line);
					if (!cb.onLineRead(line)) {
						break; // callback requests reader to stop notifications.
					}
				} else {
					getLogger().add("skipping irrelevant line: " + line);
				}
			}
		}
	}

}
