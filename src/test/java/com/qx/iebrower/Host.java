/*
 * Before each test, clears the app statics a previous test left behind, starts the local API
 * server on a free port and points Constants.API_HOST at it. JUnit runs these @Before methods
 * ahead of a subclass's own, so activities built there see the fresh setup.
 */
package com.qx.iebrower;

import android.os.Looper;

import com.qx.iebrower.constant.Constants;
import com.qx.iebrower.database.DBHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import apistub.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: the API stand-in on a free local port, and the app's
 * statics that would outlive one test's application reset before each test.
 */
public abstract class Host {

    protected HttpServer api;

    @Before
    public void startApi() throws Exception {
        // Cleared so a DBHelper singleton tied to the previous test's application is not reused.
        setStatic(DBHelper.class, "instance", null);
        Constants.hotBeans = null;
        Constants.searchAdmin = null;
        // Port 0 picks a free port, which is read back into API_HOST.
        api = ApiServer.start(0, apiData());
        Constants.API_HOST = "http://127.0.0.1:" + api.getAddress().getPort() + "/ieapi/api/";
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    /** The stand-in's data file; a test may return its own. */
    protected File apiData() throws Exception {
        // A relative path, resolved against the directory the tests run from.
        return new File("stubs/apistub/api.properties");
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // A 10 s wall-clock limit, checked after the condition, so a condition that holds on the
        // last round still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // Gives background threads, which idling the looper does not run, time to post their
            // results.
            Thread.sleep(20);
        }
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
