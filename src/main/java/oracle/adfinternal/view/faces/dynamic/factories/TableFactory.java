package oracle.adfinternal.view.faces.dynamic.factories;

import java.util.HashMap;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;

import oracle.adf.view.rich.component.rich.data.RichColumn;
import oracle.adf.view.rich.component.rich.data.RichTable;
import oracle.adfinternal.view.faces.dynamic.AttributeHelper;
import oracle.adfinternal.view.faces.dynamic.BaseDynamicComponentFactory;
import oracle.adfinternal.view.faces.dynamic.DynamicComponentFactory;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;
import oracle.jbo.client.JboUtil;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.uicli.binding.JUCtrlHierBinding;
import oracle.jbo.uicli.binding.JUCtrlHierTypeBinding;

import org.apache.myfaces.trinidad.component.UIXComponent;

/**
 * Creates JSF hierarchical table component (i.e. a tree), using a single
 * dynamic element since the tree control definition is part of the
 * parent.
 *
 */
public class TableFactory extends BaseDynamicComponentFactory {
    /**
     * The row variable name for the table. Column children are built with the hier flag set, so
     * their expressions resolve against this variable.
     */
    private String var = "row";
    private String accessor = null;
    private boolean readOnly = false;

    public TableFactory() {
        super();
    }

    public String getType() {
        return "DCTree";
    }
    
    @Override
    public String getControlDefType() {
        return "DCTree";
    }
    
    @Override
    public UIXComponent create() {
        Application application = _context.getApplication();
        // The binding name is the iterator name plus "Tree". For example, "EmpIter" gives
        // "EmpIterTree", and the table id is "<formId>_EmpIterTreeTable".
        String bindingName = _iterator.getName() + "Tree";
        JUCtrlHierBinding binding =
            (JUCtrlHierBinding)createControlBinding(bindingName);

        String sTableId = _form.getId() + "_" + bindingName + "Table";

        RichTable table =
            (RichTable)application.createComponent("oracle.adf.RichTable");
        table.setValueExpression("value",
                                 createValueExpression("#{bindings."+bindingName+".collectionModel}"));
        table.setId(sTableId);
        table.setVar(var);
        
        // The default application locale is used only for the displayability check on nested
        // attributes.
        LocaleContext localCtx =
            new DefLocaleContext(_context.getApplication().getDefaultLocale());
        
        AttributeHelper attrHelper = new AttributeHelper(_form, true);
        AttributeDef[] defs=attrHelper.getFilteredAttributeDefinitions(
            _iterator.getAttributeDefs(),_iterator);
        // With no filtered attributes, setAttributes is skipped and the table gets no top-level
        // columns.
        if (defs != null && defs.length > 0) {
            /**
             * Set the attributes for the tree binding to define
             * what attributes to display.  This will commit the
             * TreeBinding to a particular projection.
             */
            binding.setAttributes(defs);
            
            for (int i = 0; i < defs.length; i++) {
                AttributeDef def = defs[i];
                UIXComponent flexColumn = createColumn(application,def,null);
                // Top-level column ids are the form id, "_column_" and the attribute name. They
                // stay unique as long as attribute names are unique within the iterator.
                flexColumn.setId(_form.getId() + "_column_" + def.getName());
                table.getChildren().add(flexColumn);
            }
        }
        /**
         * Handle nested tables here
         */
        Row row = _iterator.getCurrentRow();
        // Nested columns are added only when there is a current row and an accessor is set.
        if ((row != null) && (accessor != null)) {
            //  if accessor attribute is null (row not set), show empty child
            Row aRow =(Row)row.getAttribute(accessor);
            if (aRow != null) {
              defs = aRow.getStructureDef().getAttributeDefs();
              if (defs != null && defs.length > 0) {
                  for (int i = 0; i < defs.length; i++) {
                      AttributeDef def = defs[i];
                      // Nested attributes are filtered one by one here, while the top-level list
                      // was already filtered by AttributeHelper.
                      if (!JboUtil.isAttributeDisplayable(def, localCtx)) {
                        continue;
                      }
                      UIXComponent flexColumn = createColumn(application,def,accessor);
                      // Nested column ids use the table id and a different pattern, so a nested
                      // attribute with a top-level name still gets a distinct id.
                      flexColumn.setId(table.getId() + "_" + def.getName());
                      table.getChildren().add(flexColumn);
                  }
              }
            }
        }
        return table;
    }

    protected UIXComponent createColumn(Application application,AttributeDef def,
                                       String accessor) {
        RichColumn flexColumn =
            (RichColumn)application.createComponent("oracle.adf.RichColumn");

        flexColumn.setHeaderText(def.getUIHelper().getLabel(_localeContext));

        // When no factory matches the attribute, the column keeps its header but has no child.
        UIComponent component=createDynamicComponent(def);
        if (component != null) {
          // TBD: Figure out how to handle display of null child table.  For
          //      now, display empty table
          flexColumn.getChildren().add(component);
        }
        return flexColumn;
    }
    
    /**
    * Create a dynamic UI control using the form's binding factories
    * @param def The attribute definition used to decide what UI factory
    *    to use. We assume that the TableFactory has a valid
    *    iterator. This is used to determine the route which to build
    *    the bindings. Basically we create the composite name
    *    assuming that this element is in the hierarchy.
    * @return The dynamic component instance
    */
    private UIComponent createDynamicComponent(AttributeDef def) {
        DynamicComponentFactory factory = _form.getBindingFactory(_context, _iterator, def, _localeContext);
        if (factory != null) {
            // The binding name is the container's full name, a dot, and the attribute name.
            String containerName = _iterator.getBindingContainer().getFullName();
            String bindingName = containerName + "." + def.getName();
            if (factory instanceof BaseDynamicComponentFactory) {
              ((BaseDynamicComponentFactory)factory).setHierFlag(true);
            }
            return factory.createControl(bindingName);
        }
        return null;
    }

    /**
     * Fills IterBinding, a lowercased iterator name as id, and TypeBindings for the tree binding
     * definition.
     */
    protected void initializeDefinitionMap(HashMap values) {
        //intialize 'IterBinding'
        values.put("IterBinding", _iterator.getName());

        values.put("id", _iterator.getName().toLowerCase());

        //Now look for the JUCtrlHierTypeBinding
        TableNodeFactory nodeType = new TableNodeFactory();
        // true marks this as the parent node. It lists the iterator's attributes and the accessor,
        // if any.
        nodeType.setAccessor(accessor,true);
        nodeType.initialize(_context, _form, _iterator, _attrDef);
        JUCtrlHierTypeBinding nodeDef =
            (JUCtrlHierTypeBinding)nodeType.createFullDefinition();

        values.put("TypeBindings", new JUCtrlHierTypeBinding[] { nodeDef });
        
        //check if we're handling nested tables
        if (accessor != null) {
            TableNodeFactory accessorNodeType = new TableNodeFactory();
            accessorNodeType.setAccessor(accessor,false);
            accessorNodeType.initialize(_context, _form, _iterator, _attrDef);
            JUCtrlHierTypeBinding accessorNodeDef =
                (JUCtrlHierTypeBinding)accessorNodeType.createFullDefinition();
            // This replaces the earlier TypeBindings entry with a two-element array, parent first
            // and accessor node second.
            values.put("TypeBindings", new JUCtrlHierTypeBinding[] { nodeDef,accessorNodeDef });
        }
    }
    
    public void setVarName(String var) {
        this.var = var;
    }

    /**
     * Set readOnly status
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Returns whether the collection is read-only
     * @return
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * No component type; the table is built in create().
     * @return
     */
    protected String getComponentType() {
        return null;
    }
}
