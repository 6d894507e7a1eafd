/*
 * Shows a grid of nine animal pictures and plays the matching animal sound from raw resources when
 * one is tapped. ImageAdapter draws mThumbIds in order, and the click listener maps the same
 * positions to sound files, so the two orders must agree. All sounds share one MediaPlayer field:
 * a tap may release the current player, then player() builds a new one, and onDestroy releases
 * whatever is left.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norberio.R;

public class BabyGameActivity extends Activity {
	/**
	 * The array order defines grid positions 0 to 8. onItemClick picks each position's sound by
	 * the same index, so reordering here means reordering the sounds there.
	 */
	Integer[] mThumbIds = { R.drawable.horse, R.drawable.pig, R.drawable.dog,
			R.drawable.sheep, R.drawable.frog, R.drawable.donkey,
			R.drawable.bear, R.drawable.cow, R.drawable.cock };
	MediaPlayer mMediaPlayer;
	/**
	 * Set true once a sound has started and never reset, so every later tap releases the current
	 * player before making the next.
	 */
	boolean isplaying=false;
	
	/**
	 * Makes a new player for each sound; each tap releases the one before. Failures are printed
	 * and swallowed, so a tap may play nothing.
	 */
	void player(Uri path) {
		try {		
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(this, path);
			// prepare() loads the clip synchronously, so start() only runs once the data is ready.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			isplaying=true;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_gridview);
		gdview = (GridView) findViewById(R.id.gridView1);
		gdview.setAdapter(new ImageAdapter(this));
		gdview.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is null only if no tap ever created a player.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
	}

	GridView gdview = null;

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 0) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.pferd);
				player(notification);
			} else if (position == 1) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.schwein);
				player(notification);
			} else if (position == 2) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.hund);
				player(notification);
			} else if (position == 3) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.schaf);
				player(notification);
			} else if (position == 4) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.frosch);
				player(notification);
			} else if (position == 5) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.esel);
				player(notification);
			} else if (position == 6) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.baer);
				player(notification);
			} else if (position == 7) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.kuh);
				player(notification);
			} else if (position == 8) {
				if(isplaying)
				{mMediaPlayer.release();}
				Uri notification = Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.hahn);
				player(notification);
			}
		}
	};

	/**
	 * getItem and getItemId return null and 0. The click listener never reads them because it
	 * works from the position alone.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		ImageView imageView;

		public View getView(int position, View convertView, ViewGroup parent) {

			// New cells are sized from the screen at 30% of its width by 25% of its height. A
			// 480x800 display, for example, gives 144x200 pixel cells. Recycled views keep the
			// size they were given.
			if (convertView == null) {
				imageView = new ImageView(mContext);
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				int height = display.getHeight();
				imageView
						.setLayoutParams(new GridView.LayoutParams(width*30/100,
								height*25/100));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView = (ImageView) convertView;
			}

			// The picture is set as the background, so the CENTER_CROP scale type set above does
			// not affect how it is drawn.
			imageView.setBackgroundResource(mThumbIds[position]);
            imageView.setFocusableInTouchMode(false);
			return imageView;

		}

	}
}
