/*
 * Gathers two small integer codes for the photo sources, the mail sender and recipients with their
 * credentials, and the artist's social profile URLs as shared static constants.
 */
package br.com.ixnorio.davi.Utils;

public class Constants {
    /**
     * Distinct values 1 and 2, so the two photo sources can be told apart.
     */
    public final static int COD_FOTO_GALERIA = 1;
    public final static int COD_FOTO_CAMERA = 2;

    public static final String[] EMAIL_TO = {"first.recipient@mail.example", "second.recipient@mail.example"};
    public static final String EMAIL = "contact@mail.example";
    public static final String SENHA = "YOUR_EMAIL_PASSWORD";

    public static final String KK_INSTAGRAM_URL = "https://instagram.com/sample_artist/";
    public static final String KK_FACEBOOK_URL = "https://www.facebook.com/sampleartist";
    public static final String KK_YOUTUBE_URL = "https://www.youtube.com/channel/YOUR_CHANNEL_ID";
    public static final String KK_TWITTER_URL = "https://twitter.com/sampleartist";
}
