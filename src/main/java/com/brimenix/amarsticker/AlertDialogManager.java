package com.brimenix.amarsticker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 
 * AlertDialogManager class used for small alert messages
 *
 */
public class AlertDialogManager {
	/**
	 * Function to display simple Alert Dialog
	 * @param context - application context
	 * @param title - alert dialog title
	 * @param message - alert message
	 * @param status - success/failure (used to set icon)
	 * */
	
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
	
		// Builds the dialog directly from the context, so the context must be able to host a
		// window.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle(title);
		
		// Setting Dialog Message
		alertDialog.setMessage(message);
			
		// Setting alert dialog icon
		if(status != null)
			alertDialog.setIcon(R.drawable.icon);
		//positive
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			 // Empty listener: a click only dismisses the dialog.
			 public void onClick(DialogInterface dialog, int which) {
				 
			 }  
		});
		//negative
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
				 
			 }
		});
		// Showing Alert Message
		alertDialog.show();
	}
	
	

	/**
	 * A non-null status adds a "Yes" button that ends the whole process; with null only "No" is
	 * offered, which just dismisses.
	 */
	public void showAlertMessage(Context context, String title,
	          String message, Boolean status) {
		
	        AlertDialog.Builder builder = new AlertDialog.Builder(context);
	        
	        builder.setMessage(message);
	       
	        if (status != null) {
	            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	                      // System.exit(0) ends the process, not just this screen.
	                      public void onClick(DialogInterface dialog, int which) {
	                          // P exit button action
	                        System.exit(0);
	                      }
	                    });
	        }

	        // The dialog closes on its own after the click, so the listener needs no code.
	        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

	                   public void onClick(DialogInterface dialog, int which) {

	                      // N action

	                   }

	                });

	        builder.show();

	    }
}
