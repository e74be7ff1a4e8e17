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
    dynamicTable.getFacesBean().setProperty(RichTable.INLINE_STYLE_KEY, "width:50%");
    dynamicTable.encodeBegin(context);

    RichTable table = (RichTable)dynamicTable.getChildren().get(0);
    assertEquals("row", table.getVar());
    assertEquals("No data", table.getEmptyText());
    assertEquals("width:50%", table.getInlineStyle());
    List<String> headers = new ArrayList<String>();
    for (UIComponent column : table.getChildren())
      headers.add(((RichColumn)column).getHeaderText());
    assertEquals(Arrays.asList("Full name", "Number", "Hired", "Manager", "Status", "DepartmentId",
                               "MentorDeptId", "Skills", "MainSkill"), headers);
    CollectionModel rows = (CollectionModel)table.getValue();
    assertEquals(3, rows.getRowCount());
    rows.setRowIndex(2);
    context.getExternalContext().getRequestMap().put("row", rows.getRowData());
    assertEquals("Grace Hopper", ((UIXValue)table.getChildren().get(0).getChildren().get(0)).getValue());
    assertEquals(Arrays.asList("Active", "On leave"),
                 labels((UIXEditableValue)table.getChildren().get(4).getChildren().get(0)));

    Object tree = bindings.get(DynamicComponentsExample.ITERATOR + "Tree");
    dynamicTable.visitTree(VisitContext.createVisitContext(context), new VisitCallback() {
      public VisitResult visit(VisitContext visitContext, UIComponent target) {
        return VisitResult.ACCEPT;
      }
    });
    assertSame(tree, bindings.get(DynamicComponentsExample.ITERATOR + "Tree"));
  }
}
