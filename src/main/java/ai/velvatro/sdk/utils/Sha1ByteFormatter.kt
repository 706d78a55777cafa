/*
 * Gives two lowercase hex digits per byte, with negatives wrapped, so 10 gives 0a and -16 gives
 * f0.
 */
package ai.velvatro.sdk.utils

/**
 * 可复用的格式化函数：字节转十六进制
 */
internal object Sha1ByteFormatter : (Byte) -> String {
    override fun invoke(byte: Byte): String = "%02x".format(byte)
}
