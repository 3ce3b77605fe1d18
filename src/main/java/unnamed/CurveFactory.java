/*
 * Abstract curve over a parameter t that yields values and derivatives for each dimension, plus
 * static factories that choose the implementation. create maps type 0 to SplineCurve, type 2 to
 * ConstantCurve and every other code to LinearCurve. createIntKeyed always builds an ArcCurve from
 * integer keys. ConstantCurve ignores t: it returns its stored values and zero derivatives.
 */
package unnamed;

public abstract class CurveFactory {
   public abstract double getValue(double t, int n);

   public abstract void getValues(double t, double[] v);

   public abstract void getFloatValues(double t, float[] v);

   public abstract double getDerivative(double t, int n);

   public abstract void getDerivatives(double t, double[] v);

   public abstract double[] getStartValues();

   public static class ConstantCurve extends CurveFactory {
      public double constant;
      /**
       * One entry per dimension. It is the first row of y when built through create.
       */
      public double[] values;

      public ConstantCurve(double value, double[] newValues) {
         this.constant = value;
         this.values = newValues;
      }

      @Override
      public double getValue(double t, int n) {
         // t is ignored, and n must index into values.
         return this.values[n];
      }

      @Override
      public void getValues(double t, double[] v) {
         // v needs at least values.length slots, or arraycopy throws IndexOutOfBoundsException.
         System.arraycopy(this.values, 0, v, 0, this.values.length);
      }

      @Override
      public void getFloatValues(double t, float[] v) {
         for(int i = 0; i < this.values.length; ++i) {
            v[i] = (float)this.values[i];
         }

      }

      @Override
      public double getDerivative(double t, int n) {
         return 0.0D;
      }

      @Override
      public void getDerivatives(double t, double[] v) {
         for(int i = 0; i < this.values.length; ++i) {
            v[i] = 0.0D;
         }

      }

      @Override
      public double[] getStartValues() {
         // Returns constant, which create fills with the first key time t[0], wrapped in a
         // one-element array.
         return new double[]{this.constant};
      }
   }

   public static CurveFactory create(int type, double[] t, double[][] y) {
      // A single key point always yields a constant curve
      if (t.length == 1) {
         type = 2;
      }

      // Example: type 5 with three key times falls through to default and builds a LinearCurve,
      // while type 0 with one key time has already been forced to 2 and becomes a ConstantCurve.
      switch(type) {
      case 0:
         return new SplineCurve(t, y);
      case 1:
      default:
         return new LinearCurve(t, y);
      case 2:
         // Needs y to have at least one row, since y[0] becomes the curve's values.
         return new ConstantCurve(t[0], y[0]);
      }
   }

   public static CurveFactory createIntKeyed(int[] key, double[] t, double[][] y) {
      return new ArcCurve(key, t, y);
   }
}
