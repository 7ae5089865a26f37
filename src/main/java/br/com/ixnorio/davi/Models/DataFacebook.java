/*
 * Holds the list found under the JSON data key as FotoFace items, and Jackson skips any other
 * properties when it binds a response.
 */
package br.com.ixnorio.davi.Models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DataFacebook {

    List<FotoFace> data;

    public List<FotoFace> getData() {
        return data;
    }

    public void setData(List<FotoFace> data) {
        this.data = data;
    }
}
