/*
 * Checks the reading menu of the first tab: each of three section buttons opens a list of entry
 * buttons, and each visible entry opens a BaunchDetailsActivity whose header repeats the entry's
 * label and whose WebView loads a bundled HTML page. The pages table is indexed by section, then
 * by entry position, so its rows must match the button order on screen.
 */
package com.norberio.baunch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.norberio.AppTestBase;
import com.norberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTestBase {

	@Test
	public void eachSectionOpensItsEntriesPages() throws Exception {
		String[][] pages = {
				{ "1-4", "5-8", "9-12", "13-16", "17-20", "21-24", "25-28", "29-32", "33-36", "37-40" },
				{ "nutrition1", "nutrition2", "nutrition3", "nutrition4" },
				{ "birthpreparation1", "birthpreparation2", "birthpreparation3", "birthpreparation4",
						"birthpreparation5" } };
		int[] sections = { R.id.countdown_btn, R.id.lesen_btn, R.id.checklist_btn };
		openTab(0);
		click(R.id.lesen_btn);
		for (int s = 0; s < sections.length; s++) {
			// The list is reached as the parent of its first entry button; only visible children
			// are counted, and the loop below assumes they come first.
			ViewGroup entries = (ViewGroup) click(sections[s]).findViewById(R.id.first_week_but).getParent();
			int shown = 0;
			for (int i = 0; i < entries.getChildCount(); i++) {
				if (entries.getChildAt(i).getVisibility() == View.VISIBLE) {
					shown++;
				}
			}
			assertEquals(pages[s].length, shown);
			for (int i = 0; i < shown; i++) {
				Button entry = (Button) entries.getChildAt(i);
				String label = entry.getText().toString();
				BaunchDetailsActivity details = (BaunchDetailsActivity) click(entry);
				assertEquals(label, ((Button) details.findViewById(R.id.week_head_but)).getText().toString());
				String url = shadowOf((WebView) details.findViewById(R.id.web_engine)).getLastLoadedUrl();
				assertEquals("file:///android_asset/content/" + pages[s][i] + ".html", url);
				// Opening the asset throws if the page is not bundled, which the loaded URL alone
				// would not show.
				details.getAssets().open("content/" + pages[s][i] + ".html").close();
				pressBack();
			}
			pressBack();
		}
	}
}
