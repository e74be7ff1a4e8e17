/*
 * Builds node definitions for a hierarchical table binding rather than UI components, so create
 * and getComponentType both return null. createFullDefinition asks the metadata manager's
 * definition factory for an empty "nodeDefinition", fills a map through initializeDefinitionMap
 * and passes it to init. setAccessor must be called before createFullDefinition, since the
 * accessor name and parent flag choose the map: a parent node describes the iterator's view
 * object, and a child node describes the row reached through the accessor on the current row.
 */
package oracle.adfinternal.view.faces.dynamic.factories;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.adf.model.binding.DCControlBindingDef;
import oracle.adf.model.binding.DefinitionFactory;
import oracle.adfinternal.view.faces.dynamic.BaseDynamicComponentFactory;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.apache.myfaces.trinidad.component.UIXComponent;

public class TableNodeFactory extends BaseDynamicComponentFactory {
    public TableNodeFactory() {
        super();
    }

    protected DCControlBindingDef createDefinition() {
        DefinitionFactory factory =
            JUMetaObjectManager.getJUMom().getDefinitionFactory("http://xmlns.oracle.com/adfm/uimodel");
        return (DCControlBindingDef)factory.createControlDef("nodeDefinition");
    }

    public String getType() {
        return "nodeDefinition";
    }

    public UIXComponent create() {
        return null;
    }
    
    /**
     * For a child node with no current row, no accessor or a null accessor row, the map passed to
     * init stays empty.
     */
    public DCControlBindingDef createFullDefinition() {
      DCControlBindingDef bindingDef = createDefinition();

      // intialize the control binding
      HashMap values = new HashMap();
      initializeDefinitionMap(values);
      bindingDef.init(values);
      return bindingDef;
    }

    /**
     * Accessor attribute name; null means there is no nested level.
     */
    String _accessor = null;
    /**
     * True for the top-level node built from the iterator, false for the nested node built from
     * the accessor row.
     */
    boolean _parent=true;
    
    public void setAccessor(String accessor,boolean parent) {
      _accessor=accessor;
      _parent=parent;
    }
    
    protected void initializeDefinitionMap(HashMap values) {

        if (_parent) {
            AttributeDef[] defs = _iterator.getAttributeDefs();
            if (defs != null && defs.length > 0) {
            
                ArrayList<String> nameList=new ArrayList<String>();
                
                for (int i=0; i<defs.length; i++) {
                    if (!skipAttribute(defs[i]))
                        nameList.add(defs[i].getName());
                }
                // Only names not rejected by skipAttribute are listed; if the iterator has no
                // attribute definitions, AttrNames is omitted but DefName is still set.
                values.put("AttrNames", nameList.toArray(new String[]{}));
            }
        
            String VOName =
                _iterator.getViewObject().getDefFullName();
            values.put("DefName", VOName);
          // _parent is always true here, so Accessors is added exactly when an accessor name is
          // set.
          if (_parent && _accessor!=null)
              values.put("Accessors",new String[]{_accessor});
        }
        else {
          Row row = _iterator.getCurrentRow();
          if (row == null || _accessor==null) {
              return;
          }
          // The accessor value is cast to a single Row; when it is null the map stays empty.
          Row aRow = (Row)row.getAttribute(_accessor);
          if (aRow == null)
              return;
          AttributeDef[] defs = aRow.getStructureDef().getAttributeDefs();      
          if (defs != null && defs.length > 0) {
              ArrayList nameList=new ArrayList();
              for (int i=0; i<defs.length; i++) {
                  if (!skipAttribute(defs[i]))
                      nameList.add(defs[i].getName());
              }
              values.put("AttrNames", nameList.toArray(new String[] {}));
          }
        
          // DefName comes from the nested row's structure definition, not from the iterator's view
          // object.
          String VOName = aRow.getStructureDef().getDefFullName();
          values.put("DefName", VOName);
        }
    }
    
    /**
     * Returns true for a "Hide" display hint or attribute kind 2, 6 or 7; both branches drop such
     * names from AttrNames.
     */
    boolean skipAttribute(AttributeDef def) {
        // skip hidden attributes and attributes of kind 2, 6 or 7
        if ("Hide".equals(def.getUIHelper().getDisplayHint(null)) || 
            def.getAttributeKind() == 2 ||
            def.getAttributeKind() == 6 ||
            def.getAttributeKind() == 7)
            return true;
        else
            return false;
    }

    /**
     * Node definitions create no component.
     * @return
     */
    protected String getComponentType() {
        return null;
    }
}
