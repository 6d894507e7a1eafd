/*
 * Supplies checklist rows, each with an item name and a check image that toggles on tap. The
 * checked state is stored in the DateValueStore shared preferences under from_but followed by the
 * row position. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.norberio.baunch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberio.R;

import java.util.ArrayList;

public class ClinicOfferAdater extends BaseAdapter {

	Context con;
	ArrayList<String> name;
	LayoutInflater layout_inflate;
	int dpos;
	SharedPreferences share;
	boolean[] but;
	Typeface font;
	static int select_value = 0;
	String from_but;

	public ClinicOfferAdater(Context context, ArrayList<String> listname1, String check_Value) {
		from_but = check_Value;
		con = context;
		name = listname1;
		layout_inflate = LayoutInflater.from(con);
		but = new boolean[name.size()];
	}

	private class ViewHolder {
		TextView name_txt;
		ImageView select_box;
	}

	@Override
	public int getCount() {
		return name.size();
	}

	@Override
	public Object getItem(int pos) {
		return name.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			font = Typeface.createFromAsset(con.getAssets(), "fonts/Arial Rounded Bold.ttf");
			ViewHolder holder;
			// A recycled row already carries its holder in the tag, so inflation and view lookups
			// run only for new rows.
			if (convertView == null) {
				// Creating and initializing the widgets
				convertView = layout_inflate.inflate(R.layout.checklist_screen, null);
				holder = new ViewHolder();
				holder.name_txt = (TextView) convertView.findViewById(R.id.name);
				holder.select_box = (ImageView) convertView.findViewById(R.id.offer_checkbox);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.name_txt.setTypeface(font);
			holder.name_txt.setText(name.get(position));
			// With from_but "second", row 3 reads and writes the key "second3", so each checklist
			// keeps its own marks; a missing key counts as unchecked.
			share = con.getSharedPreferences("DateValueStore", Context.MODE_PRIVATE);
			final ViewHolder holder1 = holder;

			// Checked state is stored per list and position
			if (share.getBoolean(from_but + position, false))
				holder.select_box.setBackgroundResource(R.drawable.checked);
			else
				holder.select_box.setBackgroundResource(R.drawable.unchecked);

			// The listener is set on every bind, replacing the one from the row's previous
			// position, so a recycled row toggles the key of the position it now shows.
			holder.select_box.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					SharedPreferences.Editor edit = share.edit();
					// The stored value, not the image, decides the toggle; commit writes it
					// synchronously, so the next getView sees the new state.
					if (share.getBoolean(from_but + position, false)) {
						holder1.select_box.setBackgroundResource(R.drawable.unchecked);
						edit.putBoolean(from_but + position, false);
					} else {
						holder1.select_box.setBackgroundResource(R.drawable.checked);
						edit.putBoolean(from_but + position, true);
					}
					edit.commit();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
