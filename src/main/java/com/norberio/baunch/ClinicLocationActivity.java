/*
 * Lets the user search clinics loaded from a raw XML resource by name, city or postal code, and
 * offers to open a chosen clinic's address in a map app. Each load runs ClinicFinderRunnable on a
 * worker thread. It stores the parsed bundle and the name column in fields, then posts message 0
 * on success or 1 on failure to ClinicHandler on the main thread. ClinicHandler calls GetDetails
 * to filter the records by edit_str. Once the text has changed at least once, it shows the result
 * through ClinicFinderAdapter. Later edits refilter the last loaded data through the handler
 * without reading the XML again.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norberio.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ClinicLocationActivity extends Activity {
	Typeface font;
	Button search_but, no_but, yes_but;
	TextView head_txt, mapdisplay_txt;
	EditText edit_txt;
	ListView list;
	ProgressDialog dialog;
	/**
	 * The unsuffixed lists are rebuilt by each GetDetails call, and index i in every one of them
	 * describes the same clinic; result_city, result_zipcode and resultvalue hold the full loaded
	 * columns.
	 */
	ArrayList<String> id, name, subname, street, streetnumber, zip, country, city, resultvalue, result_city, result_zipcode;
	ClinicFinderAdapter adapter;
	Bundle bundle, bundleresultvalue;
	Dialog mapdisplayOrNot;
	/**
	 * edit_str is the lowercased search text, and GetDetails may shorten it; enter_string_length
	 * is the length of the last text that found matches, starting at 0.
	 */
	String edit_str = "";
	int enter_string_length;
	/**
	 * clinkname_ckeck turns true after the first message 0 and enables refiltering on edits;
	 * CheckArray turns true on any text change and is never reset.
	 */
	boolean clinkname_ckeck = false, CheckArray = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creating the layout
		setContentView(R.layout.clinic_location_screen);
		// Initializing the widgets
		search_but = (Button) findViewById(R.id.clinic_searchbut);
		edit_txt = (EditText) findViewById(R.id.Clinick_edit);
		head_txt = (TextView) findViewById(R.id.clinic_header);
		list = (ListView) findViewById(R.id.Clinic_listview);

		// Setting the font to widgets
		font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");
		search_but.setTypeface(font);
		head_txt.setTypeface(font);

		search_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The text is lowercased because GetDetails compares it against lowercased record
				// values; the search reloads the XML before filtering, and ClinicHandler dismisses
				// the dialog.
				edit_str = edit_txt.getText().toString().toLowerCase();
				bundle = new Bundle();
				dialog = ProgressDialog.show(getParent(), "", "Bitte warten...");
				Thread th = new Thread(ClinicFinderRunnable);
				th.start();

			}
		});

		edit_txt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println("Text As Changed");
				CheckArray = true;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("after text changed");
				// Edits are ignored until a load has been filtered once; afterwards each edit
				// posts message 0 directly, reusing bundle and resultvalue from the last load.
				if (clinkname_ckeck) {
					System.out.println("Checkname as True");
					edit_str = edit_txt.getText().toString().toLowerCase();
					// Digits followed by whitespace: strip the whitespace
					Pattern p = Pattern.compile("([0-9]*)((\\s+))");
					Matcher m = p.matcher(edit_str);
					if (m.matches()) {
						System.out.println("getting Matches**********");
						// For "12345  " the pattern matches and all whitespace is removed, giving
						// "12345", which takes the postal code path in GetDetails; whitespace
						// alone becomes the empty text.
						edit_str = edit_str.replaceAll("\\s", "");
					}

					else {
						// Other text is only trimmed, so " berlin " becomes "berlin" and inner
						// spaces stay.
						edit_str = edit_str.trim();

					}

					ClinicHandler.sendEmptyMessage(0);
				}

			}
		});

	}

	// Procesing Runnable
	Runnable ClinicFinderRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// bundle and resultvalue are assigned before the message is sent, so the handler
				// on the main thread reads the freshly loaded data.
				InputStream inputStream = getResources().openRawResource(R.raw.clinicsfinder);
				bundle = XMLFunction.ReadXmlValuesLocation(XMLFunction.XMLfromString(inputStream));
				resultvalue = bundle.getStringArrayList("bundle_name1");
				ClinicHandler.sendEmptyMessage(0);
			} catch (NullPointerException e) {
				// Each listed failure, including a null met while reading, sends message 1 so the
				// handler still dismisses the dialog and shows a toast instead of filtering.
				e.printStackTrace();
				ClinicHandler.sendEmptyMessage(1);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				ClinicHandler.sendEmptyMessage(1);
			} catch (SAXException e) {
				e.printStackTrace();
				ClinicHandler.sendEmptyMessage(1);
			} catch (IOException e) {
				e.printStackTrace();
				ClinicHandler.sendEmptyMessage(1);
			}
		}
	};

	// Handling the messages sent by the Runnable
	private Handler ClinicHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Edits also post message 0 when no dialog is showing, hence the isShowing check
			// before dismissing.
			if (dialog.isShowing())
				dialog.dismiss();
			switch (msg.what) {

			case 0:
				// GetDetails may shorten edit_str, so the adapter below receives the shortened
				// text it actually matched.
				bundleresultvalue = GetDetails(bundle, resultvalue);
				clinkname_ckeck = true;
				// Until the text has changed once, results are computed but not shown, so the load
				// right after onCreate leaves the list without an adapter.
				if (CheckArray) {
					adapter = new ClinicFinderAdapter(ClinicLocationActivity.this, bundleresultvalue, edit_str);
					list.setAdapter(adapter);
				}

				// The listener is reinstalled on each message 0 and reads bundleresultvalue at tap
				// time, so pos indexes the latest filtered lists, the same ones the adapter was
				// built from.
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
						final int selectpos = pos;

						mapdisplayOrNot = new Dialog(getParent());
						mapdisplayOrNot.setContentView(R.layout.mapdiaplay_dialog);
						no_but = (Button) mapdisplayOrNot.findViewById(R.id.no_but);
						yes_but = (Button) mapdisplayOrNot.findViewById(R.id.yes_but);
						mapdisplay_txt = (TextView) mapdisplayOrNot.findViewById(R.id.mapshow_nottext);
						no_but.setTypeface(font);
						yes_but.setTypeface(font);
						mapdisplay_txt.setTypeface(font);
						// Builds "name,city" for the question from the filtered row that was
						// tapped.
						String name = bundleresultvalue.getStringArrayList("bundle_name").get(selectpos) + ","
								+ bundleresultvalue.getStringArrayList("bundle_city").get(selectpos);
						System.out.println("Selected TextNAme" + name);
						mapdisplay_txt.setText("M\u00f6chten Sie " + name+ " in Karte anzeigen?");

						yes_but.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								mapdisplayOrNot.dismiss();
								System.out.println("Selected Item" + selectpos);
								// Street, number, zip and city of the tapped row are joined by
								// single spaces.
								String address = bundleresultvalue.getStringArrayList("bundle_street").get(selectpos)
										+ " " + bundleresultvalue.getStringArrayList("bundle_streetno").get(selectpos)
										+ " " + bundleresultvalue.getStringArrayList("bundle_zip").get(selectpos) + " "
										+ bundleresultvalue.getStringArrayList("bundle_city").get(selectpos);
								// A geo URI with coordinates 0,0 and a q parameter asks a map app
								// to search for the address text rather than show a fixed point.
								Intent searchAddress = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + address));
								startActivity(searchAddress);
							}
						});

						no_but.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								mapdisplayOrNot.dismiss();
							}
						});

						mapdisplayOrNot.show();

					}
				});

				break;
			case 1:

				Toast.makeText(getParent(), "Network Error", Toast.LENGTH_LONG).show();
				break;

			}

		}
	};

	// Filtering the XML details by the entered text
	private Bundle GetDetails(Bundle bundle1, ArrayList<String> resultvalue2) {
		// New lists on each call, so a result never shares lists with an earlier one; the full
		// columns come from bundle1 under keys ending in 1, and each must be at least as long as
		// resultvalue2.
		name = new ArrayList<String>();
		id = new ArrayList<String>();
		subname = new ArrayList<String>();
		street = new ArrayList<String>();
		streetnumber = new ArrayList<String>();
		zip = new ArrayList<String>();
		country = new ArrayList<String>();
		city = new ArrayList<String>();

		result_city = bundle1.getStringArrayList("bundle_city1");
		result_zipcode = bundle1.getStringArrayList("bundle_zip1");

		// An all-digit text, including the empty text, takes the postal code path; other text is
		// matched against names, then cities. "berl" searches names, "104" searches zips, and ""
		// matches every zip as a prefix, listing all clinics.
		Pattern p = Pattern.compile("([0-9]*)");
		Matcher m = p.matcher(edit_str);
		m.matches();
		Bundle bundle = new Bundle();
		int divisize = resultvalue2.size();

		if (!m.matches()) {
			for (int i = 0; i < divisize; i++) {
				// Case-insensitive containment: the record is lowercased here, and edit_str
				// already is.
				if (resultvalue2.get(i).toLowerCase().contains(edit_str)) {
					id.add(bundle1.getStringArrayList("bundle_id1").get(i));
					name.add(bundle1.getStringArrayList("bundle_name1").get(i));
					subname.add(bundle1.getStringArrayList("bundle_subname1").get(i));
					street.add(bundle1.getStringArrayList("bundle_street1").get(i));
					streetnumber.add(bundle1.getStringArrayList("bundle_streetno1").get(i));
					zip.add(bundle1.getStringArrayList("bundle_zip1").get(i));
					city.add(bundle1.getStringArrayList("bundle_city1").get(i));
					country.add(bundle1.getStringArrayList("bundle_country1").get(i));
				}
			}

			if (id.size() != 0) {
				// Remembers the length of the last text that found matches; the retries below cut
				// back to one less than this.
				enter_string_length = edit_str.length();

			}
			// Checking City Name//
			if (id.size() == 0) {
				// After a miss, the input is cut to one character less than the last successful
				// length and then matched against city. For example, "berl" hit and "berlx"
				// missed, so "ber" is searched. The shortened text is kept in edit_str and reaches
				// the adapter. It is never cut below the empty text, which every city contains, and
				// a text shorter than the cut is kept whole.
				edit_str = edit_str.substring(0, Math.min(Math.max(enter_string_length - 1, 0), edit_str.length()));
				for (int i = 0; i < divisize; i++) {
					if (result_city.get(i).toLowerCase().contains(edit_str)) {
						id.add(bundle1.getStringArrayList("bundle_id1").get(i));
						name.add(bundle1.getStringArrayList("bundle_name1").get(i));
						subname.add(bundle1.getStringArrayList("bundle_subname1").get(i));
						street.add(bundle1.getStringArrayList("bundle_street1").get(i));
						streetnumber.add(bundle1.getStringArrayList("bundle_streetno1").get(i));
						zip.add(bundle1.getStringArrayList("bundle_zip1").get(i));
						city.add(bundle1.getStringArrayList("bundle_city1").get(i));
						country.add(bundle1.getStringArrayList("bundle_country1").get(i));
					}
				}

			}

		}

		// Checking zipcode;
		else {
			if (id.size() == 0) {
				for (int i = 0; i < divisize; i++) {
					// Zips match by prefix, so "10" finds each zip beginning with 10.
					if (result_zipcode.get(i).toLowerCase().startsWith(edit_str)) {
						id.add(bundle1.getStringArrayList("bundle_id1").get(i));
						name.add(bundle1.getStringArrayList("bundle_name1").get(i));
						subname.add(bundle1.getStringArrayList("bundle_subname1").get(i));
						street.add(bundle1.getStringArrayList("bundle_street1").get(i));
						streetnumber.add(bundle1.getStringArrayList("bundle_streetno1").get(i));
						zip.add(bundle1.getStringArrayList("bundle_zip1").get(i));
						city.add(bundle1.getStringArrayList("bundle_city1").get(i));
						country.add(bundle1.getStringArrayList("bundle_country1").get(i));
					}
				}

				if (id.size() != 0) {
					enter_string_length = edit_str.length();

				}

				// Retrying the zipcode with the last character removed

				if (id.size() == 0) {
					// With enter_string_length 4 from a hit on "1234", a miss on "12349" retries
					// with "123"; enter_string_length is not updated by this retry.
					edit_str = edit_str.substring(0, Math.min(Math.max(enter_string_length - 1, 0), edit_str.length()));
					for (int i = 0; i < divisize; i++) {
						if (result_zipcode.get(i).toLowerCase().startsWith(edit_str)) {
							id.add(bundle1.getStringArrayList("bundle_id1").get(i));
							name.add(bundle1.getStringArrayList("bundle_name1").get(i));
							subname.add(bundle1.getStringArrayList("bundle_subname1").get(i));
							street.add(bundle1.getStringArrayList("bundle_street1").get(i));
							streetnumber.add(bundle1.getStringArrayList("bundle_streetno1").get(i));
							zip.add(bundle1.getStringArrayList("bundle_zip1").get(i));
							city.add(bundle1.getStringArrayList("bundle_city1").get(i));
							country.add(bundle1.getStringArrayList("bundle_country1").get(i));

						}
					}
				}
			}

		}

		// The output keys drop the trailing 1, and the item click handler reads them by these
		// names.
		bundle.putStringArrayList("bundle_id", id);
		bundle.putStringArrayList("bundle_name", name);
		bundle.putStringArrayList("bundle_subname", subname);
		bundle.putStringArrayList("bundle_street", street);
		bundle.putStringArrayList("bundle_streetno", streetnumber);
		bundle.putStringArrayList("bundle_zip", zip);
		bundle.putStringArrayList("bundle_city", city);
		bundle.putStringArrayList("bundle_country", country);

		return bundle;

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads the XML each time the activity resumes, including its first start, so data
		// exists before any edit is filtered.
		bundle = new Bundle();
		dialog = ProgressDialog.show(getParent(), "", "Bitte warten...");
		Thread th = new Thread(ClinicFinderRunnable);
		th.start();

	}
}
