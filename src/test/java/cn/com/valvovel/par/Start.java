/*
 * Runs the app from its launcher intent under Robolectric, then prints the texts of the screen it
 * reached and renders that screen to a PNG file. start can first write a saved account into the
 * preferences, so the app starts as a returning user. It then hands the launcher intent to follow,
 * and may follow a second, named intent after that. follow builds each activity that is asked for
 * and drains the main looper until several rounds in a row start nothing. print walks the decor
 * view that is also drawn into the bitmap.
 */
package cn.com.valvovel.par;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.UserApi;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talroro.arad.Arad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the backend stand-in, then App and the launcher activity that the
 * manifest names, following the start chain on its own. Prints the screen it reached with its texts
 * and saves a picture of it. -Dstart.account=ACCOUNT starts with that seed user's saved account;
 * -Dstart.screen=CLASS then starts that declared activity, with -Dstart.extras=k=v,k=v as string extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        TestSupport.backend();
        String account = System.getProperty("start.account", "");
        // The account, password and uid are written and flushed before any activity is built, so
        // the splash screen already finds them when it starts.
        if (!account.isEmpty()) {
            ObjectNode u = UserApi.byAccount(account);
            Arad.preferences.putString("account", account);
            Arad.preferences.putString("psw", u.path("password").asText());
            Arad.preferences.putString("uid", u.path("uid").asText());
            Arad.preferences.flush();
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Activity screen = follow(pm.getLaunchIntentForPackage(pkg));
        String name = System.getProperty("start.screen", "");
        if (!name.isEmpty()) {
            Intent named = new Intent().setClassName(pkg, name);
            // Each comma-separated piece is split at its first '=', so "a=b=c" gives key a and
            // value "b=c". A piece with no '=' (eq is -1) or one that starts with '=' (eq is 0) is
            // skipped, and so is the single empty piece when no extras are given.
            for (String extra : System.getProperty("start.extras", "").split(",")) {
                int eq = extra.indexOf('=');
                if (eq > 0) named.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
            // Checking the manifest first stops the run here with the class name in the message,
            // before follow tries to build the activity.
            if (pm.resolveActivity(named, 0) == null) throw new ActivityNotFoundException(name + " is not declared in the manifest");
            // The named screen starts only after the launcher chain has settled, so it sees
            // whatever that chain stored.
            screen = follow(named);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("screen reached: " + screen.getClass().getName());
        print(root);
        // The bitmap takes the laid-out size of the decor view, and drawing into it relies on the
        // native graphics mode set on the class.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** Starts the intent's activity, then each one the screens ask for, until none is asked for; returns the last. */
    private static Activity follow(Intent intent) throws Exception {
        Activity screen = null;
        // quiet counts the rounds that started nothing and goes back to 0 after every start. The
        // loop therefore ends only after five such rounds in a row, each with one second of looper
        // time and 200 ms of real time.
        for (int quiet = 0; quiet < 5; quiet++) {
            if (intent != null) {
                // The class is looked up from the intent's component and built with that same
                // intent, so its extras reach the activity. setup takes it through its lifecycle
                // up to resumed and visible.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                System.out.println("started " + screen.getClass().getName());
                quiet = 0;
            }
            // idleFor moves the paused main looper's clock forward and runs the delayed posts that
            // fall due. The real sleep gives background threads time to post their replies before
            // the queue is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            // Takes the next activity that any screen has started and removes it from the queue. A
            // null makes this round count as quiet.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return screen;
    }

    private static void print(View v) {
        // A view that is invisible or gone is skipped together with all its children, so only
        // texts that can be seen are printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        // Children are printed depth-first, in the order they were added.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
