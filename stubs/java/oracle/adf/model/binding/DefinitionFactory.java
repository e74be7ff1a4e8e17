/*
 * Stand-in for Oracle ADF Model's oracle.adf.model.binding.DefinitionFactory
 * (not served): makes control binding definitions by their type name.
 */
package oracle.adf.model.binding;

public interface DefinitionFactory {
  /** A new definition of the given type, or null for a type it does not know. */
  DCDefBase createControlDef(String type);
}
