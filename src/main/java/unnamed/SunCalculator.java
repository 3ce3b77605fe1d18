/*
 * Estimates sunrise and sunset in epoch milliseconds for a moment, latitude and longitude, using a
 * solar-position approximation counted in days from a fixed epoch. It also records whether the
 * moment falls in daylight. Results land in the shared singleton's fields, which each calculate
 * call overwrites.
 */
package unnamed;

public class SunCalculator {

    // 为 -1 表示当天没有日出日落
    public long sunrise, sunset;

    /**
     * 0 when the time is between the computed sunrise and sunset or w is at most -1, otherwise 1.
     */
    public int state;
    public static SunCalculator instance;

    public static SunCalculator getInstance() {
        if(instance == null) {
            instance = new SunCalculator();
        }

        return instance;
    }

    public void calculate(long time, double latitude, double longitude) {
        long timeStamp = time;

        long offset = 946728000000L;//2000年1月1号 的长整数

        float rad = 0.01720197F;  // 2PI / 365     每天变化的角度
        float siderealAngle = 6.24006F;  //近日点角度
        double decl = 0.4092797040939331D;   //23.5d 黄赤角 黄道和赤道之间的夹角

        double dayMs = 8.64E7D;  //每天的毫秒数
        double M0 = 3.141592653589793D;
        float J0 = 0.0009F;
        double Jnoon = 0.0053D;   //修正系数
        double J180 = -0.0069D;
        double J15 = -0.10471975803375244D; //-6度的角度
        double Lw = 1.796593063D;

        // Days since the epoch offset, as a float.
        float  n = (timeStamp-offset) / (float)dayMs;
        float M = rad*n + siderealAngle;
        double M_ = Math.sin(M);
        double L = M_*0.03341960161924362D + M + Math.sin(2*M)*0.00034906598739326D
                + Math.sin(3*M)*0.000005236000106378924D + Lw + M0;

        double lw = (-longitude)/360D;
        double Js = Math.round(n-J0-lw) + J0 + lw + M_*Jnoon + Math.sin(2*L)*J180;
        double decl_ = Math.asin(Math.sin(L)*Math.sin(decl));
        double Jss = Math.sin(J15);
        // Latitude in degrees converted to radians.
        double D = latitude*0.01745329238474369D;

        // w is the cosine of the sunrise hour angle; outside -1 to 1 there is no crossing that
        // day.
        double w = (Jss- Math.sin(D)*Math.sin(decl_))/(Math.cos(D)*Math.cos(decl_));
        if(w >= 1.0D) {
            state = 1;
            sunrise = -1L;
            sunset = -1L;
        } else {
            if(w <= -1.0D) {
                state = 0;
                sunrise = -1L;
                sunset = -1L;
            } else {
                // step is the fraction of a day from solar noon to sunrise: 0.25 puts sunrise six
                // hours before Js and sunset six hours after.
                double step = (float)(Math.acos(w)/6.283185307179586D);
                sunrise = Math.round((Js-step)* dayMs) +offset;
                sunset = Math.round((Js+step)* dayMs) +offset;

                // The state is 0 only when time lies strictly between sunrise and sunset as
                // computed here; otherwise it is 1.
                if(sunrise < timeStamp && sunset > timeStamp) {
                    state = 0;
                } else {
                    state = 1;
                }
            }
        }
    }
}
