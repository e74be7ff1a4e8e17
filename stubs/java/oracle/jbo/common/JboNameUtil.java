/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.common.JboNameUtil
 * (not served): checks and flattens definition names.
 */
package oracle.jbo.common;

public final class JboNameUtil {
  private JboNameUtil() {
  }

  /** True for a name that is a Java identifier. */
  public static boolean isNameValid(String name) {
    if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0)))
      return false;
    for (int i = 1; i < name.length(); i++) {
      if (!Character.isJavaIdentifierPart(name.charAt(i)))
        return false;
    }
    return true;
  }

  /** The dotted name of a definition as one name: dots become underscores. */
  public static String flattenName(String name) {
    return name.replace('.', '_');
  }
}
