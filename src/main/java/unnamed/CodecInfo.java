package unnamed;

import androidx.annotation.Nullable;

/**
 * Codec information parsed from a configuration record.
 */
public final class CodecInfo {

    /**
     * The profile.
     */
    public final int profileIdc;

    /**
     * The level.
     */
    public final int levelIdc;

    /**
     * The codecs string for this codec configuration.
     */
    public final String codecs;


    public CodecInfo(int profileIdc, int levelIdc, String codecs) {
        this.profileIdc = profileIdc;
        this.levelIdc = levelIdc;
        this.codecs = codecs;
    }

    /**
     * Reads 4 bytes and returns null for any profile not listed. Example: bytes 0x13 then 0x28
     * give profile 9 and level 37, so the result is "avc3.09.37".
     */
    @Nullable
    public static CodecInfo parse(ParsableByteArray data) {
        boolean visualSampleEntryAtomIsYCuCr = true;

        data.skipBytes(2);

        // The profile is the upper 7 bits of this byte; its lowest bit and the upper 5 bits of the next byte form the level.
        int profileByte = data.readUnsignedByte();
        int avcProfileIndication = profileByte >> 1;
        // The low bit of the first byte is bit 5 of the level. The next byte's top 5 bits fill the
        // low bits.
        int avcLevelIndication = (((profileByte & 1) << 5) | ((data.readUnsignedByte() >> 3) & 0x1f));

        String prefix = null;
        switch (avcProfileIndication) {
            case 9:
                prefix = "avc3";
                break;
            case 8:
                prefix = "hev1";
                break;
            case 7:
            case 5:
            case 4:
                prefix = "dvhe";
                break;
            default:
                visualSampleEntryAtomIsYCuCr = false;
                break;
        }

        if (visualSampleEntryAtomIsYCuCr) {
            // Every listed profile is one digit, so ".0" pads it to two digits. Levels below 10
            // are padded the same way, so level 5 gives ".05".
            String levelPrefix = avcLevelIndication < 10 ? ".0" : ".";
            String codecString = prefix + ".0" + avcProfileIndication + levelPrefix + avcLevelIndication;
            return new CodecInfo(avcProfileIndication, avcLevelIndication, codecString);
        }

        return null;
    }

}
