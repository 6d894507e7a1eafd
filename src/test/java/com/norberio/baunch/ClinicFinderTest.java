/*
 * Drives the first tab's clinic finder, whose list narrows as text is entered. The tests type or
 * replace the search text, read the names of the rows shown, and tap a row to check the map
 * question and its geo intent. Five clinics appear when nothing filters. The tests also pin what
 * happens when the text matches no clinic.
 */
package com.norberio.baunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norberio.AppTestBase;
import com.norberio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClinicFinderTest extends AppTestBase {

	ClinicLocationActivity finder;

	@Before
	public void openFinder() throws InterruptedException {
		openTab(0);
		finder = (ClinicLocationActivity) click(R.id.klinicfinder_btn);
		// Waits up to 250 rounds of 20 ms for the finder's dialog to close before any test types.
		idleUntil(() -> !finder.dialog.isShowing());
	}

	/** Types the word letter by letter, as the list follows each keystroke. */
	private List<String> type(String word) {
		// For anna this sets a, an and ann in turn, then returns the rows shown for anna.
		for (int i = 1; i < word.length(); i++) {
			replace(word.substring(0, i));
		}
		return replace(word);
	}

	/** Replaces the whole text in one edit, as selecting all and typing or pasting does. */
	private List<String> replace(String text) {
		((EditText) finder.findViewById(R.id.Clinick_edit)).setText(text);
		// Idling lets the finder react to the change before the rows are read.
		idle();
		return shown();
	}

	private List<String> shown() {
		ListView list = (ListView) finder.findViewById(R.id.Clinic_listview);
		shadowOf(list).populateItems();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.clinic_name_txt)).getText().toString());
		}
		return names;
	}

	@Test
	public void clinicFoundByNameOpensTheMap() {
		assertEquals(List.of("Sankt Anna Klinik"), type("anna"));
		ListView list = (ListView) finder.findViewById(R.id.Clinic_listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("M\u00f6chten Sie Sankt Anna Klinik,München in Karte anzeigen?",
				((TextView) ask.findViewById(R.id.mapshow_nottext)).getText().toString());
		// Yes opens a map search for the clinic's street, postcode and city; No only closes the
		// question.
		ask.findViewById(R.id.yes_but).performClick();
		Intent map = shadowOf(finder.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("geo:0,0?q=Annastraße 7 80331 München", map.getDataString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.no_but).performClick();
		assertFalse(ask.isShowing());
	}

	@Test
	public void firstCharacterThatNoClinicHasKeepsTheScreen() {
		List<String> all = List.of("Klinikum am Hammerpark", "Elbufer Krankenhaus", "Sankt Anna Klinik",
				"Isartal Klinik", "Rheinblick Hospital");
		// No clinic matches 10115 or dresden from the first character, so typing either leaves all
		// five on screen. Afterwards anna still filters, and its row still asks the question.
		assertEquals(all, type("10115"));
		replace("");
		assertEquals(all, type("dresden"));
		replace("");
		assertEquals(List.of("Sankt Anna Klinik"), type("anna"));
		ListView list = (ListView) finder.findViewById(R.id.Clinic_listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shorterMissInOneEditKeepsTheWholeText() {
		assertEquals(List.of("Elbufer Krankenhaus"), type("elbufer"));
		// One edit to a different text filters by the whole new text, so Köln replaces Elbufer
		// Krankenhaus with the Köln clinic. The tap below then asks about the filtered row's
		// clinic, not the first clinic of the full list.
		assertEquals(List.of("Rheinblick Hospital"), replace("K\u00f6ln"));
		ListView list = (ListView) finder.findViewById(R.id.Clinic_listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("M\u00f6chten Sie Rheinblick Hospital,K\u00f6ln in Karte anzeigen?",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mapshow_nottext)).getText().toString());
		replace("");
		assertEquals(List.of("Sankt Anna Klinik"), type("80331"));
		// Shortening 80331 to 10 in one edit matches nothing and empties the list, unlike a miss
		// on the first typed character.
		assertEquals(List.of(), replace("10"));
	}

	@Test
	public void cityAndPostcodeFilterTheList() {
		// Lowercase hamburg keeps two clinics, so matching ignores case and covers the city. The
		// prefix 81 keeps one clinic, so matching covers the postcode too.
		assertEquals(List.of("Klinikum am Hammerpark", "Elbufer Krankenhaus"), type("hamburg"));
		replace("");
		assertEquals(List.of("Isartal Klinik"), type("81"));
	}
}
