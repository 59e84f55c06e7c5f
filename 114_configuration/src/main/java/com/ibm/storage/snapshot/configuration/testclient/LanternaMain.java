package com.ibm.storage.snapshot.configuration.testclient;

import com.googlecode.lanterna.TerminalPosition;
import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.TextColor;
import com.googlecode.lanterna.gui2.ActionListBox;
import com.googlecode.lanterna.gui2.BasicWindow;
import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Button;
import com.googlecode.lanterna.gui2.ComboBox;
import com.googlecode.lanterna.gui2.DefaultWindowManager;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.GridLayout;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.MultiWindowTextGUI;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;
import com.googlecode.lanterna.gui2.Window;
import com.googlecode.lanterna.gui2.dialogs.FileDialogBuilder;
import com.googlecode.lanterna.screen.Screen;
import com.googlecode.lanterna.screen.TerminalScreen;
import com.googlecode.lanterna.terminal.DefaultTerminalFactory;
import com.googlecode.lanterna.terminal.Terminal;
import com.ibm.storage.snapshot.configuration.restserver.RestHTTPserver;
import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.SslConfigurator;

public class LanternaMain {
    /**
     * Same relative key material paths as the command-line client; they resolve against the
     * working directory.
     */
    private static final String HTTPS_CLIENT_KEYSTORE_JKS = "httpsKeys/client_keystore.jks" ; 
    private static final String HTTPS_CLIENT_KEYSTORE_PW = "CHANGE_ME"; 
    private static final String HTTPS_TRUSTSTORE_PW = "CHANGE_ME"; 
    private static final String HTTPS_TRUSTSTORE_JKS = "httpsKeys/cacerts.jks";
    private static Client client ; 
    private static final String URL_START =  "https://localhost:8000";
    private static final String URL_CONFIG = "/configuration";
    
  
	/**
	 * flavor keeps the last selected combo index. window and gui are set in doGUI and later used
	 * by getSections and the file dialog. sectionsList and rightPanel are set in getSections and
	 * read by the list box actions and setParameterList.
	 */
	int flavor ;
    Screen screen = null;
    BasicWindow window;
    MultiWindowTextGUI gui ; 
    List<String> sectionsList;
	/**
	 * Used as the loop counter in getSections, where it ends equal to the number of sections;
	 * inside setParameterList the String parameter also named i hides it.
	 */
	int i;
    Panel rightPanel ; 

    /**
     * Besides starting the server, this builds the static client used by every REST call in this
     * class, so it must run before doGUI; main calls it first.
     */
    public static void startHTTPSServer() throws Exception {
        String [] args = {"8000" , RestAPIInstanceHandlingInterface.SPSFlavor.ORAFLAVOR.toString()};
        RestHTTPserver.main(args);
        SslConfigurator sslConfig = SslConfigurator.newInstance()
                .trustStoreFile(HTTPS_TRUSTSTORE_JKS)
                .trustStorePassword(HTTPS_TRUSTSTORE_PW)
                .keyStoreFile(HTTPS_CLIENT_KEYSTORE_JKS)
                .keyPassword(HTTPS_CLIENT_KEYSTORE_PW);
        SSLContext sslContext = sslConfig.createSSLContext();

         client = ClientBuilder.newBuilder()
                .sslContext(sslContext).build();
    }
    
    
    public static void main (String[] arg) {
        try {
            startHTTPSServer();
            // doGUI blocks in addWindowAndWait until the window closes; any exception from startup
            // or the UI is only printed.
            LanternaMain lanterna = new LanternaMain() ; 
            lanterna.doGUI() ; 
        } catch (Exception e) {
            e.printStackTrace();
        } 

    }

    /**
     * creates a wizard
     * @param flavor index of the selected flavor
     */
    public void doWizard(int flavor) {
        String URL_RESTCALL = "/setLibraryPath";
        String INPUT = "testResources/binaries/" + com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName();
        String flavorString = null;
        String profileString = null ; 
        // The index follows the combo box order DB2, CAA, ORA, ORASAP, so 1 (CAA) maps to GENERIC
        // with caa_profile; any index outside 0 to 3 leaves flavorString and profileString null.
        switch (flavor) {
        case 0:
            flavorString = "DB2";
            profileString = "testResources/profiles/db2_profile";
            break;
        case 1:
            flavorString = "GENERIC";
            profileString = "testResources/profiles/caa_profile";

            break;
        case 2:
            flavorString = "ORACLE";
            profileString = "testResources/profiles/oracle_profile";

            break;
        case 3:
            flavorString = "SAP_ORACLE";
            profileString = "testResources/profiles/oracleSAP_profile";
            break;
        }

		// The three POSTs run in a fixed order: library path, then initialize, then loadProfile.
		// Each response is closed without its status or body being read.
		WebTarget webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
		Invocation.Builder invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
		Response response = invocationBuilder.post(Entity.entity(INPUT , MediaType.TEXT_PLAIN));
		response.close();
        
        URL_RESTCALL = "/initialize";
        Path INSTANCEPATH = Paths.get("/home/testuser/temp/FCMINSTALLATION");
        // Built by concatenation, so path and flavor appear verbatim; for flavor 2 it gives
        // {"instancePath":"/home/testuser/temp/FCMINSTALLATION","appType":"ORACLE","profType":"PS"}.
        INPUT = "{\"instancePath\":\"" + INSTANCEPATH+"\",\"appType\":\"" + flavorString + "\",\"profType\":\"PS\"}";
        webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
        // The request accepts text/plain while the body below is sent as application/json.
        invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
        response = invocationBuilder.post(Entity.entity(INPUT , MediaType.APPLICATION_JSON));
        response.close();
        
        URL_RESTCALL = "/loadProfile";
        webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
        invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
        // The profile is sent as its relative path string, not its file contents.
        response = invocationBuilder.post(Entity.entity(profileString , MediaType.TEXT_PLAIN));
        response.close();
        
		System.out.println("Wizard ready");
    }

