package host;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import app.analytics.Analytics;
import webapistub.ApiServer;

/**
 * What the app's tests share: the API stand-in runs, each test starts on a fresh device, and
 * the analytics tracker and a service switched off by a test are forgotten after it.
 */
public abstract class AppTest {

    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    @Before
    public void install() {
        Device.install();
    }

    @After
    public void forgetTracker() {
        Analytics.instance = null;
        System.clearProperty("webapistub.unavailable");
    }
}
