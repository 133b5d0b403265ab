/*
 * Walks the app screen by screen. Each word is matched against the exact text of the current
 * screen's buttons, and that button is clicked. Control then moves to the activity the click
 * started, or stays on the same screen when none started. Every screen reached is built by
 * Robolectric with the intent that started it and printed as its class name followed by its button
 * texts in brackets.
 */
package se.qualario.sexmarrykilllite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric: opens the launcher activity (MainMenu), prints the
 * words on each screen's buttons, and presses the buttons that -Dpress names, in order. It is the
 * README's start command, not a test: mvn test runs it only when asked with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Without -Dpress the split yields one empty word, so only the launcher screen is printed.
		// With -Dpress=a,,b the empty middle word is skipped.
		for (String word : System.getProperty("press", "").split(",")) {
			if (word.isEmpty()) {
				continue;
			}
			Button button = null;
			for (Button b : buttons(screen)) {
				// When two buttons share the text, the last one in layout order is pressed.
				if (b.getText().toString().equals(word)) {
					button = b;
				}
			}
			assertNotNull("no button " + word + " on " + screen.getLocalClassName(), button);
			button.performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			// When no activity started, the same screen is printed again so that changed button
			// texts show.
			screen = started != null ? open(started) : show(screen);
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return show(Robolectric.buildActivity(type, intent).setup().get());
	}

	private static Activity show(Activity screen) {
		StringBuilder line = new StringBuilder(screen.getLocalClassName() + ":");
		for (Button b : buttons(screen)) {
			line.append(" [").append(b.getText()).append("]");
		}
		System.out.println(line);
		return screen;
	}

	private static Button[] buttons(Activity screen) {
		// Takes the first child of the content view as the layout. Every direct child of that
		// layout must be a Button, or the cast throws ClassCastException.
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		Button[] found = new Button[layout.getChildCount()];
		for (int c = 0; c < found.length; c++) {
			found[c] = (Button) layout.getChildAt(c);
		}
		return found;
	}
}
