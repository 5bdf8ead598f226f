/*
 * Starts the webapp once in an embedded Jetty and checks page content over real HTTP requests.
 * Each test gets a new client with its own cookie store, which means a fresh session. The server
 * and the stored users are shared by all tests, so usernames are kept unique.
 */
package org.sample.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the webapp in an embedded Jetty over HTTP, as a browser does.
 */
public class BookingTest {
    private static Server server;
    private static String base;
    /**
     * A counter shared by all tests, so that each call to logIn registers a username no other test
     * has used.
     */
    private static int users;
    private HttpClient browser;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick any free port, which is then read back after start.
        server = new Server(0);
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        // Parent-first loading makes the webapp use the classes already on the test classpath.
        app.setParentLoaderPriority(true);
        server.setHandler(app);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void newBrowser() {
        // Redirects are followed, so an action's response body is the page of the view it
        // redirects to, including the flash message.
        browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();
    }

    private HttpResponse<String> send(String path, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        // A request is sent as a form POST only when a body is given; a null form sends a GET.
        if (form != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
        }
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private String get(String path) throws Exception {
        return send(path, null).body();
    }

    private String post(String path, String form) throws Exception {
        return send(path, form).body();
    }

    /** Registers a new user and logs in; returns the username. */
    private String logIn() throws Exception {
        // The user store lives for as long as the server, so reusing a name would hit "is taken"
        // and leave the name stored with another password.
        String name = "user" + ++users;
        post("/saveUser", "username=" + name + "&name=Ann&password=pw&verifyPassword=pw");
        assertTrue(post("/login", "username=" + name + "&password=pw").contains("Hello Ann"));
        return name;
    }

    @Test
    public void homePageOffersLoginAndRegister() throws Exception {
        String home = get("/");
        assertTrue(home.contains("name=\"password\""));
        assertTrue(home.contains("/register\""));
    }

    @Test
    public void registerStoresNewUserOnly() throws Exception {
        assertTrue(get("/register").contains("verifyPassword"));
        // Mismatched passwords must not store the user, which the failed login on the next line
        // confirms.
        assertTrue(post("/saveUser", "username=reg&name=Reg&password=a&verifyPassword=b").contains("The passwords differ."));
        assertTrue(post("/login", "username=reg&password=a").contains("Wrong username or password."));
        assertTrue(post("/saveUser", "username=reg&name=Reg&password=a&verifyPassword=a").contains("Welcome Reg"));
        // The second registration with the same username is refused, and the login on the next
        // line still works with the first password, "a".
        assertTrue(post("/saveUser", "username=reg&name=Other&password=b&verifyPassword=b").contains("The username reg is taken."));
        assertTrue(post("/login", "username=reg&password=a").contains("Hello Reg"));
    }

    @Test
    public void loginNeedsTheRightPasswordAndLogoutForgets() throws Exception {
        String name = logIn();
        assertTrue(post("/logout", "").contains("name=\"password\""));
        String wrong = post("/login", "username=" + name + "&password=bad");
        assertTrue(wrong.contains("Wrong username or password.") && !wrong.contains("Hello"));
    }

    @Test
    public void listSearchesPageByPage() throws Exception {
        String atlanta = get("/list?search=ATL");
        assertTrue(atlanta.contains("Doubletree") && atlanta.contains("Ritz Carlton"));
        // "ATL" matches 3 hotels, which is fewer than the default page size of 5, so no next-page
        // link appears.
        assertFalse(atlanta.contains("W Hotel") || atlanta.contains("Next page"));
        // With size 2, page 2 covers the third and fourth catalogue entries and links to page 3.
        String second = get("/list?search=&size=2&page=2");
        assertTrue(second.contains("W Hotel") && second.contains("Hotel Rouge"));
        assertFalse(second.contains("Doubletree"));
        assertTrue(second.contains("page=3\">Next page"));
        // Page 4 with size 2 starts at index 6, past the 6 hotels, so the page is empty and has no
        // next link.
        assertFalse(get("/list?size=2&page=4").contains("Next page"));
    }

    @Test
    public void showDetailsOrNotFound() throws Exception {
        assertTrue(get("/show?id=3").contains("Union Square, Manhattan, New York: 450 a night"));
        HttpResponse<String> missing = send("/show?id=99", null);
        assertEquals(404, missing.statusCode());
        assertTrue(missing.body().contains("No hotel 99"));
    }

    @Test
    public void bookAndConfirmCheckTheDates() throws Exception {
        assertTrue(get("/book?id=3").contains("Book W Hotel"));
        String dates = "id=3&booking.checkinDate=2027-01-05&booking.checkoutDate=2027-01-08&booking.creditCard=4111";
        String confirm = get("/confirm?" + dates);
        // Three nights at the W Hotel's price of 450 give 1350.
        assertTrue(confirm.contains("3 nights, 1350 in all"));
        assertTrue(confirm.contains("name=\"revise\""));
        // Setting check-out equal to check-in gives 0 nights, which sends the user back to the
        // booking form.
        String wrong = get("/confirm?" + dates.replace("01-08", "01-05"));
        assertTrue(wrong.contains("Check-out must be after check-in.") && wrong.contains("Book W Hotel"));
    }

    @Test
    public void confirmReviseAndCancelABooking() throws Exception {
        String booking = "booking.checkinDate=2027-02-01&booking.checkoutDate=2027-02-03&booking.creditCard=4111";
        // A confirm while logged out only sets the message and saves nothing.
        assertTrue(post("/process?id=5", "confirm=Confirm&" + booking).contains("Please log in to book."));
        logIn();
        // Revise re-renders the form with the entered check-out date, and the home page check on
        // the next line shows that nothing was saved.
        assertTrue(post("/process?id=5", "revise=Revise&" + booking).contains("value=\"2027-02-03\""));
        assertFalse(get("/").contains("Conrad Miami"));
        String home = post("/process?id=5", "confirm=Confirm&" + booking);
        assertTrue(home.contains("Conrad Miami, 2027-02-01 to 2027-02-03"));
        // The booking id is taken from the cancel link on the home page, since ids depend on how
        // many bookings were saved before.
        String id = home.replaceAll("(?s).*cancel\\?id=(\\d+).*", "$1");
        assertFalse(post("/cancel?id=" + id, "").contains("Conrad Miami"));
    }

    @Test
    public void settingsShowTheUser() throws Exception {
        String name = logIn();
        String settings = get("/settings");
        assertTrue(settings.contains("Username: " + name) && settings.contains("Name: Ann"));
    }
}
