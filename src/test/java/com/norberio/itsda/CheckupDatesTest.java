/*
 * Checks the checkup list on the second tab: a birthday picked in a DatePickerDialog yields ten
 * rows of date ranges, and tapping a row with a range starts a calendar edit intent for that
 * checkup. The helpers read rows after Robolectric's populateItems fills the ListView's children,
 * so getChildAt reaches real row views, and read started intents from the application shadow.
 */
package com.norberio.itsda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norberio.AppTestBase;
import com.norberio.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckupDatesTest extends AppTestBase {

	private static final String MAR = "M\u00e4r";

	private ListView pickBirthday(int year, int month, int day) {
		openTab(1);
		click(R.id.vorsorgunte_btn);
		click(R.id.date_click_but);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based as in Calendar, so Calendar.MARCH picks March.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the date callback and the list rebuild finish before rows are read.
		idle();
		return rows();
	}

	private ListView rows() {
		ListView list = (ListView) current().findViewById(R.id.eventdate_listview);
		shadowOf(list).populateItems();
		return list;
	}

	private static String range(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.first_eventdate_txt)).getText().toString();
	}

	/**
	 * Clicks the row's event area and returns the activity it started, or null if none was
	 * started.
	 */
	private Intent tap(ListView list, int row) {
		list.getChildAt(row).findViewById(R.id.main_event_relative).performClick();
		return shadowOf(current().getApplication()).getNextStartedActivity();
	}

	/**
	 * Day of month in the default time zone, used to compare the event's begin and end millis.
	 */
	private static int dayOf(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	@Test
	public void checkupsAreListedKeptAndGoToTheCalendar() {
		ListView list = pickBirthday(2020, Calendar.MARCH, 1);
		assertEquals(10, list.getAdapter().getCount());
		// Row 0 is the birthday itself, a single date with no bis part.
		assertEquals(MAR + " 1,2020", range(list, 0));
		assertEquals(MAR + " 3,2020  bis  " + MAR + " 10,2020", range(list, 1));

		// The birthday row starts nothing.
		assertNull(tap(list, 0));
		Intent event = tap(list, 1);
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("vnd.android.cursor.item/event", event.getType());
		assertEquals("U2-Vorsorgeuntersuchung", event.getStringExtra("title"));
		// The description writes dates as month/day/year without zero padding, here 3/3/2020 to
		// 3/10/2020.
		assertTrue(event.getStringExtra("description").contains("3/3/2020bis 3/10/2020(3.-10. Lebenswoche)"));
		assertEquals(3, dayOf(event.getLongExtra("beginTime", 0)));
		assertEquals(10, dayOf(event.getLongExtra("endTime", 0)));

		// Going back and reopening shows the birthday was kept: the header and row 1 return
		// without picking a date again.
		pressBack();
		click(R.id.vorsorgunte_btn);
		assertEquals("Geburtstag: M\u00e4rz 1,2020", ((TextView) current().findViewById(R.id.head_date_txt)).getText()
				.toString().trim());
		assertEquals(MAR + " 3,2020  bis  " + MAR + " 10,2020", range(rows(), 1));
	}

	@Test
	public void tenRangesFromTheBirthdayAndTheLastRowsEvent() {
		ListView list = pickBirthday(2019, Calendar.DECEMBER, 31);
		// A birthday on the last day of a month shows that adding months clamps to a shorter
		// month's last day: Dec 31 plus two months lands on Feb 29 in the leap year 2020, and plus
		// four months on Apr 30.
		String[] ranges = { "Dez 31,2019", "Jan 2,2020  bis  Jan 9,2020", "Jan 21,2020  bis  Feb 4,2020",
				"Feb 29,2020  bis  Apr 30,2020", "Mai 31,2020  bis  Jul 31,2020", "Sep 30,2020  bis  Dez 31,2020",
				"Aug 31,2021  bis  Dez 31,2021", "Sep 30,2022  bis  Dez 31,2022", "Sep 30,2023  bis  Dez 31,2023",
				"Nov 30,2024  bis  Apr 30,2025" };
		for (int row = 0; row < ranges.length; row++) {
			assertEquals(ranges[row], range(list, row));
		}
		// Row 9 is checked as visible because its event is tapped next.
		assertEquals(View.VISIBLE, list.getChildAt(9).getVisibility());
		Intent event = tap(list, 9);
		assertEquals("U9-Vorsorgeuntersuchung", event.getStringExtra("title"));
		assertTrue(event.getStringExtra("description").contains("11/30/2024bis 4/30/2025(60.-64. Lebenswoche)"));
	}
}
