/*
 * Sets a due date through the countdown screen's date picker on the first tab. It checks the
 * heading, the count of days left or past, that both survive leaving and reopening the screen, and
 * that the day-count service the screen starts broadcasts the same count. One test picks a date
 * across a Berlin clock change; another checks the stored values for a past date.
 */
package com.norberio.baunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.norberio.AppTestBase;
import com.norberio.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest extends AppTestBase {

	/**
	 * These names are indexed by Calendar.MONTH, which counts from 0, so MONTHS[2] is März.
	 */
	private static final String[] MONTHS = { "Januar", "Februar", "M\u00e4rz", "April", "Mai", "Juni",
			"Juli", "August", "September", "Oktober", "November", "Dezember" };

	private BornDateSet pickDueDate(Calendar day) {
		openTab(0);
		BornDateSet screen = (BornDateSet) click(R.id.countdown_btn);
		click(R.id.date_click_but);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return screen;
	}

	private static String text(BornDateSet screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	/** Runs the day-count service that the screen started, up to its first broadcast. */
	private ServiceController<DateService> runStartedService(BornDateSet screen) {
		Intent started = shadowOf(screen.getApplication()).getNextStartedService();
		assertEquals(DateService.class.getName(), started.getComponent().getClassName());
		// startCommand(0, 1) passes no flags and start id 1. The two seconds of looper time below
		// are all the test allows for the first broadcast.
		ServiceController<DateService> service = Robolectric.buildService(DateService.class, started).create()
				.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return service;
	}

	@Test
	public void dueDateIsShownKeptAndCountedDown() {
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, 10);
		BornDateSet screen = pickDueDate(due);
		String stichtag = "Stichtag: " + MONTHS[due.get(Calendar.MONTH)] + " " + due.get(Calendar.DAY_OF_MONTH)
				+ "," + due.get(Calendar.YEAR);
		assertEquals(stichtag, text(screen, R.id.head_date_txt));
		assertEquals("in 10 Tagen", text(screen, R.id.day_remaing_txt));

		pressBack();
		// Back followed by a click creates a new screen, so the date and count shown here come
		// from stored values, not from the old screen.
		screen = (BornDateSet) click(R.id.countdown_btn);
		assertEquals(stichtag, text(screen, R.id.head_date_txt));
		assertEquals("in 10 Tagen", text(screen, R.id.day_remaing_txt));

		// The running service's broadcast reaches the screen.
		((TextView) screen.findViewById(R.id.day_remaing_txt)).setText("");
		ServiceController<DateService> service = runStartedService(screen);
		// The text was cleared just before, so this check passes only if the broadcast wrote it
		// again.
		assertEquals("in 10 Tagen", text(screen, R.id.day_remaing_txt));

		// Once the service is stopped, it broadcasts no more.
		service.destroy();
		((TextView) screen.findViewById(R.id.day_remaing_txt)).setText("");
		// With the service destroyed, thirty seconds of looper time must leave the cleared text
		// empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("", text(screen, R.id.day_remaing_txt));
	}

	@Test
	public void broadcastCountsAcrossAClockChangeAsTheScreenDoes() {
		TimeZone before = TimeZone.getDefault();
		TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
		TimeZone.setDefault(berlin);
		try {
			// Winter today: a summer date ahead; summer today: a winter date back. Either way the
			// difference is an hour short of whole days.
			Calendar due = Calendar.getInstance();
			int step = berlin.inDaylightTime(due.getTime()) ? -1 : 1;
			int today = berlin.getOffset(due.getTimeInMillis());
			int days = 0;
			// The loop stops on the first day whose Berlin offset differs from today's, so days is
			// at least 1 and counts the steps taken. Berlin changes its clocks twice a year, so
			// the loop ends within about half a year.
			while (berlin.getOffset(due.getTimeInMillis()) == today) {
				due.add(Calendar.DATE, step);
				days++;
			}
			BornDateSet screen = pickDueDate(due);
			// For example, a winter start whose offset first changes 40 steps ahead expects in 40
			// Tagen, even though 40 days less an hour would floor to 39 whole days. A summer start
			// expects Vor followed by the count.
			String count = (step > 0 ? "in " : "Vor ") + days + " Tagen";
			assertEquals(count, text(screen, R.id.day_remaing_txt));
			runStartedService(screen);
			assertEquals(count, text(screen, R.id.day_remaing_txt));
		} finally {
			// Restoring the zone in finally keeps later tests in this process on their own zone,
			// even when an assertion fails.
			TimeZone.setDefault(before);
		}
	}

	@Test
	public void pastDateCountsDaysAgoOnScreenAndInBroadcast() {
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, -3);
		BornDateSet screen = pickDueDate(due);
		assertEquals("Vor 3 Tagen", text(screen, R.id.day_remaing_txt));
		// The pick is recorded in the DateValueStore preferences; Date_month holds the Calendar
		// month, counted from 0.
		SharedPreferences store = screen.getSharedPreferences("DateValueStore", 0);
		assertTrue(store.getBoolean("DateNotSet", false));
		assertEquals(due.get(Calendar.MONTH), store.getInt("Date_month", -1));

		((TextView) screen.findViewById(R.id.day_remaing_txt)).setText("");
		runStartedService(screen);
		assertEquals("Vor 3 Tagen", text(screen, R.id.day_remaing_txt));
	}
}
