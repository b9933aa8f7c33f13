/*
 * Shift cipher over 66 characters with a checksum letter appended. encrypt adds the cycling key to
 * each character and wraps forward through the intervals table. decrypt subtracts the key, wraps
 * backward, then compares the checksum. changeKey sets the static key for every later call.
 */
package com.soldanor.version;

// NOTE: this code must be maintained in sync with its JavaScript and Flex implementations

public class VersionEncryption {
  
  private static int[] key = new int[] {6,2,42,6,5,11,20,4,22,7};
  /**
   * Each row holds start, end, the step encrypt adds past the end (end+1+step is the next start,
   * e.g. 123-91 = ' ') and the step decrypt subtracts below the start (start-1-step is the
   * previous end).
   */
  private static int[][] intervals = new int[][] {
    {' ', ' ', 12,-91},  // 32
    {'-', '.', 1, 12},
    {'0', '9', 7, 1},
    {'A', 'Z', 4, 7},
    {'_', '_', 1, 4},
    {'a', 'z', -91,  1} // 122
  };
  
  public static void changeKey(int[] newKey) {
    // The array is stored, not copied, and must be non-empty because both methods index it
    // cyclically.
    key = newKey;
  }
  
  public static String encrypt(String clear) {
    StringBuffer res = new StringBuffer(clear.length());
    int checksum = 0;
    for (int i = 0, j = 0; i < clear.length(); i++) {
      int c = clear.charAt(i);
      checksum += c;
      int enc = c + key[j++];
      if (j >= key.length) {
        j = 0;
      }
      for (int k = 0; k < intervals.length; k++) {
        // Skips to the first interval whose end is at least c; the last interval is always
        // checked, so characters above 'z' throw.
        if (c > intervals[k][1] && k < intervals.length - 1) {
          continue;
        }
        if (c < intervals[k][0] || c > intervals[k][1]) {
          throw new IllegalArgumentException("Unexpected character in string");
        }
        while (enc > intervals[k][1]) {
          enc += intervals[k][2];
          if (++k >= intervals.length) {
            k = 0;
          }
        }
        res.append((char) enc);    
        break;
      }
    }
    // The checksum letter falls in 'a'..'y', and an empty input yields just "a".
    res.append((char) ((checksum % 25) + 'a'));
    return res.toString();
  }
  
  public static String decrypt(String enc) {
    StringBuffer clear = new StringBuffer(enc.length());
    int checksum = 0;  
    // The last character is the checksum and is not decrypted, so the input needs at least one
    // character.
    for (int i = 0, j = 0; i < enc.length() - 1; i++) {
      int c = enc.charAt(i);
      int clr = c - key[j++];
      if (j >= key.length) {
        j = 0;
      }
      for (int k = intervals.length - 1; k >= 0; k--) {
        if (c < intervals[k][0] && k > 0) {
          continue;
        }
        if (c > intervals[k][1] || c < intervals[k][0]) {
          throw new IllegalArgumentException("Unexpected character in string");
        }
        while (clr < intervals[k][0]) {
          clr -= intervals[k][3];
          if (--k < 0) {
            k = intervals.length - 1;
          }
        }
        checksum += clr;
        clear.append((char) clr);
        break;
      }
    }
    int chksum = enc.charAt(enc.length() - 1);
    if (chksum != ((checksum % 25) + 'a')) {
      throw new IllegalArgumentException("Unexpected checksum in string");
    }
    return clear.toString();
  }
  
}
