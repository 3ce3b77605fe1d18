package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * Finds the bull's eye of an Aztec code in an image, reads its mode message and samples the symbol grid.
 */
public final class QrCodeDetector {
    /**
     * Index i is the rotation returned by findRotation for a corner-bit match.
     */
    public static final int[] FORMAT_INFO_PATTERNS = {0xee0, 0x1dc, 0x83b, 0x707};

    public final BitMatrix image;

    public boolean compact;
    public int dimension;
    public int layerCount;
    public int layers;
    public int rotation;

    public QrCodeDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * Computes the corner points of the modules in the data layer, given the points in the finder pattern and the
     * total dimension.
     */
    public static ResultPoint[] computeModuleCorners(ResultPoint[] bullsEyeCorners,
                                                     float patternCodeWordCount,
                                                     float dimension) {

        ResultPoint[] result = new ResultPoint[4];

        // Each corner moves along its diagonal to dimension/patternCodeWordCount of its distance
        // from the center. findCorners passes 7 and 10 for 5 rings, scaling by 10/7.
        float unitDistance = dimension / (patternCodeWordCount * 2.0f);

        // Corners 0 and 2 are opposite, as are 1 and 3. Each pair is scaled about its own
        // midpoint.
        float baseX = bullsEyeCorners[0].getX() - bullsEyeCorners[2].getX();
        float baseY = bullsEyeCorners[0].getY() - bullsEyeCorners[2].getY();
        float center0x = (bullsEyeCorners[0].getX() + bullsEyeCorners[2].getX()) / 2.0f;
        float center0y = (bullsEyeCorners[0].getY() + bullsEyeCorners[2].getY()) / 2.0f;

        float armX = baseX * unitDistance;
        float armY = baseY * unitDistance;
        result[0] = new ResultPoint(center0x + armX, center0y + armY);
        result[2] = new ResultPoint(center0x - armX, center0y - armY);

        baseX = bullsEyeCorners[1].getX() - bullsEyeCorners[3].getX();
        baseY = bullsEyeCorners[1].getY() - bullsEyeCorners[3].getY();
        float center1x = (bullsEyeCorners[1].getX() + bullsEyeCorners[3].getX()) / 2.0f;
        float center1y = (bullsEyeCorners[1].getY() + bullsEyeCorners[3].getY()) / 2.0f;

        armX = baseX * unitDistance;
        armY = baseY * unitDistance;
        result[1] = new ResultPoint(center1x + armX, center1y + armY);
        result[3] = new ResultPoint(center1x - armX, center1y - armY);

        return result;
    }

    /**
     * Decodes the mode format word.
     */
    public static int decodeDataInfo(long formatWord, boolean compact) throws NotFoundException {
        // Compact words have 7 four-bit symbols (2 data, 5 check). Full words have 10 (4 data, 6
        // check).
        int totalDataSymbols = compact ? 7 : 10;
        int totalECSymbols = totalDataSymbols - (compact ? 2 : 4);
        int[] dataSymbols = new int[totalDataSymbols];
        // Filled from the last slot back, so the low 4 bits of formatWord land in the last symbol.
        for (int i = totalDataSymbols - 1; i >= 0; --i) {
            dataSymbols[i] = (int) formatWord & 0xf;
            formatWord >>= 4;
        }

        try {
            ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.AZTEC_PARAM);
            rsDecoder.decode(dataSymbols, totalECSymbols);
        } catch (ReedSolomonException ex) {
            // An uncorrectable word is reported as not found, so callers handle a single exception
            // type.
            throw NotFoundException.getNotFoundInstance();
        }

