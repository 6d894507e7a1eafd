/*
 * Checks the Info tab. The Kontakt screen places a phone call from both its button and its number
 * text, and each legal page shows its label as heading and loads its own bundled HTML file.
 */
package com.norberio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.norberio.info.BabykontaktzurbkkmobilActivity;
import com.norberio.info.Babymobilrech_impActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest extends AppTestBase {

	@Test
	public void kontaktCallsFromButtonAndNumber() {
		openTab(2);
		BabykontaktzurbkkmobilActivity kontakt = (BabykontaktzurbkkmobilActivity) click(R.id.countdown_btn);
		// Both views must give the same call. getNextStartedActivity takes each intent off the
		// record, so each pass sees only its own click's intent.
		for (int id : new int[] { R.id.Anrufen_button, R.id.phoneno_txt }) {
			kontakt.findViewById(id).performClick();
			Intent call = shadowOf(tabs.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:08001234567", call.getDataString());
		}
	}

	@Test
	public void legalPagesLoadTheirBundledPage() throws Exception {
		String[][] pages = { { "Rechtliche Hinweise", "RechtlicheHinweise" }, { "Impressum", "Impressum" } };
		int[] buttons = { R.id.lesen_btn, R.id.checklist_btn };
		for (int i = 0; i < 2; i++) {
			openTab(2);
			Babymobilrech_impActivity page = (Babymobilrech_impActivity) click(buttons[i]);
			assertEquals(pages[i][0], ((Button) page.findViewById(R.id.week_head_but)).getText().toString());
			String url = shadowOf((WebView) page.findViewById(R.id.web_engine)).getLastLoadedUrl();
			assertEquals("file:///android_asset/content/" + pages[i][1] + ".html", url);
			// Opening the asset fails when the file is absent, so a missing page fails the test
			// even when the URL is right.
			page.getAssets().open("content/" + pages[i][1] + ".html").close();
			pressBack();
		}
	}
}
