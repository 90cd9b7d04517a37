// Stand-in for an Android device: the host's part only. Robolectric creates the app and the
// manifest's LAUNCHER activity, follows the activities it starts and prints each screen or dialog
// that comes up with the texts it shows. Start the API stand-in server first (see README).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the app under Robolectric as a console program: main runs this one test, which starts the
 * package's LAUNCHER activity and then, for up to 100 rounds, advances the main looper 100 ms,
 * prints the top activity's and each showing dialog's visible texts when they change, and moves to
 * any activity the top one started, stopping once the top one finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(HostLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity top = start(launch.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        Map<Object, String> shown = new HashMap<>();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            print(shown, top, "screen " + top.getClass().getSimpleName(), top.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    print(shown, dialog, "dialog over " + top.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                }
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = start(next);
            } else if (top.isFinishing()) {
                System.out.println("== " + top.getClass().getSimpleName() + " closed");
                return;
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints what the window shows each time its texts change. */
    private static void print(Map<Object, String> shown, Object owner, String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String now = String.join("\n  ", texts);
        if (!now.equals(shown.put(owner, now))) {
            System.out.println("== " + title + "\n  " + now);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
