/*
 * Represents one work item read from a Parse object: a name, description, summary and optional
 * image URL. parseTrabalhosFromParse converts a whole query result in order, and the setters let
 * callers change the fields afterwards. It is Serializable so items can be written out whole.
 */
package br.com.ixnorio.davi.Models;

import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemTrabalho implements Serializable{

        private String nome;
        private String descricao;
        private String resumo;
        private String urlImg;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getResumo() {
        return resumo;
    }

    public void setResumo(String resumo) {
        this.resumo = resumo;
    }

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

    /**
     * Column names are fixed. urlImg stays null when the row has no imagem file, unlike the other
     * models, which store an empty string.
     */
    private ItemTrabalho(ParseObject trabalhoParse){
        nome = trabalhoParse.getString("nome");
        descricao = trabalhoParse.getString("descricao");
        resumo = trabalhoParse.getString("resumo");
        if(trabalhoParse.getParseFile("imagem") != null)
            urlImg = trabalhoParse.getParseFile("imagem").getUrl();
    }

    /**
     * Keeps input order, and an empty list gives an empty result.
     */
    public static ArrayList<ItemTrabalho> parseTrabalhosFromParse(List<ParseObject> parseObjects){
        ArrayList<ItemTrabalho> itemTrabalhos = new ArrayList<>();
        for(ParseObject parseObject : parseObjects){
            itemTrabalhos.add(new ItemTrabalho(parseObject));
        }
        return itemTrabalhos;
    }




}
