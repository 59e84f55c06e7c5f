/*
 * Sets up a device stand-in in a directory that an adapter profile names (SSH_DIR for the SVC adapter,
 * PATH_TO_XCLI for the XIV adapter): the executable the adapter runs there, which starts the stand-in
 * with this JVM and class path, and the device state "<server>.state" taken from the sample under
 * com/ibm/storage/<svc|xiv>/sample/ when it does not exist yet. For svc a key file "id_standin" is
 * made and its text registered as the login key of user "superuser".
 *
 * Usage: java standin.storage.Install svc|xiv <dir> [server]   (server defaults to 127.0.0.1)
 */
package standin.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.UUID;

public class Install {

	public static void main(String[] args) throws IOException {
		if (args.length < 2 || !(args[0].equals("svc") || args[0].equals("xiv"))) {
			System.out.println("usage: java standin.storage.Install svc|xiv <dir> [server]");
			System.exit(1);
		}
		File dir = new File(args[1]).getAbsoluteFile();
		String server = args.length > 2 ? args[2] : "127.0.0.1";
		boolean svc = args[0].equals("svc");
		dir.mkdirs();

		StringBuilder cp = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			cp.append(cp.length() > 0 ? File.pathSeparator : "").append(new File(entry).getAbsolutePath());
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String main = svc ? SvcSsh.class.getName() : "com.xiv.windows.xcli.xcliSingle";
		File launcher = new File(dir, svc ? "ssh" : "xcli");
		Files.write(launcher.toPath(), ("#!/bin/sh\nexec \"" + java + "\" -cp \"" + cp + "\" " + main + " \"$@\"\n")
				.getBytes(StandardCharsets.UTF_8));
		launcher.setExecutable(true);

		File state = new File(dir, server + ".state");
		if (!state.exists()) {
			try (InputStream in = Install.class.getResourceAsStream("/com/ibm/storage/" + args[0] + "/sample/device.state")) {
				Files.copy(in, state.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			if (svc) {
				String key = UUID.randomUUID().toString();
				Files.write(new File(dir, "id_standin").toPath(), (key + "\n").getBytes(StandardCharsets.UTF_8));
				Files.write(state.toPath(), ("user.superuser.key=" + key + "\n").getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.APPEND);
			}
		}
		System.out.println("stand-in ready: " + launcher + ", state " + state);
	}
}
