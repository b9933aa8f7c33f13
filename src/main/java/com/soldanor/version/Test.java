/*
 * Console self-check of VersionEncryption, plus a demo of VersionExtraction. The helpers print OK
 * or ERROR instead of throwing, so a failed check does not stop the run. The key is static shared
 * state, so each changeKey call governs every check after it.
 */
package com.soldanor.version;

public class Test {
  private static void failDecrypt(String str) {
    System.out.println("*This decryption should fail with an exception: ");
    try {
      VersionEncryption.decrypt(str);
      System.out.println("ERROR: failure was expected");
    } catch (IllegalArgumentException e) {
      System.out.println("OK: decryption failed as expected");
    }
  }

  private static void failEncrypt(String str) {
    System.out.println("*This encryption should fail with an exception: ");
    try {
      VersionEncryption.encrypt(str);
      System.out.println("ERROR: failure was expected");
    } catch (IllegalArgumentException e) {
      System.out.println("OK: encryption failed as expected");
    }
  }

  private static void verifyEncryption(String input, String encrypted) {
    System.out.println("*This encryption should result in \"" + encrypted + "\"");
    String enc = VersionEncryption.encrypt(input);
    if (enc.equals(encrypted)) {
      System.out.println("OK: encryption succesfull");
    } else {
      System.out.println("ERROR: unexpected result: \"" + enc + "\"");
    }
  }

  private static void verifyDecryption(String input, String expected) {
    System.out.println("*This decryption should result in \"" + expected + "\"");
    String dec = VersionEncryption.decrypt(input);
    if (dec.equals(expected)) {
      System.out.println("OK: decryption succesfull");
    } else {
      System.out.println("ERROR: unexpected result: \"" + dec + "\"");
    }
  }
  
  public static void main(String[] args) {
    VersionEncryption.changeKey(new int[]{1,2,3,4});
    // With key 1,2,3,4 each letter shifts by the cycling key: c+1=d, a+2=c, s+3=v, a+4=e, l+1=m,
    // e+2=g. The letters sum to 617, 617 % 25 = 17, and 'a'+17 gives the checksum r.
    verifyEncryption("casale", "dcvemgr");
    verifyDecryption("dcvemgr", "casale");
    failDecrypt("dcvemgg");
    // 'd' minus key 4 falls below 'a' and steps back to '_' (95), so the sum becomes 615 and the
    // expected checksum p no longer matches r.
    failDecrypt("dcvdmgr");
    // The comma lies outside every interval, so the character check throws.
    failDecrypt("dcv,emg");
    failEncrypt("cas,ale");
    VersionEncryption.changeKey(new int[]{1,2,1,30});
    // This key forces wrap-around: 'z'+1=123 passes 'z' and adds -91 to reach ' '. '_'+30=125
    // steps through the '_', 'a', ' ' and '-' rows to land on '0'.
    verifyEncryption("zz _", " --0v");
    verifyDecryption(" --0v", "zz _");
    
    // create data to verify compatibility with flex and js implementations
    // if the result is altered, update flex and js too!
        
    String[] inputs = new String[] {
        "6.1.2 build 1653",
        "1.1.5532.6554",
        "A random string to be encripted",
        "Freedom is only a hallucination - That waits at the edge of the distant horizon - And we are all strangers in global illusion - Wanting and needing impossible heaven",
        ".--. .__.",
        " -.09AZ_az"
    };
    
    int[][] keys = new int[][] {
        {1,2,3,4},
        {1,2,1,30},
        {100,7,42,666},
        {3,2,0,9,5,4,8,8,9,8},
        {3,1,4,1,5,9,2,6,5,3,5,9},
        {1}
    };
    
    String[][] results = new String[keys.length][inputs.length];
    
    for (int k = 0; k < keys.length; k++) {
      VersionEncryption.changeKey(keys[k]);
      for (int i = 0; i < inputs.length; i++) {
        String input = inputs[i];
        String result = VersionEncryption.encrypt(input);
        results[k][i] = result;
        // Every encrypted result is decrypted again at once, so a round-trip failure shows before
        // the array is printed.
        verifyDecryption(result, input);
      }
    }
    
    // The cipher alphabet has no quote or backslash, so results can go between quotes without
    // escaping.
    String expr = "var javaRes = [";
    for (int k = 0; k < keys.length; k++) {
      expr += "[";
      for (int i = 0; i < inputs.length; i++) {
        expr += '"';
        expr += results[k][i];
        expr += '"';        
        if (i != inputs.length-1) {
          expr += ",";
        }
      }
      expr += "]";
      if (k != keys.length-1) {
        expr += ",";
      }
    }
    expr += "];";
    System.out.println("Result array (JS/flex version)");
    System.out.println(expr);
    System.out.println("");
    System.out.println("");
    
    // The regex version prints the name and 2.2 for the first two strings and nothing for the
    // third, while splitV2 prints 2.2a for the third.
    VersionExtraction.split("android_lib 2.2 build 49897");
    VersionExtraction.split("android_lib 2.2.1 build 49897");
    VersionExtraction.split("android_lib 2.2a.1 build 49897");

    VersionExtraction.splitV2("android_lib 2.2 build 49897");
    VersionExtraction.splitV2("android_lib 2.2.1 build 49897");
    VersionExtraction.splitV2("android_lib 2.2a.1 build 49897");
  }
}
