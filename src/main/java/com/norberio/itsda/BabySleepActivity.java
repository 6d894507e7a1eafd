/*
 * Shows a full-screen scene with a star hanging on a string over a background, with an image drawn
 * on top of both. Dragging the star down plays a click sound. Releasing it starts a background
 * thread that plays a lullaby while the star rises back one pixel at a time. The activity decodes
 * the bitmaps in update() and recycles them in onPause; the inner SurfaceView draws them and moves
 * the star. The two sides share the media player and the flags. Setting move to true ends the
 * rising loop, and suspendFlag together with wait and notify pauses it.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norberio.R;

import java.io.File;

public class BabySleepActivity extends Activity {

	MediaPlayer mMediaPlayer;
	/**
	 * isplaying is set once the lullaby thread starts playing; move set to true makes the rising
	 * loop exit at its next check; stopflag tells onResume that the bitmaps were recycled.
	 */
	boolean isplaying = false, stopflag = false, move = false;
	private Bitmap bitmap;
	private Bitmap froschin,backimg;
	private Bitmap bitmapOrg;
	private Bitmap resizedBitmap;
	/**
	 * w and h are the display size less 25 pixels; newHeight and the scale factors are recomputed
	 * on every draw.
	 */
	int w, h, width1, height1, newWidth, newHeight;
	float scaleWidth;
	float scaleHeight;
	BallView ballView = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// onDraw adds the 25 pixels back for the background rectangle, so the background still
		// covers the whole display.
		w = getWindowManager().getDefaultDisplay().getWidth() - 25;

		h = getWindowManager().getDefaultDisplay().getHeight() - 25;

		ballView = new BallView(this, w, h);
		setContentView(ballView);
		// The bitmaps must be decoded before the first draw; the delayed thread draws one frame
		// once the surface has had 300 ms to appear.
		update();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
					ballView.updateBall();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	@Override
	protected void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void update() {

		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		onLowMemory();
		try {
			bitmapOrg = BitmapFactory.decodeResource(getResources(),
					R.drawable.line);
			width1 = bitmapOrg.getWidth();
			height1 = bitmapOrg.getHeight();
            // The string is drawn one fiftieth of the display width wide, for example 21 pixels on
            // a 1080-pixel display.
            newWidth =  ((w+25)/50);
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.starcopy);
            froschin = BitmapFactory.decodeResource(getResources(),
                    R.drawable.froschin);
			backimg = BitmapFactory.decodeResource(getResources(),
                    R.drawable.bg);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			long bytesAvailable = (long) stat.getBlockSize()
					* stat.getBlockCount();
			long megAvailable = bytesAvailable / 1048576;
			Log.e("", "Available MB : " + megAvailable);
			File path = Environment.getDataDirectory();
			StatFs stat1 = new StatFs(path.getPath());
			long blockSize = stat1.getBlockSize();
			long availableBlocks = stat1.getAvailableBlocks();
			String value = Formatter.formatFileSize(this, availableBlocks
					* blockSize);
			Log.i("teh value", "is" + value);

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This stops the rising loop so it no longer draws with bitmaps that are about to be
		// recycled.
		move = true;

		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				mMediaPlayer.reset();
			}
		}

		// After recycling, update() must run again before the next draw; onResume does this
		// because stopflag is set below.
		bitmap.recycle();
		froschin.recycle();
		backimg.recycle();
		bitmapOrg.recycle();
		if (resizedBitmap != null) {
			resizedBitmap.recycle();
		}

		stopflag = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("this is onResume method");
		// The pictures that onPause recycled are decoded again.
		if (stopflag) {
			update();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("this is onStart method");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		move = true;
		System.out.println("this is onDestroy method");

		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		stopflag = true;

	}

	class BallView extends SurfaceView implements SurfaceHolder.Callback,
			Runnable {
		int width, height, j;
		private int x, x1, y, y1;
		int starbottom, startop;
		Thread t = null;
		int check = 0, check2 = 0, click = 0;
		boolean suspendFlag;
		int check3;

		/**
		 * The star box spans x to x1 and y to y1; with w=1055 and h=1895 that gives x=422, x1=633,
		 * y=1091 and y1=1231. startop and starbottom keep the resting y and y1 that the rising
		 * loop returns to.
		 */
		public BallView(Context context, int width, int height) {
			super(context);
			this.width = width;
			this.height = height;
			j = 50;
			x = width * 2 / 5;
			y = (height - (height / 10)) * 64 / 100;
			x1 = (width / 5) * (3);
			y1 = (height) * 26 / 40;
			starbottom = y1;
			startop = y;
			getHolder().addCallback(this);
			suspendFlag = false;
			check3 = startop;
			setFocusable(true);
		}

		/**
		 * The previous player is released first, so only one sound plays at a time; a failure is
		 * only printed.
		 */
		void player(Uri path) {
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.release();
				}
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(BabySleepActivity.this, path);
				mMediaPlayer.prepare();
				mMediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onDraw(Canvas c) {

			super.onDraw(c);
			try {

				// The string grows by as much as the star has dropped: with the values above it is
				// 140 at rest and 150 after a drop of 10.
				newHeight=starbottom-startop+y-startop;
				scaleWidth = ((float) newWidth / width1);
                scaleHeight = ((float) newHeight / height1);

                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
				// A new scaled bitmap is made on every frame and kept in the field so that onPause
				// can recycle the latest one.
				resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                        width1, height1, matrix, true);
				
				c.drawBitmap(backimg, null,
						new Rect(0, 0, width + 25, height + 25),null);
				c.drawColor(Color.TRANSPARENT);
				c.drawBitmap(resizedBitmap, x + ((x1 - x)/2), (height - (height / 10))
						* 60 / 100, null);
				c.drawBitmap(bitmap, null, new Rect(x+(newWidth/2), y, x1, y1
						+ ((y1 - y) / 3)), null);
				// This image is drawn last, so it covers the string and the star.
				c.drawBitmap(froschin, null, new Rect(0, 0,
						width- width/12, height
								- (height / 10)), null);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A new Thread is made on every event because a thread can be started only once;
			// ACTION_UP starts the one made in the same call.
			t = new Thread(this);
			try {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					// A press inside the star column, while the star is lowered and within its
					// rows, resumes a paused rise and marks it as clicked; a press outside its
					// rows clears click.
					if ((int) event.getX() < x1
							&& (int) event.getX() > x) {

						if (startop < y) {
							if ((int) event.getY() >= y
									&& (int) event.getY() < y1) {

								myresume();
								click = 1;

							}
						}
						if ((int) event.getY() >= y
								&& y1 > (int) event.getY()) {

						} else {
							if (click == 1) {
								click = 0;
							}
						}
					} else {
						// A press outside the column, while the star is lowered and no drag is
						// running, pauses the rise.
						if(y>startop){
						if (check == 0) {
							mysuspend();

						}
						}
					}

				}

				if (event.getAction() == MotionEvent.ACTION_MOVE) {

					// check is 0 only on the first move of a drag, so the click sound plays once
					// per drag and stops the lullaby if it is playing.
					if (check == 0) {
						if ((int) event.getX() < x1
								&& (int) event.getX() > x) {

							if ((int) event.getY() >= y
									&& y1 >= (int) event.getY()) {
								System.out.println("playing"
										+ isplaying);
								if (isplaying) {
									mMediaPlayer.stop();
									isplaying = false;
								}
								move = true;
								// raw resource id
								Uri uri = Uri.parse("android.resource://"
										+ getPackageName() + "/" + R.raw.klack);

								player(uri);

							}

							if (startop < y) {
								if ((int) event.getY() <= y1) {
									if (isplaying) {
										mMediaPlayer.stop();
										isplaying = false;
									}
									move = true;
									Uri uri = Uri.parse("android.resource://"
											+ getPackageName() + "/" + R.raw.klack);

									player(uri);
								}
							}
						}
					}
					if ((int) event.getX() < x1
							&& (int) event.getX() > x) {

						if ((int) event.getY() >= y
								&& (int) event.getY() < y1) {
							// The star moves down one pixel per move event, and only while the
							// finger goes lower than its last Y and y1 stays above a 50-pixel
							// bottom margin.
							if (check2 < event.getY()
									&& y1 < height - 50) {
								y += 1;
								y1 += 1;
								if (!mMediaPlayer.isPlaying()) {
									mMediaPlayer.start();
								}
								if (click == 0) {
									click = 1;
								}
								move = true;
							}

							check2 = (int) event.getY();
							check = 1;

						} else {
							System.out.println("outside of star");
							// A finger just off the star but within 50 pixels below it still drags
							// it, tracked by check3 instead of check2.
							if (y1 + 50 > (int) event.getY()) {

								if (check3 < (int) event.getY()
										&& startop < (int) event.getY()) {
									y += 1;
									y1 += 1;
									if (!mMediaPlayer.isPlaying()) {
										mMediaPlayer.start();
									}
									if (click == 0) {
										click = 1;
									}
									move = true;
								}
								check3 = (int) event.getY();
								check = 1;
							}

						}
					}

					updateBall();
				}

				if (event.getAction() == MotionEvent.ACTION_UP) {

					// If the star was not touched, the release pauses the rise; after a drag, move
					// is cleared and the new thread runs the rise.
					if (click == 0) {

						mysuspend();
					}

					if (check == 1) {
						System.out.println("check value" + check);
						move = false;
						check = 0;
						if (suspendFlag == true) {
							suspendFlag = false;

						}

						t.start();

						System.out.println("started Thread");

					}

					updateBall();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;

		}

		@Override
		public void run() {

			// raw resource id
			Uri uri = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.spieluhr);

			player(uri);

			isplaying = true;
			System.out.println("entered program loop");
			// Each pass sleeps 500 ms and lifts the star one pixel; once y is within 3 of startop,
			// both edges snap to their rest values, e.g. startop 1091 and y 1094 give 1093 < 1093
			// as false, which snaps and ends the loop.
			while ((y1 > starbottom) && move != true) {
				try {
					synchronized (this) {

						// While suspended, the music pauses and the thread waits on this view's
						// monitor until myresume calls notify.
						while (suspendFlag) {

							mMediaPlayer.pause();
							wait();
							mMediaPlayer.start();

						}
					}
					if (check == 0) {
						if ((startop + 2) < (y - 1)) {

							Thread.sleep(500);

							y -= 1;
							y1 -= 1;
						} else {
							y = startop;
							y1 = starbottom;
						}

					}
					if (move != true) {
						updateBall();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			// The music is stopped only when the star came back to rest; if a drag or a pause set
			// move, the player is left to that code.
			if (mMediaPlayer.isPlaying() && move != true) {
				mMediaPlayer.stop();
			}

			System.out.println("finished");
		}

		public void stop() {
			move = true;
		}

		protected void onStop() {
			t.stop();
		}

		void mysuspend() {
			suspendFlag = true;
			System.out.println("suspend");
		}

		/**
		 * synchronized is needed because notify must be called while holding the monitor that run
		 * waits on.
		 */
		synchronized void myresume() {
			suspendFlag = false;
			notify();

			System.out.println("Resume");
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			updateBall();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {

		}

		private void updateBall() {
			Canvas c = null;
			try {
				c = getHolder().lockCanvas(null);
				// The draw happens between lockCanvas and unlockCanvasAndPost, and the canvas is
				// posted only if lockCanvas returned one.
				synchronized (getHolder()) {
					onDraw(c);
				}
			} finally {
				if (c != null) {
					getHolder().unlockCanvasAndPost(c);
				}
			}
		}

	}
}
