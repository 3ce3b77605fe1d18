package unnamed

/** Get the frame time to use when thumbnailing the video. */
val Parameters.videoFrameMicros: Long? get() = get<Long?>("coil#video_frame_micros")

/** Get the frame index option to use when thumbnailing the video. */
val Parameters.videoFrameOption: Int? get() = get<Int?>("coil#video_frame_option")

/** Get the frame percent to use when thumbnailing the video. */
val Parameters.videoFramePercent: Double? get() = get<Double?>("coil#video_frame_percent")
