/*
 * Supplies list rows for clinics from a Bundle of parallel string lists. The constructor picks one
 * of two modes. The default mode reads first name, name and pow. The location mode reads name, zip
 * and city into the same three fields and sets from to "cliniclocation". getView recycles rows
 * through a ViewHolder kept in the view's tag and fills them differently per mode. The row count
 * comes from the list stored in name, so the other two lists must be at least as long.
 */
package com.norberio.baunch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norberio.R;

import java.util.ArrayList;

public class ClinicFinderAdapter extends BaseAdapter {
	
	Context con;

	Bundle bundle;
	
	Typeface font;
	
	LayoutInflater layout_inflate;
	

	/**
	 * In location mode these fields hold name, zip and city, so their names do not match their
	 * contents.
	 */
	ArrayList<String> firstname,name,pow;
	
	/**
	 * The empty default selects the general branch in getView; only the second constructor changes
	 * it.
	 */
	String from="";
	
	String enter_word;
	
	private class ViewHolder
	{
		TextView name_txt,pow_txt;
		LinearLayout linear;
	
	}

	public ClinicFinderAdapter(Context context, Bundle getAllValue)
	{
		bundle=getAllValue;
		con=context;	
		
		firstname=bundle.getStringArrayList("bundle_firstname");
		name=bundle.getStringArrayList("bundle_name");
		pow=bundle.getStringArrayList("bundle_pow");
        
        
		layout_inflate=LayoutInflater.from(con);
	
	
	}		

	public ClinicFinderAdapter(Context parent, Bundle args,
			String enterword) {
		bundle=args;
		con=parent;	
		
		from="cliniclocation";
		enter_word=enterword;
		
		firstname=bundle.getStringArrayList("bundle_name");
		name=bundle.getStringArrayList("bundle_zip");
		pow=bundle.getStringArrayList("bundle_city");
	
		
	    layout_inflate=LayoutInflater.from(con);
	}
	@Override
	public int getCount() {
	System.out.println("Size of values"+name.size());
		// The count comes from name, so a shorter firstname or pow list makes getView fail for the
		// last rows.
		return name.size();
	
	}

	@Override
	public Object getItem(int position) {
	// In location mode this returns the zip, because name holds the zip list there.
	return name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		try
		{
		    // The font is loaded from assets again on every getView call.
		    font=Typeface.createFromAsset(con.getAssets(),"fonts/Arial Rounded Bold.ttf");
			
		    ViewHolder holder;
		    
		    // A new row is inflated only when no recycled view is offered; a recycled row reuses
		    // the holder stored in its tag.
		    if(convertView==null)
		    {
		    	
		    	convertView=layout_inflate.inflate(R.layout.clinikfinder_listitem, null);
		    
		    	holder=new ViewHolder();
		    	
		    	holder.name_txt=(TextView)convertView.findViewById(R.id.clinic_name_txt);
		    	holder.pow_txt=(TextView)convertView.findViewById(R.id.clinic_pow_txt);
		    	
		    	holder.linear=(LinearLayout)convertView.findViewById(R.id.second_relative);
		    		    	
		    	convertView.setTag(holder);
		    } 
		    
		    else
		    {
		    	
		    	holder=(ViewHolder)convertView.getTag();
		    	
		    }
		    
		    holder.name_txt.setTypeface(font);
		    holder.pow_txt.setTypeface(font);
		    
		    if(from.equals("cliniclocation"))
		    {
		        
		    	// Location mode hides the second section, so it shows one title line with a hint.
		    	holder.linear.setVisibility(View.GONE);
		    	holder.name_txt.setText(firstname.get(position));
		    	// The zip and city are set as a hint, so they show in hint styling; for example,
		    	// zip "12345" and city "Berlin" give "12345 Berlin".
		    	holder.pow_txt.setHint(name.get(position)+" "+pow.get(position));
		    		
		    }
		    else
		    {
		    	// The general mode joins first name and name with no separator and shows pow as
		    	// the hint.
		    	holder.name_txt.setText(firstname.get(position)+name.get(position));
		    	holder.pow_txt.setHint(pow.get(position));
		    }
	
		}
		
		catch (Exception e)
		{
		// Any failure, such as an index past the end of a shorter list, is only printed, and the
		// row keeps whatever the recycled view held.
		e.printStackTrace();
		}
		    
		    
		return convertView;
	}

}
