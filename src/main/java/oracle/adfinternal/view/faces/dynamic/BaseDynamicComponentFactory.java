package oracle.adfinternal.view.faces.dynamic;

import java.util.HashMap;

import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCControlBindingDef;
import oracle.adf.model.binding.DCDefBase;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.apache.myfaces.trinidad.component.UIXComponent;

/**
 * Base of the component factories. Creates the component of an attribute
 * and binds its value, label and read-only state to the attribute's control
 * binding: #{bindings.<container>.<attr>.<property>} in a form, and
 * #{<var>.bindings.<attr>.<property>} in a table (the hier flag set).
 */
public abstract class BaseDynamicComponentFactory implements DynamicComponentFactory {
  private static final String NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel";

  protected FacesContext _context;
  protected DynamicForm _form;
  protected DCIteratorBinding _iterator;
  protected AttributeDef _attrDef;
  protected LocaleContext _localeContext;
  private boolean _hier;

  public void initialize(FacesContext context, DynamicForm form,
                         DCIteratorBinding iterator, AttributeDef attrDef) {
    _context = context;
    _form = form;
    _iterator = iterator;
    _attrDef = attrDef;
    _localeContext = new DefLocaleContext(context.getApplication().getDefaultLocale());
  }

  /**
   * Set when the component is created for the rows of a table.
   */
  public void setHierFlag(boolean hier) {
    _hier = hier;
  }

  public boolean isHier() {
    return _hier;
  }

  /**
   * The name of the attribute's binding in a row's bindings.
   */
  public String getBindingName() {
    return _attrDef.getName();
  }

  /**
   * The binding's property that holds the named control hint.
   */
  protected String hint(String name) {
    return ElProperties.HINTS + ElProperties.DOT + name;
  }

  /**
   * The type of the control binding definition this factory makes its
   * binding from, or null to use the binding container's own binding.
   */
  public String getControlDefType() {
    return null;
  }

  /**
   * The class of the definition this factory makes its binding from, if any.
   */
  public Class<? extends DCDefBase> getDefClass() {
    return null;
  }

  protected String getNamespace() {
    return NAMESPACE;
  }

  protected DCControlBindingDef createDefinition() {
    if (getDefClass() != null) {
      try {
        return (DCControlBindingDef)getDefClass().newInstance();
      } catch (Exception e) {
        throw new FacesException(e);
      }
    }
    String type = getControlDefType();
    return type == null? null :
           (DCControlBindingDef)JUMetaObjectManager.getJUMom().getDefinitionFactory(getNamespace()).createControlDef(type);
  }

  /**
   * Adds this factory's entries to the map its definition is initialized from.
   */
  protected abstract void initializeDefinitionMap(HashMap values);

  /**
   * The component type to create, or null where the factory creates none.
   */
  protected abstract String getComponentType();

  protected void configureComponent(Application application, String bindingName,
                                    UIXComponent component) {
    component.setValueExpression("value",
      createValueExpression(bindingsExpression(bindingName, ElProperties.INPUT_VALUE)));
    component.setValueExpression("label",
      createValueExpression(bindingsExpression(bindingName, "label")));
    if (_form.getEditPermission(_context))
      component.setValueExpression("readOnly",
        createValueExpression(bindingsExpression(bindingName, ElProperties.UPDATEABLE).replace(ElProperties.PREFIX,
                                                                                              ElProperties.PREFIX + ElProperties.NOT)));
    else
      component.getAttributes().put("readOnly", Boolean.TRUE);
  }

  /**
   * Adds the binding's items as the component's select items.
   */
  protected void addSelectItems(Application application, UIXComponent component,
                                String bindingName) {
    UIComponent items = application.createComponent(UISelectItems.COMPONENT_TYPE);
    items.setValueExpression("value",
      createValueExpression(bindingsExpression(bindingName, ElProperties.ITEMS)));
    component.getChildren().add(items);
  }

  protected String bindingsExpression(String bindingName, String property) {
    return ComponentConfigurer.bindingsExpression(isHier()? _form.getBindingPrefix() : "",
                                                  bindingName, property);
  }

  protected ValueExpression createValueExpression(String expression) {
    return ComponentConfigurer.createValueExpression(_context, expression, Object.class);
  }

  /**
   * Returns the binding named by the last part of bindingName in the
   * container the rest names (or, without one, the iterator's container).
   * Where the factory has a definition, a binding of another kind is
   * replaced by one made from it.
   */
  public DCControlBinding createControlBinding(String bindingName) {
    int dot = bindingName.lastIndexOf(ElProperties.DOT);
    Object container = dot < 0? _iterator.getBindingContainer() :
      createValueExpression(ElProperties.PREFIX + ElProperties.BINDINGS + ElProperties.DOT +
                            bindingName.substring(0, dot) + ElProperties.SUFFIX).getValue(_context.getELContext());
    if (!(container instanceof DCBindingContainer))
      return null;
    DCBindingContainer bindings = (DCBindingContainer)container;
    String name = bindingName.substring(dot + 1);
    DCControlBinding binding = bindings.findCtrlBinding(name);
    DCControlBindingDef def = createDefinition();
    if (def == null)
      return binding;

    HashMap values = new HashMap();
    values.put("id", name);
    values.put("IterBinding", _iterator.getName());
    initializeDefinitionMap(values);
    def.init(values);
    DCControlBinding created = def.createControlBinding(bindings);
    if (binding != null && binding.getClass() == created.getClass())
      return binding;
    bindings.addControlBinding(name, created);
    return created;
  }

  public UIXComponent create() {
    String type = getComponentType();
    return type == null? null :
           (UIXComponent)_context.getApplication().createComponent(type);
  }

  public UIXComponent createControl(String bindingName) {
    if (!isHier())
      createControlBinding(bindingName);
    UIXComponent component = create();
    if (component != null) {
      component.setId(_form.getId(_attrDef));
      configureComponent(_context.getApplication(), bindingName, component);
    }
    return component;
  }
}
