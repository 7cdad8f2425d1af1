/*
 * Exercises the LoadTester frame against a local HttpServer that counts hits, keeps each request
 * body and answers "hello" after an adjustable delay. Helpers create business cases and load
 * profiles through the frame's own dialogs without showing them. They record a case by sending a
 * request through the frame's proxy port, and they wait for modal dialogs that run on another
 * thread. JUnit makes a new test object, and so a new frame, for each test. @After stops recording
 * and any running test before the server shuts down.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LoadTesterTest
{
    private HttpServer server;
    /**
     * Counts the requests the server has handled, so a test can tell hits made while recording
     * from hits made by a test run.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Milliseconds each reply is held back; volatile because server handler threads read it while
     * the test thread sets it.
     */
    private volatile long delay;
    /**
     * Last request body the server read, written on a handler thread and compared by the binary
     * POST test.
     */
    private volatile byte[] body;
    private final LoadTester frame = new LoadTester();
    /**
     * Keeps the frame's listening socket after recordCase stops recording, so a test can check
     * what became of it.
     */
    private ServerSocket proxy;

    @Before
    public void startServer() throws Exception
    {
        // Port 0 lets the system pick a free port; tests read it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            body = ex.getRequestBody().readAllBytes();
            try
            {
                // Zero unless a test sets it, so replies normally go out at once.
                Thread.sleep(delay);
            }
            catch (InterruptedException e) { }
            // Every reply body is the same five bytes, which tests check with endsWith("hello").
            byte[] body = "hello".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop()
    {
        // Stops the frame's proxy and any test run before the server they talk to goes away; the 0
        // gives open exchanges no grace period.
        frame.stopRecording();
        frame.stopTest();
        server.stop(0);
    }

    /**
     * Binds to port 0 to learn a free port, then closes the socket so the frame can bind that port
     * itself.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    /**
     * Writes raw bytes to the frame's proxy port and reads until the proxy closes the connection,
     * so it returns only once the whole reply is in; the 10 second read timeout turns a hung proxy
     * into an exception.
     */
    private String request(String header) throws Exception
    {
        try (Socket s = new Socket("127.0.0.1", frame.iPort))
        {
            s.setSoTimeout(10000);
            // ISO-8859-1 maps each char to exactly one byte, so the 256-byte POST body built from
            // the same charset passes through unchanged.
            s.getOutputStream().write(header.getBytes("ISO-8859-1"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = s.getInputStream();
            for (int c; (c = in.read()) >= 0;)
                out.write(c);
            return out.toString();
        }
    }

    /**
     * Builds an absolute-URL request line, as a client sends to a proxy, aimed at the test
     * server's real port.
     */
    private String get(String path) throws Exception
    {
        String host = "127.0.0.1:" + server.getAddress().getPort();
        return request("GET http://" + host + path + " HTTP/1.0\r\nHost: " + host + "\r\n\r\n");
    }

    /**
     * Fills in and confirms the dialog without showing it, then hands it to the frame; the new
     * case is read back as the frame's current case.
     */
    private BusinessCase newCase(String name) throws Exception
    {
        NewBusCaseDialog dlg = new NewBusCaseDialog(frame, false);
        dlg.tfName.setText(name);
        dlg.okButton_Clicked(null);
        frame.newBusinessCase(dlg);
        return frame.caseCurrent;
    }

    /**
     * Starts the proxy on a fresh port and fetches /page through it. It then polls for up to about
     * five seconds (100 × 50 ms) until the case counts a hit, because the hit may be counted after
     * the client already has its reply. It keeps the server socket before stopping.
     */
    private BusinessCase recordCase(String name) throws Exception
    {
        BusinessCase bc = newCase(name);
        frame.iPort = freePort();
        frame.startRecording();
        assertTrue(get("/page").endsWith("hello"));
        for (int i = 0; i < 100 && bc.getNumHits() == 0; i++)
            Thread.sleep(50);
        proxy = frame.sockServer;
        frame.stopRecording();
        return bc;
    }

    private LoadProfile newProfile(String name)
    {
        NewLoadProfileDialog dlg = new NewLoadProfileDialog(frame, false);
        dlg.tfName.setText(name);
        dlg.okButton_Clicked(null);
        frame.newLoadProfile(dlg);
        return frame.profileCurrent;
    }

    /**
     * The dialog starts with an empty percentage and Unlimited bandwidth; the given values replace
     * them before OK is applied to the current profile.
     */
    private void addToProfile(BusinessCase bc, String percent, String bandwidth)
    {
        BusCaseEditDialog dlg = new BusCaseEditDialog(frame, false, bc.getName(), "", "Unlimited");
        dlg.tfPercentage.setText(percent);
        dlg.choiceBandwidth.select(bandwidth);
        dlg.okButton_Clicked(null);
        frame.editCase(dlg);
    }

    // runs a window action on another thread and returns the modal dialog it shows
    private static Window shown(Runnable action, Class<?> type) throws Exception
    {
        // The action runs off the test thread because a modal dialog blocks its caller until it
        // closes; the loop polls up to 200 × 50 ms, about ten seconds, for a showing window of the
        // given type.
        new Thread(action).start();
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return w;
            Thread.sleep(50);
        }
        // fail throws, so the return below only satisfies Java's rule that the method return a
        // value.
        fail("no " + type.getName() + " shown");
        return null;
    }

    @Test
    public void propertiesSetThePortAndRecordingOfPageContent() throws Exception
    {
        // Confirming with OK and then calling applyProperties is the only way the port and the
        // page-content flag reach the frame.
        int port = freePort();
        PropertiesDialog dlg = new PropertiesDialog(frame, false);
        dlg.setPortNumber(port);
        dlg.setRecord(true);
        dlg.buttonOK_ActionPerformed(null);
        frame.applyProperties(dlg);
        assertEquals(port, frame.iPort);

        BusinessCase bc = newCase("Browse");
        // With page content recording on, the reply body is kept on the command, while recordCase
        // in a frame without this setting leaves getReply null.
        frame.startRecording();
        get("/content");
        for (int i = 0; i < 100 && bc.getNumHits() == 0; i++)
            Thread.sleep(50);
        HTTPCommand com = (HTTPCommand) bc.getCommands().elementAt(0);
        assertTrue(new String(com.getReply()).endsWith("hello"));
    }

    @Test
    public void recordingProxiesRequestsIntoTheCurrentCase() throws Exception
    {
        // One request through the proxy gives one case hit and one server hit, and only the reply
        // size is kept because this frame never turned content recording on.
        BusinessCase bc = recordCase("Order");
        assertEquals(1, bc.getNumHits());
        HTTPCommand com = (HTTPCommand) bc.getCommands().elementAt(0);
        assertEquals("/page", com.getURL());
        assertTrue(com.getReplySize() > 5);
        assertNull(com.getReply());
        assertEquals(1, hits.get());
        // The case list shows the name followed by its hit count.
        assertEquals("Order (1 hits)", frame.listCases.getItem(0));
        assertTrue(frame.displayWindow.textArea.getText().contains("/page"));
        assertTrue("the proxy socket stays open after Stop Recording", proxy.isClosed());
        assertNull(frame.sockServer);
    }

    @Test
    public void proxyRecordsRelativeTargetsAndBinaryBodies() throws Exception
    {
        // Recording is left running here; @After stops it.
        BusinessCase bc = newCase("Post");
        frame.iPort = freePort();
        frame.startRecording();
        String host = "127.0.0.1:" + server.getAddress().getPort();
        // This request line carries only a path, so the server is found from the Host header, and
        // the command keeps the path as its URL.
        assertTrue(request("GET /rel HTTP/1.0\r\nHost: " + host + "\r\n\r\n").endsWith("hello"));

        // All 256 byte values, so any byte the proxy changed or dropped would show in the body the
        // server received.
        byte[] data = new byte[256];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) i;
        ByteArrayOutputStream post = new ByteArrayOutputStream();
        post.write(("POST http://" + host + "/form HTTP/1.0\r\nHost: " + host + "\r\nContent-Length: 256\r\n\r\n").getBytes());
        post.write(data);
        assertTrue(request(post.toString("ISO-8859-1")).endsWith("hello"));
        assertArrayEquals(data, body);
        // Waits until both requests are counted before reading the first command.
        for (int i = 0; i < 100 && bc.getNumHits() < 2; i++)
            Thread.sleep(50);
        assertEquals("/rel", ((HTTPCommand) bc.getCommands().elementAt(0)).getURL());
    }

    @Test
    public void durationsIgnoreTheTimeZoneAndUserRangesSpanTheChain() throws Exception
    {
        // The default zone is switched to one with a half-hour offset and restored in finally for
        // later tests; 90000 ms gives 01:30 only if the duration is not treated as a local time of
        // day.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try
        {
            assertEquals("01:30", DateUtil.toString(90000));
        }
        finally
        {
            TimeZone.setDefault(zone);
        }
        BusinessCase bc = newCase("Browse");
        LoadProfile lp = newProfile("Peak");
        addToProfile(bc, "100", "Unlimited");
        ProfileTest test = new ProfileTest(lp, 1000, 20);
        test.addNewProfile(lp, 1000, 5).addNewProfile(lp, 1000, 10);
        assertEquals("20-20", test.getNumUsersString());
    }

    @Test
    public void loadProfileHoldsCasesWithPercentageAndBandwidth() throws Exception
    {
        BusinessCase bc = newCase("Browse");
        LoadProfile lp = newProfile("Peak");
        BusCaseEditDialog bad = new BusCaseEditDialog(frame, false, "Browse", "", "Unlimited");
        bad.tfPercentage.setText("50%");
        bad.okButton_Clicked(null);
        assertNull("a percent that is no number is not taken", bad.getPercentage());
        addToProfile(bc, "60", "56000");
        assertEquals(60, lp.getPercentage(bc));
        assertEquals(56000, lp.getBandwidth(bc));
        assertEquals("Peak", frame.listProfiles.getItem(0));
        // A profile case row joins the name, the percentage with its sign and the bandwidth, with
        // two spaces between them.
        assertEquals("Browse  60%  56000", frame.listProfileCases.getItem(0));
    }

    @Test
    public void rampedTestRunsAgainstTheServer() throws Exception
    {
        BusinessCase bc = recordCase("Browse");
        newProfile("Ramp");
        addToProfile(bc, "100", "Unlimited");
        int recorded = hits.get();

        frame.runTest(1, 2500, 1, 1000);
        // The controller is captured first because the frame clears its field when the timer ends
        // the test, and the totals are read from the captured object.
        TestController controller = frame.controller;
        assertNotNull(controller);
        for (int i = 0; i < 200 && frame.controller != null; i++)
            Thread.sleep(50);
        assertNull("the timer ends the test", frame.controller);

        assertTrue(controller.getTotalNumHits() > 0);
        // More server hits than at recording time show the run sent requests of its own.
        assertTrue(hits.get() > recorded);
        assertTrue(controller.getNumUsers() >= 2);
        assertEquals("1", frame.modelResults.getValueAt(0, 0));
        assertEquals("2", frame.modelResults.getValueAt(1, 0));
        assertEquals("Browse", frame.modelResults.getValueAt(1, 1));
        assertTrue(frame.labelStatus.getText().contains("business cases run"));
    }

    @Test
    public void rampEndingOnAnIntervalShowsItsLastStepWithRates() throws Exception
    {
        BusinessCase bc = recordCase("Shop");
        newProfile("Ramp");
        addToProfile(bc, "100", "128000");

        // the interval is just under the timer's second, so a step is due at each of the two ticks
        frame.runTest(1, 1800, 1, 900);
        for (int i = 0; i < 200 && frame.controller != null; i++)
            Thread.sleep(50);
        // Two rows show that the step due at the last tick was still displayed; columns 6 and 7
        // are read as cases per minute and hits per second.
        assertEquals(2, frame.modelResults.getRowCount());
        assertTrue("cases/minute", Long.parseLong((String) frame.modelResults.getValueAt(1, 6)) > 0);
        assertTrue("hits/second", Long.parseLong((String) frame.modelResults.getValueAt(1, 7)) > 0);
    }

    @Test
    public void stoppedTestShowsHitsPerSecond() throws Exception
    {
        BusinessCase bc = recordCase("Shop");
        newProfile("Peak");
        addToProfile(bc, "100", "Unlimited");
        // Each reply now takes 200 ms, so requests are still slow when stopTest ends the run after
        // 2.5 seconds.
        delay = 200;

        frame.runTest(2, 30000, 0, 0);
        Thread.sleep(2500);
        frame.stopTest();
        // Row 0 is filled by stopTest itself, without any timer tick ending the run.
        assertTrue(Long.parseLong((String) frame.modelResults.getValueAt(0, 2)) > 0);
        assertTrue("hits/second", Long.parseLong((String) frame.modelResults.getValueAt(0, 7)) > 0);
    }

    @Test
    public void saveOpenAndSaveBeforeQuit() throws Exception
    {
        BusinessCase bc = newCase("Browse");
        bc.addCommand(new HTTPCommand());
        newProfile("Peak");
        addToProfile(bc, "40", "28800");
        // Adding a command and editing the profile mark the frame dirty; the temp file is deleted
        // when the JVM exits.
        assertTrue(frame.bDirty);
        File file = File.createTempFile("cases", ".ser");
        file.deleteOnExit();
        frame.save(file);

        LoadTester other = new LoadTester();
        // A second frame opens the file, so everything it shows comes from the file, and a frame
        // just opened is not dirty.
        other.open(file);
        BusinessCase reopened = (BusinessCase) other.dbCases.getList().elementAt(0);
        assertEquals("Browse", reopened.getName());
        // The single added command counts as the case's one hit.
        assertEquals(1, reopened.getNumHits());
        LoadProfile lp = (LoadProfile) other.dbProfiles.getList().elementAt(0);
        assertEquals(40, lp.getPercentage(reopened));
        assertEquals("28800", lp.getBandwidthString(reopened));
        assertTrue(!other.bDirty);

        reopened.addCommand(new HTTPCommand());
        assertTrue("a change after open is unsaved", other.bDirty);
        final boolean[] quit = new boolean[1];
        // confirmQuit blocks while its modal dialog is up, so it runs on another thread and stores
        // its result in a one-element array the lambda can write; Yes saves before quitting.
        SaveBeforeQuitDialog ask = (SaveBeforeQuitDialog) shown(() -> quit[0] = other.confirmQuit(), SaveBeforeQuitDialog.class);
        ask.yesButton_Clicked(null);
        for (int i = 0; i < 100 && !quit[0]; i++)
            Thread.sleep(50);
        assertTrue(quit[0]);
        frame.open(file);
        // The first frame reopening the same file sees two hits, which shows that Yes wrote the
        // change back.
        assertEquals(2, ((BusinessCase) frame.dbCases.getList().elementAt(0)).getNumHits());
    }

    @Test
    public void aboutOpensTheAboutDialog() throws Exception
    {
        // The menu item's action event is dispatched directly; the frame shows the dialog itself,
        // so shown gets an empty action and only waits.
        frame.miAbout.dispatchEvent(new ActionEvent(frame.miAbout, ActionEvent.ACTION_PERFORMED, ""));
        shown(() -> { }, AboutDialog.class).dispose();
    }

    @Test
    public void errorsAreShownInAnAttentionDialog() throws Exception
    {
        BusinessCase a = newCase("A");
        BusinessCase b = newCase("B");
        newProfile("Empty");
        // A profile with no cases makes runTest show an error; the constructor check below shows a
        // message goes straight to the label.
        AttentionDialog dlg = (AttentionDialog) shown(() -> frame.runTest(1, 1000, 0, 0), AttentionDialog.class);
        assertTrue(dlg.messageLabel.getText().startsWith("No business cases"));
        assertEquals("Disk full", new AttentionDialog(frame, "Disk full", true).messageLabel.getText());
        dlg.okButton_ActionPerformed(null);

        addToProfile(a, "50", "Unlimited");
        addToProfile(b, "50", "Unlimited");
        // Two cases at 50% each with a single user fail the user count check, and no controller is
        // left behind.
        dlg = (AttentionDialog) shown(() -> frame.runTest(1, 1000, 0, 0), AttentionDialog.class);
        assertEquals("You must have at least as many users as business cases", dlg.messageLabel.getText());
        dlg.okButton_ActionPerformed(null);
        assertNull(frame.controller);

        // an empty request gets its connection closed
        frame.iPort = freePort();
        // Recording started here is stopped by @After.
        frame.startRecording();
        try (Socket s = new Socket("127.0.0.1", frame.iPort))
        {
            s.setSoTimeout(5000);
            s.getOutputStream().write("\r\n".getBytes());
            // A read of -1 means the proxy closed the connection without sending a reply.
            assertEquals(-1, s.getInputStream().read());
        }

        // a request that names no host is logged as an error and not recorded
        try (Socket s = new Socket("127.0.0.1", frame.iPort))
        {
            s.getOutputStream().write("GET / HTTP/1.0\r\n\r\n".getBytes());
            // Polls the display log for up to about five seconds for the error line while the
            // socket is still open.
            for (int i = 0; i < 100 && !frame.displayWindow.textArea.getText().contains("Error"); i++)
                Thread.sleep(50);
        }
        assertTrue(frame.displayWindow.textArea.getText().contains("Error: bad command"));
        // Case B, the current one after newCase("B"), gets no hit from the rejected request.
        assertEquals(0, b.getNumHits());
    }
}
