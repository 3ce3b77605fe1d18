package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Local thresholding binarizer. Images of at least 40x40 pixels are processed in 8x8 pixel
 * blocks whose threshold is the average black point of the surrounding 5x5 blocks; smaller
 * images fall back to the global histogram approach of the superclass.
 */
public final class HybridBinarizer extends GlobalHistogramBinarizer {

  // This class uses 5x5 blocks to compute local luminance, where each block is 8x8 pixels.
  // So this is the smallest dimension in each axis we can accept.
  private static final int MINIMUM_DIMENSION = 40;

  public BitMatrix cachedMatrix;

  public HybridBinarizer(LuminanceSource source) {
    super(source);
  }

  /**
   * Calculates the final BitMatrix once and caches it for later requests.
   */
  @Override
  public BitMatrix getBlackMatrix() throws NotFoundException {
    if (cachedMatrix != null) {
      return cachedMatrix;
    }
    LuminanceSource source = getLuminanceSource();
    int width = source.getWidth();
    int height = source.getHeight();
    if (width >= MINIMUM_DIMENSION && height >= MINIMUM_DIMENSION) {
      byte[] luminances = source.getMatrix();
      int subWidth = width >> 3;
      if ((width & 0x07) != 0) {
        subWidth++;
      }
      int subHeight = height >> 3;
      if ((height & 0x07) != 0) {
        subHeight++;
      }
      int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);

      BitMatrix newMatrix = new BitMatrix(width, height);
      calculateThresholdForBlock(luminances, subWidth, subHeight, width, height, blackPoints,
          newMatrix);
      cachedMatrix = newMatrix;
    } else {
      // If the image is too small, fall back to the global histogram approach.
      cachedMatrix = super.getBlackMatrix();
    }
    return cachedMatrix;
  }

  @Override
  public Binarizer createBinarizer(LuminanceSource source) {
    return new HybridBinarizer(source);
  }

  /**
   * For each block in the image, calculate the average black point using a 5x5 grid
   * of the blocks around it. Also handles the corner cases (fractional blocks are computed based
   * on the last pixels in the row/column which are also used in the previous block).
   */
  public static void calculateThresholdForBlock(byte[] luminances,
                                                int subWidth,
                                                int subHeight,
                                                int width,
                                                int height,
                                                int[][] blackPoints,
                                                BitMatrix matrix) {
    for (int y = 0; y < subHeight; y++) {
      int yoffset = y << 3;
      if (yoffset > (height - 8)) {
        yoffset = height - 8;
      }
      for (int x = 0; x < subWidth; x++) {
        int xoffset = x << 3;
        if (xoffset > (width - 8)) {
          xoffset = width - 8;
        }
        int left = clamp(x, 2, subWidth - 3);
        int top = clamp(y, 2, subHeight - 3);
        int sum = 0;
        for (int z = -2; z <= 2; z++) {
          int[] blackRow = blackPoints[top + z];
          sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
        }
        int average = sum / 25;
        thresholdBlock(luminances, xoffset, yoffset, average, width, matrix);
      }
    }
  }

  public static int clamp(int value, int min, int max) {
    if (value < min) {
      return min;
    }
    if (value > max) {
      return max;
    }
    return value;
  }

  /**
   * Applies a single threshold to an 8x8 block of pixels.
   */
  public static void thresholdBlock(byte[] luminances,
                                    int xoffset,
                                    int yoffset,
                                    int threshold,
                                    int stride,
                                    BitMatrix matrix) {
    for (int y = 0, offset = yoffset * stride + xoffset; y < 8; y++, offset += stride) {
      for (int x = 0; x < 8; x++) {
        // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
        if ((luminances[offset + x] & 0xFF) <= threshold) {
          matrix.set(xoffset + x, yoffset + y);
        }
      }
    }
  }

  /**
   * Calculates a single black point for each 8x8 block of pixels and saves it away.
   */
  public static int[][] calculateBlackPoints(byte[] luminances,
                                             int subWidth,
                                             int subHeight,
                                             int width,
                                             int height) {
    int[][] blackPoints = new int[subHeight][subWidth];
    for (int y = 0; y < subHeight; y++) {
      int yoffset = y << 3;
      if (yoffset > (height - 8)) {
        yoffset = height - 8;
      }
      for (int x = 0; x < subWidth; x++) {
        int xoffset = x << 3;
        if (xoffset > (width - 8)) {
          xoffset = width - 8;
        }
        int sum = 0;
        int min = 255;
        int max = 0;
        for (int yy = 0, offset = yoffset * width + xoffset; yy < 8; yy++, offset += width) {
          for (int xx = 0; xx < 8; xx++) {
            int pixel = luminances[offset + xx] & 0xFF;
            sum += pixel;
            // still looking for good contrast
            if (pixel < min) {
              min = pixel;
            }
            if (pixel > max) {
              max = pixel;
            }
          }
          // short-circuit min/max tests once dynamic range is met
          if (max - min > 24) {
            // finish the rest of the rows quickly
            for (yy++, offset += width; yy < 8; yy++, offset += width) {
              for (int xx = 0; xx < 8; xx++) {
                sum += luminances[offset + xx] & 0xFF;
              }
            }
          }
        }

        // The default estimate is the average of the values in the block.
        int average = sum >> 6;
        if (max - min <= 24) {
          // If variation within the block is low, the block is assumed to be light/background
          // and half the min for the block is used.
          average = min / 2;

          if (y > 0 && x > 0) {
            // Correct the "white background" assumption for blocks that have neighbors by comparing
            // the pixels in this block to the previously calculated black points.
            int averageNeighborBlackPoint =
                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
            if (min < averageNeighborBlackPoint) {
              average = averageNeighborBlackPoint;
            }
          }
        }
        blackPoints[y][x] = average;
      }
    }
    return blackPoints;
  }

}
