/*
 * Double field that, once a ConversionComboBox has registered itself through invoke, routes value
 * reads and writes through that box; until then it behaves as a plain DoubleField.
 */
package app.ui;

class BoundDoubleField extends DoubleField implements Callback {
  private ConversionComboBox binding;
  
  public BoundDoubleField(int cols) {
    super(cols);
  }
  
  public Object getValue2() {
    if (binding != null) return new Double(binding.getNumericValue(this));
    else return super.getValue2();
  }
  
  public void invoke(ConversionComboBox invoker) {
    binding = invoker;
  }
  
  public void setValue2(Object value) {
    if (binding != null) binding.updateComponent(((Double) value).doubleValue(), this);
    else super.setValue2(value);
  }
}
