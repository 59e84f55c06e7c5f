/*
 * Runs the applets against a server on a free port and checks the parameters of the request each
 * one posts. start copies the packaged web application into a temporary folder, puts the Derby
 * home there, starts the server and registers an APPLrequest processor that only queues the
 * parameters it receives. Each test launches applets whose codebase is the server's URI, finds
 * buttons by label, fires them on the AWT event thread and then takes the next queued request,
 * waiting up to a minute. Because the queue is shared, each click takes the request it caused, in
 * order.
 */
package COM.ibm.storage.storwatch.coreclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.RegistrationAPI;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.browser.AppletFrame;

/**
 * P6: the four applets of the older web framework against the performance manager's server, in
 * the browser stand-in: the participant selector enables the ActionCenter's action, and the
 * action, the date applet's Go and the schedule applet's Finish send their requests to
 * /servlet/StorWatch, where a request processor registered for them receives the parameters.
 */
public class CoreClientAppletsTest {

    /**
     * Static so that stop can reach it after all tests. It stays null if start was skipped or
     * failed before assigning it.
     */
    private static Server server;
    /**
     * Filled by the request processor on a server thread and drained by click on the test thread,
     * so a thread-safe blocking queue passes the parameters across.
     */
    private static final LinkedBlockingQueue<Properties> requests = new LinkedBlockingQueue<Properties>();

