package com.ibm.storage.snapshot.configuration.restserver.host;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.BadPathException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.RemoteSessionException;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A host reached over SSH: commands run in an exec channel, files are uploaded over SFTP, and all
 * other file operations run as shell commands on that host. Without a password the keys in
 * ~/.ssh of this user are used.
 */
public class RemoteHost extends Host {

	private static final ExtLogger logger = ExtLogger.create(RemoteHost.class);
	private static final int CONNECT_TIMEOUT_MS = 30000;
	private static final String[] IDENTITY_FILES = { "id_rsa", "id_ecdsa", "id_ed25519", "id_dsa" };

	private final String hostname;
	private final String user;
	private final String password;
	private final int port;
	private final RemoteController remoteController = new RemoteController();

	/**
	 * A host reached as this user on port 22 with the keys in ~/.ssh.
	 */
	public RemoteHost(String hostname) {
		this(hostname, java.lang.System.getProperty("user.name"), null, 22);
	}

	public RemoteHost(String hostname, String user, String password, int port) {
		this.hostname = hostname;
		this.user = user;
		this.password = password;
		this.port = port;
	}

	public String getHostname() {
		return hostname;
	}

	public RemoteController getRemoteController() {
		return remoteController;
	}

	/**
	 * The SSH session to the host. It is opened on the first call that needs it, or explicitly
	 * with openSession, and kept until closeSession.
	 */
	public class RemoteController {
		private Session session;

		public synchronized Session openSession() throws RemoteSessionException {
			if (session != null && session.isConnected()) {
				return session;
			}
			try {
				JSch jsch = new JSch();
				Path sshDir = Paths.get(java.lang.System.getProperty("user.home"), sshPathName);
				if (Files.isRegularFile(sshDir.resolve("known_hosts"))) {
					jsch.setKnownHosts(sshDir.resolve("known_hosts").toString());
				}
				for (String identity : IDENTITY_FILES) {
					if (Files.isRegularFile(sshDir.resolve(identity))) {
						jsch.addIdentity(sshDir.resolve(identity).toString());
					}
				}
				Session newSession = jsch.getSession(user, hostname, port);
				if (password != null && !password.isEmpty()) {
					newSession.setPassword(password);
				}
				// A host listed in known_hosts must show the key recorded there; a host not yet
				// listed is accepted, as on the first connection to a new system.
				String knownHost = port == 22 ? hostname : "[" + hostname + "]:" + port;
				newSession.setConfig("StrictHostKeyChecking",
						jsch.getHostKeyRepository().getHostKey(knownHost, null).length > 0 ? "yes" : "no");
				newSession.connect(CONNECT_TIMEOUT_MS);
				session = newSession;
				return session;
			} catch (JSchException e) {
				throw new RemoteSessionException(
						"Could not open a session to " + user + "@" + hostname + ":" + port + ": " + e.getMessage());
			}
		}

		public synchronized void closeSession() {
			if (session != null) {
				session.disconnect();
				session = null;
			}
		}
	}

