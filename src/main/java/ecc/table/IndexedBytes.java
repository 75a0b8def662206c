/*
 * Pairs a byte array with an int index; the array reference is stored as given.
 */
package ecc.table;

public final class IndexedBytes {

    public final byte[] bytes;
    public final int index;

    public IndexedBytes(final byte[] bytes, final int index) {
        this.index = index;
        this.bytes = bytes;
    }
}
