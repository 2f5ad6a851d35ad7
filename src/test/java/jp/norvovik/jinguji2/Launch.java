/*
 * Runs AppActivity under Robolectric and drives it from the calls property, so the bridge can be
 * tried by hand without writing a test. launch() splits the property, then invokes each matching
 * AppActivity method by reflection. After each call it idles the looper, answers any store screen,
 * and prints and clears what ShadowAppActivity recorded. AppActivityTest uses keys and
 * answerStarted too, so the key file name and the RESULT_OK answer hold for both.
 */
package jp.norvovik.jinguji2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

/**
 * Starts AppActivity as Android does, then makes the calls the game side would make and prints
 * each return value, each callback the game receives and the game's key store:
 * mvn -q test -Dtest=Launch -Dcalls='requestPurchasing(coin);getUUID()'
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static SharedPreferences keys(Context context) {
        return context.getSharedPreferences("game_keys", Context.MODE_PRIVATE);
    }

    // Answers the activities started from AppActivity: the store's screen closes with RESULT_OK.
    static void answerStarted(Activity activity) {
        ShadowActivity.IntentForResult started;
        // Loops until no started activity is left, so a screen started while another is being
        // answered is handled too.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            System.out.println("  started " + started.intent + " request code " + started.requestCode);
            // A negative request code asks for no result, so such starts are only printed.
            if (started.requestCode >= 0) shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        // Idles afterwards so callbacks posted by the results run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launch() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Calls are separated by semicolons; a missing property gives one empty string, which is
        // skipped as blank.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) continue;
            String name = call.substring(0, call.indexOf('(')).trim();
            // The argument text lies between the first '(' and the last ')';
            // "setLocalNotification(3, t, b, 60)" gives the name setLocalNotification and the
            // arguments "3", " t", " b" and " 60".
            String inner = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')'));
            // The -1 limit keeps empty trailing fields, so "f(a,)" passes two arguments, "a" and
            // an empty string.
            String[] args = inner.isBlank() ? new String[0] : inner.split(",", -1);
            Object result = invoke(activity, name, args);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(name + "(" + inner + ")" + (result != null ? " -> " + result : ""));
            answerStarted(activity);
            ShadowAppActivity.received.forEach(r -> System.out.println("  game receives " + r));
            ShadowAppActivity.received.clear();
        }
        System.out.println("key store: " + new TreeMap<>(keys(activity).getAll()));
    }

    private static Object invoke(AppActivity activity, String name, String[] args) throws Exception {
        // Takes the first declared method with this name and argument count; getDeclaredMethods
        // has no set order, so overloads with equal counts are not told apart.
        for (Method m : AppActivity.class.getDeclaredMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = m.getParameterTypes()[i];
                // int arguments are parsed after trimming, a View parameter gets the window's
                // decor view, and any other type gets the raw text.
                values[i] = type == int.class ? Integer.parseInt(args[i].trim())
                        : type == View.class ? activity.getWindow().getDecorView() : args[i];
            }
            m.setAccessible(true);
            // setAccessible reaches non-public methods, and static ones are invoked with no
            // receiver.
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : activity, values);
        }
        throw new IllegalArgumentException("no call " + name + " with " + args.length + " arguments");
    }
}
