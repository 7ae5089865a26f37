/*
 * Stand-in for the TourGuide library, which no package registry serves, with only the members
 * this app calls. playOn shows, over the activity's content, the overlay with a clear rectangle
 * on the target, the pointer on its centre and the tooltip above or below it; none of them takes
 * touches, so the target stays usable. cleanUp removes them.
 */
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each view playOn adds to the content frame is recorded in shown, so that cleanUp, which playOn
 * calls first, can take the previous set away. The overlay shares the hole rectangle with a task
 * posted on the target. Once the target is laid out, that task fills the hole with the target's
 * bounds relative to the content frame, redraws the views, centres the dot and sets the tooltip's
 * vertical offset.
 */
public class TourGuide {

    public enum Technique { Click }

    private static final int MATCH = FrameLayout.LayoutParams.MATCH_PARENT;

    private final Activity activity;
    private Pointer pointer;
    private Overlay overlay;
    private ToolTip toolTip;
    private final List<View> shown = new ArrayList<>();

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    /**
     * The technique is ignored in this stub, unlike TourGuide, which keeps it to choose how the
     * pointer is animated.
     */
    public TourGuide with(Technique technique) {
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide playOn(final View target) {
        cleanUp();
        final FrameLayout root = activity.findViewById(android.R.id.content);
        final Rect hole = new Rect();
        if (overlay != null) {
            show(root, new OverlayView(activity, overlay.color, hole), MATCH, MATCH);
        }
        final View dot = pointer == null ? null : show(root, dot(pointer.color), dp(24), dp(24));
        final LinearLayout box = toolTip == null ? null : show(root, box(toolTip), MATCH, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The target's place is known only once it is laid out.
        target.post(new Runnable() {
            @Override
            public void run() {
                int[] at = new int[2];
                int[] origin = new int[2];
                target.getLocationInWindow(at);
                root.getLocationInWindow(origin);
                hole.set(at[0] - origin[0], at[1] - origin[1],
                        at[0] - origin[0] + target.getWidth(), at[1] - origin[1] + target.getHeight());
                for (View view : shown) {
                    view.invalidate();
                }
                if (dot != null) {
                    dot.setTranslationX(hole.centerX() - dp(12));
                    dot.setTranslationY(hole.centerY() - dp(12));
                }
                if (box != null) {
                    box.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.UNSPECIFIED);
                    box.setTranslationY(toolTip.gravity == Gravity.TOP
                            ? hole.top - box.getMeasuredHeight() : hole.bottom);
                }
            }
        });
        return this;
    }

    public void cleanUp() {
        for (View view : shown) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        shown.clear();
    }

    private <T extends View> T show(FrameLayout root, T view, int width, int height) {
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        shown.add(view);
        return view;
    }

    private View dot(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        View view = new View(activity);
        view.setBackground(circle);
        return view;
    }

    private LinearLayout box(ToolTip toolTip) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(toolTip.backgroundColor);
        box.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView title = new TextView(activity);
        title.setText(toolTip.title);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView description = new TextView(activity);
        description.setText(toolTip.description);
        description.setTextColor(Color.WHITE);
        box.addView(title);
        box.addView(description);
        return box;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /** Dims everything but the hole. */
    private static class OverlayView extends View {
        private final Paint paint = new Paint();
        private final Rect hole;

        OverlayView(Context context, int color, Rect hole) {
            super(context);
            this.hole = hole;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            canvas.drawRect(0, 0, width, hole.top, paint);
            canvas.drawRect(0, hole.bottom, width, height, paint);
            canvas.drawRect(0, hole.top, hole.left, hole.bottom, paint);
            canvas.drawRect(hole.right, hole.top, width, hole.bottom, paint);
        }
    }
}
