/*
 * Plain mutable holder that pairs a numeric value with its label.
 */
package app.ui;

/**
 * Label-value pair
 */
class LabeledValue2
{
  public double value;
  public String label;
}
