/*
 * Lists the class levels as eight buttons, and each one opens MenuDuNiveauIntent with a "niveau"
 * string extra naming the level. bouton0 sends "primaire", bouton1 through bouton6 send "6" down
 * to "1" in order, and bouton7 sends "t". The header image buttons open the introduction and
 * search screens. The banner ad follows the activity's pause, resume and destroy.
 */
package com.miriTo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MenuCoursParNiveau  extends Activity  {

	Button bouton1,bouton2,bouton3,bouton4,bouton5,bouton6,bouton7,bouton0;
    private AdView adView;
	ImageButton imagebouton1,imagebouton2,imagebouton3;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_cours_par_niveau);

        // The banner request marks the listed devices as test devices, so they receive test ads.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3E8C95A5BF5BC6B67F57D98D5CC2762A")
                .build();
        adView.loadAd(adRequest);

		imagebouton1=(ImageButton) findViewById(R.id.imageButton1);
		imagebouton2=(ImageButton) findViewById(R.id.imageButton2);
		imagebouton3=(ImageButton) findViewById(R.id.imageButton3);
		bouton0=(Button) findViewById(R.id.button0);
		bouton1=(Button) findViewById(R.id.button1);
		bouton2=(Button) findViewById(R.id.button2);
		bouton3=(Button) findViewById(R.id.button3);
		bouton4=(Button) findViewById(R.id.button4);
		bouton5=(Button) findViewById(R.id.button5);
		bouton6=(Button) findViewById(R.id.button6);
		bouton7=(Button) findViewById(R.id.button7);

		
		// This call must follow all the findViewById calls above, or the button fields it
		// dereferences would still be null.
		setOnClickListeners ();
		setTitle("Les cours d'exomath par classe");
	}

	public void setOnClickListeners (){
        
		// Each level button builds a fresh Intent, so an extra from one click never carries into
		// another. The level always travels as a String, even when it looks like a number.
		bouton0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "primaire"); 
				startActivity(intent);
			}
		});
		
		bouton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) { 
				// The numbering runs backwards: bouton1 sends "6", and each following button sends
				// one less, so bouton6 sends "1".
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "6"); 
				startActivity(intent);
			}
		});
		bouton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "5"); 
				startActivity(intent);
			}
		});
		bouton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "4"); 
				startActivity(intent);
			}
		});
		bouton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "3"); 
				startActivity(intent);
			}
		});
		bouton5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "2"); 
				startActivity(intent);
			}
		});
		bouton6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				intent.putExtra("niveau", "1"); 
				startActivity(intent);	
			}
		});
		bouton7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent(MenuCoursParNiveau.this, MenuDuNiveauIntent.class);
				// The last level is the single letter "t", not a number, so whatever reads this
				// extra must not parse it as an integer.
				intent.putExtra("niveau", "t"); 
				startActivity(intent);
			}
		});


		imagebouton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                System.out.println("Clic1 !");
				Intent intent = new Intent(MenuCoursParNiveau.this, Introduction.class); 
				startActivity(intent);
			}
		});
		imagebouton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				
			}
		});
		imagebouton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                System.out.println("Clic3 !");
				Intent intent = new Intent(MenuCoursParNiveau.this, Recherche.class);
				startActivity(intent);
			}
		});
	}
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses. The null check skips the call if no adView
        // was found in the layout.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Resumes the banner only after super.onResume, in the reverse order of onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
