/*
 * Holds a fixed table of 30 symbol versions and finds a version from a symbol's row and column
 * counts. Each version stores symbol rows and columns, data region rows and columns, and an
 * ECBlocks layout. ECBlocks holds the error-correction codewords per block plus one or two ECBlock
 * groups of equally sized blocks. Each QrVersion computes its total codeword count once in its
 * constructor. VERSIONS is built once at class initialization by buildVersions, and
 * getVersionForDimensions scans it in table order, throwing zxing's FormatException when no entry
 * fits.
 */
package unnamed;

import com.google.zxing.FormatException;

/**
 * Symbol version: symbol size, data region size and error-correction layout.
 */
public final class QrVersion {

    /**
     * Filled at class initialization. The entry at index i carries version number i+1, and lookups
     * walk the array from index 0.
     */
    public static final QrVersion[] VERSIONS = buildVersions();

    public final int versionNumber;
    public final int symbolRows;
    public final int symbolColumns;
    public final int dataRows;
    public final int dataColumns;
    public final ECBlocks ecBlocks;
    /**
     * Derived rather than passed in: the sum, over the block groups, of block count times the
     * block's data codewords plus the per-block EC codewords.
     */
    public final int totalCodewords;

    public QrVersion(int versionNumber, int symbolRows, int symbolColumns,
              int dataRows, int dataColumns, ECBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.symbolRows = symbolRows;
        this.symbolColumns = symbolColumns;
        this.dataRows = dataRows;
        this.dataColumns = dataColumns;
        this.ecBlocks = ecBlocks;

        // Calculate the total number of codewords
        int total = 0;
        // The EC count is per block and the same for every group, so it is added to each block's
        // data size inside the loop. Version 24 gives 8*(156+62) + 2*(155+62) = 1744 + 434 = 2178.
        int ecCodewords = ecBlocks.getECCodewordsPerBlock();
        ECBlock[] ecbArray = ecBlocks.getBlockArray();
        for (ECBlock ecBlock : ecbArray) {
            // Version 1 has one group holding 1 block of 3 data codewords with 5 EC codewords,
            // giving 1*(3+5) = 8.
            total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getSymbolRows() {
        return symbolRows;
    }

    public int getSymbolColumns() {
        return symbolColumns;
    }

    public int getDataRows() {
        return dataRows;
    }

    public int getDataColumns() {
        return dataColumns;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    public ECBlocks getEcBlocks() {
        return ecBlocks;
    }

    /**
     * Constructor arguments are version number, symbol rows, symbol columns, data rows, data
     * columns, then ECBlocks. Versions 1 to 24 are square; versions 25 to 30 have fewer rows than
     * columns. Only version 24 uses two block groups.
     */
    public static QrVersion[] buildVersions() {
        return new QrVersion[] {
                new QrVersion(1, 10, 10, 8, 8,
                        new ECBlocks(5, new ECBlock(1, 3))),
                new QrVersion(2, 12, 12, 10, 10,
                        new ECBlocks(7, new ECBlock(1, 5))),
                new QrVersion(3, 14, 14, 12, 12,
                        new ECBlocks(10, new ECBlock(1, 8))),
                new QrVersion(4, 16, 16, 14, 14,
                        new ECBlocks(12, new ECBlock(1, 12))),
                new QrVersion(5, 18, 18, 16, 16,
                        new ECBlocks(14, new ECBlock(1, 18))),
                new QrVersion(6, 20, 20, 18, 18,
                        new ECBlocks(18, new ECBlock(1, 22))),
                new QrVersion(7, 22, 22, 20, 20,
                        new ECBlocks(20, new ECBlock(1, 30))),
                new QrVersion(8, 24, 24, 22, 22,
                        new ECBlocks(24, new ECBlock(1, 36))),
                new QrVersion(9, 26, 26, 24, 24,
                        new ECBlocks(28, new ECBlock(1, 44))),
                new QrVersion(10, 32, 32, 14, 14,
                        new ECBlocks(36, new ECBlock(1, 62))),
                new QrVersion(11, 36, 36, 16, 16,
                        new ECBlocks(42, new ECBlock(1, 86))),
                new QrVersion(12, 40, 40, 18, 18,
                        new ECBlocks(48, new ECBlock(1, 114))),
                new QrVersion(13, 44, 44, 20, 20,
                        new ECBlocks(56, new ECBlock(1, 144))),
                new QrVersion(14, 48, 48, 22, 22,
                        new ECBlocks(68, new ECBlock(1, 174))),
                new QrVersion(15, 52, 52, 24, 24,
                        new ECBlocks(42, new ECBlock(2, 102))),
                new QrVersion(16, 64, 64, 14, 14,
                        new ECBlocks(56, new ECBlock(2, 140))),
                new QrVersion(17, 72, 72, 16, 16,
                        new ECBlocks(36, new ECBlock(4, 92))),
                new QrVersion(18, 80, 80, 18, 18,
                        new ECBlocks(48, new ECBlock(4, 114))),
                new QrVersion(19, 88, 88, 20, 20,
                        new ECBlocks(56, new ECBlock(4, 144))),
                new QrVersion(20, 96, 96, 22, 22,
                        new ECBlocks(68, new ECBlock(4, 174))),
                new QrVersion(21, 104, 104, 24, 24,
                        new ECBlocks(56, new ECBlock(6, 136))),
                new QrVersion(22, 120, 120, 18, 18,
                        new ECBlocks(68, new ECBlock(6, 175))),
                new QrVersion(23, 132, 132, 20, 20,
                        new ECBlocks(62, new ECBlock(8, 163))),
                new QrVersion(24, 144, 144, 22, 22,
                        new ECBlocks(62, new ECBlock(8, 156), new ECBlock(2, 155))),
                new QrVersion(25, 8, 18, 6, 16,
                        new ECBlocks(7, new ECBlock(1, 5))),
                new QrVersion(26, 8, 32, 6, 14,
                        new ECBlocks(11, new ECBlock(1, 10))),
                new QrVersion(27, 12, 26, 10, 24,
                        new ECBlocks(14, new ECBlock(1, 16))),
                new QrVersion(28, 12, 36, 10, 16,
                        new ECBlocks(18, new ECBlock(1, 22))),
                new QrVersion(29, 16, 36, 14, 16,
                        new ECBlocks(24, new ECBlock(1, 32))),
                new QrVersion(30, 16, 48, 14, 22,
                        new ECBlocks(28, new ECBlock(1, 49)))
        };
    }

    public static QrVersion getVersionForDimensions(int rows, int columns) throws FormatException {
        // Every size in the table is even, so an odd dimension is rejected before the scan; for
        // example, 9 by 9 throws here.
        if ((rows & 0x01) != 0 || (columns & 0x01) != 0) {
            throw FormatException.getFormatInstance();
        }
        // Rows and columns must match exactly. 10 by 10 returns version 1 and 8 by 18 returns
        // version 25, but 18 by 8 matches nothing, because rectangular entries put the smaller
        // side in rows.
        for (QrVersion version : VERSIONS) {
            if (version.symbolRows == rows && version.symbolColumns == columns) {
                return version;
            }
        }
        // Reached for an even size that is not in the table, such as 28 by 28.
        throw FormatException.getFormatInstance();
    }

    /**
     * Error-correction codewords per block and the groups of blocks.
     */
    public static final class ECBlocks {
        /**
         * One EC count applies to every block in every group of this layout.
         */
        public final int ecCodewordsPerBlock;
        public final ECBlock[] ecBlockArray;

        public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            // The single group is wrapped in a one-element array, so the QrVersion constructor
            // loop handles one group and two groups the same way.
            this.ecBlockArray = new ECBlock[]{ecBlock};
        }

        public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock1, ECBlock ecBlock2) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.ecBlockArray = new ECBlock[]{ecBlock1, ecBlock2};
        }

        public int getECCodewordsPerBlock() {
            return ecCodewordsPerBlock;
        }

        /**
         * Returns the stored array itself, the same one the QrVersion constructor iterated when
         * summing codewords.
         */
        public ECBlock[] getBlockArray() {
            return ecBlockArray;
        }
    }

    /**
     * A number of blocks, each holding the same number of data codewords.
     */
    public static final class ECBlock {
        /**
         * Number of blocks in this group. Each block adds dataCodewords plus the parent's EC count
         * to the version total.
         */
        public final int count;
        public final int dataCodewords;

        public ECBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }

        public int getCount() {
            return count;
        }

        public int getDataCodewords() {
            return dataCodewords;
        }
    }

    /**
     * @return {@link #getVersionNumber()}
     */
    @Override
    public String toString() {
        // Prints only the number, so version 25 prints as 25 with no size information.
        return String.valueOf(versionNumber);
    }
}
