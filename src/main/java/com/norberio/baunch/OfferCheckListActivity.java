/*
 * Shows one of three fixed checklists, chosen by the "str_check" extra, under a subtitle taken
 * from the "SubTitlename" extra, with checkmarks handled by ClinicOfferAdater. "first" selects
 * seven dok strings and "second" eighteen klin strings. Any other value, including a missing
 * extra, selects eleven fur strings.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norberio.R;

import java.util.ArrayList;

public class OfferCheckListActivity extends Activity {
	Typeface font;
	TextView sub_txt;
	Button head_txt, back_but;
	String subtitle, check_Value;
	ListView list;
	ArrayList<String> listname1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting up the layout
		setContentView(R.layout.offerchecklist_screen);

		// Getting the font
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");

		// Initializing the widgets
		sub_txt = (TextView) findViewById(R.id.web_engine);
		head_txt = (Button) findViewById(R.id.week_head_but);
		list = (ListView) findViewById(R.id.checkbox_listview);

		// Setting font to widgets
		sub_txt.setTypeface(font);
		head_txt.setTypeface(font);

		// Getting the string from intent which we pass from previous screen
		subtitle = getIntent().getStringExtra("SubTitlename");
		// check_Value also becomes the prefix of the saved checkmark keys in the adapter, so the
		// same value brings back the same marks; a missing extra gives null, and Java string
		// concatenation turns the prefix into "null".
		check_Value = getIntent().getStringExtra("str_check");
		sub_txt.setText(subtitle);

		listname1 = new ArrayList<String>();
		// equals is called on the literal, so a null check_Value falls through to the last branch
		// instead of throwing.
		if ("first".equals(check_Value)) {
			listname1.add(getString(R.string.dok_1));
			listname1.add(getString(R.string.dok_2));
			listname1.add(getString(R.string.dok_3));
			listname1.add(getString(R.string.dok_4));
			listname1.add(getString(R.string.dok_5));
			listname1.add(getString(R.string.dok_6));
			listname1.add(getString(R.string.dok_7));
		} else if ("second".equals(check_Value)) {
			listname1.add(getString(R.string.klin_1));
			listname1.add(getString(R.string.klin_2));
			listname1.add(getString(R.string.klin_3));
			listname1.add(getString(R.string.klin_4));
			listname1.add(getString(R.string.klin_5));
			listname1.add(getString(R.string.klin_6));
			listname1.add(getString(R.string.klin_7));
			listname1.add(getString(R.string.klin_8));
			listname1.add(getString(R.string.klin_9));
			listname1.add(getString(R.string.klin_10));
			listname1.add(getString(R.string.klin_11));
			listname1.add(getString(R.string.klin_12));
			listname1.add(getString(R.string.klin_13));
			listname1.add(getString(R.string.klin_14));
			listname1.add(getString(R.string.klin_15));
			listname1.add(getString(R.string.klin_16));
			listname1.add(getString(R.string.klin_17));
			listname1.add(getString(R.string.klin_18));

		} else {
			listname1.add(getString(R.string.fur_1));
			listname1.add(getString(R.string.fur_2));
			listname1.add(getString(R.string.fur_3));
			listname1.add(getString(R.string.fur_4));
			listname1.add(getString(R.string.fur_5));
			listname1.add(getString(R.string.fur_6));
			listname1.add(getString(R.string.fur_7));
			listname1.add(getString(R.string.fur_8));
			listname1.add(getString(R.string.fur_9));
			listname1.add(getString(R.string.fur_10));
			listname1.add(getString(R.string.fur_11));
		}

		// The adapter takes the hosting parent activity as its context for inflating rows and
		// reading preferences. The order of listname1 fixes each item's position in the saved
		// keys, so reordering these strings moves existing checkmarks to other items.
		ClinicOfferAdater adapter = new ClinicOfferAdater(getParent(), listname1, check_Value);
		list.setAdapter(adapter);

	}
}