    /**
     * Fetches the section names and replaces the whole window content with a two-column grid: the
     * section list on the left and rightPanel, which setParameterList fills, on the right. It
     * needs window, so it only works after doGUI has created it.
     */
    public void getSections() {
        
        String URL_RESTCALL = "/getsections";
        WebTarget webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
        Invocation.Builder invocationBuilder = webTarget.request();
         Response response = invocationBuilder.get();
        // The GenericType keeps List<String> at runtime so the JSON array is read as strings; the
        // result is kept in the field because the item actions read it later.
        sectionsList = response.readEntity(new GenericType<List<String>>() {});
        System.out.println(sectionsList.toString());
        Panel panelSections = new Panel() ;
        panelSections.setLayoutManager(new GridLayout(2));
        rightPanel= new Panel(); 
        rightPanel.setLayoutManager(new GridLayout(2));
        TerminalSize size = new TerminalSize(14, 10);
        ActionListBox actionListBox = new ActionListBox(size);
        
        for (i=0; i<sectionsList.size();i++) {
            
            // Each action looks up the name by the list box's selected index rather than by the
            // item it was created for, so one Runnable body serves every item. rightPanel is
            // cleared first so components from the previous section are not left behind.
            actionListBox.addItem(sectionsList.get(i), new Runnable() {
                @Override
                public void run() {
                    rightPanel.removeAllComponents();
                    int w = actionListBox.getSelectedIndex();
                    System.out.println("INT: " + w);
                    setParameterList(sectionsList.get(actionListBox.getSelectedIndex())); 
                    
                }
            });
            
        }
                
        panelSections.addComponent(actionListBox.withBorder(Borders.singleLine("Sections")));
        panelSections.addComponent(rightPanel.withBorder(Borders.singleLine("Parameter")));
        window.setComponent(panelSections);
     }
    
