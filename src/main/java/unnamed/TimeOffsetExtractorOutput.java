/*
 * Wraps a jq0 and forwards f() and n() unchanged. u() hands the delegate a wrapper around the
 * given tj3 instead of the tj3 itself. In that wrapper, e() and i() forward as they are, and h()
 * adds timeOffsetUs to the b field of both seek points it returns.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.TrackOutput;

/**
 * {@link jq0} 的实现，把 {@link tj3} 中的时间加上 {@link #timeOffsetUs} 的偏移后再交给底层对象。
 */
public final class TimeOffsetExtractorOutput implements jq0 {

    public final jq0 delegate;
    /**
     * Added to the b field of each point that h() returns; a negative value shifts the points
     * earlier.
     */
    public final long timeOffsetUs;

    /**
     * 创建新实例
     *
     * @param timeOffsetUs 时间偏移
     * @param output       底层对象
     */
    public TimeOffsetExtractorOutput(long timeOffsetUs, jq0 output) {
        this.timeOffsetUs = timeOffsetUs;
        this.delegate = output;
    }

    @Override
    public TrackOutput f(int id, int type) {
        return delegate.f(id, type);
    }

    @Override
    public void n() {
        delegate.n();
    }

    @Override
    public void u(final tj3 seekMap) {

        // seekMap 的时间偏移视图.
        tj3 timeOffsetSeekMap =
                new tj3() {
                    @Override
                    public boolean e() {
                        return seekMap.e();
                    }

                    @Override
                    public tj3.a h(long timeUs) {
                        // The timeUs asked for is passed through unshifted; only the returned
                        // points are offset. With an offset of 1,000,000 and a point b of 500,000,
                        // the caller sees 1,500,000.
                        tj3.a seekPoints = seekMap.h(timeUs);
                        return new tj3.a(
                                new vj3(seekPoints.a.a, seekPoints.a.b + timeOffsetUs),
                                new vj3(seekPoints.b.a, seekPoints.b.b + timeOffsetUs));
                    }

                    @Override
                    public long i() {
                        return seekMap.i();
                    }
                };
        // The delegate only ever sees the shifted view; the original seekMap is reached only
        // through that view.
        delegate.u(timeOffsetSeekMap);
    }

}
