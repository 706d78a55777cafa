/*
 * Formats one byte as exactly two lowercase hex digits, so -1 gives ff.
 */
package ai.velvatro.sdk.utils

internal object Md5ByteFormatter : (Byte) -> String {
    override fun invoke(byte: Byte): String = "%02x".format(byte)
}
