/*
 * Stand-in for Oracle ADF Business Components' view objects (not served):
 * an in-memory view object whose definition name, attribute definitions and
 * rows are given by its caller, with a current row that can move.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.StructureDef;
import oracle.jbo.ViewObject;

public class ViewObjectImpl implements ViewObject {
  private final String _defFullName;
  private final AttributeDefImpl[] _attrDefs;
  private final List<Row> _rows = new ArrayList<Row>();
  private int _current;

  public ViewObjectImpl(String defFullName, AttributeDefImpl... attrDefs) {
    _defFullName = defFullName;
    _attrDefs = attrDefs;
    for (AttributeDefImpl attrDef : attrDefs)
      attrDef._def = this;
  }

  /** Adds a row of the given values, one per attribute definition. */
  public Row addRow(final Object... values) {
    Row row = new Row() {
      public Key getKey() {
        List<Object> key = new ArrayList<Object>();
        for (int i = 0; i < _attrDefs.length; i++) {
          if (_attrDefs[i].isPrimaryKey())
            key.add(values[i]);
        }
        return new Key(key.toArray());
      }

      public Object getAttribute(String name) {
        return values[indexOf(name)];
      }

      public StructureDef getStructureDef() {
        return ViewObjectImpl.this;
      }
    };
    _rows.add(row);
    return row;
  }

  /** Moves to the next row, if there is one, and returns the current row. */
  public Row next() {
    if (_current < _rows.size() - 1)
      _current++;
    return getCurrentRow();
  }

  public Row getCurrentRow() {
    return _rows.isEmpty() ? null : _rows.get(_current);
  }

  public Row[] getAllRowsInRange() {
    return _rows.toArray(new Row[_rows.size()]);
  }

  /** The names of the attributes that the named attribute depends on. */
  public HashSet<String> getBackwardDependencies(String attrName) {
    return new HashSet<String>(Arrays.asList(_attrDefs[indexOf(attrName)]._dependencies));
  }

  public String getDefFullName() {
    return _defFullName;
  }

  public AttributeDef[] getAttributeDefs() {
    return _attrDefs.clone();
  }

  public AttributeDef findAttributeDef(String name) {
    int index = indexOf(name);
    return index < 0 ? null : _attrDefs[index];
  }

  public RowSet getRowSet() {
    return this;
  }

  public ViewObject getViewObject() {
    return this;
  }

  private int indexOf(String name) {
    for (int i = 0; i < _attrDefs.length; i++) {
      if (_attrDefs[i].getName().equals(name))
        return i;
    }
    return -1;
  }
}
