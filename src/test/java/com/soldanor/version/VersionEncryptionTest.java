package com.soldanor.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class VersionEncryptionTest {

  @Test
  void encryptsAndDecryptsTheSelfCheckVectors() {
    // The key is shorter than the input, so it wraps.
    VersionEncryption.changeKey(new int[] {1, 2, 3, 4});
    // The output is one character longer than the input: 6 in, 7 out.
    assertEquals("dcvemgr", VersionEncryption.encrypt("casale"));
    assertEquals("casale", VersionEncryption.decrypt("dcvemgr"));
    // 'z' wraps to the space and each interval's overflow jumps to the next one.
    VersionEncryption.changeKey(new int[] {1, 2, 1, 30});
    assertEquals(" --0v", VersionEncryption.encrypt("zz _"));
    assertEquals("zz _", VersionEncryption.decrypt(" --0v"));
  }

  @Test
  void rejectsBadCharactersAndChecksums() {
    // The key is shared static state, so this test sets it again rather than relying on test
    // order.
    VersionEncryption.changeKey(new int[] {1, 2, 3, 4});
    // Only the last character differs from the valid ciphertext, and that alone must be rejected.
    assertThrows(IllegalArgumentException.class, () -> VersionEncryption.decrypt("dcvemgg"));
    assertThrows(IllegalArgumentException.class, () -> VersionEncryption.decrypt("dcv,emg"));
    assertThrows(IllegalArgumentException.class, () -> VersionEncryption.encrypt("cas,ale"));
    assertThrows(IllegalArgumentException.class, () -> VersionEncryption.encrypt("casale~"));
  }
}
