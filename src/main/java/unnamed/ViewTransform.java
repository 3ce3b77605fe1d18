/*
 * Holds scale, translation and rotation values sampled from curves at a progress value alpha, and
 * mapPoint adds offsets built from them to a point. Each setter leaves a field unchanged when its
 * curve is null.
 */
package unnamed;

public class ViewTransform {
    public float scaleX = 0;
    public float scaleY = 0;
    public float translateX = 0;
    public float translateY = 0;
    public float rotation = 0;
    public float pivotAngle = 0;


    /**
     * Offsets the point in place rather than replacing it. width and height only affect the
     * rotation term.
     */
    public void mapPoint(float x, float y, int width, int height, float[] point) {
        float originX = point[0];
        float originY = point[1];

        // Map x and y from [0, 1] to [-1, 1]
        float cx = (x - 0.5f) * 2;
        float cy = (y - 0.5f) * 2;

        // Add translation, then scale, then the rotation part
        originX += translateX;
        originY += translateY;

        // Example: x = 1 gives cx = 1, so scaleX 2 adds 2 to the x coordinate, while x = 0.5 gives
        // cx = 0 and scaling adds nothing.
        originX += cx * scaleX;
        originY += cy * scaleY;

        float pivotAngleRadian = (float) Math.toRadians(pivotAngle);
        float radians = (float) Math.toRadians(rotation);
        // The pair is the offset (cx*width, cy*height) rotated by pivotAngle plus 90 degrees. It
        // is multiplied by rotation in radians, not passed through sin or cos. Example: pivotAngle
        // 0, cx 1, cy 0 and width 100 give (0, 100), so rotation 90 degrees (about 1.571 rad) adds
        // about 157 to y.
        float rotatedX = (float) ((-width * cx * Math.sin(pivotAngleRadian)) - (cy * height * Math.cos(pivotAngleRadian)));
        float rotatedY = (float) ((width * cx * Math.cos(pivotAngleRadian)) - (cy * height * Math.sin(pivotAngleRadian)));

        originX += rotatedX * radians;
        originY += rotatedY * radians;

        point[0] = originX;
        point[1] = originY;
    }

    /**
     * pivotAngle keeps its value here; only setRotationAnimated changes it.
     */
    public void reset() {
        rotation = 0;
        translateX = translateY = 0;
        scaleX = scaleY = 0;
    }


    public void setRotation(ValueCurve rotation, float alpha) {
        if (rotation != null) {
            this.rotation = rotation.getValue(alpha);
        }
    }

    public void setRotationAnimated(AnimatedValueCurve rotation, float alpha) {
        if (rotation != null) {
            this.rotation = rotation.getValue(alpha);
            this.pivotAngle = rotation.getPivotAngle(alpha);
        }
    }

    public void setTranslationAnimated(
            AnimatedValueCurve translationX, AnimatedValueCurve translationY, float alpha) {
        if (translationX != null) {
            this.translateX = translationX.getValue(alpha);
        }
        if (translationY != null) {
            this.translateY = translationY.getValue(alpha);
        }
    }

    public void setScaleAnimated(AnimatedValueCurve scaleX, AnimatedValueCurve scaleY, float alpha) {
        if (scaleX != null) {
            this.scaleX = scaleX.getValue(alpha);
        }
        if (scaleY != null) {
            this.scaleY = scaleY.getValue(alpha);
        }
    }

    public void setTranslation(
            ValueCurve translationX,
            ValueCurve translationY,
            float alpha) {
        if (translationX != null) {
            this.translateX = translationX.getValue(alpha);
        }
        if (translationY != null) {
            this.translateY = translationY.getValue(alpha);
        }
    }

    public void setScale(
            ValueCurve scaleX, ValueCurve scaleY, float alpha) {
        if (scaleX != null) {
            this.scaleX = scaleX.getValue(alpha);
        }
        if (scaleY != null) {
            this.scaleY = scaleY.getValue(alpha);
        }
    }

}
