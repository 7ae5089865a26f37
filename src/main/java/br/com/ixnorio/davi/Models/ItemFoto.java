/*
 * Represents one photo built either from a Parse object or from a Facebook FotoFace. Two static
 * methods map a whole list of either kind, keeping its order. Parse-built items read the title and
 * link from column names that Utils.getInternationalizedColumnName picks for the Context, and they
 * store the URL of the imagem file. Facebook-built items copy the name, link and image and put
 * empty strings in place of nulls.
 */
package br.com.ixnorio.davi.Models;

import android.content.Context;
import android.util.Log;

import br.com.ixnorio.davi.Utils.Utils;

import com.parse.ParseFile;
import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemFoto implements Serializable{

    String titulo;
    String descricao;
    String imagem;
    String linkFacebook;

    public ItemFoto(){

    }

    /**
     * descricao is never set here, so Parse-built items return null from getDescricao. The image
     * column name is fixed, and a missing file gives an empty URL rather than null.
     */
    private ItemFoto(Context ctx, ParseObject fotoParse){
        titulo = fotoParse.getString(Utils.getInternationalizedColumnName(ctx,"titulo"));

        linkFacebook = fotoParse.getString(Utils.getInternationalizedColumnName(ctx, "link"));
        ParseFile file = fotoParse.getParseFile("imagem");
        imagem = file == null ? "" : file.getUrl();
    }

    public ItemFoto(Context ctx, FotoFace fotoFace){

        titulo = fotoFace.getName();
        linkFacebook = fotoFace.getLink() != null? fotoFace.getLink() : "";
        imagem = fotoFace.getImage() != null? fotoFace.getImage() : "";
        // The description is the name plus a newline, so a name of Show gives "Show\n". A null
        // name gives an empty description, while titulo keeps the null.
        descricao =  fotoFace.getName()== null ? "" : fotoFace.getName() +"\n";
    }

    public String getLinkFacebook() {
        return linkFacebook;
    }

    public void setLinkFacebook(String linkFacebook) {
        this.linkFacebook = linkFacebook;
    }

    public static ArrayList<ItemFoto> parseFotosFromParse(Context ctx, List<ParseObject> parseObjects){
        ArrayList<ItemFoto> itemFotos = new ArrayList<>();
        for(ParseObject parseObject : parseObjects){
            itemFotos.add(new ItemFoto(ctx,parseObject));
        }
        return itemFotos;

    }

    public static ArrayList<ItemFoto> parseFotosFromFacebook(Context ctx, List<FotoFace> itemFotosFace){
        ArrayList<ItemFoto> itemFotos = new ArrayList<>();
        for(FotoFace itemFotoFace : itemFotosFace){
            itemFotos.add(new ItemFoto(ctx,itemFotoFace));
        }
        return itemFotos;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Logs the URL, or a fallback message when it is null, under the tag URLIMAGE. It then returns
     * an empty string in place of null, so callers never receive null.
     */
    public String getImagemUrl() {
        if (imagem != null) {
            Log.d("URLIMAGE", imagem);
        } else Log.d("URLIMAGE", "Sem url!!");
        return imagem != null ? imagem : "";
    }

    public String getDescricao() {
        return descricao;
    }
}
