/*
 * Feeds a list of dated rows from three parallel lists: a label for the left button, a start date
 * and an end date. The row count comes from the start-date list. Row 0 shows only its start date
 * and ignores taps. Every later row shows "start bis end", and a tap on it builds a calendar edit
 * intent whose title, description, begin time and end time come from that row. Dates are split
 * into month name, day and year, and the month name is looked up in EventDateset.month_name_short
 * to get a zero-based month index.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norberio.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DateSetAdapter extends BaseAdapter
{
	Context con;
	LayoutInflater layout_inflater;
	
	/**
	 * getView and addEvent index all three lists by the same position, so left_but and todate must
	 * be at least as long as fromdate.
	 */
	ArrayList<String> left_but;
	ArrayList<String> fromdate;
	ArrayList<String> todate; 
	
	Typeface font;
	
	
	public DateSetAdapter(Activity parent,ArrayList<String> left,ArrayList<String> str_formdate,ArrayList<String> str_Todate)
	{
		con=parent;
		left_but=left;
		fromdate=str_formdate;
		todate=str_Todate;
		
		
		layout_inflater=LayoutInflater.from(con);
		
	}

	@Override
	public int getCount() 
	{
		
		return fromdate.size();
	}

	@Override
	public Object getItem(int position) 
	{
		
		return fromdate.get(position);   
	}

	@Override
	public long getItemId(int position) 
	{
		
		return position;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent)
	{
		
		ViewHolder holder;
		try
		{
			// The typeface is loaded from assets again on every getView call.
			font = Typeface.createFromAsset(con.getAssets(), "fonts/Arial Rounded Bold.ttf");
			// A new view is inflated and its children looked up only when there is no recycled
			// row. A recycled row gets its holder back from the tag.
			if(convertview==null)
			{   
                 	System.out.println("LISTVIEW DISPLAY");  
				convertview = layout_inflater.inflate(R.layout.eventdateset_adapter, null);
				
				holder=new ViewHolder();
				
				holder.left_but=(Button)convertview.findViewById(R.id.first_event_but);
				holder.event_fromto=(TextView)convertview.findViewById(R.id.first_eventdate_txt);	
				holder.clickbut=(Button)convertview.findViewById(R.id.first_event_clickbut);
				
				holder.relative=(RelativeLayout)convertview.findViewById(R.id.main_event_relative);
				
				
				convertview.setTag(holder);
			}
			else
			{
				holder=(ViewHolder)convertview.getTag();
			}
	        holder.left_but.setTypeface(font);
			holder.event_fromto.setTypeface(font);
			
					if(position==0)
					{
				// clickbut is hidden in both branches. The branches differ only in the date text.
				holder.clickbut.setVisibility(View.INVISIBLE);
						holder.left_but.setText(left_but.get(position));
						holder.event_fromto.setText(fromdate.get(position)); 
						
					}
					else
					{
						holder.clickbut.setVisibility(View.INVISIBLE);
						holder.left_but.setText(left_but.get(position));
						holder.event_fromto.setText(fromdate.get(position)+"  "+"bis"+"  "+todate.get(position));
					}
					
					
					// The listener is set again on every bind, so a recycled row reacts with the
					// position it currently shows.
					holder.relative.setOnClickListener(new View.OnClickListener() 
					{
						
					@Override
					public void onClick(View v) 
					{
						if(position!=0)
						{
							addEvent(position,left_but.get(position),fromdate.get(position),todate.get(position));
							
						}
					}
				});
	
			
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return convertview;
	}
	
	
	/**
	 * Method to add the selected date in the calendar
	 * @param position
	 * @param leftvalue
	 * @param fromdate
	 * @param todate
	 */
	private void addEvent(final int position,String leftvalue,String fromdate,String todate) 
	{
		
		// Each token array must hold the month name, the day and the year at indexes 0, 1 and 2.
		String[] split_startdate=SplitDate(fromdate);
		String[] split_enddate=SplitDate(todate);
		
		// A label of "U3" gives a title of "U3-" followed by the calenderevent_title resource.
		String str_title=leftvalue+"-"+con.getString(R.string.calenderevent_title);
		
		// calculation() starts at U2, the row at position 1.
		String str_descrption="Die"+" "+leftvalue+"-"+con.getString(R.string.calenderevent_description1)+" "+getDate(split_startdate)+"bis"+" "+getDate(split_enddate)+calculation().get(position-1)+con.getString(R.string.calenderevent_description2); 
		System.out.println("Getting Date Format"+fromdate);
		
		Intent l_intent = new Intent(Intent.ACTION_EDIT); 
		l_intent.setType("vnd.android.cursor.item/event");  
		l_intent.putExtra("title", str_title);
		l_intent.putExtra("description", str_descrption);

		l_intent.putExtra("eventLocation", "");

		l_intent.putExtra("beginTime", getTimeInMillies(split_startdate));
		l_intent.putExtra("endTime",getTimeInMillies(split_enddate)); 
		// allDay 0 makes a timed event. Begin and end both carry the current time of day, as
		// getTimeInMillies shows.
		l_intent.putExtra("allDay", 0);   
		l_intent.putExtra("eventStatus", 1); 

		l_intent.putExtra("visibility", 0);
		l_intent.putExtra("transparency", 0);
		l_intent.putExtra("hasAlarm", 1);

		
		try
		{
			con.startActivity(l_intent);
		}
		catch (Exception e)
		{
			// Any failure to start, such as no installed app handling this intent, ends in this
			// toast.
			Toast.makeText(con.getApplicationContext(), "Sorry, no compatible calendar is found!",Toast.LENGTH_LONG).show();
		}
		
	}
	
	private long getTimeInMillies(String[] split_startdate)
	{

		int get_monthValue = 0;
		
		 // Finds the index of the first matching month name. If no name matches, the index is 0,
		 // the first month.
		 for(int i=0;i<EventDateset.month_name_short.length;i++)
		 {
			 if(EventDateset.month_name_short[i].equals(split_startdate[0]))
			 {
				 get_monthValue=i;
				 break;
			 }
			 else
			 {
				 get_monthValue=0;
			 }
		 }
		 
		// parseInt throws on an empty token, which two separators in a row would produce.
		int get_dateValue=Integer.parseInt(split_startdate[1]);
		int get_yearValue=Integer.parseInt(split_startdate[2]);
		
		
		System.out.println("Getting Month and dat and year"+get_monthValue+" "+get_dateValue+" "+get_yearValue);
		
		
		
		Calendar c = Calendar.getInstance(); 
		// set(year, month, day) leaves the hour, minute, second and millisecond of the moment
		// getInstance was called unchanged.
		c.set(get_yearValue,get_monthValue,get_dateValue);
		long timeInMillies = c.getTimeInMillis();
		return timeInMillies;
	}
	
	private String getDate(String[] split_startdate)
	{
		int get_monthValue = 0;
		
		 for(int i=0;i<EventDateset.month_name_short.length;i++)
		 {
			 if(EventDateset.month_name_short[i].equals(split_startdate[0]))
			 {
				 get_monthValue=i;
				 break;
			 }
			 else
			 {
				 get_monthValue=0;
			 }
		 }
		 
		int get_dateValue=Integer.parseInt(split_startdate[1]);
		int get_yearValue=Integer.parseInt(split_startdate[2]);
		
		// The month is shown counting from 1 and nothing is padded. The third month name with day
		// "5" gives "3/5/" followed by the year.
		String str_dateformat=(get_monthValue+1)+"/"+get_dateValue+"/"+get_yearValue;
		
		return str_dateformat;
	}

private String[] SplitDate(String string)
{
	
	  // Splits on a single whitespace character or a comma. "Mar 5,2025" gives three tokens, while
	  // "Mar 5, 2025" gives four, with an empty third token.
	  String[] date_split =string.split("\\s|,");
	  return date_split;
	
	
}
	
	private class ViewHolder
	{
		Button left_but,clickbut;
		RelativeLayout relative;
		
		TextView event_fromto;	
		
	} 
	
	/**
	 * One week range for each of U2..U9: index 0 belongs to the row at position 1, as row 0 (U1)
	 * ignores taps.
	 */
	private ArrayList<String> calculation()
	{
		// The list is built anew on every call, and addEvent calls this method once per tap.
		ArrayList<String> cal = new ArrayList<String>();
		
		cal.add("(3.-10. Lebenswoche)");
		cal.add("(4.-6. Lebenswoche)");
		cal.add("(3.-4. Lebenswoche)");
		cal.add("(6.-7. Lebenswoche)");
		cal.add("(10.-12. Lebenswoche)");
		cal.add("(21.-24. Lebenswoche)");
		cal.add("(34.-36. Lebenswoche)");
		cal.add("(46.-48. Lebenswoche)");
		cal.add("(60.-64. Lebenswoche)");
		
		
		
		return cal;
		
	}
}
