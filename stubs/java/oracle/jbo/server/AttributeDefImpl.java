/*
 * Stand-in for Oracle ADF Business Components'
 * oracle.jbo.server.AttributeDefImpl (not served): an attribute definition
 * and its control hints, as its caller builds them.
 */
package oracle.jbo.server;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.LocaleContext;
import oracle.jbo.ViewObject;

public class AttributeDefImpl implements AttributeDef, AttributeHints {
  private final String _name;
  private final Class<?> _javaType;
  private final Map<String, String> _hints = new HashMap<String, String>();
  private String _columnName;
  private int _precision;
  private byte _kind;
  private boolean _primaryKey;
  private boolean _updateable = true;
  String[] _dependencies = new String[0];
  private ViewObject _listViewObject;
  private String _listAttrName;
  private String[] _listDisplayAttrNames;
  ViewObjectImpl _def;

  public AttributeDefImpl(String name, Class<?> javaType) {
    _name = name;
    _javaType = javaType;
  }

  public AttributeDefImpl setHint(String hintName, String value) {
    _hints.put(hintName, value);
    return this;
  }

  public AttributeDefImpl setColumnName(String columnName) {
    _columnName = columnName;
    return this;
  }

  public AttributeDefImpl setPrecision(int precision) {
    _precision = precision;
    return this;
  }

  public AttributeDefImpl setAttributeKind(byte kind) {
    _kind = kind;
    return this;
  }

  public AttributeDefImpl setPrimaryKey(boolean primaryKey) {
    _primaryKey = primaryKey;
    return this;
  }

  public AttributeDefImpl setUpdateable(boolean updateable) {
    _updateable = updateable;
    return this;
  }

  /** The attributes that this attribute's value depends on. */
  public AttributeDefImpl setDependencies(String... attrNames) {
    _dependencies = attrNames;
    return this;
  }

  /** The list of values of this attribute: a view object's rows. */
  public AttributeDefImpl setListSource(ViewObject list, String listAttrName, String... displayAttrNames) {
    _listViewObject = list;
    _listAttrName = listAttrName;
    _listDisplayAttrNames = displayAttrNames;
    return this;
  }

  /** The view object this attribute belongs to. */
  public ViewObjectImpl getDef() {
    return _def;
  }

  public String getName() {
    return _name;
  }

  public String getColumnName() {
    return _columnName;
  }

  public AttributeHints getUIHelper() {
    return this;
  }

  public int getPrecision() {
    return _precision;
  }

  public Class<?> getJavaType() {
    return _javaType;
  }

  public byte getAttributeKind() {
    return _kind;
  }

  public boolean isUpdateable() {
    return _updateable;
  }

  public boolean isPrimaryKey() {
    return _primaryKey;
  }

  public ViewObject getListViewObject() {
    return _listViewObject;
  }

  public String getListAttrName() {
    return _listAttrName;
  }

  public String[] getListDisplayAttrNames() {
    return _listDisplayAttrNames;
  }

  public String getLabel(LocaleContext locale) {
    String label = getHint(locale, "LABEL");
    return label != null ? label : _name;
  }

  public int getDisplayWidth(LocaleContext locale) {
    String width = getHint(locale, "DISPLAYWIDTH");
    return width != null ? Integer.parseInt(width) : _precision;
  }

  public String getDisplayHint(LocaleContext locale) {
    return getHint(locale, "DISPLAYHINT");
  }

  public String getFormat(LocaleContext locale) {
    return getHint(locale, "FMT_FORMAT");
  }

  public String getHint(LocaleContext locale, String hintName) {
    // This stub ignores the locale and returns only what setHint stored under that name, or null;
    // ADF Business Components instead resolves control hints for the given locale, through its
    // resource bundles.
    return _hints.get(hintName);
  }
}