    /**
     * The parameter i is the section name; it is used in the profile URL here and, captured by the
     * Save action, in /setprofile/<section>.
     */
    protected void setParameterList(String i) {
        String URL_RESTCALL = "/getprofile/" + i; 
        WebTarget webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
        Invocation.Builder invocationBuilder = webTarget.request(MediaType.APPLICATION_JSON);
         Response response = invocationBuilder.get();

         List<ProfileParameter> profileParameterList = response.readEntity(new GenericType<List<ProfileParameter>>() {});
            List<Label> labelList = new ArrayList<>();
            List<TextBox> boxList = new ArrayList<>();
        Iterator<ProfileParameter> sectionIter = profileParameterList.iterator();
       while (sectionIter.hasNext()) {
            ProfileParameter parameter = sectionIter.next();
            // Each parameter adds a label and then a text box to the two-column grid, so a label
            // and its box share a row and the same index j in labelList and boxList.
            labelList.add(new Label(parameter.getParameterName()).addTo(rightPanel));
            // The value's string form loses its first and last characters, e.g. a form of [YES]
            // shows YES; a form shorter than two characters makes substring throw.
            boxList.add( new TextBox(new TerminalSize(30, 1), parameter.getValue().toString().substring(1, parameter.getValue().toString().length()-1))
                    .addTo(rightPanel));
            
        }
        // The Save button goes into the grid cell after the last box, which is the first column of
        // a new row.
        rightPanel.addComponent(new Button("Save", new Runnable() {
        @Override
        public void run() {
            // The dialog runs on gui and waits until a file is chosen or the dialog is cancelled.
            File input = new FileDialogBuilder()
                  .setTitle("Save profile")
                  .setDescription("Choose a file")
                  .setActionLabel("Save")
                  .build()
                  .showDialog(gui);
            
            String URL_RESTCALL = "/setprofile/" + i;
            // Each parameter name maps to a one-element list holding its box text; a duplicate
            // name keeps the later box's value, since put replaces the earlier entry.
            Map<String,List<String>> parameterAndValues = new Hashtable<String,List<String>> ();
            for (int j = 0; j < labelList.size(); j++) {
                System.out.println(labelList.get(j).getText() + " " +  Arrays.asList(new String[]{boxList.get(j).getText()}));
                parameterAndValues.put(labelList.get(j).getText(), Arrays.asList(new String[]{boxList.get(j).getText()})) ;
            }
            if (!labelList.isEmpty()) {
                System.out.println(labelList.get(0).getText());
            }
            WebTarget webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
            Invocation.Builder invocationBuilder = webTarget.request(MediaType.APPLICATION_JSON);
            // The edited values are stored for the section before the cancel check, so /setprofile
            // is called even when no file is chosen; only /saveprofile depends on the dialog.
            Response responseSet = invocationBuilder.put(Entity.entity(parameterAndValues,MediaType.APPLICATION_JSON));
            System.out.println("RESPONSE: " + responseSet.getStatus());
            responseSet.close();
            // the file dialog returns null when it was cancelled
            if (input == null) {
                return;
            }
            URL_RESTCALL = "/saveprofile";
            webTarget = client.target(URL_START + URL_CONFIG + URL_RESTCALL);
            invocationBuilder = webTarget.request();
            // Sends the chosen file's absolute path as plain text; the response is closed without
            // its status being checked.
            invocationBuilder.put(Entity.entity(input.getAbsolutePath(),MediaType.TEXT_PLAIN)).close(); 
            
        }
    }));
        
        // A section with no parameters has no first box or label to print.
        if (!boxList.isEmpty()) {
            System.out.println("BOX: " + boxList.get(0).getText());
            System.out.println("Label: " + labelList.get(0).getText());
        }
        
    }
    
  
    /**
     * Sets up the screen, the flavor panel and a full-screen window, then blocks in
     * addWindowAndWait until the window is closed. If the terminal cannot be created, the error is
     * only printed and screen stays null when passed to the GUI constructor.
     */
    public void doGUI() {
      
        try {
            Terminal terminal = new DefaultTerminalFactory().createTerminal();
            screen = new TerminalScreen(terminal);
            screen.doResizeIfNecessary();
            screen.startScreen();
            
        } catch (IOException e) {
            e.printStackTrace();
        } 
      

        // The two-column grid is filled in pairs: label and combo box, spacer and Submit, install
        // label and second combo box, spacer and second Submit.
        Panel panelflavor = new Panel();
        
        panelflavor.setLayoutManager(new GridLayout(2));
        
        ComboBox<String> comboBox = new ComboBox<String>( new String[]{});
        comboBox.addItem("DB2");
        comboBox.addItem("CAA");
        comboBox.addItem("ORA");
        comboBox.addItem("ORASAP");
        comboBox.setPreferredSize(new TerminalSize(15,1));
        comboBox.setPosition(new TerminalPosition(10,2));

        
        panelflavor.addComponent(new Label("Create Profile for: "));
        panelflavor.addComponent(comboBox);
        
        Panel install = new Panel();
        
        // The REST calls run inside the button action, so the UI waits for them; afterwards
        // getSections replaces this flavor panel with the section view.
        Button button = new Button("Submit", new Runnable() {
            @Override
            public void run() {
                flavor = comboBox.getSelectedIndex();
                doWizard(flavor);
                getSections();
            }
        });
        
        Label installation = new Label("Install instance for flavor: ");
        installation.setBackgroundColor(new TextColor.RGB(255,0,0));
        // The label is added to the install panel here and later to panelflavor; only panelflavor
        // is placed in the window.
        installation.addTo(install);
        
        
        ComboBox<String> comboBox2 = new ComboBox<String>( new String[]{});
        comboBox2.addItem("DB2");
        comboBox2.addItem("CAA");
        comboBox2.addItem("ORA");
        comboBox2.addItem("ORASAP");
        comboBox2.setPreferredSize(new TerminalSize(15,1));

        
        panelflavor.addComponent(new EmptySpace(new TerminalSize(5,3)));
        panelflavor.addComponent(button);
        panelflavor.addComponent(installation);
        panelflavor.addComponent(comboBox2);
        
        Button button2 = new Button("Submit", new Runnable() {
            @Override
            public void run() {
                // Uses the same index mapping as the first button, but ends with installInstance
                // and leaves the flavor panel in place.
                flavor = comboBox2.getSelectedIndex();
                doWizard(flavor);
                installInstance();
            }
        });
             
       
        
        panelflavor.addComponent(new EmptySpace(new TerminalSize(5,6)));
        panelflavor.addComponent(button2);

        window = new BasicWindow();
        window.setHints(Arrays.asList(Window.Hint.FULL_SCREEN));
        

        window.setComponent(panelflavor);
        
        // The blue EmptySpace fills the background behind the window.
        gui = new MultiWindowTextGUI(screen, new DefaultWindowManager(), new EmptySpace(TextColor.ANSI.BLUE));
        
        gui.addWindowAndWait(window);
        
    }

    protected void installInstance() {
        // Fixed instance path and flavor; the response is closed unread.
        WebTarget webTarget = client.target("https://localhost:8000/instance/ASDF/deployFilesToInstance?instancepath=/home/testuser/temp/testinstance&flavor=CAAflavor");
        Invocation.Builder invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
        invocationBuilder.get().close();
    }
    
      
    }
