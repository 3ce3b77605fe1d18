/*
 * Draws a linear progress bar as a rounded-rectangle track, with rounded segments clipped to it.
 * drawFrame must run first in each frame. It positions and flips the canvas and stores the bar
 * width, plus the height and corner radius scaled by the frame's fraction. drawTrack then builds
 * trackPath from those values, and drawSegment clips each segment to that path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public final class RoundedBarDrawable extends BaseProgressDrawable<LinearProgressIndicatorSpec> {
    /**
     * Replaced by the clip width on each drawFrame; 300 is used only before the first frame.
     */
    public float barWidth = 300.0f;
    public float cornerRadius;
    public float barHeight;
    public Path trackPath;

    public RoundedBarDrawable(@NonNull LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public void drawFrame(
            @NonNull Canvas canvas,
            @NonNull Rect clipBounds,
            @FloatRange(from = 0, to = 1) float fraction) {
        this.barWidth = clipBounds.width();
        float barHeight = spec.trackThickness;
        // Moves the origin to the horizontal center and pushes it down by half the spare height.
        // For a 20-pixel-high clip with a track thickness of 4, the origin lands at 10 + 8 = 18,
        // so the track spans 16 to 20, flush with the bottom.
        canvas.translate(
                clipBounds.left + clipBounds.width() / 2f,
                clipBounds.top
                        + clipBounds.height() / 2f
                        + Math.max(0f, (clipBounds.height() - spec.trackThickness) / 2f));

        // Scaling the canvas to flip the x-axis if drawable is going to be reversed.
        if (spec.isReversed) {
            canvas.scale(-1f, 1f);
        }

        if ((drawable.isLayoutRtl() && spec.showAnimationBehavior == 1)
                || (drawable.isLayoutLtr() && spec.hideAnimationBehavior == 2)) {
            canvas.scale(1f, -1f);
        }

        if (drawable.isLayoutRtl() || drawable.isLayoutLtr()) {
            // Shifts the bar as fraction shrinks: thickness 4 at fraction 0.5 moves it by 4 * -0.5
            // / 2 = -1.
            canvas.translate(0, (barHeight * (fraction - 1)) / 2);
        }

        canvas.clipRect(
                -(barWidth) / 2f, -(barHeight) / 2f, (barWidth) / 2f, (barHeight) / 2f);

        // Scaled after the clip, so the clip keeps the full thickness while the drawn track and
        // segments use the reduced height.
        this.barHeight = barHeight * fraction;
        this.cornerRadius = spec.trackCornerRadius * fraction;
    }

    @Override
    public void drawSegment(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0, to = 1) float start,
            @FloatRange(from = 0, to = 1) float end,
            @ColorInt int color) {
        if (start == end) {
            // No need to draw zero length segment.
            return;
        }

        float displayWidth = barWidth;
        // The start extends left by twice the corner radius: width 300, start 0.5 and radius 2
        // give x0 = -150 + 150 - 4 = -4, with x1 at 150 for end 1.
        float x0 = -(displayWidth) / 2f + start * (displayWidth) - cornerRadius * 2;
        float x1 = -(displayWidth) / 2f + end * (displayWidth);

        // Draw the indicator segment.
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.save();
        // Uses the path from the latest drawTrack, so drawTrack must run before any segment is
        // drawn; the save/restore pair keeps this clip from reaching later draws.
        canvas.clipPath(trackPath);
        canvas.drawRoundRect(
                new RectF(x0, -barHeight / 2f, x1, barHeight / 2f), cornerRadius, cornerRadius, paint);
        canvas.restore();
    }

    @Override
    public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
        // The track color has its alpha combined with the drawable's current alpha.
        int trackColor = ColorBlender.blend(spec.trackColor, drawable.getAlpha());

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);

        // Rebuilt on every call from the width, height and radius that drawFrame stored.
        trackPath = new Path();
        trackPath.addRoundRect(
                new RectF(
                        -(barWidth) / 2f, -(barHeight) / 2f, barWidth / 2f, barHeight / 2f),
                cornerRadius, cornerRadius, Path.Direction.CCW);

        canvas.drawPath(trackPath, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return spec.trackThickness;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
