/*
 * Stand-in for the TourGuide library's overlay settings (the library is served by no registry):
 * the screen is dimmed around the target, leaving a rectangle over it clear.
 */
package tourguide.tourguide;

public class Overlay {

    /**
     * This stub has only the Rectangle style, unlike TourGuide, which offers other hole shapes.
     */
    public enum Style { Rectangle }

    Style style = Style.Rectangle;
    int color = 0x99000000;

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }
}
