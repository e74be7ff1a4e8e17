/*
 * Stand-in for Oracle ADF Faces' oracle.adfinternal.view.faces.model.binding.FacesCtrlListDef
 * (not served): the list binding definition of ADF Faces.
 */
package oracle.adfinternal.view.faces.model.binding;

import oracle.jbo.uicli.binding.JUCtrlListDef;

public class FacesCtrlListDef extends JUCtrlListDef {
}
