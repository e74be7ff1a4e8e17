/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.AttributeDef
 * (not served): the definition of an attribute of a view object.
 */
package oracle.jbo;

public interface AttributeDef {
  String getName();

  String getColumnName();

  AttributeHints getUIHelper();

  int getPrecision();

  Class<?> getJavaType();

  byte getAttributeKind();

  boolean isUpdateable();
}
