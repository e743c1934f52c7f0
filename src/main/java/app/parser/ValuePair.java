package app.parser;

/**
 * Pairs an int index with a double value, both public.
 */
class ValuePair
{
  public int index;
  public double value;
  
  public ValuePair(int index, double value)
  {
    this.index = index;
    this.value = value;
  }
}
