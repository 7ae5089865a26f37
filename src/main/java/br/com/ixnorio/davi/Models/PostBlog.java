package br.com.ixnorio.davi.Models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * One post of the blog's JSON API (wp-json/posts). Unknown fields are ignored; the featured image
 * is an object of which only "source" is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostBlog {

    String title;
    String content;
    Date date;
    String link;
    /**
     * Maps the JSON key "featured_image". The field can be renamed freely, but the annotation
     * value must match the API.
     */
    @JsonProperty("featured_image")
    SubFotoFace featuredImage;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Date getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    /**
     * The featured image's URL, or null when the post has none.
     */
    public String getImage() {
        // Posts without a featured image give null, so callers fall back to a placeholder or
        // nothing.
        return featuredImage == null ? null : featuredImage.getSource();
    }
}
