/*
 * Holds one event read from a Parse object: its name, start and end dates, address, event link and
 * broadcast link. parseEventosFromParse walks a query result in order and builds each item through
 * the private constructor. The class is Serializable so whole items can be written out.
 */
package br.com.ixnorio.davi.Models;

import com.parse.ParseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemEvento implements Serializable{

    String titulo;
    Date dataInicio;
    Date dataFim;
    String endereco;
    String linkEvento;
    String linkVideo;

    public String getTitulo() {
        return titulo;
    }

    public String getEndereco() {
        return endereco;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public String getLinkVideo() {

        return linkVideo;
    }

    public String getLinkEvento() {
        return linkEvento;
    }

    /**
     * Leaves every field null.
     */
    public ItemEvento(){

    }

    /**
     * Column names are fixed here: nome feeds titulo and link_transmissao feeds linkVideo. A
     * missing column leaves its field null.
     */
    private ItemEvento(ParseObject eventoParse){
        titulo = eventoParse.getString("nome");
        dataInicio = eventoParse.getDate("dataInicio");
        dataFim = eventoParse.getDate("dataFim");
        endereco = eventoParse.getString("endereco");
        linkEvento = eventoParse.getString("link_evento");
        linkVideo = eventoParse.getString("link_transmissao");
    }

    /**
     * Keeps input order, and an empty list gives an empty result. A null list throws
     * NullPointerException when the for loop starts.
     */
    public static ArrayList<ItemEvento> parseEventosFromParse(List<ParseObject> parseObjects){
        ArrayList<ItemEvento> itemEventos = new ArrayList<>();
        for(ParseObject parseObject : parseObjects){
            itemEventos.add(new ItemEvento(parseObject));
        }
        return itemEventos;

    }
}
