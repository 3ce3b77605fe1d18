package unnamed;

/**
 * Encapsulates the result of detecting a barcode in an image: the matrix of black/white pixels
 * and the points found in the image.
 */
public class DetectorResult {

  public final BitMatrix bits;
  public final ResultPoint[] points;

  public DetectorResult(BitMatrix bits, ResultPoint[] points) {
    this.bits = bits;
    this.points = points;
  }

  public final BitMatrix getBits() {
    return bits;
  }

  public final ResultPoint[] getPoints() {
    return points;
  }

}
