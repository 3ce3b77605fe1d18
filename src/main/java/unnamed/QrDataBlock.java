/*
 * Splits interleaved QR codewords back into per-block arrays. splitIntoBlocks sizes one
 * QrDataBlock per block described by version.f(ecLevel), then deals the raw bytes out round-robin;
 * each block keeps its data codeword count beside its full array.
 */
package unnamed;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class QrDataBlock {

    public final int numDataCodewords;
    public final byte[] codewords;

    public QrDataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    public static QrDataBlock[] splitIntoBlocks(byte[] rawCodewords, yd4 version, ErrorCorrectionLevel ecLevel) {

        if (rawCodewords.length != version.h()) {
            throw new IllegalArgumentException();
        }

        yd4.b ecBlocks = version.f(ecLevel);

        // Нарізаємо блоки
        int totalBlocks = 0;
        yd4.a[] ecBlockArray = ecBlocks.a();
        for (yd4.a ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.a();
        }
        QrDataBlock[] result = new QrDataBlock[totalBlocks];
        int numResultBlocks = 0;
        // Each group adds ecBlock.a() blocks of ecBlock.b() data codewords plus ecBlocks.b() more,
        // so blocks of one group share a length.
        for (yd4.a ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.a(); i++) {
                int numDataCodewords = ecBlock.b();
                int numBlockCodewords = ecBlocks.b() + numDataCodewords;
                result[numResultBlocks++] = new QrDataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // Шукаємо, з якого блоку починаються довші блоки
        int shorterBlocksTotalCodewords = result[0].codewords.length;
        // Scans back for the last block as short as result[0]: with lengths 4,4,5 it stops at
        // index 1 and the increment gives 2; with equal lengths it yields result.length, so the
        // extra pass below does nothing.
        int longerBlocksStartAt = result.length - 1;
        while (longerBlocksStartAt >= 0) {
            int numCodewords = result[longerBlocksStartAt].codewords.length;
            if (numCodewords == shorterBlocksTotalCodewords) {
                break;
            }
            longerBlocksStartAt--;
        }
        longerBlocksStartAt++;

        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.b();
        int rawCodewordsOffset = 0;
        // The deal expects each block to be result[0]'s length or one longer, longer ones last.
        // With lengths 4,4,5 and ecBlocks.b() of 2: r0..r5 fill positions 0-1 of all blocks, r6
        // goes to position 2 of block 2, and r7..r12 fill positions 2-3, one place later in block
        // 2.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            result[j].codewords[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
        }
        int max = result[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                int iOffset = j < longerBlocksStartAt ? i : i + 1;
                result[j].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }
        return result;
    }

    public byte[] getCodewords() {
        return codewords;
    }

    public int getNumDataCodewords() {
        return numDataCodewords;
    }
}
