/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlHierBinding
 * (not served): a tree binding over an iterator binding, with one node
 * binding per row, kept by the row's key.
 */
package oracle.jbo.uicli.binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCControlBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;

public class JUCtrlHierBinding extends DCControlBinding {
  private final JUIteratorBinding mIterBinding;
  private final Map<Key, JUCtrlHierNodeBinding> mNodes = new HashMap<Key, JUCtrlHierNodeBinding>();
  private final String[] mAttrNames;
  private AttributeDef[] mAttrDefs;

  public JUCtrlHierBinding(DCBindingContainer container, JUCtrlHierDef def) {
    mIterBinding = (JUIteratorBinding)container.findExecutableBinding(def.getIterBindingName());
    mAttrNames = def.getAttrNames();
    mName = def.getFullName();
    mBindingContainer = container;
  }

  public JUIteratorBinding getIteratorBinding() {
    return mIterBinding;
  }

  /** The attributes of the nodes: those set, else those its node type names. */
  public AttributeDef[] getAttributeDefs() {
    return mAttrDefs != null ? mAttrDefs : mIterBinding.getAttributeDefs(mAttrNames);
  }

  public void setAttributes(AttributeDef[] attrDefs) {
    mAttrDefs = attrDefs;
  }

  /** The node of the row whose key is the first of the path, or null. */
  public JUCtrlHierNodeBinding findNodeByKeyPath(List keyPath) {
    for (Row row : mIterBinding.getRowSetIterator().getAllRowsInRange()) {
      if (row.getKey().equals(keyPath.get(0)))
        return getNode(row);
    }
    return null;
  }

  public CollectionModel getCollectionModel() {
    List<JUCtrlHierNodeBinding> nodes = new ArrayList<JUCtrlHierNodeBinding>();
    for (Row row : mIterBinding.getRowSetIterator().getAllRowsInRange())
      nodes.add(getNode(row));
    return ModelUtils.toCollectionModel(nodes);
  }

  /** Releases the nodes and their bindings. */
  public void release(int flags) {
    for (JUCtrlHierNodeBinding node : mNodes.values())
      node.release(flags);
    mNodes.clear();
  }

  private JUCtrlHierNodeBinding getNode(Row row) {
    JUCtrlHierNodeBinding node = mNodes.get(row.getKey());
    if (node == null) {
      node = new JUCtrlHierNodeBinding(this, row);
      mNodes.put(row.getKey(), node);
    }
    return node;
  }
}
