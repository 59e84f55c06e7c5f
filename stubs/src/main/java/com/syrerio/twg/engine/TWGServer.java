// Stand-in for the director server process (com.syrerio.twg.engine.TWGServer): starts the extension
// classes named on the command line, then reads commands from standard input, one a line:
//   <service node> <command code> [input parameter ...]
// sends each over the service-node bus and prints its return code and output parameters. An input
// parameter is a string, or a Hashtable written {key=value,key=value} (no blanks).
//   activate <task id> [<managed object id> ...]
// starts the task for the console user SYSTEM on those managed objects and prints the status its
// server answers; while that is 2 (running) it waits until the task reports the activation complete.
//   open <task id> [<managed object id> ...]
// starts the console task on those managed objects as the user does from the console (TWGMainGUI) and
// prints "opened <task title>" when its window opened, or "not opened <task title>" when it has none or
// its start-up failed (with the exception, when one ended it).
//   collect <managed object id> ...
// collects the inventory of each object for the console user SYSTEM, as the user's "collect inventory"
// does, and prints "inventory <id> reason <code>", the code the object's collector reported at its end.
// End of input stops the tasks the extensions created.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class TWGServer {

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            TWGExtension.start(args[i]);
            System.out.println("started " + args[i]);
        }
        commands(System.in);
        TWGTask.deleteAll();
    }

    /** Reads and runs the commands of the input (format above) until its end. */
    public static void commands(InputStream input) throws Exception {
        ServiceNode console = new ServiceNode();
        console.Create();
        BufferedReader in = new BufferedReader(new InputStreamReader(input));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2)
                continue;
            if (words[0].equals("activate")) {
                activate(words);
                continue;
            }
            if (words[0].equals("collect")) {
                for (int i = 1; i < words.length; i++)
                    System.out.println("inventory " + words[i] + " reason "
                            + com.syrerio.twg.inventory.TWGInvCollector.collect(Integer.parseInt(words[i]), "SYSTEM"));
                continue;
            }
            if (words[0].equals("open")) {
                open(words);
                continue;
            }
            Command cmd = new Command(Long.parseLong(words[1]));
            cmd.SetDestinationAddress(words[0]);
            for (int i = 2; i < words.length; i++)
                cmd.AddObjectAsInputParm(parameter(words[i]));
            console.SendCommand(cmd);
            System.out.println("return code " + cmd.ReturnCode());
            for (int i = 0; i < cmd.NumOutputParms(); i++)
                System.out.println("output " + i + ": " + cmd.GetObjectFromOutputParm(i));
        }
        console.Close();
    }

    /** A string, or for {k=v,...} the Hashtable of those pairs. */
    private static Object parameter(String word) {
        if (!word.startsWith("{") || !word.endsWith("}"))
            return word;
        Hashtable table = new Hashtable();
        for (String pair : word.substring(1, word.length() - 1).split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                table.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return table;
    }

    private static void open(String[] words) throws ReflectiveOperationException {
        long[] moids = new long[words.length - 2];
        for (int i = 2; i < words.length; i++)
            moids[i - 2] = Long.parseLong(words[i]);
        TWGTask task = TWGTask.getTask(words[1]);
        if (task == null) {
            System.out.println("no task " + words[1]);
            return;
        }
        String title = task.getTitle(java.util.Locale.getDefault());
        try {
            boolean opened = com.syrerio.twg.console.TWGMainGUI.getMainConsole().startTask(words[1], moids) != null;
            System.out.println((opened ? "opened " : "not opened ") + title);
        } catch (RuntimeException e) {
            System.out.println("not opened " + title + ": " + e);
        }
    }

    private static void activate(String[] words) throws InterruptedException {
        TWGTask task = TWGTask.getTask(words[1]);
        if (task == null) {
            System.out.println("no task " + words[1]);
            return;
        }
        long[] moids = new long[words.length - 2];
        for (int i = 2; i < words.length; i++)
            moids[i - 2] = Long.parseLong(words[i]);
        TWGTaskActivation activation = task.activate(moids, new TWGUser("SYSTEM", "SYSTEM"));
        System.out.println("activation status " + activation.getStatus());
        if (activation.getStatus() == 2) {
            activation.waitForCompletion();
            System.out.println("activation complete, status " + activation.getStatus());
        }
    }
}
