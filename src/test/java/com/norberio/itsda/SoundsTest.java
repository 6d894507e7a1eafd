/*
 * Tests two screens of the second tab that use MediaPlayer: a grid of nine animal pictures, each
 * playing its own raw sound and releasing the player before it, and a sleep scene where pulling a
 * star down plays a clack, then a music box while the star returns to rest. The scene tests share
 * scene, sleep and restTop, set by openScene and pullStar, and read the star's private position
 * fields by reflection. Several steps wait with Thread.sleep because the scene draws and animates
 * on its own timing.
 */
package com.norberio.itsda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.GridView;

import com.norberio.AppTestBase;
import com.norberio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest extends AppTestBase {

	@Before
	public void playAnySound() {
		// Host adjustment: Robolectric's MediaPlayer plays only sources it has been told about.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
	}

	/**
	 * Data source for a raw resource as an android.resource Uri under the package com.norberio,
	 * compared with what the player was given.
	 */
	private static DataSource sound(Activity activity, int id) {
		return DataSource.toDataSource(activity, Uri.parse("android.resource://com.norberio/" + id));
	}

	@Test
	public void eachAnimalPlaysItsSoundAndStopsThePrevious() {
		openTab(1);
		BabyGameActivity game = (BabyGameActivity) click(R.id.babygame_btn);
		GridView grid = (GridView) game.findViewById(R.id.gridView1);
		int[] pictures = { R.drawable.horse, R.drawable.pig, R.drawable.dog, R.drawable.sheep, R.drawable.frog,
				R.drawable.donkey, R.drawable.bear, R.drawable.cow, R.drawable.cock };
		int[] sounds = { R.raw.pferd, R.raw.schwein, R.raw.hund, R.raw.schaf, R.raw.frosch, R.raw.esel, R.raw.baer,
				R.raw.kuh, R.raw.hahn };
		assertEquals(9, grid.getAdapter().getCount());
		MediaPlayer previous = null;
		for (int i = 0; i < 9; i++) {
			// Each cell's background is the picture at the same index, so pictures and sounds line
			// up by position.
			assertEquals(pictures[i],
					shadowOf(grid.getAdapter().getView(i, null, grid).getBackground()).getCreatedFromResId());
			// The click carries no view; position and id are both i.
			grid.performItemClick(null, i, i);
			assertEquals(sound(game, sounds[i]), shadowOf(game.mMediaPlayer).getDataSource());
			assertTrue(game.mMediaPlayer.isPlaying());
			if (previous != null) {
				// The player of the earlier click has been released, reaching END, while the new
				// one plays.
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
			}
			previous = game.mMediaPlayer;
		}
		// Leaving the game frees the last sound too.
		pressBack();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
	}

	/**
	 * Controller of the scene activity, kept so tests can pause and resume it.
	 */
	private ActivityController<BabySleepActivity> scene;
	private BabySleepActivity sleep;
	/**
	 * Top edge of the star at rest, read once the first frame is drawn.
	 */
	private int restTop;

	private void openScene() {
		openTab(1);
		click(R.id.gute_btn);
		// The scene is started as its own activity; its intent is run through Robolectric to get a
		// live instance.
		Intent started = shadowOf(tabs.getApplication()).getNextStartedActivity();
		scene = Robolectric.buildActivity(BabySleepActivity.class, started);
		sleep = scene.setup().get();
	}

	/** Opens the scene from the tab's menu and pulls the star 10 px down. */
	private BabySleepActivity pullStar() throws InterruptedException {
		openScene();
		// The scene's first frame is drawn after 300 ms.
		Thread.sleep(600);
		restTop = star("y");
		// The touch lands at the horizontal middle of the star, between its x and x1 edges, and 4
		// px below its top.
		int x = (star("x") + star("x1")) / 2;
		touch(MotionEvent.ACTION_DOWN, x, restTop + 4);
		// Ten moves of 1 px each; the star follows, so a top of 200 at rest ends at 210.
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x, restTop + 4 + i);
		}
		assertEquals(restTop + 10, star("y"));
		assertEquals(sound(sleep, R.raw.klack), shadowOf(sleep.mMediaPlayer).getDataSource());
		MediaPlayer clack = sleep.mMediaPlayer;
		touch(MotionEvent.ACTION_UP, x, restTop + 14);
		// Gives the release and the switch to the music box time to happen.
		Thread.sleep(1500);
		// The music box's player takes the place of the clack's, which is freed.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clack).getState());
		return sleep;
	}

	private int star(String edge) {
		return ReflectionHelpers.getField(sleep.ballView, edge);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		sleep.ballView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void pulledStarClacksThenWalksBackToTheMusicBox() throws Exception {
		pullStar();
		// The scene runs full screen.
		assertTrue((sleep.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(sound(sleep, R.raw.spieluhr), shadowOf(sleep.mMediaPlayer).getDataSource());
		assertTrue(sleep.mMediaPlayer.isPlaying());
		// The star is already moving back up, above its pulled position.
		assertTrue(star("y") < restTop + 10);
		// Waits at most 50 rounds of 100 ms, five seconds, for the star to reach rest.
		for (int i = 0; i < 50 && star("y") != restTop; i++) {
			Thread.sleep(100);
		}
		assertEquals(restTop, star("y"));
	}

	@Test
	public void leavingBeforeTheFirstFrameAndComingBackDrawsTheSceneAgain() throws Exception {
		openScene();
		// Pausing and resuming before the first frame must not leave the scene's bitmaps recycled.
		scene.pause().resume();
		Thread.sleep(600);
		for (String picture : new String[] { "bitmap", "froschin", "backimg", "bitmapOrg" }) {
			assertFalse(picture, ((Bitmap) ReflectionHelpers.getField(sleep, picture)).isRecycled());
		}
	}

	@Test
	public void leavingTheSceneStopsTheMusic() throws Exception {
		pullStar();
		MediaPlayer music = sleep.mMediaPlayer;
		assertTrue(music.isPlaying());
		// Pausing the scene stops the music box's player.
		scene.pause();
		assertFalse(music.isPlaying());
	}
}
