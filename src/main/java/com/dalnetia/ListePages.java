/*
 * Builds a fixed catalogue of teaching pages. Each entry pairs a display title with either an html
 * file name or a class to open, plus a folder label and one or more level codes. The constructor
 * fills the catalogue once through init, and getListePages hands out that same list, so every
 * reader of one instance sees a single shared, ordered collection. Entries keep their insertion
 * order: html file entries come first, grouped roughly by level, then entries backed by classes
 * from com.lorveno. Nothing here looks up or filters entries; callers walk the list and read each
 * BaseDonneesPages record themselves.
 */
package com.dalnetia;

import com.lorveno.ChiffreDes;
import com.lorveno.DevelopperLitteral;
import com.lorveno.DiviserDixCent;
import com.lorveno.Encadrer;
import com.lorveno.Factoriser;
import com.lorveno.FoisDixCent;
import com.lorveno.FractionProduit;
import com.lorveno.FractionSomme;
import com.lorveno.IdentitesRemarquables;
import com.lorveno.MultiplierMental;
import com.lorveno.Parentheses;
import com.lorveno.PgmCalcul;
import com.lorveno.PlusMental;
import com.lorveno.Priorite;
import com.lorveno.ProportionnaliteMenu;
import com.lorveno.Puissances;
import com.lorveno.RacineMenu;
import com.lorveno.Reduire;
import com.lorveno.RelatifLigne;
import com.lorveno.Relatifs;
import com.lorveno.SigneDe;
import com.lorveno.SommeProduitPub;
import com.lorveno.SoustractionMental;

import java.util.ArrayList;

/*
 * Liste de toutes les pages (liens html ou classes)
 * avec leur dossier et leurs niveaux
 */
public class ListePages {
	/**
	 * Holds every entry built by init. It is assigned once, in the constructor, and this class
	 * never reassigns it. The list itself stays mutable through the getter.
	 */
	private ArrayList<BaseDonneesPages> listePage;
	
	/**
	 * Each new instance runs init again, so it owns a separate list of fresh BaseDonneesPages
	 * objects. Creating several instances repeats the whole allocation rather than sharing one
	 * catalogue between them.
	 */
	public ListePages() {
		// The list is filled inside the constructor, so no instance can be reached while the field
		// is still null.
		listePage = init();
	}
	
