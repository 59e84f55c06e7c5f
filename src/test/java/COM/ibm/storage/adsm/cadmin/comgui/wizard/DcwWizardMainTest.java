package COM.ibm.storage.adsm.cadmin.comgui.wizard;

import static org.junit.Assert.*;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.DcwlWizardModel;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpInformationTask;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpSchedSelectService;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.panels.DcwpWelcomeChooseWizard;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.io.FileWriter;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * A12: in the running client GUI the setup wizard opens on its first page, where the wizard to
 * run is chosen; Next with the options file wizard chosen leads to that wizard's first page.
 */
public class DcwWizardMainTest
{
    @Test(timeout = 90000)
    public void setupWizardOpensOnTheChoicePageAndNextStartsTheOptionsFileWizard() throws Exception
    {
        Assume.assumeFalse("needs a display (run under xvfb-run)", GraphicsEnvironment.isHeadless());
        File dir = Files.createTempDirectory("dsmsetupwiz").toFile();
        write(new File(dir, "dsm.opt"), "SErvername STANDIN_SERVER\n");
        // A dsm.sys with one TCP/IP server stanza is written too, so the installation is already
        // configured when the GUI starts.
        write(new File(dir, "dsm.sys"), "SErvername STANDIN_SERVER\n   COMMMethod TCPip\n   TCPServeraddress 127.0.0.1\n   NODename WIZNODE\n");
        File agent = new File(dir, "dsmagent");
        write(agent, "#!/bin/sh\nexec '" + System.getProperty("java.home") + "/bin/java' -cp '"
            + System.getProperty("java.class.path") + "' standin.adsm.ClientAgentStandIn \"$@\"\n");
        agent.setExecutable(true);
        System.setProperty("DSM_DIR", dir.getPath());
        System.setProperty("DSM_CONFIG", new File(dir, "dsm.opt").getPath());
        System.setProperty("DSM_LOG", dir.getPath());
        DDsmApplet.main(new String[0]);

        // The main window holds the applet; the applet holds the application and its controller.
        DDsmApplication app = null;
        // theApp is private to DDsmApplet, so it is read by reflection from the applet found
        // inside a visible frame.
        Field theApp = DDsmApplet.class.getDeclaredField("theApp");
        theApp.setAccessible(true);
        // Loops until the application, its controller and the controller's hub normal view all
        // exist; the left-to-right checks keep any null from being dereferenced, and only the test
        // timeout bounds the wait.
        while (app == null || app.appController == null || app.appController.getHubNormalView() == null) {
            for (Window w : Window.getWindows())
                if (w instanceof JFrame && w.isVisible()) {
                    Component applet = find(((JFrame) w).getContentPane(), DDsmApplet.class);
                    if (applet != null)
                        app = (DDsmApplication) theApp.get(applet);
                }
            Thread.sleep(100);
        }
        final DDsmApplication gui = app;
        // invokeLater returns at once, so this thread keeps polling even if the construction
        // blocks, as showing a modal dialog would.
        SwingUtilities.invokeLater(new Runnable() { public void run() { new DcwWizardMain(gui.appController); } });

        JDialog wizard = null;
        while (wizard == null) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible() && find(((JDialog) w).getContentPane(), DcwpWelcomeChooseWizard.class) != null)
                    wizard = (JDialog) w;
            Thread.sleep(100);
        }
        final JDialog w = wizard;
        // Nothing is chosen before Next, so the options file wizard must be the default choice.
        final AbstractButton next = button(w.getContentPane(), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_NEXT));
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { next.doClick(); } });
        // Queued after the click, this runs once the page change has been applied; an assertion
        // failing here reaches the test wrapped in an InvocationTargetException, so the test still
        // fails.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() {
            assertNull(find(w.getContentPane(), DcwpWelcomeChooseWizard.class));
            assertNotNull("the options file wizard's first page shows", find(w.getContentPane(), DcwpInformationTask.class));
            w.dispose();
        } });
    }

    @Test
    public void schedulerServicePageWithNoServiceListedStaysOnThePage()
    {
        // A model built from a null controller lists no scheduler service, so validation must
        // refuse to leave the page.
        assertFalse(new DcwpSchedSelectService(new DcwlWizardModel(null)).validation());
    }

    private static void write(File f, String text) throws Exception
    {
        FileWriter out = new FileWriter(f);
        out.write(text);
        out.close();
    }

    /**
     * Depth-first over the descendants of c, not c itself, returning the first instance of type,
     * or null.
     */
    private static Component find(Container c, Class<?> type)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Matches any AbstractButton, visible or not, whose text equals text exactly.
     */
    private static AbstractButton button(Container c, String text)
    {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
