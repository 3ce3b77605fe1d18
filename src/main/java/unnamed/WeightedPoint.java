package unnamed;

public final class WeightedPoint extends s43 {

  public final float intensity;

  public final int count;

  /**
   * A new point counts as one sample, so its first merge weighs both sides equally.
   */
  public WeightedPoint(float x, float y, float intensity) {
    this(x, y, intensity, 1);
  }

  public WeightedPoint(float x, float y, float intensity, int count) {
    super(x, y);
    this.intensity = intensity;
    this.count = count;
  }

  /**
   * Whether the given position lies within {@code point} of this one and {@code point} is close to the intensity.
   */
  public boolean isMergeable(float point, float x, float y) {
    if (Math.abs(x - d()) <= point && Math.abs(y - c()) <= point) {
      float diff = Math.abs(point - intensity);
      // With intensity 5, any point value from 0 to 10 is accepted.
      return diff <= 1.0F || diff <= intensity;
    }
    return false;
  }

  /**
   * Returns a new point averaged with this one, weighted by the number of points merged so far.
   */
  public WeightedPoint merge(float point, float x, float intensity) {
    // Example: count 1, intensity 2, merged with 4 gives (1*2+4)/2 = 3 and count 2.
    int newCount = count + 1;
    float x2 = (count * c() + x) / newCount;
    float y2 = (count * d() + point) / newCount;
    float intensity2 =  (count * this.intensity + intensity) / newCount;

    return new WeightedPoint(x2, y2, intensity2, newCount);
  }

  public int getCount() {
    return count;
  }

  public float getIntensity() {
    return intensity;
  }
}
