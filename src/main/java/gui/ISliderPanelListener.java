package gui;

public interface ISliderPanelListener {
	/**
	 * Receives the slider's new value, rounded to an int and as a double.
	 */
	public void applyChanges(SliderPanel panel, int iValue, double dValue);
}
