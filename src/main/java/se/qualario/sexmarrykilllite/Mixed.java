/*
 * Runs one round of the game using every row of the personer table, with no kon filter. onCreate
 * loads all namn values in random order into results and puts the first three on the person
 * buttons. The shared index i marks the next unshown name, and each press of next moves it on.
 * After i passes the end, next reloads a reshuffled list. Quit opens MainMenu, and
 * onResume/onPause report the session to the Umeng analytics agent.
 */
package se.qualario.sexmarrykilllite;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

public class Mixed extends Activity {
    Button person1button;
    Button person2button;
    Button person3button;
	/**
	 * Index of the next name in results to display. It is 3 after onCreate and may exceed
	 * results.size()-1, which signals next to reload.
	 */
	private int i = 0;
	private ArrayList<String> results = new ArrayList<String>();
	private boolean newgame = false;
  	
  	  public void onResume() {
		    super.onResume();
		    MobclickAgent.onResume(this);
		}

    /** Called when the activity is first created. */
	public void onCreate(Bundle icicle) {
	
		super.onCreate(icicle);
		setContentView(R.layout.game);
	
		Button person1button = findViewById(R.id.person1);
        Button person2button = findViewById(R.id.person2);
        Button person3button = findViewById(R.id.person3);
		Button nextbutton = findViewById(R.id.next);
		Button quitbutton = findViewById(R.id.quit);
	
		DBHelper myDbHelper = new DBHelper(this);
		// Database setup failures end the activity: the IOException is wrapped in an unchecked
		// Error, and the SQLException is rethrown.
		try {
		    myDbHelper.createDataBase();
		} catch (IOException ioe) {
		    throw new Error("Unable to create database");
		}
		try {
		    myDbHelper.openDataBase();
		    
		}catch(SQLException sqle){
		    throw sqle;
		 
		}
		SQLiteDatabase myDB = myDbHelper.getReadableDatabase();
		// Reads every name in the table, shuffled by SQL, so each load gives a fresh order.
		Cursor cur = myDB.rawQuery("SELECT namn FROM personer ORDER BY RANDOM()", null);
		while ( cur.moveToNext() ) {
		      results.add( cur.getString(0) );
	    }
		cur.close();
		myDbHelper.close();
		// At least three names are required; fewer make results.get throw
		// IndexOutOfBoundsException.
		person1button.setText(results.get(i));
		i++;
		person2button.setText(results.get(i));
		i++;
		person3button.setText(results.get(i));
		i++;
		
		nextbutton.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
				 
				 // Past the last name: reset i, clear the list, reload it in a new random order,
				 // and show names 0, 1 and 2, leaving i at 3.
				 if (i > results.size()-1) {
					 i=0;
					 results.clear();
						DBHelper myDbHelper = new DBHelper(Mixed.this);
						try {
						    myDbHelper.createDataBase();
						} catch (IOException ioe) {
						    throw new Error("Unable to create database");
						}
						try {
						    myDbHelper.openDataBase();
						    
						}catch(SQLException sqle){
						    throw sqle;
						 
						}
						SQLiteDatabase myDB = myDbHelper.getReadableDatabase();
						Cursor cur = myDB.rawQuery("SELECT namn FROM personer ORDER BY RANDOM()", null);
						while ( cur.moveToNext() ) {
						      results.add( cur.getString(0) );
					    }
						cur.close();
						myDbHelper.close();
						person1button.setText(results.get(i));
						i++;
						person2button.setText(results.get(i));
						i++;
						person3button.setText(results.get(i));
						i++;
					 
				 } else {
					 
					 // Otherwise show the next names in order, filling any button past the end
					 // from the start of the list. With 10 names and i = 9, button one gets name 9
					 // and i becomes 10. Buttons two and three then get names 0 and 1, and i stays
					 // 10, so the next press reloads.
					 person1button.setText(results.get(i));
					 i++;
					 if (i > results.size()-1) {
						 
					     person2button.setText(results.get(0));
					     person3button.setText(results.get(1));
					 } else {
						 person2button.setText(results.get(i));
						 i++;
						 // With 11 names and i = 9, buttons one and two get names 9 and 10, and
						 // button three gets name 0. i ends at 12, so the next press reloads.
						 if (i > results.size()-1) {
							 person3button.setText(results.get(0));
							 i++;
						 } else {
							 person3button.setText(results.get(i));
							 i++;
						 }
					 } 
				 }
			 }
		 });
		
		quitbutton.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
			
				 // Starts a new MainMenu activity; this activity is not finished here.
				 Intent mainMenuIntent = new Intent(Mixed.this,
						 MainMenu.class);
					Mixed.this.startActivity(mainMenuIntent);
			 }
			});
	  }
	/**
	 * Paired with onResume so the analytics agent sees the activity leave the foreground.
	 */
	public void onPause() {
		   super.onPause();
		    MobclickAgent.onPause(this);
		}

}
