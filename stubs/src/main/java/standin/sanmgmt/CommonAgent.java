/*
 * Stand-in for the common agent that hosts the SAN manager's agent bundles (an OSGi container):
 * it runs the Apache Felix framework and starts the given bundle activators with the framework's
 * context, so their services go into a real OSGi service registry and their data files into the
 * framework's storage (<agent dir>/felix-cache). Reading a line "stop" (or end of input) stops
 * the activators in reverse order and the framework. Run it from the endpoint directory: the
 * agent environment takes its home from the working directory.
 *
 * Start: java -cp ... standin.sanmgmt.CommonAgent <agent dir> <activator class> [...]
 */
package standin.sanmgmt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

public class CommonAgent {

    private final Felix framework;
    private final List<BundleActivator> started = new ArrayList<>();

    public CommonAgent(File agentDir) throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, new File(agentDir, "felix-cache").getAbsolutePath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        framework = new Felix(config);
        framework.start();
    }

    public BundleContext getContext() {
        return framework.getBundleContext();
    }

    /** Makes and starts the activator; it stays started until stop(). */
    public BundleActivator start(String activatorClass) throws Exception {
        BundleActivator a = (BundleActivator) Class.forName(activatorClass).getDeclaredConstructor().newInstance();
        a.start(getContext());
        started.add(a);
        return a;
    }

    public void stop() throws Exception {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).stop(getContext());
            } catch (Exception e) {
                System.err.println("CommonAgent: stopping " + started.get(i).getClass().getName() + ": " + e);
            }
        }
        started.clear();
        framework.stop();
        framework.waitForStop(10000);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: CommonAgent <agent dir> <activator class> [...]");
            System.exit(1);
        }
        CommonAgent agent = new CommonAgent(new File(args[0]));
        for (int i = 1; i < args.length; i++) {
            agent.start(args[i]);
            System.out.println("started " + args[i]);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            // wait for "stop"
        }
        agent.stop();
        System.out.println("agent stopped");
    }
}
