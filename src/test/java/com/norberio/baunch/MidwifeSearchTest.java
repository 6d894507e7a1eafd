/*
 * Tests the first tab's midwife search against a local HTTP stub that answers from
 * stubs/midwives.txt. A postcode is entered and searched, each button press waits for the screen's
 * dialog to close, and the tests read the result rows, the paging buttons, the details screen, and
 * the intents for calls and homepages. Other tests cover the no-result alert, returning to the tab
 * before a search, the XML reader's handling of a missing tag, and the error shown when no stub
 * runs.
 */
package com.norberio.baunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norberio.AppTestBase;
import com.norberio.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.MidwifeSearchStub;

@RunWith(RobolectricTestRunner.class)
public class MidwifeSearchTest extends AppTestBase {

	HttpServer service;
	BabyClinickFinder finder;

	@Before
	public void openSearch() {
		// Static page state starts afresh, as in a new app process.
		BabyClinickFinder.CHANGEPAGENO = 1;
		// Without this reset, values left by an earlier test in the same process would carry into
		// this one.
		BabyClinickFinder.Edit_value = null;
		openTab(0);
		finder = (BabyClinickFinder) click(R.id.hebammen_btn);
	}

	@After
	public void stopService() {
		// The unreachable-service test never starts the stub, so service can be null here.
		if (service != null) {
			service.stop(0);
		}
	}

	private void startService() throws Exception {
		// Each test that needs answers starts its own stub on port 80, and the After method stops
		// it.
		service = MidwifeSearchStub.start(80, Path.of("stubs", "midwives.txt"));
	}

	private void press(int id) throws InterruptedException {
		finder.findViewById(id).performClick();
		// The answer arrives from a worker thread, so the wait idles the looper until the dialog
		// closes, for at most 250 rounds of 20 ms.
		idleUntil(() -> !finder.dialog.isShowing());
	}

	private void search(String postcode) throws InterruptedException {
		((EditText) finder.findViewById(R.id.Clinick_edit)).setText(postcode);
		press(R.id.clinic_searchbut);
	}

	private ListView list() {
		ListView list = (ListView) finder.findViewById(R.id.Clinic_listview);
		shadowOf(list).populateItems();
		return list;
	}

	/**
	 * A row shows the first name followed by the surname with no space, for example AnnaSommer.
	 */
	private String row(int position) {
		return ((TextView) list().getChildAt(position).findViewById(R.id.clinic_name_txt)).getText().toString();
	}

	private ClinicDetailsActivity openRow(int position) {
		ListView list = list();
		list.performItemClick(list.getChildAt(position), position, 0);
		// Idling lets the details screen start as the tab's current screen before it is returned.
		idle();
		return (ClinicDetailsActivity) current();
	}

	private int visibility(int id) {
		return finder.findViewById(id).getVisibility();
	}

