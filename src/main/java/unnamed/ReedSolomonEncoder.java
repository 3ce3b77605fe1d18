/*
 * Reed-Solomon encoding over a GaloisField. Generator polynomials are built one degree at a time
 * and cached. encode shifts the data polynomial, divides it by the generator, and writes the
 * remainder into the tail of the same array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {

    public final GaloisField field;
    /**
     * The entry at index d is the generator of degree d. Index 0 is the constant polynomial 1.
     */
    public final List<GfPolynomial> cachedGenerators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<>();
        this.cachedGenerators.add(new GfPolynomial(field, new int[] { 1 }));
    }

    public final GfPolynomial getGenerator(int degree) {
        if (degree >= cachedGenerators.size()) {
            GfPolynomial lastGenerator = cachedGenerators.get(cachedGenerators.size() - 1);
            for (int d = cachedGenerators.size(); d <= degree; d++) {
                // Each step multiplies the last generator by {1, exp(d-1+base)}. With base 0,
                // degree 2 is built from g1={1,exp(0)} times {1,exp(1)}.
                int exponent = d - 1 + field.getGeneratorBase();
                GfPolynomial nextGenerator = lastGenerator.multiply(new GfPolynomial(field, new int[] { 1, field.exp(exponent) }));
                cachedGenerators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return cachedGenerators.get(degree);
    }

    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // The array holds the data followed by ecBytes slots. A length of 10 with ecBytes 4 gives
        // 6 data entries.
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GfPolynomial generator = getGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GfPolynomial info = new GfPolynomial(field, infoCoefficients);
        // Shifting by ecBytes leaves the remainder in the low ecBytes coefficients.
        info = info.multiplyByMonomial(ecBytes, 1);
        GfPolynomial[] divisionResult = info.divide(generator);
        GfPolynomial remainder = divisionResult[1];
        int[] coefficients = remainder.getCoefficients();
        // A shorter remainder is padded at the front. With 3 coefficients and ecBytes 4, one zero
        // is written first, so the remainder ends at the last index.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }
}
