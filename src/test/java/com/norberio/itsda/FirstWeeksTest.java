/*
 * Checks the first-weeks topics on the second tab: each of four buttons opens a
 * BabyitsDetailsActivity titled with the button's text, whose WebView loads
 * content/firstweeks-<topic>.html from the bundled assets. The pages array follows the button
 * order.
 */
package com.norberio.itsda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Button;

import com.norberio.AppTestBase;
import com.norberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstWeeksTest extends AppTestBase {

	@Test
	public void eachTopicOpensItsPageUnderItsTitle() throws Exception {
		String[] pages = { "lactation", "postnatalexercises", "SIDS", "birthcontrol" };
		int[] topics = { R.id.first_week_but, R.id.second_week_but, R.id.third_week_but, R.id.fourth_week_but };
		openTab(1);
		click(R.id.dieersten_btn);
		// The topic buttons are reached through a second click after the section button.
		click(R.id.countdown_btn);
		for (int i = 0; i < topics.length; i++) {
			String title = ((Button) current().findViewById(topics[i])).getText().toString();
			BabyitsDetailsActivity details = (BabyitsDetailsActivity) click(topics[i]);
			assertEquals(title, ((Button) details.findViewById(R.id.week_head_but)).getText().toString());
			String page = "content/firstweeks-" + pages[i] + ".html";
			assertEquals("file:///android_asset/" + page,
					shadowOf((WebView) details.findViewById(R.id.web_engine)).getLastLoadedUrl());
			// Opening the asset throws if the page is not bundled.
			details.getAssets().open(page).close();
			pressBack();
		}
	}
}
