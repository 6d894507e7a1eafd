/*
 * Runs a paged search against a web service using the trimmed text of the edit field, which is
 * sent as PLZ along with the static page number CHANGEPAGENO. The Search, Next and Previous
 * buttons each set the page, show a progress dialog and start ClinicFinderRunnable on a new
 * thread. That thread fetches and parses the XML into the getAllValue Bundle, then posts a code to
 * ClinicHandler. The handler then updates the paging buttons and list on the UI thread, or shows
 * an error. Static Edit_value and CHANGEPAGENO, together with the resumevalue flag set in onPause,
 * let onResume repeat the last request.
 */
package com.norberio.baunch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norberio.R;
import com.norberio.tabhost.TabGroupActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.client.ClientProtocolException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class BabyClinickFinder extends Activity {

	ListView lst = null;

	EditText editText1 = null;

	/**
	 * Written from the trimmed edit text by every button before a request and read by the worker
	 * thread; being static, it survives for the repeat request in onResume.
	 */
	public static String Edit_value;

	String[] values = null;

	String[] subValues = null;

	int noOfTimes = 0;

	int tempOfTimes = 0;

	ArrayList<HashMap<String, String>> menuItems = null;

	ArrayList<HashMap<String, String>> menuItems1 = new ArrayList<HashMap<String, String>>();

	boolean check = false;

	static int lengthofmenu = 0;

	int pagecount = 1;

	Bundle getAllValue;

	/**
	 * Static page number sent as PAGE; it starts at 1 and is shared by every instance. The search
	 * button sets it back to 1, so a new search asks for the first page.
	 */
	public static int CHANGEPAGENO = 1;

	Button next, previous, searchcan, back_but;

	int[] onpage1;

	int xml_currentPage;

	int xml_totalPage;

	ListView list_view;

	Typeface font;

	TextView clinic_header_txt, clinic_subheader_txt;

	/**
	 * 0 after onCreate and onDestroy, 1 after onPause; onResume only re-requests when it is 1.
	 */
	public static int resumevalue = 0;

	/**
	 * Created before each request and dismissed first thing in ClinicHandler; onResume also treats
	 * a non-null value as proof that a request has already been made.
	 */
	ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.parsing);

		editText1 = (EditText) findViewById(R.id.Clinick_edit);

		next = (Button) findViewById(R.id.clinic_next_but);

		previous = (Button) findViewById(R.id.Clinic_prev_but);

		searchcan = (Button) findViewById(R.id.clinic_searchbut);

		clinic_header_txt = (TextView) findViewById(R.id.clinic_header);

		clinic_subheader_txt = (TextView) findViewById(R.id.clinic_subheader);

		list_view = (ListView) findViewById(R.id.Clinic_listview);

		// set font for all textview and buttons

		font = Typeface.createFromAsset(getAssets(),
				"fonts/Arial Rounded Bold.ttf");

		clinic_header_txt.setTypeface(font);
		clinic_subheader_txt.setTypeface(font);
		searchcan.setTypeface(font);
		next.setTypeface(font);
		previous.setTypeface(font);

		resumevalue = 0;

		// Both paging buttons stay hidden until the first successful result, when ClinicHandler
		// decides their visibility.
		next.setVisibility(View.GONE);
		previous.setVisibility(View.GONE);

		/**** Next button action ********/
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The field is read again here, so if the text was edited since the last search,
				// the next page is fetched for the new text.
				Edit_value = editText1.getText().toString().trim();
				/***************************************** Call WebService *************************************/

				BabyClinickFinder.CHANGEPAGENO += 1;
				// The dialog is built on the parent activity, because this screen runs inside a
				// TabGroupActivity.
				dialog = ProgressDialog.show(getParent(), "",
						"Bitte warten...");
				dialog.setCancelable(true);
				Thread th = new Thread(ClinicFinderRunnable);
				th.start();

			}

		});
		/***** Previous Button Action ****************/
		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Edit_value = editText1.getText().toString().trim();
				// Webservices call
				BabyClinickFinder.CHANGEPAGENO -= 1;
				dialog = ProgressDialog.show(getParent(), "",
						"Bitte warten...");
				dialog.setCancelable(true);
				Thread th = new Thread(ClinicFinderRunnable);
				th.start();

			}

		});

		/**** Search button Action ****/
		searchcan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Edit_value = editText1.getText().toString().trim();

				// Hide keyboard after Click

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Uses the edit field's window token to close the soft keyboard before the request
				// starts.
				imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);

				/***************************************** Call WebService **************************/

				BabyClinickFinder.CHANGEPAGENO = 1;
				dialog = ProgressDialog.show(getParent(), "",
						"Bitte warten...");
				dialog.setCancelable(true);
				Thread th = new Thread(ClinicFinderRunnable);
				th.start();

			}

		});

	}

	/************************************* Webservices call ***************************************/

	Runnable ClinicFinderRunnable = new Runnable() {
		// Runs off the UI thread; it hands results over through the getAllValue field and reports
		// the outcome only through message codes 0, 1 or 3.
		@Override
		public void run() {
			try {

				// The query is built from the static page number and the trimmed text, URL-encoded.
				String xml = XMLFunction
						.getXML("http://www.hebammensuche.de/hebsuche/index.php?ID=bkkmobil&PAGE="
								+ BabyClinickFinder.CHANGEPAGENO
								+ "&PLZ="
								+ URLEncoder.encode(BabyClinickFinder.Edit_value, "UTF-8"));

				// The response string is parsed into a DOM, and ReadXmlValues turns it into a
				// Bundle whose TotalPage and CurrentPage ints the handler reads.
				Document doc = XMLFunction.XMLfromString(xml);

				getAllValue = XMLFunction.ReadXmlValues(doc);

				// Sent only after getAllValue has been assigned, so case 0 in the handler always
				// sees this request's Bundle.
				ClinicHandler.sendEmptyMessage(0);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// Every network, argument and parser failure maps to code 1, the generic web
				// service error alert.
				ClinicHandler.sendEmptyMessage(1);
			} catch (IllegalArgumentException e) {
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
			} catch (NullPointerException e) {

				e.printStackTrace();

				System.out.println("Null pointer Exception");

				// A NullPointerException during fetch or parsing is treated as "no results" (code
				// 3), which asks for at least three postal code digits.
				ClinicHandler.sendEmptyMessage(3);

			}

		}

	};

	/**
	 * Built on the main thread when the activity is constructed, so handleMessage runs on the UI
	 * thread and may touch the views.
	 */
	private Handler ClinicHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dialog.dismiss();
			switch (msg.what) {

			case 0:

				/***************************** Get the Xml value and Process ******************/

				xml_totalPage = getAllValue.getInt("TotalPage");
				// Example: TotalPage 3 and CurrentPage 1 give Previous invisible and Next visible;
				// page 3 of 3 shows Previous and hides Next; page 1 of 1 hides both. INVISIBLE
				// keeps the buttons' layout space, unlike the initial GONE.
				xml_currentPage = getAllValue.getInt("CurrentPage");

				// Button Visible or Gone Mode Based on Total Page and Current
				// page

				if (xml_currentPage == 1) {
					previous.setVisibility(View.INVISIBLE);
				}

				if (xml_currentPage > 1) {
					previous.setVisibility(View.VISIBLE);
				}

				if (xml_totalPage > 1) {
					next.setVisibility(View.VISIBLE);
				}

				// Checked last so that on the last page it hides Next; Previous is left to the checks
				// above.
				if (xml_totalPage == xml_currentPage) {
					next.setVisibility(View.INVISIBLE);
				}

				// Set the list adapter

				ClinicFinderAdapter adapter = new ClinicFinderAdapter(
						BabyClinickFinder.this, getAllValue);
				// A new adapter is built for every page, directly from the whole Bundle.
				list_view.setAdapter(adapter);

				/************************ Listview Onclick Action ****************/

				list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {

						/**************** Show Details activity page based on item select ****/

						Intent edit = new Intent(getParent(),
								ClinicDetailsActivity.class);
						// The details screen receives the full Bundle plus the tapped position,
						// which counts from the first item of the current page.
						edit.putExtra("Display_Bundle", getAllValue);
						edit.putExtra("Select_Item", pos);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						// The cast requires this activity to be hosted in a TabGroupActivity; the
						// details screen opens inside that group under the id "ClinicDetails".
						parentActivity.startChildActivity("ClinicDetails", edit);

					}

				});

				/************************ End of Onclick Action **************/

				break;
			case 1:

				AlertDialog alertDialog = new AlertDialog.Builder(getParent())
						.create();

				alertDialog.setTitle(R.string.webservice_errortitle);

				CharSequence mess = getString(R.string.webservice_errormsg);

				alertDialog.setMessage(mess);

				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								return;
							}
						});

				alertDialog.show();

				break;

			case 2:

				/***************** If Network Error alert this Condition *****************/

				Toast.makeText(BabyClinickFinder.this.getParent(),
						"Network Error!", Toast.LENGTH_LONG).show();

				break;

			case 3:

				// Code 3 shows an untitled alert whose OK button only closes it.
				AlertDialog alertDialog1 = new AlertDialog.Builder(getParent())
						.create();

				CharSequence mess1 = "Keine Ergebnisse\nGeben Sie bitte mindestens 3 Stellen der Postleitzahl ein.";

				alertDialog1.setMessage(mess1);

				alertDialog1.setButton("OK",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								return;
							}
						});

				alertDialog1.show();

				break;

			}
		}
	};

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Resetting the shared flag keeps a new instance from re-requesting on its first resume;
		// onCreate also sets it to 0.
		resumevalue = 0;

	}

	@Override
	protected void onResume() {
		super.onResume();

		System.out.println("OnResume method called");

		// A resume after a pause repeats the last request with the current page and Edit_value. On
		// the first resume after onCreate the value is still 0, and before this screen's first
		// request there is no dialog, so nothing is sent.
		if (resumevalue == 1 && dialog != null) {

			// Repeats the request with the static page number and Edit_value as they stand now, so
			// the page the user last saw is fetched again.
			dialog = ProgressDialog.show(getParent(), "", "Bitte warten...");
			dialog.setCancelable(true);
			Thread th = new Thread(ClinicFinderRunnable);
			th.start();

		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		System.out.println("OnPause method called");

		// Marks that the screen was paused, so the next onResume refreshes the results.
		resumevalue = 1;

	}
}
