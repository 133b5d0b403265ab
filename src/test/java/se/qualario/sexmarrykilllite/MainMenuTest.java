/*
 * Checks that the launcher intent resolves to MainMenu. It also checks that the Females, Males and
 * Mixed buttons on that one menu each start the screen of the same name.
 */
package se.qualario.sexmarrykilllite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherOpensMenuWhoseButtonsStartTheirScreens() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager resolves the launcher activity declared for this package.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());

		int[] buttons = {R.id.females, R.id.males, R.id.mixed};
		Class<?>[] screens = {Females.class, Males.class, Mixed.class};
		// getNextStartedActivity removes the intent it returns. Each check therefore sees only the
		// intent fired by its own click, even though the same menu is reused.
		for (int b = 0; b < buttons.length; b++) {
			((Button) menu.findViewById(buttons[b])).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[b].getName(), started.getComponent().getClassName());
		}
	}
}
