/*
 * Stand-in for the common agent that hosts the SAN manager's agent bundles (an OSGi container):
 * it runs the Apache Felix framework and starts the given bundle activators with the framework's
 * context, so their services go into a real OSGi service registry and their data files into the
 * framework's storage (<agent dir>/felix-cache). Its console: a line "<command> [args]" runs the
 * command on each registered service that offers agent commands (CLIProvider) and prints what it
 * answers (or the exception that command threw); a line "stop" (or end of input) stops the activators in reverse order and the
 * framework. Run it from the endpoint directory: the agent environment takes its home from the
 * working directory.
 *
 * Start: java -cp ... standin.sanmgmt.CommonAgent <agent dir> <activator class> [...]
 */
package standin.sanmgmt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syrerio.agent.utils.CLIProvider;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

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
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            ServiceReference[] refs = agent.getContext().getServiceReferences((String) null, null);
            for (int i = 0; refs != null && i < refs.length; i++) {
                Object service = agent.getContext().getService(refs[i]);
                if (service instanceof CLIProvider) {
                    try {
                        String[] out = ((CLIProvider) service).handleCLICommand(words[0],
                                Arrays.copyOfRange(words, 1, words.length), "en");
                        for (int k = 0; k < out.length; k++) {
                            System.out.println(out[k]);
                        }
                    } catch (RuntimeException e) {
                        System.out.println(line.trim() + ": " + e);
                    }
                }
            }
        }
        agent.stop();
        System.out.println("agent stopped");
    }
}
