package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.List;

/**
 * AVCDecoderConfigurationRecord configuration data required for H.264/AVC decoding.
 */
public final class AvcConfig {
    /**
     * List of decoder initialization data.
     */
    public final List<byte[]> initializationData;
    /**
     * The length in bytes that NAL unit lengths are coded with in the sample stream.
     */
    public final int nalUnitLengthFieldLength;
    /**
     * The width of the decoded video frame (prior to the application of the {@link #pixelWidthHeightRatio}),
     * or -1 if unknown.
     */
    public final int width;
    /**
     * The height of the decoded video frame (prior to the application of the {@link #pixelWidthHeightRatio}),
     * or -1 if unknown.
     */
    public final int height;
    /**
     * The ratio of width:height for each pixel. 1.0 if unknown.
     */
    public final float pixelWidthHeightRatio;
    /**
     * Codecs string built from the first SPS, or null if there is none.
     */
    @Nullable
    public final String codecs;

    public AvcConfig(
            List<byte[]> initializationData,
            int nalUnitLengthFieldLength,
            int width,
            int height,
            float pixelWidthHeightRatio,
            @Nullable String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    /**
     * The offset must be taken before data is advanced past the unit, since the unit's bytes start
     * at that earlier position.
     */
    public static byte[] readNalUnit(ParsableByteArray data) {
        int length = data.I();
        int offset = data.e();
        data.P(length);
        return CodecUtil.buildNalUnit(data.d(), offset, length);
    }

    /**
     * Constructs an instance by parsing AVCDecoderConfigurationRecord data.
     *
     * @param data A {@link ParsableByteArray}, whose position is set to the start of
     *             the AVCDecoderConfigurationRecord to parse.
     * @return An instance parsed from the data.
     * @throws ParserException If the data cannot be parsed as AVCDecoderConfigurationRecord.
     */
    public static AvcConfig parse(ParsableByteArray data) throws ParserException {
        try {
            data.P(4); // Skip configurationVersion|avcProfileIndication|profileCompatibility|avcLevelIndication
            // The low two bits hold the length size minus one, e.g. 0b11 gives 4 and 0b01 gives 2.
            int nalUnitLengthFieldLength = (data.C() & 0x3) + 1;
            // Only 1, 2 or 4 byte length fields are accepted. This exception is not caught below,
            // so it reaches the caller as is.
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            List<byte[]> initializationData = new ArrayList<>();
            // Only the low 5 bits count, so at most 31 SPS entries are read.
            int numSequenceParameterSets = data.C() & 0x1F;
            for (int i = 0; i < numSequenceParameterSets; i++) {
                initializationData.add(readNalUnit(data));
            }
            // The full byte is the PPS count, from 0 to 255.
            int numPictureParameterSets = data.C();
            for (int i = 0; i < numPictureParameterSets; i++) {
                initializationData.add(readNalUnit(data));
            }
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = 1;
            String codecs = null;
            // With no SPS, width and height stay -1, the ratio stays 1 and codecs stays null.
            if (numSequenceParameterSets > 0) {
                // Index 0 is the first SPS, because all SPS entries are added before any PPS.
                byte[] sps = initializationData.get(0);
                SpsParser.SpsInfo spsInfo = SpsParser.parseSps(initializationData.get(0), nalUnitLengthFieldLength, sps.length);
                width = spsInfo.width;
                height = spsInfo.height;
                pixelWidthHeightRatio = spsInfo.pixelWidthHeightRatio;
                codecs = CodecUtil.buildAvcCodecString(
                        spsInfo.profileIdc, spsInfo.constraintsFlags, spsInfo.levelIdc);
            }
            return new AvcConfig(initializationData, nalUnitLengthFieldLength, width, height, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParserException("Error parsing AVC config", e);
        }
    }
}
