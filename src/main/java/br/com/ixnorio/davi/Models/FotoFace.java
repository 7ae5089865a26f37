package br.com.ixnorio.davi.Models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One photo of the Graph API's photo list. Unknown fields are ignored; "images" holds the photo's
 * sizes, largest first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FotoFace {

    String name;
    String link;
    /**
     * No getter is named after source or images, so this annotation is what exposes them to
     * Jackson.
     */
    @JsonProperty
    String source;
    @JsonProperty
    List<SubFotoFace> images;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    /**
     * The largest size's URL, falling back to "source" when the photo lists no sizes.
     */
    public String getImage() {
        // Example: images of sizes 1200 and 600 give the 1200 entry's source; a null or empty list
        // gives source, which may itself be null.
        return images != null && !images.isEmpty() ? images.get(0).getSource() : source;
    }
}
