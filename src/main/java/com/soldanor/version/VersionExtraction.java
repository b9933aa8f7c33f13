/*
 * Two ways of getting the library name and the first two version numbers from strings like
 * "android_lib 2.2.1 build 49897". Both print the results instead of returning them.
 */
package com.soldanor.version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionExtraction {
  /**
   * A '.' or whitespace must follow the minor number, so "2.2a.1" never matches and split prints
   * only the header.
   */
  static String pattern = "([a-z_]+)\\s(\\d+\\.\\d+)[\\.\\s].*";
  static Pattern p = Pattern.compile(pattern);
  
  public static void split(String finalString) {
    System.out.println(finalString + "--------->");
    Matcher m = p.matcher(finalString);
    while (m.find()) {
      System.out.println(m.group(1));
      System.out.println(m.group(2));
    }
  }
  
  public static void splitV2(String finalString) {
    System.out.println(finalString + "--------->");
    // A space is required; without one, substring(0, -1) throws.
    int spaceIndex1 = finalString.indexOf(' ');
    String adapter = finalString.substring(0, spaceIndex1);
    int dotIndex1 = finalString.indexOf('.', spaceIndex1);
    int dotIndex2 = finalString.indexOf('.', dotIndex1 + 1);
    int spaceIndex2 = finalString.indexOf(' ', dotIndex1 + 1);
    int endIndex;
    // With one dot and no later space, the version runs to the end of the string.
    if (dotIndex2 == -1 && spaceIndex2 == -1) {
      endIndex = finalString.length();
    } else if (dotIndex2 == -1) {
      endIndex = spaceIndex2;
    } else if (spaceIndex2 == -1) {
      endIndex = dotIndex2;
    } else {
      // The version ends at whichever comes first, the second dot or the next space, so "2.2a.1
      // build" yields "2.2a".
      endIndex = Math.min(dotIndex2, spaceIndex2);
    }
    String libVer = finalString.substring(spaceIndex1 + 1, endIndex);
    System.out.println(adapter);
    System.out.println(libVer);
  }


}
