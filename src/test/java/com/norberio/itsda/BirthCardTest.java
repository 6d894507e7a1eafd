/*
 * Exercises the birth card flow on the second tab: a form takes name, height, weight and gender,
 * and its next button leads either to a warning dialog or to a BirthdayCardActivity whose text
 * colour and backgrounds follow the gender. Sending the card saves it and offers it through a
 * chooser, and a picture can be added through the pick request that the nested Gallery provider
 * answers. Every test starts from enter, which returns whatever activity click yields, so each
 * test casts it to the screen it expects.
 */
package com.norberio.itsda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ComponentCaller;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norberio.AppTestBase;
import com.norberio.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BirthCardTest extends AppTestBase {

	/** Stands in for the gallery, another program: it tells where the chosen picture lies. */
	public static class Gallery extends ContentProvider {
		/**
		 * Shared between the test and the provider: the test sets the file path before registering
		 * the provider, and every query returns it.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row holds only the path, so the projection must name exactly one column;
			// MatrixCursor rejects a row whose length differs from its column count.
			MatrixCursor row = new MatrixCursor(projection);
			row.addRow(new Object[] { path });
			return row;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Fills the form and presses the next button, returning the form itself when a field is
	 * rejected and the card otherwise; gender is the id of the button to press, R.id.male_but or
	 * R.id.female_but.
	 */
	private Activity enter(String name, String height, String weight, int gender) {
		openTab(1);
		Activity form = click(R.id.geburtskarte_btn);
		((EditText) form.findViewById(R.id.baby_name_edit)).setText(name);
		((EditText) form.findViewById(R.id.baby_height)).setText(height);
		((EditText) form.findViewById(R.id.baby_weight)).setText(weight);
		click(gender);
		return click(R.id.gophotedit_but);
	}

	/**
	 * Resource id that Robolectric recorded for the drawable behind the view, so backgrounds can
	 * be compared by id.
	 */
	private static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void emptyFieldShowsTheWarning() {
		// Each row leaves one field empty, in turn the name, the height and the weight.
		String[][] forms = { { "", "51", "3400" }, { "Lena", "", "3400" }, { "Lena", "51", "" } };
		for (String[] form : forms) {
			// Still being on the form shows the empty field stopped the move to the card.
			assertTrue(enter(form[0], form[1], form[2], R.id.female_but) instanceof BabyDetailsEnterActivity);
			AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(warning.isShowing());
			assertEquals(current().getString(R.string.warning_name), shadowOf(warning).getMessage().toString());
			// The dialog is closed and the form left, so the next row starts again from the tab
			// through enter.
			warning.dismiss();
			pressBack();
		}
	}

	@Test
	public void boyGetsTheBlueCardAndGirlThePink() {
		BirthdayCardActivity card = (BirthdayCardActivity) enter("Max", "50", "3200", R.id.male_but);
		TextView details = (TextView) card.findViewById(R.id.baby_details_txt);
		assertEquals(Color.parseColor("#306EFF"), details.getCurrentTextColor());
		assertEquals(R.drawable.birthday_add_photoblue, background(card.findViewById(R.id.roundimage)));
		assertEquals(R.drawable.photo_fixed_blue, background(card.findViewById(R.id.photofixed_relative)));
		// Two backs: one leaves the card, one leaves the form.
		pressBack();
		pressBack();

		card = (BirthdayCardActivity) enter("Lena", "51", "3400", R.id.female_but);
		details = (TextView) card.findViewById(R.id.baby_details_txt);
		// Worked example: name Lena, weight 3400 and height 51 give "Lena ist da!", two line
		// breaks, then weight before height with no space after the comma, then birhtcare_txt.
		assertEquals("Lena ist da!\n\n3400 Gramm,51 cm und gut gelaunt!\n\n" + card.getString(R.string.birhtcare_txt),
				details.getText().toString());
		assertEquals(Color.parseColor("#e996b2"), details.getCurrentTextColor());
		assertEquals(R.drawable.birthcard_pink_addphoto, background(card.findViewById(R.id.roundimage)));
		assertEquals(R.drawable.photo_fixed_bottom, background(card.findViewById(R.id.photobottom_relative)));
	}

	@Test
	public void cardThatCannotBeSavedIsNotShared() throws Exception {
		BirthdayCardActivity card = (BirthdayCardActivity) enter("Lena", "51", "3400", R.id.female_but);
		// No storage to save to: a plain file stands where its folder would be.
		File storage = Environment.getExternalStorageDirectory();
		// If the folder cannot be removed, createNewFile returns false and the test stops here
		// instead of running with storage present.
		storage.delete();
		assertTrue(storage.createNewFile());
		card.findViewById(R.id.email_sendbut).performClick();
		assertEquals("Die Karte konnte nicht gespeichert werden!", ShadowToast.getTextOfLatestToast());
		// Saving failed, so no share chooser is started.
		assertNull(shadowOf(card.getApplication()).getNextStartedActivity());
	}

	@Test
	public void galleryPictureShowsOnTheCardAndTheCardIsShared() throws Exception {
		BirthdayCardActivity card = (BirthdayCardActivity) enter("Lena", "51", "3400", R.id.female_but);
		// Without a picture Send asks for one, and still shares the card.
		card.findViewById(R.id.email_sendbut).performClick();
		assertEquals("Bitte Bild einf\u00fcgen!", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity removes the intent it returns, so the chooser checked at the end
		// comes from the second send.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(card.getApplication()).getNextStartedActivity().getAction());

		card.findViewById(R.id.roundimage).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		// The dialog also offers camera and dismiss; only the gallery path is followed.
		assertEquals(View.VISIBLE, choose.findViewById(R.id.camerabutton).getVisibility());
		assertEquals(View.VISIBLE, choose.findViewById(R.id.dismiss).getVisibility());
		choose.findViewById(R.id.gallerybutton).performClick();
		// The pick request is looked up on tabs, where the request from the embedded card is
		// recorded.
		ShadowActivity host = Shadow.extract(tabs);
		IntentForResult request = host.getNextStartedActivityForResult();
		Intent pick = request.intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The gallery, another program, answers with a picture of its own.
		File picture = new File(card.getCacheDir(), "baby.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// An 80 by 60 picture; the card later shows a bitmap 40 wide, so the app scales the
			// picture down rather than showing it as is.
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.path = picture.getPath();
		// Registers the provider under the authority that the chosen Uri names, so resolving that
		// Uri reaches Gallery.query.
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		// query ignores the Uri, so the item id at its end has no effect on the answer.
		Uri chosen = Uri.parse("content://gallery.test/images/7");
		// The framework answers the tabs with the requesting group's id, which Robolectric does not
		// keep for a request from a child.
		ReflectionHelpers.callInstanceMethod(tabs, "dispatchActivityResult",
				ClassParameter.from(String.class, ReflectionHelpers.getField(group(), "mEmbeddedID")),
				ClassParameter.from(int.class, request.requestCode),
				ClassParameter.from(int.class, Activity.RESULT_OK),
				ClassParameter.from(Intent.class, new Intent().setData(chosen)),
				ClassParameter.from(ComponentCaller.class, null),
				ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		// Lets the posted result handling run before the card's image is read.
		idle();
		BitmapDrawable shown = (BitmapDrawable) ((RoundedImageView) card.findViewById(R.id.roundimage)).getDrawable();
		assertNotNull(shown);
		assertEquals(40, shown.getBitmap().getWidth());

		card.findViewById(R.id.email_sendbut).performClick();
		// Still one toast in all: the send with a picture does not ask for one again.
		assertEquals(1, ShadowToast.shownToastCount());
		Intent chooser = shadowOf(card.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream's Uri is a file path, opened directly.
		File saved = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		try (FileInputStream in = new FileInputStream(saved)) {
			// 0xFF 0xD8 is the JPEG start-of-image marker, so the card is saved as JPEG although
			// the chosen picture was PNG.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
	}
}
