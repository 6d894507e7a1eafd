/*
 * Opens each of the three lists reached from the first tab's checklist menu and checks their
 * lengths and first entries. It then checks that a row's tick toggles on each click and is still
 * there when the list is opened again. Ticks are checked separately for each list and row.
 */
package com.norberio.baunch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norberio.AppTestBase;
import com.norberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest extends AppTestBase {

	/** From the tab's menu, opens one of the three lists. */
	private ListView openList(int button) {
		openTab(0);
		click(R.id.checklist_btn);
		// The third click opens a list screen; populateItems lays out its rows so that getChildAt
		// can find them.
		ListView list = (ListView) click(button).findViewById(R.id.checkbox_listview);
		shadowOf(list).populateItems();
		return list;
	}

	private static View box(ListView list, int row) {
		return list.getChildAt(row).findViewById(R.id.offer_checkbox);
	}

	private static int tick(ListView list, int row) {
		// A row counts as ticked by the drawable resource its checkbox background was made from,
		// either checked or unchecked.
		return shadowOf(box(list, row).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listsShowTheirItemsAndKeepTicks() {
		int[] buttons = { R.id.countdown_btn, R.id.lesen_btn, R.id.checklist_btn };
		int[] sizes = { 7, 18, 11 };
		int[] firstItems = { R.string.dok_1, R.string.klin_1, R.string.fur_1 };
		for (int i = 0; i < 3; i++) {
			ListView list = openList(buttons[i]);
			assertEquals(sizes[i], list.getAdapter().getCount());
			assertEquals(list.getContext().getString(firstItems[i]),
					((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
			// Two Backs are needed: one from the list to the checklist menu, then one to the tab's
			// menu, where openList starts.
			pressBack();
			pressBack();
		}

		ListView list = openList(R.id.lesen_btn);
		assertEquals(R.drawable.unchecked, tick(list, 2));
		box(list, 2).performClick();
		assertEquals(R.drawable.checked, tick(list, 2));
		box(list, 2).performClick();
		assertEquals(R.drawable.unchecked, tick(list, 2));
		box(list, 2).performClick();

		pressBack();
		pressBack();
		// Back destroys the list screen, so the tick seen here must have been kept outside that
		// activity.
		list = openList(R.id.lesen_btn);
		assertEquals(R.drawable.checked, tick(list, 2));
	}

	@Test
	public void ticksAreKeptPerListAndRow() {
		ListView documents = openList(R.id.countdown_btn);
		box(documents, 1).performClick();
		pressBack();
		pressBack();
		ListView bag = openList(R.id.lesen_btn);
		assertEquals(R.drawable.unchecked, tick(bag, 1));
		pressBack();
		pressBack();
		documents = openList(R.id.countdown_btn);
		assertEquals(R.drawable.checked, tick(documents, 1));
		assertEquals(R.drawable.unchecked, tick(documents, 0));
	}
}
