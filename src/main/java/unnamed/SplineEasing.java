/*
 * Easing curve built from a spec string of comma-separated numbers in parentheses. Each number is
 * paired with an evenly spaced position from 0 to 1, and both arrays go to a MonotonicSpline that
 * supplies the value and the slope.
 */
package unnamed;

import java.util.Arrays;

public class SplineEasing extends BaseEasing {

    public MonotonicSpline curve;

    public SplineEasing(String str) {
        this.spec = str;
        // Half the string length is an upper bound on how many numbers the string can hold, and
        // the array is trimmed to the real count afterwards.
        double[] values = new double[str.length() / 2];

        int pos = str.indexOf('(') + 1;
        int pos2 = str.indexOf(',', pos);
        int count = 0;
        while (pos2 != -1) {
            String value = str.substring(pos, pos2).trim();
            values[count++] = Double.parseDouble(value);
            pos = pos2 + 1;
            pos2 = str.indexOf(',', pos);
        }
        pos2 = str.indexOf(')', pos);
        String value = str.substring(pos, pos2).trim();
        values[count++] = Double.parseDouble(value);

        values = Arrays.copyOf(values, count);

        this.curve = createCurve(values);
    }

    public static MonotonicSpline createCurve(double[] values) {
        int n = values.length * 3 - 2;

        int len = values.length - 1;
        double inv = 1.0 / len;

        double[][] x = new double[n][1];
        double[] y = new double[n];
        for (int idx = 0; idx < values.length; idx++) {
            double val = values[idx];
            // With values 0, 0.5 and 1 (len 2, inv 0.5), the originals sit at 0, 0.5 and 1.
            // Entries 1 and 2 are copied up to 1.5 and 2 and down to -1 and -0.5, which pads the
            // table past both ends.
            x[idx + len][0] = val;
            y[idx + len] = idx * inv;
            if (idx > 0) {
                x[idx + 2 * len][0] = val + 1;
                y[idx + 2 * len] = idx * inv + 1;

                x[idx - 1][0] = val - 1 - inv;
                y[idx - 1] = idx * inv + -1 - inv;
            }
        }
        MonotonicSpline ms = new MonotonicSpline(y, x);
        System.out.println(" 0 " + ms.value(0, 0));
        System.out.println(" 1 " + ms.value(1, 0));
        return ms;

    }

    @Override
    public double getValue(double v) {
        return curve.value(v, 0);
    }

    @Override
    public double getSlope(double v) {
        return curve.slope(v, 0);
    }
}
