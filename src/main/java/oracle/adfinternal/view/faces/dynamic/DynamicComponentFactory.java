package oracle.adfinternal.view.faces.dynamic;

import javax.faces.context.FacesContext;

import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.AttributeDef;

import org.apache.myfaces.trinidad.component.UIXComponent;

/**
 * A factory of the component that shows one kind of attribute (or, for a
 * table, of the component that shows an iterator's rows).
 */
public interface DynamicComponentFactory {
  /**
   * The kind of control this factory makes, as DynamicControlDefFactory
   * names it.
   */
  public String getType();

  public void initialize(FacesContext context, DynamicForm form,
                         DCIteratorBinding iterator, AttributeDef attrDef);

  /**
   * Creates the component, not yet bound.
   */
  public UIXComponent create();

  /**
   * Creates the component bound to the named control binding.
   */
  public UIXComponent createControl(String bindingName);

  /**
   * Returns the named control binding, made from this factory's definition
   * where the binding container does not hold one of its kind.
   */
  public DCControlBinding createControlBinding(String bindingName);
}
