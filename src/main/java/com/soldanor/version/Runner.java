/*
 * Command-line front end to VersionEncryption: the arguments before the last are scanned for -k
 * key, -c and exactly one of -e or -d, and the last argument is encrypted or decrypted and
 * printed. Malformed options go to usage(), which exits with status 1, so code after a failed
 * check never runs.
 */
package com.soldanor.version;

public class Runner {

  public static void main(String[] args) {
    if (args.length < 2) {
      usage();
    }
    
    String key = null;
    String mode = null;
    int  clean = 0;
    int i = 0;
    // The value is always the last argument, so options are only looked for before index n, and
    // unknown arguments are skipped.
    int n = args.length-1;
    
    for (; i < n; i++) {
      if (args[i].equals("-k")) {
        i++;
        // If -k is the second-to-last argument, its key would be the value itself, so that case is
        // rejected.
        if (n < i + 1) {
          usage();
        }
        key = args[i];
      } else if (args[i].equals("-c")) {
        clean = 1;
      } else if (args[i].equals("-e") || args[i].equals("-d")) {
        if (mode != null) {
          usage();
        }
        mode = args[i];
      }
    }
    if (key != null) {
      String[] keyParts = key.split(",");
      int[] k = new int[keyParts.length];
      for (i = 0; i < keyParts.length; i++) {
        try {
          // An empty part, as in "1,,2", also fails parsing and ends in usage().
          k[i] = Integer.parseInt(keyParts[i]);
        } catch (NumberFormatException e) {
          usage();
        }
      }
      VersionEncryption.changeKey(k);
    }
    args[n] = args[n].trim();
    if (mode == null) {
      usage();
    } else {
      // Without -c the trimmed value is echoed on its own line first, and the result follows with
      // no trailing newline.
      if (clean == 0) {
        System.out.println(args[n]);        
      }
      if (mode.equals("-e")) {
        System.out.print(VersionEncryption.encrypt(args[n]));
      } else if (mode.equals("-d")) {
        System.out.print(VersionEncryption.decrypt(args[n]));
      } else {
        usage();
      }
    }
    System.exit(0);
  }
  
  private static void usage() {
    System.out.println("USAGE:\n" +
        "  [-k key] [-c] -d value\n" +
        "     decrypts the string value using the given key if any. If key is not specified the default key is used\n" +
        "  [-k key] [-c] -e value\n" +
        "     encrypts the string value using the given key if any. If key is not specified the default key is used\n\n" +
        "  -c instructs the application to give a clean output (for automation purposes)\n" +
        "  key has to be specified as a list of integers separated by commas (no spaces) and has to be the first parameter on the command line\n" +
        "  value can contain the following characters:\n-\n.\n_\n0 to 9\nA to Z\na to z\nthe space character");
    System.exit(1);    
  }
  
}
