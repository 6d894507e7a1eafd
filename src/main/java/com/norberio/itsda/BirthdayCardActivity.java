/*
 * Builds a birth announcement card and sends it by mail. The intent extras for name, weight,
 * height and gender choose the card's colors and fill its text. A tap on the round photo offers
 * the camera or the gallery, and the send button draws the whole card layout into a bitmap, saves
 * it as a JPEG on external storage and offers it through a share chooser. Both pickers are started
 * on the parent activity, so their results arrive at the parent. handleImageUpload and
 * captureimageupload take the same arguments as onActivityResult and put the chosen photo into the
 * photo view and the image field. The camera path shares outPath with captureimageupload, and the
 * send button checks image to warn when no photo has been set.
 */
package com.norberio.itsda;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norberio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

public class BirthdayCardActivity extends Activity 
{
	/**
	 * The full card text. It is built once in onCreate from the extras and a string resource.
	 */
	String details;
	TextView baby_details_txtview;
	RoundedImageView photoimage,baimage;
	RelativeLayout parent_photo,birth_back_rel,birth_photo_rel,birth_bottom_rel,birth_txt_rel; 
    String get_babyname,get_babyweight,get_babyheight,getbabygender;
    /**
     * Request codes passed to the parent's startActivityForResult. captureimageupload shows the
     * camera photo only when its requestCode equals CAMERA_request.
     */
    public static final int GALLERY_select = 10;  
	public static final int CAMERA_request = 5;
	
	Bitmap image;
	Uri selectedImage;
	String filePath;
    Button imagefromcam,imagefromgallery,send_but,next,back_but,detailsback,exit,fifitykilo_but;
    
	Typeface font,font1;
	
