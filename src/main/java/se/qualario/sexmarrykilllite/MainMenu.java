/*
 * Shows the main menu, whose three buttons each start one game activity: Females, Males or Mixed.
 * Each click builds an explicit Intent for its activity and starts it, and the menu stays
 * underneath. onResume and onPause report this screen's session to the Umeng analytics agent.
 */
package se.qualario.sexmarrykilllite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

public class MainMenu extends Activity{
	public void onCreate(Bundle icicle) {
	
		super.onCreate(icicle);
		setContentView(R.layout.mainmenu);
		
		Button femalebutton = findViewById(R.id.females);
		Button malebutton = findViewById(R.id.males);
		Button mixedbutton = findViewById(R.id.mixed);
		 // Each listener only starts its activity; the game activities load their own names in
		 // their onCreate.
		 femalebutton.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
			  Intent newGameIntent = new Intent(MainMenu.this,
				     Females.class);
				    MainMenu.this.startActivity(newGameIntent);
			  
			 }
			});
		 malebutton.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
			  Intent newGameIntent = new Intent(MainMenu.this,
				     Males.class);
				    MainMenu.this.startActivity(newGameIntent);
			  
			 }
			});
		 
		 mixedbutton.setOnClickListener(new OnClickListener() {
			 public void onClick(View view) {
			  Intent newGameIntent = new Intent(MainMenu.this,
				     Mixed.class);
				    MainMenu.this.startActivity(newGameIntent);
			  
			 }
			});
		 
	}
    /**
     * onResume and onPause are kept paired so the analytics agent can time the time this screen is
     * in the foreground.
     */
    public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	public void onPause() {
	   super.onPause();
	    MobclickAgent.onPause(this);
	}
}