    @BeforeClass
    public static void start() throws Exception {
        // Applets need a display, so on a headless machine the whole class is skipped instead of
        // failing.
        assumeFalse(GraphicsEnvironment.isHeadless());
        Path work = Files.createTempDirectory("applets");
        // The web.xml resource locates the packaged webapp: its parent is WEB-INF and the
        // grandparent is the root that is copied.
        Path template = Paths.get(CoreClientAppletsTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        Path webapp = work.resolve("webapp");
        try (Stream<Path> files = Files.walk(template)) {
            // Files.walk visits each directory before its contents, so a folder always exists
            // before a file is copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Set before the server starts, so Derby's files are kept under the temporary folder.
        System.setProperty("derby.system.home", work.toString());
        // Port 0 lets the server choose a free port. launch reads the actual address back through
        // getURI.
        server = standin.pmgr.PmgrServerHost.start(0, webapp.toString());
        ((RegistrationAPI) APIFactory.getAPI("RegistrationAPI")).addRequestProc("APPLrequest", (ctx, props) -> {
            // Returns an empty Properties, so the processor adds nothing to the response; the test
            // only needs the parameters it records.
            requests.add(props);
            return new Properties();
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        // Disposes every frame the launched applets opened, including any that are still showing.
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
        if (server != null) {
            server.stop();
        }
    }

    private static Applet launch(String... args) throws Exception {
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        // The codebase is appended after the applet's own arguments, so each applet loads from
        // this server and posts to it.
        all[args.length] = "codebase=" + server.getURI();
        return AppletFrame.launch(all).getApplet();
    }

    /**
     * A depth-first search through nested containers that returns the first button with that
     * label, or null if none matches.
     */
    private static Button button(Container c, String label) {
        for (Component child : c.getComponents()) {
            if (child instanceof Button && label.equals(((Button) child).getLabel())) {
                return (Button) child;
            }
            Button b = child instanceof Container ? button((Container) child, label) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    private static Properties click(Button b) throws Exception {
        // invokeAndWait returns once the listener has run on the event thread. The request may
        // still be on its way, so it is awaited with poll.
        EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
        Properties request = requests.poll(60, TimeUnit.SECONDS);
        assertNotNull("request of " + b.getLabel(), request);
        return request;
    }

    @Test(timeout = 180000)
    public void appletsSendTheirRequestsToTheServer() throws Exception {
        // The ActionCenter offers one action, Show, which needs exactly one target and posts to
        // the URL with request APPLrequest.
        Applet center = launch("ActionCenter", "name=ActionCenter", "Actions=Show", "ShowMINTARGETS=1", "ShowMAXTARGETS=1",
                "ShowURL=servlet/StorWatch?request=APPLrequest");
        Applet selector = launch("ParticipantSelectorButtonApplet", "subject=ESS1", "ValidActions=Show", "width=70", "height=30");
        Button show = button(center, "Show");
        assertTrue(show.isShowing());
        // Show is disabled at first because no target has been selected.
        assertFalse(show.isEnabled());
        // A press at (5,5) on the selector selects subject ESS1. This gives the ActionCenter its
        // one target, so Show becomes enabled.
        EventQueue.invokeAndWait(() -> selector.dispatchEvent(
                new MouseEvent(selector, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        assertTrue(show.isEnabled());
        assertEquals("ESS1", click(show).getProperty("subject"));

        Applet dateApplet = launch("COM.ibm.storage.storwatch.coreclient.DateApplet", "uiProcessor=APPLrequest", "panel=History",
                "selectDate=1/15/2020", "DatePattern=M/dd/yyyy", "timeZone=UTC");
        // Go posts the panel name and the date given by selectDate, kept in the DatePattern form.
        Properties date = click(button(dateApplet, "Go"));
        assertEquals("History", date.getProperty("panel"));
        assertEquals("1/15/2020", date.getProperty("date"));

        SimpleDateFormat f = new SimpleDateFormat("M/dd/yyyy");
        String today = f.format(new Date());
        // Dates are computed from the current time so that the task always lies in the future;
        // 86400000 ms is one day.
        String tomorrow = f.format(new Date(System.currentTimeMillis() + 86400000L));
        Applet schedule = launch("COM.ibm.storage.storwatch.coreclient.Schedule", "uiProcessor=APPLrequest", "param=NDT",
                "creator=admin", "isNew=Y", "mgrDate=" + today, "mgrTime=00:00", "bckPanel=no", "cancelPanel=NDcancel",
                "finishPanel=NDfinish", "isRepeated=N", "startDate=" + tomorrow, "datePattern=M/dd/yyyy", "taskId=T1",
                "desc=Discovery", "timeZone=UTC", "expireDate=" + tomorrow, "intervalType=ONE", "dayString=", "everyNth=1",
                "startTime=12:00", "private=N", "trace=N", "width=640", "height=480");
        // Finish posts to the finishPanel, NDfinish, carrying the task id and start date through.
        Properties task = click(button(schedule, "Finish"));
        assertEquals("NDfinish", task.getProperty("panel"));
        assertEquals("T1", task.getProperty("TaskId"));
        assertEquals(tomorrow, task.getProperty("StartDate"));
    }

    @Test(timeout = 180000)
    public void scheduleTakesTasksWithoutExpireDateOrWithDottedDates() throws Exception {
        // a new task without an expire date is sent with the never-expire date
        assertEquals("01/01/9999", click(button(schedule("M/dd/yyyy", "Y", -1), "Finish")).getProperty("ExpireDate"));
        // a date pattern without slashes: a task with an expire date is saved
        Properties task = click(button(schedule("dd.MM.yyyy", "N", 2), "Finish"));
        // Two days ahead, in the dd.MM.yyyy pattern; the posted expire date must keep that
        // pattern.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + 2 * 86400000L)),
                task.getProperty("ExpireDate"));
    }

    /** The Schedule applet for a one-time task starting tomorrow; an expire date that many days ahead, or none. */
    private static Applet schedule(String pattern, String isNew, int expireInDays) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        long now = System.currentTimeMillis();
        // A negative expireInDays passes an empty expireDate. Otherwise, 2 gives now + 172800000
        // ms, formatted with the pattern, which is passed as both datePattern and DatePattern.
        return launch("COM.ibm.storage.storwatch.coreclient.Schedule", "uiProcessor=APPLrequest", "param=NDT",
                "creator=admin", "isNew=" + isNew, "mgrDate=" + f.format(new Date(now)), "mgrTime=00:00", "bckPanel=no",
                "cancelPanel=NDcancel", "finishPanel=NDfinish", "isRepeated=N", "startDate=" + f.format(new Date(now + 86400000L)),
                "datePattern=" + pattern, "DatePattern=" + pattern, "taskId=T2", "desc=Discovery", "timeZone=UTC",
                "expireDate=" + (expireInDays < 0 ? "" : f.format(new Date(now + expireInDays * 86400000L))),
                "intervalType=ONE", "dayString=", "everyNth=1", "startTime=12:00", "private=N", "trace=N", "width=640", "height=480");
    }
}
