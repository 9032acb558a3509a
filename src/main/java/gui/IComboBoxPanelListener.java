package gui;

public interface IComboBoxPanelListener {
	/**
	 * iSelectedIndex is -1 when nothing is selected.
	 */
	public void applyChanges(ComboBoxPanel panel, int iSelectedIndex);
}
