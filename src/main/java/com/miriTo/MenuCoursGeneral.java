/*
 * Shows the courses menu. Three buttons open the course lists by class level, by notion, and in
 * full, and the header image buttons open the introduction and search screens. onCreate loads the
 * banner ad and looks up every button before attaching the listeners, because setOnClickListeners
 * dereferences those fields. The lifecycle overrides pass pause, resume and destroy on to the
 * banner.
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

public class MenuCoursGeneral  extends Activity {

	Button bouton1,bouton2,bouton3,bouton4;
    private AdView adView;
	ImageButton imagebouton1,imagebouton2,imagebouton3;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_cours_general);

        // The banner request marks the listed devices as test devices, so they get test ads rather
        // than live ones.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("3E8C95A5BF5BC6B67F57D98D5CC2762A")
                .build();
        adView.loadAd(adRequest);
		
		imagebouton1=(ImageButton) findViewById(R.id.imageButton1);
		imagebouton2=(ImageButton) findViewById(R.id.imageButton2);
		imagebouton3=(ImageButton) findViewById(R.id.imageButton3);
		bouton1=(Button) findViewById(R.id.button1);
		bouton2=(Button) findViewById(R.id.button2);
		bouton3=(Button) findViewById(R.id.button3);


		// This call must come after the findViewById calls. Called earlier, the button fields
		// would still be null when listeners are set on them.
		setOnClickListeners ();
		setTitle("Les cours d'Exomath");
	}

	public void setOnClickListeners (){
		
		bouton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                System.out.println("Clic1 !");
				Intent intent = new Intent(MenuCoursGeneral.this, MenuCoursParNiveau.class); 
				startActivity(intent);
			}
		});
		
		bouton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                 
				Intent intent = new Intent(MenuCoursGeneral.this, MenuDesNotions.class); 
				startActivity(intent);
			}
		});
		bouton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                
				Intent intent = new Intent(MenuCoursGeneral.this, MenuTous.class); 
				startActivity(intent);
			}
		});
		
		imagebouton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                System.out.println("Clic1 !");
				Intent intent = new Intent(MenuCoursGeneral.this, Introduction.class); 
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
				Intent intent = new Intent(MenuCoursGeneral.this, Recherche.class);
				startActivity(intent);
			}
		});
	}

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the banner before the activity itself pauses. The null check skips the call if no
        // adView was found in the layout.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The banner resumes only after super.onResume, in the reverse order of onPause, which
        // pauses it first.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down, again only if one was found.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
