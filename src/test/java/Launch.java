/*
 * Walks the app from its launcher entry through each screen that opens on its own, then prints
 * which tab is selected and which page the last screen loaded.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sytevo.australia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its launcher would, under Robolectric: `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Null when the package has no launcher activity; the loop is then skipped, activity stays
        // null and the view lookups below throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sytevo.australia");
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("showing " + screen.getSimpleName());
            // 2500 ms of simulated time lets timed handoffs, such as the splash delay, fire before
            // the next started screen is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
            // Null once a screen starts nothing within that time, which ends the walk on the last
            // screen.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        TextView tab = activity.findViewById(R.id.tab_recommend);
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("tab " + tab.getText() + (tab.isSelected() ? " selected" : " not selected"));
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
