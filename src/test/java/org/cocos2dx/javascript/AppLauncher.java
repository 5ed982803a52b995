/*
 * Runs the app as an interactive host. main starts the run method through JUnit so that
 * Robolectric sets up Android. run fakes a device's media and network, starts AppActivity, then
 * feeds each input line to call. Between lines the main looper is advanced by the real time that
 * passed, so delayed SDK callbacks fire at the pace a player sees. Any permission the app asked
 * for is granted.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app in Robolectric, the Android host here, then reads the game's calls from standard
 * input, one a line: {@code <class> <method> [arguments]}, the last argument taking the rest of
 * the line. Not a test: surefire's name patterns leave it out; run it through main.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        for (Failure failure : JUnitCore.runClasses(AppLauncher.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 0 whether or not run failed; any failures have been printed above.
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        // Log output, including the JS handed to the engine, goes to standard output.
        ShadowLog.stream = System.out;
        // As the device: any existing file plays for three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new File((String) ReflectionHelpers.getField(source, "dataSource")).isFile() ? new ShadowMediaPlayer.MediaInfo(3000, 0) : null);
        // As the device: a connected mobile network, named as Android names it.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        long last = System.currentTimeMillis();
        for (String line; (line = in.readLine()) != null; ) {
            long now = System.currentTimeMillis();
            // If a line arrives 2500 ms after the previous one, the looper advances 2.5 seconds
            // and runs any tasks due in that span.
            looper.idleFor(Duration.ofMillis(now - last));
            last = now;
            if (line.isBlank()) {
                continue;
            }
            try {
                call(line.trim());
            } catch (Exception e) {
                // A failing call is printed together with its line, and the loop goes on.
                System.out.println(line + ": " + e);
            }
            looper.idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(AppActivity.app).getLastRequestedPermission();
            if (asked != null) {
                // Grants every permission in the last request, so permission checks pass on the
                // next call.
                shadowOf(AppActivity.app.getApplication()).grantPermissions(asked.requestedPermissions);
            }
        }
        // At the end of input, runs every remaining task, delayed ones included.
        looper.runToEndOfTasks();
    }

    private static void call(String line) throws Exception {
        // Splits into at most three parts: the class name, the method name and the rest of the
        // line.
        String[] words = line.split(" +", 3);
        Method method = null;
        try {
            for (Method m : Class.forName(words[0]).getMethods()) {
                // The last public static method with that name wins; overloads are not told apart
                // by their parameters.
                if (words.length > 1 && m.getName().equals(words[1]) && Modifier.isStatic(m.getModifiers())) {
                    method = m;
                }
            }
        } catch (ClassNotFoundException e) {
            // reported below
        }
        if (method == null) {
            System.out.println("unknown class or method: " + line);
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        // Splits the rest into at most as many parts as there are parameters, so the last one
        // keeps its spaces: for (int, String), the rest 3 a b gives 3 and a b.
        String[] given = types.length == 0 || words.length < 3 ? new String[0] : words[2].split(" +", types.length);
        Object[] values = new Object[given.length];
        for (int i = 0; i < given.length; i++) {
            // Only int, float and boolean are parsed; every other type gets the raw string, and a
            // mismatch fails in invoke and is printed by the loop.
            values[i] = types[i] == int.class ? Integer.valueOf(given[i])
                    : types[i] == float.class ? Float.valueOf(given[i])
                    : types[i] == boolean.class ? Boolean.valueOf(given[i]) : given[i];
        }
        Object result = method.invoke(null, values);
        if (method.getReturnType() != void.class) {
            System.out.println(result);
        }
    }
}
