/*
 * Holds string fragments for assembling EL expressions, such as the "#{" and "}" delimiters and
 * path segments like "bindings", "row" and "hints"; joining PREFIX, BINDINGS, DOT, a name and
 * SUFFIX yields "#{bindings.name}".
 */
package oracle.adfinternal.view.faces.dynamic;

public interface ElProperties
{
  public static final String PREFIX = "#{";

  public static final String DOT = ".";

  public static final String NOT = "!";

  public static final String SUFFIX = "}";

  public static final String BINDINGS = "bindings";

  public static final String HINTS = "hints";

  public static final String ROW = "row";

  public static final String FORMAT = "format";

  public static final String VALIDATOR = "validator";

  public static final String INPUT_VALUE = "inputValue";

  public static final String ITEMS = "items";
  
  public static final String UPDATEABLE = "updateable";  
}
