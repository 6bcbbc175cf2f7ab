/*
 * Describes one catalog entry for a page, either an exercise tied to a class or a lesson given as
 * HTML text. Six constructors fill the same fields; those without notion and niveau default them
 * to empty values, and single-level variants wrap the level in a one-element array. Callers read
 * the fields through getters and filter entries by level with niveauEgal.
 */
package com.dalnetia;

import com.miriTo.LeconHtml;

/**
 * Page entry: "exo" entries carry the class to open, while "cours" entries carry HTML and always
 * use LeconHtml.class.
 */
public class BaseDonneesPages {
    private String type;// "cours" ou "exo"
    private Class classe;
    private String titre;
    private String pageHtml;
    /**
     * Constructors without a level store the one-element array {""}, so such entries match only
     * the empty-string level in niveauEgal.
     */
    private String [] niveau;
    private String notion;

    public BaseDonneesPages(String titre, Class classe) {
        this.type="exo";
        this.classe = classe;
        this.titre = titre;
        this.pageHtml="";
        this.niveau=new String[]{""};
        this.notion="";
    }

    public BaseDonneesPages(String titre, Class classe, String notion, String [] niveau) {
        this.type="exo";
        this.classe = classe;
        this.titre = titre;
        this.pageHtml="";
        this.niveau=niveau;
        this.notion=notion;

    }
    public BaseDonneesPages(String titre, Class classe, String notion, String unNiveau) {
        this.type="exo";
        this.classe = classe;
        this.titre = titre;
        this.pageHtml="";
        this.niveau=new String[]{unNiveau};
        this.notion=notion;
    }

    public BaseDonneesPages(String titre, String pageHtml) {
        this.type="cours";
        this.titre = titre;
        this.pageHtml=pageHtml;
        this.classe=LeconHtml.class;
        this.niveau=new String[]{""};
        this.notion="";

    }

    public BaseDonneesPages(String titre, String pageHtml, String notion, String [] niveau) {
        this.type="cours";
        this.titre = titre;
        this.pageHtml=pageHtml;
        this.classe=LeconHtml.class;
        this.notion=notion;
        this.niveau=niveau;


    }
    public BaseDonneesPages(String titre, String pageHtml, String notion, String unNiveau) {
        this.type="cours";
        this.titre = titre;
        this.pageHtml=pageHtml;
        this.classe=LeconHtml.class;
        this.notion=notion;
        this.niveau=new String[]{unNiveau};
    }
    public String getTitre() {
        return titre;
    }
    public String getType(){ return type;}
    public String getPageHtml(){ return pageHtml;}
    public Class getClasse() {
        return classe;
    }
    public String [] getNiveau(){return niveau;}
    public String getNotion() {
        return notion;
    }
    /**
     * Scans the levels in order and stops at the first exact, case-sensitive String.equals match;
     * an empty array gives false. Example: niveau {"A","B"} with "B" fails on the first pass and
     * matches on the second.
     */
    public Boolean niveauEgal(String unNiveau){
        Boolean egal=false;
        int a=0;
        while((!egal)&&(a<niveau.length)){
            egal=niveau[a].equals(unNiveau);
            a++;
        }
        return egal;
    }
}