        // Take the data symbols, and assemble the mode word
        int result = 0;
        // 2 data symbols give an 8-bit result when compact. 4 give 16 bits otherwise.
        int dataSymbolCount = totalDataSymbols - totalECSymbols;
        for (int i = 0; i < dataSymbolCount; i++) {
            result = (result << 4) + dataSymbols[i];
        }
        return result;
    }

    /**
     * Finds which of the four orientation patterns the edge bits match, allowing up to two wrong bits.
     *
     * @param points the bits read along the four edges.
     * @return the rotation, 0 to 3.
     */
    public static int findRotation(int[] points, int rotatePoints) throws NotFoundException {
        // rotatePoints is the bit count per edge. Each edge adds 3 bits: its two highest and its
        // lowest, 12 bits for four edges.
        int cornerBits = 0;
        for (int point : points) {
            // the two leading bits and the last bit of each edge
            int bit1 = (point >> (rotatePoints - 2)) << 1;
            int bit2 = bit1 + (point & 0x1);
            cornerBits = (cornerBits << 3) + bit2;
        }

        // move the last bit to the top of the 12-bit pattern
        int formatInfo = ((cornerBits & 1) << 11) + (cornerBits >> 1);
        for (int i = 0; i < 4; i++) {
            // Up to 2 differing bits are tolerated. The first pattern that matches wins.
            if (Integer.bitCount(FORMAT_INFO_PATTERNS[i] ^ formatInfo) <= 2) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static float gridDistance(GridPoint a, GridPoint b) {
        return MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public static float pointDistance(ResultPoint a, ResultPoint b) {
        return MathUtils.distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public AztecDetectorResult detect(boolean isPure) throws NotFoundException {
        ResultPoint[] points = findCorners(findCenter());
        if (isPure) {
            // Swapping corners 0 and 2 reverses the winding of the corner cycle.
            ResultPoint temporary = points[0];
            points[0] = points[2];
            points[2] = temporary;
        }
        // Must run before sampling: it sets rotation and layers, which getDimension and sampleGrid
        // depend on.
        readDimensions(points);

        // Corners are passed starting at the rotation, so the sampled matrix comes out upright.
        BitMatrix bitMatrix = sampleGrid(image, points[rotation % 4], points[(rotation + 1) % 4],
            points[(rotation + 2) % 4], points[(rotation + 3) % 4]);

        ResultPoint[] moduleCorners = getGridCorners(points);

        return new AztecDetectorResult(bitMatrix, moduleCorners, compact, dimension, layers);
    }

    /**
     * Reads the layer and formatWord information from the bit matrix based on the location information.
     */
    public final void readDimensions(ResultPoint[] points) throws NotFoundException {
        if (!isInImage(points[0]) || !isInImage(points[1]) || !isInImage(points[2])
            || !isInImage(points[3])) {
            throw NotFoundException.getNotFoundInstance();
        }

        int[] corners = new int[4];
        // Edges are read as 10 bits for 5 rings and 14 for 7.
        int maxCodeWordCount = layerCount * 2;
        corners[0] = readEdgeBits(points[0], points[1], maxCodeWordCount);
        corners[1] = readEdgeBits(points[1], points[2], maxCodeWordCount);
        corners[2] = readEdgeBits(points[2], points[3], maxCodeWordCount);
        corners[3] = readEdgeBits(points[3], points[0], maxCodeWordCount);
        rotation = findRotation(corners, maxCodeWordCount);

        long formatWord = 0;
        for (int i = 0; i < 4; i++) {
            int bits = corners[(i + rotation) % 4];
            if (compact) {
                // Compact keeps the 7 middle bits of each edge, 28 bits in all. Full keeps bits
                // 11..7 and 5..1, skipping bit 6, 40 bits in all.
                formatWord <<= 7;
                formatWord += (bits >> 1) & 0x7f;
            } else {
                formatWord <<= 10;
                formatWord += ((bits >> 2) & 0x3e0) + ((bits >> 1) & 0x1f);
            }
        }

        int dataInfo = decodeDataInfo(formatWord, compact);

        if (compact) {
            // Compact: the top 2 bits plus one give layers, and the low 6 bits plus one give
            // dimension. For example, 69 gives layers 2 and dimension 6.
            layers = (dataInfo >> 6) + 1;
            dimension = (dataInfo & 0x3f) + 1;
        } else {
            layers = (dataInfo >> 11) + 1;
            dimension = (dataInfo & 0x7ff) + 1;
        }
    }

    /**
     * Finds the corners of a bull-eye centered on the passed point.
     *
     * @param center      Center point
     */
    public final ResultPoint[] findCorners(GridPoint center) throws NotFoundException {
        // layerCount counts the rings passed, starting from the center.
        layerCount = 1;

        GridPoint lastA = center;
        GridPoint lastB = center;
        GridPoint lastC = center;
        GridPoint lastD = center;

        // Walk outward ring by ring, alternating the color looked for
        boolean increaseLayer = true;
        // At most 8 rings are examined, so layerCount ends at 9 or below.
        while (layerCount < 9) {

            GridPoint a = scanEdge(lastA, increaseLayer, 1, -1);
            GridPoint b = scanEdge(lastB, increaseLayer, 1, 1);
            GridPoint c = scanEdge(lastC, increaseLayer, -1, 1);
            GridPoint d = scanEdge(lastD, increaseLayer, -1, -1);

            // From the third ring on, stop once the rings no longer grow in proportion
            // or their edges are no longer of one color.
            if (layerCount > 2) {
                // The ring side is expected to grow by (layerCount + 2) / layerCount, e.g. 5/3 at
                // ring 3. Only 25% deviation is allowed.
                double ratio = gridDistance(d, a) * layerCount / (gridDistance(lastD, lastA) * (layerCount + 2));
                if (ratio < 0.75 || ratio > 1.25 || !isValidQuadrilateral(a, b, c, d)) {
                    break;
                }
            }

            lastA = a;
            lastB = b;
            lastC = c;
            lastD = d;

            increaseLayer = !increaseLayer;

            ++layerCount;
        }

        // Only 5 rings (compact) or 7 rings (full) are accepted.
        if ((layerCount != 5) && (layerCount != 7)) {
            throw NotFoundException.getNotFoundInstance();
        }

        compact = layerCount == 5;

        // Expand the square by .5 pixel in each direction so that we're on the border
        // between the white square and the black square
        ResultPoint[] cornerPoints = new ResultPoint[]{
            new ResultPoint(lastA.getX() + 0.5f, lastA.getY() - 0.5f),
            new ResultPoint(lastB.getX() + 0.5f, lastB.getY() + 0.5f),
            new ResultPoint(lastC.getX() - 0.5f, lastC.getY() + 0.5f),
            new ResultPoint(lastD.getX() - 0.5f, lastD.getY() - 0.5f),
        };

        // Expand the square so that its corners are the centers of the points
        // just outside the bull's eye.
        return computeModuleCorners(cornerPoints, layerCount * 2 - 3, layerCount * 2);
    }

    /**
     * Determines the color of a segment.
     *
     * @return 1 if segment more than 90% black, -1 if segment is more than 90% white, 0 else
     */
    public final int classifyEdge(GridPoint a, GridPoint b) {
        float gridLength = gridDistance(a, b);
        float differenceX = (b.getX() - a.getX()) / gridLength;
        float differenceY = (b.getY() - a.getY()) / gridLength;

        float startX = a.getX();
        float startY = a.getY();

        // Counts samples that differ from the color at a, not transitions between samples.
        int colorChanges = 0;
        boolean currentState = image.get(a.getX(), a.getY());

        // try to get to 'b' step by step
        for (int i = 0; i < Math.ceil(gridLength); ++i) {
            startX += differenceX;
            startY += differenceY;

            boolean newState = image.get(MathUtils.round(startX), MathUtils.round(startY));
            if (newState != currentState) {
                colorChanges++;
            }
        }

        float sample = colorChanges / gridLength;

        if (sample > .1f && sample < .9f) {
            return 0;
        }

        // A mostly uniform segment takes a's color, and a mostly opposite one takes the other
        // color. 1 means black.
        return ((sample <= .1f) == currentState) ? 1 : -1;
    }

    // Side length of the symbol in modules
    public final int getDimension() {
        // For example, compact with 1 layer gives 15, full with 4 gives 31, 5 gives 37 and 12
        // gives 67.
        return compact ? (4 * layers) + 11 : (layers <= 4)
            ? (4 * layers) + 15 : (4 * layers) + 2 * ((layers - 4) / 8 + 1) + 15;
    }

    /**
     * Walks diagonally from the given point while the color stays the same, then along x and along y to the
     * edge of that region.
     *
     * @param a      the starting point.
     * @param color  the color to follow.
     * @param xStep  the step for x.
     * @param yStep  the step for y.
     */
    public final GridPoint scanEdge(GridPoint a, boolean color, int xStep, int yStep) {
        int ax = a.getX() + xStep;
        int ay = a.getY() + yStep;
        // Each loop overshoots by one pixel and then steps back. If the first step already leaves
        // the color, a itself is returned.
        while (isValidCoordinate(ax, ay) && image.get(ax, ay) == color) {
            ax += xStep;
            ay += yStep;
        }

        ax -= xStep;
        ay -= yStep;

        while (isValidCoordinate(ax, ay) && image.get(ax, ay) == color) {
            ax += xStep;
        }
        ax -= xStep;

        while (isValidCoordinate(ax, ay) && image.get(ax, ay) == color) {
            ay += yStep;
        }
        ay -= yStep;

        return new GridPoint(ax, ay);
    }

    public final GridPoint findCenter() throws NotFoundException {
        // First, try to find the corners with a white rectangle detector
        ResultPoint s1;
        ResultPoint s2;
        ResultPoint s3;
        ResultPoint s4;
        try {
            ResultPoint[] cornerPoints = new WhiteRectangleDetector(image).detect();
            s1 = cornerPoints[0];
            s2 = cornerPoints[1];
            s3 = cornerPoints[2];
            s4 = cornerPoints[3];
        } catch (NotFoundException ex) {
            // Fall back to scanning from the image center
            int cx = image.getWidth() / 2;
            int cy = image.getHeight() / 2;
            // Probes start 7 pixels diagonally off the image center and follow white.
            s1 = scanEdge(new GridPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            s2 = scanEdge(new GridPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            s3 = scanEdge(new GridPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            s4 = scanEdge(new GridPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        // Center of the corners found
        int cx = MathUtils.round((s1.getX() + s4.getX() + s2.getX() + s3.getX()) / 4.0f);
        int cy = MathUtils.round((s1.getY() + s4.getY() + s2.getY() + s3.getY()) / 4.0f);

        try {
            // Detect again around that center
            ResultPoint[] cornerPoints2 = new WhiteRectangleDetector(image, 15, cx, cy).detect();
            s1 = cornerPoints2[0];
            s2 = cornerPoints2[1];
            s3 = cornerPoints2[2];
            s4 = cornerPoints2[3];
        } catch (NotFoundException e) {
            s1 = scanEdge(new GridPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            s2 = scanEdge(new GridPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            s3 = scanEdge(new GridPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            s4 = scanEdge(new GridPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        cx = MathUtils.round((s1.getX() + s4.getX() + s2.getX() + s3.getX()) / 4.0f);
        cy = MathUtils.round((s1.getY() + s4.getY() + s2.getY() + s3.getY()) / 4.0f);
        return new GridPoint(cx, cy);
    }

    public final ResultPoint[] getGridCorners(ResultPoint[] bullsEyeCorners) {
        return computeModuleCorners(bullsEyeCorners, layerCount * 2, getDimension());
    }

    public final boolean isValidCoordinate(int x, int y) {
        return x >= 0 && x < image.getWidth() && y > 0 && y < image.getHeight();
    }

    public final boolean isInImage(ResultPoint point) {
        return isValidCoordinate(MathUtils.round(point.getX()), MathUtils.round(point.getY()));
    }

    /**
     * Checks that the four edges just outside the given corners all have the same single color.
     *
     * @return true if all four edges are uniformly of one color
     */
    public final boolean isValidQuadrilateral(GridPoint p0, GridPoint p1, GridPoint p2, GridPoint p3) {
        // Each corner moves 3 pixels diagonally toward the center before its edges are classified.
        GridPoint newP0 = new GridPoint(p0.getX() - 3, p0.getY() + 3);
        GridPoint newP1 = new GridPoint(p1.getX() - 3, p1.getY() - 3);
        GridPoint newP2 = new GridPoint(p2.getX() + 3, p2.getY() - 3);
        GridPoint newP3 = new GridPoint(p3.getX() + 3, p3.getY() + 3);

        // All four edges must be uniform and share one color.
        int cornerSide = classifyEdge(newP3, newP0);
        if (cornerSide == 0) {
            return false;
        }

        int lastSide = classifyEdge(newP0, newP1);
        if (lastSide != cornerSide) {
            return false;
        }

        lastSide = classifyEdge(newP1, newP2);
        if (lastSide != cornerSide) {
            return false;
        }

        lastSide = classifyEdge(newP2, newP3);
        if (lastSide != cornerSide) {
            return false;
        }

        return true;
    }

    /**
     * Samples the symbol's bit matrix from the image, given its four corner points.
     *
     * @return the sampled matrix
     */
    public final BitMatrix sampleGrid(BitMatrix sourceImage,
                                      ResultPoint p0,
                                      ResultPoint p1,
                                      ResultPoint p2,
                                      ResultPoint p3) throws NotFoundException {

        GridSampler sampler = GridSampler.getInstance();

        int dimension = getDimension();
        // The bull's eye maps to grid units from dimension/2 - layerCount to dimension/2 +
        // layerCount, e.g. 2.5 to 12.5 for dimension 15 and 5 rings.
        float low = dimension / 2.0f - layerCount;
        float high = dimension / 2.0f + layerCount;

        return sampler.sampleGrid(sourceImage, dimension, dimension, low, low, high, low, high,
            high, low, high, p0.getX(), p0.getY(), p1.getX(), p1.getY(), p2.getX(), p2.getY(),
            p3.getX(), p3.getY());
    }

    /**
     * Reads a line of bits from the image.
     *
     * @param p0            Start point to start reading bits
     * @param p1            End point to start reading bits
     * @param patterns      Number of bits to read
     * @return the bits read along the edge
     */
    public final int readEdgeBits(ResultPoint p0, ResultPoint p1, int patterns) {

        float spacing = pointDistance(p0, p1);
        // Sample i lies at p0 plus i steps, so p1 itself is never sampled.
        float unitBitSize = spacing / patterns;
        float startX = p0.getX();
        float startY = p0.getY();

        float deltaX = unitBitSize * (p1.getX() - p0.getX()) / spacing;
        float deltaY = unitBitSize * (p1.getY() - p0.getY()) / spacing;

        int result = 0;

        for (int i = 0; i < patterns; i++) {
            if (image.get(MathUtils.round(startX + (float) i * deltaX),
                MathUtils.round(startY + (float) i * deltaY))) {
                // The first bit read is the most significant bit
                result |= 1 << (patterns - i - 1);
            }
        }

        return result;
    }

    /**
     * An immutable integer pixel position.
     */
    public static final class GridPoint {

        public final int x;
        public final int y;

        public GridPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public ResultPoint toResultPoint() {
            return new ResultPoint(getX(), getY());
        }

        @Override
        public String toString() {
            return "<" + x + ' ' + y + '>';
        }
    }
}
