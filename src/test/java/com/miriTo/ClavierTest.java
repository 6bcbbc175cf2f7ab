/*
 * Opens DevelopperLitteral and checks that the app keyboard stays hidden until editText5 is
 * clicked and the answer field is touched. It then types the expected answer on the keys and
 * validates it with "=".
 */
package com.miriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalnetia.Decode;
import com.lorveno.DevelopperLitteral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClavierTest {

	@Test
	public void toucherLeChampMontreLeClavierDontLesTouchesFontLaReponseCorrigeeTelleQuelle() {
		DevelopperLitteral exo = Ecran.ouvre(DevelopperLitteral.class);
		View clavier = exo.findViewById(R.id.keyboardview);
		EditText reponse = exo.findViewById(R.id.editText1);
		assertEquals(View.GONE, clavier.getVisibility());
		exo.findViewById(R.id.editText5).performClick();
		Clavier.touche(reponse, 5, 5);
		assertEquals(View.VISIBLE, clavier.getVisibility());
		assertTrue(reponse.isFocused());
		// la réponse juste, développée et réduite à partir de l'énoncé affiché, après une touche effacée
		String enonce = Ecran.texte(exo, R.id.textView1);
		// The expected answer comes from the statement shown on screen: the "=" is removed, the
		// rest is parsed by Decode.stringToFonction with the fixed argument, and the result is
		// printed back without spaces, so the test holds whatever statement is drawn.
		String juste = Decode.stringToFonction(enonce.replace("=", ""), 140671).affiche().replace(" ", "");
		// "7\b" types a digit and deletes it again, which exercises the delete key and still
		// requires the field to equal juste.
		Clavier.tape(exo, "7\b" + juste);
		assertEquals(juste, reponse.getText().toString());
		Clavier.tape(exo, "=");
		assertEquals(juste + "= BRAVO", reponse.getText().toString());
	}
}
