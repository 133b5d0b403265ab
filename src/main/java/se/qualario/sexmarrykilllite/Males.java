/*
 * Runs one round of the game using the rows of the personer table whose kon column is 'M'.
 * onCreate loads every matching namn in random order into results and fills the three person
 * buttons with its first three names. The shared index i marks the next unshown name, and the next
 * button advances it. Once i runs past the end, next reloads a newly shuffled list. Quit opens
 * MainMenu, and onResume/onPause report the session to the Umeng analytics agent.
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

public class Males extends Activity {
    Button person1button;
    Button person2button;
    Button person3button;
	/**
	 * Position of the next name in results to display. It is 3 after onCreate and can go past
	 * results.size()-1, which makes next reload the list.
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
		// Setup failures stop the activity: the IOException becomes an unchecked Error, and the
		// SQLException propagates unchanged.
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
		// ORDER BY RANDOM() gives a new order on every load; all matching names go into results.
		Cursor cur = myDB.rawQuery("SELECT namn FROM personer where kon='M' ORDER BY RANDOM()", null);
		while ( cur.moveToNext() ) {
		      results.add( cur.getString(0) );
	    }
		cur.close();
		myDbHelper.close();
		// The list must hold at least three names, or results.get throws
		// IndexOutOfBoundsException.
		person1button.setText(results.get(i));
		i++;
		person2button.setText(results.get(i));
		i++;
		person3button.setText(results.get(i));
		i++;
		
		nextbutton.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
				 
				 // End of list reached: i goes back to 0, the list is cleared and reloaded in a
				 // new random order, and names 0, 1 and 2 are shown, so i ends at 3.
				 if (i > results.size()-1) {
					 i=0;
					 results.clear();
						DBHelper myDbHelper = new DBHelper(Males.this);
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
						Cursor cur = myDB.rawQuery("SELECT namn FROM personer where kon='M' ORDER BY RANDOM()", null);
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
					 
					 // Otherwise show the next names in order, taking any that fall past the end
					 // from the list's start. With 10 names and i = 9, button one shows name 9 and
					 // i becomes 10. Buttons two and three then show names 0 and 1 while i stays
					 // 10, so the next press reloads.
					 person1button.setText(results.get(i));
					 i++;
					 if (i > results.size()-1) {
						 
					     person2button.setText(results.get(0));
					     person3button.setText(results.get(1));
					 } else {
						 person2button.setText(results.get(i));
						 i++;
						 // With 11 names and i = 9, buttons one and two show names 9 and 10, and
						 // button three shows name 0. i ends at 12, which triggers a reload next
						 // time.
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
				 Intent mainMenuIntent = new Intent(Males.this,
						 MainMenu.class);
					Males.this.startActivity(mainMenuIntent);
			 }
			});
	  }
	/**
	 * Matches the onResume call so the analytics agent records the activity leaving the
	 * foreground.
	 */
	public void onPause() {
		   super.onPause();
		    MobclickAgent.onPause(this);
		}

}
