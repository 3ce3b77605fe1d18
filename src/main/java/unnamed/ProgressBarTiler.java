package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

/**
 * Rewrites a ProgressBar's style drawables so that bitmap layers become repeating tiles drawn in
 * rounded-corner shapes.
 */
public class ProgressBarTiler {
    /** Attributes to search for android:indeterminateDrawable and android:progressDrawable. */
    public static final int[] STYLE_ATTRS = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };
    
    public final ProgressBar progressBar;
    
    /** The shared bitmap, taken from the first visited bitmap tile. */
    public Bitmap sharedBitmap;
    
    public ProgressBarTiler(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    
    /**
     * Eight values because each of the four corners takes an x and a y radius, all 5.
     */
    public final Shape createRoundRectShape() {
        float radius = 5.0f;
        float[] outer = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape shape = new RoundRectShape(outer, null, null);
        return shape;
    }
    
    public Bitmap getSharedBitmap() {
        return sharedBitmap;
    }
    
    /**
     * Only the two STYLE_ATTRS entries are read; index 0 is the indeterminate drawable and 1 the
     * progress drawable, matching the array order.
     */
    public void loadStyle(AttributeSet set, int defStyle) {
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(
                progressBar.getContext(), set, STYLE_ATTRS, defStyle, 0);
        
        final Drawable indeterminateDrawable = tintTypedArray.h(0);
        if (indeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(tileAnimation(indeterminateDrawable));
        }
        
        final Drawable progressDrawable = tintTypedArray.h(1);
        if (progressDrawable != null) {
            // Starts with isFramed false; inside a LayerDrawable only the progress and
            // secondaryProgress layers are clipped, so the background layer is tiled but not
            // clipped.
            progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }
        
        tintTypedArray.x();
    }
    
    /**
     * Tiles the specified target based on the target type.
     *
     * @param target the drawable to tile
     * @return the tiled drawable
     */
    @VisibleForTesting
    public Drawable tileDrawable(Drawable target, boolean isFramed) {
        if (target instanceof WrappedDrawable) {
            // When we see a wrapper, we need to make sure we tile the
            // underlying drawable. Unwrap it, call this method recursively to
            // tile the underlying drawable, and then re-wrap it again.
            final WrappedDrawable wrapper = (WrappedDrawable) target;
            Drawable inner = wrapper.getWrappedDrawable();
            if (inner != null) {
                inner = tileDrawable(inner, isFramed);
                wrapper.setWrappedDrawable(inner);
            }
        } else if (target instanceof LayerDrawable) {
            final LayerDrawable inner = (LayerDrawable) target;
            final int N = inner.getNumberOfLayers();
            final Drawable[] outDrawables = new Drawable[N];
            for (int i = 0; i < N; i++) {
                final int id = inner.getId(i);
                outDrawables[i] = tileDrawable(inner.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }
            
            // A new LayerDrawable is built, so ids and per-layer attributes are copied by index to
            // keep layer lookup by id and layer layout unchanged.
            final LayerDrawable outer = new LayerDrawable(outDrawables);
            for (int i = 0; i < N; i++) {
                outer.setId(i, inner.getId(i));
                LayerDrawableCompat.copyLayerAttributes(inner, outer, i);
            }
            
            return outer;
        } else if (target instanceof BitmapDrawable) {
            final BitmapDrawable bitmap = (BitmapDrawable) target;
            final Bitmap tileBitmap = bitmap.getBitmap();
            // Only the first bitmap visited is kept, so with several bitmap layers getSharedBitmap
            // returns the one that comes first in layer order.
            if (sharedBitmap == null) {
                sharedBitmap = tileBitmap;
            }
            
            final ShapeDrawable shapeDrawable = new ShapeDrawable(createRoundRectShape());
            Drawable out = shapeDrawable;
            
            // Repeats horizontally and clamps vertically, so the tile fills the bar's width while
            // the edge pixels stretch vertically.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            
            // Copy over tint properties, if any.
            shapeDrawable.getPaint().setColorFilter(bitmap.getPaint().getColorFilter());
            
            // If this is a progress bar, we need to clip the drawable and scale
            // it based on the current level. A level of 10000 is full-scale,
            // which is expected by ClipDrawable.
            if (isFramed) {
                // ClipDrawable draws level/10000 of the width from the left, e.g. level 2500 draws
                // the left quarter.
                return new ClipDrawable(out, Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);
            }
            
            return out;
        }
        
        // Other drawable types come back unchanged, as do wrappers once their inner drawable has
        // been replaced.
        return target;
    }
    
    /**
     * Tiles every frame of an animation drawable and sets it to full level.
     *
     * @param target the drawable to tile
     * @return a new tiled animation, or the target itself if it is not an animation
     */
    public final Drawable tileAnimation(Drawable target) {
        if (target instanceof AnimationDrawable) {
            // Build a new animation out of the tiled frames, keeping each frame's duration.
            final AnimationDrawable ad = (AnimationDrawable) target;
            final int N = ad.getNumberOfFrames();
            final AnimationDrawable out = new AnimationDrawable();
            // Keeps the one-shot flag and each frame's duration, so the timing matches the source
            // animation.
            out.setOneShot(ad.isOneShot());
            
            for (int i = 0; i < N; i++) {
                Drawable frame = tileDrawable(ad.getFrame(i), true);
                // Each frame is forced to full level so the ClipDrawable made with isFramed true
                // draws the whole frame.
                frame.setLevel(10000);
                out.addFrame(frame, ad.getDuration(i));
            }
            
            out.setLevel(10000);
            target = out;
        }
        
        return target;
    }
    
    @RequiresApi(23)
    public static class LayerDrawableCompat {
        /**
         * Copies one layer's gravity, size and insets; these LayerDrawable methods exist from API
         * 23.
         */
        public static void copyLayerAttributes(LayerDrawable src, LayerDrawable dst, int index) {
            dst.setLayerGravity(index, src.getLayerGravity(index));
            dst.setLayerWidth(index, src.getLayerWidth(index));
            dst.setLayerHeight(index, src.getLayerHeight(index));
            dst.setLayerInsetLeft(index, src.getLayerInsetLeft(index));
            dst.setLayerInsetRight(index, src.getLayerInsetRight(index));
            dst.setLayerInsetTop(index, src.getLayerInsetTop(index));
            dst.setLayerInsetBottom(index, src.getLayerInsetBottom(index));
            dst.setLayerInsetStart(index, src.getLayerInsetStart(index));
            dst.setLayerInsetEnd(index, src.getLayerInsetEnd(index));
        }
    }
}
