/*
 * Holds a fixed table of versions, each with a width, height, dataWidth, dataHeight and an
 * EcBlocks value, and precomputes each version's total codeword count in the constructor. VERSIONS
 * lists ids 1 to 30 in order, so entry i has id i + 1. Ids 1 to 24 have equal width and height,
 * while 25 to 30 differ. All fields are final and set once.
 */
package ecc.table;

import androidx.recyclerview.widget.l0_2;

import app.dispatch.EcBlocks;

public final class Version {

    /**
     * Each entry passes id, width, height, dataWidth and dataHeight, then an EcBlocks built from a
     * number and one or two l0_2 values; only id 24 has two.
     */
    public static final Version[] VERSIONS = {
        new Version(1, 10, 10, 8, 8,
            new EcBlocks(5, new l0_2(1, 3, 2))),
        new Version(2, 12, 12, 10, 10,
            new EcBlocks(7, new l0_2(1, 5, 2))),
        new Version(3, 14, 14, 12, 12,
            new EcBlocks(10, new l0_2(1, 8, 2))),
        new Version(4, 16, 16, 14, 14,
            new EcBlocks(12, new l0_2(1, 12, 2))),
        new Version(5,  18, 18, 16, 16,
            new EcBlocks(14, new l0_2(1, 18, 2))),
        new Version(6,  20, 20, 18, 18,
            new EcBlocks(18, new l0_2(1, 22, 2))),
        new Version(7,  22, 22, 20, 20,
            new EcBlocks(20, new l0_2(1, 30, 2))),
        new Version(8,  24, 24, 22, 22,
            new EcBlocks(24, new l0_2(1, 36, 2))),
        new Version(9,  26, 26, 24, 24,
            new EcBlocks(28, new l0_2(1, 44, 2))),
        new Version(10, 32, 32, 14, 14,
            new EcBlocks(36, new l0_2(1, 62, 2))),
        new Version(11, 36, 36, 16, 16,
            new EcBlocks(42, new l0_2(1, 86, 2))),
        new Version(12, 40, 40, 18, 18,
            new EcBlocks(48, new l0_2(1, 114, 2))),
        new Version(13, 44, 44, 20, 20,
            new EcBlocks(56, new l0_2(1, 144, 2))),
        new Version(14, 48, 48, 22, 22,
            new EcBlocks(68, new l0_2(1, 174, 2))),
        new Version(15, 52, 52, 24, 24,
            new EcBlocks(42, new l0_2(2, 102, 2))),
        new Version(16, 64, 64, 14, 14,
            new EcBlocks(56, new l0_2(2, 140, 2))),
        new Version(17, 72, 72, 16, 16,
            new EcBlocks(36, new l0_2(4, 92, 2))),
        new Version(18, 80, 80, 18, 18,
            new EcBlocks(48, new l0_2(4, 114, 2))),
        new Version(19, 88, 88, 20, 20,
            new EcBlocks(56, new l0_2(4, 144, 2))),
        new Version(20, 96, 96, 22, 22,
            new EcBlocks(68, new l0_2(4, 174, 2))),
        new Version(21, 104,104, 24, 24,
            new EcBlocks(56, new l0_2(6, 136, 2))),
        new Version(22, 120, 120, 18, 18,
            new EcBlocks(68, new l0_2(6, 175, 2))),
        new Version(23, 132, 132, 20, 20,
            new EcBlocks(62, new l0_2(8, 163, 2))),
        new Version(24, 144, 144, 22, 22,
            new EcBlocks(62, new l0_2(8, 156, 2), new l0_2(2, 155, 2))),
        new Version(25, 8, 18,    6, 16,
            new EcBlocks(7, new l0_2(1, 5, 2))),
        new Version(26, 8, 32,    6, 14,
            new EcBlocks(11, new l0_2(1, 10, 2))),
        new Version(27, 12, 26,   10, 24,
            new EcBlocks(14, new l0_2(1, 16, 2))),
        new Version(28, 12, 36,   10, 16,
            new EcBlocks(18, new l0_2(1, 22, 2))),
        new Version(29, 16, 36,   14, 16,
            new EcBlocks(24, new l0_2(1, 32, 2))),
        new Version(30, 16, 48,   14, 22,
            new EcBlocks(28, new l0_2(1, 49, 2)))
    };

    public final int id;
    public final int width;
    public final int height;
    public final int dataWidth;
    public final int dataHeight;

    public final EcBlocks ecBlocks;
    /**
     * Sum over the block entries of b * (c + codewordsPerBlock), fixed once in the constructor.
     */
    public final int codewordCount;


    public Version(int id, int width, int height,
                    int dataWidth, int dataHeight,
                    EcBlocks ecBlocks) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.ecBlocks = ecBlocks;
        // Calculate the total number of codewords
        EcBlocks ecb = this.ecBlocks;
        int total = 0;
        int ecCodewords = ecb.codewordsPerBlock;
        // The cast requires ecb.blocks to hold an l0_2 array; anything else throws
        // ClassCastException here, while VERSIONS is being initialised.
        l0_2[] ecBlockArray = (l0_2[]) ecb.blocks;
        for (l0_2 block : ecBlockArray) {
            // For example, codewordsPerBlock 5 with one entry b = 1, c = 3 gives 1 * (3 + 5) = 8;
            // with 62 and entries b = 8, c = 156 and b = 2, c = 155 it gives 8 * 218 + 2 * 217 =
            // 2178.
            total += block.b * (block.c + ecCodewords);
        }
        this.codewordCount = total;
    }

    /**
     * Yields only the numeric id, such as "24".
     */
    @Override
    public final String toString() {
        return String.valueOf(id);
    }
    
}