	/**
	 * Set when the camera is launched and read back by captureimageupload. It stays null until the
	 * camera button has been pressed on this instance.
	 */
	String outPath = null;
	 String mCameraFileName;
	 File sdImageMainDirectory;
	 LinearLayout babydetailslayout; 
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birhdaycard_design_screen);
		
		// Sets the process default locale and this context's resource configuration to German
		// before any string resource is read.
		Locale locale = new Locale("de"); 
	     Locale.setDefault(locale);
	     Configuration config = new Configuration();
	     config.locale = locale; 
	     getBaseContext().getResources().updateConfiguration(config, 
		 getBaseContext().getResources().getDisplayMetrics());
	   
	     
	     font1 = Typeface.createFromAsset(getAssets(), "fonts/markerfeltthin.ttf");
		 font = Typeface.createFromAsset(getAssets(), "fonts/Arial Rounded Bold.ttf");
		baby_details_txtview = (TextView)findViewById(R.id.baby_details_txt);
		
		send_but = (Button)findViewById(R.id.email_sendbut);
		photoimage = (RoundedImageView)findViewById(R.id.roundimage);
		birth_back_rel = (RelativeLayout)findViewById(R.id.photofixed_relative);
		birth_photo_rel=(RelativeLayout)findViewById(R.id.phototxt_relative);
		birth_bottom_rel=(RelativeLayout)findViewById(R.id.photobottom_relative);
		parent_photo = (RelativeLayout)findViewById(R.id.birthdaycard_parent);
		
		baby_details_txtview.setTypeface(font1);
		 send_but.setTypeface(font);
		 
		 get_babyname = getIntent().getStringExtra("babyname");
		 get_babyweight = getIntent().getStringExtra("babyweight");
		 get_babyheight = getIntent().getStringExtra("babyheight");
		 getbabygender = getIntent().getStringExtra("maleorfemale");
		
		 
		 // Only "male", in any letter case, gets the first set of drawables and text color. Every
		 // other value gets the second set. The value comes from the "maleorfemale" extra, so the
		 // starting intent must carry it.
		 if(getbabygender.equalsIgnoreCase("male"))
			{	 
				 photoimage.setBackgroundResource(R.drawable.birthday_add_photoblue);
				 birth_back_rel.setBackgroundResource(R.drawable.photo_fixed_blue);
				 birth_photo_rel.setBackgroundResource(R.drawable.photo_fixed_txtblue);
				 birth_bottom_rel.setBackgroundResource(R.drawable.photo_fixed_bottomblue);
				 baby_details_txtview.setTextColor(Color.parseColor("#306EFF"));
				 
			 }  
			 
			 else
			 {
				 photoimage.setBackgroundResource(R.drawable.birthcard_pink_addphoto);
				 birth_back_rel.setBackgroundResource(R.drawable.photo_fixed);
				 birth_photo_rel.setBackgroundResource(R.drawable.photo_fixed_txt);
				 birth_bottom_rel.setBackgroundResource(R.drawable.photo_fixed_bottom);
				 baby_details_txtview.setTextColor(Color.parseColor("#e996b2"));
			 }
		 
		 CharSequence mess = getString(R.string.birhtcare_txt);
		 // With extras "Mia", "3200" and "51", the card reads "Mia ist da!", a blank line, "3200
		 // Gramm,51 cm und gut gelaunt!", a blank line, and then the birhtcare_txt resource.
		 details = get_babyname+" "+"ist da!"+"\n\n"+get_babyweight+" "+"Gramm,"+get_babyheight+" "+"cm "+ "und gut gelaunt!"+"\n\n"+mess.toString();
		
		baby_details_txtview.setText(details);
		
		photoimage.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{ 
				// The dialog takes the parent activity as its context because this screen runs
				// embedded in a parent activity.
				final Dialog babyv = new Dialog(getParent());
				babyv.setContentView(R.layout.babycustomdialog);
				
				imagefromcam = (Button) babyv.findViewById(R.id.camerabutton);
				imagefromgallery = (Button) babyv.findViewById(R.id.gallerybutton);
				fifitykilo_but = (Button) babyv.findViewById(R.id.fifity_kilometer_but); 
				// The shared dialog layout has a third button that this screen does not use, so it
				// is hidden.
				fifitykilo_but.setVisibility(View.GONE);
				exit = (Button)babyv.findViewById(R.id.dismiss);
				
				imagefromcam.setTypeface(font);
				imagefromgallery.setTypeface(font);
				exit.setTypeface(font);
				
				imagefromcam.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{
						// The camera always writes to the same file, so each new photo replaces
						// the previous one. EXTRA_OUTPUT tells the camera where to write, and
						// captureimageupload reads that same path back.
						String newPicFile = "Bild.jpg"; 
				        outPath = "/sdcard/" + newPicFile;  
				                                                                              
				        File outFile = new File(outPath);
				        
				        mCameraFileName = outFile.toString(); 
				            
				            Uri outuri = Uri.fromFile(outFile);
				                                                                                      
				            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
				            
				             // The dialog closes right after the launch. The photo comes back
				             // through the parent's result handling, not through this dialog.
				             getParent().startActivityForResult(cameraIntent, CAMERA_request);
				             babyv.dismiss();
							
						
					}
					});
				
				/**Button click listener for select image  from gallery*/
				imagefromgallery.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{
						// ACTION_PICK on the external image store returns an intent whose data is
						// a content URI, which handleImageUpload resolves to a file path.
						Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						 getParent().startActivityForResult(i, GALLERY_select);
						 babyv.dismiss();	
						
					}
					});
				
				exit.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v) {
						
						babyv.dismiss();
					}
					});
								
				babyv.show();
				 
			}
		});
		
		
		
		send_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// This only warns. Without a photo the card is still drawn with its placeholder
				// background.
				if(image==null){
					
					Toast.makeText(getParent(), "Bitte Bild einf\u00fcgen!", Toast.LENGTH_LONG).show();
					
				}				
				 Intent emailintent = new Intent(android.content.Intent.ACTION_SEND);
		            // The recipient list is empty, so the user enters the address in the mail app.
		            String[] mail = {""};
		            emailintent.putExtra(android.content.Intent.EXTRA_EMAIL,mail);
		            emailintent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Baby ist da!");                   
		             emailintent.setType("image/jpg");
		                
		           	       
		           
		        	// Draws the parent_photo view tree into a bitmap of that view's current
		        	// laid-out size. RGB_565 keeps no alpha channel, so the card is opaque.
		        	Bitmap sendimage = Bitmap.createBitmap(parent_photo.getWidth(),parent_photo.getHeight(), Bitmap.Config.RGB_565);
		        	
		             Canvas canvas = new Canvas(sendimage);
		             parent_photo.draw(canvas);
		             
		             File saveFile=null;
						// If saving fails, the user sees a toast and no chooser opens.
						try {
							saveFile = SaveBitmapSdcard(sendimage);
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(getParent(), "Die Karte konnte nicht gespeichert werden!", Toast.LENGTH_LONG).show();
							return;
						}		                
		                emailintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                // The attachment is a file URI pointing at the JPEG that SaveBitmapSdcard
		                // just wrote.
		                emailintent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(saveFile));
		                startActivity(Intent.createChooser(emailintent, "Sending mail..."));
				
			}
		});    
			
			}
	
	/**
	 * Stretches the snapshot to exactly 630x700 regardless of aspect ratio. For example, a 480x600
	 * view scales by 1.3125 horizontally and about 1.167 vertically. The file name is year, month
	 * and day, each with two digits, so a second card saved on the same day overwrites the first.
	 */
	private File SaveBitmapSdcard(Bitmap sendimage) throws IOException{
		
		int width = sendimage.getWidth();
		int height = sendimage.getHeight();
		int newWidth = 630;
		int newHeight = 700;

		float scalew = (float) newWidth / width;
		float scaleh = (float) newHeight / height;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		matrix.postScale(scalew, scaleh);

		// recreate the new Bitmap
		Bitmap newBitmap =Bitmap.createBitmap(sendimage, 0, 0, width, height, matrix, true);
		
		
		Calendar c = Calendar.getInstance();
		 // Calendar.MONTH counts from zero, so 1 is added. %02d pads month and day, so the third
		 // month becomes "03" and day 5 becomes "05".
		 String date = String.valueOf(c.get(Calendar.YEAR))
			        + String.format("%02d", c.get(Calendar.MONTH) + 1)
			        + String.format("%02d", c.get(Calendar.DAY_OF_MONTH)) ;
		
			String FileName = date+"-Geburtstagskarte";
					
	   
	    
		File f = new File(Environment.getExternalStorageDirectory()+File.separator+FileName+".jpg");
        // The finally block closes the stream even when compress or flush throws. The IOException
        // then reaches the send button, which shows a toast.
        OutputStream fout = new FileOutputStream(f);
        try {
          // 100 is the highest JPEG quality setting.
          newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
        fout.flush();
        } finally {
        fout.close(); 
        }
        return f;
}



	public String getPath(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here. The
        // method returns the DATA column, a file path, of the first row.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
}
	
	public void decodeFile (String filePath) {
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    // The first pass decodes only the bounds into outWidth and outHeight, without allocating
	    // any pixels.
	    o.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile (filePath, o);
	     
	    final int FIXED_SIZE = 1024;
	    int width_tmp = o.outWidth;
	    int height_tmp = o.outHeight;
	    int scale = 1;
	    // The loop halves both sides until both are below 1024. For 3000x2000: 1500x1000 with
	    // scale 2, then 750x500 with scale 4, then it stops. A side of exactly 1024 still halves,
	    // because the test is strict.
	    while(true){
	        if(width_tmp < FIXED_SIZE && height_tmp < FIXED_SIZE){ 
	            break;
	        }
	        width_tmp /= 2;
	        height_tmp /= 2;
	        scale *= 2;

	    }
	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    // inSampleSize is always a power of two here. The decoded bitmap goes into the image
	    // field, not into the view.
	    o2.inSampleSize = scale;
	    image = BitmapFactory.decodeFile (filePath, o2);
	}
	
	/**
	 * Handles a gallery pick, so data must carry a URI. The picture is decoded at half width and
	 * half height, shown, and kept in the image field, which is what the send button checks.
	 */
	public  void handleImageUpload(int requestcode,int resultcode,Intent data) 
	  {  
		  
		Uri selectedImage = data.getData();         
	                
	           String[] filePathColumn = {MediaStore.Images.Media.DATA};
	           // Resolves the gallery's content URI to a file path through the DATA column. The
	           // cursor is closed once the path has been read.
	           Cursor cursor = getContentResolver().query(
	            		selectedImage, filePathColumn, null, null, null);
	            cursor.moveToFirst();

	            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	            String picturePath = cursor.getString(columnIndex);
	            cursor.close();

	         BitmapFactory.Options opts=new BitmapFactory.Options();
	          opts.inSampleSize=2;               
	          photoimage.setImageBitmap(image = BitmapFactory.decodeFile(picturePath,opts));
		
	  }
	  
	  @SuppressWarnings("deprecation")
	public void captureimageupload(int requestCode,int resultCode,Intent data) {
		  
		 // outPath is null when the camera was never launched from this instance, which leads to
		 // the "Unknown path" toast below.
		 String filePath = outPath;  
	        try {
	          if( filePath != null ) 
	          {
	                          // Fills the image field with a bitmap whose sides are both below
	                          // 1024, using decodeFile's power-of-two sampling.
	                          decodeFile(filePath);
	          } else 
	          {
	              Toast.makeText(getApplicationContext(), "Unknown path", Toast.LENGTH_LONG).show();
	              Log.e("Bitmap", "Unknown path");
	              image = null;
	                
	          }
	           

	          // The photo view is updated only for the camera request code. Other codes just leave
	          // image as decodeFile set it.
	          if (requestCode == CAMERA_request) 
	          {
	        	 
	        	  String filemanagerstring = "/sdcard/Bild.jpg";
	        	
	     	   System.out.println("Getting Path Values*****"+filemanagerstring);
	          
	         // EXIF orientation 1 means upright. 6, 3 and 8 need a rotation of 90, 180 and 270
	         // degrees clockwise. A missing tag reads as 1, so the photo is shown as it is.
	         ExifInterface exif = new ExifInterface(filemanagerstring);
	         String orient_value = String.valueOf(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
	         System.out.println("Getting Orientation"+exif.getAttribute(ExifInterface.TAG_ORIENTATION));
	                
	         BitmapFactory.Options opts=new BitmapFactory.Options();                
	         opts.inSampleSize=2;               
	         
	                     // This local variable hides the image field. The rotated bitmap therefore
	                     // goes only to the view, and the field keeps the bitmap from decodeFile,
	                     // which is what the send button checks.
	                     Bitmap  image;
					// Both branches read the file named in EXTRA_OUTPUT at half width and half
					// height, whether or not the camera returned an intent.
					if(data == null){
	                	image = BitmapFactory.decodeFile("/sdcard/Bild.jpg", opts);
	                }else{
	                	 image = BitmapFactory.decodeFile("/sdcard/Bild.jpg", opts);
	                }
				
	          	 if(orient_value.equals("1")){
	          		 
	          		photoimage.setImageBitmap(image);
	          	 }
	          	 else if(orient_value.equals("6"))
	          	 {
	          		Matrix aMatrix = new Matrix();
                   aMatrix.setRotate(90);
	          		  // Rotating by 90 degrees swaps width and height in the new bitmap. With
	          		  // filter false, pixels are copied without smoothing.
	          		  image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), aMatrix, false);  
	          	photoimage.setImageBitmap(image);
	          	 }
	          	 else if(orient_value.equals("3")){
	          		
	          		Matrix aMatrix = new Matrix();
                   aMatrix.setRotate(180);
	          		  image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), aMatrix, false);  
	          	photoimage.setImageBitmap(image);
	          	 }
	          	 else if(orient_value.equals("8")){
	          		
	          	             Matrix aMatrix = new Matrix();
	                         aMatrix.setRotate(270); 
	          		         image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), aMatrix, false);  
	          		photoimage.setImageBitmap(image); 
	          	 }
	          	 else
	          	 {
	          		// Any other orientation value, such as a mirrored one, is shown without
	          		// rotation.
	          		photoimage.setImageBitmap(image); 
	          	 }

	          }
	                 
	        }

	        catch (Exception e) {
	                // Any failure here, such as ExifInterface being unable to read the file, is
	                // printed, and the photo view keeps whatever it showed before.
	                e.printStackTrace();
	               
	        }

	  }
	 

}
