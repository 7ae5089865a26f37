/*
 * Binds only the source field of a JSON object, and Jackson ignores every other property while
 * reading it.
 */
package br.com.ixnorio.davi.Models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubFotoFace {
    String source;


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
