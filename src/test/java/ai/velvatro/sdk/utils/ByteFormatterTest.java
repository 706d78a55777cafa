/*
 * Checks that both digest byte formatters give two lowercase hex digits, padding 10 to "0a".
 */
package ai.velvatro.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteFormatterTest {
  @Test
  public void bytesBecomeTwoLowercaseHexDigits() {
    assertEquals("ff", Md5ByteFormatter.INSTANCE.invoke((byte) -1));
    assertEquals("0a", Md5ByteFormatter.INSTANCE.invoke((byte) 10));
    assertEquals("f0", Sha1ByteFormatter.INSTANCE.invoke((byte) -16));
  }
}
