/*
 * Stand-in for Oracle ADF Business Components' oracle.jbo.Key (not served):
 * the key of a row, equal to another key of the same values.
 */
package oracle.jbo;

import java.util.Arrays;

public class Key {
  private final Object[] _values;

  public Key(Object[] values) {
    _values = values.clone();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Key && Arrays.equals(_values, ((Key)other)._values);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(_values);
  }

  @Override
  public String toString() {
    return Arrays.toString(_values);
  }
}
