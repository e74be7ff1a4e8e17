package oracle.adfinternal.view.faces.dynamic.factories;

import javax.faces.application.Application;

import oracle.adf.view.rich.component.rich.input.RichInputDate;
import oracle.adfinternal.view.faces.dynamic.ConverterConfigurer;
import oracle.jbo.Row;

import org.apache.myfaces.trinidad.component.UIXComponent;
import org.apache.myfaces.trinidadinternal.convert.DateTimeConverter;

/**
 * Creates JSF datepicker component.
 */
public class DateInputTextFactory extends UIXEditableValueFactory {
    public DateInputTextFactory() {
        super();
    }

    public String getType() {
        return "datePicker";
    }

    @Override
    protected String getComponentType() {
        return "oracle.adf.RichInputDate";
    }
    
    @Override
    protected void configureComponent(Application application, String bindingName, UIXComponent component){
        super.configureComponent(application, bindingName, component);

        // The converter -could- be created during super.configureComponent
        // but the set must be done later since the converter needs the id
        // of the component being decorated.
        DateTimeConverter converter = (DateTimeConverter) application.createConverter(_attrDef.getJavaType());
        configureConverter(converter);
        RichInputDate dateComponent = (RichInputDate)component;
        dateComponent.setConverter(converter);
    }

    /**
     * Configure converter
     * @param converter
     */
    private void configureConverter( DateTimeConverter converter ){
       Row row = _iterator.getCurrentRow();
       ConverterConfigurer.configureDateTimeConverter( converter, _attrDef, row, _localeContext );
    }
}
