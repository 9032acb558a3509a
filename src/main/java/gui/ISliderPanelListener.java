package gui;

public interface ISliderPanelListener {
	/**
	 * Receives the slider's index and its new value.
	 */
	public void applyChanges(SliderPanel panel, int iSilderIndex, double dValue);
}
