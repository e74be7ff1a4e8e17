/*
 * Stand-in for Oracle ADF Model's oracle.jbo.uicli.binding.JUCtrlHierTypeBinding
 * (not served): the definition of a tree's node type. The stand-in's trees
 * have one level, a node per row of the tree's iterator.
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCControlBindingDef;

public class JUCtrlHierTypeBinding extends DCControlBindingDef {
}
