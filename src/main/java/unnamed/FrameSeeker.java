/*
 * Sets up a dn seeker for a stream described by av0, passing it streamInfo::j, a FrameSearcher,
 * values read from streamInfo, the input length and the end position of the last frame.
 * FrameSearcher.a scans forward from the current input position for two frames in a row that wu0.h
 * accepts. It then reports whether the target timestamp lies before the first frame, between the
 * two frames, or at or after the second frame.
 */
package unnamed;

import java.io.IOException;

/**
 * 解决帧搜索
 * <p>
 * 利用{@link av0} 提供搜索.
 */
public final class FrameSeeker extends dn {

    public FrameSeeker(
            av0 streamInfo,
            int firstFrameBytes,
            long inputLength,
            long lastFrameEndPosition) {
        // The last argument is Math.max(6, streamInfo.c), never below 6, the same amount
        // FrameSearcher skips between its two scans.
        super(
                streamInfo::j,
                new FrameSearcher(streamInfo, firstFrameBytes),
                streamInfo.g(),
                0,
                streamInfo.j,
                inputLength,
                lastFrameEndPosition,
                streamInfo.e(),
                Math.max(6, streamInfo.c));
    }

    public static final class FrameSearcher implements dn.f {

        public final av0 streamInfo;
        /**
         * Passed on every wu0.h call; it is the constructor's firstFrameBytes.
         */
        public final int targetHeader;
        /**
         * Reused across calls; scanForFrame reads its a field after a successful wu0.h match.
         */
        public final wu0.a matchResult;

        public FrameSearcher(av0 streamInfo, int targetHeader) {
            this.streamInfo = streamInfo;
            this.targetHeader = targetHeader;
            this.matchResult = new wu0.a();
        }

        @Override
        public dn.e a(
                iq0 input, long targetTimestampUs) throws IOException {
            // Kept so that a target before the first frame is reported with the position where
            // this search began.
            long initialPosition = input.getPosition();
            // 扫描第一帧.
            long firstFrameTimestampUs = scanForFrame(input);
            long firstFrameEndPosition = input.f();
            // 扫描第二帧.
            input.g(Math.max(6, streamInfo.c));
            long secondFrameTimestampUs = scanForFrame(input);
            long secondFrameEndPosition = input.f();

            // Example with frames at 1,000,000 and 1,020,000: a target of 1,010,000 returns e with
            // the first frame's end position, 1,030,000 returns f with the second frame, and
            // 900,000 returns d with initialPosition.
            if (firstFrameTimestampUs <= targetTimestampUs
                    && secondFrameTimestampUs > targetTimestampUs) {
                // 找到指定的目标位置.
                return dn.e.e(firstFrameEndPosition);
            } else if (secondFrameTimestampUs <= targetTimestampUs) {
                // 我们距离目标位置还很远.
                return dn.e.f(secondFrameTimestampUs, secondFrameEndPosition);
            }
            // 指定的目标位置在当前帧之前中.
            return dn.e.d(firstFrameTimestampUs, initialPosition);
        }

        /**
         * 在给定范围的输入中搜索一个帧。
         * <p>
         *
         * @return 找到的帧的时间戳；如果没有找到帧，则返回 streamInfo.j.
         * @throws IOException 读取输入时发生IO错误。
         */
        public final long scanForFrame(
                iq0 input) throws IOException {
            // Steps one byte at a time while more than 6 bytes remain before input.b() and wu0.h
            // has not matched.
            while (input.f() < input.b() - 6
                    && !wu0.h(input, streamInfo, targetHeader, matchResult)) {
                input.g(1);
            }
            // No match before the last 6 bytes: skips to input.b() and returns streamInfo.j
            // instead of a frame timestamp.
            if (input.f() >= input.b() - 6) {
                // 我们已到达扫描范围的末尾，但还没有找到一个有效的帧头。
                // 返回以提供流结尾的结果.
                input.g((int) (input.b() - input.f()));
                return streamInfo.j;
            }
            // Timestamp left in matchResult by the wu0.h call that matched.
            return matchResult.a;
        }
    }
}
