/*
 * Holds an id, a color array, and two stops built from the left and right positions, which share
 * one offset.
 */
package unnamed;

public final class GradientStops {

    public final s43[] stops;
    public final int[] colors;

    public final int id;

    public GradientStops(int id, int[] colors, int left, int right, int offset) {
        this.id = id;
        this.colors = colors;
        this.stops = new s43[]{
                new s43(left, offset),
                new s43(right, offset)
        };
    }

    public s43[] getStops() {
        return stops;
    }

    public int[] getColors() {
        return colors;
    }

    public int getId() {
        return id;
    }

    /**
     * Equality and hash use only the id, so two instances with different colors but the same id
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradientStops)) {
            return false;
        }

        GradientStops gs = (GradientStops) obj;
        return id == gs.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