	/**
	 * Returns the field itself, not a copy. An add, remove or sort done by a caller changes what
	 * every later call on this same instance returns. The declared type is the concrete ArrayList,
	 * so callers get index access in insertion order.
	 */
	public ArrayList<BaseDonneesPages> getListePages() {
		return this.listePage;
	}

	
	/*
	 * Chaque entrée: nom, lien html ou classe, dossier, niveau(x)
	 */
	private ArrayList<BaseDonneesPages> init() {
		// ArrayList keeps entries in source order and accepts duplicate titles, which this
		// catalogue contains. For example, "Factoriser" appears once as an html page and once as a
		// class, and both records stay in the list.
		ArrayList<BaseDonneesPages> liste = new ArrayList<BaseDonneesPages>();
		
		// Arguments are the title, the html file name, the folder label, then the levels. Entries
		// with several levels pass a String array, while single-level entries pass a plain String,
		// which selects a different BaseDonneesPages constructor overload. Here the page is tagged
		// with both "6" and "primaire".
		liste.add(new BaseDonneesPages("Lire, écrire un nombre","NumerationEcrireLire.html", "Nombres", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Chiffres des ...","NumerationChiffreDes.html", "Nombres", new String[]{"6","primaire"}));
		// This entry carries only the "primaire" level, passed as a single string, so it has none
		// of the numbered level codes.
		liste.add(new BaseDonneesPages("Tables d'addition","tableAddition.html", "Addition","primaire"));
		liste.add(new BaseDonneesPages("Tables de multiplications","tableMultiplication.html", "Multiplication","primaire"));
		liste.add(new BaseDonneesPages("Poser une addition","PoserAddition.html","Addition", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Poser une soustraction","PoserSoustraction.html","Soustraction", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Poser une multiplication","PoserMultiplication.html","Multiplication", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Poser une division","PoserDivision.html","Division", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Poser une division à virgule","PoserDivisionDecimale.html","Division", "6"));
		liste.add(new BaseDonneesPages("Parenthèses","CalculLigneParentheses.html","Calculs en ligne", new String[]{"6","5"}));
		// The level array holds "6" and "3" but none of the codes in between. Level arrays are
		// explicit sets of codes, not ranges, so a page appears only under the codes actually
		// listed.
		liste.add(new BaseDonneesPages("Convertir des durées","ConversionDurees.html","Durées", new String[]{"6","3"}));
		liste.add(new BaseDonneesPages("Additionner des durées","AdditionDurees.html","Durées","6"));
		liste.add(new BaseDonneesPages("Soustraire des durées","SoustractionDurees.html","Durées","6"));
		liste.add(new BaseDonneesPages("Arrondir","NombresArrondir.html","Nombres", new String[]{"6","5","4","3"}));
		liste.add(new BaseDonneesPages("Encadrer","NombresEncadrer.html","Nombres", new String[]{"6","5","4","3"}));
		// A one-element array, {"6"}, is used here, while neighbouring lines pass "6" as a plain
		// String. The two forms call different constructor overloads, and whether they end up
		// equivalent is decided inside BaseDonneesPages.
		liste.add(new BaseDonneesPages("Comparer","NombresComparer.html","Nombres", new String[]{"6"}));
		liste.add(new BaseDonneesPages("Critères de divisibilité","NombresDivisibleMultiple.html","Division", new String[]{"6","5","4","3"}));
		liste.add(new BaseDonneesPages("Représentations graphiques","StatGraphiques.html","Statistiques", new String[]{"6","5","4","3"}));
		liste.add(new BaseDonneesPages("Proportionnalité: introduction","ProportionnaliteIntroduction.html","Statistiques", new String[]{"6","5","4","3"}));
		liste.add(new BaseDonneesPages("Produit en croix","ProportionnaliteCroix.html","Statistiques", new String[]{"6","5","4","3"}));
		liste.add(new BaseDonneesPages("Proportionnalité: propriétés","ProportionnalitePropriete.html","Statistiques", new String[]{"6","5","4","3"}));
		// Many entries share the folder label "Bases de la geométrie". Folder labels are plain
		// strings repeated on each line, so renaming a folder means editing every entry that uses
		// it.
		liste.add(new BaseDonneesPages("Géométrie: la droite","BaseGeometrieDroite.html","Bases de la geométrie", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Géométrie: la demi-droite","BaseGeometrieDemiDroite.html","Bases de la geométrie", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Géométrie: le segment","BaseGeometrieSegment.html","Bases de la geométrie", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Droites parallèles, perpendiculaires","BaseGeometrieParallelesPerpendiculaire.html","Bases de la geométrie", new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Géométrie: le point","BaseGeometriePoint.html","Bases de la geométrie", "6"));
		liste.add(new BaseDonneesPages("Géométrie: les codages","BaseGeometrieCodages.html","Bases de la geométrie", "6"));
		liste.add(new BaseDonneesPages("Géométrie: les symboles","BaseGeometrieSignes.html","Bases de la geométrie", "6"));
		liste.add(new BaseDonneesPages("Géométrie: les schémas","BaseGeometrieSchemas.html","Bases de la geométrie", "6"));
		liste.add(new BaseDonneesPages("Noms des angles","AngleVocabulaire.html","Angles", "6"));
		liste.add(new BaseDonneesPages("Mesurer un angle","AngleMesurer.html","Angles", "6"));
		liste.add(new BaseDonneesPages("Prouver: parallèles, perpendiculaires","BaseGeometrieParallelesPerpendiculaireProprietes.html","Bases de la geométrie", "6"));
		liste.add(new BaseDonneesPages("Construction: généralités","ConstructionGeneralites.html","Construction", "6"));
		liste.add(new BaseDonneesPages("Construction: bissectrice","AngleBissectrice.html","Construction", "6"));
		liste.add(new BaseDonneesPages("Construction: médiatrices","ConstructionMediatrice.html","Construction", "6"));
		liste.add(new BaseDonneesPages("Propriété des médiatrices","mediatricePropriete.html","Construction", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Les différents triangles","TrianglesDefinitions.html","Triangles", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Symétrie axiale","TransformationsAxiale.html","Transformations", "6"));
		liste.add(new BaseDonneesPages("Conseil sur la transformation de figures","TransformationConstruction.html","Construction", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Symétrie axiale (propriétés)","TransformationAxialeProprietes.html","Transformations", "6"));
		// Tagged with five level codes, from "6" down to "2". This array lists them in descending
		// order, but that order is not kept everywhere.
		liste.add(new BaseDonneesPages("La perspective cavalière","EspacePerspectiveRegle.html","Espace", new String[]{"6","5","4","3","2"}));
		liste.add(new BaseDonneesPages("Espace: le cube","EspaceCube.html","Espace", new String[]{"6"}));
		liste.add(new BaseDonneesPages("Espace: le pavé droit","EspacePave.html","Espace", new String[]{"6"}));
		liste.add(new BaseDonneesPages("Le cercle, corde, etc","CercleVocabulaire1.html","Cercle", "6"));
		liste.add(new BaseDonneesPages("Quadrilatères: le carré","QuadrilatereCarre.html","quadrilatere", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Quadrilatères: le Rectangle","QuadrilatereRectangle.html","quadrilatere", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Quadrilatères: le losange","QuadrilatereLosange.html","quadrilatere", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Quadrilatères: le parallélogramme","QuadrilaterePara.html","quadrilatere","5"));
		liste.add(new BaseDonneesPages("Fraction: définition","FractionDefinition.html","Fractions", "6"));
		liste.add(new BaseDonneesPages("Simplifier une fraction","FractionSimplification.html","Fractions", new String[]{"6","5"}));
		liste.add(new BaseDonneesPages("Additionner des fractions","FractionAddition.html","Fractions", "6"));
		liste.add(new BaseDonneesPages("Fraction au même dénominateur","FractionMemeDenominateur.html","Fractions", new String[]{"6","5","4","3"}));
		liste.add(new BaseDonneesPages("Priorité et calculs","CalculLignePriorite.html","Calculs en ligne", new String[]{"5"}));
		liste.add(new BaseDonneesPages("Addition de relatifs","RelatifsAddition.html","Relatifs", new String[]{"5","4","3","2"}));
		liste.add(new BaseDonneesPages("la droite graduée","RepereDroiteGraduee.html","Repères", "5"));
		liste.add(new BaseDonneesPages("Repère du plan","ReperePlan.html","Repères", "5"));
		liste.add(new BaseDonneesPages("Propriétés du triangle isocèle","TriangleIsocele.html","Triangle", "5"));
		liste.add(new BaseDonneesPages("Propriétés du triangle équilatéral","TriangleEquilateral.html","Triangle", "5"));
		liste.add(new BaseDonneesPages("Inégalité triangulaire","TriangleInegaliteTriangulaire.html","Triangles", "5"));
		liste.add(new BaseDonneesPages("Angles du triangle","TriangleAngleSomme.html","Triangles", "5"));
		liste.add(new BaseDonneesPages("Triangle: hauteurs","TriangleOrthocentre.html","Triangles", "5"));
		liste.add(new BaseDonneesPages("Triangle: médiane","TriangleGravite.html","Triangles", "5"));
		liste.add(new BaseDonneesPages("Cercle inscrit","TriangleInscrit.html","Triangles", "5"));
		liste.add(new BaseDonneesPages("Cercle circonscrit","TriangleCirconscrit.html","Triangles", "5"));
		liste.add(new BaseDonneesPages("Angles alternes-internes, correspondants","AngleAlterne.html","Angles", "5"));
		liste.add(new BaseDonneesPages("Symétrie centrale","TransformationsCentrale.html","Transformations", "5"));
		liste.add(new BaseDonneesPages("Symétrie centrale (propriétés)","TransformationCentraleProprietes.html","Transformations", "5"));
		liste.add(new BaseDonneesPages("Espace: le prisme","EspacePrisme.html","Espace", new String[]{"5"}));
		liste.add(new BaseDonneesPages("Espace: le cylindre","EspaceCylindre.html","Espace", new String[]{"5"}));
		liste.add(new BaseDonneesPages("Multiplier des relatifs","RelatifsMultipler.html","Relatifs","4"));
		liste.add(new BaseDonneesPages("Maitriser les relatifs","RelatifsCalculs.html","Relatifs", new String[]{"4","3"}));
		liste.add(new BaseDonneesPages("Avec des lettres: introduction","LitteralIntroduction.html","Calcul littéral", "4"));
		liste.add(new BaseDonneesPages("Programme de calculs","LitteralPgmCalcul.html","Calcul littéral", new String[]{"4","3"}));
		liste.add(new BaseDonneesPages("Développer","LitteralDevelopper.html","Calcul littéral", new String[]{"4","3"}));
		liste.add(new BaseDonneesPages("Signe - devant (","LitteralMoinsDevantParenthese.html","Calcul littéral", new String[]{"4","3"}));
		liste.add(new BaseDonneesPages("Factoriser","LitteralFactoriser.html","Calcul littéral", new String[]{"4","3"}));
		liste.add(new BaseDonneesPages("Introduction des puissances","PuissancesDef.html","Puissances","4"));
		liste.add(new BaseDonneesPages("Propriété des puissances","PuissancesPropriete.html","Puissances","4"));
		liste.add(new BaseDonneesPages("Puissances de dix","PuissancesDix.html","Puissances", new String[]{"4"}));
		liste.add(new BaseDonneesPages("Puissances et notation scientifique","PuissancesScientifique.html","Puissances", new String[]{"4","3","2"}));
		liste.add(new BaseDonneesPages("Equations simples","EquationIntro.html","Equations", new String[]{"4"}));
		liste.add(new BaseDonneesPages("Multiplier des fractions","FractionMultiplication.html","Fractions", "4"));
		liste.add(new BaseDonneesPages("Diviser par une fraction","FractionDivision.html","Fractions", "4"));
		// This array starts with "3" before "4", and the next entry lists "3", "4", "2". Level
		// arrays therefore follow no fixed ordering, and code that reads them should not treat the
		// first element as the highest or lowest level.
		liste.add(new BaseDonneesPages("Moyenne","StatMoyenne.html","Statistiques", new String[]{"3","4"}));
		liste.add(new BaseDonneesPages("Effectifs et fréquences cumulées","StatCumule.html","Statistiques", new String[]{"3","4","2"}));
		// Folder labels are free text rather than a closed set, as this long lowercase phrase
		// shows. Their case and spelling vary between entries, for instance "Triangle" and
		// "Triangles", or "quadrilatere" in lowercase. Compared as exact strings, each variant is
		// a distinct label.
		liste.add(new BaseDonneesPages("Circonscrit et triangle rectangle","TriangleRectangleCirconscrit.html","cercle circonscrit triangle rectangle", "4"));
		liste.add(new BaseDonneesPages("Théorème de Pythagore","Pythagore.html","pythagore", "4"));
		liste.add(new BaseDonneesPages("Pythagore: réciproque","PythagoreReciproque.html","pythagore", "4"));
		liste.add(new BaseDonneesPages("La droite des milieux","ThalesTheoremeMilieu.html","Thalès parallèles", "4"));
		liste.add(new BaseDonneesPages("Théorème de Thalès","Thales.html","Thalès parallèles", new String[]{"4","3","2"}));
		liste.add(new BaseDonneesPages("Distance du point à la droite","DistancePointDroite.html","Distance", "4"));
		liste.add(new BaseDonneesPages("Trigonométrie 4ème, la base","Trigo4Definitions.html","Trigonométrie", "4"));
		liste.add(new BaseDonneesPages("Espace: la pyramide","EspacePyramide.html","Espace", "4"));
		liste.add(new BaseDonneesPages("Espace: le cône","EspaceCone.html","Espace", "4"));
		liste.add(new BaseDonneesPages("Thalès: réciproque","ThalesReciproque.html","Thalès parallèles", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Angle inscrit, au centre","AngleCentre.html","Cercle", "3"));
		liste.add(new BaseDonneesPages("Trigonométrie 3ième, la base","Trigo3Definitions.html","Trigonométrie", "3"));
		liste.add(new BaseDonneesPages("PGCD","NombrePgcd.html","Division", "3"));
		liste.add(new BaseDonneesPages("Fraction irréductible","FractionIrreductible.html","Fractions", "3"));
		liste.add(new BaseDonneesPages("Notations des intervalles","Intervalles.html","Ensembles", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Identités remarquables","LitteralIdentitesRq.html","Calcul littéral", "3"));
		liste.add(new BaseDonneesPages("Comprendre un systeme d'équations","EquationSystemeIntro.html","Equations", "3"));
		liste.add(new BaseDonneesPages("Système par substitution","EquationSystemeSubstitution.html","Equations", "3"));
		liste.add(new BaseDonneesPages("Système par combinaison","EquationSystemeCombinaison.html","Equations", "3"));
		liste.add(new BaseDonneesPages("Résoudre une inéquations","EquationsInequationshtml.html","Equations", "3"));
		liste.add(new BaseDonneesPages("Calculer avec des vitesses","GrandeursVitesse.html","Grandeurs", "3"));
		liste.add(new BaseDonneesPages("Introduction aux fonctions","FonctionGeneralite.html","Fonctions", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Racines carrées: introduction","Racines.html","Racines carrées", "3"));
		liste.add(new BaseDonneesPages("Simplifier une racine","RacinesSimplification.html","Racines carrées", "3"));
		liste.add(new BaseDonneesPages("Racines et fracions","RacinesFractions.html","Racines carrées", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Calculer une racine carrée","RacineCalculMain.html","Curiosité", "3"));
		liste.add(new BaseDonneesPages("Fonctions affines","FonctionAffine.html","Fonctions", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Introduction aux probabilités","ProbaIntro.html","Probabilités", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Différence probabilité et statistiques","ProbaVsStat.html","Statistiques", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Statistiques: vocabulaire","StatVocabulaire.html","Statistiques", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Statistiques médiane et quartiles","StatQuartile.html","Statistiques", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Statistiques: groupement en classes","StatClasse.html","Statistiques", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Les différents solides","EspaceVolumes.html","Espace", "3"));
		liste.add(new BaseDonneesPages("Section de solides","EspaceSection.html","Espace", new String[]{"3","2"}));
		liste.add(new BaseDonneesPages("Intervalles: intersection, réunion","IntervallesIntersection.html","Ensembles", new String[]{"2"}));
		liste.add(new BaseDonneesPages("Signe d'un produit, inéquations","InequationProduit.html","Equations", "2"));
		liste.add(new BaseDonneesPages("Echantillonnage","StatEchantillonage2.html","Statistiques", "2"));
		liste.add(new BaseDonneesPages("Boite à moustache","StatMoustache.html","Statistiques", "2"));
		liste.add(new BaseDonneesPages("Sens de variation","FonctionVariation.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("Maximum et min d'une fonction","FonctionExtremum.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("La fonction carré","FonctionCarre.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("La fonction inverse","FonctionInverse.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("Les fonctions homographiques","FonctionHomographique.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("Les fonctions polynomes en 2nd","FonctionPolynome2.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("La fonction racine carrée","FonctionRacine.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("Les fonctions trigonométriques","FonctionTrigonometrie2.html","Fonctions", "2"));
		liste.add(new BaseDonneesPages("Introduction aux vecteur","VecteurDefinition.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Vecteurs et translation","VecteurTranslation.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Coordonnées d'un vecteur","VecteurCoordonnees.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Définir un repère avec des vecteurs","VecteurRepere.html","Repères", "2"));
		liste.add(new BaseDonneesPages("Coordonnées du milieu","RepereMilieu.html","Repères", "2"));
		liste.add(new BaseDonneesPages("Equation de droite","RepereDroite.html","Repères", "2"));
		liste.add(new BaseDonneesPages("Calculer une longueur dans un repère","RepereLongueur.html","Repères", "2"));
		liste.add(new BaseDonneesPages("Multiplier un vecteur par un nombre","VecteurFoisReel.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Vecteurs colinéaires","VecteurColineairesl.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Additionner des vecteurs","VecteurAddition.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Prouver le milieu avec les vecteurs","VecteurMilieu.html","Vecteurs", "2"));
		liste.add(new BaseDonneesPages("Dégrés et radians","RadianDegresCercle.html","Trigonométrie", "2"));
		liste.add(new BaseDonneesPages("Valeurs remarquables de cos,sin,tan","TrigoValeursRq.html","Trigonométrie", "2"));
		liste.add(new BaseDonneesPages("Propriétés sur cos,sin, tan (en 2nd)","TrigoPropriete2.html","Trigonométrie", "2"));
		liste.add(new BaseDonneesPages("Le plan dans l'espace","EspacePlan.html","Espace", "2"));
		liste.add(new BaseDonneesPages("Position des plans dans l'espace","EspacePlanPosition.html","Espace", "2"));
		liste.add(new BaseDonneesPages("Prouver le parallélisme de plans","EspacePlanParallelismeDemo.html","Espace", "2"));
		// From here the level code "1" is used, following the block tagged "2"; like most later
		// entries it is passed as a single String.
		liste.add(new BaseDonneesPages("Fonction trinome en 1ère","FonctionTrinome1.html","Fonctions", "1"));
		liste.add(new BaseDonneesPages("Fonction valeur absolue","FonctionAbsolue.html","Fonctions", "1"));
		liste.add(new BaseDonneesPages("Discriminant, équation du 2nd degré","EquationDiscriminant.html","Equations", "1"));
		// The folder is written "suites" in lowercase for these entries and "Suites" from the
		// arithmetic sequence entry onward. As exact strings these are two different labels.
		liste.add(new BaseDonneesPages("Introduction aux suites","SuiteDefinition.html","suites", "1"));
		liste.add(new BaseDonneesPages("Monotonie des suites","SuiteVariation.html","suites", "1"));
		liste.add(new BaseDonneesPages("Sous suite","SuiteSousSuite.html","suites", "1"));
		liste.add(new BaseDonneesPages("Suite arithmétique","SuiteArithmetique.html","Suites", "1"));
		liste.add(new BaseDonneesPages("Suite géométrique","SuiteGeometrique.html","Suites", "1"));
		liste.add(new BaseDonneesPages("Limite des suites, introduction","SuiteLimiteIntro.html","Suites", "1"));
		// Entries from here use the level code "t", passed as a single String in the same way as
		// the numeric codes.
		liste.add(new BaseDonneesPages("Complexes: définition","ComplexeDefinition.html","Complexes", "t"));
		liste.add(new BaseDonneesPages("Complexes: conjugué","ComplexeConjugues.html","Complexes", "t"));
		liste.add(new BaseDonneesPages("Complexes: notation trigonométrique","ComplexeTrigo.html","Complexes", "t"));
		liste.add(new BaseDonneesPages("Complexes: notation exponentielle","ComplexeExponentielle.html","Complexes", "t"));
		liste.add(new BaseDonneesPages("Complexes et fractions","ComplexeFractions.html","Complexes", "t"));
		liste.add(new BaseDonneesPages("Limites de suites","SuiteLimiteTS.html","Suites", "t"));
		liste.add(new BaseDonneesPages("Convergence de suites monotones","SuiteConvergenceMonotoneTS.html","Suites", "t"));
		liste.add(new BaseDonneesPages("Limites par coparaison de suites","SuiteLimiteComparaisonTS.html","Suites", "t"));
		liste.add(new BaseDonneesPages("Suites: opératrions sur les limites","SuiteOperationLimitesTS.html","Suites", "t"));
		liste.add(new BaseDonneesPages("Limites de suites géométriques","SuiteGeometriqueLimiteTS.html","Suites", "t"));
		liste.add(new BaseDonneesPages("Limites et fonctions","LimiteFonctions.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Fonctions composées","FonctionComposee.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Dériver une fonction composée","FonctionsComposeesDerivees.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Opérations sur les limites","LimiteOperation.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Fonction continue","FonctionContinuite.html","Complexes", "t"));
		liste.add(new BaseDonneesPages("Théror\u00e8me des valeurs intermédiaires","FonctionContinuiteValeursIntermediaires.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Fonctions trigonométriques","FonctionTrigonometrieTleS.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Fonction exponentielle","FonctionExponentielle.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Fonction  logarithme","FonctionLogarithmeNeperien.html","Fonctions", "t"));
		liste.add(new BaseDonneesPages("Présentation de l'intégrale","IntegrationIntroduction.html","Integration", "t"));
		liste.add(new BaseDonneesPages("Propriété des intégrales","IntegrationPropriete.html","Integration", "t"));
		// This is the last html entry. An html page added after this line would still sit before
		// every class-backed entry in list order, unless it is placed above them.
		liste.add(new BaseDonneesPages("Tableau des primitives","IntegrationTableauPrimitive.html","Integration", "t"));

		
		//-------Ci dessous les pages ouvertes par une classe---------
		
		liste.add(new BaseDonneesPages("Chiffre des dixaines etc",ChiffreDes.class,"Nombres",new String[]{"6","primaire"}));
		// Entries in this section pass a Class object instead of an html name, selecting the
		// BaseDonneesPages overload that takes a Class. A class literal such as
		// DevelopperLitteral.class creates no instance and does not run the class's static
		// initializer. The class must still be loadable when init runs, which is why each
		// com.lorveno import is needed.
		liste.add(new BaseDonneesPages("Developper",DevelopperLitteral.class,"Calcul littéral","4"));
		// The lowercase folder "calculs" appears only in this class section. The html entries
		// above use other labels, such as "Calculs en ligne", so the two kinds of entry do not
		// share that folder string.
		liste.add(new BaseDonneesPages("Diviser par 10,100, etc",DiviserDixCent.class ,"calculs","6"));
		liste.add(new BaseDonneesPages("Encadrements",Encadrer.class,"Nombres","6"));
		liste.add(new BaseDonneesPages("Factoriser",Factoriser.class,"Calcul littéral","4"));
		liste.add(new BaseDonneesPages("Multiplier par 10,100, etc",FoisDixCent.class,"calculs","6"));
		liste.add(new BaseDonneesPages("Fractions: multiplier et diviser",FractionProduit.class,"Fractions","4"));
		liste.add(new BaseDonneesPages("Somme de fractions",FractionSomme.class,"Fractions","6"));
		liste.add(new BaseDonneesPages("Identités remarquables",IdentitesRemarquables.class,"Calcul littéral","3"));
		// Class entries accept a String array of levels too, here "6" and "primaire", in the same
		// form as the html entries. The folder "mental" appears only among class entries.
		liste.add(new BaseDonneesPages("Calcul mental: multiplier",MultiplierMental.class,"mental",new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Calculs et parenthèses",Parentheses.class,"calculs","6"));
		liste.add(new BaseDonneesPages("Programme de calcul",PgmCalcul.class,"Calcul littéral","4"));
		liste.add(new BaseDonneesPages("Calcul mental: additionner",PlusMental.class,"mental",new String[]{"6","primaire"}));
		liste.add(new BaseDonneesPages("Calculs et priorités",Priorite.class,"calculs","5"));
		liste.add(new BaseDonneesPages("La proportionnalité",ProportionnaliteMenu.class,"calculs","6"));
		liste.add(new BaseDonneesPages("Les puissances",Puissances.class,"calculs","4"));
		liste.add(new BaseDonneesPages("Les racines carrées",RacineMenu.class,"calculs","3"));
		liste.add(new BaseDonneesPages("Réduire une expression",Reduire.class,"Calcul littéral","4"));
		// This has the same title as the html entry "Maitriser les relatifs", but it uses the
		// folder "calculs" instead of "Relatifs" and the single level "4" instead of {"4","3"}.
		// Both entries are kept as separate records.
		liste.add(new BaseDonneesPages("Maitriser les relatifs",RelatifLigne.class,"calculs","4"));
		liste.add(new BaseDonneesPages("Additionner, multiplier des relatifs",Relatifs.class,"Nombres","5"));
		liste.add(new BaseDonneesPages("Relatifs et signes du résultat",SigneDe.class,"Nombres","5"));
		liste.add(new BaseDonneesPages("Vocabulaire somme, produit...",SommeProduitPub.class,"calculs","6"));
		// This is the last class-backed entry, so it is the final element of the list; a new class
		// entry added below it would become the last element instead.
		liste.add(new BaseDonneesPages("Calcul Mental: soustraction",SoustractionMental.class,"mental",new String[]{"6","primaire"}));


		
		// Hands the filled list back to the constructor, which stores it in the field. The list
		// holds 179 html entries followed by 23 class entries, 202 records in all, in the order
		// they were added.
		return liste;
	}

}