	private String alertMessage() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void searchPagesThroughMidwivesAndCallsOne() throws Exception {
		startService();
		search("101");
		// Postcode 101 gives two pages, with 3 rows and then 2. Only next is visible on the first
		// page and only previous on the last; hidden buttons are INVISIBLE, not GONE.
		assertEquals(3, list().getAdapter().getCount());
		assertEquals("AnnaSommer", row(0));
		assertEquals(View.INVISIBLE, visibility(R.id.Clinic_prev_but));
		assertEquals(View.VISIBLE, visibility(R.id.clinic_next_but));

		press(R.id.clinic_next_but);
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("DorisFrühling", row(0));
		assertEquals(View.VISIBLE, visibility(R.id.Clinic_prev_but));
		assertEquals(View.INVISIBLE, visibility(R.id.clinic_next_but));

		press(R.id.Clinic_prev_but);
		assertEquals("AnnaSommer", row(0));

		ClinicDetailsActivity details = openRow(0);
		assertEquals("Geburtsvorbereitung, Wochenbettbetreuung",
				((TextView) details.findViewById(R.id.clinic_info_txt)).getText().toString());
		assertEquals("Hebamme seit 2005", ((TextView) details.findViewById(R.id.clinic_pow_txt)).getText().toString());
		assertEquals("Deutsch, Englisch", ((TextView) details.findViewById(R.id.clinic_lang_edit)).getText().toString());

		details.findViewById(R.id.phone2edit_but).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The call is asked first. Only the positive button, labelled Ja, starts ACTION_CALL with
		// the second phone number.
		Button yes = ask.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ja", yes.getText().toString());
		yes.performClick();
		idle();
		Intent call = shadowOf(details.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0171 2345601", call.getDataString());

		details.findViewById(R.id.mail_but).performClick();
		Intent browser = shadowOf(details.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The homepage opens with ACTION_VIEW; secureHomepageOpensAsGiven checks that an https
		// address is passed on unchanged.
		assertEquals("http://www.hebamme-sommer.example", browser.getDataString());
	}

	@Test
	public void onePageOffersNoPagingAndANewSearchStartsOnPageOne() throws Exception {
		startService();
		search("102");
		assertEquals("FriedaSonne", row(0));
		assertEquals(View.INVISIBLE, visibility(R.id.Clinic_prev_but));
		assertEquals(View.INVISIBLE, visibility(R.id.clinic_next_but));

		search("101");
		press(R.id.clinic_next_but);
		// Searching again after moving to page 2 starts on page 1, with previous hidden.
		search("101");
		assertEquals("AnnaSommer", row(0));
		assertEquals(View.INVISIBLE, visibility(R.id.Clinic_prev_but));
		assertEquals(View.VISIBLE, visibility(R.id.clinic_next_but));
	}

	@Test
	public void secureHomepageOpensAsGiven() throws Exception {
		startService();
		search("10119");
		openRow(0).findViewById(R.id.mail_but).performClick();
		assertEquals("https://hebamme-herbst.example",
				shadowOf(finder.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void callIsAskedAndNoPlacesNone() throws Exception {
		startService();
		search("80331");
		ClinicDetailsActivity details = openRow(0);
		// This record has no second phone, so its button is GONE. Choosing No closes the question
		// and starts no activity.
		assertEquals(View.GONE, details.findViewById(R.id.phone2edit_but).getVisibility());
		details.findViewById(R.id.phone1edit_but).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("089 7654301 anrufen?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertEquals(null, shadowOf(details.getApplication()).getNextStartedActivity());
	}

	@Test
	public void shortOrUnknownPostcodeShowsNoResults() throws Exception {
		startService();
		for (String postcode : new String[] { "10", "999" }) {
			// A postcode that is too short and one with no midwives both give the same alert.
			search(postcode);
			assertEquals("Keine Ergebnisse\nGeben Sie bitte mindestens 3 Stellen der Postleitzahl ein.", alertMessage());
		}
	}

	@Test
	public void returningToTheTabBeforeASearchAsksNothing() throws Exception {
		startService();
		openTab(1);
		openTab(0);
		// Half a second of real time plus idling gives any background work from the tab switch a
		// chance to show an alert before the checks run.
		Thread.sleep(500);
		idle();
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertNull(list().getAdapter());
	}

	@Test
	public void recordWithoutALaterTagKeepsEveryListInLine() throws Exception {
		String full = "<record><name>Sommer</name><firstname>Anna</firstname><zip>10115</zip><pow>Berlin</pow>"
				+ "<phone1>030 1</phone1><phone2></phone2><fax>030 9</fax><homepage></homepage><hospital></hospital>"
				+ "<offers>Kurse</offers><additionaloffers></additionaloffers><education></education>"
				+ "<languages>Deutsch</languages></record>";
		String noFax = full.replace("<fax>030 9</fax>", "").replace("Deutsch", "Englisch");
		Bundle read = XMLFunction.ReadXmlValues(XMLFunction.XMLfromString(
				"<response><result totalpages=\"1\" currentpage=\"1\">" + full + noFax + "</result></response>"));
		// Each bundle list keeps one entry per record. The record without fax gets an empty
		// string, so index 1 of every list still refers to the second record.
		assertEquals(List.of("030 9", ""), read.getStringArrayList("bundle_fax"));
		assertEquals(List.of("Deutsch", "Englisch"), read.getStringArrayList("bundle_lang"));
	}

	@Test
	public void unreachableServiceShowsTheWebserviceError() throws Exception {
		search("101");
		// No stub was started, so the request fails and the screen shows the webservice_errormsg
		// text.
		assertEquals(finder.getString(R.string.webservice_errormsg), alertMessage());
	}
}
