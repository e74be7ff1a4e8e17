/*
 * Tests of the dynamic table, which wraps a RichTable with one column per displayable attribute.
 * The test checks the table's var, empty text, style, column headers, rows, cell values and select
 * items. It then visits the component tree: once with the same bindings, where the tree binding
 * must be kept, and once after the bindings are replaced, where the cells must still resolve.
 */
package oracle.adfinternal.view.faces.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.visit.VisitCallback;
import javax.faces.component.visit.VisitContext;
import javax.faces.component.visit.VisitResult;

import example.DynamicComponentsExample;

import oracle.adf.view.rich.component.rich.data.RichColumn;
import oracle.adf.view.rich.component.rich.data.RichTable;

import org.apache.myfaces.trinidad.component.UIXEditableValue;
import org.apache.myfaces.trinidad.component.UIXValue;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.junit.Test;

public class DynamicTableTest extends DynamicTestBase {
  @Test
  public void tableHasAColumnPerDisplayableAttributeOverTheRows() throws Exception {
    DynamicTable dynamicTable =
      (DynamicTable)DynamicComponentsExample.create(context, DynamicTable.COMPONENT_TYPE, "t");
    // Style set on the dynamic table is expected on the inner RichTable it creates.
    dynamicTable.getFacesBean().setProperty(RichTable.INLINE_STYLE_KEY, "width:50%");
    dynamicTable.encodeBegin(context);

    RichTable table = (RichTable)dynamicTable.getChildren().get(0);
    assertEquals("row", table.getVar());
    assertEquals("No data", table.getEmptyText());
    assertEquals("width:50%", table.getInlineStyle());
    List<String> headers = new ArrayList<String>();
    for (UIComponent column : table.getChildren())
      headers.add(((RichColumn)column).getHeaderText());
    // Headers take the attribute's label, such as "Full name" for Name; attributes with no label
    // hint show their names.
    assertEquals(Arrays.asList("Full name", "Number", "Hired", "Manager", "Status", "DepartmentId",
                               "MentorDeptId", "Skills", "MainSkill"), headers);
    assertEquals(3, ((CollectionModel)table.getValue()).getRowCount());
    assertEquals("Grace Hopper", cell(table, 2, 0));
    // Column 4 is Status; its select-one's items come from the binding's items property via the
    // UISelectItems child.
    assertEquals(Arrays.asList("Active", "On leave"),
                 labels((UIXEditableValue)table.getChildren().get(4).getChildren().get(0)));

    Object tree = bindings.get(DynamicComponentsExample.ITERATOR + "Tree");
    VisitCallback visitAll = new VisitCallback() {
      public VisitResult visit(VisitContext visitContext, UIComponent target) {
        return VisitResult.ACCEPT;
      }
    };
    dynamicTable.visitTree(VisitContext.createVisitContext(context), visitAll);
    // Visiting with the bindings unchanged reuses the existing tree binding instead of replacing
    // it.
    assertSame(tree, bindings.get(DynamicComponentsExample.ITERATOR + "Tree"));

    // a new request's bindings: the visit makes the tree binding from the table's definition alone
    bindings = DynamicComponentsExample.sampleBindings(context, employees);
    dynamicTable.visitTree(VisitContext.createVisitContext(context), visitAll);
    // Row 2, column 0 is the third employee's Name.
    assertEquals("Grace Hopper", cell(table, 2, 0));
  }

  /** A cell's value, with its row under the table's var as the table's renderer puts it. */
  private Object cell(RichTable table, int row, int column) {
    // Positioning the model and publishing the row under var lets the cell's #{row.bindings...}
    // expression resolve.
    CollectionModel rows = (CollectionModel)table.getValue();
    rows.setRowIndex(row);
    context.getExternalContext().getRequestMap().put(table.getVar(), rows.getRowData());
    return ((UIXValue)table.getChildren().get(column).getChildren().get(0)).getValue();
  }
}
