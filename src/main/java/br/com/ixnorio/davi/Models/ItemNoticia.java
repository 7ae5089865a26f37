/*
 * Represents one news item built either from a Parse object or from a blog PostBlog. Two static
 * methods convert a whole list of either kind, keeping its order. Both paths end with the same
 * title, date, text, image URL and link fields, so screens can show news from either source the
 * same way.
 */
package br.com.ixnorio.davi.Models;

import android.content.Context;

import br.com.ixnorio.davi.Utils.Utils;

import com.parse.ParseFile;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemNoticia implements Serializable{

    String titulo;
    Date date;
    String texto;
    String imagem;
    String link;

    /**
     * Leaves every field null, including imagem, which getImagemUrl then maps to an empty string.
     */
    public ItemNoticia(){

    }

    /**
     * Title, text and link use column names that Utils localizes for ctx, but the image column
     * name is fixed. The date is the Parse object's creation time, not a stored column.
     */
    private ItemNoticia(Context ctx, ParseObject noticiaParse){

        titulo = noticiaParse.getString(Utils.getInternationalizedColumnName(ctx, "titulo"));
        texto = noticiaParse.getString(Utils.getInternationalizedColumnName(ctx, "texto"));
        date = noticiaParse.getCreatedAt();
        link = noticiaParse.getString(Utils.getInternationalizedColumnName(ctx, "link"));
        ParseFile file = noticiaParse.getParseFile("image");
        imagem = file == null ? "" : file.getUrl();
    }

    /**
     * Link and image become empty strings when null; title, text and date are copied as given.
     */
    private ItemNoticia(PostBlog postBlog){
        titulo = postBlog.getTitle();
        texto = postBlog.getContent();
        date = postBlog.getDate();
        link = postBlog.getLink() == null? "" : postBlog.getLink();
        imagem = postBlog.getImage()!= null? postBlog.getImage() : "";
    }

    public static ArrayList<ItemNoticia> parseNoticiasFromParse(Context ctx, List<ParseObject> parseObjects){
        ArrayList<ItemNoticia> itemNoticias = new ArrayList<>();
        for(ParseObject parseObject : parseObjects){
            itemNoticias.add(new ItemNoticia(ctx, parseObject));
        }
        return itemNoticias;
    }

    /**
     * Each post goes through the private PostBlog constructor. An empty list gives an empty
     * result.
     */
    public static ArrayList<ItemNoticia> parseNoticiasFromBlog(Context ctx, List<PostBlog> itemNoticiasBlog){
        ArrayList<ItemNoticia> itemNoticias = new ArrayList<>();
        for(PostBlog itemNoticiaBlog : itemNoticiasBlog){
            itemNoticias.add(new ItemNoticia(itemNoticiaBlog));
        }
        return itemNoticias;
    }

    public String getTitulo() {
        return titulo;
    }

    public Date getData() {
        return date;
    }

    public String getTexto() {
        return texto;
    }

    /**
     * Returns an empty string in place of null. Both source constructors already store an empty
     * string, so null can only come from the no-arg constructor.
     */
    public String getImagemUrl() {
        return imagem != null? imagem : "";
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
