// Stand-in for the director server process (com.syrerio.twg.engine.TWGServer): starts the extension
// classes named on the command line, then reads commands from standard input, one a line:
//   <service node> <command code> [string input parameter ...]
// sends each over the service-node bus and prints its return code and output parameters. End of
// input stops the tasks the extensions created.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TWGServer {

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            TWGExtension.start(args[i]);
            System.out.println("started " + args[i]);
        }
        ServiceNode console = new ServiceNode();
        console.Create();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2)
                continue;
            Command cmd = new Command(Long.parseLong(words[1]));
            cmd.SetDestinationAddress(words[0]);
            for (int i = 2; i < words.length; i++)
                cmd.AddObjectAsInputParm(words[i]);
            console.SendCommand(cmd);
            System.out.println("return code " + cmd.ReturnCode());
            for (int i = 0; i < cmd.NumOutputParms(); i++)
                System.out.println("output " + i + ": " + cmd.GetObjectFromOutputParm(i));
        }
        console.Close();
        TWGTask.deleteAll();
    }
}
