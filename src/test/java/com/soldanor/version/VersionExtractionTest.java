/*
 * Checks what VersionExtraction.split and splitV2 print by capturing System.out. Each is expected
 * to print the input followed by an arrow marker, then the name and the major.minor part on
 * separate lines; a non-numeric minor part makes the two differ.
 */
package com.soldanor.version;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class VersionExtractionTest {

  /**
   * The finally block restores the real System.out even when r throws.
   */
  private static String printed(Runnable r) {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      r.run();
    } finally {
      System.setOut(out);
    }
    return buf.toString();
  }

  @Test
  void bothSplittersPrintNameAndMajorMinor() {
    String s = "android_lib 2.2.1 build 49897";
    String expected = s + "--------->\nandroid_lib\n2.2\n";
    assertEquals(expected, printed(() -> VersionExtraction.split(s)));
    assertEquals(expected, printed(() -> VersionExtraction.splitV2(s)));
  }

  @Test
  void splittersDifferOnANonNumericMinor() {
    String s = "android_lib 2.2a.1 build 49897";
    // split prints only the header for "2.2a", while splitV2 still prints the name and "2.2a".
    assertEquals(s + "--------->\n", printed(() -> VersionExtraction.split(s)));
    assertEquals(s + "--------->\nandroid_lib\n2.2a\n", printed(() -> VersionExtraction.splitV2(s)));
  }

  @Test
  void splitV2TakesTheVersionToTheEnd() {
    assertEquals("android_lib 2.2--------->\nandroid_lib\n2.2\n",
        printed(() -> VersionExtraction.splitV2("android_lib 2.2")));
  }
}
