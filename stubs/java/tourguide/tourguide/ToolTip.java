/*
 * Stand-in for the TourGuide library's tooltip settings (the library is served by no registry):
 * title, description, background colour and which side of the target it shows on.
 */
package tourguide.tourguide;

import android.view.Gravity;

public class ToolTip {
    String title;
    String description;
    int backgroundColor = 0xFF3F51B5;
    int gravity = Gravity.BOTTOM;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Gravity.TOP shows the tooltip above the target, anything else below it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
