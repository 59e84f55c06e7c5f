/*
 * Checks this package's network helpers through their main methods and public calls: address
 * ranges and range sets, HTML meta-tag scanning, URL encoding and query strings, and a socket
 * reader with a chosen encoding. The stdout helper sends System.out to an in-memory UTF-8 buffer
 * while a main runs and returns the captured text, so the whole output of a main can be compared
 * as one string. Tests that run a main or open sockets have a timeout, so a hang fails the test
 * instead of blocking the run.
 */
package COM.ibm.storage.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetHelpersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Lets a lambda that throws checked exceptions be passed to stdout, which Runnable would not
     * allow.
     */
    private interface Main {
        void run() throws Exception;
    }

    private static String stdout(Main main) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            main.run();
        } finally {
            // Restored in finally so that a failing main does not leave the JVM printing into this
            // buffer.
            System.setOut(saved);
        }
        // Windows line ends become \n, so the expected strings hold on every platform.
        return out.toString("UTF-8").replace("\r\n", "\n");
    }

    @Test(timeout = 10000)
    public void rangeMainPrintsMembershipAndEveryAddress() throws Exception {
        String out = stdout(() -> InetAddressRange.main(new String[] {"10.1.2-3.254-255", "10.1.3.255"}));
        // Membership is printed first, then the addresses in ascending order with the last octet
        // varying fastest: 2.254, 2.255, 3.254, 3.255.
        assertEquals("10.1.2-3.254-255 contains 10.1.3.255\n"
                + "Printing addresses for 10.1.2-3.254-255\n"
                + "10.1.2.254\n10.1.2.255\n10.1.3.254\n10.1.3.255\n", out);
    }

    @Test(timeout = 10000)
    public void rangeSetMainWalksEachRangeInTurn() throws Exception {
        String out = stdout(() -> InetAddressRangeSet.main(new String[] {"192.168.0.1-2", "10.0.0.7"}));
        assertEquals("Printing addresses for [192.168.0.1-2, 10.0.0.7]\n192.168.0.1\n192.168.0.2\n10.0.0.7\n", out);
        // With no arguments the set is empty, so only the header is printed.
        assertEquals("Printing addresses for []\n", stdout(() -> InetAddressRangeSet.main(new String[0])));
    }

    @Test
    public void rangeTextRules() throws Exception {
        // Spaces around parts and dashes are dropped, and a range with equal ends, 7-7, prints as
        // the single value 7.
        assertEquals("*.7.0-9.255", new InetAddressRange(" * . 7-7 . 0 - 9 . 255").toString());
        // A missing octet, a value above 255, a reversed range, a range missing either end and a
        // non-number must each be rejected.
        for (String bad : new String[] {"1.2.3", "1.2.3.256", "1.2.9-3.4", "1.2.-5.4", "1.2.5-.4", "1.x.3.4"}) {
            try {
                new InetAddressRange(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        InetAddressRange range = new InetAddressRange("10.*.0.128-255");
        assertTrue(range.contains(InetAddress.getByName("10.200.0.255")));
        assertFalse(range.contains(InetAddress.getByName("10.200.0.127")));
        assertFalse(range.contains(InetAddress.getByName("11.0.0.200")));
    }

    @Test(timeout = 10000)
    public void metaTagsMainPrintsEachNameOnce() throws Exception {
        File page = tmp.newFile("page.html");
        Files.write(page.toPath(), Arrays.asList(
                "<html><head><title>t</title>",
                "<META NAME=\"keywords\" CONTENT=\"disk, tape\">",
                "<meta http-equiv=\"Refresh\" content=\"5; url=a>b\">",
                "<meta name=author content=someone>",
                "<meta name=\"robots\">",
                "<meta name=\"keywords\"",
                "  content=\"san\">",
                "</head></html>"), StandardCharsets.UTF_8);
        String out = stdout(() -> HTMLMetaTags.main(new String[] {page.getPath()}));
        // The lines are compared as sets, so their order does not matter. Names are upper-cased,
        // the keywords tag that spans two lines is merged into the first one with a comma, a tag
        // without content is not printed, and a ">" inside quotes does not end a tag.
        assertEquals(new HashSet<>(Arrays.asList("KEYWORDS: disk, tape,san", "REFRESH: 5; url=a>b", "AUTHOR: someone")),
                new HashSet<>(Arrays.asList(out.split("\n"))));

        // Names are matched without regard to case, and the first comma-separated item is trimmed,
        // so " x , y " gives "x". Tag b has an unclosed quote and no ">", so it is not taken.
        HTMLMetaTags tags = new HTMLMetaTags("<meta name=\"a\" content=\" x , y \"><META NAME=\"b\" CONTENT=\"open");
        assertEquals("x", tags.getFirstContent("A"));
        assertTrue(tags.containsName("a"));
        assertFalse(tags.containsName("b"));
        assertNull(tags.getFirstContent("c"));
    }

    @Test
    public void urlCodeRoundTripsAndQueryStrings() {
        String text = "a b/c+d&e=f%\t";
        // A space becomes "+" and reserved characters become lower-case %xx escapes; for example
        // "/" becomes %2f and the tab becomes %09.
        assertEquals("a+b%2fc%2bd%26e%3df%25%09", URLCode.encode(text));
        assertEquals(text, URLCode.decode(URLCode.encode(text)));
        // A null input decodes to an empty string, while a "%" without two following characters
        // must throw.
        assertEquals("", URLCode.decode(null));
        try {
            URLCode.decode("100%");
            fail("truncated escape");
        } catch (RuntimeException expected) {
        }

        // "+" decodes to a space, the values of a repeated key are joined with commas ("1,2"), and
        // a key without "=" maps to the empty string.
        Properties p = URLCode.parseQueryString("name=x+y&id=1&id=2&flag");
        assertEquals("x y", p.getProperty("name"));
        assertEquals("1,2", p.getProperty("id"));
        assertEquals("", p.getProperty("flag"));
        try {
            URLCode.parseQueryString("a=1&=&b=2");
            fail("empty pair");
        } catch (IllegalArgumentException expected) {
        }

        Properties sent = new Properties();
        sent.setProperty("start", "12/24/2002 10:00");
        sent.setProperty("task", "a&b");
        // Slashes, spaces, colons and "&" in values must survive generating and then parsing a
        // query string.
        assertEquals(sent, URLCode.parseQueryString(URLCode.genQueryString(sent)));
    }

    @Test(timeout = 10000)
    public void socketReaderDecodesWithTheGivenEncoding() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
             Socket client = new Socket("127.0.0.1", server.getLocalPort());
             Socket peer = server.accept()) {
            OutputStream out = peer.getOutputStream();
            out.write("Grüße\n".getBytes(StandardCharsets.UTF_8));
            // Shutting down the peer's output gives the client end-of-stream after the one line,
            // so the second readLine returns null.
            peer.shutdownOutput();
            SocketInputStreamReader reader = new SocketInputStreamReader(client, "UTF-8");
            BufferedReader lines = new BufferedReader(reader);
            // "ü" and "ß" take two bytes each in UTF-8, so this passes only if the reader decodes
            // with the charset it was given.
            assertEquals("Grüße", lines.readLine());
            assertNull(lines.readLine());
            assertEquals(-1, reader.read(new char[4], 0, 4));
        }
    }
}
