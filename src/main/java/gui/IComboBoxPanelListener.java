package gui;

public interface IComboBoxPanelListener {
	/**
	 * i is the selected index, -1 when nothing is selected.
	 */
	public void applyChanges(ComboBoxPanel panel, int i);
}
