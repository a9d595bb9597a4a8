package example.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire's listener (pom.xml): the app's server stand-in runs beside every test run and the start command. */
public class StartServer extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        AppServer.start();
    }
}
