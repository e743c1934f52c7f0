/*
 * Slider exposing its value as an Integer through getValue2 and setValue2, with setEditable mapped
 * to enabling or disabling the slider.
 */
package app.ui;

import javax.swing.JSlider;

class SliderField extends JSlider implements EditableValue {
  public SliderField(int min, int max, int initValue) {
    super(min, max, initValue);
  }
  
  public Object getValue2() { return new Integer(getValue()); }
  
  public void setEditable(boolean value) { setEnabled(value); }
  
  public void setValue2(Object value) { setValue(((Integer) value).intValue()); }
}
