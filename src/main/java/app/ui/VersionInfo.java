/*
 * Immutable record of a major and minor version number with a label and value; it also exposes two
 * shared MultiComparator instances built with kinds 20 and 21.
 */
package app.ui;

import app.tasks.MultiComparator;

public final class VersionInfo {
  public static final MultiComparator TYPE_FIRST = new MultiComparator(20);
  public static final MultiComparator TYPE_SECOND = new MultiComparator(21);
  public final int majorVersion;
  public final int minorVersion;
  public final String label;
  public final String value;

  public VersionInfo(int majorVersion, int minorVersion, String label, String value) {
      this.majorVersion = majorVersion;
      this.minorVersion = minorVersion;
      this.label = label;
      this.value = value;
    }
}
