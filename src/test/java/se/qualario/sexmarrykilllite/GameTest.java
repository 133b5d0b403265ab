/*
 * Drives the three game screens through Robolectric, starting from MainMenu each time. open clicks
 * a menu button and builds the activity its intent names. next presses the screen's next button,
 * and shown reads the three person buttons. assertThreeOfKon looks each shown name up in personer.
 * The rounds tests trace fixed positions in a list that is read three names per press, wraps at
 * its end and is reshuffled on the press after the wrap.
 */
package se.qualario.sexmarrykilllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The game screens, opened from MainMenu, over the shipped database (seven names of each kon). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void femalesShowsWomenStepsOnAndQuits() throws Exception {
		playsAndQuits(R.id.females, "F");
	}

	@Test
	public void malesShowsMenStepsOnAndQuits() throws Exception {
		playsAndQuits(R.id.males, "M");
	}

	@Test
	public void mixedShowsAnyoneStepsOnAndQuits() throws Exception {
		// A null kon accepts a name of either kon.
		playsAndQuits(R.id.mixed, null);
	}

	@Test
	public void roundPastTheEndWrapsToTheStartThenNextReshuffles() throws Exception {
		// Females holds 7 names: the third round is entries 6, 0, 1.
		Activity females = open(R.id.females);
		String[] first = shown(females);
		next(females);
		String[] third = next(females);
		// Rounds one and two show entries 0-2 and 3-5, so the last two names of round three are
		// the first two of round one.
		assertEquals(Arrays.asList(first[0], first[1]), Arrays.asList(third[1], third[2]));
		// The fourth round comes after the wrap and is reshuffled, so only kon and distinctness
		// can be checked.
		assertThreeOfKon(next(females), "F");

		// Mixed holds 14: the fifth round is entries 12, 13, 0.
		Activity mixed = open(R.id.mixed);
		first = shown(mixed);
		next(mixed);
		next(mixed);
		next(mixed);
		// Rounds one to four cover entries 0-11, so the third name of round five is entry 0, the
		// first name of round one.
		assertEquals(first[0], next(mixed)[2]);
		assertThreeOfKon(next(mixed), null);
	}

	@Test
	public void dbHelperCopiesTheDatabaseOnceAndKeepsTheCopy() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DBHelper helper = new DBHelper(context);
		helper.createDataBase();
		helper.openDataBase();
		// 14 rows, seven of kon F and seven of kon M.
		assertEquals(14, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "personer"));
		// This deletes from the copied file, not from the asset.
		helper.getWritableDatabase().delete("personer", "kon = ?", new String[] {"M"});
		helper.close();

		DBHelper again = new DBHelper(context);
		again.createDataBase();
		again.openDataBase();
		// Seven rows left shows that the second createDataBase skipped the copy because the file
		// existed.
		assertEquals(7, DatabaseUtils.queryNumEntries(again.getReadableDatabase(), "personer"));
	}

	private void playsAndQuits(int menuButton, String kon) throws Exception {
		Activity screen = open(menuButton);
		Set<String> seen = new HashSet<String>(assertThreeOfKon(shown(screen), kon));
		seen.addAll(assertThreeOfKon(next(screen), kon));
		// Two rounds from a pool of at least seven names show entries 0-5, so six different names
		// are expected.
		assertEquals(6, seen.size());
		for (int press = 0; press < 4; press++) {
			next(screen); // five presses in all: each screen has reshuffled by then, Mixed on the fifth
		}
		// Any other leftover resource, such as an unclosed cursor or database, fails here with its
		// own message.
		for (Throwable unreleased : ShadowCloseGuard.getErrors()) {
			// Only the windows of the menu and the screen, both still open, may hold a resource.
			assertTrue(unreleased.getMessage(), unreleased.getMessage().contains("InputEventReceiver"));
		}

		((Button) screen.findViewById(R.id.quit)).performClick();
		// Quit must start MainMenu.
		assertEquals(MainMenu.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The screen is built with the very intent the menu fired, so it receives whatever extras that
	 * intent carries.
	 */
	private static Activity open(int menuButton) throws ClassNotFoundException {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		((Button) menu.findViewById(menuButton)).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String[] next(Activity screen) {
		((Button) screen.findViewById(R.id.next)).performClick();
		return shown(screen);
	}

	/**
	 * Reads the three person buttons in order, from person1 to person3.
	 */
	private static String[] shown(Activity screen) {
		int[] ids = {R.id.person1, R.id.person2, R.id.person3};
		String[] names = new String[3];
		for (int p = 0; p < 3; p++) {
			names[p] = ((Button) screen.findViewById(ids[p])).getText().toString();
		}
		return names;
	}

	/** Three different names, each in personer with the given kon (any kon when null). */
	private static Set<String> assertThreeOfKon(String[] names, String kon) {
		// Duplicates collapse in the set, so a size of 3 proves the names are different.
		Set<String> distinct = new HashSet<String>(Arrays.asList(names));
		assertEquals(3, distinct.size());
		DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
		for (String name : names) {
			Cursor cur = helper.getReadableDatabase().rawQuery("SELECT kon FROM personer WHERE namn = ?", new String[] {name});
			// Every shown name must have a row in personer.
			assertTrue(name + " is not in personer", cur.moveToFirst());
			assertTrue(name + " has kon " + cur.getString(0), kon == null || kon.equals(cur.getString(0)));
			cur.close();
		}
		helper.close();
		return distinct;
	}
}
