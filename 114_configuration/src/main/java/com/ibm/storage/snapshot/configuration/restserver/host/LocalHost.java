/*
 * Implements the Host operations on the machine this process runs on. File work goes straight
 * through java.nio.file and commons-io, and commands run in a /bin/sh child process whose standard
 * output and error are collected in memory. setSUIDBit is built on callCommand and turns its
 * CommandFailedException into an IOException. The only shared state is the static logger. delete
 * relies on the inherited isBadPathToRemove check before anything is removed.
 */
package com.ibm.storage.snapshot.configuration.restserver.host;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;

/**
 * The host this server runs on: files are handled directly, commands run through /bin/sh.
 */
public class LocalHost extends Host {

	private static final ExtLogger logger = ExtLogger.create(LocalHost.class);

	/**
	 * Copies a file; a target that is an existing directory receives the file under its own name.
	 */
	@Override
	public void copy(Path source, Path target) throws IOException {
		// With source /a/x.conf and an existing directory /b as target, the copy goes to
		// /b/x.conf. A target that is not a directory is overwritten.
		if (Files.isDirectory(target)) {
			target = target.resolve(source.getFileName());
		}
		Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
	}

	@Override
	public void delete(Path path) throws IOException, BadPathException {
		// The check comes first, so a forbidden path is never touched.
		if (isBadPathToRemove(path)) {
			throw new BadPathException("Path " + path + " must not be removed.");
		}
		// forceDelete removes a directory together with its contents and throws if the path does
		// not exist.
		FileUtils.forceDelete(path.toFile());
	}

	/**
	 * Creates the symbolic link <code>link</code> pointing to <code>source</code>, replacing an
	 * existing link of that name.
	 */
	@Override
	public void createlink(Path source, Path link) throws IOException {
		// createSymbolicLink fails when the link name exists, so an old link is removed first. A
		// regular file with that name is left in place, and the create then fails.
		if (Files.isSymbolicLink(link)) {
			Files.delete(link);
		}
		Files.createSymbolicLink(link, source);
	}

	@Override
	public void createFile(Path filename) {
		try {
			// Failures, including a file that already exists, are only logged and never reach the
			// caller.
			Files.createFile(filename);
		} catch (IOException e) {
			logger.error("could not create file " + filename + ": " + e);
		}
	}

	@Override
	public void createFolder(Path path) throws IOException {
		// Missing parents are created too, and a directory that already exists is not an error.
		Files.createDirectories(path);
	}

	@Override
	public void moveFile(Path sourceName, Path targetName) throws IOException {
		Files.move(sourceName, targetName, StandardCopyOption.REPLACE_EXISTING);
	}

	@Override
	public void changeOwner(String newOwner, Path path) throws IOException {
		// An unknown user name makes the lookup throw, and the owner stays unchanged.
		UserPrincipalLookupService lookup = FileSystems.getDefault().getUserPrincipalLookupService();
		Files.setOwner(path, lookup.lookupPrincipalByName(newOwner));
	}

	@Override
	public void changeOwnerRecursively(String newOwner, String newGroup, Path path) throws IOException {
		UserPrincipalLookupService lookup = FileSystems.getDefault().getUserPrincipalLookupService();
		UserPrincipal owner = lookup.lookupPrincipalByName(newOwner);
		GroupPrincipal group = lookup.lookupPrincipalByGroupName(newGroup);
		// The walk includes the start path itself. Try-with-resources closes the directory handles
		// it opens.
		try (Stream<Path> paths = Files.walk(path)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				// NOFOLLOW_LINKS changes a symbolic link itself, not the file it points to.
				PosixFileAttributeView view = Files.getFileAttributeView(p, PosixFileAttributeView.class,
						LinkOption.NOFOLLOW_LINKS);
				view.setOwner(owner);
				view.setGroup(group);
			}
		}
	}

	/**
	 * Runs the command with /bin/sh -c and returns what it printed on standard output.
	 *
	 * @throws CommandFailedException if the command cannot be started or ends with a return code
	 *                                other than 0; the message holds its output
	 */
	@Override
	public String callCommand(String command) throws CommandFailedException {
		logger.trace("call command: " + command);
		try {
			// The command goes through sh -c, so pipes, quoting and && are interpreted by the
			// shell.
			Process process = new ProcessBuilder("/bin/sh", "-c", command).start();
			// Closing stdin gives a command that reads input an end-of-file instead of leaving it
			// waiting.
			process.getOutputStream().close();
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			// Standard error is drained on its own thread while this thread reads standard output.
			// Without this, a full pipe on one stream could block the process while the other is
			// being read.
			Thread errReader = new Thread(() -> drain(process.getErrorStream(), err));
			errReader.start();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			drain(process.getInputStream(), out);
			int rc = process.waitFor();
			// The join after waitFor ensures err holds all of standard error before it is read
			// below.
			errReader.join();
			String output = out.toString(Charset.defaultCharset().name());
			if (rc != 0) {
				throw new CommandFailedException("Command '" + command + "' failed with return code " + rc + ": "
						+ (output + err.toString(Charset.defaultCharset().name())).trim());
			}
			return output;
		} catch (IOException e) {
			throw new CommandFailedException("Command '" + command + "' could not be run: " + e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CommandFailedException("Command '" + command + "' was interrupted.");
		}
	}

	private static void drain(InputStream in, ByteArrayOutputStream out) {
		try {
			// A read error ends the drain quietly, and the bytes already read stay in out.
			in.transferTo(out);
		} catch (IOException e) {
			// the process ended; what was read is kept
		}
	}

	@Override
	public void setSUIDBit(Path executablePath) throws IOException {
		try {
			// Embedded single quotes are escaped for the shell: the path a'b becomes 'a'\''b'.
			callCommand("chmod u+s '" + executablePath.toAbsolutePath().toString().replace("'", "'\\''") + "'");
		} catch (CommandFailedException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public boolean isExistingDirectory(Path dirname) {
		return Files.isDirectory(dirname);
	}

	@Override
	public boolean isExistingPath(Path filename) {
		return Files.exists(filename);
	}

	@Override
	public boolean isExistingLink(Path filename) {
		return Files.isSymbolicLink(filename);
	}

	@Override
	public String getOwner(Path filename) throws IOException {
		return Files.getOwner(filename).getName();
	}

	@Override
	public String getGroup(Path filename) throws IOException {
		// Reading PosixFileAttributes works only on a POSIX file system; elsewhere the call
		// throws.
		return Files.readAttributes(filename, PosixFileAttributes.class).group().getName();
	}
}
