/*
 * Exercises the profile access classes without their native library: constructing
 * UnixProfileAccess and running the sample driver must fail with a link error. The pure Java
 * checks must still work: the application type, profile state, section rules, parameter validation
 * and runSystemCall. JavaOnlyAccess stubs the abstract members and makes every parameter
 * validation throw, so isParameterValid can be seen to answer false instead of passing the
 * exception on.
 */
package com.ibm.storage.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.configuration.GenericProfileAccess.ApplicationType;
import com.ibm.storage.configuration.GenericProfileAccess.ProfileType;
import com.ibm.storage.configuration.exceptions.ProfileException;
import com.ibm.storage.configuration.exceptions.ProfileValidationException;
import com.ibm.storage.configuration.process.ResultSet;
import com.ibm.storage.configuration.profile.ProfileElement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The profile itself is read, changed and written by the native wizard library only; these tests
 * cover what a caller sees without it and the pure Java rules around it.
 */
public class ProfileAccessTest
{
	/**
	 * A fresh folder per test holds the library path, the instance folder, the profile name and
	 * the shell scripts.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Profile access with no native side; only the Java rules of the base class run. */
	private static class JavaOnlyAccess extends GenericProfileAccess
	{
		public void initBaseSet(String baseSet) {}
		public void restartDaemons() {}
		public void restartDaemons(String daemon) {}
		@Override
		public void validateParameter(ProfileElement parameterSpecifier) throws ProfileValidationException
		{
			// Rejects every parameter, so any check built on validation sees an invalid value.
			throw new ProfileValidationException("invalid value for " + parameterSpecifier.getName());
		}
	}

	@Test(timeout = 10000)
	public void profileJobStopsAtMissingNativeLibrary() throws Exception
	{
		// The library path names a file that does not exist in the empty folder, so loading must
		// fail with an error naming that path.
		Path library = tmp.getRoot().toPath().resolve("libwizard.so");
		try
		{
			new UnixProfileAccess(library, Locale.US, ApplicationType.GENERIC, tmp.newFolder("instance").toPath(), ProfileType.PS, false, false);
			fail("profile access without its native library");
		}
		catch (UnsatisfiedLinkError e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains(library.toString()));
		}

		try
		{
			// With no arguments the driver's link error must name the library under
			// /opt/tivoli/tsm/tdpvmware/fcm.
			WizardAccessor.main(new String[0]);
			fail("sample driver without its native library");
		}
		catch (UnsatisfiedLinkError e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("/opt/tivoli/tsm/tdpvmware/fcm/libwizard.so"));
		}
	}

	@Test(timeout = 10000)
	public void rulesCheckedBeforeTheNativeLibrary() throws Exception
	{
		Path library = tmp.getRoot().toPath().resolve("libwizard.so");
		try
		{
			// The constructor taking a profile path must refuse DB2 with a ProfileException whose
			// message starts with Invalid application type, not with a link error.
			new UnixProfileAccess(library, Locale.US, ApplicationType.DB2, tmp.getRoot().toPath(), ProfileType.PS, tmp.newFile("profile").toPath());
			fail("only ORACLE and SAP_ORACLE may use the profile path constructor");
		}
		catch (ProfileException e)
		{
			assertTrue(e.getMessage().startsWith("Invalid application type"));
		}

		JavaOnlyAccess access = new JavaOnlyAccess();
		ProfileElement acsd = new ProfileElement("ACSD", "", true);
		try
		{
			// Password queries need a loaded profile; before loadProfile they fail with Profile
			// not initialized.
			access.isPasswordDefined(acsd);
			fail("password key before a profile is loaded");
		}
		catch (ProfileException e)
		{
			assertEquals("Profile not initialized", e.getMessage());
		}
		// Once the profile is loaded, the next call gets past the initialization check and reaches
		// the section rule, which refuses remote passwords outside DEVICE_CLASS.
		access.loadProfile(tmp.getRoot() + "/profile", true);
		try
		{
			access.getPassword(acsd, true);
			fail("remote password for a section other than DEVICE_CLASS");
		}
		catch (ProfileException e)
		{
			assertEquals("Remote passwords only apply to DEVICE_CLASS sections!", e.getMessage());
		}

		// A parameter under DEVICE_CLASS STANDARD; since validateParameter always throws,
		// isParameterValid must return false rather than throw.
		ProfileElement param = new ProfileElement(new ProfileElement("DEVICE_CLASS", "STANDARD", true), "COPYSERVICES_HARDWARE_TYPE", "", false);
		assertFalse(access.isParameterValid(param));
	}

	@Test(timeout = 10000)
	public void systemCallResult() throws Exception
	{
		// bad.sh prints a message wrapped in ANSI colour codes and exits with 3; the expected
		// error output has the codes removed.
		File ok = script("ok.sh", "echo started\nexit 0\n");
		File bad = script("bad.sh", "printf '\\033[22;31mFMM0000E failed\\033[0m'\nexit 3\n");
		JavaOnlyAccess access = new JavaOnlyAccess();

		ResultSet rs = access.runSystemCall(ok.getPath());
		assertEquals(0, rs.getResultCode());
		// On exit code 0 the error output is null, even though the script printed a line.
		assertEquals(null, rs.getErrorOutput());

		rs = access.runSystemCall(bad.getPath());
		assertEquals(3, rs.getResultCode());
		assertEquals("FMM0000E failed", rs.getErrorOutput());

		try
		{
			// A command that does not exist surfaces as a ProfileException whose cause is an
			// IOException.
			access.runSystemCall(tmp.getRoot() + "/missing.sh");
			fail("command that does not exist");
		}
		catch (ProfileException e)
		{
			assertTrue(e.getCause() instanceof java.io.IOException);
		}
	}

	/**
	 * Writes a /bin/sh script and marks it executable; the setExecutable result is asserted, so a
	 * file system that refuses the change fails here rather than in the call under test.
	 */
	private File script(String name, String body) throws Exception
	{
		File file = tmp.newFile(name);
		Files.write(file.toPath(), ("#!/bin/sh\n" + body).getBytes(StandardCharsets.UTF_8));
		assertTrue(file.setExecutable(true));
		return file;
	}
}
