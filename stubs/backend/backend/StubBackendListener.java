package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire listener: starts the stand-in backend once per test JVM, before any test and outside Robolectric's sandbox. */
public class StubBackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubBackend.ensureStarted();
    }
}
