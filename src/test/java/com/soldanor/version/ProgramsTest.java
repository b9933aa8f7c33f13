/*
 * Each test starts a main class in a separate JVM that uses this JVM's own java executable and
 * class path, and gets back the combined output as one string. The exit status goes into a field
 * that the test reads right after each call. Runner cases cover encrypting and decrypting with a
 * given key and with the default key, echoing the input, and rejecting bad arguments.
 */
package com.soldanor.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Starts Runner and the self-check Test in a child JVM, as users start them, since Runner calls
 * System.exit.
 */
class ProgramsTest {

  /**
   * Exit status of the latest child process, overwritten by every run call; an assertion on it
   * refers to the call just before it.
   */
  private int exit;

  private String run(String main, String... args) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), main));
    cmd.addAll(Arrays.asList(args));
    // Merging stderr into stdout lets usage text be checked wherever the child prints it.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is read to end of stream before waitFor, so the child never blocks on a full pipe.
    String out = new String(p.getInputStream().readAllBytes());
    exit = p.waitFor();
    return out;
  }

  private String runner(String... args) throws Exception {
    return run("com.soldanor.version.Runner", args);
  }

  @Test
  void runnerEncryptsAndDecryptsWithAKey() throws Exception {
    assertEquals("dcvemgr", runner("-k", "1,2,3,4", "-c", "-e", "casale"));
    assertEquals(0, exit);
    // "-k" need not come first.
    assertEquals("casale", runner("-c", "-k", "1,2,3,4", "-d", "dcvemgr"));
    assertEquals(0, exit);
  }

  @Test
  void runnerEchoesTheInputWithoutClean() throws Exception {
    // Without -c the input line is printed before the result.
    assertEquals("casale\ndcvemgr", runner("-k", "1,2,3,4", "-e", "casale"));
  }

  @Test
  void runnerRoundTripsWithTheDefaultKey() throws Exception {
    // No -k is given, so the default key is used both ways.
    String enc = runner("-c", "-e", "6.1.2 build 1653");
    assertEquals("6.1.2 build 1653", runner("-c", "-d", enc));
    assertEquals(0, exit);
  }

  @Test
  void runnerPrintsUsageOnBadArguments() throws Exception {
    // Each of these argument sets must print usage and exit with status 1; the joined arguments
    // label any failure.
    String[][] bad = {{"casale"}, {"-k", "1,2", "casale"}, {"-k", "1,x", "-e", "casale"},
        {"-e", "-d", "casale"}, {"-e", "-k", "1"}};
    for (String[] args : bad) {
      assertTrue(runner(args).startsWith("USAGE:"), String.join(" ", args));
      assertEquals(1, exit, String.join(" ", args));
    }
  }

  @Test
  void selfCheckPrintsNoError() throws Exception {
    // The package's own Test main class, not a JUnit test.
    String out = run("com.soldanor.version.Test");
    assertEquals(0, exit, out);
    assertFalse(out.contains("ERROR"), out);
    assertTrue(out.contains("OK: encryption failed as expected"), out);
    assertTrue(out.contains("var javaRes = [["), out);
  }
}
