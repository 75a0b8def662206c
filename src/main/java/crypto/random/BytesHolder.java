/*
 * Mutable holder for one byte array, whose reference callers read and replace directly.
 */
package crypto.random;

public final class BytesHolder {

    public byte[] bytes;
}
