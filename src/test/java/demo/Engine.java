/*
 * Each line's method is looked up by name among JSBridge's public methods and invoked with one
 * argument parsed to its parameter type. The main looper is then run, so queued work completes
 * before the outcome is printed, and any activities started are launched too. A System.exit inside
 * a call ends the run, and the splash state is printed last.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Arrays;

/**
 * Plays the LayaAir engine's part on Robolectric's Android: starts MainActivity, then makes the
 * game's bridge calls from the file named by -Dcalls, one a line ("method" or "method ARG"), and
 * prints what came of each. Run: mvn -q test -Dtest=Engine -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Engine {
    private MainActivity activity;
    private boolean finishing;

    @Test
    public void run() throws Exception {
        // Routes Android log output to stdout, so SDK and bridge logs appear among the results.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        blockExit(true);
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
                // Blank lines are skipped. The split limit of 2 keeps any spaces inside the
                // argument: loading 42.7 gives the name loading and the argument 42.7.
                if (!line.isBlank() && !call(line.trim().split("\\s+", 2))) {
                    break;
                }
            }
        } finally {
            // Removes the manager again, so a later test or the JVM's own exit is not blocked.
            blockExit(false);
        }
        SplashDialog splash = MainActivity.mSplashDialog;
        System.out.println(splash.isShowing() ? "splash shows \"" + splash.mText.getText() + "\"" : "splash closed");
    }

    /** Calls JSBridge's method by name as the engine would, then runs the main looper; false once the process ends. */
    private boolean call(String[] call) throws Exception {
        System.out.println("> " + String.join(" ", call));
        // A missing argument becomes the empty string; parse turns that into {} or [], but it
        // fails as a double.
        String arg = call.length > 1 ? call[1] : "";
        boolean alive = true;
        try {
            // Only the first public method with that name is taken, so an overload can't be
            // chosen.
            Method method = Arrays.stream(JSBridge.class.getMethods()).filter(m -> m.getName().equals(call[0]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no bridge method " + call[0]));
            Class<?>[] types = method.getParameterTypes();
            // The method is invoked without a receiver, and only its first parameter is filled. A
            // method with two parameters therefore fails with IllegalArgumentException, which is
            // printed as threw.
            method.invoke(null, types.length == 0 ? new Object[0] : new Object[] {parse(types[0], arg)});
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InvocationTargetException e) {
            // A SecurityException here is System.exit caught by blockExit, so the run stops; any
            // other exception is printed and the next line runs.
            alive = !(e.getCause() instanceof SecurityException);
            System.out.println(alive ? "threw " + e.getCause() : "System.exit: the process ends");
        } catch (RuntimeException e) {
            System.out.println("threw " + e);
        }
        // Drains every intent started during the call. Explicit ones are launched with their
        // extras; ones naming no component, such as a web link, are only printed.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + intent.toUri(0));
            if (intent.getComponent() != null) {
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            }
        }
        // Printed once, after the first call that leaves the activity finishing.
        if (activity.isFinishing() && !finishing) {
            finishing = true;
            System.out.println("MainActivity is finishing");
        }
        return alive;
    }

    private static Object parse(Class<?> type, String arg) throws Exception {
        if (type == JSONObject.class) {
            return new JSONObject(arg.isEmpty() ? "{}" : arg);
        } else if (type == JSONArray.class) {
            return new JSONArray(arg.isEmpty() ? "[]" : arg);
        } else if (type == double.class) {
            return Double.parseDouble(arg);
        } else if (type == boolean.class) {
            // Any text but true, in any letter case, gives false.
            return Boolean.parseBoolean(arg);
        }
        return arg;
    }

    /** Turns System.exit into a SecurityException while on, so that the JVM lives on. */
    static void blockExit(boolean on) {
        // The empty checkPermission lets every other check pass.
        System.setSecurityManager(on ? new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        } : null);
    }
}