	/**
	 * Runs the command on the host and returns what it printed on standard output.
	 *
	 * @throws CommandFailedException if no session can be opened or the command ends with a
	 *                                return code other than 0
	 */
	@Override
	public String callCommand(String command) throws CommandFailedException {
		logger.trace("call command on " + hostname + ": " + command);
		ChannelExec channel = null;
		try {
			Session session = remoteController.openSession();
			channel = (ChannelExec) session.openChannel("exec");
			channel.setCommand(command);
			channel.setInputStream(null);
			ByteArrayOutputStream error = new ByteArrayOutputStream();
			channel.setErrStream(error);
			InputStream out = channel.getInputStream();
			channel.connect(CONNECT_TIMEOUT_MS);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			out.transferTo(output);
			while (!channel.isClosed()) {
				Thread.sleep(50);
			}
			int rc = channel.getExitStatus();
			String result = output.toString(StandardCharsets.UTF_8.name());
			if (rc != 0) {
				throw new CommandFailedException("Command '" + command + "' failed on " + hostname
						+ " with return code " + rc + ": " + (result + error.toString(StandardCharsets.UTF_8.name())).trim());
			}
			return result;
		} catch (RemoteSessionException | JSchException | IOException e) {
			throw new CommandFailedException("Command '" + command + "' could not be run on " + hostname + ": "
					+ e.getMessage());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CommandFailedException("Command '" + command + "' was interrupted.");
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
	}

	/**
	 * Uploads the local file <code>source</code> to <code>target</code> on the host; a target that
	 * is a directory receives the file under its own name.
	 */
	@Override
	public void copy(Path source, Path target) throws IOException {
		ChannelSftp channel = null;
		try {
			channel = (ChannelSftp) remoteController.openSession().openChannel("sftp");
			channel.connect(CONNECT_TIMEOUT_MS);
			channel.put(source.toAbsolutePath().toString(), target.toAbsolutePath().toString());
		} catch (RemoteSessionException | JSchException | SftpException e) {
			throw new IOException("Copy of " + source + " to " + hostname + ":" + target + " failed: " + e.getMessage());
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
	}

	private void run(String command) throws IOException {
		try {
			callCommand(command);
		} catch (CommandFailedException e) {
			throw new IOException(e.getMessage());
		}
	}

	private boolean test(String command) {
		try {
			callCommand(command);
			return true;
		} catch (CommandFailedException e) {
			return false;
		}
	}

	private static String quote(Path path) {
		return "'" + path.toAbsolutePath().toString().replace("'", "'\\''") + "'";
	}

	@Override
	public void delete(Path path) throws IOException, BadPathException {
		if (isBadPathToRemove(path)) {
			throw new BadPathException("Path " + path + " must not be removed.");
		}
		run("rm -r " + quote(path));
	}

	@Override
	public void createlink(Path source, Path link) throws IOException {
		run("ln -sf " + quote(source) + " " + quote(link));
	}

	@Override
	public void createFile(Path filename) {
		try {
			run("touch " + quote(filename));
		} catch (IOException e) {
			logger.error("could not create file " + filename + " on " + hostname + ": " + e.getMessage());
		}
	}

	@Override
	public void createFolder(Path path) throws IOException {
		run("mkdir -p " + quote(path));
	}

	@Override
	public void moveFile(Path sourceName, Path targetName) throws IOException {
		run("mv -f " + quote(sourceName) + " " + quote(targetName));
	}

	@Override
	public void changeOwner(String newOwner, Path path) throws IOException {
		run("chown '" + newOwner + "' " + quote(path));
	}

	@Override
	public void changeOwnerRecursively(String newOwner, String newGroup, Path path) throws IOException {
		run("chown -R '" + newOwner + "':'" + newGroup + "' " + quote(path));
	}

	@Override
	public void setSUIDBit(Path executablePath) throws IOException {
		run("chmod u+s " + quote(executablePath));
	}

	@Override
	public boolean isExistingDirectory(Path dirname) {
		return test("test -d " + quote(dirname));
	}

	@Override
	public boolean isExistingPath(Path filename) {
		return test("test -e " + quote(filename));
	}

	@Override
	public boolean isExistingLink(Path filename) {
		return test("test -L " + quote(filename));
	}

	@Override
	public String getOwner(Path filename) throws IOException {
		return field(filename, 3);
	}

	@Override
	public String getGroup(Path filename) throws IOException {
		return field(filename, 4);
	}

	// the given column of "ls -ld" for the path: 3 is the owner, 4 the group
	private String field(Path filename, int column) throws IOException {
		try {
			return callCommand("ls -ld " + quote(filename)).trim().split("\\s+")[column - 1];
		} catch (CommandFailedException e) {
			throw new IOException(e.getMessage());
		}
	}
}
